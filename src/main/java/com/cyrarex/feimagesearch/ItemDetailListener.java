/*
 * Handles the asynchronous item-detail answer for the result screen. It decodes the body as UTF-8,
 * parses it as an API response and sends the screen's handler message 20480 with the JSON on
 * success, or 20481 with an error text otherwise. Its flow matches ItemDetailLegacyListener apart
 * from these codes.
 */
package com.cyrarex.feimagesearch;

import android.taobao.apirequest.ApiResponse;
import android.taobao.apirequest.ApiResult;
import android.taobao.apirequest.AsyncDataListener;

import unnamed.ImageSearchLog;

import java.io.UnsupportedEncodingException;

class ItemDetailListener implements AsyncDataListener {
	final FEISResultActivity activity;
	
	ItemDetailListener(FEISResultActivity object){
		activity=object;
	}
	
	@Override
	public void onProgress(String apiName, int total, int progress) {
		
	}
	@Override
	public void onDataArrive(ApiResult apiResult) {
		// The screen clears messageHandler in onDestroy; an answer that arrives later is dropped.
		if(activity.messageHandler == null){
			return;
		}
		if(apiResult.isSuccess()){
			String jsonString=null;
			try {
				byte[] bytes=apiResult.getBytedata();
				jsonString=new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				ImageSearchLog.logDebug("FEISResultActivity", "err: "+e.toString());
				// If decoding fails, the method returns without sending any message, so the screen
				// gets neither code.
				return;
			}
			ApiResponse apiResponse=new ApiResponse().parseResult(jsonString);
			ImageSearchLog.logDebug("FEISResultActivity", "get item detail: "+jsonString);
			// A request can succeed at the transport level and still fail in the API response;
			// that case forwards the server's errInfo instead of the fixed network message.
			if(apiResponse.success){
				activity.messageHandler.obtainMessage(20480,jsonString).sendToTarget();
			}else{
				activity.messageHandler.obtainMessage(20481,apiResponse.errInfo).sendToTarget();
			}
		}else{
			activity.messageHandler.obtainMessage(20481,"网络好像不太给力哦亲...").sendToTarget();
		}
	}
	
}
