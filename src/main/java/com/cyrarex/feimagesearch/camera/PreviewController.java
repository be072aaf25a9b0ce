/*
 * Declares camera preview operations: frame and mode calls returning booleans, plus the preview
 * size.
 */
package com.cyrarex.feimagesearch.camera;

import android.graphics.Point;

public interface PreviewController {
    public boolean requestCameraFrame();

    public boolean stopCameraFrame();

    public boolean restartPreviewMode();

    Point getPreviewSize();

    boolean invokeCameraPreviewMethod();
}
