package com.cyrarex.feimagesearch;

import android.hardware.Camera;

class CapturePictureCallback implements Camera.PictureCallback {
	final FEISCaptureFragment fragment;
	
	CapturePictureCallback(FEISCaptureFragment object){
		fragment=object;
	}
	
	/**
	 * The picture data is not used here.
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		
		
	}
}
