/*
 * Shows scan history in a RecyclerView: one row per timestamp, each with a formatted time and up
 * to four item cells. setData reads a ScanHistoryResult map and splits it into two parallel lists,
 * so index i of timestamps and groups always describe the same row. bindHolder fills the first
 * cells from the group and hides the rest. Row clicks report the tapped cell view and the row
 * position.
 */
package com.cyrarex.feimagesearch.scan;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.ui.widget.ISImageView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DateFormatter;

public class ScanHistoryAdapter extends RecyclerView.Adapter<ScanHistoryAdapter.ScanHistoryViewHolder>{
    private LayoutInflater             inflater;
    /**
     * Parallel to groups; its size is the row count.
     */
    private List<Long> timestamps = new LinkedList<Long>();
    private List<List<AuctionItemVO>> groups = new LinkedList<List<AuctionItemVO>>();
    private OnItemClickListener        itemClickListener;

    /** RecyclerView.Adapter实现 */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates to bindHolder; the holder is always one made by createHolder.
        bindHolder((ScanHistoryViewHolder)holder, position);
    }

    @Override
    public ScanHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ScanHistoryAdapter(Context context, ScanHistoryResult result) {
        inflater = LayoutInflater.from(context);
        setData(result);
    }

    public void setData(ScanHistoryResult result) {
        // setData does not call notifyDataSetChanged, so a caller replacing data on a live list
        // must notify itself.
        timestamps.clear();
        groups.clear();
        if (result != null && result.resultData != null && result.resultData.size() > 0) {
            // Row order follows the iteration order of the map sortMapByKeyDesc returns.
            Map<Long,List<AuctionItemVO>> resultMap = result.sortMapByKeyDesc(result.resultData);
            Set<Map.Entry<Long,List<AuctionItemVO>>> entrySet = resultMap.entrySet();
            for(Map.Entry<Long,List<AuctionItemVO>> entry : entrySet) {
                timestamps.add(entry.getKey());
                groups.add(entry.getValue());
            }
        }
    }

    public ScanHistoryViewHolder createHolder(ViewGroup parent, int viewType) {
        // The layout's container must have at least ITEM_COUNT children, each a ViewGroup with an
        // ISImageView at index 0 and a TextView at index 1.
        View view = inflater.inflate(R.layout.feis_scan_history_item, parent, false);
        ScanHistoryViewHolder holder = new ScanHistoryViewHolder(view);
        holder.timeView = (TextView)view.findViewById(R.id.feis_scan_item_time);
        holder.itemContainer = (ViewGroup)view.findViewById(R.id.feis_capture_scan_result_container);
        return holder;
    }

    public String formatTime(Long timestamp) {
        // The timestamp is milliseconds since the epoch, as Date(long) expects.
        return DateFormatter.format(new Date(timestamp));
    }

    public void bindHolder(ScanHistoryViewHolder holder, final int position) {
        if (groups != null) {
            List<AuctionItemVO> group = groups.get(position);
            // An empty or null group leaves the holder untouched, so it keeps whatever a previous
            // bind put in it.
            if (group != null && group.size() > 0) {

                int realCount = 0;
                // Caps the cells at ITEM_COUNT: a group of 6 shows 4, and a group of 2 shows cells
                // 0 and 1 and hides 2 and 3.
                if (group.size() > ScanHistoryViewHolder.ITEM_COUNT) {
                    realCount = ScanHistoryViewHolder.ITEM_COUNT;
                } else {
                    realCount = group.size();
                }
                holder.timeView.setText(formatTime(timestamps.get(position)));

                for (int i=0; i<realCount; i++) {
                    final ViewGroup itemView = (ViewGroup)holder.itemContainer.getChildAt(i);
                    ISImageView imageView = (ISImageView)itemView.getChildAt(0);
                    TextView priceView = (TextView)itemView.getChildAt(1);
                    itemView.setVisibility(View.VISIBLE);
                    // The item is stored as the cell's tag, so a click handler can recover it from
                    // the view it receives.
                    itemView.setTag(group.get(i));
                    priceView.setText(ScanHistoryModel.formatPrice(group.get(i)));

                    // "180x180" is passed to the image view as the requested thumbnail size.
                    imageView.setImageUrl(group.get(i).picPath,"180x180");
                    // The listener is read at bind time; a listener set later only affects rows
                    // bound after that.
                    if (itemClickListener != null) {
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // position is the value captured at bind time, not re-read when
                                // the click happens.
                                itemClickListener.onItemClick(itemView, position);
                            }
                        });
                    }
                }
                for (int i=realCount; i<ScanHistoryViewHolder.ITEM_COUNT; i++) {
                    final ViewGroup itemView = (ViewGroup)holder.itemContainer.getChildAt(i);

                    // INVISIBLE rather than GONE keeps the empty cells' space, so filled cells
                    // stay in the same columns on every row.
                    itemView.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return timestamps.size();
    }

    public void clear() {
        groups.clear();
        timestamps.clear();
        // Unlike setData, clear notifies the RecyclerView itself.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }



    public static class ScanHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Number of cell slots per row; bindHolder shows at most this many items.
         */
        public static final int ITEM_COUNT = 4;
        public TextView timeView;
        public ViewGroup itemContainer;

        public ScanHistoryViewHolder(View view) {
            super(view);
        }
    }
}
