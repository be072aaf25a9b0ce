/*
 * Manages one shared Android Camera for a preview-based capture flow; init creates the single
 * instance and getInstance returns it. openDriver opens the camera through CameraInterface, binds
 * the preview surface, applies configuration (rolling back to saved parameters if that is
 * rejected) and sizes a preview buffer, and closeDriver releases them. startPreview must follow
 * openDriver, because requestPreviewFrame, requestAutoFocus and takePicture act only while
 * previewing. Frames and focus results reach callers as Handler messages through
 * PreviewCallbackHandler and AutoFocusManager. Zoom, flash and NV21-to-Bitmap conversion work on
 * top of the open camera.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.cyrarex.feimagesearch.camera.CameraConfigManager;
import com.cyrarex.feimagesearch.camera.open.CameraInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();
    /**
     * This is the single shared manager; it stays null until init runs, so getInstance returns
     * null before that.
     */
    private static CameraManager instance;
    private final CameraConfigManager configManager;
    public Camera camera;
    private boolean initialized;
    private boolean previewing;
    /**
     * When true, requestPreviewFrame uses setOneShotPreviewCallback instead of setPreviewCallback,
     * and stopPreview has a continuous callback to clear only when this is false.
     */
    private final boolean useOneShotPreview;
    private final PreviewCallbackHandler previewCallback;
    private final AutoFocusManager autoFocusCallback;
    /**
     * Holds a framing size that was asked for before openDriver read the camera; openDriver
     * applies it once and then resets both fields to zero.
     */
    private int requestedWidth;
    private int requestedHeight;
    public static int MAX_PREVIEW_SIZE = 800;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean stopped = false;
    private byte[] previewBuffer;
    private CameraInterface cameraInterface;

    /**
     * Synchronized on the class, so concurrent first calls build exactly one instance; the context
     * passed to any later call is ignored.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    private CameraManager(Context context) {
        this.cameraInterface = new CameraInterface();
        this.configManager = new CameraConfigManager(context);
        this.useOneShotPreview = Integer.parseInt(Build.VERSION.SDK) > 3;
        this.previewCallback = new PreviewCallbackHandler(configManager,
                useOneShotPreview);
        this.autoFocusCallback = new AutoFocusManager();
    }

    /**
     * Opens a camera only when none is held. On every call that is not stopped, it then rebinds
     * the surface, reapplies parameters and reallocates the preview buffer. If opening leaves
     * camera null, the failure reaches the caller as an IOException.
     */
    public synchronized void openDriver(SurfaceHolder holder, boolean cameraBackSupportd)
            throws OutOfMemoryError, IOException {
        ImageSearchLog.logEvent("openDriver start");
        long time = System.currentTimeMillis();
        if (camera == null && !stopped) {
            try {
                cameraInterface.useFrontCamera = cameraBackSupportd;
                // Resets the cameraDisabled flag, which closeDriver sets to true.
                cameraInterface.cameraDisabled = false;
                this.camera = cameraInterface.openCameraWithRetry(500, MAX_PREVIEW_SIZE);
            } catch (Exception e) {
                // Exceptions from opening are only logged here; the null check below turns them
                // into an IOException.
                ImageSearchLog.logWarning(TAG, "打开摄像头失败" + e.getLocalizedMessage());
            }
            if (camera == null) {
                throw new IOException();
            }
        }

        if (stopped) {
            closeDriver();
        } else {
            camera.setPreviewDisplay(holder);

            ImageSearchLog.logDebug(TAG, "---- open use time " + (System.currentTimeMillis() - time));
            time = System.currentTimeMillis();
            // closeDriver never clears initialized, so configManager reads camera parameters only
            // on the first successful open of this manager.
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(camera);
                // Applies a framing size that setManualFramingRect deferred because it ran before
                // initialization.
                if (requestedWidth > 0 && requestedHeight > 0) {
                    setManualFramingRect(requestedWidth, requestedHeight);
                    requestedWidth = 0;
                    requestedHeight = 0;
                }
            }
            ImageSearchLog.logDebug(TAG, "---- initFromCameraParameters use time " + (System.currentTimeMillis() - time));

            time = System.currentTimeMillis();
            Camera.Parameters parameters = camera.getParameters();
            // A snapshot of the current parameters is taken before configuring, so a rejected
            // configuration can be rolled back below.
            String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save
            // these,
            // temporarily
            try {
                configManager.setDesiredCameraParameters(camera, false);
            } catch (RuntimeException re) {
                // Reset:
                ImageSearchLog.logVerbose(
                        TAG,
                        "Camera rejected parameters. Setting only minimal safe-mode parameters");
                ImageSearchLog.logDebug(TAG, "Resetting to saved camera params: "
                                + parametersFlattened);
                // Reset:
                if (parametersFlattened != null) {
                    // Restores the snapshot onto freshly read parameters, then retries
                    // configuration with the second argument true; if that also throws, the camera
                    // is left as it is.
                    parameters = camera.getParameters();
                    parameters.unflatten(parametersFlattened);
                    try {
                        camera.setParameters(parameters);
                        configManager.setDesiredCameraParameters(camera, true);
                    } catch (RuntimeException re2) {
                        // Give up
                        ImageSearchLog
                                .logVerbose(TAG,
                                        "Camera rejected even safe-mode parameters! No configuration");
                    }
                }
            }
            ImageSearchLog.logDebug(TAG, "---- setDesiredCameraParameters use time " + (System.currentTimeMillis() - time));


            Camera.Size p = camera.getParameters().getPreviewSize();
            if (p != null) {
                // Bytes per frame = width * height * bitsPerPixel / 8. For example, a 640x480 NV21
                // preview at 12 bits per pixel gives 640*480*1.5 = 460800.
                int bufferSize = (int) (p.height * p.width * (ImageFormat.getBitsPerPixel(camera.getParameters().getPreviewFormat()) / 8.0));
                try {
                    previewBuffer = new byte[bufferSize];
                } catch (OutOfMemoryError err) {
                    previewBuffer = null;
                    previewBuffer = new byte[bufferSize];
                }

                ImageSearchLog.logEvent("openDriver end");
            }
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Marks the interface disabled, releases the camera and clears previewing and both framing
     * rects. With no camera held, only the flag and the buffer are touched, so a repeated call
     * does nothing more.
     */
    public synchronized void closeDriver() {
        if (cameraInterface != null) {
            cameraInterface.cameraDisabled = true;
            ImageSearchLog.logInfo(TAG, "closeDriver openCameraInterface" + cameraInterface.cameraDisabled);
        }
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }

        if (previewBuffer != null) {
            previewBuffer = null;
        }
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        // The previewing guard keeps startPreview from being issued twice on the same camera.
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
        }
    }

    /**
     * 安全的 开始预览
     */
    public synchronized void startPreviewSafely() {
        // Retries once on any exception, unless stopped; an exception from the retry reaches the
        // caller.
        try {
            startPreview();
        } catch (Exception e) {
            if (!stopped) {
                startPreview();
            }
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // A continuous callback is removed before stopping, and both handlers are then cleared
            // so a late frame or focus callback posts nothing.
            if (!useOneShotPreview) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setPreviewHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Does nothing unless previewing. Each call delivers at most one frame to the handler, because
     * PreviewCallbackHandler drops its handler after sending.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setPreviewHandler(handler, message);
            if (useOneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    /**
     * Does nothing unless previewing; the focus result reaches the handler once, FOCUS_DELAY_MS
     * after the camera reports it.
     */
    public synchronized void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);

            camera.autoFocus(autoFocusCallback);
        }
    }

    public synchronized void autoFocus() {
        if (camera == null) {
            return;
        }
        // Any exception is swallowed, so focusing never throws.
        try {
            camera.autoFocus(null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns -1 when no camera is open or zoom is unsupported; setZoom relies on that value being
     * clamped to 0.
     */
    public synchronized int getMaxZoom() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            if (parameters != null && parameters.isZoomSupported()) {
                return parameters.getMaxZoom();
            }
        }

        return -1;
    }

    public synchronized boolean setZoom(float zoom, boolean smooth) {
        boolean result = false;
        if (camera != null) {
            // zoom is a fraction of the maximum. With a maximum of 30, 0.5 gives 15, 1.2 gives 36
            // (clamped to 30) and -0.2 gives -6 (clamped to 0).
            int zoomRealValue = Math.round(getMaxZoom() * zoom);
            if (zoomRealValue > getMaxZoom()) {
                zoomRealValue = getMaxZoom();
            }
            if (zoomRealValue < 0) {
                zoomRealValue = 0;
            }

            ImageSearchLog.logError(TAG,
                    String.format("zoom:%s,result:%s", zoom, zoomRealValue));

            try {
                Camera.Parameters parameters = camera.getParameters();

                // Smooth zoom is used only when requested and supported; otherwise the level is
                // set directly. result becomes true only when one of these commands was issued
                // without an exception.
                if (smooth && parameters.isSmoothZoomSupported()) {
                    camera.startSmoothZoom(zoomRealValue);
                    result = true;
                } else if (parameters != null && parameters.isZoomSupported()) {
                    parameters.setZoom(zoomRealValue);
                    camera.setParameters(parameters);
                    result = true;
                }
            } catch (RuntimeException re) {
                ImageSearchLog.logVerbose(TAG,
                        "Camera rejected even safe-mode parameters! No configuration");
            }
        }

        return result;
    }

    /**
     * Does nothing unless previewing. If auto focus mode is supported, the picture is taken inside
     * the focus callback whatever the focus outcome. Every exception is discarded, including one
     * thrown in that callback, so success shows only through the picture callbacks.
     */
    public synchronized void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
                                         final Camera.PictureCallback jpeg) {
        if (camera != null && previewing) {
            try {
                Camera.Parameters param = camera.getParameters();
                List<String> modes = param.getSupportedFocusModes();
                if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    camera.autoFocus(new Camera.AutoFocusCallback() {

                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            try {
                                camera.takePicture(shutter, raw, jpeg);
                            } catch (Exception e) {

                            }

                        }
                    });
                } else {
                    camera.takePicture(shutter, raw, jpeg);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Centres a rectangle of the given size, clamped to the screen. On a 1080x1920 screen, 800x600
     * gives left 140 and top 660, so Rect(140, 660, 940, 1260). Before initialization, the size is
     * stored for openDriver instead.
     */
    public synchronized void setManualFramingRect(int width, int height) {
        if (initialized) {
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
            ImageSearchLog.logInfo(TAG, "Calculated manual framing rect: " + framingRect);
            framingRectInPreview = null;
        } else {
            requestedWidth = width;
            requestedHeight = height;
        }
    }

    /**
     * Converts a full preview frame, sized by the preview resolution that configManager reports.
     */
    public Bitmap yuvToBitmap(byte[] data, int quality) {
        Point p = configManager.getPreviewResolution();
        int width = p.x;
        int height = p.y;

        Rect frame = new Rect(0, 0, width, height);

        return decodeYuvToBitmap(data, frame, quality);
    }

    /**
     * Returns null on null data or rect, on failed compression, or on any exception. The YuvImage
     * is sized rect.right by rect.bottom, so data is read as an NV21 frame of that size and rect
     * is also the crop; for example, Rect(0, 0, 640, 480) encodes a whole 640x480 frame.
     */
    public Bitmap decodeYuvToBitmap(byte[] data, Rect rect, int quality) {
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        if (data == null || rect == null) {
            return bitmap;
        }

        int x1 = rect.left;
        int y1 = rect.top;
        int x2 = rect.right;
        int y2 = rect.bottom;

        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, rect.right, rect.bottom, null);

            baos = new ByteArrayOutputStream(data.length);

            if (!image.compressToJpeg(new Rect(x1, y1, x2, y2), quality, baos)) {
                return bitmap;
            }
            byte[] tmp = baos.toByteArray();
            // The frame goes through JPEG at the given quality and is then decoded into a Bitmap.
            bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.length);
        } catch (Exception e) {
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
        }

        return bitmap;
    }

    public boolean isUsingFrontCamera() {
        return cameraInterface != null && cameraInterface.getUsingFrontCamera();
    }

    public int getCameraId() {
        return cameraInterface != null ? cameraInterface.cameraIndex : 0;
    }

    /**
     * Returns without change when no camera is open, when Build.MODEL matches the excluded model,
     * when parameters cannot be read, or when no flash modes are listed. The mode is applied only
     * if it differs from the current one and is supported; flashMode must not be null, since
     * equals is called on it.
     */
    public synchronized void setFlashMode(String flashMode) {
        if (camera == null || Build.MODEL.contains("G750")) {
            return;
        }

        Camera.Parameters params = null;

        try {
            params = camera.getParameters();
        } catch (Exception e) {
        }

        if (params == null) {
            return;
        }

        List<String> supportedFlashModes = params.getSupportedFlashModes();

        if (supportedFlashModes == null) {
            // on this device, flash mode not supported
            return;
        }

        String currentFlashMode = params.getFlashMode();
        // 当前的闪光灯模式
        if (!flashMode.equals(currentFlashMode)) {
            if (supportedFlashModes.contains(flashMode)) {
                // 相机标识支持指定的闪光灯模式
                try {
                    params.setFlashMode(flashMode);
                    camera.setParameters(params);
                } catch (Exception ex) {
                    ImageSearchLog.logError(TAG,
                            "camera.setParameters error:" + ex.getMessage());
                }
            }
        }
    }

    /**
     * 开启闪光灯
     */
    public void turnOnTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * 关闭闪光灯
     */
    public void turnOffTorch() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * @description 自动闪光灯
     */
    public void setFlashAuto() {
        setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
    }
}
