/*
 * Supplies the photo grid for one folder. Each cell's image view gets the height from
 * ImageUtils.getThumbnailHeight and a loaded thumbnail. select makes the selector overlay visible
 * on the tapped cell when that cell is on screen; getView never changes the selector's visibility.
 */
package com.cyrarex.feimagesearch.album;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import unnamed.ImageItem;
import unnamed.ImageUtils;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageItem> mImages;

    private int mCurrentSelection;

    public ImageAdapter(Context ctx, List<ImageItem> images) {
        mContext = ctx;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public ImageItem getItem(int i) {
        return mImages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the image's store id for positions in range and -1 for any other position.
        return i >= 0 && i < getCount() ? getItem(i).getId() : -1;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup group) {
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.feis_album_item, null);
        }

        ImageView imageView = (ImageView)contentView.findViewById(R.id.image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The height is set on every bind, so recycled views get it as well.
        layoutParams.height = ImageUtils.getThumbnailHeight(mContext);
        imageView.setLayoutParams(layoutParams);

        ImageItem album = getItem(position);
        ImageUtils.loadThumbnail(imageView, album);

        return contentView;
    }

    public void select(GridView gridView, int position) {
        refreshView(gridView, position);
    }

    /**
     * The child index is counted from the first visible cell; a position that is off screen leaves
     * no cell marked.
     */
    private void refreshView(GridView gridView, int position) {
        int firstVisibleItem = gridView.getFirstVisiblePosition();
        int lastVisibleItem = gridView.getLastVisiblePosition();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (position == i) {
                View view = gridView.getChildAt(i - firstVisibleItem);
                View selector = view.findViewById(R.id.selector);
                selector.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
