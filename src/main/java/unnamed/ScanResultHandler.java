/*
 * Drives one scan round on the scan thread's looper. A camera frame arrives as a message and is
 * throttled, converted from YUV, rotated and shown. It is then cropped to the band between header
 * and bottom bar, saved as a JPEG and uploaded. The returned key is sent as a search, and the
 * parsed result or failure is posted to the activity's handler. Progress is recorded in that
 * handler's state, moving from PREVIEW through SAVE and UPLOAD to SEARCH. Two chained AsyncTasks
 * do the background work, and lastUploadTime spaces rounds at least uploadIntervalMs apart.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.decoding.CaptureActivityHandler;
import com.cyrarex.feimagesearch.model.CategoryResultVO;
import com.cyrarex.imagesearch.utils.MtopFileUploader;

import java.util.HashMap;
import java.util.Map;

public final class ScanResultHandler extends Handler {

    public static final String TAG = ScanResultHandler.class.getSimpleName();
    /**
     * Longest-side limit for the uploaded crop, read once from the network image rule when the
     * handler is built.
     */
    public int maxSize;
    public FEISCaptureActivity activity;
    /**
     * -1 means nothing has been accepted yet, so the first frame is never throttled. It is written
     * on ProcessFrameTask's background thread.
     */
    public long lastUploadTime = -1;
    public long uploadIntervalMs = 2000;//上传图片的间隔时间，两张上传图片之间至少间隔uploadIntervalMs

    ScanResultHandler(FEISCaptureActivity activity) {
        this.activity = activity;
        maxSize = SearchUtils.getImageRuleForNetwork(activity).maxSize;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 196609:
                onFrameData((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case 30001:
                showNotRecognized(message);
                break;
            case 30000:
                handleSearchResult(message);
                break;
            case 12292:
                // Quits the looper of the thread running this handler, which ends ScanThread's
                // loop.
                Looper.myLooper().quit();
                break;
        }
    }

    private synchronized void onFrameData(byte[] data, int index, int count) {
        if (activity == null) return;
        // A frame is only processed while the camera is still and the activity handler is in
        // PREVIEW. Otherwise 12290 is sent back to that handler and nothing else happens.
        if (activity.isMoving().get() || activity.handler.state != CaptureActivityHandler.State.PREVIEW) {
            Message message = Message.obtain(activity.handler, 12290);
            message.sendToTarget();
            return;
        }
        // Moving to SAVE before starting the task makes frames that arrive meanwhile fail the
        // PREVIEW check above.
        activity.handler.setState(CaptureActivityHandler.State.SAVE);
        new ProcessFrameTask().execute(data);
    }

    public void uploadImage(String sourceImagePath) {
        //准备开始上传，禁止其他操作
        if (!activity.isMoving().get()) {

            activity.handler.setState(CaptureActivityHandler.State.UPLOAD);
            ImageSearchLog.logDebug(TAG, "startUploadImage()--sourceImagePath:" + sourceImagePath);
            new MtopFileUploader("imgsearch_scan").handle(sourceImagePath, this);
        } else {
            Message.obtain(activity.handler, 12290).sendToTarget();
        }
    }

    /**
     * 显示未识别到
     */
    private void showNotRecognized(Message message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.scanConfirm("亲,未识别到物体,您可以再试一次(30020)");
    }

    /**
     * 上传图片成功
     */
    private void handleSearchResult(Message msg) {
        Object resultObject = msg.obj;
        // A non-map payload or a missing or empty url ends the round without any message to the
        // activity. tfsKey itself is not checked and may be null.
        if (resultObject == null || !(resultObject instanceof HashMap)) {
            return;
        }
        HashMap<String, String> resultMap = (HashMap<String, String>) resultObject;
        String tfsKey = resultMap.get("tfsKey");
        String tfsUrl = resultMap.get("url");
        if (TextUtils.isEmpty(tfsUrl)) {
            return;
        }
        // The uploaded key becomes searchimg with biz type sao, pict_search 1 and maxn 8; the
        // other fields are empty.
        searchByTfs("8", tfsKey);
    }

    private void searchByTfs(String maxn, String tfsKey) {
        activity.handler.setState(CaptureActivityHandler.State.SEARCH);
        Map<String, Object> requestParam = WSearchApi.buildRequestParams("sao", "", tfsKey, "", "1", "", maxn);
        WSearchRequestHelper requestHelper = new WSearchRequestHelper();
        requestHelper.send(activity, requestParam, "", new SearchCallback());
    }

    class ProcessFrameTask extends AsyncTask<byte[], Bitmap, Bitmap> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Bitmap doInBackground(byte[]... bytes) {
            return processFrame(bytes);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onProcessed(bitmap);
        }

        protected Bitmap processFrame(byte[]... params) {
            if (params == null || params[0] == null) {
                return null;
            }
            long curTime = System.currentTimeMillis();
            ImageSearchLog.logError(TAG, String.format("curTime:%s,lastUpdate:%s,diff:%s,moving:%s",
                    curTime, lastUploadTime, (curTime - lastUploadTime),
                    activity.isMoving().get()));

            // With the 2000 ms interval, a frame 1500 ms after the last accepted one returns null,
            // while one 2100 ms after it proceeds. lastUploadTime is set before conversion, so a
            // failed conversion still starts a new interval.
            if (lastUploadTime != -1 && (curTime - lastUploadTime) <= uploadIntervalMs) {
                return null;
            }
            ImageSearchLog.logError(TAG, "startUploadImage:" + curTime);
            lastUploadTime = curTime;
            CameraManager cameraManager = CameraManager.getInstance();
            Bitmap srcBitmap = cameraManager.yuvToBitmap(params[0], 100);
            if (srcBitmap == null) return null;
            // A rear-camera frame is rotated 90 degrees with no flip.
            int digree = 90;//根据相机预览 调整图片方向
            int flipHorizontal = 1, flipVertical = 1;
            // With the front camera, the image is rotated -90 and mirrored horizontally instead of
            // rotated 90.
            if (cameraManager.isUsingFrontCamera()) {
                digree = -90;
                flipHorizontal = -1;
            }
            int diff = Math.max(srcBitmap.getWidth(), srcBitmap.getHeight());
            return BitmapUtils.transform(srcBitmap, digree, flipHorizontal, flipVertical, diff);
        }

        protected void onProcessed(Bitmap bitmap) {
            if (activity == null || activity.isFinishing()) return;
            // A throttled or unreadable frame ends the round like a refused one, so scanning
            // is switched back on.
            if (bitmap == null) {
                Message.obtain(activity.handler, 12290).sendToTarget();
                return;
            }
            // The full frame is shown before cropping; onPostExecute runs on the main thread.
            activity.showImageResult(bitmap);
            new CropSaveTask().execute(bitmap);
        }
    }

    class CropSaveTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Bitmap... params) {
            return cropAndSave(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onSaved(s);
        }

        protected String cropAndSave(Bitmap... params) {
            if (params != null && params[0] != null) {
                Bitmap bitmap = params[0];
                // The crop rect is the header-to-bottom-bar band expressed in bitmap rows, and
                // transform receives it together with maxSize.
                Rect rect = CropUtils.computeCropRect(activity.getApplicationContext(),
                        bitmap.getWidth(), bitmap.getHeight());

                Bitmap rbitmap = BitmapUtils.transform(bitmap, 0, 1, 1, maxSize, rect, false);
                String filePath = BitmapUtils.saveBitmap(activity.getApplicationContext(), rbitmap,
                        Bitmap.CompressFormat.JPEG, 70, "scan_tmp_image.jpg");

                // Only the saved file is needed afterwards. The input bitmap is still shown by
                // showImageResult, so it is recycled only when transform returned a different
                // bitmap.
                if (rbitmap != null && rbitmap != bitmap && !rbitmap.isRecycled()) {
                    rbitmap.recycle();
                }

                return filePath;
            }
            // An empty path leads to no upload, and no message is posted from this task.
            return "";
        }

        protected void onSaved(String filePath) {
            if (!TextUtils.isEmpty(filePath)) {
                if (activity != null && !activity.isFinishing()) {
                    uploadImage(filePath);
                }
            }

        }
    }

    class SearchCallback implements WSearchClient.ResultCallback {

        @Override
        public void onResult(RequestResult result) {
            // A null or unsuccessful result is only logged; no message reaches the activity
            // handler.
            if (result != null && result.success && activity != null && !activity.isFinishing()) {
                try {
                    //请求成功
                    //请求成功就解析，捕获解析异常
                    CategoryResultVO resultVo = WSearchApi.parseResult(result.body);
                    // A parsed result goes to the activity as 12296. A parse exception sends
                    // 12304, the same message onError sends.
                    Message message = Message.obtain(activity.handler, 12296, resultVo);
                    message.sendToTarget();
                } catch (Exception e) {
                    ImageSearchLog.logWarning("onDataArrive parse error:", e.getMessage());
                    Message msg = Message.obtain(activity.handler, 12304);
                    msg.sendToTarget();
                }
            } else {
                ImageSearchLog.logWarning("onDataArrive res is null", "");
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            if (activity != null && !activity.isFinishing()) {
                Message msg = Message.obtain(activity.handler, 12304);
                msg.sendToTarget();
            }
        }
    }

}
