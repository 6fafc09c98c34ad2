/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench.mountpoint.api;

import org.knime.core.workbench.WorkbenchActivator;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState.WorkbenchMountPointStateSettings;

/** One stored mount point: its ID, the identifier of its type and the type's properties. */
public record WorkbenchMountPointSettings(String mountID, String mountPointTypeIdentifier,
        WorkbenchMountPointStateSettings mountPointStateSettings) {

    public WorkbenchMountPointType getWorkbenchMountPointTypeOrFail() {
        return WorkbenchActivator.getInstance().getMountPointTypeOrFail(mountPointTypeIdentifier);
    }
}
