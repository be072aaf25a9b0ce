package com.cyrarex.feimagesearch.scan;

import android.view.animation.Animation;

/**
 * When the result sheet has slid down, the frozen scan picture is taken off the screen.
 */
class DoDownAnimationListener implements Animation.AnimationListener {

    final ScanFragment fragment;

    DoDownAnimationListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.isAdded()) {
            fragment.clearLogImage();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
