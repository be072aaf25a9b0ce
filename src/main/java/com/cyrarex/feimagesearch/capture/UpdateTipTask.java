package com.cyrarex.feimagesearch.capture;

import android.text.TextUtils;
import android.view.View;

import unnamed.AnimationUtils2;

/**
 * Shows a text in the guide tip and hides it 3 s later with a 200 ms fade; with ensureShow it stays
 * until the next update. An empty text hides the tip at once. Each call drops the pending hide.
 */
class UpdateTipTask implements Runnable {

    final BaseFragment fragment;
    final String text;
    final boolean ensureShow;

    UpdateTipTask(BaseFragment fragment, String text, boolean ensureShow) {
        this.fragment = fragment;
        this.text = text;
        this.ensureShow = ensureShow;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.mGuideTip == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            fragment.mGuideTip.setVisibility(View.GONE);
            return;
        }
        fragment.mGuideTip.setText(text);
        fragment.mGuideTip.setVisibility(View.VISIBLE);
        fragment.mMessageHandler.removeCallbacksAndMessages(null);
        if (ensureShow) {
            return;
        }
        fragment.mMessageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded() && fragment.mGuideTip.getVisibility() == View.VISIBLE) {
                    fragment.mGuideTip.setVisibility(View.GONE);
                    fragment.mGuideTip.startAnimation(AnimationUtils2.alphaAnimation(200, 1.0f, 0));
                }
            }
        }, 3000);
    }
}
