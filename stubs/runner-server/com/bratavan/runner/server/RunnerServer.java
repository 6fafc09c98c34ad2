/* Stand-in for the BrataVan Runner server, which can't be had here: it serves the six operations of
 * src/main/openapi/runner.yaml, with users from the command line, projects and files in memory. */
package com.bratavan.runner.server;

import com.bratavan.runner.api.JSON;
import com.bratavan.runner.api.model.CreateOrUpdateProjectParams;
import com.bratavan.runner.api.model.LoginParams;
import com.bratavan.runner.api.model.LoginResult;
import com.bratavan.runner.api.model.Project;
import com.bratavan.runner.api.model.ProjectFile;
import com.bratavan.runner.api.model.ProjectList;
import com.bratavan.runner.api.model.SettingsCheck;
import com.bratavan.runner.api.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Usage: RunnerServer [--port N] [--seed DIR] [--web-base-url URL] [--keystore FILE
 * --keystore-password PW] EMAIL:PASSWORD...
 */
public final class RunnerServer {

    private static final Pattern PROJECT_FILES = Pattern.compile("/projects/([^/]+)/files");
    private static final Pattern FILE_DOWNLOAD = Pattern.compile("/files/([^/]+)/download");

    /** Every key of SettingsCheck is required, so nulls are written too. */
    private static final Gson GSON = JSON.getGson().newBuilder().serializeNulls().create();

    private record Account(String id, String email, String password) {
    }

    private record StoredFile(String id, String name, byte[] bytes) {
    }

    private record StoredProject(String id, String description, Account owner, List<StoredFile> files) {
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Map<String, StoredProject> projects = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String webBaseUrl;
    private int lastId;
    private HttpServer server;

    /**
     * @param users "email:password" each
     * @param seed null, or a folder whose subfolders become projects of the first user
     * @param webBaseUrl null for the server's own address
     */
    public RunnerServer(final List<String> users, final Path seed, final String webBaseUrl) throws IOException {
        for (String user : users) {
            int colon = user.indexOf(':');
            if (colon < 1) {
                throw new IllegalArgumentException("A user is EMAIL:PASSWORD, not " + user);
            }
            String email = user.substring(0, colon);
            accounts.put(email, new Account(nextId(), email, user.substring(colon + 1)));
        }
        this.webBaseUrl = webBaseUrl;
        if (seed != null) {
            seed(seed);
        }
    }

    private void seed(final Path seed) throws IOException {
        if (accounts.isEmpty()) {
            throw new IllegalArgumentException("A seed folder needs a user to own its projects");
        }
        Account owner = accounts.values().iterator().next();
        try (Stream<Path> folders = Files.list(seed)) {
            for (Path folder : folders.filter(Files::isDirectory).sorted().toList()) {
                var files = new ArrayList<StoredFile>();
                try (Stream<Path> paths = Files.list(folder)) {
                    for (Path path : paths.filter(Files::isRegularFile).sorted().toList()) {
                        files.add(new StoredFile(nextId(), path.getFileName().toString(), Files.readAllBytes(path)));
                    }
                }
                var project = new StoredProject(nextId(), folder.getFileName().toString(), owner, files);
                projects.put(project.id(), project);
            }
        }
    }

    /**
     * Starts listening on localhost; port 0 picks a free port. With a keystore (PKCS12, as keytool
     * makes it) it serves HTTPS.
     */
    public void start(final int port, final Path keystore, final String keystorePassword)
            throws IOException, GeneralSecurityException {
        var address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (keystore == null) {
            server = HttpServer.create(address, 0);
        } else {
            var keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) {
                keyStore.load(in, keystorePassword.toCharArray());
            }
            var keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, keystorePassword.toCharArray());
            var sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers.getKeyManagers(), null, null);
            var httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            server = httpsServer;
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the API is served at, such as http://127.0.0.1:8080. */
    public String getBaseUrl() {
        return "%s://127.0.0.1:%d".formatted(server instanceof HttpsServer ? "https" : "http",
                server.getAddress().getPort());
    }

    private void handle(final HttpExchange exchange) throws IOException {
        try (exchange) {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("POST") && path.equals("/login")) {
                login(exchange);
                return;
            }
            Account caller = authenticate(exchange);
            if (caller == null) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            Matcher projectFiles = PROJECT_FILES.matcher(path);
            Matcher fileDownload = FILE_DOWNLOAD.matcher(path);
            if (method.equals("GET") && path.equals("/settings/check")) {
                respond(exchange, checkSettings());
            } else if (method.equals("GET") && path.equals("/projects")) {
                respond(exchange, listProjects(caller, query(exchange.getRequestURI(), "search")));
            } else if (method.equals("POST") && path.equals("/projects")) {
                var params = GSON.fromJson(body(exchange), CreateOrUpdateProjectParams.class);
                respond(exchange, createProject(caller, params.getDescription()));
            } else if (method.equals("GET") && projectFiles.matches()) {
                StoredProject project = findProject(caller, projectFiles.group(1));
                if (project == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    respond(exchange, project.files().stream()
                            .map(file -> new ProjectFile().id(file.id()).name(file.name())).toList());
                }
            } else if (method.equals("GET") && fileDownload.matches()) {
                download(exchange, caller, fileDownload.group(1));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException e) {
            exchange.sendResponseHeaders(400, -1);
        }
    }

    private void login(final HttpExchange exchange) throws IOException {
        var params = GSON.fromJson(body(exchange), LoginParams.class);
        Account account = accounts.get(params.getEmail());
        if (account == null || !account.password().equals(params.getPassword())) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, account);
        respond(exchange, new LoginResult().token(token));
    }

    private Account authenticate(final HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring("Bearer ".length()));
    }

    private SettingsCheck checkSettings() {
        return new SettingsCheck()
                .noUser(accounts.isEmpty())
                .emailSettingsValid(false)
                .licenseValid(false)
                .webBaseUrl(URI.create(webBaseUrl != null ? webBaseUrl : getBaseUrl()));
    }

    private synchronized ProjectList listProjects(final Account caller, final String search) {
        return new ProjectList().projects(projectsOf(caller)
                .filter(project -> search == null || project.description().contains(search))
                .map(RunnerServer::toModel)
                .toList());
    }

    private synchronized Project createProject(final Account caller, final String description) {
        var project = new StoredProject(nextId(), description, caller, new ArrayList<>());
        projects.put(project.id(), project);
        return toModel(project);
    }

    /** The caller's projects; call it holding this server's lock. */
    private Stream<StoredProject> projectsOf(final Account caller) {
        return projects.values().stream().filter(project -> project.owner().equals(caller));
    }

    private synchronized StoredProject findProject(final Account caller, final String projectId) {
        StoredProject project = projects.get(projectId);
        return project != null && project.owner().equals(caller) ? project : null;
    }

    private void download(final HttpExchange exchange, final Account caller, final String fileId) throws IOException {
        StoredFile file;
        synchronized (this) {
            file = projectsOf(caller)
                    .flatMap(project -> project.files().stream())
                    .filter(candidate -> candidate.id().equals(fileId))
                    .findFirst()
                    .orElse(null);
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.name() + "\"");
        exchange.sendResponseHeaders(200, file.bytes().length == 0 ? -1 : file.bytes().length);
        exchange.getResponseBody().write(file.bytes());
    }

    private static Project toModel(final StoredProject project) {
        return new Project()
                .id(project.id())
                .description(project.description())
                .createdBy(new User().id(project.owner().id()).email(project.owner().email()))
                .memberCount(1)
                .environmentCount(0)
                .fileCount(project.files().size())
                .scheduleCount(0)
                .runCount(0);
    }

    private synchronized String nextId() {
        return Integer.toString(++lastId);
    }

    private static String body(final HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String query(final URI uri, final String name) {
        if (uri.getRawQuery() == null) {
            return null;
        }
        for (String pair : uri.getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void respond(final HttpExchange exchange, final Object model) throws IOException {
        byte[] bytes = GSON.toJson(model).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    public static void main(final String[] args) throws Exception {
        int port = 8080;
        Path seed = null;
        Path keystore = null;
        String keystorePassword = null;
        String webBaseUrl = null;
        var users = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--seed" -> seed = Path.of(args[++i]);
                case "--web-base-url" -> webBaseUrl = args[++i];
                case "--keystore" -> keystore = Path.of(args[++i]);
                case "--keystore-password" -> keystorePassword = args[++i];
                default -> users.add(args[i]);
            }
        }
        var server = new RunnerServer(users, seed, webBaseUrl);
        server.start(port, keystore, keystorePassword);
        System.out.println("BrataVan Runner server stand-in listening on " + server.getBaseUrl());
    }
}
