/*
 * Contract for controlling camera preview and frame delivery, with boolean results and the preview
 * size.
 */
package com.cyrarex.imagesearch.camera;

import android.graphics.Point;

public interface PreviewController {

    public boolean restartPreviewMode();

    public boolean requestCameraFrame();

    public boolean stopCameraFrame();

    public Point getPreviewSize();
    
    public boolean invokeCameraPreviewMethod();
}
