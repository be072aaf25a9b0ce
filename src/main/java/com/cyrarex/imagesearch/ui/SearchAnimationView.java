package com.cyrarex.imagesearch.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyrarex.a.a.a$a;

public class SearchAnimationView extends View {


    private int left;
    private int right;
    private int top;
    private int bottom;
    private int delta;
    private Bitmap scanBitmap;
    private Rect dirtyRect;
    private Paint paint;
    private final int cornerLength = 50;
    private boolean shouldStartAnimation = false;

    public SearchAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchAnimationView(Context context) {
        super(context);
        initView();
    }

    public SearchAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        paint = new Paint();
        scanBitmap = BitmapFactory.decodeResource(getResources(), a$a.imagesearch_scan_ray);
    }

    public void drawSelectionRegion(int left, int top, int right, int bottom) {
        shouldStartAnimation = false;

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        dirtyRect = new Rect(left, top, right, bottom);
        // delta restarts at 0 so the next scan begins at the top edge.
        delta = 0;

        // Only the selection area is redrawn.
        invalidate(dirtyRect);
    }

    public void startScanningAnimation() {
        shouldStartAnimation = true;
        invalidate(dirtyRect);
    }

    public void stopScanningAnimation() {
        shouldStartAnimation = false;
        invalidate(dirtyRect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (shouldStartAnimation) {
            drawScanningAnimation(canvas, left, top, right, bottom);
        }

        super.onDraw(canvas);
    }

    private void drawScanningAnimation(Canvas canvas, int left, int top, int right, int bottom) {
        // Takes the bottom 1 + delta rows of the bitmap (at most all of them), so the lower end of
        // the ray shows first and stretches to the growing target height.
        Rect sourceRect = new Rect(
                0,
                Math.max(0, scanBitmap.getHeight() - 1 - delta),
                scanBitmap.getWidth(),
                scanBitmap.getHeight());

        // the scan ray grows downwards and restarts once it reaches the bottom edge
        int destBottom = top + 1 + delta;
        if (destBottom >= bottom) {
            delta = 0;
            destBottom = bottom;
        }
        Rect destRect = new Rect(left, top, right, destBottom);

        canvas.drawBitmap(scanBitmap, sourceRect, destRect, null);

        // Each frame advances by 1/60 of the region height, at least 1 px. A height of 300 gives
        // 5 px per frame, about 60 frames per pass.
        delta += Math.max(1, (bottom - top) / 60);

        // Invalidating from onDraw asks for the next frame, so the scan keeps running until
        // shouldStartAnimation turns false.
        invalidate();
    }
}
