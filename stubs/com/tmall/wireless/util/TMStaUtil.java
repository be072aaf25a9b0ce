// Stand-in for the host app's statistics helper TMStaUtil (not the real one): page properties are
// kept in memory per page name.
package com.tmall.wireless.util;

import java.util.HashMap;
import java.util.Map;

public class TMStaUtil {

    private static final Map<String, HashMap<String, Object>> PAGE_PROPERTIES = new HashMap<String, HashMap<String, Object>>();

    public static void updatePageProperties(String pageName, HashMap properties) {
        synchronized (PAGE_PROPERTIES) {
            HashMap<String, Object> map = PAGE_PROPERTIES.get(pageName);
            if (map == null) {
                map = new HashMap<String, Object>();
                PAGE_PROPERTIES.put(pageName, map);
            }
            if (properties != null) {
                map.putAll(properties);
            }
        }
    }

    /** The properties recorded for a page (a copy), or an empty map. */
    public static Map<String, Object> getPageProperties(String pageName) {
        synchronized (PAGE_PROPERTIES) {
            HashMap<String, Object> map = PAGE_PROPERTIES.get(pageName);
            return map == null ? new HashMap<String, Object>() : new HashMap<String, Object>(map);
        }
    }
}
