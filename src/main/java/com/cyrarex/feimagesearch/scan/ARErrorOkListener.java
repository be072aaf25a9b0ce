package com.cyrarex.feimagesearch.scan;

import android.view.View;

/**
 * 确定 on the AR error dialog: the AR page cannot work, so the screen closes.
 */
class ARErrorOkListener implements View.OnClickListener {

    final ScanFragment fragment;

    ARErrorOkListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
