/*
 * Binds category filter entries into rows with an optional icon and name, reusing recycled rows
 * through a CategoryViewHolder kept in the view tag. The icon comes from a URL through the
 * ImagePoolBinder, otherwise from a local drawable id, and otherwise it is hidden. Rows stay
 * unbound until both setItemList and setImagePoolBinder have been called.
 */
package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.taobao.imagebinder.ImagePoolBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarex.feimagesearch.model.CategoryFilterItemVO;

import java.util.ArrayList;

public class FEISCategoryFilterListViewAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<CategoryFilterItemVO> itemVOs;

    /**
     * Keeps the caller's list itself, so after replacing or editing it the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setItemList(ArrayList<CategoryFilterItemVO> list) {
        this.itemVOs = list;
    }

    public ArrayList<CategoryFilterItemVO> getItemVOs() {
        return itemVOs;
    }

    private ImagePoolBinder imagePoolBinder;

    public void setImagePoolBinder(ImagePoolBinder imagePoolBinder) {
        this.imagePoolBinder = imagePoolBinder;
    }

    public FEISCategoryFilterListViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return itemVOs == null ? 0 : itemVOs.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range check here, so a position past the end throws
        // IndexOutOfBoundsException from ArrayList.
        return itemVOs == null ? null : itemVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        CategoryViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feis_frame_category_filter_list_item, null, false);
            holder = new CategoryViewHolder();
            holder.iconImageView = (ImageView) convertView.findViewById(R.id.feis_frame_category_filter_list_item_icon_imageview);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.feis_frame_category_filter_list_item_name_textview);
            holder.itemView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        // A recycled row returned here keeps the icon and name of its earlier item.
        if (itemVOs == null || position >= itemVOs.size() || imagePoolBinder == null) {
            return convertView;
        }

        CategoryFilterItemVO item = itemVOs.get(position);

        // A URL wins over a resource id. For example, an empty URL with id 0 hides the icon, since
        // only ids above 0 count.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            holder.iconImageView.setVisibility(View.VISIBLE);
            imagePoolBinder.setImageDrawable(item.getIconUrl(), holder.iconImageView);
        } else if (item.getIconResourceId() > 0) {
            holder.iconImageView.setVisibility(View.VISIBLE);
            holder.iconImageView.setImageResource(item.getIconResourceId());
        } else {
            holder.iconImageView.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(item.getCategoryName())) {
            holder.nameTextView.setVisibility(View.VISIBLE);
            holder.nameTextView.setText(item.getCategoryName());
        } else {
            // The text is cleared before hiding so a row reused later can't bring back the old
            // name.
            holder.nameTextView.setText(null);
            holder.nameTextView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
