/*
 * Under Robolectric, YuvImage.compressToJpeg is replaced with a pure-Java version for NV21 frames.
 * For each pixel in the requested rectangle it reads luma and the shared chroma pair, converts to
 * RGB, and then writes JPEG through Bitmap.
 */
package com.cyrarex.feimagesearch;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host has no native YUV-to-JPEG encoder (YuvImage.compressToJpeg answers false under
 * Robolectric); this one does what the device's does for an NV21 frame: convert the rectangle to
 * RGB and write it as JPEG.
 */
@Implements(YuvImage.class)
public class ScanYuvImageShadow {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        byte[] yuv = real.getYuvData();
        int width = real.getWidth();
        int height = real.getHeight();
        int w = rectangle.width();
        int h = rectangle.height();
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int px = rectangle.left + x;
                int py = rectangle.top + y;
                int luma = yuv[py * width + px] & 0xff;
                // In NV21 the chroma plane starts after width*height luma bytes, and each 2x2
                // block shares one V,U pair. For width 4, height 4, px 3 and py 1, this gives 16 +
                // 0*4 + 2 = 18.
                int uv = width * height + (py / 2) * width + (px & ~1);
                // V comes before U in each pair; subtracting 128 centres both at zero.
                int v = (yuv[uv] & 0xff) - 128;
                int u = (yuv[uv + 1] & 0xff) - 128;
                // Full-range BT.601 coefficients, with each channel clamped to 0..255.
                int r = clamp(luma + (int) (1.402f * v));
                int g = clamp(luma - (int) (0.344f * u + 0.714f * v));
                int b = clamp(luma + (int) (1.772f * u));
                argb[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }
}
