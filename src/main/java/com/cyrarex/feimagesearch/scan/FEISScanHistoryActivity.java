/*
 * Lists the stored scan history in a vertical RecyclerView whose adapter is filled from
 * ScanHistoryModel.loadHistory when the screen is created. Tapping a row opens the srpTarget of
 * the AuctionItemVO held in the tapped view's tag. The clear menu entry asks ScanHistoryModel to
 * clear the history. The adapter is emptied only from that callback, so the rows disappear once
 * clearing reports back.
 */
package com.cyrarex.feimagesearch.scan;

import com.cyrarex.feimagesearch.R;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyrarex.feimagesearch.FEISBaseActivity;
import com.cyrarex.feimagesearch.model.AuctionItemVO;

import unnamed.ScanHistoryAdapter;
import unnamed.ScanHistoryModel;
import unnamed.SearchLauncher;

/**
 * Scan history: one row per scan, newest first. A tapped item opens its page; the menu clears the
 * whole history.
 */
public class FEISScanHistoryActivity extends FEISBaseActivity {

    private RecyclerView mHistoryList;
    private ScanHistoryAdapter mHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feis_activity_scan_history);

        mHistoryList = (RecyclerView) findViewById(R.id.feis_scan_history_list);
        mHistoryList.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new ScanHistoryAdapter(this, ScanHistoryModel.loadHistory(this));
        mHistoryAdapter.setOnItemClickListener(new ScanHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the slot carries its item; position is only the row
                AuctionItemVO item = (AuctionItemVO) view.getTag();
                // A view with no item in its tag is ignored instead of opening a page with a null
                // target.
                if (item != null) {
                    SearchLauncher.openUrl(FEISScanHistoryActivity.this, item.getSrpTarget());
                }
            }
        });
        mHistoryList.setAdapter(mHistoryAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feis_scan_history_menu, menu);
        // Returning the super result leaves the base activity to decide whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.feis_scan_history_clear) {
            ScanHistoryModel.clearHistory(this, new ScanHistoryModel.ClearCallback() {
                @Override
                public void onClear() {
                    mHistoryAdapter.clear();
                }
            });
            // True marks the clear entry as handled, so the base activity does not also process
            // it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
