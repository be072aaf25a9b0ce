/*
 * Assembles the final search URL from the caller's parameters plus common ttid and utd_id entries,
 * choosing a base host by EnvConfig environment. It then passes the URL to the shared
 * WSearchClient with the listener. The last built URL is kept in a static field shared by all
 * instances.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import com.cyrarex.imagesearch.utils.ISUtils;

public class WSearchRequestHelper {
    private static String lastUrl;
    protected static String TAG = "WSearchRequestHelper";

    public void send(Context context, Map<String, Object> requestParam, String wsearchArgs, WSearchClient.ResultCallback listener) {
        if (requestParam == null) {
            requestParam = new HashMap<String, Object>();
        }
        // Common params are added last, so a ttid or utd_id from the caller is overwritten. The
        // caller's map is changed in place, and a null map means only the common params are sent.
        requestParam.putAll(buildCommonParams(context));
        //合成需要请求的最后url
        String url = buildUrl(requestParam);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(wsearchArgs)) {
            // wsearchArgs is appended as given, with no encoding, after an ampersand.
            url = url.concat("&" + wsearchArgs);
        }
        lastUrl = url;
        String.format("wsearch.asynRequest(),wsearch-url:%s", url);
        WSearchClient.getInstance().requestResult(context, url, listener);
    }

    public static Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("ttid", EnvConfig.getTtid());
        requestParam.put("utd_id", EnvConfig.getUtdId(context));
        return requestParam;
    }

    /**
     * 合成最后的url
     */
    protected String buildUrl(Map<String, Object> requestParam) {
        String base_wsearch_url = "https://api.imgsearch.example/search.json?vm=nw&search_wap_mall=false";  //正式环境：
        // Environment 0, and any value other than 1 or 2, keeps the default base; 1 and 2 select
        // other hosts.
        if (EnvConfig.getEnvironment() == 0) {    //online环境
            base_wsearch_url = "https://api.imgsearch.example/search.json?vm=nw&search_wap_mall=false";
        } else if (EnvConfig.getEnvironment() == 1) {  //预发环境
            base_wsearch_url = "https://pre.imgsearch.example/search.json?vm=nw";
        } else if (EnvConfig.getEnvironment() == 2) {   //daily环境
            base_wsearch_url = "https://daily.imgsearch.example/search.json?vm=nw";
        }
        String strUrl = "";
        if (!TextUtils.isEmpty(base_wsearch_url)) {
            // Each base already has a query string, so the parameters are joined with an
            // ampersand.
            if (base_wsearch_url.indexOf("?") >= 0) {
                strUrl = new StringBuilder(base_wsearch_url).append("&").append(ISUtils.getUrlParamsByMap(requestParam)).toString();
            } else {
                strUrl = new StringBuilder(base_wsearch_url).append("?").append(ISUtils.getUrlParamsByMap(requestParam)).toString();
            }
        } else {
            strUrl = "https://api.imgsearch.example/search.json?vm=nw&search_wap_mall=false" + ISUtils.getUrlParamsByMap(requestParam);
        }
        return strUrl;
    }
}
