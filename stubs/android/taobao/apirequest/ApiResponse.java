// Stand-in for the network SDK's ApiResponse (not the real one): reads the gateway envelope
// {"api":..,"v":..,"code":..,"message":..,"data":{..}}. success is true when the code is OK;
// errCode/errInfo are the code and the message.
package android.taobao.apirequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

    public boolean success;
    public String errCode;
    public String errInfo;
    public String api;
    public String v;
    public JSONObject data;

    public ApiResponse parseResult(String json) {
        success = false;
        try {
            JSONObject root = new JSONObject(json);
            api = root.optString("api", null);
            v = root.optString("v", null);
            data = root.optJSONObject("data");
            errCode = root.optString("code", "");
            errInfo = root.optString("message", "");
            success = "OK".equals(errCode);
        } catch (JSONException e) {
            errCode = "PARSE_ERROR";
            errInfo = e.getMessage();
        }
        return this;
    }
}
