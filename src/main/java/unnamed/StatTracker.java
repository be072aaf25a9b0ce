/*
 * A static front over AppMonitor: setDimension and setMeasure gather values in two maps shared by
 * every caller, and statCommit sends copies of them to one monitor point and then empties them, so
 * values must be set before the commit they belong to. The map methods share the class lock. Every
 * other method passes its arguments straight on without touching the maps.
 */
package unnamed;

import com.alibaba.mtl.appmonitor.AppMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计埋点: stage timings, dimension/measure commits, counters and success/failure alarms, all
 * handed on to AppMonitor.
 */
public class StatTracker {

    /** Dimensions and measures set since the last statCommit. */
    private static final Map<String, String> sDimensions = new HashMap<String, String>();
    /**
     * Keyed by measure name; setting a name again replaces its value, so only the latest value
     * reaches the commit.
     */
    private static final Map<String, Double> sMeasures = new HashMap<String, Double>();

    public static void register(String module, String monitorPoint, List<String> measures) {
        registerAppMonitor(module, monitorPoint, measures, null);
    }

    public static void registerDimensions(String module, String monitorPoint, List<String> dimensions) {
        registerAppMonitor(module, monitorPoint, null, dimensions);
    }

    public static void registerAppMonitor(String module, String monitorPoint, List<String> measures,
            List<String> dimensions) {
        AppMonitor.register(module, monitorPoint, measures, dimensions);
    }

    public static void statBegin(String module, String monitorPoint, String measure) {
        AppMonitor.Stat.begin(module, monitorPoint, measure);
    }

    public static void statEnd(String module, String monitorPoint, String measure) {
        AppMonitor.Stat.end(module, monitorPoint, measure);
    }

    /**
     * Synchronized with statCommit so a value can never be added between the copy and the clear,
     * where it would be lost.
     */
    public static synchronized void setDimension(String name, String value) {
        sDimensions.put(name, value);
    }

    public static synchronized void setMeasure(String name, double value) {
        sMeasures.put(name, value);
    }

    /**
     * Commits the dimensions and measures set so far to the monitor point, then starts afresh.
     */
    public static synchronized void statCommit(String module, String monitorPoint) {
        // Copies are passed, so the clears below leave what was committed unchanged.
        AppMonitor.Stat.commit(module, monitorPoint, new HashMap<String, String>(sDimensions),
                new HashMap<String, Double>(sMeasures));
        // After this, each value takes part in one commit only; a commit with nothing set sends
        // two empty maps.
        sDimensions.clear();
        sMeasures.clear();
    }

    public static void commitValue(String module, String monitorPoint, double value) {
        AppMonitor.Stat.commit(module, monitorPoint, value);
    }

    public static void commit(String module, String monitorPoint, String arg, double value) {
        AppMonitor.Counter.commit(module, monitorPoint, arg, value);
    }

    public static void commitSuccess(String module, String monitorPoint) {
        AppMonitor.Alarm.commitSuccess(module, monitorPoint);
    }

    public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        AppMonitor.Alarm.commitFail(module, monitorPoint, errorCode, errorMsg);
    }
}
