/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The host's extension registry: reads the extensions of every plugin.xml on the class path of the
 * context class loader (in the launcher, the plug-in bundle's), as the real one reads them from
 * the installed bundles, and creates their classes through that loader.
 */
public final class ExtensionRegistry {

    public static final String MOUNT_POINT_TYPE = "org.knime.core.workbench.mountPointType";

    public static final String CONTENT_PROVIDER = "org.knime.workbench.explorer.contentProvider";

    public static final String SPACE_PROVIDER_FACTORY = "org.knime.gateway.impl.spaceProviderFactory";

    private ExtensionRegistry() {
    }

    /** The child elements of every extension of the given point, in file order. */
    public static List<Element> getConfigurationElements(final String extensionPointId) {
        var elements = new ArrayList<Element>();
        try {
            for (URL url : new LinkedHashSet<>(Collections.list(loader().getResources("plugin.xml")))) {
                try (InputStream in = url.openStream()) {
                    var extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                        .getElementsByTagName("extension");
                    for (int i = 0; i < extensions.getLength(); i++) {
                        var extension = (Element)extensions.item(i);
                        if (!extensionPointId.equals(extension.getAttribute("point"))) {
                            continue;
                        }
                        for (Node child = extension.getFirstChild(); child != null; child = child.getNextSibling()) {
                            if (child instanceof Element element) {
                                elements.add(element);
                            }
                        }
                    }
                }
            }
        } catch (IOException | javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IllegalStateException("Cannot read plugin.xml: " + e.getMessage(), e);
        }
        return elements;
    }

    /** A new instance of the class that the element's "class" attribute names. */
    public static <T> T createExecutableExtension(final Element element, final Class<T> type) {
        try {
            return type.cast(Class.forName(element.getAttribute("class"), true, loader())
                .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + element.getAttribute("class"), e);
        }
    }

    /** Creates the class of every extension of the given point. */
    public static <T> List<T> createExecutableExtensions(final String extensionPointId, final Class<T> type) {
        return getConfigurationElements(extensionPointId).stream()
            .map(element -> createExecutableExtension(element, type)).toList();
    }

    private static ClassLoader loader() {
        var loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ExtensionRegistry.class.getClassLoader();
    }
}
