package com.cyrarex.feimagesearch.ui;

import android.view.View;

/**
 * The female option of the gender dialog: hands 0 to the callback, then closes the dialog.
 */
class FemaleClickListener implements View.OnClickListener {

	final FEICaptureSexSelectDialogFragment fragment;

	FemaleClickListener(FEICaptureSexSelectDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getOnGenderSelectedCallback() != null) {
			fragment.getOnGenderSelectedCallback().OnGenderSelected(0);
		}
		fragment.dismiss();
	}

}
