/*
 * Sets up a script-enabled web view at construction and decides what a back press does. Every
 * constructor runs init(), which turns off built-in zoom controls, sets UTF-8 as the default text
 * encoding, enables JavaScript and wide viewport, removes a legacy JavaScript interface, adds a
 * share-menu object when the context is an Activity, and registers a JavaScript plugin class.
 * back() first tries nativeBack(); if no usable history page exists, it posts ACTIVITY_FINSH
 * through filter. coreDestroy() drops pending work on mOutHandler before the parent tears down.
 */
package com.cyrarex.feimagesearch.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.AttributeSet;

import com.alibaba.imagesearch.adapter.share.ShareMenuJsBrige;
import com.alibaba.imagesearch.adapter.windvane.WebViewAdapter;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebSettings;

import unnamed.ImageSearchJsApi;
import unnamed.MessageDispatcher;

public class ISWebView extends WebViewAdapter {

    private final String TAG = "ISWebView";
    private boolean isProgessLoaded;

    /**
     * Message codes for the dispatcher; within this class only ACTIVITY_FINSH is posted, from
     * back().
     */
    public static final int ACTIVITY_FINSH = 1102;
    public static final int PROGRESS_PAGE_FINSH = 1103;
    public static final int GET_TITLE = 1104;
    public static final int WEBVIEWSHOP302_ACTIVITY_FINSH = 1105;

    private Handler mOutHandler;
    /**
     * May be null; back() then returns false instead of posting the finish message.
     */
    protected MessageDispatcher filter;

    public ISWebView(Context context) {
        super(context);
        init();
    }

    public ISWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ISWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors, so these settings apply however the view is inflated or
     * created.
     */
    private void init() {

        WebSettings webSettings = getSettings();
        //将缩放控件关闭
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        // Both Exception and Error are swallowed so that a failed removal cannot abort
        // construction; the call is made only on API 11 and above.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.removeJavascriptInterface("searchBoxJavaBridge_");// for 3.0
            }
        } catch (Exception e) {
        } catch (Error e) {
        }

        // Only an Activity context gets the share object, because the bridge is built from an
        // Activity; other contexts skip it.
        if (context instanceof Activity) {
            ShareMenuJsBrige shareMenu = new ShareMenuJsBrige((Activity) context);
            this.addJsObject("TBSharedModule", shareMenu);
        }

        //注册Windvane扩展功能
        WVPluginManager.registerPlugin("PSFuncBridge", ImageSearchJsApi.class, true);
    }

    /**
     * 执行返回动作的通用处理
     * 如果nativeBack()失败，发送ACTIVITY_FINSH消息
     */
    @Override
    public boolean back() {
        // When there is no usable history page, closing the screen is handed to the dispatcher
        // instead of navigating; without a dispatcher the press is left to the host.
        if (!nativeBack()) {
            if (filter == null) {
                return false;
            }
            // Obtained from the shared Message pool rather than allocated.
            Message msg = Message.obtain();
            msg.what = ACTIVITY_FINSH;
            filter.postMessage(msg);
        }

        // Reports the back press as consumed, also when closing is left to the dispatcher.
        return true;
    }

    /**
     * 判断回退栈中是否有可用页面
     * 1. 没有历史页面 返回false
     * 2. 上一个历史地址为null 返回false
     */
    public boolean nativeBack() {
        // Navigates only when there is a previous entry whose URL is non-null; every other case
        // returns false and moves nothing.
        if (this.canGoBack()) {
            WebBackForwardList mWebBackForwardList = this.copyBackForwardList();
            if (mWebBackForwardList.getCurrentIndex() > 0) {
                // Reads the entry just before the current one, e.g. with current index 2 it checks
                // the URL of entry 1.
                String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                // A null URL counts as unusable history, so back() falls through to the finish
                // message.
                if (historyUrl == null)
                    return false;
                else {
                    this.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void coreDestroy() {
        // Pending messages are removed first, then the reference is dropped, so no queued message
        // outlives the view.
        if (mOutHandler != null) {
            // 移除相关的消息，免得持有过多的引用
            mOutHandler.removeCallbacksAndMessages(null);
            mOutHandler = null;
        }
        super.coreDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.coreOnScrollChanged(l, t, oldl, oldt);
    }

}
