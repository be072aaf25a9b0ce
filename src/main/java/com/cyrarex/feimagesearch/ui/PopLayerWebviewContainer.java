/*
 * Decides for each touch whether this container keeps the event or lets its child views have it.
 * It reads the alpha of the cached drawing at the touch point and compares it with a threshold
 * between 0 and 1. All constructors chain to the three-argument one, which registers a pre-draw
 * listener.
 */
package com.cyrarex.feimagesearch.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 根据触点像素的透明度决定是否拦截触摸事件的容器。
 */
public class PopLayerWebviewContainer extends LinearLayout {
    public static final float DEFAULT_PENETRATE_ALPHA = 0.8F;
    /**
     * Threshold in the range 0 to 1. At 0 the container never intercepts, and at 1 it always
     * intercepts.
     */
    private float mPenetrationMask = DEFAULT_PENETRATE_ALPHA;

    public PopLayerWebviewContainer(Context context) {
        this(context, null);
    }

    public PopLayerWebviewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopLayerWebviewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getViewTreeObserver().addOnPreDrawListener(new MainThreadHandler(this));
    }

    /**
     * Clamps out-of-range input, so 1.5 is stored as 1.0 and -0.2 as 0.
     */
    public void setPenetrationMask(float alpham) {
        if (alpham > 1.0f) {
            mPenetrationMask = 1.0f;
        } else if (alpham < 0) {
            mPenetrationMask = 0;
        } else {
            mPenetrationMask = alpham;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean doNotNeedMe = true;
        try {
            if (mPenetrationMask == 0) {
                // never intercept
            } else if (mPenetrationMask == 1) {
                // always intercept
                doNotNeedMe = false;
            } else {
                if (ev.getY() < 0 || ev.getX() < 0) return true;
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    updateBitmapCacheIfNeed();
                }
                // With the default 0.8, a pixel alpha of 255 gives 1.0, so the event goes to the
                // children. An alpha of 128 gives about 0.50, so the container intercepts.
                int pixel = getDrawingCache().getPixel((int) ev.getX(), (int) ev.getY());
                int alpha = Color.alpha(pixel);
                float touchPointAlpha = alpha / 255.0F;

                doNotNeedMe = (touchPointAlpha > mPenetrationMask);
            }
        } catch (Throwable ex) {
            // on any error the event is intercepted
            doNotNeedMe = false;
        }
        return !doNotNeedMe;
    }
    boolean mBitmapCacheUpdated;

    /**
     * Rebuilds the drawing cache only when the flag is set, then clears the flag. It runs on
     * ACTION_DOWN, so every pixel read in one gesture uses the same cache.
     */
    private void updateBitmapCacheIfNeed() {
        if (mBitmapCacheUpdated) {
            destroyDrawingCache();
            buildDrawingCache();
            mBitmapCacheUpdated = false;
        }
    }
}
