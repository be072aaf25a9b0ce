/*
 * Computes where a bitmap lands inside a view, in view pixels, for two ImageView scale types.
 * getImageRect reads the sizes from the bitmap and view and hands them to computeImageRect. That
 * method uses either a center-inside calculation, which never enlarges the image, or a fit-center
 * one, which scales up or down until one side fills the view. Any other scale type yields an empty
 * Rect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

public class ImageViewUtil {

    //Get the ImageView's desired rect.
    public static Rect getImageRect(Bitmap imageBitmap, View container, ImageView.ScaleType scaleType) {
        // The view must already be laid out; before layout its width and height are 0.
        final int imageWidth = imageBitmap.getWidth();
        final int imageHeight = imageBitmap.getHeight();
        final int viewWidth = container.getWidth();
        final int viewHeight = container.getHeight();

        return computeImageRect(imageWidth, imageHeight, viewWidth, viewHeight, scaleType);
    }

    public static Rect computeImageRect(int originalImageWidth, int originalImageHeight, int viewContainerWidth, int viewContainerHeight, ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            // A null scale type is rejected explicitly instead of falling through to the empty
            // result.
            throw new NullPointerException();
        }

        Rect finalResult = new Rect();
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            finalResult = computeCenterInside(originalImageWidth, originalImageHeight, viewContainerWidth, viewContainerHeight);
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER){
            finalResult = computeFitCenter(originalImageWidth, originalImageHeight, viewContainerWidth, viewContainerHeight);
        }
        return finalResult;
    }


    /**
     * 1. Compute the scale.
     * 2. Compute the width and height using the scale.
     * 3. Left, top, right and bottom are computed by translating the width and height to the center of
     * the ImageView's rectangle.
     */
    private static Rect computeCenterInside(int imageOriginalWidth, int imageOriginalHeight, int imageViewWidth, int imageViewHeight) {
        // Infinity marks an axis on which the image already fits, so that axis never wins the
        // smaller-ratio comparison.
        double ratioViewToImageWidth = Double.POSITIVE_INFINITY;
        double ratioViewToImageHeight = Double.POSITIVE_INFINITY;
        if (imageViewWidth < imageOriginalWidth) {
            ratioViewToImageWidth = imageViewWidth / (double) imageOriginalWidth;
        }
        if (imageViewHeight < imageOriginalHeight) {
            ratioViewToImageHeight = imageViewHeight / (double) imageOriginalHeight;
        }

        double imageWidth2Screen;
        double imageHeight2Screen;

        if (ratioViewToImageWidth == Double.POSITIVE_INFINITY && ratioViewToImageHeight == Double.POSITIVE_INFINITY) {
            imageWidth2Screen=imageOriginalWidth;
            imageHeight2Screen=imageOriginalHeight;
        } else if (ratioViewToImageWidth <= ratioViewToImageHeight) {
            imageWidth2Screen = imageViewWidth ;
            imageHeight2Screen = imageOriginalHeight * imageWidth2Screen / imageOriginalWidth;
        } else {//ratioViewToImageHeight<ratioViewToImageWidth
            imageHeight2Screen = imageViewHeight;
            imageWidth2Screen = imageHeight2Screen * imageOriginalWidth / imageOriginalHeight;

        }

        int originX;
        int originY;
        // Exact comparison works because the fitted side was assigned the int view size; for
        // 500x250 in 500x500 the origin is (0,125) and the rect is (0,125,500,375).
        if (imageWidth2Screen == imageViewWidth) {
            originX = 0;
            originY = (int) Math.round((imageViewHeight - imageHeight2Screen) / 2d);
        } else if (imageHeight2Screen == imageViewHeight) {
            originY = 0;
            originX = (int) Math.round((imageViewWidth - imageWidth2Screen) / 2d);
        } else {
            // Both sides smaller than the view, e.g. 200x100 in 500x500, keep their size and are
            // centred at (150,200).
            originX = (int) Math.round((imageViewWidth - imageWidth2Screen) / 2d);
            originY = (int) Math.round((imageViewHeight - imageHeight2Screen) / 2d);
        }
        // Ceil rounds fractional scaled sizes up, so the rect can be one pixel larger than the
        // exact scaled image.
        Rect resultRect = new Rect(originX, originY, (int) Math.ceil(imageWidth2Screen) + originX,
                (int) Math.ceil(imageHeight2Screen) + originY);

        return resultRect;
    }



    private static Rect computeFitCenter(int imageWidth, int imageHeight, int previewWidth, int previewHeight) {
        float heightScale = previewHeight * 1.0f / imageHeight;
        float widthScale = previewWidth * 1.0f / imageWidth;

        Rect imageRectInPreview = new Rect();

        int imageHeightInPreview = 0;
        int imageWidthInPreview = 0;
        // A larger height scale means width is the limiting side, so the image spans the full
        // width and is centred vertically; e.g. 400x200 in 800x800 gives scales 4 and 2, a height
        // of 400 and the rect (0,200,800,600).
        if (heightScale >= widthScale) {
            imageHeightInPreview = (int) Math.ceil(imageHeight * widthScale);
            imageRectInPreview.top = (int) ((previewHeight - imageHeightInPreview) / 2.0);
            imageRectInPreview.left = 0;
            imageRectInPreview.right = previewWidth;
            imageRectInPreview.bottom = imageRectInPreview.top + imageHeightInPreview;
        } else {
            // Otherwise the height fills the view and the scaled width is centred horizontally.
            imageWidthInPreview = (int) Math.ceil(imageWidth * heightScale);
            imageRectInPreview.top = 0;
            imageRectInPreview.left = (int) ((previewWidth - imageWidthInPreview) / 2.0);
            imageRectInPreview.right = imageRectInPreview.left + imageWidthInPreview;
            imageRectInPreview.bottom = previewHeight;
        }

        // Logs the result at error level on every call.
        ImageSearchLog.logError("CropImageView.ImageViewUtil", String.format("viewHeight:%s,viewWidth:%s,imageHeightInScreen:%s,mImageWidthInScreen:%s,rect:%s,",
                previewHeight, previewWidth, imageHeightInPreview, imageWidthInPreview, imageRectInPreview.toString()));

        return imageRectInPreview;
    }

}
