package unnamed;

import android.graphics.Rect;

import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

/**
 * A side handle of the crop window: it moves one edge (the other edge given is null).
 */
public class SideHandler extends CropWindowHandler {

    private final Edge mEdge;

    public SideHandler(Edge horizontalEdge, Edge verticalEdge) {
        super(horizontalEdge, verticalEdge);
        mEdge = horizontalEdge != null ? horizontalEdge : verticalEdge;
    }

    /**
     * With a fixed ratio the two edges across the moved one are spread evenly to keep it.
     */
    @Override
    public void updateWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        if (targetAspectRatio <= 0) {
            adjustEdges(x, y, imageRect, snapRadius);
            return;
        }
        mEdge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);
        if (mEdge == Edge.LEFT || mEdge == Edge.RIGHT) {
            float height = Edge.getWidth() / targetAspectRatio;
            float center = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
            Edge.TOP.setCoordinate(Math.max(imageRect.top, center - height / 2));
            Edge.BOTTOM.setCoordinate(Math.min(imageRect.bottom, center + height / 2));
        } else {
            float width = Edge.getHeight() * targetAspectRatio;
            float center = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
            Edge.LEFT.setCoordinate(Math.max(imageRect.left, center - width / 2));
            Edge.RIGHT.setCoordinate(Math.min(imageRect.right, center + width / 2));
        }
    }
}
