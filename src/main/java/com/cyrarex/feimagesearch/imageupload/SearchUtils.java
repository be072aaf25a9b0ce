/*
 * Static helpers for the image-search feature: device and app identifiers, screen size, resolving
 * the file path of a picked image, and first-use flags plus a selected gender kept in
 * "feimagesearch.sharedPreferences". It also holds a blocking HTTP GET, main-thread dispatch, dp
 * conversion, writing bytes to a file, a network check and toasts. The methods keep no state of
 * their own beyond those preference entries. The overloads without a Context use the application
 * object from Globals.getApplication().
 */
package com.cyrarex.feimagesearch.imageupload;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.taobao.securityjni.StaticDataStore;
import com.taobao.securityjni.tools.DataContext;
import com.taobao.tao.Globals;

import unnamed.EnvConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import unnamed.ImageSearchLog;
import unnamed.BitmapUtils;

public class SearchUtils {
	public static String getIMEI(Context context) {
		return EnvConfig.getImei(context);
	}

	public static String getIMSI(Context context) {
		return EnvConfig.getImsi(context);
	}

	/**
	 * When the SearchApi base URL contains "waptest", type is forced to 2 before the lookup. The
	 * key comes from StaticDataStore, and SearchApi.getKey() is used when that store yields null.
	 */
	public static String getAppKey(int type, Application app) {
		if (SearchApi.getBaseUrl().indexOf("waptest") >= 0) {
			type = 2;
		}
		DataContext context = new DataContext(type, null);
		StaticDataStore store = new StaticDataStore(app);
		String key = store.getAppKey(context);
		if (key == null) {
			key = SearchApi.getKey();
		}
		return key;
	}

	@SuppressLint("NewApi")
	public static Point getScreenSize(Context context) {
		int screenWidth, screenHeight;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= 13) {
			Point outSize = new Point();
			display.getSize(outSize);
			screenWidth = outSize.x;
			screenHeight = outSize.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		return new Point(screenWidth, screenHeight);
	}

	@SuppressLint("NewApi")
	public static Point getScreenSize() {
		return getScreenSize(Globals.getApplication().getApplicationContext());
	}

	/**
	 * A file: URI yields its path directly; any other URI is resolved through the MediaStore DATA
	 * column. The result is the absolute path only if that file exists, otherwise null. An
	 * exception is printed, and the path found up to that point is returned.
	 */
	public static String getImagePathFromActivityResultIntent(Context context,
			Intent data) {
		String path = null;
		try {
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				if ("file".equals(uri.getScheme())) {
					path = uri.getPath();
				} else {
					String[] projection = { MediaStore.Images.Media.DATA };
					CursorLoader loader = new CursorLoader(context, uri,
							projection, null, null, null);
					// loadInBackground runs the query synchronously on the calling thread.
					Cursor cursor = loader.loadInBackground();
					try {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						path = cursor.getString(column_index);
					} finally {
						cursor.close();
					}
				}
				File file = new File(path);
				// The EXIF orientation is only logged; it does not affect the returned path.
				int orientation = BitmapUtils.getExifOrientation(path);
				ImageSearchLog.logDebug("pp_", "pp_orientation: "
						+ Integer.toString(orientation));
				path = (file != null && file.exists()) ? file.getAbsolutePath()
						: null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * Each first-use flag reads true until its matching set...Used method commits false under the
	 * same key.
	 */
	public static boolean isImageSearchFirstUse(Context context) {
		return (context
				.getSharedPreferences(
						"feimagesearch.sharedPreferences", 0)
				.getBoolean(
						"feimagesearch.sharedPreferences.KEY_SHARED_PREFERENCES_IS_FIRST_USE", true));
	}

	public static void setImageSearchUsed(Context context) {
		SharedPreferences.Editor mEditor = context.getSharedPreferences(
				"feimagesearch.sharedPreferences", 0).edit();
		mEditor.putBoolean(
				"feimagesearch.sharedPreferences.KEY_SHARED_PREFERENCES_IS_FIRST_USE", false);
		mEditor.commit();
	}

	public static boolean isImageEditorFirstUse(Context context) {
		return (context
				.getSharedPreferences(
						"feimagesearch.sharedPreferences", 0)
				.getBoolean(
						"feimagesearch.sharedPreferences.KEY_SHARED_PREFERENCES_IS_IMAGE_EDITOR_FIRST_USE",
						true));
	}

	public static void setImageEditorUsed(Context context) {
		SharedPreferences.Editor mEditor = context.getSharedPreferences(
				"feimagesearch.sharedPreferences", 0).edit();
		mEditor.putBoolean(
				"feimagesearch.sharedPreferences.KEY_SHARED_PREFERENCES_IS_IMAGE_EDITOR_FIRST_USE",
				false);
		mEditor.commit();
	}

	public static boolean isGenderSelectorFirstUse(Context context) {
		return (context
				.getSharedPreferences(
						"feimagesearch.sharedPreferences", 0)
				.getBoolean(
						"feimagesearch.sharedPreferences.KEY_SHARED_PREFERENCES_IS_GENDER_SELECTOR_FIRST_USE",
						true));
	}

	public static void setGenderSelectorUsed(Context context) {
		SharedPreferences.Editor mEditor = context.getSharedPreferences(
				"feimagesearch.sharedPreferences", 0).edit();
		mEditor.putBoolean(
				"feimagesearch.sharedPreferences.KEY_SHARED_PREFERENCES_IS_GENDER_SELECTOR_FIRST_USE",
				false);
		mEditor.commit();
	}

	/**
	 * Returns -1 when no gender has been stored.
	 */
	public static int getSelectedGender(Context context) {
		return (context.getSharedPreferences(
				"feimagesearch.sharedPreferences", 0).getInt(
				"feimagesearch.sharedPreferences.KEY_SHARED_PREFERENCES_SELECTED_GENDER", -1));
	}

	public static void setSelectedGender(Context context, int mGender) {
		SharedPreferences.Editor mEditor = context.getSharedPreferences(
				"feimagesearch.sharedPreferences", 0).edit();
		mEditor.putInt(
				"feimagesearch.sharedPreferences.KEY_SHARED_PREFERENCES_SELECTED_GENDER", mGender);
		mEditor.commit();
	}

	/**
	 * Performs a blocking GET with a new DefaultHttpClient, so call it off the main thread. It
	 * returns the body as a string only on status 200, and null on any other status or on a
	 * protocol or I/O error. The finally block shuts down the connection manager, so each call
	 * releases its connections.
	 */
	public static String connServerForResult(String strUrl) {
		HttpGet request = new HttpGet(strUrl);
		String strResult = null;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(response.getEntity());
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

	public static void runUIThread(final Runnable runnable) {
		runUIThread(runnable, 0);
	}

	/**
	 * A null runnable is ignored. On the main thread with a delay of 0 or less, the runnable runs
	 * immediately. Otherwise it is posted to the main looper, so from a background thread even a
	 * delay of 0 runs asynchronously.
	 */
	public static void runUIThread(final Runnable runnable, long delayMillis) {
		if (runnable == null) {
			return;
		}
		if (Thread.currentThread().getId() == Looper.getMainLooper().getThread()
				.getId()) {
			if (delayMillis <= 0) {
				runnable.run();
			} else {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(runnable, delayMillis);
			}
		} else {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(runnable, delayMillis);
		}
	}
	/**
	 * pix is returned unchanged only when no WindowManager is available. Otherwise the result is
	 * dp times density, truncated: 10 dp at density 1.5 gives 15, and 3 dp at 1.5 gives 4 (4.5
	 * truncated).
	 */
	public static int convertDp2Pix(Context context, int dp, int pix) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			pix = (int) (dp * metrics.density);
		}
		return pix;
	}

	/**
	 * Returns true when the file has a parent directory that exists after the mkdirs attempt.
	 * Returns false for a null file or a file with no parent.
	 */
	public static boolean checkParentAndMkdirs(File file) {
		boolean result = false;
		if (file != null) {
			File parentFile = file.getParentFile();
			if (parentFile != null && !parentFile.exists())
				parentFile.mkdirs();
			if (parentFile != null && parentFile.exists()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Overwrites destination with the bytes and returns true only if the write finished without an
	 * exception. Null data returns false without touching the disk. If the parent directory cannot
	 * be created, opening the stream fails with FileNotFoundException, which is printed, and false
	 * is returned.
	 */
	public static boolean copyFile(byte[] localData, File destination) {
		if (localData != null) {
			checkParentAndMkdirs(destination);
			boolean result = false;
			OutputStream out = null;
			try {
				out = new FileOutputStream(destination);
				out.write(localData);
				result = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
			return result;
		}
		return false;
	}

	/**
	 * Returns false when there is no active network; otherwise it returns
	 * NetworkInfo.isAvailable() for the active network.
	 */
	public static boolean isNetworkConnected() {
		Context context = Globals.getApplication().getApplicationContext();
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				return ni.isAvailable();
			}
		}
		return false;
	}
	/**
	 * Shows a short toast centred on the screen using the application context. Toast needs a
	 * thread with a Looper, so call it from the main thread or through runUIThread.
	 */
	public static void toast(String info) {
		Toast toast = Toast.makeText(Globals.getApplication(), info,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
