// Stand-in for the web-view SDK's resource cache WVCacheManager (not the real one). It keeps the
// bytes of resources by URL; a resource not yet cached is fetched (as the page would have loaded
// it) through standin.ServiceHost and kept. getFromCache gives null when it cannot be had.
package android.taobao.windvane.cache;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import standin.Http;

public class WVCacheManager {

    private static final WVCacheManager INSTANCE = new WVCacheManager();

    private final Map<String, byte[]> cache = new HashMap<String, byte[]>();

    public static WVCacheManager getInstance() {
        return INSTANCE;
    }

    public void putToCache(String url, byte[] data) {
        synchronized (cache) {
            cache.put(url, data);
        }
    }

    public WVWrapFileInfo getFromCache(String url) {
        if (url == null) {
            return null;
        }
        byte[] data;
        synchronized (cache) {
            data = cache.get(url);
        }
        if (data == null) {
            Http.Result r = Http.get(url);
            if (!r.ok() || r.body == null) {
                return null;
            }
            data = r.body;
            putToCache(url, data);
        }
        WVWrapFileInfo info = new WVWrapFileInfo();
        info.url = url;
        info.inputStream = new ByteArrayInputStream(data);
        return info;
    }
}
