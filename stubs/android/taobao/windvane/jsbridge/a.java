// Stand-in for a web-view SDK JS-bridge plugin base, under the obfuscated name the callers use
// (not the real one): a context, execute(action, params, callback) and onDestroy.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.webkit.WebView;

public abstract class a {

    protected Context mContext;
    protected WebView mWebView;

    public void initialize(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    public abstract boolean execute(String action, String params, c callbackContext);

    public void onDestroy() {
    }
}
