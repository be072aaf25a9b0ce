/*
 * Wraps a CameraPreviewController in the fragment lifecycle. The controller is built in onCreate
 * and bound to a new GLSurfaceView in onCreateView. It is resumed and paused with the fragment and
 * released in onDestroy. Every public method forwards to that one controller, so none may be
 * called before onCreate has run. takeRawPicture sets a one-shot frame listener that removes
 * itself before passing the frame on.
 */
package com.cyrarex.feimagesearch.renderer;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.CameraPreviewController;
import unnamed.FrameListener;
import unnamed.PictureTakeListener;

/**
 * The camera preview as a fragment: a GLSurfaceView driven by CameraPreviewController. The camera
 * opens on resume and closes on pause.
 */
public class FEISRendererFragment extends Fragment {

    public CameraPreviewController mCameraController;

    private GLSurfaceView mSurfaceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, because onCreate runs once per fragment
        // while the view may be recreated. Each new surface is then attached to this same
        // controller.
        mCameraController = new CameraPreviewController(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSurfaceView = new GLSurfaceView(getActivity());
        // Without this call the controller has no surface to draw the preview on, so the returned
        // view would stay blank.
        mCameraController.attachView(mSurfaceView);
        return mSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCameraController.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is released only here, once per fragment, not on each pause; pause and
        // resume keep reusing it.
        mCameraController.release();
    }

    /**
     * Opens the front camera the next time the camera opens; call before the fragment resumes.
     */
    public void openFrontByDefault() {
        mCameraController.openFrontByDefault();
    }

    public boolean isUsingFrontCamera() {
        return mCameraController.isUsingFrontCamera();
    }

    public boolean canToggleCamera() {
        return mCameraController.hasMultipleCameras();
    }

    public void toggleCamera() {
        mCameraController.switchCamera();
    }

    public boolean isFlashLightOn() {
        return mCameraController.isTorchOn();
    }

    public void turnOnLight() {
        mCameraController.setTorch(true);
    }

    public void turnOffLight() {
        mCameraController.setTorch(false);
    }

    public void setFastCornerEnabled(boolean enabled) {
        mCameraController.setTrackingEnabled(enabled);
    }

    /**
     * Takes a picture of the whole preview; checkUnderExposed asks whether it is too dark.
     */
    public void takePicture(PictureTakeListener listener, int quality, boolean checkUnderExposed) {
        mCameraController.takePicture(listener, quality, null, checkUnderExposed);
    }

    public void takePicture(final FEISTakePictureListener listener, int quality) {
        // Adapts the simpler listener: the dark-image flag is dropped and the under-exposure check
        // is passed as false, so only the bitmap reaches the caller.
        takePicture(new PictureTakeListener() {
            @Override
            public void onPictureTake(Bitmap bitmap, boolean isDarkImage) {
                listener.onPictureTake(bitmap);
            }
        }, quality, false);
    }

    /**
     * Hands the next preview frame, as it comes from the camera, to the listener.
     */
    public void takeRawPicture(final FrameListener listener) {
        mCameraController.setFrameListener(new FrameListener() {
            @Override
            public void onFrame(byte[] data, int width, int height) {
                // Clearing the listener before forwarding makes this a one-shot capture, so later
                // frames are not delivered. The caller's listener may call takeRawPicture again to
                // ask for another frame.
                mCameraController.setFrameListener(null);
                listener.onFrame(data, width, height);
            }
        });
    }

    public void pauseRendering() {
        mCameraController.pauseRendering();
    }

    public void resumeRendering() {
        mCameraController.resumeRendering();
    }
}
