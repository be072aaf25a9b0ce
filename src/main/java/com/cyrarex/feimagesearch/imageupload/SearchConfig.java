/*
 * Holds process-wide static settings for the search module, most of which init sets in a single
 * call.
 */
package com.cyrarex.feimagesearch.imageupload;

import unnamed.ImageSearchLog;

public class SearchConfig {
	
	public final static boolean isJar = false;
	/**
	 * 回调的页面
	 */
	public static Class<?> callbackClass;
	/**
	 * 发起搜索请求的来源信息
	 */
	public static String requestSource;
	/**
	 * 相机显示的旋转度，默认为90度
	 */
	public static int cameraDisplayOrientation = 90;
	
	/**
	 * 是否是发布版本
	 */
	public static boolean isReleaseMode = false;
	
    /**
     * 是否进行搜索
     */
    public static boolean shouldDoSearch = true;
    
    /**
     * 是否提供了类目
     */
    public static boolean hasOfferedCategory = false;
	
	/**
	 * Sets the search switch, callback page, request source and category flag, and turns
	 * ImageSearchLog output on for debug builds and off otherwise; cameraDisplayOrientation and
	 * isReleaseMode keep their existing values.
	 */
	public static void init(boolean shouldDoSearch, Class<?> callbackClass, String source, boolean isDebugVersion, boolean hasOfferedCategory) {
        SearchConfig.shouldDoSearch = shouldDoSearch;
		SearchConfig.callbackClass = callbackClass;
		SearchConfig.requestSource = source;
		if (isDebugVersion) {
			ImageSearchLog.setLogSwitcher(true); // Debug Mode: Logs are opened
		} else {
			ImageSearchLog.setLogSwitcher(false); // Logs are closed
		}
		
		SearchConfig.hasOfferedCategory = hasOfferedCategory;
	}
}
