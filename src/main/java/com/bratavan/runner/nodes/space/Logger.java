/*
 * Prints debug lines prefixed with the class name to standard output, only when the system
 * property runner.bratavan.com.logger is "true", which is read once at class load.
 */
package com.bratavan.runner.nodes.space;

public final class Logger {

    private static final boolean LOGGING_ENABLED = "true".equals(System.getProperty("runner.bratavan.com.logger"));

    private String className;

    public static Logger create(Class<?> clazz) {
        return new Logger(clazz.getCanonicalName());
    }

    public void log(String message, Object... args) {
        if (LOGGING_ENABLED) {
            // The message and args go through String.format, so a literal % must be doubled.
            System.out.println("[" + className + "] " + String.format(message, args));
        }
    }

    private Logger(String className) {
        if (LOGGING_ENABLED) {
            System.out.println("[" + className + "] init logger");
        }
        this.className = className;
    }
}
