/*
 * Builds the history screen once, in onCreate: it loads the stored scan history, flattens each
 * search's item list into one list, and binds that list to the grid through HistoryGridAdapter.
 */
package com.cyrarex.feimagesearch.history;

import android.os.Bundle;
import android.widget.GridView;

import com.cyrarex.feimagesearch.FEISBaseActivity;
import com.cyrarex.feimagesearch.R;
import com.cyrarex.feimagesearch.model.AuctionItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScanHistoryModel;

/**
 * 历史记录页: a grid of the items kept in the search history, newest search first.
 */
public class FEISHistoryActivity extends FEISBaseActivity {

    private GridView mGridView;

    private HistoryGridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feis_activity_history);
        mGridView = (GridView) findViewById(R.id.feis_history_grid);
        mAdapter = new HistoryGridAdapter(this, loadHistoryItems());
        mGridView.setAdapter(mAdapter);
    }

    private List<AuctionItemVO> loadHistoryItems() {
        List<AuctionItemVO> items = new ArrayList<AuctionItemVO>();
        // descendingMap walks the history map from its highest key to its lowest, and the items of
        // one search keep their stored order.
        for (List<AuctionItemVO> searchItems : ScanHistoryModel.loadHistory(this).resultData.descendingMap().values()) {
            // A search without a list is skipped, so null is never passed to addAll.
            if (searchItems != null) {
                items.addAll(searchItems);
            }
        }
        return items;
    }
}
