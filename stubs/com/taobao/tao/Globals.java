// Stand-in for the host app's Globals holder (not the real one). It hands out the Application the
// framework is running.
package com.taobao.tao;

import android.app.Application;

public class Globals {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
