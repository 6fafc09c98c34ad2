/* Stand-in for KNIME Analytics Platform: does the host's part and no more. It starts the plug-in jar
 * as a bundle in Equinox, opens the mount dialog in an SWT window and drives the providers and spaces
 * from typed commands. */
package org.knime.launcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.knime.core.workbench.ExtensionRegistry;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointSettings;
import org.knime.core.workbench.preferences.MountPointsPreferencesUtil;
import org.knime.gateway.impl.webui.spaces.Space;
import org.knime.gateway.impl.webui.spaces.SpaceProvider;
import org.knime.gateway.impl.webui.spaces.SpaceProviderFactory;
import org.knime.workbench.explorer.view.AbstractContentProviderFactory;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.BundleWiring;

/** Usage: HostLauncher PLUGIN_JAR; then type mount, mounts, spaces, create-space, list, open or quit. */
public final class HostLauncher {

    /** What the host provides to its plug-ins: its own API and the libraries it ships. */
    private static final String HOST_PACKAGES = "javax.*,sun.*,com.sun.*,org.knime.*,org.eclipse.swt,org.eclipse.swt.*,"
        + "org.eclipse.core.runtime,com.google.gson,com.google.gson.*,io.gsonfire,io.gsonfire.*,okhttp3,okhttp3.*,"
        + "okio,kotlin,kotlin.*,org.openapitools.*";

    private HostLauncher() {
    }

    public static void main(final String[] args) throws Exception {
        Framework framework = java.util.ServiceLoader.load(FrameworkFactory.class).iterator().next()
            .newFramework(Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("host-osgi").toString(),
                Constants.FRAMEWORK_BOOTDELEGATION, HOST_PACKAGES, "osgi.parentClassloader", "app"));
        framework.start();
        var bundle = framework.getBundleContext().installBundle(Path.of(args[0]).toAbsolutePath().toUri().toString());
        bundle.start();
        System.out.println("Started bundle " + bundle.getSymbolicName() + " " + bundle.getVersion());
        // The registry creates the plug-in's classes through the bundle, as the real one does.
        Thread.currentThread().setContextClassLoader(bundle.adapt(BundleWiring.class).getClassLoader());

        var in = new BufferedReader(new InputStreamReader(System.in));
        System.out.print("> ");
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); System.out.print("> ")) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "mount" -> mount(words.length > 1 ? words[1] : "");
                    case "mounts" -> mounts();
                    case "spaces" -> spaces();
                    case "create-space" -> createSpace(words[1]);
                    case "list" -> space(words[1], words[2]).listWorkflowGroup(Space.ROOT_ITEM_ID).items()
                        .forEach(item -> System.out.println("  " + item));
                    case "open" -> open(space(words[1], words[2]), words[3]);
                    case "" -> { }
                    default -> System.out.println("Commands: mount [MOUNT_ID], mounts, spaces, create-space MOUNT_ID,"
                        + " list MOUNT_ID SPACE_ID, open MOUNT_ID SPACE_ID ITEM_ID, quit");
                }
            } catch (Exception e) {
                System.out.println("Failed: " + e);
            }
        }
        framework.stop();
    }

    private static void mount(final String mountId) {
        var factory = ExtensionRegistry.createExecutableExtensions(ExtensionRegistry.CONTENT_PROVIDER,
            AbstractContentProviderFactory.class).get(0);
        var stored = MountPointsPreferencesUtil.loadSortedMountSettingsFromPreferenceNode().stream()
            .filter(settings -> settings.mountID().equals(mountId)).findFirst().orElse(null);

        var shell = new Shell(Display.getDefault());
        shell.setText(factory.toString());
        shell.setImage(factory.getImage());
        shell.setLayout(new GridLayout(2, false));
        new Label(shell, SWT.NONE).setText("Mount ID:");
        var mountIdInput = new Text(shell, SWT.BORDER);
        mountIdInput.setText(mountId);
        mountIdInput.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        var panel = factory.createAdditionalInformationPanel(shell, mountIdInput);
        panel.createPanel(stored);
        new Label(shell, SWT.NONE);
        var message = new Label(shell, SWT.WRAP);
        message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        var ok = new Button(shell, SWT.PUSH);
        ok.setText("OK");
        var cancel = new Button(shell, SWT.PUSH);
        cancel.setText("Cancel");
        ok.addListener(SWT.Selection, event -> {
            String error = panel.validate();
            if (error != null) {
                System.out.println("validate(): " + error);
                message.setText(error);
                fitHeight(shell);
                shell.layout(true);
                return;
            }
            var all = new ArrayList<>(MountPointsPreferencesUtil.loadSortedMountSettingsFromPreferenceNode());
            all.removeIf(settings -> settings.mountID().equals(mountIdInput.getText()));
            all.add(new WorkbenchMountPointSettings(mountIdInput.getText(),
                factory.getMountPointType().getTypeIdentifier(), panel.getStateSettings()));
            MountPointsPreferencesUtil.saveMountSettings(all);
            System.out.println("Stored mount point " + mountIdInput.getText());
            shell.close();
        });
        cancel.addListener(SWT.Selection, event -> shell.close());
        fitHeight(shell);
        shell.open();
        while (!shell.isDisposed()) {
            if (!shell.getDisplay().readAndDispatch()) {
                shell.getDisplay().sleep();
            }
        }
    }

    /** The dialog keeps its opening width and takes the height its contents need at that width. */
    private static void fitHeight(final Shell shell) {
        shell.setSize(520, shell.computeSize(520, SWT.DEFAULT).y);
    }

    private static void mounts() throws Exception {
        for (var settings : MountPointsPreferencesUtil.loadSortedMountSettingsFromPreferenceNode()) {
            var factory = settings.getWorkbenchMountPointTypeOrFail().getMountPointStateFactory();
            System.out.println("  " + settings.mountID() + ": " + factory.getDisplayName() + " - "
                + factory.getContentDisplayString(settings));
        }
    }

    private static List<SpaceProvider> providers() {
        var providers = new ArrayList<SpaceProvider>();
        for (var factory : ExtensionRegistry.createExecutableExtensions(ExtensionRegistry.SPACE_PROVIDER_FACTORY,
            SpaceProviderFactory.class)) {
            for (var provider : factory.createSpaceProviders()) {
                provider.init(message -> System.out.println("  login error: " + message));
                providers.add(provider);
            }
        }
        return providers;
    }

    private static void spaces() {
        for (var provider : providers()) {
            System.out.println(provider.getName());
            var connection = provider.getConnection(true);
            if (connection.isEmpty()) {
                continue;
            }
            System.out.println("  user: " + connection.get().getUsername());
            for (var group : provider.toEntity()) {
                System.out.println("  group " + group.name() + " (" + group.type() + ")");
                group.spaces().forEach(space -> System.out.println("    " + space));
            }
            connection.get().disconnect();
            System.out.println("  disconnected; getConnection(false) present: " + provider.getConnection(false).isPresent());
        }
    }

    /** The mount point's provider, connected. */
    private static SpaceProvider connect(final String mountId) {
        var provider = providers().stream().filter(candidate -> candidate.getId().equals(mountId)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No mount point " + mountId));
        if (provider.getConnection(true).isEmpty()) {
            throw new IllegalStateException("Not connected to " + mountId);
        }
        return provider;
    }

    private static Space space(final String mountId, final String spaceId) {
        return connect(mountId).getSpace(spaceId);
    }

    private static void createSpace(final String mountId) throws Exception {
        var provider = connect(mountId);
        var username = provider.getConnection(false).orElseThrow().getUsername();
        System.out.println("  " + provider.getSpaceGroup(username).createSpace().toEntity());
    }

    private static void open(final Space space, final String itemId) {
        System.out.println("  local path:    " + space.toLocalAbsolutePath(itemId));
        System.out.println("  location info: " + space.getLocationInfo(itemId));
        System.out.println("  item URL:      " + space.getItemUrl(itemId));
    }
}
