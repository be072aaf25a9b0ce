/*
 * Camera contract covering open and release, preview into a SurfaceTexture, flash, front/back
 * switching, parameters, rotation info, and frame callbacks fed through supplied byte buffers.
 */
package com.cyrarex.feimagesearch.renderer.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;

public interface FEISCamera {
    /**
     * Checked failures surface as FEISCameraException, both here and in toggleCamera.
     */
    void open() throws FEISCameraException;

    void release();

    boolean isFlashLightOn();

    void startPreview();

    void stopPreview();

    void toggleFlashLight(boolean isOpenFlashLight);

    FEISCameraParameter getParameters();

    RotationInfo getRotationInfo(Context context);

    boolean isFrontCamera();

    int getCameraCount();

    boolean canToggleCamera();

    void toggleCamera() throws FEISCameraException;

    void setParameters(FEISCameraParameter parameter);

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void setPreviewCallback(FEISPreviewCallback callback);

    void addCallbackBuffer(byte[] buffer);
}
