/*
 * Holds a single Camera handle and runs its life cycle. openDriver opens it through CameraOpener
 * with retries, binds the preview surface, applies the configuration and sizes a preview frame
 * buffer. Once it is open, startPreviewRetry, requestPreviewFrame, takePicture and the zoom
 * methods act on it, and closeDriver releases it. The camera, the previewing flag and the cached
 * framing rects are shared by the methods, and most methods synchronize on this object. Calls that
 * need a camera do nothing, or return null, -1 or false, when none is held.
 */
package com.cyrarex.feimagesearch.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import com.cyrarex.feimagesearch.camera.opener.CameraOpener;
import unnamed.ImageSearchLog;

import java.io.IOException;

/**
 * This object wraps the Camera service object. It opens and closes the camera, controls the
 * preview and keeps the framing rects used on screen and in the preview frame.
 */
public class CameraManager {


    // 打开摄像头的最大等待时间
    public static int MAX_OPEN_CAMERA_WAIT_TIME = 800;
    private static final String TAG = CameraManager.class.getSimpleName();
    private Camera camera;
    private final CameraConfigManager configManager;
    /**
     * True from startPreview until stopPreview. It keeps startPreview from running twice and gates
     * takePicture and requestPreviewFrame.
     */
    private boolean previewing;
    /**
     * Set on the first openDriver and not cleared by closeDriver, so screen and preview sizes are
     * read only once per manager.
     */
    private boolean cameraInitialized;

    /**
     * Cached centered box in screen pixels. closeDriver and setManualFramingRect replace or clear
     * it.
     */
    private Rect framingRect;
    /**
     * The same box rescaled into preview pixels. It is cleared by closeDriver and
     * setManualFramingRect so it is recomputed on the next request.
     */
    private Rect previewFramingRect;
    private final Context context;

    /**
     * One preview frame's worth of bytes, sized in openDriver and queued to the camera by
     * requestPreviewFrame.
     */
    private byte[] previewBuffer;

    private CameraOpener cameraOpener;
    /**
     * When true, openDriver releases the camera instead of configuring it, and startPreviewRetry
     * skips its second attempt.
     */
    private boolean stopped;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigManager(context);
        // A single opener is reused for every open. The stop flag that closeDriver sets on it
        // stays set.
        cameraOpener = new CameraOpener();
        stopped = false;
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder The surface object which the camera will draw preview frames into.
     * @throws IOException Indicates the camera driver failed to open.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws OutOfMemoryError, IOException {
        // Passing false makes the opener look for a back-facing camera first.
        openDriver(holder, false);

    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder The surface object which the camera will draw preview frames into.
     * @param front  是否使用前置摄像头
     * @throws IOException Indicates the camera driver failed to open.
     */
    public synchronized void openDriver(SurfaceHolder holder, boolean front) throws OutOfMemoryError, IOException {
        ImageSearchLog.logEvent("openDriver start");
        long start = System.currentTimeMillis();
        Camera theCamera = camera;
        // A camera is opened only when none is held. A repeat call reuses the handle and only
        // rebinds the surface, reapplies parameters and resizes the buffer.
        if (theCamera == null && !stopped) {
            try {
                cameraOpener.setFrontPrecedence(front);
                ImageSearchLog.logEvent("openCameraInterface.open start");
                // Tries every 500 ms while the elapsed time is within MAX_OPEN_CAMERA_WAIT_TIME.
                // With 800 that is about two attempts, at 0 and about 500 ms. Once closeDriver has
                // stopped the opener this returns null, so openDriver then throws IOException.
                theCamera = cameraOpener.open(500, MAX_OPEN_CAMERA_WAIT_TIME);
                ImageSearchLog.logEvent("openCameraInterface.open end");
            } catch (Exception e) {
                ImageSearchLog.logError(TAG, "打开摄像头失败" + e.getLocalizedMessage());
            }

            // Opener exceptions are only logged above. A null handle is reported as an IOException
            // with no message.
            if (theCamera == null) {
                throw new IOException();
            } else {
                camera = theCamera;
            }
        }

        if (stopped) {
            closeDriver();
            return;
        }

        theCamera.setPreviewDisplay(holder);
        ImageSearchLog.logInfo(TAG, "---- open use time " + (System.currentTimeMillis() - start));
        long time = System.currentTimeMillis();
        // Screen and preview resolutions are read only on the first open. A manual framing size
        // stored before then is applied now and zeroed so it is not applied again.
        if (!cameraInitialized) {
            cameraInitialized = true;
            configManager.initFromCameraParameters(theCamera);

            if (manualFramingWidth > 0 && manualFramingHeight > 0) {
                setManualFramingRect(manualFramingWidth, manualFramingHeight);
                manualFramingWidth = 0;
                manualFramingHeight = 0;
            }
        }
        ImageSearchLog.logInfo(TAG, "---- initFromCameraParameters use time " + (System.currentTimeMillis() - time));

        time = System.currentTimeMillis();
        Camera.Parameters parameters = theCamera.getParameters();
        String parametersFlattened = parameters == null ? null : parameters.flatten(); // 用以出错后恢复

        try {
            // false asks for the full configuration. If the camera rejects it, the flattened
            // snapshot is restored and a safe-mode pass with true is tried; a failure there is
            // only logged.
            configManager.setDesiredCameraParameters(theCamera, false);
        } catch (RuntimeException re) {
            ImageSearchLog.logWarning(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            ImageSearchLog.logInfo(TAG, "Resetting to saved camera params: " + parametersFlattened);
            // Reset:
            if (parametersFlattened != null) {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    theCamera.setParameters(parameters);
                    configManager.setDesiredCameraParameters(theCamera, true);
                } catch (RuntimeException re2) {
                    // Well, darn. Give up
                    ImageSearchLog.logWarning(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }
        ImageSearchLog.logInfo(TAG, "---- setDesiredCameraParameters use time " + (System.currentTimeMillis() - time));

        // With no preview size, no buffer is allocated and previewBuffer keeps whatever value it
        // had before.
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        if (size == null) {
            return;
        }
        // Bytes per frame are width × height × bits per pixel / 8. For example, 1280×720 in NV21
        // (12 bits) gives 921600 × 1.5 = 1382400.
        int bufSize = (int) ((size.height * size.width) * (ImageFormat.getBitsPerPixel(theCamera.getParameters().getPreviewFormat()) / 8.0));
        try {
            previewBuffer = new byte[bufSize];
        } catch (OutOfMemoryError memoryOutException) {
            previewBuffer = null;
            previewBuffer = new byte[bufSize];
        }
        ImageSearchLog.logEvent("openDriver end");

    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Closes the camera driver if still in use.
     */
    public synchronized void closeDriver() {
        // Stopping the opener first makes any later openDriver on this manager fail with
        // IOException, as described in openDriver.
        if (this.cameraOpener != null) {
            this.cameraOpener.setStop(true);
            ImageSearchLog.logDebug(TAG, "closeDriver openCameraInterface" + this.cameraOpener.isStop());
        }
        if (camera != null) {
            camera.release();
            camera = null;
            // Clear these each time the camera is closed, so that any
            // framing rect set before is forgotten.
            framingRect = null;
            previewFramingRect = null;
        }
    }


    /**
     * Unlike most methods this is not synchronized. It only rebinds the surface of a camera that
     * is already held and does nothing otherwise.
     */
    public void updatePreviewDisplayHolder(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            camera.setPreviewDisplay(holder);
        }
    }

    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     */
    private synchronized void startPreview() {
        Camera theCamera = camera;
        // Because of the previewing flag, repeat calls do nothing until stopPreview.
        if (theCamera != null && !previewing) {
            ImageSearchLog.logEvent("startPreview");
            theCamera.startPreview();
            ImageSearchLog.logEvent("startPreview end");
            previewing = true;
            ImageSearchLog.logEvent("AutoFocusManager start new");
            ImageSearchLog.logEvent("AutoFocusManager end");
        }
    }

    public synchronized void startPreviewRetry() throws Exception {
        try {
            // If the first start throws, one more attempt is made unless the manager is stopped,
            // and an exception from that attempt reaches the caller. When stopped, the first
            // exception is swallowed.
            startPreview();
        } catch (Exception e) {
            if (!stopped) {
                startPreview();
            }
        }
    }

    /**
     * Tells the camera hardware to stop drawing preview frames.
     */
    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            ImageSearchLog.logInfo(TAG, "camera stoppreview");
            camera.stopPreview();
            previewing = false;
        } else {
            ImageSearchLog.logInfo(TAG, "camera is null or is not previewing");
        }
    }

    public synchronized void doFocus() {
        if (camera != null) {
            try {
                // The null callback means focusing runs but no result is reported, and any
                // exception is ignored.
                camera.autoFocus(null);
            } catch (Exception e) {

            }
        }
    }

    public synchronized int getMaxZoom() {
        // -1 covers both a missing camera and no zoom support. Otherwise the result is the highest
        // zoom index the parameters report.
        int result = -1;
        if (camera != null) {
            Camera.Parameters config = camera.getParameters();
            if (config != null && config.isZoomSupported()) {
                result = config.getMaxZoom();
            }

        }
        return result;
    }

    public synchronized boolean changeZoom(int z) {
        boolean result = false;

        if (camera != null) {
            try {

                Camera.Parameters config = camera.getParameters();

                if (config != null && config.isZoomSupported()) {
                    // z is passed through unchecked. If the driver rejects it, setParameters
                    // throws, the exception is caught below, and false is returned.
                    config.setZoom(z);
                    camera.setParameters(config);
                    result = true;
                }
            } catch (RuntimeException re) {
                ImageSearchLog.logWarning(TAG, "Camera rejected even safe-mode parameters! No configuration");
            }
        }
        return result;
    }

    public synchronized void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                         Camera.PictureCallback jpeg) {
        try {
            // Needs an active preview. Focusing runs first and AutoFocusTakePicture captures in
            // its callback, so the picture callbacks arrive later and asynchronously. If autoFocus
            // throws, the exception is ignored and no callback fires.
            if (camera != null && previewing) {

                camera.autoFocus(new AutoFocusTakePicture(this, shutter, raw, jpeg));

            }
        } catch (Exception e) {

        }
    }

    /**
     * Asks the camera hardware to send us a preview frame
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        ImageSearchLog.logDebug(TAG, "requestPreviewFrame" + this.hashCode() + this.toString());
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            // With a callback, the buffer sized in openDriver is queued again so a following frame
            // is copied into it. A null callback clears the buffered preview callback.
            if (callback != null) {
                theCamera.addCallbackBuffer(previewBuffer);
            } else {
                theCamera.addCallbackBuffer(null);
            }
            ImageSearchLog.logInfo(TAG, "setPreviewCallbackWithBuffer " + callback);
            theCamera.setPreviewCallbackWithBuffer(callback);
        }
    }

    /**
     * Calculates the framing rect which the UI should draw, centered on the screen.
     *
     * @return The rectangle to draw on screen in window coordinates.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Point screenResolution = configManager.getScreenResolution();
            if (screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            // Each side is half the screen, clamped. For example, 1920×1080 gives 960×540,
            // 1280×720 gives 640×360, and 320×240 gives 240×240.
            int width = clampSize(screenResolution.x, 240, 960);
            int height = clampSize(screenResolution.y, 240, 540);

            // Centers the box. For 1280×720 the offsets are 320 and 180, giving Rect(320, 180,
            // 960, 540).
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            ImageSearchLog.logDebug(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * Integer division truncates, so 1081 halves to 540 before the clamp to [min, max].
     */
    private static int clampSize(int dimension, int min, int max) {
        int size = dimension / 2;
        if (size < min) {
            return min;
        } else if (size > max) {
            return max;
        }
        return size;
    }

    /**
     * Preview size as resolved by the config manager. The null checks below show it can be missing
     * before the first openDriver.
     */
    public Point getCameraPreviewSize() {
        return configManager.getPreviewResolution();
    }

    /**
     * The raw handle, or null when closed. Changes made through it bypass this object's flags.
     */
    public Camera getCamera() {
        return camera;
    }

    /**
     * 获取PreviewFormat
     *
     * @return -1 表示没有对应的 Camera
     */
    public int getPreviewFormat() {
        // The same format openDriver uses to size the preview buffer.
        if (camera != null) {
            return camera.getParameters().getPreviewFormat();
        }

        return -1;
    }

    /**
     * Like {@link #getFramingRect} but coordinates are in terms of the preview frame,
     * not UI / screen.
     *
     * @return {@link Rect} expressing the framing area in terms of the preview size
     */
    public synchronized Rect getFramingRectInPreview() {
        if (previewFramingRect == null) {
            // Derived from the screen rect, so it is null whenever getFramingRect is.
            Rect framingRect = getFramingRect();
            if (framingRect == null) {
                // Called early, before init even finished
                return null;
            }
            Rect rect = new Rect(framingRect);
            Point cameraResolution = configManager.getPreviewResolution();
            Point screenResolution = configManager.getScreenResolution();
            if (cameraResolution == null || screenResolution == null) {
                // Called early, before init even finished
                return null;
            }
            // Multiplying before dividing keeps integer precision. With a 1280-wide screen and a
            // 1920-wide preview, left 320 becomes 320 × 1920 / 1280 = 480.
            rect.left = rect.left * cameraResolution.x / screenResolution.x;
            rect.right = rect.right * cameraResolution.x / screenResolution.x;
            rect.top = rect.top * cameraResolution.y / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
            previewFramingRect = rect;
        }
        return previewFramingRect;
    }

    /**
     * Before the camera is initialized the size is only stored and applied in openDriver.
     */
    public synchronized void setManualFramingRect(int width, int height) {
        // Each side is clamped to the screen, then centered. For example, 2000×300 on a 1080×1920
        // screen becomes 1080×300 at (0, 810).
        if (cameraInitialized) {
            Point screenResolution = configManager.getScreenResolution();
            if (width > screenResolution.x) {
                width = screenResolution.x;
            }
            if (height > screenResolution.y) {
                height = screenResolution.y;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            ImageSearchLog.logDebug(TAG, "Calculated manual framing rect: " + framingRect);
            previewFramingRect = null;
        } else {
            manualFramingWidth = width;
            manualFramingHeight = height;
        }
    }

    /**
     * Pending manual size. 0 means none, and openDriver applies it only when both values are
     * positive.
     */
    private int manualFramingWidth;
    private int manualFramingHeight;

    @TargetApi(9)
    public static boolean hasSystemFeatureCameraFront(Context context) {
        boolean hasFeature = false;
        // Below API 9 the feature is not queried and false is returned.
        if (Build.VERSION.SDK_INT >= 9) {
            hasFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        }
        return hasFeature;
    }

    public boolean isUseFrontCamera() {
        ImageSearchLog.logDebug(TAG, "isUseFrontCamera....");

        // Reports the facing chosen by the opener's last open(). It is false before any open.
        if (cameraOpener != null) {
            return cameraOpener.isUseFrontCamera();
        }
        ImageSearchLog.logDebug(TAG, "isUseFrontCamera openCameraInterface == null....");
        return false;
    }
}
