/*
 * Writes scans through ScanHistoryModel into the app's storage and reads them back. Checks the
 * limit of 30 entries, the newest-first order, that clearing empties the store and calls back, and
 * how prices are formatted. Each stored scan is a single AuctionItemVO whose srpTarget ends in the
 * scan's name, so the order can be read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.scan.ScanHistoryResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored scan history: kept across loads, newest first, at most 30 scans, cleared on demand. */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryModelTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The name goes into both picPath and srpTarget, and srpTarget is what the order check reads.
     */
    private static List<AuctionItemVO> scan(String name) {
        AuctionItemVO item = new AuctionItemVO();
        item.picPath = "http://img.shop.example/imgextra/i1/0/" + name + ".png";
        item.price = "10.00";
        item.srpTarget = "http://item.shop.example/item.htm?id=" + name;
        return Collections.singletonList(item);
    }

    @Test
    public void historyKeepsTheNewestThirtyScans() throws InterruptedException {
        // 31 adds against a limit of 30 mean the oldest scan, s1, is dropped.
        for (int i = 1; i <= 31; i++) {
            // scans are keyed by the wall clock in ms
            Thread.sleep(2);
            assertTrue(ScanHistoryModel.addHistory(context, scan("s" + i)));
        }
        ScanHistoryResult history = ScanHistoryModel.loadHistory(context);
        assertEquals(30, history.resultData.size());

        List<String> pictures = new ArrayList<String>();
        // sortMapByKeyDesc orders entries by their time key, newest first, so index 0 is s31 and
        // index 29 is s2.
        for (Map.Entry<Long, List<AuctionItemVO>> e : history.sortMapByKeyDesc(history.resultData).entrySet()) {
            pictures.add(e.getValue().get(0).srpTarget);
        }
        assertEquals("http://item.shop.example/item.htm?id=s31", pictures.get(0));
        assertEquals("http://item.shop.example/item.htm?id=s2", pictures.get(29));
    }

    @Test
    public void clearEmptiesTheStoreAndTellsTheCaller() {
        ScanHistoryModel.addHistory(context, scan("a"));
        // An empty list is not stored, and addHistory returns false.
        assertFalse(ScanHistoryModel.addHistory(context, new ArrayList<AuctionItemVO>()));
        final boolean[] told = {false};
        // told is checked right after the call with no waiting, so the callback must run before
        // clearHistory returns.
        ScanHistoryModel.clearHistory(context, new ScanHistoryModel.ClearCallback() {
            @Override
            public void onClear() {
                told[0] = true;
            }
        });
        assertTrue(told[0]);
        assertTrue(ScanHistoryModel.loadHistory(context).resultData.isEmpty());
    }

    @Test
    public void priceWithRateWinsOverPrice() {
        AuctionItemVO item = new AuctionItemVO();
        item.price = "129.00";
        // The same currency sign goes before whichever price is used, and priceWithRate is used
        // once it is set.
        assertEquals("\uffe5129.00", ScanHistoryModel.formatPrice(item));
        item.priceWithRate = "118.00";
        assertEquals("\uffe5118.00", ScanHistoryModel.formatPrice(item));
    }
}
