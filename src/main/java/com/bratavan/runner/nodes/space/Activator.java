package com.bratavan.runner.nodes.space;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Started by OSGi from the bundle's manifest; keeps the bundle so the plug-in can find its own
 * resources, such as its icon.
 */
public final class Activator implements BundleActivator {

    private static Activator plugin;

    private Bundle bundle;

    @Override
    public void start(final BundleContext context) throws Exception {
        bundle = context.getBundle();
        plugin = this;
    }

    @Override
    public void stop(final BundleContext context) throws Exception {
        plugin = null;
        bundle = null;
    }

    public static Activator getDefault() {
        return plugin;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
