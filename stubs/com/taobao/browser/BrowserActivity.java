// Stand-in for the browser module's BrowserActivity (not the real one): a screen whose content is a
// BrowserHybridWebView loading the URL the intent carries (its data, or the extra "url").
package com.taobao.browser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

public class BrowserActivity extends FragmentActivity {

    protected BrowserHybridWebView browserWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browserWebView = new BrowserHybridWebView(this);
        setContentView(browserWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Intent intent = getIntent();
        String url = null;
        if (intent != null) {
            url = intent.getDataString();
            if (url == null) {
                url = intent.getStringExtra("url");
            }
        }
        if (url != null) {
            browserWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && browserWebView != null && browserWebView.canGoBack()) {
            browserWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (browserWebView != null) {
            browserWebView.coreDestroy();
            browserWebView = null;
        }
        super.onDestroy();
    }
}
