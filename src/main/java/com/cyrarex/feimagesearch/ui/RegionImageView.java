/*
 * Each setter stores its value and calls invalidate(), so the view redraws. onDraw paints the
 * image first, then the stroked frame and the tip text on top. A null or empty region draws
 * nothing extra, so clearRegion or an empty Rect hides both the frame and the tip.
 */
package com.cyrarex.feimagesearch.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows a frozen scan frame and draws a frame around the recognised region, with
 * an optional tip above it. The region is in view coordinates (see CropUtils.computeRegionRect).
 */
public class RegionImageView extends ImageView {

    private Rect region;
    private String tip;
    private Paint framePaint;
    private Paint tipPaint;

    public RegionImageView(Context context) {
        super(context);
        init();
    }

    public RegionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegionImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Stroke width and text size are in dp scaled by density; at density 3 the frame is 6 px
        // wide and the text 42 px.
        float density = getResources().getDisplayMetrics().density;
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(14 * density);
    }

    public void setRegion(Rect region) {
        this.region = region;
        invalidate();
    }

    public Rect getRegion() {
        return region;
    }

    /**
     * The tip is cleared as well, so a later setRegion shows no old tip until setTip is called
     * again.
     */
    public void clearRegion() {
        this.region = null;
        this.tip = null;
        invalidate();
    }

    public void setTip(String tip) {
        this.tip = tip;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (region != null && !region.isEmpty()) {
            canvas.drawRect(region, framePaint);
            if (!TextUtils.isEmpty(tip)) {
                // The baseline sits half a text size above the region's top: a top of 200 with 42
                // px text puts it at 179, keeping the text clear of the frame line.
                canvas.drawText(tip, region.left, region.top - tipPaint.getTextSize() / 2, tipPaint);
            }
        }
    }
}
