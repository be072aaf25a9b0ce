package unnamed;

import android.graphics.Rect;

import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

/**
 * A corner handle of the crop window: it moves one horizontal and one vertical edge.
 */
public class CornerHandler extends CropWindowHandler {

    public CornerHandler(Edge horizontalEdge, Edge verticalEdge) {
        super(horizontalEdge, verticalEdge);
    }

    /**
     * A targetAspectRatio of 0 or less drags both edges freely. Otherwise the leading edge follows
     * the touch and the other one is placed to keep the ratio.
     */
    @Override
    public void updateWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        if (targetAspectRatio <= 0) {
            adjustEdges(x, y, imageRect, snapRadius);
            return;
        }
        EdgePair activeEdges = pickActiveEdges(x, y, targetAspectRatio);
        activeEdges.first.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);
        CropHandles.keepAspectRatio(activeEdges.second, targetAspectRatio, imageRect);
    }
}
