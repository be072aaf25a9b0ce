/*
 * Base for popup menus. The constructor prepares a PopupWindow, inflates the content view and
 * records the screen's scaled density, all tied to one weakly held activity. Subclasses use these
 * protected fields, and dismiss, setBackgroundRes and showDelayed act on the stored window.
 */
package com.cyrarex.feimagesearch.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * PopWindow基类
 */
public class BasePopWindow {
    public interface EventListener {
        void onClick();
    }

    protected LayoutInflater layoutInflater;
    protected WindowManager windowManager;
    protected View contentView;
    protected float scaledDensity;

    protected PopupWindow popupWindow;
    protected WeakReference<Activity> activityRef;

    public BasePopWindow() {
    }

    public BasePopWindow(final Activity activity, int contentViewResId, EventListener listener) {
        // Later methods need a non-null activity here, since they use popupWindow and activityRef
        // set below.
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference<Activity>(activity);
        popupWindow = new PopupWindow(activity);
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Scaled density is the display density multiplied by the user's font scale.
        scaledDensity = dm.scaledDensity;

        // Inflated without a parent, so the layout root's own layout_ attributes are not applied.
        contentView = layoutInflater.inflate(contentViewResId,null);

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setBackgroundRes(int res) {
        // Requires the activity to still be reachable through the weak reference.
        popupWindow.setBackgroundDrawable(activityRef.get().getResources().getDrawable(res));
    }

    public void showDelayed(final View view, final int xMargin, final int yMargin) {
        if (view == null) {
            return;
        }
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedShowRunnable(this, view, xMargin, yMargin), 500);
    }

}
