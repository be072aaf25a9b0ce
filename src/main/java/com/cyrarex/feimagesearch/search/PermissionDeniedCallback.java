package com.cyrarex.feimagesearch.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * Worker that SearchResultActivity starts in onCreate: decodes the query image into
 * resultBitmap, then sets bitmapReady and wakes the threads waiting in waitForResultBitmap. A
 * missing path or a failed decode leaves the bitmap null.
 */
class PermissionDeniedCallback implements Runnable {

    private final SearchResultActivity activity;
    private final String imagePath;

    PermissionDeniedCallback(SearchResultActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                bitmap = BitmapFactory.decodeFile(imagePath);
            } catch (Throwable e) {
                bitmap = null;
            }
        }
        synchronized (activity) {
            activity.resultBitmap = bitmap;
            activity.bitmapReady = true;
            activity.notifyAll();
        }
    }
}
