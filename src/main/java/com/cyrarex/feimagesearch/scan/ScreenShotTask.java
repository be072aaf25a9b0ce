package com.cyrarex.feimagesearch.scan;

import android.view.View;

/**
 * Shows the animation page over the camera; touches go through where the page is more transparent
 * than alpha.
 */
class ScreenShotTask implements Runnable {

    final ScanFragment fragment;
    final String url;
    final float alpha;

    ScreenShotTask(ScanFragment fragment, String url, float alpha) {
        this.fragment = fragment;
        this.url = url;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.mAnimContainer.setPenetrationMask(alpha);
        fragment.mAnimContainer.setVisibility(View.VISIBLE);
        fragment.mAnimWebview.loadUrl(url);
    }
}
