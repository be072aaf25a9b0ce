/*
 * Shows image-search results: it reads search parameters from the launching intent, lets the
 * embedded ImageEditorFragment run the upload, then builds a results URL and loads it into a
 * ScrollWebView under a CropImageView where the user can redraw the query region. Control runs
 * through msgHandler. The fragment posts init codes to it; success either loads the page directly
 * for the OPE source or calls doSearch, whose callback leads to loadSearchResultPage and
 * doSearchSuccess. A 30-second timer started in onCreate reports an error if the first search
 * never ends. isDown and isMoving are shared by doMove and onBackPressed, and the blurred
 * background and thumbnail bitmaps are built in bindImage and recycled in unBindImage.
 */
package com.cyrarex.feimagesearch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrarex.feimagesearch.component.ImageEditorFragment;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.cyrarex.feimagesearch.ui.ScrollableLayout;
import com.cyrarex.feimagesearch.ui.cropper.CropImageView;
import com.cyrarex.feimagesearch.ui.cropper.cropwindow.CropOverlayView;
import com.cyrarex.feimagesearch.ui.webview.ScrollWebView;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.uc.webview.export.WebView;
import com.ut.device.UTDevice;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.StatTracker;
import unnamed.ConfirmDialog;
import unnamed.DeviceUtils;
import unnamed.ImageSearchInitializer;
import unnamed.ImageSearchLog;
import unnamed.NetworkUtils;
import unnamed.SearchLauncher;
import unnamed.SearchUtils;
import unnamed.SrpUrls;
import unnamed.WSearchRequestHelper;
import unnamed.WebViewClient;
import unnamed.AnimationUtils2;
import com.cyrarex.imagesearch.utils.ISUtils;

/**
 * 以图搜图结果页面（Activity）
 *
 */
public class FEISImageEditorActivity extends FEISBaseActivity implements View.OnClickListener, ScrollWebView.ScrollListener {
    private final static String TAG = "FEISImageEditorActivity";

    public static final String PAGE_NAME = "PhotoSearchResult";

    public static final String PERFORMACE_VALUE_DEFAULT = PAGE_NAME;

    public static final String PERFORMACE_VALUE_OPERATING = PAGE_NAME + "_Operating";

    /**
     * Static and changed by initPerformacePageName, so every instance shares it and the most
     * recently created activity's source decides its value.
     */
    public static String PERFORMACE_PAGE_NAME = "PhotoSearchResult";

    /**
     * 最长等待搜索结果时间：30s
     */
    private static final int MAX_TIME_OUT = 30 * 1000;

    /**
     * Serves both as the drawer scroll length and as the delay before doMove flips isDown, so the
     * flags change only once the scroll should be over.
     */
    private static final int SCROLL_DURATION = 600;

    /**
     * MSG_INIT_SUCCESS, MSG_INIT_FAILED and MSG_INIT_FINISH are handled in msgHandler; the
     * fragment receives that handler through its activityHandler field in onCreate.
     */
    public static final int MSG_INIT_SUCCESS = 20000;

    public static final int MSG_INIT_FAILED = 20001;

    /**
     * CROP接收Intent
     */
    public static final String ACTION_CROP_IMAGE = "android.intent.action.CROP";

    public static final int MSG_INIT_FINISH = 20002;
    private final int mDelay = 0;

    /**
     * Static, so it is shared by all instances; it is cleared the first time the user starts
     * dragging a crop.
     */
    public static boolean isTip = true;
    /**
     * showRegion does nothing unless this is true, and this class never sets it to false.
     */
    private boolean mHasResult = true;
    private ImageEditorFragment imageEditorFragment;
    public LinearLayout mRegionToolbar;
    public boolean isEndSearch = false;
    /**
     * Region kept as "left,right,top,bottom" in whole pixels, not in Rect's left,top,right,bottom
     * order; region2screen and doRegionFinish convert between the two.
     */
    private String mQueryRegion = "";
    public String mCurSelectedCat = "";
    /**
     * Stays true until the first showH5Result; the timeout in checkFinished only fires while it is
     * true.
     */
    public boolean isFirstSearch = true;
    /**
     * Set when a crop drag starts; onCropEnd compares it against its own end time to tell whether
     * a newer drag began.
     */
    public long startTime = 0;
    public SearchParamModel searchParam = new SearchParamModel();
    /**
     * isDown tells which way the next doMove scrolls; isMoving blocks a second doMove until the
     * current scroll's delay has run.
     */
    public boolean isDown = false;
    public boolean isMoving = false;
    /**
     * Guards doSearch so a second search cannot start while the fragment is still uploading.
     */
    private boolean isSearching = false;
    private Bitmap mBlurredBackground;
    private Bitmap mThumbnail;
    public boolean isUserRegion = false;
    private SearchUtils mResultModel;
    /**
     * Becomes true the first time showRegion reveals the crop overlay and is never reset here; the
     * layout listener only re-places the crop window once it is true.
     */
    private boolean isVisible = false;
    /**
     * Becomes true on the first crop drag; doRegionFinish only sends the region to the page after
     * that.
     */
    public boolean isRegionUpdate = false;
    /**
     * Static, so every instance sees the same value; this class only reads it.
     */
    public static String mResponse = "";
    private ScrollWebView mWebView;
    private CropImageView mCropImageView;
    private TextView mFinishDrawBtn;
    private ScrollableLayout mSlidingDrawer;
    /**
     * Replaced by doSearchSuccess with the built results URL, and doShare appends a share
     * parameter to whatever value it holds.
     */
    private String h5_srp_url = "http://h5.m.shop.example/hd/5377.html";

    /**
     * Static accessor for mResponse, so it returns the shared value without needing an instance.
     */
    public static String getSRPDataJson() {
        return mResponse;
    }

    /**
     * Built with the no-argument Handler constructor while the activity's fields are set up, so
     * its messages and posted runnables run on that thread's looper.
     */
    public Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ImageSearchLog.logError("imagesearch- msgHandler:", String.format("what:%s", msg.what));
            switch (msg.what) {
                case 1000:
                    // Code 1000 carries a URL string in obj; parseWaterUrl decides whether it
                    // names an item.
                    parseWaterUrl(msg);
                    break;
                case MSG_INIT_SUCCESS:
                    // The OPE source already carries a TFSkey in searchParam, so the page is
                    // loaded at once without uploading through doSearch.
                    if (searchParam.from == SearchParamModel.OPE) {
                        loadSearchResultPage(searchParam.TFSkey, "", "");
                    } else {
                        doSearch();
                    }
                    break;
                case MSG_INIT_FAILED:
                    endSearch();
                    // arg1 holds the fragment's error code, which showErrorInfo maps to a message;
                    // "(30014)" is appended to the text.
                    showErrorInfo(msg.arg1, "(30014)");
                    break;
                case MSG_INIT_FINISH:
                    bindImage(true);
                    break;
                case 30001:
                    endSearch();
                    // obj is cast to String, so this branch expects either null or a String; the
                    // traffic-limit text gets its own message, and every other case is treated as
                    // an upload failure (-6).
                    if (msg.obj != null && ((String) msg.obj).equals("tmd_traffic_limit_error")) {
                        showMessage("正在玩命加载中,请稍后重试" + "(30020)");
                    } else {
                        showErrorInfo(-6, "(30020)");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A URL whose "?id=" appears after position 0 is treated as an item link: for "a?id=42",
     * indexOf returns 1, the id "42" is parsed and the results page is loaded with item_id=42 and
     * an empty tfskey. A string that starts with "?id=" or lacks it is handed to SearchLauncher
     * and the activity closes. Null or empty input shows the 30027 error.
     */
    public void parseWaterUrl(Message msg) {
        if (msg == null || msg.obj == null) {
            showMessage("亲，系统开小差了，请稍后重试" + "(30027)");
            return;
        }
        String json = (String) msg.obj;
        if (TextUtils.isEmpty(json)) {
            showMessage("亲，系统开小差了，请稍后重试" + "(30027)");
        } else {
            if (json.indexOf("?id=") > 0) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ShareDetail");
                Map<String, String> params = ISUtils.parseURLParams2Map(json);
                String wImageId = params.get("id");
                doSearchSuccess(wImageId, "", "", "");
            } else {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ShareNoDetail");
                SearchLauncher.launch(FEISImageEditorActivity.this, json);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: searchParam must be parsed before registerAppMonitorPerformance
        // and initPerformacePageName read searchParam.from, and setContentView must run before the
        // fragment lookup and initViews.
        super.onCreate(savedInstanceState);
        super.initOnCreate();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 初始化loading框
        initLoading();
        // 解析参数
        searchParam = SearchUtils.parseSearchParam(getIntent());
        // Must follow parseSearchParam, because the last registered stage depends on
        // searchParam.from.
        registerAppMonitorPerformance();// 初始化性能跟踪
        // The "load" stage opened here is closed in showH5Result on the first successful result.
        StatTracker.statBegin("TMPhotoSearch", PAGE_NAME, "load");
        if (!TextUtils.isEmpty(searchParam.catId)) {
            mCurSelectedCat = searchParam.catId;
        }
        // 初始化pageName
        initPerformacePageName();
        // 设置Layout
        setContentView(R.layout.feis_activity_image_editor);
        ImageSearchInitializer.init();
        // 初始化主content
        imageEditorFragment = (ImageEditorFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentImageEditor);
        // showMessage does nothing while mResultModel is null, so error dialogs can only appear
        // from this point on.
        mResultModel = new SearchUtils();
        // 设置TitleBar标题
        if (mActionBar != null)
            mActionBar.setTitle(R.string.feis_share_title);
        // initDrawRegionListener depends on mCropImageView, which initViews looks up, so initViews
        // must come first.
        initViews();
        // 初始化修改区域监听
        initDrawRegionListener();
        if (imageEditorFragment != null) {
            // Until this assignment the fragment has no handler to post its init codes to.
            imageEditorFragment.activityHandler = msgHandler;
        }
        // Started last, so the 30-second window counts from the end of setup.
        checkFinished();
    }

    /**
     * After MAX_TIME_OUT, if the first search has neither shown a result nor ended, it ends the
     * search and removes pending result codes, so a late MSG_INIT_SUCCESS cannot start loading
     * behind the error. It then shows the 30021 message and records the failure.
     */
    private void checkFinished() {
        msgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstSearch && !isEndSearch) {
                    endSearch();
                    msgHandler.removeMessages(30001);
                    msgHandler.removeMessages(30000);
                    msgHandler.removeMessages(MSG_INIT_FAILED);
                    msgHandler.removeMessages(MSG_INIT_SUCCESS);
                    showMessage("请检查您的网络或刷新重试" + "\n(30021)");
                    StatTracker.commitFail(FEISImageEditorActivity.PAGE_NAME, FEISImageEditorActivity.PAGE_NAME, "30021", "SRP_ERROR");
                }
            }
        }, MAX_TIME_OUT);
    }

    private void initViews() {
        mCropImageView = (CropImageView) findViewById(R.id.imagesearch_result_cropview);
        mWebView = (ScrollWebView) findViewById(R.id.feis_result_webview);
        mWebView.setScrollListener(this);
        mSlidingDrawer = (ScrollableLayout) findViewById(R.id.feis_result_drawer);
        mRegionToolbar = (LinearLayout) findViewById(R.id.imagesearch_result_region_toolbar);
        mFinishDrawBtn = (TextView) findViewById(R.id.imagesearch_result_finish_draw_btn);
        mFinishDrawBtn.setOnClickListener(this);
    }

    /**
     * 初始化loading dialog
     */
    private void initLoading() {
        showLoadingDialog("努力搜索中...");
    }

    /**
     * 生成模糊背景和缩略图，首次绑定时同时设置裁剪图片
     *
     * @param firstBind 是否是第一次绑定
     */
    public void bindImage(boolean firstBind) {
        // Any exception is swallowed, so the bitmap fields may stay null or keep older values;
        // getThumbnail and getBlurredImage then return an empty string for a null field.
        // MSG_INIT_FINISH calls this with true and onStart calls it with false.
        StatTracker.statBegin("TMPhotoSearch", PAGE_NAME, "init_blur");
        if (imageEditorFragment != null) {
            try {
                mBlurredBackground = mResultModel.createBlurredBitmap(getResources(), imageEditorFragment.getSourceImageBitmap());
                mThumbnail = imageEditorFragment.getThumbImage();
                if (firstBind) {
                    // Only the first bind gives the crop view its image; later binds leave the
                    // crop view as it is.
                    mCropImageView.setImageBitmap(imageEditorFragment.getSourceImageBitmap());
                }
            } catch (Exception e) {
            }
        }
        StatTracker.statEnd("TMPhotoSearch", PAGE_NAME, "init_blur");
    }

    /**
     * 释放背景
     */
    private void unBindImage() {
        // Each field is set to null after recycling, so a second call does nothing and
        // base64EncodeBitmap returns "" for it.
        if (mThumbnail != null && !mThumbnail.isRecycled()) {
            mThumbnail.recycle();
            mThumbnail = null;
        }
        if (mBlurredBackground != null && !mBlurredBackground.isRecycled()) {
            mBlurredBackground.recycle();
            mBlurredBackground = null;
        }
    }

    /**
     * 初始化区域选中监听
     */
    private void initDrawRegionListener() {
        mCropImageView.setEventListener(new CropOverlayView.CropEventListener() {
            private final int animDuration = 500;
            // toolbarVisible keeps onCropStart from hiding the toolbar again while it is already
            // hidden, and firstCrop is not read in these callbacks.
            public boolean toolbarVisible = true;
            private boolean firstCrop = true;

            @Override
            public void onCropStart() {
                if (toolbarVisible) {
                    toolbarVisible = false;
                    mRegionToolbar.startAnimation(AnimationUtils2.createAnimation(1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F));

                    mRegionToolbar.setVisibility(View.GONE);
                }
                // Marks the region as chosen by the user, so loadSearchResultPage keeps the region
                // and doRegionFinish pushes it to the page.
                isTip = false;
                isUserRegion = true;
                isRegionUpdate = true;
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onCropEnd() {
                // curTime is taken when the drag ends. If a new drag starts within animDuration,
                // onCropStart moves startTime past curTime: an end at 1000 ms followed by a start
                // at 1200 ms gives a difference of -200, and the toolbar stays hidden.
                final long curTime = System.currentTimeMillis();
                // The delay equals animDuration, so the toolbar reappears only after that much
                // time with no new drag.
                msgHandler.postDelayed(new Runnable() {
                    public void run() {
                        ImageSearchLog.logError(
                                TAG,
                                String.format("diff:%s,startTime:%s,curTime:%s",
                                        curTime - startTime, startTime,
                                        curTime));
                        if (curTime - startTime >= 0) {
                            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Circle");
                            toolbarVisible = true;
                            mRegionToolbar.setVisibility(View.VISIBLE);
                            mRegionToolbar.startAnimation(AnimationUtils2
                                    .translateAnimation(
                                            new DecelerateInterpolator(), animDuration,
                                            0.0F, 0.0F, 1.0F, 0.0F));
                        }
                    }
                }, animDuration);
            }
        });
        // Hiding or showing the bar resizes the picture after the window was placed: it is placed
        // on the region again.
        mCropImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reacts only to a height change once the overlay is visible; a change in width
                // alone does not re-place the crop window.
                if (isVisible && bottom - top != oldBottom - oldTop) {
                    mCropImageView.setCropRect(region2screen(mQueryRegion));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imagesearch_result_finish_draw_btn) {
            doRegionFinish();
        }
    }

    /**
     * 初始化显示图片上的框
     *
     * @param region
     */
    public void showRegion(String region) {
        // Applies the region, hides the action bar and shows the overlay and toolbar only the
        // first time; every call then toggles the drawer through doMove.
        if (mHasResult) {
            mQueryRegion = region;
            mCropImageView.setCropRect(region2screen(mQueryRegion));
            mActionBar.hide();
            if (!isVisible) {
                // 显示修改区域框
                mCropImageView.showCropOverlayView(true);
                mRegionToolbar.setVisibility(View.VISIBLE);
                isVisible = true;
            }
            doMove();
        }
    }

    /**
     * 完成修改区域
     */
    private void doRegionFinish() {
        // The float crop rectangle is rounded into the "left,right,top,bottom" format: left 10.4,
        // top 30.6, right 200.5, bottom 300 gives "10,201,31,300".
        RectF region = mCropImageView.getActualCropRect();
        mQueryRegion = Math.round(region.left) + "," + Math.round(region.right) + "," + Math.round(region.top) + "," + Math.round(region.bottom);
        if (isRegionUpdate && mWebView != null) {
            // The region is passed to the page's srpList.regionEditor JavaScript function only
            // after a user drag.
            mWebView.loadUrl("javascript:srpList.regionEditor(\'" + mQueryRegion + "\');");
        }
        // The drawer toggles back through doMove and the action bar that showRegion hid comes
        // back.
        doMove();
        mActionBar.show();
    }

    /**
     * 转化为坐标
     *
     * @param mQueryRegion
     * @return
     */
    private Rect region2screen(String mQueryRegion) {
        // Reorders the stored fields into Rect(left, top, right, bottom): "10,201,31,300" gives
        // Rect(10, 31, 201, 300). An empty string or a value without exactly four parts falls back
        // to 20,20,200,200, while a part that is not an integer makes Integer.parseInt throw.
        if (TextUtils.isEmpty(mQueryRegion)) {
            return new Rect(20, 20, 200, 200);
        }
        String[] tmp = mQueryRegion.split(",");
        if (tmp != null && tmp.length == 4) {
            return new Rect(Integer.parseInt(tmp[0]), Integer.parseInt(tmp[2]), Integer.parseInt(tmp[1]), Integer.parseInt(tmp[3]));
        } else {
            return new Rect(20, 20, 200, 200);
        }
    }

    /**
     * The scroll target is the absolute content height plus the action bar height, made negative
     * when the drawer is not down: content 800 and bar 120 give -920 for a pull-down and 920 for a
     * pull-up. isDown flips only after SCROLL_DURATION, and calls made during that time are
     * ignored.
     */
    private synchronized void doMove() {
        if (!isMoving) {
            isMoving = true;
            if (isDown) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "PullUp");
                mSlidingDrawer.smoothScrollTo(Math.abs(imageEditorFragment.getContentHeight()) + mActionBar.getHeight(), SCROLL_DURATION);
            } else {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "PullDown");
                mSlidingDrawer.smoothScrollTo((Math.abs(imageEditorFragment.getContentHeight()) + mActionBar.getHeight()) * -1, SCROLL_DURATION);
            }
            msgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isDown = !isDown;
                    isMoving = false;
                }
            }, SCROLL_DURATION);
        }
    }

    private void startSearch() {
        // isSearching stays true until endSearch, which blocks a second doSearch.
        isSearching = true;
        if (imageEditorFragment != null)
            imageEditorFragment.startSearch();
    }

    /**
     * Besides clearing isSearching, it sets isEndSearch, which stops the checkFinished timeout and
     * makes any later showH5Result return at once.
     */
    public void endSearch() {
        isSearching = false;
        isEndSearch = true;
        // 关闭loading
        closeLoadingDialog();
        if (imageEditorFragment != null) {
            imageEditorFragment.endSearch();
        }
    }

    /**
     * Checks run in order, from a running search to a missing fragment, no network and an image
     * that is too small. Each failure ends the search and shows a message, and only then does the
     * upload start.
     */
    public void doSearch() {
        if (isSearching) return;
        if (imageEditorFragment == null) {
            endSearch();
            showMessage("亲，系统开小差了，请稍后重试");
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            endSearch();
            showMessage("请检查您的网络或刷新重试" + "\n(30013)");
            StatTracker.commitFail(FEISImageEditorActivity.PAGE_NAME, FEISImageEditorActivity.PAGE_NAME, "30013", "NO_NETWORK_ERROR");
        } else {
            // The comparison is <=, so an image whose minimum side equals the network rule's
            // minSize is rejected too (code 30011).
            if (imageEditorFragment.getMinSize() <= SearchUtils.getImageRuleForNetwork(this).minSize) {
                endSearch();
                showMessage("图片尺寸过小，请更换成清晰图片后再试哦" + "\n(30011)");
                StatTracker.commitFail(PAGE_NAME, PAGE_NAME, "30011", "SOURCE_IMAGE_SIZE_ERROR");
                return;
            }
            startSearch();
            imageEditorFragment.doSearch(new ImageSearchManager.SearchResultCallback() {
                @Override
                public void onSearchResult(String tfsUrl, String tfskey, String region) {
                    // The "search" stage started here is closed in showH5Result on the first
                    // result.
                    StatTracker.statBegin("TMPhotoSearch", PAGE_NAME, "search");
                    String cat = mCurSelectedCat;
                    // Keeps the key in searchParam as well as passing it on.
                    searchParam.TFSkey = tfskey;
                    // 跳转到结果页面，不带区域参数
                    region = "";
                    ImageSearchLog.logError(TAG, String.format("{tfsUrl:%s,tfskey:%s,region:%s,cat:%s}", tfsUrl, tfskey, region, cat));
                    loadSearchResultPage(tfskey, region, cat);
                }
            });
        }
    }

    /**
     * 跳转到搜索结果页面
     */
    public void loadSearchResultPage(String tfskey, String region, String cat) {
        // A region is only kept after the user has dragged a crop; otherwise the page loads for
        // the whole image.
        if (!isUserRegion) {
            region = "";
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            endSearch();
            showMessage("请检查您的网络或刷新重试" + "\n(30013)");
            StatTracker.commitFail(PAGE_NAME, PAGE_NAME, "30013", "NO_NETWORK_ERROR");
        } else {
            doSearchSuccess(tfskey, region, cat);
        }
    }

    /**
     * These overloads fill the missing itemId or tfskey with empty strings before calling the
     * four-argument form.
     */
    private void doSearchSuccess(String cat) {
        doSearchSuccess("", "", cat);
    }

    private void doSearchSuccess(String tfskey, String region, String cat) {
        doSearchSuccess("", tfskey, region, cat);
    }

    private void doSearchSuccess(String itemId, String tfskey, String region,
                                 String cat) {
        StatTracker.statBegin("TMPhotoSearch", PAGE_NAME, "init_webview");
        // Parameters are appended right after SrpUrls.baseUrl in a fixed order, followed by the
        // common request parameters and, when present, bizargs and the raw urlParams. For cat "",
        // tfskey "k1" and no region or item, the result starts with
        // "cat=&biz_type=pai&tfskey=k1&region=&item_id=&".
        StringBuilder sb = new StringBuilder(SrpUrls.baseUrl);
        sb.append("cat=" + cat);
        sb.append("&biz_type=pai");
        sb.append("&tfskey=" + tfskey);
        sb.append("&region=" + region);
        sb.append("&item_id=" + itemId);
        sb.append("&" + ISUtils.getUrlParamsByMap(WSearchRequestHelper
                .buildCommonParams(this)));
        if (!TextUtils.isEmpty(searchParam.bizargs)) {
            sb.append("&bizargs=" + searchParam.bizargs);
        }
        if (!TextUtils.isEmpty(searchParam.urlParams)) {
            sb.append("&" + searchParam.urlParams);
        }
        // Kept so that doShare can append its share parameter to the URL of the page shown.
        h5_srp_url = sb.toString();
        ImageSearchLog.logError(TAG, String.format("h5load success,isUserRegion:%s,h5url:%s", isUserRegion, h5_srp_url));
        if (mWebView != null) {
            mWebView.loadUrl(h5_srp_url);
            // Both clients are created anew each time this method runs, replacing the ones set
            // before.
            mWebView.setWebChromeClient(new WVWebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    if (consoleMessage != null) {
                        ImageSearchLog.logError(TAG,
                                "console msg: " + consoleMessage.message());
                    }
                    return super.onConsoleMessage(consoleMessage);
                }
            });
            mWebView.setWebViewClient(new WebViewClient(this) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    ImageSearchLog.logError(TAG,
                            String.format("h5 srp-url:%s", url));
                    String itemId = SearchUtils.extractItemId(url);
                    if (!TextUtils.isEmpty(itemId)) {
                        // Starts with a comma because utItemClick appends args directly after its
                        // own fields.
                        StringBuilder sb = new StringBuilder(",item_id="
                                + itemId);
                        sb.append(",cat=" + mCurSelectedCat);
                        utItemClick(sb.toString(), "ItemClickNative");
                    }
                    boolean handledByWebview = super
                            .shouldOverrideUrlLoading(view, url);
                    if (!handledByWebview) {
                        if (SrpUrls.isSrpUrl(url) && !TextUtils.isEmpty(itemId)) {
                            SearchLauncher.launch(FEISImageEditorActivity.this,
                                    url, itemId);
                        } else {
                            SearchLauncher.launch(FEISImageEditorActivity.this,
                                    url);
                        }
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    // The "init_webview" stage ends once the page starts and "search_loadh5"
                    // begins; onPageFinished closes it.
                    super.onPageStarted(view, url, favicon);
                    StatTracker.statEnd("TMPhotoSearch", PAGE_NAME, "init_webview");
                    StatTracker.statBegin("TMPhotoSearch", PAGE_NAME, "search_loadh5");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    TextUtils.isEmpty(mResponse);
                    StatTracker.statEnd("TMPhotoSearch", PAGE_NAME, "search_loadh5");
                    StatTracker.commitSuccess(PAGE_NAME, "H5Result");
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // A load error ends the search and shows the 30030 retry message.
                    endSearch();
                    showMessage("请检查您的网络或刷新重试" + "\n(30030)");
                    StatTracker.commitFail(PAGE_NAME, PAGE_NAME, "30030", "LOAD_H5_FAILED");
                }
            });
        }
    }

    public void utItemClick(String args, String controlName) {
        // 宝贝点击埋点
        StringBuilder sb = new StringBuilder("pssource=" + searchParam.pssource);
        sb.append(",utdid=" + UTDevice.getUtdid(FEISImageEditorActivity.this));
        if (!TextUtils.isEmpty(searchParam.psqk))
            sb.append(",psqk=" + searchParam.psqk);
        if (!TextUtils.isEmpty(args)) {
            sb.append(args);
        }
        ImageSearchLog.logError(TAG, sb.toString());
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, controlName,
                new String[]{sb.toString()});
    }

    /**
     * The result counts as received here. Because endSearch sets isEndSearch, only the first call
     * after a search gets past the check, and the first-search block runs once per activity.
     */
    public void showH5Result(String cat) {
        // 搜索已结束时不处理
        if (isEndSearch) return;

        // 搜索结果完成，则认为已经拿到了结果，显示页面
        endSearch();
        this.mCurSelectedCat = cat;
        // 显示标题栏
        if (mActionBar != null) {
            mActionBar.show();
        }
        if (isFirstSearch) {
            StatTracker.statEnd("TMPhotoSearch", PAGE_NAME, "load");
            StatTracker.commitSuccess(PAGE_NAME, PAGE_NAME);
            // The drawer stays hidden until the first result arrives, then it is made visible and
            // animated in.
            mSlidingDrawer.setVisibility(View.VISIBLE);
            mSlidingDrawer.startAnimation(AnimationUtils2.createAnimation(1.0F,
                    1.0F, 0.0F, 0.0F, 1.0F, 0.0F));
            // Clearing this flag also stops the checkFinished timeout from firing.
            isFirstSearch = false;
            StringBuilder sb = new StringBuilder("pssource=" + searchParam.pssource);
            sb.append(",cat=" + mCurSelectedCat);
            if (!TextUtils.isEmpty(searchParam.psqk)) {
                sb.append(",psqk=" + searchParam.psqk);
            }
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ShowResult",
                    new String[]{sb.toString()});
            StatTracker.statEnd("TMPhotoSearch", PAGE_NAME, "search");
        }
    }

    /**
     * Bitmap转为Base64字符串,已处理异常
     *
     * @param bm
     * @return
     */
    public static String base64EncodeBitmap(Bitmap bm) {
        String encodedImage = "";
        // Returns "" for a null, recycled or zero-sized bitmap and also when compression or
        // encoding throws. Otherwise it encodes a quality-100 JPEG as Base64 on a single line
        // (NO_WRAP).
        if (bm == null || bm.isRecycled() || bm.getHeight() <= 0 || bm.getWidth() <= 0) {
            return encodedImage;
        }

        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            byte[] imageData = outputStream.toByteArray();
            encodedImage = Base64.encodeToString(imageData, Base64.NO_WRAP);
        } catch (Exception e) {
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex) {
            }
        }
        return encodedImage;
    }

    public SearchParamModel getSearchParam() {
        return searchParam;
    }

    public String getThumbnail() {
        // Returns "" once onPause or onDestroy has recycled the thumbnail, until onStart binds it
        // again.
        return base64EncodeBitmap(mThumbnail);
    }

    public String getBlurredImage() {
        return base64EncodeBitmap(mBlurredBackground);
    }

    /**
     * 显示提示信息
     *
     * @param msg 要显示的信息
     */
    public void showMessage(String msg) {
        // Silently drops the message while mResultModel is null, which is the case before onCreate
        // assigns it.
        if (mResultModel != null) {
            mResultModel.showDialogAndFinish(FEISImageEditorActivity.this,
                    msg, "再试一次");
        }
    }

    /**
     * 根据错误码显示错误信息
     *
     * @param errorCode 错误码
     * @param errorStr  附加在信息后显示的错误码文本
     */
    public void showErrorInfo(int errorCode, String errorStr) {
        // For the XTXC source, codes -2 and -3, -5 and -6 get specific texts and other codes keep
        // the generic one; a two-button dialog follows, where the first listener only closes the
        // activity and the second also opens FEISCaptureActivity. Other sources fall back to the
        // image-parse text for unknown codes: arg1 -5 with "(30014)" shows the too-small-image
        // text followed by (30014).
        String msg = "亲，系统开小差了，请稍后重试";
        if (searchParam.from == SearchParamModel.XTXC) {
            switch (errorCode) {
                case -2:
                case -3:
                    msg = "图片解析失败了，请重新拍照或选择图片再试试";
                    break;
                case -5:
                    msg = "图片尺寸过小，请更换成清晰图片后再试哦";
                    break;
                case -6:
                    msg = "图片上传失败了, 请检查您的网络或刷新重试";
                    break;
            }
            ConfirmDialog dialog = new ConfirmDialog(this, "", msg + errorStr,
                    "去拍立淘试试", "再试一次", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FEISImageEditorActivity.this != null
                            && !FEISImageEditorActivity.this.isFinishing()) {
                        FEISImageEditorActivity.this.finish();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FEISImageEditorActivity.this != null
                            && !FEISImageEditorActivity.this.isFinishing()) {
                        FEISImageEditorActivity.this.finish();
                    }
                    Intent intent = new Intent();
                    // Passes only the pssource as a query string to the capture screen.
                    String url = "?pssource=" + searchParam.pssource;
                    intent.putExtra("imagesearch_capture_uri", url);
                    intent.setClass(FEISImageEditorActivity.this
                                    .getApplicationContext(),
                            FEISCaptureActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        } else {
            switch (errorCode) {
                case -6:
                    msg = "图片上传失败了, 请检查您的网络或刷新重试";
                    break;
                case -5:
                    msg = "图片尺寸过小，请更换成清晰图片后再试哦";
                    break;
                default:
                    msg = "图片解析失败了，请重新拍照或选择图片再试试";
            }
            showMessage(msg + errorStr);
        }
    }

    /**
     * 显示网络错误提示
     */
    private void showNetworkError() {
        if (mResultModel != null) {
            mResultModel.showDialogAndFinish(FEISImageEditorActivity.this, "",
                    "再试一次");
        }
    }

    public void initPerformacePageName() {
        // Writes the static PERFORMACE_PAGE_NAME, choosing the "_Operating" name only for the OPE
        // source.
        if (searchParam.from == SearchParamModel.OPE) {
            PERFORMACE_PAGE_NAME = PERFORMACE_VALUE_OPERATING;
        } else {
            PERFORMACE_PAGE_NAME = PERFORMACE_VALUE_DEFAULT;
        }
    }

    /**
     * Runs on every resume, so the page properties carry the category in effect at that moment;
     * psqk is added only for the OPE source.
     */
    protected void enterTrack() {
        this.updateUTPageName(FEISImageEditorActivity.PAGE_NAME);
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("cat", this.mCurSelectedCat);
        properties.put("pssource", searchParam.pssource);
        if (searchParam.from == SearchParamModel.OPE) {
            properties.put("psqk", searchParam.psqk);
        }
        updatePageProperties(properties);
    }

    /**
     * Rebuilds the bitmaps that unBindImage released, without resetting the crop view's image.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 绑定图片
        bindImage(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceUtils.hideNavigationBar(this);
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (imageEditorFragment != null) {
            imageEditorFragment.onResume();
        }
        this.enterTrack();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Pauses the web view and the fragment, then recycles the bitmaps, so getThumbnail and
     * getBlurredImage return "" until the next onStart.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        if (imageEditorFragment != null) {
            imageEditorFragment.pause();
        }
        // 释放图片
        unBindImage();
    }

    @Override
    protected void onDestroy() {
        // Pending messages and posted runnables (the timeout, the doMove flag reset and the
        // toolbar restore) are removed before the handler is nulled, so none of them run after
        // destroy.
        super.onDestroy();
        if (imageEditorFragment != null) {
            imageEditorFragment.destroy();
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.coreDestroy();
            mWebView = null;
        }
        this.unBindImage();
        msgHandler.removeCallbacksAndMessages(null);
        msgHandler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first key-down of Back goes to onBackPressed; repeats and other keys fall
        // through to the superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // While the drawer is down, Back scrolls it up and restores the action bar instead of
        // leaving the activity.
        if (isDown) {
            doMove();
            if (mActionBar != null) {
                mActionBar.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feis_result_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void doShare() {
        // The screenshot height defaults to 44 dp in pixels and uses the action bar's height when
        // there is one.
        int height = ISUtils.convertDp2Pix(this, 44, 0);
        if (mActionBar != null) {
            height = mActionBar.getHeight();
        }
        TBS.Adv.ctrlClicked(
                PAGE_NAME,
                CT.Button,
                "Share",
                new String[]{"pssource=" + searchParam.pssource});
        // Shares the URL from the last doSearchSuccess with share_from=psshare appended.
        String shareUrl = h5_srp_url + "&share_from=psshare";
        SearchUtils.shareScreenshot(this, height, shareUrl);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.feis_result_share:
                this.doShare();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onTop() {
    }

    /**
     * Stage names must match the statBegin and statEnd calls elsewhere in this class. The final
     * stage depends on the source, with a download stage for OPE and an upload stage otherwise.
     */
    private void registerAppMonitorPerformance() {

        List<String> stages = new LinkedList<String>();
        stages.add("load");
        stages.add("init_blur");
        stages.add("init_webview");
        stages.add("search_loadh5");
        stages.add("search");
        stages.add("init_image");
        if (searchParam != null && searchParam.from == SearchParamModel.OPE) {
            stages.add("downlaod_image");
        } else {
            stages.add("upload_image_okay");
        }
        StatTracker.register("TMPhotoSearch", PAGE_NAME, stages);

    }

}
