// Stand-in for the host app's base activity TMActivity (not the real one): the support
// FragmentActivity with the page name used by statistics.
package com.tmall.wireless.module;

import android.support.v4.app.FragmentActivity;

public class TMActivity extends FragmentActivity {

    protected String getPageName() {
        return getClass().getSimpleName();
    }
}
