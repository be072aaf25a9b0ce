package com.cyrarex.feimagesearch.search;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.c;
import android.text.TextUtils;

import unnamed.BitmapUtils;
import unnamed.SearchLauncher;

/**
 * Answers the result page's EditImage request: the query picture opens in the image editor,
 * where the region is chosen again and searched.
 */
class CommentEditController {

    private final SearchResultActivity activity;

    CommentEditController(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The editor is a screen of its own, so no key is held back here.
     */
    boolean a(int keyCode) {
        return false;
    }

    /**
     * Saves the query picture and opens it in the editor; the page gets success, or error when
     * the picture cannot be saved.
     */
    void a(String params, c callback) {
        String path = null;
        try {
            path = BitmapUtils.saveBitmap(activity, activity.resultBitmap, Bitmap.CompressFormat.JPEG, 100);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(path)) {
            callback.c();
            return;
        }
        SearchLauncher.openImageEdit(activity, path, 0, new Bundle());
        callback.b();
    }
}
