package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理工具类: decoding with a size limit, rotate/flip/scale, temp files, the album, a small
 * file cache and blur.
 */
public class BitmapUtils {

    private static final String TMP_FILE_PREFIX = "imagesearch_";
    private static final String CACHE_FILE_PREFIX = "imagesearch_cache_";
    private static final String SHARE_FILE_PREFIX = "imagesearch_share_";

    private final Context mContext;

    public BitmapUtils(Context context) {
        mContext = context;
    }

    /**
     * Decodes a file sampled down by powers of two while both sides stay at least maxSize.
     */
    public Bitmap getDownSampledBitmapFromFilePath(String path, int maxSize) {
        return loadScaledBitmap(path, maxSize);
    }

    /**
     * Scales so that the shorter side becomes shortEdge, keeping the aspect ratio. The source is
     * returned as it is when it already has that size.
     */
    public Bitmap getScaledBitmapAlongShortEdge(Bitmap src, int shortEdge) {
        if (src == null || shortEdge <= 0) {
            return src;
        }
        int shortSide = Math.min(src.getWidth(), src.getHeight());
        if (shortSide == shortEdge) {
            return src;
        }
        float scale = (float) shortEdge / shortSide;
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    /**
     * Saves into the pictures folder and returns the file path, or "" when saving fails.
     */
    public String savePhotoToGallery(Bitmap bmp, Bitmap.CompressFormat format, int quality) {
        Uri uri = saveToAlbum(mContext, null, bmp, format, quality);
        return uri == null ? "" : uri.getPath();
    }

    /**
     * Saves to a new temp file in the cache directory and returns its path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bmp, Bitmap.CompressFormat format, int quality) {
        return saveBitmap(context, bmp, format, quality,
                TMP_FILE_PREFIX + System.currentTimeMillis() + extension(format));
    }

    /**
     * Saves to fileName in the cache directory (overwriting it) and returns its path, or null on
     * failure.
     */
    public static String saveBitmap(Context context, Bitmap bmp, Bitmap.CompressFormat format, int quality,
            String fileName) {
        if (context == null || bmp == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(context.getCacheDir(), fileName);
        return saveToFile(bmp, file, format, quality) ? file.getAbsolutePath() : null;
    }

    /**
     * Saves into the public pictures folder (in the sub-folder when one is given), tells the media
     * scanner, and returns the file Uri, or null on failure.
     */
    public static Uri saveToAlbum(Context context, String folder, Bitmap bmp, Bitmap.CompressFormat format,
            int quality) {
        if (context == null || bmp == null) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!TextUtils.isEmpty(folder)) {
            dir = new File(dir, folder);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + extension(format));
        if (!saveToFile(bmp, file, format, quality)) {
            return null;
        }
        Uri uri = Uri.fromFile(file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return uri;
    }

    /**
     * A JPEG file in the external cache directory (the cache directory when there is none) for
     * the index-th shared image; null when no directory can be had.
     */
    public static File createShareFile(Context context, int index) {
        if (context == null) {
            return null;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return new File(dir, SHARE_FILE_PREFIX + index + ".jpg");
    }

    /**
     * Compresses bmp into file, creating its parent folders. False on any failure.
     */
    public static boolean saveToFile(Bitmap bmp, File file, Bitmap.CompressFormat format, int quality) {
        if (bmp == null || file == null || bmp.isRecycled()) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bmp.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            ImageSearchLog.logError("BitmapUtils", "saveToFile failed: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static Bitmap decodeResource(Resources res, int id, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeResource(res, id, options);
    }

    /**
     * The EXIF rotation of a JPEG in degrees (0, 90, 180 or 270); 0 when unknown.
     */
    public static int getExifOrientation(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A copy of bmp with its corners rounded by radius pixels.
     */
    public static Bitmap toRoundCorner(Bitmap bmp, int radius) {
        if (bmp == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rect, paint);
        return output;
    }

    /**
     * Decodes a content or file Uri, sampled while both sides stay at least maxSize and then
     * scaled so that the longer side is at most maxSize. Null when it cannot be read.
     */
    public static Bitmap loadUriBitmap(Context context, Uri uri, int maxSize) {
        if (context == null || uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            closeQuietly(in);
            options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, maxSize, maxSize);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            return transform(bitmap, 0, 1, 1, maxSize, null, true);
        } catch (Exception e) {
            ImageSearchLog.logError("BitmapUtils", "loadUriBitmap failed: " + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Decodes a file sampled down by powers of two while the width stays at least reqWidth and the
     * height at least reqHeight.
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadScaledBitmap(String path, int maxSize) {
        return decodeBitmap(path, maxSize, maxSize);
    }

    /**
     * Largest power of two that keeps the sampled width at least reqWidth and height at least
     * reqHeight.
     */
    static int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap transform(Bitmap src, int degree, int flipHorizontal, int flipVertical, int maxSize) {
        return transform(src, degree, flipHorizontal, flipVertical, maxSize, null, false);
    }

    /**
     * Crops src to crop (the whole bitmap when null), shrinks it so that its longer side is at most
     * maxSize (never enlarges), rotates it by degree and then mirrors it where a flip factor is -1.
     * Only multiples of 90 rotate: callers pass 1 for "as it is". recycleSource frees src when a new
     * bitmap was made.
     */
    public static Bitmap transform(Bitmap src, int degree, int flipHorizontal, int flipVertical, int maxSize,
            Rect crop, boolean recycleSource) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        Rect area = new Rect(0, 0, src.getWidth(), src.getHeight());
        if (crop != null && !area.intersect(crop)) {
            return null;
        }
        int longSide = Math.max(area.width(), area.height());
        float scale = (maxSize > 0 && longSide > maxSize) ? (float) maxSize / longSide : 1f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        if (degree % 90 == 0 && degree % 360 != 0) {
            matrix.postRotate(degree);
        }
        matrix.postScale(flipHorizontal < 0 ? -1 : 1, flipVertical < 0 ? -1 : 1);
        Bitmap result = Bitmap.createBitmap(src, area.left, area.top, area.width(), area.height(), matrix, true);
        if (recycleSource && result != src) {
            src.recycle();
        }
        return result;
    }

    public static Bitmap getCachedBitmap(Context context, String key) {
        File file = cacheFile(context, key);
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static void cacheBitmap(Context context, Bitmap bmp, String key) {
        File file = cacheFile(context, key);
        if (file != null) {
            saveToFile(bmp, file, Bitmap.CompressFormat.JPEG, 100);
        }
    }

    private static File cacheFile(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return new File(context.getCacheDir(), CACHE_FILE_PREFIX + Integer.toHexString(key.hashCode()));
    }

    /**
     * Box blur of the given radius (two passes, horizontal then vertical) into a new bitmap.
     */
    public static Bitmap blur(Bitmap src, int radius) {
        if (src == null || radius < 1) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pixels, tmp, w, h, radius, true);
        boxPass(tmp, pixels, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    private static String extension(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        if (format == Bitmap.CompressFormat.JPEG) {
            return ".jpg";
        }
        return ".webp";
    }

    /** Closes the stream, if any, and ignores a failure to close. */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
}
