package com.cyrarex.feimagesearch.scan;

import android.view.View;

import com.cyrarex.feimagesearch.capture.CaptureTabComponent;

import unnamed.ConfirmDialog;

/**
 * Asks whether to scan again after a failed or timed-out scan, in scan mode only. The dialog is
 * built once: 退出 goes back to capture mode, 重试 scans again 2 s later.
 */
class ScanConfirmTask implements Runnable {

    final ScanFragment fragment;
    final String message;

    ScanConfirmTask(ScanFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || !fragment.mCurrentViewType.isScan()) {
            return;
        }
        fragment.updateGuideTip("将识别物体放到框内扫描识别");
        if (fragment.mScanDialog == null) {
            fragment.mScanDialog = new ConfirmDialog(fragment.getActivity(), "", message, "重试", "退出",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.switchTab(CaptureTabComponent.ViewType.CAPTURE);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.restartAndDelayScan(0, 2000);
                        }
                    });
        }
        if (!fragment.mScanDialog.isShowing()) {
            fragment.mScanDialog.show();
        }
    }
}
