/*
 * Builds search request URLs and sends them through a connector. The base URL is picked by
 * EnvConfig.getEnvironment(), then ttid and utd_id plus any caller parameters are appended as a
 * query via ISUtils.getUrlParamsByMap. A raw extra query string is then tacked on after "&".
 * sendRequest blocks the calling thread in ConnectorUtil.requestResult, while asynRequest starts a
 * new thread and calls another connector's syncHttpRequest. Each call records its final URL in the
 * static lastUrl.
 */
package com.cyrarex.feimagesearch.connector;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.EnvConfig;
import com.cyrarex.imagesearch.connector.WSearchResultBase;

public class WSearchRequestHelper {

	protected static String TAG = "WSearchRequestHelper";

	/**
	 * wsearch 请求
	 */
	public void sendRequest(Context context,
							Map<String, Object> params,
							String otherParams,
							ConnectorUtil.HttpResponseListener listener) {

		// A null map is replaced so the common params always have somewhere to go.
		if(params == null) {
			params = new HashMap<String, Object>();
		}

        // Mutates the caller's map, and any ttid or utd_id the caller put in are overwritten by
        // the common values.
        params.putAll(buildCommonParams(context));
		String url = buildUrl(params);

        // The extra string is appended as given, without encoding; it is skipped when empty.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(otherParams)) {
            url = url.concat("&" + otherParams);
        }

        // Static, so the last request from any instance or thread wins.
        lastUrl = url;

		// Runs on the calling thread and blocks until the listener has been called.
		ConnectorUtil.getInstance().requestResult(context,url, listener);
		
	}
	
	/**
	 * wsearch 请求 with a ready query string (e.g. SearchDataUtil.getRequestParam); the request runs
	 * on its own thread and the listener is called there.
	 */
	public void asynRequest(final Context context, String params,
							final com.cyrarex.imagesearch.connector.ConnectorUtil.HttpResponseListener listener) {
		// Only ttid and utd_id go through the map encoder; all other parameters must already be
		// inside params.
		String url = buildUrl(buildCommonParams(context));
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
			url = url.concat("&" + params);
		}
		lastUrl = url;
		// Copied into a final local because the anonymous Runnable must capture it.
		final String requestUrl = url;
		// One new thread per request; the listener is invoked on that thread, not the caller's.
		new Thread(new Runnable() {
			@Override
			public void run() {
				com.cyrarex.imagesearch.connector.ConnectorUtil.getInstance().syncHttpRequest(context, requestUrl, listener);
			}
		}).start();
	}

	private static String lastUrl;
	
	/**
	 * Any Context works; it is used only to read the utd id.
	 */
	public static Map<String, Object> buildCommonParams(Context activity){
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("ttid",EnvConfig.getTtid());
		params.put("utd_id", EnvConfig.getUtdId(activity));
		
		return params;
	}
	
	/**
	 * 生成请求的完整URL
	 * @return String
	 */
	protected String buildUrl(Map<String, Object> wsearchParamMap) {
		
		// The default doubles as the URL for any environment value other than 0, 1 or 2.
		String base_wsearch_url = "http://api.search.example/search.json?vm=nw&search_wap_mall=false";
		
		//根据环境选择服务器
		if (EnvConfig.getEnvironment() == 0) {
			base_wsearch_url = "http://api.search.example/search.json?vm=nw&search_wap_mall=false";
		} else if (EnvConfig.getEnvironment() == 1) {
			// Environment 1 drops the search_wap_mall flag that the default URL carries.
			base_wsearch_url = "http://pre.search.example/search.json?vm=nw";
		} else if (EnvConfig.getEnvironment() == 2) {
			base_wsearch_url = "http://daily.search.example/search.json?vm=nw";
		}

		if (!TextUtils.isEmpty(base_wsearch_url)) {
			if (base_wsearch_url.indexOf("?") >= 0) {
				return new StringBuilder(base_wsearch_url).append("&").append(ISUtils.getUrlParamsByMap(wsearchParamMap)).toString();
			} else {
				return new StringBuilder(base_wsearch_url).append("?").append(ISUtils.getUrlParamsByMap(wsearchParamMap)).toString();
			}
			
		} else {
			return "http://api.search.example/search.json?vm=nw&search_wap_mall=false" + ISUtils.getUrlParamsByMap(wsearchParamMap);
		}
	}

	public static interface WSearchRequestDataArriveListener {
		public void onSuccess(WSearchResultBase result);

		public void onError(int errorCode, String errorMsg);
	}

}
