/*
 * Receives each preview frame's bytes together with the controller that produced it.
 */
package unnamed;

public interface FrameCallback {
    void onFrame(byte[] imageData, CameraController camera);
}
