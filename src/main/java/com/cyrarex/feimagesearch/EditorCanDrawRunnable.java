/*
 * Turns drawing on or off in the finger selection view of FEISImageEditorActivity, with a flag
 * fixed at construction.
 */
package com.cyrarex.feimagesearch;

class EditorCanDrawRunnable implements Runnable {

	final FEISImageEditorActivity activity;
	final boolean canDraw;
	
	EditorCanDrawRunnable(FEISImageEditorActivity activity, boolean canDraw) {
		this.activity = activity;
		this.canDraw = canDraw;
	}
	
	@Override
	public void run() {

	    activity.mFingerSelectView.setCanDraw(canDraw);
		
	}

}
