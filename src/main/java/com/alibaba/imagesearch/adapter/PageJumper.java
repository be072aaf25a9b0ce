package com.alibaba.imagesearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.taobao.android.nav.Nav;

import unnamed.CropUtils;

/**
 * Page jumps of the host app: H5 pages through its router, and the search (image editor) page.
 */
public class PageJumper {

    /**
     * Opens a page through the host router.
     */
    public static boolean goPage(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return Nav.from(activity).toUri(url);
    }

    /**
     * Opens the search page for a local picture; params travel with it (from, pssource, ...).
     */
    public static void showSearchPage(Activity activity, String path, int orientation, Bundle params) {
        ImageSearchManager.startImageEditor(activity, path, orientation, params, 1, 1);
    }

    /**
     * Opens the search page for a picture already uploaded: picUrl is its address, and the image
     * name in it is the storage key.
     */
    public static void showSearchPage(Context context, String picUrl, Bundle params) {
        ImageSearchManager.startImageEditorWithKey(context, CropUtils.extractImageName(picUrl), params);
    }
}
