/*
 * Builds and sends server API requests. The app key and base URL come from the global SDK config,
 * with fixed fallbacks when they are empty. Request objects are created with an API name and
 * version, and the upload-token request is handed to the ConnectorUtil singleton together with the
 * listener and the response class. A request's generated URL can also be turned into a POST body
 * by keeping only the query part, encoded as UTF-8.
 */
package com.cyrarex.imagesearch.utils;

import android.content.Context;
import android.taobao.apirequest.TaoApiRequest;
import android.taobao.common.SDKConfig;
import android.taobao.util.Base64;
import android.text.TextUtils;

import com.cyrarex.imagesearch.connector.ConnectorUtil;
import com.cyrarex.imagesearch.connector.MTOPRequestBase;
import com.cyrarex.imagesearch.model.FileUploadTokenRequest;
import com.cyrarex.imagesearch.model.FileUploadTokenResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.UnsupportedEncodingException;

public class ApiProcesser {

	private static final String TAG = "ApiProcesser";
	
	public ApiProcesser() {
		super();
	}

	public static final String API_FILE_UPLOAD = "com.taobao.mtop.uploadFile";

	public static final String API_GET_FILE_UPLOAD_TOKEN = "com.taobao.mtop.getUploadFileToken";

	/**
	 * Returns the configured global app key, or a fixed placeholder when the config value is null
	 * or empty.
	 */
	public static String getKey() {
		String key = SDKConfig.getInstance().getGlobalAppkey();
		return TextUtils.isEmpty(key) ? "YOUR_APP_KEY" : key;
	}

	/**
	 * Uses the same fallback rule for the base URL; ISUtils.getAppKey searches this string for
	 * "waptest" to pick a key type.
	 */
	public static String getBaseUrl() {
		String key = SDKConfig.getInstance().getGlobalBaseUrl();
		return TextUtils.isEmpty(key) ? "http://api.m.taobao.com/rest/api3.do?"
				: key;
	}

	/**
	 * Sets only the API name and version; callers add any parameters.
	 */
	public static MTOPRequestBase getCommonApiRequest(String apiName,
			String version) {
		MTOPRequestBase request = new MTOPRequestBase();
		request.setApiName(apiName);
		request.setVersion(version);
		return request;
	}

	/**
	 * The filename goes into the request constructor. The reply is delivered to
	 * remoteBaseListener, mapped to FileUploadTokenResponse.
	 */
	public void getUpLoadFileToken(Context context, String filename,
			IRemoteBaseListener remoteBaseListener) {
		FileUploadTokenRequest request = new FileUploadTokenRequest(filename);
		request.setApiName(ApiProcesser.API_GET_FILE_UPLOAD_TOKEN);
		request.setVersion("2.0");
		ConnectorUtil.getInstance()
				.syncMtopRequest(context, request, remoteBaseListener,
						FileUploadTokenResponse.class);
	}

	/**
	 * Null or empty input gives "" without encoding; otherwise the platform-default-charset bytes
	 * are Base64 encoded.
	 */
	public static String getBase64Encrypt(String sourceStr) {
		if (TextUtils.isEmpty(sourceStr)) {
			return "";
		}
		return new String(Base64.encodeBase64(sourceStr.getBytes()));
	}

	public static byte[] generatePostByte(String baseUrl, TaoApiRequest request) {		
		String completeUrl = request.generalRequestUrl(baseUrl);
		// For "a?x=1&y=2" this keeps "x=1&y=2"; with no "?", indexOf gives -1, so +1 is 0 and the
		// whole URL is kept.
		String paramStr = completeUrl.substring(completeUrl.indexOf("?")+1);
		byte[] byteData = null;
		try {
			byteData = paramStr.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return byteData;
	}

}
