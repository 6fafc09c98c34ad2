/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench.mountpoint.api;

public class WorkbenchMountException extends Exception {

    private static final long serialVersionUID = 1L;
}
