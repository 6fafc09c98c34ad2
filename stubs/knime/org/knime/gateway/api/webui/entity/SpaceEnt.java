/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.api.webui.entity;

public record SpaceEnt(String id, String name, String owner, String description) {
}
