/*
 * Converts dp to pixels using the default display's density, truncating the fraction (10 dp at
 * density 1.5 gives 15); when there is no window service, it returns the caller's pix unchanged.
 */
package com.cyrarex.imagesearch.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DimensionUtil {
	public static int convertDp2Pix(Context context, int dip, int pix) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			pix = (int) (dip * metrics.density);

		}
		return pix;
	}
}
