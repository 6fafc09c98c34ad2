/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.api.webui.entity;

import java.util.List;

public record SpaceGroupEnt(String id, String name, TypeEnum type, List<SpaceEnt> spaces) {

    public enum TypeEnum {
        USER
    }
}
