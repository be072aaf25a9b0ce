package com.cyrarex.feimagesearch.ui;

import android.view.ViewTreeObserver;

/**
 * Marks the container's drawing cache as stale before each draw, so the next touch rebuilds it
 * from what is on screen.
 */
class MainThreadHandler implements ViewTreeObserver.OnPreDrawListener {

    private final PopLayerWebviewContainer container;

    MainThreadHandler(PopLayerWebviewContainer container) {
        this.container = container;
    }

    @Override
    public boolean onPreDraw() {
        container.mBitmapCacheUpdated = true;
        return true;
    }
}
