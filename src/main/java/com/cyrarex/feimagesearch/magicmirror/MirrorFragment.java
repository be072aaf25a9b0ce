/*
 * Mirror tab of the capture screen, built on BaseFragment: init() tags the fragment as the MIRROR
 * view type, binds its single action button and hides the camera, flash, menu, personalization,
 * scan and capture-bottom widgets. On each resume it pauses the activity's camera renderer
 * fragment. A tap on the action button is tracked, then either shows a toast or opens a configured
 * page and returns the activity to the capture tab.
 */
package com.cyrarex.feimagesearch.magicmirror;

import com.cyrarex.feimagesearch.R;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.imagesearch.adapter.PageJumper;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.H5Config;
import com.cyrarex.feimagesearch.capture.BaseFragment;
import com.cyrarex.feimagesearch.capture.CaptureTabComponent;
import com.cyrarex.feimagesearch.config.FindConfigHelper;
import com.cyrarex.feimagesearch.renderer.FEISRendererFragment;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

public class MirrorFragment extends BaseFragment {

    /**
     * Page name passed to the TBS click tracking in MakeupClickListener.
     */
    public static final String PAGE_NAME = "PhotoSearchTake";
    private static final String TAG = "MirrorFragment";
    private Handler mMainHandler;
    private ViewGroup mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.feis_fragment_magic_mirror;
    }

    @Override
    protected void setClickListener() {
        mClickListener = new MakeupClickListener();
    }

    @Override
    protected void init() {
        mCurrentViewType = CaptureTabComponent.ViewType.MIRROR;
        mMainHandler = new Handler();
        // initView must run before initMirrorUI. It binds the action button to mClickListener as
        // that field stands at this moment, so setClickListener must already have assigned the
        // MakeupClickListener.
        initView();
        initMirrorUI();
    }

    private void initMirrorUI() {
        // Clears the scan visuals before hiding the capture widgets, so the mirror layout shows
        // without scanning overlays.
        stopScanAnimation();
        clearGuideTip();
        initMirrorWidgets();
    }

    private void initMirrorWidgets() {
        mTabContainer.setBackgroundColor(Color.BLACK);
        mCameraChange.setVisibility(View.GONE);
        fade(mCameraChange, false);
        mBtnLight.setVisibility(View.GONE);
        fade(mBtnLight, false);
        mBtnMenu.setVisibility(View.GONE);
        fade(mBtnMenu, false);
        // Only these three widgets are null-checked; the others are dereferenced directly and must
        // exist in the inherited layout.
        if (mPersonalizationContainer != null) {
            mPersonalizationContainer.setVisibility(View.GONE);
        }
        mCaptureBottomArea.setVisibility(View.GONE);
        if (mScanBottom != null) {
            mScanBottom.setVisibility(View.GONE);
        }
        if (mScanAnimation != null) {
            mScanAnimation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initMenu() {
        // Empties the inherited menu list, which leaves the mirror tab with no menu entries.
        menuList.clear();
    }

    @Override
    protected void showHelpPage() {
        String url = H5Config.getH5_URL().concat("/app/imagesearch/www/beauty/help/index.html");
        PageJumper.goPage(getActivity(), url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera renderer is looked up in the activity's fragment manager and is null when no
        // fragment occupies that container; otherwise its rendering is paused while this tab is
        // shown.
        FEISRendererFragment renderer = (FEISRendererFragment) context.getSupportFragmentManager().findFragmentById(R.id.feis_fragment_camera);
        if (null != renderer) {
            renderer.pauseRendering();
        }
    }

    @Override
    public void onDestroy() {
        // Drops every callback still queued on the handler before teardown, so none of them runs
        // against a destroyed fragment.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initView() {
        mContentView = (ViewGroup) rootView.findViewById(R.id.feis_magic_mirror_container);
        rootView.findViewById(R.id.feis_mirror_action).setOnClickListener(mClickListener);
    }

    class MakeupClickListener extends ClickListener {

        @Override
        public void onClick(View v) {
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.feis_mirror_action) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "TryMakeUp");
                // A config switch picks the branch: when disabled a short toast is shown, and when
                // enabled the configured page is opened.
                if (!FindConfigHelper.makeupJumpEnabled()) {
                    Toast.makeText(getContext(), "亲，最前沿的美妆试妆很快就会来到，敬请期待～～", Toast.LENGTH_SHORT).show();
                } else {
                    // After the page opens, the activity switches back to the CAPTURE tab; the
                    // cast fails if the host is not a FEISCaptureActivity.
                    PageJumper.goPage(getActivity(), FindConfigHelper.getMakeupJumpUrl());
                    ((FEISCaptureActivity) getActivity()).switchTab(CaptureTabComponent.ViewType.CAPTURE);
                }
            }
        }

    }

}
