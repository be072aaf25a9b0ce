// Stand-in infrastructure (not part of the product): runs SDK callbacks on the main looper, where
// the real SDKs deliver them, and runs network work off it.
package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MainThread {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "standin-network-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static Future<?> background(Runnable runnable) {
        return NETWORK.submit(runnable);
    }

    public static <T> Future<T> background(java.util.concurrent.Callable<T> callable) {
        return NETWORK.submit(callable);
    }
}
