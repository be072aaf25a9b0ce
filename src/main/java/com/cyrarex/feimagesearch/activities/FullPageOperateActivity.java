/*
 * Hosts a full-screen camera preview under a transparent web page that drives a photo search.
 * Launch parameters from the intent are merged into mUriParams: camera picks the lens, h5url is
 * the page to load, and the remaining parameters are appended to its query. The page calls
 * takePicture through the registered bridge with a crop box in 750-unit page coordinates.
 * onPictureTake crops the capture, saves it and hands the file to the uploader, whose result
 * messages reach mMainHandler. notifyTFSKey then restores the camera views and passes the returned
 * key to the page, or shows an alert when none came back, while retake returns to live preview.
 */
package com.cyrarex.feimagesearch.activities;

import com.cyrarex.feimagesearch.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarex.feimagesearch.FEISBaseActivity;
import com.cyrarex.feimagesearch.renderer.FEISRendererFragment;
import com.cyrarex.feimagesearch.ui.webview.ISWebView;
import com.cyrarex.imagesearch.utils.MtopFileUploader;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WebViewClient;
import unnamed.BitmapUtils;
import unnamed.CropUtils;
import unnamed.ImageSearchInitializer;
import unnamed.ImageSearchJsApi;
import unnamed.LoadingDialog;
import unnamed.PermissionRequest;
import unnamed.PictureTakeListener;
import unnamed.UriParamUtil;

public class FullPageOperateActivity extends FEISBaseActivity implements PictureTakeListener {
	private static final String TAG = "IdolPhoto";

	public TextView mFlashLight;


	/**
	 * Crop box in the coordinates of the 480x640 picture, written by takePicture and read later
	 * when onPictureTake receives the bitmap; null means the whole bitmap is kept.
	 */
	private Rect mCropArea;

	public ImageView mQueryImage;

	public View mToggleCamera;

	public FEISRendererFragment mRendererFragment;

	public ISWebView mWebview;

	private Bundle mUriParams;

	public LoadingDialog mLoadingDialog;

	private MtopFileUploader mFileUploader;

	/**
	 * Keys that this activity consumes itself, so bypassParamsToH5 leaves them out of the page
	 * query.
	 */
	private static final List<String> sNativeParams = new ArrayList<String>();

	static {
		sNativeParams.add("camera");
		sNativeParams.add("h5url");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_page_operate);

		// Intent parameters must be parsed before initViews, which reads the camera key; values
		// from the imagesearch_url_params bundle are merged after and replace any parsed value
		// with the same key.
		mUriParams = UriParamUtil.parseIntentParams(getIntent());
		if (getIntent() != null) {
			Bundle b = getIntent().getBundleExtra("imagesearch_url_params");
			if (b != null) {
				mUriParams.putAll(b);
			}
		}

		initViews();

		ImageSearchInitializer.init();

		// The bridge name registered here is what the page script calls to reach takePicture and
		// retake.
		WVPluginManager.registerPlugin("PSFuncBridge",
				ImageSearchJsApi.class, true);


		// Runtime permission prompts exist only from Android 6.0 on; older systems grant at
		// install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			requestPermission();


		mFileUploader = new MtopFileUploader("imgsearch");

		String url = mUriParams.getString("h5url", "");
		// Without a page there is nothing to drive the camera, so the user gets an alert whose
		// button closes the activity.
		if (TextUtils.isEmpty(url)) {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("亲,系统开个小差儿,请稍后再试(empty url)。")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							FullPageOperateActivity.this.finish();
						}
					}).create();
			dialog.show();
		} else {
			mWebview.loadUrl(bypassParamsToH5(url));
		}
	}

	private void initViews() {
		View back = findViewById(R.id.feis_capture_btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mRendererFragment = (FEISRendererFragment) getSupportFragmentManager().findFragmentById(R.id.feis_fragment_camera);

		// Only the exact value front selects the front lens; any other or missing value keeps the
		// default.
		if (TextUtils.equals(mUriParams.getString("camera"), "front")) {
			mRendererFragment.openFrontByDefault();
		}

		mToggleCamera = findViewById(R.id.feis_capture_btn_change);
		mFlashLight = (TextView) findViewById(R.id.feis_capture_btn_light);


		mToggleCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRendererFragment != null) {
					// Leaving the back camera turns the flash off and dims its button to 0.7,
					// since the front lens has no flash; returning to the back camera makes the
					// button fully opaque again.
					if (!mRendererFragment.isUsingFrontCamera()) {
						if (mRendererFragment != null) {
							mRendererFragment.turnOffLight();
						}
						mFlashLight.setText(R.string.feis_icon_flashmode_0);
						mFlashLight.setAlpha(.7f);
					} else {
						mFlashLight.setAlpha(1);
					}
					mRendererFragment.toggleCamera();
				}
			}
		});
		mFlashLight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRendererFragment != null) {
					// Flash taps are ignored while the front camera is in use.
					if (!mRendererFragment.isUsingFrontCamera()) {
						if (mRendererFragment.isFlashLightOn()) {
							mFlashLight.setText(R.string.feis_icon_flashmode_0);
							mRendererFragment.turnOffLight();
						} else {
							mFlashLight.setText(R.string.feis_icon_flashmode_1);
							mRendererFragment.turnOnLight();
						}
					}
				}
			}
		});

		mQueryImage = (ImageView) findViewById(R.id.query_image);

		mWebview = (ISWebView) findViewById(R.id.feis_anim_webview);
		mWebview.setBackgroundColor(0);
		// A nearly transparent view replaces the web view's default error page so the camera
		// preview stays visible behind it.
		View errorView = new View(this);
		errorView.setBackgroundColor(0x00000001);
		((WVUCWebView) mWebview).wvUIModel.setErrorView(errorView);

		WebSettings ws = mWebview.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSavePassword(false);

		mWebview.setWebViewClient(new WebViewClient(this) {
			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				// The alert is only built while the activity is alive; show is still wrapped
				// because the window can be gone by the time it runs.
				if (!FullPageOperateActivity.this.isDestroy()) {
					AlertDialog dialog = new AlertDialog.Builder(FullPageOperateActivity.this)
							.setTitle("温馨提示")
							.setMessage("亲,系统开个小差儿。请稍后再试。")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											FullPageOperateActivity.this.finish();
										}
									})
							.create();
					try {
						dialog.show();
					} catch (Exception e) {

					}
				}
			}


			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				return super.shouldOverrideUrlLoading(webView, url);
			}
		});
	}

	/**
	 * 动态申请权限(android 6.0及以上)
	 */
	private void requestPermission() {
		// On denial the user is told how to re-enable camera and storage access and CropUtils ends
		// the screen; the grant callback does nothing because the preview needs no further setup
		// here.
		PermissionRequest.request(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}).
				setRationale("当您拍照时需要系统授权摄像头，读取存储权限").
				onGranted(new Runnable() {

					@Override
					public void run() {
					}
				}).
				onDenied(new Runnable() {
					@Override
					public void run() {
						StringBuilder buffer = new StringBuilder();
						buffer.append("您拒绝了系统授权摄像头和存储权限,将不能正常使用拍照识物。");
						buffer.append("您可以通过以下操作开启权限以恢复拍照识物功能：\n");
						buffer.append("设置/应用/示例商城/权限/相机，存储");
						CropUtils.showMessageAndExit(FullPageOperateActivity.this, buffer.toString());
					}
				}).
				start();
	}
	
	/*
	 * Pass the parameters specified by URL to H5 page.
	 */

	private String bypassParamsToH5(String url) {
		// Builds url plus one &key=value pair per forwarded parameter, with values escaped by
		// Uri.encode. Example: url page with camera=front and q=a b gives page?&q=a%20b. Values
		// that are empty, or not strings (Bundle returns the default for those), are skipped; a
		// null or empty url is returned unchanged.
		if (!TextUtils.isEmpty(url)) {
			StringBuilder sb = new StringBuilder(url);

			if (url.indexOf("?") == -1) {
				sb.append("?");
			}

			Set<String> s = mUriParams.keySet();
			for (String key : s) {
				if (sNativeParams.contains(key)) {
					continue;
				} else {
					String v = mUriParams.getString(key, "");
					if (TextUtils.isEmpty(v)) {
						continue;
					} else {
						sb.append("&").append(key).append("=").append(Uri.encode(v));
					}
				}
			}
			url = sb.toString();
		}


		return url;
	}

	/**
	 * Called from the page bridge. Missing fields read as 0 through optInt. Success is reported as
	 * soon as the capture is requested; the picture itself arrives later in onPictureTake, and a
	 * JSON parse failure reports error instead.
	 */
	public void takePicture(String params, WVCallBackContext wvCallBackContext) {
		if (mRendererFragment == null) {
			wvCallBackContext.error();
		} else {
			JSONObject p = null;
			try {
				p = new JSONObject(params);

				int x = p.optInt("x");
				int y = p.optInt("y");
				int w = p.optInt("w");
				int h = p.optInt("h");

				mCropArea = calculateCropArea(x, y, w, h);

				mRendererFragment.takePicture(this, 100, false);

				wvCallBackContext.success();
			} catch (JSONException e) {
				wvCallBackContext.error();
			}
		}

	}

	private static int getStatusBarHeight(Context context) {
		int result = 0;
		// Returns 0 when the system defines no status bar height resource.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	/* 
	* If the crop area is not square, make it square
	* and clamp it to the 480x640 picture.
	*/
	private static final Rect fixCropRect(Rect cropRect) {
		// A square box is returned as is. A wide box is cut to its height when wider than 640,
		// otherwise grown vertically to its width around the same centre; a tall box is cut to its
		// width when taller than 480, otherwise grown sideways. Example: left 50, top 100, 300x200
		// becomes left 50, top 50, right 350, bottom 350.
		if (cropRect == null) {
			return null;
		} else if (cropRect.width() == cropRect.height()) {
			return cropRect;
		} else {
			Rect fixedRect = new Rect();
			if (cropRect.width() > cropRect.height()) {
				if (cropRect.width() > 640) {
					fixedRect.left = cropRect.left + (cropRect.width() - cropRect.height()) / 2;
					fixedRect.top = cropRect.top;
					fixedRect.right = fixedRect.left + cropRect.height();
					fixedRect.bottom = fixedRect.top + cropRect.height();
				} else {
					fixedRect.left = cropRect.left;
					fixedRect.top = cropRect.top - (cropRect.width() - cropRect.height()) / 2;
					fixedRect.right = fixedRect.left + cropRect.width();
					fixedRect.bottom = fixedRect.top + cropRect.width();
				}
			} else {
				if (cropRect.height() > 480) {
					fixedRect.left = cropRect.left;
					fixedRect.top = cropRect.top + (cropRect.height() - cropRect.width()) / 2;
					fixedRect.right = fixedRect.left + cropRect.width();
					fixedRect.bottom = fixedRect.top + cropRect.width();
				} else {
					fixedRect.left = cropRect.left - (cropRect.height() - cropRect.width()) / 2;
					fixedRect.top = cropRect.top;
					fixedRect.right = fixedRect.left + cropRect.height();
					fixedRect.bottom = fixedRect.top + cropRect.height();
				}
			}
			
			// The edges are clamped to the 480x640 picture after squaring, so a box near a border
			// can come out non-square.
			if (fixedRect.left < 0) {
				fixedRect.left = 0;
			}
			
			if (fixedRect.top < 0) {
				fixedRect.top = 0;
			}
			
			if (fixedRect.right > 480) {
				fixedRect.right = 480;
			}
			
			if (fixedRect.bottom > 640) {
				fixedRect.bottom = 640;
			}
			
			return fixedRect;
		}
	}

	private final Rect calculateCropArea(int x, int y, int w, int h) {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(this);

		// The page lays out in 750 units across the screen width. Example: on a 1080-wide screen
		// zoomRate is 1.44, so w 500 becomes 720; the compound assignments truncate back to int.
		float zoomRate = (float) screenWidth / 750;

		x *= zoomRate;
		y *= zoomRate;
		w *= zoomRate;
		h *= zoomRate;

		// The smaller factor maps the screen onto the 480x640 picture. With 1080 wide and 1848
		// usable high it is 640/1848, about 0.346, so the 720 above becomes 249.
		float ratio = Math.min(480f / screenWidth, 640f / screenHeight);

		Rect rect = new Rect();

		rect.left = (int) (x * ratio);
		rect.top = (int) (y * ratio);
		rect.right = rect.left + (int) (w * ratio);
		rect.bottom = rect.top + (int) (h * ratio);
		
		return fixCropRect(rect);
	}


	/**
	 * Undoes switchToUpload: live preview resumes and the camera controls and page reappear.
	 */
	public void retake(WVCallBackContext ctx) {
		mRendererFragment.resumeRendering();
		mQueryImage.setVisibility(View.GONE);
		mWebview.setVisibility(View.VISIBLE);
		mToggleCamera.setVisibility(View.VISIBLE);
		mFlashLight.setVisibility(View.VISIBLE);
		ctx.success();
	}

	public void notifyTFSKey(final String tfskey) {
		// May be reached off the main thread from the upload path, so all view work is posted to
		// mMainHandler and the destroy check is repeated inside.
		if (mWebview == null || mMainHandler == null || isDestroy())
			return;
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
					// A dismissed LoadingDialog empties its views; the next upload makes a new one.
					mLoadingDialog = null;
				}

				if (!isDestroy()) {
					mWebview.setVisibility(View.VISIBLE);
					mFlashLight.setVisibility(View.VISIBLE);
					mToggleCamera.setVisibility(View.VISIBLE);
					mQueryImage.setVisibility(View.GONE);
					if (TextUtils.isEmpty(tfskey)) {
						AlertDialog dialog = new AlertDialog.Builder(FullPageOperateActivity.this)
								.setTitle("温馨提示")
								.setMessage("亲,系统开个小差儿。请稍后再试。(upload failed)")
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
						try {
							dialog.show();
						} catch (Exception e) {

						}
					} else {
						// Hands the key to the page by running its idolPhoto.setTFSKey function
						// with the key placed between single quotes.
						mWebview.loadUrl("javascript:idolPhoto.setTFSKey('" + tfskey + "');");
					}
				}
			}
		});
	}

	@Override
	public void onPictureTake(Bitmap b, boolean isDarkImage) {
		// Every failure path ends in notifyTFSKey with an empty key so the views are restored and
		// an alert shown.
		if (isDestroy() || b == null) {
			notifyTFSKey("");
			return;
		}

		Bitmap parted = b;
		if (mCropArea != null) {
			try {
				// If the box falls outside the bitmap the exception is swallowed and the full
				// bitmap is saved instead.
				parted = Bitmap.createBitmap(b, mCropArea.left, mCropArea.top, mCropArea.width(), mCropArea.height());
			} catch (Throwable e) {

			}
		}

		String picPath = null;
		try {
			picPath = BitmapUtils.saveBitmap(this, parted, Bitmap.CompressFormat.JPEG, 100);
		} catch (Exception e) {
		}

		if (TextUtils.isEmpty(picPath)) {
			notifyTFSKey("");
			return;
		} else {
			
			// The preview shows the uncropped bitmap while the cropped file is uploaded; the
			// uploader reports back through mMainHandler.
			switchToUpload(b);

			
			mFileUploader.handle(picPath, mMainHandler);
		}
	}

	private void switchToUpload(final Bitmap bm) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!isDestroy()) {
					// One dialog is reused while it exists; notifyTFSKey clears it so the next
					// upload builds a new one.
					if (mLoadingDialog == null) {
						mLoadingDialog = new LoadingDialog(FullPageOperateActivity.this, false);
					}
					mLoadingDialog.setTitle("努力搜索中...");
					mLoadingDialog.show();

					mFlashLight.setVisibility(View.GONE);
					mToggleCamera.setVisibility(View.GONE);
					mQueryImage.setVisibility(View.VISIBLE);
					mQueryImage.setImageBitmap(bm);
					mWebview.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Created with the activity, so it runs on the main thread, where views may be touched.
	 */
	private Handler mMainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// upload finished, result map in msg.obj
				case 30000:
					Object obj = msg.obj;
					if (obj == null || !(obj instanceof HashMap<?, ?>)) {
						notifyTFSKey("");
					} else {
						HashMap<String, String> map = (HashMap<String, String>) msg.obj;
						String tfskey = map.get("tfsKey");
						String url = map.get("url");
						// A non-empty url marks the upload as done; the key is passed on even if
						// null, which notifyTFSKey treats as empty.
						if (!TextUtils.isEmpty(url)) {
							notifyTFSKey(tfskey);
						} else {
							notifyTFSKey("");
						}
					}
					break;
				// upload failed
				case 30001:
					notifyTFSKey("");
					break;
				default:
					break;
			}
		}
	};


	/**
	 * Returns the response body for HTTP 200, or null on any other status or on an I/O or URL
	 * error; connect and read each time out after 20 seconds.
	 */
	public byte[] downloadFile(String url) {
		HttpURLConnection con = null;
		BufferedInputStream bis = null;
		try {
			URL mURL = new URL(url);
			con = (HttpURLConnection) mURL.openConnection();
			con.setDoInput(true);
			con.setDoOutput(false);
			con.setConnectTimeout(20000);
			con.setReadTimeout(20000);
			con.connect();
			String log = "downloader code " + con.getResponseCode() + ", status " + con.getResponseMessage();
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				int count = con.getContentLength();
				bis = new BufferedInputStream(con.getInputStream());
				// When the server sends no length the body is read in 4096-byte chunks until read
				// returns 0 or -1.
				if (count < 0) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] chunk = new byte[4096];
					int n;
					while ((n = bis.read(chunk)) > 0) {
						out.write(chunk, 0, n);
					}
					return out.toByteArray();
				}
				// With a known length, reads fill the exactly sized buffer until it is full or the
				// stream reports no more bytes.
				byte[] buf = new byte[count];
				int readTotal = 0;
				while (true) {
					int readStep = bis.read(buf, readTotal, count - readTotal);
					if (readStep > 0) {
						readTotal += readStep;
					} else {
						break;
					}
				}
				return buf;
			} else {
				return null;
			}
		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			// The stream is closed and the connection dropped on every exit path.
			try {
				if (bis != null) {
					bis.close();
				}
				if (con != null) {
					con.disconnect();
				}
			} catch (MalformedURLException e) {
				return null;
			} catch (IOException e) {
				return null;
			}
		}
	}
}
