/*
 * Starts an HttpConnectTask for a URL and hands it the listener; getResult itself never waits for
 * a response.
 */
package com.cyrarex.feimagesearch.connector;

/**
 * HttpConnectHelper
 * http 链接辅助类
 */
@Deprecated
public class HttpConnectHelper {

    public static String getResult(String url, HttpConnectHelerListener listener){
        try {
            HttpConnectTask task = new HttpConnectTask(listener);
            task.execute(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always empty; any response has to come through the task, which holds the listener.
        return "";
    }

    public interface HttpConnectHelerListener {
        void onSuccess(String result);
        void onError(int errCode,String errMsg);
    }
}
