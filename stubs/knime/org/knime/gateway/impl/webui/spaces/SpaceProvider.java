/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.impl.webui.spaces;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.knime.gateway.api.webui.entity.SpaceGroupEnt;
import org.knime.gateway.api.webui.entity.SpaceProviderEnt;

public interface SpaceProvider {

    /** Called once before any other call; the handler shows a failed login to the user. */
    void init(Consumer<String> loginErrorHandler);

    String getId();

    String getName();

    Space getSpace(String spaceId);

    SpaceGroup<? extends Space> getSpaceGroup(String spaceGroupName);

    List<SpaceGroupEnt> toEntity();

    SpaceProviderEnt.TypeEnum getType();

    /** The current connection; with doConnect, a new one is made first. */
    Optional<SpaceProviderConnection> getConnection(boolean doConnect);

    interface SpaceProviderConnection {

        String getUsername();

        void disconnect();
    }
}
