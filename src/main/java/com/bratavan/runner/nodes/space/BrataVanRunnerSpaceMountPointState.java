/*
 * Defines a mount point state for this type that carries no data of its own. The factory ignores
 * the settings when it creates a state and reports empty current settings, so the URL and
 * credentials live only in the mount settings props written by the dialog panel. The display
 * string still reads those props and shows the stored URL.
 */
package com.bratavan.runner.nodes.space;

import static com.bratavan.runner.nodes.space.BrataVanRunnerSpaceProvider.PROP_URL;

import java.util.Map;

import org.knime.core.workbench.WorkbenchActivator;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountException;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointSettings;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointStateFactory;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointType;

public final class BrataVanRunnerSpaceMountPointState implements WorkbenchMountPointState {

    public static final class Factory implements WorkbenchMountPointStateFactory<BrataVanRunnerSpaceMountPointState> {

        @Override
        public BrataVanRunnerSpaceMountPointState newInstance(WorkbenchMountPointSettings settings)
                throws WorkbenchMountException {
            return new BrataVanRunnerSpaceMountPointState();
        }

        @Override
        public String getContentDisplayString(WorkbenchMountPointSettings mountSettings)
                throws WorkbenchMountException {
            Map<String, String> props = mountSettings.mountPointStateSettings().props();
            // Returns null if no url prop was stored.
            return props.get(PROP_URL);
        }

        @Override
        public String getDisplayName() {
            return "BrataVan Runner [BETA]";
        }

        @Override
        public WorkbenchMountPointStateSettings getCurrentSettings(BrataVanRunnerSpaceMountPointState workbenchMountPointState) {
            // The state has no fields, so there is nothing to report back.
            return WorkbenchMountPointState.EMPTY_SETTINGS;
        }
    }

    /**
     * Looked up once, at class initialization, by type identifier; the dialog factory returns this
     * instance and the provider factory compares against its identifier.
     */
    public static final WorkbenchMountPointType TYPE =
            WorkbenchActivator.getInstance().getMountPointTypeOrFail("com.bratavan.runner.space");

    @Override
    public WorkbenchMountPointType getType() {
        return TYPE;
    }

}
