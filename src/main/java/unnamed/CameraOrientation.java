/*
 * Plain holder for the rotation, mirroring, swap and facing values a controller reports.
 */
package unnamed;

public class CameraOrientation {
    public int displayOrientation;
    public boolean mirrored;
    public boolean swapped;
    public int facing;
}
