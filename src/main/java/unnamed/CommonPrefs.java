/*
 * Keeps string settings in the "IMAGE_SEARCH_APP" shared preferences file under "COMMON_"-prefixed
 * keys, so one keyTag maps to the same entry in every method.
 */
package unnamed;

import android.content.Context;

public class CommonPrefs {
    public static void clearValue(Context context, String keyTag) {
        // Stores "" instead of removing the key, so getValue then returns "", not its default.
        context.getSharedPreferences("IMAGE_SEARCH_APP", 0).edit().putString("COMMON_".concat(keyTag), "").commit();
    }

    public static void saveValue(Context context, String keyTag, String keyValue) {
        context.getSharedPreferences("IMAGE_SEARCH_APP", 0).edit().putString("COMMON_".concat(keyTag), keyValue).commit();
    }

    public static String getValue(Context context, String keyTag, String defalut) {
        return context.getSharedPreferences("IMAGE_SEARCH_APP", 0).getString("COMMON_".concat(keyTag), defalut);
    }
}
