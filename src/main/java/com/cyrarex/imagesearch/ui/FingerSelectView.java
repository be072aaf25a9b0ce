/*
 * Lets the user drag a finger over a dimmed overlay and turns the gesture into a rectangle. A
 * translucent black mask is painted into an off-screen bitmap. While the finger moves, a white
 * smoothed trail is drawn live and every touch point widens the bounding box held in left, top,
 * right and bottom. On release, the box is clamped to the view, cut out of the mask with a DST_OUT
 * paint, outlined with corner brackets and reported through FingerSelectListener. The bitmap and
 * its canvas are created only in onSizeChanged, so every drawing method depends on the view having
 * been sized first.
 */
package com.cyrarex.imagesearch.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrarex.imagesearch.utils.ISUtils;

/**
 * 描述:手指模拟框选
 * <p/>
 */
public class FingerSelectView extends View {

    private Context mContext;
    private Path mPath;
    private Paint mPaint;
    private Paint mBitmapPaint;
    /**
     * Off-screen layer that holds the mask, the erased selection and its corner brackets; onDraw
     * copies it to the screen on each frame.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    // 手机分辨率高宽
    private Point mPoint;
    /**
     * Last point added to mPath; touch_move measures movement from it and uses it as the control
     * point of the next curve.
     */
    private float mX, mY;
    /**
     * The finger must move at least this many pixels on either axis before a new curve segment is
     * added.
     */
    private static final float TOUCH_TOLERANCE = 4;
    // 选择框坐标值
    private float left, right, top, bottom;
    // 手机分辨率的density系数
    private static float mScale;
    // 遮罩画笔
    private Paint mMaskPaint;
    // 橡皮擦画笔
    private Paint mEraserPaint;
    /**
     * When false, onTouchEvent declines every event, so a selection can then come only from
     * setSelectRect.
     */
    private boolean mCanDraw = true;
    /**
     * Set on any move, and cleared when showRect rejects a selection as too small.
     */
    private boolean mHasTouch = false; // 是否有手工截图的动作
    private FingerSelectListener mFingerSelectListener;

    /**
     * onTouchStar fires on ACTION_DOWN with the raw touch point, then onTouchUp fires on ACTION_UP
     * with the clamped box truncated to ints. When the box is too small, showRect zeroes the
     * bounds first, so onTouchUp receives (0, 0, 0, 0).
     */
    public interface FingerSelectListener {
        /**
         * 手指抬起
         *
         * @param left
         * @param top
         * @param right
         * @param bottom
         */
        void onTouchUp(int left, int top, int right, int bottom);

        /**
         * 手指按下
         *
         * @param x
         * @param y
         */
        void onTouchStar(float x, float y);
    }

    public void setFingerSelectListener(FingerSelectListener fingerSelectListener) {
        mFingerSelectListener = fingerSelectListener;
    }

    public FingerSelectView(Context context) {
        super(context);
        initView(context);
    }

    public FingerSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FingerSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Reads the screen size used to size the mask and the display density, which scales every
     * stroke width to 3 times the density.
     */
    private void initView(Context context) {
        mContext = context;
        mPoint = ISUtils.getScreenSize(context);
        mScale = getResources().getDisplayMetrics().density;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeWidth(3 * mScale);
        mPath = new Path();

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        initMaskPaint();
        initErasePaint();
    }

    private void initMaskPaint() {
        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setColor(Color.BLACK);
        mMaskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mMaskPaint.setStrokeJoin(Paint.Join.MITER);
        mMaskPaint.setStrokeWidth(3 * mScale);
        // Alpha 50 out of 255 makes the mask a faint black veil rather than an opaque cover.
        mMaskPaint.setAlpha(50);
    }

    private void initErasePaint() {
        mEraserPaint = new Paint();
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setDither(true);
        mEraserPaint.setColor(Color.BLACK);
        mEraserPaint.setStrokeWidth(3 * mScale);
        mEraserPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeCap(Paint.Cap.SQUARE);
        // DST_OUT removes destination pixels wherever this paint draws, so drawing the selection
        // rectangle with it cuts a clear hole in the mask.
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    private void clearBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        String.format("w:%s,h:%s,oldw:%s,oldh:%s", w, h, oldw, oldh);
        clearBitmap();
        // A non-positive dimension falls back to 100 so the bitmap always has a usable size. The
        // old bitmap is recycled first, and the mask is repainted because the new bitmap starts
        // out transparent.
        mBitmap = Bitmap.createBitmap(w <= 0 ? 100 : w, h <= 0 ? 100 : h,
                Bitmap.Config.ARGB_4444);
        mCanvas = new Canvas(mBitmap);
        addMaskLayer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        // The in-progress finger trail is drawn straight onto the screen canvas and never lands in
        // the bitmap.
        canvas.drawPath(mPath, mPaint);
    }

    private void touch_start(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        if (mFingerSelectListener != null) {
            mFingerSelectListener.onTouchStar(x, y);
        }
    }

    private void touch_move(float x, float y) {
        mHasTouch = true;
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Uses the previous point as the control point and the midpoint as the end point,
            // which smooths the trail; from (100,100) to (110,104) the curve ends at (105,102).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // 清除轨迹
        Rect rect = getSelectRect();
        // The hole is erased before showRect draws the brackets on top, so the bracket strokes
        // stay visible.
        mCanvas.drawRect(rect, mEraserPaint);
        mPath.reset();
        showRect(rect);
        if (mFingerSelectListener != null) {
            mFingerSelectListener.onTouchUp((int) left, (int) top, (int) right, (int) bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanDraw) {
            // Returning false on ACTION_DOWN means this view receives no further events of that
            // gesture.
            return false;
        }
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 先清除之前的图像
                clearCanvas();
                // clearCanvas has zeroed the bounds before the down point is recorded, so each
                // gesture starts a new box.
                recordPoint(x, y);
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                // Every move point widens the box, even when touch_move skipped it as below
                // tolerance.
                recordPoint(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    private void recordPoint(float x, float y) {
        // A bound of zero counts as unset after clearCanvas. For example, a down at (100,200)
        // followed by moves to (300,150) and (250,400) gives left 100, right 300, top 150 and
        // bottom 400.
        if (left == 0 || x < left) {
            left = x;
        }
        if (right == 0 || x > right) {
            right = x;
        }
        if (top == 0 || y < top) {
            top = y;
        }
        if (bottom == 0 || y > bottom) {
            bottom = y;
        }
    }

    public Rect getSelectRect() {
        int height = getHeight();
        int width = getWidth();

        // Only the low edges are clamped at 0 and the high edges at the view size, and the clamped
        // values are written back to the fields; a right of 1200 in a 1080-wide view becomes 1080.
        left = (int) left < 0 ? 0 : left;
        top = (int) top < 0 ? 0 : top;
        right = (int) right > width ? width : right;
        bottom = (int) bottom > height ? height : bottom;
        String.format("x1,x2,y1,y2={%s,%s,%s,%s}", (int) left, (int) right,
                (int) top, (int) bottom);
        return new Rect((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * Gives the same drawn result as a finger release but fires no listener callback and never
     * sets mHasTouch. Call it only after the view has been sized, because it draws into mCanvas.
     */
    public void setSelectRect(int x1, int y1, int x2, int y2) {
        // 先清除之前的图像
        clearCanvas();
        left = x1;
        top = y1;
        right = x2;
        bottom = y2;
        Rect rect = getSelectRect();
        mCanvas.drawRect(rect, mEraserPaint);
        showRect(rect);
        mPath.reset();
    }

    private void showRect(Rect rect) {
        int selectWidth = Math.abs(rect.left - rect.right);
        int selectHeight = Math.abs(rect.top - rect.bottom);
        // activeDesSize, taken from ISUtils.dip2px(mContext, 20), is both the minimum side length
        // of a selection and the length of each bracket arm.
        int activeDesSize = ISUtils.dip2px(mContext, 20);
        if (selectWidth < activeDesSize || selectHeight < activeDesSize) {
            // 截图大小不够，直接清空
            clearCanvas();
            mHasTouch = false;
        } else {
            // 绘制选框框
            // 左上
            mCanvas.drawLine(rect.left, rect.top, rect.left + activeDesSize, rect.top, mPaint);
            mCanvas.drawLine(rect.left, rect.top, rect.left, rect.top + activeDesSize, mPaint);
            // 左下
            mCanvas.drawLine(rect.left, rect.bottom, rect.left + activeDesSize, rect.bottom, mPaint);
            mCanvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - activeDesSize, mPaint);
            // 右上
            mCanvas.drawLine(rect.right, rect.top, rect.right - activeDesSize, rect.top, mPaint);
            mCanvas.drawLine(rect.right, rect.top, rect.right, rect.top + activeDesSize, mPaint);
            // 右下
            mCanvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - activeDesSize, mPaint);
            mCanvas.drawLine(rect.right, rect.bottom, rect.right - activeDesSize, rect.bottom, mPaint);
        }
    }

    private void addMaskLayer() {
        // 截图前加遮罩
        if (mPoint == null) {
            // Without a screen size, a fixed 5000 by 5000 rectangle is drawn instead.
            mCanvas.drawRect(0, 0, 5000, 5000, mMaskPaint);
        } else {
            mCanvas.drawRect(0, 0, mPoint.x, mPoint.y, mMaskPaint);
        }
    }

    private void clearCanvas() {
        // CLEAR wipes the whole layer, including the hole and the brackets, and the mask is then
        // repainted so the view returns to its initial dimmed state.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        addMaskLayer();
        left = 0;
        top = 0;
        right = 0;
        bottom = 0;
    }

    public boolean hasTouch() {
        return mHasTouch;
    }

    public void setCanDraw(boolean drawEnable) {
        mCanDraw = drawEnable;
    }
}
