package com.cyrarex.feimagesearch.capture;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.cyrarex.feimagesearch.ui.FEICaptureRecognizeSkillDialogFragment;
import com.cyrarex.imagesearch.utils.ISUtils;

/**
 * Shows the tip on how to take a good picture, once: the first time image search is used.
 */
class CaptureTipHelper {

    private static final String TAG = "CaptureTipHelper";

    private final Activity activity;

    CaptureTipHelper(Activity activity) {
        this.activity = activity;
    }

    void show() {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()
                || !ISUtils.isImageSearchFirstUse(activity)) {
            return;
        }
        ISUtils.setImageSearchUsed(activity);
        FEICaptureRecognizeSkillDialogFragment.newInstance()
                .show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
    }
}
