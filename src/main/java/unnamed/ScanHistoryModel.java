/*
 * Persists scan history as one JSON string under a single preferences key, mapping insertion
 * timestamps to lists of result items. Each add loads the whole history, inserts the new list,
 * trims it and writes everything back. This runs under the class lock that clearHistory also
 * takes, so adds and clears don't interleave. addHistoryAsync runs the same add on an AsyncTask.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.scan.ScanHistoryResult;

import java.util.List;
import java.util.TreeMap;

public class ScanHistoryModel {

    final static String SCAN_HISTORY_CACHE_KEY = "ScanHistoryCacheKey";

    public static interface ClearCallback {
        public void onClear();
    }

    public static ScanHistoryResult loadHistory(Context context) {
        ScanHistoryResult scanHistoryResult = null;
        // A missing key reads as the empty default, which is logged and falls through to a fresh
        // history.
        String scanStr = CommonPrefs.getValue(context, SCAN_HISTORY_CACHE_KEY, "");
        if (!TextUtils.isEmpty(scanStr)) {
            ImageSearchLog.logInfo("ScanHistoryModel", "history load success");
            scanHistoryResult = JSON.parseObject(scanStr, ScanHistoryResult.class);
        } else {
            ImageSearchLog.logWarning("ScanHistoryModel", "history not exist");
        }
        // Also covers JSON that parses to null, so callers never get null back.
        if (scanHistoryResult == null) {
            scanHistoryResult = new ScanHistoryResult();
            scanHistoryResult.resultData = new TreeMap<Long, List<AuctionItemVO>>();
        }

        return scanHistoryResult;
    }

    private static boolean saveHistory(Context context, ScanHistoryResult scanHistoryResult) {
        CommonPrefs.saveValue(context, SCAN_HISTORY_CACHE_KEY, JSON.toJSONString(scanHistoryResult));
        ImageSearchLog.logInfo("ScanHistoryModel", "saveHistoryResult:" + JSON.toJSONString(scanHistoryResult));
        return true;
    }

    public static synchronized boolean addHistory(Context context, List<AuctionItemVO> items) {
        // Empty lists are not stored and return false; a null list throws here.
        if (!items.isEmpty()) {
            ImageSearchLog.logInfo("ScanHistoryModel", "insert");
            ScanHistoryResult historyResult = ScanHistoryModel.loadHistory(context);
            // The current time in milliseconds is the key, so two adds in the same millisecond
            // keep only the later list.
            Long timestampKey = EnvConfig.currentTimeMillis();
            historyResult.resultData.put(timestampKey, items);

            // keep at most 30 entries
            if (historyResult.resultData.size() > 30) {
                // More than 30 entries after the insert removes the entry at position 0 through
                // removeItemByPosition.
                historyResult.removeItemByPosition(0);
            }
            return saveHistory(context, historyResult);
        }


        return false;
    }


    public static void addHistoryAsync(final Context context, final List<AuctionItemVO> historyItems, final ClearCallback callback) {
        // A null list starts no background task.
        if (historyItems != null) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    return addHistoryInBackground(params);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    onAddResult(result);
                }

                protected Boolean addHistoryInBackground(Void... params) {
                    return addHistory(context, historyItems);
                }

                protected void onAddResult(Boolean result) {
                    if (callback != null) {
                        result.booleanValue();
                    }
                }
            }.execute();
        }
    }

    public static void clearHistory(Context context, ClearCallback callback) {
        ImageSearchLog.logInfo("ScanHistoryModel", "clear");

        // Takes the same class lock as addHistory, so a clear never lands between an add's load
        // and its save.
        synchronized (ScanHistoryModel.class) {
            CommonPrefs.clearValue(context, SCAN_HISTORY_CACHE_KEY);
        }
        if (callback != null) {
            // Runs on the caller's thread right after the key is removed.
            callback.onClear();
        }
    }

    public static String formatPrice(AuctionItemVO item) {
        String price;
        // Uses priceWithRate when it is non-empty and otherwise price, each behind the same fixed
        // currency prefix.
        if (!TextUtils.isEmpty(item.priceWithRate)) {
            price = "\uffe5" + item.priceWithRate;
        } else {
            price = "\uffe5" + item.price;
        }
        return price;
    }
}
