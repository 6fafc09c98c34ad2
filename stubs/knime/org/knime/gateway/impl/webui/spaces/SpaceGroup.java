/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.impl.webui.spaces;

import java.util.List;

import org.knime.gateway.api.webui.entity.SpaceGroupEnt;
import org.knime.gateway.api.webui.service.util.MutableServiceCallException;
import org.knime.gateway.api.webui.service.util.ServiceExceptions;

public interface SpaceGroup<T extends Space> {

    String getName();

    SpaceGroupType getType();

    List<T> getSpaces();

    SpaceGroupEnt toEntity();

    Space createSpace() throws ServiceExceptions.NetworkException, ServiceExceptions.LoggedOutException,
        MutableServiceCallException;

    enum SpaceGroupType {
        USER;

        public SpaceGroupEnt.TypeEnum toEntity() {
            return SpaceGroupEnt.TypeEnum.valueOf(name());
        }
    }
}
