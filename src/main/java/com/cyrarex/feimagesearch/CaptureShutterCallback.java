/*
 * Shutter callback bound to a camera fragment; it takes no action when the shutter fires.
 */
package com.cyrarex.feimagesearch;

import android.hardware.Camera;
import com.cyrarex.feimagesearch.capture.CameraFragment;

public class CaptureShutterCallback implements Camera.ShutterCallback {
	final CameraFragment fragment;
	
	public CaptureShutterCallback(CameraFragment object){
		fragment=object;
	}
	
	@Override
	public void onShutter() {
	}
	
}
