/*
 * Shows a bitmap under a draggable crop frame and reports the chosen region in bitmap pixels. Two
 * layers share the view. An image layer fits, pans, zooms and flings the bitmap. A crop layer dims
 * everything outside a rectangle and lets its four corners be dragged. Both layers are sized once,
 * on the first draw, from the view's measured size and the heights of the optional up and down
 * views, and touches are refused until then. A down event picks the layer that owns the gesture,
 * and getSelectRect maps the crop rectangle through both layers' offsets and the inverse image
 * matrix into bitmap coordinates.
 */
package com.cyrarex.feimagesearch.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrarex.imagesearch.utils.ImageControlDetector;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;

public class FEISResultSearchDrawRegionView2 extends View{

	private ImageLayer mImageLayer;
	private CropLayer mCropController;
	private View mUp;
	private View mDown;
	
	public FEISResultSearchDrawRegionView2(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public FEISResultSearchDrawRegionView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public FEISResultSearchDrawRegionView2(Context context) {
		super(context);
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
	 * Their measured heights are taken off the crop layer's height, but only in the first draw.
	 * Calling this after the layers are initialised no longer changes the crop area.
	 */
	public void set(View up, View down) {
		mUp = up;
		mDown = down;
	}
	
	public void setBitmap(Bitmap bitmap) {
		 mImageLayer.setImageBitmap(bitmap);
	}
	
	private void init() {
		mImageLayer = new ImageLayer(getContext(), this);
		mCropController = new CropLayer(getContext(), this);
	}
	
	/**
	 * Runs from onDraw because measured sizes are only known by then. It returns as soon as either
	 * layer is ready, so the layout is fixed after the first pass.
	 */
	private void initLayer() {
		if(mImageLayer.isInit() || mCropController.isInit()) {
			return;
		} else {
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			
			int upH = mUp != null ? mUp.getMeasuredHeight() : 0;
			int dowH = mDown != null ? mDown.getMeasuredHeight() : 0;
			
			// Example: height 1600, up view 100 and down view 200 put the crop layer at y 100 with
			// height 1300. The image layer still covers the full 1600.
			int cropH = getMeasuredHeight() - upH - dowH;
			
			mImageLayer.init(0, 0, getMeasuredWidth(), getMeasuredHeight());
			mCropController.init(0, upH, w, cropH);
		}
	}
	
	public Bitmap getCurrentBitmap() {
		return mImageLayer.bitmap;
	}
	
	/**
	 * Returns null before the crop layer's first draw, or when the frame lies wholly outside the
	 * bitmap. Otherwise the float result is cut to whole pixels.
	 */
	public Rect getSelectRect() {
		Rect cropRect = mCropController.getCropRect();
		if(cropRect == null) {
			return null;
		}
		
		RectF rect = new RectF(cropRect);
		if(mImageLayer.mapPointToBitmap(mCropController, rect)) {
			return new Rect((int)rect.left, (int)rect.top,  (int)rect.right,  (int)rect.bottom);
		}
		
		return null;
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
		// Both layers become ready only in the first onDraw, so earlier touches fall through to
		// other handlers.
		if(!isEnabled() || !mCropController.isInit() || !mImageLayer.isInit()) {
			return false;
		}
		competeTouchCtl(event);
		return true;
	}

	private void competeTouchCtl(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// DOWN is offered to the crop layer first. If it hits a corner the crop layer owns the
			// gesture, otherwise the image layer does. Later events go only to the focused layer,
			// and UP or CANCEL releases focus.
			if(mCropController.dispatchTouchEvent(event)) {
				mCropController.setFocus(true);
			} else {
				mImageLayer.dispatchTouchEvent(event);
				mImageLayer.setFocus(true);
			}
		} else {
			Layer focusView = getFocusView();
			if(focusView != null) {
				focusView.dispatchTouchEvent(event);
			}
			// The up or cancel event is still delivered to the focused layer before focus is
			// cleared. This lets the crop layer reset its dragged corner.
			if(MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
				clearAllFocus();
			}
		}
	}
	
	private void clearAllFocus() {
		mCropController.setFocus(false);
		mImageLayer.setFocus(false);
	}
	
	private Layer getFocusView() {
		if(mCropController.isFocus()) {
			return mCropController;
		}
		
		if(mImageLayer.isFocus()) {
			return mImageLayer;
		}
		
		return null;
	}

	/**
	 * Offsets the crop rectangle by the crop layer's origin into view coordinates, with no mapping
	 * into the bitmap.
	 */
	public Rect getSelectedCrop() {
		Rect tmp = new Rect(mCropController.cropRect);
		tmp.offset(mCropController.getLeft(), mCropController.getTop());
		return tmp;
	}
	
	 private static interface LayerInterface {
		public boolean dispatchTouchEvent(MotionEvent event);
		public boolean onTouchEvent(MotionEvent event);
		public void onDraw(Canvas c);
		public void dispatchDraw(Canvas c);
		public void invalidate();
		public int  getLeft();
		public int  getTop();
	 };
	 
	/**
	 * A sub-rectangle of the host view whose origin is held as a translation matrix. Subclasses
	 * draw and receive touches in local coordinates starting at 0,0.
	 */
	private static class Layer implements LayerInterface {
		private int o_w;
		private int o_h;
		private int o_x;
		private int o_y;
		private Matrix matrix;
		private boolean focused = false;
		private boolean ready = false;
		private View    view;
		public Layer(View view) {
			this.view = view;
		}
		
		public boolean isInit() {
			return ready;
		}
		
		public int getWidth() {
			return o_w;
		}

		public int getHeight() {
			return o_h;
		}

		/**
		 * Creates a fresh matrix, so the translation to the origin is applied once and not added
		 * on top of an earlier one.
		 */
		public void init(int l, int t, int w, int h) {
			matrix = new Matrix();
			o_x = l;
			o_y = t;
			o_w = w;
			o_h = h;
			translate(o_x, o_y, o_w, o_h);
			ready = true;
		}
		
		public void setFocus(boolean f) {
			focused = f;
		}
		
		public boolean isFocus() {
			return focused;
		}
		
		private void translate(int l, int t, int w, int h) { 
			matrix.preTranslate(l, t);
		}

		public boolean onTouchEvent(MotionEvent event) {
			return false;
		}

		/**
		 * Moves a rectangle from another layer's local space into this one: forward through that
		 * layer's matrix into view space, then back through this layer's inverse. Example: crop
		 * layer at 0,100 and image layer at 0,0 turn crop point 10,20 into 10,120.
		 */
		public void mapPoint(Layer layer, RectF rect) {
			layer.matrix.mapRect(rect);
			
			Matrix tmp = new Matrix();
			matrix.invert(tmp);
			tmp.mapRect(rect);
		}
		
		public void mapPoint(Layer layer, float[] points) {
			layer.matrix.mapPoints(points);
			
			Matrix tmp = new Matrix();
			matrix.invert(tmp);
			tmp.mapPoints(points);
		}

		@SuppressLint("NewApi")
		public boolean dispatchTouchEvent(MotionEvent event) {
			if(!ready) {
				return false;
			}
			// Works on a copy so the caller's event keeps view coordinates for the other layer.
			// The copy is shifted by the origin and recycled afterwards.
			event = MotionEvent.obtain(event);
			event.offsetLocation(-o_x,-o_y);
			boolean handled = onTouchEvent(event);
			event.recycle();
			return handled;
		}
		
		@SuppressLint("WrongCall")
		public void dispatchDraw(Canvas c) {
			if(!ready) {
				return;
			}
			// Shifts to the layer origin and clips to its size, so onDraw can paint from 0,0
			// without spilling into the rest of the view.
			c.save();
			c.concat(matrix);
			c.clipRect(new Rect(0, 0, o_w, o_h));
			onDraw(c);
			c.restore();
		};
		

		public void onDraw(Canvas c){};

		public void invalidate() {
			if(view != null) {
				view.invalidate();
			}
		}
		
		public int getLeft() {
			return o_x;
		}
		
		public int getTop() {
			return o_y;
		}
	}
	
	@SuppressLint("NewApi")
	public static class CropLayer extends Layer implements ImageControlDetector.OnImageControlListener {
		/**
		 * Whole layer area in local coordinates. A dragged corner must stay inside it.
		 */
		private Rect o_bound;
		/**
		 * Crop frame in crop-layer local coordinates. It stays null until the first onDraw, which
		 * getSelectRect relies on.
		 */
		private Rect cropRect;
		private int  margin     = 5;
		private int  cornerWidth  = 50;
		private int  cornerHeight = 50;
		/**
		 * Thickness of the white corner marks, a fifth of the corner size once it has been
		 * converted to pixels.
		 */
		private int  cornerLine = cornerWidth/5;
		/**
		 * Corner being dragged: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, as laid
		 * out in getHotRects. The value -1 means none.
		 */
		private int  touchIndex = -1;
		Paint paint = new Paint();
		
		private ImageControlDetector detector;
		
		public CropLayer(Context context, View view) {
			super(view);
			
			// Sizes start in dp and are converted to pixels here. cornerLine is recomputed from
			// the converted width.
			margin = ISUtils.convertDp2Pix(context, margin, margin*2);
			cornerWidth = ISUtils.convertDp2Pix(context, cornerWidth, cornerWidth*2);
			cornerLine  = cornerWidth/5;
			cornerHeight = ISUtils.convertDp2Pix(context, cornerHeight, cornerHeight*2);
			
			 detector = new ImageControlDetector(context);
			 detector.setImageControllListener(this);
		}

		public Rect getCropRect() {
			return cropRect;
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			detector.onTouchEvent(event);
			
			// The detector sees every event first and turns moves into onScroll calls. The down
			// result tells competeTouchCtl whether this layer owns the gesture.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return onHotRegion(event);
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				{
					// UP or CANCEL clears the dragged corner, then falls through to the default return.
					setTouchIndex(-1);
				}
			default:
				return super.onTouchEvent(event);
			}
		}
	
		/**
		 * Proposed new position of the dragged corner after moving by the rounded distances. With
		 * no corner selected it stays 0,0.
		 */
		public Point getPoint(float distanceX, float distanceY) {
			Point point = new Point();
			int offsetX = Math.round(distanceX);
			int offsetY = Math.round(distanceY);
			// touch point is 0
			if (touchIndex == 0) {
				point.x = cropRect.left + offsetX;
				point.y = cropRect.top + offsetY;
			}
			// touch point is 1
			if (touchIndex == 1) {
				point.x = cropRect.right + offsetX;
				point.y = cropRect.top + offsetY;
			}
			// touch point is 2
			if (touchIndex == 2) {
				point.x = cropRect.left + offsetX;
				point.y = cropRect.bottom + offsetY;
			}
			// touch point is 3
			if (touchIndex == 3) {
				point.x = cropRect.right + offsetX;
				point.y = cropRect.bottom + offsetY;
			}
			return point;
		}

		/**
		 * Keeps each coordinate at its current edge if the move would leave less than twice the
		 * corner size to the opposite edge. Example: corner size 150, right 900, dragging corner 0
		 * to x 650 gives 250 < 300, so x stays at left.
		 */
		private void adjustPoint(Point point, int index) {
			if (index == 0) {
				if ((cropRect.right - point.x) < cornerWidth * 2) {
					point.x = cropRect.left;
				}
				if ((cropRect.bottom - point.y) < cornerHeight * 2) {
					point.y = cropRect.top;
				}
			}
			if (index == 1) {
				if ((point.x - cropRect.left) < cornerWidth * 2) {
					point.x = cropRect.right;
				}
				if ((cropRect.bottom - point.y) < cornerHeight * 2) {
					point.y = cropRect.top;
				}
			}
			if (index == 2) {
				if ((cropRect.right - point.x) < cornerWidth * 2) {
					point.x = cropRect.left;
				}
				if ((point.y - cropRect.top) < cornerHeight * 2) {
					point.y = cropRect.bottom;
				}
			}
			if (index == 3) {
				if ((point.x - cropRect.left) < cornerWidth * 2) {
					point.x = cropRect.right;
				}
				if ((point.y - cropRect.top) < cornerHeight * 2) {
					point.y = cropRect.bottom;
				}
			}
		}

		/**
		 * Region, tied to the side opposite the dragged corner and reaching twice the corner size
		 * inward, that a dragged corner may not enter. onScroll discards a move whose point lands
		 * here.
		 */
		private Rect getCornerRect(int index) {
			Rect rect = new Rect();
			if (index == 0) {
				rect.left = cropRect.right - cornerWidth * 2;
				rect.top = cropRect.bottom - cornerHeight * 2;
				rect.right = cropRect.right;
				rect.bottom = cropRect.bottom;
			}
			if (index == 1) {
				rect.left = 0;
				rect.top = cropRect.bottom - cornerHeight * 2;
				rect.right = cropRect.left + cornerWidth * 2;
				rect.bottom = getHeight();
			}
			if (index == 2) {
				rect.left = cropRect.right - cornerWidth * 2;
				rect.top = 0;
				rect.right = getWidth();
				rect.bottom = cropRect.top + cornerHeight * 2;
			}
			if (index == 3) {
				rect.left = 0;
				rect.top = 0;
				rect.right = cropRect.left + cornerWidth * 2;
				rect.bottom = cropRect.top + cornerHeight * 2;
			}
			return rect;
		}
		
		private Point toPoint(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			Point point = new Point((int)x, (int)y);
			return point;
		}

		/**
		 * Tests the four corner boxes in index order, so on overlap the lowest index wins. A miss
		 * leaves touchIndex unchanged and returns false.
		 */
		public boolean onHotRegion(MotionEvent event) {
			Point point = toPoint(event);
			Rect[] rects= new Rect[4];
			getHotRects(rects);
			boolean rs = false;
			for(int i=0; i<4; i++){
				if(rects[i].contains(point.x, point.y)) {
					setTouchIndex(i);
					rs = true;
					break;
				}
			}

			return rs;
		}

		private void setTouchIndex(int i) {
			touchIndex = i;
		}
		
		/**
		 * Each box is one corner size square, set inside the frame at its corner.
		 */
		public void getHotRects(Rect[] hotRect) {
			Rect rect0 = new Rect(cropRect.left,cropRect.top,
					cropRect.left + cornerWidth,cropRect.top+cornerHeight);
			Rect rect1 = new Rect(cropRect.right - cornerWidth,cropRect.top,
					cropRect.right ,cropRect.top+cornerHeight);
			Rect rect2 = new Rect(cropRect.left,cropRect.bottom - cornerHeight,
					cropRect.left+cornerWidth,cropRect.bottom);
			Rect rect3 = new Rect(cropRect.right - cornerWidth,cropRect.bottom - cornerHeight,
					cropRect.right,cropRect.bottom);
			hotRect[0] = rect0;
			hotRect[1] = rect1;
			hotRect[2] = rect2;
			hotRect[3] = rect3;
		}

		/**
		 * cropRect is built here on first draw, since the layer size is only known after init.
		 */
		public void onDraw(Canvas c) {
			super.onDraw(c);
			c.isHardwareAccelerated();
			
			initRects();
			
			Rect[] hotRects = new Rect[4];
			getHotRects(hotRects);

			// draw goggle
			paint.setColor(0x88000000);
			c.drawRect(new Rect(0,0,getWidth(),cropRect.top),paint);
			c.drawRect(new Rect(0,cropRect.top,cropRect.left,cropRect.bottom),paint);
			c.drawRect(new Rect(cropRect.right,cropRect.top,getWidth(),cropRect.bottom),paint);
			c.drawRect(new Rect(0,cropRect.bottom,getWidth(),getHeight()),paint);
			paint.setColor(0xffffffff);
			
			// Each corner mark is two white bars along the outer edges of its hot box: a
			// horizontal one at the top or bottom and a vertical one at the left or right.
			for(int i=0;i<4;i++){
				Rect rect  = hotRects[i];
				Rect rectl = new Rect();
				Rect rectr = new Rect();
				if(i==0){
					rectl.left = rect.left;
					rectl.top = rect.top;
					rectl.right = rect.right;
					rectl.bottom = rect.top + cornerLine;

					rectr.left = rect.left;
					rectr.top = rect.top;
					rectr.right = rect.left + cornerLine;
					rectr.bottom = rect.bottom;
					c.drawRect(rectl, paint);
					c.drawRect(rectr, paint);
				}
				
				if(i==1){
					rectl.left = rect.left;
					rectl.top = rect.top;
					rectl.right = rect.right;
					rectl.bottom = rect.top + cornerLine;

					rectr.left = rect.right - cornerLine;
					rectr.top = rect.top;
					rectr.right = rect.right;
					rectr.bottom = rect.bottom;
					c.drawRect(rectl, paint);
					c.drawRect(rectr, paint);
				}
				
				if(i==2){
					rectl.left = rect.left;
					rectl.top = rect.bottom - cornerLine;
					rectl.right = rect.right;
					rectl.bottom = rect.bottom;

					rectr.left = rect.left;
					rectr.top = rect.top;
					rectr.right = rect.left + cornerLine;
					rectr.bottom = rect.bottom;
					c.drawRect(rectl, paint);
					c.drawRect(rectr, paint);
				}
				
				if(i==3){
					rectl.left = rect.left;
					rectl.top = rect.bottom - cornerLine;
					rectl.right = rect.right;
					rectl.bottom = rect.bottom;

					rectr.left = rect.right - cornerLine;
					rectr.top = rect.top;
					rectr.right = rect.right;
					rectr.bottom = rect.bottom;
					c.drawRect(rectl, paint);
					c.drawRect(rectr, paint);
				}
			}	
		}
		
		
		/**
		 * Example: width 1000, height 1300 and margin 10 give a frame of 10,10 to 980,1280.
		 */
		private void initRects() {
			if(cropRect == null) {
				int width = getWidth();
				int height = getHeight();
				o_bound = new Rect(0, 0, width, height);
				cropRect = new Rect(margin, margin, width - margin*2, height - margin*2);
			}
		}

		@Override
		public void onScroll(float offsetX, float offy) {
			Point point = getPoint(offsetX,offy);
			Rect rect = getCornerRect(touchIndex);
			if (touchIndex < 0) {
				throw new IllegalArgumentException("the touch index < 0");
			}
			if (touchIndex >= 0) {
				// A move is taken only if the new corner stays inside the layer and outside the
				// blocked region. It then passes adjustPoint and replaces cropRect with a new
				// Rect.
				if (o_bound.contains(point.x, point.y)) {
					if (!rect.contains(point.x, point.y)) {
						adjustPoint(point,touchIndex);
						Rect tmp = new Rect(cropRect);
						if (touchIndex == 0) {
							tmp.left = point.x;
							tmp.top = point.y;
						}
						if (touchIndex == 1) {
							tmp.right = point.x;
							tmp.top = point.y;
						}
						if (touchIndex == 2) {
							tmp.left = point.x;
							tmp.bottom = point.y;
						}
						if (touchIndex == 3) {
							tmp.right = point.x;
							tmp.bottom = point.y;
						}
						cropRect = tmp;
						invalidate();
					}
				}
			}
		}

		@Override
		public void onScale(float fr) {
		}

		@Override
		public boolean onFling(float velocityX, float velocityY) {
			return false;
		}
	}

	/**
	 * Holds the bitmap and its own imageMatrix from bitmap space into layer space. scale tracks
	 * the current zoom and minScale the fitted zoom.
	 */
	public static class ImageLayer extends Layer implements ImageControlDetector.OnImageControlListener{
		/**
		 * Zoom ceiling as a multiple of the fitted scale.
		 */
		public static final float MAX_COUNT=5.0f;
		private Bitmap bitmap;
		private Matrix imageMatrix;
		public static long FLING_DURATION = 500;
		private float scale   	= 1f;
		int bitmapWidth;
		int bitmapHeight;
		private float minScale  = 1f;
		FlingAnimation animation;
		 
		private boolean fitted = false;
		
		/**
		 * Scale steps from onScale go through this throttler as tasks, not straight into set.
		 */
		private UiThrottler executor = new UiThrottler(100);
		private ImageControlDetector detector;
		
		 public ImageLayer(Context context, View v) {
			 super(v);
			 
			 detector = new ImageControlDetector(context);
			 detector.setImageControllListener(this);
		 }
		 
		 public void setImageBitmap(Bitmap bitmap) {
			 // The same bitmap is ignored. A new one drops imageMatrix, so the next draw fits it
			 // afresh.
			 if(this.bitmap != bitmap) {
				 this.bitmap = bitmap;
				 reset();
				 invalidate();
			 }
		 }

		 private void reset() {
			 fitted = false;
			 imageMatrix = null;
		 }

        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }
        
        /**
         * Runs only when imageMatrix has been cleared and a bitmap exists. The bitmap is scaled by
         * the smaller of the two axis ratios and centred. Example: view 1080x1600, bitmap
         * 2160x1600 gives scale 0.5, so the image spans 0..1080 horizontally and 400..1200
         * vertically.
         */
        private void fitBitmap() {
            if (imageMatrix == null && bitmap != null) {
                imageMatrix = new Matrix();
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
                int w = getWidth();
                int h = getHeight();
                float scalex = (float) w / bitmapWidth;
                float scaley = (float) h / bitmapHeight;
                scale = scalex > scaley ? scaley : scalex;
                int ox = bitmapWidth / 2;
                int oy = bitmapHeight / 2;
                int cx = w / 2;
                int cy = h / 2;
                minScale = scale;
                imageMatrix.preTranslate(cx - ox, cy - oy);
                imageMatrix.preScale(scale, scale, ox, oy);
                fitted = true;
            }
        }
        
        public void invalidate() {
            super.invalidate();
        }
        
        @Override
        public void onDraw(Canvas c) {
            super.onDraw(c);
            fitBitmap();
            // fitted stays false until a bitmap is present, so nothing is drawn without one.
            if (fitted) {
                Matrix tmp = new Matrix(imageMatrix);
                c.drawBitmap(bitmap, tmp, new Paint());
                // Each frame of an active fling moves the image by the distance for the elapsed
                // time. translate invalidates again, so frames keep coming until getTransFormation
                // returns false.
                if (animation != null) {
                    float[] previous = new float[2];
                    if (animation.getTransFormation(previous)) {
                        ImageSearchLog.logDebug("anim", "out:" + previous[0] + "-" + previous[1]);
                        translate(previous[0], previous[1]);
                    }
                }
            }
        }
		
	/**
	 * Works only after fitBitmap has run. The rectangle goes from the other layer's space into
	 * this layer's, then through the inverse image matrix into bitmap pixels.
	 */
	public boolean mapPointToBitmap(Layer layer, RectF rect) {
		if(imageMatrix == null || bitmapWidth <=0 || bitmapHeight <=0) {
			return false;
		}
		
		mapPoint(layer, rect);
		
		Matrix tmp = new Matrix();
		imageMatrix.invert(tmp);
		tmp.mapRect(rect);
		
		RectF bound = new RectF(0, 0, bitmapWidth, bitmapHeight);
		
		// A rectangle with no overlap with the bitmap is rejected. Otherwise each edge is clamped
		// to 0..bitmap size.
		if(rect.left > bitmapWidth || rect.right < 0 || rect.top > bitmapHeight || rect.bottom < 0) {
			return false;
		}
		
		rect.left   = rect.left < 0 ? 0 : rect.left;
		rect.top    = rect.top < 0 ? 0 : rect.top;
		rect.right  = rect.right > bitmapWidth ? bitmapWidth : rect.right;
		rect.bottom = rect.bottom > bitmapHeight ? bitmapHeight : rect.bottom;
		
		return true;
	}
	
	/**
	 * Applies the move after clamping, in view-space terms via postTranslate.
	 */
	public void translate(float tx , float ty) {
		if(imageMatrix != null) {
			PointF tPointF = clampTranslation(imageMatrix, tx, ty);
			
			imageMatrix.postTranslate(tPointF.x, tPointF.y);
			invalidate();
		}
	}
	
	/**
	 * Maps three bitmap corners through the matrix with the move applied. On each axis the move is
	 * dropped entirely if an edge would pull away from the layer border. So an image narrower or
	 * shorter than the layer cannot be panned on that axis.
	 */
	private PointF clampTranslation(Matrix matrix, float tx, float ty) {
		
		PointF result = new PointF(tx, ty);
		Matrix tmpm = new Matrix(matrix);
		tmpm.postTranslate(tx, ty);
		float points[] = new float[6];
		
		points[0] = 0;
		points[1] = 0;
		
		points[2] = bitmap.getWidth();
        points[3] = 0;
        
        points[4] = 0;
        points[5] = bitmap.getHeight();
        
        tmpm.mapPoints(points);
        
        if(points[0] > 0 || points[2] < getWidth()) {
        	result.x = 0;
        }
        
        if(points[1] > 0 || points[5] < getHeight()) {
        	result.y = 0;
        }
        
		return result;
	}
	
	/**
	 * sc is a relative step, so the zoom factor is 1 + sc about the bitmap centre.
	 */
	public void set(float sc) {
		if(imageMatrix != null) {
			float ft = scale * (1 +  sc );
			// Refuses zooming past five times the fitted scale, and below the fitted scale, or
			// below 1 when the fit was already at least 1. Example: minScale 0.5, scale 0.5, sc
			// 0.1 gives 0.55, which is accepted.
			if(ft > minScale * MAX_COUNT || (minScale < 1 && ft < minScale) || (minScale >= 1 && ft < 1)) {
				return;
			}
			
			scale = ft;
			
			imageMatrix.preScale(1+sc, 1+sc, bitmapWidth / 2f, bitmapHeight / 2f);
			clampMatrix();
			invalidate();
		}
	}
	
	/**
	 * If the scaled image leaves a gap on an axis, it is shifted by half the difference of the two
	 * gaps.
	 */
	private void clampMatrix() {
		int w = getWidth();
		int h = getHeight();
		RectF bound = new RectF(0, 0, bitmapWidth, bitmapHeight);
		Matrix tmp2 = new Matrix(imageMatrix);
		tmp2.mapRect(bound);
		
		// top and bottom
		if(bound.top > 0 || bound.bottom < h) {
			int top = (int) bound.top;
			int bottom = (int) (h - bound.bottom);
			
			// Example: top gap 20 and bottom gap 60 give a shift of 20 downward, leaving 40 on
			// each side. The division is integer, so odd differences drop the half pixel.
			float ty =( bottom - top)/2;

			imageMatrix.postTranslate(0,  ty);
		}
		
		// left and right
		if(bound.left > 0  || bound.right < w) {
			int left = (int) bound.left;
			int right = (int) (w - bound.right);

			float tx =( right - left)/2;
			imageMatrix.postTranslate(tx,  0);
		}
	
	}
	
	
	@Override
	public void onScroll(float disX,float disY) {
		translate(disX, disY);
	}
	
	private void cancelFling() {
		animation = null;
	};

	/**
	 * A new touch that reaches the image layer stops any running fling before the gesture is
	 * handled.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
            cancelFling();
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Speeds are in pixels per second. Each call returns the movement since the previous accepted
	 * step.
	 */
	public class FlingAnimation {
		long 		startTime	= 0;
		long 		lastTime    = 0;
		long 		duration    = 0;
		float 		velocityX;
		float 		velocityY;
		float[]     delta = new float[] {0, 0};
		
		public int MIN_MOVE = 2;

		public FlingAnimation(long d,float vx,float vy) {
			duration  = d;
			velocityX = vx;
			velocityY = vy;
		}

		public void start() {
			startTime = System.currentTimeMillis();
			lastTime  = startTime;
		}

		public boolean getTransFormation(float[] result) {
			long cur = System.currentTimeMillis();

			if (cur - startTime > duration) {
				return false;
			}

			long deltaTime = cur - lastTime;
			// Example: velocityX 1000 and 16 ms elapsed give x = 16.
			float x = velocityX * deltaTime / 1000;
			float y = deltaTime * velocityY / 1000;

			// Both axes must exceed MIN_MOVE for a step to be reported. Otherwise zeros are
			// returned and lastTime is kept, so the time adds up toward a larger step.
			if(Math.abs(x) > MIN_MOVE && Math.abs(y) > MIN_MOVE) {
			
				result[0] = x;
				result[1] = y;
				
				lastTime  = cur;
			} else {
				result[0] = 0;
				result[1] = 0;
			}

			return true;
		}
	}

	@Override
	public boolean onFling(float velocityX, float velocityY) {
		return true;
	}
	
	/**
	 * Replaces any running fling. Movement is applied during later onDraw calls for FLING_DURATION
	 * milliseconds.
	 */
	public void startFlingAnim(float velocityX, float velocityY) {
		animation = new FlingAnimation(FLING_DURATION, velocityX, velocityY);
		animation.start();
	}
	
	@Override
	public void onScale(float v) {
		executor.execute(new ZoomTask(this, v));
	}
	    
	}


}
