/*
 * Presents one server project as a KNIME space whose root folder holds the project's files, asking
 * the server through FileApi on every call rather than caching. The stored id carries the
 * provider's prefix, and getProjectId strips it before any API call or web link is built. Opening
 * an item downloads the file and moves it into a fresh temporary folder under the name the server
 * sends. Every item shares one location, made from the API base path, the mount id and an
 * authenticator that adds nothing. All fields are final and set once by the constructor.
 */
package com.bratavan.runner.nodes.space;

import com.bratavan.runner.api.ApiClient;
import com.bratavan.runner.api.service.FileApi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.NoSuchElementException;

import org.knime.core.node.workflow.contextv2.LocationInfo;
import org.knime.gateway.api.webui.entity.SpaceEnt;
import org.knime.gateway.api.webui.entity.SpaceItemEnt;
import org.knime.gateway.api.webui.entity.WorkflowGroupContentEnt;
import org.knime.gateway.impl.webui.spaces.Space;

/**
 * One project of the server as a space. Its id is the project id with the provider's ASTERISK
 * prefix; the project's files are the items of its root.
 */
public final class BrataVanRunnerSpace implements Space {

    /**
     * Prints only when the logger's system property is set to true, as LoggerTest shows, so these
     * calls cost little in normal use.
     */
    private static final Logger LOGGER = Logger.create(BrataVanRunnerSpace.class);

    private final String mountId;
    /**
     * Includes the provider prefix; the API and the web links need the id without it, which
     * getProjectId gives.
     */
    private final String id;
    private final String name;
    private final String owner;
    private final String description;
    private final ApiClient apiClient;
    /**
     * Used as the repository address in getLocationInfo, so it must be a valid URI or URI.create
     * throws.
     */
    private final String basePath;
    /**
     * Root of the browser-facing links built by getItemUrl, separate from the API base path.
     */
    private final String webBaseUrl;

    /**
     * Package-private, so spaces are only built inside this package.
     */
    BrataVanRunnerSpace(
            final String mountId,
            final String id,
            final String name,
            final String owner,
            final String description,
            final ApiClient apiClient,
            final String basePath,
            final String webBaseUrl) {
        this.mountId = mountId;
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.description = description;
        this.apiClient = apiClient;
        this.basePath = basePath;
        this.webBaseUrl = webBaseUrl;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public SpaceEnt toEntity() {
        // Built from the stored fields on each call, with no server call.
        return new SpaceEnt(id, name, owner, description);
    }

    @Override
    public WorkflowGroupContentEnt listWorkflowGroup(final String workflowGroupItemId) {
        LOGGER.log("listWorkflowGroup(%s)", workflowGroupItemId);
        // The project has a single flat level, so only the root is a group; any other id, a file
        // id included, is refused.
        if (!ROOT_ITEM_ID.equals(workflowGroupItemId)) {
            throw new NoSuchElementException("No such workflow group: " + workflowGroupItemId);
        }
        // One server round trip per call, with items kept in the order the server returns them.
        List<SpaceItemEnt> items = new FileApi(apiClient).listFiles(getProjectId()).stream()
                .map(file -> new SpaceItemEnt(file.getId(), file.getName()))
                .toList();
        return new WorkflowGroupContentEnt(items);
    }

    /**
     * Downloads the file into a new local folder, under the name the server gives in the
     * Content-Disposition header.
     */
    @Override
    public Path toLocalAbsolutePath(final String itemId) {
        LOGGER.log("toLocalAbsolutePath(%s)", itemId);
        // The response gives the downloaded data as a file together with the HTTP headers.
        var response = new FileApi(apiClient).downloadFileWithHttpInfo(itemId);
        // Only the first value of the header is passed to the parser.
        var contentDisposition = response.getHeaders().get("Content-Disposition");
        String filename = ContentDispositionParser.extractFilename(
                contentDisposition == null ? null : contentDisposition.get(0));
        try {
            // A new folder per call keeps two downloads of the same name from meeting.
            Path target = Files.createTempDirectory("bratavan-runner-").resolve(filename);
            return Files.move(response.getData().toPath(), target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Wrapped because the interface method declares no checked exception.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public LocationInfo getLocationInfo(final String itemId) {
        // The item id is not used: every item of this space gets the same location.
        return new LocationInfo(URI.create(basePath), mountId, new NoOpAuthenticator());
    }

    @Override
    public String getItemUrl(final String itemId) {
        // For example, web base W, project 42 and item f1 give "W/projects/42/files/f1".
        return "%s/projects/%s/files/%s".formatted(webBaseUrl, getProjectId(), itemId);
    }

    private String getProjectId() {
        // With the one-character prefix the tests use, an id such as "*42" yields "42".
        return id.substring(BrataVanRunnerSpaceProvider.ASTERISK.length());
    }
}
