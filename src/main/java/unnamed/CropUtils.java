/*
 * Helpers for the scan screen: a confirmation dialog that closes its activity, a filename
 * extractor for image URLs, and three rectangle builders. The rectangles all start from the screen
 * size less a 56dp header and a 144dp bottom bar. computeCropRect expresses that band as fractions
 * of a bitmap. computeRegionRect scales a comma-separated region from image-rule pixels to screen
 * pixels and clamps it to the band. computeDefaultRect returns the screen from its top edge down
 * to the bottom bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import com.cyrarex.imagesearch.utils.ISUtils;

/**
 * Crop Utils
 *
 */
public class CropUtils {

    public static String DEFAULT_VALUE = "0";

    /**
     * 提示对话框
     */
    public static void showMessageAndExit(final Activity activity, String content) {
        // The dialog's click listener finishes the activity, so pressing its button closes the
        // screen as well as the dialog.
        ConfirmDialog dialog = new ConfirmDialog(activity,
                content, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity != null) activity.finish();
            }
        });
        dialog.show();
    }

    /**
     * Takes the text after the last slash through the first .jpg, .jpeg or .png, checked in that
     * order and case-sensitively. Example: a/b/cat.png?x=1 gives cat.png, and a/b/CAT.PNG gives an
     * empty string. Empty input, no slash past index 0, or none of these extensions also gives an
     * empty string. When the extension comes before the last slash, as in a.jpg/b, substring(6, 5)
     * throws and the catch returns the empty string.
     */
    public static String extractImageName(String url) {
        String imgNmae = "";
        if (TextUtils.isEmpty(url)) return imgNmae;
        try {
            if (url.lastIndexOf("/") > 0) {
                if (url.indexOf(".jpg") > 0) {
                    imgNmae = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".jpg") + 4);
                } else if (url.indexOf(".jpeg") > 0) {
                    imgNmae = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".jpeg") + 5);
                } else if (url.indexOf(".png") > 0) {
                    imgNmae = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".png") + 4);
                }
            }
        } catch (Exception e) {
        }

        return imgNmae;
    }

    /**
     * 计算截图时的矩形
     */
    public static Rect computeCropRect(Context context, int bitmapWidth, int bitmapHeight) {
        // Maps the screen band between the 56dp header and the 144dp bottom bar onto the bitmap,
        // as fractions of the longer screen side. Example: on 1080x1920 at 3x, the header is 168
        // and the bottom bar 432, so bottomPointY is 1488. The top edge is 168/1920 = 0.0875 and
        // the bottom edge 1488/1920 = 0.775 of bitmapHeight.
        Point screenPoint = ISUtils.getScreenSize(context);

        int headerPointY = ISUtils.dip2px(context, 56);
        int bottomHeight = ISUtils.dip2px(context, 144);
        int bottomPointY = screenPoint.y - bottomHeight;

        // Both fractions divide by the longer screen side, while bottomPointY is measured on the y
        // axis, so the band is mapped as a share of that longer side.
        float tPercent = headerPointY * 1.0f / Math.max(screenPoint.x, screenPoint.y);
        float bPercent = bottomPointY * 1.0f / Math.max(screenPoint.x, screenPoint.y);

        Rect rect = new Rect(0, Math.round(bitmapHeight * tPercent), bitmapWidth,
                Math.round(bitmapHeight * bPercent));
        return rect;
    }

    /**
     * regionString 分成四个元素string[]
     * 识别图regionString：x1,x2,y1,y2
     * x1 ：识别图最左x坐标
     * x2 ：识别图最右x的坐标
     * y1 ,y2：识别图上下y的坐标
     */
    public static Rect computeRegionRect(Context context, String regionString) {
        int maxsize = SearchUtils.getImageRuleForNetwork(context).maxSize;
        Rect rect = new Rect(0, 0, 0, 0);
        if (TextUtils.isEmpty(regionString)) return rect;

        Point screenPoint = ISUtils.getScreenSize(context);
        int base0 = 0;
        // Region values use the space of an image whose longer side is maxSize, and scale maps
        // them back to screen pixels. Example: on a 1080x1920 screen with maxSize 960, scale is 2.
        // With a 168px header, region 100,500,50,400 becomes left 200, right 1000, top 268 and
        // bottom 968.
        float scale = Math.max(screenPoint.x, screenPoint.y) * 1.0f / maxsize;

        int headerPointY = ISUtils.dip2px(context, 56);
        int bottomHeight = ISUtils.dip2px(context, 144);

        String[] regions = regionString.split(",");
        // Anything other than exactly four parts leaves the all-zero rect. A part that is not a
        // plain integer, including one with spaces, makes parseInt throw NumberFormatException out
        // of this method.
        if (regions != null && regions.length == 4) {
            int left = Math.round(Integer.parseInt(regions[0]) * scale);
            int top = headerPointY + Math.round(Integer.parseInt(regions[2]) * scale);
            int right = Math.round(Integer.parseInt(regions[1]) * scale);
            int bottom = headerPointY + Math.round(Integer.parseInt(regions[3]) * scale);

            // Clamp the left edge to the screen edge.
            if (left <= 0) {
                left = 0;
            }

            if (top <= top + 0) {
                top += 0;
            }

            // Right is capped at the screen width.
            if (right >= screenPoint.x + base0 + 0) {
                right = screenPoint.x + base0 + 0;
            }

            // Bottom is capped at the top of the 144dp bottom bar, 1488 on a 1920px-high screen at
            // 3x.
            if (bottom > screenPoint.y - base0 - bottomHeight + 0) {
                bottom = screenPoint.y - base0 - bottomHeight + 0;
            }

            rect = new Rect(left, top, right, bottom);
        }

        return rect;
    }

    /**
     * The top edge is 0, so unlike the other rects this one includes the header area; only the
     * bottom bar is excluded.
     */
    public static Rect computeDefaultRect(Context context) {
        Point screenPoint = ISUtils.getScreenSize(context);
        int headerPointY = ISUtils.dip2px(context, 56);
        int bottomHeight = ISUtils.dip2px(context, 144);

        int base0 = 0;
        int left = base0 + 0;
        int top = 0 + base0;
        int right = screenPoint.x + base0 + 0;
        int bottom = screenPoint.y - base0 - bottomHeight + 0;
        return new Rect(left, top, right, bottom);
    }
}
