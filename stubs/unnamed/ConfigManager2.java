package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the host's remote config client (not the real one). No config centre is reachable here, so every group reads as
 * empty and the callers keep their built-in defaults.
 */
public class ConfigManager2 {

    private static ConfigManager2 sInstance;

    public static synchronized ConfigManager2 getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager2();
        }
        return sInstance;
    }

    /**
     * The key/value pairs of one config group; never null.
     */
    public JSONObject getConfig(String group) {
        return new JSONObject();
    }

    /**
     * The same group, as MagicMirrorLauncher reads it.
     */
    public JSONObject getConfigJson(String group) {
        return getConfig(group);
    }
}
