/*
 * Binds ResultItemVO entries into rows that show an image, price, sales count, location and
 * description score, reusing recycled rows through a SameStyleViewHolder kept in the view tag. The
 * list, the ImagePoolBinder and the message Handler are set through setters, and rows stay unbound
 * until all three are present. Each field falls back to an empty or default value, so a reused row
 * bound to a new item drops the old item's values.
 */
package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.os.Handler;
import android.taobao.imagebinder.ImagePoolBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarex.feimagesearch.model.ResultItemVO;
import com.cyrarex.imagesearch.utils.ResourceUtil;

import java.util.ArrayList;

public class FEISResultSameStyleListViewAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<ResultItemVO> itemVOs;

    /**
     * Stores the caller's list itself, so notifyDataSetChanged must be called after changing it.
     */
    public void setItemVOs(ArrayList<ResultItemVO> list) {
        this.itemVOs = list;
    }

    private ImagePoolBinder imagePoolBinder;

    public void setImagePoolBinder(ImagePoolBinder imagePoolBinder) {
        this.imagePoolBinder = imagePoolBinder;
    }

    private Handler messageHandler;

    public void setMessageHandler(Handler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public FEISResultSameStyleListViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return itemVOs == null ? 0 : itemVOs.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null here instead of throwing, but a negative position
        // still throws.
        return itemVOs == null || position >= itemVOs.size() ? null : itemVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        SameStyleViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtil.getLayoutIdByName(mContext, "feis_result_same_style_item", R.layout.feis_result_same_style_item), null, false);
            holder = new SameStyleViewHolder();
            holder.iconImageView = (ImageView) convertView.findViewById(ResourceUtil.getIdByName(mContext, "feis_result_same_style_icon_imageview", R.id.feis_result_same_style_icon_imageview));
            holder.priceTextView = (TextView) convertView.findViewById(ResourceUtil.getIdByName(mContext, "feis_result_same_style_info_price_textview", R.id.feis_result_same_style_info_price_textview));
            holder.reputationTextView = (TextView) convertView.findViewById(ResourceUtil.getIdByName(mContext, "feis_result_same_style_info_reputation_textview", R.id.feis_result_same_style_info_reputation_textview));
            holder.salesTextView = (TextView) convertView.findViewById(ResourceUtil.getIdByName(mContext, "feis_result_same_style_info_sales_textview", R.id.feis_result_same_style_info_sales_textview));
            holder.locationTextView = (TextView) convertView.findViewById(ResourceUtil.getIdByName(mContext, "feis_result_same_style_info_location_textview", R.id.feis_result_same_style_info_location_textview));
            holder.itemView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (SameStyleViewHolder) convertView.getTag();
        }

        // The check includes messageHandler, so rows stay unbound until setMessageHandler has also
        // been called.
        if (itemVOs == null || position >= itemVOs.size() || imagePoolBinder == null || messageHandler == null) {
            return convertView;
        }

        ResultItemVO item = itemVOs.get(position);

        // A null entry returns the recycled row as it is, so the row can still show an earlier
        // item's image and text.
        if (item == null) {
            return convertView;
        }

        if (!TextUtils.isEmpty(item.imgUrl)) {
            imagePoolBinder.setImageDrawable(item.imgUrl, holder.iconImageView);
        } else {
            // Binding null clears an image that a recycled row may still hold.
            imagePoolBinder.setImageDrawable(null, holder.iconImageView);
        }

        if (!TextUtils.isEmpty(item.price)) {
            // A price "59" shows as ￥59元, taken as given without parsing.
            holder.priceTextView.setText("￥" + item.price + "元");
        } else {
            holder.priceTextView.setText("");
        }

        if (!TextUtils.isEmpty(item.sales)) {
            // The sales line is never hidden: "12" reads 销量: 12 件, and an empty value falls back
            // to a count of 0.
            holder.salesTextView.setText("销量: " + item.sales + " 件");
        } else {
            holder.salesTextView.setText("销量: 0 件");
        }

        // The location and score rows hide when empty, with their text cleared first so a later
        // reuse starts blank.
        if (!TextUtils.isEmpty(item.loc)) {
            holder.locationTextView.setVisibility(View.VISIBLE);
            holder.locationTextView.setText(item.loc);
        } else {
            holder.locationTextView.setText("");
            holder.locationTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.dsrScore)) {
            holder.reputationTextView.setVisibility(View.VISIBLE);
            // The score string is shown after its label as given; for example, "4.8" gives 如实描述:
            // 4.8.
            holder.reputationTextView.setText("如实描述: " + item.dsrScore);
        } else {
            holder.reputationTextView.setText("");
            holder.reputationTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
