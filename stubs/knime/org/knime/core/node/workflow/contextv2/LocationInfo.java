/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.node.workflow.contextv2;

import java.net.URI;

import org.knime.core.util.auth.Authenticator;

/** Where an item that was opened from a space comes from. */
public final class LocationInfo {

    private final URI repositoryAddress;

    private final String defaultMountId;

    private final Authenticator authenticator;

    public LocationInfo(final URI repositoryAddress, final String defaultMountId, final Authenticator authenticator) {
        this.repositoryAddress = repositoryAddress;
        this.defaultMountId = defaultMountId;
        this.authenticator = authenticator;
    }

    public URI getRepositoryAddress() {
        return repositoryAddress;
    }

    public String getDefaultMountId() {
        return defaultMountId;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    @Override
    public String toString() {
        return "LocationInfo[repositoryAddress=" + repositoryAddress + ", defaultMountId=" + defaultMountId
            + ", authenticator=" + authenticator.getClass().getSimpleName() + "]";
    }
}
