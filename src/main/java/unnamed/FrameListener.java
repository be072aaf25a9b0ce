package unnamed;

/**
 * Receives every preview frame the renderer gets, in NV21 format, with its size.
 */
public interface FrameListener {

    void onFrame(byte[] data, int width, int height);
}
