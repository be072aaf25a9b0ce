// Stand-in for the web-view SDK's WebView (not the real one): a real android.webkit.WebView whose
// settings and history come in the SDK's types, and whose scroll changes reach
// coreOnScrollChanged.
package com.uc.webview.export;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    private WebSettings settings;
    private boolean inCoreScroll;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(super.getSettings());
        }
        return settings;
    }

    @Override
    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(super.copyBackForwardList());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (inCoreScroll) {
            super.onScrollChanged(l, t, oldl, oldt);
            return;
        }
        inCoreScroll = true;
        try {
            coreOnScrollChanged(l, t, oldl, oldt);
        } finally {
            inCoreScroll = false;
        }
    }

    /** Scroll change of the page; subclasses override it (and may call onScrollChanged). */
    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
