// Stand-in for a web-view SDK JS-bridge result holder, under the obfuscated name the callers use
// (not the real one): a(key, value) stores a pair; toString gives the pairs as JSON.
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class o {

    private final JSONObject data = new JSONObject();

    public void a(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            // a null key is not stored
        }
    }

    /** The value stored under the key, or null. */
    public String get(String key) {
        return data.optString(key, null);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
