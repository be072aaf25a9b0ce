package com.cyrarex.feimagesearch.scan;

import android.view.View;

/**
 * Runs a while after a result is shown: offers the result sheet's switch and plays the result's
 * animation page, unless the sheet is already up.
 */
class ShopDetailAuctionClickListener implements Runnable {

    final ScanFragment fragment;
    final String animationUrl;
    final float alpha;

    ShopDetailAuctionClickListener(ScanFragment fragment, String animationUrl, float alpha) {
        this.fragment = fragment;
        this.animationUrl = animationUrl;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && !fragment.mIsUp) {
            if (fragment.mScanSwitchBottom != null) {
                fragment.mScanSwitchBottom.setVisibility(View.VISIBLE);
            }
            fragment.showARAnimation(alpha, animationUrl);
        }
    }
}
