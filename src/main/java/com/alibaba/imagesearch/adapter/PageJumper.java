package com.alibaba.imagesearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.taobao.android.nav.Nav;

/**
 * Opens the pages of image search for the host: any page by URL through the router, and the
 * search result screen for a picture.
 */
public class PageJumper {

    public static boolean goPage(Activity activity, String url) {
        return Nav.from(activity).toUri(url);
    }

    /**
     * Opens the image editor for a picture already on the server: args are the parameters of a
     * result-page link (tfskey, cat, ...), picUrl the picture's address.
     */
    public static void showSearchPage(Context context, String picUrl, Bundle args) {
        Bundle data = args == null ? new Bundle() : args;
        data.putString("picurl", picUrl);
        ImageSearchManager.startImageEditorWithKey(context, data.getString("tfskey", ""), data);
    }

    /**
     * Opens the image editor for a local picture; params travel with it (from, pssource, ...).
     */
    public static void showSearchPage(Activity activity, String path, int orientation, Bundle params) {
        ImageSearchManager.startImageEditor(activity, path, orientation, params, 1, 1);
    }
}
