package com.cyrarex.feimagesearch.scan;

import android.graphics.Rect;

import com.cyrarex.feimagesearch.JNIBridge;

import unnamed.FrameListener;

/**
 * Receives one raw preview frame in recognize mode and looks for the AR model in the frame's part
 * under rect (given against a 480x640 portrait screen). A hit shows the AR result page; a miss
 * scans again half a second later.
 */
class RawPictureCallback implements FrameListener {

    private static final int REFERENCE_WIDTH = 480;
    private static final int REFERENCE_HEIGHT = 640;

    final ScanFragment fragment;
    final Rect rect;

    RawPictureCallback(ScanFragment fragment, Rect rect) {
        this.fragment = fragment;
        this.rect = rect;
    }

    @Override
    public void onFrame(byte[] data, int width, int height) {
        // The camera frame is landscape: its x runs along the portrait screen's y.
        int left = rect.top * width / REFERENCE_HEIGHT;
        int top = rect.left * height / REFERENCE_WIDTH;
        int cols = Math.min(rect.height() * width / REFERENCE_HEIGHT, width - left);
        int rows = Math.min(rect.width() * height / REFERENCE_WIDTH, height - top);
        boolean found = false;
        if (data != null && cols > 0 && rows > 0) {
            // The luminance plane of the NV21 frame, cropped to the part under rect.
            byte[] src = new byte[rows * cols];
            for (int r = 0; r < rows; r++) {
                System.arraycopy(data, (top + r) * width + left, src, r * cols, cols);
            }
            found = JNIBridge.recognizeObject(src, rows, cols, 0);
        }
        final boolean hit = found;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                if (hit) {
                    fragment.hideARRegionView();
                    fragment.unregisterSensor();
                    fragment.showARAnimation(fragment.mARResultMask, fragment.mARResultUrl);
                } else {
                    fragment.handler.setState(ScanHandler.State.SUCCESS);
                    fragment.restartAndDelayScan(0, 500);
                }
            }
        });
    }
}
