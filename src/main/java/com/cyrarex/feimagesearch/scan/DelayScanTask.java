package com.cyrarex.feimagesearch.scan;

/**
 * Turns sensor-driven scanning back on, unless the result sheet is up or the screen left scan mode.
 */
class DelayScanTask implements Runnable {

    final ScanFragment fragment;

    DelayScanTask(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && !fragment.mIsUp && fragment.mCurrentViewType.isScan()) {
            fragment.enableScan("delayScan");
            fragment.updateGuideTip("将识别物体放到框内扫描识别");
        }
    }
}
