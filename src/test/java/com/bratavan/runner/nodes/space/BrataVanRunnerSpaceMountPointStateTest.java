/*
 * Checks the mount point type and its state factory: the type id, the display name, the text shown
 * for stored settings, and what a new state keeps.
 */
package com.bratavan.runner.nodes.space;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointSettings;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState.WorkbenchMountPointStateSettings;

class BrataVanRunnerSpaceMountPointStateTest {

    @Test
    void typeComesFromPluginXmlAndShowsTheUrl() throws Exception {
        var type = BrataVanRunnerSpaceMountPointState.TYPE;
        // Must match the type id that the other tests store with their mount points.
        assertEquals("com.bratavan.runner.space", type.getTypeIdentifier());
        var factory = assertInstanceOf(BrataVanRunnerSpaceMountPointState.Factory.class, type.getMountPointStateFactory());
        assertEquals("BrataVan Runner [BETA]", factory.getDisplayName());

        var settings = new WorkbenchMountPointSettings("runner", type.getTypeIdentifier(),
                new WorkbenchMountPointStateSettings(Map.of("url", "http://runner.test/api", "email", "a@b")));
        // The text shown is the stored "url" value.
        assertEquals("http://runner.test/api", factory.getContentDisplayString(settings));
        // Settings without a URL show nothing.
        assertNull(factory.getContentDisplayString(new WorkbenchMountPointSettings("runner", type.getTypeIdentifier(),
                WorkbenchMountPointState.EMPTY_SETTINGS)));

        var state = factory.newInstance(settings);
        assertEquals(type, state.getType());
        // The state keeps no settings of its own: even one made from a URL and an email gives back
        // empty settings.
        assertEquals(WorkbenchMountPointState.EMPTY_SETTINGS, factory.getCurrentSettings(state));
    }
}
