/*
 * Receives the captured picture data from the camera on behalf of a camera fragment.
 */
package com.cyrarex.feimagesearch;

import android.hardware.Camera;
import com.cyrarex.feimagesearch.capture.CameraFragment;

public class CapturePictureCallback implements Camera.PictureCallback {
	final CameraFragment fragment;
	
	public CapturePictureCallback(CameraFragment object){
		fragment=object;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		
		
	}
}
