package com.cyrarex.feimagesearch.ui.menu;

import android.view.View;

/**
 * Runs after BasePopWindow.showDelayed's 500 ms delay and shows the popup below the anchor, unless
 * the activity has finished or been collected in the meantime.
 */
class DelayedShowRunnable implements Runnable {
    final BasePopWindow popWindow;
    final View anchor;
    final int xMargin;
    final int yMargin;

    DelayedShowRunnable(BasePopWindow popWindow, View anchor, int xMargin, int yMargin) {
        this.popWindow = popWindow;
        this.anchor = anchor;
        this.xMargin = xMargin;
        this.yMargin = yMargin;
    }

    @Override
    public void run() {
        if (popWindow.activityRef != null && popWindow.activityRef.get() != null
                && !popWindow.activityRef.get().isFinishing()) {
            popWindow.popupWindow.showAsDropDown(anchor, xMargin, yMargin);
        }
    }
}
