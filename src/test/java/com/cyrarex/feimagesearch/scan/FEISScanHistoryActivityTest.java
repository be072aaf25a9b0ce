/*
 * Tests the scan history screen: saved scans are listed newest first, one row per scan, with up to
 * four item slots in each row. Scans are saved through ScanHistoryModel before open builds the
 * activity. open then gives the list an exact size and lays it out, so row views exist to inspect.
 * The test opens an item, then clears the history from the menu and checks both the list and the
 * stored history.
 */
package com.cyrarex.feimagesearch.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrarex.feimagesearch.R;
import com.cyrarex.feimagesearch.model.AuctionItemVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ScanHistoryModel;

/** The scan-history screen the capture menu opens: its list, opening an item, clearing. */
@RunWith(RobolectricTestRunner.class)
public class FEISScanHistoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Item i gets picture and item id prefix+i and the price i followed by "9.00", so i=1 gives
     * "19.00" and the item page id=new1.
     */
    private static List<AuctionItemVO> scan(int count, String prefix) {
        List<AuctionItemVO> items = new ArrayList<AuctionItemVO>();
        for (int i = 1; i <= count; i++) {
            AuctionItemVO item = new AuctionItemVO();
            item.picPath = "http://img.shop.example/imgextra/i1/0/" + prefix + i + ".png";
            item.price = i + "9.00";
            item.srpTarget = "http://item.shop.example/item.htm?id=" + prefix + i;
            items.add(item);
        }
        return items;
    }

    /**
     * Without the explicit measure and layout the RecyclerView would create no row views, and
     * getChildAt would find nothing.
     */
    private FEISScanHistoryActivity open() {
        // what the capture screen's menu entry sends
        Intent intent = new Intent(app, FEISScanHistoryActivity.class);
        FEISScanHistoryActivity activity = Robolectric.buildActivity(FEISScanHistoryActivity.class, intent)
                .setup().get();
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Runs pending main-thread work so the laid-out rows are bound.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(FEISScanHistoryActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.feis_scan_history_list);
    }

    @Test
    public void listsScansNewestFirstOpensAnItemAndClears() throws Exception {
        ScanHistoryModel.addHistory(app, scan(6, "old"));
        // The short pause gives the second scan a strictly later time, so the order is fixed.
        Thread.sleep(5);
        ScanHistoryModel.addHistory(app, scan(2, "new"));

        FEISScanHistoryActivity activity = open();
        RecyclerView list = list(activity);
        // Each scan is one row, so the two saved scans give 2 rows, whatever the number of items
        // in each.
        assertEquals(2, list.getAdapter().getItemCount());

        // newest scan first: two items shown, the other two slots kept empty
        View newest = list.getChildAt(0);
        // A scan saved moments ago shows the just-now label.
        assertEquals("刚刚", ((TextView) newest.findViewById(R.id.feis_scan_item_time)).getText().toString());
        ViewGroup slots = (ViewGroup) newest.findViewById(R.id.feis_capture_scan_result_container);
        // The first slot's second child is the price, a currency sign before "19.00", which is
        // item 1 of the new scan.
        assertEquals("\uffe519.00", ((TextView) ((ViewGroup) slots.getChildAt(0)).getChildAt(1)).getText().toString());
        // The new scan has two items, so slots 1 and 2 differ: slot 1 shows an item and slot 2 is
        // left empty.
        assertEquals(View.VISIBLE, slots.getChildAt(1).getVisibility());
        // Empty slots are INVISIBLE, not GONE, so they keep their space in the row.
        assertEquals(View.INVISIBLE, slots.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, slots.getChildAt(3).getVisibility());
        // the older scan shows four of its six items
        ViewGroup older = (ViewGroup) list.getChildAt(1).findViewById(R.id.feis_capture_scan_result_container);
        // The older scan has six items but only the four slots a row holds are shown.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, older.getChildAt(i).getVisibility());
        }

        // opening an item goes to its page through the router
        slots.getChildAt(1).performClick();
        // The click on slot 1, the new scan's second item, starts a VIEW intent for that item's
        // page, id=new2.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://item.shop.example/item.htm?id=new2", page.getDataString());

        // clear, from the screen's menu
        assertTrue(shadowOf(activity).clickMenuItem(R.id.feis_scan_history_clear));
        // Runs pending main-thread work after the clear so the list sees the empty data.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Clearing also empties the stored history, not only the list.
        assertTrue(ScanHistoryModel.loadHistory(app).resultData.isEmpty());
    }
}
