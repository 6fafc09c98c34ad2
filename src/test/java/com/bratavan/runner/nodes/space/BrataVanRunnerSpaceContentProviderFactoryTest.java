/*
 * Drives the mount point settings panel and its factory against a real RunnerServer on a free
 * port, inside one shared SWT shell. The Dialog record opens a panel on a new composite and picks
 * out its widgets by child index. Its validate method fills the three text fields, then asks the
 * panel, which returns null on success or an error message. The tests cover default and stored
 * values, a login that passes or fails, an unreachable server, checks made before any call, a
 * self-signed TLS certificate, and the factory running inside an OSGi framework.
 */
package com.bratavan.runner.nodes.space;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavan.runner.server.RunnerServer;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointSettings;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState.WorkbenchMountPointStateSettings;
import org.knime.workbench.explorer.view.AbstractContentProviderFactory.AdditionalInformationPanel;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.FrameworkFactory;

class BrataVanRunnerSpaceContentProviderFactoryTest {

    @TempDir
    static Path dir;

    static RunnerServer server;

    static Shell shell;

    @BeforeAll
    static void start() throws Exception {
        // The server accepts one account, given as "email:password".
        server = new RunnerServer(List.of("ann@example.com:secret"), null, null);
        // Port 0 lets the system pick a free port; with no keystore the server runs without the
        // TLS that the certificate test turns on.
        server.start(0, null, null);
        // Every test opens its panels on this shell, which is disposed once at the end.
        shell = new Shell(Display.getDefault());
    }

    @AfterAll
    static void stop() {
        server.stop();
        shell.dispose();
    }

    /** The panel on a fresh composite; its widgets in display order: url, email, password, box. */
    record Dialog(AdditionalInformationPanel panel, Text url, Text email, Text password, Button ignoreSsl) {

        static Dialog open(WorkbenchMountPointSettings settings) {
            var composite = new org.eclipse.swt.widgets.Composite(shell, 0);
            var panel = new BrataVanRunnerSpaceContentProviderFactory()
                    .createAdditionalInformationPanel(composite, new Text(shell, 0));
            panel.createPanel(settings);
            var children = composite.getChildren();
            // Indices 1, 3, 5 and 6 expect a label before each text field and the check box last,
            // so any change to the panel's layout breaks these casts.
            return new Dialog(panel, (Text)children[1], (Text)children[3], (Text)children[5], (Button)children[6]);
        }

        String validate(String url, String email, String password) {
            this.url.setText(url);
            this.email.setText(email);
            this.password.setText(password);
            return panel.validate();
        }
    }

    /**
     * Binds a free port and closes the socket at once, leaving an address where nothing listens,
     * so connecting fails quickly.
     */
    static String unreachableUrl() throws Exception {
        try (var socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort();
        }
    }

    @Test
    void fieldsFromSettingsOrDefaults() {
        // Null settings give the default URL, an empty email and an unticked box.
        var fresh = Dialog.open(null);
        assertEquals(BrataVanRunnerSpaceProvider.DEFAULT_BASE_PATH, fresh.url().getText());
        assertEquals("", fresh.email().getText());
        assertFalse(fresh.ignoreSsl().getSelection());

        // The upper-case "TRUE" still ticks the box, and the settings written back hold "true" in
        // lower case.
        Map<String, String> props = Map.of("url", "http://runner.test", "email", "a@b", "password", "pw",
                "ignoreSslErrors", "TRUE");
        var stored = Dialog.open(new WorkbenchMountPointSettings("runner", "com.bratavan.runner.space",
                new WorkbenchMountPointStateSettings(props)));
        assertEquals("pw", stored.password().getText());
        assertTrue(stored.ignoreSsl().getSelection());
        assertEquals(Map.of("url", "http://runner.test", "email", "a@b", "password", "pw", "ignoreSslErrors", "true"),
                stored.panel().getStateSettings().props());
    }

    @Test
    void validateLogsInOnTheServer() throws Exception {
        var dialog = Dialog.open(null);
        // Null means the panel logged in on the server and accepted the settings.
        assertNull(dialog.validate(server.getBaseUrl(), "ann@example.com", "secret"));
        // A wrong password puts the server's 401 code into the message.
        assertEquals("Login failed \u2013 please check the settings. (code 401)",
                dialog.validate(server.getBaseUrl(), "ann@example.com", "wrong"));
        // The message for an unreachable server ends with the cause in parentheses.
        assertTrue(dialog.validate(unreachableUrl(), "ann@example.com", "secret")
                .startsWith("Cannot connect to the server \u2013 please check the URL and your network connection. ("));
    }

    @Test
    void badFieldsAreRejectedBeforeAnyCall() throws Exception {
        // The URL points at nothing, yet every message names a field, which shows these checks run
        // before any connection is tried.
        var dialog = Dialog.open(null);
        String url = unreachableUrl();
        assertEquals("Invalid URL: abc", dialog.validate("abc", "ann@example.com", "secret"));
        // An address with two "@" signs is refused.
        assertEquals("Invalid email address: ann@x@y", dialog.validate(url, "ann@x@y", "secret"));
        assertEquals("Password is missing", dialog.validate(url, "ann@example.com", ""));
    }

    @Test
    void ignoreSslErrorsAcceptsASelfSignedCertificate() throws Exception {
        // Uses keytool from the running JDK to make a self-signed RSA key in a PKCS12 store; the
        // process must exit with 0.
        Path keystore = dir.resolve("server.p12");
        var keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", "changeit",
                "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        var https = new RunnerServer(List.of("ann@example.com:secret"), null, null);
        // Passing the keystore makes this second server speak TLS.
        https.start(0, keystore, "changeit");
        try {
            var dialog = Dialog.open(null);
            // Without the box ticked, the untrusted certificate makes the call fail with the same
            // message as an unreachable server.
            assertTrue(dialog.validate(https.getBaseUrl(), "ann@example.com", "secret").startsWith("Cannot connect"));
            dialog.ignoreSsl().setSelection(true);
            // The panel is validated directly, so the fields keep their last values and only the
            // box changes.
            assertNull(dialog.panel().validate());
        } finally {
            https.stop();
        }
    }

    @Test
    void explorerEntryWithTheBundleIcon() throws Exception {
        // Uses the first OSGi framework found on the class path, with storage in the temporary
        // folder that is cleared on first start.
        var framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(
                Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString(),
                Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
        framework.start();
        try {
            // Installs the compiled classes by reference as a bundle; the Activator is then
            // started by hand so that getDefault holds the bundle the icon is read from.
            var bundle = framework.getBundleContext()
                    .installBundle("reference:" + Path.of("target/classes").toAbsolutePath().toUri());
            bundle.start();
            new Activator().start(bundle.getBundleContext());

            var factory = new BrataVanRunnerSpaceContentProviderFactory();
            assertEquals("BrataVan Runner [BETA]", factory.toString());
            assertEquals(BrataVanRunnerSpaceMountPointState.TYPE, factory.getMountPointType());
            // The icon loaded from the bundle is 16 pixels wide.
            assertEquals(16, factory.getImage().getBounds().width);
            assertNull(factory.createContentProvider(null));
            assertTrue(factory.isAdditionalInformationNeeded());
        } finally {
            // Waits up to ten seconds for the framework to stop, so it does not outlive the test.
            framework.stop();
            framework.waitForStop(10_000);
        }
    }
}
