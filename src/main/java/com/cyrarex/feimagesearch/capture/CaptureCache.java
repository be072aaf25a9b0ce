package com.cyrarex.feimagesearch.capture;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Small state of the capture screens: the last scanned image and the once-only hot dot.
 */
public class CaptureCache {

    /** TFS url of the image the scan mode uploaded last. */
    public static String LAST_SCAN_IMAGE_TFSURL = "";

    private static final String PREFS_NAME = "feimagesearch.capture";
    private static final String KEY_HOT_DOT_CLICKED = "hot_dot_clicked";

    /**
     * Shows the dot until the entry has been clicked once.
     */
    public static void showHotDot(Activity activity, View dot) {
        if (activity == null || dot == null) {
            return;
        }
        boolean clicked = prefs(activity).getBoolean(KEY_HOT_DOT_CLICKED, false);
        dot.setVisibility(clicked ? View.GONE : View.VISIBLE);
    }

    public static void hotDotClick(Activity activity, View dot) {
        if (dot != null) {
            dot.setVisibility(View.GONE);
        }
        if (activity != null) {
            prefs(activity).edit().putBoolean(KEY_HOT_DOT_CLICKED, true).apply();
        }
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
