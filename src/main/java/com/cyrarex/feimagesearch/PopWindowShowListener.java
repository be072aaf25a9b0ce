/*
 * On click, builds the activity's popup and drops it from navBarLayout, shifted up by the bar's
 * measured height so its top lines up with the bar's top.
 */
package com.cyrarex.feimagesearch;

import android.view.View;

class PopWindowShowListener implements View.OnClickListener {

	final FEISResultActivity activity;
	
	PopWindowShowListener(FEISResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.initPopWindow();
        activity.mPop.showAsDropDown(activity.navBarLayout, 0, -activity.navBarLayout.getMeasuredHeight());
	}

}
