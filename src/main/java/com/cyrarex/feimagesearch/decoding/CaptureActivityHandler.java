package com.cyrarex.feimagesearch.decoding;

import android.os.Handler;
import android.os.Message;

import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.model.CategoryResultVO;

import unnamed.CameraManager;
import unnamed.ImageSearchLog;
import unnamed.ScanThread;

/**
 * Main-thread side of the capture screen's scan: starts the ScanThread, asks the camera for one
 * preview frame per scan and hands the outcome of each round back to the activity. state records
 * the current step; the ScanThread reads and advances it.
 */
public final class CaptureActivityHandler extends Handler {

    private static final String TAG = CaptureActivityHandler.class.getSimpleName();

    private final FEISCaptureActivity activity;
    private final ScanThread scanThread;
    public volatile State state;

    public CaptureActivityHandler(FEISCaptureActivity activity) {
        this.activity = activity;
        scanThread = new ScanThread(activity);
        scanThread.start();
        // Starting in SUCCESS lets the first requestDecode ask for a frame.
        state = State.SUCCESS;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // the frame was refused (camera moving, not in PREVIEW, or too soon after the last
            // upload): the round ends and scanning may start again
            case 12290:
                state = State.SUCCESS;
                activity.enableScan("decode-rejected");
                break;
            case 12296:
                state = State.SUCCESS;
                activity.showResult((CategoryResultVO) message.obj);
                break;
            case 12304:
                state = State.SUCCESS;
                activity.scanConfirm("亲,您的网络不给力哦!");
                break;
            default:
                break;
        }
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Asks for one preview frame, only from SUCCESS, so rounds don't overlap.
     */
    public void requestDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            ImageSearchLog.logVerbose(TAG, "requestDecode");
            CameraManager.getInstance().requestPreviewFrame(scanThread.getHandler(), 196609);
        }
    }

    /**
     * Ends the ScanThread and drops the results still on their way.
     */
    public void release() {
        state = State.STOP;
        Message quit = Message.obtain(scanThread.getHandler(), 12292);
        quit.sendToTarget();
        try {
            scanThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(12290);
        removeMessages(12296);
        removeMessages(12304);
    }

    public static enum State {
        PREVIEW, SUCCESS, DONE, SAVE, UPLOAD, SEARCH, PAUSE, STOP
    }
}
