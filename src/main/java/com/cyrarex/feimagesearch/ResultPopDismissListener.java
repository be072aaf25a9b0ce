/*
 * Closes the result activity's popup window mPop when the attached view is clicked.
 */
package com.cyrarex.feimagesearch;

import android.view.View;

class ResultPopDismissListener implements View.OnClickListener {

	final FEISResultActivity activity;
	
	ResultPopDismissListener(FEISResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.mPop.dismiss();
	}

}
