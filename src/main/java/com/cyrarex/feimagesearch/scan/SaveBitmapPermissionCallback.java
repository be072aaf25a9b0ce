package com.cyrarex.feimagesearch.scan;

/**
 * Runs 2 s after the result sheet closed: if it is still down, the frozen scan picture goes.
 */
class SaveBitmapPermissionCallback implements Runnable {

    final ScanFragment fragment;

    SaveBitmapPermissionCallback(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && !fragment.mIsUp) {
            fragment.clearLogImage();
        }
    }
}
