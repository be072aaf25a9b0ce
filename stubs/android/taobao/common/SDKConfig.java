// Stand-in for the network SDK's global configuration SDKConfig (not the real one). Nothing in
// this build sets a global app key or base URL, so both stay null and the callers use their own
// defaults.
package android.taobao.common;

public class SDKConfig {

    private static final SDKConfig INSTANCE = new SDKConfig();

    private String globalAppkey;
    private String globalBaseUrl;

    public static SDKConfig getInstance() {
        return INSTANCE;
    }

    public String getGlobalAppkey() {
        return globalAppkey;
    }

    public String getGlobalBaseUrl() {
        return globalBaseUrl;
    }
}
