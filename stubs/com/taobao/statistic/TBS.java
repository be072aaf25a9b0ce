// Stand-in for the host app's statistics SDK entry point TBS (not the real one).
// Click events are recorded in memory so that a run or a test can read them back.
package com.taobao.statistic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TBS {

    /** One recorded control event. */
    public static final class Event {
        public final String page;
        public final CT type;
        public final String control;
        public final List<String> args;

        Event(String page, CT type, String control, String[] args) {
            this.page = page;
            this.type = type;
            this.control = control;
            this.args = args == null ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(Arrays.asList(args));
        }

        @Override
        public String toString() {
            return page + "/" + type + "/" + control + args;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<Event>();

    static void record(String page, CT type, String control, String[] args) {
        synchronized (EVENTS) {
            EVENTS.add(new Event(page, type, control, args));
        }
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> recordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<Event>(EVENTS);
        }
    }

    public static void clearRecordedEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }

    public static class Adv {
        public static void ctrlClicked(String page, CT type, String control, String... args) {
            record(page, type, control, args);
        }

        public static void ctrlClicked(CT type, String control, String... args) {
            record(null, type, control, args);
        }

        public static void ctrlClickedOnPage(String page, CT type, String control, String... args) {
            record(page, type, control, args);
        }
    }
}
