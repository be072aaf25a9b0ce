/*
 * Loads the latest album image off the main thread and shows it once as a preview popup beside an
 * anchor view. doInBackground calls PreviewManager.loadLatestImage. onPostExecute runs on the main
 * thread and passes a result that has a bitmap to showPreview. showPreview records the image id in
 * PreviewManager.lastPreviewId, builds a PreviewPopup, reports onPreviewShow, then schedules both
 * the display and the later dismissal. Tapping the image reports onPreviewClick to the listener.
 */
package unnamed;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.cyrarex.imagesearch.component.preview.AlbumImageVO;
import com.cyrarex.imagesearch.component.preview.PreviewManager;

public class PreviewLoadTask extends AsyncTask<Object, Void, Object> {
	private final Activity context;
	private final View anchor;
	private final int offX;
	private final int offY;
	private final PreviewManager.Direction direction;
	
	private PreviewPopup previewPopup;
	public PreviewManager.PreviewListener previewListener;
	public AlbumImageVO imageVO;
	private final Handler handler;
	
	public PreviewLoadTask(Activity context, View anchor, int offX, int offY, final PreviewManager.Direction direction) {
		this.context = context;
		this.direction = direction;
		this.anchor = anchor;
		this.offX = offX;
		this.offY = offY;
		// The no-argument Handler binds to the constructing thread's Looper. The task must
		// therefore be created on a thread that has one, normally the main thread, and the
		// dismissal runs there.
		handler=new Handler();
	}
	
	public void setPreviewListener(PreviewManager.PreviewListener previewListener) {
		this.previewListener = previewListener;
	}

	protected void onPreExecute() {}

	@Override
	protected Object doInBackground(Object... params) {
		return PreviewManager.loadLatestImage(context);
	}

	protected void onPostExecute(Object result) {
		if (result != null && result instanceof AlbumImageVO) {
			super.onPostExecute(result);

			AlbumImageVO imageVO = ((AlbumImageVO) result);
			if (imageVO != null && imageVO.bitmap != null) {
				showPreview(imageVO);
			}
		}
	}

	private void showPreview(AlbumImageVO imageVO) {
		this.imageVO = imageVO;
		// When PreviewManager.hasPreviewed reports true, the loaded image is dropped and nothing
		// is shown.
		if (!PreviewManager.hasPreviewed() && this.imageVO != null && this.imageVO.bitmap != null) {
			PreviewManager.lastPreviewId = this.imageVO.id;

			previewPopup = new PreviewPopup(context, R.drawable.feis_capture_bg_up,
					R.layout.feis_capture_preview, this.imageVO.bitmap, new BasePopup.PopupEventListener() {
						public void onPopupAction() {
							if (previewListener != null) {
								previewListener.onPreviewClick(PreviewLoadTask.this.imageVO);
							}
						}
					});
			if (previewListener != null) {
				previewListener.onPreviewShow(this.imageVO);
			}
			
			// The constructor already applied the up background; this replaces it by direction,
			// and any other direction keeps the up one.
			if (direction == PreviewManager.Direction.up) {
				previewPopup.setBackgroundRes(R.drawable.feis_capture_bg_up);
			} else if (direction == PreviewManager.Direction.down) {
				previewPopup.setBackgroundRes(R.drawable.feis_capture_bg_down);
			}
			
			previewPopup.showAnchored(anchor, offX, offY);
			
			// The delay counts from this call, while showAnchored waits 500 ms before showing. The
			// popup is therefore visible for about previewDuration minus 500 ms, e.g. 2500 ms for
			// a 3000 ms duration.
			handler.postDelayed(new Runnable()
			{

				@Override
				public void run() {
					dismissPreview();
				}
				
			}, PreviewManager.previewDuration);
		}
	}
	
	public void dismissPreview() {
		try {
			// Skips a finishing activity and swallows any exception from dismissing.
			// PreviewPopup.dismiss also recycles the shown bitmap.
			if (context != null && !context.isFinishing() && previewPopup != null) {
				previewPopup.dismiss();
			}
		} catch (Exception e) {}

	}
}
