package com.cyrarex.feimagesearch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A drawer that slides its content vertically: smoothScrollTo(dy, duration) scrolls by dy from
 * where it is now, so a negative dy pulls the content down and the same positive dy brings it
 * back.
 */
public class ScrollableLayout extends FrameLayout {

    private Scroller mScroller;

    public ScrollableLayout(Context context) {
        super(context);
        init(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
    }

    public void smoothScrollTo(int dy, int duration) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            scrollTo(mScroller.getFinalX(), mScroller.getFinalY());
        }
        mScroller.startScroll(getScrollX(), getScrollY(), 0, dy, duration);
        postOnAnimation(mScrollStep);
    }

    /**
     * One frame of the scroll; it runs again on the next frame until the scroll is done.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };
}
