/*
 * Static helpers that store and read single values in the private "IMAGE_SEARCH_APP"
 * shared-preferences file of the application returned by Globals.getApplication(). Every key gets
 * a "COMMON_" prefix, so setString("uid", v) writes "COMMON_uid" and getString("uid", d) reads it
 * back. Each setter uses commit(), which writes synchronously and blocks the caller until the
 * write is done. Each getter returns its second argument when nothing is stored under the key.
 */
package com.cyrarex.feimagesearch.imageupload;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.tao.Globals;

public class CommonPrefs {

	/**
	 * All value types share the prefixed key space, so storing an int and then reading the same
	 * key with getString makes SharedPreferences throw ClassCastException.
	 */
	public static void setString(String key, String value) {
		SharedPreferences prefs = Globals.getApplication().getSharedPreferences(
				"IMAGE_SEARCH_APP",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("COMMON_".concat(key), value);
		editor.commit();
	}

	/**
	 * value is the default returned when the prefixed key is absent.
	 */
	public static String getString(String key, String value) {
		SharedPreferences prefs = Globals.getApplication().getSharedPreferences(
				"IMAGE_SEARCH_APP",
				Context.MODE_PRIVATE);
		return prefs.getString("COMMON_".concat(key), value);
	}

	public static void setInt(String key, int value) {
		SharedPreferences prefs = Globals.getApplication().getSharedPreferences(
				"IMAGE_SEARCH_APP",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("COMMON_".concat(key), value);
		editor.commit();
	}

	public static int getInt(String key, int value) {
		SharedPreferences prefs = Globals.getApplication().getSharedPreferences(
				"IMAGE_SEARCH_APP",
				Context.MODE_PRIVATE);
		return prefs.getInt("COMMON_".concat(key), value);
	}

	public static void setLong(String key, long value) {
		SharedPreferences prefs = Globals.getApplication().getSharedPreferences(
				"IMAGE_SEARCH_APP",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("COMMON_".concat(key), value);
		editor.commit();
	}

	public static long getLong(String key, long value) {
		SharedPreferences prefs = Globals.getApplication().getSharedPreferences(
				"IMAGE_SEARCH_APP",
				Context.MODE_PRIVATE);
		return prefs.getLong("COMMON_".concat(key), value);
	}

	public static void setBoolean(String key, boolean value) {
		SharedPreferences prefs = Globals.getApplication().getSharedPreferences(
				"IMAGE_SEARCH_APP",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("COMMON_".concat(key), value);
		editor.commit();
	}

	public static boolean getBoolean(String key, boolean value) {
		SharedPreferences prefs = Globals.getApplication().getSharedPreferences(
				"IMAGE_SEARCH_APP",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("COMMON_".concat(key), value);
	}

}
