// Stand-in for the web-view SDK's WVApiPlugin (not the real one): a JS-bridge plugin. The plugin
// manager makes one per web view and gives it the web view's context.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.webkit.WebView;

public abstract class WVApiPlugin {

    protected Context mContext;
    protected WebView mWebView;

    public void initialize(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    public abstract boolean execute(String action, String params, WVCallBackContext callback);

    public void onDestroy() {
    }
}
