/*
 * Shows a bitmap under a movable crop frame in one custom view, and draws and routes touches to
 * two stacked layers. On its first draw the view sizes an image layer over its whole area and a
 * crop layer over the band left between the optional up and down views. Each layer draws and
 * receives touches in its own local coordinates through a translation matrix. A touch-down goes
 * first to the crop layer, which claims the gesture only when the down lands on one of the four
 * corner handles; otherwise the image layer takes it for panning and zooming. The rest of the
 * gesture stays with the layer that took focus until up or cancel.
 */
package com.cyrarex.feimagesearch.ui;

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
import com.cyrarex.imagesearch.utils.ImageControlDetector;
import com.cyrarex.imagesearch.utils.ISUtils;

/**
 * 画区域: 
 * 滑动滚动手势
 * 自适应屏幕,并调整当前的bimtap图片位置
 * 
 **/
public class DrawRegionView extends View {
	/**
	 * Covers the whole view and is drawn before the crop layer, so the crop layer's shade and
	 * frame lie over the picture.
	 */
	private ImageLayer mImageLayer; // 图层
	private CropLayer mCropController; // 图层
	/**
	 * Only the measured heights of mUp and mDown are read, in initLayer, to place the crop band; a
	 * null view counts as height 0.
	 */
	private View mUp; // 可覆盖的区域
	private View mDown;

	public void setDrawListener(ImageControlDetector.OnDrawListener listener) {
		mImageLayer.setDrawListener(listener);
		mCropController.setDrawListener(listener);
	}
 

	public DrawRegionView(Context context) {
		super(context);
		// The layers exist from construction so setters work before layout, but they get their
		// sizes only on the first draw, once measured sizes are known.
		init();
	}

	public DrawRegionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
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

	/**
	 * Must be called before the first draw: initLayer runs once, so later changes to these views
	 * do not move the crop band.
	 */
	public void set(View up, View down) {
		mUp = up;
		mDown = down;
	}

	/**
	 * Can be called before layout, because the bitmap is fitted to the layer lazily on the next
	 * draw.
	 */
	public void setBitmap(Bitmap bitmap) {
		mImageLayer.setImageBitmap(bitmap);
	}

	private void init() {
		mImageLayer = new ImageLayer(getContext(), this);
		// 设置初始状态
		mCropController = new CropLayer(getContext(), this);
	}

	private void initLayer() {
		// Both layers are initialised together, so this block runs once. For example, height 1920
		// with up 160 and down 240 puts the crop layer at y=160 with height 1520.
		if (!mImageLayer.isInit() && !mCropController.isInit()) {
			int imageLayerWidth = getMeasuredWidth();

			int upHeight = 0;
			if (mUp != null) {
				upHeight = mUp.getMeasuredHeight();
			}

			int downHeight = 0;
			if (mDown != null) {
				downHeight = mDown.getMeasuredHeight();
			}
			int controllerHeight = getMeasuredHeight() - upHeight - downHeight;
			// 设置图层
			mImageLayer.init(0, 0, getMeasuredWidth(), getMeasuredHeight());
			mCropController.init(0, upHeight, imageLayerWidth,controllerHeight);
		}
	}

	/**
	 * Null until a bitmap has been set.
	 */
	public Bitmap getCurrentBitmap() {
		return mImageLayer.bitmap;
	}

	/**
	 * 设置默认的选择框
	 **/
	public void setSelectRect (int l,int t,int r,int b) {
		// The rectangle is in crop-layer coordinates, measured from the top of the band. A rect
		// set before the first draw survives, because CropLayer.init only fills in a null rect.
		mCropController.setCropRect(new Rect(l,t,r,b));
		mCropController.invalidate();
	}

	/**
	 * Returns the live rect in crop-layer coordinates; each drag replaces the object, so a held
	 * reference does not follow later drags.
	 */
	public Rect getSelectRect () {
		return mCropController.getCropRect();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Sizes the layers before dispatching, since both layers skip drawing until initialised;
		// the crop layer is drawn second so it ends up on top.
		initLayer();
		mImageLayer.dispatchDraw(canvas);
		mCropController.dispatchDraw(canvas);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// By Android's rules, returning false for a down means the view gets no further events of
		// that gesture.
		if (!mCropController.isInit() || !mImageLayer.isInit()) {
			return false;
		}
		// 消息分发
		competeTouchCtl(event);

		// Once both layers are ready, every event returns true, so the view keeps the whole
		// gesture even when no layer consumed it.
		return true;
	}

	/**
	 * 控制点击
	 **/		
	private void competeTouchCtl(MotionEvent event) {
		// 一次Touch起手了以后,后续的Touch只有一个去响应.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 检测到热点区域
			if (mCropController.dispatchTouchEvent(event)) {
				mCropController.setFocus(true);
			} else {
				// The image layer gets the down and focus whatever its detector returns.
				mImageLayer.dispatchTouchEvent(event);
				mImageLayer.setFocus(true);
			}
		} else {
			// getAction() keeps the pointer index on secondary-pointer events, so these never
			// equal ACTION_DOWN and also go to the focused layer.
			BaseLayer view = getFocusView();
			if (view != null) {
				view.dispatchTouchEvent(event);
			}
			// Focus is cleared only after the up or cancel has been delivered, so the focused
			// layer sees the end of its gesture.
			if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
				clearAllFocus();
			}
		}
	}

	private void clearAllFocus() {
		mCropController.setFocus(false);
		mImageLayer.setFocus(false);
	}

	/**
	 * The crop layer wins if both are focused, though competeTouchCtl sets only one per gesture.
	 */
	private BaseLayer getFocusView() {
		return mCropController.isFocus() ? mCropController : mImageLayer
				.isFocus() ? mImageLayer : null;
	}

	/**
	 * Converts the crop rect to view coordinates: with upHeight 160, a crop rect (10,20,110,220)
	 * becomes (10,180,110,380).
	 */
	public Rect getSelectedCrop() {
		Rect cropSrc = mCropController.cropRect;
		Rect bmpArea = new Rect(cropSrc);
		bmpArea.offset(mCropController.getLeft(), mCropController.getTop());
		return bmpArea;
	}
	/**
	 * View-like contract, so each layer can be drawn and touched like a child view painted by the
	 * host.
	 */
	private interface LayerInterface {
		public void dispatchDraw(android.graphics.Canvas canvas);

		public boolean dispatchTouchEvent(MotionEvent ev);

		public void onDraw(android.graphics.Canvas canvas);

		public void invalidate();
		
		public boolean onTouchEvent(MotionEvent ev);
		public int getLeft();
		public int getTop();
	}

	/**
	 * A rectangle inside the host view with its own offset, size and focus flag; its invalidate
	 * forwards to the host.
	 */
	private static class BaseLayer implements LayerInterface {
		/**
		 * Holds only the offset translation, from local to host coordinates, and is used for
		 * drawing and by mapPoint.
		 */
		private Matrix matrix; // 当前的矩阵

		private int width; // 当前View的宽度
		private int height; // 当前View的高度.

		private int offSetX; // 在X轴上的OFFSET.
		private int offSetY; // 在Y轴上的OFFSET.

		/**
		 * Set by init; until then dispatchDraw and dispatchTouchEvent do nothing.
		 */
		private boolean sourceInit = false;
		private boolean focused = false;
		private View mView; // 监听的View.

		public BaseLayer(View view) {
			mView = view;
		}

		public boolean isInit() {
			return sourceInit;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		/**
		 * 初始化View的基本尺寸
		 **/
		public void init(int offSetX, int offSetY, int width, int height) {
			// A fresh matrix on each init keeps repeated calls from adding translations together.
			matrix = new Matrix();
			this.offSetX = offSetX;
			this.offSetY = offSetY;
			this.width = width;
			this.height = height;
			applyTranslate(this.offSetX, this.offSetY, width, height);
			sourceInit = true;
		}

		public void setFocus(boolean flag) {
			focused = flag;
		}

		public boolean isFocus() {
			return focused;
		}

		/**
		 * 初始化状态
		 **/
		private void applyTranslate(int offSetX, int offSetY, int width,
				int height) {
			// On an identity matrix this preTranslate is a plain shift by the offset.
			matrix.preTranslate(offSetX, offSetY);
		}

		/**
		 * 默认不消费事件.
		 **/
		public boolean onTouchEvent(MotionEvent event) {
			return false;
		}

		/**
		 * 映射坐标, otherLayer上的坐标,映射到当前对象的坐标
		 **/
		public void mapPoint(BaseLayer otherLayer, RectF srcRect) {
			// Changes srcRect in place: from the other layer's local space into host space, then
			// back through this layer's inverse. A rect at (10,20) in a layer offset (0,160) maps
			// to (10,180) in a layer at (0,0).
			otherLayer.matrix.mapRect(srcRect);
			Matrix matrix = new Matrix();
			this.matrix.invert(matrix);
			matrix.mapRect(srcRect);
		}

		/**
		 * Same conversion for a flat x,y array, changed in place.
		 */
		public void mapPoint(BaseLayer otherLayer, float[] point) {
			otherLayer.matrix.mapPoints(point);
			Matrix matrix = new Matrix();
			this.matrix.invert(matrix);
			matrix.mapPoints(point);
		}

		/**
		 * 处理当前的分发事件
		 **/
		@SuppressLint("NewApi")
		public boolean dispatchTouchEvent(MotionEvent event) {
			boolean isConsume = false;
			if (sourceInit) {
				// 处理分发的事件
				MotionEvent src = MotionEvent.obtain(event);
				src.offsetLocation(-offSetX, -offSetY);
				isConsume = this.onTouchEvent(src);
				src.recycle();
			}
			return isConsume;
		}

		@SuppressLint("WrongCall")
		public void dispatchDraw(Canvas canvas) {
			if (sourceInit) {
				// save and restore keep this layer's matrix and clip from leaking into the next
				// layer's drawing.
				canvas.save();
				canvas.concat(matrix);
				Rect rect = new Rect(0, 0, width, height);
				// Clipping to the local size keeps a layer from painting outside its band.
				canvas.clipRect(rect);
				this.onDraw(canvas);
				canvas.restore();
			}
		}

		@Override
		public void onDraw(android.graphics.Canvas canvas) {
		}

		public void invalidate() {
			if (mView != null) {
				mView.invalidate();
			}
		}
		
		/**
		 * getLeft and getTop give the layer's offset in host coordinates.
		 */
		public int getLeft() {
			return offSetX;
		}
		
		public int getTop() {
			return offSetY;
		}
		
	}

	@SuppressLint("NewApi")
	/**
	 * 当前可调节的区域.
	 * */
	public static class CropLayer extends BaseLayer implements
			ImageControlDetector.OnImageControlListener {

		/**
		 * These sizes start in dp and are turned into pixels by the constructor.
		 */
		private int minHandleSize = 5;
		private int handleWidth = 50;
		private int handleHeight = 50;

		/**
		 * This initialiser sees the dp value, so the constructor recomputes lineWidth after
		 * converting.
		 */
		private int lineWidth = handleWidth / 5; // 线宽

		private ImageControlDetector detector; // 检测器

		/**
		 * -1 means no handle; 0 to 3 are top-left, top-right, bottom-left and bottom-right,
		 * matching the order in getHotRects.
		 */
		private int touchIndex = -1; // 当前触摸的区域

		private Rect cropRect; // 当前需要调整的的裁切框
		/**
		 * The whole layer area, fixed at the first draw; a dragged corner must stay inside it.
		 */
		private Rect bounds; // 可调节的边界.
		/**
		 * The canvas from the latest draw, used only by the no-argument onDraw.
		 */
		private Canvas canvas;

		Paint paint = new Paint();
		private int strokeColor = Color.WHITE;

		public void setDrawListener(ImageControlDetector.OnDrawListener listener) {
			detector.setDrawListener(listener);
		}

		public Rect getCropRect() {
			return cropRect;
		}
		
		public void setCropRect(Rect rect) {
			cropRect = rect;
		}

		public CropLayer(Context context, View view) {
			super(view);
			// 将dp,转换成pix
			this.minHandleSize = ISUtils.convertDp2Pix(context,
					this.minHandleSize, minHandleSize * 2);
			this.handleWidth = ISUtils.convertDp2Pix(context,
					this.handleWidth, handleWidth * 2);
			this.lineWidth = this.handleWidth / 5;
			this.handleHeight = ISUtils.convertDp2Pix(context,
					this.handleHeight, handleHeight * 2);

			detector = new ImageControlDetector(context);
			detector.setImageControllListener(this);
		}

		/**
		 * The detector sees every event first so it can track the whole gesture. Only an
		 * ACTION_DOWN on a corner handle returns true; false sends the gesture to the image layer.
		 * ACTION_UP or ACTION_CANCEL clears touchIndex and then falls into default.
		 */
		public boolean onTouchEvent(MotionEvent event) {
			detector.onTouchEvent(event);
			boolean hasHot = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				hasHot = onHotRegion(event);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Runs after the detector has seen the up, so callbacks raised by that final event
				// still see the handle index.
				setTouchIndex(-1);
			default:
				hasHot = super.onTouchEvent(event);
				break;
			}
			return hasHot;
		}

		/**
		 * 获取某一个顶点的角坐标
		 **/
		public Point getPoint(float distanceX, float distanceY) {
			// An index outside 0 to 3 leaves (0,0). With touchIndex 3, rect (100,100,500,600) and
			// deltas (12.6,-4.4), the result is (513,596).
			Point point = new Point();
			int dx = Math.round(distanceX);
			int dy = Math.round(distanceY);

			if (touchIndex == 0) {
				point.x = cropRect.left + dx;
				point.y = cropRect.top + dy;
			}

			if (touchIndex == 1) {
				point.x = cropRect.right + dx;
				point.y = cropRect.top + dy;
			}

			if (touchIndex == 2) {
				point.x = cropRect.left + dx;
				point.y = cropRect.bottom + dy;
			}

			if (touchIndex == 3) {
				point.x = cropRect.right + dx;
				point.y = cropRect.bottom + dy;
			}
			return point;
		}

		/**
		 * 缩进点,缩进Point
		 **/
		private void adjustPoint(Point point, int index) {
			// Each coordinate that would leave less than two handle sizes to the opposite edge
			// falls back to the current corner value. With handleWidth 100, right 500 and index 0,
			// x=350 gives a gap of 150 < 200, so x stays at left.
			if (index == 0) {
				if (cropRect.right - point.x < handleWidth * 2) {
					point.x = cropRect.left;
				}
				if (cropRect.bottom - point.y < handleHeight * 2) {
					point.y = cropRect.top;
				}
			}
			if (index == 1) {
				if (point.x - cropRect.left < handleWidth * 2) {
					point.x = cropRect.right;
				}
				if (cropRect.bottom - point.y < handleHeight * 2) {
					point.y = cropRect.top;
				}
			}
			if (index == 2) {
				if (cropRect.right - point.x < handleWidth * 2) {
					point.x = cropRect.left;
				}
				if (point.y - cropRect.top < handleHeight * 2) {
					point.y = cropRect.bottom;
				}
			}
			if (index == 3) {
				if (point.x - cropRect.left < handleWidth * 2) {
					point.x = cropRect.right;
				}
				if (point.y - cropRect.top < handleHeight * 2) {
					point.y = cropRect.bottom;
				}
			}
		}

		/**
		 * 拖拽某个角时该角不允许进入的区域
		 **/
		private Rect getHotRect(int index) {
			// For index 0 this is the 2×2-handle square inside the opposite corner; for indexes 1
			// to 3 it reaches out to the layer edge on the side of the opposite corner.
			// Rect.contains excludes the right and bottom edges.
			Rect bound = new Rect();
			if (index == 0) {
				bound.left = cropRect.right - handleWidth * 2;
				bound.top = cropRect.bottom - handleHeight * 2;
				bound.right = cropRect.right;
				bound.bottom = cropRect.bottom;
			}
			if (index == 1) {
				bound.left = 0;
				bound.top = cropRect.bottom - handleHeight * 2;
				bound.right = cropRect.left + handleWidth * 2;
				bound.bottom = getHeight();
			}
			if (index == 2) {
				bound.left = cropRect.right - handleWidth * 2;
				bound.top = 0;
				bound.right = getWidth();
				bound.bottom = cropRect.top + handleHeight * 2;
			}
			if (index == 3) {
				bound.left = 0;
				bound.top = 0;
				bound.right = cropRect.left + handleWidth * 2;
				bound.bottom = cropRect.top + handleHeight * 2;
			}
			return bound;
		}

		private Point toPoint(MotionEvent event) {
			// The cast truncates toward zero.
			int x = (int) event.getX();
			int y = (int) event.getY();
			Point point = new Point(x, y);
			return point;
		}

		/**
		 * 检测是否命中
		 **/
		public boolean onHotRegion(MotionEvent event) {
			// The first hit wins, so when handles overlap on a small rect the lower index takes
			// the gesture.
			boolean isHot = false;
			Point point = toPoint(event);
			Rect[] hots = new Rect[4];
			this.getHotRects(hots);
			for (int i = 0; i < hots.length; i++) {
				Rect rect = hots[i];
				if (rect.contains(point.x, point.y)) {
					setTouchIndex(i);
					isHot = true;
					break;
				}
			}
			return isHot;
		}

		private void setTouchIndex(int index) {
			touchIndex = index;
		}

		/**
		 * 抓取到触摸矩阵.
		 **/
		public void getHotRects(Rect[] rects) {
			// cropRect exists here, because the host initialises and draws the crop layer in the
			// same onDraw before it accepts touches.
			rects[0] = new Rect(cropRect.left, cropRect.top, cropRect.left
					+ handleWidth, cropRect.top + handleHeight);
			rects[1] = new Rect(cropRect.right - handleWidth, cropRect.top,
					cropRect.right, cropRect.top + handleHeight);
			rects[2] = new Rect(cropRect.left, cropRect.bottom - handleHeight,
					cropRect.left + handleWidth, cropRect.bottom);
			rects[3] = new Rect(cropRect.right - handleWidth, cropRect.bottom
					- handleHeight, cropRect.right, cropRect.bottom);
		}

		public void onDraw(android.graphics.Canvas canvas) {
			super.onDraw(canvas);
			// The canvas is stored first because the no-argument onDraw reads it.
			this.canvas = canvas; // 先记录, 再绘制.
			onDraw();
		}

		/**
		 * 执行实际的绘制任务
		 **/
		public void onDraw() {
			if (canvas != null) {
				canvas.isHardwareAccelerated();
				// Creates the default rect and the bounds before anything reads them.
				init();
				Rect[] rects = new Rect[4];
				this.getHotRects(rects);
				paint.setColor(0x88000000);

				// 绘制背景中的四个阴影.
				Rect r1 = new Rect(0, 0, getWidth(), cropRect.top);
				// The strips above and below span the full width, and the side strips run only
				// between top and bottom, so no area is shaded twice.
				canvas.drawRect(r1, paint);

				Rect r2 = new Rect(0, cropRect.top, cropRect.left,
						cropRect.bottom);
				canvas.drawRect(r2, paint);
				Rect r3 = new Rect(cropRect.right, cropRect.top, getWidth(),
						cropRect.bottom);
				canvas.drawRect(r3, paint);
				Rect r4 = new Rect(0, cropRect.bottom, getWidth(), getHeight());
				canvas.drawRect(r4, paint);

				paint.setColor(strokeColor); //边框颜色
				// 绘制点线面
				for (int i = 0; i < rects.length; i++) {
					Rect rect = rects[i];
					Rect a = new Rect(); // 横着
					Rect b = new Rect();

					if (i == 0) {
						a.left = rect.left;
						a.top = rect.top;
						a.right = rect.right;
						a.bottom = rect.top + lineWidth;

						b.left = rect.left;
						b.top = rect.top;
						b.right = rect.left + lineWidth;
						b.bottom = rect.bottom;

						canvas.drawRect(a, paint);
						canvas.drawRect(b, paint);
					}

					if (i == 1) {
						a.left = rect.left;
						a.top = rect.top;
						a.right = rect.right;
						a.bottom = rect.top + lineWidth;

						b.left = rect.right - lineWidth;
						b.top = rect.top;
						b.right = rect.right;
						b.bottom = rect.bottom;

						canvas.drawRect(a, paint);
						canvas.drawRect(b, paint);

					}

					if (i == 2) {

						a.left = rect.left;
						a.top = rect.bottom - lineWidth;
						a.right = rect.right;
						a.bottom = rect.bottom;

						b.left = rect.left;
						b.top = rect.top;
						b.right = rect.left + lineWidth;
						b.bottom = rect.bottom;

						canvas.drawRect(a, paint);
						canvas.drawRect(b, paint);

					}

					if (i == 3) {
						a.left = rect.left;
						a.top = rect.bottom - lineWidth;
						a.right = rect.right;
						a.bottom = rect.bottom;

						b.left = rect.right - lineWidth;
						b.top = rect.top;
						b.right = rect.right;
						b.bottom = rect.bottom;

						canvas.drawRect(a, paint);
						canvas.drawRect(b, paint);

					}
				}
				// Asks the host view to be drawn again.
				invalidate();
			}
		}

		/**
		 * 初始化当前的选择框的位置.最大为面积区域.
		 **/
		public void init() {
			// With no rect set, the default is an empty rect at the origin.
			if (cropRect == null) {
				int imageLeft = 0;
				int imageTop = 0;
				cropRect = new Rect(imageLeft, imageTop, 0, 0);
			}
			if (bounds == null) {
				int right = this.getWidth();
				int bottom = this.getHeight();
				bounds = new Rect(0, 0, right, bottom);
			}
		}

		@Override
		public void onScroll(float distanceX, float distanceY) {
			Point point = getPoint(distanceX, distanceY);
			// With touchIndex -1 this returns an empty Rect, and the check below then throws. The
			// index is set only by a down on a handle, and only then does the rest of the gesture
			// reach this layer.
			Rect hots = getHotRect(touchIndex);
			if (touchIndex < 0) {
				throw new IllegalArgumentException("the touch index < 0");
			}

			// 条件:点在可调节边界内,且不在禁止区域内,才允许产生拖拽
			if (touchIndex >= 0 && bounds.contains(point.x, point.y)
					&& !hots.contains(point.x, point.y)) {
				adjustPoint(point, touchIndex);
				// The rect is replaced as a whole, so the old object stays as it was.
				Rect copyRect = new Rect(cropRect); // 设置新点
				if (touchIndex == 0) {
					copyRect.left = point.x;
					copyRect.top = point.y;
				}
				if (touchIndex == 1) {
					copyRect.right = point.x;
					copyRect.top = point.y;
				}
				if (touchIndex == 2) {
					copyRect.left = point.x;
					copyRect.bottom = point.y;
				}
				if (touchIndex == 3) {
					copyRect.right = point.x;
					copyRect.bottom = point.y;
				}
				cropRect = copyRect;
				invalidate();
			}
		}

		@Override
		public boolean onFling(float velocityX, float velocityY) {
			// The crop layer does not handle flings.
			return false;
		}

		@Override
		public void onScale(float scale) {

		}

	}

	/**
	 * ImageLayer 会在Touch消息的时候默认消耗Fling
	 **/
	public static class ImageLayer extends BaseLayer implements
			ImageControlDetector.OnImageControlListener {

		/**
		 * Upper zoom limit, as a multiple of the fitted scale.
		 */
		public static final float MAX_COUNT = 5f;

		private Bitmap bitmap;// 当前的Bitmap来源
		/**
		 * Maps bitmap pixels to layer coordinates; it stays null until the first draw after a
		 * bitmap is set, and resetMatrix clears it.
		 */
		private Matrix imageMatrix;

		/**
		 * scale is the total zoom so far; minScale is the fit scale found by fitBitmap.
		 */
		private float scale = 1; // 当前的缩放比例
		private float minScale = 1; // 最小的缩放比例.

		int imageWidth; // 横向宽度.
		int imageHeight; // 实际图像高度.

		private boolean matrixReady = false;

		private ImageControlDetector detector;
		private UiThrottler executor = new UiThrottler(100);

		public void setDrawListener(ImageControlDetector.OnDrawListener listener) {
			detector.setDrawListener(listener);
		}
		
		public void setImageBitmap(Bitmap bitmap) {
			// Passing the same Bitmap object again keeps the current zoom and pan.
			if (this.bitmap != bitmap) {
				this.bitmap = bitmap;
				resetMatrix();
				invalidate();
			}
		}

		private void resetMatrix() {
			matrixReady = false;
			imageMatrix = null;
		}

		public ImageLayer(Context context, View view) {
			super(view);
			detector = new ImageControlDetector(context);
			detector.setImageControllListener(this);
		}

		public boolean onTouchEvent(MotionEvent event) {
			return detector.onTouchEvent(event);
		}

		/**
		 * 设置图片的自适应
		 **/
		private void fitBitmap() {
			// Fits the whole bitmap. For a 1080×1920 layer and a 2000×1000 image, the scales are
			// 0.54 and 1.92, so 0.54 is kept; the image spans x 0 to 1080 and y 690 to 1230.
			if (imageMatrix == null && bitmap != null) {
				imageMatrix = new Matrix();
				imageWidth = bitmap.getWidth();
				imageHeight = bitmap.getHeight();

				int displayWidth = getWidth();
				int displayHeight = getHeight();

				float widthScale = displayWidth * 1.0f / imageWidth;
				float heightScale = displayHeight * 1.0f / imageHeight;

				float scale = widthScale;
				if (widthScale > heightScale) {
					scale = heightScale;
				}

				int halfImageWidth = imageWidth / 2;
				int halfImageHeigth = imageHeight / 2;

				int halfDisplayWidth = displayWidth / 2;
				int halfDisplayHeight = displayHeight / 2;

				this.scale = scale;
				this.minScale = scale;

				// With pre-operations the final mapping scales about the image centre first and
				// then shifts, so the centre (1000,500) lands on (540,960).
				imageMatrix.preTranslate(halfDisplayWidth - halfImageWidth,
						halfDisplayHeight - halfImageHeigth);
				imageMatrix.preScale(scale, scale, halfImageWidth,
						halfImageHeigth);
				matrixReady = true;
			}
		}

		@Override
		public void invalidate() {
			super.invalidate();
		}

		public void onDraw(android.graphics.Canvas canvas) {
			super.onDraw(canvas);
			// 渲染
			this.fitBitmap();
			if (matrixReady) {
				Matrix copy = new Matrix(imageMatrix);
				canvas.drawBitmap(bitmap, copy, new Paint());
				// A fling step is applied after the frame is drawn, so it shows in the next frame;
				// translate invalidates, which keeps the animation going until the duration ends.
				if (flingAnimator != null) {
					float[] out = new float[2];
					if (flingAnimator.getTransFormation(out)) {
						ImageSearchLog.logDebug("anim", "out:" + out[0] + "-" + out[1]);
						this.translate(out[0], out[1]);
					}
				}
			}
		}

		/**
		 * 将当前的RectF映射成图片上的真实的RectF.
		 **/
		public boolean mapPointToBitmap(BaseLayer layer, RectF srcRect) {
			// Converts a rect from another layer into bitmap pixels, in place. It returns false
			// with no fitted matrix or when the rect lies wholly off the image; otherwise the rect
			// is clamped to the image.
			boolean result = false;
			if (this.imageMatrix != null && imageWidth > 0 && imageHeight > 0) {
				mapPoint(layer, srcRect);
				// 再一次映射.
				Matrix inverse = new Matrix();
				imageMatrix.invert(inverse);
				inverse.mapRect(srcRect);

				if (srcRect.left > imageWidth || srcRect.right < 0
						|| srcRect.top > imageHeight || srcRect.bottom < 0) {
					// 不属于bitmap的范围
					result = false;
				} else {
					srcRect.left = srcRect.left < 0 ? 0 : srcRect.left;
					srcRect.top = srcRect.top < 0 ? 0 : srcRect.top;
					srcRect.right = srcRect.right > imageWidth ? imageWidth
							: srcRect.right;
					srcRect.bottom = srcRect.bottom > imageHeight ? imageHeight
							: srcRect.bottom;
					result = true;
				}
			}
			return result;
		}

		/**
		 * 移动整合矩阵
		 **/
		public void translate(float dX, float dY) {
			if (imageMatrix != null) {
				// Each axis either moves by its whole delta or not at all.
				PointF point = clampedOffset(imageMatrix, dX, dY);
				imageMatrix.postTranslate(point.x, point.y);
				invalidate();
			}
		}

		/**
		 * 检测偏移场的合理性.
		 **/
		private PointF clampedOffset(Matrix srcMatrix, float dX, float dY) {
			// Tries the move on a copy: if the image's left edge would move past 0 or its right
			// edge inside the width, x is zeroed, and likewise for y. At the fitted example above
			// the image already leaves gaps, so neither axis can pan.
			PointF out = new PointF(dX, dY);
			Matrix copy = new Matrix(srcMatrix);
			copy.postTranslate(dX, dY);

			// A non-null imageMatrix implies the bitmap used to fit it, because a bitmap change
			// nulls the matrix.
			float originW = bitmap.getWidth();
			float originH = bitmap.getHeight();

			// 映射左上、右上和左下三个角
			float[] points = new float[6];
			points[0] = 0;
			points[1] = 0;
			points[2] = originW;
			points[3] = 0;
			points[4] = 0;
			points[5] = originH;
			copy.mapPoints(points);
			if (points[0] > 0 || points[2] < getWidth()) {
				out.x = 0;
			}
			if (points[1] > 0 || points[5] < getHeight()) {
				out.y = 0;
			}
			return out;
		}

		/**
		 * 缩放矩阵
		 **/
		public void set(float scale) {
			if (imageMatrix != null) {
				// The argument is a relative change, so 0.1 zooms by 10% of the current scale.
				float targetScale = (1 + scale) * this.scale;

				// An out-of-range step is ignored, not clamped. The lower limit works out to the
				// smaller of minScale and 1, and the upper limit is five times minScale.
				if (targetScale > this.minScale * MAX_COUNT) {
					// 超过最大的X倍
					return;
				}
				if (this.minScale < 1f && targetScale < this.minScale) {
					return;
				}
				if (this.minScale >= 1f && targetScale < 1f) {
					// 不允许反向来缩放.
					return;
				}
				this.scale = targetScale;
				// 矩阵整体缩放.
				imageMatrix.preScale(1 + scale, 1 + scale, imageWidth / 2f,
						imageHeight / 2f);
				clampTranslation();
				invalidate();
			}
		}

		/**
		 * 矩阵scale以后发生了平移.
		 **/
		private void clampTranslation() {
			int displayWidth = getWidth();
			int displayHeight = getHeight();
			// 矫正移动的量
			RectF rect = new RectF(0, 0, imageWidth, imageHeight);
			Matrix copy = new Matrix(imageMatrix);

			copy.mapRect(rect);
			// Moves by half the difference of the two gaps, which centres the image on that axis.
			// Top 100 and bottom 700 in a height of 1920 shift it by 560 to 660 to 1260; the int
			// division drops any half pixel.
			if (rect.top > 0 || rect.bottom < displayHeight) {
				int mLeft = (int) rect.top;
				int mRight = (int) (displayHeight - rect.bottom);
				imageMatrix.postTranslate(0, (mRight - mLeft) / 2);

			}
			if (rect.left > 0 || rect.right < displayWidth) {
				int mLeft = (int) rect.left;
				int mRight = (int) (displayWidth - rect.right);
				imageMatrix.postTranslate((mRight - mLeft) / 2, 0);
			}
		}

		@Override
		public void onScroll(float distanceX, float distanceY) {
			// Scroll distances from the detector are passed straight to translate.
			translate(distanceX, distanceY);
		}

		private void cancelFling() {
			flingAnimator = null;
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Any touch routed to the image layer stops a running fling.
			cancelFling();
			return super.dispatchTouchEvent(ev);
		}

		@Override
		public boolean onFling(float velocityX, float velocityY) {
			// Consumes the fling without starting an animation here.
			return true;
		}

		/**
		 * Static and not final, so a change affects every animator created afterwards.
		 */
		public static long FLING_DURATION = 500; // 500毫秒的动画
		FlingAnimator flingAnimator; // 当前的Fling动画

		public class FlingAnimator {
			/**
			 * Minimum per-axis step, in layer pixels, that a fling frame must exceed before it is
			 * applied.
			 */
			public int MIN_MOVE = 2; // 移动的偏移量

			long startTime = 0;
			long lastTime = 0; // 上次执行的时间
			long duration = 0; // 当前的动画
			float[] delta = new float[] { 0, 0 };

			float velocityX;
			float velocityY;

			public FlingAnimator(long duration, float velocityX, float velocityY) {
				this.duration = duration;
				this.velocityX = velocityX;
				this.velocityY = velocityY;
			}

			public void start() {
				startTime = System.currentTimeMillis();
				lastTime = startTime;
			}

			/**
			 * Returns true while within the duration, even when it outputs zeros. With velocity
			 * (1200,-600) and 16 ms since the last step it outputs (19.2,-9.6).
			 */
			public boolean getTransFormation(float[] x) {
				long now = System.currentTimeMillis();
				boolean result = false;
				if (now - startTime <= duration) {
					long deltaTime = now - lastTime;
					float dX = deltaTime * velocityX / 1000f;
					float dY = deltaTime * velocityY / 1000f;
					// 移动的偏移量
					if (Math.abs(dX) > MIN_MOVE && Math.abs(dY) > MIN_MOVE) {
						x[0] = dX;
						x[1] = dY;
						lastTime = now;
					} else {
						// 移动无效
						x[0] = 0;
						x[1] = 0;
					}
					result = true;
				}
				return result;
			}
		}

		/**
		 * Replaces any running animator; nothing is invalidated here, so stepping starts on the
		 * next draw.
		 */
		public void startFlingAnim(float velocityX, float velocityY) {
			flingAnimator = new FlingAnimator(FLING_DURATION, velocityX,
					velocityY);
			flingAnimator.start();
		}

		@Override
		public void onScale(float scale) {
			// Each scale callback is wrapped in a FlingRunnable and passed to the UiThrottler
			// built with 100.
			executor.execute(new FlingRunnable(this, scale));
		}
	}

}
