package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyrarex.feimagesearch.album.ImageLoader;

import java.io.File;

/**
 * Album helpers: which media-store rows the picker lists, the grid cell height, and thumbnail
 * loading through the album's ImageLoader.
 */
public class ImageUtils {
    /** Columns of the album grid (feis_activity_album's GridView). */
    private static final int GRID_COLUMNS = 4;

    /**
     * True for a row the album leaves out: a file that is gone, or one inside a hidden directory
     * (a path segment starting with ".", e.g. ".thumbnails").
     */
    public static boolean isExcluded(String path) {
        if (path.contains("/.")) {
            return true;
        }
        return !new File(path).isFile();
    }

    /** Square cells: the screen width shared by the grid's columns. */
    public static int getThumbnailHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / GRID_COLUMNS;
    }

    /**
     * Binds the item to the view (the loader skips a request whose view has since been bound to
     * another item) and sets the thumbnail when it arrives, if the view still shows that item.
     */
    public static void loadThumbnail(final ImageView view, ImageItem item) {
        view.setTag(item);
        view.setImageDrawable(null);
        ImageLoader.getInstance().display(view, item, new ImageLoader.LoadedCallback() {
            @Override
            public void run(ImageItem image, Bitmap bitmap) {
                if (view.getTag() == image && bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }
}
