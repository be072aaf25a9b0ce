/*
 * Loads the image a search starts from and reports progress to the host activity through the
 * Handler given to setActivityHandler. onCreate reads the SearchParamModel from
 * FEISImageEditorActivity, and onCreateView starts SearchParamLoadTask. That task takes either the
 * remote-URL path for OPE or the local file or URI path, filling mSourceImageBitmap and the local
 * file path mImageSource. On the main thread it then sends message 20001 with an error code, or
 * sends 20002 followed by 20000, possibly after a text-parse task. startUpload later sends
 * mImageSource through MtopFileUploader on a new thread, and destroy recycles the bitmap.
 */
package com.cyrarex.feimagesearch.search;

import com.cyrarex.feimagesearch.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.StatTracker;
import com.alibaba.imagesearch.adapter.share.ShareAdapter;
import com.cyrarex.feimagesearch.FEISImageEditorActivity;
import com.cyrarex.feimagesearch.capture.TfsKeyHelper;
import com.cyrarex.feimagesearch.config.AppConfig;
import com.cyrarex.feimagesearch.connector.ConnectorUtil;
import com.cyrarex.imagesearch.utils.MtopFileUploader;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.BitmapUtils;
import unnamed.NetworkUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchResultFragment extends Fragment {

    private static final String TAG = "SearchResultFragment";

    /**
     * Status values returned as boxed ints by the load flows and checked in onPostExecute.
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILED = -1000;

    private ViewGroup mRootView;//Fragment主视图

    /**
     * Set equal to mVisibleHeight by calCalImageSize once an image has loaded, and 0 before that.
     */
    private int mContentHeight;

    private int mSourceImageWidth;

    private int mSourceImageHeight;

    private int mVisibleHeight;

    private float mScaleRatio = 1.0f;

    /**
     * Static, so the value written by initViews is shared by every instance of this fragment.
     */
    private static int STATUS_BAR_HEIGHT = 0;

    Bitmap mSourceImageBitmap;//源图bitmap

    private String mPicurl;

    String mImageSource;//图片的本地路径

    private SearchParamModel mSearchParam; //启动参数

    /**
     * Set to false by contentFlow, because an OPE image is already remote; startUpload then skips
     * the upload.
     */
    boolean needUpload = true;

    /**
     * Either the shorter side of the loaded bitmap or the fixed 500 chosen by contentFlow;
     * downloadPic uses it as the resize target.
     */
    private int mMinSize = 0;

    private ImageSearchManager.ImageSearchListener mImageSearchListener;

    /**
     * True between startSearch and endSearch.
     */
    public AtomicBoolean atomicBoolean = new AtomicBoolean(false);

    Handler activityHandler;

    /**
     * Set to -2 when parameters or the image path are missing and to -3 when no bitmap could be
     * read; sent as arg1 of message 20001.
     */
    int mErrorCode = 0;

    private int footerHeight = 0;

    /**
     * Given in dp and converted to pixels in calImageSize, so it must be set before the load task
     * finishes to affect mVisibleHeight.
     */
    private int headerHeight = 0;

    public void setActivityHandler(android.os.Handler handler) {
        activityHandler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView starts the load task; if the activity is already finishing,
        // mSearchParam stays null and the task reports -2.
        initParam();
        // Paired with statEnd in onPostExecute, which is reached only when an image loads.
        StatTracker.statBegin("PhotoSearch", "PhotoSearchResult", "init_image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.imagesearch_fragment_search, container, false);
        initViews();
        initData();//开始加载图片
        return mRootView;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {

        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the height at
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void initViews() {
        if (mRootView != null) {
            STATUS_BAR_HEIGHT = getStatusBarHeight();
            if (STATUS_BAR_HEIGHT <= 0) {
                // A 25dp fallback for when the status bar height could not be read.
                STATUS_BAR_HEIGHT = ISUtils.dip2px(getActivity(), 25);
            }
        }
    }

    public int getContentHeight() {
        return mContentHeight;
    }

    public int getMinSize() {
        return mMinSize;
    }

    public void setFooterHeight(int height) {
        this.footerHeight = height;
    }

    public void setHeaderHeight(int headerheight) {
        this.headerHeight = headerheight;
    }

    public Bitmap getThumbImage() {
        // extractThumbnail scales and center-crops to exactly 90x120.
        return ThumbnailUtils.extractThumbnail(mSourceImageBitmap, 90, 120);
    }

    public Bitmap getSourceImageBitmap() {
        return mSourceImageBitmap;
    }

    private void calImageSize(Bitmap sourceImageBitmap) {
        if (sourceImageBitmap == null) {
            return;
        }

        mSourceImageWidth = sourceImageBitmap.getWidth();
        mSourceImageHeight = sourceImageBitmap.getHeight();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxHeight = dm.heightPixels;

        // For example, with heightPixels 1920 and a header that converts to 144 px, mVisibleHeight
        // and mContentHeight both become 1776.
        int headerDp = ISUtils.dip2px(getActivity(), headerHeight);

        // The shorter side, so an 800x600 bitmap gives 600.
        mMinSize = mSourceImageWidth > mSourceImageHeight ? mSourceImageHeight : mSourceImageWidth;
        mVisibleHeight = maxHeight - headerDp;
        mContentHeight = mVisibleHeight;
    }

    /**
     * 解析Bitmap图片上文字
     */
    private void parseTextFromBitmap(final String picUri) {
        // The task reads mSearchParam.picUri itself rather than this argument.
        new TextParseTask().execute();
    }

    /**
     * Runs on the load task's background thread. An album image given as an absolute path is
     * scaled to maxSize, rotated by orientation, and saved again as JPEG at quality qual. Other
     * input is routed by URI scheme, where no scheme and file both name a local file, and content
     * goes through loadUriBitmap. Any other scheme loads nothing, so unless a bitmap is already
     * held the result is STATUS_FAILED with -3.
     */
    private int takePictureFlow(String picUri, int orientation, int sacleX, int scaleY) {
        int status = STATUS_FAILED;

        // Reset on each run because contentFlow sets it to false.
        needUpload = true;

        int qual = SearchModel.getQuality(getActivity());
        int maxSize = SearchModel.getMaxSize(getActivity());


        StatTracker.setDimension("abtest", AppConfig.abTest);

        if (mSearchParam.from == SearchParamModel.ALBUM && picUri.startsWith("/")) {
            ImageSearchLog.logVerbose("Album", "new take ablum flow " + picUri + ", orien " + orientation);
            Bitmap takeBitmap = BitmapUtils.loadScaledBitmap(picUri, maxSize);
            takeBitmap = BitmapUtils.transform(takeBitmap, orientation, 1, 1, maxSize);
            mSourceImageBitmap = takeBitmap;

            if (mSourceImageBitmap != null) {
                mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap, Bitmap.CompressFormat.JPEG, qual);
            }

            if (mSourceImageBitmap != null) {
                status = STATUS_SUCCESS;
            } else {
                //图片读取失败
                mErrorCode = -3;
            }
        } else {
            // A bare path such as /sdcard/a.jpg parses with a null scheme and takes the first
            // branch below.
            Uri uri = Uri.parse(picUri);
            String scheme = uri.getScheme();
            if (scheme == null) {
                if (mSearchParam.from == SearchParamModel.TAKE) {
                    // A camera photo is decoded at full size, and its own file becomes the upload
                    // source without being saved again.
                    mImageSource = picUri;
                    mSourceImageBitmap = BitmapFactory.decodeFile(mImageSource);
                } else {
                    Bitmap decodeBitmap = BitmapUtils.loadScaledBitmap(uri.getPath(), maxSize);
                    mSourceImageBitmap = BitmapUtils.transform(decodeBitmap, 1, 1, 1, maxSize);

                    if (mSourceImageBitmap != null && !mSourceImageBitmap.isRecycled()) {
                        mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap, Bitmap.CompressFormat.JPEG, qual);
                    }
                }
            } else if (scheme.equals("file")) {
                if (mSearchParam.from == SearchParamModel.TAKE) {
                    mImageSource = uri.getPath();
                    mSourceImageBitmap = BitmapFactory.decodeFile(mImageSource);
                } else {
                    Bitmap decodeBitmap = BitmapUtils.loadScaledBitmap(uri.getPath(), maxSize);
                    mSourceImageBitmap = BitmapUtils.transform(decodeBitmap, 1, 1, 1, maxSize);

                    mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap, Bitmap.CompressFormat.JPEG, qual);
                }
            } else if (scheme.equals("content")) {
                mSourceImageBitmap = BitmapUtils.loadUriBitmap(getActivity(), uri, maxSize);
                if (mSourceImageBitmap != null) {
                    mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap, Bitmap.CompressFormat.JPEG, qual);
                }
            }

            // Success depends only on a bitmap being present; mImageSource can still be null if
            // saving failed.
            if (mSourceImageBitmap != null) {
                status = STATUS_SUCCESS;
            } else {
                //图片读取失败
                mErrorCode = -3;
            }
        }

        return status;
    }

    /**
     * Handles OPE images that are already hosted remotely. The URL's last path segment is replaced
     * with itemId plus "_q50", so a/b/x.jpg with itemId k becomes a/b/k_q50, and a URL without a
     * slash becomes k_q50. When picUrl is non-empty the status stays STATUS_SUCCESS whether or not
     * a bitmap was obtained, and onPostExecute then checks mSourceImageBitmap itself.
     */
    private int contentFlow(String itemId, String picUrl) {
        int status = STATUS_SUCCESS;

        // Fixed here, before any image exists, so that downloadPic has a resize target;
        // calImageSize overwrites it once loading succeeds.
        mMinSize = 500;
        needUpload = false;
        if (!TextUtils.isEmpty(picUrl)) {
            int lastSlashIndex = picUrl.lastIndexOf("/");
            String newUrl = picUrl.substring(0, lastSlashIndex + 1).concat(itemId).concat("_q50");

            mSourceImageBitmap = BitmapUtils.getCachedBitmap(getActivity(), newUrl);
            if (mSourceImageBitmap == null) {
                // 没有缓存,重新下载
                downloadPic(newUrl);
            }
        } else {
            status = STATUS_FAILED;
            mErrorCode = -2;
        }
        return status;
    }

    /**
     * 下载大图
     */
    private void downloadPic(final String newUrl) {
        if (mSourceImageBitmap == null) {
            ConnectorUtil.getInstance().downloadImage(getActivity(), newUrl, new ConnectorUtil.IDownloadImageListener() {
                @Override
                public void downloadSuccess(Bitmap bitmap) {
                    // 压缩图片
                    // Resized against mMinSize, which is 500 on this path. The result is cached
                    // under the rewritten URL, so the next contentFlow finds it through getCache.
                    bitmap = BitmapUtils.transform(bitmap, 1, 1, 1, mMinSize);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        mSourceImageBitmap = bitmap;
                        BitmapUtils.cacheBitmap(getActivity(), bitmap, newUrl);
                    }
                }

                @Override
                public void downloadFailed() {
                    // Only logged; mSourceImageBitmap stays null, so onPostExecute treats the load
                    // as failed if it runs after this.
                    ImageSearchLog.logError(TAG, "downloadPic: failed");
                }
            });
        }
    }

    /**
     * 生成SearchParam
     */
    private void initParam() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The host must be a FEISImageEditorActivity, otherwise this cast throws
        // ClassCastException.
        mSearchParam = ((FEISImageEditorActivity) getActivity()).getSearchParam();
    }

    private void initData() {
        new SearchParamLoadTask().execute();
    }

    /**
     * Decodes picUri at up to 1024 and hands it to ShareAdapter for text parsing; the listener
     * records the decode time and sends message 20000. Its result is unused because onPostExecute
     * is empty.
     */
    class TextParseTask extends AsyncTask {

        private TextParseTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] params) {

            final long time = System.currentTimeMillis();
            StatTracker.statBegin("PhotoSearch", "PhotoSearchResult", "decode");

            // With no URI, message 20000 is never sent from this task.
            if (TextUtils.isEmpty(mSearchParam.picUri)) {
                return STATUS_FAILED;
            }

            Bitmap bitmap = null;

            // Anything that is not an absolute path is parsed as a URI.
            if (!mSearchParam.picUri.startsWith("/")) {
                Uri uri = Uri.parse(mSearchParam.picUri);
                bitmap = BitmapUtils.loadUriBitmap(getActivity(), uri, 1024);
            } else {
                bitmap = BitmapUtils.decodeBitmap(mSearchParam.picUri, 1024, 1);
            }

            if (bitmap != null) {
                ShareAdapter.parseTextFromBitmap(getActivity(), bitmap,
                        new ShareAdapter.ParseTextListener() {
                            @Override
                            public void parseTextResult(boolean result, String text, String title, String desc, String originData) {
                                StatTracker.setMeasure("decode", System.currentTimeMillis() - time);
                                StatTracker.setDimension("has_decode", "1");

                                // The callback may run off the main thread; sending through the
                                // Handler delivers the message on the handler's own looper.
                                if (activityHandler != null) {
                                    activityHandler.sendEmptyMessage(20000);
                                }
                            }
                        });
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.isRecycled();
                }
                return STATUS_SUCCESS;
            }
            return STATUS_FAILED;
        }

        @Override
        protected void onPostExecute(Object o) {
        }
    }


    /**
     * A raw AsyncTask whose result is a boxed STATUS_* int read in onPostExecute.
     */
    private class SearchParamLoadTask extends AsyncTask {

        public SearchParamLoadTask() {
        }

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected Object doInBackground(Object[] params) {

            int status = STATUS_FAILED;
            // Null when initParam returned early because the activity was missing or finishing.
            if (mSearchParam == null) {
                errorMonitorLog();
                mErrorCode = -2;
                return status;
            }

            int orientation = mSearchParam.orientation;
            int scaleX = mSearchParam.scaleX;
            int scaleY = mSearchParam.scaleY;
            String picUrl = mSearchParam.picUrl;
            String picUri = mSearchParam.picUri;

            if (TextUtils.isEmpty(picUri) && TextUtils.isEmpty(picUrl)) {
                //拉起相册/拍照图片url或路径为空
                status = STATUS_FAILED;
                mErrorCode = -2;
                return status;
            }

            // OPE uses the remote picUrl; every other source needs a local picUri.
            if (mSearchParam.from == SearchParamModel.OPE) {
                StatTracker.setDimension("has_decode", "0");
                String itemId = TfsKeyHelper.getTfskey(picUrl);
                status = contentFlow(itemId, picUrl);
            } else {
                if (!TextUtils.isEmpty(picUri)) {
                    status = takePictureFlow(picUri, orientation, scaleX, scaleY);
                } else {
                    status = STATUS_FAILED;
                    mErrorCode = -2;
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Skips all reporting when the fragment is detached or its activity is finishing.
            if (isAdded() && (getActivity() != null) && !getActivity().isFinishing()) {
                // doInBackground always returns a boxed int, so this branch is a guard that
                // reports arg1 -1.
                if (o == null) {
                    errorMonitorLog();//监控 生成对象有问题
                    if (activityHandler != null) {
                        Message message = Message.obtain();
                        message.what = 20001;
                        message.arg1 = -1;
                        activityHandler.sendMessage(message);
                    }
                    return;
                }


                // The bitmap is checked even on STATUS_SUCCESS, which covers an OPE load whose
                // download gave no bitmap.
                if ((int) o == STATUS_FAILED || (mSourceImageBitmap == null || mSourceImageBitmap.getWidth() <= 0 || mSourceImageBitmap.getHeight() <= 0)) {
                    errorMonitorLog();//监控 生成对象有问题
                    if (activityHandler != null) {
                        Message message = Message.obtain();
                        message.what = 20001;
                        message.arg1 = mErrorCode;
                        activityHandler.sendMessage(message);
                    }
                    return;
                }

                ImageSearchLog.logVerbose("imagesearch- mSourceImageBitmap", String.format("height:%s,widht:%s", mSourceImageBitmap.getHeight(), mSourceImageBitmap.getWidth()));
                // Sizes are computed before 20002 is sent, so getContentHeight and getMinSize are
                // valid when the activity handles it.
                calImageSize(mSourceImageBitmap);
                if (activityHandler != null) {
                    activityHandler.sendEmptyMessage(20002);
                }
                StatTracker.statEnd("PhotoSearch", "PhotoSearchResult", "init_image");
                // Text parsing runs only when both switches are on and the source is neither OPE
                // nor TAKE; otherwise 20000 is sent at once with a decode measure of 0.
                if (ShareAdapter.enableWaterParse()
                        && AppConfig.switchVO.shareWater == 1
                        && mSearchParam.from != SearchParamModel.OPE &&
                        mSearchParam.from != SearchParamModel.TAKE) {
                    parseTextFromBitmap(mSearchParam.picUri);
                } else {
                    if (activityHandler != null) {
                        activityHandler.sendEmptyMessage(20000);
                    }
                    StatTracker.setMeasure("decode", 0.0);
                    StatTracker.setDimension("has_decode", "0");
                }
            }
        }
    }

    public void setSelectEnable(final boolean enable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void startSearch() {
        setSelectEnable(false);
        atomicBoolean.set(true);
    }

    public void endSearch() {
        setSelectEnable(true);
        atomicBoolean.set(false);
    }

    /**
     * The network check and dialog run on the caller's thread; only the upload moves to a new
     * thread, and it is skipped when needUpload is false.
     */
    public void startUpload() {
        // 获取网络状态
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            SearchModel.showDialog(getActivity(), "亲,您的网络不给力哦", "确认");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (needUpload) {
                    doUploadImage(mImageSource);
                }
            }
        }).start();
    }

    /**
     * 上传图片
     */
    final void doUploadImage(final String sourceImagePath) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ImageSearchLog.logInfo(TAG, "doUploadImage()--sourceImagePath:" + sourceImagePath);
        // The activity handler is passed in so the uploader can report its result to the activity.
        new MtopFileUploader("imgsearch").handle(sourceImagePath, activityHandler);

        long fileSize = 0;
        try {
            // File.length gives 0 for a missing file, and a null path throws, which the catch
            // turns into a size of 0.
            fileSize = new File(sourceImagePath).length();
        } catch (Exception e) {
        }
        StatTracker.setMeasure("file_size", fileSize);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void pause() {
    }

    /**
     * Must be called by the host; afterwards getSourceImageBitmap returns null.
     */
    public void destroy() {
        doClear();
    }

    private void doClear() {
        if (mSourceImageBitmap != null && !mSourceImageBitmap.isRecycled()) {
            mSourceImageBitmap.recycle();
            // Cleared after recycle so that later null checks see that no image is held.
            mSourceImageBitmap = null;
        }
    }

    /**
     * 错误监控的LOG
     */
    private void errorMonitorLog() {
        // Each source is mapped to its own failure stat; a from value outside these cases commits
        // nothing.
        if (mSearchParam == null || mSearchParam.from == SearchParamModel.UNKNOW) {
            StatTracker.commitFail("PhotoSearchResult", "ShowResult",
                    "30014", "HANDLE_ERROR");
        } else if (mSearchParam.from == SearchParamModel.OPE) {
            StatTracker.commitFail("PhotoSearchResult", "FromOpe",
                    "40000", "HANDLE_FAILED");
        } else if (mSearchParam.from == SearchParamModel.ALBUM) {
            StatTracker.commitFail("PhotoSearchResult", "FromAlbum",
                    "40000", "HANDLE_FAILED");
        } else if (mSearchParam.from == SearchParamModel.TAKE) {
            StatTracker.commitFail("PhotoSearchResult", "FromTake",
                    "40000", "HANDLE_FAILED");
        } else if (mSearchParam.from == SearchParamModel.XTXC) {
            StatTracker.commitFail("PhotoSearchResult", "FromXTXC",
                    "40000", "HANDLE_FAILED");
        }
    }

}
