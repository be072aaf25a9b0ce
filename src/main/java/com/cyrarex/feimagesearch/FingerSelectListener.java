package com.cyrarex.feimagesearch;

import android.view.View;

import com.cyrarex.imagesearch.ui.FingerSelectView;

/**
 * Finger selection on the editor of FEISImageEditorOtherActivity: a touch hides the tip, and a
 * finished stroke marks the region as the user's own.
 */
class FingerSelectListener implements FingerSelectView.FingerSelectListener {

	final FEISImageEditorOtherActivity activity;

	FingerSelectListener(FEISImageEditorOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchStar(float x, float y) {
		activity.mTipView.setVisibility(View.GONE);
	}

	@Override
	public void onTouchUp(int left, int top, int right, int bottom) {
		activity.isUserRegion = true;
	}
}
