package com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge;

import android.graphics.Rect;

/**
 * The four edges of the crop window, in view coordinates. There is one crop window on screen, so
 * the coordinates are held here and read by the overlay, the handles and CropImageView.
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /**
     * The crop window is never smaller than this, in px.
     */
    public static final int MIN_CROP_LENGTH_PX = 40;

    private float mCoordinate;

    public void setCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    public float getCoordinate() {
        return mCoordinate;
    }

    public void offset(float distance) {
        mCoordinate += distance;
    }

    public static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    public static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }

    /**
     * Moves this edge to the touch point (x for LEFT/RIGHT, y for TOP/BOTTOM), snapping it to the
     * image border within snapRadius, keeping it inside imageRect and keeping the window at least
     * MIN_CROP_LENGTH_PX high and MIN_CROP_LENGTH_PX * aspectRatio wide.
     */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        final float minHeight = MIN_CROP_LENGTH_PX;
        final float minWidth = MIN_CROP_LENGTH_PX * aspectRatio;
        switch (this) {
            case LEFT:
                mCoordinate = (x - imageRect.left < snapRadius) ? imageRect.left
                        : Math.min(x, RIGHT.getCoordinate() - minWidth);
                mCoordinate = Math.max(mCoordinate, imageRect.left);
                break;
            case TOP:
                mCoordinate = (y - imageRect.top < snapRadius) ? imageRect.top
                        : Math.min(y, BOTTOM.getCoordinate() - minHeight);
                mCoordinate = Math.max(mCoordinate, imageRect.top);
                break;
            case RIGHT:
                mCoordinate = (imageRect.right - x < snapRadius) ? imageRect.right
                        : Math.max(x, LEFT.getCoordinate() + minWidth);
                mCoordinate = Math.min(mCoordinate, imageRect.right);
                break;
            case BOTTOM:
                mCoordinate = (imageRect.bottom - y < snapRadius) ? imageRect.bottom
                        : Math.max(y, TOP.getCoordinate() + minHeight);
                mCoordinate = Math.min(mCoordinate, imageRect.bottom);
                break;
        }
    }

    /**
     * The distance this edge lies outside imageRect (0 when inside); its sign moves the edge back in.
     */
    public float outsideDistance(Rect imageRect) {
        switch (this) {
            case LEFT:
                return Math.min(0, mCoordinate - imageRect.left);
            case TOP:
                return Math.min(0, mCoordinate - imageRect.top);
            case RIGHT:
                return Math.max(0, mCoordinate - imageRect.right);
            default:
                return Math.max(0, mCoordinate - imageRect.bottom);
        }
    }
}
