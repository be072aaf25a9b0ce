/*
 * Handler that drives a scan cycle. A START message moves state to PREVIEW and asks the renderer
 * for a picture, which comes back through onPictureTake. There a frame is throttled, shown as a
 * thumbnail, cropped and scaled to the network-based upload limit, saved as a JPEG and uploaded
 * with this handler as the reply target. The upload reply starts the result-page search and
 * records a history entry. The state field marks each stage, and most fragment calls are skipped
 * when the fragment is not added.
 */
package com.cyrarex.feimagesearch.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import unnamed.StatTracker;
import com.cyrarex.feimagesearch.capture.CaptureCache;
import com.cyrarex.feimagesearch.model.ImageRuleVO;
import com.cyrarex.feimagesearch.history.HistoryModel;
import com.cyrarex.feimagesearch.renderer.FEISRendererFragment;
import com.cyrarex.feimagesearch.renderer.FEISTakePictureListener;
import com.cyrarex.feimagesearch.search.SearchModel;
import com.cyrarex.imagesearch.utils.MtopFileUploader;
import unnamed.ImageSearchLog;
import unnamed.BitmapUtils;

import java.io.File;
import java.util.HashMap;

public final class ScanHandler extends Handler implements FEISTakePictureListener {
    private static final String TAG = ScanHandler.class.getSimpleName();

    public final static String SCAN_TMP_FILE_NAME = "scan_tmp_image.jpg";
    public final static int HEADER_HEIGHT_DP = 56;
    public final static int BOTTOM_HEIGHT_DP = 144;
    private FEISRendererFragment renderer;
    private int maxUploadSize;
    /**
     * -1 marks that no picture has been accepted yet, which turns off the interval check for the
     * first frame.
     */
    private long lastPictureTime = -1;
    /**
     * Minimum gap, in milliseconds, between accepted pictures.
     */
    private long minPictureInterval = 2000;
    private State state;

    public static final int IMAGESCAN_MSG_START = 0x3001;
    public static final int IMAGESCAN_MSG_QUIT = 0x3002;
    public static final int IMAGESCAN_MSG_RESTART_PREVIEW = 0x3003;
    public static final int IMAGESCAN_MSG_UPLOAD_FALURE = 0x3004;
    public static final int MSG_SHOW_BITMAP = 0x3005;

    private final ScanFragment scanFragment;

    public ScanHandler(ScanFragment fragment, FEISRendererFragment renderer) {
        this.renderer = renderer;
        this.scanFragment = fragment;

        ImageRuleVO imageRule = SearchModel.getImageRule(scanFragment.getActivity().getApplicationContext());
        // The upload size limit is chosen once, from the network type at construction time.
        maxUploadSize = imageRule.maxSize;
        // Starting in SUCCESS lets the first restartPreview call trigger a capture.
        state = State.SUCCESS;
    }

    @Override
    public void handleMessage(Message message) {
        String msg = "sensor-message.what:" + message.what;
        switch (message.what) {
            case IMAGESCAN_MSG_START:
                state = State.PREVIEW;
                // Requests a picture with this handler as the listener; the result arrives in
                // onPictureTake.
                renderer.takePicture(this, 100);
                break;
            case IMAGESCAN_MSG_RESTART_PREVIEW:
                restartPreview();
                break;
            case IMAGESCAN_MSG_QUIT:
                // Quits the looper of the thread running this handler, which ends its message
                // processing.
                Looper.myLooper().quit();
                break;
            case IMAGESCAN_MSG_UPLOAD_FALURE:
            // Handled exactly like IMAGESCAN_MSG_UPLOAD_FALURE.
            case 30001:
                showScanFailure();
                break;
            case MSG_SHOW_BITMAP:
                scanFragment.showImageResult((Bitmap) message.obj);
                break;
            // result posted back by the file uploader
            case 30000:
                handleUploadResult(message);
                break;
            default:
                break;
        }
    }

    public void setState(State state) {
        this.state = state;
    }

    public void restartPreview() {
        // Only a finished cycle (SUCCESS) may start another capture; in any other state the call
        // does nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            if (scanFragment != null && scanFragment.isAdded()) {
                ImageSearchLog.logVerbose(TAG, "sensor-previewAndDecode");
                renderer.takePicture(this, 100);
            }
        }
    }

    private void loadResultPage(String url) {
        if (scanFragment != null && scanFragment.isAdded()) {
            scanFragment.loadH5Page(url);
        }
    }

    private void showScanFailure() {
        if (scanFragment != null && scanFragment.isAdded()) {
            scanFragment.scanConfirm("亲,未识别到物体,您可以再试一次(30020)");
        }
    }

    private void uploadImage(String path) {
        if (scanFragment != null && scanFragment.isAdded()) {
            // When the fragment's mIsUp flag is set, the upload is skipped and state stays as it
            // was (SAVE when coming from onPictureTake).
            if (scanFragment.mIsUp) {
                return;
            }
            setState(State.UPLOAD);
            StatTracker.setMeasure("file_size", new File(path).length());
            ImageSearchLog.logInfo(TAG, "startUploadImage()--sourceImagePath:" + path);
            MtopFileUploader uploader = new MtopFileUploader("imgsearch_scan");
            // This handler is the uploader's reply target, so its results come back through
            // handleMessage.
            uploader.handle(path, this);
        }
    }

    private void handleUploadResult(Message message) {
        Object obj = message.obj;
        // Only a HashMap result is read; its "url" entry is the uploaded image address used for
        // both the search and the history entry.
        if (obj != null && obj instanceof HashMap<?, ?>) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> result = (HashMap<String, String>) obj;
            String tfsUrl = result.get("url");
            if (!TextUtils.isEmpty(tfsUrl)) {
                startSearch(tfsUrl);
            }
            // Cached even when empty or null, replacing any earlier value.
            CaptureCache.LAST_SCAN_IMAGE_TFSURL = tfsUrl;

            if (scanFragment != null && scanFragment.isAdded()) {
                HistoryModel.asyncInsertHistoryItem(scanFragment.getActivity(), "take", tfsUrl, null);
            }
        }
    }

    private void startSearch(String tfsUrl) {
        setState(State.SEARCH);
        loadResultPage(tfsUrl);
    }

    public void clearMessages(String v) {
        ImageSearchLog.logVerbose(TAG, String.format("sensor-clearMessage||tag:%s", new Object[]{v}));
        // A null token removes every pending message and callback on this handler.
        removeCallbacksAndMessages(null);
    }

    public void release() {
        clearMessages("destroy");
    }



    @Override
    public void onPictureTake(Bitmap bmp) {
        // A null bitmap re-sends START, which sets PREVIEW and requests another picture, so
        // capture retries until a bitmap arrives.
        if (bmp == null) {
            Message m = Message.obtain();
            m.what = IMAGESCAN_MSG_START;
            this.sendMessage(m);
            return;
        }
        final long now = System.currentTimeMillis();
        if (lastPictureTime != -1) {
            // Example: if the last picture was accepted at 10000 ms, a frame at 12000 is dropped
            // (gap 2000 ≤ 2000) while one at 12001 passes.
            if (now - lastPictureTime <= minPictureInterval) {
                return;
            }
        }
        lastPictureTime = now;
        // The thumbnail uses its larger side as the size limit and is posted for display before
        // the upload copy is made.
        Bitmap thumbnail = BitmapUtils.transform(bmp, 0, 1, 1, Math.max(bmp.getWidth(), bmp.getHeight()));
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_BITMAP;
        msg.obj = thumbnail;
        this.sendMessage(msg);

        setState(State.SAVE);
        Rect scanRect = SrpUrlChecker.getUploadImageRect(scanFragment.getActivity(), thumbnail.getWidth(),
                thumbnail.getHeight());
        // The upload copy is cut to the rect from SrpUrlChecker, computed for the thumbnail's
        // size, and bounded by maxUploadSize.
        Bitmap scaled = BitmapUtils.transform(thumbnail, 0, 1, 1, maxUploadSize, scanRect, false);
        String scaleImg = BitmapUtils.saveBitmap(scanFragment.getActivity(), scaled, Bitmap.CompressFormat.JPEG, 70,
                SCAN_TMP_FILE_NAME);
        // Only the upload copy is recycled after saving; the thumbnail is still referenced by the
        // queued MSG_SHOW_BITMAP message.
        if (scaled != null && !scaled.isRecycled()) {
            scaled.recycle();
        }
        // An empty path means nothing was saved, so no upload starts.
        if (!TextUtils.isEmpty(scaleImg)) {
            uploadImage(scaleImg);
        }
    }

    public static enum State {
        PREVIEW, SUCCESS, DONE, SAVE, UPLOAD, SEARCH, PAUSE, STOP
    }

}
