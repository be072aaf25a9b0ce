package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

/**
 * One image of the media store: its row id, file path and EXIF orientation in degrees.
 */
public class ImageItem {
    /** Longest side of a decoded thumbnail, in pixels. */
    private static final int THUMBNAIL_SIZE = 256;

    private final long mId;
    private final String mPath;
    private final int mOrientation;

    public ImageItem(long id, String path, int orientation) {
        mId = id;
        mPath = path;
        mOrientation = orientation;
    }

    public long getId() {
        return mId;
    }

    public String getPath() {
        return mPath;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, mId);
    }

    /** Cache key of the thumbnail. */
    public String getKey() {
        return mId + ":" + mPath;
    }

    /**
     * Decodes a thumbnail of the file, sampled down to about THUMBNAIL_SIZE and turned upright by
     * the orientation. Returns null when the file cannot be decoded.
     */
    public Bitmap loadBitmap(Context context) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPath, options);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE
                    && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
            if (bitmap == null || mOrientation % 360 == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(mOrientation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Throwable e) {
            return null;
        }
    }
}
