package com.cyrarex.feimagesearch.scan;

import com.cyrarex.feimagesearch.model.AuctionItemVO;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stored scan history: the items of each scan keyed by the time of the scan. The map is sorted
 * by time, so position 0 is the oldest scan.
 */
public class ScanHistoryResult {

    public TreeMap<Long, List<AuctionItemVO>> resultData;

    public ScanHistoryResult() {
    }

    /**
     * Returns a copy ordered newest first.
     */
    public Map<Long, List<AuctionItemVO>> sortMapByKeyDesc(Map<Long, List<AuctionItemVO>> map) {
        Map<Long, List<AuctionItemVO>> sortMap = new TreeMap<Long, List<AuctionItemVO>>(Collections.<Long>reverseOrder());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Removes the entry at the given position in time order.
     */
    public void removeItemByPosition(int position) {
        if (resultData == null || position < 0 || position >= resultData.size()) {
            return;
        }
        Iterator<Long> iterator = resultData.keySet().iterator();
        for (int i = 0; i < position; i++) {
            iterator.next();
        }
        iterator.next();
        iterator.remove();
    }
}
