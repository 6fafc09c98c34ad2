/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.impl.webui.spaces;

import java.util.List;

public interface SpaceProviderFactory {

    List<SpaceProvider> createSpaceProviders();
}
