/*
 * Shows scan history in a RecyclerView, one row per timestamp with up to four result items.
 * loadResult copies the history map into two parallel lists, timestamps and groups, whose shared
 * index ties each row's time to its items. Each row is inflated with a time label and a container
 * of item slots. Binding fills the first slots with an image, a price and a click handler and
 * hides the rest.
 */
package unnamed;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.scan.ScanHistoryResult;
import com.cyrarex.feimagesearch.ui.widget.ISImageView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScanHistoryAdapter extends RecyclerView.Adapter<ScanHistoryAdapter.HistoryViewHolder> {

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ViewGroup resultContainer;

        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder viewHolder, int i) {
        bindItems(viewHolder, i);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Parallel to groups: index i of both lists describes row i, and the size of this list is the
     * item count.
     */
    private List<Long> timestamps = new LinkedList<Long>();

    private List<List<AuctionItemVO>> groups = new LinkedList<List<AuctionItemVO>>();

    private LayoutInflater inflater;

    public OnItemClickListener itemClickListener;

    public ScanHistoryAdapter(Context context, ScanHistoryResult scanHistoryResult) {
        inflater = LayoutInflater.from(context);
        // The constructor loads data directly; later reloads through loadResult do not call
        // notifyDataSetChanged, so callers must notify the adapter themselves.
        loadResult(scanHistoryResult);
    }

    public void loadResult(ScanHistoryResult scanHistoryResult) {
        timestamps.clear();
        groups.clear();
        // A null result, null data or an empty map leaves both lists empty, so no rows are shown.
        if (scanHistoryResult != null && scanHistoryResult.resultData != null && scanHistoryResult.resultData.size() > 0) {
            // Rows follow the iteration order of the map returned by sortMapByKeyDesc.
            Map<Long, List<AuctionItemVO>> sortMap = scanHistoryResult.sortMapByKeyDesc(scanHistoryResult.resultData);
            for (Map.Entry<Long, List<AuctionItemVO>> entry : sortMap.entrySet()) {
                timestamps.add(entry.getKey());
                groups.add(entry.getValue());
            }
        }
    }

    public HistoryViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View historyView = inflater.inflate(R.layout.feis_scan_history_item, viewGroup, false);
        HistoryViewHolder viewHolder = new HistoryViewHolder(historyView);
        viewHolder.timeView = (TextView) historyView.findViewById(R.id.feis_scan_item_time);
        viewHolder.resultContainer = (ViewGroup) historyView.findViewById(R.id.feis_capture_scan_result_container);
        return viewHolder;
    }

    public String formatTime(Long timestamp) {
        return TimeUtils.formatRelative(new Date(timestamp));
    }

    public void bindItems(final HistoryViewHolder viewHolder, final int i) {
        if (groups != null) {
            int count = 0;
            List<AuctionItemVO> items = groups.get(i);
            // A null or empty group skips binding entirely, including the time label.
            if (items != null && items.size() > 0) {
                // At most four items are shown per row; e.g. a group of six fills slots 0 to 3.
                if (items.size() > 4) {
                    count = 4;
                } else {
                    count = items.size();
                }
                viewHolder.timeView.setText(formatTime(timestamps.get(i)));
                for (int j = 0; j < count; j++) {
                    // The result container must hold at least four child groups, each with an
                    // ISImageView at index 0 and the price TextView at index 1.
                    ViewGroup resultItemContainer = ((ViewGroup) (viewHolder.resultContainer.getChildAt(j)));
                    ISImageView itemIcon = (ISImageView) resultItemContainer.getChildAt(0);
                    TextView itemPrice = (TextView) resultItemContainer.getChildAt(1);
                    resultItemContainer.setVisibility(View.VISIBLE);
                    // The item is stored as the slot's tag, so a listener that receives this view
                    // can read the item from it.
                    resultItemContainer.setTag(items.get(j));
                    itemPrice.setText(ScanHistoryModel.formatPrice(items.get(j)));
                    itemIcon.setImageUrl(items.get(j).picPath, "180x180");
                    // The listener is attached only if it is already set when the row binds; a
                    // listener set later reaches rows only after they bind again. The click
                    // reports the row position i, not the slot index.
                    if (itemClickListener != null) {
                        resultItemContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onItemClick(resultItemContainer, i);
                            }
                        });
                    }
                }
                // Unused slots become INVISIBLE rather than GONE, so they keep their space in the
                // row layout.
                for (int j = count; j < 4; j++) {
                    ViewGroup resultItemContainer = ((ViewGroup) (viewHolder.resultContainer.getChildAt(j)));
                    resultItemContainer.setVisibility(View.INVISIBLE);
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
        // Unlike loadResult, clear notifies the view so the rows disappear at once.
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
