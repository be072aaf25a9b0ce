/*
 * Sets a handler and message code on an AutoFocusManager, reports a focus result, and advances the
 * main looper's clock by the configured focus delay. It checks that exactly one message arrives,
 * carrying the code and the result as a Boolean. It then checks that a second report, given the
 * same delay, adds nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A finished auto-focus reaches the handler set for it, after the configured delay. */
@RunWith(RobolectricTestRunner.class)
public class AutoFocusManagerTest {

    @Test
    public void theFocusResultReachesTheHandlerAfterTheDelay() {
        final List<Message> received = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
        AutoFocusManager focus = new AutoFocusManager();
        // 7 is the code the message must come back with as its what.
        focus.setHandler(handler, 7);
        focus.onAutoFocus(true, null);
        // idleFor moves the paused main looper's clock ahead by focusDelay and runs every message
        // due by then, so a message delayed by the focus delay is delivered here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageSearchConfig.scanConfig.focusDelay));
        assertEquals(1, received.size());
        assertEquals(7, received.get(0).what);
        assertEquals(Boolean.TRUE, received.get(0).obj);
        // the handler was dropped: a later result goes nowhere
        focus.onAutoFocus(false, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageSearchConfig.scanConfig.focusDelay));
        // The count stays at 1, so the false result was not delivered.
        assertEquals(1, received.size());
    }
}
