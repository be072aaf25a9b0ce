/*
 * The window's four sides live in the static Edge coordinates, not in this view: setBitmapRect and
 * setCropRect write them, onDraw reads them, and the handler picked on touch down rewrites them
 * during a drag. onTouchEvent consumes nothing while mBitmapRect is null, so setBitmapRect must
 * come before any drag. Each gesture picks one CropWindowHandler through CropHandles on down,
 * passes every move to it with the aspect ratio and the image rect, and drops it on up or cancel,
 * calling the listener at both ends.
 */
package com.cyrarex.feimagesearch.ui.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

import unnamed.CropHandles;
import unnamed.CropWindowHandler;

/**
 * The crop window drawn over the image of CropImageView: the dimmed outside, the border, the
 * corners and the guidelines. Dragging a corner or side resizes the window, dragging inside moves
 * it; the window always stays inside the displayed image.
 */
public class CropOverlayView extends View {

    /**
     * Told when the user starts (touch down on a handle or the window) and ends (touch up) a crop.
     */
    public interface CropEventListener {
        void onCropStart();

        void onCropEnd();
    }

    /**
     * Values for mGuidelines: never shown, shown only while a handle is held, or always shown.
     */
    private static final int GUIDELINES_OFF = 0;
    private static final int GUIDELINES_ON_TOUCH = 1;
    private static final int GUIDELINES_ON = 2;

    /**
     * Fraction of the image's width and height left between the image and the window after
     * setBitmapRect.
     */
    private static final float DEFAULT_MARGIN_PERCENT = 0.1f;

    private Paint mBorderPaint;
    private Paint mGuidelinePaint;
    private Paint mCornerPaint;
    private Paint mSurroundingAreaPaint;

    /**
     * Null until setBitmapRect is called; while null, no touches are consumed.
     */
    private Rect mBitmapRect;
    /**
     * Touch radius passed to CropHandles.pressedHandle to pick a handle; 24 dp, e.g. 72 px at
     * density 3.
     */
    private float mHandleRadius;
    private float mSnapRadius;
    private float mCornerThickness;
    private float mCornerLength;

    private int mGuidelines;
    private boolean mFixAspectRatio;
    /**
     * Default 1:1; setInitialAttributeValues replaces each part only with a positive value, so the
     * ratio never divides by zero.
     */
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;

    /**
     * Handler held during the current gesture, null between gestures; onDraw also reads it for
     * touch-only guidelines.
     */
    private CropWindowHandler mPressedHandle;
    private CropEventListener mEventListener;

    public CropOverlayView(Context context) {
        super(context);
        init(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mHandleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        mSnapRadius = 3 * density;
        mCornerThickness = 5 * density;
        mCornerLength = 20 * density;

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mBorderPaint.setColor(Color.WHITE);

        mGuidelinePaint = new Paint();
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setStrokeWidth(1);
        mGuidelinePaint.setColor(0xAAFFFFFF);

        mCornerPaint = new Paint();
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(mCornerThickness);
        mCornerPaint.setColor(Color.WHITE);

        mSurroundingAreaPaint = new Paint();
        mSurroundingAreaPaint.setColor(0xB0000000);
    }

    /**
     * Non-positive ratio parts are ignored, so the previous value stays.
     */
    public void setInitialAttributeValues(int guidelines, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
        mGuidelines = guidelines;
        mFixAspectRatio = fixAspectRatio;
        if (aspectRatioX > 0) {
            mAspectRatioX = aspectRatioX;
        }
        if (aspectRatioY > 0) {
            mAspectRatioY = aspectRatioY;
        }
    }

    public void setGuidelines(int guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setEventListener(CropEventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * The rect of the displayed image in this view; the window is reset to it less a 10% margin.
     */
    public void setBitmapRect(Rect bitmapRect) {
        mBitmapRect = bitmapRect;
        // A null rect leaves the edges as they were, but it still stops touches from being
        // consumed.
        if (bitmapRect != null) {
            // A 1000 x 800 image rect at 0,0 gives margins of 100 and 80, so the window starts at
            // 100,80 to 900,720.
            float marginX = bitmapRect.width() * DEFAULT_MARGIN_PERCENT;
            float marginY = bitmapRect.height() * DEFAULT_MARGIN_PERCENT;
            Edge.LEFT.setCoordinate(bitmapRect.left + marginX);
            Edge.TOP.setCoordinate(bitmapRect.top + marginY);
            Edge.RIGHT.setCoordinate(bitmapRect.right - marginX);
            Edge.BOTTOM.setCoordinate(bitmapRect.bottom - marginY);
        }
        invalidate();
    }

    /**
     * Places the window at cropRect (view coordinates), kept inside the displayed image.
     */
    public void setCropRect(Rect cropRect) {
        float left = cropRect.left;
        float top = cropRect.top;
        float right = cropRect.right;
        float bottom = cropRect.bottom;
        // Each side is clamped into the image; an unset or empty image rect leaves cropRect as
        // given.
        if (mBitmapRect != null && !mBitmapRect.isEmpty()) {
            left = Math.max(left, mBitmapRect.left);
            top = Math.max(top, mBitmapRect.top);
            right = Math.min(right, mBitmapRect.right);
            bottom = Math.min(bottom, mBitmapRect.bottom);
        }
        Edge.LEFT.setCoordinate(left);
        Edge.TOP.setCoordinate(top);
        // If clamping crosses the sides, right is raised to left: cropRect 1200..1300 against an
        // image right of 1000 gives right 1000, then 1200, a zero width instead of a negative one.
        Edge.RIGHT.setCoordinate(Math.max(right, left));
        Edge.BOTTOM.setCoordinate(Math.max(bottom, top));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        // Dim everything outside the window.
        canvas.drawRect(0, 0, getWidth(), top, mSurroundingAreaPaint);
        // The four bands tile the view around the window: full-width bands above and below, then
        // left and right strips only between top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, bottom, getWidth(), getHeight(), mSurroundingAreaPaint);
        canvas.drawRect(0, top, left, bottom, mSurroundingAreaPaint);
        canvas.drawRect(right, top, getWidth(), bottom, mSurroundingAreaPaint);

        if (mGuidelines == GUIDELINES_ON || (mGuidelines == GUIDELINES_ON_TOUCH && mPressedHandle != null)) {
            // Lines are drawn at one and two thirds of each side; a 300-wide window starting at
            // 100 gets vertical lines at 200 and 300.
            float thirdWidth = Edge.getWidth() / 3;
            float thirdHeight = Edge.getHeight() / 3;
            canvas.drawLine(left + thirdWidth, top, left + thirdWidth, bottom, mGuidelinePaint);
            canvas.drawLine(right - thirdWidth, top, right - thirdWidth, bottom, mGuidelinePaint);
            canvas.drawLine(left, top + thirdHeight, right, top + thirdHeight, mGuidelinePaint);
            canvas.drawLine(left, bottom - thirdHeight, right, bottom - thirdHeight, mGuidelinePaint);
        }

        canvas.drawRect(left, top, right, bottom, mBorderPaint);

        // Corner strokes are shifted outward by half their thickness so they sit outside the
        // border; each corner gets one vertical and one horizontal line of mCornerLength.
        float offset = mCornerThickness / 2;
        canvas.drawLine(left - offset, top, left - offset, top + mCornerLength, mCornerPaint);
        canvas.drawLine(left, top - offset, left + mCornerLength, top - offset, mCornerPaint);
        canvas.drawLine(right + offset, top, right + offset, top + mCornerLength, mCornerPaint);
        canvas.drawLine(right, top - offset, right - mCornerLength, top - offset, mCornerPaint);
        canvas.drawLine(left - offset, bottom, left - offset, bottom - mCornerLength, mCornerPaint);
        canvas.drawLine(left, bottom + offset, left + mCornerLength, bottom + offset, mCornerPaint);
        canvas.drawLine(right + offset, bottom, right + offset, bottom - mCornerLength, mCornerPaint);
        canvas.drawLine(right, bottom + offset, right - mCornerLength, bottom + offset, mCornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mBitmapRect == null) {
            return false;
        }
        // getAction() is compared unmasked, so pointer events such as a second finger going down
        // fall to the default case and are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressedHandle = CropHandles.pressedHandle(event.getX(), event.getY(), mHandleRadius);
                if (mPressedHandle == null) {
                    // With no handler hit, false is returned, so the rest of this gesture is not
                    // delivered here.
                    return false;
                }
                if (mEventListener != null) {
                    mEventListener.onCropStart();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedHandle == null) {
                    return false;
                }
                // 0 stands for no fixed ratio; a 4:3 setting gives about 1.33.
                float targetAspectRatio = mFixAspectRatio ? ((float) mAspectRatioX) / mAspectRatioY : 0;
                // The handler receives the touch point, the ratio, the image rect and the snap
                // radius, and moves the window; this view only redraws.
                mPressedHandle.updateWindow(event.getX(), event.getY(), targetAspectRatio, mBitmapRect, mSnapRadius);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedHandle == null) {
                    return false;
                }
                // Cleared before onCropEnd, so the listener and the redraw see no gesture in
                // progress; under GUIDELINES_ON_TOUCH this hides the guidelines.
                mPressedHandle = null;
                if (mEventListener != null) {
                    mEventListener.onCropEnd();
                }
                invalidate();
                return true;
            default:
                return false;
        }
    }
}
