/*
 * Starts one search upload from FEISImageEditorActivity with its whole source bitmap rather than a
 * crop. The atomicBoolean busy flag lets one upload through at a time. The upload path is a
 * gallery copy made once or the original image source.
 */
package com.cyrarex.feimagesearch;

import android.graphics.Bitmap;
import android.text.TextUtils;
import unnamed.ImageSearchLog;

class EditorSearchUploadRunnable implements Runnable {

	final FEISImageEditorActivity activity;
	
	EditorSearchUploadRunnable(FEISImageEditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {

        // Only a run that flips the flag from false to true proceeds, and any other run returns
        // without effect.
        if (activity.atomicBoolean.compareAndSet(false, true)) {

            Bitmap bitmap = activity.sourceImageBitmap;

            if (bitmap != null) {

                // Save the picture to the gallery when needed
                if (activity.needSaveGallery()) {
                    if (TextUtils.isEmpty(activity.mSavedPath)) {
                        activity.mSavedPath = activity.saveGallery(bitmap);
                    }
                    ImageSearchLog.logVerbose("FEISImageEditorActivity", "need save pic, saved path:" + activity.mSavedPath);
                } else {

                    activity.mSavedPath = activity.mImageSource;
                    ImageSearchLog.logVerbose("FEISImageEditorActivity", "don't need save pic, saved path:" + activity.mSavedPath);

                }

                // With no path there is nothing to upload, so the flag is reset; if it stayed
                // true, every later run would be skipped.
                if (!TextUtils.isEmpty(activity.mSavedPath)) {
                    activity.startUploadImage(activity.mSavedPath,bitmap);
                } else {
                    activity.setSelectEnable(true);
                    activity.atomicBoolean.set(false);
                    activity.stopSearchAnim();
                }

            } else {
                activity.setSelectEnable(true);
                activity.atomicBoolean.set(false);
                activity.stopSearchAnim();
            }

        }
	}

}
