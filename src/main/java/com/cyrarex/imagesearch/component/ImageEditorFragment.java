/*
 * Shows one picture for an image search, lets the user select a region of it, and hands the region
 * to a search callback. onCreate parses the launch parameters. onCreateView then finds the views
 * and loads the bitmap in one of two ways: from a local path or content URI (takePictureFlow), or,
 * for the OPE source, from a cache or download keyed on the picture URL (contentFlow).
 * calImageSize then fits the bitmap to the screen and stores mScaleRatio, which setScreenRegion
 * and getQueryRegion use to convert between source pixels and screen pixels. On doSearch, a local
 * picture is first uploaded on a worker thread, and its URL comes back through mMessageHandler; a
 * URL picture goes straight to finishForResult.
 */
package com.cyrarex.imagesearch.component;

import com.cyrarex.feimagesearch.R;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.taobao.windvane.cache.WVCacheManager;
import android.taobao.windvane.cache.WVWrapFileInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyrarex.feimagesearch.FEISImageEditorActivity;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.cyrarex.imagesearch.connector.ConnectorUtil;
import com.cyrarex.imagesearch.ui.FingerSelectView;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.BitmapUtils;
import com.cyrarex.imagesearch.utils.MtopFileUploader;
import com.cyrarex.imagesearch.utils.ToastUtil;
import com.taobao.android.d.a.a;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.NetworkUtils;

import unnamed.SearchUtils;

/**
 * 图片编辑页，有两种输入情况
 * 一、传进来的是本地图片（拍照/相册）
 * 二、传进来的是图片url，这时直接加载图片即可
 */
public class ImageEditorFragment extends Fragment implements Handler.Callback {

    /**
     * Static, so it is shared by every instance and overwritten on each initViews; it holds the
     * system status bar height, or 25dp when the platform dimen is missing or zero.
     */
    private static int STATUS_BAR_HEIGHT = 0;
    /**
     * Bounds only the content-URI decode in takePictureFlow; absolute paths and file URIs are
     * decoded at full size.
     */
    private static final int MAX_IMAGE_SIZE = 640;//限定的最大的图片长宽
    private static final String TAG = "ImageEditorFragment";
    private ViewGroup mRootView;
    private FingerSelectView mFingerSelectView;
    ImageView mEditImageView;
    String mImageSource;
    /**
     * Set by either loading flow, possibly later from the download callback; destroy recycles it.
     */
    Bitmap mSourceImageBitmap;
    private ViewGroup mSelectContainer;
    //需要两个Handler,一个负责传递本界面的各种消息
    Handler mMessageHandler;//需要两个，顶层自己用
    /**
     * Receives 30001, either forwarded from handleMessage or sent directly from the upload thread.
     */
    Handler activityHandler;
    private String mPicurl;
    private FrameLayout mFrameLayout;
    BitmapUtils mediaUtil;

    private int mImageWidthInScreen;//Fit center完成，图片在屏幕中的高宽
    private int mImageHeightInScreen;
    /**
     * Screen pixels per source pixel; stays 1.0 if calImageSize never runs, so region conversion
     * is then one to one.
     */
    private float mScaleRatio = 1.0f;
    private int mVisibleHeight;
    private int mContentHeight;//指示滑动区域
    private int mSourceImageHeight;//原始图片的高
    private int mSourceImageWidth;//原始图片的宽
    private SearchParamModel mSearchParam;
    private ImageSearchManager.SearchResultCallback mImageSearchListenerListener;
    public void setActivityHandler(Handler activityHandler){
        this.activityHandler = activityHandler;
    }
    /**
     * True after takePictureFlow and false after contentFlow; doSearch branches on it.
     */
    private boolean needUpload = true;
    /**
     * contentFlow presets 500, but calImageSize overwrites it with the bitmap's shorter side, so
     * 500 survives only when no bitmap loads.
     */
    private int mMinSize = 0;//记录min(width,height)
    private int footerHeight = 0;
    /**
     * In dp; calImageSize converts it with dip2px, so setHeaderHeight must be called before
     * onCreateView for it to affect the layout.
     */
    private int headerHeight = 44;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here because initData, called from onCreateView, reads mSearchParam.
        initParam();
        a.onPage(FEISImageEditorActivity.PERFORMACE_PAGE_NAME).withEventId(65183).start("init_image");
        //处理消息,在主线程执行
        mMessageHandler = new Handler(ImageEditorFragment.this);
        mediaUtil = new BitmapUtils(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the returned root.
        mRootView = (ViewGroup) inflater.inflate(R.layout.imagesearch_fragment_image_editor, container, false);
        initViews();
        // Runs after initViews because initData and calImageSize write into mEditImageView and
        // mSelectContainer.
        initData();
        return mRootView;
    }

    public int getStatusBarHeight(){
        Resources resources = getResources();
        // Looks up the platform's own status_bar_height dimen; an id of 0 means not found, and the
        // method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
    private void initViews() {
        if (mRootView != null) {
           STATUS_BAR_HEIGHT = getStatusBarHeight();
           if(STATUS_BAR_HEIGHT <=0){
               STATUS_BAR_HEIGHT = ISUtils.dip2px(getActivity(),25.0f);
           }

            mSelectContainer = (ViewGroup) mRootView.findViewById(R.id.imagesearch_select_container);
            mFingerSelectView = (FingerSelectView) mRootView.findViewById(R.id.imagesearch_selector_view);
            mEditImageView = (ImageView) mRootView.findViewById(R.id.imagesearch_edit_imageview);
        }

    }
    public int getContentHeight() {
        return this.mContentHeight;
    }
    public int getMinSize(){
        return this.mMinSize;
    }
    public void setFooterHeight(int footerHeight){
        this.footerHeight = footerHeight;
    }
    public void setHeaderHeight(int headerHeight){
        this.headerHeight = headerHeight;
    }
    public Bitmap getThumbImage() {
        // Center-crops the source to 90x120 pixels on each call.
        return ThumbnailUtils.extractThumbnail(mSourceImageBitmap, 90, 120);
    }

    public Bitmap getSourceImageBitmap(){
        return this.mSourceImageBitmap;
    }

    public FingerSelectView getFingerSelectView() {
        return mFingerSelectView;
    }

    /**
     * 计算图片在屏幕中的显示尺寸与位置
     *
     * @param bitmap
     */
    private void calImageSize(Bitmap bitmap) {
        // With a null bitmap no size, ratio or layout field changes.
        if (null != bitmap) {
            mSourceImageWidth = bitmap.getWidth();
            mSourceImageHeight = bitmap.getHeight();
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // The usable height excludes the status bar; the header is subtracted separately
            // below.
            screenHeight -= STATUS_BAR_HEIGHT;
            int actionBarHeight = ISUtils.dip2px(getActivity(),headerHeight); // ActionBarView height
            int bottomBar = 0;
            int realWidth = 0, realHeight = 0, offsetX = 0, offsetY = 0;

            mMinSize = mSourceImageWidth > mSourceImageHeight ? mSourceImageHeight : mSourceImageWidth;
            mVisibleHeight = screenHeight - actionBarHeight - bottomBar; // 原始图片显示区域的高度
            mContentHeight = (mVisibleHeight); // for motionevent

            FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout.LayoutParams selectParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // Example: a 1080x1920 screen, a 75px status bar and a 132px header give a usable
            // height of 1845 and a visible height of 1713. For a 1000x800 image, hNativeRatio is
            // 1713/800 ≈ 2.14 and wNativeRatio is 1080/1000 = 1.08.
            float hNativeRatio = (screenHeight - actionBarHeight) * 1.0f / mSourceImageHeight;
            float wNativeRatio = screenWidth * 1.0f / mSourceImageWidth;

            // The smaller ratio is the one that limits the image. Here the width limits it, so the
            // image fills the screen width; in the example its height is 800*1.08 = 864.
            if (hNativeRatio >= wNativeRatio) {
                //按宽度缩放
                mScaleRatio = wNativeRatio;
                realWidth = screenWidth;
                mImageWidthInScreen = screenWidth;
                realHeight = (int) (mSourceImageHeight * (wNativeRatio));
                mImageHeightInScreen  = realHeight;
                // An image taller than two thirds of the visible height is pinned under the header
                // with FIT_START, and the selection container's bottom margin is the leftover
                // height, clamped at 0.
                if (realHeight > mVisibleHeight * 2 / 3) {
                    offsetY = (screenHeight - actionBarHeight - realHeight);
                    mEditImageView.setScaleType(ImageView.ScaleType.FIT_START);
                    imgParam.topMargin = actionBarHeight;
                    selectParam.topMargin = actionBarHeight;
                    selectParam.bottomMargin = offsetY<=0?0:offsetY;
                } else {
                    mEditImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    offsetY = ((screenHeight - realHeight) / 2);
                    imgParam.topMargin = 0;
                    selectParam.topMargin = offsetY ;
                    selectParam.bottomMargin = offsetY>0?offsetY:0;
                }
            } else {
                //按照ScaleType的FIT_CENTER
                mScaleRatio = hNativeRatio;
                mImageWidthInScreen = (int) (hNativeRatio * mSourceImageWidth);
                realWidth = (int) (hNativeRatio * mSourceImageWidth);
                realHeight = screenHeight ;
                mImageHeightInScreen  = realHeight;
                offsetX = (screenWidth - realWidth) / 2;
                mEditImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgParam.topMargin = actionBarHeight;
                selectParam.topMargin = actionBarHeight;
                selectParam.bottomMargin = 0;
                selectParam.rightMargin = selectParam.leftMargin = offsetX;
            }
            // 设置selectview的位置
            mSelectContainer.setLayoutParams(new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) selectParam));
            mEditImageView.setLayoutParams(new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) imgParam));
        }
    }

    /**
     * 拍照/本地图片
     * @param scaleX
     * @param scaleY
     */
    private void takePictureFlow(String picUri,int theta,int scaleX,int scaleY){
        // Marks the picture for upload, so doSearch will send the file at mImageSource.
        needUpload = true;
        Uri imageUri = Uri.parse(picUri);
        String scheme = imageUri.getScheme();
        //scheme为null是考虑从本地sd卡拍照的照片的uri
        if (scheme == null && picUri.startsWith("/")) {
            //走了原图片路径
            mImageSource = picUri;
            mSourceImageBitmap = BitmapFactory.decodeFile(mImageSource);
        } else if ("file".equals(scheme)) {
            //拍照无法返回data，从file中读取
            //走了原图路径
            mImageSource = imageUri.getPath();
            mSourceImageBitmap = BitmapFactory.decodeFile(mImageSource);
        } else if ("content".equals(scheme)) {//走了原图路径
            // A content URI has no usable file path, so the decoded, size-bounded bitmap is saved
            // as a JPEG at quality 90, and mImageSource points at that copy for uploading. Any
            // other scheme leaves the bitmap unset, and initData shows an error.
            mSourceImageBitmap = BitmapUtils.loadUriBitmap(getActivity(), imageUri,
					MAX_IMAGE_SIZE);
			if (mSourceImageBitmap != null) {
                mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap,
                        Bitmap.CompressFormat.JPEG, 90);
			}
        }
    }

    /**
     * 只处理从详情页过来的content flow
     * 从url中截取路径,拼上tfskey得到图片地址
     */
    private void contentFlow(String tfskey,final String picurl){
        mMinSize = 500;
        //从详情页过来的不需要upload
        needUpload = false;
        if(!TextUtils.isEmpty(picurl)){
            a.onPage(FEISImageEditorActivity.PERFORMACE_PAGE_NAME).withEventId(65183).start("downlaod_image");
            final String img = picurl.substring(0 ,picurl.lastIndexOf("/")+1).concat(tfskey).concat("_q30");
            mSourceImageBitmap = BitmapUtils.getCachedBitmap(getActivity(), img);
            if(mSourceImageBitmap == null){
                // 本地缓存没有时下载图片，成功后再存入缓存
                ConnectorUtil.getInstance().syncHttpRequest(getActivity(), img, new ConnectorUtil.HttpByteResponseListener() {
                    @Override
                    public void onSuccess(byte[] results) {
                        a.onPage(FEISImageEditorActivity.PERFORMACE_PAGE_NAME).withEventId(65183).end("downlaod_image");
                        if(results == null || results.length <=0) {
                            return;
                        }
                        mSourceImageBitmap = BitmapFactory.decodeByteArray(results, 0, results.length);
                        if(mSourceImageBitmap != null){
                            mEditImageView.setImageBitmap(mSourceImageBitmap);
                            if(mMessageHandler !=null && mediaUtil !=null){
                                // The cache write is posted to the main-thread handler instead of
                                // running inside the response callback.
                                mMessageHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapUtils.cacheBitmap(getActivity(), mSourceImageBitmap, img);
                                    }
                                });
                            }
                        }

                    }
                    @Override
                    public void onError(int errorCode, String erroMssg) {

                    }
                });
            }

            // The last fallback reads the WindVane cache, keyed on the original picurl rather than
            // on the derived URL.
            if(mSourceImageBitmap == null){
                //从wvcache的文件中加载
                WVWrapFileInfo wvWrapFileInfo = WVCacheManager.getInstance().getFromCache(picurl);
                if(wvWrapFileInfo !=null){
                    try {
                        mSourceImageBitmap = BitmapFactory.decodeStream(wvWrapFileInfo.inputStream);
                    } finally {
                        BitmapUtils.closeQuietly(wvWrapFileInfo.inputStream);
                    }
                }
            }

        }
    }

    private void initParam() {
        // The parameters come from the host's launch intent. If it is finishing, mSearchParam stays null.
        if(getActivity() != null && !getActivity().isFinishing()) {
            mSearchParam = SearchUtils.parseSearchParam(getActivity().getIntent());
        }
    }

    private void initData() {
        // Without parameters, only a toast is shown, and the image view stays empty.
        if(mSearchParam == null){
            ImageSearchLog.logVerbose(TAG , "mSearchParam is null");
            showMessage("mSearchParam is null");
            return;
        }

        int orientation = mSearchParam.orientation;
        int scaleX = mSearchParam.scaleX;
        int scaleY = mSearchParam.scaleY;
        String picUrl = mSearchParam.picUrl;
        String picUri = mSearchParam.picUri;

        if(!TextUtils.isEmpty(picUri) || !TextUtils.isEmpty(picUrl)){

            int fromId = mSearchParam.from;
            // Only the OPE source uses the download path; any other source needs a picUri, so a
            // picUrl alone ends with a null bitmap and the error toast.
            if(fromId == SearchParamModel.OPE){//download
                String tfskey = unnamed.CropUtils.extractImageName(picUrl);
                contentFlow(tfskey, picUrl);//下载大图,进行编辑
            }else{
                if(!TextUtils.isEmpty(picUri)){
                    //编辑器只处理相机拍照和本地图片
                    takePictureFlow(picUri,orientation,scaleX,scaleY);
                }
            }

            // Returning here skips calImageSize, so the ratio stays 1.0 and the source size stays
            // 0.
            if(mSourceImageBitmap == null){
                showMessage("不支持的文件类型,请换张图片试试!");
                return;
            }

            //保证，setImage的正常执行
            mEditImageView.setImageBitmap(mSourceImageBitmap);
            //imagesearch Debug
            ImageSearchLog.logVerbose("imagesearch"+"- mSourceImageBitmap" , String.format("height:%s,widht:%s",mSourceImageBitmap.getHeight(),mSourceImageBitmap.getWidth()));
            calImageSize(mSourceImageBitmap);
            a.onPage(FEISImageEditorActivity.PERFORMACE_PAGE_NAME).withEventId(65183).end("init_image");
        }else{
            showMessage("不支持的文件类型,请换张图片试试!");
        }
    }

    /**
     * 触摸标志
     *
     * @return
     */
    public boolean hasTouch() {
        return false;
    }

    public ImageView getEditImageView() {
        return mEditImageView;
    }

    public ViewGroup getSelectContainer() {
        return mSelectContainer;
    }

    public String getPicurl() {
        return mPicurl;
    }

    /**
     * 按缩放比例设置屏幕上的选框区域
     */
    public void setScreenRegion(Rect region){
        if(mFingerSelectView !=null){
            // Converts a source-pixel rect to screen pixels, truncating each edge; at a ratio of
            // 1.08, a left of 100 becomes 108.
            int left = (int)(region.left*mScaleRatio);
            int top = (int)(region.top*mScaleRatio);
            int right = (int)(region.right*mScaleRatio);
            int bottom = (int)(region.bottom*mScaleRatio);
            ImageSearchLog.logVerbose("imagesearch"+"- setScreenRegion:region" ,String.format("x1,x2,y1,y2={%s,%s,%s,%s}|scale:%s",left,right,top,bottom,mScaleRatio));
            mFingerSelectView.setSelectRect(left,top,right,bottom);
        }
    }

    /**
     *
     * @return 屏幕上的选框区域
     */
    public Rect getScreenRegion(){
        if(mFingerSelectView !=null){
            // Returns null when the selector view was not found.
            return mFingerSelectView.getSelectRect();
        }
        return null;
    }

    /**
     * @return 原图坐标系下的查询区域
     */
    public Rect getQueryRegion() {
        // The default query covers the whole image using inclusive last-pixel indices; a 1000x800
        // image gives (0,0,999,799).
        int bottom = mSourceImageHeight-1;
        int right = mSourceImageWidth-1;
        Rect rect;
        if (this.mFingerSelectView != null && mFingerSelectView.getSelectRect() !=null) {
            Rect region = mFingerSelectView.getSelectRect();
            // A bottom at or below 0 is treated as no selection, so the whole image is used.
            if(region.bottom <=0){
                rect = new Rect(0,0, right, bottom);
            }else{
                //计算缩放后的区域.
                int left = region.left  <0 ?0:(int)(region.left/mScaleRatio);
                int top = region.top   <0 ?0:(int)(region.top/mScaleRatio);
                // 未超出原图时，right 和 bottom 各减1
                if(!(region.right/mScaleRatio > right)){
                    right = (int)(region.right/mScaleRatio);
                    right = right-1>0?right-1:right;
                }
                if(!(region.bottom/mScaleRatio > bottom)){
                    bottom = (int)(region.bottom/mScaleRatio);
                    bottom = bottom-1>0?bottom-1:bottom;
                }
                ImageSearchLog.logVerbose("imagesearch"+"-- getQueryRegion()" ,String.format("x1,x2,y1,y2={%s,%s,%s,%s}|scale:%s",left,right,top,bottom,mScaleRatio));
                rect =  new Rect(left,top,right,bottom);
            }
        }else{
            rect = new Rect(0,0,right,bottom);
        }
        return rect;
    }

    public void doSearch(ImageSearchManager.SearchResultCallback imageSearchListener) {
        mImageSearchListenerListener = imageSearchListener;
        // needUpload is true after takePictureFlow and false after contentFlow: a picture that
        // came in by URL is already stored, so it is searched with its url and key, unuploaded.
        if (needUpload) {
            // The upload thread does nothing unless startSearch has already set atomicBoolean.
            startUpload();
        } else {
            finishForResult(mSearchParam.picUrl, unnamed.CropUtils.extractImageName(mSearchParam.picUrl));
        }
    }
    public void setSelectEnable(boolean enable){
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
    /**
     * Always an empty rect; startSearchAnim only logs it.
     */
    final Rect getScanRegion(){
        return new Rect(0,0,0,0);
    }
    public void startSearchAnim() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Rect region = getScanRegion();
                        ImageSearchLog.logVerbose(TAG+"imagesearch"+"- startSearchAnim()" ,String.format("x1,x2,y1,y2={%s,%s,%s,%s}",region.left,region.right,region.top,region.bottom));
                }
            });
        }
    }

    public void stopSearchAnim() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    //开始搜索
    public void startSearch(){
        // Sets the flag before any doSearch that follows, so that the upload thread started by
        // doSearch sees it as true.
        setSelectEnable(false);
        atomicBoolean.set(true);
        startSearchAnim();
    }
    //结束搜索
    public void endSearch(){
        setSelectEnable(true);
        atomicBoolean.set(false);
        stopSearchAnim();
    }
    //=======start  upload==========
    public AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    private void startUpload(){
        // Without a network, a message is shown through showMessageAndExit and nothing is
        // uploaded.
        if(!NetworkUtils.isNetworkConnected(getActivity())){
           unnamed.CropUtils.showMessageAndExit(getActivity(),
                    "亲,您的网络不给力哦");
            stopSearchAnim();
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The upload runs only when atomicBoolean is already true, as startSearch sets
                    // it. When it is false, nothing is uploaded and it stays false.
                    if(atomicBoolean.get()){
                        // An empty mImageSource, such as after a failed content save, skips the
                        // upload and sends 30001 straight from the worker thread.
                        if(!TextUtils.isEmpty(mImageSource)){
                            startUploadImage(mImageSource);
                        }else{
                            //说明给的一定不是本地照片，直接结束即可
                            if(activityHandler != null){
                                activityHandler.sendEmptyMessage(30001);
                            }
                        }
                    }
                }
            }).start();
        }
    }
    /**
     * 开始请求server的接口
     */
    final void startUploadImage(String sourceImagePath) {
        // The uploader reports through mMessageHandler, whose handleMessage passes 30000 on to
        // uploadSuccess.
        if (getActivity() != null && !getActivity().isFinishing() ) {
            ImageSearchLog.logInfo("ImageEditorFragment","startUploadImage()--sourceImagePath:"+sourceImagePath);
            MtopFileUploader uploader = new MtopFileUploader();
            uploader.setMessageHandler(mMessageHandler);
            uploader.startUploadImage(sourceImagePath);
        }
    }
    //=======END  upload========

    @Override
    public boolean handleMessage(Message msg) {
        ImageSearchLog.logVerbose("imagesearch"+"- handleMessage" ,String.format("what:%s",msg.what));
        // Any other code is ignored but still returns true, so no further handling happens.
        switch (msg.what) {
            case 30000:
                uploadSuccess(msg);
                break;
            case 30001:
                if(activityHandler != null){
                    activityHandler.sendEmptyMessage(30001);
                }
                break;
        }
        return true;
    }
    private void showMessage(String message){
        ToastUtil.getInstance().showSingleToast(getActivity()
                , message,
                Toast.LENGTH_SHORT);
    }
    /**
     * 上传成功后取出url和tfsKey，回调搜索
     */
    private void uploadSuccess(Message msg){
        // Expects a HashMap with "url" and "tfsKey"; any other object is dropped silently, and an
        // empty URL only shows a toast.
        if(msg.obj !=null && msg.obj instanceof HashMap){
            HashMap map = (HashMap) msg.obj;
            String tfsKey = (String) map.get("tfsKey");
            String url = (String) map.get("url");
            if(!TextUtils.isEmpty(url)){
                finishForResult(url,tfsKey);
            }else{
                showMessage("请检查您的网络或刷新重试");
            }
        }
    }

    private void finishForResult(String recommendText,String tfsKey){
        Rect region = getQueryRegion();
        // The order is left, right, top, bottom, not the Rect field order; the full 1000x800 image
        // gives "0,999,0,799".
        String regionString = String.valueOf(region.left)+","+ String.valueOf(region.right)
                                    +","+"" + String.valueOf(region.top)+","+String.valueOf(region.bottom);
        //回调搜索监听
        if(mImageSearchListenerListener != null){
            mImageSearchListenerListener.onSearchResult(recommendText,tfsKey,regionString);
        }
    }

    public void destroy(){
        if(mSourceImageBitmap != null){
            // The field still refers to the recycled bitmap, so getSourceImageBitmap and
            // getThumbImage must not be used after this.
            mSourceImageBitmap.recycle();
        }
    }
}
