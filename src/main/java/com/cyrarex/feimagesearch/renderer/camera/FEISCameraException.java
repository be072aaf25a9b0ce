package com.cyrarex.feimagesearch.renderer.camera;

/**
 * Thrown when a camera cannot be opened or switched. The message names the camera id.
 */
public class FEISCameraException extends Exception {

    public FEISCameraException(String message) {
        super(message);
    }
}
