package com.cyrarex.feimagesearch.scan;

import android.app.Activity;
import android.text.TextUtils;

import com.uc.webview.export.WebView;

import unnamed.SearchLauncher;
import unnamed.SearchUtils;
import unnamed.SrpUrls;
import unnamed.WebViewClient;

/**
 * Client of the scan result web view: an item link is counted as an item click, and a link the
 * web view does not handle itself opens through the launcher, with the item id for a result-page
 * link.
 */
class ShopDetailDescriptionClickListener extends WebViewClient {

    final ScanFragment fragment;
    final Activity activity;

    ShopDetailDescriptionClickListener(ScanFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String itemId = SearchUtils.extractItemId(url);
        if (!TextUtils.isEmpty(itemId)) {
            fragment.utItemClick(",item_id=" + itemId, "ItemClickNative");
        }
        if (!super.shouldOverrideUrlLoading(view, url)) {
            if (SrpUrls.isSrpUrl(url) && !TextUtils.isEmpty(itemId)) {
                SearchLauncher.launch(activity, url, itemId);
            } else {
                SearchLauncher.launch(activity, url);
            }
        }
        return true;
    }
}
