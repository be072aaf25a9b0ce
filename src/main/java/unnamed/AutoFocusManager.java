/*
 * Forwards one camera auto-focus result to a Handler. setHandler registers a Handler and a message
 * code, and onAutoFocus posts the boolean success flag to it after FOCUS_DELAY_MS.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public class AutoFocusManager implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusManager.class.getSimpleName();

    private static final long FOCUS_DELAY_MS = ImageSearchConfig.scanConfig.focusDelay;

    private Handler handler;
    private int message;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.handler = autoFocusHandler;
        this.message = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        ImageSearchLog.logError(TAG, String.format("success:%s", success));
        if (handler != null) {
            Message message = handler.obtainMessage(this.message, success);

            handler.sendMessageDelayed(message, FOCUS_DELAY_MS);
            // Clearing the Handler makes delivery one-shot, so a later callback sends nothing
            // until setHandler is called again.
            handler = null;
        }
    }
}
