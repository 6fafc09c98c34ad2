/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.api.webui.util;

import java.util.List;

import org.knime.gateway.api.webui.entity.SpaceEnt;
import org.knime.gateway.api.webui.entity.SpaceGroupEnt;

public final class EntityFactory {

    private EntityFactory() {
    }

    public static final class Space {

        private Space() {
        }

        public static SpaceGroupEnt buildSpaceGroupEnt(final String id, final String name,
            final SpaceGroupEnt.TypeEnum type, final List<SpaceEnt> spaces) {
            return new SpaceGroupEnt(id, name, type, spaces);
        }
    }
}
