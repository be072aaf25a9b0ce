/*
 * Shows the focus image layout of the fragment held by the owning CameraInitTask, whether or not
 * camera setup succeeded.
 */
package com.cyrarex.feimagesearch;

import android.view.View;

class FocusLayoutShowTask implements Runnable {
	final CameraInitTask task;
	
	FocusLayoutShowTask(CameraInitTask object){
		task=object;
	}
	
	@Override
	public void run() {
		task.fragment.focusImageLayout.setVisibility(View.VISIBLE);
	}
	
}
