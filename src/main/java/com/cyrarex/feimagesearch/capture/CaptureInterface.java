package com.cyrarex.feimagesearch.capture;

import com.cyrarex.imagesearch.component.ImageSearchManager;

/**
 * Capture actions driven by the host. Album and picture results come back only through the given
 * listeners.
 */
public interface CaptureInterface {

    /**
     * 相机切换闪光灯模式
     * 
     * @return 闪光灯模式 int 类型
     */
    int toggleFlashMode();

    /**
     * 相机切换前/后置模式
     * 
     * @return true 当前为前置,false 当前为后置
     */
    boolean toggleUseFrontCamera();

    /**
     * 打开相册
     * 
     * @param listener 相册回调
     */
    void openAlbum(ImageSearchManager.ImageDataCallback listener);

    /**
     * 拍照
     * 
     * @param listener 拍照结果回调
     */
    void takePicture(ImageSearchManager.ImageBytesCallback listener);

}
