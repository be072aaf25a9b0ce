package com.cyrarex.feimagesearch.renderer;

/**
 * Clockwise rotation that turns a camera frame upright on the display.
 */
public enum FEISRendererRotation {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int degrees;

    FEISRendererRotation(int degrees) {
        this.degrees = degrees;
    }

    public int asDegrees() {
        return degrees;
    }

    /**
     * Maps a display orientation in degrees to its rotation. Any value other than 90, 180 or 270
     * gives NORMAL.
     */
    public static FEISRendererRotation fromInt(int degrees) {
        switch (degrees) {
            case 90:
                return ROTATION_90;
            case 180:
                return ROTATION_180;
            case 270:
                return ROTATION_270;
            default:
                return NORMAL;
        }
    }
}
