package com.cyrarex.feimagesearch.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cyrarex.feimagesearch.R;

/**
 * A vertical slider with two pages over one content view. On page 1 the content fills the view;
 * on page 0 it is slid down out of sight, leaving only slidingview_bottom_height of it showing, so
 * what lies under the slider is seen. A drag moves the content with the finger, and on release it
 * settles on the page it was dragged nearer to.
 */
public class ISSlidingView extends FrameLayout {

    public interface PageListener {
        /**
         * Asked before a drag leaves the last page; false keeps the drag in the content.
         */
        boolean canSlideFromLastPage();

        void onDragBegin();

        /**
         * scrollY is the drag distance from the page the drag began on.
         */
        void onScrolled(int scrollY, int direction, int headerHeight);

        void onPageChanged(int page, int prePage);
    }

    private PageListener mListener;
    private int mPage = 0;
    private int mBottomHeight = 0;
    private int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging = false;

    public ISSlidingView(Context context) {
        this(context, null);
    }

    public ISSlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ISSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ISSlidingView);
            int layout = a.getResourceId(R.styleable.ISSlidingView_slidingview_layout, 0);
            mBottomHeight = a.getDimensionPixelSize(R.styleable.ISSlidingView_slidingview_bottom_height, 0);
            a.recycle();
            if (layout != 0) {
                LayoutInflater.from(context).inflate(layout, this, true);
            }
        }
    }

    public void setEventListener(PageListener listener) {
        this.mListener = listener;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * The scroll position of a page: 0 for the last page, the content slid down for page 0.
     */
    private int pageScroll(int page) {
        return page == 0 ? -(getHeight() - mBottomHeight) : 0;
    }

    /**
     * Moves to the page and tells the listener when the page changes.
     */
    public void onPage(int page) {
        int prePage = mPage;
        mPage = page;
        scrollTo(0, pageScroll(page));
        if (page != prePage && mListener != null) {
            mListener.onPageChanged(page, prePage);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mDragging) {
            scrollTo(0, pageScroll(mPage));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && canDrag(dy)) {
                    startDrag(ev.getY());
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the part of the content that shows is taken; the rest goes
                // through to the views under the slider.
                if (ev.getY() < -getScrollY()) {
                    return false;
                }
                mDownY = ev.getY();
                mLastY = mDownY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dy = ev.getY() - mDownY;
                    if (Math.abs(dy) > mTouchSlop && canDrag(dy)) {
                        startDrag(ev.getY());
                    }
                    return true;
                }
                int direction = ev.getY() >= mLastY ? 1 : -1;
                mLastY = ev.getY();
                int scroll = pageScroll(mPage) - Math.round(ev.getY() - mDownY);
                scroll = Math.max(pageScroll(0), Math.min(0, scroll));
                scrollTo(0, scroll);
                if (mListener != null) {
                    mListener.onScrolled(scroll - pageScroll(mPage), direction, getHeight() - mBottomHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int distance = getHeight() - mBottomHeight;
                    // The page the content is nearer to when the finger lifts.
                    onPage(-getScrollY() > distance / 2 ? 0 : 1);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Down moves toward page 0 and up toward page 1; leaving the last page needs the listener's
     * consent.
     */
    private boolean canDrag(float dy) {
        if (mPage == 1) {
            return dy > 0 && (mListener == null || mListener.canSlideFromLastPage());
        }
        return dy < 0;
    }

    private void startDrag(float y) {
        mDragging = true;
        mDownY = y;
        mLastY = y;
        if (mListener != null) {
            mListener.onDragBegin();
        }
    }
}
