/*
 * Tests the search result screen and the bridge actions its page calls. open writes a query JPEG,
 * starts the activity with the result link and its extras, and pauses frames so the loading dialog
 * stays put until the clock is advanced. Each call() executes a bridge action with a fresh token
 * and reads the answer from the last URL the page's web view loaded. The tests cover the
 * thumbnail, the end of loading, image editing, sharing, click tracking and keyword search.
 */
package com.cyrarex.feimagesearch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.webkit.WebView;

import com.cyrarex.feimagesearch.FEISImageEditorActivity;
import com.cyrarex.feimagesearch.ui.webview.PSFuncBridge;
import com.taobao.browser.BrowserHybridWebView;
import com.ut.share.business.StartShareMenuJsBrige;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The result page screen: its page, and the bridge actions the page calls on it. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * The link carries the key ISk.jpg, which the share test expects back as imgkey.
     */
    private static final String RESULT_PAGE = "http://h5.m.shop.example/imagesearch/list.html?tfskey=ISk.jpg&cat=16";

    /**
     * Group 1 is the token, group 2 the success flag and group 3 the JSON payload of the answer
     * URL.
     */
    private static final Pattern ANSWER =
            Pattern.compile("^javascript:window\\.pageBridge&&window\\.pageBridge\\.answer\\(\"([^\"]*)\",(true|false),(.*)\\);$");

    /**
     * Counts calls across the run so each token is new and a stale answer cannot match.
     */
    private static int calls;

    /**
     * Builds a 40x40 bitmap filled with one color, so two calls with the same color give equal
     * pixels.
     */
    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static SearchResultActivity open() throws Exception {
        // The loading dialog spins forever: frames (and the layout they unblock) run only as the
        // clock advances.
        ShadowChoreographer.setPaused(true);
        // Writes a red JPEG at quality 90 into the cache dir for the query image path extra.
        File query = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "query.jpg");
        FileOutputStream out = new FileOutputStream(query);
        picture(Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RESULT_PAGE));
        intent.putExtra(SearchResultActivity.EXTRA_QUERY_IMAGE_PATH, query.getAbsolutePath());
        // The blue thumbnail is the picture GetThumbnail should send back.
        intent.putExtra(SearchResultActivity.EXTRA_THUMBNAIL, picture(Color.BLUE));
        intent.putExtra(SearchResultActivity.EXTRA_PSSOURCE, "camera");
        intent.putExtra(SearchResultActivity.EXTRA_TFSKEY, "ISk.jpg");
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /**
     * The page is the first child of the activity's content view.
     */
    private static BrowserHybridWebView page(SearchResultActivity activity) {
        return (BrowserHybridWebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The answer the page gets back ("onSuccess"/"onFailure" + json), or null. */
    private static String[] call(SearchResultActivity activity, String action, String params) {
        // The bridge has to be registered on the page under its API name, or the call fails here.
        Object bridge = page(activity).getPlugin(PSFuncBridge.API_NAME);
        assertTrue(bridge instanceof PSFuncBridge);
        String token = "t-" + (++calls);
        WVPluginManager.execute(bridge, action, params, new WVCallBackContext(page(activity), token));
        Matcher m = ANSWER.matcher(String.valueOf(shadowOf((WebView) page(activity)).getLastLoadedUrl()));
        // Returns null when the last URL is no answer or answers another token.
        if (!m.matches() || !m.group(1).equals(token)) {
            return null;
        }
        return new String[]{"true".equals(m.group(2)) ? "onSuccess" : "onFailure", m.group(3)};
    }

    @Test
    public void pageLoadsAndItsBridgeGetsTheThumbnailFinishesLoadingAndEditsThePicture() throws Exception {
        SearchResultActivity activity = open();
        // The page loads the result link exactly as given in the intent.
        assertEquals(RESULT_PAGE, shadowOf((WebView) page(activity)).getLastLoadedUrl());
        // The loading dialog is showing until the page reports it has finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        String[] thumb = call(activity, "GetThumbnail", "{}");
        JSONObject answer = new JSONObject(thumb[1]);
        // The answer's thumb is the base64 form of the blue thumbnail, made the same way the
        // editor encodes bitmaps.
        assertEquals(FEISImageEditorActivity.base64EncodeBitmap(picture(Color.BLUE)), answer.getString("thumb"));
        // The screen gives GetBackground a failure answer.
        assertEquals("onFailure", call(activity, "GetBackground", "{}")[0]);
        assertEquals("onSuccess", call(activity, "LoadFinished", "{\"ret\":\"1\",\"cat\":\"16\"}")[0]);
        // Advancing the clock 1 second runs the paused frames, which lets the dialog close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());

        // The edit call succeeds and starts an intent that resolves to the image editor.
        assertEquals("onSuccess", call(activity, "EditImage", "{\"region\":\"0,0,20,20\"}")[0]);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FEISImageEditorActivity.class.getName(),
                activity.getPackageManager().resolveActivity(editor, 0).activityInfo.name);
    }

    @Test
    public void shareResultHandsThePictureWithItsKeyToTheShareMenu() throws Exception {
        SearchResultActivity activity = open();
        // Shares are recorded globally, so only those added after this count come from this call.
        int before = StartShareMenuJsBrige.recordedShares().size();
        assertEquals("onSuccess", call(activity, "ShareResult", "{}")[0]);
        // Polls up to 200 times, advancing the clock 20 ms and sleeping 25 ms each time, because
        // the share completes after the call has answered.
        for (int i = 0; i < 200 && StartShareMenuJsBrige.recordedShares().size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        List<String> shares = StartShareMenuJsBrige.recordedShares();
        String shared = shares.get(shares.size() - 1);
        // The record must be a share-menu call that carries the link's key as imgkey.
        assertTrue(shared, shared.startsWith("showSharedMenu:"));
        assertTrue(shared, shared.contains("imgkey=ISk.jpg"));
    }

    @Test
    public void itemClickOnTheResultPageIsAnswered() throws Exception {
        SearchResultActivity activity = open();
        // A tracked item click with nested Args is answered with success.
        assertEquals("onSuccess", call(activity, "UTCtrlClick",
                "{\"Page\":\"PhotoSearchResult\",\"Ctrl\":\"ItemClick\",\"Args\":{\"item_id\":\"52000001\"}}")[0]);
    }

    @Test
    public void searchOpensTheKeywordSearchWithTheWholeTerm() throws Exception {
        SearchResultActivity activity = open();
        // The params are a bare term, not JSON; the term with its spaces and & must come back
        // whole as q on the search page, which requires it to be encoded.
        assertEquals("onSuccess", call(activity, "Search", "T恤 & 连衣裙")[0]);
        Uri search = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("/search.htm", search.getPath());
        assertEquals("T恤 & 连衣裙", search.getQueryParameter("q"));
    }
}
