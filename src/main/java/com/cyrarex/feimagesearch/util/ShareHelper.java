/*
 * Builds the share picture and hands it to other apps. forgeShareImage stacks the query picture
 * over the result picture, and savePic writes it as PNG. findWeixinComponents finds the
 * messenger's two share screens and returns them in a fixed order, or nothing. shareToWeixin then
 * indexes that list, so the lookup must succeed first. findOtherShareTargets groups every other
 * image receiver by package. Both lookups and the send use the same intent built by
 * imageSendIntent, so the targets found are the ones that accept what is sent.
 */
package com.cyrarex.feimagesearch.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.taobao.tao.Globals;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BitmapUtils;

/**
 * Share of a result picture: straight to the messenger's friends or timeline screen when it is
 * installed, otherwise through the share framework with the other image targets.
 */
public class ShareHelper {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private static Intent imageSendIntent(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        return intent;
    }

    /**
     * The query picture (scaled to the same width) above the result picture, on white.
     */
    public static Bitmap forgeShareImage(Activity activity, Bitmap origin, Bitmap resized) {
        if (origin == null || resized == null || origin.getWidth() <= 0 || resized.getWidth() <= 0) {
            return null;
        }
        int width = origin.getWidth();
        // Scales resized to origin's width, keeping its ratio: for resized 400x300 and origin 800
        // wide, topHeight = round(300 * 800 / 400) = 600.
        int topHeight = Math.round(resized.getHeight() * (float) width / resized.getWidth());
        Bitmap out = Bitmap.createBitmap(width, topHeight + origin.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Both pictures cover the whole canvas, so the white only shows through transparent
        // pixels.
        canvas.drawColor(Color.WHITE);
        // A null source rect takes the whole bitmap and stretches it into the top band.
        canvas.drawBitmap(resized, null, new Rect(0, 0, width, topHeight), null);
        // origin is drawn at its own size, directly below the band, filling the remaining height.
        canvas.drawBitmap(origin, 0, topHeight, null);
        return out;
    }

    /**
     * Returns false for a null or empty path before touching the file system; otherwise the result
     * of the PNG write.
     */
    public static boolean savePic(Bitmap bitmap, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return BitmapUtils.saveToFile(bitmap, new File(path), Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * The messenger's friends (index 0) and timeline (index 1) share screens; empty unless both
     * are found.
     */
    public static List<ComponentName> findWeixinComponents(Activity activity) {
        // The friends screen is inserted at index 0 and the timeline screen appended, so their
        // order does not depend on the order of the query results.
        List<ComponentName> components = new ArrayList<ComponentName>();
        List<ResolveInfo> resolves = activity.getPackageManager().queryIntentActivities(
                imageSendIntent(Uri.parse("file:///sdcard/Pictures/")), PackageManager.GET_INTENT_FILTERS);
        for (ResolveInfo res : resolves) {
            if (res != null && res.activityInfo != null
                    && TextUtils.equals(res.activityInfo.packageName, WEIXIN_PACKAGE)) {
                // The class name is matched by substring, not exactly.
                if (res.activityInfo.name.contains("ShareImgUI")) {
                    components.add(0, new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                }
                if (res.activityInfo.name.contains("ShareToTimeLineUI")) {
                    components.add(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                }
            }
        }
        // Exactly two matches are required, so a missing screen or an extra match gives an empty
        // list. Callers must see a non-empty list before shareToWeixin, whose get() would throw
        // otherwise.
        if (components.size() != 2) {
            components.clear();
        }
        return components;
    }

    public static void shareToWeixin(Activity activity, Uri imageUri, boolean isTimeLine,
            List<ComponentName> weixinComponents) {
        Intent intent = imageSendIntent(imageUri);
        // Index 1 is the timeline screen and index 0 the friends screen, as arranged by
        // findWeixinComponents.
        intent.setComponent(weixinComponents.get(isTimeLine ? 1 : 0));
        // A failed start, such as the screen no longer existing, shows a short toast instead of
        // crashing.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "亲, 分享失败了, 请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The other apps that take an image, by package, leaving the messenger out.
     */
    public static Map<String, List<ComponentName>> findOtherShareTargets() {
        // LinkedHashMap keeps packages in the order the query returned them.
        Map<String, List<ComponentName>> targets = new LinkedHashMap<String, List<ComponentName>>();
        Context context = Globals.getApplication();
        // Without an application context the map comes back empty, not null.
        if (context == null) {
            return targets;
        }
        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(
                imageSendIntent(Uri.parse("file:///sdcard/Pictures/")), 0);
        for (ResolveInfo res : resolves) {
            // The messenger package is left out because it is offered through its own screens.
            if (res == null || res.activityInfo == null
                    || TextUtils.equals(res.activityInfo.packageName, WEIXIN_PACKAGE)) {
                continue;
            }
            // Each package gets one list, and every receiving activity of that package is appended
            // to it.
            List<ComponentName> list = targets.get(res.activityInfo.packageName);
            if (list == null) {
                list = new ArrayList<ComponentName>();
                targets.put(res.activityInfo.packageName, list);
            }
            list.add(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
        }
        return targets;
    }
}
