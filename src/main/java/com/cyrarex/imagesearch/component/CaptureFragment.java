/*
 * Shows a full-screen camera preview, takes photos and picks images from the gallery, passing
 * results to listeners given by the caller. Each resume builds a new CameraManager and either
 * opens the camera at once or first adds a SurfaceView and waits for its surfaceCreated callback;
 * each pause stops the preview and closes the driver. The camera is opened on a background thread,
 * and isResume together with synchronized blocks keeps a late open from running after a pause. The
 * static isUseFrontCamera and flashMode fields, shared by all instances, decide which camera
 * opens, how photos are rotated and mirrored, and whether the light is used.
 */
package com.cyrarex.imagesearch.component;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrarex.imagesearch.camera.CameraManager;
import com.cyrarex.imagesearch.camera.PreviewController;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.BitmapUtils;
import com.cyrarex.imagesearch.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * Acts both as the host-facing CaptureInterface and as the PreviewController that starts and stops
 * the preview; several controller methods return fixed values.
 */
public class CaptureFragment extends Fragment implements PreviewController, CaptureInterface {
    private static final String TAG = "CaptureFragment";

    /** 相册取单张 */
    private static final int REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING = 997;
    private ViewGroup rootView;
    SurfaceView previewView;

    CameraManager cameraManager;
    boolean hasSurface;
    /**
     * Static, so the front/back choice carries over to a newly created fragment; it is read when
     * the camera opens and when a photo is rotated.
     */
    static boolean isUseFrontCamera = false;
    /**
     * Value 1 turns the light on for a shot, but only with the back camera.
     */
    public static int flashMode = 0;
    /**
     * Static so that onActivityResult can still reach it once the pick activity returns.
     */
    private static ImageSearchManager.AlbumPickListener albumPickListener;
    
    BitmapUtils mediaUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view or camera exists, because the gallery save in
        // handlePicture uses it.
        mediaUtil = new BitmapUtils(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before resumed() so the background open thread sees the fragment as resumed.
        isResume = true;
        resumed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Cleared before the camera is closed, so an open thread still running skips openDriver
        // instead of reopening the camera after the pause.
        isResume = false;
        paused();
        super.onPause();
    }

    /**
     * extends Fragment Start
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.imagesearch_fragment_capture, container, false);
        // Returns true for every event so the view also gets the ACTION_UP of each touch; a tap
        // there asks the camera to focus.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (cameraManager != null) {
                            cameraManager.doFocus();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }

        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void openAlbum(ImageSearchManager.AlbumPickListener listener) {
        // Kept statically until onActivityResult delivers or cancels the pick.
        CaptureFragment.albumPickListener = listener;
        //打开相册需要try/catch,容错
        try {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        
        // Checks that some activity can take the pick intent first, because starting an intent
        // nobody handles throws.
        List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        if(list != null && list.size() > 0){
        startActivityForResult(intent, REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING);
        }else{
            ISUtils.toast(getActivity(), "相册打开失败");
        }
        } catch(Exception e) {
            ISUtils.toast(getActivity(), "相册打开失败");
        }
    }

    @Override
    public void takePicture(final ImageSearchManager.TakePictureListener listener) {
        if(null == cameraManager){
            ISUtils.toast(getActivity(), "拍照失败,请确认摄像头是否可用");
            return;
        }
        // Light on before the shot; handlePicture turns it off again after the picture arrives,
        // using the same condition.
        if (flashMode == 1 && !isUseFrontCamera) {
            cameraManager.turnLightOn();
        }
        // Camera.takePicture takes shutter, raw and JPEG callbacks in that order; only the JPEG
        // one, the third, is handled.
        cameraManager.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
            }
        }, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {

            }
        }, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                //最终拍照方法，在这个方法里处理
                handlePicture(data, listener);
                
            }
        });
    }
    
    public void turnLightOn() {
        cameraManager.turnLightOn();
    }
    
    public void turnLightOff() {
        cameraManager.turnLightOff();
    }
    
    /**
     * Turns the JPEG bytes into a bitmap rotated 90 degrees for the back camera, or 270 degrees
     * and mirrored for the front one, then saves it and calls the listener. A null listener skips
     * all of this but still turns the light off.
     */
    final void handlePicture(byte[] data, final ImageSearchManager.TakePictureListener listener) {
        if (null != listener) {
            //设置前置的图片旋转270,后置的图片旋转90
            int rotateDegree = 90;
            int mirror = 1;
            if (isUseFrontCamera) {
                rotateDegree = 270;
                mirror = -1;
            }
            //data -> bitmap
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                try {
                    int screenWidth = 640;
                    // 640 is passed as a fixed target width, whatever the real screen size.
                    final Bitmap callBackbitmap = BitmapUtils.transform(bitmap, rotateDegree, mirror, 1, screenWidth);
                    String photoPath = BitmapUtils.saveBitmap(getActivity(), callBackbitmap, Bitmap.CompressFormat.JPEG, 90);
                    // The Handler belongs to the current thread's looper, so the posted gallery
                    // save and recycle of both bitmaps run after this method returns, once
                    // onFinished has been called.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //保存到相册
                            mediaUtil.savePhotoToGallery(callBackbitmap, Bitmap.CompressFormat.JPEG, 100);
                            // 释放bitmap
                            callBackbitmap.recycle();
                            bitmap.recycle();
                        }
                    });
                    // An empty path from saveBitmap counts as a failed shot.
                    if (!TextUtils.isEmpty(photoPath)) {
                        //最终获取图片成功的回调
                        listener.onFinished(data, photoPath, 0, 1, 1);
                    } else {
                        ToastUtil.getInstance().showSingleToast(getActivity(),
                                "亲,拍照失败了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only the decoded bitmap is recycled here; the transformed one may not exist
                    // yet.
                    bitmap.recycle();
                    ToastUtil.getInstance().showSingleToast(getActivity(),
                            "亲,拍照失败了");
                }
            }
        }
        if (flashMode == 1 && !isUseFrontCamera) {
            cameraManager.turnLightOff();
        }
    }

    public void skipToImageEditActivity(String path, int showId) {
        ISUtils.toast(getActivity(), path);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        if (resultCode == Activity.RESULT_OK) { // 选取图片return
            switch (requestCode) {
                case REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING:
                    // A delivered pick clears the listener here; a cancelled pick clears it below.
                    if (CaptureFragment.albumPickListener != null && data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        CaptureFragment.albumPickListener.onPicked(uri.toString(), null, 0);
                        // 随后重置
                        CaptureFragment.albumPickListener = null;
                    }
                    break;
            }
        } else if (requestCode == REQUEST_CODE_LOAD_ALBUM_CLOTHING_SCANNING) {
            CaptureFragment.albumPickListener = null;
        }
    }

    private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens the camera every time a surface is created, for example after the SurfaceView
            // is added again.
            ImageSearchLog.logInfo(TAG, "------ WARNING *** surfaceCreated() ");
            if (holder == null) {
                ImageSearchLog.logError(TAG, "----- WARNING *** surfaceCreated() gave us a null surface!");
            }
            if (!hasSurface) {
                hasSurface = true;
            }
            initCameraAndStartPreview(isUseFrontCamera);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // With hasSurface false, the next resume builds a fresh SurfaceView and waits for this
            // callback again.
            hasSurface = false;
        }
        
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            ImageSearchLog.logInfo(TAG, "------ WARNING *** surfaceChanged() ");
        }
    };
    
    private void resumed() {
        ImageSearchLog.logInfo(TAG, "showOpenCameraDialog end,hasSurface" + hasSurface);
        // A new manager each resume, because paused() closed the driver of the previous one.
        cameraManager = new CameraManager(getActivity().getApplicationContext());
        if (hasSurface) {
            initCameraAndStartPreview(isUseFrontCamera);
        } else {
            ImageSearchLog.logInfo(TAG, "------addCallback");
            addSurfaceView();
            SurfaceHolder holder = previewView.getHolder();
            holder.addCallback(surfaceHolderCallback);
            // Push buffers are needed for camera preview on older Android versions; newer ones set
            // this type on their own.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }


    private void paused() {
        closeCameraDriver();
    }

    private boolean isResume;
    private void addSurfaceView() {
        if (previewView != null) {
            rootView.removeView(previewView);
        }

        previewView = new SurfaceView(getActivity());
        previewView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 puts the preview behind the layout's other children.
        rootView.addView(previewView, 0);
    }
    
    public boolean isUseFrontCamera() {
        return isUseFrontCamera;
    }
    
    @Override
    public boolean toggleUseFrontCamera() {
        // Closes the current camera, flips the choice, then reopens; resumed() reads the new value
        // when it opens the camera.
        paused();
        isUseFrontCamera = !isUseFrontCamera;
        resumed();
        return isUseFrontCamera;
    }
    
    @Override
    public int toggleFlashMode() {
        // Only reports the current mode; flashMode changes only through direct writes to the
        // public static field.
        return flashMode;
    }

    /**
     * Does nothing when the fragment is not resumed. The open runs on a new thread so the UI
     * thread does not wait for the camera. Any error is logged and the preview is not started.
     */
    final void initCameraAndStartPreview(final boolean frontPrecedence) {
        ImageSearchLog.logEvent("initCameraAndStartPreview start frontPrecedence=" + frontPrecedence);
        if (isResume) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean openSuccess = true;
                    try {
                        // A null holder here makes initCamera throw IllegalStateException, which
                        // the RuntimeException clause below catches.
                        initCamera(previewView.getHolder(), frontPrecedence);
                        ImageSearchLog.logEvent("initCamera end");
                    } catch (OutOfMemoryError e) {
                        openSuccess = false;
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        openSuccess = false;
                        e.printStackTrace();
                    } catch (IOException ioe) {
                        openSuccess = false;
                        ioe.printStackTrace();
                    }
                    if (openSuccess) {
                        invokeCameraPreviewMethod();
                        ImageSearchLog.logEvent("invokeCameraPreviewMethod end");
                    } else {
                        ImageSearchLog.logError(TAG, "initCamera failed");
                    }
                }
            }).start();
        }
    }


    /**
     * Returns early if the camera is already open, so a second surfaceCreated or a resume does not
     * open it twice. The open runs under the same lock as closeCameraDriver, and isResume is
     * checked again inside it, so a pause during this call wins.
     */
    final void initCamera(SurfaceHolder surfaceHolder, boolean frontPrecedence) throws OutOfMemoryError, RuntimeException, IOException {
        ImageSearchLog.logDebug(TAG, "------initCamera() called");
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        if (cameraManager == null) {
            cameraManager = new CameraManager(getActivity());
        }
        if (cameraManager.isOpen()) {
            ImageSearchLog.logDebug(TAG, "------initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        synchronized (this) {
            if (isResume) {
                cameraManager.openDriver(surfaceHolder, frontPrecedence);
            }
        }
    }

    /**
     * Stops the preview before closing the driver; synchronized so it cannot interleave with
     * openDriver in initCamera.
     */
    private synchronized void closeCameraDriver() {
        if (cameraManager != null) {
            ImageSearchLog.logInfo(TAG, "--->?call stopCurrentMode");
            cameraManager.stopPreview();
            ImageSearchLog.logInfo(TAG, "--->?call stopPreview");
            cameraManager.closeDriver();
            ImageSearchLog.logInfo(TAG, "--->?call closeDriver");
        }
    }


    @Override
    public boolean invokeCameraPreviewMethod() {
        if (cameraManager != null && cameraManager.isOpen()) {
            try {
                cameraManager.startPreviewRetry();
                return true;
            } catch (Exception e) {
                ImageSearchLog.logError(TAG, e.getLocalizedMessage());
            }
        }
        return false;
    }

    /**
     * Always reports success without touching the camera.
     */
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
}
