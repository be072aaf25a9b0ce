// Stand-in for the host app's package info TaoPackageInfo (not the real one): the channel id (TTID)
// is the application's package name with a fixed channel suffix.
package com.taobao.tao;

import android.app.Application;

public class TaoPackageInfo {

    public static String getTTID() {
        Application app = Globals.getApplication();
        String pkg = app == null ? "standin" : app.getPackageName();
        return "standin@" + pkg;
    }
}
