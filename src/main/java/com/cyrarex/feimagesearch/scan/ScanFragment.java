/*
 * Runs the camera scan screen: motion sensors decide when the phone has been held steady,
 * startScan then hands off to ScanHandler, and the result arrives as a URL that loadH5Page opens
 * in a webview. resultH5Loaded then reads the page's JSON report and either retries or sizes and
 * raises the pull-up result panel. A second recognize mode, turned on by the "recognize" URI
 * parameter and remote config, shows a fixed target frame and captures raw pictures instead. The
 * flags mScanEnable, mIsMoving, mIsSilent, mIsTouching and mIsUp are shared between the sensor
 * listener, the posted tasks and the lifecycle methods, and most scan paths return early while
 * mIsUp is true.
 */
package com.cyrarex.feimagesearch.scan;

import com.cyrarex.feimagesearch.R;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.StatTracker;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.JNIBridge;
import unnamed.AnimationUtils2;
import com.cyrarex.feimagesearch.capture.BaseFragment;
import com.cyrarex.feimagesearch.capture.CaptureTabComponent;
import com.cyrarex.feimagesearch.config.FindConfigHelper;
import com.cyrarex.feimagesearch.renderer.FEISRendererFragment;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.cyrarex.feimagesearch.ui.PopLayerWebviewContainer;
import com.cyrarex.feimagesearch.ui.RegionImageView;
import unnamed.ConfirmDialog;
import com.cyrarex.feimagesearch.ui.webview.ISWebView;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.NetworkUtils;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.uc.webview.export.WebSettings;
import com.ut.device.UTDevice;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanFragment extends BaseFragment {

    private static final String TAG = "ScanFragment";
    /**
     * Delay in milliseconds before a ScanTimeOutTask posted by checkScanTimeOut runs, so 12000
     * gives 12 seconds.
     */
    private static final int MAX_TIME_OUT = 12000;

    private RegionImageView mRegionView;

    private ISWebView mScanWebview;
    private TextView mScanSwitchTop;
    private Handler timeOutHandler;
    ScanHandler handler;

    public boolean mIsEnableScanTest = true;
    public boolean mIsTouching = false;
    /**
     * Set when the summed sensor change exceeds 4 and cleared only after at least 2 seconds of
     * steadiness; startScan refuses to scan while it is true.
     */
    private AtomicBoolean mIsMoving = new AtomicBoolean(false);
    /**
     * True while rendering is paused to save work, either after a long still period or on resume
     * with the panel open; the sensor listener resumes rendering and clears it as soon as movement
     * is seen.
     */
    private AtomicBoolean mIsSilent = new AtomicBoolean(false);
    /**
     * Gate read by the sensor listener: movement and stillness can only lead to startScan while
     * this is true. restartAndDelayScan clears it before scheduling a restart.
     */
    private AtomicBoolean mScanEnable = new AtomicBoolean(false);
    long mLastShowResultTime = -1;
    /**
     * Time of the last URL actually loaded, used by loadH5Page to drop results arriving less than
     * 1000 ms after the previous one; -1 means none yet.
     */
    private long lastShowResult = -1;
    private boolean misFirstLoad = true;
    /**
     * True while the result panel is pulled up; it is set by doUp and cleared by doDown.
     */
    public boolean mIsUp = false;
    boolean mIsInForeground = true;
    ConfirmDialog mScanDialog;

    /**
     * Raw URI flag from onCreate; isRecognizeMode also rechecks the live config on every call.
     */
    private boolean mIsRecognize = false;
    String mARModelUrl;
    String mARResultUrl;
    int mARResultMask;
    private String mARTip;
    /**
     * Target frame width in pixels, scaled in onCreate and used by startRecognition to center the
     * region.
     */
    private int mFrameWidth;
    private int mFrameHeight;
    private ConfirmDialog mARErrorDialog;

    // Animation
    ISWebView mAnimWebview;
    PopLayerWebviewContainer mAnimContainer;

    private int mViewHeight = 0;

    private SensorEventListener mAcceSensorlistener;
    private Sensor mOrientationSensor;
    private Sensor mAcceSensor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host activity to be FEISCaptureActivity; a null bundle simply
        // leaves recognize mode off.
        Bundle bundle = ((FEISCaptureActivity) getActivity()).getURIParam();
        mIsRecognize = bundle != null && TextUtils.equals("1", bundle.getString("recognize"));
        if (mIsRecognize) {
            // When the config has the AR market switched off, a toast is shown and the activity is
            // finished at once.
            if (!FindConfigHelper.arMarketEnabled()) {
                Toast.makeText(getActivity(), "亲，来晚了哦，活动已结束，下次早点来吧～～", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                String arMarketConfig = FindConfigHelper.getARMarketConfig();
                if (TextUtils.isEmpty(arMarketConfig)) {
                    showARErrorDialog("");
                } else {
                    // If parsing fails, the fields keep their previous values, so the empty-URL
                    // check below then shows the error dialog.
                    try {
                        JSONObject arMarketConfigJson = new JSONObject(arMarketConfig);
                        mFrameWidth = arMarketConfigJson.optInt("width", 0);
                        mFrameHeight = arMarketConfigJson.optInt("height", 0);
                        mARModelUrl = arMarketConfigJson.optString("modelUrl");
                        mARResultUrl = arMarketConfigJson.optString("resultUrl");
                        mARResultMask = arMarketConfigJson.optInt("mask");
                        mARTip = arMarketConfigJson.optString("tip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(mARModelUrl) || TextUtils.isEmpty(mARResultUrl)) {
                        showARErrorDialog("");
                    } else {
                        // A missing or zero width or height falls back to a 258 x 258 frame before
                        // scaling.
                        if (mFrameWidth == 0 || mFrameHeight == 0) {
                            mFrameWidth = 258;
                            mFrameHeight = 258;
                        }

                        // Scales against a 480 x 640 reference and takes the larger ratio. For a
                        // 1080 x 1920 screen, scaleX is 2.25 and scaleY is 3.0, so 258 becomes
                        // 774; the compound assignment truncates the float product back to int.
                        Resources resources = getResources();
                        float scaleX = resources.getDisplayMetrics().widthPixels / 480f;
                        float scaleY = resources.getDisplayMetrics().heightPixels / 640f;
                        float scaleRatio = Math.max(scaleY, scaleX);
                        mFrameWidth *= scaleRatio;
                        mFrameHeight *= scaleRatio;
                    }
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    protected void setClickListener() {
        // The listener is attached to the switch and mask views in findViews and initScanUI.
        mClickListener = new ScanClickListener();
    }

    @Override
    protected void init() {
        mCurrentViewType = CaptureTabComponent.ViewType.SCAN;
        JNIBridge.init();
        // The handler is created once and reused. It must exist before initScanUI, which clears
        // its messages in normal mode, and before restartAndDelayScan, which does nothing without
        // it.
        if (handler == null) {
            handler = new ScanHandler(ScanFragment.this, mRendererFragment);
        }
        registerMonitor();
        timeOutHandler = new Handler();
        initScanUI();
        // Recognize mode prepares recognition on a pool thread through RecognizeTask, while normal
        // mode schedules an immediate restart with a 2000 ms resume delay.
        if (isRecognizeMode()) {
            new RecognizeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            restartAndDelayScan(0, 2000);
        }
    }

    /**
     * An empty message is replaced with a default text. The dialog is built once and reused, and a
     * call made while it is already showing leaves the current message unchanged.
     */
    final void showARErrorDialog(String arError) {
        if (TextUtils.isEmpty(arError)) {
            arError = "亲，系统开个小差儿，请稍后再试～～";
        }
        if (mARErrorDialog == null) {
            mARErrorDialog = new ConfirmDialog(getActivity(), arError, "确定", new ARErrorOkListener(this));
        }
        if (!mARErrorDialog.isShowing()) {
            mARErrorDialog.setMessage(arError);
            mARErrorDialog.show();
        }
    }

    /**
     * Centers the frame on screen; for example a 1080-pixel width and a 774-pixel frame give left
     * = 153. It then shows the region and schedules a scan.
     */
    final void startRecognition() {
        Resources resources = getResources();
        int left = (resources.getDisplayMetrics().widthPixels - mFrameWidth) / 2;
        int top = (resources.getDisplayMetrics().heightPixels - mFrameHeight) / 2;
        mRegionView.setRegion(new Rect(left, top, left + mFrameWidth, top + mFrameHeight));
        mRegionView.setTip(mARTip);
        showARRegionView();
        restartAndDelayScan(0, 2000);
    }

    private void showARRegionView() {
        mRegionView.setVisibility(View.VISIBLE);
    }

    final void hideARRegionView() {
        mRegionView.setVisibility(View.GONE);
    }

    private void registerMonitor() {
        // Registers the same module and monitor names that startScan and resultH5Loaded later pass
        // to statBegin, statEnd and statCommit.
        StatTracker.registerAppMonitor("PhotoSearch", "PhotoSearchScan", InitTimeoutTask.getMeasureSet(),
                InitTimeoutTask.getDimensionSet());
    }

    private void initScanUI() {
        if (mPersonalizationContainer != null) {
            mPersonalizationContainer.setVisibility(View.GONE);
        }

        if (mScanBottom != null) {
            mScanBottom.setVisibility(View.VISIBLE);
        }

        mCaptureBottomArea.setVisibility(View.GONE);

        // Recognize mode hides every normal control, the bottom background and the tab container,
        // leaving only the camera view and the scan bottom.
        if (isRecognizeMode()) {
            mScanWebview.setVisibility(View.GONE);
            mScanSwitchTop.setVisibility(View.GONE);
            mBtnMenu.setVisibility(View.GONE);
            mBtnLight.setVisibility(View.GONE);
            mCameraChange.setVisibility(View.GONE);

            if (mScanBottom != null) {
                mScanBottom.setVisibility(View.VISIBLE);
            }
            getActivity().findViewById(R.id.feis_capture_bottom_bg).setVisibility(View.GONE);
            getActivity().findViewById(R.id.feis_capture_tab_container).setVisibility(View.GONE);
        } else {
            // Controls are faded in only if they are not already shown; the camera switch appears
            // only when the renderer can toggle cameras.
            if (!mBtnMenu.isShown()) {
                mBtnMenu.setVisibility(View.VISIBLE);
                fade(mBtnMenu, true);
            }

            if (!mBtnLight.isShown()) {
                mBtnLight.setVisibility(View.VISIBLE);
                fade(mBtnLight, true);
            }

            if (!mCameraChange.isShown() && mRendererFragment.canToggleCamera()) {
                mCameraChange.setVisibility(View.VISIBLE);
                fade(mCameraChange, true);
            }

            mScanMask.setOnClickListener(mClickListener);
            // The bottom switch that opens the panel is offered only after resultH5Loaded has
            // displayed a result at least once.
            if (SrpUrlChecker.hasShowResult) {
                mScanSwitchBottom.setVisibility(View.VISIBLE);
            }
            updateGuideTip("将识别物体放到框内扫描识别");
            mLightTip.setText("光线太暗,已停止扫描\n请开启闪光灯");
            handler.clearMessages("initScanUI");
        }

    }

    final void checkScanTimeOut(final long currentTime) {
        // Each call posts a new timeout task and receives the given time. onPause removes all
        // pending timeouts at once.
        timeOutHandler.postDelayed(new ScanTimeOutTask(ScanFragment.this, currentTime), MAX_TIME_OUT);
    }

    /**
     * Scanning is disabled and analysis stopped before the confirm task is posted to the UI
     * thread, so no new scan starts meanwhile.
     */
    public void scanConfirm(final String tbKey) {
        if (isAdded()) {
            disableScan("checkScanTimeOut");
            stopAnalyze();
            clearLogImage();
            getActivity().runOnUiThread(new ScanConfirmTask(this, tbKey));
        }
    }

    @Override
    protected void initSensor() {
        super.initSensor();
        // getDefaultSensor returns null when the device lacks that sensor type.
        mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mAcceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    protected void findViews() {
        if (context == null || !isAdded())
            return;
        // inflate scan bottom layout
        ViewStub scanBottomStub = (ViewStub) context.findViewById(R.id.feis_view_scan_bottom_stub);
        // A ViewStub can be inflated once and then leaves the hierarchy, so a later lookup returns
        // null; the null checks keep repeated calls from inflating twice.
        if (scanBottomStub != null) {
            scanBottomStub.inflate();
        }

        ViewStub scanAnimStub = (ViewStub) context.findViewById(R.id.feis_view_scan_anim_stub);
        if (scanAnimStub != null) {
            scanAnimStub.inflate();
        }

        super.findViews();

        mRendererFragment = (FEISRendererFragment) context.getSupportFragmentManager().findFragmentById(R.id.feis_fragment_camera);
        // Fast corner detection is turned off in recognize mode, where a fixed frame is used
        // instead.
        mRendererFragment.setFastCornerEnabled(!isRecognizeMode());
        mRegionView = (RegionImageView) context.findViewById(R.id.ar_live_frame);
        mRegionView.setVisibility(isRecognizeMode() ? View.VISIBLE : View.GONE);

        // init scan ui elements
        mScanWebview = (ISWebView) context.findViewById(R.id.feis_scan_webview);
        mScanSwitchTop = (TextView) context.findViewById(R.id.feis_scan_switch_top);
        mScanSwitchTop.setOnClickListener(mClickListener);
        mScanSwitchBottom.setOnClickListener(mClickListener);
        if (mRendererFragment.canToggleCamera()) {
            mCameraChange.setVisibility(View.VISIBLE);
        } else {
            mCameraChange.setVisibility(View.GONE);
        }

        mAnimWebview = (ISWebView) context.findViewById(R.id.feis_anim_webview);
        mAnimContainer = (PopLayerWebviewContainer) context.findViewById(R.id.feis_anim_webview_container);
        initAnimWebview();
    }

    final boolean isRecognizeMode() {
        // The config is checked on every call, so switching the market off mid-session turns
        // recognize behaviour off too.
        return mIsRecognize && FindConfigHelper.arMarketEnabled();
    }

    private void initAnimWebview() {
        if (mAnimWebview != null) {
            mAnimWebview.setBackgroundColor(1);
            View view = new View(getActivity());
            view.setBackgroundColor(1);
            mAnimWebview.getWvUIModel().b(view);
            WebSettings settings = mAnimWebview.getSettings();
            // The animation page needs JavaScript; saving passwords is turned off for this
            // webview.
            settings.setJavaScriptEnabled(true);
            settings.setSavePassword(false);
        }
    }

    // ----------------------------------------Analyze and handle--------------------------------------------
    public ScanHandler getHandler() {
        return handler;
    }

    private void startAnalyze() {
        // Analysis is not started while the panel is up; both start and stop run on the UI thread
        // through posted tasks.
        if (isAdded() && !mIsUp) {
            getActivity().runOnUiThread(new AnalyzeStartTask(this));
        }
    }

    final void stopAnalyze() {
        if (isAdded()) {
            getActivity().runOnUiThread(new AnalyzeStopTask(this));
        }
    }

    // ----------------------------------------Scanning start--------------------------------------------
    public void startScan() {
        // The click is logged before any checks, so it is counted even when no scan follows.
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Scanning");
        if (mIsEnableScanTest && mCurrentViewType.isScan()) {
            // Scanning is disabled first, so sensor events cannot trigger a second scan while this
            // one runs. Only the no-network and still-moving branches re-enable it; the scan
            // branch leaves it off until a later restart.
            disableScan("startScan-1");
            if (!NetworkUtils.isNetworkConnected(getActivity().getApplication())) {
                // Without a network the failure is logged with code 30013, and scanning is
                // re-enabled with a tip so the sensors can retry.
                StatTracker.commitFail("PhotoSearchScan", "ShowResult", "30013", "NO_NETWORK_ERROR");//网络异常-30013
                stopAnalyze();
                enableScan("startScan-2");
                updateGuideTip("亲,您的网络不给力哦！", true);
            } else if (!mIsMoving.get()) {
                if (handler != null) {
                    // Timing starts here and is ended and committed in resultH5Loaded once a
                    // result is shown.
                    StatTracker.statBegin("PhotoSearch", "PhotoSearchScan", "load");
                    handler.setState(ScanHandler.State.SUCCESS);
                    if (isRecognizeMode()) {
                        // Recognize mode captures a raw picture of a fixed 258 x 258 rectangle at
                        // (111, 191); normal mode restarts the preview through the handler.
                        Rect rect = new Rect();
                        rect.left = 111;
                        rect.top = 191;
                        rect.right = rect.left + 258;
                        rect.bottom = rect.top + 258;
                        mRendererFragment.takeRawPicture(new RawPictureCallback(this, rect));
                    } else {
                        handler.restartPreview();
                    }
                }
            } else {
                stopAnalyze();
                enableScan("startScan-3");
                updateGuideTip("保持稳定后开始识图");
            }
        }
    }

    // ----------------------------------------Scanning--------------------------------------------
    public void disableScan(String msg) {
        mScanEnable.set(false);
        ImageSearchLog.logVerbose(TAG, String.format("sensor-scan|disable:%s", msg));
    }

    public void enableScan(String msg) {
        mScanEnable.set(true);
        ImageSearchLog.logVerbose(TAG, String.format("sensor-scan|enable:%s", msg));
    }

    public void setMoving(boolean isMoving) {
        mIsMoving.set(isMoving);
    }

    /**
     * Returns the shared AtomicBoolean itself, so callers can read or change the live flag.
     */
    public AtomicBoolean isMoving() {
        ImageSearchLog.logVerbose(TAG, String.format("check-moving:%s", mIsMoving.get()));
        return mIsMoving;
    }

    public void onActionDown() {
        if (handler != null && isAdded()) {
            // While touching, the sensor listener ignores events; pending handler messages are
            // also dropped and analysis is stopped.
            mIsTouching = true;
            handler.clearMessages("actionDown");
            stopAnalyze();
        }
    }

    public void onActionUp() {// 触摸结束后一定要重新扫描
        if (handler != null && isAdded()) {
            mIsTouching = false;
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ClickScreen");
            // Every touch release schedules a fresh scan with a 2000 ms resume delay.
            restartAndDelayScan(0, 2000);
        }
    }

    public void showRegion(String rect) {
        if (isAdded() && !mIsUp) {
            if (!TextUtils.isEmpty(rect) && mScanImage != null) {
                // SrpUrlChecker converts the rect string into screen coordinates before it is
                // drawn on the frozen image.
                mScanImage.setRegion(SrpUrlChecker.getRegionInScreenSize(getActivity().getApplicationContext(), rect));
            }
        }
    }

    public void restartAndDelayScan(final long restartTime, final long resumeTime) {
        // Disables scanning, clears every queued handler message, and then posts a RestartScanTask
        // after restartTime. The task receives resumeTime, which callers set between 500 and 3000
        // ms.
        if (handler != null && isAdded()) {
            disableScan("restartAndDelayScan-1");
            handler.clearMessages("restartAndDelayScan-1");
            handler.postDelayed(new RestartScanTask(this, resumeTime), restartTime);
        }
    }

    final void delayScan(final long resumeTime) {
        if (handler != null && isAdded()) {
            // Unlike restartAndDelayScan, this leaves already queued messages in place.
            handler.postDelayed(new DelayScanTask(this), resumeTime);
        }
    }

    public void showImageResult(Bitmap bitmap) {
        if (mCurrentViewType.isScan()) {
            mScanImage.clearRegion();
            mScanImage.setVisibility(View.VISIBLE);
            mScanImage.setImageBitmap(bitmap);
            // Rendering is paused so the captured frame stays on screen; analysis runs only in
            // normal mode.
            mRendererFragment.pauseRendering();
            if (!isRecognizeMode()) {
                startAnalyze();
            }
        }
    }

    public void loadH5Page(final String wvUrl) {
        if (isAdded()) {
            // Recorded and scanning disabled on every call, even when the panel is up and the URL
            // is then ignored.
            mLastShowResultTime = System.currentTimeMillis();
            disableScan("loadH5Page-1");
            if (!mIsUp) {
                // An empty URL counts as no result and is retried quickly with a 500 ms resume
                // delay.
                if (TextUtils.isEmpty(wvUrl)) {
                    TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "NoResult");
                    restartAndDelayScan(0, 500);
                } else {
                    long currentTime = System.currentTimeMillis();
                    /**
                     * 扫描返回太快则跳过wvUrl,继续请求
                     */
                    if (lastShowResult != -1 && (currentTime - lastShowResult) < 1000) {
                        restartAndDelayScan(0, 2000);
                    } else {
                        lastShowResult = currentTime;
                        String url = SrpUrlChecker.getSRPUrl(wvUrl);

                        StringBuilder srpBuilder = new StringBuilder();
                        srpBuilder.append(url);
                        Bundle bundle = ((FEISCaptureActivity) getActivity()).getURIParam();
                        // Every launch parameter not in the local parameter list, with a non-empty
                        // name and value, is appended as &name=value with the value URI-encoded.
                        for (String paramName : bundle.keySet()) {
                            if (!SearchParamModel.sLocalParamList.contains(paramName)) {
                                String paramVal = bundle.getString(paramName, "");
                                if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramVal)) {
                                    srpBuilder.append("&" + paramName + "=" + Uri.encode(paramVal));
                                }
                            }
                        }
                        url = srpBuilder.toString();

                        ImageSearchLog.logInfo(TAG, "load url, url is " + url);
                        mScanWebview.loadUrl(url);
                        // The webview client is replaced on each load, after loadUrl has been
                        // called.
                        mScanWebview.setWebViewClient(new ShopDetailDescriptionClickListener(this, getActivity()));
                    }
                }
            }
        }
    }

    /**
     * ut 统计特定点击的点
     *
     * @param args 扩展字段
     */
    public void utItemClick(String args, String ctrlName) {
        // The args text is appended as given after the device id, with no separator added.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("pssource=");
        stringBuilder.append(",utdid=" + UTDevice.getUtdid(getActivity().getApplication()));
        if (!TextUtils.isEmpty(args)) {
            stringBuilder.append(args);
        }

        ImageSearchLog.logVerbose(TAG, stringBuilder.toString());
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, ctrlName, stringBuilder.toString());
    }

    public void resultH5Loaded(final String jsonString) {
        if (isAdded()) {
            String result;
            String region = "";
            result = "";
            String h5Height = "";
            String error = "";
            String animationUrl = "";
            float alpha = 0.8f;
            // Any parse error leaves result empty and alpha at 0.8. An empty result is not treated
            // as a failure, so it follows the success path below.
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                region = jsonObject.optString("region");
                result = jsonObject.optString("result");
                h5Height = jsonObject.optString("height");
                error = jsonObject.optString("error");
                JSONObject performance = jsonObject.optJSONObject("performance");
                // Timing values are recorded only when greater than zero, so -1 (missing) and 0
                // are skipped.
                if (performance != null) {
                    long h5init = performance.optLong("H5Init", -1);
                    long h5Mtop = performance.optLong("H5Mtop", -1);
                    long h5Render = performance.optLong("H5Render", -1);
                    StatTracker.setDimension("h5error", error);
                    StatTracker.setDimension("h5result", result);
                    if (h5init > 0) {
                        StatTracker.setMeasure("h5init", h5init);
                    }
                    if (h5Mtop > 0) {
                        StatTracker.setMeasure("h5mtop", h5Mtop);
                    }
                    if (h5Render > 0) {
                        StatTracker.setMeasure("h5render", h5Render);
                    }
                }
                JSONObject animation = jsonObject.optJSONObject("animation");
                if (animation != null) {
                    animationUrl = animation.optString("url");
                    alpha = parseAnimAlpha(animation.optString("thresholdAlpha"));
                }
            } catch (Exception e) {
                // ignore
            }

            // Only a non-empty result other than "1" counts as a failure: it is logged as 30032,
            // and the user is told nothing was found before a 2000 ms restart.
            if (!TextUtils.isEmpty(result) && !"1".equals(result)) {
                StatTracker.commitFail("PhotoSearchScan", "ShowResult", "30032", "LOAD_H5_ERROR");
                stopAnalyze();
                updateGuideTip("亲,没有找到相关宝贝,请重新试一下");
                restartAndDelayScan(0, 2000);
            } else {
                StatTracker.commitSuccess("PhotoSearchScan", "ShowResult");
                stopAnalyze();
                if (!mIsUp) {
                    showRegion(region);
                    if (misFirstLoad) {
                        misFirstLoad = false;
                    }
                    // The panel height is set before the result flag is raised and the click task
                    // is posted after 1500 ms with the animation URL and alpha.
                    mViewHeight = calSRPContainerHeight(h5Height);
                    mScanBottomArea.getLayoutParams().height = mViewHeight;

                    SrpUrlChecker.hasShowResult = true;
                    handler.postDelayed(new ShopDetailAuctionClickListener(this, animationUrl, alpha), 1500);
                    // Closes the timing started in startScan, but only when the panel is still
                    // down.
                    StatTracker.statEnd("PhotoSearch", "PhotoSearchScan", "load");
                    StatTracker.statCommit("PhotoSearch", "PhotoSearchScan");
                }
            }
        }
    }

    private float parseAnimAlpha(String alpha) {
        // Defaults to 0.8 when the text is empty or not a number.
        float val = 0.8f;
        if (!TextUtils.isEmpty(alpha)) {
            try {
                val = Float.parseFloat(alpha);
            } catch (Exception ex) {
                // ignore
            }
        }
        return val;
    }

    final void showARAnimation(float alpha, String animationUrl) {
        // Nothing is scheduled unless a URL is given and both animation views exist; the
        // screenshot task runs after 300 ms.
        if (!TextUtils.isEmpty(animationUrl) && mAnimContainer != null && mAnimWebview != null) {
            handler.postDelayed(new ScreenShotTask(this, animationUrl, alpha), 300);
        }
    }

    /**
     * Called from onStop and the back key. In recognize mode it also restores the target frame,
     * sensors and a delayed scan after the animation is hidden.
     */
    public void hideARAnimation() {
        if (mAnimWebview != null) {
            mAnimWebview.stopLoading();
        }
        if (mAnimContainer != null) {
            mAnimContainer.setVisibility(View.GONE);
        }

        if (isRecognizeMode()) {
            showARRegionView();
            registerSensor();
            restartAndDelayScan(0, 2000);
        }
    }

    // -----------------------------Do Up/Down--------------------------------------
    final synchronized void doUp() {
        // synchronized with doDown and guarded by mIsUp, so a repeated call does nothing. Silent
        // is set when no scan image is shown, so the sensor listener can later resume rendering.
        if (!mIsUp && isAdded()) {
            if (!mScanImage.isShown()) {
                mIsSilent.set(true);
            }
            mRendererFragment.pauseRendering();
            mScanMask.setVisibility(View.VISIBLE);
            mScanImage.clearRegion();
            mScanBottomArea.setVisibility(View.VISIBLE);
            mScanBottomArea.bringToFront();
            Animation animation = AnimationUtils2.translateAnimation(new DecelerateInterpolator(), 300, 0, 0, 1, 0);
            mScanBottomArea.startAnimation(animation);

            // Analysis and queued messages are stopped and the sensors unregistered, so no scan
            // can start while the panel is up.
            stopAnalyze();
            handler.clearMessages("doUp");
            mIsUp = true;
            unregisterSensor();
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "LayerShow");
        }
    }

    final synchronized void doDown() {
        if (mIsUp && isAdded()) {
            // Clears silent, since rendering is resumed just below.
            if (mIsSilent.get()) {
                mIsSilent.set(false);
            }
            mRendererFragment.resumeRendering();
            mScanSwitchBottom.setVisibility(View.VISIBLE);
            mScanMask.setVisibility(View.GONE);

            Animation animation = AnimationUtils2.translateAnimation(new AccelerateInterpolator(), 400, 0, 0, 0, 1);
            animation.setAnimationListener(new DoDownAnimationListener(this));
            mScanBottomArea.startAnimation(animation);
            // The area is hidden right after its exit animation starts; the listener attached
            // above handles the animation's end.
            mScanBottomArea.setVisibility(View.GONE);
            // mIsUp must be cleared before registerSensor, which does nothing while the panel is
            // up.
            mIsUp = false;
            registerSensor();
            // A longer 3000 ms resume delay is used here, and a save-bitmap permission callback
            // follows after 2000 ms.
            restartAndDelayScan(0, 3000);
            mMessageHandler.postDelayed(new SaveBitmapPermissionCallback(this), 2000);
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "LayerClose");
        }
    }

    private int calSRPContainerHeight(String webH5Height) {
        /**
         * 计算上拉页高度
         */
        int height = ISUtils.getScreenSize(getActivity().getApplication()).y - 200;
        int screenWidth = ISUtils.getScreenSize(getActivity().getApplication()).x;
        if (!TextUtils.isEmpty(webH5Height)) {
            try {
                int contentHeight = Math.round(Integer.parseInt(webH5Height) * screenWidth / 375f);
                height = contentHeight + ISUtils.dip2px(getActivity().getApplication(), 40f);
            } catch (Exception e) {
                //ignore
            }
        }
        return height;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsInForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground hides any AR animation, which in recognize mode also schedules a
        // restart, and then unregisters the sensors.
        mIsInForeground = false;
        hideARAnimation();
        unregisterSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRendererFragment.pauseRendering();
        if (timeOutHandler != null) {
            // Drops every pending scan timeout, since the handler was created only for them.
            timeOutHandler.removeCallbacksAndMessages(null);
        }
        unregisterSensor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterSensor();
        if (handler != null) {
            // The scan handler is released; native recognition is torn down only in recognize
            // mode.
            handler.release();
        }
        if (isRecognizeMode()) {
            JNIBridge.destroyRecognizition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRendererFragment.resumeRendering();
        registerSensor();
        // A scan restarts only when the panel is down and the result webview is hidden; otherwise
        // rendering stays paused and marked silent until movement is seen.
        if (!(mIsUp || mScanWebview.isShown())) {
            restartAndDelayScan(0, 2000);
        } else {
            //如果上拉页已打开或结果页正在显示
            mRendererFragment.pauseRendering();
            mIsSilent.set(true);
        }

    }

    class ScanClickListener extends BaseFragment.ClickListener {
        @Override
        public void onClick(View view) {
            // The base listener handles the shared ids first; the top switch and the mask close
            // the panel, and the bottom switch opens it.
            super.onClick(view);
            if (view.getId() == R.id.feis_scan_switch_top) {
                doDown();
            } else if (view.getId() == R.id.feis_scan_switch_bottom) {
                doUp();
            } else if (view.getId() == R.id.feis_scan_mask){
                doDown();
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the panel first, then any visible AR animation; false lets the caller
            // handle the key otherwise.
            if (mIsUp) {
                doDown();
                return true;
            }
            if (mAnimContainer != null && mAnimContainer.getVisibility() == View.VISIBLE) {
                hideARAnimation();
                return true;
            }
        }
        return false;
    }

    protected void registerSensor() {
        if (!mIsUp) {
            // A new listener is built on each registration, so its motion history starts over with
            // lastMovingTime at -1 and no tip shown.
            mAcceSensorlistener = new SensorMotionListener();
            if (mSensorManager != null) {
                ImageSearchLog.logVerbose(TAG, "sensor-register");
                mSensorManager.registerListener(mAcceSensorlistener, mOrientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
                mSensorManager.registerListener(mAcceSensorlistener, mAcceSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    protected void unregisterSensor() {
        if (mSensorManager != null) {
            ImageSearchLog.logVerbose(TAG, "sensor-unregister");
            // Removes the current listener from both sensors.
            mSensorManager.unregisterListener(mAcceSensorlistener, mAcceSensor);
            mSensorManager.unregisterListener(mAcceSensorlistener, mOrientationSensor);
        }
    }

    class SensorMotionListener implements SensorEventListener {
        /**
         * -1 until the first movement; the scan branch requires a real value, so a scan cannot
         * start before movement has been seen.
         */
        private long lastMovingTime = -1;
        //标记是否展示过 请保持稳定 扫描
        private boolean hasGuideTipShown = false;

        /**
         * Diffs hold the absolute per-axis change from the previous reading, so the first reading
         * is compared against zeros.
         */
        private float[] accelValues = new float[]{0, 0, 0};
        private float[] accelDiffs = new float[]{0, 0, 0};

        private float[] orientationValues = new float[]{0, 0, 0};
        private float[] orientationDiffs = new float[]{0, 0, 0};
        private int totalDiff = 0;
        private int orientationTotalDiff = 0;
        private int accelTotalDiff = 0;
        private AtomicBoolean isBusy = new AtomicBoolean(false);

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Synchronized so overlapping events from the two sensors update the arrays and flags
            // one at a time.
            synchronized (this) {
                if (!isAdded()) {
                    return;
                }
                ImageSearchLog.logVerbose(TAG, String.format("sensor0-changed|| viewtype:%s,scanEnable:%s,touching:%s,light:%s,moving:%s",
                        mCurrentViewType, mScanEnable.get(), mIsTouching, enableLightTip(), mIsMoving.get()));
                // Events are ignored while the panel is up, scanning is disabled, the screen is
                // touched, or the low-light tip applies.
                if ((!mIsUp) && mScanEnable.get() && !mIsTouching && !enableLightTip()) {
                    switch (event.sensor.getType()) {
                        case Sensor.TYPE_ORIENTATION: {
                            // The previous reading is copied before being overwritten so the
                            // per-axis change can be taken.
                            float[] lastOrientationValues = new float[]{0, 0, 0};
                            for (int i = 0; i < orientationValues.length; i++) {
                                lastOrientationValues[i] = orientationValues[i];
                            }
                            orientationValues[0] = event.values[0];
                            orientationValues[1] = event.values[1];
                            orientationValues[2] = event.values[2];

                            orientationDiffs[0] = Math.abs(lastOrientationValues[0] - orientationValues[0]);
                            orientationDiffs[1] = Math.abs(lastOrientationValues[1] - orientationValues[1]);
                            orientationDiffs[2] = Math.abs(lastOrientationValues[2] - orientationValues[2]);
                            break;
                        }
                        case Sensor.TYPE_ACCELEROMETER:
                            float[] lastAccelValues = new float[]{0, 0, 0};
                            for (int i = 0; i < accelValues.length; i++) {
                                lastAccelValues[i] = accelValues[i];
                            }

                            accelValues[0] = event.values[0];
                            accelValues[1] = event.values[1];
                            accelValues[2] = event.values[2];

                            accelDiffs[0] = Math.abs(lastAccelValues[0] - accelValues[0]);
                            accelDiffs[1] = Math.abs(lastAccelValues[1] - accelValues[1]);
                            accelDiffs[2] = Math.abs(lastAccelValues[2] - accelValues[2]);
                            break;
                    }

                    accelTotalDiff = Math.round(accelDiffs[0] + accelDiffs[1] + accelDiffs[2]);

                    orientationTotalDiff = Math.round(orientationDiffs[0] + orientationDiffs[1] + orientationDiffs[2]);

                    // Sums the latest diffs of both sensors, so a diff from one sensor stays in
                    // the total until that sensor reports again.
                    totalDiff = Math.round(accelDiffs[0] + accelDiffs[1] + accelDiffs[2] + orientationDiffs[0] + orientationDiffs[1] + orientationDiffs[2]);

                    // Above 4 counts as moving: accelerometer diffs of 0.5, 0.3 and 0.2 plus
                    // orientation diffs of 2, 1 and 1 round to 5. The steadiness tip is shown once
                    // per listener, and any silent pause is undone.
                    if (totalDiff > 4) {
                        setMoving(true);
                        if (!hasGuideTipShown) {
                            updateGuideTip("保持稳定后开始识图");
                            hasGuideTipShown = true;
                        }
                        lastMovingTime = System.currentTimeMillis();
                        //如果处于静止状态，则恢复预览
                        if (mIsSilent.get()) {
                            mRendererFragment.resumeRendering();
                            mIsSilent.set(false);
                        }
                        ImageSearchLog.logVerbose(TAG, String.format("sensor-moving:{totalDiff:%s,moving:%s,lastEvent:%s}", totalDiff, mIsMoving.get(), lastMovingTime));
                    } else {
                        //如果处于完全静止状态，且静止时长>=配置值，暂停帧预览
                        if ((!mIsMoving.get()) && Math.abs(System.currentTimeMillis() - lastMovingTime) >= FindConfigHelper.scanConfig.silentTime) {
                            mRendererFragment.pauseRendering();
                            mIsSilent.set(true);
                            return;
                        } else {
                            //如果处于稳定，silenceTime>=2000ms，则进行扫描操作
                            long silentTime = Math.abs(System.currentTimeMillis() - lastMovingTime);
                            // Scans only after at least 2000 ms without movement, once movement
                            // has been seen, and with a total change of 1 or less. Clearing
                            // mIsMoving here lets startScan pass its moving check, and startScan
                            // then disables scanning so later events are ignored.
                            if ((silentTime >= 2000) && lastMovingTime != -1 && totalDiff <= 1) {//silent的基本条件是已经处于移动的状态下
                                setMoving(false);
                                updateGuideTip("正在扫描识别...");
                                startScan();
                                ImageSearchLog.logVerbose(TAG, String.format("sensor-startScan:{totalDiff:%s,moving:%s,silentTime:%s}", totalDiff, mIsMoving.get(), silentTime));
                            }
                        }
                    }
                    ImageSearchLog.logVerbose(TAG, String.format("sensor-listener||:{moving:%s,total:%s;acce:%s,orie:%s}", mIsMoving.get(), totalDiff, accelTotalDiff, orientationTotalDiff));
                }
            }

        }
    }
}
