package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Keeps the latest preview frame (NV21) and turns it into pictures. CameraRenderer hands every
 * frame to process(); a picture is always made from the frame kept last.
 */
public class PreviewProcessor {

    /**
     * Mean luma below which a picture counts as too dark.
     */
    private static final int DARK_LUMA = 50;

    private byte[] frame;
    private int frameWidth;
    private int frameHeight;

    public synchronized void process(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            return;
        }
        if (frame == null || frame.length != data.length) {
            frame = new byte[data.length];
        }
        System.arraycopy(data, 0, frame, 0, data.length);
        frameWidth = width;
        frameHeight = height;
    }

    public synchronized boolean hasFrame() {
        return frame != null;
    }

    /**
     * Forgets the kept frame, e.g. after the camera was switched.
     */
    public synchronized void reset() {
        frame = null;
    }

    /**
     * The kept frame as a bitmap, turned clockwise by degrees, mirrored left to right when asked,
     * then cut to desRect (given in the turned picture, clamped to it). Null without a frame.
     */
    public synchronized Bitmap toBitmap(int degrees, boolean mirrored, Rect desRect) {
        if (frame == null) {
            return null;
        }
        int w = frameWidth;
        int h = frameHeight;
        boolean turned = degrees == 90 || degrees == 270;
        int outW = turned ? h : w;
        int outH = turned ? w : h;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx;
                int ny;
                switch (degrees) {
                    case 90:
                        nx = h - 1 - y;
                        ny = x;
                        break;
                    case 180:
                        nx = w - 1 - x;
                        ny = h - 1 - y;
                        break;
                    case 270:
                        nx = y;
                        ny = w - 1 - x;
                        break;
                    default:
                        nx = x;
                        ny = y;
                        break;
                }
                if (mirrored) {
                    nx = outW - 1 - nx;
                }
                out[ny * outW + nx] = nv21ToArgb(x, y, w, h);
            }
        }
        Rect crop = new Rect(0, 0, outW, outH);
        if (desRect != null && !crop.intersect(desRect)) {
            return null;
        }
        return Bitmap.createBitmap(out, crop.top * outW + crop.left, outW, crop.width(), crop.height(),
                Bitmap.Config.ARGB_8888);
    }

    /**
     * True when the mean luma of the kept frame is below DARK_LUMA.
     */
    public synchronized boolean isUnderExposed() {
        if (frame == null) {
            return false;
        }
        int count = frameWidth * frameHeight;
        long sum = 0;
        for (int i = 0; i < count; i++) {
            sum += frame[i] & 0xff;
        }
        return sum / count < DARK_LUMA;
    }

    private int nv21ToArgb(int x, int y, int w, int h) {
        int luma = (frame[y * w + x] & 0xff) - 16;
        int uvIndex = w * h + (y >> 1) * w + (x & ~1);
        int v = (frame[uvIndex] & 0xff) - 128;
        int u = (frame[uvIndex + 1] & 0xff) - 128;
        if (luma < 0) {
            luma = 0;
        }
        int c = 1192 * luma;
        int r = clamp((c + 1634 * v) >> 10);
        int g = clamp((c - 833 * v - 400 * u) >> 10);
        int b = clamp((c + 2066 * u) >> 10);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
