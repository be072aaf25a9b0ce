package com.cyrarex.imagesearch.component.preview;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import unnamed.PreviewLoadTask;

/**
 * Latest-photo bubble: loads the newest gallery image off the main thread and offers it in a
 * popup next to an anchor view. An image is offered once; the image named by imageId (handed in by
 * the caller) counts as already offered.
 */
public class PreviewManager {

    /**
     * Media id of an image the caller has already used; it is not offered.
     */
    public static String imageId;

    /**
     * Media id of the image offered last.
     */
    public static String lastPreviewId;

    /**
     * How long the bubble stays, in ms.
     */
    public static long previewDuration = 5000;

    private static final int THUMBNAIL_SIZE = 300;

    private static String latestImageId;

    public enum Direction {
        up, down
    }

    public interface PreviewListener {
        void onPreviewShow(AlbumImageVO albumImageVO);

        void onPreviewClick(AlbumImageVO albumImageVO);
    }

    public static void showPreview(Activity activity, View anchor, int offX, int offY,
            Direction direction, PreviewListener listener) {
        PreviewLoadTask task = new PreviewLoadTask(activity, anchor, offX, offY, direction);
        task.setPreviewListener(listener);
        task.execute();
    }

    /**
     * True when the newest image found by the last load has been offered already.
     */
    public static boolean hasPreviewed() {
        return latestImageId == null || latestImageId.equals(lastPreviewId)
                || latestImageId.equals(imageId);
    }

    /**
     * Newest image of the media store with a thumbnail, or null when there is none, it cannot be
     * read, or it has been offered already.
     */
    public static AlbumImageVO loadLatestImage(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {
                            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
                    }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String id = cursor.getString(0);
            String path = cursor.getString(1);
            latestImageId = id;
            if (hasPreviewed() || TextUtils.isEmpty(path) || !new File(path).exists()) {
                return null;
            }
            Bitmap thumbnail = decodeThumbnail(path);
            if (thumbnail == null) {
                return null;
            }
            AlbumImageVO image = new AlbumImageVO();
            image.id = id;
            image.imgFilePath = path;
            image.bitmap = thumbnail;
            return image;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
