package com.cyrarex.feimagesearch.scan;

/**
 * Runs 12 s after a scan started: if no result was shown since then, the user is asked to retry.
 */
class ScanTimeOutTask implements Runnable {

    final ScanFragment fragment;
    final long startTime;

    ScanTimeOutTask(ScanFragment fragment, long startTime) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (fragment.mLastShowResultTime < startTime) {
            fragment.scanConfirm("亲,未识别到物体,您可以再试一次(30021)");
        }
    }
}
