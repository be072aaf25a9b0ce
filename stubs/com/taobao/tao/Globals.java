// Stand-in for the host app's Globals holder (not the real one). It hands out the running
// Application: the one set with setApplication, else the one the framework is running.
package com.taobao.tao;

import android.app.Application;

public class Globals {

    private static volatile Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        Application app = sApplication;
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                app = null;
            }
        }
        return app;
    }
}
