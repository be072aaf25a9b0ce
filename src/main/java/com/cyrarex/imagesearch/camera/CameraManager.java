/*
 * Manages a single Android Camera for preview, frame capture and still pictures. openDriver first
 * gets a camera from CameraInterface. It then attaches the SurfaceHolder and configures the camera
 * through CameraConfigurationManager, rolling back to saved parameters if the camera rejects the
 * configuration. Last, it allocates the one preview callback buffer. startPreview sets the
 * previewing flag, and requestPreviewFrame and takePicture act only while it is set. Framing rects
 * are worked out lazily from the screen resolution and cached until closeDriver or
 * setManualFramingRect clears them. Nearly all methods are synchronized on the manager, so these
 * steps and the shared fields do not interleave across threads.
 */
package com.cyrarex.imagesearch.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import com.cyrarex.imagesearch.camera.open.CameraInterface;
import unnamed.ImageSearchLog;

import java.io.IOException;
import java.util.List;

/**
 * Wraps the Camera object: opening and closing it, preview, zoom, flash and the framing rects.
 */
public class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * Bounds, in screen pixels, for each side of the automatic framing rect built by
     * getFramingRect from half the screen size.
     */
    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MIN_FRAME_HEIGHT = 240;
    private static final int MAX_FRAME_WIDTH = 960;
    private static final int MAX_FRAME_HEIGHT = 540;

    private final Context context;
    private final CameraConfigurationManager configManager;
    private Camera camera;
    /**
     * Cached framing rect in screen coordinates; null means it is recomputed on the next
     * getFramingRect call.
     */
    private Rect framingRect;
    /**
     * Scaled copy of framingRect in preview coordinates, cleared together with framingRect so the
     * two stay consistent.
     */
    private Rect framingRectInPreview;
    /**
     * Set once the configuration manager has read the camera parameters; closeDriver leaves it
     * set, so a later open skips initFromCameraParameters.
     */
    private boolean initialized;
    /**
     * True from a successful startPreview until stopPreview or closeDriver; requestPreviewFrame
     * and takePicture do nothing while it is false.
     */
    private boolean previewing;
    /**
     * Size asked for by setManualFramingRect before initialization; openDriver applies it once and
     * resets both values to zero.
     */
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;
    /**
     * The single buffer handed to the camera for preview callbacks, sized in openDriver from the
     * preview size and format.
     */
    private byte[] callbackBuffers;

    private CameraInterface openCameraInterface;
    /**
     * Passed with 500 as the second argument to CameraInterface.open; it is public and mutable, so
     * callers can change it before opening.
     */
    public static int MAX_OPEN_CAMERA_WAIT_TIME = 800;

    /**
     * Checked by openDriver and startPreviewRetry; when true, openDriver releases the camera
     * instead of configuring it, and the preview retry is skipped.
     */
    private boolean stop;


    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigurationManager(context);
        this.openCameraInterface = new CameraInterface();
        this.stop = false;
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder     The surface object which the camera will draw preview frames into.
     * @throws OutOfMemoryError
     * @throws IOException Indicates the camera driver failed to open.
     */
    synchronized public void openDriver(SurfaceHolder holder) throws OutOfMemoryError, IOException {
        // Delegates with front-camera precedence turned off.
        openDriver(holder, false);
    }


    synchronized public void openDriver(SurfaceHolder holder, boolean useFrontCameraFirst) throws OutOfMemoryError,
            IOException {
        ImageSearchLog.logEvent("openDriver start");
        long start = System.currentTimeMillis();
        // An already held camera is reused; a new one is opened only when none is held and the
        // manager is not stopped.
        Camera t_camera = camera;
        if (t_camera == null && !stop) {
            try {
                // Open failures are only logged here; a null result then becomes the IOException
                // below, so callers see one failure type.
                this.openCameraInterface.setFrontPrecedence(useFrontCameraFirst);
                ImageSearchLog.logEvent("openCameraInterface.open start");
                t_camera = this.openCameraInterface.open(500, MAX_OPEN_CAMERA_WAIT_TIME);
                ImageSearchLog.logEvent("openCameraInterface.open end");
            } catch (Exception e) {
                ImageSearchLog.logError(TAG, "打开摄像头失败" + e.getLocalizedMessage());
            }
            if (t_camera == null)
                throw new IOException();
            camera = t_camera;
        }
        // When stopped, any held camera is released rather than configured, and the buffer is not
        // allocated.
        if (stop) {
            closeDriver();
        } else {
            // The preview surface is attached on every call, so calling again with a new holder
            // rebinds it without reopening.
            t_camera.setPreviewDisplay(holder);
            ImageSearchLog.logInfo(TAG, "---- open use time " + (System.currentTimeMillis() - start));
            start = System.currentTimeMillis();
            // initialized is set before setManualFramingRect runs, so that call builds the rect
            // instead of storing the size again.
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(t_camera);
                if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                    setManualFramingRect(requestedFramingRectWidth, requestedFramingRectHeight);
                    requestedFramingRectWidth = 0;
                    requestedFramingRectHeight = 0;
                }
            }
            ImageSearchLog.logInfo(TAG, "---- initFromCameraParameters use time " + (System.currentTimeMillis() - start));
            start = System.currentTimeMillis();
            Camera.Parameters parameters = t_camera.getParameters();
            // A flattened snapshot of the current parameters lets a rejected configuration be
            // rolled back.
            String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
            try {
                // The second argument is true only on the retry after a rejection, which the log
                // describes as safe mode.
                configManager.setDesiredCameraParameters(t_camera, false);
            } catch (RuntimeException re) {
                ImageSearchLog.logWarning(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
                ImageSearchLog.logInfo(TAG, "Resetting to saved camera params: " + parametersFlattened);
                // Reset:
                if (parametersFlattened != null) {
                    // Restores the snapshot and retries in safe mode; a second rejection is only
                    // logged, and the driver stays open with whatever parameters the camera holds.
                    parameters = t_camera.getParameters();
                    parameters.unflatten(parametersFlattened);
                    try {
                        t_camera.setParameters(parameters);
                        configManager.setDesiredCameraParameters(t_camera, true);
                    } catch (RuntimeException re2) {
                        // Give up
                        ImageSearchLog.logWarning(TAG, "Camera rejected even safe-mode parameters! No configuration");
                    }
                }
            }
            ImageSearchLog.logInfo(TAG, "---- setDesiredCameraParameters use time " + (System.currentTimeMillis() - start));

            Camera.Size size = t_camera.getParameters().getPreviewSize();
            if (size != null) {
                // Buffer size is width × height × bits per pixel / 8; for example, 640×480 in NV21
                // (12 bits per pixel) gives 640 × 480 × 1.5 = 460800 bytes.
                int bufferSize = (int) (size.height * size.width
                        * (ImageFormat.getBitsPerPixel(t_camera.getParameters().getPreviewFormat()) / 8.0));
                try {
                    callbackBuffers = new byte[bufferSize];
                } catch (OutOfMemoryError e) {
                    // The old buffer reference is dropped first so it can be collected before the
                    // single retry; a second OutOfMemoryError propagates as declared.
                    callbackBuffers = null;
                    callbackBuffers = new byte[bufferSize];
                }
                ImageSearchLog.logEvent("openDriver end");
            }
        }

    }

    synchronized public boolean isOpen() {
        return camera != null;
    }

    /**
     * Closes the camera driver if still in use.
     */
    synchronized public void closeDriver() {
        // Tells CameraInterface to stop, then releases the camera and clears the previewing flag
        // and both cached rects; this manager's own stop field is not changed here.
        if (openCameraInterface != null) {
            this.openCameraInterface.setStop(true);
            ImageSearchLog.logDebug(TAG, "closeDriver openCameraInterface" + openCameraInterface.isStop());
        }
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    /**
     * Does nothing when no camera is held; otherwise it only rebinds the preview surface, without
     * any reconfiguration.
     */
    public void updatePreviewDisplayHolder(SurfaceHolder holder) throws IOException {
        if (camera != null)
            camera.setPreviewDisplay(holder);
    }

    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     *
     * (Camera.startPreview() may throw a RuntimeException, e.g. "startPreview failed".)
     */
    synchronized private void startPreview() {
        Camera theCamera = camera;
        // The previewing check makes repeated calls no-ops; the flag is set only after
        // startPreview returns, so a throw leaves it false for a retry.
        if (theCamera != null && !previewing) {
            ImageSearchLog.logEvent("startPreview");
            theCamera.startPreview();
            ImageSearchLog.logEvent("startPreview end");
            previewing = true;
            ImageSearchLog.logEvent("AutoFocusManager start new");
            ImageSearchLog.logEvent("AutoFocusManager end");
        }
    }

    /**
     * Starts the preview, retrying once if the first attempt throws and the manager has not been stopped.
     *
     * @throws Exception
     */
    synchronized public void startPreviewRetry() throws Exception {
        try {
            startPreview();
        } catch (Exception e) {
            // A second failure propagates to the caller; once stopped, the first exception is
            // swallowed and the method returns normally.
            if (!stop) {
                startPreview();
            }
        }

    }

    /**
     * Stops the hardware preview.
     */
    synchronized public void stopPreview() {
        // Clearing the flag also blocks frame requests and picture taking until startPreview runs
        // again.
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            ImageSearchLog.logInfo(TAG, "camera stoppreview");
            theCamera.stopPreview();
            previewing = false;
        }else{
            ImageSearchLog.logInfo(TAG, "camera is null or is not previewing");
        }
    }

    /**
     * Autofocus with no callback; any exception it throws is ignored.
     */
    synchronized public void doFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns -1 when no camera is open or zoom is unsupported; otherwise, the highest zoom index
     * the camera reports.
     */
    synchronized public int getMaxZoom() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null && parameters.isZoomSupported()) {
                return parameters.getMaxZoom();
            }
        }
        return -1;
    }

    /**
     * Returns true only when the camera accepted the new zoom; a RuntimeException from setting
     * parameters is logged and gives false.
     */
    synchronized public boolean changeZoom(int value) {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters != null && parameters.isZoomSupported()) {
                    parameters.setZoom(value);
                    camera.setParameters(parameters);
                    return true;
                }
            } catch (RuntimeException re) {
                ImageSearchLog.logWarning(TAG, "Camera rejected even safe-mode parameters! No configuration");
            }
        }
        return false;
    }

    synchronized public void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
            final Camera.PictureCallback jpeg) {
        Camera theCamera = camera;
        try {
            if (theCamera != null && previewing) {
                // The picture is taken inside the autofocus callback whether or not focusing
                // succeeded; exceptions from either call are swallowed.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        try {
                            camera.takePicture(shutter, raw, jpeg);
                        } catch (Exception e) {

                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Registers the given callback to receive preview frames in the preallocated buffer; a null callback
     * unregisters it.
     *
     * @param callback
     */
    synchronized public void requestPreviewFrame(Camera.PreviewCallback callback) {
    	ImageSearchLog.logDebug(TAG, "requestPreviewFrame" + hashCode() +  this.toString());
        Camera theCamera = camera;
        // Registration happens only while previewing; otherwise the call is silently ignored.
        if (theCamera != null && previewing) {

            if (callback != null) {
                // Only this one buffer is queued, so the camera delivers a frame and then waits
                // until a buffer is added again; callers request each frame anew.
                camera.addCallbackBuffer(callbackBuffers);
            } else {
                // A null callback passes null to addCallbackBuffer and then clears the registered
                // callback.
                camera.addCallbackBuffer(null);
            }
            ImageSearchLog.logInfo(TAG, "setPreviewCallbackWithBuffer " + callback);
            theCamera.setPreviewCallbackWithBuffer(callback);
        }
    }

    /**
     * Calculates the framing rect, centred on screen, with each side half the screen size clamped to the
     * allowed range.
     *
     * @return The rectangle to draw on screen in window coordinates.
     */
    synchronized public Rect getFramingRect() {
        if (framingRect == null) {
            // Returns null without caching while no camera is open or the screen size is unknown,
            // so a later call can still build the rect.
            if (camera == null) {
                return null;
            }
            Point screenResolution = configManager.getScreenResolution();
            if (screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            // Example: a 1080×1920 screen gives width 540 (half, within 240–960) and height 540
            // (960 clamped to 540), so the rect starts at left 270 and top 690.
            int width = findDesiredDimensionInRange(screenResolution.x, MIN_FRAME_WIDTH, MAX_FRAME_WIDTH);
            int height = findDesiredDimensionInRange(screenResolution.y, MIN_FRAME_HEIGHT, MAX_FRAME_HEIGHT);

            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            ImageSearchLog.logDebug(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * Halves the screen dimension and clamps it to hardMin–hardMax; for example, 400 halves to 200
     * and is raised to 240.
     */
    private static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        int dim = resolution / 2;
        if (dim < hardMin) {
            return hardMin;
        } else if (dim > hardMax) {
            return hardMax;
        } else {
            return dim;
        }
    }

    public Point getCameraPreviewSize() {
        return configManager.getCameraPreviewSize();
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Returns -1 when no camera is open; otherwise, the current preview format from the camera
     * parameters.
     */
    public int getPreviewFormat() {
        return camera != null ? camera.getParameters().getPreviewFormat() : -1;
    }

    /**
     * Like {@link #getFramingRect} but coordinates are in terms of the preview frame, not UI / screen.
     *
     * @return {@link Rect} expressing the framing area in terms of the preview size
     */
    synchronized public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            // Returns null without caching while either rect or resolution is unknown, so a later
            // call retries the scaling.
            Rect framingRect = getFramingRect();
            if (framingRect == null) {
                return null;
            }
            Rect rect = new Rect(framingRect);
            Point cameraResolution = configManager.getCameraPreviewSize();
            Point screenResolution = configManager.getScreenResolution();
            if (cameraResolution == null || screenResolution == null) {
                // Called early, before init even finished
                return null;
            }
            // Each edge is scaled by preview/screen size with integer division; for example, left
            // 270 on a 1080-wide screen with a 720-wide preview gives 270 × 720 / 1080 = 180.
            rect.left = rect.left * cameraResolution.x / screenResolution.x;
            rect.right = rect.right * cameraResolution.x / screenResolution.x;
            rect.top = rect.top * cameraResolution.y / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * Sets a framing rect of the given size, centred on screen. Before initialization the size is stored
     * and applied when the driver is opened.
     *
     * @param width  The width in pixels to scan.
     * @param height The height in pixels to scan.
     */
    synchronized public void setManualFramingRect(int width, int height) {
        // After initialization, sizes larger than the screen are cut to it and the rect is centred
        // like the automatic one; the preview copy is dropped so it is rescaled on the next
        // request.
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
            ImageSearchLog.logDebug(TAG, "Calculated manual framing rect: " + framingRect);
            framingRectInPreview = null;
        } else {
            // Before initialization, the size is only stored, and openDriver applies it after
            // reading the camera parameters.
            requestedFramingRectWidth = width;
            requestedFramingRectHeight = height;
        }
    }

    @TargetApi(9)
    public static boolean hasSystemFeatureCameraFront(Context context) {
        // Asks the package manager for the front-camera feature; below API 9 the answer is always
        // false.
        if (Build.VERSION.SDK_INT >= 9) {// Build.VERSION_CODES.GINGERBREAD
            return context.getPackageManager().hasSystemFeature("android.hardware.camera.front");
        } else {
            return false;
        }
    }

    public boolean isUseFrontCamera() {
        // False when no CameraInterface is held; otherwise, whatever it reports about front-camera
        // use.
        return openCameraInterface != null ? openCameraInterface.isUseFrontCamera() : false;
    }
    
    /**
     * Not synchronized itself; the three light methods below call it while holding the manager
     * lock.
     */
    public void setFlashMode(String flashMode) {
    	Camera theCamera = camera;
        if (theCamera != null) {
            Camera.Parameters parameters = theCamera.getParameters();
            if (parameters != null) {
                List<String> flashModes = parameters.getSupportedFlashModes();
                // Check if camera flash exists
                if (flashModes != null) {
                	// Parameters are written only when the camera lists flash modes, supports the
                	// requested one, and does not already have it set, so repeated calls do not
                	// touch the camera.
                	if (!flashMode.equals(parameters.getFlashMode()) && flashModes.contains(flashMode)){
                		
                		parameters.setFlashMode(flashMode);
                        theCamera.setParameters(parameters);
                	}
                }
            }
        }
    }

    synchronized public void turnLightOn() {
        // Torch mode keeps the flash lit continuously, unlike the auto mode used by turnLightAuto.
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }
    
    synchronized public void turnLightOff() {
    	setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    synchronized public void turnLightAuto() {
    	setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
    }
}
