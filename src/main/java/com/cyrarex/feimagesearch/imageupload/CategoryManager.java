/*
 * Keeps one process-wide list of FilterCategory objects parsed from a JSON array. On first use it
 * reads the JSON stored under the "category" preference; if that is empty it reads the bundled
 * asset config/category and stores that instead, then parses it into the shared list. It then
 * starts CategoryFetchTask, which downloads a fresh array in the background and, on success,
 * stores and re-parses it into that same list object.
 */
package com.cyrarex.feimagesearch.imageupload;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyrarex.feimagesearch.model.FilterCategory;
import com.taobao.tao.Globals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class CategoryManager {
	
	public static final String CATEGORY_SELECTED_POSITION_KEY = "category_selected_position_key";
	public static final String CATEGORY_SELECTED_CATID_KEY = "category_selected_catid_key";
	
	/**
	 * Static and handed out directly by getCategoryList, so later parses refill this same object
	 * that callers already hold.
	 */
	private static List<FilterCategory> categoryList = new LinkedList<FilterCategory>();
	private static CategoryManager instance = null;
	
	private CategoryManager() {
		
	}
	
	/**
	 * Creates the instance and runs loadCategories only on the first call; later calls neither
	 * reload nor refetch.
	 */
	public static CategoryManager getInstance() {
		if (null == instance) {
			instance = new CategoryManager();
			instance.loadCategories();
		}
		
		return instance;
	}
	
	private synchronized void loadCategories() {
		String categoryString = CommonPrefs.getString("category", "");
		// An empty stored value, including the "" left by a failed asset read, sends every new
		// load back to the bundled asset.
		if (TextUtils.isEmpty(categoryString)) {
			categoryString = readBundledCategories();
			CommonPrefs.setString("category", categoryString);
		}
		
		parseCategories(categoryString);
		// Runs after the local parse so the list is filled before any network result;
		// onPostExecute may later replace its contents.
		new CategoryFetchTask().execute(0);
	}
	
	private void parseCategories(String categoryString) {
		try {
			if (!TextUtils.isEmpty(categoryString)) {
				JSONArray categoryArray = JSON.parseArray(categoryString);
				if (categoryArray != null) {
					// Cleared only once the text parses as an array, so empty or unparsable input
					// keeps the previous categories; an exception inside the loop leaves just the
					// entries added so far.
					categoryList.clear();
					for (int i = 0; i < categoryArray.size(); ++i) {
						Object categoryObject = categoryArray.get(i);
						if (null == categoryObject) {
							continue;
						}
						FilterCategory category = JSON.parseObject(categoryObject.toString(), FilterCategory.class);
						categoryList.add(category);
					}
				}
			}
		} catch (Exception e) {
			Log.e("CategoryUtil", e.getMessage());
		}
	}
	
	public List<FilterCategory> getCategoryList() {
		return categoryList;
	}
	
	/**
	 * Returns the whole response body, or null on any IOException, allowing 10 s to connect and 20
	 * s per read.
	 */
	private byte[] fetchUrl(String url) {
		ByteArrayOutputStream baos = null;
		HttpURLConnection conn = null;
		try {
			URL url_con = new URL(url);
			conn = (HttpURLConnection) url_con.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			baos = new ByteArrayOutputStream();
			int ch = 0;
			byte[] buf = new byte[1024 * 4];
			while (-1 != (ch = conn.getInputStream().read(buf))) {
				baos.write(buf, 0, ch);
			}
			if(null != baos){
				return baos.toByteArray();
			}
		} catch (IOException e) {
			return null;
		} finally {
			try {
				if (null != conn) {
					conn.disconnect();
				}
				if (null != baos) {
					baos.close();
				}
			} catch (IOException e) {
			}
		}
		return null;
	}
	
	private static String readBundledCategories() {
		InputStream in = null;
		ByteArrayOutputStream baos = null;
		try {
			in = Globals.getApplication().getResources().getAssets().open("config/category");
			baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int readSize = 0;
			while ((readSize = in.read(buf)) != -1) {
				baos.write(buf, 0, readSize);
			}
			return baos.toString("utf-8");
		} catch (Exception ex) {
			Log.e("CategoryUtil", ex.getMessage());
		} finally {
			try {
				if (null != in) {
					in.close();
				}
				if (null != baos) {
					baos.close();
				}
			} catch (IOException e) {
				Log.e("CategoryUtil", e.getMessage());
			}
		}

		return "";
	}
	
	public class CategoryFetchTask extends AsyncTask<Integer, Integer, byte[]> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(byte[] result) {
			saveCategories(result);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected byte[] doInBackground(Integer... params) {
			return fetchCategories(params);
		}

		protected byte[] fetchCategories(Integer... params) {
			return fetchUrl("https://www.market.example/go/rgn/search/imagesearch.php");
		}

		/**
		 * Runs on the UI thread with fetchUrl's bytes; null, empty text, or text that is not a
		 * JSON array leaves both the stored and parsed categories unchanged.
		 */
		protected void saveCategories(byte[] categories) {
			try {
				if (null != categories) {
					String retStr = new String(categories, "utf-8");
					if (!TextUtils.isEmpty(retStr) && JSON.parseArray(retStr) != null) {
						CommonPrefs.setString("category", retStr);
						parseCategories(retStr);
					}
				} 
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}
	
}
