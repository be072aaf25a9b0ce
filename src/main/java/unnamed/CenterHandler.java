package unnamed;

import android.graphics.Rect;

import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

/**
 * The inside of the crop window: dragging it moves the whole window, kept inside the image.
 */
public class CenterHandler extends CropWindowHandler {

    public CenterHandler() {
        super(null, null);
    }

    /**
     * (x, y) becomes the window's centre; the window keeps its size and is shifted back where it
     * would leave imageRect.
     */
    @Override
    public void updateWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        float dx = x - (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
        float dy = y - (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
        Edge.LEFT.offset(dx);
        Edge.RIGHT.offset(dx);
        Edge.TOP.offset(dy);
        Edge.BOTTOM.offset(dy);

        float backX = Edge.LEFT.outsideDistance(imageRect) + Edge.RIGHT.outsideDistance(imageRect);
        float backY = Edge.TOP.outsideDistance(imageRect) + Edge.BOTTOM.outsideDistance(imageRect);
        Edge.LEFT.offset(-backX);
        Edge.RIGHT.offset(-backX);
        Edge.TOP.offset(-backY);
        Edge.BOTTOM.offset(-backY);
    }
}
