/*
 * Runnable that sets up the camera on the fragment's preview surface and starts the preview only
 * if setup succeeded. Whether or not setup succeeded, it then posts a task to the fragment's
 * handler that shows the focus layout.
 */
package com.cyrarex.feimagesearch;

import java.io.IOException;

import unnamed.ImageSearchLog;
import com.cyrarex.feimagesearch.capture.CameraFragment;

public class CameraInitTask implements Runnable {
	final CameraFragment fragment;
	final boolean forceReinit;
	
	public CameraInitTask(CameraFragment object, boolean reinit){
		fragment=object;
		forceReinit=reinit;
	}
	
	@Override
	public void run() {
		boolean isInitCameraSuccess=false;
		
		try{
			fragment.initCamera(fragment.previewView.getHolder(),forceReinit);
			isInitCameraSuccess=true;
			
			ImageSearchLog.logEvent("initCamera end");
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}catch(RuntimeException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		if(isInitCameraSuccess){
			fragment.invokeCameraPreviewMethod();
			ImageSearchLog.logEvent("invokeCameraPreviewMethod end");
		}else{
			ImageSearchLog.logError("FEISCaptureFragment", "initCamera failed");
		}
		
		fragment.messageHandler.post(new FocusLayoutShowTask(this));
	}
	
}
