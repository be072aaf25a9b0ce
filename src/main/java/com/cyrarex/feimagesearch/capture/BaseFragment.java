/*
 * Sets up the shared capture screen and its controls: the flash toggle, the camera switch, a popup
 * menu and a low-light warning. onCreateView inflates the subclass layout, reads the host
 * activity's URI params and rebuilds the static menu and flash-label tables. It then finds the
 * views in the activity's layout and creates the light-sensor listener before calling the subclass
 * hook init. Button clicks go through ClickListener into toggles that call into mRendererFragment,
 * and each toggle checks that fragment for null first. The light listener is registered in
 * onResume and unregistered in onPause. On each reading it shows or hides the tip and sets
 * mIsLightTipEnable, which enableLightTip reads.
 */
package com.cyrarex.feimagesearch.capture;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.alibaba.imagesearch.adapter.PageJumper;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.H5Config;
import unnamed.AnimationUtils2;
import unnamed.TimeUtils;
import com.cyrarex.feimagesearch.config.FindConfigHelper;
import com.cyrarex.feimagesearch.history.FEISHistoryActivity;
import com.cyrarex.feimagesearch.renderer.FEISRendererFragment;
import com.cyrarex.feimagesearch.ui.RegionImageView;
import com.cyrarex.feimagesearch.ui.ScrollableLayout;
import com.cyrarex.feimagesearch.ui.SearchAnimationView;
import unnamed.MenuPopup;
import unnamed.PopupMenuItem;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the layout id and must assign mClickListener in setClickListener; init runs
 * last, after every view lookup.
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    //====== 滑动SRP注入动画
    protected Animation srpAnimation;
    protected Animation srpAnimationOut;
    protected LayoutAnimationController layoutAnimation;

    public FEISRendererFragment mRendererFragment;

    public Handler mMessageHandler;

    public FragmentActivity context;
    protected Context mAPP;

    public View rootView;
    protected Bundle searchParam = new Bundle();
    /**
     * showLightTip picks its tip text from this value, so the scan and capture modes show
     * different wording.
     */
    public CaptureTabComponent.ViewType mCurrentViewType = CaptureTabComponent.ViewType.CAPTURE;// 初始化[拍照模式]]

    public View mScanMask;
    public View mTabContainer;
    protected View mCaptureHeader;
    protected View mCaptureBottomBg;
    public ViewGroup mCaptureBottomArea;// 底部操作区域

    //== Camera View
    public RegionImageView mScanImage;
    public SearchAnimationView mSearchAnim;
    protected TextView mGuideTip;// 引导提示


    public View mCameraChange;// 切换摄像头按钮
    public TextView mBtnLight;// 闪光灯按钮
    public TextView mLightTip;// 光线传感器提示
    public View mBtnMenu;
    /**
     * Attached to the back, menu and camera-switch buttons in findViews; if it is still null
     * there, those buttons get no listener.
     */
    public ClickListener mClickListener;
    public View mPersonalizationContainer;//个性化入口条容器

    public static String PAGE_NAME = "PhotoSearchTake";

    /**
     * Written by LightSensorListener on every light reading and read by enableLightTip.
     */
    protected boolean mIsLightTipEnable = false;
    //===== 光线传感器配置 =======
    public SensorManager mSensorManager;
    protected Sensor mLightSensor;
    protected SensorEventListener mSensorListener;
    protected DecimalFormat df = new DecimalFormat("0.000");


    // ======================= 基础参数 =========================

    private static Map<Integer, Integer> flashModeMap = new HashMap<Integer, Integer>(2);
    /**
     * Static, so every instance shares one list; initMenu clears and refills it on each
     * onCreateView, so entries never pile up.
     */
    public static List<PopupMenuItem> menuList = new LinkedList<PopupMenuItem>();

    /**
     * Called from findViews before any listener is attached, so mClickListener must be set here
     * for the buttons to respond.
     */
    protected abstract void setClickListener();

    /**
     * Returning 0 skips inflation, so onCreateView returns a null view.
     */
    protected abstract int getRootLayoutId();

    protected void init() {

    }
    // ======================= 生命周期 =========================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int rootViewId = getRootLayoutId();
        rootView = rootViewId == 0 ? null : inflater.inflate(rootViewId, container, false);
        // 开启handler
        mMessageHandler = new Handler();
        mAPP = getActivity().getApplicationContext();
        context = getActivity();
        // The cast requires the host to be FEISCaptureActivity, otherwise a ClassCastException is
        // thrown here.
        searchParam = ((FEISCaptureActivity) context).getURIParam();

        // Order matters: findViews reads context and runs setClickListener, and init comes last so
        // subclasses see the looked-up views.
        initMenu();
        initFlashMode();
        findViews();
        initSensor();
        init();

        return rootView;
    }

    protected void initSensor() {
        try {
            // Any exception is only logged, so view creation still finishes.
            mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            mSensorListener = new LightSensorListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void findViews() {
        // Stops early when there is no host activity or the fragment is detached; every lookup
        // below relies on context.
        if (context == null || !isAdded())
            return;

        srpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.feis_capture_srp_in);
        srpAnimationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.feis_capture_srp_out);
        layoutAnimation = new LayoutAnimationController(srpAnimation);
        // The delay is a fraction of the animation's duration, so each child starts 0.2 durations
        // after the one before it.
        layoutAnimation.setDelay(0.2f);

        this.setClickListener();

        // Views are found in the activity's hierarchy, not in rootView, so these ids must exist in
        // the activity layout.
        mScanBottom = context.findViewById(R.id.feis_view_scan_bottom);
        mScanAnimation = context.findViewById(R.id.feis_view_anim_bottom);
        mCaptureBottomArea = (ViewGroup) context.findViewById(R.id.feis_capture_bottom_area);
        mScanBottomArea = (ScrollableLayout) context.findViewById(R.id.feis_scan_bottom_area);
        mScanSwitchBottom = (TextView) context.findViewById(R.id.feis_scan_switch_bottom);
        mScanMask = context.findViewById(R.id.feis_scan_mask);
        mTabContainer = context.findViewById(R.id.feis_capture_tab_container);
        mCaptureHeader = context.findViewById(R.id.feis_capture_header);
        mCaptureBottomBg = context.findViewById(R.id.feis_capture_bottom_bg);
        mCaptureAdv = context.findViewById(R.id.feis_capture_adv_container);
        if (mCaptureAdv != null)
            mCaptureAdv.setVisibility(View.GONE);
        mPersonalizationContainer = context.findViewById(R.id.personalization_bar);

        mScanImage = (RegionImageView) context.findViewById(R.id.feis_capture_scan_image);
        mSearchAnim = (SearchAnimationView) context.findViewById(R.id.feis_capture_scan_animation);
        mGuideTip = (TextView) context.findViewById(R.id.feis_capture_guide_tip);

        mBtnMenu = context.findViewById(R.id.feis_capture_btn_menu);
        mBtnMenu.setOnClickListener(mClickListener);
        context.findViewById(R.id.feis_capture_btn_back).setOnClickListener(mClickListener);
        mCameraChange = context.findViewById(R.id.feis_capture_btn_change);
        mCameraChange.setOnClickListener(mClickListener);
        mBtnLight = (TextView) context.findViewById(R.id.feis_capture_btn_light);
        // The flash button gets its own base ClickListener rather than mClickListener, so its
        // click always reaches toggleFlashLight.
        mBtnLight.setOnClickListener(new ClickListener());
        mBtnLight.setVisibility(View.VISIBLE);
        mLightTip = (TextView) context.findViewById(R.id.feis_tip_light_title);
    }


    /**
     * With in true the alpha goes from 0 to 1, otherwise from 1 to 0; the 400 ms animation is
     * attached with setAnimation and start is never called here.
     */
    public static void fade(View v, boolean in) {
        Animation anim = new AlphaAnimation(in ? 0 : 1, in ? 1 : 0);
        anim.setDuration(400);
        v.setAnimation(anim);
    }


    /**
     * 点击监听
     */
    public class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clicks are routed by view id; any id not listed is ignored.
            if (v.getId() == R.id.feis_capture_btn_back) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Back");
                getActivity().finish();
            } else if (v.getId() == R.id.feis_capture_btn_menu) {
                showMenu(v);
            } else if (v.getId() == R.id.feis_capture_btn_light) {
                toggleFlashLight();
            } else if (v.getId() == R.id.feis_capture_btn_change) {
                toggleCamera();
            }
        }

    }

    public void updateGuideTip(String text) {
        updateGuideTip(text, false);
    }

    /**
     * The update is posted to the UI thread, so callers on camera or worker threads can use it.
     */
    public void updateGuideTip(String text, boolean ensureShow) {
        getActivity().runOnUiThread((new UpdateTipTask(this, text, ensureShow)));
    }

    public void stopScanAnimation() {
        if (mScanImage != null) {
            mScanImage.setVisibility(View.GONE);
            // Hiding alone would keep the old region; clearRegion resets it for the next scan.
            mScanImage.clearRegion();
        }
        if (mSearchAnim != null) {
            if (mSearchAnim.isShown())
                mSearchAnim.setVisibility(View.GONE);
            if (mSearchAnim.isAnimation())
                mSearchAnim.stopScanningAnimation();
        }
    }

    public void clearLogImage() {
        getActivity().runOnUiThread((new ClearLogTask(this)));
    }


    public void switchTab(CaptureTabComponent.ViewType type) {
        // The instanceof check keeps the call from throwing when the fragment is detached or
        // hosted elsewhere.
        if (isAdded() && context != null && context instanceof FEISCaptureActivity) {
            ((FEISCaptureActivity) context).switchTab(type);
        }
    }

    public void clearGuideTip() {
        // isShown is true only when the tip and all its ancestors are visible, so a hidden tip is
        // not faded again.
        if (isAdded() && mGuideTip != null && mGuideTip.isShown()) {
            mGuideTip.setVisibility(View.GONE);
            Animation anim = AnimationUtils2.alphaAnimation(200, 1, 0);
            mGuideTip.startAnimation(anim);
        }
    }

    // ======================= 点击 =========================

    /**
     * 切换闪光灯
     */
    private void toggleFlashLight() {
        // 前置摄像头不使用闪光灯
        if (mRendererFragment != null && !mRendererFragment.isUsingFrontCamera()) {
            if (mRendererFragment.isFlashLightOn()) {
                turnLightOff();
            } else {
                turnLightOn();
            }
        }
    }

    /**
     * 打开闪光灯
     */
    private void turnLightOn() {
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "FlashLamp");
        if (mRendererFragment != null) {
            mRendererFragment.turnOnLight();
        }
        closeLightTip();

        // The map holds string resource ids, so setText(int) shows the "on" label; flashModeMap
        // must be filled first, which onCreateView does.
        mBtnLight.setText(flashModeMap.get(1));
    }

    /**
     * 关闭闪光灯
     */
    private void turnLightOff() {
        if (mRendererFragment != null) {
            mRendererFragment.turnOffLight();
        }
        // turnLightOff also runs from onPause, so the button is checked for null before use.
        if (mBtnLight != null)
            mBtnLight.setText(flashModeMap.get(0));
    }

    /**
     * 光线过暗提示是否有效
     */
    public boolean enableLightTip() {
        // The low-light tip counts only when the last reading was dark and the back camera is in
        // use.
        return mRendererFragment != null && mIsLightTipEnable && !mRendererFragment.isUsingFrontCamera();
    }

    /**
     * 切换摄像头
     */
    protected void toggleCamera() {
        if (mRendererFragment != null) {
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "SelfTake");
            // Going from the back to the front camera turns the flash off, hides the tip and dims
            // the button to 0.7 alpha; going back restores full alpha.
            if (!mRendererFragment.isUsingFrontCamera()) {
                closeLightTip();
                turnLightOff();
                mBtnLight.setAlpha(0.7f);
            } else {
                mBtnLight.setAlpha(1f);
            }
            // The camera is switched only after the flash and tip state has been updated for the
            // current camera.
            mRendererFragment.toggleCamera();
        }
    }

    /**
     * 显示光线传感器提示
     */
    protected void showLightTip() {
        // Scan mode says scanning has stopped and capture mode only asks for the flash; any other
        // mode hides the tip.
        if (mRendererFragment != null && !mRendererFragment.isUsingFrontCamera()) {
            if (mCurrentViewType.isScan()) {
                mLightTip.setText("光线太暗,已停止扫描\n请开启闪光灯");
                mLightTip.setVisibility(View.VISIBLE);
            } else if (mCurrentViewType.isCapture()) {
                mLightTip.setText("光线太暗,请开启闪光灯");
                mLightTip.setVisibility(View.VISIBLE);
            } else {
                mLightTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关闭光线传感器提示
     */
    protected void closeLightTip() {
        mLightTip.setVisibility(View.GONE);
    }

    /**
     * 显示历史记录页
     */
    protected void showHistoryPage() {
        TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ClickHistory");
        startActivity(new Intent(getActivity(), FEISHistoryActivity.class));
    }


    /**
     * Ids 0 and 2 must match the branches in menuItemClick.
     */
    protected void initMenu() {
        menuList.clear();
        menuList.add(new PopupMenuItem(0, "历史记录"));
        menuList.add(new PopupMenuItem(2, "操作帮助"));
    }

    /**
     * Key 0 is the "off" label and key 1 the "on" label, as read by turnLightOff and turnLightOn.
     */
    private void initFlashMode() {
        flashModeMap.clear();
        flashModeMap.put(0, R.string.feis_icon_flashmode_0);
        flashModeMap.put(1, R.string.feis_icon_flashmode_1);
    }


    protected void showMenu(View v) {
        if (menuList != null && !menuList.isEmpty()) {
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Add");
            MenuPopup mMenuPopup = new MenuPopup(getActivity(), menuList, 1,
                    getResources().getDrawable(R.drawable.feis_menu_bg));
            mMenuPopup.setOnMenuItemClickListener(new MenuCallback(this));
            // Negative offsets in dp, converted to pixels, shift the popup 81 dp left and 5 dp up
            // from the anchor button.
            mMenuPopup.show(v, -1 * ISUtils.dip2px(mAPP, 81), -1 * ISUtils.dip2px(mAPP, 5));
        }
    }

    protected void menuItemClick(PopupMenuItem item) {
        //0 历史纪录
        if (item.id == 0) {
            showHistoryPage();
        }//2 帮助
        else if (item.id == 2) {
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Help");
            showHelpPage();
        }
    }

    protected void showHelpPage() {
        // The help page path is appended to the H5 base URL from H5Config.
        String url = H5Config.getH5_URL().concat("/app/imagesearch/www/guidePage.html");
        PageJumper.goPage(getActivity(), url);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops light readings while paused, and the flash is turned off so it does not stay lit
        // in the background.
        mSensorManager.unregisterListener(mSensorListener, mLightSensor);
        turnLightOff();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so none reach the fragment
        // after it is destroyed.
        if (mMessageHandler != null)
            mMessageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so readings arrive only while the fragment is
        // resumed.
        mSensorManager.registerListener(mSensorListener, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    //region ========================== 传感器 ==========================

    class LightSensorListener implements SensorEventListener {
        /**
         * The hour is read once, when the listener is created in onCreateView, so the threshold
         * stays fixed until the view is recreated.
         */
        private int currentHour = TimeUtils.getCurrentHour();

        private int getLightThreshold() {
            // Night is hours 19 to 23 and 0 to 6; for example hour 18 uses dayLightValue and hour
            // 19 uses nightLightValue.
            if ((currentHour > 18 && currentHour <= 23) || (currentHour >= 0 && currentHour <= 6))
                return FindConfigHelper.scanConfig.nightLightValue;
            else
                return FindConfigHelper.scanConfig.dayLightValue;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            ImageSearchLog.logVerbose(TAG, "LightSensorListener:");
            // Locks on the listener so the tip and flag are updated one reading at a time.
            synchronized (this) {
                if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                    float[] values = event.values;
                    if (values != null && values.length > 0) {
                        // Example: a reading of 4.6 lux becomes 5; a threshold of 5 then counts it
                        // as dark, because the comparison includes equality.
                        int tempLIght = Math.round(values[0]);// 四舍五入
                        ImageSearchLog.logVerbose(TAG, "LightSensorListener-light:" + tempLIght);
                        if (tempLIght <= getLightThreshold()) {
                            showLightTip();
                            mIsLightTipEnable = true;
                        } else if (tempLIght > getLightThreshold()) {
                            closeLightTip();
                            mIsLightTipEnable = false;
                        }
                    }
                }
            }
        }
    }

    // ======================= 基础屬性 =========================

    public ScrollableLayout mScanBottomArea;
    /**
     * Found in findViews and set to GONE right away when present.
     */
    protected View mCaptureAdv;
    public TextView mScanSwitchBottom;
    public View mScanBottom;
    public View mScanAnimation;
    //endregion
}
