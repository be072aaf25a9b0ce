/*
 * Looper thread that builds a ScanResultHandler for the capture activity once run starts; the
 * thread itself holds the activity only through a weak reference.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.cyrarex.feimagesearch.FEISCaptureActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Looper thread that hosts the ScanResultHandler.
 */
public final class ScanThread extends Thread {

    private final WeakReference<FEISCaptureActivity> activityRef;
    private Handler handler;
    private final CountDownLatch readyLatch;

    public ScanThread(FEISCaptureActivity activity) {
        this.activityRef = new WeakReference<FEISCaptureActivity>(activity);
        readyLatch = new CountDownLatch(1);
    }

    public Handler getHandler() {
        try {
            // Blocks until run has created the handler, so callers must start the thread first or
            // wait forever. An interrupt stops the wait and returns the field as it is, possibly
            // null.
            readyLatch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new ScanResultHandler(activityRef.get());
        readyLatch.countDown();
        Looper.loop();
    }

}
