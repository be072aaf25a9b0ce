/*
 * Backs a grid with one image cell per AuctionItemVO in the list given to the constructor, using
 * the position as each item's id. getView inflates a cell only when no recycled view is offered
 * and stores its ISImageView in a holder set as the view's tag. It then loads the item's picPath
 * at 180x180, or clears the image when there is no path.
 */
package com.cyrarex.feimagesearch.history;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.ui.widget.ISImageView;

import java.util.LinkedList;
import java.util.List;

/**
 * 历史GridView Adapter
 */
public class HistoryGridAdapter extends BaseAdapter {
    private List<AuctionItemVO> mDataList = new LinkedList<>();

    private Context mContext;

    private LayoutInflater mInflater;

    LinearLayout.LayoutParams params;

    public HistoryGridAdapter(Context context, List<AuctionItemVO> items) {
        // The list is kept by reference, not copied, so later edits to it are what getCount and
        // getView see; a null list makes getCount throw.
        mDataList = items;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (null == convertView) {
            // Inflating with a null parent means layout params on the item layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.feis_history_grid_item, null);
            // The holder saves the findViewById lookup; every later reuse of this view reads it
            // back from the tag.
            holder = new ImageViewHolder((ISImageView) convertView.findViewById(R.id.feis_auction_item_image));
            convertView.setTag(holder);
        } else {
            // A recycled view is expected to come from this adapter, since its tag is cast to
            // ImageViewHolder.
            holder = (ImageViewHolder) convertView.getTag();
        }


        AuctionItemVO auctionItemVO = mDataList.get(position);
        // A null item or empty picPath clears the image, so a recycled view does not keep the
        // image it showed before.
        if (null != auctionItemVO && !TextUtils.isEmpty(auctionItemVO.picPath)) {
            holder.imageView.setImageUrl(auctionItemVO.picPath, "180x180");
        } else {
            holder.imageView.setImageUrl(null);
        }
        return convertView;
    }

    /**
     * ImageView ViewHolder
     */
    class ImageViewHolder {
        protected ISImageView imageView;

        public ImageViewHolder(ISImageView imageView) {
            this.imageView = imageView;
        }
    }
}
