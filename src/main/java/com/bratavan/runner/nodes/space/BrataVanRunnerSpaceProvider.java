/*
 * Exposes one stored mount as a space provider whose single space group lists the server's
 * projects, each project as one space. getConnection(true) logs in with the stored email and
 * password and puts the returned token on an ApiClient. It then asks the settings endpoint for the
 * web base URL and keeps the result in the connection field, which the inner space group and the
 * connection's disconnect share. The group reads that field on every call, so a successful connect
 * must come before any space data is used, and init must supply the error handler before a connect
 * can fail.
 */
package com.bratavan.runner.nodes.space;

import com.bratavan.runner.api.ApiClient;
import com.bratavan.runner.api.ApiException;
import com.bratavan.runner.api.model.CreateOrUpdateProjectParams;
import com.bratavan.runner.api.model.LoginParams;
import com.bratavan.runner.api.model.Project;
import com.bratavan.runner.api.model.ProjectList;
import com.bratavan.runner.api.service.ProjectApi;
import com.bratavan.runner.api.service.SettingsApi;
import com.bratavan.runner.api.service.UserApi;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import org.knime.core.workbench.preferences.MountPointsPreferencesUtil;
import org.knime.gateway.api.webui.entity.SpaceGroupEnt;
import org.knime.gateway.api.webui.entity.SpaceProviderEnt;
import org.knime.gateway.api.webui.service.util.MutableServiceCallException;
import org.knime.gateway.api.webui.service.util.ServiceExceptions;
import org.knime.gateway.api.webui.util.EntityFactory;
import org.knime.gateway.impl.webui.spaces.Space;
import org.knime.gateway.impl.webui.spaces.SpaceGroup;
import org.knime.gateway.impl.webui.spaces.SpaceProvider;
import org.knime.gateway.impl.webui.spaces.SpaceProviderFactory;

@SuppressWarnings("java:S2095") // resources (i.e. apiClient) must be disposed - false alarm
public final class BrataVanRunnerSpaceProvider implements SpaceProvider {

    private static final Logger LOGGER = Logger.create(BrataVanRunnerSpaceProvider.class);

    /**
     * Prefix of every space id built here, which getSpace insists on; for example, project id 42
     * becomes space id "*42".
     */
    static final String ASTERISK = "*";  // NOSONAR: needed for routing to spaces

    /**
     * Sent as the user agent both by the connection built here and by the validation login in the
     * mount dialog.
     */
    static final String USER_AGENT = "BrataVanRunnerSpacePlugin/2.6.0";
    /**
     * Used as the URL when no url prop is stored, both in the dialog and in Factory.
     */
    static final String DEFAULT_BASE_PATH = "https://api.service.example";

    /**
     * The dialog writes props under these keys and Factory reads them back, so renaming one leaves
     * values stored under the old key unread.
     */
    static final String PROP_URL = "url";
    static final String PROP_EMAIL = "email";
    static final String PROP_PASSWORD = "password";
    static final String PROP_IGNORE_SSL_ERRORS = "ignoreSslErrors";

    /**
     * Only one group exists per provider; as an inner class it reads connection and mountId from
     * this instance.
     */
    private final BrataVanRunnerSpaceGroup spaceGroup = new BrataVanRunnerSpaceGroup();

    private final String basePath;
    private final String email;
    private final String password;
    private final boolean ignoreSslErrors;
    private final String mountId;

    /**
     * Set by init and given a readable message whenever a connect attempt fails.
     */
    private Consumer<String> loginErrorHandler;

    /**
     * Null until a connect succeeds and again after disconnect; each successful connect replaces
     * it, and a failed one leaves it unchanged.
     */
    private BrataVanConnection connection;

    BrataVanRunnerSpaceProvider(
            final String mountId,
            final String basePath,
            final String email,
            final String password,
            final boolean ignoreSslErrors) {
        this.basePath = basePath;
        this.mountId = mountId;
        this.email = email;
        this.password = password;
        this.ignoreSslErrors = ignoreSslErrors;
    }

    @Override
    public void init(final Consumer<String> loginErrorHandler) {
        this.loginErrorHandler = loginErrorHandler;
    }

    @Override
    public String getId() {
        return mountId;
    }

    @Override
    public String getName() {
        return String.format("BrataVan Runner [%s]", mountId);
    }

    @Override
    public Space getSpace(final String spaceId) {
        LOGGER.log("getSpace(%s)", spaceId);
        // Ids without the prefix are rejected before any network call; for the rest, the projects
        // are listed afresh and the first space with an equal id is returned, else
        // NoSuchElementException.
        if (!spaceId.startsWith(ASTERISK)) {
            throw new IllegalArgumentException("spaceId must start with an " + ASTERISK);
        }
        return spaceGroup.getSpaces().stream() //
                .filter(space -> space.getId().equals(spaceId))
                .findFirst()
                .orElseThrow(() -> new NoSuchElementException("No such space: " + spaceId));
    }

    @Override
    public SpaceGroup<? extends Space> getSpaceGroup(final String spaceGroupName) {
        LOGGER.log("getSpaceGroup(%s)", spaceGroupName);
        // The name is ignored; the one user group is returned for any request.
        return spaceGroup;
    }

    @Override
    public List<SpaceGroupEnt> toEntity() {
        // Building the entity lists the projects from the server, so it needs a live connection.
        return Collections.singletonList(spaceGroup.toEntity());
    }

    @Override
    public SpaceProviderEnt.TypeEnum getType() {
        return SpaceProviderEnt.TypeEnum.HUB;
    }

    @Override
    public Optional<SpaceProviderConnection> getConnection(final boolean doConnect) {
        LOGGER.log("getConnection(%s)", doConnect);
        // Without doConnect no network call is made, and the current connection, possibly none, is
        // returned as it is.
        if (!doConnect) {
            return Optional.ofNullable(connection);
        }

        // A connect always logs in anew, even when a connection already exists.
        try {
            var loginRequest = new LoginParams().email(email).password(password);

            var apiClient = new ApiClient()
                    .setBasePath(basePath)
                    .setUserAgent(USER_AGENT)
                    .setVerifyingSsl(!ignoreSslErrors);
            var loginResult = new UserApi(apiClient).login(loginRequest);
            // The token is set before the settings call, so that call and all later calls through
            // this client send it; the connection and every space built from it share this client.
            apiClient.setBearerToken(loginResult.getToken());

            var checkSettingsResult = new SettingsApi(apiClient).checkSettings();
            URI webBaseUrl = checkSettingsResult.getWebBaseUrl();

            // Assigned only after both calls succeed, so a failed attempt keeps any earlier
            // connection.
            connection = new BrataVanConnection(
                    email,
                    webBaseUrl.toString(),
                    apiClient
            );
            return Optional.of(connection);
        } catch (ApiException e) {
            // Failures are reported through the handler instead of thrown, which relies on init
            // having run.
            loginErrorHandler.accept(mapApiExceptionMessage(e));
            return Optional.empty();
        }
    }

    /**
     * Returns the current connection without connecting; the result may be null.
     */
    BrataVanConnection getConnection() {
        return connection;
    }

    static String mapApiExceptionMessage(ApiException e) {
        // A code of 0 carries no HTTP status, so it is reported as an unreachable server together
        // with the exception text; any other code, such as 401, is reported as a failed login that
        // shows only the code.
        if (e.getCode() == 0) {
            return String.format(
                    "Cannot connect to the server \u2013 please check the URL and your network connection. (%s)",
                    e.getMessage()
            );
        } else {
            return String.format("Login failed \u2013 please check the settings. (code %s)", e.getCode());
        }
    }

    private static String pluralize(int count, String singular, String plural) {
        // Only a count of exactly 1 takes the singular: pluralize(1, "run", "runs") gives "1 run",
        // while 0 and 2 give "0 runs" and "2 runs".
        String label = (count == 1) ? singular : plural;
        return "%d %s".formatted(count, label);
    }

    private final class BrataVanRunnerSpaceGroup implements SpaceGroup<BrataVanRunnerSpace> {

        private static final Logger LOGGER = Logger.create(BrataVanRunnerSpaceGroup.class);

        @Override
        public String getName() {
            // The connected user's email is the group name, and toEntity also uses it as the id,
            // so this needs a connection.
            return connection.email;
        }

        @Override
        public SpaceGroupType getType() {
            return SpaceGroupType.USER;
        }

        @Override
        public List<BrataVanRunnerSpace> getSpaces() {
            LOGGER.log("getSpaces()");

            // A new ProjectApi on the shared client is made on each call and nothing is cached, so
            // every call lists the projects from the server again.
            var projectApi = new ProjectApi(connection.getApiClient());

            ProjectList projectsResponse = projectApi.listProjects(null);

            // Each project maps to one space in the order the server returns them, and all of them
            // share the current connection's client.
            return projectsResponse.getProjects().stream()
                    .map(project -> buildRunnerSpace(mountId, project, connection))
                    .toList();
        }

        @Override
        public SpaceGroupEnt toEntity() {
            // The name serves as both id and name, and converting the spaces triggers a full
            // project listing.
            return EntityFactory.Space.buildSpaceGroupEnt(
                    getName(),
                    getName(),
                    getType().toEntity(),
                    getSpaces().stream().map(Space::toEntity).toList()
            );
        }

        @Override
        public Space createSpace() throws ServiceExceptions.NetworkException, ServiceExceptions.LoggedOutException,
                MutableServiceCallException {
            LOGGER.log("createSpace()");

            var projectApi = new ProjectApi(connection.getApiClient());

            // Every new project gets the same fixed description, and the server's response becomes
            // the returned space.
            var createProjectRequest = new CreateOrUpdateProjectParams().description("New BrataVan Runner Project");
            Project createProjectResponse = projectApi.createProject(createProjectRequest);

            return buildRunnerSpace(mountId, createProjectResponse, connection);
        }

        private static String buildProjectOwner(Project project) {
            // A creator without an email yields an empty owner string rather than null.
            return Optional.ofNullable(project.getCreatedBy().getEmail()).orElse("");
        }

        private static String buildProjectDescription(Project project) {
            // Joins five pluralized counts with middle dots; for example, counts 3, 1, 0, 2 and 5
            // give "3 members · 1 environment · 0 files · 2 schedules · 5 runs".
            return (
                    "%s \u00b7 %s \u00b7 %s \u00b7 %s \u00b7 %s"
            ).formatted(
                    pluralize(project.getMemberCount(), "member", "members"),
                    pluralize(project.getEnvironmentCount(), "environment", "environments"),
                    pluralize(project.getFileCount(), "file", "files"),
                    pluralize(project.getScheduleCount(), "schedule", "schedules"),
                    pluralize(project.getRunCount(), "run", "runs")
            );
        }

        private static BrataVanRunnerSpace buildRunnerSpace(
                final String mountId,
                final Project project,
                final BrataVanConnection connection
        ) {
            // The space id is the prefix plus the project id, which getSpace later matches
            // exactly; the client and web base URL come from the connection, and the base path
            // comes from this provider.
            return new BrataVanRunnerSpace(
                    mountId,
                    ASTERISK + project.getId(),
                    project.getDescription(),
                    buildProjectOwner(project),
                    buildProjectDescription(project),
                    connection.getApiClient(),
                    connection.getBasePath(),
                    connection.getWebBaseUrl()
            );
        }
    }

    /**
     * Non-static, so disconnect can clear the enclosing provider's connection field and
     * getBasePath can read its base path.
     */
    class BrataVanConnection implements SpaceProviderConnection {

        private final String email;
        private final String webBaseUrl;
        private final ApiClient client;

        private BrataVanConnection(String email, String webBaseUrl, ApiClient client) {
            // All three values must be non-null; a null one throws NullPointerException out of
            // getConnection, which only catches ApiException, and no connection is stored.
            this.email = Objects.requireNonNull(email);
            this.webBaseUrl = Objects.requireNonNull(webBaseUrl);
            this.client = Objects.requireNonNull(client);
        }

        @Override
        public String getUsername() {
            return email;
        }

        @Override
        public void disconnect() {
            // Only forgets the connection; no request is sent, and the next getConnection(true)
            // logs in again.
            connection = null;
        }

        public ApiClient getApiClient() {
            return client;
        }

        private String getBasePath() {
            return basePath;
        }

        private String getWebBaseUrl() {
            return webBaseUrl;
        }
    }

    /**
     * {@link SpaceProviderFactory} for {@link BrataVanRunnerSpaceProvider}-instances.
     */
    public static class Factory implements SpaceProviderFactory {

        @Override
        public List<SpaceProvider> createSpaceProviders() {
            // Builds one provider per stored mount point of this type, in preference order.
            // A missing url prop falls back to DEFAULT_BASE_PATH, as in the mount dialog; missing
            // email or password props arrive as null.
            return MountPointsPreferencesUtil.loadSortedMountSettingsFromPreferenceNode().stream()
                    .filter(settings -> settings.getWorkbenchMountPointTypeOrFail()
                            .getTypeIdentifier()
                            .equals(BrataVanRunnerSpaceMountPointState.TYPE.getTypeIdentifier()))
                    .<SpaceProvider>map(settings -> {
                        // These are the props written by the dialog panel's getStateSettings.
                        Map<String, String> props = settings.mountPointStateSettings().props();

                        String basePath = props.getOrDefault(PROP_URL, DEFAULT_BASE_PATH);
                        String email = props.get(PROP_EMAIL);
                        String password = props.get(PROP_PASSWORD);
                        boolean ignoreSslErrors =
                                Boolean.parseBoolean(props.getOrDefault(PROP_IGNORE_SSL_ERRORS, "false"));

                        // Providers are built without connecting; login happens only on
                        // getConnection(true).
                        return new BrataVanRunnerSpaceProvider(
                                settings.mountID(),
                                basePath,
                                email,
                                password,
                                ignoreSslErrors
                        );
                    })
                    .toList();
        }
    }

}
