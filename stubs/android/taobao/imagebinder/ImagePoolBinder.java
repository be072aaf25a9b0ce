// Stand-in for the host SDK's ImagePoolBinder (not the real one): an ImageBinder with an
// in-memory pool of decoded bitmaps (least recently used first out).
package android.taobao.imagebinder;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImagePoolBinder extends ImageBinder {

    private static final int POOL_SIZE = 64;

    private final Map<String, Bitmap> pool = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            return size() > POOL_SIZE;
        }
    };

    public ImagePoolBinder(String poolName, Application application, int memoryLevel, int diskLevel) {
        super(application);
    }

    @Override
    protected Bitmap fromPool(String url) {
        synchronized (pool) {
            return pool.get(url);
        }
    }

    @Override
    protected void toPool(String url, Bitmap bitmap) {
        synchronized (pool) {
            pool.put(url, bitmap);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (pool) {
            pool.clear();
        }
    }
}
