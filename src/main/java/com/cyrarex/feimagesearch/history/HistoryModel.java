package com.cyrarex.feimagesearch.history;

import android.content.Context;
import android.text.TextUtils;

import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.scan.SrpUrlChecker;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScanHistoryModel;

/**
 * Search history of pictures: a searched picture is kept in the scan history, as an entry whose
 * picture is the uploaded one and whose target is its result page.
 */
public class HistoryModel {

    /**
     * type tells where the picture came from ("take" for the camera); url is the uploaded picture.
     */
    public static void asyncInsertHistoryItem(Context context, String type, String url,
            ScanHistoryModel.ClearCallback callback) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        AuctionItemVO item = new AuctionItemVO();
        item.picPath = url;
        item.srpTarget = SrpUrlChecker.getSRPUrl(url);
        List<AuctionItemVO> items = new ArrayList<AuctionItemVO>();
        items.add(item);
        ScanHistoryModel.addHistoryAsync(context, items, callback);
    }
}
