/*
 * Serves JavaScript calls from a web page shown inside the image-search screens. execute maps each
 * action string to a handler. Each handler checks what kind of activity the plugin's context is,
 * does its work on that activity or through navigation, and answers the page through the callback.
 * All handlers share the one context field, so the same action can succeed in one host and fail in
 * another. The only state the plugin keeps of its own is the loading dialog, which the show and
 * hide actions create and drop in turn.
 */
package com.cyrarex.feimagesearch.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WindVaneInterface;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.imagesearch.adapter.PageJumper;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.search.SearchResultActivity;
import unnamed.LoadingDialog;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import com.taobao.android.nav.Nav;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.net.URLEncoder;
import java.util.Iterator;

import unnamed.SrpUrls;

import org.json.JSONObject;

/**
 * 以图搜图的JSBridge
 *
 */
public class PSFuncBridge extends WVApiPlugin {
    /**
     * Logged with every incoming call; TAG is used instead for the navigation logs in doBack.
     */
    public static final String API_NAME = "PSFuncBridge";
    private static final String TAG = "FEISDataBridge";

    /**
     * Dialog owned by this plugin. When it is null or not showing, the next showLoadingBox builds
     * a new one.
     */
    private Dialog mLoadingDialog;
    /**
     * doSearch appends the URL-encoded page text to this page as the q parameter.
     */
    private static final String SEARCH_LIST_URL = "http://s.m.shop.example/search.htm";
    /**
     * Opened by doSearch when the page sends no query.
     */
    private static final String SEARCH_DOOR_URL = "http://m.shop.example/channel/act/mobile/homepage.html";

    /**
     * Matches the action name exactly, case included (e.g. isSupportMakeUp, closePoplayer), and
     * calls one handler. Only the first five actions report true. An unknown action falls through
     * to false without touching the callback.
     */
    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        ImageSearchLog.logVerbose(API_NAME, String.format("action:%s,param:%s", action, params));
        if ("Back".equals(action)) {
            doBack(callbackContext, params);
            return true;
        } else if ("EditImage".equals(action)) {
            editImage(callbackContext, params);
            return true;
        } else if ("Search".equals(action)) {
            doSearch(callbackContext, params);
            return true;
        } else if ("TryImage".equals(action)) {
            tryImage(callbackContext, params);
            return true;
        } else if ("StartUse".equals(action)) {
            startUse(callbackContext, params);
            return true;
        // the following actions are handled but still report false
        } else if ("GetThumbnail".equals(action)) {
            getThumbnail(callbackContext, params);
            return false;
        } else if ("GetBackground".equals(action)) {
            getBackground(callbackContext, params);
            return false;
        } else if ("LoadFinished".equals(action)) {
            onLoadFinished(callbackContext, params);
            return false;
        } else if ("UTCtrlClick".equals(action)) {
            onUTCtrlClicked(callbackContext, params);
            return false;
        } else if ("ShowTip".equals(action)) {
            showTip(callbackContext, params);
            return false;
        } else if ("isSupportMakeUp".equals(action)) {
            isSupportMakeUp(callbackContext, params);
            return false;
        } else if("CloseAR".equals(action)) {
            closeAR(callbackContext, params);
            return false;
        } else if(SearchImage.equals(action)) {
        	searchImage(callbackContext, params);
        	return false;
        } else if ("closePoplayer".equals(action)) {
            animationDismissed(callbackContext, params);
            return false;
        } else if ("showLoadingBox".equals(action)) {
            showLoadingDialog(callbackContext);
            return false;
        } else if ("hideLoadingBox".equals(action)) {
        	hideLoadingDialog(callbackContext);
            return false;
        } else if ("ShareResult".equals(action)) {
            doShareResult(callbackContext, params);
            return false;
        }
        return false;
    }

    /**
     * 检测是否支持虚拟试妆功能
     * @param callback
     * @param param
     */
    @WindVaneInterface
    public final void isSupportMakeUp(WVCallBackContext callback, String param) {
        // Answers from a static flag on the capture activity, so the reply does not depend on
        // which activity hosts the page.
        if (FEISCaptureActivity.sSupportMakeup) {
            callback.success();
        } else {
            callback.error();
        }
    }

    /**
     * 记录用户点击
     * @param callback
     * @param params
     */
    @WindVaneInterface
    public final void onUTCtrlClicked(WVCallBackContext callback, String params) {
        try {
            JSONObject object = new JSONObject(params);
            String pageName = object.optString("Page");
            String ctrlName = object.optString("Ctrl");
            JSONObject utArgs = object.optJSONObject("Args");
            // Empty page or control names fall back to fixed defaults, so a bare {} still records
            // a click.
            if(TextUtils.isEmpty(pageName)) {
                pageName = "PhotoSearchResult";
            }
            if(TextUtils.isEmpty(ctrlName)) {
                ctrlName = "unknown";
            }
            // The Args become one comma-joined key=value string. For the result activity it goes
            // to trackButtonClick with a leading comma. Otherwise it is passed as a single-element
            // array, or left out when empty.
            String utParams = parseUTArgs(utArgs);
            // 点击item由结果页自身的trackButtonClick记录
            if("ItemClick".equals(ctrlName) && mContext instanceof SearchResultActivity) {
                ((SearchResultActivity) mContext).trackButtonClick("," + utParams, "ItemClick");
                callback.success();
            } else {
                if (!TextUtils.isEmpty(utParams)) {
                    TBS.Adv.ctrlClicked(pageName, CT.Button, ctrlName,
                            new String[]{utParams});
                } else {
                    TBS.Adv.ctrlClicked(pageName, CT.Button, ctrlName);
                }
                callback.success();
            }
        } catch (Exception e) {
            // Any failure, such as params that are not JSON, reports an error and records nothing.
            callback.error();
        }
    }

    /**
     * Writes each key as ",key=value", then drops the first comma. For example, {a:1,b:x} gives
     * ",a=1,b=x" and then "a=1,b=x". A null or empty object gives "". The order follows the
     * JSONObject key iterator.
     */
    private String parseUTArgs(JSONObject utArgs) {
        if(utArgs == null) return "";
        Iterator<String> iter = utArgs.keys();
        StringBuilder builder = new StringBuilder();
        while(iter.hasNext()) {
            String key = iter.next();
            String val = utArgs.optString(key);
            builder.append(",").append(key).append("=").append(val);
        }
        String argStr = builder.toString();
        if(!TextUtils.isEmpty(argStr) && argStr.length() > 1) {
            argStr = argStr.substring(1);
        } else {
            argStr = "";
        }
        return argStr;
    }

    /**
     * 页面加载完毕
     * @param callback
     * @param params
     */
    @WindVaneInterface
    public final void onLoadFinished(WVCallBackContext callback, String params) {
        // Routes by host: a result activity gets the page data, and a capture activity is just
        // acknowledged. Any other context, or null, gets no callback at all.
        if(mContext != null) {
            if (mContext instanceof SearchResultActivity) {
                onResultLoadFinished(callback, params);
            } else if (mContext instanceof FEISCaptureActivity) {
                onCaptureLoadFinished(callback, params);
            }
        }
    }

    private final void onCaptureLoadFinished(WVCallBackContext callback, String param) {
        callback.success();
    }

    private final void onResultLoadFinished(WVCallBackContext callback, String params) {
        // The params go to handleH5Result unchanged; an exception there turns into an error reply.
        try {
            ((SearchResultActivity)mContext).handleH5Result(params);
            callback.success();
        } catch(Exception e) {
            callback.error();
        }

    }
    /**
     * 取的搜索截图
     *
     * @param callback
     * @param params
     */
    @WindVaneInterface
    public final void getThumbnail(WVCallBackContext callback, String params) {
        // Only a result activity can supply the image. A missing or empty Base64 string is an
        // error; otherwise the page receives it under the key thumb.
        if (!(mContext instanceof SearchResultActivity)) {
            callback.error();
            return;
        } else {
            String thumb = ((SearchResultActivity)mContext).getThumbnailBase64();
            if (TextUtils.isEmpty(thumb)) {
                callback.error();
                return;
            }
            WVResult dataResult = new WVResult();
            dataResult.addData("thumb", thumb);
            callback.success(dataResult);
        }
    }

    /**
     * 模糊背景
     * @param callback
     * @param params
     */
    @WindVaneInterface
    public final void getBackground(WVCallBackContext callback, String params) {
        // Same flow as getThumbnail, with the blurred background returned under the key
        // background.
        if (!(mContext instanceof SearchResultActivity)) {
            callback.error();
            return;
        } else {
            String background = ((SearchResultActivity)mContext).getBlurredBackgroundBase64();
            if (TextUtils.isEmpty(background)) {
                callback.error();
                return;
            }
            WVResult dataResult = new WVResult();
            dataResult.addData("background", background);
            callback.success(dataResult);
        }
    }

    @WindVaneInterface
    public final void doBack(WVCallBackContext callback, String params) {
        // The host is finished first, and the target page is then opened from the same context.
        // Navigation and the success reply happen only when the JSON has a non-empty url, and
        // refresh travels along in the Bundle.
        try {
            ((Activity)mContext).finish();
            JSONObject jsonObj = new JSONObject(params);
            String refresh = jsonObj.optString("refresh");
            String url = jsonObj.optString("url");
            Bundle args = new Bundle();
            args.putString("refresh", refresh);

            ImageSearchLog.logVerbose(TAG, String.format("refresh:%s,url:%s", refresh, url));
            if (mContext == null) {
                ImageSearchLog.logError(TAG, String.format("mContext is null,refresh:%s,url:%s", refresh, url));
            } else {
                if (!TextUtils.isEmpty(url)) {
                    Nav.from(mContext).a(args).toUri(url);
                    callback.success();
                }
            }
        } catch (Exception e) {
            callback.error();
        } catch (Error e) {
            callback.error();
        }
    }

    private static final String SearchImage = "SearchImage";



    @WindVaneInterface
    public final void editImage(WVCallBackContext callback, String params) {
        // Only the result activity handles edits. Empty params and the literal {} both reach it as
        // an empty string, and the activity, not this method, answers the callback.
        if (!(mContext instanceof SearchResultActivity)) {
            callback.error();
            return;
        } else {
            if (TextUtils.isEmpty(params)) {
                params = "";
            }
            if (params.equals("{}")) {
                params = "";
            }
            ((SearchResultActivity)mContext).dispatchJsCall(params, callback);
        }
    }


    @WindVaneInterface
    public final void doSearch(WVCallBackContext callback, String params) {
        try {
            // A null context returns without answering the callback.
            if (mContext == null) {
                return;
            } else {

                String url = "";
                // Text other than {} becomes a search query after UTF-8 form encoding, e.g. red
                // dress gives ?q=red+dress. Empty text or {} opens the search entry page instead.
                if (!TextUtils.isEmpty(params) && !"{}".equals(params)) {
                    url = SEARCH_LIST_URL + "?q=" + URLEncoder.encode(params, "UTF-8");
                } else {
                    url = SEARCH_DOOR_URL;
                }
                Nav.from(mContext).toUri(url);

                callback.success();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.error();
        } catch (Error e) {
            callback.error();
        }
    }


    /**
     * 重新试用拍照
     * @param callback
     * @param params
     */
    @WindVaneInterface
    public final void tryImage(WVCallBackContext callback, String params) {
        try {
            // Only acknowledges when hosted by the capture activity; other hosts get no reply.
            if (mContext instanceof FEISCaptureActivity) {
                callback.success();

            }
        } catch (Exception e) {
            callback.error();
        } catch (Error e) {
            callback.error();
        }
    }

    /**
     * 开始试用
     * @param callback
     * @param params
     */
    @WindVaneInterface
    public final void startUse(WVCallBackContext callback, String params) {
        try {
            // Finishes the host if it is an activity, and reports success even when it is not.
            if (mContext instanceof Activity) {
                ((Activity)mContext).finish();
            }
            callback.success();
        } catch (Exception e) {
            callback.error();
        } catch (Error e) {
            callback.error();
        }
    }

    /**
     * 气泡提示
     * @param callback
     * @param params
     */
    @WindVaneInterface
    public final void showTip(WVCallBackContext callback, String params) {
        try {
            JSONObject jsonObj = new JSONObject(params);
            String msg = jsonObj.optString("tipString");

            // Nothing is displayed here. Success is sent only for a non-empty tipString in the
            // capture activity. Other cases get no reply unless the JSON fails to parse, which
            // gives an error.
            if (!TextUtils.isEmpty(msg)) {
                if (mContext instanceof FEISCaptureActivity) {
                    callback.success();
                }
            }

        } catch (Exception e) {
            callback.error();
        }
    }

    @WindVaneInterface
    public final void closeAR(WVCallBackContext callback, String params) {
        try {
            // Acknowledges only in the capture activity; other hosts get no reply.
            if (mContext instanceof FEISCaptureActivity) {
            	callback.success();

            }
        } catch (Exception e) {
            callback.error();
        }
    }

    @WindVaneInterface
    private final void searchImage(WVCallBackContext callback, String params) {
    	try{
	    	// Any throwable, including a JSON parse failure, ends in an error reply.
	    	JSONObject object = new JSONObject(params);
	    	if(object == null){
	    		callback.error();
	    	}else{
	    		String value = object.optString("url");
	    		if(TextUtils.isEmpty(value)){
	    			callback.error();
	    		}else if(SrpUrls.isSrpUrl(value)){
	    			Bundle args = ISUtils.parseURLParams2Bundle(value);
	    			PageJumper.showSearchPage(mContext, args.getString("picurl"), args);
		    		callback.success();
	    		}else{
	    			callback.error();
	    		}
	    	}
    	}catch(Throwable th){
    		callback.error();
    	}
    }

    @WindVaneInterface
    private final void animationDismissed(WVCallBackContext callback, String params) {
    	// The success reply goes out before endAR is called on the capture activity; other hosts
    	// get an error.
    	if(!(mContext instanceof FEISCaptureActivity)){
            callback.error();
            return;
    	}else{
            callback.success();
    		((FEISCaptureActivity)mContext).endAR();
    	}
    }

    @WindVaneInterface
    private final void showLoadingDialog(WVCallBackContext callback) {
        if (!(mContext instanceof Activity)) {
            callback.error();
            return;
        } else {
            // A dialog that is still showing is reused, so repeated show calls don't stack
            // dialogs. Otherwise a new one is built on the activity.
            if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
                mLoadingDialog = new LoadingDialog((Activity) mContext);
            }
            mLoadingDialog.show();
            callback.success();
        }
    }

    @WindVaneInterface
    private final void hideLoadingDialog(WVCallBackContext callback) {
        // Hiding when nothing is showing still reports success.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // A dismissed LoadingDialog empties its views; the next show makes a new one.
            mLoadingDialog = null;
        }
        callback.success();
    }

    @WindVaneInterface
    private final void doShareResult(WVCallBackContext callback, String params) {
        // The result activity answers the callback itself in onShare; any other host gets an
        // error.
        if(mContext instanceof SearchResultActivity) {
            ((SearchResultActivity) mContext).onShare(callback);
        } else {
            callback.error();
        }
    }
}
