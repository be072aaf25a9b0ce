package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A directory of the album with its images, newest first, and whether the picker shows it.
 */
public class ImageFolder {
    private final String mPath;
    private final List<ImageItem> mImages = new ArrayList<ImageItem>();
    private boolean mSelected;

    public ImageFolder(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    /** The last path segment, e.g. "DCIM" for "/sdcard/DCIM". */
    public String getName() {
        return mPath.substring(mPath.lastIndexOf('/') + 1);
    }

    public void addImage(ImageItem image) {
        mImages.add(image);
    }

    public void addImages(List<ImageItem> images) {
        mImages.addAll(images);
    }

    public boolean hasImages() {
        return !mImages.isEmpty();
    }

    public List<ImageItem> getImages() {
        return mImages;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /** The number of images, shown beside the folder name. */
    public CharSequence getCountLabel() {
        return String.valueOf(mImages.size());
    }
}
