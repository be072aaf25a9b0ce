/*
 * Declares capture controls: flash and front-camera toggles, and photo capture and album picking
 * with listeners.
 */
package com.cyrarex.feimagesearch.component;

import com.cyrarex.imagesearch.component.ImageSearchManager;

public interface CaptureInterface {
    int toggleFlashMode();

    boolean toggleUseFrontCamera();

    void takePicture(ImageSearchManager.TakePictureListener l);

    void openAlbum(ImageSearchManager.AlbumPickListener l);
}
