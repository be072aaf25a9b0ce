/*
 * Small factories for alpha and translate animations and their combinations.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类. Translations are fractions of the view's own size; every animation keeps its end
 * state.
 */
public class AnimationUtils2 {

    /**
     * In milliseconds; used by createAnimation for the set and both of its children.
     */
    private static final int DEFAULT_DURATION = 500;

    public static Animation alphaAnimation(int duration, float fromAlpha, float toAlpha) {
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        // Fill-after keeps the final alpha, so a fade to 0 leaves the view invisible until the
        // animation is cleared.
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation translateAnimation(Interpolator interpolator, int duration, float fromX, float toX,
            float fromY, float toY) {
        // Values are fractions of the view's own size: fromY 1 to toY 0 slides up from one
        // view-height below.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        // A null interpolator keeps the animation's default.
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Fade from fromAlpha to toAlpha together with a slide from (fromX, fromY) to (toX, toY).
     */
    public static Animation createAnimation(float fromAlpha, float toAlpha, float fromX, float toX,
            float fromY, float toY) {
        // true makes the children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alphaAnimation(DEFAULT_DURATION, fromAlpha, toAlpha));
        set.addAnimation(translateAnimation(null, DEFAULT_DURATION, fromX, toX, fromY, toY));
        // A duration set on the set is pushed down to its children.
        set.setDuration(DEFAULT_DURATION);
        set.setFillAfter(true);
        return set;
    }

    /**
     * Fade out over duration ms, starting after startOffset ms.
     */
    public static Animation createDismissAnimation(int duration, int startOffset) {
        Animation animation = alphaAnimation(duration, 1.0f, 0.0f);
        // The fade begins after startOffset: createDismissAnimation(300, 2000) ends 2.3 s after
        // start.
        animation.setStartOffset(startOffset);
        return animation;
    }
}
