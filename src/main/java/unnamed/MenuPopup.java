/*
 * Concrete popup menu that lays its PopupMenuItems out as a row or a column of inflated item
 * views. The orientation chosen at construction sets both the item layout, through
 * updateItemLayout, and which builder buildContent runs. Each builder creates a fresh container
 * and fills and styles one view per item. It then sizes the PopupWindow and sets its background
 * and animation. An item click goes to the listener, then closes the popup if the item asks for
 * that.
 */
package unnamed;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrarex.feimagesearch.ui.widget.ISIconFont;

import java.util.List;
import com.cyrarex.imagesearch.utils.ISUtils;

public class MenuPopup extends BasePopupMenu {
	private int itemLayout;
	/**
	 * LinearLayout.VERTICAL selects the column builder; any other value is treated as horizontal.
	 */
	private int mode = LinearLayout.HORIZONTAL;
	/**
	 * Applied to item views only in vertical mode; horizontal items are always centered.
	 */
	private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
	/**
	 * Stays null for the first two constructors and is passed to the window unchanged.
	 */
	private Drawable background;

	public MenuPopup(Context context, List<PopupMenuItem> menuItems) {
		super(context, menuItems);
		mode = LinearLayout.HORIZONTAL;
		updateItemLayout();
	}

	/**
	 * Uses the given item layout as is. mode stays horizontal and updateItemLayout is not called,
	 * so this resource replaces the default row item.
	 */
	public MenuPopup(Context context, List<PopupMenuItem> menuItems,
			int menuItemLayoutResID) {
		super(context, menuItems);
		itemLayout = menuItemLayoutResID;
	}

	public MenuPopup(Context context, List<PopupMenuItem> menuItems, int model,
			Drawable background) {
		super(context, menuItems);
		mode = model;
		updateItemLayout();
		this.background = background;
	}

	public MenuPopup(Context context, List<PopupMenuItem> menuItems, int model,
			Drawable background, int gravity) {
		super(context, menuItems);
		mode = model;
		this.gravity = gravity;
		updateItemLayout();
		this.background = background;
	}

	public void updateItemLayout() {
		if (mode == LinearLayout.VERTICAL) {
			itemLayout = R.layout.feis_vmenu_item;
		} else {
			itemLayout = R.layout.feis_hmenu_item;
		}
	}

	@Override
	protected void buildContent() {
		if (mode == LinearLayout.VERTICAL) {
			buildVerticalMenu();
		} else {
			buildHorizontalMenu();
		}

	}

	private void buildHorizontalMenu() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Margins are raw pixels: 200 on the left, right and bottom, none on top.
		params.setMargins(200, 0, 200, 200);

		container = new LinearLayout(context);
		container.setLayoutParams(params);
		((LinearLayout) container).setOrientation(mode);
		int i = 0;
		if (menuItems != null && menuItems.size() > 0) {
			for (final PopupMenuItem item : menuItems) {
				LinearLayout menuItemView = (LinearLayout) inflater.inflate(
						itemLayout, null);
				menuItemView.setGravity(Gravity.CENTER);

				View divid = menuItemView
						.findViewById(R.id.feis_capture_menu_divid);
				TextView menuTitle = (TextView) menuItemView
						.findViewById(R.id.feis_capture_menu_title);
				ISIconFont menuIcon = (ISIconFont) menuItemView
						.findViewById(R.id.feis_capture_menu_icon);
				menuTitle.setText(item.title);
				// i counts the items built so far, so the divider is hidden on the last one. With
				// three items, i reaches 3 on the third item and its divider is hidden.
				i++;
				if (i >= menuItems.size())
					divid.setVisibility(View.GONE);
				// A zero icon or textColor means unset. The icon resource is looked up as a
				// string, and the color resource is applied to the icon and title, only when the
				// value is positive.
				if (item.icon > 0)
					menuIcon.setText(context.getString(item.icon));
				if (item.textColor > 0) {
					menuIcon.setTextColor(context.getResources().getColor(
							item.textColor));
					menuTitle.setTextColor(context.getResources().getColor(
							item.textColor));
				}
				// The listener receives the container from the build that created this item;
				// dismissOnClick then decides whether the popup closes.
				menuItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (menuItemListener != null)
							menuItemListener.onMenuItemClick(container, v, item);
						if (item.dismissOnClick)
							popupWindow.dismiss();
					}
				});

				((LinearLayout) container).addView(menuItemView);
			}
		}
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(background);

		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
	}

	private void buildVerticalMenu() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		container = new LinearLayout(context);
		container.setLayoutParams(params);
		((LinearLayout) container).setOrientation(mode);
		int i = 0;
		if (menuItems != null && menuItems.size() > 0) {
			for (final PopupMenuItem item : menuItems) {
				LinearLayout menuItemView = (LinearLayout) inflater.inflate(
						itemLayout, null);
				menuItemView.setGravity(gravity);
				View divid = menuItemView
						.findViewById(R.id.feis_capture_menu_divid);
				TextView menuTitle = (TextView) menuItemView
						.findViewById(R.id.feis_capture_menu_title);
				ISIconFont menuIcon = (ISIconFont) menuItemView
						.findViewById(R.id.feis_capture_menu_icon);
				i++;
				if (i >= menuItems.size())
					divid.setVisibility(View.GONE);
				menuTitle.setText(item.title);
				if (item.icon > 0)
					menuIcon.setText(context.getString(item.icon));
				if (item.textColor > 0) {
					menuIcon.setTextColor(context.getResources().getColor(
							item.textColor));
					menuTitle.setTextColor(context.getResources().getColor(
							item.textColor));
				}
				menuItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (menuItemListener != null)
							menuItemListener.onMenuItemClick(container, v, item);
						if (item.dismissOnClick)
							popupWindow.dismiss();
					}
				});

				((LinearLayout) container).addView(menuItemView);
			}
		}
		// Column menus get a fixed width of 120 dp, converted to pixels by ISUtils.dip2px; the
		// height follows the content.
		popupWindow.setWidth(ISUtils.dip2px(context, 120.0F));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(background);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
	}
}
