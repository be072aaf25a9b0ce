/*
 * Application subclass whose startup runs only the framework's default onCreate.
 */
package com.alibaba.imagesearch;

import android.app.Application;

public class ISApplication extends Application {

	private static final String TAG = "TMApplication";

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
