/*
 * Keeps scan history as one fastjson-serialized ScanHistoryResult stored under a single PrefsStore
 * key, mapping a time key to the list of items from that scan. addHistory runs the insert on an
 * AsyncTask worker and reports the outcome through ScanHistoryCallback in onPostExecute. Inserts
 * and clears lock the same class monitor, so a clear cannot land between an insert's load and
 * save. The history is trimmed once it holds more than 30 entries.
 */
package com.cyrarex.feimagesearch.scan;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrarex.feimagesearch.model.AuctionItemVO;

import java.util.List;
import java.util.TreeMap;

import unnamed.ImageSearchLog;
import unnamed.PrefsStore;
import unnamed.DeviceInfo;

public class ScanHistoryModel {

    private static final String LOG_TAG = "ScanHistoryModel";

    /**
     * The one preference key that holds the whole history JSON.
     */
    private static final String HISTORY_CACHE = "ScanHistoryCacheKey";

	public static ScanHistoryResult loadHistory(Context context) {
        // A missing key yields "", which takes the "not exist" branch.
        String cacheResult = PrefsStore.getString(context, HISTORY_CACHE, "");
        ScanHistoryResult result = null;
        if (!TextUtils.isEmpty(cacheResult)) {
            ImageSearchLog.logDebug(LOG_TAG, "history load success");
            result = JSON.parseObject(cacheResult, ScanHistoryResult.class);
        } else {
            ImageSearchLog.logWarning(LOG_TAG, "history not exist");
        }
        // Absent or unparsable-to-null history becomes an empty result with a TreeMap, so callers
        // can always put into resultData.
        if (result == null) {
            result = new ScanHistoryResult();
            result.resultData = new TreeMap<Long, List<AuctionItemVO>>();
        }
        return result;
	}

	private static boolean saveHistory(Context context, ScanHistoryResult result) {
        PrefsStore.putString(context, HISTORY_CACHE, JSON.toJSONString(result));
        ImageSearchLog.logDebug(LOG_TAG, "saveHistoryResult:" + JSON.toJSONString(result));
        // Always reports success; PrefsStore.putString's outcome is not checked.
        return true;
	}

    /**
     * Synchronized on the class: each insert loads, edits and saves the whole JSON without another
     * insert or a clear interleaving.
     */
    private static synchronized boolean insertHistory(Context context, List<AuctionItemVO> items) {
        boolean result = false;
        // An empty list saves nothing and returns false, which reaches the caller as onAddFailure.
        if (!items.isEmpty()) {
            ImageSearchLog.logDebug(LOG_TAG, "insert");
            ScanHistoryResult result1 = loadHistory(context);
            Long key = DeviceInfo.getCurrentTime();

            // Put replaces any list already stored under an equal time key.
            result1.resultData.put(key, items);
            // When a put brings the map to 31 entries, the entry at position 0 is removed, leaving
            // 30.
            if(result1.resultData.size() > 30) {
                result1.removeItemByPosition(0);
            }
            result = saveHistory(context,result1);
        }
        return result;
    }

	public static void addHistory(final Context context,
                                  final List<AuctionItemVO> items,
                                  final ScanHistoryCallback callback) {

        // A null list starts no task and fires no callback.
        if (items != null) {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    return insertHistory(context, items);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // onPostExecute runs on the main thread, so callbacks can touch views.
                    if (callback != null) {
                        if (result) {
                            callback.onAddSuccess();
                        } else {
                            callback.onAddFailure();
                        }
                    }

                }
            }.execute();

        }
	}

    public static void clearHistory(Context context, ScanHistoryCallback callback) {
        ImageSearchLog.logDebug(LOG_TAG, "clear");
        // Same monitor as the synchronized static insertHistory, so a clear waits for any running
        // insert to finish.
        synchronized (ScanHistoryModel.class) {
            PrefsStore.remove(context, HISTORY_CACHE);
        }
        if (callback != null) {
            // Called synchronously on the caller's thread; there is no failure path, so
            // onClearFailure never fires here.
            callback.onClearSuccess();
        }
	}

    public static interface ScanHistoryCallback {
        public void onAddSuccess();

        public void onAddFailure();

        public void onRemoveSuccess();

        public void onRemoveFailure();

        public void onClearSuccess();

        public void onClearFailure();
    }

    public static String formatPrice(AuctionItemVO item) {
        String price = "";
        // The price with rate wins when present; otherwise the plain price field is used, both
        // prefixed with the yuan sign.
        if (!TextUtils.isEmpty(item.priceWithRate)) {
            price = "￥" + item.priceWithRate;
        } else {
            price = "￥" + item.price;
        }
        return price;
    }

}
