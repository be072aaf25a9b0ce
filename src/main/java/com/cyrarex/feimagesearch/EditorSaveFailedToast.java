/*
 * Reports a failed image save in FEISImageEditorActivity by logging a debug message and showing a
 * long toast centered on screen. Unlike the FEISImageEditorActivity2 version, it leaves the
 * activity open.
 */
package com.cyrarex.feimagesearch;

import android.view.Gravity;
import android.widget.Toast;
import unnamed.ImageSearchLog;

class EditorSaveFailedToast implements Runnable {

	final FEISImageEditorActivity activity;
	
	EditorSaveFailedToast(FEISImageEditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {

        ImageSearchLog.logDebug("FEISImageEditorActivity", "存储图片失败，请检查SD卡是否正常");
        Toast toast = Toast.makeText(activity, "存储图片失败，请检查SD卡是否正常", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
		
	}

}
