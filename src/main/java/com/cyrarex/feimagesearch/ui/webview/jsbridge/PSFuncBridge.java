package com.cyrarex.feimagesearch.ui.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WindVaneInterface;
import android.taobao.windvane.jsbridge.a;
import android.taobao.windvane.jsbridge.c;
import android.taobao.windvane.jsbridge.o;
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

public class PSFuncBridge extends a {

    public static final String API_NAME = "PSFuncBridge";
    private static final String TAG = "FEISDataBridge";
    private static final String SEARCH_LIST_URL = "http://s.m.taobao.com/search.htm";
    private static final String SEARCH_DOOR_URL = "http://m.taobao.com/channel/act/mobile/homepage.html";

    public PSFuncBridge() {
    }

    @Override
    public boolean execute(String action, String params, c callbackContext) {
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
    public final void isSupportMakeUp(c callbackContext, String params) {
        if (FEISCaptureActivity.sSupportMakeup) {
            callbackContext.b();
        } else {
            callbackContext.c();
        }
    }

    @WindVaneInterface
    public final void onUTCtrlClicked(c callbackContext, String params) {
        try {
            JSONObject data = new JSONObject(params);
            String page = data.optString("Page");
            String ctrl = data.optString("Ctrl");
            JSONObject args = data.optJSONObject("Args");
            if (TextUtils.isEmpty(page)) {
                page = "PhotoSearchResult";
            }
            if (TextUtils.isEmpty(ctrl)) {
                ctrl = "unknown";
            }
            String params2 = parseUTArgs(args);
            if ("ItemClick".equals(ctrl) && mContext instanceof FEISImageEditorActivity) {
                ((FEISImageEditorActivity) mContext).trackCtrlClick("," + params2, "ItemClick");
            } else {
                if (!TextUtils.isEmpty(params2)) {
                    TBS.a.ctrlClicked(page, CT.Button, ctrl, new String[]{params2});
                } else {
                    TBS.a.ctrlClicked(page, CT.Button, ctrl);
                }
            }
            callbackContext.b();
        } catch (Exception e) {
        }
    }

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
            if (TextUtils.isEmpty(params) || params.length() <= 1) {
                return "";
            } else {
                params = params.substring(1);
            }
            return params;
        }
    }

    @WindVaneInterface
    public final void onLoadFinished(c callbackContext, String params) {
        try {
            JSONObject data = new JSONObject(params);
            String cat = data.optString("cat");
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
    public final void getThumbnail(c callbackContext, String params) {
        if (!(mContext instanceof FEISImageEditorActivity)) {
            callbackContext.c();
        } else {
            String thumbnailPath = ((FEISImageEditorActivity) mContext).getThumbnailPath();
            if (TextUtils.isEmpty(thumbnailPath)) {
                callbackContext.c();
            } else {
                o pluginResult = new o();
                pluginResult.a("thumb", thumbnailPath);
                callbackContext.a(pluginResult);

            }
        }
    }

    @WindVaneInterface
    public final void getBackground(c callbackContext, String params) {
        if (!(mContext instanceof FEISImageEditorActivity)) {
            callbackContext.c();
        } else {
            String bgPath = ((FEISImageEditorActivity) mContext).getBackgroundPath();
            if (TextUtils.isEmpty(bgPath)) {
                callbackContext.c();
            } else {
                o pluginResult = new o();
                pluginResult.a("background", bgPath);
                callbackContext.a(pluginResult);
            }
        }
    }

    @WindVaneInterface
    public final void doBack(c callbackContext, String params) {
        try {
            ((Activity) mContext).finish();
            JSONObject data = new JSONObject(params);
            String refresh = data.optString("refresh");
            String backURL = data.optString("url");
            Bundle bundle = new Bundle();
            bundle.putString("refresh", refresh);
            ImageSearchLog.logVerbose(TAG, String.format("refresh:%s,url:%s", refresh, backURL));
            if (mContext == null) {
                ImageSearchLog.logError(TAG, String.format("mContext is null,refresh:%s,url:%s", refresh, backURL));
                return;
            } else if (!TextUtils.isEmpty(backURL)) {
                Nav.from(mContext).a(bundle).b(backURL);
                callbackContext.b();
            } else {
                return;
            }
        } catch (Exception | Error e) {
            callbackContext.c();
        }
    }


    @WindVaneInterface
    public final void editImage(c callbackContext, String params) {
        try {
            if (mContext instanceof FEISImageEditorActivity) {
                if (TextUtils.isEmpty(params)) {
                    params = "";
                }
                if (params.equals("{}")) {
                    params = "";
                }
                ((FEISImageEditorActivity) mContext).editImage(params);
                callbackContext.b();
            }
        } catch (Exception | Error e) {
            callbackContext.c();
        }

    }

    @WindVaneInterface
    public final void doSearch(c callbackContext, String params) {
        try {
            if (mContext != null) {
                String searchPageUrl = "";
                if (TextUtils.isEmpty(params) || "{}".equals(params)) {
                    searchPageUrl = SEARCH_DOOR_URL;
                } else {
                    String keywords = URLEncoder.encode(params, "UTF-8");

                    searchPageUrl = SEARCH_LIST_URL + "?q=" + keywords;
                }
                Nav.from(mContext).b(searchPageUrl);
                callbackContext.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.c();
        } catch (Error e) {
            callbackContext.c();
        }
    }


    @WindVaneInterface
    public final void tryImage(c callbackContext, String params) {
        try {
            if (mContext instanceof FEISCaptureActivity) {
                ((FEISCaptureActivity) mContext).tryImage();
                callbackContext.b();
            }
        } catch (Exception | Error e) {
            callbackContext.c();
        }
    }

    @WindVaneInterface
    public final void startUse(c callbackContext, String params) {
        try {
            if (mContext instanceof Activity) {
                Intent next = new Intent(mContext, FEISCaptureActivity.class);
                next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                next.putExtra("origin", "start-use");
                mContext.startActivity(next);
                ((Activity) mContext).finish();
            }
            callbackContext.b();
        } catch (Exception | Error e) {
            callbackContext.c();
        }
    }

    @WindVaneInterface
    public final void showTip(c callbackContext, String params) {
        try {
            JSONObject data = new JSONObject(params);
            String tip = data.optString("tipString");

            if (!TextUtils.isEmpty(tip)) {
                if (mContext instanceof FEISCaptureActivity) {
                    ((FEISCaptureActivity) mContext).showTip();
                    callbackContext.b();
                }
            }
        } catch (Exception e) {
            callbackContext.c();
        }
    }


    @WindVaneInterface
    public final void closeAR(c callbackContext, String params) {
        try {
            if (mContext instanceof FEISCaptureActivity) {
                ((FEISCaptureActivity) mContext).closeAR();
                callbackContext.b();
            }
        } catch (Exception e) {
            callbackContext.c();
        }
    }


}
