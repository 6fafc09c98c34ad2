/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.workbench.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/** Loads images once per URL on the current display. */
public final class ImageRepository {

    private static final Map<String, Image> IMAGES = new HashMap<>();

    private ImageRepository() {
    }

    /** The image at the URL; null for a null URL, as when a resource is not found. */
    public static synchronized Image getImage(final URL url) {
        if (url == null) {
            return null;
        }
        return IMAGES.computeIfAbsent(url.toString(), key -> {
            try (InputStream in = url.openStream()) {
                return new Image(Display.getDefault(), in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
