/*
 * Tests the mirror tab on the capture screen. The harness sets up the device and gives the
 * launcher intent. Tabs are found by their visible text, and the mirror fragment is found among
 * the fragment manager's fragments. The test switches to the mirror tab, checks the layout and the
 * toast from the mirror card's action, then switches back and checks that the mirror is gone.
 */
package com.cyrarex.feimagesearch.magicmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrarex.feimagesearch.CaptureScreenHarness;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MirrorFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final CaptureScreenHarness screen = new CaptureScreenHarness();

    @Before
    public void setUp() {
        // Prepares the device through the harness before each test opens the capture screen.
        screen.setUpDevice(true);
    }

    /**
     * Returns the first TextView child of the tab bar whose text equals the name exactly, and
     * fails the test when there is none.
     */
    private View tab(FEISCaptureActivity activity, String name) {
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.feis_capture_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View child = tabs.getChildAt(i);
            if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    @Test
    public void mirrorTabShowsTheMirrorCardAndCaptureTabTakesItAway() {
        Intent intent = screen.launcherIntent();
        FEISCaptureActivity activity = Robolectric.buildActivity(FEISCaptureActivity.class, intent).setup().get();
        // Runs pending main-thread work so the screen has settled before a tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        tab(activity, "试妆台").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The failure message lists the fragments present, which shows what appeared in place of
        // the mirror.
        assertTrue(activity.getSupportFragmentManager().getFragments().toString(),
                findMirror(activity) != null);
        // While the mirror shows, the capture bottom area is hidden but the tabs stay visible so
        // the user can switch back.
        assertEquals(View.GONE, activity.findViewById(R.id.feis_capture_bottom_area).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feis_capture_tab_container).getVisibility());
        activity.findViewById(R.id.feis_mirror_action).performClick();
        // The mirror action only shows a toast.
        assertEquals("亲，最前沿的美妆试妆很快就会来到，敬请期待～～", ShadowToast.getTextOfLatestToast());

        // Switching to the capture tab removes the mirror fragment and brings the bottom area
        // back.
        tab(activity, "拍照识别").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findMirror(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feis_capture_bottom_area).getVisibility());
    }

    /**
     * Returns the first MirrorFragment the manager holds, or null.
     */
    private MirrorFragment findMirror(FEISCaptureActivity activity) {
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MirrorFragment) {
                return (MirrorFragment) f;
            }
        }
        return null;
    }
}
