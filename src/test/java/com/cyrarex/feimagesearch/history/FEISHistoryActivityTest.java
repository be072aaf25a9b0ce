/*
 * Checks that the history grid screen shows every item the saved searches hold, with the latest
 * search first. The test saves searches through ScanHistoryModel before it builds the activity, so
 * the screen reads them when it starts. It then checks the grid's adapter for the row count, the
 * row order and the URL each cell's image view is given.
 */
package com.cyrarex.feimagesearch.history;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.cyrarex.feimagesearch.R;
import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.ui.widget.ISImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScanHistoryModel;

/**
 * The history grid screen: the items the searches saved, newest search first.
 */
@RunWith(RobolectricTestRunner.class)
public class FEISHistoryActivityTest {

    /**
     * Builds one AuctionItemVO for each picture path, in the order given, each with the same fixed
     * price; an empty argument list gives an empty list.
     */
    private static List<AuctionItemVO> items(String... pictures) {
        List<AuctionItemVO> list = new ArrayList<AuctionItemVO>();
        for (String picture : pictures) {
            AuctionItemVO item = new AuctionItemVO();
            item.picPath = picture;
            item.price = "9.90";
            list.add(item);
        }
        return list;
    }

    @Test
    public void gridListsTheSavedItemsNewestSearchFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanHistoryModel.addHistory(context, items("http://img.shop.example/imgextra/i1/0/52000001.png",
                "http://img.shop.example/imgextra/i1/0/52000002.png"));
        Thread.sleep(5); // the history is keyed by the time of the search
        // This second search holds one item and is the latest, so it should lead the grid.
        ScanHistoryModel.addHistory(context, items("http://img.shop.example/imgextra/i1/0/52000007.png"));

        FEISHistoryActivity activity = Robolectric.buildActivity(FEISHistoryActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.feis_history_grid);
        ListAdapter adapter = grid.getAdapter();
        // The grid flattens the searches into single items, so two items plus one item gives 3
        // rows.
        assertEquals(3, adapter.getCount());
        // The later search's only item is row 0, so the earlier search's two items become rows 1
        // and 2, still in their saved order.
        assertEquals("http://img.shop.example/imgextra/i1/0/52000007.png", ((AuctionItemVO) adapter.getItem(0)).picPath);
        assertEquals("http://img.shop.example/imgextra/i1/0/52000002.png", ((AuctionItemVO) adapter.getItem(2)).picPath);

        // Passing a null convertView makes the adapter build a fresh cell for row 1, which should
        // carry the earlier search's first picture.
        ISImageView cell = (ISImageView) adapter.getView(1, null, grid).findViewById(R.id.feis_auction_item_image);
        assertEquals("http://img.shop.example/imgextra/i1/0/52000001.png", cell.getImageUrl());
    }

    @Test
    public void noSavedHistoryGivesAnEmptyGrid() {
        // Nothing is saved in this test, so the adapter must report no rows; this also depends on
        // the other test's history not carrying over.
        FEISHistoryActivity activity = Robolectric.buildActivity(FEISHistoryActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.feis_history_grid);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
