/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.gateway.api.webui.service.util;

public class MutableServiceCallException extends Exception {

    private static final long serialVersionUID = 1L;
}
