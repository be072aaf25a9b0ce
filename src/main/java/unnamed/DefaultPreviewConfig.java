/*
 * Holds one mutable preview size, starting at 640x480, and chooses a camera preview size from the
 * supported list.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 预览帧大小设置
 */
public class DefaultPreviewConfig implements PreviewConfig {

    private Size size = new Size(640,480);

    @Override
    public void setSize(int width, int height) {
        // Changes the single Size instance in place, so any reference obtained from getSize sees
        // the new values.
        this.size.width=width;
        this.size.height=height;
    }

    @Override
    public Size getSize() {
        return this.size;
    }

    static Size chooseBestPreviewSize(Camera.Parameters cameraParams) {
        Size size;
        if (cameraParams == null) {
            size = new Size(640, 480);
        } else {
            List<Camera.Size> sizes = cameraParams.getSupportedPreviewSizes();
            if (sizes != null && !sizes.isEmpty()) {
                // Sorts the list returned by the parameters in place, by ascending width.
                Collections.sort(sizes, new Comparator() {
                    public int compare(Object lhs, Object rhs) {
                        return compareSizes((Camera.Size)lhs, (Camera.Size)rhs);
                    }

                    public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
                        return lhs.width - rhs.width;
                    }
                });
                int w = 640;
                int h = 480;
                // Takes the narrowest supported width of at least 640 together with its height,
                // then caps the height at 480; e.g. 320x240, 800x600, 1280x720 yields 800x480, and
                // a list with no width of 640 or more yields 640x480.
                for (Camera.Size s : sizes) {
                    if (s.width >= w) {
                        w = s.width;
                        h = s.height;
                        break;
                    }
                }
                if (h > 480) {
                    h = 480;
                }
                size = new Size(w, h);
            } else {
                size = new Size(640, 480);
            }
        }
        return size;
    }
}
