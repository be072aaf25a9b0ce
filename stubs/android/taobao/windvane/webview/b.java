// Stand-in for the web-view SDK's page-properties holder, under the obfuscated name the callers
// use (not the real one): a(String) stores a JSON text, a() gives it back as a JSONObject (null
// while nothing valid is stored).
package android.taobao.windvane.webview;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

    private static final b INSTANCE = new b();

    private String stored;

    public static b getInstance() {
        return INSTANCE;
    }

    public synchronized JSONObject a() {
        if (stored == null) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    public synchronized void a(String json) {
        stored = json;
    }
}
