package com.bratavan.runner.nodes.space;

import java.net.URLConnection;

import org.knime.core.util.auth.Authenticator;
import org.knime.core.util.auth.CouldNotAuthorizeException;

/**
 * Authenticator that supplies no authorization and leaves clients untouched.
 */
final class NoOpAuthenticator implements Authenticator {

    /**
     * Supplies no authorization value; the ApiClient sets its own bearer token after login.
     */
    @Override
    public String getAuthorization() throws CouldNotAuthorizeException {
        return null;
    }

    @Override
    public void authorizeClient(URLConnection client) throws CouldNotAuthorizeException {
        // no-op - authentication is handled directly by the ApiClient
    }
}
