// Stand-in for the host app's application class TaoApplication (not the real one): only the
// channel id (TTID) the network calls send along.
package com.taobao.tao;

public class TaoApplication {

    public static String getTTID() {
        return TaoPackageInfo.getTTID();
    }
}
