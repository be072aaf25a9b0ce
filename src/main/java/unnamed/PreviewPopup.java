/*
 * Popup that shows one bitmap in a rounded image view, sized 105 by 143 dp. It owns that bitmap:
 * dismissing the popup recycles it, so callers must not draw the bitmap afterwards. Tapping the
 * image runs the listener and then dismisses.
 */
package unnamed;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.cyrarex.imagesearch.ui.RoundImageView;
import com.cyrarex.imagesearch.utils.ISUtils;

public class PreviewPopup extends BasePopup{

	private Bitmap bitmap;

	public PreviewPopup() {}

	public PreviewPopup(Activity context, int bgDrawableRid, int contentRid, Bitmap imgBitmap,final BasePopup.PopupEventListener listener) {
		super(context, contentRid, listener);
		bitmap = imgBitmap;
		RoundImageView showImageView = (RoundImageView) contentView.findViewById(R.id.preview_image);
		// The click handler is attached only when the bitmap is not recycled and the image view
		// exists; otherwise the popup shows its layout without the image.
		if (imgBitmap != null && showImageView != null && !imgBitmap.isRecycled()) {
			showImageView.setImageBitmap(imgBitmap);
			if (listener != null) {
				showImageView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						listener.onPopupAction();
						dismiss();
					}
				});
			}
		}
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		if (context != null) {
			popupWindow.setWidth(ISUtils.dip2px(context.getApplication(), 105.0F));
			popupWindow.setHeight(ISUtils.dip2px(context.getApplication(), 143.0F));
			popupWindow.setBackgroundDrawable(context.getResources().getDrawable(bgDrawableRid));
		}
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setContentView(contentView);
	}

	@Override
	public void dismiss() {
		popupWindow.dismiss();
		// Recycling frees the pixel memory at once. Clearing the field afterwards makes a second
		// dismiss call skip the recycle.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
