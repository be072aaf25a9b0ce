/*
 * Hides the scanning animation view of FEISImageEditorActivity and stops the animation, as a
 * Runnable to be run later.
 */
package com.cyrarex.feimagesearch;

import android.view.View;

class EditorHideSearchAnimRunnable implements Runnable {

	final FEISImageEditorActivity activity;
	
	EditorHideSearchAnimRunnable(FEISImageEditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.mSearchAnim.setVisibility(View.INVISIBLE);
		activity.mSearchAnim.stopScanningAnimation();
	}

}
