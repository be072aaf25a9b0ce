/*
 * Abstract base for popup menus. A subclass builds contentView in initContentView, then show
 * attaches any stored tag and keyed view tags to that view, installs it in the PopupWindow and
 * displays it either below an anchor or centred in the activity window. The constructor fetches
 * the inflater and window manager from the context and reads the display's scaled density for
 * subclasses to scale sizes. Item clicks are reported through OnMenuItemClickListener, which this
 * class only stores.
 */
package com.cyrarex.feimagesearch.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

import unnamed.PopupMenuItem;

public abstract class BasePopupMenu {

  public Context         context;

  public ViewGroup       contentView;

  public PopupWindow    popupWindow;

  public LayoutInflater layoutInflater;

  /**
   * Scaled density of the default display, read once in the constructor; unlike plain density it
   * also reflects the user's font-size setting.
   */
  protected float         density;

  /**
   * window manager
   */
  protected WindowManager windowManager;

  /**
   * menu listener
   */
  public OnMenuItemClickListener menuItemClickListener;

  /**
   * menu item click listener
   */
  public interface OnMenuItemClickListener {

    /**
     * Receives the container, the clicked view and the item it stands for; nothing in this class
     * calls it, so subclasses wire it to their item views.
     */
    public void onMenuItemClick(ViewGroup menuContainer, View menuView, PopupMenuItem item);

  }

  /**
   * Stays null when the menu is built with the single-argument constructor.
   */
  public List<PopupMenuItem> menuItems;

  protected Object tag;

  /**
   * Keyed tags copied onto contentView by prepareContentView; keys must be resource ids, as
   * View.setTag(int, Object) requires.
   */
  protected SparseArray<Object> viewTags;

  /**
   * Leaves all fields unset, so the caller must fill them before show.
   */
  public BasePopupMenu() {

  }

  public BasePopupMenu(Context context) {
    this(context, null);
  }

  public BasePopupMenu(Context context, List<PopupMenuItem> menuItems) {
    // Creates a fresh PopupWindow tied to the same context.
    this(context, menuItems, new PopupWindow(context));
  }

  public BasePopupMenu(Context context, List<PopupMenuItem> menuItems, PopupWindow popupWindow) {
    this.context = context;
    this.menuItems = menuItems;
    this.popupWindow = popupWindow;

    layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);

    density = metrics.scaledDensity;

    // avoid cannot touch any where
    this.popupWindow.setFocusable(true);
    // Focusable lets the popup take the back key, and outside-touchable makes taps outside it
    // arrive as ACTION_OUTSIDE events.
    this.popupWindow.setTouchable(true);
    this.popupWindow.setOutsideTouchable(true);
    // Outside taps dismiss the popup and are consumed by returning true; every other touch returns
    // false and goes on to the content view.
    this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        boolean flagPostBack = false;
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          BasePopupMenu.this.popupWindow.dismiss();
          flagPostBack = true;
        }
        return flagPostBack;
      }
    });
  }
  
  /**
   * set menu item click listener
   * 
   * @param menuItemClickListener menu item click listener
   */
  public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
    this.menuItemClickListener = menuItemClickListener;
  }

  public abstract void initContentView();

  /**
   * Order matters: initContentView must assign contentView before the tags are set on it and it is
   * installed in the window.
   */
  protected void prepareContentView() {
    initContentView();

    // set tag
    if (tag != null) {
      contentView.setTag(tag);
    }

    // set view tag
    if (viewTags != null && viewTags.size() > 0) {
      // Walks by index because SparseArray keys are sparse; keyAt gives the i-th key in ascending
      // order.
      for (int i = 0; i < viewTags.size(); i++) {
        int key = viewTags.keyAt(i);
        Object tag = viewTags.get(key);
        contentView.setTag(key, tag);
      }
    }

    popupWindow.setContentView(contentView);
  }

  /**
   * Rebuilds the content view on each call, so tags changed since the last show take effect. With
   * a null anchor the context must be an Activity, whose decor view becomes the parent; the
   * offsets are then ignored and the menu is centred.
   */
  public void show(final View anchor, final int xOff, final int yOff) {
    // prepare content view
    prepareContentView();
    if (anchor == null) {
      // show in screen center, not anchor
      View parent = ((Activity) context).getWindow().getDecorView();
      popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    } else {
      popupWindow.showAsDropDown(anchor, xOff, yOff);
    }
  }

}
