/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench.mountpoint.api;

/** A mount point type as registered in a plugin.xml: its identifier and its state factory. */
public final class WorkbenchMountPointType {

    private final String typeIdentifier;

    private final WorkbenchMountPointStateFactory<?> mountPointStateFactory;

    public WorkbenchMountPointType(final String typeIdentifier,
        final WorkbenchMountPointStateFactory<?> mountPointStateFactory) {
        this.typeIdentifier = typeIdentifier;
        this.mountPointStateFactory = mountPointStateFactory;
    }

    public String getTypeIdentifier() {
        return typeIdentifier;
    }

    public WorkbenchMountPointStateFactory<?> getMountPointStateFactory() {
        return mountPointStateFactory;
    }
}
