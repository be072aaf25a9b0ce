package com.cyrarex.feimagesearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an item page. The result screens start it with the page address in the String extra
 * KEY_PARAM_URL; the page and the links it follows load in this web view. Back finishes it.
 */
public class FEISWebviewActivity extends FEISBaseActivity {

	public static final String KEY_PARAM_URL = "FEISWebviewActivity.KEY_PARAM_URL";

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra(KEY_PARAM_URL);
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
