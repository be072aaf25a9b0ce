/*
 * WVUCWebView subclass whose lifecycle and loadUrl overrides pass straight to the parent. Its
 * constructors mirror the standard view constructors, so it can be inflated from layouts.
 */
package com.alibaba.imagesearch.adapter.windvane;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.util.AttributeSet;

public class WebViewAdapter extends WVUCWebView {

	private final String TAG = "WebViewAdapter";

	public WebViewAdapter(Context context) {
		super(context);
	}

	public WebViewAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WebViewAdapter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Always returns true and does no history navigation itself.
	 */
	public boolean back(){
		return true;
	}
	
	@Override
	public void coreDestroy(){
		super.coreDestroy();
	}
	
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
	}
}
