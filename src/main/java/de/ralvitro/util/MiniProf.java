/*
 * Measures wall-clock durations of named code sections, kept separately per thread. start stores a
 * timestamp for a name, end adds the elapsed milliseconds to that name's entry, and report or log
 * summarise every name measured on the calling thread. Because each thread sees only its own map,
 * start and end for a name must run on the same thread, with start first.
 */
package de.ralvitro.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MiniProf {

    /**
     * Timings for one name: start is the latest start timestamp, last the most recent duration in
     * ms, and count the number of end calls.
     */
    static class Entry {
        long start;
        double last;
        // accumulated time; report() divides it by count for the average
        double total;
        int count;
    }

    // one set of measurements per thread
    static ThreadLocal<Map<String, Entry>> map = new ThreadLocal<Map<String, Entry>>() {
        protected Map<String, Entry> initialValue() {
            return new HashMap<String, Entry>();
        };
    };
    static boolean active = true;
    
    /**
     * Creates the entry on first use, so an end without a prior start measures from a start time
     * of zero.
     */
    private static Entry entry(String item) {
        Entry e = MiniProf.map.get().get(item);
        if(e == null) {
            Map<String, Entry> map = MiniProf.map.get();
            e = new Entry();
            map.put(item, e);
        }
        return e;
    }
    
    /**
     * While inactive, start and end ignore calls, but collected entries remain and report still
     * lists them.
     */
    public static void setActive(boolean active) {
        MiniProf.active = active;
    }
    
    public static void start(String item) {
        long time = System.currentTimeMillis();
        if(MiniProf.active) {
            Entry e = MiniProf.entry(item);
            e.start = time;
        }
    }
    
    public static void end(String item) {
        long time = System.currentTimeMillis();
        if(MiniProf.active) {
            Entry e = MiniProf.entry(item);
            e.count++;
            e.last = time - e.start;
            // Runs of 30 and 50 ms leave a total of 80, shown as avg 40ms and total 0.08s.
            e.total += e.last;
        }
    }
    
    public static String report() {
        StringBuilder builder = new StringBuilder();
        for(String k : MiniProf.map.get().keySet()) {
            builder.append(k + " : ");
            Entry e = MiniProf.map.get().get(k);
            builder.append(" avg: " + e.total/e.count + "ms ");
            builder.append(" last: " + e.last + "ms ");
            builder.append(" total: " + e.total/1000 + "s ");
            builder.append(" calls: " + e.count + "\n");
        }
        return builder.toString();
    }
    
    /**
     * Clears only the calling thread's entries.
     */
    public static void reset() {
        MiniProf.map.get().clear();
    }
    
    public static void log() {
        Log.i("MiniProf", report());
    }
}
