/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.util.auth;

public class CouldNotAuthorizeException extends Exception {

    private static final long serialVersionUID = 1L;
}
