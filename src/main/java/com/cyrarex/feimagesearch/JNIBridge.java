package com.cyrarex.feimagesearch;

import android.text.TextUtils;
import android.util.Log;

public class JNIBridge {
    public static final float THRESHOLD = 0.0f;

    private static volatile boolean loaded;

    private JNIBridge() {
    }

    /**
     * recognizes the object in the given frame, compared against THRESHOLD
     */
    private static native float nativeRecognizeObject(byte[] src, int rows, int cols, int model);

    /**
     * Finds corners of an object image inside the frame
     *
     * @returns null if no corners are found
     */
    private static native float[] nativeDetectCorners(byte[] src, int x, int y,
                                              short width, boolean mirror, int viewHeight,
                                              int viewWidth, float xScale, float yScale, short orientation);

    /**
     * initializes the recognition data for the image at the given path.
     * 
     * @return true, if success, false otherwise
     */
    private static native boolean nativeInitRecognition(String imagePath);

    /**
     * destroy the data created by nativeInitRecognition method.
     */
    private static native void nativeDestroyRecognition();

    /**
     * rotate a YUV frame
     */
    private static native byte[] nativeRotateYUV(byte[] yuv, int width, int height, int angle);

    public static void init() {
        try {
            // Load corner and object detection library.
            System.loadLibrary("feimagesearch");
            loaded = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e(JNIBridge.class.getSimpleName(), "failed to load library", e);
            loaded = false;
        }
    }

    public static float[] detectCorners(byte[] src, int rows, int cols, short displayRotation, boolean frontCamera, int region, int overlaySize, float xScale, float yScale, short orientation) {
        return loaded ? nativeDetectCorners(src, rows, cols, displayRotation, frontCamera, region, overlaySize, xScale, yScale, orientation) : null;
    }

    public static boolean recognizeObject(byte[] src, int rows, int cols, int model) {
        return loaded ? nativeRecognizeObject(src, rows, cols, model) < THRESHOLD : false;
    }
    
    public static byte[] rotateYUV(byte[] yuv, int width, int height, int rotateType) {
        return loaded ? nativeRotateYUV(yuv, width, height, rotateType) : yuv;
    }
    
    public static boolean initializeRecognition(String imagePathString) {
        return loaded && !TextUtils.isEmpty(imagePathString) ? nativeInitRecognition(imagePathString) : false;
    }
    
    public static void destroyRecognizition() {
        if (loaded) {
            nativeDestroyRecognition();
        }
    }
}
