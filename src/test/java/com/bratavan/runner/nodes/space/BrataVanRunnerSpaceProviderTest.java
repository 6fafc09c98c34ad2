/*
 * Runs the space provider against a RunnerServer seeded from a temporary folder, where the folder
 * "Demo" with two files becomes a project. Mount points are saved to a JSON store redirected into
 * that folder, and the provider factory reads them back from there. provider() follows the host's
 * order: save, create, then init with a handler that collects error messages. The tests cover
 * picking mount points by type, connecting, login errors, the default URL, projects as spaces, new
 * spaces, and file listing, download, location and links.
 */
package com.bratavan.runner.nodes.space;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavan.runner.server.RunnerServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointSettings;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState.WorkbenchMountPointStateSettings;
import org.knime.core.workbench.preferences.MountPointsPreferencesUtil;
import org.knime.gateway.api.webui.entity.SpaceEnt;
import org.knime.gateway.api.webui.entity.SpaceGroupEnt;
import org.knime.gateway.api.webui.entity.SpaceItemEnt;
import org.knime.gateway.impl.webui.spaces.Space;
import org.knime.gateway.impl.webui.spaces.SpaceProvider;

class BrataVanRunnerSpaceProviderTest {

    static final String WEB_BASE_URL = "https://runner.test/web";

    @TempDir
    static Path dir;

    static RunnerServer server;

    @BeforeAll
    static void startServer() throws Exception {
        // Each folder under the seed becomes a project named after it, with its files; the tests
        // below expect one member and two files.
        Files.createDirectories(dir.resolve("seed/Demo"));
        Files.writeString(dir.resolve("seed/Demo/data.csv"), "a,b\n1,2\n");
        Files.writeString(dir.resolve("seed/Demo/My Flow.knwf"), "workflow");
        // Two accounts, so the tests can work as different users; WEB_BASE_URL becomes the root of
        // item links.
        server = new RunnerServer(List.of("ann@example.com:secret", "bob@example.com:hunter2"), dir.resolve("seed"),
                WEB_BASE_URL);
        server.start(0, null, null);
        // From here on, every saved mount point goes to a file in the temporary folder; this must
        // be set before any provider is made.
        System.setProperty(MountPointsPreferencesUtil.STORE_PROPERTY, dir.resolve("mountpoints.json").toString());
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    static WorkbenchMountPointSettings mountPoint(String mountId, String type, String email, String password) {
        // Every mount point made here carries the server URL and an unticked SSL option.
        return new WorkbenchMountPointSettings(mountId, type, new WorkbenchMountPointStateSettings(
                Map.of("url", server.getBaseUrl(), "email", email, "password", password, "ignoreSslErrors", "false")));
    }

    static SpaceProvider provider(String email, String password, List<String> messages) {
        return provider(mountPoint("runner", "com.bratavan.runner.space", email, password), messages);
    }

    /** Stores the mount point and builds its provider as the host does, from the store. */
    static SpaceProvider provider(WorkbenchMountPointSettings settings, List<String> messages) {
        // Only this mount point is stored, so the factory gives exactly one provider and get(0) is
        // it.
        MountPointsPreferencesUtil.saveMountSettings(List.of(settings));
        SpaceProvider provider = new BrataVanRunnerSpaceProvider.Factory().createSpaceProviders().get(0);
        // Connection errors reach the handler, so the list passed in collects their messages.
        provider.init(messages::add);
        return provider;
    }

    static SpaceProvider connected(String email, String password) {
        var provider = provider(email, password, new ArrayList<>());
        // Passing true asks the provider to connect; passing false, as the tests below show, only
        // returns a connection that already exists.
        assertTrue(provider.getConnection(true).isPresent());
        return provider;
    }

    @Test
    void oneProviderPerStoredMountPointOfThisType() {
        MountPointsPreferencesUtil.saveMountSettings(List.of(
                mountPoint("first", "com.bratavan.runner.space", "ann@example.com", "secret"),
                mountPoint("local", "LOCAL", "ann@example.com", "secret"),
                mountPoint("second", "com.bratavan.runner.space", "bob@example.com", "hunter2")));
        // The LOCAL mount point is skipped, and the other two keep their stored order.
        var providers = new BrataVanRunnerSpaceProvider.Factory().createSpaceProviders();
        assertEquals(List.of("first", "second"), providers.stream().map(SpaceProvider::getId).toList());
        assertEquals("BrataVan Runner [second]", providers.get(1).getName());
    }

    @Test
    void connectAndDisconnect() {
        var messages = new ArrayList<String>();
        var provider = provider("ann@example.com", "secret", messages);
        var connection = provider.getConnection(true).orElseThrow();
        assertEquals("ann@example.com", connection.getUsername());
        // Asking again without connecting gives the same connection, with no new login.
        assertEquals(connection, provider.getConnection(false).orElseThrow());
        connection.disconnect();
        assertTrue(provider.getConnection(false).isEmpty());
        // A good login sends no message to the handler.
        assertEquals(List.of(), messages);
    }

    @Test
    void badLoginReachesTheHandler() {
        var messages = new ArrayList<String>();
        var provider = provider("ann@example.com", "wrong", messages);
        // A failed login gives an empty result and one message with the status code.
        assertTrue(provider.getConnection(true).isEmpty());
        assertEquals(List.of("Login failed \u2013 please check the settings. (code 401)"), messages);
    }

    @Test
    void mountPointWithoutUrlConnectsToTheDefault() {
        var messages = new ArrayList<String>();
        // Without a "url" entry the provider falls back to the default base path, which is not
        // reachable here.
        var provider = provider(new WorkbenchMountPointSettings("runner", "com.bratavan.runner.space",
                new WorkbenchMountPointStateSettings(Map.of("email", "ann@example.com", "password", "secret"))),
                messages);
        assertTrue(provider.getConnection(true).isEmpty());
        // The message names the default host, which shows where the connection was tried.
        assertTrue(messages.get(0).contains("api.service.example"), messages.get(0));
    }

    @Test
    void projectsAsSpaces() {
        var provider = connected("ann@example.com", "secret");
        // The user's projects form one group named after the email.
        SpaceGroupEnt group = provider.toEntity().get(0);
        assertEquals("ann@example.com", group.name());
        assertEquals(SpaceGroupEnt.TypeEnum.USER, group.type());
        SpaceEnt demo = group.spaces().get(0);
        assertEquals("Demo", demo.name());
        assertEquals("ann@example.com", demo.owner());
        // The description counts the owner as one member and the two seeded files.
        assertEquals("1 member \u00b7 0 environments \u00b7 2 files \u00b7 0 schedules \u00b7 0 runs", demo.description());

        assertEquals(demo.id(), provider.getSpace(demo.id()).getId());
        // An id without the prefix is refused outright, while a prefixed id with no project behind
        // it is not found.
        assertThrows(IllegalArgumentException.class, () -> provider.getSpace(demo.id().substring(1)));
        assertThrows(NoSuchElementException.class, () -> provider.getSpace("*999"));
    }

    @Test
    void createSpace() throws Exception {
        var provider = connected("bob@example.com", "hunter2");
        var group = provider.getSpaceGroup("bob@example.com");
        // A new project gets a default name, and its creator already counts as one member.
        Space created = group.createSpace();
        assertEquals("New BrataVan Runner Project", created.toEntity().name());
        assertEquals("1 member \u00b7 0 environments \u00b7 0 files \u00b7 0 schedules \u00b7 0 runs",
                created.toEntity().description());
        // The new space shows up in the group's list right away.
        assertTrue(group.getSpaces().stream().anyMatch(space -> space.getId().equals(created.getId())));
    }

    @Test
    void spaceContents() throws Exception {
        var provider = connected("ann@example.com", "secret");
        Space demo = provider.getSpace(provider.toEntity().get(0).spaces().get(0).id());
        List<SpaceItemEnt> items = demo.listWorkflowGroup(Space.ROOT_ITEM_ID).items();
        assertEquals(List.of("My Flow.knwf", "data.csv"), items.stream().map(SpaceItemEnt::name).toList());

        // Index 1 is data.csv in the listing checked above.
        String fileId = items.get(1).id();
        // The download is named from the Content-Disposition header and holds the seeded bytes.
        Path local = demo.toLocalAbsolutePath(fileId);
        assertEquals("data.csv", local.getFileName().toString());
        assertArrayEquals(Files.readAllBytes(dir.resolve("seed/Demo/data.csv")), Files.readAllBytes(local));
        // A name with a space survives the header round trip.
        assertEquals("My Flow.knwf", demo.toLocalAbsolutePath(items.get(0).id()).getFileName().toString());

        var location = demo.getLocationInfo(fileId);
        // The repository address is the API base URL, and the mount id comes from the stored mount
        // point.
        assertEquals(server.getBaseUrl(), location.getRepositoryAddress().toString());
        assertEquals("runner", location.getDefaultMountId());
        assertInstanceOf(NoOpAuthenticator.class, location.getAuthenticator());

        // The link uses the web base and the project id without its prefix.
        assertEquals(WEB_BASE_URL + "/projects/" + demo.getId().substring(1) + "/files/" + fileId, demo.getItemUrl(fileId));
        // A file id is not a workflow group.
        assertThrows(NoSuchElementException.class, () -> demo.listWorkflowGroup(fileId));
    }
}
