// Stand-in for the share SDK's JS share-menu bridge (not the real one). Each call's share content
// (the page's JSON params) is recorded; with an Activity at hand it is handed on as an
// ACTION_SEND chooser with the content's title, text and url.
package com.ut.share.business;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StartShareMenuJsBrige extends WVApiPlugin {

    private static final List<String> SHARED = new ArrayList<String>();

    private Activity activity;

    public StartShareMenuJsBrige() {
    }

    public StartShareMenuJsBrige(Activity activity) {
        this.activity = activity;
        this.mContext = activity;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        synchronized (SHARED) {
            SHARED.add(action + ":" + params);
        }
        Activity host = activity != null ? activity : (mContext instanceof Activity ? (Activity) mContext : null);
        if (host == null || params == null) {
            return true;
        }
        try {
            JSONObject content = new JSONObject(params);
            StringBuilder text = new StringBuilder();
            for (String key : new String[]{"text", "description", "url"}) {
                String value = content.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(value);
                }
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, content.optString("title"));
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
            host.startActivity(Intent.createChooser(send, content.optString("title")));
        } catch (JSONException e) {
            return true;
        } catch (ActivityNotFoundException e) {
            return true;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        activity = null;
        super.onDestroy();
    }

    /** The recorded calls "action:params", oldest first. */
    public static List<String> recordedShares() {
        synchronized (SHARED) {
            return new ArrayList<String>(SHARED);
        }
    }
}
