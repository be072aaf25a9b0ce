/*
 * Builds bitmaps with a red left half and a blue right half, so the colour at a chosen pixel shows
 * where each half ended up after a transform. Checks BitmapUtils for rotation, mirroring, the
 * long-side limit, cropping, recycling, sample sizes, and the save, load and cache helpers. The
 * class runs in native graphics mode, and the file round-trip test switches to legacy mode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Rotate/flip/scale/crop maths of the one bitmap helper, and its temp-file and cache round trips. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonBitmapUtilsTest {

    /** A w x h bitmap whose left half is red and right half blue. */
    private static Bitmap redBlue(int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Integer halving: with w = 40, columns 0 to 19 are red; with an odd width the
                // middle column is blue.
                bmp.setPixel(x, y, x < w / 2 ? Color.RED : Color.BLUE);
            }
        }
        return bmp;
    }

    @Test
    public void rearCameraRotationTurnsTheImageAndFrontCameraAlsoMirrorsIt() {
        Bitmap src = redBlue(40, 20);
        // Rear camera: 90 degrees clockwise, the left (red) half ends on top.
        Bitmap rear = BitmapUtils.transform(src, 90, 1, 1, 640);
        assertEquals(20, rear.getWidth());
        assertEquals(40, rear.getHeight());
        // (10, 5) lies in the upper half of the 20 x 40 result and (10, 35) in the lower half.
        assertEquals(Color.RED, rear.getPixel(10, 5));
        assertEquals(Color.BLUE, rear.getPixel(10, 35));

        // Front camera: 270 degrees then a horizontal mirror, so red also ends on top.
        Bitmap front = BitmapUtils.transform(src, 270, -1, 1, 640);
        assertEquals(Color.BLUE, front.getPixel(10, 5));
        Bitmap mirrored = BitmapUtils.transform(src, 0, -1, 1, 640);
        // With an x scale of -1 and no rotation the halves swap, so (5, 10) is blue and (35, 10)
        // is red.
        assertEquals(Color.BLUE, mirrored.getPixel(5, 10));
        assertEquals(Color.RED, mirrored.getPixel(35, 10));
    }

    @Test
    public void longerSideIsLimitedButNeverEnlargedAndOddDegreesKeepTheOrientation() {
        Bitmap src = redBlue(400, 200);
        // With 1 degree the output keeps its landscape shape; the long side of 400 is cut to 100,
        // a factor of 0.25, so the height of 200 becomes 50.
        Bitmap shrunk = BitmapUtils.transform(src, 1, 1, 1, 100);
        assertEquals(100, shrunk.getWidth());
        assertEquals(50, shrunk.getHeight());

        // A limit of 1000 would enlarge the 400 side, and the size stays 400 x 200.
        Bitmap same = BitmapUtils.transform(src, 0, 1, 1, 1000);
        assertEquals(400, same.getWidth());
        assertEquals(200, same.getHeight());
    }

    @Test
    public void cropIsTakenFromTheSourceBeforeScalingAndRecyclingIsOnlyOnRequest() {
        Bitmap src = redBlue(400, 200);
        // The rect (200,0)-(400,100) is the 200 x 100 top-right quarter, which is all blue; its
        // long side of 200 is cut to 50, giving 50 x 25. Passing false leaves src in use.
        Bitmap right = BitmapUtils.transform(src, 0, 1, 1, 50, new Rect(200, 0, 400, 100), false);
        assertEquals(50, right.getWidth());
        assertEquals(25, right.getHeight());
        assertEquals(Color.BLUE, right.getPixel(5, 5));
        assertFalse(src.isRecycled());

        // Passing true recycles the source, and a later transform of that recycled bitmap returns
        // null.
        BitmapUtils.transform(src, 90, 1, 1, 50, null, true);
        assertTrue(src.isRecycled());
        assertNull(BitmapUtils.transform(src, 0, 1, 1, 50));
    }

    @Test
    public void sampleSizeHalvesOnlyWhileBothSidesStayAtLeastTheRequest() {
        // Traces: 1000 x 800 is already under 1024, so 1. For 4000 x 3000 a factor of 2 gives 2000
        // x 1500, both at least 1024, while 4 gives 1000 x 750, so 2. For 4096 x 3000 against 1024
        // x 1, 4 gives 1024 x 750 and 8 gives 512, so 4. Zero sides give 1.
        assertEquals(1, BitmapUtils.computeSampleSize(1000, 800, 1024, 1024));
        assertEquals(2, BitmapUtils.computeSampleSize(4000, 3000, 1024, 1024));
        assertEquals(4, BitmapUtils.computeSampleSize(4096, 3000, 1024, 1));
        assertEquals(1, BitmapUtils.computeSampleSize(0, 0, 1024, 1024));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void savedTempFileAndCachedBitmapReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap src = redBlue(64, 32);

        // The returned path ends with the requested file name.
        String path = BitmapUtils.saveBitmap(context, src, Bitmap.CompressFormat.PNG, 100, "scan_tmp_image.png");
        assertTrue(path.endsWith("scan_tmp_image.png"));
        // Halved once: a second halving would leave the 32 px side under 16.
        Bitmap loaded = BitmapUtils.loadScaledBitmap(path, 16);
        assertEquals(32, loaded.getWidth());

        // Lookups are keyed by the URL: before caching the lookup misses and returns null, and
        // after caching a different URL still misses.
        assertNull(BitmapUtils.getCachedBitmap(context, "https://img.example/a/key_q30"));
        BitmapUtils.cacheBitmap(context, src, "https://img.example/a/key_q30");
        Bitmap cached = BitmapUtils.getCachedBitmap(context, "https://img.example/a/key_q30");
        assertEquals(64, cached.getWidth());
        assertNull(BitmapUtils.getCachedBitmap(context, "https://img.example/a/other_q30"));
    }
}
