package com.cyrarex.feimagesearch.search;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.cyrarex.imagesearch.component.ImageSearchManager;

/**
 * Answers the result page's EditImage request: the query picture opens in the image editor,
 * where a region is chosen again and searched.
 */
class CommentEditController {

    private final SearchResultActivity activity;

    CommentEditController(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The editor is a screen of its own, so no key is held back here.
     */
    boolean onKeyDown(int keyCode) {
        return false;
    }

    /**
     * Opens the query picture (ready, as dispatchJsCall waits for it) in the editor and answers
     * the page.
     */
    void editImage(String params, WVCallBackContext callback) {
        ImageSearchManager.startImageSearchWithBitmap(activity, activity.resultBitmap, 0, 1, null);
        callback.success();
    }
}
