/*
 * Adds scroll reporting to ISWebView through an optional listener. Each scroll change reports
 * onTop when the vertical offset is zero, or onScrollDown when the view is below the top and the
 * new offset exceeds the old one.
 */
package com.cyrarex.feimagesearch.ui.webview;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollWebView extends ISWebView{

    private static final String TAG = "ScrollWebView";
    private ScrollListener mListener;

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    public interface ScrollListener {
        void onScrollDown();
        void onTop();
    }

    public void setScrollListener(ScrollListener listener) {
        mListener = listener;
    }

    @Override
    public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            int scrollY = getScrollY();
            // Top is judged from getScrollY(), not t. With t=120 and oldt=80, onScrollDown fires;
            // with t=40 and oldt=80, neither callback fires.
            if (scrollY == 0) {
                mListener.onTop();
            } else if (scrollY > 0 && t > oldt) {
                mListener.onScrollDown();
            }
        }
    }
}
