/*
 * Feeds the album screen's folder list from the same ImageFolder list the activity builds. Each
 * row shows a thumbnail of the folder's first image, its name, a count label and a selection mark.
 * The selected flag is stored on the ImageFolder objects. mCurrentSelection caches the selected
 * index, learned while binding rows or set by select, so select can clear the old row and mark the
 * new one without rebinding the whole list.
 */
package com.cyrarex.feimagesearch.album;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import unnamed.ImageFolder;
import unnamed.ImageUtils;

public class FolderAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ImageFolder> mFolders;
    /**
     * -1 until a selected row is bound or select is called.
     */
    private int mCurrentSelection;

    public FolderAdapter(Context ctx, List<ImageFolder> folders) {
        mContext = ctx;
        mFolders = folders;
        mCurrentSelection = -1;
    }

    @Override
    public int getCount() {
        return mFolders.size();
    }

    @Override
    public ImageFolder getItem(int i) {
        return mFolders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup group) {
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.feis_album_folder_list_item, null, false);
        }

        TextView textName = (TextView)contentView.findViewById(R.id.folder_list_name);
        TextView textCount = (TextView)contentView.findViewById(R.id.folder_list_count);
        View selector = contentView.findViewById(R.id.folder_list_selector);
        ImageView thumb = (ImageView)contentView.findViewById(R.id.folder_list_thumb);

        ImageFolder imageFolder = getItem(position);

        if (imageFolder.hasImages()) {
            ImageUtils.loadThumbnail(thumb, imageFolder.getImages().get(0));
        }
        textName.setText(imageFolder.getName());
        selector.setVisibility(imageFolder.isSelected() ? View.VISIBLE : View.GONE);
        if (imageFolder.isSelected()) {
            mCurrentSelection = position;
        }

        // Position 0 is the all-images entry in the activity's list, so it shows no count.
        if(position == 0){
            textCount.setVisibility(View.GONE);
        }else{
            textCount.setVisibility(View.VISIBLE);
            textCount.setText(imageFolder.getCountLabel());
        }

        return contentView;
    }

    /**
     * Example: if folder 2 is selected and folder 5 is tapped, folder 2 is unflagged and its row
     * refreshed, then folder 5 is flagged and refreshed, and the cache becomes 5. Tapping the row
     * that is already selected changes nothing.
     */
    public void select(ListView listView, int position) {
        if (mCurrentSelection != position) {
            if (mCurrentSelection >= 0) {
                getItem(mCurrentSelection).setSelected(false);
                refreshView(listView, mCurrentSelection);
            }
            getItem(position).setSelected(true);
            mCurrentSelection = position;
            refreshView(listView, position);
        }
    }

    /**
     * Only on-screen rows have views, and the child index is counted from the first visible row;
     * an off-screen row is drawn from its flag by getView later.
     */
    private void refreshView(ListView listView, int position) {
        int firstVisibleItem = listView.getFirstVisiblePosition();
        int lastVisibleItem = listView.getLastVisiblePosition();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (position == i) {
                View view = listView.getChildAt(i - firstVisibleItem);
                View selector = view.findViewById(R.id.folder_list_selector);
                selector.setVisibility(getItem(position).isSelected() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
