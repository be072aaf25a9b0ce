package com.cyrarex.feimagesearch;

import com.alibaba.imagesearch.ISBaseActivity;

import unnamed.LoadingDialog;

/**
 * Base activity of the image-search screens: the shared loading dialog and the destroyed flag.
 */
public class FEISBaseActivity extends ISBaseActivity {

    private LoadingDialog mLoadingDialog;
    private boolean mIsDestroy = false;

    /**
     * Shows the loading dialog with the given tip. LoadingDialog empties its views when dismissed,
     * so each show builds a new one.
     */
    public void showLoadingDialog(String title) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setTitle(title);
        mLoadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * True once onDestroy has run; callbacks that arrive later check it before touching views.
     */
    public boolean isDestroy() {
        return mIsDestroy;
    }

    @Override
    protected void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
    }
}
