package com.cyrarex.feimagesearch;

import android.hardware.Camera;

class CaptureShutterCallback implements Camera.ShutterCallback {
	final FEISCaptureFragment fragment;
	
	CaptureShutterCallback(FEISCaptureFragment object){
		fragment=object;
	}
	
	/**
	 * Nothing happens at the shutter moment.
	 */
	@Override
	public void onShutter() {
	}
	
}
