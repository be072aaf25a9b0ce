package unnamed;

import android.graphics.Rect;

import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

/**
 * A handle bound to one horizontal and one vertical edge. adjustEdges skips either one when it is
 * null.
 */
public abstract class CropWindowHandler {

    private Edge horizontalEdge;
    private Edge verticalEdge;
    private EdgePair activeEdges;

    CropWindowHandler(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
        // A single EdgePair instance is reused. pickActiveEdges mutates it, so every returned
        // reference aliases the same object.
        activeEdges = new EdgePair(this.horizontalEdge, this.verticalEdge);
    }

    /**
     * Moves the primary edge first, then the secondary, in the order set by the last
     * pickActiveEdges call.
     */
    public void adjustEdges(float x, float y, Rect imageRect, float snapRadius) {
        EdgePair activeEdges = getActiveEdges();
        Edge primaryEdge = activeEdges.first, secondaryEdge = activeEdges.second;
        if (primaryEdge != null) {
            primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, 1);
        }

        if (secondaryEdge != null) {
            secondaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, 1);
        }
    }

    /**
     * Multiple-edge Handles cannot always adjust in either edge depending on
     * the shape of the crop window. This method returns the edge orientations
     * this Handle can adjust.
     *
     * @return The active {@link Edge} in this Handle.
     */
    EdgePair getActiveEdges() {
        return activeEdges;
    }

    /**
     * Pick which {@link Edge} or {@link EdgePair} based on the current shape of the crop window.
     * This will return the active edges this Handle can currently adjust.
     *
     * @param x           The x-coordinate of the touch event
     * @param y           The y-coordinate of the touch event
     * @param targetAspectRatio The target aspect ratio the current set to
     * @return The edge of edges that can be used to resize the window
     */
    EdgePair pickActiveEdges(float x, float y, float targetAspectRatio) {

        // Take the current aspect ratio of the crop window.
        float potentialAspectRatio = computeAspectRatio(x, y);

        // If the potential aspect ratio is larger than the target aspect
        // ratio, use the crop rectangle's left/right and bottom/top the
        // expand the rectangle to meet the target aspect ratio.
        if (potentialAspectRatio > targetAspectRatio) {
            // When the window would be wider than the target, the vertical edge leads.
            activeEdges.first = verticalEdge;
            activeEdges.second = horizontalEdge;

            // Else, use the crop rectangle's top/bottom and left/right to
            // expand the rectangle to meet the target aspect ratio.
        } else {
            activeEdges.first = horizontalEdge;
            activeEdges.second = verticalEdge;
        }

        return activeEdges;
    }

    /**
     * The ratio the window would have if the dragged edges moved to (x, y), with the other edges
     * at their current coordinates. Example: left 0, top 0, x 200, y 100 gives 2.0.
     */
    private float computeAspectRatio(float x, float y) {
        final float left = (verticalEdge == Edge.LEFT) ? x : Edge.LEFT.getCoordinate();

        final float top = (horizontalEdge == Edge.TOP) ? y : Edge.TOP.getCoordinate();

        final float right = (verticalEdge == Edge.RIGHT) ? x : Edge.RIGHT.getCoordinate();

        final float bottom = (horizontalEdge == Edge.BOTTOM) ? y : Edge.BOTTOM.getCoordinate();

        return AspectRatioMath.aspectRatio(left, top, right, bottom);
    }

    /**
     * 拖动窗口更新焦点区域
     *
     * @param x           x的方向移动距离
     * @param y           y的方向移动距离
     * @param targetAspectRatio 目标宽高比
     * @param imageRect   图片展示框
     * @param snapRadius  触点半径
     */
    public abstract void updateWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius);
}
