/*
 * Sends the app's network requests in two ways: MTOP requests go through RemoteBusiness as POST
 * with a registered listener, and plain URL requests go through HttpNetwork. The URL requests
 * block the calling thread on the returned Future. They then report either the raw body bytes or
 * the body decoded as UTF-8 in a WSearchResultBase. Errors carry the response status and
 * description; -98 marks a failure while handling the body, and -99 marks any other exception.
 * Callers reach the methods through a single lazily created instance that holds no request state.
 */
package com.cyrarex.imagesearch.connector;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import anetwork.channel.Network;
import anetwork.channel.NetworkCallBack;
import anetwork.channel.NetworkEvent;
import anetwork.channel.Response;
import anetwork.channel.entity.RequestImpl;
import anetwork.channel.http.HttpNetwork;

import com.taobao.tao.TaoApplication;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import mtopsdk.mtop.domain.MethodEnum;

public class ConnectorUtil {
	
	
	private static final String LOG_TAG = "ConnectorUtil";
	
	/**
	 * Receives the decoded text result; onError gets either the response status code or one of the
	 * -98/-99 codes set in this class.
	 */
	public interface HttpResponseListener{
		public void onSuccess(WSearchResultBase data);
		public void onError(int statusCode, String reason);
	}
	
	/**
	 * Receives the undecoded response body; error codes follow the same scheme as
	 * HttpResponseListener.
	 */
	public interface HttpByteResponseListener{
		public void onSuccess(byte[] data);
		public void onError(int statusCode, String reason);
	}
	
	private static ConnectorUtil instance = null;
	
	private ConnectorUtil() {
	}
	
	/**
	 * Created on the first call and reused afterwards; since the class keeps no per-request
	 * fields, the instance only serves as a shared access point.
	 */
	public static ConnectorUtil getInstance(){
		if(instance == null){
			instance = new ConnectorUtil();
		}
		return instance;
	}
	


	
	/**
	 * Sends the request as POST and parses the result into the given output class.
	 */
	public void syncMtopRequest(Context context, MTOPRequestBase req, IRemoteBaseListener listener, Class<?> outputClass) {
		RemoteBusiness mtopBusiness = RemoteBusiness.build(context, req, TaoApplication.getTTID());
		mtopBusiness.reqMethod(MethodEnum.POST);
		// The listener is attached before startRequest so that the response parsed into
		// outputClass reaches it.
		mtopBusiness.registeListener(listener).startRequest(outputClass);
	}
	
	/**
	 * Sends the request as POST.
	 */
	public void syncMtopRequest(Context context, MTOPRequestBase req, IRemoteBaseListener listener) {
		RemoteBusiness mtopBusiness = RemoteBusiness.build(context, req, TaoApplication.getTTID());
		mtopBusiness.reqMethod(MethodEnum.POST);
		mtopBusiness.registeListener(listener).startRequest();
	}
	/**
	 * Does nothing, and calls no listener method, when the url is null or empty or the listener is
	 * null.
	 */
	public void syncHttpRequest(Context context, String url, final HttpByteResponseListener listener){
		if(!TextUtils.isEmpty(url) && listener != null){
        	try{
	        	Network httpNetwork = new HttpNetwork(context);
	    		anetwork.channel.Request request = new RequestImpl(url);
	    		// No callbacks are passed, so the result is read only from the Future, and get()
	    		// holds the caller's thread until the response arrives.
	    		Future<Response> future = httpNetwork.asyncSend(request, null, null, null);
		    	Response response = future.get();	// use future.get(5, TimeUnit.SECONDS) to set timeout;
		    	int statusCode = response.getStatusCode();
		    	 // Only a positive status counts as a received response, so a 404 that carries a
		    	 // body still goes to onSuccess.
		    	 if(statusCode > 0) {
		    		 
		    		if(response.getBytedata() != null){
		    			try {
		    				listener.onSuccess(response.getBytedata());
		    			}catch (Exception e) {
		    				listener.onError(-98, e.getMessage());
						} 
		    		}else{
		    			listener.onError(statusCode, response.getDesc());
		    		}
		    	 }else {
		    		listener.onError(statusCode, response.getDesc());
		    	 }
		    	 
	        }catch(Exception e){
	        	// Covers failures in building, sending or waiting for the request, and also an
	        	// exception thrown from onError inside the try, which then calls onError again
	        	// with -99.
	        	listener.onError(-99, e.getMessage());
	        }
         }
	}
	
	public void syncHttpRequest(Context context, String url, final HttpResponseListener listener){
		if(!TextUtils.isEmpty(url) && listener != null){
        	try{
	        	Network httpNetwork = new HttpNetwork(context);
	    		anetwork.channel.Request request = new RequestImpl(url);
	    		Future<Response> future = httpNetwork.asyncSend(request, null, null, null);
		    	Response response = future.get();	// use future.get(5, TimeUnit.SECONDS) to set timeout;
		    	int statusCode = response.getStatusCode();
		    	 if(statusCode > 0) {
		    		 
		    		// The success flag starts false and becomes true only on the decoding path,
		    		// right before the result is handed to onSuccess.
		    		WSearchResultBase data = new WSearchResultBase();
		    		data.success = false;
		    		if(response.getBytedata() != null){
		    			try {
		    				data.success = true;
		    				data.data = new String(response.getBytedata(), "UTF-8");
		    				listener.onSuccess(data);
		    			} catch (UnsupportedEncodingException e) {
		    				data.success = false;
		    				listener.onError(-98, e.getMessage());
						} 
		    		}else{
		    			data.success = false;
		    			listener.onError(statusCode, response.getDesc());
		    		}
		    	 }else {
		    		listener.onError(statusCode, response.getDesc());
		    	 }
		    	 
	        }catch(Exception e){
	        	listener.onError(-99, e.getMessage());
	        }
         }
	}
	
	/**
	 * Logs progress events and response codes under its own tag, and its finish callback does
	 * nothing; as a non-static inner class, it needs a ConnectorUtil instance to construct.
	 */
	public class NetCallback implements
	NetworkCallBack.FinishListener,
	NetworkCallBack.ProgressListener,
	NetworkCallBack.ResponseCodeListener {
		private static final String TAG = "PushListener";
		
		@Override
		public void onFinished(NetworkEvent.FinishEvent finish, Object context) {
			
		}

		@Override
		public void onDataReceived(NetworkEvent.ProgressEvent progress, Object context) {
			Log.i(TAG, "[onDataReceived] event:" + progress);
		}

		@Override
		public boolean onResponseCode(int responseCode,
				Map<String, List<String>> responseHeaders, Object context) {
			Log.i(TAG, "[onResponseCode] code:" + responseCode
					+ " header" + responseHeaders);
			return false;
		}

	}
}
