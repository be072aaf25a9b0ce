/*
 * Web view client that hands every URL-load decision to BrowserCommonWebViewClient; filter and
 * filtedUrl are protected fields for subclasses and are not read here.
 */
package com.cyrarex.feimagesearch.ui.webview;

import android.content.Context;
import android.webkit.WebView;

import com.cyrarex.feimagesearch.ui.webview.urlfilter.UrlFilter;
import com.taobao.browser.webview.BrowserCommonWebViewClient;

public class ISWebViewClient extends BrowserCommonWebViewClient {
    private final String TAG = "ISWebViewClient";

    public ISWebViewClient(Context context) {
        super(context);
    }

    protected UrlFilter filter;
    protected String filtedUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);

    }


}
