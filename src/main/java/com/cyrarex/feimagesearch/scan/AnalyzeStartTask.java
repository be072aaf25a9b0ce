package com.cyrarex.feimagesearch.scan;

import android.graphics.Rect;
import android.view.View;

import unnamed.CropUtils;

/**
 * Starts the scanning animation over the whole animation view (the default band when it has not
 * been laid out yet) and arms the scan time-out.
 */
class AnalyzeStartTask implements Runnable {

    final ScanFragment fragment;

    AnalyzeStartTask(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.mSearchAnim == null) {
            return;
        }
        fragment.checkScanTimeOut(System.currentTimeMillis());
        fragment.mSearchAnim.setVisibility(View.VISIBLE);
        int right = fragment.mSearchAnim.getWidth();
        int bottom = fragment.mSearchAnim.getHeight();
        Rect rect = new Rect(0, 0, right, bottom);
        if (right <= 0) {
            rect = CropUtils.computeDefaultRect(fragment.getActivity().getApplicationContext());
        }
        fragment.mSearchAnim.drawSelectionRegion(rect.left, rect.top, rect.right, rect.bottom);
        fragment.mSearchAnim.startScanningAnimation();
    }
}
