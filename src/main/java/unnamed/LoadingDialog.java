package unnamed;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

/**
 * Loading dialog with a spinning progress image and a goods animation. Its cancel view also
 * finishes the host activity.
 */
public class LoadingDialog extends BaseDialog {

	private boolean cancelable = false;
	public ImageView progressView;
	public ViewGroup loadingLayout;
	public ViewGroup goodsContainer;
	private TextView tipView;
	private View cancelView;

	public LoadingDialog(Activity activity, boolean cancelable) {
		super(activity, R.style.FELoadingDialog);
		setCanceledOnTouchOutside(false);
		setCancelable(cancelable);
		if (!cancelable) {
			setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
		}
		// Views are bound in the constructor, so setTitle and showMessage work before show.
		initViews();
	}

	public LoadingDialog(Activity activity) {
		this(activity, false);
	}

	private void initViews() {
		setContentView(R.layout.feis_loading_dialog);

		goodsContainer = (ViewGroup) findViewById(R.id.feis_goods_container);
		loadingLayout = (ViewGroup) findViewById(R.id.feis_loading_layout);
		progressView = (ImageView) findViewById(R.id.feis_loading_progress);
		tipView = (TextView) findViewById(R.id.feis_loading_tip);
		cancelView = findViewById(R.id.feis_loading_cancle);
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cancel view logs a click and an error record, then dismisses the dialog and
				// finishes the activity.
				TBS.Adv.ctrlClicked("PhotoSearchResult", CT.Button,
						"Cancel");
				StatTracker.commitFail("PhotoSearchResult", "PhotoSearchResult",
						"30010",
						"USER_CANCEL_ERROR");
				dismiss();
				if (activityRef != null && activityRef.get() != null)
					activityRef.get().finish();
			}
		});

	}

	/**
	 * Rotates about the view's centre, repeating forever. show passes 0→360 over 600 ms, so each
	 * full turn speeds up and then restarts.
	 */
	public Animation createRotateAnimation(final int fromDegrees,
			final int toDegrees, final int duration,
			final Interpolator interpolator) {
		Animation mAnim = new RotateAnimation(fromDegrees, toDegrees,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mAnim.setDuration(duration);
		mAnim.setFillAfter(true);
		mAnim.setInterpolator(interpolator);
		mAnim.setRepeatCount(Animation.INFINITE);
		mAnim.setRepeatMode(Animation.RESTART);
		mAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
		return mAnim;
	}

	/**
	 * Builds a repeating curved slide plus fade-in, both lasting the given duration.
	 */
	private Animation createTranslateAlphaAnimation(long duration) {

		AnimationSet animSet = new AnimationSet(true);

		// Offsets are fractions of the view's own size. For a 100×200 view the path runs from
		// (10,140) to (0,0), with the control point at (10,0).
		Animation translate = new BezierAnimation(
				Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.7f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translate.setFillEnabled(true);
		translate.setFillAfter(false);
		translate.setFillBefore(false);
		translate.setInterpolator(new AccelerateDecelerateInterpolator());
		translate.setDuration(duration);
		translate.setRepeatMode(Animation.RESTART);
		translate.setRepeatCount(Animation.INFINITE);
		translate.setStartTime(Animation.START_ON_FIRST_FRAME);
		animSet.addAnimation(translate);

		Animation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(duration);
		alpha.setFillEnabled(true);
		alpha.setFillBefore(false);
		alpha.setFillAfter(true);
		alpha.setInterpolator(new AccelerateDecelerateInterpolator());
		alpha.setRepeatCount(Animation.INFINITE);
		alpha.setRepeatMode(Animation.RESTART);
		animSet.addAnimation(alpha);

		return animSet;
	}

	@Override
	public void show() {
		// The animations start even when BaseDialog skipped showing the window.
		super.show();
		progressView.startAnimation(createRotateAnimation(0, 360, 600,
				new AccelerateInterpolator()));

		goodsContainer.setVisibility(View.VISIBLE);
		goodsContainer.startAnimation(createTranslateAlphaAnimation(800));
	}

	/**
	 * Fades loadingLayout out over 500 ms, then clears the animations and removes the children of
	 * both containers. A later show finds them empty.
	 */
	public void dismiss() {

		loadingLayout.startAnimation(AnimationUtils2.createDismissAnimation(500, 0));
		// A new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, such as the UI thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				progressView.clearAnimation();
				loadingLayout.clearAnimation();
				loadingLayout.removeAllViews();
				goodsContainer.clearAnimation();
				goodsContainer.removeAllViews();
				// This bypasses the fade, but BaseDialog's activity check still applies.
				LoadingDialog.super.dismiss();
			}
		}, 500);

	}

	@Override
	public void setCancelable(boolean flag) {
		cancelable = flag;
		super.setCancelable(flag);
	}

	/**
	 * Writes to the tip text in the layout, not the window title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		tipView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}

	/**
	 * Hides the spinner and shows msg. The dialog closes after delay ms plus the 500 ms fade, e.g.
	 * 1000 → about 1.5 s. Needs a Looper thread.
	 */
	public void showMessage(CharSequence msg, int delay) {
		progressView.setVisibility(View.INVISIBLE);
		setTitle(msg);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, delay);
	}

	/**
	 * Translation along a quadratic Bézier curve whose control point is (fromX, toY), so the path
	 * bends instead of running straight.
	 */
	static class BezierAnimation extends Animation {

		private PointF startPoint;
		private PointF controlPoint;
		private PointF endPoint;

		private int fromXType = ABSOLUTE;
		private int toXType = ABSOLUTE;
		private int fromYType = ABSOLUTE;
		private int toYType = ABSOLUTE;

		private float fromXValue = 0.0f;
		private float toXValue = 0.0f;
		private float fromYValue = 0.0f;
		private float toYValue = 0.0f;

		private float fromX;
		private float toX;
		private float fromY;
		private float toY;

		/**
		 * Constructor to use when building a BezierAnimation from code
		 * 
		 * @param fromXDelta
		 *            Change in X coordinate to apply at the start of the
		 *            animation
		 * @param toXDelta
		 *            Change in X coordinate to apply at the end of the
		 *            animation
		 * @param fromYDelta
		 *            Change in Y coordinate to apply at the start of the
		 *            animation
		 * @param toYDelta
		 *            Change in Y coordinate to apply at the end of the
		 *            animation
		 */
		public BezierAnimation(float fromXDelta, float toXDelta,
				float fromYDelta, float toYDelta) {
			fromXValue = fromXDelta;
			toXValue = toXDelta;
			fromYValue = fromYDelta;
			toYValue = toYDelta;

			fromXType = ABSOLUTE;
			toXType = ABSOLUTE;
			fromYType = ABSOLUTE;
			toYType = ABSOLUTE;
		}

		/**
		 * Constructor to use when building a BezierAnimation from code
		 * 
		 * @param fromXType
		 *            Specifies how fromXValue should be interpreted. One of
		 *            Animation.ABSOLUTE, Animation.RELATIVE_TO_SELF, or
		 *            Animation.RELATIVE_TO_PARENT.
		 * @param fromXValue
		 *            Change in X coordinate to apply at the start of the
		 *            animation
		 * @param toXType
		 *            Specifies how toXValue should be interpreted. One of
		 *            Animation.ABSOLUTE, Animation.RELATIVE_TO_SELF, or
		 *            Animation.RELATIVE_TO_PARENT.
		 * @param toXValue
		 *            Change in X coordinate to apply at the end of the
		 *            animation
		 * @param fromYType
		 *            Specifies how fromYValue should be interpreted. One of
		 *            Animation.ABSOLUTE, Animation.RELATIVE_TO_SELF, or
		 *            Animation.RELATIVE_TO_PARENT.
		 * @param fromYValue
		 *            Change in Y coordinate to apply at the start of the
		 *            animation
		 * @param toYType
		 *            Specifies how toYValue should be interpreted. One of
		 *            Animation.ABSOLUTE, Animation.RELATIVE_TO_SELF, or
		 *            Animation.RELATIVE_TO_PARENT.
		 * @param toYValue
		 *            Change in Y coordinate to apply at the end of the
		 *            animation
		 */
		public BezierAnimation(int fromXType, float fromXValue, int toXType,
				float toXValue, int fromYType, float fromYValue, int toYType,
				float toYValue) {
			this.fromXValue = fromXValue;
			this.toXValue = toXValue;
			this.fromYValue = fromYValue;
			this.toYValue = toYValue;

			this.fromXType = fromXType;
			this.toXType = toXType;
			this.fromYType = fromYType;
			this.toYType = toYType;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// The points are created in initialize; the animation framework calls it before any
			// transformation is applied.
			float dx = interpolate(interpolatedTime, startPoint.x,
					controlPoint.x, endPoint.x);
			float dy = interpolate(interpolatedTime, startPoint.y,
					controlPoint.y, endPoint.y);
			// setTranslate replaces the whole matrix, so this animation contributes only
			// translation.
			t.getMatrix().setTranslate(dx, dy);
		}

		/**
		 * Creates the bezier translation interpolation points.
		 * 
		 * @param width
		 *            This animation's width
		 * @param height
		 *            This animation's height
		 * @param parentWidth
		 *            The parent of this animation's width
		 * @param parentHeight
		 *            The parent of this animation's height
		 */
		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			// resolveSize keeps ABSOLUTE values as pixels and multiplies RELATIVE_TO_SELF or
			// RELATIVE_TO_PARENT values by the view's or the parent's size.
			super.initialize(width, height, parentWidth, parentHeight);
			fromX = resolveSize(fromXType, fromXValue, width, parentWidth);
			toX = resolveSize(toXType, toXValue, width, parentWidth);
			fromY = resolveSize(fromYType, fromYValue, height, parentHeight);
			toY = resolveSize(toYType, toYValue, height, parentHeight);

			startPoint = new PointF(fromX, fromY);
			endPoint = new PointF(toX, toY);
			controlPoint = new PointF(fromX, toY);
		}

		/**
		 * Gets the current position on the quadratic bezier curve
		 * 
		 * @param t
		 *            Interpolated time between 0 (not started) and 1
		 *            (finished)
		 * @param p0
		 *            First value
		 * @param p1
		 *            Second value
		 * @param p2
		 *            Third value
		 * @return The current value
		 */
		private long interpolate(final float t, final float p0, final float p1,
				final float p2) {

			// (1−t)²p0 + 2(1−t)t·p1 + t²p2, rounded to whole pixels. Example: p=10,10,0 at t=0.5
			// gives 2.5+5+0=7.5, which rounds to 8.
			return Math.round(Math.pow(1 - t, 2) * p0 + 2 * (1 - t) * t * p1
					+ Math.pow(t, 2) * p2);
		}
	}
}
