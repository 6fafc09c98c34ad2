/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench.mountpoint.api;

import java.util.Map;

public interface WorkbenchMountPointState {

    WorkbenchMountPointStateSettings EMPTY_SETTINGS = new WorkbenchMountPointStateSettings(Map.of());

    WorkbenchMountPointType getType();

    /** The type-specific properties of one mount point. */
    record WorkbenchMountPointStateSettings(Map<String, String> props) {
    }
}
