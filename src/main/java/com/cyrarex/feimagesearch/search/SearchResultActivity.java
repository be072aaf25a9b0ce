/*
 * Shows image search results in a hybrid web view page and serves requests that the page makes
 * back into Java. onCreate lets the browser base class build the page, hides its progress bar
 * behind a loading dialog and an overlay layout, reads the query extras, and starts a background
 * thread given the query image path. The result bitmap is shared across threads through
 * resultBitmap and bitmapReady under this activity's monitor. waitForResultBitmap blocks until the
 * flag is true, and both dispatchJsCall and onShare go through it. handleH5Result closes the
 * loading dialog and reports timing and outcome figures once the page answers.
 */
package com.cyrarex.feimagesearch.search;

import com.cyrarex.feimagesearch.R;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import unnamed.StatTracker;
import com.cyrarex.feimagesearch.FEISImageEditorActivity;
import com.cyrarex.feimagesearch.config.FindConfigHelper;
import com.cyrarex.feimagesearch.ui.webview.PSFuncBridge;
import unnamed.LoadingDialog;
import unnamed.ImageSearchLog;
import com.taobao.browser.BrowserActivity;
import com.taobao.browser.BrowserHybridWebView;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.ut.device.UTDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图搜结果页面。<br/>
 * 技术实现：采用TaobaoBrowser（WindVane的Hybrid组件）加载H5页面。<br/>
 * H5页面会调用Java中的一些功能。<br/>
 */
public class SearchResultActivity extends BrowserActivity {

    public static final String EXTRA_QUERY_IMAGE_PATH = "extra_query_image_path";
    public static final String EXTRA_THUMBNAIL = "extra_thumbnail";
    public static final String EXTRA_BLURRED_BACKGROUND = "extra_blurred_background";
    public static final String EXTRA_PSQK = "extra_psqk";
    public static final String EXTRA_PSSOURCE = "extra_pssource";
    public static final String EXTRA_PHOTOFROM = "extra_photo_from";
    public static final String EXTRA_TFSKEY = "extra_tfskey";

    private CommentEditController keyEventHandler;
    private BrowserHybridWebView webView;
    //控制Loading view 显示隐藏
    private View progressLayout;
    private Bitmap thumbnail;
    private Bitmap blurredBackground;
    private Dialog loadingDialog;
    private ShareImageTask shareHandler;
    private String pssource = "";
    private String psqk = "";
    private String photoFrom = "";
    private String tfsKey = "";
    Bitmap resultBitmap;
    boolean bitmapReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is already full screen when the base class
        // builds its layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The result page calls PSFuncBridge; registered before the page loads in super.onCreate.
        WVPluginManager.registerPlugin(PSFuncBridge.API_NAME, PSFuncBridge.class, true);
        super.onCreate(savedInstanceState);

        // Called after super.onCreate because it searches the content view's children for the web
        // view, so the base class must have built its layout first.
        initView();

        Intent queryIntent = getIntent();
        String queryImagePath = null;
        if (null != queryIntent) {
            queryImagePath = queryIntent.getStringExtra(EXTRA_QUERY_IMAGE_PATH);
            thumbnail = queryIntent.getParcelableExtra(EXTRA_THUMBNAIL);
            blurredBackground = queryIntent.getParcelableExtra(EXTRA_BLURRED_BACKGROUND);
            psqk = queryIntent.getStringExtra(EXTRA_PSQK);
            pssource = queryIntent.getStringExtra(EXTRA_PSSOURCE);
            photoFrom = queryIntent.getStringExtra(EXTRA_PHOTOFROM);
            tfsKey = queryIntent.getStringExtra(EXTRA_TFSKEY);
        }

        // Cleared before the worker thread starts, so any caller of waitForResultBitmap from here
        // on blocks until the flag is set true again and this activity is notified.
        bitmapReady = false;
        new Thread(new PermissionDeniedCallback(this, queryImagePath)).start();

        // Created last; onKeyDown checks it for null, so a key event arriving earlier falls
        // through to the share handler or the default handling.
        keyEventHandler = new CommentEditController(this);
    }

    private void initView() {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);

        //遍历查找页面中的webview
        int childCount = rootView.getChildCount();
        // Only direct children are checked, and if several are web views the last one wins. A web
        // view nested deeper leaves webView null, and the progress layout lookup below is then
        // skipped.
        for (int index = 0; index < childCount; index ++) {
            View child = rootView.getChildAt(index);
            if (child instanceof BrowserHybridWebView) {
                webView = (BrowserHybridWebView) child;
            }
        }

        if (null != webView) {
            webView.getWvUIModel().b();
            progressLayout = webView.findViewById(com.taobao.browser.R.id.progressLayout);
        }

        if (null != progressLayout) {
            progressLayout.setVisibility(View.INVISIBLE);
        }

        // The dialog stays up until handleH5Result dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        //加载覆盖层布局，放置到结果页的上面
        View rootContentView = LayoutInflater.from(this)
                .inflate(R.layout.search_result_activity, rootView, false);
        // Added after the web view, so the overlay is the last child and is drawn on top of the
        // page at full size.
        rootView.addView(rootContentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handlers are asked in order: the comment controller first, then the share task once
        // onShare has created it. The first one that returns true consumes the key; otherwise
        // default handling such as Back runs.
        if (keyEventHandler != null && keyEventHandler.onKeyDown(keyCode)) {
            //Comment Dialog
            return true;
        } else if (shareHandler != null && shareHandler.onKeyDown(keyCode)) {
            //Share
            return true;
        } else {
            //Back
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled only if it is set and not already recycled, and the field is
        // then nulled so later code does not reach freed pixels.
        if (null != resultBitmap && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        if (null != thumbnail && !thumbnail.isRecycled()) {
            thumbnail.recycle();
            thumbnail = null;
        }
        if (null != blurredBackground && !blurredBackground.isRecycled()) {
            blurredBackground.recycle();
            blurredBackground = null;
        }
        // After this, onKeyDown and dispatchJsCall skip the controller.
        if (null != keyEventHandler) {
            keyEventHandler = null;
        }
    }

    /**
     * 处理 H5 JS发过来的请求
     * @param params H5 EditImage 请求的参数
     * @param jsCallBackContext callback 返回结果给JS
     */
    public void dispatchJsCall(String params, final android.taobao.windvane.jsbridge.WVCallBackContext jsCallBackContext) {
        // Blocks the calling thread until the result bitmap is ready. If it is null, the JS side
        // gets error() and the comment handler is never called.
        Bitmap bitmap = waitForResultBitmap();
        if (null == bitmap) {
            jsCallBackContext.error();
        } else {
            if (keyEventHandler != null) {
                keyEventHandler.editImage(params, jsCallBackContext);
            }
        }
    }

    public String getThumbnailBase64() {
        return FEISImageEditorActivity.base64EncodeBitmap(thumbnail);
    }

    public String getBlurredBackgroundBase64() {
        return FEISImageEditorActivity.base64EncodeBitmap(blurredBackground);
    }

    /**
     * H5返回图搜结果时调用，关闭Loading并上报结果
     * @param cacheKey H5返回的JSON结果
     */
    public void handleH5Result(String cacheKey) {

        if(null != loadingDialog) {
            if(loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        if (null != webView) {
            webView.getWvUIModel().a();
        }

        // Stays "0" if the JSON cannot be parsed, which is then reported as a failure. A parsed
        // object with no "ret" key gets optString's empty string, which counts as success. For
        // example, {"ret":"0"} gives a failure, {} gives a success, and text that is not JSON
        // gives a failure.
        String ret = "0";

        //上报一些性能指标
        try {
            JSONObject resultJson = new JSONObject(cacheKey);
            resultJson.optString("cat");
            ret = resultJson.optString("ret");
            String h5Error = resultJson.optString("error");
            JSONObject performanceJson = resultJson.optJSONObject("performace");

            // The h5result and h5error dimensions are set only when this object exists. A missing
            // timing defaults to -1, and each timing is recorded only when it lies strictly
            // between 0 and 100000, so zero, negative or very large values are dropped.
            if (null != performanceJson) {
                long h5Init = performanceJson.optLong("H5Init", -1L);
                long h5Mtop = performanceJson.optLong("H5Mtop", -1L);
                long h5Render = performanceJson.optLong("H5Render", -1L);

                StatTracker.setDimension("h5result", ret);
                StatTracker.setDimension("h5error", h5Error);
                if (h5Init > 0 && h5Init < 100000) StatTracker.setMeasure("h5init", h5Init);
                if (h5Mtop > 0 && h5Mtop < 100000) StatTracker.setMeasure("h5mtop", h5Mtop);
                if (h5Render > 0 && h5Render < 100000) StatTracker.setMeasure("h5render", h5Render);
            }

        } catch (JSONException e) {
            //解析失败时按失败结果上报
        }

        // Failure and success are exclusive on ret, while the stat timings below end and commit in
        // both cases.
        if (TextUtils.equals(ret, "0")) {
            StatTracker.commitFail("PhotoSearchResult",
                    "ShowResult", "30032", "LOAD_H5_ERROR");
        }

        StatTracker.statEnd("PhotoSearch", "PhotoSearchResult", "wait_show");
        StatTracker.statEnd("PhotoSearch", "PhotoSearchResult", "load");
        StatTracker.statCommit("PhotoSearch", "PhotoSearchResult");
        if (!TextUtils.equals(ret, "0")) {
            StatTracker.commitSuccess("PhotoSearchResult",
                    "ShowResult");
        }
    }

    public void trackButtonClick(String pssource, String buttonName) {
        StringBuilder utInfo = new StringBuilder();
        // The pssource parameter shadows the field. The string starts with the field value, and
        // the parameter, when non-empty, is appended with no separator. For example, field "a",
        // psqk "q" and parameter "x" give "pssource=a,utdid=…,psqk=qx". The same string is logged
        // and sent as the single argument of the click event.
        utInfo.append("pssource=" + this.pssource);
        utInfo.append(",utdid=" + UTDevice.getUtdid(getApplication()));
        if (!TextUtils.isEmpty(psqk)) {
            utInfo.append(",psqk=" + psqk);
        }
        if (!TextUtils.isEmpty(pssource)) {
            utInfo.append(pssource);
        }
        ImageSearchLog.logVerbose("SearchResultActivity", utInfo.toString());
        TBS.Adv.ctrlClicked("PhotoSearchResult", CT.Button, buttonName,
                new String[]{utInfo.toString()});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs each time the options menu is created, before the search item is inflated. The item
        // appears only when FindConfigHelper.textSearchEnabled() returns true.
        disableRefreshAndShare();
        if(FindConfigHelper.textSearchEnabled()) {
            getMenuInflater().inflate(R.menu.feis_result_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 禁用WindVane页面的刷新和分享
     */
    private void disableRefreshAndShare() {
        JSONObject properties = android.taobao.windvane.webview.b.getInstance().a();
        try {
            // If the call gives back null, a new object is used instead. The two flags are set on
            // it and its string form is handed back to the same singleton. A JSONException only
            // prints a stack trace and leaves the flags unset.
            if (properties == null) {
                properties = new JSONObject();
            }
            properties.put("WV.Meta.DisableRefresh", true);
            properties.put("WV.Meta.Share.Disabled", true);
            android.taobao.windvane.webview.b.getInstance().a(properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item calls a function in the loaded page; when no web view was found, the click is
        // still consumed.
        if (item.getItemId() == R.id.feis_result_search) {
            if (webView != null) {
                //触发H5文本搜索
                webView.loadUrl("javascript:srpList.clickTextSearch();");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public Bitmap waitForResultBitmap() {
        synchronized (this) {
            // The loop rechecks bitmapReady after each wake-up, so a spurious wake-up, or a notify
            // that comes before the flag is set, just waits again. An interrupt is printed and the
            // wait resumes.
            while (!bitmapReady) {
                try {
                    this.wait();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            return resultBitmap;
        }
    }

    /**
     * 分享结果图片
     * @param jsCallBackContext callback 返回结果给JS
     */
    public void onShare(final android.taobao.windvane.jsbridge.WVCallBackContext jsCallBackContext) {

        TBS.Adv.ctrlClicked("PhotoSearchResult", CT.Button, "Share",
                new String[]{"pssource=" + pssource});
        // The share task is built once, on the first share, so that call waits for the result
        // bitmap. Later shares reuse the same task, bitmap and TFS key, and once built the task is
        // also the second key handler in onKeyDown.
        if (null == shareHandler) {
            shareHandler = new ShareImageTask(this, waitForResultBitmap(), tfsKey);
        }

        shareHandler.share();
        // Success goes to JS as soon as share() returns, whatever the share itself then does.
        jsCallBackContext.success();
    }

}
