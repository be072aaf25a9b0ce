/*
 * Loads the image a search starts from, and uploads it for the hosting FEISImageEditorActivity.
 * onCreate takes the search parameters and the network-based size and quality rule. onCreateView
 * then starts PrepareImageTask, which runs contentFlow or takePictureFlow off the UI thread to
 * fill mSourceImageBitmap, mImageSource and mErrorCode, and its onPostExecute checks the result
 * and reports to activityHandler. Later, doSearch starts an upload on a new thread that goes ahead
 * only once startSearch has set atomicBoolean. The uploader's reply comes back through
 * handleMessage to the SearchResultCallback.
 */
package com.cyrarex.feimagesearch.component;

import com.cyrarex.feimagesearch.R;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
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

import com.alibaba.imagesearch.adapter.share.ShareAdapter;
import com.cyrarex.feimagesearch.FEISImageEditorActivity;
import com.cyrarex.feimagesearch.model.ImageRuleVO;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.cyrarex.imagesearch.component.ImageSearchManager;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BizActionHandler;
import unnamed.BitmapUtils;
import unnamed.CropUtils;
import com.cyrarex.imagesearch.utils.ISUtils;
import com.cyrarex.imagesearch.utils.MtopFileUploader;
import unnamed.ImageSearchConfig;
import unnamed.ImageSearchLog;
import unnamed.NetworkUtils;
import unnamed.SearchUtils;
import unnamed.StatTracker;
import unnamed.WSearchClient;

/**
 * Implements Handler.Callback so that mMessageHandler passes upload replies to handleMessage.
 */
public class ImageEditorFragment extends Fragment implements Handler.Callback {

	private final static String TAG = "ImageEditorFragment";
	private ViewGroup mRootView;

	public Bitmap mSourceImageBitmap;// 大图的Bitmap

	public SearchParamModel mSearchParam;
	private float mScaleRatio = 1.0f;
	public String mImageSource; // 可能是文件路径，也可能是url地址

	/**
	 * contentFlow clears this; while it is false, doSearch starts no upload and so never reaches
	 * the listener.
	 */
	public boolean needUpload = true;

	private int mMinSize = 0;
	private int mSourceImageWidth;//原图的真实宽度
	private int mSourceImageHeight;//原图的真实高度

	private int mVisibleHeight;
	private int mContentHeight;

	/**
	 * Set on background threads: -2 for missing input, -3 when no bitmap was decoded, -4 for a
	 * failed download; onPostExecute sends it as arg1 of MSG_INIT_FAILED.
	 */
	public int mErrorCode = 0;//判定错误的错误码

	private String mPicurl;

	private ImageSearchManager.SearchResultCallback mImageSearchListener;

	private Handler mMessageHandler;


	private static final int STATUS_SUCCESS = 0;
	private static final int STATUS_FAILED = -1000;
	/**
	 * These two are static, so all instances share them; each initParam overwrites them from the
	 * current network rule, and 640 applies until then.
	 */
	private static int mMaxsize = 640;
	private static int mQuality = ImageRuleVO.QUALITY_OTHER;


	private static int STATUS_BAR_HEIGHT = 0;//Status bar height

	public int footerHeight = 0;
	public int headerHeight = 0;

	/**
	 * True between startSearch and endSearch; the upload thread returns without uploading while it
	 * is false.
	 */
	public AtomicBoolean atomicBoolean = new AtomicBoolean(false);

	public Handler activityHandler;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// initParam must come first, because PrepareImageTask, started from onCreateView, reads
		// mSearchParam and the size rule.
		initParam();

		StatTracker.statBegin("TMPhotoSearch", "PhotoSearchResult", "init_image");

		// A Handler built without a Looper binds to the calling thread's looper, the main thread
		// here, so handleMessage runs there.
		mMessageHandler = new Handler(this);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		mRootView = (ViewGroup) inflater.inflate(R.layout.imagesearch_fragment_image_editor, container, false);

		initViews();
		initData();

		return mRootView;
	}


	/**
	 * Get status bar height.
	 *
	 * @return status bar height.
	 */
	public int getStatusBarHeight() {
		int heightRes = 0;
		// Looks up the platform's own dimension by name; the id is 0 when it is absent, which
		// leaves the result at 0.
		int heightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (heightId > 0) {
			heightRes = getResources().getDimensionPixelSize(heightId);
		}
		return heightRes;
	}

	private void initViews() {
		if (mRootView != null) {
			STATUS_BAR_HEIGHT = getStatusBarHeight();
			// Falls back to 25dp, converted by ISUtils.dip2px, when the system value is missing.
			if (STATUS_BAR_HEIGHT <= 0) {
				STATUS_BAR_HEIGHT = ISUtils.dip2px(getActivity(), 25.0F);
			}

		}
	}


	public int getContentHeight() {
		return mContentHeight;
	}

	public int getMinSize() {
		return mMinSize;
	}

	/**
	 * Get the thumb image of source image.
	 */
	public Bitmap getThumbImage() {
		// ThumbnailUtils scales and center-crops to exactly 90 by 120 pixels, whatever the source
		// aspect.
		return ThumbnailUtils.extractThumbnail(mSourceImageBitmap, 90, 120);
	}

	public Bitmap getSourceImageBitmap() {
		return mSourceImageBitmap;
	}

	/**
	 * 计算高和宽
	 */
	public void calImageSize(Bitmap bitmap) {
		if (bitmap != null) {
			mSourceImageWidth = bitmap.getWidth();
			mSourceImageHeight = bitmap.getHeight();


			final DisplayMetrics dm = this.getResources().getDisplayMetrics();
			int height = dm.heightPixels;
			int headTxt = ISUtils.dip2px(getActivity(), headerHeight);
			// Shorter side of the bitmap; for 640x480 this gives 480.
			mMinSize = mSourceImageWidth > mSourceImageHeight ? mSourceImageHeight :mSourceImageWidth;
			// Screen height less headerHeight, which is in dp and converted by ISUtils.dip2px;
			// content height is kept equal to visible height.
			mVisibleHeight = height - headTxt;
			mContentHeight = mVisibleHeight;
		}
	}

	public void parseTextFromBitmap(String imageFilePath) {
		ParseTextTask parseTextTask = new ParseTextTask();
		parseTextTask.execute();
	}


	class ParseTextTask extends AsyncTask {
		private ParseTextTask() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			String imageUri = mSearchParam.picUri;
			if (TextUtils.isEmpty(imageUri)) {
				return STATUS_FAILED;
			}

			Bitmap bitmap;
			// Values starting with "/" are decoded as file paths and anything else as a Uri, both
			// bounded by 1024.
			if (!imageUri.startsWith("/")) {
				Uri uri = Uri.parse(imageUri);
				bitmap = BitmapUtils.loadUriBitmap(getActivity(), uri, 1024);
			} else {
				bitmap = BitmapUtils.decodeBitmap(imageUri, 1024, 1);
			}


			if (null == bitmap) {
				return STATUS_FAILED;

			}

			getActivity();
			new Object() {};
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.isRecycled();
			}

			return STATUS_SUCCESS;

		}

		@Override
		protected void onPostExecute(Object o) {
			// The image is ready once parsing has ended, found text or not.
			if (activityHandler != null) {
				activityHandler.sendEmptyMessage(FEISImageEditorActivity.MSG_INIT_SUCCESS);
			}
		}

	}

	/**
	 * 拍照来源处理逻辑
	 */
	public int takePictureFlow(String picUri, int orientation, int widthRatio, int heightRatio) {
		// Set before branching, so every local source gets uploaded when a search starts.
		needUpload = true;
		Uri uri;

		// For source 10 with an absolute path, the image is bounded by mMaxsize, rotated by
		// orientation and re-saved as JPEG. This branch returns early, with mErrorCode -3 when no
		// bitmap was decoded.
		if (mSearchParam.from == SearchParamModel.ALBUM && picUri.startsWith("/")) {
			ImageSearchLog.logError("Album", "new take ablum flow " + picUri + ", orien " + orientation);
			Bitmap ratioBitmap = BitmapUtils.loadScaledBitmap(picUri, mMaxsize);
			mSourceImageBitmap = BitmapUtils.transform(ratioBitmap, orientation, 1, 1, mMaxsize);
			if (mSourceImageBitmap != null) {
				mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap,
						Bitmap.CompressFormat.JPEG, mQuality);
			} else {
				mErrorCode = -3;
			}
			return mSourceImageBitmap != null ? STATUS_SUCCESS : STATUS_FAILED;
		} else {
			uri = Uri.parse(picUri);
		}

		String scheme = uri.getScheme();
		if (scheme == null) {
			// TAKE sources are decoded at full size and their original file becomes the upload
			// path; other sources are scaled to mMaxsize, transformed with orientation 1 and
			// re-saved as JPEG at mQuality, so the upload uses that copy.
			if (mSearchParam.from == SearchParamModel.TAKE) {
				mImageSource = picUri;
				mSourceImageBitmap = BitmapFactory.decodeFile(mImageSource);
			} else {
				mSourceImageBitmap = BitmapUtils.transform(BitmapUtils.loadScaledBitmap(uri.getPath(), mMaxsize), 1, 1, 1, mMaxsize);
				mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap, Bitmap.CompressFormat.JPEG,
						mQuality);
			}
		} else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
			if (mSearchParam.from == SearchParamModel.TAKE) {
				mImageSource = uri.getPath();
				mSourceImageBitmap = BitmapFactory.decodeFile(mImageSource);
			} else {
				mSourceImageBitmap = BitmapUtils.transform(BitmapUtils.loadScaledBitmap(uri.getPath(), mMaxsize), 1, 1, 1, mMaxsize);
				mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap, Bitmap.CompressFormat.JPEG, mQuality);
			}
		} else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
			// Saved only when decoding succeeded, so mImageSource stays unset for an unreadable
			// content Uri.
			mSourceImageBitmap = BitmapUtils.loadUriBitmap(getActivity(), uri, mMaxsize);
			if (mSourceImageBitmap != null) {
				mImageSource = BitmapUtils.saveBitmap(getActivity(), mSourceImageBitmap,
						Bitmap.CompressFormat.JPEG, mQuality);
			}
		}

		// A scheme matching no branch above, such as http, reaches here with the field unchanged.
		if (mSourceImageBitmap != null) {
			return STATUS_SUCCESS;
		} else {
			mErrorCode = -3;
			return STATUS_FAILED;
		}
	}

	/**
	 * 淘内的来源处理逻辑
	 */
	public int contentFlow(String tfskey, String picurl) {
		int ret = STATUS_SUCCESS;

		// Fixed until calImageSize, run after a successful load, overwrites it with the bitmap's
		// shorter side.
		mMinSize = 500;
		needUpload = false;
		if (!TextUtils.isEmpty(picurl)) {
			String surl = null;
			StatTracker.statBegin("TMPhotoSearch", "PhotoSearchResult", "downlaod_image");
			// Keeps picurl up to its last "/" and appends tfskey and "_q30"; for "a/b/c.jpg" with
			// key "k" this gives "a/b/k_q30", and with no "/" just "k_q30".
			surl = picurl.substring(0, picurl.lastIndexOf("/") + 1)
					.concat(tfskey).concat("_q30");
			// Lookups go in this order: local cache by surl, then WVCacheManager by the original
			// picurl, then a download of surl.
			mSourceImageBitmap = BitmapUtils.getCachedBitmap(getActivity(), surl);

			if (mSourceImageBitmap == null) {
				// 获取WVCache
				WVWrapFileInfo fileInfo = WVCacheManager.getInstance().getFromCache(picurl);
				if (fileInfo != null) {
					try {
						mSourceImageBitmap = BitmapFactory.decodeStream(fileInfo.inputStream);
					} finally {
						// The stream is closed in finally even when decoding throws.
						BitmapUtils.closeQuietly(fileInfo.inputStream);
					}
				}
			}

			// Still STATUS_SUCCESS after starting a download, so onPostExecute checks the bitmap
			// itself rather than trusting the status.
			if (mSourceImageBitmap == null) {
				downloadPic(surl);
			}
		} else {
			mErrorCode = -2;
			ret = STATUS_FAILED;
		}

		return ret;
	}


	private void downloadPic(final String surl) {
		if (mSourceImageBitmap == null) {
			WSearchClient.getInstance().requestRaw(getActivity(), surl, new WSearchClient.RawCallback() {
				@Override
				public void onRawData(byte[] data) {
					// The reply can arrive after the fragment has detached or its activity is
					// finishing; it is dropped then.
					if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
						return;
					}
					StatTracker.statEnd("TMPhotoSearch", "PhotoSearchResult", "downlaod_image");
					if (data != null && data.length > 0) {
						try {
							mSourceImageBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
						} catch (OutOfMemoryError e) {
							mSourceImageBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
						}

						if (mSourceImageBitmap != null) {
							// Cached under the same surl key that getCachedBitmap looks up, so a
							// later contentFlow for the same image is served from cache.
							BitmapUtils.cacheBitmap(getActivity(), mSourceImageBitmap, surl);
						}
					} else {
						mErrorCode = -4;
					}
				}

				@Override
				public void onError(int errorCode, String message) {
					mErrorCode = -4;
				}
			});
		}
	}


	private void initParam() {

		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		// Requires the fragment to be hosted by FEISImageEditorActivity; the early return above
		// leaves mSearchParam null, which PrepareImageTask reports as -2.
		mSearchParam = ((FEISImageEditorActivity) getActivity()).searchParam;
		ImageRuleVO ruleVO = SearchUtils.getImageRuleForNetwork(getActivity());
		mQuality = ruleVO.quality;
		mMaxsize = ruleVO.maxSize;
	}

	private void initData() {
		new PrepareImageTask().execute();
	}


	public boolean hasTouch() {
		return false;
	}

	public String getPicurl() {
		return mPicurl;
	}

	public void doSearch(ImageSearchManager.SearchResultCallback listener) {
		mImageSearchListener = listener;
		if (needUpload) {
			startUpload();
		}
	}

	class PrepareImageTask extends AsyncTask {
		public PrepareImageTask() {

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			// Null when initParam returned early because the activity was gone or finishing.
			if (mSearchParam == null) {
				errorMonitorLog();
				mErrorCode = -2;
				return STATUS_FAILED;
			}

			int orientation = mSearchParam.orientation;
			int widthRatio = mSearchParam.scaleX;
			int heightRatio = mSearchParam.scaleY;
			String picurl = mSearchParam.picUrl;
			String picUri = mSearchParam.picUri;

			if (TextUtils.isEmpty(picUri) && TextUtils.isEmpty(picurl)) {
				mErrorCode = -2;
				return STATUS_FAILED;
			}

			int status = STATUS_FAILED;

			// OPE sources always go by picUrl, even if picUri is set; all others need picUri, so
			// an album request carrying only picUrl fails with -2 below.
			if (mSearchParam.from == SearchParamModel.OPE) {
				String tfskey = CropUtils.extractImageName(picurl);
				status = contentFlow(tfskey, picurl);
			} else if (!TextUtils.isEmpty(picUri)) {
				status = takePictureFlow(picUri, orientation, widthRatio, heightRatio);
			} else {
				mErrorCode = -2;
				return STATUS_FAILED;
			}

			return status;
		}

		@Override
		protected void onPostExecute(Object o) {
			if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
				return;
			}

			// A null result is reported with arg1 -1 rather than mErrorCode.
			if (o == null) {
				errorMonitorLog();
				if (activityHandler != null) {
					Message msg = Message.obtain();
					msg.what = FEISImageEditorActivity.MSG_INIT_FAILED;
					msg.arg1 = -1;
					activityHandler.sendMessage(msg);
				}
				return;
			}

			// Unboxes the Integer status; the bitmap checks also catch contentFlow returning
			// success while its download has not yet produced a bitmap.
			if (((int) o) == STATUS_FAILED
					|| mSourceImageBitmap == null
					|| mSourceImageBitmap.getWidth() <= 0
					|| mSourceImageBitmap.getHeight() <= 0) {
				errorMonitorLog();
				if (activityHandler != null) {
					Message msg = Message.obtain();
					msg.what = FEISImageEditorActivity.MSG_INIT_FAILED;
					msg.arg1 = mErrorCode;
					activityHandler.sendMessage(msg);
				}
				return;
			}

			ImageSearchLog.logError("imagesearch- mSourceImageBitmap", String.format("height:%s,widht:%s", mSourceImageBitmap.getHeight(), mSourceImageBitmap.getWidth()));

			// Runs before MSG_INIT_FINISH so that getMinSize and getContentHeight return this
			// image's values when the activity reacts.
			calImageSize(mSourceImageBitmap);

			if (activityHandler != null) {
				activityHandler.sendEmptyMessage(FEISImageEditorActivity.MSG_INIT_FINISH);
			}

			// With text parsing on, ParseTextTask sends 20000 when it ends.
			if (ShareAdapter.isEnabled()
					&& ImageSearchConfig.switchConfig.shareWater == 1
					&& mSearchParam.from != SearchParamModel.OPE
					&& mSearchParam.from != SearchParamModel.TAKE) {
				parseTextFromBitmap(mSearchParam.picUri);
			} else {
				if (activityHandler != null) {
					activityHandler.sendEmptyMessage(FEISImageEditorActivity.MSG_INIT_SUCCESS);
				}
			}


			StatTracker.statEnd("TMPhotoSearch", "PhotoSearchResult", "init_image");
		}
	}


	public void setSelectEnable(final boolean enable) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}


	public void startSearch(){
		setSelectEnable(false);
		// Must happen before doSearch's upload thread reads the flag, or that thread returns
		// without uploading.
		atomicBoolean.set(true);
	}

	public void endSearch(){
		setSelectEnable(true);
		atomicBoolean.set(false);
	}

	/**
	 * 开始上传图片
	 */
	private void startUpload() {
		// The network check runs on the calling thread; when it fails, CropUtils shows a message
		// and exits instead of uploading.
		if (!NetworkUtils.isNetworkConnected(getActivity())) {
			CropUtils.showMessageAndExit(getActivity(), "\u4eb2,\u60a8\u7684\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6");
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {

				// uploads only while a search is already in progress
				if (!atomicBoolean.get()) {
					return;
				}

				// An empty upload path is reported with 30001, the same code the activity gets for
				// a failed upload.
				if (!TextUtils.isEmpty(mImageSource)) {
					startUploadImage(mImageSource);
				} else {
					if (activityHandler != null) {
						activityHandler.sendEmptyMessage(30001);
					}
				}
			}
		}).start();
	}

	/**
	 * 启动上传图片的方法
	 *
	 * @param sourceImagePath
	 */
	public void startUploadImage(String sourceImagePath) {

		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		commitUploadLog(sourceImagePath);
		ImageSearchLog.logDebug(TAG, "startUploadImage()--sourceImagePath:" + sourceImagePath);

		// A new uploader is made per call and given mMessageHandler, so its replies are read in
		// handleMessage.
		BizActionHandler buploader = new MtopFileUploader("imgsearch");
		buploader.handle(sourceImagePath, mMessageHandler);


	}


	private void commitUploadLog(String uploadPath) {
		List<String> afterPolicyPushList = new LinkedList<>();
		afterPolicyPushList.add("filesize");
		StatTracker.registerDimensions("TMPhotoSearch", "ImageUpload", afterPolicyPushList);
		// File.length returns 0 for a missing file, so a bad path commits a size of 0.
		long filesize = new File(uploadPath).length();
		StatTracker.commitValue("TMPhotoSearch", "ImageUpload", filesize);
	}

	@Override
	public boolean handleMessage(Message msg) {
		ImageSearchLog.logError("imagesearch- handleMessage", String.format("what:%s", msg.what));
		switch (msg.what) {
			case 30000:
				uploadSuccess(msg);
				break;
			case 30001:
				if (activityHandler != null) {
					activityHandler.sendEmptyMessage(30001);
				}
				break;
			default:
				break;

		}
		// Returning true marks every message as handled, unknown codes included.
		return true;
	}

	/**
	 * 上传成功之后的逻辑
	 */
	private void uploadSuccess(Message msg) {
		Object object = msg.obj;
		if (object != null && object instanceof HashMap) {
			HashMap<String, String> map = ((HashMap<String, String>) (object));

			// An empty url is forwarded as failure 30001; an obj that is not a HashMap is dropped
			// and nothing is sent.
			String tfsKey = map.get("tfsKey");
			String url = map.get("url");

			if (!TextUtils.isEmpty(url)) {
				finishForResult(url, tfsKey);
			} else {
				if (activityHandler != null) {
					activityHandler.sendEmptyMessage(30001);
				}
			}
		}
	}


	/**
	 * 图片成功的回调
	 *
	 * @param imageUrl
	 */
	private void finishForResult(String imageUrl, String tfsKey) {

		if (mImageSearchListener != null) {
			mImageSearchListener.onSearchResult(imageUrl, tfsKey, "");
		}

	}


	@Override
	public void onResume() {
		super.onResume();
	}

	public void pause() {

	}


	public void destroy() {
		doClear();
	}

	private void doClear() {
		// Nulled after recycling, so a second destroy does nothing and the getters return null
		// afterwards.
		if (mSourceImageBitmap != null && !mSourceImageBitmap.isRecycled()) {
			mSourceImageBitmap.recycle();
			mSourceImageBitmap = null;
		}
	}

	public void errorMonitorLog() {
		// Each source maps to its own stat tag; a source outside these five commits nothing.
		if(mSearchParam == null || mSearchParam.from == SearchParamModel.UNKNOW)
			StatTracker.commitFail("PhotoSearchResult", "PhotoSearchResult","30014","HANDLE_ERROR");
		else if(mSearchParam.from == SearchParamModel.OPE)
			StatTracker.commitFail("PhotoSearchResult","FromYYW","40000","HANDLE_FAILED");
		else if(mSearchParam.from == SearchParamModel.ALBUM)
			StatTracker.commitFail("PhotoSearchResult", "FromAlbum","40000","HANDLE_FAILED");
		else if(mSearchParam.from == SearchParamModel.TAKE)
			StatTracker.commitFail("PhotoSearchResult", "FromCapture","40000","HANDLE_FAILED");
		else if(mSearchParam.from == SearchParamModel.XTXC)
			StatTracker.commitFail("PhotoSearchResult", "FromXTXC","40000","HANDLE_FAILED");
	}

}
