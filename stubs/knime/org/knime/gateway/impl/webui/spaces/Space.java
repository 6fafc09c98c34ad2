/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.impl.webui.spaces;

import java.nio.file.Path;

import org.knime.core.node.workflow.contextv2.LocationInfo;
import org.knime.gateway.api.webui.entity.SpaceEnt;
import org.knime.gateway.api.webui.entity.WorkflowGroupContentEnt;

/** A space of a space provider: its items, and how the host opens one. */
public interface Space {

    /** The id of a space's root workflow group. */
    String ROOT_ITEM_ID = "root";

    String getId();

    SpaceEnt toEntity();

    WorkflowGroupContentEnt listWorkflowGroup(String workflowGroupItemId);

    /** The item as a local file, fetched first where it lives elsewhere. */
    Path toLocalAbsolutePath(String itemId);

    LocationInfo getLocationInfo(String itemId);

    /** The address of the item's page in a web browser. */
    String getItemUrl(String itemId);
}
