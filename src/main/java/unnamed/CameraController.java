/*
 * Declares one camera session: open a front or back camera, give it a preview texture and reusable
 * frame buffers, start and stop the preview, get frames through a FrameCallback, and switch
 * cameras or toggle the torch.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.cyrarex.feimagesearch.renderer.camera.FEISCameraException;

/**
 * One camera session as CameraPreviewController and CameraRenderer drive it.
 */
public interface CameraController {

    void open(boolean front) throws FEISCameraException;

    void release();

    void switchCamera() throws FEISCameraException;

    boolean hasMultipleCameras();

    PreviewConfig getPreviewSize();

    void startPreview();

    void stopPreview();

    void setFrameCallback(FrameCallback frameCallback);

    void setPreviewTexture(SurfaceTexture surface);

    boolean isFrontFacing();

    /**
     * Gives a frame array back to the camera so that it can be filled again by a later frame.
     */
    void addCallbackBuffer(byte[] data);

    CameraOrientation getCameraOrientation(Context context);

    void setTorch(boolean open);

    boolean isTorchOn();
}
