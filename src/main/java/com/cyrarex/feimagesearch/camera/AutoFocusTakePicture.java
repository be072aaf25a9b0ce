/*
 * Turns an autofocus pass into a capture: when the camera reports that focusing has finished, it
 * takes a picture with the shutter, raw and JPEG callbacks it was built with.
 */
package com.cyrarex.feimagesearch.camera;

import android.hardware.Camera;

class AutoFocusTakePicture implements Camera.AutoFocusCallback {
    final CameraManager cameraManager;
    final Camera.ShutterCallback shuttercb;
    final Camera.PictureCallback rawcb;
    final Camera.PictureCallback jpegcb;

    AutoFocusTakePicture(CameraManager cameraManager,
                         Camera.ShutterCallback shuttercb, Camera.PictureCallback rawcb,
                         Camera.PictureCallback jpegcb) {
        this.cameraManager = cameraManager;
        this.shuttercb = shuttercb;
        this.rawcb = rawcb;
        this.jpegcb = jpegcb;

    }

    /**
     * The picture is taken whether or not focus succeeded, and an exception from takePicture is
     * swallowed, so none of the callbacks fire then.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        try {
            camera.takePicture(shuttercb, rawcb, jpegcb);
        } catch (Exception e) {

        }
    }

}
