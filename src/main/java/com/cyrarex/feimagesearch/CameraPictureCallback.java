/*
 * Receives the image bytes from an android.hardware.Camera capture and hands them unchanged to the
 * owning CameraFragment through handlePicture.
 */
package com.cyrarex.feimagesearch;

import android.hardware.Camera;
import com.cyrarex.feimagesearch.capture.CameraFragment;

public class CameraPictureCallback implements Camera.PictureCallback {

	final CameraFragment fragment;
	
	public CameraPictureCallback(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		fragment.handlePicture(data);
	}

}
