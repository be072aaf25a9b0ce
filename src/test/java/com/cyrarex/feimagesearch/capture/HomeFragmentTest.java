/*
 * Tests the H5 home page of FEISCaptureActivity under Robolectric, with CaptureScreenHarness
 * preparing the device before each test. launch builds the activity and drains the main looper.
 * Most tests then press back once to bring the home page in, and work through the home web view's
 * client, touch events on the sliding view, or the activity's mShowHome and mPage fields. A data
 * URL with is_act_show=0 leaves no home page, so back finishes the activity directly.
 */
package com.cyrarex.feimagesearch.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrarex.feimagesearch.CaptureScreenHarness;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.FEISImageEditorActivity;
import com.cyrarex.feimagesearch.R;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.taobao.statistic.TBS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The H5 home page of the capture screen: back from the camera slides it in, its capture button
 * slides it away again, and its links start searches.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The Robolectric application, used to resolve which activity takes the editor intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the capture screen's intents and device setup; setUp runs setUpDevice before each
     * test.
     */
    private final CaptureScreenHarness screen = new CaptureScreenHarness();

    @Before
    public void setUp() {
        screen.setUpDevice(true);
    }

    private FEISCaptureActivity launch(Intent intent) {
        FEISCaptureActivity activity = Robolectric.buildActivity(FEISCaptureActivity.class, intent).setup().get();
        // Drains posted work so that fragments and views are settled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private WebView homeWebView(FEISCaptureActivity activity) {
        return (WebView) activity.findViewById(R.id.feis_home_webview);
    }

    @Test
    public void backShowsTheHomePageAndItsCaptureButtonGoesBackToTheCamera() {
        FEISCaptureActivity activity = launch(screen.launcherIntent());
        // The home fragment is added at launch, even though its sliding container stays hidden.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("feis_fragment_home"));
        View sliding = activity.findViewById(R.id.feis_home_sliding_container);
        assertEquals(View.GONE, sliding.getVisibility());

        // Back from the camera does not finish the activity; it shows the home page and loads its
        // URL.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(activity.mShowHome);
        assertEquals(View.VISIBLE, sliding.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feis_home_header_container).getVisibility());
        // pssource is empty because the launcher intent carries none.
        assertEquals("http://h5.m.shop.example/app/imagesearch/www/index.html?pssource=",
                shadowOf(homeWebView(activity)).getLastLoadedUrl());

        activity.findViewById(R.id.feis_home_capture_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mShowHome);
        // The capture button resets mPage to 0 and hides the home header.
        assertEquals(0, activity.mPage);
        assertEquals(View.GONE, activity.findViewById(R.id.feis_home_header_container).getVisibility());

        // back from the camera shows home again; back on home leaves
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withIsActShowZeroThereIsNoHomePageAndBackLeaves() {
        Intent intent = screen.launcherIntent();
        // is_act_show=0 in the data URL turns the home page off, so the first back press finishes
        // the activity.
        intent.setData(android.net.Uri.parse("http://h5.m.shop.example/tusou/index.html?is_act_show=0"));
        FEISCaptureActivity activity = launch(intent);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.feis_home_sliding_container).getVisibility());
    }

    @Test
    public void pullingTheHomePageDownGoesBackToTheCamera() {
        FEISCaptureActivity activity = launch(screen.launcherIntent());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View slider = activity.findViewById(R.id.feis_home_sliding_view);
        // The height is read after layout; it must be positive for the drag below to cover any
        // distance.
        int height = slider.getHeight();
        assertTrue(height > 0);
        // Clears earlier events so only this gesture's events are checked.
        TBS.clearRecordedEvents();

        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves in 40 px steps from y 40 to three quarters of the height, then releases there;
        // with a height of 800, the moves run from 40 to 600. Event times are offsets from t.
        for (int y = 40; y <= height * 3 / 4; y += 40) {
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + height, MotionEvent.ACTION_UP, 100, height * 3 / 4, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.mShowHome);
        assertEquals(0, activity.mPage);
        assertEquals(View.GONE, activity.findViewById(R.id.feis_home_header_container).getVisibility());
        boolean pulledDown = false;
        for (TBS.Event e : TBS.recordedEvents()) {
            // Any recorded event whose control is PullDown counts.
            pulledDown |= "PullDown".equals(e.control);
        }
        assertTrue(pulledDown);
    }

    @Test
    public void aSearchLinkWithPicurlOpensTheEditorForThatPicture() {
        Intent intent = screen.launcherIntent();
        // pssource=home in the data URL is later expected among the editor's params.
        intent.setData(android.net.Uri.parse("http://h5.m.shop.example/tusou/index.html?pssource=home"));
        FEISCaptureActivity activity = launch(intent);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = homeWebView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // picurl is percent-encoded; the client decodes it and takes its last path segment,
        // ab12.jpg, as tfskey.
        String link = "http://h5.m.shop.example/imagesearch/list.html?cat=16&picurl="
                + "http%3A%2F%2Fimg.shop.example%2Fbao%2Fuploaded%2Fi1%2Fab12.jpg";
        // Returning true means the web view does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(web, link));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        Bundle params = started.getBundleExtra(ImageSearchManager.Msg.KEY_BUNDLE_PARAM);
        assertEquals("ab12.jpg", params.getString("tfskey"));
        assertEquals("http://img.shop.example/bao/uploaded/i1/ab12.jpg", params.getString("picurl"));
        // cat comes straight from the link's query.
        assertEquals("16", params.getString("cat"));
        assertEquals("home", params.getString("pssource"));
        // the editor is the activity that takes this link
        assertEquals(FEISImageEditorActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        // a search link without a picture is taken and nothing opens
        assertTrue(client.shouldOverrideUrlLoading(web, "http://h5.m.shop.example/imagesearch/list.html?cat=16"));
        // A link without picurl is still taken, but no activity is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLoadErrorShowsTheReloadViewAndReloadLoadsTheHomePageAgain() {
        FEISCaptureActivity activity = launch(screen.launcherIntent());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = homeWebView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // -2 is WebViewClient.ERROR_HOST_LOOKUP, reported for the URL the web view last loaded.
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
        View reload = activity.findViewById(R.id.feis_network_error_view);
        assertEquals(View.VISIBLE, reload.getVisibility());

        // The reload click hides the error view and loads the same home URL again.
        activity.findViewById(R.id.feis_network_reload_view).performClick();
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals("http://h5.m.shop.example/app/imagesearch/www/index.html?pssource=",
                shadowOf(web).getLastLoadedUrl());
    }
}
