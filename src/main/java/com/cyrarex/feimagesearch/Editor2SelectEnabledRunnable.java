/*
 * Enables or disables the crop selection view of FEISImageEditorActivity2 with a flag fixed at
 * construction, wrapped as a Runnable.
 */
package com.cyrarex.feimagesearch;

class Editor2SelectEnabledRunnable implements Runnable {

	final FEISImageEditorActivity2 activity;
	final boolean enabled;
	
	Editor2SelectEnabledRunnable(FEISImageEditorActivity2 activity, boolean enabled) {
		this.activity = activity;
		this.enabled = enabled;
	}
	
	@Override
	public void run() {
		activity.searchSelect.setEnabled(enabled);
	}

}
