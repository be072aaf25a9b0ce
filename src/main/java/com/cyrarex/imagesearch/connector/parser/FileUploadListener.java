/*
 * Listener for remote-business outcomes that can be registered through
 * ConnectorUtil.syncMtopRequest. It receives the three outcomes: success with the parsed output
 * object, a business error, and a system error, each with the MtopResponse. A static helper
 * returns a new parameter map sized for six entries.
 */
package com.cyrarex.imagesearch.connector.parser;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class FileUploadListener implements IRemoteBaseListener {

	private static final String TAG = "FileUploadListener";
	
	public FileUploadListener() {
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

	@Override
	public void onError(int errorCode, MtopResponse response, Object obj) {
	}
	
	@Override
	public void onSystemError(int errorCode, MtopResponse response, Object obj) {
	}
	

}
