// Stand-in for the web-view SDK's UI model of a web view (not the real one): it records which of
// its members were called, under the names the callers use.
package android.taobao.windvane.webview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WVUIModel {

    private final List<String> calls = new ArrayList<String>();

    public void setErrorView(View view) {
        calls.add("setErrorView");
    }

    public void b(View view) {
        calls.add("b(View)");
    }

    public void a() {
        calls.add("a()");
    }

    public void b() {
        calls.add("b()");
    }

    /** Names of the members called so far, oldest first. */
    public List<String> calls() {
        return new ArrayList<String>(calls);
    }
}
