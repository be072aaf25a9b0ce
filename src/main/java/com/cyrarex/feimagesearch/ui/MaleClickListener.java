package com.cyrarex.feimagesearch.ui;

import android.view.View;

/**
 * The male option of the gender dialog: hands 1 to the callback, then closes the dialog.
 */
class MaleClickListener implements View.OnClickListener {

	final FEICaptureSexSelectDialogFragment fragment;

	MaleClickListener(FEICaptureSexSelectDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getOnGenderSelectedCallback() != null) {
			fragment.getOnGenderSelectedCallback().OnGenderSelected(1);
		}
		fragment.dismiss();
	}

}
