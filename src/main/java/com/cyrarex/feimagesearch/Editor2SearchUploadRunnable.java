/*
 * Starts one search upload from FEISImageEditorActivity2 with the bitmap inside the current crop
 * selection. The activity's atomicBoolean works as a busy flag. The upload path is either a
 * gallery copy, saved once and then reused, or the original image source. With no bitmap or no
 * path, the flag is cleared and the selection and animation are restored so a later run can try
 * again.
 */
package com.cyrarex.feimagesearch;

import android.graphics.Bitmap;
import android.text.TextUtils;
import unnamed.ImageSearchLog;

class Editor2SearchUploadRunnable implements Runnable {

	final FEISImageEditorActivity2 activity;
	
	Editor2SearchUploadRunnable(FEISImageEditorActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {

        // Only a run that flips the flag from false to true goes on, so a run while an upload is
        // in progress does nothing.
        if (activity.atomicBoolean.compareAndSet(false,true)) {

            Bitmap cropImageBitmap = activity.searchSelect.getCurrentBitmap();
            if (cropImageBitmap != null) {

                // Save the picture to the gallery when needed
                if (activity.needSaveGallery()) {
                    // mSavedPath survives between runs, so the gallery copy is written only on the
                    // first search.
                    if (TextUtils.isEmpty(activity.mSavedPath)) {
                        activity.mSavedPath = activity.saveGallery(cropImageBitmap);
                    }
                    ImageSearchLog.logVerbose("FEISImageEditorActivity2", "need save pic, saved path:" + activity.mSavedPath);
                } else {

                    activity.mSavedPath = activity.mImageSource;
                    ImageSearchLog.logVerbose("FEISImageEditorActivity2", "don't need save pic, saved path:" + activity.mSavedPath);

                }

                // An empty path means there is nothing to upload, so the flag must go back to
                // false, or every later run would be skipped.
                if (!TextUtils.isEmpty(activity.mSavedPath)) {
                    activity.startUploadImage(activity.mSavedPath,cropImageBitmap);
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
