/*
 * Turns a list of ImageInfo entries into rows that each show one square image, loaded by URL
 * through an ImagePoolBinder. The caller sets the list, the binder and the side length with the
 * setters. Until both the list and the binder are present, every row comes back unbound. getView
 * reuses recycled rows through a DetailViewHolder kept in the view tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrarex.feimagesearch.model.ImageInfo;
import com.cyrarex.imagesearch.utils.ResourceUtil;

import java.util.ArrayList;

public class FEIResultItemDetailListViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ImageInfo> itemDetailVOs;
    private ImagePoolBinder imagePoolBinder;
    private Handler mainThreadHandler;
    /**
     * Side length in pixels of each square image; it stays 0 until setMscrWidth is called.
     */
    private int mscrWidth;

    public FEIResultItemDetailListViewAdapter(Context context) {
        this.mContext = context;

        // The no-argument Handler binds to the Looper of the thread that builds it, so the adapter
        // must be created on a thread that has one, such as the UI thread.
        mainThreadHandler = new Handler();
    }

    public ImagePoolBinder getImagePoolBinder() {
        return imagePoolBinder;
    }

    public int getMscrWidth() {
        return mscrWidth;
    }

    public void setMscrWidth(int mscrWidth) {
        this.mscrWidth = mscrWidth;
    }

    public void setImagePoolBinder(ImagePoolBinder imagePoolBinder) {
        this.imagePoolBinder = imagePoolBinder;
    }

    public ArrayList<ImageInfo> getItemDetailVOs() {
        return itemDetailVOs;
    }

    public void setItemDetailVOs(ArrayList<ImageInfo> itemDetailVOs) {
        this.itemDetailVOs = itemDetailVOs;
    }

    @Override
    public int getCount() {
        return itemDetailVOs == null ? 0 : itemDetailVOs.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows can't be looked up through getItem or getItemId; read them from getItemDetailVOs
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DetailViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtil.getLayoutIdByName(mContext, "feis_result_detail_item", R.layout.feis_result_detail_item), null, false);
            holder = new DetailViewHolder();
            holder.resultDetailImage = (ImageView) convertView.findViewById(ResourceUtil.getIdByName(mContext, "feis_result_detail_image", R.id.feis_result_detail_image));


            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();

        }

        // On this early return a recycled row keeps the image it showed for its earlier item.
        if (itemDetailVOs == null || itemDetailVOs.size() <= 0 || position >= itemDetailVOs.size() || imagePoolBinder == null) {
            return convertView;
        }

        imagePoolBinder.setImageBinderListener(null);

        ImageInfo itemDetailVO = itemDetailVOs.get(position);

        // An empty URL binds null so a recycled row drops the previous image, and the sizing step
        // below is skipped for that row.
        if (TextUtils.isEmpty(itemDetailVO.getImageUrl())) {
            imagePoolBinder.setImageDrawable(null, holder.resultDetailImage);
            return convertView;
        }
        imagePoolBinder.setImageDrawable(itemDetailVO.getImageUrl(), holder.resultDetailImage);

        // The cast needs the image's parent to be a FrameLayout. The params are changed in place
        // without setLayoutParams, so a width of 1080 becomes a 1080 x 1080 image on the next
        // layout pass.
        FrameLayout.LayoutParams ivDetailParam = (FrameLayout.LayoutParams) holder.resultDetailImage.getLayoutParams();
        ivDetailParam.width = mscrWidth;
        ivDetailParam.height = mscrWidth;

        return convertView;
    }

}
