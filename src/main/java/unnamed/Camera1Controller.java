/*
 * Drives a device camera through the legacy android.hardware.Camera API behind the
 * CameraController interface. open picks a camera id, opens it and sets the preview size, focus
 * and NV21 format, and stores the chosen size in previewSize. startPreview wraps frameCallback in
 * a PreviewCallbackForwarder, which hands each buffered frame and this controller to the callback,
 * so frames keep coming only while buffers are returned through addCallbackBuffer. Most camera
 * calls swallow their exceptions, and release nulls the camera so later calls do nothing until
 * open runs again.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.cyrarex.feimagesearch.renderer.camera.FEISCameraException;

import java.util.List;

public class Camera1Controller implements CameraController {
    /**
     * Volatile so a camera released on one thread reads as null in checks on another; null means
     * closed.
     */
    private volatile Camera camera;
    private int cameraId = 0;
    private int cameraCount = Camera.getNumberOfCameras();
    private PreviewConfig previewSize = new DefaultPreviewConfig();
    private PreviewCallbackForwarder previewCallback;
    private FrameCallback frameCallback;

    @Override
    public void open(boolean front) throws FEISCameraException {
        try {
            // Front maps to id 1 only when more than one camera exists; otherwise both choices
            // open id 0.
            cameraId = front ? (cameraCount <= 1 ? 0 : 1) : 0;
            camera = Camera.open(cameraId);
            applyParameters();
        } catch (Exception e) {
            // Any failure while opening or applying parameters, including a runtime one, is
            // rethrown as the checked camera exception carrying the id.
            throw new FEISCameraException("Failed to open #" + cameraId + e.getMessage());
        }
    }

    @Override
    public void release() {
        if (camera != null) {
            try {
                // The preview callback is detached before release so no frames reach the forwarder
                // afterwards; each step catches its own failure so one failing step does not skip
                // the next.
                camera.setPreviewCallback(null);
            } catch (Exception e) {
            }
            try {
                camera.release();
            } catch (Exception e) {
            }
            camera = null;
        }
    }

    @Override
    public void switchCamera() throws FEISCameraException {
        if (hasMultipleCameras()) {
            release();
            // Advances the id modulo cameraCount, e.g. 0 becomes 1 with two cameras; open then
            // maps id 1 to front and any other id to id 0.
            cameraId = ++cameraId % cameraCount;
            open(cameraId == 1);
        }
    }

    @Override
    public boolean hasMultipleCameras() {
        return cameraCount > 1;
    }

    @Override
    public PreviewConfig getPreviewSize() {
        return previewSize;
    }

    private void applyParameters() {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            // The chosen size is copied into the shared previewSize object before it is applied,
            // so getPreviewSize reports what the camera was configured with.
            DefaultPreviewConfig.Size size = DefaultPreviewConfig.chooseBestPreviewSize(params);
            previewSize.setSize(size.width, size.height);
            params.setPreviewSize(previewSize.getSize().width, previewSize.getSize().height);
            List<String> modes = params.getSupportedFocusModes();
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            params.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(params);
        }
    }

    @Override
    public void startPreview() {
        if (camera != null) {
            // The forwarder is built once and keeps the frameCallback it had at that moment, so
            // setFrameCallback must come before the first startPreview to take effect.
            if (previewCallback == null) {
                previewCallback = new PreviewCallbackForwarder(frameCallback, this);
            }
            try {
                // With the buffered callback, frames are delivered only into arrays queued through
                // addCallbackBuffer.
                camera.setPreviewCallbackWithBuffer(previewCallback);
            } catch (Exception e) {
                // do nothing
            }
            try {
                // A failed start is retried once; a second failure is silently ignored.
                camera.startPreview();
            } catch (Exception e) {
                // retry
                try {
                    camera.startPreview();
                } catch (Exception e1) {
                }
            }
        }
    }

    @Override
    public void stopPreview() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surface) {
        if (camera != null) {
            try {
                camera.setPreviewTexture(surface);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean isFrontFacing() {
        // Stays false while no camera is open.
        boolean res = false;
        if (camera != null) {
            Camera.CameraInfo info = getCameraInfo();
            res = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        return res;
    }

    private Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            // Failures are ignored, leaving a default info whose facing of 0 equals
            // CAMERA_FACING_BACK.
            Camera.getCameraInfo(cameraId, info);
        } catch (Exception e) {
        }
        return info;
    }

    @Override
    public void addCallbackBuffer(byte[] data) {
        if (camera != null) {
            try {
                camera.addCallbackBuffer(data);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public CameraOrientation getCameraOrientation(Context context) {
        CameraOrientation orientation = new CameraOrientation();
        Camera.CameraInfo info = getCameraInfo();
        orientation.facing = info.facing;
        int rot = getDisplayRotationDegrees(context);
        // Front cameras add the display rotation and back cameras subtract it; e.g. a back sensor
        // at 90 with the display at 90 gives 0, and a front sensor at 270 with the display at 90
        // gives (270+90)%360 = 0.
        if (orientation.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation.displayOrientation = (info.orientation + rot) % 360;
        } else {
            orientation.displayOrientation = (info.orientation - rot + 360) % 360;
        }
        orientation.swapped = false;
        orientation.mirrored = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Mirroring is kept only for a front camera whose result is 90 or 270; at 0 or 180 it is
        // cleared, and swapped is always false.
        orientation.mirrored = orientation.displayOrientation == 0 || orientation.displayOrientation == 180 ? false : orientation.mirrored;
        return orientation;
    }

    @Override
    public void setTorch(boolean open) {
        if (camera != null) {
            try {
                // Best effort: an unsupported mode or any exception leaves the flash as it was.
                setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean isTorchOn() {
        boolean res = false;
        if (camera != null) {
            Camera.Parameters params = null;
            try {
                params = camera.getParameters();
            } catch (Exception e) {
            }
            if (params != null) {
                res = TextUtils.equals(Camera.Parameters.FLASH_MODE_TORCH, params.getFlashMode());
            }
        }
        return res;
    }

    private void setFlashMode(String mode) {
        // Devices whose model string contains G750 are skipped entirely; on other devices the mode
        // is set only when the camera lists it as supported.
        if (camera != null && !Build.MODEL.contains("G750")) {
            Camera.Parameters params = camera.getParameters();
            if (params != null) {
                List<String> modes = params.getSupportedFlashModes();
                if (modes != null && !modes.isEmpty() && modes.contains(mode)) {
                    params.setFlashMode(mode);
                    camera.setParameters(params);
                }
            }
        }
    }

    /**
     * @return The angle that the display is rotated from its natural rotation
     * orientation, can only be 0, 90, 180 or 270 degrees (clockwise)
     */
    private int getDisplayRotationDegrees(Context context) {
        // Stays 0 when the context, window manager or display is missing, or when the rotation is
        // not one of the four Surface constants.
        int degrees = 0;
        if (context != null) {
            WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (window != null) {
                Display display = window.getDefaultDisplay();
                if (display != null) {
                    int rotation = display.getRotation();
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            degrees = 0;
                            break;
                        case Surface.ROTATION_90:
                            degrees = 90;
                            break;
                        case Surface.ROTATION_180:
                            degrees = 180;
                            break;
                        case Surface.ROTATION_270:
                            degrees = 270;
                            break;
                    }
                }
            }
        }
        return degrees;
    }

    /**
     * Adapts the platform preview callback to FrameCallback, passing the controller instead of the
     * raw Camera so receivers can call addCallbackBuffer on it.
     */
    static class PreviewCallbackForwarder implements Camera.PreviewCallback {
        private FrameCallback frameCallback;
        private CameraController controller;

        PreviewCallbackForwarder(FrameCallback frameCallback, CameraController controller) {
            this.frameCallback = frameCallback;
            this.controller = controller;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (frameCallback != null) {
                frameCallback.onFrame(data, controller);
            }
        }
    }
}
