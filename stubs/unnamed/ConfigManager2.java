// Stand-in for the host's remote config client (not the real one): the config centre is one local
// JSON file of groups, {"<group>": {"<key>": <value>, ...}, ...}, whose path the system property
// "imagesearch.config" gives. It is read here only, and the file on each call, as the code loads
// the config on each resume. A group the file lacks, no setting, or a file that cannot be read as
// JSON answers null, as a config client with no config does.
package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigManager2 {

    /** System property holding the path of the config file. */
    public static final String PROPERTY = "imagesearch.config";

    private static ConfigManager2 sInstance;

    public static synchronized ConfigManager2 getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager2();
        }
        return sInstance;
    }

    /**
     * The key/value pairs of one config group, or null when there are none.
     */
    public JSONObject getConfig(String group) {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        try {
            byte[] file = Files.readAllBytes(Paths.get(path.trim()));
            return new JSONObject(new String(file, StandardCharsets.UTF_8)).optJSONObject(group);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The same group, as MagicMirrorLauncher reads it.
     */
    public JSONObject getConfigJson(String group) {
        return getConfig(group);
    }
}
