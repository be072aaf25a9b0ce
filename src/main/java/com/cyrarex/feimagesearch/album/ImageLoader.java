/*
 * Loads ImageItem bitmaps on one background thread and hands them to callbacks on the main thread.
 * display first checks a cache of weakly held bitmaps keyed by image.getKey(), and only on a miss
 * queues a LoadRequest. The queue list doubles as the monitor guarding stopped and workerThread,
 * so starting, stopping and taking work all happen under that lock. init must run before display,
 * because display reads bitmapCache and the worker posts through mainHandler, and both are created
 * only in init.
 */
package com.cyrarex.feimagesearch.album;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ImageItem;

public class ImageLoader {

    /**
     * Created lazily under the class lock in getInstance, so every caller shares one queue, one
     * cache and one worker.
     */
    private static ImageLoader instance;
    /**
     * FIFO queue of waiting loads, and also the lock and wait/notify object for the worker.
     */
    private final ArrayList<LoadRequest> pendingRequests = new ArrayList<LoadRequest>();
    private Thread workerThread;
    /**
     * Set by stop; once the worker sees it true, it exits its loop.
     */
    private boolean stopped;
    private Handler mainHandler;
    private Context context;
    private ContentResolver contentResolver;

    /**
     * Holds at most 100 entries, since LruCache counts each entry as 1 by default. An entry can
     * outlive its bitmap once the bitmap is garbage collected, and display then treats it as a
     * miss.
     */
    private LruCache<String, WeakReference<Bitmap>> bitmapCache;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {}

    public void init(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        if (mainHandler == null) {
            // Bound to the main looper, so every callback posted by the worker runs on the UI
            // thread.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (bitmapCache == null) {
            bitmapCache = new LruCache<String, WeakReference<Bitmap>>(100);
        }
        // Calling init again is harmless for the worker, since startWorker does nothing while a
        // worker thread is recorded.
        startWorker();
    }


    /**
     * Restarts the worker if stop or pause cleared it, so a paused loader resumes as soon as a new
     * image is requested.
     */
    public void display(ImageView view, ImageItem image, LoadedCallback callback) {
        if (workerThread == null) {
            startWorker();
        }

        WeakReference<Bitmap> reference = bitmapCache.get(image.getKey());
        if (reference != null) {
            Bitmap bitmap = reference.get();
            if (bitmap != null) {
                // On a cache hit the callback runs immediately on the calling thread, not posted;
                // callback must be non-null here, unlike in the worker path.
                callback.run(image, bitmap);
                return;
            }
        }

        synchronized (pendingRequests) {
            LoadRequest request = new LoadRequest(view, image, callback);
            pendingRequests.add(request);
            // Wakes the worker if it is waiting on an empty queue.
            pendingRequests.notifyAll();
        }
    }

    private void startWorker() {
        synchronized (pendingRequests) {
            if (workerThread == null) {
                // Cleared before the new thread starts, otherwise the new worker would see the old
                // stop flag and exit at once.
                stopped = false;
                workerThread = new Thread(new LoadWorker());
                workerThread.setName("image-loader");
                workerThread.start();
            }
        }
    }


    public void stop() {
        synchronized (pendingRequests) {
            stopped = true;
            pendingRequests.notifyAll();
            // Dropping the reference lets startWorker create a fresh thread. The old thread exits
            // on its next check, because it is no longer workerThread.
            workerThread = null;
        }
    }

    public void clearCache() {
        bitmapCache.evictAll();
    }

    /** Stops the worker while the page is hidden; resume() or the next display() starts it again. */
    public void pause() {
        stop();
    }

    /** Starts the worker again, so requests queued before pause() are loaded. */
    public void resume() {
        startWorker();
    }

    /** Stops the worker and drops the cached thumbnails. */
    public void release() {
        stop();
        clearCache();
    }

    class LoadWorker implements Runnable {

        @Override
        public void run() {
            while (true) {
                LoadRequest workItem;
                synchronized (pendingRequests) {
                    // The identity check makes a worker from before a stop/start cycle quit even
                    // if stopped has since been reset to false.
                    if (stopped || workerThread != Thread.currentThread()) {
                        break;
                    }

                    if (pendingRequests.isEmpty()) {
                        try {
                            // An interrupt is swallowed; the loop goes back and rechecks stopped
                            // and the queue.
                            pendingRequests.wait();
                        } catch (InterruptedException e) {
                        }
                        continue;
                    }
                    // Takes the oldest request, so images load in the order display was called.
                    workItem = pendingRequests.remove(0);
                }

                // skip views that have been rebound to another image
                if (workItem.view.getTag() != workItem.image) {
                    // A request whose view now carries another image is dropped without calling
                    // its callback, so the caller never hears about it.
                    continue;
                }

                // The bitmap is decoded here, on the worker thread, outside the queue lock, so
                // display can keep queuing meanwhile.
                final Bitmap bitmap = workItem.image.loadBitmap(context);
                if (bitmap != null) {
                    // Only successful loads are cached; a null bitmap is still delivered to the
                    // callback below.
                    bitmapCache.put(workItem.image.getKey(), new WeakReference<Bitmap>(bitmap));
                }

                if (workItem.callback != null) {
                    final LoadRequest finalWorkItem = workItem;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread; bitmap may be null when loading failed.
                            finalWorkItem.callback.run(finalWorkItem.image, bitmap);
                        }
                    });
                }
            }
        }
    }

    static class LoadRequest {
        ImageView view;
        ImageItem image;
        LoadedCallback callback;

        LoadRequest(ImageView view, ImageItem image, LoadedCallback callback) {
            this.view = view;
            this.image = image;
            this.callback = callback;
        }
    }

    public interface LoadedCallback {
        void run(ImageItem image, Bitmap bitmap);
    }
}
