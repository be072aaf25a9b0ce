/*
 * Base for popup menus built on a PopupWindow. The constructor configures the window. A subclass's
 * buildContent then fills container from menuItems. show calls prepareContent to attach that
 * container, copy the tags onto it and display the window. Item clicks reach callers through
 * OnMenuItemClickListener, which subclasses call with the container, the clicked view and its
 * item.
 */
package unnamed;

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

public abstract class BasePopupMenu {
	protected List<PopupMenuItem> menuItems;
	protected ViewGroup container;
	protected LayoutInflater inflater;
	protected PopupWindow popupWindow;
	protected OnMenuItemClickListener menuItemListener;
	protected SparseArray<Object> childTags;
	protected Object tag;
	protected Context context;
	protected float density;
	protected WindowManager windowManager;

	
	public interface OnMenuItemClickListener {
		public void onMenuItemClick(ViewGroup container,View v, PopupMenuItem item);
	}

	public BasePopupMenu() {

	}

	public BasePopupMenu(Context context) {
		this(context, null);
	}

	public BasePopupMenu(Context context, List<PopupMenuItem> menuItems) {
		this(context, menuItems, new PopupWindow(context));
	}

	/**
	 * Stores the display's scaledDensity in density and makes the window focusable and open to
	 * outside touches. The interceptor dismisses on ACTION_OUTSIDE and consumes that event; it
	 * returns false for every other touch, so those pass through.
	 */
	public BasePopupMenu(Context context, List<PopupMenuItem> menuItems,
			PopupWindow popupWindow) {

		this.context = context;
		this.menuItems = menuItems;
		this.popupWindow = popupWindow;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();

		windowManager.getDefaultDisplay().getMetrics(dm);

		density = dm.scaledDensity;
		this.popupWindow.setFocusable(true);
		this.popupWindow.setTouchable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// 点击弹窗外部时关闭
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemListener = listener;
	}

	/**
	 * buildContent must run first because it assigns container, and the tag and each keyed entry
	 * of childTags are then set on that view.
	 */
	protected void prepareContent() {
		this.buildContent();
		if (tag != null)
			container.setTag(tag);

		if (childTags != null && childTags.size() > 0) {
			for (int i = 0; i < childTags.size(); i++) {
				int key = childTags.keyAt(i);
				Object obj = childTags.get(key);
				container.setTag(key, obj);

			}

		}
		popupWindow.setContentView(container);
	}

	/**
	 * With a null anchor, x and y are ignored and the window is centered on the decor view, so
	 * context must be an Activity or the cast fails. Otherwise the window drops below the anchor,
	 * offset by x and y.
	 */
	public void show(View anchor, int x, int y) {

		this.prepareContent();
		if (anchor == null) {
			View parent = ((Activity) this.context).getWindow().getDecorView();
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

		} else {
			popupWindow.showAsDropDown(anchor, x, y);
		}
	}

	protected abstract void buildContent();


}
