/*
 * Reports a failed image save by logging a debug message, showing a long toast centered on screen,
 * and then closing FEISImageEditorActivity2.
 */
package com.cyrarex.feimagesearch;

import android.view.Gravity;
import android.widget.Toast;
import unnamed.ImageSearchLog;

class Editor2SaveFailedRunnable implements Runnable {

	final FEISImageEditorActivity2 activity;
	
	Editor2SaveFailedRunnable(FEISImageEditorActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {

        ImageSearchLog.logDebug("FEISImageEditorActivity2", "存储图片失败，请检查SD卡是否正常");
        Toast toast = Toast.makeText(activity, "存储图片失败，请检查SD卡是否正常", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Finishing here ends the editing screen, while the FEISImageEditorActivity variant only
        // shows the toast.
        activity.finish();
		
	}

}
