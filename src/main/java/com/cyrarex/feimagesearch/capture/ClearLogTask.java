package com.cyrarex.feimagesearch.capture;

import android.view.View;

/**
 * Takes the frozen scan picture off the screen with the slide-out animation and clears its region.
 * It acts only while the picture shows, so repeated calls do not replay the animation.
 */
class ClearLogTask implements Runnable {

    final BaseFragment fragment;

    ClearLogTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mScanImage != null && fragment.mScanImage.getVisibility() != View.GONE) {
            fragment.mScanImage.startAnimation(fragment.srpAnimationOut);
            fragment.mScanImage.setVisibility(View.GONE);
            fragment.mScanImage.clearRegion();
        }
    }
}
