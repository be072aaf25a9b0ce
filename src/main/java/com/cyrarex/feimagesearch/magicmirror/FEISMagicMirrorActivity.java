/*
 * onCreate sets up the mirror: it registers the bridge plugin, switches the camera fragment to the
 * front lens, wires the title and the shutter, then sizes and loads the page. applyMakeup, called
 * from the page, stores the makeup list and the product link and shows the title; a tap on the
 * title opens that link. The shutter's picture comes back through onPictureTake, which moves to
 * the UI thread. Unless the activity is already destroyed, it puts the screenshot fragment on the
 * back stack, so Back returns to the live mirror.
 */
package com.cyrarex.feimagesearch.magicmirror;

import com.cyrarex.feimagesearch.R;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrarex.feimagesearch.FEISBaseActivity;
import com.cyrarex.feimagesearch.renderer.FEISRendererFragment;
import com.cyrarex.feimagesearch.ui.webview.ISWebView;
import com.taobao.common.makeup.MakeupModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.PictureTakeListener;
import unnamed.SearchLauncher;
import unnamed.UriParamUtil;

/**
 * The magic mirror: the front camera with the makeup H5 page over it. MagicMirrorLauncher opens it
 * with the page as param "url" and the part of the screen the page takes as param "height". The
 * page applies makeup through the TBMirrorPlugin bridge; the shutter shows the picture in
 * FEISMagicMirrorScreenshotFragment, which saves, uploads and shares it.
 */
public class FEISMagicMirrorActivity extends FEISBaseActivity implements PictureTakeListener {

    private static final String TAG = "FEISMagicMirrorActivity";

    /**
     * These are the intent parameters read in onCreate; getPageSource also reads them, so it needs
     * onCreate to have run.
     */
    private Bundle mUriParams;

    public FEISRendererFragment mRendererFragment;

    public ISWebView mWebView;

    private TextView mMakeupTitle;

    List<MakeupModel> mMakeupModels = new ArrayList<MakeupModel>();

    private String mMakeupUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feis_activity_magic_mirror);

        mUriParams = UriParamUtil.parseIntentParams(getIntent());

        // This runs before loadUrl further down, so the page's calls to the bridge have a handler
        // to reach.
        WVPluginManager.registerPlugin(FEISMagicMirrorWVPlugin.WV_PLUGIN_NAME,
                FEISMagicMirrorWVPlugin.class, true);

        mRendererFragment = (FEISRendererFragment) getSupportFragmentManager().findFragmentById(R.id.feis_fragment_camera);
        mRendererFragment.openFrontByDefault();

        mMakeupTitle = (TextView) findViewById(R.id.feis_magic_mirror_makeup_title);
        mMakeupTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mMakeupUrl)) {
                    SearchLauncher.openUrl(FEISMagicMirrorActivity.this, mMakeupUrl);
                }
            }
        });

        findViewById(R.id.feis_magic_mirror_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRendererFragment.takePicture(FEISMagicMirrorActivity.this, 100, false);
            }
        });

        mWebView = (ISWebView) findViewById(R.id.feis_magic_mirror_webview);
        // Colour 0 is fully transparent, so the camera preview shows through the page.
        mWebView.setBackgroundColor(0);
        float height = 0;
        try {
            // A missing or malformed height stays 0 and leaves the layout's height unchanged.
            height = Float.parseFloat(mUriParams.getString("height", "0"));
        } catch (NumberFormatException e) {
        }
        // Only a fraction strictly between 0 and 1 is applied. For example, 0.4 on a
        // 1920-pixel-high display gives a 768-pixel page; 0, or 1 and above, keeps the layout's
        // own height.
        if (height > 0 && height < 1) {
            ViewGroup.LayoutParams lp = mWebView.getLayoutParams();
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * height);
            mWebView.setLayoutParams(lp);
        }
        String url = mUriParams.getString("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Called by the page through TBMirrorPlugin with the makeup to wear, and the page and title of
     * the product it comes from.
     */
    public void applyMakeup(List<MakeupModel> models, String url, String title) {
        mMakeupModels = models;
        mMakeupUrl = url;
        mMakeupTitle.setText(title);
        // An empty or null title hides the label.
        mMakeupTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * The pssource the mirror was opened with, for click tracking.
     */
    public String getPageSource() {
        return mUriParams.getString("pssource", "");
    }

    @Override
    public void onPictureTake(final Bitmap bitmap, boolean isDarkImage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The picture can arrive after onDestroy, and no fragment is added to a destroyed
                // activity.
                if (isDestroy()) {
                    return;
                }
                if (bitmap == null) {
                    Toast.makeText(FEISMagicMirrorActivity.this, "拍照失败", Toast.LENGTH_SHORT).show();
                } else {
                    showScreenshot(bitmap);
                }
            }
        });
    }

    private void showScreenshot(Bitmap bitmap) {
        FEISMagicMirrorScreenshotFragment fragment = new FEISMagicMirrorScreenshotFragment();
        fragment.setScreenshot(bitmap);
        // The screenshot is added on top of the mirror and kept on the back stack, so Back removes
        // it. Allowing state loss lets the commit go through even after the activity's state was
        // saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.feis_magic_mirror_container, fragment, FEISMagicMirrorScreenshotFragment.TAG)
                .addToBackStack(FEISMagicMirrorScreenshotFragment.TAG)
                .commitAllowingStateLoss();
    }
}
