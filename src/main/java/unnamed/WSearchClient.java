/*
 * Sends a request for a URL through the network library and waits on the returned Future. The
 * outcome goes to a callback on the calling thread. requestRaw passes the bytes back as they are,
 * while requestResult decodes them as UTF-8 into a RequestResult. Both do nothing for an empty URL
 * or a null listener, treat a status of zero or below as failure, and report exceptions as -99.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Future;

import anetwork.channel.Network;
import anetwork.channel.Request;
import anetwork.channel.Response;
import anetwork.channel.entity.RequestImpl;
import anetwork.channel.http.HttpNetwork;

public class WSearchClient {
    private static WSearchClient instance;

    private WSearchClient() {
    }

    /**
     * The client holds no state, so each instance behaves the same.
     */
    public static WSearchClient getInstance() {
        if (instance == null) {
            instance = new WSearchClient();
        }
        return instance;
    }

    /**
     * 访问一个图搜API的Url，返回原始的Response数据
     * 对于JSON类型的结果，应该使用requestResult方法
     */
    public void requestRaw(Context context, final String url, RawCallback listener) {
        if (!TextUtils.isEmpty(url) && listener != null) {
            try {
                String urlLog = "request url：" + url;

                Network network = new HttpNetwork(context);
                Request request = new RequestImpl(url);
                // future.get() follows asyncSend at once, so the caller waits for the whole
                // request.
                Future<Response> future = network.asyncSend(request, null, null, null);
                Response response = future.get();

                int status = response.getStatusCode();
                String statusLog = "status code：" + status;
                // Any positive status counts as a response: a 404 that carries a body still
                // reaches onRawData.
                if (status > 0) {
                    byte[] data = response.getBytedata();
                    if (data != null) {
                        try {
                            listener.onRawData(response.getBytedata());
                        } catch (Exception e) {
                            // An exception thrown by the listener's onRawData is reported back to
                            // the same listener as -98.
                            listener.onError(-98, e.getMessage());
                        }
                    } else {
                        listener.onError(status, response.getDesc());
                    }
                    String resultLog = "success：" + url;
                } else {
                    listener.onError(status, response.getDesc());
                    String resultLog = "failure：" + url;
                }

            } catch (Exception e) {
                // -99 covers exceptions from building, sending or waiting for the request.
                listener.onError(-99, e.getMessage());
            }
        }
    }

    /**
     * 访问一个图搜API接口，返回图搜定义的标准格式的Response数据
     */
    public void requestResult(Context context, final String url, final ResultCallback listener) {

        if (!TextUtils.isEmpty(url) && listener != null) {
            try {

                String urlLog = "request url：" + url;

                Network network = new HttpNetwork(context);
                Request request = new RequestImpl(url);
                Future<Response> future = network.asyncSend(request, null, null, null);
                Response response = future.get();

                int status = response.getStatusCode();
                String statusLog = "status code：" + status;
                if (status > 0) {
                    RequestResult result = new RequestResult();
                    result.success = false;
                    byte[] data = response.getBytedata();
                    if (data != null) {
                        try {
                            // success is set before decoding. An exception from onResult is not
                            // caught here but by the outer catch as -99, so a listener can see
                            // onResult and then onError.
                            result.success = true;
                            result.body = new String(response.getBytedata(), "UTF-8");
                            listener.onResult(result);
                        } catch (UnsupportedEncodingException e) {
                            result.success = false;
                            listener.onError(-98, e.getMessage());
                        }
                    } else {
                        result.success = false;
                        listener.onError(status, response.getDesc());
                    }
                    String resultLog = "success：" + url;
                } else {
                    listener.onError(status, response.getDesc());
                    String resultLog = "failure：" + url;
                }

            } catch (Exception e) {
                listener.onError(-99, e.getMessage());
            }
        }
    }

    /**
     * onResult only ever receives results with success true. Failures go to onError with the
     * status code, -98 or -99.
     */
    public interface ResultCallback {
        void onResult(RequestResult result);

        void onError(int errorCode, String errorMessage);
    }

    public interface RawCallback {
        void onRawData(byte[] rawData);

        void onError(int errorCode, String errorMessage);
    }

}
