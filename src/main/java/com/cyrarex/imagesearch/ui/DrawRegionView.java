/*
 * Displays a bitmap the user can pan and zoom, with a movable crop rectangle drawn over it, and
 * reports the selection in view or bitmap pixels. Drawing and touch go through two Layer objects:
 * an ImageLayer covering the whole view and a CropController covering the band left between the
 * mUp and mDown views. Each layer has a translation matrix that maps its local coordinates into
 * the view, so touch events are shifted into layer space and drawing is translated and clipped to
 * the layer. Both layers are sized lazily on the first onDraw, and touches are refused until then.
 * Each gesture goes to one layer, chosen on ACTION_DOWN.
 */
package com.cyrarex.imagesearch.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import com.cyrarex.imagesearch.utils.ImageControlDetector;
import com.cyrarex.feimagesearch.ui.UiThrottler;

public class DrawRegionView extends View{
	private ImageLayer mImageLayer;
	private CropController mCropController;
	/**
	 * Views above and below the crop band; only their measured heights are used, and only once, in
	 * initLayer.
	 */
	private View mUp;
	private View mDown;
	public void setDrawListener(ImageControlDetector.OnDrawListener listener){
		mImageLayer.setDrawListener(listener);
		mCropController.setDrawListener(listener);
	}
	public DrawRegionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	public DrawRegionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	/**
	 * Takes effect only if called before the first draw, because initLayer reads these heights
	 * once and then never lays the layers out again.
	 */
	public void set(View up, View down){
		mUp = up;
		mDown = down;
	}
	public DrawRegionView(Context context) {
		super(context);
		init();
	}
	public void setBitmap(Bitmap bitmap){
		mImageLayer.setImageBitmap(bitmap); 
	}
	private void init(){
		mImageLayer = new ImageLayer(getContext(), this);
		mCropController = new CropController(getContext(), this);
	}
	/**
	 * Runs on every onDraw but lays out only once, so later size changes are not applied. The
	 * image layer gets the full measured size; the crop layer starts below mUp and is shortened by
	 * both bars. For example, a 1000 px tall view with a 100 px top view and a 200 px bottom view
	 * gives a crop layer at top 100 with height 700.
	 */
	private void initLayer(){
		if(mImageLayer.isInit() || mCropController.isInit()){
			return;
		}
		int h =0,rh = 0;
		int w = getMeasuredWidth();
		h = getMeasuredHeight();
		int uh = mUp != null ? mUp.getMeasuredHeight(): 0;
		int dh = mDown != null ? mDown.getMeasuredHeight(): 0;
		rh = getMeasuredHeight() - uh - dh ;
		mImageLayer.init(0, 0, getMeasuredWidth(), getMeasuredHeight() );
		mCropController.init(0, uh, w, rh);
	}
	public Bitmap getCurrentBitmap(){
		return mImageLayer.mBitmap;
	}
	/**
	 * Coordinates are in crop-layer space, measured from the bottom of mUp rather than from the
	 * top of this view.
	 */
	public void setSelectRect(int left, int top, int right, int bottom){
		mCropController.setCropRect(new Rect(left, top, right, bottom));
		mCropController.invalidate();
	}
	/**
	 * Returns the controller's own Rect in crop-layer space. A drag replaces it with a new object,
	 * so a Rect returned earlier keeps its old values.
	 */
	public Rect getSelectRect(){
		return mCropController.getCropRect();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		initLayer();
		mImageLayer.dispatchDraw(canvas);
		mCropController.dispatchDraw(canvas);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Before the first draw the layers have no size, so ACTION_DOWN is refused and, by the
		// usual Android rule, the rest of that gesture is not delivered to this view.
		if(!isEnabled() || !mCropController.isInit() || !mImageLayer.isInit()){
			return false;
		}
		competeTouchCtl(event);
		return true;
	}
	/**
	 * ACTION_DOWN picks which layer owns the gesture: the crop controller if the press lands on a
	 * corner hot region, otherwise the image layer. Every later event goes only to that owner, and
	 * ACTION_UP or ACTION_CANCEL clears focus after it has been delivered.
	 */
	private void competeTouchCtl(MotionEvent event){
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(mCropController.dispatchTouchEvent(event)){
				mCropController.setFocus(true);
			}else{
				mImageLayer.dispatchTouchEvent(event);
				mImageLayer.setFocus(true);
			}
		}else{
			Layer layer = getFocusView();
			if(layer != null){
				layer.dispatchTouchEvent(event);
			}
			if(MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()){
				clearAllFocus();
			}
		}
	}
	private void clearAllFocus(){
		mCropController.setFocus(false);
		mImageLayer.setFocus(false);
	}
	/**
	 * The crop controller is checked first, although competeTouchCtl never gives focus to both
	 * layers at once.
	 */
	private Layer getFocusView(){
		Layer layer = null;
		if(mCropController.isFocus()){
			layer = mCropController;
		}else if(mImageLayer.isFocus()) {
			layer = mImageLayer;	
		}
		return layer;
	}
	/**
	 * Converts the crop from crop-layer space into view space. For example, crop (10, 20, 110,
	 * 120) with the layer at top 100 becomes (10, 120, 110, 220).
	 */
	public Rect getSelectedCrop(){
		Rect r = new Rect(mCropController.mCropRect);
		r.offset(mCropController.getLeft(), mCropController.getTop());
		return r;
	}
	private interface LayerInterface{
		void onDraw(Canvas canvas);
		boolean onTouchEvent(MotionEvent event);
		boolean dispatchTouchEvent(MotionEvent event);
		void dispatchDraw(Canvas canvas);
		void invalidate();
		int getLeft();
		int  getTop();
	}
	/**
	 * Base for both layers: it keeps a layer's offset and size, a matrix built from that offset,
	 * and a focus flag used by competeTouchCtl. Subclasses override onDraw and onTouchEvent and
	 * work in local coordinates.
	 */
	private static class  Layer implements LayerInterface{
		private Matrix matrix;
		private int mLeft;
		private int mTop;
		private int mWidth;
		private int mHeight;
		private boolean mFoucus = false;
		private boolean mInit = false;
		private Rect mSelectRect;
		private View mParent;
		public Layer(View parent){
			mParent = parent;
		}
		public boolean isInit(){
			return mInit;
		}
		public int getWidth() {
			return mWidth;
		}
		public int getHeight() {
			return mHeight;
		}
		/**
		 * A new matrix is built on each call, so calling init again resets the translation rather
		 * than adding to it.
		 */
		public void init( int l, int t, int w, int h){
			matrix = new Matrix();
			mLeft = l;
			mTop = t;
			mWidth = w;
			mHeight = h;
			this.measure(mLeft, mTop, mWidth, mHeight);
			mInit = true;
		}
		public void setFocus(boolean f){
			mFoucus = f;
		}
		public boolean isFocus(){
			return mFoucus;
		}
		private void measure(int l, int t, int w, int h){
			matrix.preTranslate(l, t);
		}
		public boolean onTouchEvent(MotionEvent event){
			return false;
		}
		/**
		 * Maps from the other layer's local space into this one by going through view space: the
		 * other matrix takes the value to view space, and this matrix's inverse brings it back.
		 * With the other layer at top 100 and this one at top 0, a local y of 20 becomes 120.
		 */
		public void mapPoint(Layer other, RectF rf){
			other.matrix.mapRect(rf);
			Matrix copty = new Matrix();
			matrix.invert(copty);
			copty.mapRect(rf);
		}
		public void mapPoint(Layer other, float[] rf){
			other.matrix.mapPoints(rf);
			Matrix copty = new Matrix();
			matrix.invert(copty);
			copty.mapPoints(rf);
		}
		@SuppressLint("NewApi")
		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			if(!mInit){
				return false;
			}
			// translate the event into this layer's coordinates
			MotionEvent e = MotionEvent.obtain(event);
			e.offsetLocation(-mLeft, -mTop);
			boolean handled = onTouchEvent(e);
			e.recycle();
			return handled;
		}
		@SuppressLint("WrongCall")
		@Override
		public void dispatchDraw(Canvas canvas) {
			if(mInit){
				canvas.save();
				canvas.concat(matrix);
				canvas.clipRect(new Rect(0, 0, mWidth, mHeight));
				onDraw(canvas);
				canvas.restore();
			}
		}
		@Override
		public void onDraw(Canvas canvas) {
			
		}
		@Override
		public void invalidate() {
			if(mParent != null){
				mParent.invalidate();
			}
		}
		@Override
		public int getLeft() {
			return mLeft;
		}
		@Override
		public int getTop() {
			return mTop;
		}
	}
	@SuppressLint("NewApi")
	public static class CropController extends Layer implements ImageControlDetector.OnImageControlListener{
		private int mPadingDps = 5;
		private Rect mCropRect;
		private int mHotRegionWidth = 50;
		private int mHotRegionHeight = 50;
		/**
		 * The initializer runs with the dp value; the constructor sets it again once the hot width
		 * is in pixels, so bars stay one fifth of the handle.
		 */
		private int mCropBar = mHotRegionWidth / 5;
		private int mTouchIndex = -1;// 0,1,2,3 for top-left,top-right,bottom-left ,bottom-right
		private Rect mVisiableRect;
		private ImageControlDetector mCropDector ; 
		public  void setDrawListener(ImageControlDetector.OnDrawListener listener){
			mCropDector.setDrawListener(listener);
		}
		public CropController(Context context, View parent) {
			super(parent);
			mPadingDps = ISUtils.convertDp2Pix(context, mPadingDps, mPadingDps * 2);
			mHotRegionWidth = ISUtils.convertDp2Pix(context, mHotRegionWidth, mHotRegionWidth * 2);
			mCropBar = mHotRegionWidth / 5;
			mHotRegionHeight = ISUtils.convertDp2Pix(context, mHotRegionHeight, mHotRegionHeight * 2);
			mCropDector = new ImageControlDetector(context);
			mCropDector.setImageControllListener(this);
		}
		public  Rect getCropRect(){
			return mCropRect;
		}
		public  void setCropRect(Rect r){
			mCropRect = r;
		}
		/**
		 * Every event is fed to the detector first, so scroll callbacks can arrive. Only an
		 * ACTION_DOWN that hits a corner returns true, and that return is what makes
		 * DrawRegionView give this layer focus.
		 */
		public boolean onTouchEvent(MotionEvent e){
			mCropDector.onTouchEvent(e);
			boolean handled = false;
			switch(e.getAction()){
			case MotionEvent.ACTION_DOWN:
				handled = onHotRegion(e);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// There is no break, so ACTION_UP and ACTION_CANCEL fall through and return the
				// Layer default of false.
				setCurrentTouchIntex(-1);
			default:
				handled = super.onTouchEvent(e);
			}
			return handled;
		}
		
		/**
		 * dx and dy are rounded and added to the grabbed corner. For corner 1 with right 300 and
		 * top 50, an offset of (4.6, -2.2) gives (305, 48). With no corner grabbed, it returns (0,
		 * 0).
		 */
		public Point getPoint(float x, float y){
			Point p = new Point();
			int dx = Math.round(x);
			int dy = Math.round(y);
			if(mTouchIndex == 0){
				p.x = mCropRect.left + dx;
				p.y = mCropRect.top + dy;
			}
			if(mTouchIndex == 1){
				p.x = mCropRect.right + dx;
				p.y = mCropRect.top + dy;
			}
			if(mTouchIndex == 2){
				p.x = mCropRect.left + dx;
				p.y = mCropRect.bottom + dy;
			}
			if(mTouchIndex == 3){
				p.x =  dx + mCropRect.right ;
				p.y = mCropRect.bottom + dy;
			}
			return p;
		}
		/**
		 * On each axis, if the proposed corner would leave the crop smaller than twice the hot
		 * size, that axis keeps its current edge. For corner 0 with right 400, a hot width of 150
		 * and a proposed x of 320, 80 is less than 300, so x stays at left.
		 */
		private void fixPoint(Point p, int index){
			//fix point ,if point beyooud region 
			if(index == 0){
				if(mCropRect.right - p.x < mHotRegionWidth * 2){
					p.x = mCropRect.left;
				}
				if(mCropRect.bottom - p.y < mHotRegionHeight * 2){
					p.y = mCropRect.top;
				}
			}
			if(index == 1){
				if(p.x - mCropRect.left < mHotRegionWidth * 2){
					p.x = mCropRect.right;
				}
				if(mCropRect.bottom - p.y < mHotRegionHeight * 2){
					p.y = mCropRect.top;
				}
			}
			if(index == 2){
				if(mCropRect.right - p.x < mHotRegionWidth * 2){
					p.x = mCropRect.left;
				}
				if(p.y - mCropRect.top < mHotRegionHeight * 2){
					p.y = mCropRect.bottom;
				}
			}
			if(index == 3){
				if(p.x - mCropRect.left < mHotRegionWidth * 2){
					p.x = mCropRect.right;
				}
				if(p.y - mCropRect.top < mHotRegionHeight * 2){
					p.y = mCropRect.bottom;
				}
			}
		}
		/**
		 * Region where the grabbed corner may not land; onScroll drops the whole move if the point
		 * falls inside it. For corner 0 it is the square of two hot sizes inside the opposite
		 * corner, while the other corners also reach to the layer edges. Any other index gives an
		 * empty Rect.
		 */
		private Rect getCurrentUnTouchableRect(int idx){
			Rect r = new Rect();
			if(idx == 0){
				r.left = mCropRect.right - mHotRegionWidth *2;
				r.top =  mCropRect.bottom - mHotRegionHeight *2;
				r.right = mCropRect.right;
				r.bottom =  mCropRect.bottom;
			}
			if(idx == 1){
				r.left = 0;
				r.top =  mCropRect.bottom - mHotRegionHeight *2;
				r.right = mCropRect.left + mHotRegionWidth *2;
				r.bottom =  getHeight();
			}
			if(idx == 2){
				r.left = mCropRect.right - mHotRegionWidth *2;
				r.top = 0;
				r.right = getWidth();
				r.bottom =  mCropRect.top + mHotRegionHeight *2;
			}
			if(idx == 3){
				r.left = 0;
				r.top =  0;
				r.right = mCropRect.left + mHotRegionWidth *2;
				r.bottom =  mCropRect.top + mHotRegionHeight *2;
			}
			return r;
		}
		private Point getPoint(MotionEvent event){
			int x = (int) event.getX();
			int y = (int) event.getY();
			Point p = new Point(x, y);
			return p;
		}
		/**
		 * The corner squares are tested in index order and the first hit wins, so when the squares
		 * overlap on a small crop, the lower index takes the press.
		 */
		public boolean onHotRegion(MotionEvent event){
			boolean hot = false;
			Point mP = getPoint(event);
			Rect[] hotRects = new Rect[4];
			getHotRects(hotRects);
			for(int i = 0 ; i < hotRects.length; i++){
				Rect r = hotRects[i];
				if(r.contains(mP.x, mP.y)){
					setCurrentTouchIntex(i);
					hot = true;
					break;
				}
			}
			return  hot;
		}
		private void setCurrentTouchIntex(int i){
			mTouchIndex = i;
		}
		
		/**
		 * The array order matches mTouchIndex: each entry is a hot-size square lying inside the
		 * crop at its corner.
		 */
		public void getHotRects(Rect[] hotRects){
			hotRects[0] = new Rect(mCropRect.left, mCropRect.top, 
					mCropRect.left + mHotRegionWidth, mCropRect.top + mHotRegionHeight);
			hotRects[1] = new Rect(mCropRect.right - mHotRegionWidth, mCropRect.top, 
					mCropRect.right, mCropRect.top + mHotRegionHeight);
			hotRects[2] = new Rect(mCropRect.left , mCropRect.bottom - mHotRegionHeight, 
					mCropRect.left + mHotRegionWidth, mCropRect.bottom );
			hotRects[3] = new Rect(mCropRect.right - mHotRegionWidth, mCropRect.bottom - mHotRegionHeight, 
					mCropRect.right, mCropRect.bottom);
		}
		Canvas mCanvas ;
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// The canvas is already translated and clipped by dispatchDraw; it is kept in a field
			// so the no-argument onDraw can paint on it.
			mCanvas = canvas;
			onDraw();	
		}
		public void onDraw(){
			if(mCanvas != null){
				mCanvas.isHardwareAccelerated();
				// Makes sure mCropRect and mVisiableRect exist before they are used below; with no
				// crop set, an empty rect at (0, 0) is used.
				init();
				Rect[] hotRects = new Rect[4];
				getHotRects(hotRects);
				// The four bands around the crop are filled with translucent black, so only the
				// inside of the crop is shown at full brightness.
				mPaint.setColor(0x88000000);
				//top
				mCanvas.drawRect(new Rect(0, 0, getWidth(), mCropRect.top), mPaint);
				//left
				mCanvas.drawRect(new Rect(0, mCropRect.top, mCropRect.left, mCropRect.bottom), mPaint);
				//right
				mCanvas.drawRect(new Rect(mCropRect.right, mCropRect.top, getWidth(), mCropRect.bottom), mPaint);
				//bottom
				mCanvas.drawRect(new Rect(0, mCropRect.bottom, getWidth(), getHeight()), mPaint);
				//draw bar
				mPaint.setColor(mPaintColor);
				// Each corner gets an L-shaped bracket: a bar mCropBar thick along the outer
				// horizontal edge of its hot square and another along the outer vertical edge.
				// With a hot width of 150 px, the bars are 30 px thick.
				for(int i = 0; i < 4; i++){
					Rect r =hotRects[i];
					Rect hline = new Rect();
					Rect vline = new Rect();
					if(i == 0){
						//top-left
						hline.left = r.left;
						hline.top= r.top;
						hline.right= r.right;
						hline.bottom = r.top + mCropBar;
						vline.left =r.left;
						vline.top = r.top;
						vline.right = r.left + mCropBar;
						vline.bottom = r.bottom;
						
						mCanvas.drawRect(hline, mPaint);
						mCanvas.drawRect(vline, mPaint);
					}
					if(i == 1){
						//top-right
						hline.left = r.left;
						hline.top= r.top;
						hline.right= r.right;
						hline.bottom = r.top + mCropBar;
						vline.left =r.right - mCropBar;
						vline.top = r.top;
						vline.right = r.right;
						vline.bottom = r.bottom;
						
						mCanvas.drawRect(hline, mPaint);
						mCanvas.drawRect(vline, mPaint);
					}
					if(i == 2){
						//bottom-left
						hline.left = r.left;
						hline.top = r.bottom - mCropBar;
						hline.right= r.right;
						hline.bottom =  r.bottom;
						vline.left =r.left;
						vline.top = r.top;
						vline.right = r.left + mCropBar;
						vline.bottom = r.bottom;
						
						mCanvas.drawRect(hline, mPaint);
						mCanvas.drawRect(vline, mPaint);
					}
					if(i == 3){
						//bottom-right
						hline.left = r.left;
						hline.top = r.bottom - mCropBar;
						hline.right= r.right;
						hline.bottom =  r.bottom;
						vline.left =r.right - mCropBar;
						vline.top = r.top;
						vline.right = r.right;
						vline.bottom = r.bottom;
						
						mCanvas.drawRect(hline, mPaint);
						mCanvas.drawRect(vline, mPaint);
					}
				}
				// Invalidating from inside a draw pass asks for another frame, so the whole view
				// keeps redrawing on each frame after it.
				invalidate();
			}
		}
		/**
		 * mVisiableRect is taken from the layer size the first time and never updated; onScroll
		 * keeps dragged corners inside it.
		 */
		public void init(){
			if(mCropRect == null){
				int w = 0;
				int h = 0;
				mCropRect =  new Rect(w,h,w,h);
			}
			if(mVisiableRect == null){
				int w = getWidth();
				int h = getHeight();
				mVisiableRect = new Rect(0, 0, w, h);
			}
		}
		Paint mPaint = new Paint();
		private int mPaintColor = Color.WHITE;
		
		@Override
		public boolean onFling(float velocityX, float velocityY) {
			return false;
		}
		@Override
		public void onScale(float scale) {
			
		}
		@Override
		public void onScroll(float dx, float dy) {
			//scroll corners
			Point p = getPoint(dx, dy);
			Rect r = getCurrentUnTouchableRect(mTouchIndex);
			if(mTouchIndex < 0){
				throw new IllegalArgumentException("the touch index < 0");
			}
			// A move is applied only if the new corner lies inside the layer and outside the
			// forbidden region for that corner. fixPoint can then still pull back either axis
			// alone.
			if(mTouchIndex >= 0 && mVisiableRect.contains(p.x, p.y)){
				if(!r.contains(p.x, p.y)){
					fixPoint(p, mTouchIndex);
					Rect cr = new Rect(mCropRect);
					if(mTouchIndex == 0){
						cr.left = p.x;
						cr.top = p.y;
					}
					if(mTouchIndex == 1){
						cr.right = p.x;
						cr.top = p.y;
					}
					if(mTouchIndex == 2){
						cr.left = p.x;
						cr.bottom = p.y;
					}
					if(mTouchIndex == 3){
						cr.right = p.x;
						cr.bottom = p.y;
					}
					// A fresh Rect is assigned instead of changing the old one in place, which is
					// why earlier results of getSelectRect do not change.
					mCropRect = cr;
					invalidate();
				}
			}
		}
	}

	/**
	 * Draws the bitmap through mMatrix, which maps bitmap pixels to layer space. The matrix is
	 * built lazily to fit and center the bitmap, then scrolls pan it, scale steps zoom it about
	 * the bitmap center, and a fling animation pans it frame by frame during onDraw.
	 */
	public  static class ImageLayer extends Layer implements ImageControlDetector.OnImageControlListener {

		//bitmap to be darw
		private  Bitmap mBitmap;
		//target matrix
		private Matrix mMatrix;
		private float mScale = 1.0f;
		private float mInitScale = 1.0f;
		public static final float MAX_COUNT = 5.f;
		private ImageControlDetector mDecector ;
		public static long FLING_DURATION = 500;
		FlingAnim mCurFlingAnim ;
		/**
		 * This field is separate from Layer's private mInit: it is true only once mMatrix has been
		 * built for the current bitmap, while isInit still reports whether the layer has been laid
		 * out.
		 */
		private boolean mInit = false;
		int mBitmapW,mBitmapH;
		private UiThrottler mEventFilter = new UiThrottler(100);
		public  void setDrawListener(ImageControlDetector.OnDrawListener listener){
			mDecector.setDrawListener(listener);
		}
		public ImageLayer( Context context, View parent) {
			super(parent);
			mDecector = new ImageControlDetector(context);
			mDecector.setImageControllListener(this);
		}
		/**
		 * Passing the same bitmap again does nothing; a new one drops the matrix so the next draw
		 * fits it again.
		 */
		public void setImageBitmap(Bitmap bitmap){
			if(mBitmap != bitmap){
				mBitmap = bitmap;
				reset();
				invalidate();
			}
			
		}
		private void reset(){
			mInit = false;
			mMatrix = null;
		}
		@Override
		public  boolean onTouchEvent(MotionEvent event) {
			return mDecector.onTouchEvent(event);
		}
		
		private void init(){
			if(mMatrix == null && mBitmap != null){
				mMatrix = new Matrix();
				mBitmapW = mBitmap.getWidth();
				mBitmapH = mBitmap.getHeight();
				int width = getWidth();
				int height = getHeight();
				float wscale = (float)width / (float)mBitmapW;
				float hscale = (float)height / (float)mBitmapH;
				// Uses the smaller ratio so the whole bitmap fits. On a 1080x1920 layer with a
				// 2000x1000 bitmap the scale is 0.54; centering then scaling about the bitmap
				// center puts it at (0, 690) to (1080, 1230).
				float init = wscale > hscale ? hscale : wscale; //fit center scale
				int bw_half = mBitmapW /2;
				int bh_half = mBitmapH /2;
				int xc = width / 2;
				int yc = height /2;
				mScale = init;
				mInitScale = init;
				mMatrix.preTranslate(xc - bw_half, yc - bh_half);
				mMatrix.preScale(mScale, mScale, bw_half, bh_half);
				mInit = true;
			}
		}
		public void invalidate() {
			super.invalidate();
		}
		
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			init();
			if(mInit){
				// The step for the fling is applied only after the bitmap is drawn, so it shows on
				// the following frame, which translate requests by calling invalidate.
				Matrix m = new Matrix(mMatrix);
				canvas.drawBitmap(mBitmap, m, new Paint());
				if(mCurFlingAnim != null && mCurFlingAnim != null){
					float[]  out = new float[2];
					if(mCurFlingAnim.getTransFormation(out)){
						ImageSearchLog.logDebug("anim", "out:" + out[0] + "-" + out[1]);
						translate(out[0], out[1]);
					}
				}
			}
		}
	
		/**
		 * Changes rf in place. It goes from the other layer's space into bitmap pixels and, if it
		 * overlaps the bitmap at all, is clamped to the bitmap bounds. It returns false if the
		 * matrix is not ready or the rect lies fully outside.
		 */
		public boolean mapPointToBitmap(Layer other,RectF rf){
			boolean map = false;
			if(mMatrix != null && mBitmapW > 0 && mBitmapH > 0){
				mapPoint(other, rf);
				Matrix copy = new Matrix();
				mMatrix.invert(copy);
				copy.mapRect(rf);
				if(rf.left > mBitmapW || rf.right < 0 ||
						rf.top > mBitmapH || rf.bottom < 0){
					map = false;
				}else{
					rf.left = rf.left < 0 ? 0 :rf.left;
					rf.top = rf.top < 0 ? 0 : rf.top;
					rf.right = rf.right > mBitmapW ? mBitmapW :rf.right;
					rf.bottom = rf.bottom > mBitmapH ? mBitmapH:rf.bottom;
					map = true;
				}
			}
			return map;
		}
		
		public void translate(float dx,float dy){
			if(mMatrix != null){
				PointF point = getFixedPointF(mMatrix, dx, dy);
				mMatrix.postTranslate(point.x, point.y);
				invalidate();
			}
		}
		private PointF getFixedPointF(Matrix m, float dx, float dy){
			PointF point = new PointF(dx, dy);
			Matrix copy = new Matrix(m);
			copy.postTranslate(dx, dy);
			float[] target = new float[]{0,0,mBitmap.getWidth(),0,0,mBitmap.getHeight()};
			copy.mapPoints(target);
			// target holds the mapped top-left, top-right and bottom-left corners, so indexes 0
			// and 2 are the left and right x, and 1 and 5 are the top and bottom y. The move on an
			// axis is dropped if it would leave a gap at either edge, so an axis where the image
			// is smaller than the layer never pans.
			if(target[0] > 0 || target[2] < getWidth()){
				point.x = 0;
			}
			if(target[1] > 0 || target[5] < getHeight()){
				point.y = 0;
			}
			return point;
		}
		//scale target bitmap
		public void set(float dx){
			if(mMatrix!=null){
				// The scale is kept between the fit scale times MAX_COUNT and the lower of the fit
				// scale and 1. A step that would go past either limit is dropped, not clamped.
				// With a fit scale of 0.54, dx of -0.1 gives 0.486 and is ignored, while dx of 0.2
				// gives 0.648 and is applied.
				float ns = (1.0f + dx) * mScale;
				if(ns > mInitScale * MAX_COUNT || 
						mInitScale < 1 &&  ns < mInitScale|| 
						mInitScale >= 1 && ns < 1){
					return;
				}
				mScale = ns;
				mMatrix.preScale(1.0f + dx, 1.0f + dx, mBitmapW/2.f, mBitmapH/2.f);
				fitCentre();
				invalidate();
			}
		}
		// center the image along each axis on which it does not fill the layer
		private void fitCentre(){
			int width = getWidth();
			int height = getHeight();
			RectF rf = new RectF(0, 0, mBitmapW, mBitmapH);
			Matrix copy = new Matrix(mMatrix);
			copy.mapRect(rf);
			int dx = 0;
			// If either edge shows a gap, the image is moved by half the difference of the two
			// gaps. Top 100 and bottom gap 300 shift it down by 100, leaving 200 on each side. An
			// image larger than the layer is balanced the same way.
			if(rf.top > 0 || rf.bottom < height){
				int top =(int) rf.top;
				int bottom = (int)(height - rf.bottom);
				dx  = (bottom - top) / 2;
				mMatrix.postTranslate(0, dx);
			}
			if(rf.left > 0 || rf.right < width){
				int left = (int)rf.left;
				int right = (int)(width - rf.right);
				dx = (right  - left) / 2;
				mMatrix.postTranslate(dx, 0);
			}
			
		}
		@Override
		public void onScroll(float dx, float dy) {
			translate(dx, dy);
		}
		private void clearFlingAnim(){
			mCurFlingAnim  = null;
		}
		@Override
		public  boolean dispatchTouchEvent(MotionEvent event) {
			//reset anim
			clearFlingAnim();
			return super.dispatchTouchEvent(event);
		}
		@Override
		public boolean onFling(float velocityX, float velocityY) {
			//consume event
			return true;
		}
		public void startFlingAnim(float velX, float velY){
			// Replaces any fling already running; its motion is taken only in onDraw.
			mCurFlingAnim  = new FlingAnim(FLING_DURATION, velX, velY);
			mCurFlingAnim.start();
		}
		@Override
		public void onScale(final float dx) {
			// Scale steps reach set through mEventFilter instead of directly.
			mEventFilter.execute(new Runnable() {
				@Override
				public void run() {
					set(dx);
				}
			});
		}
		public class FlingAnim{
			public int MIN_MOVE = 2;
			float velocityX, velocityY;
			long startTime = 0 ;
			long preTime = 0;
			long duration = 0; 
			float preMove[] = new float[2];
			public FlingAnim(long duration, float velX, float velY){
				this.duration = duration;
				velocityX = velX;
				velocityY = velY;
				for(int i = 0; i < 2 ; i++){
					preMove[i] = 0;
				}
			}
			public void start(){
				startTime = System.currentTimeMillis();
				preTime = startTime;
			}
			public boolean getTransFormation(float[] out){
				boolean fling = false;
				long now = System.currentTimeMillis();
				// Returns true for the whole duration, even on frames when it reports no motion.
				// The movement is velocity (px per second) times the time since the last step it
				// reported.
				if(now - startTime <= duration){
					long distance = -preTime + now;
					float mX = velocityX * distance / 1000.f;
					float mY = velocityY * distance / 1000.f;
					// Motion is reported only when both axes pass MIN_MOVE. Otherwise preTime
					// stays the same, so time builds up: at 1000 and 100 px/s, 16 ms gives 16 and
					// 1.6 and reports nothing, and 32 ms gives 32 and 3.2.
					if(Math.abs(mX) > MIN_MOVE && Math.abs(mY) > MIN_MOVE){
						out[0] = mX;
						out[1] = mY;
						preTime = now;
					}else{
						out[0] = 0.f;
						out[1] = 0.f;
					}
					fling = true;
				}
				return fling;
			}
		}
	}
}
