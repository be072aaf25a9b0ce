/*
 * Shows a bitmap preview in a 105×143 dp popup and recycles that bitmap when dismissed. The full
 * constructor inflates the layout and puts the bitmap into its preview_image view. It also routes
 * clicks to the EventListener through PreviewClickListener and sets focus, outside touch, size,
 * background and animation. The show methods place the popup relative to an anchor view and do
 * nothing when the anchor is null. The no-argument constructor leaves popupWindow null, so the
 * other methods need the full constructor.
 */
package com.cyrarex.feimagesearch.ui.menu;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyrarex.imagesearch.ui.RoundImageView;
import com.cyrarex.imagesearch.utils.ISUtils;

public class PopWindow {

	private PopupWindow popupWindow;
	/**
	 * Owned by this object: dismiss recycles it, so callers must not draw it afterwards.
	 */
	private Bitmap bitmap;
	private Context context;
	private WindowManager windowManager;
	private LayoutInflater layoutInflater;
	private float scaledDensity;

	public PopWindow() {
		super();
	}

	public PopWindow(Context context, int bgResid, int layoutId, Bitmap bitmap,
			final EventListener clickListener) {

		this.context = context;
		this.bitmap = bitmap;
		this.popupWindow = new PopupWindow(context);
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		scaledDensity = dm.scaledDensity;
		View lay = layoutInflater.inflate(layoutId, null);
		RoundImageView rivIamge = (RoundImageView) lay.findViewById(R.id.preview_image);
		// The preview and click handler are set only if the layout has preview_image and the
		// bitmap is non-null and not recycled; otherwise the layout shows as inflated.
		if (rivIamge != null && bitmap != null && !bitmap.isRecycled()) {
			rivIamge.setImageBitmap(bitmap);
			if (clickListener != null) {
				rivIamge.setOnClickListener(new PreviewClickListener(this,
						clickListener));
			}
		}
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		// Together with the background drawable set below, this lets a touch outside the popup
		// dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setWidth(ISUtils.dip2px(this.context, 105));
		popupWindow.setHeight(ISUtils.dip2px(this.context, 143));
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				bgResid));
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setContentView(lay);

	}

	/**
	 * The null check after recycling makes a second call harmless for the bitmap.
	 */
	public void dismiss() {
		popupWindow.dismiss();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public void setBackgroundDrawable(int resid) {
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				resid));
	}

	/**
	 * yOffset is in dp. The popup is centered horizontally on the anchor, and its bottom sits at
	 * the anchor's top plus the offset. For example, an anchor at x 100 with width 200 and a 315
	 * px popup gives x = 200 − 157 = 43.
	 */
	public void showAtLocation(View anchor, int y, int yOffset) {
		if (anchor != null) {
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			Rect anchorRect = new Rect(location[0], location[1], location[0]
					+ anchor.getWidth(), location[1] + anchor.getHeight());

			// 计算X坐标
			int x = anchorRect.centerX() - this.popupWindow.getWidth() / 2;
			// 计算Y坐标
			int yPos = location[1]
					+ ISUtils.dip2px(this.context, yOffset)
					- this.popupWindow.getHeight();
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, yPos);
		}

	}

	public void showAtLocation() {
		// Passes a null anchor, which the overload skips, so nothing is shown.
		showAtLocation(null, 0, 0);
	}

	/**
	 * Offsets are pixels passed unchanged to PopupWindow; a null anchor is ignored.
	 */
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if (anchor != null)
			popupWindow.showAsDropDown(anchor, xoff, yoff);
	}

	public void showAsDropDown(View anchor) {
		if (anchor != null)
			popupWindow.showAsDropDown(anchor);
	}

	public interface EventListener {
		public void onClick();
	}
}
