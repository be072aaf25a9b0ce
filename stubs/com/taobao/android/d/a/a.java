// Stand-in for the host app's performance-stage tracker, under the obfuscated name the callers use
// (not the real one). Stage starts and ends are recorded in memory.
package com.taobao.android.d.a;

import java.util.ArrayList;
import java.util.List;

public class a {

    private static final List<String> RECORDS = new ArrayList<String>();

    private final String page;
    private int eventId;

    private a(String page) {
        this.page = page;
    }

    public static a onPage(String page) {
        return new a(page);
    }

    public a withEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public void start(String stage) {
        record("start", stage);
    }

    public void end(String stage) {
        record("end", stage);
    }

    private void record(String kind, String stage) {
        synchronized (RECORDS) {
            RECORDS.add(kind + "|" + page + "|" + eventId + "|" + stage);
        }
    }

    /** Recorded lines "start|page|eventId|stage" / "end|...", oldest first. */
    public static List<String> recorded() {
        synchronized (RECORDS) {
            return new ArrayList<String>(RECORDS);
        }
    }
}
