/*
 * Delivers a single preview frame to a registered Handler. onPreviewFrame sends the raw frame
 * bytes with the preview width and height as arg1 and arg2, then forgets the Handler, so each
 * setPreviewHandler call yields at most one message.
 */
package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.cyrarex.feimagesearch.camera.CameraConfigManager;

final class PreviewCallbackHandler implements Camera.PreviewCallback {

    private static final String TAG = PreviewCallbackHandler.class.getSimpleName();
    private final CameraConfigManager configManager;
    private final boolean useOneShotPreviewCallback;
    private Handler previewHandler;
    private int previewMessage;
    private boolean firstFrame = true;

    PreviewCallbackHandler(CameraConfigManager configManager, boolean useOneShotPreviewCallback) {
        this.configManager = configManager;
        this.useOneShotPreviewCallback = useOneShotPreviewCallback;
    }

    void setPreviewHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getPreviewResolution();
        if (!useOneShotPreviewCallback) {
            // In continuous mode the callback unregisters itself after the first frame; otherwise
            // it would fire on every frame, while the one-shot API needs no removal.
            camera.setPreviewCallback(null);
        }
        if (previewHandler != null) {

            Message message = previewHandler.obtainMessage(previewMessage, cameraResolution.x,
                    cameraResolution.y, data);

            message.sendToTarget();
            previewHandler = null;
        }
    }

}
