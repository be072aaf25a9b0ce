/*
 * Shows ConfirmDialog instances in an activity set up by Robolectric, clicks their buttons, and
 * checks that the dialog closed and which listener ran. It also checks that the one-button form
 * hides the left button and that show leaves a dialog hidden once the activity is finishing. Each
 * listener appends its name to the shared clicks list, so the order of clicks is compared as a
 * string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyrarex.feimagesearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The confirm dialog's two buttons: each closes the dialog and runs its own listener. */
@RunWith(RobolectricTestRunner.class)
public class CommonConfirmDialogTest {

    private final List<String> clicks = new ArrayList<String>();

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(name);
            }
        };
    }

    private ConfirmDialog showDialog(Activity activity) {
        // The first listener passed is recorded as "exit" and the second as "retry"; the asserts
        // below tie the right button to the second and the left button to the first.
        ConfirmDialog dialog = new ConfirmDialog(activity, "提示", "网络<b>不给力</b>", "重试", "退出",
                record("exit"), record("retry"));
        dialog.show();
        // Idling lets the work that show queued on the main looper finish before views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rightButtonRetriesAndLeftButtonExits() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        ConfirmDialog dialog = showDialog(activity);
        TextView message = (TextView) dialog.findViewById(R.id.common_alert_message);
        // The message is passed with <b> tags, and only the plain text is compared, so the tags
        // must not appear in the shown text.
        assertEquals("网络不给力", message.getText().toString());
        assertEquals("重试", ((TextView) dialog.findViewById(R.id.common_alert_right_button)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.common_alert_left_button_container).getVisibility());
        dialog.findViewById(R.id.common_alert_right_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[retry]", clicks.toString());

        dialog = showDialog(activity);
        dialog.findViewById(R.id.common_alert_left_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[retry, exit]", clicks.toString());
    }

    @Test
    public void oneButtonDialogHidesTheLeftButtonAndIsNotShownForAFinishingActivity() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The form with one button hides the whole left-button container (GONE), not just the
        // button.
        ConfirmDialog dialog = new ConfirmDialog(activity, "无网络", "确定", record("ok"));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.common_alert_left_button_container).getVisibility());

        activity.finish();
        // A dialog created and shown after finish() stays hidden, while the dialog already shown
        // stays showing.
        ConfirmDialog late = new ConfirmDialog(activity, "x");
        late.show();
        assertFalse(late.isShowing());
        assertTrue(dialog.isShowing());
    }
}
