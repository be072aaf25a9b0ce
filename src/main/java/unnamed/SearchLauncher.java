package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.H5Config;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.taobao.android.nav.Nav;

/**
 * Opens the search module's pages: the image editor for a picture, H5 pages through the router,
 * and the capture screen.
 */
public class SearchLauncher {

    private static final String HELP_PATH = "/app/imagesearch/www/guidePage.html";

    /**
     * Opens the image editor for a local picture. params travel with the picture (from, pssource,
     * bizargs, ...); the picture is not mirrored.
     */
    public static void openImageEdit(Activity activity, String picPath, int orientation,
            Bundle params) {
        ImageSearchManager.startImageEditor(activity, picPath, orientation, params, 1, 1);
    }

    public static void launch(Activity activity, String imagePath, int orientation,
            Bundle params) {
        openImageEdit(activity, imagePath, orientation, params);
    }

    /**
     * Opens a page through the router. A path without scheme is taken relative to the H5 base.
     */
    public static boolean openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return Nav.from(activity).toUri(fullUrl(url));
    }

    public static boolean launch(Activity activity, String url) {
        return openUrl(activity, url);
    }

    /**
     * Opens a result-page link with the item id handed on as extra "itemId".
     */
    public static boolean launch(Activity activity, String url, String itemId) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putString("itemId", itemId);
        return Nav.from(activity).a(extras).toUri(fullUrl(url));
    }

    public static boolean openHelp(Activity activity) {
        return openUrl(activity, HELP_PATH);
    }

    /**
     * Starts the capture screen with the caller's data URI as its parameters and closes the
     * caller.
     */
    public static void launchSearch(Activity activity) {
        Intent intent = new Intent(activity, FEISCaptureActivity.class);
        Intent source = activity.getIntent();
        String uri = source == null ? null : source.getDataString();
        if (!TextUtils.isEmpty(uri)) {
            intent.putExtra("imagesearch_capture_uri", uri);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    private static String fullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.contains("://")) {
            return url;
        }
        return H5Config.getH5_URL().concat(url);
    }
}
