/*
 * Exercises the popup menu, the confirm dialog from CropUtils.showMessageAndExit and the toast
 * from ImageSearchManager on activities built by Robolectric. The assertions are only on what a
 * user would see or trigger: rows, texts, visibility, clicks and whether the screen finishes. Work
 * handed to the main thread is run by idling the main looper before anything is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrarex.feimagesearch.R;
import com.cyrarex.imagesearch.component.ImageSearchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The popup menu, the message dialogs and the toasts, used the way their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogsAndMenuTest {

    @Test
    public void verticalMenuListsItsItemsAndHandsTheClickedOneOnThenCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        activity.setContentView(anchor);
        List<PopupMenuItem> items = Arrays.asList(new PopupMenuItem(1, "热门同款"), new PopupMenuItem(2, "操作帮助"));
        MenuPopup menu = new MenuPopup(activity, items, 1, new ColorDrawable(0xff333333));
        final List<Integer> clicked = new ArrayList<Integer>();
        menu.setOnMenuItemClickListener(new BasePopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(ViewGroup parent, View view, PopupMenuItem item) {
                clicked.add(item.id);
            }
        });
        // Only that the popup is showing afterwards is checked; the offsets given here are not
        // asserted on.
        menu.show(anchor, -10, -5);

        // popupWindow is read straight off the menu, so the test needs that field to stay
        // reachable from this package.
        PopupWindow popup = menu.popupWindow;
        assertTrue(popup.isShowing());
        ViewGroup list = (ViewGroup) popup.getContentView();
        // One child row per item, in list order, is expected directly in the popup's content view.
        assertEquals(2, list.getChildCount());
        assertEquals("操作帮助", ((TextView) list.getChildAt(1).findViewById(R.id.feis_capture_menu_title)).getText().toString());
        // The divider of the last row is expected to be hidden; the first row's divider is not
        // checked.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.feis_capture_menu_divid).getVisibility());
        // A click on a row must both pass its item (id 2) to the listener and dismiss the popup.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(2), clicked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void messageAndExitClosesTheScreenOnlyWhenConfirmed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CropUtils.showMessageAndExit(activity, "您拒绝了系统授权摄像头和存储权限");
        // Lets work posted to the main looper run, so the dialog is showing before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("您拒绝了系统授权摄像头和存储权限",
                ((TextView) dialog.findViewById(R.id.common_alert_message)).getText().toString());
        // Showing the dialog alone must not finish the activity.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.common_alert_right_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastFromAWorkerThreadIsShownCentredOnTheMainThread() throws Exception {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Called off the main thread with a null bitmap, so the error toast has to be
                // handed over to the main looper to appear.
                ImageSearchManager.startImageSearchWithBitmap(activity, null, 0, 1, null);
            }
        });
        worker.start();
        // join makes sure the worker has finished before idle runs the queued work; idling before
        // the join could miss the toast.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error:bitmap is null", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
