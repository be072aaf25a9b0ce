// Stand-in for the monitoring SDK's AppMonitor (not the real one).
// Alarms, stat stages and counters are recorded in memory as plain text lines.
package com.alibaba.mtl.appmonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppMonitor {

    private static final List<String> RECORDS = new ArrayList<String>();

    /**
     * Each call only adds one '|'-joined line here, and a null part shows as the text null.
     * Nothing is sent to a monitoring service, as the real AppMonitor does.
     */
    static void record(String kind, String... parts) {
        StringBuilder sb = new StringBuilder(kind);
        for (String p : parts) {
            sb.append('|').append(p);
        }
        synchronized (RECORDS) {
            RECORDS.add(sb.toString());
        }
    }

    /** Recorded lines such as "alarm.fail|module|point|code|msg", oldest first. */
    public static List<String> recorded() {
        synchronized (RECORDS) {
            return new ArrayList<String>(RECORDS);
        }
    }

    public static void clearRecorded() {
        synchronized (RECORDS) {
            RECORDS.clear();
        }
    }

    /** Declares a monitor point with its measure and dimension names (either may be null). */
    public static void register(String module, String monitorPoint, List<String> measures, List<String> dimensions) {
        record("register", module, monitorPoint, String.valueOf(measures), String.valueOf(dimensions));
    }

    public static class Alarm {
        public static void commitSuccess(String module, String monitorPoint) {
            record("alarm.success", module, monitorPoint);
        }

        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
            record("alarm.fail", module, monitorPoint, errorCode, errorMsg);
        }
    }

    public static class Stat {
        /**
         * begin and end only add lines, and no time is measured between them. The real Stat.begin
         * and Stat.end time the measure.
         */
        public static void begin(String module, String monitorPoint, String measureName) {
            record("stat.begin", module, monitorPoint, measureName);
        }

        public static void end(String module, String monitorPoint, String measureName) {
            record("stat.end", module, monitorPoint, measureName);
        }

        public static void commit(String module, String monitorPoint, Map<String, String> dimensions,
                                  Map<String, Double> measures) {
            record("stat.commit", module, monitorPoint, String.valueOf(dimensions), String.valueOf(measures));
        }

        public static void commit(String module, String monitorPoint, double value) {
            record("stat.commit", module, monitorPoint, String.valueOf(value));
        }
    }

    public static class Counter {
        public static void commit(String module, String monitorPoint, double value) {
            record("counter", module, monitorPoint, String.valueOf(value));
        }

        public static void commit(String module, String monitorPoint, String arg, double value) {
            record("counter", module, monitorPoint, arg, String.valueOf(value));
        }
    }
}
