// Stand-in for the web-view SDK's WVPluginManager (not the real one): a registry of plugin name ->
// plugin class. A page's call (plugin, action, params) is dispatched through it: the plugin is
// made (one per web view, see WVUCWebView), given the context, and its execute is called.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

public class WVPluginManager {

    private static final Map<String, Class<?>> PLUGINS = new LinkedHashMap<String, Class<?>>();

    public static void registerPlugin(String name, Class<?> pluginClass, boolean keepAlive) {
        synchronized (PLUGINS) {
            PLUGINS.put(name, pluginClass);
        }
    }

    public static Class<?> getPluginClass(String name) {
        synchronized (PLUGINS) {
            return PLUGINS.get(name);
        }
    }

    /** A new instance of the plugin registered under name, set up with the context; null if none. */
    public static Object createPlugin(String name, Context context, WebView webView) {
        Class<?> pluginClass = getPluginClass(name);
        if (pluginClass == null) {
            return null;
        }
        Object plugin;
        try {
            plugin = pluginClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create plugin " + name + " (" + pluginClass.getName() + ")", e);
        }
        if (plugin instanceof WVApiPlugin) {
            ((WVApiPlugin) plugin).initialize(context, webView);
        }
        return plugin;
    }

    /** Runs one call on a plugin object; false when it is not a plugin or does not take the call. */
    public static boolean execute(Object plugin, String action, String params, WVCallBackContext callback) {
        if (plugin instanceof WVApiPlugin) {
            return ((WVApiPlugin) plugin).execute(action, params, callback);
        }
        return false;
    }
}
