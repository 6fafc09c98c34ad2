/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.api.webui.service.util;

public final class ServiceExceptions {

    private ServiceExceptions() {
    }

    public static class NetworkException extends Exception {

        private static final long serialVersionUID = 1L;
    }

    public static class LoggedOutException extends Exception {

        private static final long serialVersionUID = 1L;
    }
}
