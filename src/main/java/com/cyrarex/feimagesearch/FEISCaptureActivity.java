/*
 * Runs the camera screen of an image search, with a capture mode, a scan mode and a mirror tab
 * chosen through CaptureTabComponent, and an optional H5 home page in HomeFragment. Capture mode
 * sends a taken photo or an album pick to the image edit screen, with the intent parameters
 * gathered in mURIParam. Scan mode reads the orientation and acceleration sensors in
 * MotionSensorListener, waits for the device to stay still, then asks CaptureActivityHandler to
 * decode a frame; results come back through showImageResult and showResult, which show up to four
 * items, an optional AR web page, and schedule the next scan. Shared flags such as
 * mCurrentViewType, mScanEnable, mIsTouching, mShowHome and the light-tip state decide whether a
 * sensor event may start a scan. onCreate must run findViews, initData, scanABTest and initSensor
 * in that order, since each step reads what the one before it set up.
 */
package com.cyrarex.feimagesearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrarex.feimagesearch.capture.CameraFragment;
import com.cyrarex.feimagesearch.capture.CaptureTabComponent;
import com.cyrarex.feimagesearch.capture.HomeFragment;
import com.cyrarex.feimagesearch.magicmirror.MirrorFragment;
import com.cyrarex.feimagesearch.decoding.CaptureActivityHandler;
import com.cyrarex.feimagesearch.model.AnimationRuleVO;
import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.model.CategoryResultVO;
import com.cyrarex.feimagesearch.model.CategoryVO;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.cyrarex.feimagesearch.model.SupportMakeupRequest;
import com.cyrarex.feimagesearch.model.SupportMakeupResponse;
import com.cyrarex.feimagesearch.model.SupportMakeupResponseData;
import com.cyrarex.feimagesearch.scan.FEISScanHistoryActivity;
import com.cyrarex.feimagesearch.ui.CameraSeekBar;
import com.cyrarex.feimagesearch.ui.RegionImageView;
import com.cyrarex.feimagesearch.ui.SearchAnimationView;
import com.cyrarex.feimagesearch.ui.webview.ISWebView;
import com.cyrarex.feimagesearch.ui.widget.ISImageView;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.cyrarex.imagesearch.component.preview.AlbumImageVO;
import com.cyrarex.imagesearch.component.preview.PreviewManager;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import unnamed.SearchLauncher;
import unnamed.StatTracker;
import unnamed.SearchConstants;
import unnamed.CameraManager;
import unnamed.CropUtils;
import unnamed.ImageSearchConfig;
import unnamed.SearchParamHolder;
import unnamed.ScanHistoryModel;
import unnamed.ConfirmDialog;
import unnamed.BasePopupMenu;
import unnamed.PopupMenuItem;
import unnamed.MenuPopup;
import unnamed.ImageSearchJsApi;
import unnamed.AnimationUtils2;
import unnamed.TimeUtils;
import unnamed.ActivityUtils;
import unnamed.MagicMirrorLauncher;
import unnamed.UriParamUtil;
import unnamed.PreviewListenerAdapter;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.NetworkUtils;
import unnamed.DeviceUtils;
import unnamed.PermissionRequest;

public class FEISCaptureActivity extends FEISBaseActivity {
    // 主页面
    public CameraFragment mCaptureFragment;
    // H5首页 and the mirror tab
    private HomeFragment mHomeFragment;
    private MirrorFragment mMirrorFragment;
    private View mCaptureHeader;
    public TextView mGuideTip;
    private View mCaptureBottomArea;
    private View mCameraFocusArea;
    private ViewGroup mRootView;

    public boolean mFromSlide = false;
    /**
     * True while the H5 home page covers the camera; the back key and back button, the light
     * sensor, the motion listener and scanConfirm all check it before acting on the camera view.
     */
    public boolean mShowHome = false;
    /**
     * Becomes true when a HomeFragment attaches in onAttachFragment, and is cleared by
     * is_act_show=0 in the URI or by the config flag in initConfig; while false, back leaves the
     * activity instead of returning to the home page.
     */
    public boolean mEnableHome = false;
    /**
     * Kept in step with mShowHome by HomePageCallback and goPage; showLightTip shows its tip only
     * while this is 0.
     */
    public int mPage = 0;// 0:拍照识别页面 1:H5首页
    private String mTips = "";
    /**
     * Holds every intent parameter merged in initData, with bizargs stored URL-encoded; the same
     * bundle goes on to the image edit screen and to bitmap searches, and skipToImageEditActivity
     * writes the "from" key into it on each call.
     */
    public Bundle mURIParam = new Bundle();
    /**
     * Created only in scanABTest when scanning is on and there are no bizargs; checkScanTimeOut,
     * clearResult, delayResumeScan and reDetectScan all post on it, so they need that branch to
     * have run first.
     */
    public CaptureActivityHandler handler;

    // 动画参数
    private Animation srpAnimation;
    /**
     * Played on mScanImage each time clearLogImage hides it.
     */
    public Animation srpAnimationOut;
    /**
     * One controller shared by the scan result row and the capture bottom bar; showScanSrp sets it
     * to reverse order and captureFlow back to normal, and each child starts 0.2 of the
     * animation's length after the one before it.
     */
    private LayoutAnimationController layoutAnimation;

    /**
     * Changed only by CaptureTouchCallback.onViewChanged; the guide tip, light tip text, dialogs,
     * results and sensor handling all branch on it.
     */
    public CaptureTabComponent.ViewType mCurrentViewType = CaptureTabComponent.ViewType.CAPTURE;// 默认是拍照

    /**
     * Main-thread handler for the guide tip's delayed hide and the delayed doPhotoPick in
     * onResume; each updateGuideTip call clears all of its pending callbacks when the tip is
     * already visible.
     */
    public Handler mMessageHander;

    /**
     * Written by LightSensorListener on every light reading, whether or not the tip could be
     * shown; enableLightTip reads it.
     */
    public boolean mIsLightTipEnable = false;// 是否显示光线提示

    /**
     * Built once by scanConfirm and reused on later calls.
     */
    public ConfirmDialog dialog;
    // 扫一扫测试.
    public boolean mIsEnableScanTest = false;
    /**
     * Set when a finger goes down in scan mode and cleared by reDetectScan after its delay; while
     * true MotionSensorListener starts no scan.
     */
    public boolean mIsTouching = false;
    /**
     * Stays true until showScanSrp first shows the result row; scanFlow uses it to choose between
     * the initial tip and the last results.
     */
    private boolean mIsFirstScan = true;
    /**
     * Set by MotionSensorListener; doScan declines to decode while it is true.
     */
    private AtomicBoolean mIsMoving = new AtomicBoolean(false);// 是否处于运动
    /**
     * Set when MotionSensorListener stops the camera preview after a long still period; the next
     * movement, or captureFlow, resumes the preview through mCaptureFragment.resumed() and clears
     * it.
     */
    public AtomicBoolean mIsSilent = new AtomicBoolean(false);// 是否要求静默

    private static final String TAG = "FEISCaptureActivity";
    /**
     * Gates MotionSensorListener: it starts a scan only while this is true; disableScan and
     * enableScan log a tag naming the caller each time it changes.
     */
    public AtomicBoolean mScanEnable = new AtomicBoolean(false);

    /**
     * Starts at -1, which is earlier than any scan start, so a timeout that fires before any
     * result always shows the retry dialog.
     */
    public long mLastShowResultTime = -1;// 上次显示结果的时间

    // 日志
    private TextView mLogInfo;

    // 背景图区域
    public RegionImageView mScanImage;

    // H5内容
    private ISWebView mScanWebView;

    // SRP结果
    private LinearLayout mScanResultContainer;
    /**
     * Looked up in findViews and not read again in the code shown.
     */
    private View mSeekBarContainer;
    private CameraSeekBar mCameraSeekBar;
    /**
     * The take-photo and album bar; the scan views hide it and captureFlow shows it again.
     */
    private LinearLayout mCaptureBottomContainer;
    /**
     * Shows the first-scan tip and the no-result tip in place of the result row.
     */
    private TextView mScanSrpTip;

    /**
     * Draws the tab strip and takes touches on the camera focus area; its gesture callbacks go to
     * CaptureTouchCallback.
     */
    public CaptureTabComponent mCaptureTouchListener;
    private ButtonClickListener mClickListener;
    /**
     * Created in initScanView and set on each result image in showResult.
     */
    private ItemClickListener mItemClickListener;
    private View mTakeCaptureBtn;
    private View mCaptureAlbumBtn;
    private View mTabsContainer;

    private TextView mBtnLight, mLightTip;
    private View mBtnHelp, mBtnMenu;
    private View mBtnMirror;
    public SearchAnimationView mSearchAnim;

    /**
     * Registered in onResume and unregistered in onPause regardless of mode.
     */
    private Sensor mLightSensor;
    private SensorEventListener mSensorListener;

    /**
     * The orientation and acceleration sensors exist only when initSensor ran with
     * mIsEnableScanTest true; registerSensor attaches them only in scan mode.
     */
    private Sensor mOrientationSensor;
    private Sensor mAcceSensor;
    private SensorEventListener mAcceSensorlistener;

    private SensorManager mSensorManager;

    private Context mAPP;

    /**
     * Number of result slots filled by showResult; the result container must hold at least this
     * many child groups.
     */
    private static final int TOTAL_SIZE = 4;

    /**
     * Static so the last answer of checkSupportMakeup is seen by every instance; it starts true
     * and stays true if the server request fails with onError.
     */
    public static boolean sSupportMakeup = true;

    // StatTracker用
    public static String PAGE_NAME = "PhotoSearchTake";

    // 闪光灯
    private static int modeIndex = 0;// 0:关闭闪光灯 1:开启闪光灯
    /**
     * Keys are the flash mode values 0 and 1 and values are string resource ids for the flash
     * button; its size of 2 sets the cycle length in toggleFlashLight.
     */
    private static Map<Integer, Integer> flashModeMap = new HashMap<Integer, Integer>(2);
    /**
     * Static list shared by both menus: initScanMenu and initCaptureMenu rebuild it, and showMemu
     * passes it to the popup as it is at that moment.
     */
    private static List<PopupMenuItem> menuList = new LinkedList<PopupMenuItem>();
    /**
     * Key under which the calling app's flag is read from the URI and sent with the page
     * properties in enterTrack.
     */
    private static final String APP_FLAG_KEY = "app";

    static {
        flashModeMap.put(0, R.string.feis_icon_flashmode_0);
        flashModeMap.put(1, R.string.feis_icon_flashmode_1);
    }

    public static final String CONFIG_GROUP_PHOTOSEARCH = "android_imagesearch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initOnCreate();
        // Registers the stage names before statBegin starts timing the "load" stage, which statEnd
        // closes at the end of onCreate.
        registerAppMonitorPerformance();
        StatTracker.statBegin("TMPhotoSearch", PAGE_NAME, "load");
        mAPP = getApplicationContext();
        // Initialised here so that later CameraManager.getInstance() calls in the gesture and
        // motion callbacks find it ready.
        CameraManager.init(mAPP);
        mMessageHander = new Handler();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sends an asynchronous request; its answer lands in the static sSupportMakeup later, not
        // before onCreate returns.
        checkSupportMakeup();

        setContentView(R.layout.feis_activity_main);

        // Runs before initData, which recolours mTakeCaptureBtn, and before scanABTest, which
        // needs the mCaptureTouchListener built here.
        findViews();
        // Fills mURIParam, whose bizargs value scanABTest checks next.
        initData();

        mCaptureFragment = (CameraFragment) getSupportFragmentManager().findFragmentById(
                R.id.feis_fragment_capture);

        initRainbow();
        // Decides mIsEnableScanTest, so it has to run before initSensor.
        scanABTest();
        // Creates the motion sensors only if scanABTest turned scanning on.
        initSensor();

        // Runtime permission prompts exist only from Android 6.0 (API 23); on older systems the
        // camera permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }

        StatTracker.statEnd("TMPhotoSearch", PAGE_NAME, "load");
    }

    /**
     * Asks for the camera permission with a rationale text; the granted callback does nothing and
     * a refusal goes to permissionDenied.
     */
    private void requestPermission() {
        PermissionRequest.request(this, new String[] {
                "android.permission.CAMERA"
        })
        // add a message to request Camera
                .setRationale("当您拍照时需要系统授权摄像头权限").onGranted(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .onDenied(new Runnable() {
                    @Override
                    public void run() {
                        permissionDenied();
                    }
                }).start();
    }

    /**
     * Builds an HTML message, with a line break and a red settings path, and hands it to
     * CropUtils.showMessageAndExit.
     */
    public void permissionDenied() {
        StringBuilder sb = new StringBuilder("您拒绝了系统授权摄像头权限,将不能正常使用拍立淘。");
        sb.append("您可以通过以下操作开启权限以恢复拍立淘功能：<br/>");
        sb.append("<font color=red>设置/应用/天猫/权限/相机</font>");
        CropUtils.showMessageAndExit(this, sb.toString());
    }

    private void initRainbow() {
    }

    /**
     * With scanning enabled, bizargs in the URI turn scan mode back off and lock the tabs; without
     * them it builds the handler and scan views and starts the screen in capture mode.
     */
    private void scanABTest() {
        if (isEnableScan()) {
            mIsEnableScanTest = true;
            ImageSearchLog.logError("FEISCaptureActivity", "abtest|open");
            mURIParam.getString("is_act_show", "1");

            String bizArgs = mURIParam.getString("bizargs", "");
            if (!TextUtils.isEmpty(bizArgs)) {
                mIsEnableScanTest = false;
                // Turning swipe off keeps the user from reaching scan mode, whose views and
                // handler this branch never sets up.
                mCaptureTouchListener.setSwipeEnabled(false);
            } else {
                mCaptureTouchListener.setSwipeEnabled(true);
                if (handler == null) {
                    // Created once; a second call reuses the same handler.
                    handler = new CaptureActivityHandler(this);
                }

                // Builds the scan views before captureFlow, which hides the result row and tip
                // that live there.
                initScanView();
                mCaptureTouchListener.selectViewType(CaptureTabComponent.ViewType.CAPTURE);

                // Puts the screen into its capture state: bottom bar shown, scan row and AR page
                // hidden.
                captureFlow();
            }
        }
    }

    /**
     * Runs MAX_TIME_OUT after a scan starts and compares that start time with the last showResult
     * time. For example, a start at 100000 and a result at 103000 mean a result arrived, so
     * nothing happens. If no result came since the start, mLastShowResultTime is earlier than the
     * start, and the retry dialog appears. This uses handler, so it may run only after scanABTest
     * has created it.
     */
    public void checkScanTimeOut(final long startTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageSearchLog.logError("FEISCaptureActivity",
                        String.format("diff:%s,startTime:%s,lastTime:%s",
                                Math.abs(startTime - mLastShowResultTime), startTime,
                                mLastShowResultTime));
                if (mLastShowResultTime < startTime) {
                    scanConfirm("亲,未识别到物体,您可以再试一次(30021)");
                }
            }
        }, MAX_TIME_OUT);
    }

    private static final int MAX_TIME_OUT = 15000;// 15s扫描超时,提示用户重试

    /**
     * Stops scanning, the scan animation and the shown frame in every mode, but raises the retry
     * dialog only in scan mode with the home page hidden.
     */
    public void scanConfirm(final String msg) {
        disableScan("checkScanTimeOut");
        stopAnalyze();
        clearLogImage();
        if (mCurrentViewType == CaptureTabComponent.ViewType.SCAN && !mShowHome) {
            // runOnUiThread runs the block at once on the main thread and posts it from any other
            // thread, since the dialog is a view.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateGuideTip("将识别物体放到框内扫描识别");
                    // The dialog keeps the message it was built with; later calls reuse it and do
                    // not change the text.
                    if (dialog == null) {

                        dialog = new ConfirmDialog(FEISCaptureActivity.this, "", msg, "重试",
                                "退出", new View.OnClickListener() {

                                    // The first button switches to capture mode and runs
                                    // captureFlow.
                                    @Override
                                    public void onClick(View v) {
                                        mCaptureTouchListener.selectViewType(CaptureTabComponent.ViewType.CAPTURE);
                                        captureFlow();
                                    }
                                }, new View.OnClickListener() {

                                    // The second button stays in scan mode and re-enables scanning
                                    // after 2000 ms through reDetectScan.
                                    @Override
                                    public void onClick(View v) {
                                        reDetectScan(2000);
                                    }
                                });
                    }
                    // Avoids showing the same dialog twice when several timeouts or errors arrive
                    // close together.
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * Any exception is swallowed, leaving the sensor fields null; the light sensor is always
     * looked up, the motion sensors only when scan mode is enabled.
     */
    private void initSensor() {
        try {
            getApplicationContext();
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            mSensorListener = new LightSensorListener();

            if (mIsEnableScanTest) {
                mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                mAcceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                mAcceSensorlistener = new MotionSensorListener();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called from each onResume: reloads the config, re-applies a URI tip over the configured one,
     * and lets the config flag "0" turn the home page off for the rest of the session.
     */
    private void initConfig() {
        ImageSearchConfig.loadConfig();
        if (!TextUtils.isEmpty(mTips)) {
            ImageSearchConfig.searchTip = mTips;
        }
        if (mCurrentViewType == CaptureTabComponent.ViewType.CAPTURE) {
            // In capture mode updateGuideTip shows ImageSearchConfig.searchTip whatever text it is
            // given.
            updateGuideTip(ImageSearchConfig.searchTip);
        }
        if (ImageSearchConfig.searchEnabledFlag.equals("0")) {
            mEnableHome = false;
            mShowHome = false;
            mPage = 0;
        }
    }

    /**
     * Merges the intent parameters into mURIParam, copies them into a fresh SearchParamModel
     * stored in SearchParamHolder, and applies the tip, home-page and button-colour options.
     */
    private void initData() {
        initCaptureMenu();
        // Drops the previous screen's parameters so values from an earlier search do not carry
        // over.
        SearchParamHolder.clearSearchParam();
        SearchParamModel searchParam = new SearchParamModel();
        Bundle bundle3 = UriParamUtil.parseIntentParams(getIntent());
        if (bundle3 != null) {
            mURIParam.putAll(bundle3);
        }

        if (mURIParam != null) {
            searchParam.enterCapture = true;
            // Each missing key yields "", except is_act_show, which defaults to "1" (home page
            // allowed), and close_self, which defaults to "0".
            searchParam.app = mURIParam.getString(APP_FLAG_KEY, "");
            searchParam.pssource = mURIParam.getString("pssource", "");
            searchParam.bizargs = mURIParam.getString("bizargs", "");
            searchParam.wsearchargs = mURIParam.getString("wsearch_args", "");
            searchParam.target = mURIParam.getString("target", "");
            searchParam.catId = mURIParam.getString("cat", "");
            searchParam.isActShow = mURIParam.getString("is_act_show", "1");
            searchParam.closeSelf = mURIParam.getString("close_self", "0");
            searchParam.captureColor = mURIParam.getString("capture_color", "");
            searchParam.tip = mURIParam.getString("tip", "");
            searchParam.imageId = mURIParam.getString("image_id", "");
            if (!TextUtils.isEmpty(searchParam.imageId)) {
                // A given image id is handed to PreviewManager as well as kept in the search
                // parameters.
                PreviewManager.imageId = searchParam.imageId;
            }
            mTips = searchParam.tip;

            if (!TextUtils.isEmpty(mTips)) {
                ImageSearchConfig.searchTip = mTips;
            }

            // Only mURIParam gets the encoded text, so later screens receive it encoded while
            // searchParam keeps the raw value; for example "a b" is stored as "a+b".
            if (!TextUtils.isEmpty(searchParam.bizargs)) {
                try {
                    mURIParam.putString("bizargs",
                            URLEncoder.encode(searchParam.bizargs, "utf-8"));
                } catch (Exception e) {
                }
            }
            SearchParamHolder.setSearchParam(searchParam);
            ImageSearchLog.logError("FEISCaptureActivity",
                    String.format("initData(),searchParam:%s", searchParam.toString()));
            // is_act_show=0 turns the home page off, and back then leaves the activity.
            if (!TextUtils.isEmpty(searchParam.isActShow) && "0".equals(searchParam.isActShow)) {
                mEnableHome = false;
                mShowHome = false;
                mPage = 0;
            }
            // 自定义拍照按钮颜色
            if (!TextUtils.isEmpty(searchParam.captureColor)) {
                try {
                    GradientDrawable myGrad = (GradientDrawable) mTakeCaptureBtn.getBackground();
                    if (searchParam.captureColor.startsWith("#")) {
                        myGrad.setColor(Color.parseColor("" + searchParam.captureColor));
                    } else {
                        myGrad.setColor(Color.parseColor("#" + searchParam.captureColor));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Returns the activity's own bundle, so changes by the caller are seen here too.
     */
    public Bundle getURIParam() {
        return mURIParam;
    }

    private View mCaptureHotBtn;

    private void findViews() {
        // Loaded once; the in animation drives the shared layoutAnimation and the out animation
        // plays when the scan image hides.
        srpAnimation = AnimationUtils.loadAnimation(this, R.anim.feis_capture_srp_in);
        srpAnimationOut = AnimationUtils.loadAnimation(this, R.anim.feis_capture_srp_out);
        layoutAnimation = new LayoutAnimationController(srpAnimation);
        layoutAnimation.setDelay(0.2f);

        mClickListener = new ButtonClickListener();

        mRootView = (ViewGroup) findViewById(R.id.feis_capture_root);

        mBtnMirror = findViewById(R.id.feis_capture_btn_mirror);
        mBtnMirror.setOnClickListener(mClickListener);

        mCaptureHeader = findViewById(R.id.feis_capture_header);
        mGuideTip = (TextView) findViewById(R.id.feis_capture_guide_tip);
        mSeekBarContainer = findViewById(R.id.feis_capture_seekbar_container);
        mCameraSeekBar = (CameraSeekBar) findViewById(R.id.feis_capture_seekbar);
        mTabsContainer = findViewById(R.id.feis_capture_tab_container);
        mCaptureBottomArea = findViewById(R.id.feis_capture_bottom_area);
        mCameraFocusArea = findViewById(R.id.feis_camera_focus_layout);
        mCaptureAlbumBtn = findViewById(R.id.feis_capture_albumBtn);
        mCaptureHotBtn = findViewById(R.id.feis_capture_hot);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the hot entry is
        // off.
        if (isEnableHot()) {
            mCaptureHotBtn.setOnClickListener(mClickListener);
            mCaptureHotBtn.setVisibility(View.VISIBLE);
        } else {
            mCaptureHotBtn.setVisibility(View.INVISIBLE);
        }
        mBtnHelp = findViewById(R.id.feis_capture_btn_help);
        mBtnHelp.setOnClickListener(mClickListener);
        mBtnMenu = findViewById(R.id.feis_capture_btn_menu);
        mBtnMenu.setOnClickListener(mClickListener);
        findViewById(R.id.feis_capture_btn_back).setOnClickListener(mClickListener);
        findViewById(R.id.feis_capture_btn_change).setOnClickListener(mClickListener);
        mBtnLight = (TextView) findViewById(R.id.feis_capture_btn_light);
        mBtnLight.setOnClickListener(new ButtonClickListener());
        mLightTip = (TextView) findViewById(R.id.feis_tip_light_title);

        mTakeCaptureBtn = findViewById(R.id.feis_capture_container);
        mTakeCaptureBtn.setOnClickListener(mClickListener);
        findViewById(R.id.feis_album_container).setOnClickListener(mClickListener);
        mCaptureBottomContainer = (LinearLayout) findViewById(R.id.feis_capture_bottom_container);

        // The tabs are this screen's modes: capture, scan where it is enabled, and the mirror.
        CaptureTabComponent.ViewType.SCAN.enable = isEnableScan();
        // Built after SCAN.enable is set, starting on the capture tab.
        mCaptureTouchListener = new CaptureTabComponent(this, mTabsContainer,
                CaptureTabComponent.ViewType.CAPTURE);
        mCaptureTouchListener.setGestureListener(new CaptureTouchCallback());
        // Touches on the camera focus area drive both tab swipes and the zoom, focus and
        // scan-restart callbacks in CaptureTouchCallback.
        mCameraFocusArea.setOnTouchListener(mCaptureTouchListener);
    }

    /**
     * Two local checks can clear the makeup flag at once; if both pass, a remote request decides
     * it later.
     */
    private void checkSupportMakeup() {
        if (!DeviceUtils.isMakeupEnabled()) {
            sSupportMakeup = false;
            return;
        }

        if (!DeviceUtils.isDeviceSupported(getApplication())) {
            sSupportMakeup = false;
            return;
        }

        SupportMakeupRequest req = new SupportMakeupRequest();
        RemoteBusiness business = RemoteBusiness.build(req).registeListener(
                new IRemoteBaseListener() {

                    @Override
                    public void onSystemError(int arg0, MtopResponse arg1, Object arg2) {
                        // A system error leaves sSupportMakeup as it was.
                        ImageSearchLog.logInfo(TAG,
                                "system err failed to check support " + arg1);
                    }

                    @Override
                    public void onSuccess(int arg0, MtopResponse arg1, BaseOutDo arg2, Object obj) {
                        // instanceof already rules out null; the server's result then replaces the
                        // static flag.
                        if (arg2 != null && arg2 instanceof SupportMakeupResponse) {
                            SupportMakeupResponseData data = ((SupportMakeupResponse) arg2).data;
                            sSupportMakeup = data.result;
                        }
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        ImageSearchLog.logInfo(TAG,
                                "err failed to check support " + mtopResponse);
                        // 如果服务端有问题，默认放开美妆
                        sSupportMakeup = true;
                    }
                });

        business.startRequest(0, SupportMakeupResponse.class);
    }

    /**
     * Looks up the scan-mode views, makes the result row visible and adds a full-screen AR web
     * view to the root; captureFlow calls it as well if scanABTest never did.
     */
    private void initScanView() {
        mItemClickListener = new ItemClickListener();
        mTabsContainer.setVisibility(View.VISIBLE);
        mSearchAnim = (SearchAnimationView) findViewById(R.id.feis_capture_scan_animation);
        mLogInfo = (TextView) findViewById(R.id.feis_capture_log_info);
        mScanResultContainer = (LinearLayout) findViewById(R.id.feis_capture_scan_result_container);
        mScanResultContainer.setVisibility(View.VISIBLE);
        mScanImage = (RegionImageView) findViewById(R.id.feis_capture_scan_image);
        mScanSrpTip = (TextView) findViewById(R.id.feis_capture_scan_srp_tip);
        // the AR page's web view, over the whole screen and hidden until a result matches a rule
        mScanWebView = new ISWebView(this);
        mScanWebView.setVisibility(View.GONE);
        // Added last, so it lies above the other children of the root until it is shown.
        mRootView.addView(mScanWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Forwards to the home page and does nothing when there is no HomeFragment.
     */
    public void showTip(String tipContent, String tipHref) {
        if (mHomeFragment != null) {
            mHomeFragment.showTip(tipContent, tipHref);
        }
    }

    /**
     * Sets the guide tip and hides it 3000 ms after the latest call with a 200 ms fade; a call
     * while the tip is visible clears every pending callback on mMessageHander, so the 3000 ms
     * count starts again.
     */
    public void updateGuideTip(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // Capture mode always shows the configured search tip; other modes show the
                    // text passed in.
                    if (mCurrentViewType == CaptureTabComponent.ViewType.CAPTURE) {
                        mGuideTip.setText(ImageSearchConfig.searchTip);
                    } else {
                        mGuideTip.setText(tip);
                    }
                    if (mGuideTip.getVisibility() == View.VISIBLE) {
                        mMessageHander.removeCallbacksAndMessages(null);
                    } else {
                        mGuideTip.setVisibility(View.VISIBLE);
                    }
                    mMessageHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the delay ends, because the activity may be
                            // finishing or the tip may already be hidden.
                            if (!isFinishing() && mGuideTip.getVisibility() == View.VISIBLE) {
                                mGuideTip.setVisibility(View.GONE);
                                mGuideTip.startAnimation(AnimationUtils2
                                        .alphaAnimation(200, 1.0f, 0));
                            }
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * Brings the capture controls back, by slide and fade animations, when HomePageCallback
     * reports page 0.
     */
    public void captureShow() {
        mCaptureBottomArea.setVisibility(View.VISIBLE);
        mCaptureHeader.setClickable(true);
        mCaptureHeader.setVisibility(View.VISIBLE);
        mCameraFocusArea.setVisibility(View.VISIBLE);

        mCaptureBottomArea
                .startAnimation(AnimationUtils2.translateAnimation(new DecelerateInterpolator(),
                        500, 0, 0, 1.0f, 0));
        mCaptureHeader.startAnimation(AnimationUtils2.translateAnimation(
                new DecelerateInterpolator(), 500, 0, 0, -1.0f, 0));
        mCameraFocusArea.startAnimation(AnimationUtils2.alphaAnimation(600, 0, 1.0f));
    }

    /**
     * Only animates the controls out and stops the header taking clicks; their visibility is left
     * as it is.
     */
    public void captureHide() {
        mCaptureBottomArea.startAnimation(AnimationUtils2.translateAnimation(
                new AccelerateInterpolator(), 500, 0, 0, 0, 1.0f));
        mCameraFocusArea.startAnimation(AnimationUtils2.alphaAnimation(600, 1.0f, 0));
        mCaptureHeader.startAnimation(AnimationUtils2.translateAnimation(
                new AccelerateInterpolator(), 500, 0, 0, 0, -1.0f));
        mCaptureHeader.setClickable(false);
    }

    /**
     * Shows an album preview next to the album button, only in capture mode; the offsets are -32
     * dp and +7 dp, so at a density of 2 the popup sits 64 px left and 14 px down.
     */
    private void showAlbumTask() {
        if (mCurrentViewType == CaptureTabComponent.ViewType.CAPTURE) {
            int leftMargin = ISUtils.dip2px(mAPP, 32) * -1;
            int topMargin = ISUtils.dip2px(mAPP, 7) * 1;
            PreviewManager.showPreview(this, mCaptureAlbumBtn, leftMargin, topMargin,
                    PreviewManager.Direction.down, new PreviewListenerAdapter() {
                        @Override
                        public void onPreviewClick(AlbumImageVO albumImage) {

                            TBS.Adv.ctrlClicked(
                                    PAGE_NAME,
                                    CT.Button,
                                    "PhotoClick",
                                    new String[] {
                                        "pssource=" + SearchParamHolder.getSearchParam().pssource
                                    });

                            // A tapped preview goes to the image edit screen with no rotation and
                            // a from value of PREVIEW.
                            skipToImageEditActivity(albumImage.imgFilePath, 0, 1, 1, SearchParamModel.PREVIEW);
                        }

                        @Override
                        public void onPreviewShow(AlbumImageVO albumImage) {
                            TBS.Adv.ctrlClicked(
                                    PAGE_NAME,
                                    CT.Button,
                                    "PhotoView",
                                    new String[] {
                                        "pssource=" + SearchParamHolder.getSearchParam().pssource
                                    });
                            super.onPreviewShow(albumImage);
                        }
                    });
        }
    }

    /**
     * Records where the image came from in mURIParam and opens the image edit screen with that
     * bundle; only album picks send the extra album statistics.
     */
    public void skipToImageEditActivity(String picPath, int imageOrientationDegree, int scaleX,
            int scaleY, int from) {
        mURIParam.putInt("from", from);
        if (from == SearchParamModel.ALBUM) {
            StatTracker.commitSuccess(PAGE_NAME, "PhotoAlbumAvailable");
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "SelectedPhoto");
        }
        SearchLauncher.openImageEdit(this, picPath, imageOrientationDegree, mURIParam);
    }

    /**
     * Cycles modeIndex through the keys of flashModeMap and switches the flash to match, returning
     * the new mode; from 0 it goes to 1, and from 1 it reaches 2, which equals the map size, so it
     * wraps to 0.
     */
    public int toggleFlashLight() {
        // With the front camera in use the flash mode is reset to 0 without calling the camera
        // fragment.
        if (CameraFragment.isUseFrontCamera) {
            modeIndex = 0;
            return modeIndex;
        } else {
            modeIndex++;
            if (modeIndex >= flashModeMap.size()) {
                modeIndex = 0;
            }
            // The fragment's static flash mode follows modeIndex so the camera side uses the same
            // value.
            CameraFragment.flashMode = modeIndex;
            if (modeIndex == 1) {
                turnLightOn();
                mCaptureFragment.turnLightOn();
            } else {
                turnLightOff();
                mCaptureFragment.turnLightOff();
            }
            return modeIndex;
        }
    }

    /**
     * Also hides the light tip, since the flash answers the low-light warning.
     */
    private void turnLightOn() {
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "FlashLamp");
        closeLightTip();
        modeIndex = 1;
        mBtnLight.setText(flashModeMap.get(modeIndex));
    }

    /**
     * Resets only the mode and button text; toggleFlashLight makes the matching camera call
     * itself.
     */
    private void turnLightOff() {
        modeIndex = 0;
        mBtnLight.setText(flashModeMap.get(modeIndex));
    }

    /**
     * True only when the light sensor reported darkness, the flash is off and the back camera is
     * in use; scanning pauses while it holds.
     */
    public boolean enableLightTip() {
        return mIsLightTipEnable && modeIndex == 0 && !CameraFragment.isUseFrontCamera;
    }

    /**
     * Before moving to the front camera, turns the flash and the light tip off, so they are not
     * left on while the front camera is in use.
     */
    public void toggleCamera() {
        if (mCaptureFragment != null) {
            if (!CameraFragment.isUseFrontCamera) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "SelfTake");
                closeLightTip();
                turnLightOff();
            }
            mCaptureFragment.toggleUseFrontCamera();
        }
    }

    /**
     * Starts the scan timeout with the current time, shows the scanning animation over the whole
     * view and starts it.
     */
    private void startAnalyze() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkScanTimeOut(System.currentTimeMillis());
                mSearchAnim.setVisibility(View.VISIBLE);
                int right = mSearchAnim.getWidth();
                int bottom = mSearchAnim.getHeight();
                Rect rect = new Rect(0, 0, right, bottom);
                // Before layout the view's width is 0, so a default rectangle from CropUtils is
                // used instead.
                if (right <= 0) {
                    rect = CropUtils.computeDefaultRect(getApplicationContext());
                }
                mSearchAnim.drawSelectionRegion(rect.left, rect.top, rect.right, rect.bottom);
                mSearchAnim.startScanningAnimation();
                ImageSearchLog.logError("FEISCaptureActivity_search",
                        String.format("left:%s,top:%s,right:%s,bottom:%s", rect.left, rect.top,
                                rect.right, rect.bottom));
            }
        });
    }

    /**
     * Hides the scanning animation and stops it only if it is running.
     */
    private void stopAnalyze() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSearchAnim.setVisibility(View.GONE);
                if (mSearchAnim.isAnimation()) {
                    mSearchAnim.stopScanningAnimation();
                }
            }
        });
    }

    /**
     * Turns scanning off first, so no second sensor event can start a decode while this one is
     * handled; only the network-failure and moving branches deal with the scanning flag again.
     */
    public void doScan() {
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Scanning");
        disableScan("doScan-1");
        if (mIsEnableScanTest && mCurrentViewType == CaptureTabComponent.ViewType.SCAN) {
            // Without a network the retry dialog appears and scanning stays off.
            if (!NetworkUtils.isNetworkConnected(this)) {
                stopAnalyze();
                updateGuideTip("将识别物体放到框内扫描识别");
                scanConfirm("亲,您的网络不给力哦!");
            } else if (isMoving().get()) {
                stopAnalyze();
                enableScan("doScan-3");
                updateGuideTip("保持稳定后开始识图");
            } else if (handler != null) {
                // Marks the handler state as SUCCESS before asking it to decode a frame.
                handler.setState(CaptureActivityHandler.State.SUCCESS);
                handler.requestDecode();
            }

        }
    }

    public void disableScan(String tag) {
        mScanEnable.set(false);
        ImageSearchLog.logError("FEISCaptureActivity", String.format("scan|disable:%s", tag));
    }

    public void enableScan(String tag) {
        mScanEnable.set(true);
        ImageSearchLog.logError("FEISCaptureActivity", String.format("scan|enable:%s", tag));
    }

    /**
     * Takes a picture through the camera fragment and sends the saved path with its rotation to
     * the image edit screen as a TAKE; with no fragment nothing happens.
     */
    public void doTakePicture() {
        if (mCaptureFragment != null) {
            mCaptureFragment.takePicture(new ImageSearchManager.ImageBytesCallback() {
                @Override
                public void onImageBytes(byte[] imageBytes, String picturePath,
                        int imageOrientationDegree, int scaleX, int scaleY) {
                    String.format("picturePath:%s,imageOrientationDegree:%s", picturePath,
                            imageOrientationDegree);

                    skipToImageEditActivity(picturePath, imageOrientationDegree, scaleX, scaleY,
                            SearchParamModel.TAKE);
                }
            });
        }
    }

    /**
     * With no camera fragment only a failure statistic is sent; otherwise an album pick with a URI
     * goes to image edit, and one with only a bitmap starts a bitmap search directly.
     */
    public void doAlbumClick() {
        if (mCaptureFragment == null) {
            StatTracker.commitFail(PAGE_NAME, "PhotoAlbumAvailable", "20003",
                    "CAPTURE_FRAGMENT_ISNULL");
        } else {
            mCaptureFragment.openAlbum(new ImageSearchManager.ImageDataCallback() {

                @Override
                public void onImageReady(String albumPictureURI, Bitmap bitmap,
                        int imageOrientationDegree) {
                    if (!TextUtils.isEmpty(albumPictureURI)) {
                        String.format("albumPictureURI:%s,imageOrientationDegree:%s",
                                albumPictureURI, imageOrientationDegree);
                        skipToImageEditActivity(albumPictureURI, imageOrientationDegree, 1, 1,
                                SearchParamModel.ALBUM);
                    } else {
                        // With neither a URI nor a bitmap the pick is dropped silently.
                        if (bitmap != null) {
                            ImageSearchManager.startImageSearchWithBitmap(FEISCaptureActivity.this,
                                    bitmap, 0, 1, mURIParam);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns to the capture page and selects the capture tab.
     */
    public void doPhotoPick() {
        mFromSlide = false;
        goPage(0);
        if (mCaptureTouchListener != null) {
            mCaptureTouchListener.selectViewType(CaptureTabComponent.ViewType.CAPTURE);
        }
    }

    /**
     * Shows the home fragment if there is one and moves to page 1; mShowHome itself is set by
     * HomePageCallback.onPageHome.
     */
    public void showHome() {
        if (mHomeFragment != null) {
            mHomeFragment.show();
        }
        goPage(1);
    }

    public void goLastPage() {

    }

    /**
     * Records the page even when there is no home fragment to move.
     */
    private void goPage(int page) {
        mPage = page;
        if (mHomeFragment != null) {
            mHomeFragment.goPage(page);
        }
    }

    /**
     * Selects a mode of the tab strip, as a tap on its tab does.
     */
    public void switchTab(CaptureTabComponent.ViewType type) {
        if (mCaptureTouchListener != null) {
            mCaptureTouchListener.selectViewType(type);
        }
    }

    /**
     * The mirror tab: MirrorFragment over the camera while the tab is selected. It takes over the
     * header buttons and hides the capture controls, which leaving the tab gives back.
     */
    private void showMirrorTab(boolean show) {
        if (show) {
            // Added once per visit to the tab; commitAllowingStateLoss lets the commit go through
            // even after the activity state has been saved.
            if (mMirrorFragment == null) {
                mMirrorFragment = new MirrorFragment();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.feis_capture_root, mMirrorFragment).commitAllowingStateLoss();
            }
        } else if (mMirrorFragment != null) {
            // Removes the fragment and restores the tab background, bottom area, header buttons
            // and their click listeners.
            getSupportFragmentManager().beginTransaction().remove(mMirrorFragment)
                    .commitAllowingStateLoss();
            mMirrorFragment = null;
            mTabsContainer.setBackgroundColor(Color.TRANSPARENT);
            mCaptureBottomArea.setVisibility(View.VISIBLE);
            mBtnMenu.setVisibility(View.VISIBLE);
            mBtnMenu.setOnClickListener(mClickListener);
            mBtnLight.setVisibility(View.VISIBLE);
            mBtnLight.setOnClickListener(new ButtonClickListener());
            findViewById(R.id.feis_capture_btn_back).setOnClickListener(mClickListener);
            View cameraChange = findViewById(R.id.feis_capture_btn_change);
            cameraChange.setVisibility(View.VISIBLE);
            cameraChange.setOnClickListener(mClickListener);
        }
    }

    /**
     * The home page's taps and page changes: page 0 is the capture view, page 1 the H5 home.
     */
    class HomePageCallback implements HomeFragment.HomeCallback {
        @Override
        public void onCaptureClick() {
            doPhotoPick();
        }

        @Override
        public void onAlbumClick() {
            doAlbumClick();
        }

        @Override
        public void onPageCapture() {
            // Page 0 is the camera view, so the home flag is cleared and the capture controls come
            // back.
            mShowHome = false;
            mPage = 0;
            captureShow();
        }

        @Override
        public void onPageHome() {
            // Page 1 is the H5 home, which pauses light tips and scanning through mShowHome.
            mShowHome = true;
            mPage = 1;
            captureHide();
        }
    }

    /**
     * Shows the low-light tip only on the camera page with the home hidden, the flash off and the
     * back camera in use; the scan-mode text says that scanning has stopped.
     */
    public void showLightTip() {
        if (mPage == 0 && !mShowHome && modeIndex != 1 && !CameraFragment.isUseFrontCamera) {
            if (mCurrentViewType == CaptureTabComponent.ViewType.SCAN) {
                mLightTip.setText("光线太暗,已停止扫描\n请开启闪光灯");
            } else if (mCurrentViewType == CaptureTabComponent.ViewType.CAPTURE) {
                mLightTip.setText("光线太暗,请开启闪光灯");
            } else {
                mLightTip.setText("光线太暗,请开启闪光灯");
            }
            mLightTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the tip without clearing mIsLightTipEnable, which only the light sensor sets.
     */
    public void closeLightTip() {
        mLightTip.setVisibility(View.GONE);
    }

    public void setMoving(boolean isMoving) {
        mIsMoving.set(isMoving);
    }

    public AtomicBoolean isMoving() {
        return mIsMoving;
    }

    /**
     * Hides the captured frame with the out animation and clears its region, only if the frame is
     * not already GONE.
     */
    public void clearLogImage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mScanImage.getVisibility() != View.GONE) {
                    mScanImage.startAnimation(srpAnimationOut);
                    mScanImage.setVisibility(View.GONE);
                    mScanImage.clearRegion();
                }
            }
        });
    }

    /**
     * Marks the region the result came from on the captured frame, converted by CropUtils; an
     * empty region or missing view is ignored.
     */
    public void showRegion(String region) {
        if (!TextUtils.isEmpty(region) && mScanImage != null) {
            mScanImage.setRegion(CropUtils.computeRegionRect(getApplicationContext(), region));
        }
    }

    /**
     * After the delay, and only if this activity is still on top, resets the tip, hides the frame
     * and resumes scanning after a further 2000 ms, so resumption comes delay plus 2000 ms after
     * the call.
     */
    public void clearResult(final long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isTopActivity(getApplicationContext(), FEISCaptureActivity.class
                        .getName())) {
                    updateGuideTip("将识别物体放到框内扫描识别");
                    clearLogImage();
                    delayResumeScan(2000);
                }
            }
        }, delay);
    }

    /**
     * Shows the decoded frame and starts the analysing animation with its timeout; outside scan
     * mode the bitmap is ignored.
     */
    public void showImageResult(final Bitmap bitmap) {
        if (mCurrentViewType == CaptureTabComponent.ViewType.SCAN) {
            mScanImage.clearRegion();
            mScanImage.setVisibility(View.VISIBLE);
            mScanImage.setImageBitmap(bitmap);
            startAnalyze();
            updateGuideTip("正在扫描识别...");
        }
    }

    /**
     * Time of the last result that was actually shown, used to drop results that arrive within
     * 2000 ms of it.
     */
    private long lastShowResult = -1;// 上次显示的SRP时间

    /**
     * Records the result time for checkScanTimeOut, stops scanning, then either shows the empty
     * tip or fills the result row and schedules the next scan.
     */
    public void showResult(CategoryResultVO result) {
        mLastShowResultTime = System.currentTimeMillis();// 回填时间给超时逻辑使用
        disableScan("showResult-1");
        stopAnalyze();
        // A null result, an empty or null auction list, or an empty or null category list counts
        // as no result. The empty tip shows and scanning resumes after showSrpEmptyDelay.
        if (result == null || result.auctionItems == null || result.auctionItems.size() <= 0
                || result.categoryItems == null || result.categoryItems.size() <= 0) {
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "NoResult");
            showScanSrpTip(ImageSearchConfig.scanConfig.scanSrpEmptyTip);
            delayResumeScan(ImageSearchConfig.scanConfig.showSrpEmptyDelay);
        } else {

            long curTime = System.currentTimeMillis();
            // Results closer than 2000 ms are dropped: one shown at 10000 followed by one at 11500
            // gives 1500 < 2000, so only a 1000 ms resume is scheduled.
            if (lastShowResult == -1 || curTime - lastShowResult >= 2000) {
                lastShowResult = curTime;
                updateGuideTip("点击屏幕重新开始扫描识别");
                CategoryVO firstCategoryVO = result.categoryItems.get(0);
                // Only the first category decides whether an AR page plays.
                AnimationRuleVO AR = ImageSearchConfig.scanConfig.isMatchAnimation(firstCategoryVO.catId);
                if (AR != null && !TextUtils.isEmpty(AR.h5url)) {
                    showAR(AR.h5url);
                }

                // 显示扫描SRP时间
                long delayRsume = ImageSearchConfig.scanConfig.showSrpLowDelay;
                // A first category that matches the scan rule at its odds keeps the result up for
                // the high delay; any other keeps it up for the low delay.
                if (ImageSearchConfig.scanConfig.isMatchScan(firstCategoryVO.catId, firstCategoryVO.odds)) {
                    delayRsume = ImageSearchConfig.scanConfig.showSrpHighDelay;
                }

                // Every returned item is added to the scan history, not only the ones shown.
                ScanHistoryModel.addHistoryAsync(getApplication(), result.auctionItems, null);
                showRegion(result.region);
                clearResult(delayRsume);

                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ItemShow");
                showScanSrp();
                int resultcount = 0;
                // Caps the shown items at TOTAL_SIZE: six items fill all four slots, while two
                // fill slots 0 and 1.
                if (result.auctionItems.size() > TOTAL_SIZE) {
                    resultcount = TOTAL_SIZE;
                } else {
                    resultcount = result.auctionItems.size();
                }
                mScanResultContainer.setLayoutAnimation(layoutAnimation);
                for (int i = 0; i < resultcount; i++) {
                    // Each slot is a group whose first child is the image and second the price
                    // text.
                    ViewGroup viewGroup = (ViewGroup) mScanResultContainer.getChildAt(i);
                    viewGroup.setVisibility(View.VISIBLE);
                    ISImageView itemImage = (ISImageView) viewGroup.getChildAt(0);
                    TextView itemPrice = (TextView) viewGroup.getChildAt(1);
                    AuctionItemVO item = result.auctionItems.get(i);
                    itemPrice.setText(ScanHistoryModel.formatPrice(item));
                    // The item is stored as the view's tag so ItemClickListener can open its
                    // target.
                    itemImage.setTag(item);
                    itemImage.setOnClickListener(mItemClickListener);
                    itemImage.setImageUrl(item.picPath);
                }
                // Slots past the shown items turn INVISIBLE so an older result does not stay in
                // them; two items leave slots 2 and 3 hidden.
                if (resultcount < TOTAL_SIZE) {
                    for (int i = resultcount; i < TOTAL_SIZE; i++) {
                        ViewGroup viewGroup = (ViewGroup) mScanResultContainer.getChildAt(i);
                        viewGroup.setVisibility(View.INVISIBLE);
                    }
                }

            } else {
                delayResumeScan(1000);
            }
        }
    }

    // 播放AR动画
    private void showAR(String url) {
        // Stops scanning and loads the page only if the web view is not already visible, so a
        // second match while an AR page plays keeps the first page.
        if (mScanWebView != null) {
            disableScan("showAR-1");
            if (mScanWebView.getVisibility() != View.VISIBLE) {
                mScanWebView.setVisibility(View.VISIBLE);
                mScanWebView.bringToFront();
                mScanWebView.setBackgroundColor(Color.TRANSPARENT);
                mScanWebView.loadUrl(url);
            }
        }
    }

    /**
     * Turns the scanning flag back on in every mode, and clears the web view only if it is
     * showing; mode checks in doScan and MotionSensorListener keep capture mode from scanning.
     */
    public void endAR() {
        if (mScanWebView != null) {
            enableScan("endAR-1");
            if (mScanWebView.getVisibility() != View.GONE) {
                mScanWebView.setVisibility(View.GONE);
                mScanWebView.clearHistory();
                mScanWebView.removeAllViews();
            }
        }
    }

    /**
     * Writes the sensor changes to the log view as HTML: each sum is cut to an int and shown red
     * above 3, and each axis is red when its change exceeds that axis's accuracy value.
     */
    public void showSensorLog(int type, float[] diffAcee, float[] diffOrientation,
            float[] acceAcuu,
            float[] orientAcuu) {

        StringBuilder sbd = new StringBuilder("type:" + type + "<br/>");
        // The cast drops the fraction, so changes of 1.9, 0.9 and 0.5 give 3, which is not above 3
        // and stays white.
        int accAll = (int) (diffAcee[0] + diffAcee[1] + diffAcee[2]);
        int oriAll = (int) (diffOrientation[0] + diffOrientation[1] + diffOrientation[2]);
        if (accAll > 3) {
            sbd.append("acce:<font color='red'>" + accAll + "</font>,");
        } else {
            sbd.append("acce:<font color='white'>" + accAll + "</font>,");
        }

        if (diffAcee[0] > acceAcuu[0]) {
            sbd.append("<font color='red'>" + df.format(diffAcee[0]) + "</font>,");
        } else {
            sbd.append("<font color='white'>" + df.format(diffAcee[0]) + "</font>,");
        }

        if (diffAcee[1] > acceAcuu[1]) {
            sbd.append("<font color='red'>" + df.format(diffAcee[1]) + "</font>,");
        } else {
            sbd.append("<font color='white'>" + df.format(diffAcee[1]) + "</font>,");
        }

        if (diffAcee[2] > acceAcuu[2]) {
            sbd.append("<font color='red'>" + df.format(diffAcee[2]) + "</font>");
        } else {
            sbd.append("<font color='white'>" + df.format(diffAcee[2]) + "</font>");
        }
        sbd.append("<br/>");
        if (oriAll > 3) {
            sbd.append("orgi:<font color='red'>" + oriAll + "</font>,");
        } else {
            sbd.append("orgi:<font color='white'>" + oriAll + "</font>,");
        }

        if (diffOrientation[0] > orientAcuu[0]) {
            sbd.append("<font color='red'>" + df.format(diffOrientation[0]) + "</font>,");
        } else {
            sbd.append("<font color='white'>" + df.format(diffOrientation[0]) + "</font>,");
        }
        if (diffOrientation[1] > orientAcuu[1]) {
            sbd.append("<font color='red'>" + df.format(diffOrientation[1]) + "</font>,");
        } else {
            sbd.append("<font color='white'>" + df.format(diffOrientation[1]) + "</font>,");
        }
        if (diffOrientation[2] > orientAcuu[2]) {
            sbd.append("<font color='red'>" + df.format(diffOrientation[2]) + "</font>");
        } else {
            sbd.append("<font color='white'>" + df.format(diffOrientation[2]) + "</font>");
        }
        mLogInfo.setText(Html.fromHtml(sbd.toString()));
    }

    /**
     * Opens the scan history screen and records the click.
     */
    private void showHistoryPage() {
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ClickHistory");
        Intent historyIntent = new Intent(this, FEISScanHistoryActivity.class);
        startActivity(historyIntent);
    }

    /**
     * Opens the magic mirror with a fixed pssource value.
     */
    public void showMirrorPage() {
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Mirror");
        MagicMirrorLauncher.launchMagicMirror(
                "pssource=PhotoSearch",
                this);
    }

    /**
     * Three decimal places for the sensor log, so 1.5 prints as "1.500".
     */
    DecimalFormat df = new DecimalFormat("0.000");

    /**
     * Compares each light reading with a day or night threshold from the scan config and sets the
     * light tip and mIsLightTipEnable.
     */
    public class LightSensorListener implements SensorEventListener {
        /**
         * The hour is read once when the listener is built, so the threshold does not change while
         * the activity lives.
         */
        private int hour = TimeUtils.getCurrentHour();

        /**
         * Hours 19 to 23 and 0 to 6 use the night value: 20 and 6 are night, while 18 and 7 are
         * day.
         */
        private int getLightThreshold() {
            return (hour > 18 && hour <= 23) || (hour >= 0 && hour <= 6) ? ImageSearchConfig.scanConfig.nightLightValue
                    : ImageSearchConfig.scanConfig.dayLightValue;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            ImageSearchLog.logError(TAG, "LightSensorListener:");

            synchronized (this) {
                if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                    // Readings are ignored while the home page is showing or before the camera
                    // fragment exists.
                    if (mCaptureFragment != null && !mShowHome) {
                        float[] values = event.values;
                        if (values != null && values.length > 0) {
                            int nowVal = Math.round(values[0]);
                            ImageSearchLog.logError(TAG, "LightSensorListener-light:" + nowVal);
                            // A reading equal to the threshold counts as dark.
                            if (nowVal <= getLightThreshold()) {
                                showLightTip();
                                mIsLightTipEnable = true;
                            } else if (nowVal > getLightThreshold()) {
                                closeLightTip();
                                mIsLightTipEnable = false;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * The scan menu always offers history, popular items and help, with ids 0, 1 and 2.
     */
    private void initScanMenu() {
        menuList.clear();
        menuList.add(new PopupMenuItem(0, "历史记录"));
        menuList.add(new PopupMenuItem(1, "热门同款"));
        menuList.add(new PopupMenuItem(2, "操作帮助"));
    }

    /**
     * The capture menu offers history only when scanning is enabled; the ids stay 0, 1 and 2 for
     * menuItemClick.
     */
    private void initCaptureMenu() {
        menuList.clear();
        if (isEnableScan()) {
            menuList.add(new PopupMenuItem(0, "历史记录"));
        }
        menuList.add(new PopupMenuItem(1, "热门同款"));
        menuList.add(new PopupMenuItem(2, "操作帮助"));
    }

    /**
     * Shows the menu 81 dp to the left of and 5 dp above the anchor view.
     */
    public void showMemu(View view) {
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Add");
        MenuPopup mMenu = new MenuPopup(this, menuList, 1,
                getResources().getDrawable(R.drawable.feis_menu_bg));
        mMenu.setOnMenuItemClickListener(new BasePopupMenu.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(ViewGroup parent, View view, PopupMenuItem menuItem) {
                menuItemClick(menuItem);
            }
        });

        int leftMargin = ISUtils.dip2px(mAPP, 81) * -1;
        int topMargin = ISUtils.dip2px(mAPP, 5) * -1;
        mMenu.show(view, leftMargin, topMargin);
    }

    /**
     * Items are matched by id: 0 opens the history, 1 the popular target and 2 the help page.
     */
    public void menuItemClick(PopupMenuItem menuItem) {
        if (menuItem.id == 0) {
            showHistoryPage();
        } else if (menuItem.id == 1) {
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Popular");
            SearchLauncher.openUrl(this, SearchConstants.POPULAR_TARGET);
        } else if (menuItem.id == 2) {
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Help");
            SearchLauncher.openHelp(this);
        }
    }

    /**
     * Opens the tapped result item's target; scanning is turned off first so no scan starts while
     * the new screen opens.
     */
    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getTag() != null) {
                AuctionItemVO auctionItem = (AuctionItemVO) view.getTag();
                if (auctionItem != null) {
                    disableScan("ItemClickListener-1");
                    ImageSearchLog.logError(TAG,
                            String.format("srpTarget:%s", auctionItem.getSrpTarget()));
                    TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ItemClick");
                    SearchLauncher.openUrl(FEISCaptureActivity.this,
                            auctionItem.getSrpTarget());
                }
            }
        }
    }

    /**
     * Turns scanning off now and back on after the delay, but only if the activity is still on top
     * and in scan mode; in other modes it only hides the frame.
     */
    public void delayResumeScan(long delayTime) {
        disableScan("delayResumeScan-1");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isTopActivity(getApplicationContext(), FEISCaptureActivity.class
                        .getName())) {
                    clearLogImage();
                    if (mCurrentViewType == CaptureTabComponent.ViewType.SCAN) {
                        enableScan("delayResumeScan-1");
                        updateGuideTip("将识别物体放到框内扫描识别");
                    }
                }
            }
        }, delayTime);
    }

    /**
     * Replaces the bottom bar and tip with the result row when the row is hidden, and marks the
     * first results as shown.
     */
    private void showScanSrp() {
        if (CaptureTabComponent.ViewType.SCAN == mCurrentViewType
                && mScanResultContainer.getVisibility() != View.VISIBLE) {
            mIsFirstScan = false;
            mScanSrpTip.setVisibility(View.GONE);
            mCaptureBottomContainer.setVisibility(View.GONE);
            mScanResultContainer.bringToFront();
            mScanResultContainer.setVisibility(View.VISIBLE);
            // Reverse order animates the result slots from the last one back.
            layoutAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
            mScanResultContainer.setLayoutAnimation(layoutAnimation);
        }
    }

    /**
     * Shows a text tip in the bottom area in place of the result row and capture bar, in scan mode
     * only.
     */
    private void showScanSrpTip(String tip) {
        if (CaptureTabComponent.ViewType.SCAN == mCurrentViewType) {
            mScanSrpTip.bringToFront();
            mScanSrpTip.setText(tip);
            mScanSrpTip.setVisibility(View.VISIBLE);
            mCaptureBottomContainer.setVisibility(View.GONE);
            mScanResultContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tab and gesture events from CaptureTabComponent and turns them into mode
     * changes, zoom, focus and scan restarts.
     */
    class CaptureTouchCallback implements CaptureTabComponent.GestureListener {
        private CaptureTouchCallback() {
        }

        @Override
        public void onViewChanged(CaptureTabComponent.ViewType type) {
            CameraManager.getInstance().autoFocus();
            mCurrentViewType = type;
            // The mirror fragment is added or removed before the mode's own flow runs.
            showMirrorTab(mCurrentViewType == CaptureTabComponent.ViewType.MIRROR);

            if (mCurrentViewType == CaptureTabComponent.ViewType.SCAN) {
                scanFlow();
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "SwitchToSao");
            } else if (mCurrentViewType == CaptureTabComponent.ViewType.CAPTURE) {
                captureFlow();
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "SwitchToPai");
            } else if (mCurrentViewType == CaptureTabComponent.ViewType.MIRROR) {
                // The mirror tab uses the capture layout under its fragment.
                captureFlow();
            }
        }

        @Override
        public void onZoom(float pro) {
            // Zoom errors are only logged, so a camera that rejects zoom does not stop the screen.
            try {
                CameraManager.getInstance().setZoom(pro, true);
            } catch (Throwable e) {
                ImageSearchLog.logWarning(TAG, e.getLocalizedMessage());
            }
        }

        @Override
        public void onActionUp(float x, float y) {
            CameraManager.getInstance().autoFocus();
            if (mIsEnableScanTest && mCurrentViewType == CaptureTabComponent.ViewType.SCAN) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ClickScreen");
                // While it is too dark the scan is not restarted, and mIsTouching stays set until
                // the next reDetectScan.
                if (!enableLightTip()) {
                    reDetectScan(2000);
                }
            }
        }

        @Override
        public void onActionDown(float y, float x) {
            if (mIsEnableScanTest && mCurrentViewType == CaptureTabComponent.ViewType.SCAN) {
                // Clears every pending handler callback, including scan timeouts and resumes, so
                // nothing restarts scanning while the finger is down.
                handler.removeCallbacksAndMessages(null);
                disableScan("onActionDown-1");
                mIsTouching = true;
            }
        }
    }

    /**
     * Ends any AR page, stops the animation and hides the frame, then after the delay lets the
     * motion listener scan again.
     */
    public void reDetectScan(int delay) {
        endAR();
        stopAnalyze();
        clearLogImage();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsTouching = false;
                enableScan("reDetectScan-1");

            }
        }, delay);
    }

    /**
     * Enters scan mode: scan menu, motion sensors and tips, then the initial tip on first entry or
     * the last results on later ones.
     */
    public void scanFlow() {
        initScanMenu();
        registerSensor();
        updateGuideTip("将识别物体放到框内扫描识别");
        mLightTip.setText("光线太暗,已停止扫描\n请开启闪光灯");
        mCaptureBottomContainer.setVisibility(View.GONE);
        if (mIsFirstScan) {
            showScanSrpTip(ImageSearchConfig.scanConfig.scanSrpInitTip);
        } else {
            showScanSrp();
        }

        // Drops pending timeouts and resumes from before, so only the 5000 ms resume below
        // applies.
        handler.removeCallbacksAndMessages(null);
        delayResumeScan(5000);
    }

    /**
     * A preview stopped by the still timeout is resumed before anything else. It hides
     * mScanResultContainer and mScanSrpTip, so it looks the scan views up when scan mode is off
     * (bizargs, config) and capture mode is entered from the home page or the mirror tab.
     */
    public void captureFlow() {
        if (mScanResultContainer == null) {
            initScanView();
        }
        if (mIsSilent.get()) {
            mCaptureFragment.resumed();
            mIsSilent.set(false);
        }
        // Motion sensors are released in capture mode; only the light sensor stays registered.
        unregisterSensor();
        initCaptureMenu();
        endAR();
        clearLogImage();
        stopAnalyze();
        mLightTip.setText("光线太暗,请开启闪光灯");
        updateGuideTip(ImageSearchConfig.searchTip);
        mScanResultContainer.setVisibility(View.GONE);
        mScanSrpTip.setVisibility(View.GONE);
        mCaptureBottomContainer.setVisibility(View.VISIBLE);
        mCaptureBottomContainer.bringToFront();
        // Normal order animates the capture bar's children from the first one.
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mCaptureBottomContainer.setLayoutAnimation(layoutAnimation);
    }

    /**
     * Both sensors feed one listener, which tells them apart by sensor type; nothing is registered
     * outside scan mode.
     */
    private void registerSensor() {
        if (mCurrentViewType == CaptureTabComponent.ViewType.SCAN && mSensorManager != null) {
            // 方向传感
            mSensorManager.registerListener(mAcceSensorlistener, mOrientationSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
            // 加速器传感
            mSensorManager.registerListener(mAcceSensorlistener, mAcceSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Removes the motion listener from both sensors; the light sensor is left alone.
     */
    private void unregisterSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mAcceSensorlistener, mAcceSensor);
            mSensorManager.unregisterListener(mAcceSensorlistener, mOrientationSensor);
        }
    }

    /**
     * Turns each orientation or acceleration event into per-axis changes since the last event of
     * that sensor, sums them into totalDiff and compares it with the config's move and still
     * thresholds. Movement pauses scanning and resumes a stopped preview; a still period of 1000
     * ms after movement starts one scan; a very long still period stops the preview.
     */
    public class MotionSensorListener implements SensorEventListener {
        private int accelStillDelta = 300;
        private int orientStillDelta = 300;
        /**
         * Minimum gap between two scans started by this listener.
         */
        private int scanIntervalMs = 1000;// 扫描间隔
        private long lastLogTime = -1;
        /**
         * Time of the last movement; -1 until the first one, and no scan starts before a movement
         * has been seen.
         */
        private long lastMovingTime = -1;// 上次移动时间
        private long lastScanTime = -1;// 上次扫描时间

        // 加速度计传感器
        // 总的精确度
        private float[] accelAccuracy = new float[] {
                0.5f, 0.5f, 0.5f
        };
        // 上次的值
        private float[] lastAcceValues = new float[] {
                0, 0, 0
        };
        // 当前变化的精确度
        private float[] diffAcce = new float[] {
                0, 0, 0
        };

        // 方向传感器
        // 方向传感器的精确度
        private float[] orientAccuracy = new float[] {
                4.0f, 2.0f, 2.0f
        };
        // 上一次的值
        private float[] lastOrientationValues = new float[] {
                0, 0, 0
        };

        // diff orientation
        private float[] diffOrientation = new float[] {
                0, 0, 0
        };

        // 总变化
        private int totalDiff = 0;
        /**
         * Set when this listener starts a scan and cleared only by movement, so each still period
         * yields at most one scan.
         */
        private AtomicBoolean isScanning = new AtomicBoolean(false);

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Serialises events so the saved values and the sums are not changed halfway through.
            synchronized (this) {

                ImageSearchLog.logError(
                        TAG,
                        String.format(
                        "onSensorChanged-type:%s,scanEnable:%s,touching:%s,showHome:%s,light:%s",
                                mCurrentViewType, mScanEnable.get(), mIsTouching, mShowHome,
                                enableLightTip()));
                // Events are ignored outside scan mode, while scanning is off, during a touch, on
                // the home page or in low light.
                if (mCurrentViewType == CaptureTabComponent.ViewType.SCAN && mScanEnable.get()
                        && !mIsTouching && !mShowHome && !enableLightTip()) {
                    switch (event.sensor.getType()) {
                        case Sensor.TYPE_ACCELEROMETER:
                            // Keeps the previous reading before overwriting it; the saved values
                            // start at 0, so the first event after creation counts its whole
                            // reading, such as a gravity of about 9.8 m/s² on one axis, as change.
                            float[] olvalues = new float[] {
                                    0, 0, 0
                            };
                            for (int i = 0; i < lastAcceValues.length; i++) {
                                olvalues[i] = lastAcceValues[i];
                            }

                            lastAcceValues[0] = event.values[0];
                            lastAcceValues[1] = event.values[1];
                            lastAcceValues[2] = event.values[2];

                            diffAcce[0] = Math.abs(olvalues[0] - lastAcceValues[0]);
                            diffAcce[1] = Math.abs(olvalues[1] - lastAcceValues[1]);
                            diffAcce[2] = Math.abs(olvalues[2] - lastAcceValues[2]);
                            showSensorLog(totalDiff, diffAcce, diffOrientation, accelAccuracy,
                                    orientAccuracy);
                            break;
                        case Sensor.TYPE_ORIENTATION:
                            float[] lastValues = new float[] {
                                    0, 0, 0
                            };
                            for (int i = 0; i < lastOrientationValues.length; i++) {
                                lastValues[i] = lastOrientationValues[i];
                            }

                            lastOrientationValues[0] = event.values[0];
                            lastOrientationValues[1] = event.values[1];
                            lastOrientationValues[2] = event.values[2];

                            diffOrientation[0] = Math
                                    .abs(lastValues[0] - lastOrientationValues[0]);
                            diffOrientation[1] = Math
                                    .abs(lastValues[1] - lastOrientationValues[1]);
                            diffOrientation[2] = Math
                                    .abs(lastValues[2] - lastOrientationValues[2]);

                            showSensorLog(totalDiff, diffAcce, diffOrientation, accelAccuracy,
                                    orientAccuracy);
                            break;
                        default:
                            break;

                    }

                    // Both sensors' latest changes add up: orientation 1.2, 0.3, 0.4 and
                    // acceleration 0.1, 0.2, 0.1 sum to 2.3, which rounds to 2.
                    totalDiff = Math.round(diffOrientation[0] + diffOrientation[1]
                            + diffOrientation[2] + diffAcce[0] + diffAcce[1] + diffAcce[2]);

                    // 如果动
                    if (totalDiff >= ImageSearchConfig.scanConfig.moveDiffTotal) {
                        ImageSearchLog
                                .logError(
                                        TAG,
                                        String
                                                .format(
                                                        "listener-moving:{diffAcce:%s,diffOrie:%s,acce:%s,orie:%s}",
                                                        diffAcce, diffOrientation, accelAccuracy,
                                                        orientAccuracy));
                        // Movement marks the state as moving, allows a new scan, restarts the 1000
                        // ms still count and restarts a stopped preview.
                        setMoving(true);
                        isScanning.set(false);
                        updateGuideTip("保持稳定后开始识图");
                        lastMovingTime = System.currentTimeMillis();
                        if (mIsSilent.get()) {
                            mCaptureFragment.resumed();
                            mIsSilent.set(false);
                        }
                    } else {
                        // Only totals at or below the still threshold count as still; totals
                        // between the two thresholds change nothing.
                        if (totalDiff <= ImageSearchConfig.scanConfig.staticDiffTotal) {
                            // 如果不动
                            long currentTime = System.currentTimeMillis();
                            if (!isMoving().get()) {
                                // After silentTime of stillness the preview stops and the event
                                // ends here, so no scan starts.
                                if (Math.abs(currentTime - lastMovingTime) >= ImageSearchConfig.scanConfig.silentTime) {
                                    CameraManager.getInstance().stopPreview();
                                    mIsSilent.set(true);
                                    return;
                                }
                                // After 5000 ms still, the tip asks for the camera to be moved.
                                if (Math.abs(currentTime - lastMovingTime) >= 5000) {
                                    updateGuideTip("移动镜头后保持稳定开始识图");
                                }
                            }

                            // A scan needs 1000 ms of stillness after a seen movement and no scan
                            // already started in this still period.
                            if (!isScanning.get()
                                    && Math.abs(currentTime - lastMovingTime) >= 1000
                                    && lastMovingTime != -1) {
                                setMoving(false);
                                updateGuideTip("正在扫描识别...");

                                // The scan itself needs a total of exactly 0 and more than 1000 ms
                                // since the last scan; a small non-zero total only updates the
                                // tip.
                                if (totalDiff <= 0
                                        && currentTime - lastScanTime > scanIntervalMs) {
                                    isScanning.set(true);
                                    lastScanTime = currentTime;
                                    doScan();
                                }
                            }

                        }

                        ImageSearchLog.logError(
                                TAG,
                                String.format(
                                        "listener-stop-moving:{diffAcce:%s,diffOrie:%s,acce:%s,orie:%s}",
                                        diffAcce, diffOrientation, accelAccuracy, orientAccuracy));
                    }
                }

            }
        }

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The home page is on unless the URI (is_act_show=0) or the config turns it off.
        if (fragment instanceof HomeFragment) {
            // Hooks the home page's callbacks to this activity and turns home handling on.
            mHomeFragment = (HomeFragment) fragment;
            mHomeFragment.setHomeCallback(new HomePageCallback());
            mEnableHome = true;
        }
    }

    /**
     * The first back press goes to onBackPressed and is consumed; held-key repeats and other keys
     * go to the platform.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        } else {

            return super.onKeyDown(paramInt, event);
        }
    }

    /**
     * With the home page enabled and hidden, back returns to the home page; otherwise it leaves
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if (!mEnableHome) {
            super.onBackPressed();
        } else {
            if (mShowHome) {
                super.onBackPressed();
            } else {
                showHome();
            }
        }
    }

    /**
     * One listener for the header and capture buttons, dispatching on the view id.
     */
    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.feis_capture_container) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Take",
                        new String[] {
                            "pssource=" + SearchParamHolder.getSearchParam().pssource
                        });

                doTakePicture();
            } else if (v.getId() == R.id.feis_album_container) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ScanPhoto",
                        new String[] {
                            "pssource=" + SearchParamHolder.getSearchParam().pssource
                        });
                doAlbumClick();
            } else if (v.getId() == R.id.feis_capture_btn_back) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Back");
                // The header back button returns to the home page when it is enabled and hidden,
                // and otherwise finishes the activity.
                if (!mShowHome && mEnableHome) {
                    showHome();
                } else {
                    finish();
                }
            } else if (v.getId() == R.id.feis_capture_btn_menu) {
                showMemu(v);
            } else if (v.getId() == R.id.feis_capture_btn_light) {
                toggleFlashLight();
            } else if (v.getId() == R.id.feis_capture_btn_change) {
                toggleCamera();
            } else if (v.getId() == R.id.feis_capture_btn_mirror) {
                showMirrorPage();
            } else if (v.getId() == R.id.feis_capture_btn_help) {
                SearchLauncher.openHelp(FEISCaptureActivity.this);
            } else if (v.getId() == R.id.feis_capture_hot) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "AllFind");
                SearchLauncher.openUrl(FEISCaptureActivity.this, SearchConstants.HOT_TARGET);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases the light sensor, the motion sensors if scanning is enabled and the AR web view,
     * and resets the flash button to off.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorListener, mLightSensor);
        if (mIsEnableScanTest) {
            unregisterSensor();
        }

        if (mScanWebView != null) {
            mScanWebView.onPause();
        }

        // Only the button state and modeIndex reset here; the camera fragment is not told.
        turnLightOff();
    }

    /**
     * Frees the AR web view, stops and releases the scan handler and drops pending guide tip
     * callbacks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScanWebView != null) {
            mScanWebView.removeAllViews();
            mScanWebView.coreDestroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.release();
        }
        mMessageHander.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceUtils.hideNavigationBar(this);
        // Config is reloaded on every resume, so config changes reach the tips and the home flag.
        initConfig();
        turnLightOff();
        showAlbumTask();

        // Registers the JavaScript bridge that the AR and home web pages use.
        WVPluginManager.registerPlugin("PSFuncBridge", ImageSearchJsApi.class, true);

        mSensorManager.registerListener(mSensorListener, mLightSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        // Scanning restarts 5000 ms after returning to the screen, not at once.
        if (mIsEnableScanTest) {
            registerSensor();
            delayResumeScan(5000);
        }

        if (mScanWebView != null) {
            mScanWebView.onResume();
        }
        enterTrack();

        String openKey = getIntent().getStringExtra("origin");
        ImageSearchLog.logError("FEISCaptureActivity", "origin:" + openKey);
        if (!TextUtils.isEmpty(openKey)) {
            // The "start-use" origin opens the capture page once: the extra is cleared before
            // doPhotoPick is posted 100 ms later, so a later resume does not repeat it.
            if (openKey.equals("start-use")) {
                if (mShowHome && mEnableHome) {
                    getIntent().putExtra("origin", "");
                    mMessageHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doPhotoPick();
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Sets the analytics page name and sends the app flag and pssource as page properties.
     */
    protected void enterTrack() {
        updateUTPageName(PAGE_NAME);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(APP_FLAG_KEY, SearchParamHolder.getSearchParam().app);
        map.put("pssource", SearchParamHolder.getSearchParam().pssource);
        updatePageProperties(map);
    }

    /**
     * Names the stages StatTracker may time for this page; onCreate times the "load" stage.
     */
    private void registerAppMonitorPerformance() {
        List<String> linkedList = new LinkedList<String>();
        linkedList.add("load");
        linkedList.add("init_webview");
        linkedList.add("search_loadh5");
        StatTracker.register("TMPhotoSearch", PAGE_NAME, linkedList);
    }
}
