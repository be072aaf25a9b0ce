// Stand-in for the browser module's BrowserHybridWebView (not the real one): the SDK web view with
// a progress view (id R.id.progressLayout) inside it.
package com.taobao.browser;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class BrowserHybridWebView extends WVUCWebView {

    public BrowserHybridWebView(Context context) {
        super(context);
        addProgress(context);
    }

    public BrowserHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addProgress(context);
    }

    private void addProgress(Context context) {
        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.progressLayout);
        addView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
