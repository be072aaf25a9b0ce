/*
 * A view that shows a scan-ray animation inside a rectangle set by drawSelectionRegion.
 * startScanningAnimation and stopScanningAnimation toggle a flag that onDraw checks, and they do
 * nothing until a region has been set. While the flag is on, each drawn frame stretches the bottom
 * of the ray bitmap into a band that grows down from the region's top and then restarts. Each
 * frame then calls invalidate to request the next one.
 */
package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;


public class SearchAnimationView extends View{
    private Paint paint;
    private final int cornerLength = 50;
    /**
     * Region bounds in this view's coordinates, stored by drawSelectionRegion and read on every
     * animation frame.
     */
    private int left,top,right,bottom;

    /**
     * Extra height of the band beyond one pixel. It is reset to 0 when a new region is set or when
     * the band reaches the bottom.
     */
    private int delta;
    private Bitmap scanBitmap;
    private boolean shouldStartAnimation = false;
    /**
     * Stays null until drawSelectionRegion runs, and start and stop are ignored while it is null.
     */
    private Rect dirtyRect;

    public SearchAnimationView(Context context) {
        super(context);
        initView();
    }

    public SearchAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        // Decoded once per view. The source rectangle for each frame is taken from this bitmap's
        // size.
        scanBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.feis_scan_ray);
    }
    @Override
    public void onDraw(Canvas canvas) {
        if (shouldStartAnimation) {
            this.drawScanningAnimation(canvas,left, top, right, bottom);
        }
        super.onDraw(canvas);
    }

    public void startScanningAnimation() {
        if (dirtyRect != null) {
            shouldStartAnimation = true;
            invalidate(dirtyRect);
        }
    }

    public void stopScanningAnimation() {
        if (dirtyRect != null) {
            shouldStartAnimation = false;
            invalidate(dirtyRect);
        }
    }

    public boolean isAnimation() {
        return shouldStartAnimation;
    }
    
    private void drawScanningAnimation(Canvas canvas,int left, int top, int right, int bottom) {
        // Uses the bottom 1 + delta rows of the ray bitmap (at most the whole bitmap), stretched
        // into a band that grows down from top.
        Rect srcRect = new Rect(0, Math.max(0, scanBitmap.getHeight()- 1 - delta),
             scanBitmap.getWidth(), scanBitmap.getHeight());
        int dstbottom = top + 1 + delta;
        // Wraps the band once it reaches the bottom. For example, with top 100, bottom 700 and
        // delta 600, dstbottom is 701, so it is clamped to 700 and delta is set to 0. After
        // drawing, delta becomes 10, and the next band starts small again.
        if (dstbottom >= bottom) {
            delta = 0;
            dstbottom = bottom;
        }
        Rect dstRect = new Rect(left, top, right, dstbottom);

        canvas.drawBitmap(scanBitmap, srcRect, dstRect, null);
        // The step is one sixtieth of the region height. For example, a height of 600 gives 10 px
        // per frame. A region shorter than 60 px gives a step of 1 px.
        delta += Math.max(1, (bottom - top) / 60);//控制好步伐，达到合适的速度
        // Invalidating the whole view schedules another onDraw, which keeps the animation looping
        // until the flag is cleared.
        invalidate();
    }

    /**
     * 绘制识别区域
     */
    public void drawSelectionRegion(int left, int top, int right, int bottom) {
        // Setting a new region stops any running animation and restarts the band from the top.
        shouldStartAnimation = false;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        dirtyRect = new Rect(left, top, right, bottom);
        delta = 0;
        invalidate(dirtyRect);
    }

}
