/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.util.auth;

import java.net.URLConnection;

/** Supplies the authorization for requests to a repository. */
public interface Authenticator {

    String getAuthorization() throws CouldNotAuthorizeException;

    void authorizeClient(URLConnection client) throws CouldNotAuthorizeException;
}
