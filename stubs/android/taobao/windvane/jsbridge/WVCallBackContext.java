// Stand-in for the web-view SDK's WVCallBackContext (not the real one): how a plugin answers one
// page call. Whether it succeeded is kept (isSucceeded), and when the context belongs to a web
// view the answer is handed to the page as
// javascript:window.pageBridge&&window.pageBridge.answer(<token>,<ok>,<json>).
package android.taobao.windvane.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class WVCallBackContext {

    private final WebView webView;
    private final String token;
    private Boolean succeeded;

    /** A context not tied to a page: only whether it succeeded is kept. */
    public WVCallBackContext() {
        this(null, null);
    }

    public WVCallBackContext(WebView webView, String token) {
        this.webView = webView;
        this.token = token;
    }

    public void success() {
        success(new WVResult());
    }

    public void success(WVResult result) {
        result.setResult(WVResult.SUCCESS);
        answer(true, result.toJsonString());
    }

    public void success(String json) {
        answer(true, json);
    }

    public void error() {
        WVResult result = new WVResult();
        result.setResult(WVResult.FAIL);
        answer(false, result.toJsonString());
    }

    public void error(String message) {
        WVResult result = new WVResult();
        result.setResult(WVResult.FAIL);
        result.addData("msg", message);
        answer(false, result.toJsonString());
    }

    public void error(WVResult result) {
        result.setResult(WVResult.FAIL);
        answer(false, result.toJsonString());
    }

    /** null while unanswered, then whether the plugin answered success. */
    public Boolean isSucceeded() {
        return succeeded;
    }

    private void answer(boolean ok, String json) {
        succeeded = ok;
        if (webView == null) {
            return;
        }
        final String script = "javascript:window.pageBridge&&window.pageBridge.answer("
                + JSONObject.quote(String.valueOf(token)) + "," + ok + ","
                + (json == null ? "{}" : json) + ");";
        Runnable load = new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            load.run();
        } else {
            new Handler(Looper.getMainLooper()).post(load);
        }
    }
}
