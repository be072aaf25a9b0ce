// Stand-in for the monitoring SDK's AppMonitor (not the real one).
// Alarms, stat stages and counters are recorded in memory as plain text lines.
package com.alibaba.mtl.appmonitor;

import java.util.ArrayList;
import java.util.List;

public class AppMonitor {

    private static final List<String> RECORDS = new ArrayList<String>();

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

    public static class Alarm {
        public static void commitSuccess(String module, String monitorPoint) {
            record("alarm.success", module, monitorPoint);
        }

        public static void commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
            record("alarm.fail", module, monitorPoint, errorCode, errorMsg);
        }
    }

    public static class Stat {
        public static void begin(String module, String monitorPoint, String measureName) {
            record("stat.begin", module, monitorPoint, measureName);
        }

        public static void end(String module, String monitorPoint, String measureName) {
            record("stat.end", module, monitorPoint, measureName);
        }
    }

    public static class Counter {
        public static void commit(String module, String monitorPoint, double value) {
            record("counter", module, monitorPoint, String.valueOf(value));
        }
    }
}
