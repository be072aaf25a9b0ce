/*
 * Receives page calls for the photo search screens and maps each action name to a handler acting
 * on the hosting activity, mContext. Most handlers check the host type first. Editor calls need
 * FEISImageEditorActivity and capture calls need FEISCaptureActivity, while navigation and
 * statistics work on any context. Params arrive as a JSON string, or as raw text for Search and
 * EditImage. Each handler reports through the callback, but several send no callback when their
 * host check fails.
 */
package com.cyrarex.feimagesearch.ui.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WindVaneInterface;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.FEISImageEditorActivity;
import unnamed.ImageSearchLog;
import com.taobao.android.nav.Nav;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class PSFuncBridge extends WVApiPlugin {

    public static final String API_NAME = "PSFuncBridge";
    private static final String TAG = "FEISDataBridge";
    /**
     * Search results page; doSearch appends the URL-encoded params as q.
     */
    private static final String SEARCH_LIST_URL = "http://s.m.taobao.com/search.htm";
    /**
     * Opened instead when Search arrives with no keywords.
     */
    private static final String SEARCH_DOOR_URL = "http://m.taobao.com/channel/act/mobile/homepage.html";

    public PSFuncBridge() {
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        // Actions in the first five branches return true; every action reaching the else branch,
        // handled or not, returns false.
        boolean isAction = true;

        if ("Back".equals(action)) {
            doBack(callbackContext, params);
        } else if ("EditImage".equals(action)) {
            editImage(callbackContext, params);
        } else if ("Search".equals(action)) {
            doSearch(callbackContext, params);
        } else if ("TryImage".equals(action)) {
            tryImage(callbackContext, params);
        } else if ("StartUse".equals(action)) {
            startUse(callbackContext, params);
        } else {
            if ("GetThumbnail".equals(action)) {
                getThumbnail(callbackContext, params);
            } else if ("GetBackground".equals(action)) {
                getBackground(callbackContext, params);
            } else if ("LoadFinished".equals(action)) {
                onLoadFinished(callbackContext, params);
            } else if ("UTCtrlClick".equals(action)) {
                onUTCtrlClicked(callbackContext, params);
            } else if ("ShowTip".equals(action)) {
                showTip(callbackContext, params);
            } else if ("isSupportMakeUp".equals(action)) {
                isSupportMakeUp(callbackContext, params);
            } else if ("CloseAR".equals(action)) {
                closeAR(callbackContext, params);
            }
            isAction = false;
        }
        return isAction;
    }

    @WindVaneInterface
    public final void isSupportMakeUp(WVCallBackContext callbackContext, String params) {
        // The answer depends only on the static flag in FEISCaptureActivity, and neither branch
        // carries data.
        if (FEISCaptureActivity.sSupportMakeup) {
            callbackContext.success();
        } else {
            callbackContext.error();
        }
    }

    @WindVaneInterface
    public final void onUTCtrlClicked(WVCallBackContext callbackContext, String params) {
        try {
            JSONObject data = new JSONObject(params);
            String page = data.optString("Page");
            String ctrl = data.optString("Ctrl");
            JSONObject args = data.optJSONObject("Args");
            // A missing Page or Ctrl falls back to a fixed default, so the tracking call always
            // has both.
            if (TextUtils.isEmpty(page)) {
                page = "PhotoSearchResult";
            }
            if (TextUtils.isEmpty(ctrl)) {
                ctrl = "unknown";
            }
            String params2 = parseUTArgs(args);
            // Item clicks inside the editor go to the activity's own tracker, with a comma before
            // the args. Every other click goes straight to TBS, with the args array only when some
            // were given.
            if ("ItemClick".equals(ctrl) && mContext instanceof FEISImageEditorActivity) {
                ((FEISImageEditorActivity) mContext).trackCtrlClick("," + params2, "ItemClick");
            } else {
                if (!TextUtils.isEmpty(params2)) {
                    TBS.Adv.ctrlClicked(page, CT.Button, ctrl, new String[]{params2});
                } else {
                    TBS.Adv.ctrlClicked(page, CT.Button, ctrl);
                }
            }
            // Only reached when tracking succeeded; on any exception the empty catch below answers
            // nothing.
            callbackContext.success();
        } catch (Exception e) {
        }
    }

    /**
     * Flattens Args into "key=value" pairs joined by commas: {"a":"1","b":"x"} builds ",a=1,b=x"
     * and returns "a=1,b=x". Null or empty Args give "".
     */
    private String parseUTArgs(JSONObject args) {
        if (args == null) {
            return "";
        } else {
            Iterator<String> keys = args.keys();
            StringBuilder sb = new StringBuilder();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = args.optString(key);
                sb.append(",").append(key).append("=").append(value);
            }
            String params = sb.toString();
            // Strips the separator added before the first pair.
            if (TextUtils.isEmpty(params) || params.length() <= 1) {
                return "";
            } else {
                params = params.substring(1);
            }
            return params;
        }
    }

    @WindVaneInterface
    public final void onLoadFinished(WVCallBackContext callbackContext, String params) {
        try {
            JSONObject data = new JSONObject(params);
            String cat = data.optString("cat");
            // Sends the category to the editor. Any other host, or unparsable params, is recorded
            // as a page load failure in AppMonitor, and neither path answers the callback.
            if (mContext instanceof FEISImageEditorActivity) {
                ((FEISImageEditorActivity) mContext).onResultLoaded(cat);
            } else {
                AppMonitor.Alarm.commitFail("PhotoSearchResult", "PhotoSearchResult", "30032", "LOAD_H5_ERROR");
            }
        } catch (Exception e) {
            AppMonitor.Alarm.commitFail("PhotoSearchResult", "PhotoSearchResult", "30032", "LOAD_H5_ERROR");
        }
    }

    @WindVaneInterface
    public final void getThumbnail(WVCallBackContext callbackContext, String params) {
        if (!(mContext instanceof FEISImageEditorActivity)) {
            callbackContext.error();
        } else {
            // The path is sent under the key "thumb"; outside the editor, or with an empty path,
            // the page gets an error.
            String thumbnailPath = ((FEISImageEditorActivity) mContext).getThumbnailPath();
            if (TextUtils.isEmpty(thumbnailPath)) {
                callbackContext.error();
            } else {
                WVResult pluginResult = new WVResult();
                pluginResult.addData("thumb", thumbnailPath);
                callbackContext.success(pluginResult);

            }
        }
    }

    @WindVaneInterface
    public final void getBackground(WVCallBackContext callbackContext, String params) {
        if (!(mContext instanceof FEISImageEditorActivity)) {
            callbackContext.error();
        } else {
            // Same pattern as getThumbnail, under the key "background".
            String bgPath = ((FEISImageEditorActivity) mContext).getBackgroundPath();
            if (TextUtils.isEmpty(bgPath)) {
                callbackContext.error();
            } else {
                WVResult pluginResult = new WVResult();
                pluginResult.addData("background", bgPath);
                callbackContext.success(pluginResult);
            }
        }
    }

    @WindVaneInterface
    public final void doBack(WVCallBackContext callbackContext, String params) {
        // The host finishes before params are read, so the activity closes even when the url is
        // missing or invalid. A host that is not an Activity lands in the catch and gets an error.
        try {
            ((Activity) mContext).finish();
            JSONObject data = new JSONObject(params);
            String refresh = data.optString("refresh");
            String backURL = data.optString("url");
            Bundle bundle = new Bundle();
            // refresh is passed as text, empty when absent, to the destination through the Nav
            // bundle.
            bundle.putString("refresh", refresh);
            ImageSearchLog.logVerbose(TAG, String.format("refresh:%s,url:%s", refresh, backURL));
            if (mContext == null) {
                ImageSearchLog.logError(TAG, String.format("mContext is null,refresh:%s,url:%s", refresh, backURL));
                return;
            } else if (!TextUtils.isEmpty(backURL)) {
                Nav.from(mContext).a(bundle).toUri(backURL);
                callbackContext.success();
            } else {
                return;
            }
        } catch (Exception | Error e) {
            callbackContext.error();
        }
    }


    @WindVaneInterface
    public final void editImage(WVCallBackContext callbackContext, String params) {
        try {
            // Outside the editor the call is ignored and no callback is sent.
            if (mContext instanceof FEISImageEditorActivity) {
                // Null, empty and "{}" params all become "" before reaching the editor.
                if (TextUtils.isEmpty(params)) {
                    params = "";
                }
                if (params.equals("{}")) {
                    params = "";
                }
                ((FEISImageEditorActivity) mContext).editImage(params);
                callbackContext.success();
            }
        } catch (Exception | Error e) {
            callbackContext.error();
        }

    }

    @WindVaneInterface
    public final void doSearch(WVCallBackContext callbackContext, String params) {
        try {
            // A null context sends no callback.
            if (mContext != null) {
                String searchPageUrl = "";
                // The whole params string is used as the keyword, so "red dress" is encoded to
                // "red+dress" and sent as q. Empty or "{}" params open the door page instead.
                if (TextUtils.isEmpty(params) || "{}".equals(params)) {
                    searchPageUrl = SEARCH_DOOR_URL;
                } else {
                    String keywords = URLEncoder.encode(params, "UTF-8");

                    searchPageUrl = SEARCH_LIST_URL + "?q=" + keywords;
                }
                Nav.from(mContext).toUri(searchPageUrl);
                callbackContext.success();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error();
        } catch (Error e) {
            callbackContext.error();
        }
    }


    @WindVaneInterface
    public final void tryImage(WVCallBackContext callbackContext, String params) {
        try {
            // Only the capture activity can try an image; any other host is ignored without a
            // callback.
            if (mContext instanceof FEISCaptureActivity) {
                ((FEISCaptureActivity) mContext).tryImage();
                callbackContext.success();
            }
        } catch (Exception | Error e) {
            callbackContext.error();
        }
    }

    @WindVaneInterface
    public final void startUse(WVCallBackContext callbackContext, String params) {
        try {
            if (mContext instanceof Activity) {
                Intent next = new Intent(mContext, FEISCaptureActivity.class);
                // CLEAR_TOP reuses a capture activity already in the task and closes anything
                // above it; the "origin" extra marks this path as "start-use".
                next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                next.putExtra("origin", "start-use");
                mContext.startActivity(next);
                ((Activity) mContext).finish();
            }
            // Reached even when the host is not an Activity and nothing was started.
            callbackContext.success();
        } catch (Exception | Error e) {
            callbackContext.error();
        }
    }

    @WindVaneInterface
    public final void showTip(WVCallBackContext callbackContext, String params) {
        try {
            // Malformed JSON gets an error reply.
            JSONObject data = new JSONObject(params);
            String tip = data.optString("tipString");

            // tipString only gates the call; showTip takes no argument, so the text itself is not
            // used.
            if (!TextUtils.isEmpty(tip)) {
                if (mContext instanceof FEISCaptureActivity) {
                    ((FEISCaptureActivity) mContext).showTip();
                    callbackContext.success();
                }
            }
        } catch (Exception e) {
            callbackContext.error();
        }
    }


    @WindVaneInterface
    public final void closeAR(WVCallBackContext callbackContext, String params) {
        try {
            // Only the capture activity handles closing AR; other hosts get no callback.
            if (mContext instanceof FEISCaptureActivity) {
                ((FEISCaptureActivity) mContext).closeAR();
                callbackContext.success();
            }
        } catch (Exception e) {
            callbackContext.error();
        }
    }


}
