/*
 * Base class for popups tied to an Activity. The constructor inflates the layout into contentView,
 * creates the PopupWindow and reads the display's scaled density. It keeps the activity only
 * through a WeakReference. Subclasses then configure and attach contentView, and showAnchored
 * shows the window below an anchor view after 500 ms. With a null activity every field stays null;
 * showAnchored and setBackgroundRes then do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class BasePopup {
	protected View contentView;
	protected PopupWindow popupWindow;
	protected WindowManager windowManager;
	protected LayoutInflater inflater;
	protected WeakReference<Activity> activityRef;
	protected float density;

	public BasePopup() {}

	public BasePopup(Activity activity, int resId, final PopupEventListener listener) {
		if (activity != null) {
			activityRef = new WeakReference<Activity>(activity);
			popupWindow = new PopupWindow(activity);

			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			density = metrics.scaledDensity;
			contentView = inflater.inflate(resId, null);
		}
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void setBackgroundRes(int resId) {
		// Returns without effect once the activity has been garbage-collected, so a late call
		// after the screen is gone does nothing.
		if (activityRef == null || activityRef.get() == null || activityRef.get().getResources() == null) {
			return;

		}
		popupWindow.setBackgroundDrawable(activityRef.get().getResources().getDrawable(resId));
	}

	public void showAnchored(final View anchor, final int xOff, final int yOff) {
		if (anchor != null) {
			// The no-argument Handler posts to the calling thread's Looper. The activity is
			// checked again inside the runnable because it may have been collected or started
			// finishing during the 500 ms wait.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
						popupWindow.showAsDropDown(anchor, xOff, yOff);
					}
				}
			}, 500L);
		}
	}

	public static abstract interface PopupEventListener {
		public abstract void onPopupAction();
	}
}
