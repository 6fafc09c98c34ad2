/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench.mountpoint.api;

/** A mounted mount point; the plug-in only passes it on. */
public final class WorkbenchMountPoint {
}
