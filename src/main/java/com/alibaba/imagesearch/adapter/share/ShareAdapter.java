/*
 * Turns a share request into a JSON argument string and hands it to a ShareMenuJsBrige as the
 * "showSharedMenu" action. Both share overloads end in the four-argument form, which copies the
 * channel and the content fields into one JSONObject. isEnabled reports a fixed value, and
 * WaterListener is declared here for result callbacks.
 */
package com.alibaba.imagesearch.adapter.share;

import android.app.Activity;
import android.content.ComponentName;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.cyrarex.imagesearch.adapter.Share.ShareContentVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class ShareAdapter {

    /**
     * Hands the content to the host's share menu; channel is the menu's title.
     */
    public static void share(Activity activity, String channel, ShareContentVO content) {
        // Passing null targets means the "targets" key is left out of the JSON entirely.
        share(activity, channel, null, content);
    }

    /**
     * As share(activity, channel, content), offering only the given targets (package -> its
     * activities) when there are any.
     */
    public static void share(Activity activity, String channel, Map<String, List<ComponentName>> targets,
            ShareContentVO content) {
        JSONObject params = new JSONObject();
        try {
            params.put("channel", channel);
            params.put("businessId", content.businessId);
            params.put("title", content.title);
            params.put("description", content.description);
            params.put("url", content.url);
            params.put("image", content.imageUrl);
            if (targets != null && !targets.isEmpty()) {
                // Only the map's keys (the package names) go into the array; the ComponentName
                // lists are not written to the params.
                params.put("targets", new JSONArray(targets.keySet()));
            }
        } catch (JSONException e) {
            // A JSON failure ends the call silently: no menu is shown and the caller is not told.
            return;
        }
        // A fresh WVCallBackContext is created per call, so nothing from the bridge flows back to
        // this method's caller.
        new ShareMenuJsBrige(activity).execute("showSharedMenu", params.toString(), new WVCallBackContext());
    }

    /**
     * 是否启用。
     */
    public static boolean isEnabled() {
        // Constant false; no condition is evaluated.
        return false;
    }

    /**
     * 分享结果监听器
     */
    public interface WaterListener
    {
        /**
         * 处理结果
         */
        void onSuccess(String filePath);

        /**
         * 处理失败的原因。
         */
        void onError(String errorCode, String errorMessage);
    }
}
