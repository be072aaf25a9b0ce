package com.cyrarex.feimagesearch.ui.menu;

import android.view.View;

/**
 * A click on the preview image hands the event to the listener, then dismisses the popup.
 */
class PreviewClickListener implements View.OnClickListener {
	final PopWindow popWindow;
	final PopWindow.EventListener listener;

	PreviewClickListener(PopWindow popWindow, PopWindow.EventListener listener) {
		this.popWindow = popWindow;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick();
		popWindow.dismiss();
	}
}
