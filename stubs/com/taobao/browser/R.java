// Stand-in for the browser module's resource ids (not the real ones): the id of the progress view
// that BrowserHybridWebView holds.
package com.taobao.browser;

public final class R {
    public static final class id {
        public static final int progressLayout = 0x0b0b0001;
    }
}
