/*
 * Listener for remote-business outcomes that can be registered through
 * ConnectorUtil.syncMtopRequest. It receives success, business-error and system-error callbacks,
 * each with the MtopResponse. It also exposes the API name constant and a static helper that
 * returns a new parameter map sized for six entries.
 */
package com.cyrarex.imagesearch.connector.parser;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class FileUploadTokenListener implements IRemoteBaseListener {

	private static final String TAG = "FileUploadTokenListener";
	
	public static final String API_GET_FILE_UPLOAD_TOKEN = "com.taobao.mtop.getUploadFileToken";
	
	public FileUploadTokenListener() {
		super();
	}
	
	public static Map<String,Object> getRequestParam(String _uniqueKey, String _accessToken, String _tryNum, String _validTime) {
		Map<String,Object> param = new HashMap<String,Object>(6);

		return param;
	}

	@Override
	public void onSuccess(int resultCode, MtopResponse response, BaseOutDo obj,
			Object pageOut) {
	}

	public void onError(int errorCode, MtopResponse response, Object obj) {
	}

	@Override
	public void onSystemError(int errorCode, MtopResponse response, Object obj) {
	}

}
