// Stand-in for the network SDK's TaoApiRequest (not the real one): collects the system params
// and the data params and builds the request URL
// <base>api=..&v=..&..&t=<seconds>&data=<json of the data params> (values URL-encoded).
package android.taobao.apirequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class TaoApiRequest {

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, String> dataParams = new LinkedHashMap<String, String>();

    public void addParams(String key, String value) {
        params.put(key, value);
    }

    public void addDataParam(String key, String value) {
        dataParams.put(key, value);
    }

    public String generalRequestUrl(String baseUrl) {
        StringBuilder sb = new StringBuilder(baseUrl == null ? "" : baseUrl);
        if (sb.length() > 0 && sb.indexOf("?") < 0) {
            sb.append('?');
        } else if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
            sb.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        if (!first) {
            sb.append('&');
        }
        sb.append("t=").append(System.currentTimeMillis() / 1000);
        JSONObject data = new JSONObject();
        try {
            for (Map.Entry<String, String> e : dataParams.entrySet()) {
                data.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            // keys are never null here
        }
        sb.append("&data=").append(encode(data.toString()));
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
