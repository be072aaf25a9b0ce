package com.cyrarex.feimagesearch;

import com.alibaba.imagesearch.ISBaseActivity;

import unnamed.ImageSearchConfig;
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
        closeLoadingDialog();
        mLoadingDialog = new LoadingDialog(this);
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
     * Scan mode is on when the config's enable_scan is "1" (its default).
     */
    @Override
    public boolean isEnableScan() {
        return "1".equals(ImageSearchConfig.enableScan);
    }

    /**
     * The hot button shows when the config's enable_hot is "1" (off by default).
     */
    @Override
    public boolean isEnableHot() {
        return "1".equals(ImageSearchConfig.enableHot);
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
