/*
 * Base popup holder that creates a PopupWindow for an activity and inflates a layout into
 * contentView, keeping the activity only through a weak reference so a pending popup does not keep
 * it alive. showDelayed waits half a second before showing the popup below an anchor and skips it
 * if the activity has been collected or is finishing.
 */
package com.cyrarex.imagesearch.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class BasePopWindow {

    public WeakReference<Activity> activityRef;

    public PopupWindow popupWindow;

    protected LayoutInflater layoutInflater;

    public View contentView;

    /**
     * window manager
     */
    protected WindowManager windowManager;

    protected float density;

    public interface EventListener {
        public void onClick();
    }

    public BasePopWindow() {
    }

    /**
     * The activity must be non-null for the popup to be usable, since nothing is created without
     * it.
     */
    public BasePopWindow(Activity activity, int contentViewId, EventListener menuItemClickListener) {
        if (activity != null) {
            activityRef = new WeakReference<Activity>(activity);
            popupWindow = new PopupWindow(activity);
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            density = metrics.scaledDensity;
            // Inflated with no parent, so the root layout params from the XML are not applied.
            contentView = layoutInflater.inflate(contentViewId, null);
        }
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public void setBackgroundRes(int resourceId) {
        popupWindow.setBackgroundDrawable(activityRef.get().getResources().getDrawable(resourceId));
    }

    /**
     * Does nothing for a null anchor; the Handler binds to the calling thread's looper, so call
     * this from the UI thread.
     */
    public void showDelayed(final View anchor, final int xOff, final int yOff) {
        if (anchor != null) {
            Handler handler = new Handler();
            handler.postDelayed( new Runnable() {

                @Override
                public void run() {
                    // After the 500 ms wait the activity may be gone or closing, and showing a
                    // popup on its window then would fail.
                    if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                        // show
                        popupWindow.showAsDropDown(anchor, xOff, yOff);
                    }
                }

            }, 500);
        }
    }

}
