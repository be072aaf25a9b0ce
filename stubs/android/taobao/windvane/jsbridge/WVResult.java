// Stand-in for the web-view SDK's WVResult (not the real one): the data a plugin answers a page
// with, as JSON {"result":"success"|"failure", <data>...}.
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {

    public static final String SUCCESS = "success";
    public static final String FAIL = "failure";

    private final JSONObject data = new JSONObject();
    private String ret = SUCCESS;

    public void addData(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            // a null key is not stored
        }
    }

    public void setResult(String ret) {
        this.ret = ret;
    }

    public String getResult() {
        return ret;
    }

    /** The value stored under the key, or null. */
    public String getData(String key) {
        return data.optString(key, null);
    }

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject(data.toString());
            json.put("result", ret);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
