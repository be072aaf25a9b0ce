package com.cyrarex.feimagesearch.camera;

import android.graphics.Point;

/**
 * 在FEISCameraOperation以外，还需要向外界提供接口用于请求预览数据。
 * 该接口主要用于通过Camera Preview获取图像帧
 */
public interface FEISPreviewController {

    /**
     * 请求一帧Buffer
     * @return ture 表示OK
     */
    public boolean requestCameraFrame();

    /**
     * 暂停获取Buffer
     * @return
     */
    public boolean stopCameraFrame();

    /**
     * 请求Camera预览的方法
     * @return
     */
    public boolean invokeCameraPreviewMethod();

    /**
     * 重新预览，不降低Camera Parameters
     * @return
     */
    public boolean restartPreviewMode();

    /**
     * 获取当前的Camera Context对应的Preview尺寸
     * @return
     */
    public Point getPreviewSize();
}
