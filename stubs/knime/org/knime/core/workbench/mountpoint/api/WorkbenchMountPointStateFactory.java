/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench.mountpoint.api;

import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState.WorkbenchMountPointStateSettings;

public interface WorkbenchMountPointStateFactory<T extends WorkbenchMountPointState> {

    T newInstance(WorkbenchMountPointSettings settings) throws WorkbenchMountException;

    String getContentDisplayString(WorkbenchMountPointSettings mountSettings) throws WorkbenchMountException;

    String getDisplayName();

    WorkbenchMountPointStateSettings getCurrentSettings(T workbenchMountPointState);
}
