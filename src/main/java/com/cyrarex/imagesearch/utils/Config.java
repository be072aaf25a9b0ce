/*
 * Holds process-wide settings that init fills once and other code reads: whether to search, the
 * callback class, a request source tag and a category flag. init also turns ImageSearchLog on or
 * off. The fields are plain public statics, so a later init call overwrites them for everyone.
 */
package com.cyrarex.imagesearch.utils;
import unnamed.ImageSearchLog;

public class Config{

	// input params
	public static boolean shouldDoSearch = true;
	public static Class<?> callbackClass;
	public static String requestSource;
	public static boolean hasOfferedCategory = false;

	/**
	 * The hasUsedCategory argument is stored in hasOfferedCategory; the log flag is passed
	 * straight to ImageSearchLog.
	 */
	public static void init(boolean shouldDoSearch, Class<?> imageSearchCallback, String requestSource, boolean isLogSwitchOn, boolean hasUsedCategory) {
		Config.shouldDoSearch = shouldDoSearch;
		Config.callbackClass = imageSearchCallback;
		Config.requestSource = requestSource;
		if (isLogSwitchOn) {			
			ImageSearchLog.setLogSwitcher(true);
		} else {
			ImageSearchLog.setLogSwitcher(false);
		}
		Config.hasOfferedCategory = hasUsedCategory;
	}

	/**
	 * String constants for request source types.
	 */
	public final static class FEISRequestSourceType {
		public static final String TYPE_TAOBAO = "tb"; // taobao
		public static final String TYPE_ETAO = "etao"; // etao
	}
	
	public final static boolean isJar = false;

	/**
	 * Defaults to 90 and is mutable by any caller.
	 */
	public static int cameraDisplayOrientation = 90;

	public static boolean isReleaseMode = false;
}
