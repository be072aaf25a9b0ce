/*
 * Checks whether a named activity sits on top of the front running task.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class ActivityUtils {

    /**
     * True when the top activity of the app's front task is the given class.
     */
    public static boolean isTopActivity(Context context, String className) {
        // Any failure, such as a missing service or permission, falls through to false.
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single front task is asked for. On newer Android versions this call reports
            // only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName top = tasks.get(0).topActivity;
                // Compares the fully qualified class name exactly.
                return top != null && top.getClassName().equals(className);
            }
        } catch (Exception e) {
        }
        return false;
    }
}
