package unnamed;

import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

/**
 * <p>修改键包含两个边的可能性</p>
 * Class used to pair two edges that are being held by a handle.
 */
public class EdgePair {

    /**
     * Mutable. CropWindowHandler swaps first and second in place.
     */
    public Edge first;
    public Edge second;

    public EdgePair(Edge edge1, Edge edge2) {
        first = edge1;
        second = edge2;
    }
}
