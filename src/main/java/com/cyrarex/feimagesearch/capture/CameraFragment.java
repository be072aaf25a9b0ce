/*
 * Hosts the camera preview of the image-search capture screen and turns shutter presses or album
 * picks into image callbacks. onResume marks the fragment resumed and calls resumed, which either
 * starts the camera at once when hasSurface is set or adds a fresh SurfaceView and registers
 * surfaceHolderCallback on it. onPause clears that flag and closes the camera. takePicture stores
 * one listener and lights the torch for rear shots when flashMode is 1. handlePicture then passes
 * the JPEG to PhotoProcessTask, which transforms it, saves it and reports the saved path. The
 * static isUseFrontCamera and flashMode are shared by every instance and by the background task.
 */
package com.cyrarex.feimagesearch.capture;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import unnamed.StatTracker;
import com.cyrarex.feimagesearch.CameraInitTask;
import com.cyrarex.feimagesearch.CameraPictureCallback;
import com.cyrarex.feimagesearch.CapturePictureCallback;
import com.cyrarex.feimagesearch.CapturePreviewSurfaceCallback;
import com.cyrarex.feimagesearch.CaptureShutterCallback;
import com.cyrarex.feimagesearch.album.FEISAlbumActivity;
import com.cyrarex.feimagesearch.camera.PreviewController;
import com.cyrarex.feimagesearch.search.SearchModel;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.BitmapUtils;
import com.cyrarex.imagesearch.utils.ToastUtil;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.io.IOException;

import unnamed.CameraManager;
import unnamed.SearchParamHolder;

/**
 * Camera 功能 Fragment
 */
public class CameraFragment extends Fragment implements PreviewController, CaptureInterface {

    private static final String TAG = "CameraFragment";

    /**
     * Request code for the album activity; onActivityResult delivers a picked image only when the
     * result carries this code.
     */
    private static final int REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING = 997;

    /**
     * Static, so it is held across fragment instances. openAlbum sets it and onActivityResult
     * clears it after any result, so each listener is called at most once.
     */
    private static ImageSearchManager.ImageDataCallback albumPickListener;
    /**
     * Public and static. PhotoProcessTask reads it to choose rotation and mirroring, and
     * takePicture and handlePicture read it to skip the torch for the front camera.
     * toggleUseFrontCamera flips it.
     */
    public static boolean isUseFrontCamera = false;
    // 闪光灯模式，为 1 时拍照前打开闪光灯
    public static int flashMode = 0;

    // 相机预览控制
    CameraManager cameraManager;

    private ViewGroup rootView;

    /**
     * True between onResume and onPause. While it is false, initCameraAndStartPreview and
     * initCamera open nothing.
     */
    private boolean isResume;

    /**
     * resumed reads this to choose between starting the camera directly and adding a new surface;
     * this class itself never changes it.
     */
    public boolean hasSurface;

    /**
     * Main-thread handler; CameraInitTask posts the focus layout update to it.
     */
    public Handler messageHandler = new Handler();

    /**
     * The capture screen's focus/touch layer, shown once the camera has been set up.
     */
    public View focusImageLayout;

    /**
     * Receives the photo of the current takePicture call.
     */
    private ImageSearchManager.ImageBytesCallback pictureListener;

    /**
     * One instance for the fragment's life; the same callback is added to the holder of each new
     * SurfaceView.
     */
    private SurfaceHolder.Callback surfaceHolderCallback = new CapturePreviewSurfaceCallback(this);
    public SurfaceView previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the view. rootView is kept so
        // addSurfaceView can insert the preview beneath the other children.
        rootView =
                (ViewGroup) inflater
                        .inflate(R.layout.imagesearch_fragment_camera, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity's window rather than rootView, so it may lie outside this
        // fragment's layout; it is null if no such view exists yet.
        focusImageLayout = getActivity().findViewById(R.id.feis_camera_focus_layout);
    }

    @Override
    public void openAlbum(ImageSearchManager.ImageDataCallback listener) {
        // Replaces any earlier listener that never received a result.
        albumPickListener = listener;
        openCustomAlbum();
    }

    private void openCustomAlbum() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The album page address carries the current search source as its pssource query
        // parameter, and FEISAlbumActivity receives it as the intent data.
        intent.setData(Uri
                .parse("http://h5.m.shop.example/tusou/album/index.html".concat("?pssource=" + SearchParamHolder.getSearchParam().pssource)));
        intent.setClass(getActivity(), FEISAlbumActivity.class);
        // Started from this fragment, so the result comes back to its onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING);
    }

    @Override
    public void takePicture(final ImageSearchManager.ImageBytesCallback listener) {
        // There is no manager until resumed or initCamera has run. In that case the failure is
        // recorded, a toast is shown, and the listener is never called.
        if (cameraManager == null) {
            StatTracker.commitFail("PhotoSearchTake",
                    "CameraAvailable", "20002", "OPEN_FAILED");
            ToastUtil.getInstance().showSingleToast(getActivity(),
                    "拍照失败,请确认摄像头是否可用");
            return;
        }

        // Mode 1 lights the rear torch for the shot, and handlePicture turns it off once the JPEG
        // arrives. The front camera is skipped in both places.
        if (flashMode == 1 && !isUseFrontCamera) {
            cameraManager.turnOnTorch();
        }

        // Stored before the capture starts so handlePicture can hand the JPEG to it. A second call
        // before the picture arrives replaces the first listener.
        pictureListener = listener;
        cameraManager.takePicture(new CaptureShutterCallback(this), new CapturePictureCallback(this), new CameraPictureCallback(this));
    }

    /**
     * JPEG of the current takePicture call: processed and saved in the background, then handed to
     * its listener. The light turned on for the picture is turned off again.
     */
    public void handlePicture(byte[] data) {
        // The task takes the listener now, so clearing the field on the next line does not affect
        // this picture's delivery.
        new PhotoProcessTask(pictureListener, data).execute();
        pictureListener = null;
        if (flashMode == 1 && !isUseFrontCamera && cameraManager != null) {
            cameraManager.turnOffTorch();
        }
    }

    public void turnLightOn() {
        if (cameraManager != null) {
            cameraManager.turnOnTorch();
        }
    }

    public void turnLightOff() {
        if (cameraManager != null) {
            cameraManager.turnOffTorch();
        }
    }

    public void turnLightAuto() {
        if (cameraManager != null) {
            cameraManager.setFlashAuto();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // With no pending listener, the result is only recorded as a failure. Every other result,
        // including a cancel or a different request code, clears the listener without calling it.
        if (albumPickListener == null) {
            StatTracker.commitFail("PhotoSearchTake",
                    "PhotoAlbumAvailable", "20002",
                    "SELECTED_FAILED");
        }
        else {
            if (intent != null && resultCode == Activity.RESULT_OK
                    && requestCode == REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING) {
                String imageUri = intent.getStringExtra("album_image_path");
                // The rotation defaults to 0 when the album sends none. It is passed to the
                // listener with the path and a null second argument.
                int degree = intent.getIntExtra("album_image_orientation", 0);
                String albumFolder = intent.getStringExtra("album_image_folder");
                TBS.Adv.ctrlClicked("PhotoSearchTake", CT.Button,
                        "SelectedPhoto",
                        new String[]{"pssource=" + SearchParamHolder.getSearchParam().pssource + ",folder="
                                + albumFolder});
                albumPickListener.onImageReady(imageUri, null, degree);
            }
            albumPickListener = null;
        }
    }

    public void resumed() {
        ImageSearchLog.logInfo(TAG, "showOpenCameraDialog expiry,hasSurface" + hasSurface);
        // Takes the shared instance each time; initCamera also fetches it if it is still null.
        cameraManager = CameraManager.getInstance();
        // An existing surface means the camera can start now. Otherwise nothing is opened here: a
        // new SurfaceView is added and surfaceHolderCallback is registered on its holder.
        if (hasSurface) {
            initCameraAndStartPreview(isUseFrontCamera);
        }
        else {
            ImageSearchLog.logInfo(TAG, "------addCallback");
            addSurfaceView();
            SurfaceHolder surfaceHolder = previewView.getHolder();
            surfaceHolder.addCallback(surfaceHolderCallback);
            // PUSH_BUFFERS is the holder type that old Android releases need for camera preview
            // surfaces; newer releases set it automatically and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    private void paused() {
        closeCameraDriver();
    }

    private void addSurfaceView() {
        // Any previous preview view is removed first, so repeated resumes leave a single
        // SurfaceView in the layout.
        if (previewView != null) {
            rootView.removeView(previewView);
        }
        previewView = new SurfaceView(getActivity());
        previewView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // add camera preview to first of all layers.
        rootView.addView(previewView, 0);
    }

    public boolean isUseFrontCamera() {
        return isUseFrontCamera;
    }

    @Override
    public boolean toggleUseFrontCamera() {
        // Order matters: the camera is closed, the flag is flipped, and then resumed starts again
        // with the other side. resumed only reopens when hasSurface and isResume allow it.
        paused();
        isUseFrontCamera = !isUseFrontCamera;
        resumed();
        return isUseFrontCamera;
    }

    @Override
    public int toggleFlashMode() {
        return flashMode;
    }

    /**
     * Does nothing unless resumed. CameraInitTask runs on a new thread, so the camera is not
     * opened on the UI thread.
     */
    public synchronized void initCameraAndStartPreview(final boolean frontPrecedence) {
        ImageSearchLog.logEvent("initCameraAndStartPreview start frontPrecedence=" + frontPrecedence);
        if (isResume) {
            new Thread(new CameraInitTask(this, frontPrecedence)).start();
        }
    }

    /**
     * Passes frontPrecedence to openDriver, then schedules FocusUpdater on the UI thread one
     * second later. This method and closeCameraDriver both lock the fragment, so an open and a
     * close never run at the same time. A null holder throws IllegalStateException, and an already
     * open camera returns without a second openDriver.
     */
    public final synchronized void initCamera(SurfaceHolder surfaceHolder, boolean frontPrecedence)
            throws OutOfMemoryError, RuntimeException, IOException {
        ImageSearchLog.logDebug(TAG, "------initCamera() called");
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager == null) {
            cameraManager = CameraManager.getInstance();
        }
        if (cameraManager.isOpen()) {
            ImageSearchLog.logDebug(TAG, "------initCamera() while already open -- late SurfaceView callback?");
            return;
        }

        // Checked again here because the fragment may have paused while the start was pending on
        // another thread.
        if (isResume) {
            cameraManager.openDriver(surfaceHolder, frontPrecedence);
            // 一秒后在 UI 线程继续处理
            ISUtils.runUIThread(new FocusUpdater(this), 1000l);
        }
    }

    /**
     * Stops the preview, then releases the camera. Does nothing before the manager exists.
     */
    private synchronized void closeCameraDriver() {
        if (cameraManager != null) {
            ImageSearchLog.logInfo(TAG, "--->?call stopPreview");
            // The preview is stopped while the camera is still open; only then is the driver
            // closed.
            cameraManager.stopPreview();

            ImageSearchLog.logInfo(TAG, "--->?call closeDriver");
            cameraManager.closeDriver();
        }
    }

    @Override
    public boolean invokeCameraPreviewMethod() {
        // Stays false when there is no manager, when the camera is closed, or when startPreview
        // throws; the exception is logged, not rethrown.
        boolean result = false;
        if (cameraManager != null) {
            if (cameraManager.isOpen()) {
                try {
                    cameraManager.startPreview();
                    result = true;
                }
                catch (Exception e) {
                    ImageSearchLog.logError(TAG, e.getLocalizedMessage());
                }
            }
        }
        return result;
    }

    @Override
    public boolean restartPreviewMode() {
        return true;
    }

    @Override
    public boolean requestCameraFrame() {
        return false;
    }

    @Override
    public boolean stopCameraFrame() {
        return false;
    }

    @Override
    public Point getPreviewSize() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before resumed so that initCameraAndStartPreview, called from it, can proceed.
        isResume = true;
        resumed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // isResume is cleared first, after which neither start method opens the camera. The camera
        // is stopped afterwards.
        isResume = false;
        paused();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the preview surface and removes every child from the layout before the fragment
        // is destroyed.
        if (previewView != null) {
            previewView.getHolder().getSurface().release();
        }
        if (rootView != null) {
            rootView.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * Runs off the UI thread. It decodes the JPEG, passes it through BitmapUtils.transform with
     * the camera's rotation and flip, saves one copy for the search and one to the album, and
     * returns the search copy's path. onPostExecute then reports success to the listener with the
     * original bytes. The AsyncTask is raw, so its parameters and result are plain Objects.
     */
    class PhotoProcessTask extends AsyncTask {

        /**
         * Captured at creation. Both are dropped in onPostExecute once a non-empty path has been
         * delivered.
         */
        private ImageSearchManager.ImageBytesCallback listener;
        private byte[] jpegData;

        public PhotoProcessTask(ImageSearchManager.ImageBytesCallback listener, byte[] jpegData) {
            this.listener = listener;
            this.jpegData = jpegData;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
            }
            catch (OutOfMemoryError e) {
                // 内存不足时重试一次
                bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
            }
            // decodeByteArray returns null for data it cannot decode. That case is recorded as a
            // handling failure, and the task ends with no path.
            if (bitmap == null) {
                StatTracker.commitFail(
                        "PhotoSearchTake", "CameraAvailable",
                        "20003", "HANDLE_FAILED");
                return null;
            }
            // 前置摄像头旋转 270 度并镜像
            int degree = 90;
            // Rear pictures use 90 degrees and flip factor 1; only the front camera changes these
            // values.
            int flipHorizontalAndVertical = 1;
            if (CameraFragment.isUseFrontCamera) {
                degree = 270;
                flipHorizontalAndVertical = -1;
            }
            Bitmap resizeImage = null;
            String bmpFilePath = null;
            try {
                resizeImage = BitmapUtils.transform(bitmap, degree, flipHorizontalAndVertical,
                        1, 640);

                // The search copy uses SearchModel's quality, while the album copy is saved at
                // quality 100. If a save throws, the exception is printed and bmpFilePath keeps
                // whatever it held before; an album failure therefore still reports success.
                bmpFilePath = BitmapUtils.saveBitmap(getActivity(), resizeImage,
                        Bitmap.CompressFormat.JPEG, SearchModel.getQuality(getActivity()));
                String albumName =
                        getActivity().getResources().getString(R.string.imagesearch_album_name);
                BitmapUtils.saveToAlbum(getActivity(), albumName, resizeImage,
                        Bitmap.CompressFormat.JPEG, 100);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                // Both bitmaps are recycled whatever happens, since only the saved file path
                // leaves this method.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (resizeImage != null && !resizeImage.isRecycled()) {
                    resizeImage.recycle();
                }
            }

            return bmpFilePath;
        }

        @Override
        protected void onPostExecute(Object o) {
            // A null or empty path means the decode or save failed. It is recorded, and the
            // listener is never called.
            if (o == null || TextUtils.isEmpty((String) o)) {
                StatTracker.commitFail("PhotoSearchTake",
                        "CameraAvailable", "20004", "SAVE_FAILED");
                return;
            }
            String path = (String) o;
            if (!TextUtils.isEmpty(path)) {
                StatTracker.commitSuccess("PhotoSearchTake",
                        "CameraAvailable");
                // The listener receives the untouched camera JPEG together with the path of the
                // transformed copy; the trailing 0, 1, 1 are fixed.
                listener.onImageBytes(jpegData,path, 0, 1, 1);
            }
            else {
                ToastUtil.getInstance().showSingleToast(getActivity(), "亲,拍照失败了");
                StatTracker.commitFail("PhotoSearchTake",
                        "CameraAvailable", "20004", "SAVE_FAILED");
            }

            // Dropped so the finished task no longer holds the listener or the image bytes.
            listener = null;
            jpegData = null;
        }
    }

    /**
     * Runs on the UI thread a second after the camera was opened and asks it to focus once.
     */
    static class FocusUpdater implements Runnable {
        /**
         * If this runs after the fragment has closed the camera, it finds the camera not open and
         * does nothing.
         */
        private final CameraFragment fragment;

        FocusUpdater(CameraFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Focuses only if the camera is still open one second later, for example if onPause
            // has not closed it in the meantime.
            if (fragment.cameraManager != null && fragment.cameraManager.isOpen()) {
                // autoFocus with no callback, as a tap on the screen does
                fragment.cameraManager.autoFocus();
            }
        }
    }

}
