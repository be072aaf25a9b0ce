package com.cyrarex.feimagesearch.capture;

import android.graphics.Bitmap;

import com.cyrarex.feimagesearch.renderer.FEISTakePictureListener;
import com.cyrarex.feimagesearch.search.SearchParamModel;

import unnamed.BitmapUtils;

/**
 * The picture from the shutter: saved as a temporary JPEG and opened in the search page as a camera
 * picture (from 20). No picture, or one that cannot be saved, only shows a tip.
 */
class TakePictureCallback implements FEISTakePictureListener {

    final CaptureFragment fragment;

    TakePictureCallback(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureTake(Bitmap bitmap) {
        if (!fragment.isAdded()) {
            return;
        }
        final String path = bitmap == null ? null
                : BitmapUtils.saveBitmap(fragment.getActivity(), bitmap, Bitmap.CompressFormat.JPEG, 90);
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                if (path == null) {
                    fragment.updateGuideTip("拍照失败", true);
                } else {
                    fragment.skipToImageEditActivity(path, 0, SearchParamModel.TAKE);
                }
            }
        });
    }
}
