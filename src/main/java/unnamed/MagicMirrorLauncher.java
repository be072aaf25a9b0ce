/*
 * Opens the makeup H5 page through Nav and returns whether navigation succeeded, or false on any
 * exception. The page address is a fixed base followed by postParams and a url parameter. That url
 * comes from the makeup_url key of the android_imagesearch config, or else from an
 * environment-dependent base.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.taobao.android.nav.Nav;

import org.json.JSONObject;

/**
 * 魔镜美妆的H5入口
 */
public class MagicMirrorLauncher {

    public static boolean launchMagicMirror(String postParams, Activity activity) {
        boolean ok = false;
        try {
            String h5url = getMakeupUrl();
            String x = TextUtils.isEmpty(postParams) ? "" : postParams;
            String magicmirrorUrl = "https://h5.m.shop.example/tusou/magicmirror/index.html?" + x + "&url=" + h5url;
            ok= Nav.from(activity).toUri(magicmirrorUrl);
        } catch (Exception e) {
            ok = false;
        }

        return ok;
    }

    private static String getMakeupUrl() {
        String h5url = getBaseH5Url();
        try {
            // Any failure while reading the config, including a null JSON object, is swallowed and
            // keeps the fallback address.
            JSONObject json = ConfigManager2.getInstance().getConfigJson("android_imagesearch");
            h5url = json.optString("makeup_url", h5url);
        } catch (Throwable e) {
        }
        return h5url;
    }

    private static String getBaseH5Url() {
        int env=EnvConfig.getEnvIndex();
        // Environment index 0 selects one base address; every other index selects the second.
        return (env == 0 ? "http://h5.m.shop.example/app/imagesearch/www/beauty/beauty.html&height=0.3" : "http://wapp.pre.shop.example/app/imagesearch/www/beauty/beauty.html&height=0.3");
    }
}
