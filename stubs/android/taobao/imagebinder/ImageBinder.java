// Stand-in for the host SDK's ImageBinder (not the real one): binds images given by URL or local
// file path to ImageViews. The image is read on a worker thread (a local path or file:// URL from
// disk, anything else fetched through standin.ServiceHost), decoded, and set on the main thread;
// a listener may take over setting it (onImageBind returning true).
package android.taobao.imagebinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import standin.Http;
import standin.MainThread;

public abstract class ImageBinder {

    public interface ImageBinderListener {
        /** Loading progress; true when the listener has handled the view. */
        boolean onProgressBind(String url, Drawable drawable, View view);

        /** The image is ready; true when the listener has set it on the view itself. */
        boolean onImageBind(String url, boolean isFinish, Drawable drawable, View view);
    }

    protected final Context context;
    private ImageBinderListener listener;
    private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
    private volatile boolean destroyed;

    protected ImageBinder(Context context) {
        this.context = context;
    }

    public void setImageBinderListener(ImageBinderListener listener) {
        this.listener = listener;
    }

    /** Starts binding the image at url to view; a null url clears the view. */
    public boolean setImageDrawable(final String url, final ImageView view) {
        if (view == null || destroyed) {
            return false;
        }
        synchronized (pending) {
            pending.put(view, url);
        }
        if (url == null || url.length() == 0) {
            view.setImageDrawable(null);
            return false;
        }
        Bitmap cached = fromPool(url);
        if (cached != null) {
            bind(url, view, cached);
            return true;
        }
        MainThread.background(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) {
                    return;
                }
                toPool(url, bitmap);
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        bind(url, view, bitmap);
                    }
                });
            }
        });
        return true;
    }

    private void bind(String url, ImageView view, Bitmap bitmap) {
        if (destroyed) {
            return;
        }
        synchronized (pending) {
            // the view was rebound to another image meanwhile
            if (!url.equals(pending.get(view))) {
                return;
            }
            pending.remove(view);
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        ImageBinderListener l = listener;
        if (l == null || !l.onImageBind(url, true, drawable, view)) {
            view.setImageDrawable(drawable);
        }
    }

    static Bitmap load(String url) {
        byte[] data = null;
        String path = null;
        if (url.startsWith("file://")) {
            path = url.substring("file://".length());
        } else if (url.startsWith("/")) {
            path = url;
        }
        if (path != null) {
            File file = new File(path);
            if (!file.isFile()) {
                return null;
            }
            try {
                data = Http.readAll(new FileInputStream(file));
            } catch (IOException e) {
                return null;
            }
        } else {
            String fetch = url.startsWith("//") ? "http:" + url : url;
            Http.Result r = Http.get(fetch);
            if (!r.ok() || r.body == null) {
                return null;
            }
            data = r.body;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    protected abstract Bitmap fromPool(String url);

    protected abstract void toPool(String url, Bitmap bitmap);

    /** Stops binding and lets the pool go. */
    public void destroy() {
        destroyed = true;
        synchronized (pending) {
            pending.clear();
        }
    }
}
