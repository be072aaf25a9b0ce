/*
 * Lets the user mark a region on a resized, rotated copy of an image, uploads it on a background
 * thread, and returns the uploaded URL, tfsKey and region to the calling activity. onCreate reads
 * the image path and rotation from the intent bundle and hands the result to the region view.
 * startUpload locks the selector and starts the animation before the worker thread runs.
 * handleMessage takes codes 30000 and 30001, and both codes undo that lock and animation.
 */
package com.cyrarex.feimagesearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.util.SafeHandler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyrarex.feimagesearch.ui.FEISResultSearchDrawRegionView2;
import unnamed.ImageSearchLog;
import com.cyrarex.feimagesearch.ui.SearchAnimationView;
import com.cyrarex.imagesearch.utils.MtopFileUploader;
import unnamed.BitmapUtils;
import com.cyrarex.imagesearch.utils.ResourceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FEISImageEditorActivity2 extends FEISBaseActivity implements Handler.Callback, View.OnClickListener{
	private static final String TAG = "FEISImageEditorActivity2";
	/**
	 * Keys for the incoming bundle read in onCreate and, further down, for the extras of the
	 * result Intent built in finishForResult; callers must use these exact strings.
	 */
	public static final String KEY_BUNDLE_PARAM = "FEISResultSearchActivity.KEY_BUNDLE_PARAM";

	public static final String KEY_IMAGE_SOURCE = "FEISResultSearchActivity.KEY_IMG_SOURCE";
	public static final String KEY_IMAGE_SOURCE_PATH = "FEISResultSearchActivity.KEY_IMAGE_SOURCE_PATH";
	public static final String KEY_IMAGE_SOURCE_TYPE = "FEISResultSearchActivity.KEY_IMAGE_SOURCE_TYPE";
	public static final String KEY_IMAGE_SOURCE_ORIENTATION = "FEISResultSearchActivity.KEY_IMAGE_SOURCE_ORIENTATION";
	public static final String KEY_OFFERED_CATEGORY_NAME = "FEISImageEditorActivity.KEY_OFFERED_CATEGORY_NAME";
	public static final String KEY_OFFERED_CATEGORY_ID = "FEISImageEditorActivity.KEY_OFFERED_CATEGORY_ID";
	
	public static final String KEY_UPLOAD_URL = "FEISImageEditorActivity.KEY_UPLOAD_URL";
	public static final String KEY_UPLOAD_RECT = "FEISImageEditorActivity.KEY_UPLOAD_RECT";
	public static final String KEY_UPLOAD_TFS_KEY = "FEISImageEditorActivity.KEY_UPLOAD_TFS_KEY";
	public static final String KEY_UPLOAD_BUNDLE = "FEISImageEditorActivity.KEY_UPLOAD_DATA";
	

	String mSavedPath = null;
	FEISResultSearchDrawRegionView2 searchSelect;
	AtomicBoolean atomicBoolean = new AtomicBoolean(false);
	SearchAnimationView mSearchAnim;
	
	String mImageSource;
	
	private BitmapUtils mediaUtil;
	
	private SafeHandler mMessageHandler;
	
	
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.feis_activity_image_editor2);
		mMessageHandler = new SafeHandler(this);
		initViews();
		
		mediaUtil = new BitmapUtils(this);
		Bundle data = getIntent().getBundleExtra(KEY_BUNDLE_PARAM);
		if(data != null){
			// Rotation in degrees, 0 when the key is absent, so an image without orientation data
			// is shown unrotated.
			int rotateAngle = data.getInt(KEY_IMAGE_SOURCE_ORIENTATION, 0);
			mImageSource = data.getString(KEY_IMAGE_SOURCE);
			data.getInt(KEY_IMAGE_SOURCE_ORIENTATION, 0);
			
			// Both steps take 480 as their size argument; the rotation below works on the scaled
			// bitmap, never on the full file.
			Bitmap srcBmp = mediaUtil.getDownSampledBitmapFromFilePath(mImageSource, 480);
			Bitmap cropped = mediaUtil.getScaledBitmapAlongShortEdge(srcBmp, 480);
			
			// rotate 
			Matrix matrix_rotate = new Matrix();
			matrix_rotate.postRotate(rotateAngle);
			// Bitmap.createBitmap with filtering applies the rotation; with an identity matrix, as
			// for an angle of 0, it can return the source bitmap itself.
			Bitmap dstBmp = Bitmap.createBitmap(cropped, 0, 0,
					cropped.getWidth(), cropped.getHeight(), matrix_rotate,
					true);
			// Recycle the scaled bitmap only when a new one was made; recycling it when dstBmp is
			// the same instance would hand a recycled bitmap to the region view.
			if(dstBmp != cropped){
				cropped.recycle();
			}
			searchSelect.setBitmap(dstBmp);
		}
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
	}
	
	


	private void initViews() {
		View closeBtn = findViewById(ResourceUtil.getIdByName(this, "feis_result_search_nav_btn_back",R.id.feis_result_search_nav_btn_back));
		closeBtn.setOnClickListener(this);
		
		View searchBtn = findViewById(ResourceUtil.getIdByName(this, "feis_result_search_nav_btn_action",R.id.feis_result_search_btn_action));
		searchBtn.setOnClickListener(this);

		mSearchAnim = (SearchAnimationView) findViewById(R.id.feis_result_search_editor_animation_view);
		searchSelect = (FEISResultSearchDrawRegionView2) findViewById(R.id.feis_result_search_editor_region_selector_view);
		searchSelect.set(null, null);
		
	}
	public void onBtnFemale() {
		Rect rect = searchSelect.getSelectRect();
		if(rect == null){
			Toast.makeText(getBaseContext(), "请选择正确的区域", Toast.LENGTH_LONG).show();
			return;
		}else{
			Toast.makeText(getBaseContext(), "rect:" + rect, Toast.LENGTH_LONG).show();
		}
	}
	public void onBtnMale() {
		Rect rect = searchSelect.getSelectRect();
		if(rect == null){
			Toast.makeText(getBaseContext(), "请选择正确的区域", Toast.LENGTH_LONG).show();
			return;
		}else{
			Toast.makeText(getBaseContext(), "rect:" + rect, Toast.LENGTH_LONG).show();
		}
		
	}
	/**
	 * The ids are compared with the R.id constants directly, while initViews found the views
	 * through ResourceUtil.getIdByName.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.feis_result_search_nav_btn_back){
			finish();
		}else if(v.getId() == R.id.feis_result_search_btn_action){
			startUpload();
		}
	}
	
	/**
	 * Goes through runOnUiThread so the view change can be requested from any thread, including
	 * the upload thread.
	 */
	public void setSelectEnable(boolean enabled){
		runOnUiThread(new Editor2SelectEnabledRunnable(this, enabled));
	}
	
	private void startSearchAnim(){
		runOnUiThread(new Editor2StartSearchAnimRunnable(this));
	}
	
	final void stopSearchAnim(){
		runOnUiThread(new Editor2HideSearchAnimRunnable(this));
	}
	
	private void startUpload(){
		Rect rect = searchSelect.getSelectRect();
		if(rect == null){
			Toast.makeText(getBaseContext(), "请选择正确的区域", Toast.LENGTH_LONG).show();
			return;
		}
		// The selector is disabled and the animation started before the thread launches, so the
		// region cannot change while the upload runs.
		setSelectEnable(false);
		startSearchAnim();
		new Thread(new Editor2SearchUploadRunnable(this)).start();
	}
	/**
	 * True only for a non-null source path ending in "scan.temp"; any other source is not copied
	 * to the gallery.
	 */
	final boolean needSaveGallery() {
		return mImageSource != null && mImageSource.endsWith("scan.temp");
	}
	/**
	 * Returns the saved path, or null when BitmapUtils gives back an empty path; the failure
	 * notice goes through runOnUiThread whichever thread calls this.
	 */
	public String saveGallery(Bitmap bmp) {
		String filePath = new BitmapUtils(this).savePhotoToGallery(bmp, Bitmap.CompressFormat.JPEG, 90);
		ImageSearchLog.logDebug(TAG, "filePathSaved: " + filePath);
		if (!TextUtils.isEmpty(filePath)) {
			Uri uri = Uri.fromFile(new File(filePath));
			// The media scanner broadcast makes the newly saved JPEG, written at quality 90,
			// visible to gallery apps.
			sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
		} else {
			runOnUiThread(new Editor2SaveFailedRunnable(this));
			filePath = null;
		}
		return filePath;
	}



	
	
	final void startUploadImage(String imgSource, Bitmap bmpToUpload){
		MtopFileUploader uploader = new MtopFileUploader();
		uploader.setMessageHandler(mMessageHandler);
		uploader.startUploadImage(imgSource);
	}


	/**
	 * Always returns true, so a message counts as handled even for codes other than 30000 and
	 * 30001.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
			// upload succeeded
			case 30000:
				Object result = msg.obj;
				if(result != null && result instanceof HashMap<?, ?>){
					@SuppressWarnings("unchecked")
					HashMap<String, String> uploadResult = (HashMap<String, String>) result;
					String tfsKey = uploadResult.get("tfsKey");
					String url = uploadResult.get("url");
					if(!TextUtils.isEmpty(url)){
						finishForResult(url, tfsKey);
					}else{
						Toast.makeText(FEISImageEditorActivity2.this, "搜索失败", Toast.LENGTH_SHORT).show();
					}
				}
				// These resets also run after finishForResult, so the selector and animation are
				// restored even while the activity is closing.
				setSelectEnable(true);
				stopSearchAnim();
				atomicBoolean.set(false);
				break;
			// upload failed
			case 30001:
				String errorMsg = (String) msg.obj;
				showFailMessage(errorMsg);
				setSelectEnable(true);
				stopSearchAnim();
				atomicBoolean.set(false);
				break;
		}
		return true;
	}
	
	private void showFailMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	private void finishForResult(String resultUrl, String tfsKey) {
        Rect region = searchSelect.getSelectRect();
        // Right and bottom are moved in by one and clamped at 0; e.g. Rect(10, 20, 110, 220)
        // becomes right 109, bottom 219, giving "10,109,20,219", and a right of 0 or 1 both end as
        // 0.
        region.right  = ( (region.right -1) >0) ? (region.right -1) : 0;
        region.bottom = ( (region.bottom -1)>0) ? (region.bottom-1) : 0;
        
        //left,right,top,bottom
        String rectString = new StringBuilder().append(Integer.toString(region.left)).append(",").
        append(Integer.toString(region.right)).append(",").append(Integer.toString(region.top)).append(",").append(Integer.toString(region.bottom)).
        toString();
        Intent result = new Intent();
        result.putExtra(KEY_UPLOAD_URL, resultUrl);
        result.putExtra(KEY_UPLOAD_RECT, rectString);
        result.putExtra(KEY_UPLOAD_TFS_KEY, tfsKey);
        // RESULT_OK is set only here; leaving with the back button finishes without calling
        // setResult.
        setResult(Activity.RESULT_OK, result);
		finish();
	}
}
