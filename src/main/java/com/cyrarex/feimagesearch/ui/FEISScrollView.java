package com.cyrarex.feimagesearch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FEISScrollView extends ScrollView {

    public interface OnScrollViewListener {
        void onScrollChanged(FEISScrollView view, int l, int t, int oldl, int oldt);
    }

    private OnScrollViewListener mOnScrollViewListener;

    public FEISScrollView(Context context) {
        super(context);
    }

    public FEISScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FEISScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.mOnScrollViewListener = onScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Passes every scroll change, with new and previous offsets, to the listener before
        // ScrollView's own handling. If no listener is set, the change is not passed on.
        if (mOnScrollViewListener != null) {
            mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
