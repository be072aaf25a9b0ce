/*
 * Follows the life of the fragment's preview surface. Creation marks the fragment as having a
 * surface and starts camera setup and preview with the current front or back camera choice.
 * Destruction clears that flag, and size or format changes are only logged.
 */
package com.cyrarex.feimagesearch;

import android.view.SurfaceHolder;

import unnamed.ImageSearchLog;
import com.cyrarex.feimagesearch.capture.CameraFragment;

// 预览界面
public class CapturePreviewSurfaceCallback implements SurfaceHolder.Callback {
	final CameraFragment fragment;
	
	public CapturePreviewSurfaceCallback(CameraFragment object){
		fragment=object;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder){
		ImageSearchLog.logInfo("FEISCaptureFragment","------ WARNING *** surfaceCreated() ");
        // A null holder is only logged; execution goes on, still marks the surface as present and
        // starts the camera.
        if(surfaceHolder == null){
        	ImageSearchLog.logError("FEISCaptureFragment","----- WARNING *** surfaceCreated() gave us a null surface!");
        }

        if(!fragment.hasSurface){
          fragment.hasSurface = true;
        }
        
        // Runs on every surface creation with the current camera choice. surfaceDestroyed clears
        // hasSurface again.
        fragment.initCameraAndStartPreview(CameraFragment.isUseFrontCamera);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder){
        fragment.hasSurface = false;
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,	int height) {
        ImageSearchLog.logInfo("FEISCaptureFragment","------ WARNING *** surfaceChanged() ");
	}
}
