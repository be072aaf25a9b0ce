package com.cyrarex.feimagesearch.scan;

/**
 * Clears the last scan (animation and frozen picture) and lets scanning resume after resumeTime.
 */
class RestartScanTask implements Runnable {

    final ScanFragment fragment;
    final long resumeTime;

    RestartScanTask(ScanFragment fragment, long resumeTime) {
        this.fragment = fragment;
        this.resumeTime = resumeTime;
    }

    @Override
    public void run() {
        fragment.stopAnalyze();
        fragment.clearLogImage();
        fragment.delayScan(resumeTime);
    }
}
