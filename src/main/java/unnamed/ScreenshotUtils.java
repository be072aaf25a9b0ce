package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.io.FileOutputStream;

/**
 * Screenshots of an activity window for sharing.
 */
public class ScreenshotUtils {

    /**
     * Draws the window content below the status bar and the given top offset (e.g. the action bar
     * height); null when the window has no size yet.
     */
    public static Bitmap takeScreenshot(Activity activity, int topOffset) {
        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(full));

        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        int top = Math.max(0, frame.top) + Math.max(0, topOffset);
        if (top >= height) {
            return full;
        }
        Bitmap shot = Bitmap.createBitmap(full, 0, top, width, height - top);
        if (shot != full) {
            full.recycle();
        }
        return shot;
    }

    /**
     * Writes bitmap to path as JPEG; false when there is nothing to write or the write fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
