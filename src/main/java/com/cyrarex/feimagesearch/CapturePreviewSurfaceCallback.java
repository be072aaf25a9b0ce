package com.cyrarex.feimagesearch;

import android.view.SurfaceHolder;

import unnamed.ImageSearchLog;

// 预览界面
class CapturePreviewSurfaceCallback implements SurfaceHolder.Callback {
	final FEISCaptureFragment fragment;
	
	CapturePreviewSurfaceCallback(FEISCaptureFragment object){
		fragment=object;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder){
		ImageSearchLog.logInfo("FEISCaptureFragment","------ WARNING *** surfaceCreated() ");
        // A null holder is only logged; camera init still runs.
        if(surfaceHolder == null){
        	ImageSearchLog.logError("FEISCaptureFragment","----- WARNING *** surfaceCreated() gave us a null surface!");
        }

        if(!fragment.hasSurface){
          fragment.hasSurface = true;
        }
        
        // Runs on every surface creation without forcing reinit. surfaceDestroyed clears
        // hasSurface again.
        fragment.initCameraAndStartPreview(false);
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
