// Stand-in for the web-view SDK's WebBackForwardList (not the real one): the platform web view's
// back/forward list.
package com.uc.webview.export;

import android.webkit.WebHistoryItem;

public class WebBackForwardList extends android.webkit.WebBackForwardList {

    private final android.webkit.WebBackForwardList base;

    WebBackForwardList(android.webkit.WebBackForwardList base) {
        this.base = base;
    }

    @Override
    public WebHistoryItem getCurrentItem() {
        return base == null ? null : base.getCurrentItem();
    }

    @Override
    public int getCurrentIndex() {
        return base == null ? -1 : base.getCurrentIndex();
    }

    @Override
    public WebHistoryItem getItemAtIndex(int index) {
        return base == null ? null : base.getItemAtIndex(index);
    }

    @Override
    public int getSize() {
        return base == null ? 0 : base.getSize();
    }

    @Override
    protected WebBackForwardList clone() {
        return new WebBackForwardList(base);
    }
}
