/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.workbench.explorer.view;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPoint;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointSettings;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointType;

/** An entry of the explorer's "new mount point" dialog; toString() is its name. */
public abstract class AbstractContentProviderFactory {

    public abstract WorkbenchMountPointType getMountPointType();

    public abstract Image getImage();

    public abstract AbstractContentProvider createContentProvider(WorkbenchMountPoint mountPoint);

    public abstract boolean isAdditionalInformationNeeded();

    public abstract AdditionalInformationPanel createAdditionalInformationPanel(Composite parent, Text mountIDInput);

    /** The type's own fields in the mount dialog. */
    public abstract static class AdditionalInformationPanel {

        /** The panel's widgets are made on the parent, beside the dialog's mount ID input. */
        protected AdditionalInformationPanel(final Composite parent, final Text mountIDInput) {
        }

        /** Fills the fields from the mount point's stored settings, or with defaults for null. */
        public abstract void createPanel(WorkbenchMountPointSettings oldMountSettings);

        /** Null when the fields are valid, else the message to show. */
        public abstract String validate();

        public abstract WorkbenchMountPointState.WorkbenchMountPointStateSettings getStateSettings();
    }
}
