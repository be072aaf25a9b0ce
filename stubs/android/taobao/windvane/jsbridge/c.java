// Stand-in for a web-view SDK JS-bridge callback, under the obfuscated name the callers use (not
// the real one). It records each of its members called, with the argument, for the caller's
// host (a run or a test) to read.
package android.taobao.windvane.jsbridge;

import java.util.ArrayList;
import java.util.List;

public class c {

    private final List<String> calls = new ArrayList<String>();

    public synchronized void a(o result) {
        calls.add("a:" + (result == null ? null : result.toString()));
    }

    public synchronized void b() {
        calls.add("b");
    }

    public synchronized void b(String value) {
        calls.add("b:" + value);
    }

    public synchronized void c() {
        calls.add("c");
    }

    public synchronized void c(String value) {
        calls.add("c:" + value);
    }

    /** The calls so far, oldest first, as "name" or "name:argument". */
    public synchronized List<String> calls() {
        return new ArrayList<String>(calls);
    }
}
