package com.cyrarex.feimagesearch.ui;

import android.view.View;

/**
 * Closes the dialog on any tap and tells its dismiss listener, if one is set.
 */
class DialogDismissClickListener implements View.OnClickListener {

	final FEISDialogFragment fragment;

	DialogDismissClickListener(FEISDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();
		if (fragment.getOnDialogDismissListener() != null) {
			fragment.getOnDialogDismissListener().onDialogDismiss();
		}
	}

}
