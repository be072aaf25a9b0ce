package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.imageupload.SearchUtils;

public  class UiThrottler {
    long timeoutMillis;
    long startTime;


    public UiThrottler(long timeoutMills) {

        timeoutMillis = timeoutMills;
    }

    public boolean isTimeOut(long nowTimeStamp) {
        // Strictly greater: with timeoutMillis 500, a call exactly 500 ms after startTime is still
        // rejected.
        return (nowTimeStamp - startTime) > timeoutMillis;
    }

    public void resetStartTime(long startTimestamp) {
        startTime = startTimestamp;
    }

    // Posts the runnable to the UI thread unless the previous run was less than timeoutMillis ago.
    synchronized public void execute(final Runnable runnable) {
        long currentMillis = System.currentTimeMillis();
        // startTime starts at 0, so the first call passes; rejected runnables are dropped, never
        // queued.
        if (isTimeOut(currentMillis)) {

            resetStartTime(currentMillis);

            SearchUtils.runUIThread(runnable);
        }
    }
}
