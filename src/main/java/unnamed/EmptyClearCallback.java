/*
 * Clear callback that does nothing, for callers that need no notification.
 */
package unnamed;

public class EmptyClearCallback implements ScanHistoryModel.ClearCallback {
    @Override
    public void onClear() {

    }
}
