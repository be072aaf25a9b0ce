/*
 * Ends the scan overlay for ScanFragment and does nothing when the animation view is absent.
 */
package com.cyrarex.feimagesearch.scan;

import android.view.View;

/**
 * Hides the scanning animation and stops it if it runs.
 */
class AnalyzeStopTask implements Runnable {

    final ScanFragment fragment;

    AnalyzeStopTask(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mSearchAnim == null) {
            return;
        }
        fragment.mSearchAnim.setVisibility(View.GONE);
        // The stop call is guarded, so an idle animation is only hidden.
        if (fragment.mSearchAnim.isAnimation()) {
            fragment.mSearchAnim.stopScanningAnimation();
        }
    }
}
