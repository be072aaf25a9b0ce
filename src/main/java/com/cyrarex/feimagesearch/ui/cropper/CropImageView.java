/*
 * A layout that shows a bitmap fit-center in an inflated ImageView, with a CropOverlayView over
 * it, and maps the crop window between bitmap pixels and screen coordinates. XML attributes are
 * read before init so the overlay receives them. setImageBitmap records where the image is drawn
 * (mBitmapRect) and the display scale (mScale). setCropRect converts a rectangle in bitmap pixels
 * to view coordinates for the overlay. getActualCropRect reads the static Edge coordinates back
 * into bitmap pixels, and getCroppedImage cuts that area from the bitmap. These conversions rely
 * on the ImageView already having its laid-out size.
 */
package com.cyrarex.feimagesearch.ui.cropper;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrarex.feimagesearch.ui.cropper.cropwindow.CropOverlayView;
import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

import unnamed.ImageViewUtil;

/**
 * Custom view that provides cropping capabilities to an image.
 */
public class CropImageView extends FrameLayout {

    // Constants ///////////////////////////////////////////////////////////////////////////////////

    private static final Rect EMPTY_RECT = new Rect();

    private static final String DEGREES_ROTATED = "DEGREES_ROTATED";
    /**
     * Zero stands for no image resource, and setImageResource ignores it.
     */
    private static final int DEFAULT_IMAGE_RESOURCE = 0;

    public static final int DEFAULT_GUIDELINES = 2;
    public static final boolean DEFAULT_FIXED_ASPECT_RATIO = false;
    public static final int DEFAULT_ASPECT_RATIO_X = 1;
    public static final int DEFAULT_ASPECT_RATIO_Y = 1;


    // Instance variables ////////////////////////////////////////////////////////////////////////////////

    private ImageView mImageView;
    /**
     * The source image in its own pixel space. getActualCropRect and getCroppedImage read it, so
     * an image must be set before they run.
     */
    private Bitmap mBitmap;

    private CropOverlayView mCropOverlayView;

    private boolean mShowCropOverlayView = false;

    /**
     * Bounds of the displayed image inside the ImageView under FIT_CENTER. setCropRect adds its
     * left or top offset.
     */
    private Rect mBitmapRect;
    private int mDegreesRotated = 0;

    /**
     * onLayout applies these to the layout params only when both are positive.
     */
    private int mLayoutWidth;
    private int mLayoutHeight;
    private int mGuidelines = DEFAULT_GUIDELINES;
    private boolean mFixAspectRatio = DEFAULT_FIXED_ASPECT_RATIO;
    private int mAspectRatioX = DEFAULT_ASPECT_RATIO_X;
    private int mAspectRatioY = DEFAULT_ASPECT_RATIO_Y;
    private int mImageResource = DEFAULT_IMAGE_RESOURCE;
    /**
     * Displayed pixels per bitmap pixel. For example, a 2000 px wide bitmap shown 1000 px wide
     * gives 0.5.
     */
    private float mScale = 1;

    public CropImageView(Context context) {
        super(context);
        init(context);
    }


    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before init, so setInitialAttributeValues gets the XML values. The
        // one-argument constructor keeps the defaults.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FEISCropImageView, 0, 0);
        try {
            mGuidelines = ta.getInteger(R.styleable.FEISCropImageView_guidelines, DEFAULT_GUIDELINES);
            mFixAspectRatio = ta.getBoolean(R.styleable.FEISCropImageView_fixAspectRatio, DEFAULT_FIXED_ASPECT_RATIO);
            mAspectRatioX = ta.getInteger(R.styleable.FEISCropImageView_aspectRatioX, DEFAULT_ASPECT_RATIO_X);
            mAspectRatioY = ta.getInteger(R.styleable.FEISCropImageView_aspectRatioY, DEFAULT_ASPECT_RATIO_Y);
            mImageResource = ta.getResourceId(R.styleable.FEISCropImageView_imageResource, DEFAULT_IMAGE_RESOURCE);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            ta.recycle();
        }

        init(context);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // layout the main layout to the calculated dimensions.
        if (mLayoutWidth > 0 && mLayoutHeight > 0) {
            final ViewGroup.LayoutParams origparams = this.getLayoutParams();
            origparams.width = mLayoutWidth;
            origparams.height = mLayoutHeight;
            this.setLayoutParams(origparams);
        }
    }

    public int getImageResource() {
        return mImageResource;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap, or a call made before the ImageView exists, is ignored and leaves the
        // current state unchanged.
        if (bitmap != null && mImageView != null) {
            mBitmap = bitmap;
            mImageView.setImageBitmap(mBitmap);
            if (mCropOverlayView != null) {
                mBitmapRect = ImageViewUtil.getImageRect(mBitmap, mImageView, ImageView.ScaleType.FIT_CENTER);
                mCropOverlayView.setBitmapRect(mBitmapRect);
            }

            // These widths come from the ImageView's current size, so before layout they are 0 and
            // the scale is 0.
            float mWidthScale = mImageView.getWidth() * 1.0f / mBitmap.getWidth();
            float mHeightScale = mImageView.getHeight() * 1.0f / mBitmap.getHeight();
            // Taking the smaller scale matches FIT_CENTER. For example, a 1080x1500 view with a
            // 2000x1000 bitmap gives 0.54 for width and 1.5 for height, so mScale is 0.54.
            mScale = (mHeightScale >= mWidthScale) ? mWidthScale : mHeightScale;
        }
    }

    public void setImageResource(int resId) {
        if (resId != DEFAULT_IMAGE_RESOURCE) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            // If decoding fails, the method returns and the previous image stays.
            if (bitmap == null) {
                return;
            }
            setImageBitmap(bitmap);
            //无论何种适配方式，都可在imageView中寻找到图片
            if (mCropOverlayView != null) {
                mBitmapRect = ImageViewUtil.getImageRect(mBitmap, mImageView, ImageView.ScaleType.FIT_CENTER);
                mCropOverlayView.setBitmapRect(mBitmapRect);
            }

            float mWidthScale = mImageView.getWidth() * 1.0f / mBitmap.getWidth();
            float mHeightScale = mImageView.getHeight() * 1.0f / mBitmap.getHeight();
            mScale = (mHeightScale >= mWidthScale) ? mWidthScale : mHeightScale;
        }
    }

    public Bitmap getCroppedImage() {
        RectF rectF = getActualCropRect();
        // createBitmap takes a width and height, not right and bottom coordinates
        int cropWidth = Math.max(1, (int) rectF.right - (int) rectF.left);
        int cropHeight = Math.max(1, (int) rectF.bottom - (int) rectF.top);
        // The crop origin is truncated to whole pixels. Width and height are at least 1, so a
        // zero-size crop still yields a one-pixel bitmap.
        Bitmap croppedBitmap = Bitmap.createBitmap(mBitmap, (int) rectF.left, (int) rectF.top, cropWidth, cropHeight);
        return croppedBitmap;
    }

    /**
     * 获取相对于原图的裁剪区域
     * @return
     */
    public RectF getActualCropRect() {
        // Returns the displayed image bounds in view coordinates, which the Edge coordinates are
        // measured against.
        Rect displayedImageRect = ImageViewUtil.getImageRect(mBitmap, mImageView, ImageView.ScaleType.FIT_CENTER);
        // The view may have been resized since the image was set (e.g. the action bar hid), so the
        // scale is taken from the image as it is displayed now.
        mScale = displayedImageRect.width() * 1.0f / mBitmap.getWidth();

        // Get crop window position relative to the displayed image.
        float displayedCropLeft = Edge.LEFT.getCoordinate() - displayedImageRect.left;
        float displayedCropTop = Edge.TOP.getCoordinate() - displayedImageRect.top;
        float displayedCropWidth = Edge.getWidth();
        float displayedCropHeight = Edge.getHeight();

        // Dividing by the scale turns screen pixels into bitmap pixels. For example, at scale 0.5,
        // a crop starting 100 px right of the image's left edge maps to x = 200 in the bitmap.
        float actualCropLeft = (displayedCropLeft / mScale);
        float actualCropTop = (displayedCropTop / mScale);
        float actualCropRight = (actualCropLeft + (displayedCropWidth / mScale));
        float actualCropBottom = (actualCropTop + (displayedCropHeight / mScale));

        // Clamps the result to the bitmap. Right and bottom are capped at the bitmap size.
        actualCropLeft = Math.max(0, actualCropLeft);
        actualCropTop = Math.max(0, actualCropTop);
        actualCropRight = Math.min(mBitmap.getWidth(), actualCropRight);
        actualCropBottom = Math.min(mBitmap.getHeight(), actualCropBottom);

        RectF rectF = new RectF(actualCropLeft, actualCropTop, actualCropRight, actualCropBottom);

        String.format("left:%s,top:%s,bottom:%s,right:%s",rectF.left,rectF.top,rectF.bottom,rectF.right);
        return rectF;
    }

    /**
     * Sets guidelines to be on/off/show on touch.
     *
     * @param guidelines integer that signals whether the guidelines should be on/of/ n touch
     */
    public void setGuidelines(int guidelines) {
        // Calls the overlay directly, so it needs init to have run, which every constructor does.
        mCropOverlayView.setGuidelines(guidelines);
    }

    // Private methods /////////////////////////////////////////////////////////////////////////////
    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout is added to this view, and the lookups below search
        // inside it.
        final View v = inflater.inflate(R.layout.feis_crop_image_view, this, true);

        mImageView = (ImageView) v.findViewById(R.id.imagesearch_crop_image);

        mCropOverlayView = (CropOverlayView) v.findViewById(R.id.CropOverlayView);
        // The overlay is configured before setImageResource so it already has its settings when
        // the bitmap rect is passed to it.
        mCropOverlayView.setInitialAttributeValues(mGuidelines, mFixAspectRatio, mAspectRatioX, mAspectRatioY);

        // if a image resource was specified, then set the bitmap and calculate the bitmap rect
        setImageResource(mImageResource);
        // The overlay starts hidden, so callers must call showCropOverlayView(true) to show it.
        showCropOverlayView(false);

    }

    public void setEventListener(CropOverlayView.CropEventListener eventListener) {
        mCropOverlayView.setEventListener(eventListener);
    }

    /**
     * 设置默认的裁剪边界
     */
    public void setCropRect(Rect cropRect) {
        if (mCropOverlayView != null && cropRect != null) {
            // The image rect and scale as displayed now: the view may have been resized since.
            setImageBitmap(mBitmap);
            float mWidthScale = mImageView.getWidth() * 1.0f / mBitmap.getWidth();
            float mHeightScale = mImageView.getHeight() * 1.0f / mBitmap.getHeight();
            // When the height scale is at least the width scale, the image fills the width and is
            // centered vertically, so only the top offset is added. For example, with scale 0.5
            // and mBitmapRect.top 200, a top of 100 becomes 250.
            if (mHeightScale >= mWidthScale) {
                //默认为拉伸宽度，适配不同的图片大小
                cropRect.top = Math.round(cropRect.top * mScale + mBitmapRect.top);
                cropRect.bottom = Math.round(cropRect.bottom * mScale + mBitmapRect.top);
                cropRect.left = Math.round(cropRect.left * mScale);
                cropRect.right = Math.round(cropRect.right * mScale);
            } else {
                //纵向拉伸适配
                mScale = mHeightScale;

                cropRect.top = Math.round(cropRect.top * mScale);
                cropRect.bottom = Math.round(cropRect.bottom * mScale);
                cropRect.left = Math.round(cropRect.left * mScale + mBitmapRect.left);
                cropRect.right = Math.round(cropRect.right * mScale + mBitmapRect.left);
            }

            // The caller's Rect has been changed in place to view coordinates before it is passed
            // on.
            mCropOverlayView.setCropRect(cropRect);
        }
    }

    public void showCropOverlayView(boolean isShow) {
        // The flag is stored even when no overlay exists yet.
        mShowCropOverlayView = isShow;
        if (mCropOverlayView != null) {
            if (isShow) {
                mCropOverlayView.setVisibility(View.VISIBLE);
            } else {
                mCropOverlayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves one axis's size from a MeasureSpec. For example, AT_MOST 500 with a desired size of
     * 800 gives 500, and UNSPECIFIED gives 800.
     */
    private static int getOnMeasureSpec(int measureSpecMode, int measureSpecSize, int desiredSize) {

        int spec;
        if (measureSpecMode == MeasureSpec.EXACTLY) {
            // Must be this size
            spec = measureSpecSize;
        } else if (measureSpecMode == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            spec = Math.min(desiredSize, measureSpecSize);
        } else {
            // Be whatever you want
            spec = desiredSize;
        }

        return spec;
    }
}
