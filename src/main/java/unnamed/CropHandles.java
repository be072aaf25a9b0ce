/*
 * Matches a touch on the crop window, which is held in the four shared Edge coordinates, to the
 * handler that will move it, and recomputes one edge to hold an aspect ratio. pressedHandle runs
 * when a touch starts; keepAspectRatio is called by CornerHandler after its leading edge moves.
 */
package unnamed;

import android.graphics.Rect;

import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

/**
 * Finds the crop window handle under a touch point.
 */
public class CropHandles {

    /**
     * The handle within targetRadius of (x, y): a corner first, then a side, then the inside of the
     * window; null when the touch is outside the window.
     */
    public static CropWindowHandler pressedHandle(float x, float y, float targetRadius) {
        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        // Inclusive distance tests. A touch can be near both a horizontal and a vertical edge at
        // once, which is what picks a corner.
        boolean nearLeft = Math.abs(x - left) <= targetRadius;
        boolean nearRight = Math.abs(x - right) <= targetRadius;
        boolean nearTop = Math.abs(y - top) <= targetRadius;
        boolean nearBottom = Math.abs(y - bottom) <= targetRadius;
        // The span is widened by the radius on both ends, so a side is still hit slightly past its
        // corners.
        boolean withinX = x > left - targetRadius && x < right + targetRadius;
        boolean withinY = y > top - targetRadius && y < bottom + targetRadius;

        // Corners are checked first. With left 100, top 100, right 300, bottom 200 and radius 20,
        // touch (110, 95) is near both top and left and gets the top-left corner, while (200, 95)
        // only gets the top side.
        if (nearTop && nearLeft) {
            return new CornerHandler(Edge.TOP, Edge.LEFT);
        } else if (nearTop && nearRight) {
            return new CornerHandler(Edge.TOP, Edge.RIGHT);
        } else if (nearBottom && nearLeft) {
            return new CornerHandler(Edge.BOTTOM, Edge.LEFT);
        } else if (nearBottom && nearRight) {
            return new CornerHandler(Edge.BOTTOM, Edge.RIGHT);
        } else if (nearTop && withinX) {
            return new SideHandler(Edge.TOP, null);
        } else if (nearBottom && withinX) {
            return new SideHandler(Edge.BOTTOM, null);
        } else if (nearLeft && withinY) {
            return new SideHandler(null, Edge.LEFT);
        } else if (nearRight && withinY) {
            return new SideHandler(null, Edge.RIGHT);
        } else if (x > left && x < right && y > top && y < bottom) {
            return new CenterHandler();
        }
        return null;
    }

    /**
     * Places edge so that the window has targetAspectRatio, given the other three edges.
     */
    static void keepAspectRatio(Edge edge, float targetAspectRatio, Rect imageRect) {
        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();
        // Each case derives its edge from the other three and clamps it to the image bounds, so
        // the ratio can fall short where the image is too small.
        switch (edge) {
            case LEFT:
                edge.setCoordinate(Math.max(imageRect.left, AspectRatioMath.computeLeft(top, right, bottom, targetAspectRatio)));
                break;
            case TOP:
                edge.setCoordinate(Math.max(imageRect.top, AspectRatioMath.computeTop(left, right, bottom, targetAspectRatio)));
                break;
            case RIGHT:
                edge.setCoordinate(Math.min(imageRect.right, AspectRatioMath.computeRight(left, top, bottom, targetAspectRatio)));
                break;
            case BOTTOM:
                edge.setCoordinate(Math.min(imageRect.bottom, AspectRatioMath.computeBottom(left, top, right, targetAspectRatio)));
                break;
        }
    }
}
