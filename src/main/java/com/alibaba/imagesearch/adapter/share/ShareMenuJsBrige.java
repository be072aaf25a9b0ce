/*
 * Exposes the share-menu JS bridge under this package; construction, execute and onDestroy all
 * delegate unchanged to StartShareMenuJsBrige, so behavior is exactly the parent's.
 */
package com.alibaba.imagesearch.adapter.share;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.ut.share.business.StartShareMenuJsBrige;

public class ShareMenuJsBrige extends StartShareMenuJsBrige {

    private static final String TAG = ShareMenuJsBrige.class.getSimpleName();

    public ShareMenuJsBrige() {
    }

    public ShareMenuJsBrige(Activity activity) {
        super(activity);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        return super.execute(action, params, callbackContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
