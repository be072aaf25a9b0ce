/*
 * Hosts an image editor fragment and runs a category image search on the region the user picks,
 * then opens a results page. A tap on the action button checks the network, starts the scan
 * spinner and asks the fragment to search with a SearchCallback. Category requests go through
 * WSearchRequestHelper, and SearchResultListener turns the replies into msgHandler messages. The
 * result is then built into a target URI from the launch bundle and handed to Nav. The launch
 * bundle `data` must be set in onCreate before categoryResult runs, and the fragment is told to
 * destroy itself in onDestroy.
 */
package com.cyrarex.feimagesearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.cyrarex.feimagesearch.connector.SearchDataUtil;
import com.cyrarex.feimagesearch.connector.WSearchRequestHelper;
import com.cyrarex.feimagesearch.model.CategoryResultVO;
import com.cyrarex.feimagesearch.imageupload.CommonPrefs;
import com.cyrarex.imagesearch.component.ImageEditorFragment;
import com.cyrarex.imagesearch.connector.ConnectorUtil;
import com.cyrarex.imagesearch.connector.WSearchResultBase;
import com.cyrarex.imagesearch.ui.FingerSelectView;
import unnamed.NetworkUtils;
import com.cyrarex.imagesearch.utils.ToastUtil;
import com.ta.utdid2.device.UTDevice;
import com.taobao.android.nav.Nav;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.tao.TaoPackageInfo;

public class FEISImageEditorOtherActivity extends FEISBaseActivity implements View.OnClickListener {

    private static final String TAG = "FEISImageEditorOtherActivity";
    /**
     * Preference key that records whether the first-use tip was dismissed; it is public, so other
     * code can read or reset the same flag.
     */
    public static final String KEY_FIRST_VIEW = "FEISImageEditorOtherActivity.KEY_FIRST_VIEW";
    private static final String PAGE_NAME = "PhotoSearchResult";

    ImageEditorFragment imageEditorFragment;
    View mTipView, mScanView, mSearchView, mFirstTipView;
    /**
     * Read once when the activity is created, defaulting to true, so the tip shows until the user
     * has touched it away at least once.
     */
    private boolean isFirstView = CommonPrefs.getBoolean(KEY_FIRST_VIEW, true);
    boolean isUserRegion = false; // 是否是用户输入区域

    private static final String SIMILAR_TARGET_URL = "http://h5.m.shop.example/imagesearch/list.html";

    /*
     * 缓存相关数据
     */
    private String mTFSkey = "";
    private String mRegion = "";
    private String mCat = "";

    /**
     * Every network callback reports back through this handler rather than touching views
     * directly; the fragment gets the same handler in onCreate.
     */
    private Handler msgHandler = new MessageHandler(this);

    @Override
    protected String getPageName() {
        // Returns the same text as PAGE_NAME, written out as a literal.
        return "PhotoSearchResult";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feis_activity_image_editor_other);
        FragmentManager fragmentManager = getSupportFragmentManager();
        imageEditorFragment = (ImageEditorFragment)fragmentManager.findFragmentById(R.id.fragmentImageEditor);
        initViews();
        bindEvents();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Stays null when the intent has no extras; categoryResult then treats the search as
            // failed.
            data = (Bundle)intent.getExtras().get("imageEditor.KEY_BUNDLE_PARAM");
        }
        imageEditorFragment.setActivityHandler(msgHandler);
    }

    private void initViews() {
        mTipView = findViewById(R.id.feis_result_search_editor_tip);
        mScanView = findViewById(R.id.feis_result_search_scan);
        mSearchView = findViewById(R.id.feis_result_search_layout);
        mFirstTipView = findViewById(R.id.feis_result_search_edit_first_tip);

        // The first-use tip starts in whatever visibility the layout gives it and is only forced
        // visible here.
        if (isFirstView) {
            mFirstTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the HTTP result into handler messages: 40000 carries the parsed CategoryResultVO in obj,
     * while 40001 marks a failed request or a response without data or success.
     */
    private class SearchResultListener implements ConnectorUtil.HttpResponseListener {

        public void onSuccess(final WSearchResultBase resultBase) {
            if (resultBase == null || resultBase.data == null) {
                Log.e("onDataArrive res isnull", "");
                msgHandler.sendEmptyMessage(40001);
            } else {
                if (!resultBase.success) {
                    Log.e("onDataArrive res isnull", "");
                    msgHandler.sendEmptyMessage(40001);
                } else {
                    try {
                        Message message = Message.obtain();
                        message.what = 40000;
                        message.obj = SearchDataUtil.parseData(resultBase.data);
                        msgHandler.sendMessage(message);
                    } catch (Exception e) {
                        Log.e("onDataArrive parse error:", e.getMessage());
                    }
                }

            }

        }

        public void onError(int statusCode, String exception) {
            // The status code and error text are dropped; every transport error becomes the same
            // 40001 message.
            msgHandler.sendEmptyMessage(40001);

        }
    }

    private void bindEvents() {
        findViewById(R.id.feis_result_search_nav_btn_back).setOnClickListener(this);
        findViewById(R.id.feis_result_search_btn_action).setOnClickListener(this);
        fingerSelectListener();
        mFirstTipView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mFirstTipView.getVisibility() == View.VISIBLE) {
                    mFirstTipView.setVisibility(View.GONE);
                    isFirstView = false;
                    // Saving false means later launches start with isFirstView false and never
                    // show the tip again.
                    CommonPrefs.setBoolean(KEY_FIRST_VIEW, false);
                    // Returning true consumes only the dismissing touch; once the tip is gone,
                    // touches fall through.
                    return true;
                }
                return false;
            }
        });
    }

    private void fingerSelectListener() {
        // Without the fragment there is no selection view to listen on, so the user only gets an
        // error toast.
        if (imageEditorFragment == null) {
            showMessage("亲，系统开小差了，请稍后重试");
        } else {
            FingerSelectView view = imageEditorFragment.getFingerSelectView();
            if (view != null) {
                view.setFingerSelectListener(new FingerSelectListener(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feis_result_search_nav_btn_back) {
            finish();
        } else if (v.getId() == R.id.feis_result_search_btn_action) {
            if (!NetworkUtils.isNetworkConnected(FEISImageEditorOtherActivity.this)) {
                showMessage("亲,您的网络貌似不给力呢!");
                // Clears any spinner that is running, because no search will follow to stop it.
                stopSearchBtnAnimation();
            } else {
                doSearch();
            }

        }
    }

    /**
     * Only hides the spinner; unlike endSearch it leaves clickability and the fragment's search
     * state alone.
     */
    final void stopSearchBtnAnimation(){
        mScanView.clearAnimation();
        mScanView.setVisibility(View.GONE);
    }

    final void endSearch(){
        mScanView.setVisibility(View.GONE);
        mScanView.clearAnimation();
        // Makes the scan view clickable again, so it is ready for the next search.
        mScanView.setClickable(true);
        if(imageEditorFragment!=null)
            imageEditorFragment.endSearch();
    }

    private void doSearch(){
        TBS.Adv.ctrlClicked(CT.Button, "Search", new String[] {"app=1212_pict"});
        if(imageEditorFragment == null)
            return;

        // The fragment's flag acts as a one-search-at-a-time gate: only the call that flips it
        // from false to true goes on, and a tap while it is already true just shows a toast.
        if(!imageEditorFragment.atomicBoolean.compareAndSet(false, true)){
            showMessage("努力搜索中");
            return;
        }
        mScanView.setVisibility(View.VISIBLE);
        mScanView.startAnimation(scanRotateAnimation());
        imageEditorFragment.startSearch();
        imageEditorFragment.doSearch(new SearchCallback(this));
    }

    private void toCapturePage() {
        finish();
    }

    /**
     * 类目搜索
     */
    final void categorySearch(final String tfskey, final String region) {
        // Cached so that categoryResult, which runs later from the handler, can add the same key
        // to the results URI.
        mTFSkey = tfskey;
        WSearchRequestHelper helper = new WSearchRequestHelper();
        String params = SearchDataUtil.getRequestParam("0", tfskey, region, "1");
        helper.asynRequest(this, params, new SearchResultListener());
    }

    /**
     * 类目搜索结果处理
     */
    final void categoryResult(CategoryResultVO result) {
        // A null or unsuccessful result only shows a toast and sends no 40001 message.
        if (result != null && result.isSuccess) {
            // 构造参数
            String localTarget = "";
            // The launch bundle must carry a non-empty "target"; otherwise the flow reports
            // failure through the handler exactly like a failed request.
            if(data != null && !TextUtils.isEmpty(data.getString("target"))) {
                localTarget = data.getString("target");
            } else {
                msgHandler.sendEmptyMessage(40001);
                return;
            }
            Uri uri = Uri.parse(localTarget);

            // appendQueryParameter encodes each value, so the raw response text in result.response
            // is carried safely in the URI. The region comes from the result, not from the
            // request.
            String target = uri.buildUpon().appendQueryParameter("app", data.getString("app"))
                    .appendQueryParameter("cat", data.getString("cat"))
                    .appendQueryParameter("tfskey", mTFSkey)
                    .appendQueryParameter("bizargs", data.getString("bizargs"))
                    .appendQueryParameter("region", result.region)
                    .appendQueryParameter("similar_target", SIMILAR_TARGET_URL)
                    .appendQueryParameter("result", result.response)
                    .appendQueryParameter("ttid", TaoPackageInfo.getTTID())
                    .appendQueryParameter("utd_id", UTDevice.getUtdid(this))
                    .build().toString();
            Nav.from(this).toUri(target);
        } else {
            showMessage("系统请求错误");
        }
    }

    /**
     * Launch parameters copied from the intent in onCreate; categoryResult reads target, app, cat
     * and bizargs from it.
     */
    private Bundle data;

    final void showMessage(String msg){
        ToastUtil.getInstance().showSingleToast(this, msg);
    }


    public static Animation scanRotateAnimation() {
        // Rotates the view about its own centre (0.5, 0.5 relative), one full 360-degree turn
        // every 2000 ms at constant speed. A repeat count of -1 (Animation.INFINITE) keeps it
        // spinning until clearAnimation is called.
        Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000l);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the fragment release its resources when the activity goes away.
        if(imageEditorFragment != null)
            imageEditorFragment.destroy();
    }
}
