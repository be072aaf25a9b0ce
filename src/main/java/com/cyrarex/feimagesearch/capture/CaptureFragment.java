/*
 * Runs the photo-capture mode of the image search screen: it wires the shutter, album and "hot"
 * entry buttons, sets up the capture controls, and sends each chosen image on to the search page.
 * findViews needs the hosting activity and the camera renderer fragment, and it must run before
 * the click, pause and resume paths use mRendererFragment. A shutter tap goes to the renderer's
 * takePicture. An album tap starts FEISAlbumActivity for a result, and onActivityResult forwards
 * the returned path through skipToImageEditActivity. mMainHandler and PersonalizationComponent
 * share the delayed collapse message that onResume schedules and the other paths cancel.
 */
package com.cyrarex.feimagesearch.capture;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import unnamed.StatTracker;
import com.alibaba.imagesearch.adapter.PageJumper;
import com.alibaba.imagesearch.adapter.widget.XImageView;
import com.cyrarex.feimagesearch.H5Config;
import com.cyrarex.feimagesearch.album.FEISAlbumActivity;
import com.cyrarex.feimagesearch.capture.personalization.PersonalizationComponent;
import com.cyrarex.feimagesearch.config.FindConfigHelper;
import com.cyrarex.feimagesearch.config.bean.SwitchConfig;
import com.cyrarex.feimagesearch.renderer.FEISRendererFragment;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.cyrarex.imagesearch.component.preview.PreviewManager;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.NetworkUtils;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import unnamed.SearchParamHolder;

public class CaptureFragment extends BaseFragment {

    private static final String TAG = "CaptureFragment";
    private View mTakeCaptureBtn;
    private View mCaptureAlbumBtn;

    /**
     * Ties the album launch in openCustomAlbum to its case in onActivityResult; other request
     * codes are ignored there.
     */
    private static final int REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING = 997;
    /**
     * Scheduled in onResume and removed before each direct collapse, so a queued message never
     * repeats a collapse that has already happened.
     */
    public final static int MSG_COLLAPSE_PERSONALIZATION = 256;
    private static final int MSG_SHOW_PERSONALIZATION_AFTER_PREVIEW = 257;
    public final static int MSG_RESTORE_ALPHA = 258;

    /**
     * The same handler is passed to PersonalizationComponent, so both sides post to one
     * main-thread queue.
     */
    Handler mMainHandler = new MainHandler(this);
    /**
     * Created on the first initCaptureUI call and reused after that; it is null until findViews
     * has run, which is why onResume and collapsePersonalization check it.
     */
    PersonalizationComponent mPersonalizationComponent;

    private View mCaptureHotBtn;
    private View mHotDot;
    private XImageView mHotImage;
    private TextView mHotTitle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    protected int getRootLayoutId() {
        return 0;
    }

    /**
     * One listener serves the shutter, album and hot buttons and picks the branch by view id; each
     * branch logs the click through TBS before it acts.
     */
    class CaptureClickListener extends ClickListener {
        @Override
        public void onClick(View view) {
            super.onClick(view);
            if (view.getId() == R.id.feis_capture_container) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "Take", "pssource=" + SearchParamHolder.getSearchParam().pssource);
                doTakePicture();
            } else if (view.getId() == R.id.feis_album_container) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "ScanPhoto", "pssource=" + SearchParamHolder.getSearchParam().pssource);
                doAlbumClick();
            } else if (view.getId() == R.id.feis_capture_hot) {
                TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "AllFind");
                // initAllFind sets the tag only when the button is configured to show, so a button
                // without a tag opens nothing.
                if (mCaptureHotBtn.getTag() != null) {
                    String url = (String) view.getTag();
                    if (!url.startsWith("http://") && !url.startsWith("https://")) { //不是完整url，拼装成完整url
                        // A relative path such as "a/b" becomes the H5 base URL followed by "a/b".
                        url = H5Config.getH5_URL().concat(url);
                    }
                    PageJumper.goPage(getActivity(), url);
                    CaptureCache.hotDotClick(getActivity(), mHotDot);
                }
            }
        }
    }

    @Override
    protected void setClickListener() {
        // findViews attaches mClickListener to the buttons, so this listener must be set before
        // findViews runs.
        mClickListener = new CaptureClickListener();
    }

    @Override
    protected void init() {
        // showAlbumTask shows the album preview only while the type is CAPTURE.
        mCurrentViewType = CaptureTabComponent.ViewType.CAPTURE;
    }

    @Override
    protected void findViews() {
        // Without the hosting activity no view can be found, so every later setup step is skipped.
        if (context == null)
            return;

        super.findViews();
        // The renderer comes from the activity's fragment manager and is then used without a null
        // check here, in initCaptureUI, onPause and onResume.
        mRendererFragment = (FEISRendererFragment) context.getSupportFragmentManager().findFragmentById(R.id.feis_fragment_camera);
        mRendererFragment.setFastCornerEnabled(false);
        mCaptureAlbumBtn = context.findViewById(R.id.feis_capture_albumBtn);

        if (mRendererFragment.canToggleCamera())
            mCameraChange.setVisibility(View.VISIBLE);
        else
            mCameraChange.setVisibility(View.GONE);
        mTakeCaptureBtn = context.findViewById(R.id.feis_capture_container);
        mTakeCaptureBtn.setOnClickListener(mClickListener);
        View album = context.findViewById(R.id.feis_album_container);
        album.setOnClickListener(mClickListener);
        // Runs after the click listener is attached to the shutter and album views and before the
        // capture controls fade in.
        initAllFind();
        initCaptureUI();
    }

    private void initAllFind() {
        mCaptureHotBtn = context.findViewById(R.id.feis_capture_hot);
        mHotDot = mCaptureHotBtn.findViewById(R.id.feis_capture_hot_dot);
        mHotTitle = (TextView) mCaptureHotBtn.findViewById(R.id.feis_capture_hot_title);
        mHotImage = (XImageView) mCaptureHotBtn.findViewById(R.id.feis_capture_hot_image);

        SwitchConfig switchConfig = FindConfigHelper.getFindConfig();
        String pssource = searchParam.getString("pssource", "");
        // The button is hidden if find is switched off, if the config rejects this pssource, or if
        // hide_all_search equals "1". INVISIBLE keeps its layout space, and no listener or tag is
        // set in that case.
        if (!FindConfigHelper.isEnableFind() || !switchConfig.needShow(pssource)
                || TextUtils.equals(searchParam.getString("hide_all_search", ""), "1")) {
            mCaptureHotBtn.setVisibility(View.INVISIBLE);
            return;
        }
        mCaptureHotBtn.setVisibility(View.VISIBLE);
        mCaptureHotBtn.setOnClickListener(mClickListener);
        mCaptureHotBtn.setTag(switchConfig.url); //设置跳转url
        mHotTitle.setText(switchConfig.text); //设置title

        //设置图标并处理展示
        if (!TextUtils.isEmpty(switchConfig.image)) {
            mHotImage.setImageUrl(switchConfig.image);
            mHotImage.setVisibility(View.VISIBLE);
            mHotDot.setVisibility(View.GONE);
        } else {
            mHotImage.setVisibility(View.GONE);
            CaptureCache.showHotDot(getActivity(), mHotDot);
        }
    }

    private void initCaptureUI() {
        // Clears any scan-mode animation and guide tip before the capture controls appear.
        stopScanAnimation();
        updateGuideTip("", false);

        // Each control fades in only if it is not already shown, so repeated calls do not replay
        // the fade on visible buttons.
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
        new CaptureTipHelper(getActivity()).show();
        if (mPersonalizationComponent == null) {
            mPersonalizationComponent = new PersonalizationComponent(getActivity(), mMainHandler);
        }
        mPersonalizationComponent.show();

        mCaptureBottomArea.setVisibility(View.VISIBLE);
        // ORDER_NORMAL plays the layout animation over the bottom area's children in their layout
        // order.
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mCaptureBottomArea.setLayoutAnimation(layoutAnimation);

        // The scan views may be absent, so each is hidden only if it exists.
        if (mScanBottom != null)
            mScanBottom.setVisibility(View.GONE);
        if (mScanAnimation != null)
            mScanAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without data are dropped before the request code is checked.
        if (data == null || resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING:
                String path = data.getStringExtra("album_image_path");
                // A missing orientation extra reads as 0.
                int orientation = data.getIntExtra("album_image_orientation", 0);
                String folder = data.getStringExtra("album_image_folder");
                TBS.Adv.ctrlClicked("PhotoSearchTake", CT.Button, "SelectedPhoto", "pssource=" + SearchParamHolder.getSearchParam().pssource + ",folder=" + folder);
                // A missing or empty path is reported as a failure with code 20002 instead of
                // opening the search page.
                if (!TextUtils.isEmpty(path))
                    skipToImageEditActivity(path, orientation, SearchParamModel.ALBUM);
                else
                    StatTracker.commitFail("PhotoSearchTake", "PhotoAlbumAvailable", "20002", "SELECTED_FAILED");
                break;
            default:
                break;
        }
    }


    private void showAlbumTask() {
        if (mCurrentViewType == CaptureTabComponent.ViewType.CAPTURE) {
            // Anchors the preview to the album button, shifted 29 dp left and 10 dp down after
            // dip2px converts to pixels.
            int marginX = -1 * ISUtils.dip2px(mAPP, 29);
            int marginY = 1 * ISUtils.dip2px(mAPP, 10);
            PreviewManager.showPreview(getActivity(), mCaptureAlbumBtn, marginX, marginY,
                    PreviewManager.Direction.down, new PreviewDismissCallback(this));
        }
    }

    public void skipToImageEditActivity(final String path, final int orientation, int from) {
        // Does nothing once the fragment is detached, because getActivity would then have no
        // activity to launch from.
        if (!isAdded())
            return;
        // The source goes into the shared searchParam, so the search page receives it along with
        // the path.
        searchParam.putInt("from", from);
        if (from == SearchParamModel.ALBUM) {
            StatTracker.commitSuccess(PAGE_NAME, "PhotoAlbumAvailable");
            TBS.Adv.ctrlClicked(PAGE_NAME, CT.Button, "SelectedPhoto");
        }
        PageJumper.showSearchPage(getActivity(), path, orientation, searchParam);
    }

    private void doTakePicture() {
        if (null == mRendererFragment || !isAdded())
            return;

        // Without a network connection a tip is shown and no picture is taken.
        if (!NetworkUtils.isNetworkConnected(getActivity().getApplication())) {
            updateGuideTip("亲,您的网络不给力哦！", true);
        } else {
            mRendererFragment.takePicture(new TakePictureCallback(this), 100);
        }
    }

    private void doAlbumClick() {
        if (!isAdded())
            return;


        // The checks run in order: a missing renderer is logged as failure 20003, then the network
        // is checked, and only then does the album open.
        if (null == mRendererFragment) {
            StatTracker.commitFail(PAGE_NAME, "PhotoAlbumAvailable", "20003", "CAPTURE_FRAGMENT_ISNULL");
        } else if (!NetworkUtils.isNetworkConnected(getActivity().getApplication())) {
            updateGuideTip("亲,您的网络不给力哦！", true);
        } else
            openCustomAlbum();
    }

    private void openCustomAlbum() {
        // The data URI carries the current pssource. The explicit class makes this intent open
        // FEISAlbumActivity whatever the action is.
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse("http://h5.example/tusou/album/index.html"
                + "?search=1" + "&pssource=" + SearchParamHolder.getSearchParam().pssource);
        intent.setData(uri);
        intent.setClass(getActivity(), FEISAlbumActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING);
        getActivity().overridePendingTransition(R.anim.push_left_in, 0);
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
        // Paired with resumeRendering in onResume.
        mRendererFragment.pauseRendering();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any queued collapse, then collapses directly only while the activity is staying
        // alive.
        mMainHandler.removeMessages(MSG_COLLAPSE_PERSONALIZATION);
        if (getActivity() != null && !getActivity().isFinishing()) {
            mPersonalizationComponent.collapse();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRendererFragment.resumeRendering();
        // While expanded, it restarts a 3.5 s collapse timer; removing first keeps at most one
        // message pending.
        if (mPersonalizationComponent != null && mPersonalizationComponent.isExpanded()) {
            mMainHandler.removeMessages(MSG_COLLAPSE_PERSONALIZATION);
            mMainHandler.sendEmptyMessageDelayed(MSG_COLLAPSE_PERSONALIZATION, 3500);
        }
        showAlbumTask();
    }

    /**
     * Cancels the timer and collapses at once; it is safe to call before the component exists.
     */
    public void collapsePersonalization() {
        mMainHandler.removeMessages(MSG_COLLAPSE_PERSONALIZATION);
        if (mPersonalizationComponent != null) {
            mPersonalizationComponent.collapse();
        }
    }
}
