/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench;

import java.util.LinkedHashMap;
import java.util.Map;

import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointStateFactory;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointType;

/** Holds the mount point types that the plugin.xml files register. */
public final class WorkbenchActivator {

    private static WorkbenchActivator instance;

    private final Map<String, WorkbenchMountPointType> types = new LinkedHashMap<>();

    private WorkbenchActivator() {
        for (var element : ExtensionRegistry.getConfigurationElements(ExtensionRegistry.MOUNT_POINT_TYPE)) {
            var id = element.getAttribute("id");
            types.put(id, new WorkbenchMountPointType(id,
                ExtensionRegistry.createExecutableExtension(element, WorkbenchMountPointStateFactory.class)));
        }
    }

    public static synchronized WorkbenchActivator getInstance() {
        if (instance == null) {
            instance = new WorkbenchActivator();
        }
        return instance;
    }

    public WorkbenchMountPointType getMountPointTypeOrFail(final String typeIdentifier) {
        var type = types.get(typeIdentifier);
        if (type == null) {
            throw new IllegalStateException("No mount point type registered with id " + typeIdentifier);
        }
        return type;
    }
}
