/*
 * Declares the capture actions a host calls: an album pick and a photo capture that report through
 * listeners, plus flash and front-camera toggles returning the current state.
 */
package com.cyrarex.imagesearch.component;

public interface CaptureInterface {
    
    /**
     * 开启相册选择图片
     * 
     * @param listener 相册点击后的回调接口
     */
    public void openAlbum(ImageSearchManager.AlbumPickListener listener);
    
    /**
     * 拍照识图
     * 
     * @param listener 调用该方法后执行的回调接口
     */
    public void takePicture(ImageSearchManager.TakePictureListener listener);
    
    /**
     * 闪光灯
     */
    public int toggleFlashMode();
    
    /**
     * 拍照/扫描的时候是否使用前置相机
     */
    public boolean toggleUseFrontCamera();
    
    
    
}
