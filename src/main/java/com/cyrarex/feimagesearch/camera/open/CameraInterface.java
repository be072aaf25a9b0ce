/*
 * Opens a device camera, preferring the one that faces the way useFrontCamera asks, and can retry
 * opening for a bounded time. openCamera scans the cameras by index and opens the first one with
 * the wanted facing. It records the chosen index in cameraIndex and the actual facing in
 * usingFrontCamera, which getUsingFrontCamera then reports. openCameraWithRetry calls openCamera
 * repeatedly, swallowing its exceptions, until a camera comes back. Setting cameraDisabled makes
 * openCamera return null and also ends the retry loop, so useFrontCamera and cameraDisabled must
 * be set before opening.
 */
package com.cyrarex.feimagesearch.camera.open;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Build;

import unnamed.ImageSearchLog;

public class CameraInterface {
    private static final String TAG = CameraInterface.class.getName();
    public boolean cameraDisabled;
    public int cameraIndex;
    public int lightMode;
    public boolean useFrontCamera;
    /**
     * Facing of the camera actually opened, which differs from useFrontCamera when no camera faces
     * the wanted way; it keeps its old value when the indexed path is skipped or no camera is
     * counted.
     */
    private boolean usingFrontCamera;

    /**
     * Numeric light settings 0, 1 and 2; lightMode holds one of these values, and the constructor
     * starts it at off.
     */
    public enum LightModel {
        off(0),
        on(1),
        auto(2);
        
        public int value;

        LightModel(int value) {
            this.value = value;
        }
    }

    public CameraInterface() {
        this.lightMode = LightModel.off.value;
        this.cameraDisabled = false;
        this.lightMode = 0;
    }

    @SuppressLint({"NewApi"})
    public Camera openCamera() {
        Camera open;
        if (this.cameraDisabled) {
            open = null;
        } else {
            open = null;
            if (Build.VERSION.SDK_INT >= 9) {
                int numCameras = 0;
                try {
                    numCameras = Camera.getNumberOfCameras();
                } catch (Exception e) {
                }
                int index = 0;
                // look for the first camera facing the wanted way (1 = front, 0 = back)
                while (true) {
                    if (index >= numCameras) {
                        break;
                    }
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(index, cameraInfo);
                    if (this.useFrontCamera) {
                        if (cameraInfo.facing != 1) {
                            index++;
                        } else {
                            this.usingFrontCamera = true;
                            ImageSearchLog.logInfo(TAG, "isUseFrontCamera...." + this.usingFrontCamera);
                            break;
                        }
                    } else if (cameraInfo.facing != 0) {
                        index++;
                    } else {
                        this.usingFrontCamera = false;
                        ImageSearchLog.logInfo(TAG, "isUseFrontCamera...." + this.usingFrontCamera);
                        break;
                    }
                }
                // index equals numCameras when no camera faces the wanted way, including when
                // counting threw and numCameras stayed 0. Camera #0 is then opened whatever way it
                // faces, and usingFrontCamera is set from its facing.
                if (index < numCameras) {
                    ImageSearchLog.logDebug(TAG, "Opening camera #" + index);
                    this.cameraIndex = index;
                    open = Camera.open(index);
                } else {
                    ImageSearchLog.logDebug(TAG, "No camera facing back; returning camera #0");
                    this.cameraIndex = 0;
                    if (numCameras > 0) {
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        Camera.getCameraInfo(0, cameraInfo);
                        this.usingFrontCamera = cameraInfo.facing == 1;
                    }
                    open = Camera.open(0);
                }
            }
            // Reached on API levels below 9, and whenever the indexed open gave null; the
            // no-argument Camera.open() picks the first back-facing camera and gives null if there
            // is none.
            if (open == null) {
                this.cameraIndex = 0;
                open = Camera.open();
            }
        }
        return open;
    }

    public boolean getUsingFrontCamera() {
        ImageSearchLog.logInfo(TAG, "isUseFrontCamera...." + this.usingFrontCamera);
        return this.usingFrontCamera;
    }

    public Camera openCameraWithRetry(int retryStep, int maxRetryTime) {
        int count = 0;
        Camera camera = null;
        long currentTimeMillis = System.currentTimeMillis();
        // Keeps trying until a camera opens, maxRetryTime ms have passed, cameraDisabled is set or
        // the thread is interrupted. A negative maxRetryTime makes no attempt at all. With
        // retryStep 200 and maxRetryTime 1000 there are at most about six attempts, and fewer when
        // each open takes time.
        while (System.currentTimeMillis() - currentTimeMillis <= maxRetryTime && !this.cameraDisabled) {
            try {
                camera = openCamera();
            } catch (Exception e) {
            }
            // camera stays null when openCamera threw, so a failed attempt and a null result are
            // handled alike; count is the number of failed attempts so far.
            if (camera != null) {
                ImageSearchLog.logInfo(TAG, "尝试了" + count + "次,打开了摄像头");
                break;
            }
            try {
                count++;
                Thread.sleep(retryStep);
            } catch (InterruptedException e2) {
                // Restores the interrupt flag for the caller and returns whatever camera is held,
                // which is null here.
                Thread.currentThread().interrupt();
                break;
            }
            ImageSearchLog.logInfo(TAG, "尝试了" + count + "次,没有打开摄像头");
        }
        return camera;
    }
}
