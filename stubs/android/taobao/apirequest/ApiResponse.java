// Stand-in for the network SDK's ApiResponse (not the real one): reads the gateway envelope
// {"api":..,"v":..,"ret":["CODE::message"],"data":{..}}. success is true when the first ret entry
// starts with SUCCESS; errCode/errInfo are that entry's two halves.
package android.taobao.apirequest;

import org.json.JSONArray;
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
            JSONArray ret = root.optJSONArray("ret");
            String first = ret != null && ret.length() > 0 ? ret.optString(0, "") : "";
            int sep = first.indexOf("::");
            errCode = sep >= 0 ? first.substring(0, sep) : first;
            errInfo = sep >= 0 ? first.substring(sep + 2) : first;
            success = errCode.startsWith("SUCCESS");
        } catch (JSONException e) {
            errCode = "PARSE_ERROR";
            errInfo = e.getMessage();
        }
        return this;
    }
}
