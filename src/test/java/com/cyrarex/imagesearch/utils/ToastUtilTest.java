/*
 * Asks ToastUtil for a toast by resource id from a plain worker thread, then checks that nothing
 * was thrown and that the string's text shows as the latest toast once the main looper has run.
 */
package com.cyrarex.imagesearch.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyrarex.feimagesearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A toast asked for from a worker thread is shown on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void aToastByResourceIdFromAWorkerThreadShowsOnTheMainThread() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous Runnable hand back a Throwable, because an
        // assertion failing in the worker would not fail the test.
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtil.getInstance().showToast(app, R.string.feis_loading_cancel);
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        });
        worker.start();
        // join makes the worker's write to failure[0] visible before it is read.
        worker.join();
        assertEquals(null, failure[0]);
        // Idle runs what the worker posted to the main looper, so the toast exists only after this
        // call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.feis_loading_cancel), ShadowToast.getTextOfLatestToast());
    }
}
