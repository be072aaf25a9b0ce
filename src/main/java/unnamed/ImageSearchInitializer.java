package unnamed;

/**
 * One-time set-up of the image search environment: loads the remote config.
 */
public class ImageSearchInitializer {

    private static boolean sInitialized = false;

    public static synchronized void init() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        ImageSearchConfig.loadConfig();
    }
}
