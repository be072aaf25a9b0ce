/*
 * Converts between a rectangle's edges and its width-to-height ratio. Each compute method holds
 * the other edges and the target ratio fixed and solves for the missing edge, or for the width or
 * height. Heights are taken as bottom minus top, so y grows downward.
 */
package unnamed;

public class AspectRatioMath {
    /**
     * 计算区域的宽高比
     */
    public static float aspectRatio(float rectLeft, float rectTop, float rectRight, float rectBottom) {
        //bottom往下走，保证height为正数
        final float w = rectRight - rectLeft;
        final float h = rectBottom - rectTop;
        // Zero height gives an infinite or NaN float, not an exception; e.g. edges 0,0,200,100
        // give 2.0.
        return w / h;
    }

    public static float computeLeft(float top, float right, float bottom, float targetAspectRatio) {
        final float h = bottom - top;
        return right - targetAspectRatio * h;
    }

    public static float computeTop(float left, float right, float bottom, float targetAspectRatio) {
        final float w = right - left;
        return bottom - w / targetAspectRatio;
    }

    public static float computeRight(float left, float top, float bottom, float targetAspectRatio) {
        final float h = bottom - top;
        return left + targetAspectRatio * h;
    }

    public static float computeBottom(float left, float top, float right, float targetAspectRatio) {
        final float w = right - left;
        return top + w / targetAspectRatio;
    }

    public static float computeWidth(float top, float bottom, float targetAspectRatio) {
        final float h = bottom - top;
        return targetAspectRatio * h;
    }


    public static float computeHeight(float left, float right, float targetAspectRatio) {
        final float w = right - left;
        return w / targetAspectRatio;
    }

}
