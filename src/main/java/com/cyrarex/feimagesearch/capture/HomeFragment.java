/*
 * Shows the home page of the image-search capture screen: a header with capture and album buttons,
 * a notice bar, and a sliding view whose page 0 is the capture page and page 1 the home content,
 * drawn by a web view. onCreateView inflates the layout, binds the views to one shared
 * ClickListener and hooks the sliding view's page listener. onResume sizes the header from config.
 * show and loadSuccess load the home URL into a web view whose client sends search links to the
 * image editor and other links to navigation, and swaps in a reload view on error. Page changes
 * call HomeCallback and flip mFromSlide and mIsPullDown, which decide how the slide tip behaves
 * and whether a pull-down is counted.
 */
package com.cyrarex.feimagesearch.capture;

import com.cyrarex.feimagesearch.R;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.ui.ISSlidingView;
import com.cyrarex.feimagesearch.ui.webview.ISWebView;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.taobao.android.nav.Nav;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.uc.webview.export.WebView;

import java.net.URLDecoder;

import unnamed.AnimationUtils2;
import unnamed.StatTracker;
import unnamed.BitmapUtils;
import unnamed.CropUtils;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.ImageSearchConfig;
import unnamed.ImageSearchJsApi;
import unnamed.ImageSearchLog;
import unnamed.ImageSearchUrls;
import unnamed.WebViewClient;
import unnamed.MagicMirrorLauncher;
import unnamed.SearchParamHolder;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    public static final String PAGE_NAME = FEISCaptureActivity.PAGE_NAME;
    public ClickListener mClickListener;
    public HomeCallback mHomeCallback;
    public View mHomeNotifyContainer;
    public ISWebView mHomeWebView;
    public View mReloadNetworkView;
    public ViewGroup mReloadView;
    public View mRootView;
    /**
     * True when the home page was reached by sliding; the capture button clears it, so homeHide
     * skips the tip fade and onScrolled hides the tip.
     */
    public boolean mFromSlide = true;
    /**
     * Set on reaching page 1, so a later move to page 0 is counted as a pull-down; the capture
     * button clears it first.
     */
    public boolean mIsPullDown = false;
    /**
     * Height of the web area in units of a 750px wide screen; replaced from config on every
     * onResume.
     */
    private int mH5Height = ImageSearchConfig.defaultH5Height;

    private View mHomeAlbumContainer;
    private ImageView mHomeAlbumIcon;
    private View mHomeCaptureContainer;
    private ImageView mHomeCaptureIcon;
    private View mHomeHeaderArea;
    private View mHomeHeaderBackBtn;
    private View mHomeHeaderContainer;
    private TextView mHomeNotifyMsg;
    private ImageView mHomeSlidingBackground;
    private View mHomeSlidingContainer;
    public View mHomeSlidingTip;
    private ISSlidingView mHomeSlidingView;
    public FEISCaptureActivity mActivity;

    private Animation srpAnimation;
    private LayoutAnimationController layoutAnimation;

    /**
     * One instance is shared by every clickable view in the layout and dispatches on the view id.
     */
    public class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.feis_home_capture_container) {
                TBS.Adv.ctrlClicked(HomeFragment.PAGE_NAME, CT.Button, "Take1", "pssource=" + SearchParamHolder.getSearchParam().pssource);
                HomeFragment.this.mIsPullDown = false;
                HomeFragment.this.mFromSlide = false;
                if (HomeFragment.this.mHomeCallback != null) {
                    HomeFragment.this.mHomeCallback.onCaptureClick();
                }
            } else if (view.getId() == R.id.feis_home_album_container) {
                TBS.Adv.ctrlClicked(HomeFragment.PAGE_NAME, CT.Button, "ScanPhoto1", "pssource=" + SearchParamHolder.getSearchParam().pssource);
                if (HomeFragment.this.mHomeCallback != null) {
                    HomeFragment.this.mHomeCallback.onAlbumClick();
                }
            } else if (view.getId() == R.id.feis_home_header_backBtn) {
                TBS.Adv.ctrlClicked(HomeFragment.PAGE_NAME, CT.Button, "Back");
                TBS.Adv.ctrlClicked(HomeFragment.PAGE_NAME, CT.Button, "Back1");
                // Finishes the activity when its mShowHome is set or its mEnableHome is not;
                // otherwise it only slides back to the home page.
                if (HomeFragment.this.mActivity.mShowHome || !HomeFragment.this.mActivity.mEnableHome) {
                    HomeFragment.this.mActivity.finish();
                } else {
                    HomeFragment.this.showContent();
                }
            } else if (view.getId() == R.id.feis_home_notify_msg) {
                // The tag is the href stored by showTip; this listener is attached only when
                // showTip gets a non-empty href.
                Object tag = view.getTag();
                if (tag != null && (tag instanceof String)) {
                    String tipHref = (String) tag;
                    TBS.Adv.ctrlClicked(HomeFragment.PAGE_NAME, CT.Button, "BarClick");
                    Nav.from(HomeFragment.this.getActivity()).toUri(tipHref);
                }
            } else if (view.getId() == R.id.feis_home_notify_close) {
                HomeFragment.this.mHomeNotifyContainer.setVisibility(View.GONE);
                HomeFragment.this.mHomeNotifyContainer.startAnimation(AnimationUtils2.translateAnimation(new DecelerateInterpolator(), 500, 0.0f, 0.0f, 0.0f, -1.0f));
            } else if (view.getId() == R.id.feis_network_reload_view) {
                // The reload view is wired in onReceivedError; clicking it loads the home URL
                // again from the start.
                HomeFragment.this.loadSuccess();
            }
        }
    }

    /**
     * The host's side of the home page: the capture and album buttons, and which page shows.
     */
    public interface HomeCallback {
        void onCaptureClick();

        void onAlbumClick();

        void onPageCapture();

        void onPageHome();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The host must be FEISCaptureActivity, or the cast throws. findViews has to run before
     * initSlidingView, which uses the sliding view it binds.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mRootView = layoutInflater.inflate(R.layout.feis_fragment_capture_home, viewGroup, false);
        this.mActivity = (FEISCaptureActivity) getActivity();
        findViews();
        initSlidingView();
        return this.mRootView;
    }

    public void setHomeCallback(HomeCallback homeCallback) {
        this.mHomeCallback = homeCallback;
    }

    private void findViews() {
        this.mClickListener = new ClickListener();

        this.mHomeHeaderContainer = this.mRootView.findViewById(R.id.feis_home_header_container);
        this.mHomeHeaderBackBtn = this.mRootView.findViewById(R.id.feis_home_header_backBtn);
        this.mHomeHeaderBackBtn.setOnClickListener(this.mClickListener);
        this.mHomeAlbumContainer = this.mRootView.findViewById(R.id.feis_home_album_container);
        this.mHomeAlbumContainer.setOnClickListener(this.mClickListener);
        this.mHomeCaptureContainer = this.mRootView.findViewById(R.id.feis_home_capture_container);
        this.mHomeCaptureContainer.setOnClickListener(this.mClickListener);
        this.mHomeSlidingTip = this.mRootView.findViewById(R.id.feis_home_sliding_tip);
        this.mHomeNotifyMsg = (TextView) this.mRootView.findViewById(R.id.feis_home_notify_msg);
        this.mHomeNotifyContainer = this.mRootView.findViewById(R.id.feis_home_notify_container);
        this.mHomeSlidingView = (ISSlidingView) this.mRootView.findViewById(R.id.feis_home_sliding_view);
        this.mHomeSlidingContainer = this.mRootView.findViewById(R.id.feis_home_sliding_container);
        this.mHomeHeaderArea = this.mRootView.findViewById(R.id.feis_home_header_area);
        this.mHomeWebView = (ISWebView) this.mRootView.findViewById(R.id.feis_home_webview);
        this.mRootView.findViewById(R.id.feis_home_notify_close).setOnClickListener(this.mClickListener);

        this.mHomeSlidingBackground = (ImageView) this.mRootView.findViewById(R.id.feis_home_slidingBackground);
        // The capture background and both icons are decoded here once per view creation and set as
        // bitmaps.
        Bitmap captureBackground = BitmapUtils.decodeResource(getResources(), R.drawable.feis_capture_bg, 1);
        this.mHomeSlidingBackground.setImageBitmap(captureBackground);
        this.mHomeAlbumIcon = (ImageView) this.mRootView.findViewById(R.id.feis_home_albumIcon);
        Bitmap albumPickerImage = BitmapUtils.decodeResource(getResources(), R.drawable.feis_icon_album, 1);
        this.mHomeAlbumIcon.setImageBitmap(albumPickerImage);
        this.mHomeCaptureIcon = (ImageView) this.mRootView.findViewById(R.id.feis_home_captureIcon);
        Bitmap photoTakerImage = BitmapUtils.decodeResource(getResources(), R.drawable.feis_icon_capture, 1);
        this.mHomeCaptureIcon.setImageBitmap(photoTakerImage);
    }

    /**
     * Config is loaded only once, guarded by its loaded flag; the height is then reread and the
     * header recomputed on each call.
     */
    private void parseConfig() {
        if (!ImageSearchConfig.configLoaded) {
            ImageSearchConfig.loadConfig();
        }
        this.mH5Height = ImageSearchConfig.h5Height;
        ImageSearchConfig.isWithinActivePeriod();
        calcH5ContentHeight();
    }

    /**
     * Example: a 1080x1920 screen with mH5Height 600 gives footer 1080/750*600 = 864, and at
     * density 3 the header is 1920 - 864 - 132 = 924 px. If anything throws, only the header area
     * falls back to 320dp.
     */
    private void calcH5ContentHeight() {
        try {
            // the H5 height is given for a 750px wide screen
            int footerHeight = (int) (((ISUtils.getScreenSize(getActivity().getApplicationContext()).x * 1.0d) / 750.0d) * this.mH5Height);
            int headerHeight = (ISUtils.getScreenSize(getActivity().getApplicationContext()).y - footerHeight) - ISUtils.dip2px(getActivity().getApplicationContext(), 44.0f);
            this.mHomeHeaderArea.getLayoutParams().height = headerHeight;
            this.mHomeSlidingBackground.getLayoutParams().height = headerHeight;
        } catch (Exception e) {
            if (!(this.mHomeHeaderArea == null || this.mHomeHeaderArea.getLayoutParams() == null)) {
                this.mHomeHeaderArea.getLayoutParams().height = ISUtils.dip2px(getActivity().getApplicationContext(), 320.0f);
            }
        }
    }

    /**
     * Makes the sliding pages visible, then loads the web content.
     */
    public void show() {
        this.mHomeSlidingContainer.setVisibility(View.VISIBLE);
        loadSuccess();
    }

    /**
     * Empty content hides the bar. A new href replaces the tag, but an empty href leaves any
     * earlier tag and listener in place. Nothing happens before findViews has bound the message
     * view.
     */
    public void showTip(String tipContent, String tipHref) {
        if (this.mHomeNotifyMsg != null) {
            if (TextUtils.isEmpty(tipContent)) {
                this.mHomeNotifyContainer.setVisibility(View.GONE);
            } else {
                this.mHomeNotifyContainer.setVisibility(View.VISIBLE);
                this.mHomeNotifyMsg.setText(tipContent);
                this.mHomeNotifyContainer.startAnimation(AnimationUtils2.translateAnimation(new DecelerateInterpolator(), 500, 0.0f, 0.0f, -1.0f, 0.0f));
            }
            if (!TextUtils.isEmpty(tipHref)) {
                this.mHomeNotifyMsg.setOnClickListener(this.mClickListener);
                this.mHomeNotifyMsg.setTag(tipHref);
            }
        }
    }

    /**
     * The web view is scrolled to the top first, so that canSlideFromLastPage lets the user slide
     * away from the home page again.
     */
    public void doBack() {
        if (this.mHomeWebView != null) {
            this.mHomeWebView.scrollTo(0, 0);
        }
        showContent();
    }

    public void goLastPage() {
    }

    public void showContent() {
        goPage(1);
    }

    /**
     * Page 0 is the capture page and page 1 the home page, as onPageChanged treats them; the call
     * does nothing before the views are bound.
     */
    public void goPage(int page) {
        if (this.mHomeSlidingView != null) {
            this.mHomeSlidingView.onPage(page);
        }
    }

    /**
     * When the page was reached by sliding, the tip fades out over 200 ms after a 300 ms delay and
     * ends up GONE; the header is hidden at once and animated out in either case.
     */
    public void homeHide() {
        if (this.mFromSlide) {
            Animation anim = AnimationUtils2.alphaAnimation(200, 1.0f, 0.0f);
            anim.setFillBefore(true);
            anim.setFillAfter(false);
            anim.setStartOffset(300);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    HomeFragment.this.mHomeSlidingTip.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.mHomeSlidingTip.startAnimation(anim);
        }
        this.mHomeHeaderContainer.setVisibility(View.GONE);
        this.mHomeHeaderContainer.startAnimation(AnimationUtils2.translateAnimation(new AccelerateInterpolator(), 500, 0.0f, 0.0f, 0.0f, -1.0f));
    }

    public void homeShow() {
        this.mHomeHeaderContainer.setVisibility(View.VISIBLE);
        this.mHomeHeaderContainer.startAnimation(AnimationUtils2.translateAnimation(new DecelerateInterpolator(), 500, 0.0f, 0.0f, -1.0f, 0.0f));
    }

    private void initSlidingView() {
        this.mHomeSlidingView.setEventListener(new ISSlidingView.PageListener() {
            @Override
            public boolean canSlideFromLastPage() {
                ImageSearchLog.logDebug(HomeFragment.TAG, String.format("getScrollY():%s", new Object[]{Integer.valueOf(HomeFragment.this.mHomeWebView.getScrollY())}));
                // Sliding away from the last page is allowed only once the web view is scrolled to
                // its top, so the web content scrolls first.
                return HomeFragment.this.mHomeWebView.getScrollY() <= 0;
            }

            @Override
            public void onDragBegin() {

                // A drag always starts with the web content at its top.
                HomeFragment.this.mHomeWebView.scrollTo(0, 0);
            }

            @Override
            public void onScrolled(int scrollY, int direction, int headerHeight) {

                if (HomeFragment.this.mFromSlide) {
                    if (scrollY == 0) {
                        HomeFragment.this.mHomeSlidingTip.setVisibility(View.VISIBLE);
                    }
                    android.view.ViewGroup.LayoutParams layoutParams = HomeFragment.this.mHomeSlidingTip.getLayoutParams();
                    layoutParams.height = Math.abs(scrollY);
                    HomeFragment.this.mHomeSlidingTip.setLayoutParams(layoutParams);
                    return;
                }
                HomeFragment.this.mHomeSlidingTip.setVisibility(View.GONE);
            }

            @Override
            public void onPageChanged(int page, int prePage) {
                ImageSearchLog.logError(HomeFragment.TAG, String.format("onPage:%s,prePage:%s", new Object[]{Integer.valueOf(page), Integer.valueOf(prePage)}));
                // Only moves that come from page 0 or 1 are handled. Reaching page 0 hides the
                // header and reports the capture page. Reaching page 1 shows the header, reports
                // the home page and sets both flags again.
                if (page == 0 && prePage <= 1) {
                    HomeFragment.this.homeHide();
                    if (HomeFragment.this.mIsPullDown) {
                        TBS.Adv.ctrlClicked(HomeFragment.PAGE_NAME, CT.Button, "PullDown");
                    }
                    if (HomeFragment.this.mHomeCallback != null) {
                        HomeFragment.this.mHomeCallback.onPageCapture();
                    }
                } else if (page == 1 && prePage <= 1) {
                    HomeFragment.this.homeShow();
                    if (HomeFragment.this.mHomeCallback != null) {
                        HomeFragment.this.mHomeCallback.onPageHome();
                    }
                    HomeFragment.this.mFromSlide = true;
                    HomeFragment.this.mIsPullDown = true;
                }
                return;
            }
        });
    }

    /**
     * Each call loads the URL anew and installs a fresh client, so pageLoadFailed starts false for
     * every load. The URL is homeUrl plus "?pssource=" and the current value, so pssource abc
     * gives homeUrl?pssource=abc, which assumes homeUrl has no query of its own.
     */
    public void loadSuccess() {
        StatTracker.statBegin("TMPhotoSearch",  PAGE_NAME, "init_webview");
        String h5Url = ImageSearchUrls.homeUrl.concat("?pssource=" + SearchParamHolder.getSearchParam().pssource);
        ImageSearchLog.logError(TAG, String.format("capture_h5_url:%s", new Object[]{h5Url}));
        if (this.mReloadView != null) {
            this.mReloadView.setVisibility(View.GONE);
        }
        this.mHomeWebView.setVisibility(View.VISIBLE);
        this.mHomeWebView.loadUrl(h5Url);
        this.mHomeWebView.setWebViewClient(new WebViewClient(getActivity()) {
            boolean pageLoadFailed = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                ImageSearchLog.logError(HomeFragment.TAG, String.format("webview-url:%s", new Object[]{url}));
                if (url.matches("^https?://h5.m.shop.example/tusou/makeup.html.*")) {
                    // When the launcher returns false, the link goes to navigation instead and its
                    // result becomes the return value.
                    if (!MagicMirrorLauncher.launchMagicMirror("pssource=PhotoSearch", HomeFragment.this.getActivity())) {
                        return Nav.from(HomeFragment.this.getActivity()).toUri(url);
                    }
                    return true;
                } else if (url.matches(ImageSearchUrls.searchUrlPattern)) {
                    // Link parameters are merged with the activity's URI params, which win on
                    // equal keys. A link without picurl is swallowed. The decoded picurl and the
                    // raw query are passed on to the editor under the name taken from the decoded
                    // URL.
                    Bundle bundle = ISUtils.parseURLParams2Bundle(url);
                    String urlParam = ISUtils.getURLParams(url);
                    Bundle mURIParam = HomeFragment.this.mActivity.getURIParam();
                    if (mURIParam != null) {
                        bundle.putAll(mURIParam);
                    }
                    String picUrl = bundle.getString("picurl");
                    if (TextUtils.isEmpty(picUrl)) {
                        return true;
                    }
                    ImageSearchLog.logError(HomeFragment.TAG, String.format("picurl:%s", new Object[]{picUrl}));
                    picUrl = URLDecoder.decode(picUrl);
                    String fileNameString = CropUtils.extractImageName(picUrl);
                    bundle.putString("picurl", picUrl);
                    bundle.putString("imagesearch_url_params", urlParam);
                    ImageSearchManager.startImageEditorWithKey(HomeFragment.this.getActivity(), fileNameString, bundle);
                    return true;
                } else {
                    // Any other link is navigated to unless the base client took it; true is
                    // returned either way, so the web view never loads it itself.
                    if (!super.shouldOverrideUrlLoading(webView, url)) {
                        Nav.from(HomeFragment.this.getActivity()).toUri(url);
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // init_webview is timed until the first page starts, and search_loadh5 from start
                // to finish.
                StatTracker.statEnd("TMPhotoSearch", HomeFragment.PAGE_NAME, "init_webview");
                StatTracker.statBegin("TMPhotoSearch", HomeFragment.PAGE_NAME, "search_loadh5");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                StatTracker.statEnd("TMPhotoSearch", HomeFragment.PAGE_NAME, "search_loadh5");
                // Success is committed only when no error was reported to this client.
                if (!pageLoadFailed) {
                    pageLoadFailed = false;
                    StatTracker.commitSuccess( "PhotoSearchResult", "H5Load");
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Shows the error views, blanks the web view and wires the reload view to
                // ClickListener; the next loadSuccess hides that view again.
                pageLoadFailed = true;
                View networkErrorView = HomeFragment.this.mRootView.findViewById(R.id.feis_home_network_error);
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
                webView.loadData("", "text/html", "UTF-8");
                HomeFragment.this.mReloadView = (ViewGroup) HomeFragment.this.mRootView.findViewById(R.id.feis_network_error_view);
                HomeFragment.this.mReloadView.setVisibility(View.VISIBLE);
                HomeFragment.this.mReloadNetworkView = HomeFragment.this.mRootView.findViewById(R.id.feis_network_reload_view);
                HomeFragment.this.mReloadNetworkView.setClickable(true);
                HomeFragment.this.mReloadNetworkView.setOnClickListener(HomeFragment.this.mClickListener);
                StatTracker.commitFail("PhotoSearchResult", "H5Load", "10001", "LOAD_H5_FAILED");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The config and header height are refreshed on every resume, and the JS bridge plugin is
        // registered only when the web view exists.
        parseConfig();
        if (this.mHomeWebView != null) {
            this.mHomeWebView.onResume();
            WVPluginManager.registerPlugin("PSFuncBridge", ImageSearchJsApi.class, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mHomeWebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mHomeWebView != null) {
            // Child views are removed before the web view is destroyed.
            this.mHomeWebView.removeAllViews();
            this.mHomeWebView.destroy();
        }
    }
}
