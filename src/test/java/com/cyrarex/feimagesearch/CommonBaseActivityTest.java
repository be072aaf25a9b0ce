/*
 * Tests the base activity's loading dialog under Robolectric. One test shows the dialog, reads its
 * tip, closes it and checks that it stays up until 500 ms of looper time pass, then checks that
 * isDestroy turns true on destroy. The other test presses cancel and checks that the activity
 * finishes and a failure alarm is recorded.
 */
package com.cyrarex.feimagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.mtl.appmonitor.AppMonitor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.LoadingDialog;

/** The loading dialog every search screen shows through its base activity. */
@RunWith(RobolectricTestRunner.class)
public class CommonBaseActivityTest {

    @Before
    public void framesOnlyAsTheClockMoves() {
        // The dialog's spinner repeats forever; without this every frame asks for the next at once.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void loadingDialogShowsTheTipAndClosesAfterItsFade() {
        ActivityController<FEISBaseActivity> controller = Robolectric.buildActivity(FEISBaseActivity.class).setup();
        FEISBaseActivity activity = controller.get();

        activity.showLoadingDialog("努力搜索中...");
        // Runs the posted work so the dialog is up before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertEquals("努力搜索中...",
                ((TextView) dialog.findViewById(R.id.feis_loading_tip)).getText().toString());

        activity.closeLoadingDialog();
        // Closing is not immediate: the dialog is still showing until the clock moves on.
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());

        // Still false while the activity lives; only destroy sets it.
        assertFalse(activity.isDestroy());
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroy());
    }

    @Test
    public void cancellingTheLoadingDialogReportsTheUserCancelAndLeavesThePage() {
        FEISBaseActivity activity = Robolectric.setupActivity(FEISBaseActivity.class);
        // Emptied first so the check below sees only what this test records.
        AppMonitor.clearRecorded();
        activity.showLoadingDialog("努力搜索中...");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.feis_loading_cancle).performClick();

        assertTrue(activity.isFinishing());
        // The record holds the kind, module, monitor point, error code and message, in the order
        // commitFail takes them.
        assertTrue(AppMonitor.recorded().contains(
                "alarm.fail|PhotoSearchResult|PhotoSearchResult|30010|USER_CANCEL_ERROR"));
    }
}
