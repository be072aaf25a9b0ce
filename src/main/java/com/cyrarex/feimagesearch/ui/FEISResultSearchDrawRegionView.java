/*
 * Lets the user drag out a rectangle over the view and reports it through an optional Handler. A
 * touch down records the start point, sends message 20000 and starts drawing. Each move updates
 * the end point and redraws. Lifting stops drawing and sends message 20001 with a map holding the
 * start and end points. onDraw fills the dragged area with translucent black and, for a down-right
 * drag, adds white corner brackets. The points and paint are created only in onFinishInflate, so
 * the view must come from XML inflation before it is touched or drawn.
 */
package com.cyrarex.feimagesearch.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

public class FEISResultSearchDrawRegionView extends View {

    private boolean drawRectangle = false;
    private PointF beginCoordinate;
    private PointF endCoordinate;
    private Paint paint;
    /**
     * Length in pixels of each corner bracket arm; a side shorter than this uses half its own
     * length instead.
     */
    private final int cornerLength = 50;
    /**
     * Optional; when it is null, drags are still drawn but nothing is reported.
     */
    private Handler mHandler;

    public FEISResultSearchDrawRegionView(Context context) {
        super(context);
    }

    public FEISResultSearchDrawRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FEISResultSearchDrawRegionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMessageHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.paint = new Paint();
        this.beginCoordinate = new PointF();
        this.endCoordinate = new PointF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawRectangle) {
            this.paint.setAntiAlias(true);
            // Alpha 80 out of 255 gives a dim, see-through fill over the content below.
            this.paint.setColor(Color.argb(80, 0, 0, 0));
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(beginCoordinate.x, beginCoordinate.y, endCoordinate.x, endCoordinate.y, paint);
            this.paint.setColor(Color.WHITE);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            // Brackets appear only when the drag went right and down; a drag in any other
            // direction shows the fill alone.
            if (endCoordinate.x > beginCoordinate.x && endCoordinate.y > beginCoordinate.y) {
                float strokeWidth = 12.f;
                this.paint.setStrokeWidth(strokeWidth);
                // Insetting every line by half the 12-pixel stroke keeps the brackets inside the
                // rectangle's edges.
                float corner = strokeWidth / 2;
                // Each corner gets two lines, one along x and one along y. For example, a width of
                // 30 is under 50, so each horizontal arm is 15 and facing arms meet in the middle.
                canvas.drawLine(beginCoordinate.x + corner, beginCoordinate.y + corner, beginCoordinate.x + ((endCoordinate.x - beginCoordinate.x) < cornerLength ? 0.5f * (endCoordinate.x - beginCoordinate.x) : cornerLength) + corner, beginCoordinate.y + corner, paint);
                canvas.drawLine(beginCoordinate.x + corner, beginCoordinate.y + corner, beginCoordinate.x + corner, beginCoordinate.y + ((endCoordinate.y - beginCoordinate.y) < cornerLength ? 0.5f * (endCoordinate.y - beginCoordinate.y) : cornerLength) + corner, paint);
                canvas.drawLine(endCoordinate.x - corner, beginCoordinate.y + corner, endCoordinate.x - ((endCoordinate.x - beginCoordinate.x) < cornerLength ? (0.5f * (endCoordinate.x - beginCoordinate.x)) : cornerLength) - corner, beginCoordinate.y + corner, paint);
                canvas.drawLine(endCoordinate.x - corner, beginCoordinate.y + corner, endCoordinate.x - corner, beginCoordinate.y + ((endCoordinate.y - beginCoordinate.y) < cornerLength ? (0.5f * (endCoordinate.y - beginCoordinate.y)) : cornerLength) + corner, paint);
                canvas.drawLine(beginCoordinate.x + corner, endCoordinate.y - corner, beginCoordinate.x + ((endCoordinate.x - beginCoordinate.x) < cornerLength ? 0.5f * (endCoordinate.x - beginCoordinate.x) : cornerLength) + corner, endCoordinate.y - corner, paint);
                canvas.drawLine(beginCoordinate.x + corner, endCoordinate.y - corner, beginCoordinate.x + corner, endCoordinate.y - ((endCoordinate.y - beginCoordinate.y) < cornerLength ? 0.5f * (endCoordinate.y - beginCoordinate.y) : cornerLength) - corner, paint);
                canvas.drawLine(endCoordinate.x - corner, endCoordinate.y - corner, endCoordinate.x - ((endCoordinate.x - beginCoordinate.x) < cornerLength ? 0.5f * (endCoordinate.x - beginCoordinate.x) : cornerLength) - corner, endCoordinate.y - corner, paint);
                canvas.drawLine(endCoordinate.x - corner, endCoordinate.y - corner, endCoordinate.x - corner, endCoordinate.y - ((endCoordinate.y - beginCoordinate.y) < cornerLength ? 0.5f * (endCoordinate.y - beginCoordinate.y) : cornerLength) - corner, paint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is ignored; returning true below claims the gesture so that MOVE and
        // UP events keep arriving.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start and end are set to the same point, so the first frame has a zero-size
                // rectangle and no brackets.
                drawRectangle = true;
                beginCoordinate.x = event.getX();
                beginCoordinate.y = event.getY();
                endCoordinate.x = event.getX();
                endCoordinate.y = event.getY();
                invalidate();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(20000);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endCoordinate.x = event.getX();
                endCoordinate.y = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The flag is cleared before invalidate, so the rectangle disappears once the
                // finger lifts.
                drawRectangle = false;
                invalidate();
                if (mHandler != null) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // The map holds this view's own PointF fields, and the next ACTION_DOWN
                    // overwrites them, so a receiver should read the values before another drag
                    // starts.
                    map.put("start", beginCoordinate);
                    map.put("end", endCoordinate);
                    mHandler.obtainMessage(20001, map).sendToTarget();
                }
                break;
            // Any other action, cancel included, leaves the points and the drawing flag unchanged.
            default:
                break;
        }
        return true;
    }
}
