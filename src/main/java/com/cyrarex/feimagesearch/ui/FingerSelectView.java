/*
 * Lets the user drag a finger over a dimmed overlay to pick a rectangle, then cuts that rectangle
 * out of the overlay and marks its corners. An off-screen ARGB_4444 bitmap holds a translucent
 * black mask, and onDraw paints it with the live stroke path on top. A press clears the mask and
 * starts a path. Moves extend a smoothed path and widen a bounding box kept in
 * left/top/right/bottom. Release erases that box from the mask with a DST_OUT paint and reports it
 * to the listener. setSelectRect runs the same erase-and-mark steps for a rectangle given by code,
 * and the bitmap canvas exists only after onSizeChanged has run.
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

import com.cyrarex.imagesearch.utils.ISUtils;

public class FingerSelectView extends View {

	private Path mPath;
	private Paint mPaint;
	private float mX, mY;
	private Bitmap mBitmap;
	private Canvas mCanvas;
	private Paint mBitmapPaint;
	/**
	 * Static, so every instance shares the density last read in initView; it turns the 3-unit
	 * stroke widths into pixels, e.g. density 2 gives 6 px.
	 */
	private static float mScale;
	/**
	 * Minimum pixel movement along either axis before touch_move adds a curve segment.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	private Context mContext;
	private Point mPoint;
	private FingerSelectListener mFingerSelectListener;
	private Paint mMaskPaint;
	private Paint mEraserPaint;
	/**
	 * Bounding box of touch points in view pixels; recordPoint treats 0 as unset, and clearCanvas
	 * resets all four to 0.
	 */
	private float left , top , right , bottom;
	/**
	 * When false, onTouchEvent returns false and the view ignores touches.
	 */
	private boolean mCanDraw = true;
	/**
	 * Set by any move, cleared when showRect rejects a box as too small.
	 */
	private boolean mHasTouch = false;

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
	
	public void setFingerSelectListener(FingerSelectListener listener){
		mFingerSelectListener = listener;
	}

	private void initView(Context context) {
		mContext = context;
		// Screen size that addMaskLayer uses to size the mask; when it is null the mask falls back
		// to a 5000-pixel square.
		mPoint = ISUtils.getScreenSize(mContext);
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
	
	private void initMaskPaint(){
		mMaskPaint = new Paint();
		mMaskPaint.setAntiAlias(true);
		mMaskPaint.setColor(Color.BLACK);
		mMaskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mMaskPaint.setStrokeJoin(Paint.Join.MITER);
		mMaskPaint.setStrokeWidth(3 * mScale);
		// Alpha 50 of 255 makes the mask about 20% opaque black.
		mMaskPaint.setAlpha(50);
	}
	
	private void initErasePaint(){
		mEraserPaint = new Paint();
		mEraserPaint.setAntiAlias(true);
		mEraserPaint.setDither(true);
		mEraserPaint.setColor(Color.BLACK);
		mEraserPaint.setStrokeWidth(3 * mScale);
		mEraserPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
		mEraserPaint.setStrokeCap(Paint.Cap.SQUARE);
		// DST_OUT removes destination pixels wherever this paint draws, so a rect drawn with it
		// cuts a clear hole in the mask.
		mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}
	
	private void clearBitmap(){
		if(mBitmap != null && !mBitmap.isRecycled()){
			mBitmap.recycle();
			mBitmap = null;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		String.format("w:%s,h:%s,oldw:%s,oldh:%s" , w,h,oldw,oldh);
		clearBitmap();
		// Non-positive sizes fall back to 100 px because Bitmap.createBitmap throws on zero or
		// negative dimensions.
		int width = w <= 0 ? 100 : w;
		int height = h <= 0 ? 100 : h;
		mBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_4444);
		mCanvas = new Canvas(mBitmap);
		// A new bitmap starts transparent, so the mask is repainted and any earlier selection hole
		// is lost.
		addMaskLayer();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is drawn only here, never onto the bitmap, so resetting mPath removes it on
		// the next draw.
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		canvas.drawPath(mPath, mPaint);
	}
	
	private void touch_start(float x, float y) {
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
		if(mFingerSelectListener != null){
			mFingerSelectListener.onTouchStar(x, y);
		}
	}

	private void touch_move(float x, float y) {
		mHasTouch = true;
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if((dx >= TOUCH_TOLERANCE) || (dy >= TOUCH_TOLERANCE)) {
			// Uses the previous point as control and the midpoint as end to smooth the line, e.g.
			// from (10,10) to (20,10) the control is (10,10) and the end is (15,10).
			mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
			mX = x;
			mY = y;
		}
	}

	private void touch_up() {
		Rect fillRect = getSelectRect();
		mCanvas.drawRect(fillRect, mEraserPaint);
		mPath.reset();
		showRect(fillRect);
		if(mFingerSelectListener != null){
			// When showRect rejects a small box it calls clearCanvas, which zeroes the fields, so
			// the listener then receives 0,0,0,0.
			mFingerSelectListener.onTouchUp((int)left,(int)top,(int)right,(int)bottom);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on ACTION_DOWN also stops Android from delivering the rest of that
		// gesture to this view.
		if(!mCanDraw){
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new press wipes the previous hole and bounding box.
			clearCanvas();
			recordPoint(x,y);
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			// Runs for every move, including ones under the tolerance, so the box follows raw
			// points while the path skips small steps.
			recordPoint(x,y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		}
		return true;
	}
	
	private void recordPoint(float x, float y) {
		// A field equal to 0 counts as unset: after a reset, point (30,40) sets all four, then
		// (10,60) gives left 10 and bottom 60.
		if(left == 0 || x < left){
			left = x;
		}
		if(right == 0 || x > right){
			right = x;
		}
		if(top == 0 || y < top){
			top = y;
		}
		if(bottom == 0 || y > bottom){
			bottom = y;
		}
	}
	
	public Rect getSelectRect(){
		int height = getHeight();
		int width = getWidth();
		// Clamps and writes back to the fields without reordering; only left and top are clamped
		// at 0 and only right and bottom at the view size, e.g. right 1200 in a 1080-wide view
		// becomes 1080.
		left = (int) left < 0 ? 0 : left;
		top = (int) top < 0 ? 0 : top;
		right = (int) right > width ? width : right;
		bottom = (int) bottom > height ? height : bottom;
		String.format("x1,x2,y1,y2={%s,%s,%s,%s}",(int)left,(int)right,(int)top,(int)bottom);
		return new Rect((int)left,(int)top,(int)right,(int)bottom);
	}
	
	/**
	 * Coordinates are view pixels, with (x1,y1) top-left and (x2,y2) bottom-right; it needs
	 * mCanvas, so it must run after onSizeChanged.
	 */
	public void setSelectRect(int x1,int y1,int x2, int y2){
		clearCanvas();
		left = x1;
		top = y1;
		right = x2 ;
		bottom = y2;
		Rect fillRect = getSelectRect();
		mCanvas.drawRect(fillRect, mEraserPaint);
		showRect(fillRect);
		mPath.reset();
	}
	
	private void showRect(Rect rect){
		int selWidth = Math.abs(rect.left - rect.right);
		int selHeight = Math.abs(rect.top - rect.bottom);
		// The minimum is 20 dp in pixels (60 px at density 3) and also sets the length of each
		// corner mark.
		int min = ISUtils.dip2px(mContext, 20);
		// If either side is under the minimum, the whole selection is discarded and the mask
		// restored.
		if(selWidth < min || selHeight < min){
			clearCanvas();
			mHasTouch = false;
			return;
		}
		//top left
		mCanvas.drawLine(rect.left, rect.top, rect.left + min , rect.top, mPaint);
		mCanvas.drawLine(rect.left, rect.top, rect.left , rect.top + min , mPaint);
		//bottom left
		mCanvas.drawLine(rect.left, rect.bottom, rect.left + min , rect.bottom, mPaint);
		mCanvas.drawLine(rect.left, rect.bottom, rect.left , rect.bottom - min, mPaint);
		//top right
		mCanvas.drawLine(rect.right, rect.top, rect.right - min , rect.top, mPaint);
		mCanvas.drawLine(rect.right, rect.top, rect.right , rect.top + min , mPaint);
		//bottom right
		mCanvas.drawLine(rect.right, rect.bottom, rect.right , rect.bottom - min , mPaint);
		mCanvas.drawLine(rect.right, rect.bottom, rect.right - min , rect.bottom, mPaint);
	}
	
	private void addMaskLayer(){
		if(mPoint == null){
			// Without a screen size, a 5000-pixel square is drawn and the bitmap bounds clip it.
			mCanvas.drawRect(0, 0, 5000, 5000, mMaskPaint);
		}else{
			mCanvas.drawRect(0, 0, mPoint.x, mPoint.y, mMaskPaint);
		}
	}
	
	private void clearCanvas(){
		// CLEAR mode makes every pixel transparent before the mask is repainted.
		mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		addMaskLayer();
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
	}
	
	public boolean hasTouch(){
		return mHasTouch;
	}
	
	public void setCanDraw(boolean canDraw){
		mCanDraw = canDraw;
	}
	
	public interface FingerSelectListener {
		void onTouchStar(float x, float y);
		void onTouchUp(int x1,int y1,int x2, int y2);
	}

}
