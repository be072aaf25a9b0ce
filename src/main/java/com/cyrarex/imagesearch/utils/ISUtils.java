/*
 * Collects unrelated static helpers: device ids through EnvConfig, app-key lookup, screen size,
 * and first-use flags stored in one SharedPreferences file. It also offers a blocking HTTP GET,
 * main-thread dispatch, writing bytes to a file, centered toasts, URL query parsing and building,
 * and dp/px/sp conversions. The only shared state is the preferences file name and its key prefix.
 * getAppKey relies on ApiProcesser for both the base URL it inspects and its fallback key.
 */
package com.cyrarex.imagesearch.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.taobao.securityjni.StaticDataStore;
import com.taobao.securityjni.tools.DataContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import unnamed.EnvConfig;

public class ISUtils {
	public static String getIMEI(Context context) {
		return EnvConfig.getImei(context);
	}

	public static String getIMSI(Context context) {
		return EnvConfig.getImsi(context);
	}

	/**
	 * If the base URL contains "waptest", key type 2 overrides sandboxType. A null key from
	 * StaticDataStore falls back to ApiProcesser.getKey.
	 */
	public static String getAppKey(int sandboxType, Application app) {
		int type = ApiProcesser.getBaseUrl().indexOf("waptest") >= 0 ? 2
				: sandboxType;
		String appKey = new StaticDataStore(app).getAppKey(new DataContext(
				type, null));
		return appKey == null ? ApiProcesser.getKey() : appKey;
	}

	@SuppressLint("NewApi")
	public static Point getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width, height;
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		} else {
			width = display.getWidth();
			height = display.getHeight();
		}
		return new Point(width, height);
	}

	// 记录整个图像搜索功能是否第一次使用
	private static final String GLOBAL_SHARED_PREFERENCES_NAME = "imagesearch.sharedPreferences";
	/**
	 * Every key is prefixed with the preferences file name, so all flags share one private file
	 * (mode 0).
	 */
	private static final String KEY_SHARED_PREFERENCES_IS_IMAGE_SEARCH_FIRST_USE = GLOBAL_SHARED_PREFERENCES_NAME
			+ ".KEY_SHARED_PREFERENCES_IS_FIRST_USE";

	/**
	 * A missing key reads as true, so a fresh install reports first use until setImageSearchUsed
	 * stores false.
	 */
	public static boolean isImageSearchFirstUse(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				GLOBAL_SHARED_PREFERENCES_NAME, 0);
		return sp.getBoolean(KEY_SHARED_PREFERENCES_IS_IMAGE_SEARCH_FIRST_USE, true);
	}

	public static void setImageSearchUsed(Context context) {
		SharedPreferences sp = context.getSharedPreferences(GLOBAL_SHARED_PREFERENCES_NAME, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(KEY_SHARED_PREFERENCES_IS_IMAGE_SEARCH_FIRST_USE, false);
		// commit writes synchronously and returns success, which is ignored here.
		editor.commit();
	}

	// 记录ImageEditor界面是否第一次进入
	private static final String KEY_SHARED_PREFERENCES_IS_IMAGE_EDITOR_FIRST_USE = GLOBAL_SHARED_PREFERENCES_NAME
			+ ".KEY_SHARED_PREFERENCES_IS_IMAGE_EDITOR_FIRST_USE";

	/**
	 * Uses the same default-true pattern, cleared by setImageEditorUsed.
	 */
	public static boolean isImageEditorFirstUse(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				GLOBAL_SHARED_PREFERENCES_NAME, 0);
		return sp.getBoolean(KEY_SHARED_PREFERENCES_IS_IMAGE_EDITOR_FIRST_USE, true);
	}

	public static void setImageEditorUsed(Context context) {
		SharedPreferences sp = context.getSharedPreferences(GLOBAL_SHARED_PREFERENCES_NAME, 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(KEY_SHARED_PREFERENCES_IS_IMAGE_EDITOR_FIRST_USE, false);
		editor.commit();
	}
	
	// 记录GenderSelector是否第一次使用
	private static final String KEY_SHARED_PREFERENCES_IS_GENDER_SELECTOR_FIRST_USE = GLOBAL_SHARED_PREFERENCES_NAME
			+ ".KEY_SHARED_PREFERENCES_IS_GENDER_SELECTOR_FIRST_USE";
	// 记录选择的性别信息
	private static final String KEY_SHARED_PREFERENCES_SELECTED_GENDER = GLOBAL_SHARED_PREFERENCES_NAME
			+ ".KEY_SHARED_PREFERENCES_SELECTED_GENDER";

	/**
	 * Runs a GET on the calling thread and blocks. Newer Android rejects network I/O on the main
	 * thread, so call this from a background thread. It returns the body only for status 200;
	 * other statuses and protocol or I/O errors give null. The finally block shuts down this
	 * call's connection manager.
	 */
	public static String connServerForResult(String strUrl) {
		HttpGet httpRequest = new HttpGet(strUrl);
		String strResult = null;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return strResult;
	}

	public static void runUIThread(Runnable run) {
		runUIThread(run, 0);
	}

	public static void runUIThread(Runnable run, long delayMillis) {
		if (run != null) {
			// Thread ids are compared to detect the main thread. There, a delay of zero or less
			// runs the task inline before returning; otherwise it is posted to the main looper,
			// even with zero delay from a background thread. A null runnable is ignored.
			if (Thread.currentThread().getId() == Looper.getMainLooper()
					.getThread().getId()) {
				if (delayMillis <= 0) {
					run.run();
				} else {
					new Handler(Looper.getMainLooper()).postDelayed(run,
							delayMillis);
				}
			} else {
				new Handler(Looper.getMainLooper()).postDelayed(run,
						delayMillis);
			}
		}
	}

	/**
	 * Behaves the same as DimensionUtil.convertDp2Pix, returning pix unchanged when there is no
	 * window service.
	 */
	public static int convertDp2Pix(Context context, int dip, int pix) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			pix = (int) (dip * metrics.density);

		}
		return pix;
	}

	/**
	 * Creates any missing parent directories. It returns true only if the parent exists
	 * afterwards; a null file, or one with no parent, gives false.
	 */
	public static boolean checkParentAndMkdirs(File file) {
		if (file != null) {
			File parent = file.getParentFile();
			if (parent != null && !parent.exists())
				parent.mkdirs();
			return parent != null && parent.exists();
		}
		return false;
	}

	/**
	 * Writes the whole array, replacing any existing target, and returns true once the write
	 * finishes. If the directory cannot be made, the open fails and false is returned. Null data
	 * returns false without touching the file. Close errors are ignored.
	 */
	public static boolean copyFile(byte[] sourceData, File targetFile) {
		if (sourceData != null) {
			checkParentAndMkdirs(targetFile);
			OutputStream os = null;
			try {
				os = new FileOutputStream(targetFile);
				os.write(sourceData);
				return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {

				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return false;
	}

	public static void toast(Context ctx, String msg) {
		Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Parses only when "?" is after position 0. Each "&" piece is kept only if splitting on "="
	 * gives exactly two parts, so "p?a=1&b&c=2&d=" keeps a and c. Values are not URL-decoded, and
	 * a repeated key keeps its last value.
	 */
	public static Bundle parseURLParams2Bundle(String url) {
		Bundle urlParamMap = new Bundle();
		if (!TextUtils.isEmpty(url) && url.indexOf("?") > 0) {
			url = url.substring(url.indexOf("?") + 1);
			if (!TextUtils.isEmpty(url)) {
				String[] params = url.split("&");
				for (int i = 0; i < params.length; i++) {
					String[] keyValue = params[i].split("=");
					if (keyValue.length == 2) {
						urlParamMap.putString(keyValue[0], keyValue[1]);
					}
				}
			}
		}
		return urlParamMap;
	}

	/**
	 * Follows the same parsing rules as parseURLParams2Bundle but fills a HashMap.
	 */
	public static Map<String, String> parseURLParams2Map(String url) {
		Map<String, String> urlParamMap = new HashMap<String, String>();
		if (!TextUtils.isEmpty(url) && url.indexOf("?") > 0) {
			url = url.substring(url.indexOf("?") + 1);
			if (!TextUtils.isEmpty(url)) {
				String[] params = url.split("&");
				for (int i = 0; i < params.length; i++) {
					String[] keyValue = params[i].split("=");
					if (keyValue.length == 2) {
						urlParamMap.put(keyValue[0], keyValue[1]);
					}
				}
			}
		}
		return urlParamMap;
	}

	/**
	 * Returns the text after the first "?", or "" when the URL is empty, has no "?", or starts
	 * with it.
	 */
	public static String getURLParams(String url) {
		if (!TextUtils.isEmpty(url) && url.indexOf("?") > 0) {
			return url.substring(url.indexOf("?") + 1);
		}
		return "";
	}

	/**
	 * Joins entries as key=value with "&", in map iteration order and without encoding; a null
	 * value becomes "null". An empty map gives "".
	 */
	public static String getUrlParamsByMap(Map<String, Object> map) {
		if (map == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String finalParams = "&" + entry.getKey() + "=" + entry.getValue();
			sb.append(finalParams);
		}
		String s = sb.toString();
		if (s.startsWith("&")) {
			s = s.substring(1);
		}
		return s;
	}
	
	/**
	 * 根据手机的分辨率从  dp 的单位 转成为 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Truncates: 10 dp at density 2.75 gives 27 px.
		return (int) (scale * dpValue);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Also truncates, so 27 px at 2.75 gives 9 dp and a round trip can lose a unit.
		return (int) (pxValue / scale);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font-size setting, unlike density.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale);
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px
	 */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (fontScale * spValue);
	}
}
