// Stand-in for the web-view SDK's WVUCWebView (not the real one): a real android.webkit.WebView
// (through the SDK's WebView type) with the SDK members the callers use. A page's bridge call
// window.pageBridge.call(plugin, action, params, token) is dispatched through WVPluginManager to
// one plugin instance per name for this view; callPlugin does the same from Java.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.webview.WVUIModel;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;

public class WVUCWebView extends WebView {

    public WVUIModel wvUIModel = new WVUIModel();

    protected Context context;

    private final Map<String, Object> plugins = new HashMap<String, Object>();

    public WVUCWebView(Context context) {
        super(context);
        init();
    }

    public WVUCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVUCWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        context = getContext();
        addJavascriptInterface(new Bridge(), "pageBridge");
    }

    /** Initialises the web core with the app keys; the platform core needs neither. */
    public static void initUCLIb(String[] appKeys, Context context) {
    }

    public WVUIModel getWvUIModel() {
        return wvUIModel;
    }

    /** Exposes a Java object to the page under the name. */
    public void addJsObject(String name, Object object) {
        addJavascriptInterface(object, name);
    }

    /** The plugin instance of this view for the registered name (made on first use), or null. */
    public Object getPlugin(String name) {
        synchronized (plugins) {
            Object plugin = plugins.get(name);
            if (plugin == null) {
                plugin = WVPluginManager.createPlugin(name, getContext(), this);
                if (plugin != null) {
                    plugins.put(name, plugin);
                }
            }
            return plugin;
        }
    }

    /** Runs a page call on the named plugin, answering through a callback tied to this view. */
    public boolean callPlugin(String name, String action, String params, String token) {
        Object plugin = getPlugin(name);
        if (plugin instanceof WVApiPlugin) {
            return WVPluginManager.execute(plugin, action, params, new WVCallBackContext(this, token));
        }
        return false;
    }

    /** Destroys the core: the plugins of this view end, then the web view. */
    public void coreDestroy() {
        synchronized (plugins) {
            for (Object plugin : plugins.values()) {
                if (plugin instanceof WVApiPlugin) {
                    ((WVApiPlugin) plugin).onDestroy();
                }
            }
            plugins.clear();
        }
        destroy();
    }

    private final class Bridge {
        @JavascriptInterface
        public void call(final String plugin, final String action, final String params, final String token) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callPlugin(plugin, action, params, token);
                }
            });
        }
    }
}
