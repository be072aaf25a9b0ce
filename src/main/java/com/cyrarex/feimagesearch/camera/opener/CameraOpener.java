package com.cyrarex.feimagesearch.camera.opener;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Build;

import unnamed.ImageSearchLog;

/**
 * 打开Camera
 */
public class CameraOpener {

    private static final String TAG = CameraOpener.class.getName();

    private boolean frontPrecedence;
    private boolean stopped = false;

    public boolean isFrontPrecedence() {
        return frontPrecedence;
    }

    public void setFrontPrecedence(boolean frontPrecedence) {
        this.frontPrecedence = frontPrecedence;
    }

    public boolean isStop() {
        return stopped;
    }

    public void setStop(boolean stopped) {
        this.stopped = stopped;
    }

    private boolean useFrontCamera;

    /**
     * Opens the first camera facing the preferred direction with
     * {@link android.hardware.Camera#open(int)}, or camera #0 if none faces that way.
     *
     * @return handle to {@link android.hardware.Camera} that was opened
     */
    @SuppressLint("NewApi")
    public Camera open() {
        // Once stopped, this returns null at once, which also ends the retry loop in open(int,
        // int).
        if (isStop()) {
            return null;
        }
        Camera camera = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            int numCameras = 0;
            try {
                // If counting fails, numCameras stays 0, the scan is skipped, and camera #0 is
                // opened.
                numCameras = Camera.getNumberOfCameras();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int cameraId = 0;
            // Stops at the first camera facing the preferred way. useFrontCamera is set when such a
            // camera is found, else below from the facing of camera #0.
            for (; cameraId < numCameras; cameraId++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (isFrontPrecedence()) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        useFrontCamera = true;
                        ImageSearchLog.logDebug(TAG, "isUseFrontCamera...." + useFrontCamera);
                        break;
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        useFrontCamera = false;
                        ImageSearchLog.logDebug(TAG, "isUseFrontCamera...." + useFrontCamera);
                        break;
                    }
                }
            }

            // When cameraId equals numCameras, nothing matched. Camera #0 is then opened whichever
            // way it faces, and useFrontCamera is set from its facing.
            if (cameraId < numCameras) {
                ImageSearchLog.logInfo(TAG, "Opening camera #" + cameraId);
                camera = Camera.open(cameraId);
            } else {
                ImageSearchLog.logInfo(TAG, "No camera facing back; returning camera #0");
                if (numCameras > 0) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(0, cameraInfo);
                    useFrontCamera = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                }
                camera = Camera.open(0);
            }
        }
        // Below API 9, or if open(id) returned null, falls back to the default Camera.open().
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    public boolean isUseFrontCamera() {
        ImageSearchLog.logDebug(TAG, "isUseFrontCamera...." + useFrontCamera);
        return useFrontCamera;
    }

    /**
     * @param intervalMs  每次尝试打开camera的间隔时间
     * @param timeOutMs   打开camera的最大等待时间
     */
    public Camera open(int intervalMs, int timeOutMs) {
        Camera takingCamera = null;
        long startTime = System.currentTimeMillis();
        int count = 0;
        // Elapsed time is checked before each attempt, so the total can exceed timeOutMs by one
        // open plus one sleep. Returns null on timeout, stop or interrupt.
        while (((System.currentTimeMillis() - startTime) <= timeOutMs) && !isStop()) {
            try {
                takingCamera = open();
            } catch (Exception e) {
            }

            if (takingCamera != null) {
                ImageSearchLog.logDebug(TAG, "尝试了" + count + "次，打开了摄像头");
                break;
            }

            count++;
            try {
                // An interrupt ends the loop and is kept for the caller.
                Thread.sleep(intervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                break;
            }
            ImageSearchLog.logDebug(TAG, "尝试了" + count + "次，没有打开摄像头");

        }


        return takingCamera;
    }

}
