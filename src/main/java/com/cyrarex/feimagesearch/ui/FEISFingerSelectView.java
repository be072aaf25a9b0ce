/*
 * A full-view selection overlay that dims everything with a translucent black mask and lets the
 * user drag a finger to mark a region. Touch events grow a bounding box of every point touched and
 * draw a smoothed white stroke while dragging. On lift, the box is cut out of the mask and four
 * corner markers are drawn into an offscreen bitmap that onDraw copies to the screen. Each new
 * touch-down wipes the previous selection, and getSelectRect exposes the last box to callers.
 */
package com.cyrarex.feimagesearch.ui;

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

import com.cyrarex.feimagesearch.imageupload.SearchUtils;

public class FEISFingerSelectView extends View {
    private Paint mPaint;           //画笔，负责从path中描绘轮廓
    private Paint mEraserPaint;
    private Paint mMaskPaint;       //画笔，负责填充遮罩
    private Paint mBitmapPaint;
    private Path mPath;             //path记录对应轮廓
    private Bitmap mBitmap;         //直接绘制的缓存bitmap，用于保存遮罩和边角
    private Canvas mCanvas;
    private float mX, mY;           //之前触屏的位置
    private static final float TOUCH_TOLERANCE = 4;      //记录移动的最小距离
    private static final int LINE_LENGTH = 50;            //边角标识的长度
    /**
     * Screen size, used only to set how far addMaskLayer paints the mask.
     */
    private Point mPoint;
    private boolean mCanDraw = true;//是否允许触摸绘制

    /**
     * Bounding box of the current gesture in view coordinates. A value of 0 means unset, so after
     * a reset the first recorded point fills all four bounds.
     */
    private float left;
    private float right;
    private float top;
    private float bottom;


    public FEISFingerSelectView(Context context) {
        super(context);
        initView();
    }

    public FEISFingerSelectView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    public FEISFingerSelectView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View的展示图
     */
    private void initView(){

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeWidth(10);

        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        initMaskPaint();
        initErasePaint();
        mPoint = SearchUtils.getScreenSize();

    }

    /**
     * 初始化遮罩画笔
     */
    private void initMaskPaint(){

        mMaskPaint = new Paint();
        mMaskPaint.setAntiAlias(true);
        mMaskPaint.setColor(Color.BLACK);
        mMaskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mMaskPaint.setStrokeJoin(Paint.Join.MITER);
        mMaskPaint.setStrokeWidth(5);
        // An alpha of 50 out of 255 dims the content underneath only lightly.
        mMaskPaint.setAlpha(50);

    }

    /**
     * 初始化像皮画笔
     */
    private void initErasePaint() {

        mEraserPaint = new Paint();
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setDither(true);
        mEraserPaint.setColor(0xFF000000);
        mEraserPaint.setStrokeWidth(1);
        mEraserPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeCap(Paint.Cap.SQUARE);
        // DST_OUT with a fully opaque color removes the destination wherever it draws, so the
        // erased area becomes fully transparent and the mask disappears there.
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cache bitmap and its canvas exist only after the first layout, and they are rebuilt
        // at the new size on every size change, which also repaints the mask.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        addMaskLayer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        // The live stroke is drawn over the cached mask and corners, so it shows during the drag
        // without being stored in the bitmap.
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 添加具有颜色遮罩的图层
     */
    private void addMaskLayer(){

        if (mPoint == null){
            // When the screen size is unknown, a 5000x5000 rectangle is drawn instead, and the
            // bitmap's bounds clip it to the view.
            mCanvas.drawRect(0, 0, 5000, 5000, mMaskPaint);
        } else {
            mCanvas.drawRect(0, 0, mPoint.x, mPoint.y, mMaskPaint);
        }

    }

    /**
     * 标记开始位置
     * @param x
     * @param y
     */
    private void touch_start(float x, float y){
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    /**
     * 获取MOVE动作
     * @param x
     * @param y
     */
    private void touch_move(float x, float y){

        float deltaX = Math.abs(x - mX);
        float deltaY = Math.abs(y - mY);

        // Moves under 4px on both axes are skipped. Moving from (100,100) to (106,101) passes and
        // curves to the midpoint (103,100.5), with the previous point as the control point.
        if (deltaX >= TOUCH_TOLERANCE || deltaY >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
            mX = x;
            mY = y;
        }
    }

    /**
     * 标记离开屏幕
     */
    private void touch_up() {

        //擦除选中区域的遮罩
        mCanvas.drawRect(getSelectRect(), mEraserPaint);
        //添加绘制角标
        showRect();
        // Resetting the path hides the live stroke, leaving only the cut-out and the corners in
        // the bitmap.
        mPath.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false lets the gesture go unconsumed, so no stroke or selection is made.
        if (!mCanDraw) return false;

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first restores the full mask and zeroes the bounds, so each gesture
                // starts a fresh selection.
                clearCanvas();
                recordPoint(x, y);
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                // Every move point is recorded, including those below the tolerance, so the box
                // covers the whole finger path and not only the smoothed curve.
                recordPoint(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what makes MOVE and UP reach this view.
        return true;
    }

    /**
     * 实时记录落点边界
     * @param x
     * @param y
     */
    private void recordPoint(float x, float y){

        if (left == 0 || x < left ){
            left = x;
        }

        if (right == 0 || x > right ){
            right = x;
        }

        if (top == 0 || y < top ){
            top = y;
        }

        if (bottom == 0 || y > bottom ){
            bottom = y;
        }

    }

    /**
     * 获取选中区域的Rect
     * @return
     */
    public Rect getSelectRect(){

        // The float bounds are truncated to ints. If no selection exists, the result is the empty
        // rect (0,0,0,0).
        Rect rect = new Rect((int)left, (int)top, (int)right, (int)bottom);
        return rect;
    }

    /**
     * 显示区域的边框，采用四个锚点的方式表示
     */
    private void showRect(){

        Rect rect = getSelectRect();
        int deltaX = Math.abs(rect.left - rect.right);
        int deltaY = Math.abs(rect.top - rect.bottom);

        if (deltaX < LINE_LENGTH || deltaY < LINE_LENGTH){
            // A box under 50px on either side is rejected. This repaints the full mask over the
            // hole that touch_up just cut and zeroes the bounds.
            clearCanvas();
            return;
        }

        //设置画笔
        int length = deltaX > deltaY ? deltaY/2 : deltaX/2;
        // After the guard above both sides are at least 50, so the else branch runs only when the
        // width or height is exactly 50. For 50x80 the corners are 25px long with stroke 2.
        if (deltaX > LINE_LENGTH && deltaY > LINE_LENGTH) {
            // Both sides over 50 cap the corners at 50. For 200x120 the half of the shorter side
            // would be 60, but 50 is used.
            length = LINE_LENGTH;
            mPaint.setStrokeWidth(10);
        } else {
            mPaint.setStrokeWidth(2);
        }

        //左上角
        mCanvas.drawLine(rect.left, rect.top, rect.left + length, rect.top, mPaint);
        mCanvas.drawLine(rect.left, rect.top, rect.left, rect.top + length, mPaint);

        //左下角
        mCanvas.drawLine(rect.left, rect.bottom, rect.left + length, rect.bottom, mPaint);
        mCanvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - length, mPaint);

        //右上角
        mCanvas.drawLine(rect.right, rect.top, rect.right - length, rect.top, mPaint);
        mCanvas.drawLine(rect.right, rect.top, rect.right, rect.top + length, mPaint);

        //右下角
        mCanvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - length, mPaint);
        mCanvas.drawLine(rect.right, rect.bottom, rect.right - length, rect.bottom, mPaint);

    }

    /**
     * 将变量清除至初始值
     */
    private void clearCanvas(){

        mCanvas.drawColor(0, PorterDuff.Mode.CLEAR); //清除所有画布内容
        addMaskLayer();
        left = 0;
        top = 0;
        right = 0;
        bottom = 0;
        // Restores the thick stroke for the next live path, since showRect may have left it at 2.
        mPaint.setStrokeWidth(10);
    }

    /**
     * 是否允许绘制边界
     * @param canDraw
     */
    public void setCanDraw(boolean canDraw){
        // Changing this affects only later touch events and leaves any current selection in place.
        mCanDraw = canDraw;
    }
}
