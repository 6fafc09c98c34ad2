/* Stand-in for KNIME Analytics Platform, which no registry here serves: only what the plug-in calls. */
package org.knime.core.workbench.preferences;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointSettings;

import com.google.gson.Gson;

/**
 * The mount settings store: a plain JSON file whose path the system property
 * {@value #STORE_PROPERTY} sets (default: .knime-mountpoints.json in the user's home).
 */
public final class MountPointsPreferencesUtil {

    public static final String STORE_PROPERTY = "knime.mountpoints.file";

    private static final Gson GSON = new Gson();

    private MountPointsPreferencesUtil() {
    }

    /** The stored mount points, in stored order; none when nothing is stored yet. */
    public static List<WorkbenchMountPointSettings> loadSortedMountSettingsFromPreferenceNode() {
        var store = store();
        if (!Files.exists(store)) {
            return List.of();
        }
        try {
            return List.of(GSON.fromJson(Files.readString(store, StandardCharsets.UTF_8),
                WorkbenchMountPointSettings[].class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Replaces the stored mount points with the given ones, in that order. */
    public static void saveMountSettings(final List<WorkbenchMountPointSettings> settings) {
        try {
            Files.writeString(store(), GSON.toJson(settings), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path store() {
        return Path.of(System.getProperty(STORE_PROPERTY,
            Path.of(System.getProperty("user.home"), ".knime-mountpoints.json").toString()));
    }
}
