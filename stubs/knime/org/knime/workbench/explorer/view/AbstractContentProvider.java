/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.workbench.explorer.view;

/** Shows a mount point's content in the explorer. */
public abstract class AbstractContentProvider {
}
