/*
 * Performs blocking HTTP requests through the anetwork HttpNetwork client and reports each outcome
 * to a listener. Both methods call asyncSend and then wait on the Future, so the caller's thread
 * blocks until the response arrives and must not be the UI thread. requestResult decodes the body
 * as UTF-8 text into a WSearchResultBase, while requestBytes passes the raw bytes. Failures use
 * the status code when it is non-positive, -98 when the body step fails, and -99 for any other
 * exception.
 */
package com.cyrarex.feimagesearch.connector;

import android.content.Context;
import android.text.TextUtils;

import anetwork.channel.Network;
import anetwork.channel.Request;
import anetwork.channel.Response;
import anetwork.channel.entity.RequestImpl;
import anetwork.channel.http.HttpNetwork;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Future;

import com.cyrarex.imagesearch.connector.WSearchResultBase;

public class ConnectorUtil {
    /**
     * Created lazily without a lock, so two threads racing on the first call can each build an
     * instance.
     */
    private static ConnectorUtil instance;

    private ConnectorUtil() {

    }

    public static ConnectorUtil getInstance() {
        if (instance == null) {
            instance = new ConnectorUtil();
        }
        return instance;
    }

    public interface HttpResponseListener {
        void onSuccess(WSearchResultBase result);
        void onError(int errorCode, String errorMessage);
    }

    public interface HttpByteResponseListener {
        void onSuccess(byte[] bytes);
        void onError(int errorCode, String errorMessage);
    }

    public void requestResult(Context context,String url, final HttpResponseListener listener) {
        // An empty url or a null listener makes the call a silent no-op: no callback fires.
        if (!TextUtils.isEmpty(url) && listener != null) {

            try {
                Network network = new HttpNetwork(context);
                Request request = new RequestImpl(url);
                Future<Response> responseFuture = network.asyncSend(request, null, null, null);

                // Blocks until the response is ready; interruption or execution errors land in the
                // outer catch as -99.
                Response response = responseFuture.get();

                int statusCode = response.getStatusCode();


                // Only a non-positive status counts as a transport failure. Any positive status
                // with a body, for example 404 with an error page, is reported through onSuccess.
                if (statusCode <= 0) {
                    listener.onError(statusCode, response.getDesc());
                } else {
                    WSearchResultBase httpResult = new WSearchResultBase();
                    httpResult.success = false;

                    byte[] resultContent = response.getBytedata();
                    if (resultContent != null) {
                        try {
                            //成功回调
                            httpResult.success = true;
                            // Reads the body again from the response rather than reusing
                            // resultContent.
                            httpResult.data = new String(response.getBytedata(), "UTF-8");
                            // Only UnsupportedEncodingException is caught just below. A runtime
                            // exception thrown by onSuccess reaches the outer catch, so the
                            // listener then also gets onError(-99).
                            listener.onSuccess(httpResult);

                        } catch (UnsupportedEncodingException e) {
                            httpResult.success = false;
                            // -98 marks a failure while decoding the body.
                            listener.onError(-98, e.getMessage());
                        }

                    } else {
                        httpResult.success = false;
                        // A positive status without a body is an error carrying that status and
                        // its description.
                        listener.onError(statusCode, response.getDesc());
                    }
                }

            } catch (Exception e) {
                // -99 covers everything else, including exceptions from building the network or
                // request.
                listener.onError(-99, e.getMessage());
            }
        }
    }

    /**
     * synchronous get byte[]
     */
    public void requestBytes(Context context,String url, final HttpByteResponseListener listener) {
        // Same guard as requestResult: nothing happens, and no callback fires, when url is empty
        // or listener is null.
        if (!TextUtils.isEmpty(url) && listener != null) {


            try {
                final Network network = new HttpNetwork(context);
                Request request = new RequestImpl(url);
                Future<Response> responseFuture = network.asyncSend(request, null, null, null);

                Response response = responseFuture.get();

                int statusCode = response.getStatusCode();

                if (statusCode <= 0) {
                    listener.onError(statusCode, response.getDesc());
                } else {

                    byte[] resultContent = response.getBytedata();
                    if (resultContent != null) {
                        try {
                            // Here the catch wraps the callback itself, so an exception thrown
                            // inside onSuccess is reported as onError(-98).
                            listener.onSuccess(response.getBytedata());
                        } catch (Exception e) {
                            listener.onError(-98, e.getMessage());
                        }
                    } else {
                        listener.onError(statusCode, response.getDesc());
                    }
                }

            } catch (Exception e) {
                // Failures before a response exists, such as an interrupted wait, become -99.
                listener.onError(-99, e.getMessage());
            }

        }
    }

}
