/*
 * Bridges calls from an H5 page into the native image-search screens. The JS bridge calls execute
 * with a method name and a JSON or raw string payload, and execute routes it to one handler. Each
 * handler checks which activity mContext is (image editor, capture, full-page operate or any
 * Activity) before casting, then answers through the WVCallBackContext with success or error.
 * Several paths send no answer at all. Navigation goes either through Nav with a URL or by
 * starting and finishing activities.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.jsbridge.WindVaneInterface;
import android.text.TextUtils;

import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.FEISImageEditorActivity;
import com.cyrarex.feimagesearch.activities.FullPageOperateActivity;
import com.taobao.android.nav.Nav;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相册H5与Native通信接口类
 * 
 */
public class ImageSearchJsApi extends WVApiPlugin {
    // mContext为WVApiplugin父类内容，就是activity的context

    @Override
    public boolean execute(String method, String params, WVCallBackContext callback) {
        // Stays true only for Back, EditImage, Search, TryImage and StartUse. An unrecognised
        // method name also ends with false, just like the handled second group.
        boolean ret = true;
        if ("Back".equals(method)) {
            back(callback, params);
        } else if ("EditImage".equals(method)) {
            editImage(callback, params);
        } else if ("Search".equals(method)) {
            search(callback, params);
        } else if ("TryImage".equals(method)) {
            tryImage(callback, params);
        } else if ("StartUse".equals(method)) { // 开始使用
            startUse(callback, params);
        } else {
            // 以下分支处理后仍返回false
            if ("GetThumbnail".equals(method)) {
                getThumbnail2(callback, params);
            } else if ("GetBackground".equals(method)) {
                getBackground(callback, params);
            } else if ("LoadFinished".equals(method)) {
                loadFinished(callback, params);
            } else if ("UTCtrlClick".equals(method)) { // 点击事件
                utControlClick(callback, params);
            } else if ("ShowTip".equals(method)) { // 显示提示
                showTip2(callback, params);
            } else if ("isSupportMakeUp".equals(method)) {
                isSupportMakeUp(callback, params);
            } else if ("CloseAR".equals(method)) {
                closeAR(callback, params);
            } else if (TextUtils.equals("takePicture", method)) {
                takePicture2(callback, params);
            } else if (TextUtils.equals("retake", method)) {
                retake2(callback, params);
            } else if (TextUtils.equals("openWindow", method)) {
                openWindow(callback, params);
            }
            ret = false;
        }
        return ret;
    }

    /**
     * 是否支持美妆
     */
    @WindVaneInterface
    public final void isSupportMakeUp(final WVCallBackContext callback, final String param) {
        // Reads a static flag on the capture activity, so the answer is the same whichever
        // activity hosts the page.
        if (FEISCaptureActivity.sSupportMakeup) {
            callback.success();
        } else {
            callback.error();
        }
    }

    /**
     * 上报控件点击埋点
     */
    @WindVaneInterface
    public final void utControlClick(final WVCallBackContext callback, String param) {
        // A malformed JSON payload is caught silently, so the page then gets neither success nor
        // error.
        try {
            JSONObject jsObj = new JSONObject(param);
            String page = jsObj.optString("Page");
            String ctrl = jsObj.optString("Ctrl");
            JSONObject argsObj = jsObj.optJSONObject("Args");
            // Empty or missing Page and Ctrl fall back to fixed defaults, so every click is still
            // reported under some page and control name.
            if (TextUtils.isEmpty(page)) {
                page = "PhotoSearchResult";
            }
            if (TextUtils.isEmpty(ctrl)) {
                ctrl = "unknown";
            }
            String args = buildArgs(argsObj);
            // An ItemClick inside the image editor is handed to the editor's own reporting, with
            // the args given a leading comma. Every other click goes to TBS as a button click,
            // with the flattened args as one extra string only when there are any.
            if ("ItemClick".equals(ctrl) && mContext instanceof FEISImageEditorActivity) {
                ((FEISImageEditorActivity) mContext).utItemClick("," + args, "ItemClick");
            } else {
                if (!TextUtils.isEmpty(args)) {
                    TBS.Adv.ctrlClicked(page, CT.Button, ctrl, new String[] {
                        args
                    });
                } else {
                    TBS.Adv.ctrlClicked(page, CT.Button, ctrl);
                }
            }
            callback.success();
        } catch (Exception e) {
        }

    }

    /**
     * Flattens a JSON object into comma-separated key=value pairs. For example, {"a":1,"b":"x"}
     * builds ",a=1,b=x" and returns "a=1,b=x", with numbers turned to text by optString. A null or
     * empty object returns an empty string, and pair order follows the object's key iteration.
     */
    private String buildArgs(JSONObject argsObj) {
        String args = "";
        if (argsObj == null) {
            return "";
        }

        @SuppressWarnings("unchecked")
        Iterator<String> keys = argsObj.keys();
        StringBuilder tmpArgs = new StringBuilder();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = argsObj.optString(key);
            tmpArgs.append(",").append(key).append("=").append(value);
        }
        args = tmpArgs.toString();
        // Drops the leading comma that the loop puts before every pair, including the first.
        if (!TextUtils.isEmpty(args) && args.length() > 1) {
            return args.substring(1);
        }
        return "";
    }

    /**
     * H5结果页加载完成
     * 
     * @param callback
     * @param param
     */
    @WindVaneInterface
    public final void loadFinished(final WVCallBackContext callback, String param) {
        // A host that is not the editor and any exception, including malformed JSON, both commit
        // the same load-failure statistic. On success the cat value goes to the editor's
        // showH5Result. No callback is sent on any path.
        try {
            JSONObject jsObj = new JSONObject(param);
            String cat = jsObj.optString("cat");
            if (!(mContext instanceof FEISImageEditorActivity)) {
                StatTracker.commitFail("PhotoSearchResult",
                                      "PhotoSearchResult",
                                      "30032",
                                      "LOAD_H5_ERROR");
                return;
            }
            ((FEISImageEditorActivity) mContext).showH5Result(cat);
        } catch (Exception e) {
            StatTracker.commitFail("PhotoSearchResult",
                                  "PhotoSearchResult",
                                  "30032",
                                  "LOAD_H5_ERROR");
        }
    }

    /**
     * 获得缩略图信息，传递给h5
     * 
     * @param callback
     * @param param
     */
    @WindVaneInterface
    public final void getThumbnail2(final WVCallBackContext callback, String param) {
        // Errors when the host is not the image editor or the editor has no thumbnail text.
        // Otherwise it returns the text under the key thumb.
        if (!(mContext instanceof FEISImageEditorActivity)) {
            callback.error();
        } else {
            FEISImageEditorActivity editActivity = (FEISImageEditorActivity) mContext;
            String data = editActivity.getThumbnail();
            if (TextUtils.isEmpty(data)) {
                callback.error();
            } else {
                WVResult res = new WVResult();
                res.addData("thumb", data);
                callback.success(res);
            }
        }
    }

    /**
     * 获得高斯模糊后的背景大图，传递给h5
     * 
     * @param callback
     * @param param
     */
    @WindVaneInterface
    public final void getBackground(final WVCallBackContext callback, String param) {
        // Same flow as getThumbnail2, but with the editor's blurred image under the key
        // background.
        if (!(mContext instanceof FEISImageEditorActivity)) {
            callback.error();
        } else {
            FEISImageEditorActivity editActivity = (FEISImageEditorActivity) mContext;
            String data = editActivity.getBlurredImage();
            if (TextUtils.isEmpty(data)) {
                callback.error();
            } else {
                WVResult res = new WVResult();
                res.addData("background", data);
                callback.success(res);
            }
        }
    }

    /**
     * Finishes the host first, then navigates to url if the payload has one, passing refresh in a
     * Bundle. Without a url no callback is sent. A failed cast, malformed JSON or a navigation
     * error reports error.
     */
    @WindVaneInterface
    public final void back(final WVCallBackContext callback, String param) {
        try {
            ((Activity) mContext).finish();

            String refresh = null;
            String url = null;
            JSONObject jsObj = new JSONObject(param);
            refresh = jsObj.optString("refresh");
            url = jsObj.optString("url");

            Bundle bundle = new Bundle();
            bundle.putString("refresh", refresh);
            ImageSearchLog.logError("FEISDataBridge", String.format("refresh:%s,url:%s", refresh, url));
            if (null == mContext) {
                ImageSearchLog.logWarning("FEISDataBridge", String.format("mContext is null,refresh:%s,url:%s", refresh, url));
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                Nav.from(mContext).a(bundle).toUri(url);
                callback.success();
            }
        } catch (Exception | Error e1) {
            callback.error();
        }
    }

    /**
     * An empty payload and a literal {} are both turned into an empty string before showRegion, so
     * they mean the same request. Hosts other than the editor get error.
     */
    @WindVaneInterface
    public final void editImage(final WVCallBackContext callback, String param) {
        try {
            if (mContext instanceof FEISImageEditorActivity) {
                if (TextUtils.isEmpty(param)) {
                    param = "";
                }
                if (param.equals("{}")) {
                    param = "";
                }
                ((FEISImageEditorActivity) mContext).showRegion(param);
            } else {
                callback.error();
                return;
            }
            callback.success();
        } catch (Exception | Error e) {
            callback.error();
        }
    }

    /**
     * An empty payload or {} opens the fixed landing page. Any other payload is used verbatim as
     * the search query and URI-encoded, so red shoes becomes ?q=red%20shoes. With a null context
     * no callback is sent.
     */
    @WindVaneInterface
    public final void search(final WVCallBackContext callback, String param) {
        try {
            if (mContext != null) {
                String key = param;
                String searchFilterUrl = "http://s.m.shop.example/search.htm";
                if (TextUtils.isEmpty(key) || "{}".equals(key)) {
                    searchFilterUrl = "http://m.shop.example/channel/act/mobile/homepage.html";
                } else {
                    searchFilterUrl += "?q=" + Uri.encode(key);
                }
                Nav.from(mContext).toUri(searchFilterUrl);
                callback.success();
            }
        } catch (Exception | Error e) {
            callback.error();
        }
    }

    /**
     * Acts only when the host is the capture activity; any other host gets no callback.
     */
    @WindVaneInterface
    public final void tryImage(final WVCallBackContext callback, String param) {
        try {
            if (mContext instanceof FEISCaptureActivity) {
                FEISCaptureActivity cameraActivity = (FEISCaptureActivity) mContext;
                cameraActivity.goLastPage();
                callback.success();
            }
        } catch (Exception | Error e) {
            callback.error();
        }
    }

    /**
     * Starts the capture activity with CLEAR_TOP, so any activities above an existing capture
     * instance in the task are cleared. It tags the intent with origin start-use, then finishes
     * the current host. Success is reported even when the host is not an Activity and nothing was
     * started.
     */
    @WindVaneInterface
    public final void startUse(final WVCallBackContext callback, String param) {
        try {
            if (mContext instanceof Activity) {
                Intent intent = new Intent(mContext, FEISCaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("origin", "start-use");
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
            callback.success();
        } catch (Exception | Error e) {
            callback.error();
        }
    }

    /*
     * 在拍照页显示提示
     */
    @WindVaneInterface
    public final void showTip2(final WVCallBackContext callback, final String param) {
        // Needs a non-empty tipString; a missing tiphrf becomes an empty string. Only a capture
        // host shows the tip and gets success. Other hosts and an empty tip get no callback, and
        // malformed JSON reports error.
        try {
            String tipStr, url;
            JSONObject jsObj = new JSONObject(param);
            tipStr = jsObj.optString("tipString");
            url = jsObj.optString("tiphrf");
            JSONObject argsObj = jsObj.optJSONObject("Args");
            if (!TextUtils.isEmpty(tipStr)) {
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                if (mContext instanceof FEISCaptureActivity) {
                    ((FEISCaptureActivity) mContext).showTip(tipStr, url);
                    callback.success();
                }
            }
        } catch (Exception e) {
            callback.error();
        }
    }

    @WindVaneInterface
    public final void closeAR(final WVCallBackContext callback, final String param) {
        try {
            if (mContext instanceof FEISCaptureActivity) {
                ((FEISCaptureActivity) mContext).endAR();
                callback.success();
            }
        } catch (Exception e) {
            callback.error();
        }
    }

    /**
     * 调用拍照功能
     * 
     * @param callback
     * @param params
     */
    @WindVaneInterface
    private final void takePicture2(final WVCallBackContext callback, final String params) {
        // The callback is passed to the full-page operate activity together with the raw params,
        // so this method sends nothing itself on that path. Any other host gets error.
        if (mContext != null && mContext instanceof FullPageOperateActivity) {
            ((FullPageOperateActivity) mContext).takePicture(params, callback);
        } else {
            callback.error();
        }
    }

    @WindVaneInterface
    private final void retake2(final WVCallBackContext callback, final String params) {
        // Same routing as takePicture2, but passing only the callback to retake.
        if (mContext != null && mContext instanceof FullPageOperateActivity) {
            ((FullPageOperateActivity) mContext).retake(callback);
        } else {
            callback.error();
        }
    }

    /**
     * Needs a context and a JSON payload with a non-empty url, which it opens via
     * SearchLauncher.openUrl after casting the context to Activity. Every failure path replies
     * error. That includes a missing url, malformed JSON, and a host that is not an Activity,
     * where the failed cast is caught by the generic catch.
     */
    private final void openWindow(final WVCallBackContext callback, final String params) {
        if (mContext != null && !TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String url = jsonObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    SearchLauncher.openUrl((Activity) mContext, url);
                    callback.success();
                } else {
                    callback.error();
                }
            } catch (JSONException jserror) {
                callback.error();
            } catch (Exception e) {
                callback.error();
            }
        } else {
            callback.error();
        }
    }
}
