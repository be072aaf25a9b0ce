package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a picture taken from the camera preview. The bitmap is null when no picture could be
 * taken; isDarkImage is true when an exposure check was asked for and the picture is too dark.
 */
public interface PictureTakeListener {

    void onPictureTake(Bitmap bitmap, boolean isDarkImage);
}
