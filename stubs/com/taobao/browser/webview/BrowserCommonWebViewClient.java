// Stand-in for the browser module's BrowserCommonWebViewClient (not the real one): the SDK web
// view client.
package com.taobao.browser.webview;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;

public class BrowserCommonWebViewClient extends WVUCWebViewClient {

    public BrowserCommonWebViewClient(Context context) {
        super(context);
    }
}
