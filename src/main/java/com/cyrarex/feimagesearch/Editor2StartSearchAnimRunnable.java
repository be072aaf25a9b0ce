/*
 * Shows the scanning animation of FEISImageEditorActivity2 over the currently selected crop
 * rectangle and starts it.
 */
package com.cyrarex.feimagesearch;

import android.graphics.Rect;
import android.view.View;

class Editor2StartSearchAnimRunnable implements Runnable {

	final FEISImageEditorActivity2 activity;
	
	Editor2StartSearchAnimRunnable(FEISImageEditorActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {

        // 真正开始搜索，显示搜索动画
        Rect cropRect = activity.searchSelect.getSelectedCrop();
        activity.mSearchAnim.setVisibility(View.VISIBLE);
        // The region is set before the animation starts, passing the crop's four edges in left,
        // top, right, bottom order.
        activity.mSearchAnim.drawSelectionRegion(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        activity.mSearchAnim.startScanningAnimation();
		
	}

}
