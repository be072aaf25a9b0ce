/*
 * Web chrome client that answers page dialogs without showing them: alerts are confirmed and
 * confirms are cancelled at once. Geolocation prompts get no reply to their callback.
 */
package com.cyrarex.feimagesearch.ui.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebView;

public class ISWebChromeClient extends WVWebChromeClient {
    public ISWebChromeClient(Context context) {
        super();
        this.context = context;
    }

    private final String TAG = "FEWebChromeClient";
    @TargetApi(5)
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    protected Context context;

    /**
     * Returning true tells the WebView the alert is handled, so no dialog appears and the script
     * continues as if OK was pressed.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        this.result = result;
        view.getRootView().getContext();
        this.result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        this.result = result;
        view.getRootView().getContext();
        // Cancelling makes the page's confirm() evaluate to false.
        this.result.cancel();
        return true;
    }

    private JsResult result;
}
