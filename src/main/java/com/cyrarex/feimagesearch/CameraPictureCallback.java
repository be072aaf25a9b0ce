package com.cyrarex.feimagesearch;

import android.hardware.Camera;

/**
 * Passes each captured frame to the fragment. The camera argument is ignored, and data goes on as
 * received, even when null.
 */
class CameraPictureCallback implements Camera.PictureCallback {

	final FEISCaptureFragment fragment;
	
	/**
	 * Keeps the fragment so the callback can reach it later.
	 */
	CameraPictureCallback(FEISCaptureFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		fragment.handlePicture(data);
	}

}
