/*
 * Application subclass adding an onCreate(Context) overload that delegates to onCreate().
 */
package com.cyrarex.feimagesearch;

import android.content.Context;

import com.alibaba.imagesearch.ISApplication;

public class FEISApplication extends ISApplication{
	public void onCreate(Context ct){
		super.onCreate();
	}
}
