package com.cyrarex.imagesearch.component.preview;

import android.graphics.Bitmap;

/**
 * The newest gallery image offered by the latest-photo bubble: its media id, file path and a
 * thumbnail.
 */
public class AlbumImageVO {
    public String id;
    public String imgFilePath;
    public Bitmap bitmap;
}
