/*
 * Drives the editor screen's page bridge from the test side: each test opens the editor on a
 * 480x640 red picture, invokes a PSFuncBridge action through the WebView's plugin call, and reads
 * the screen's reply from the last URL the WebView loaded. call() compares that URL before and
 * after one idle pass of the main looper and parses it with ANSWER, so a null return means the
 * action sent no reply for its own callback id. Tracked clicks are read from TBS's recorded
 * events, and images come back as base64 JPEG that decode() turns into bitmaps.
 */
package com.cyrarex.feimagesearch;

import static com.cyrarex.feimagesearch.EditorScreenFixture.editorIntentFromLauncher;
import static com.cyrarex.feimagesearch.EditorScreenFixture.lastUrl;
import static com.cyrarex.feimagesearch.EditorScreenFixture.openAndLoad;
import static com.cyrarex.feimagesearch.EditorScreenFixture.picture;
import static com.cyrarex.feimagesearch.EditorScreenFixture.shownMessage;
import static com.cyrarex.feimagesearch.EditorScreenFixture.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.taobao.statistic.TBS;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Http;

/**
 * The result page's bridge calls (plugin "PSFuncBridge"), made the way the page makes them, and
 * what the screen does with each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FEISImageEditorJsBridgeTest {

    /**
     * Matches the reply script the screen loads: group 1 is the callback id, group 2 the success
     * flag and group 3 the raw payload; the payload group is greedy, so it takes everything up to
     * the final ");".
     */
    private static final Pattern ANSWER =
            Pattern.compile("^javascript:window\\.pageBridge&&window\\.pageBridge\\.answer\\(\"([^\"]*)\",(true|false),(.*)\\);$");

    /**
     * Declared as a JUnit rule so its setup and teardown wrap every test in this class.
     */
    @Rule
    public EditorScreenFixture fixture = new EditorScreenFixture();

    private FEISImageEditorActivity activity;
    /**
     * URL of the result page as first loaded, before any bridge call; the category test fetches it
     * to read the category the page embeds.
     */
    private String resultUrl;

    @Before
    public void openWithPicture() throws Exception {
        // Opens the editor the way the launcher does, with a 480x640 picture, and waits for the
        // page to load; the size checks on thumbnail and background depend on these dimensions.
        activity = openAndLoad(editorIntentFromLauncher(picture("bridge.jpg", 480, 640, Color.RED).getAbsolutePath(), 20));
        resultUrl = lastUrl(activity);
        // Cleared after opening so lastEvent only finds events caused by the test body, not by the
        // screen's start-up.
        TBS.clearRecordedEvents();
    }

    /** The page's call; returns the answer the page gets back ("onSuccess"/"onFailure" + json), or null. */
    private String[] call(String action, String params) {
        // Captured first so a reply can be told apart from what was loaded before; an unchanged
        // URL counts as no reply.
        String before = lastUrl(activity);
        // The callback id is "t-" plus the action, e.g. "t-GetThumbnail", and the reply's id is
        // checked against it below.
        webView(activity).callPlugin("PSFuncBridge", action, params, "t-" + action);
        // The bridge answers through work queued on the main looper, so the reply URL only appears
        // after that queue has run.
        shadowOf(Looper.getMainLooper()).idle();
        String after = lastUrl(activity);
        if (after == null || after.equals(before)) {
            return null;
        }
        Matcher m = ANSWER.matcher(after);
        // A URL that is not a reply, or a reply to another callback, is treated as no answer.
        if (!m.matches() || !m.group(1).equals("t-" + action)) {
            return null;
        }
        // Maps the flag to the page's callback names, e.g. a reply with false and {} gives
        // {"onFailure", "{}"}.
        return new String[]{"true".equals(m.group(2)) ? "onSuccess" : "onFailure", m.group(3)};
    }

    /**
     * Walks backwards so the newest event with that control wins, e.g. the second of two ItemClick
     * events; null when none was recorded.
     */
    private static TBS.Event lastEvent(String control) {
        List<TBS.Event> events = TBS.recordedEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (control.equals(events.get(i).control)) {
                return events.get(i);
            }
        }
        return null;
    }

    /**
     * NO_WRAP decodes a base64 string without line breaks; BitmapFactory returns null if the bytes
     * are not an image.
     */
    private static Bitmap decode(String json, String key) throws Exception {
        byte[] jpeg = Base64.decode(new JSONObject(json).getString(key), Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void loadFinishedShowsTheResultWithThePagesCategoryAndEndsTheWatchdog() throws Exception {
        // Fetches the same result page over HTTP to learn the category it carries in data-cat, so
        // the call below passes what the real page would.
        String page = new String(Http.get(resultUrl).body, "UTF-8");
        Matcher cat = Pattern.compile("data-cat=\"(\\d+)\"").matcher(page);
        assertTrue(cat.find());

        // The reply is ignored; the test checks the state the call leaves behind.
        call("LoadFinished", "{\"cat\":\"" + cat.group(1) + "\"}");

        assertEquals(cat.group(1), activity.mCurSelectedCat);
        assertTrue(activity.isEndSearch);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feis_result_drawer).getVisibility());
        assertTrue(activity.mActionBar.isShowing());
        assertTrue(lastEvent("ShowResult").args.get(0).contains("cat=" + cat.group(1)));
        // Advances the clock 31 seconds so any pending timeout would fire; no message shown means
        // the load-finished call stopped it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(shownMessage());
    }

    @Test
    public void thumbnailAndBackgroundAreHandedToThePageAsJpeg() throws Exception {
        String[] thumb = call("GetThumbnail", "{}");
        assertEquals("onSuccess", thumb[0]);
        Bitmap thumbnail = decode(thumb[1], "thumb");
        // The 480x640 picture comes back as 90x120, the same 3:4 shape scaled by 3/16.
        assertEquals(90, thumbnail.getWidth());
        assertEquals(120, thumbnail.getHeight());

        String[] background = call("GetBackground", "{}");
        assertEquals("onSuccess", background[0]);
        Bitmap blurred = decode(background[1], "background");
        // The background is 480/8 = 60 wide and 60/4 = 15 high, a strip rather than the picture's
        // shape.
        assertEquals(480 / 8, blurred.getWidth());
        assertEquals(480 / 8 / 4, blurred.getHeight());

        // While the screen is in the background its images are released and the page gets none.
        activity.onPause();
        // Called right after onPause, the thumbnail request gets a failure reply.
        assertEquals("onFailure", call("GetThumbnail", "{}")[0]);
    }

    @Test
    public void itemClickIsTrackedWithTheSearchSourceAndOtherClicksAsThePageNamesThem() throws Exception {
        // For ItemClick the page name sent by the page is replaced by the screen's PAGE_NAME, and
        // the args gain a pssource and utdid prefix, e.g.
        // "pssource=test,utdid=...,item_id=52000001".
        call("UTCtrlClick", "{\"Page\":\"PhotoSearchResult\",\"Ctrl\":\"ItemClick\",\"Args\":{\"item_id\":\"52000001\"}}");
        TBS.Event item = lastEvent("ItemClick");
        assertEquals(FEISImageEditorActivity.PAGE_NAME, item.page);
        assertTrue(item.args.get(0), item.args.get(0).startsWith("pssource=test,utdid="));
        assertTrue(item.args.get(0), item.args.get(0).endsWith(",item_id=52000001"));

        // Any other control keeps the page's own page name, and its Args object is flattened to
        // key=value, e.g. "cat=162104".
        call("UTCtrlClick", "{\"Page\":\"SrpPage\",\"Ctrl\":\"Filter\",\"Args\":{\"cat\":\"162104\"}}");
        TBS.Event filter = lastEvent("Filter");
        assertEquals("SrpPage", filter.page);
        assertEquals("cat=162104", filter.args.get(0));
    }

    @Test
    public void makeupSupportIsAnsweredFromTheCaptureScreensCheck() {
        // sSupportMakeup is static state shared across tests, so it is saved and restored in
        // finally even when an assertion fails.
        boolean saved = FEISCaptureActivity.sSupportMakeup;
        try {
            FEISCaptureActivity.sSupportMakeup = true;
            assertEquals("onSuccess", call("isSupportMakeUp", "{}")[0]);
            FEISCaptureActivity.sSupportMakeup = false;
            assertEquals("onFailure", call("isSupportMakeUp", "{}")[0]);
        } finally {
            FEISCaptureActivity.sSupportMakeup = saved;
        }
    }

    @Test
    public void backClosesTheScreenAndOpensThePagesUrl() {
        // The page's refresh value travels as an extra on the view intent, next to its url.
        assertEquals("onSuccess", call("Back", "{\"refresh\":\"1\",\"url\":\"http://h5.m.shop.example/hd/5377.html\"}")[0]);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://h5.m.shop.example/hd/5377.html", next.getDataString());
        assertEquals("1", next.getStringExtra("refresh"));
    }

    @Test
    public void searchOpensTheKeywordSearchOrTheSearchHome() {
        // A plain-string parameter is taken as the keyword and sent as q; the JSON object below
        // carries no keyword and opens the search home page instead.
        assertEquals("onSuccess", call("Search", "dress")[0]);
        assertEquals("http://s.m.shop.example/search.htm?q=dress", shadowOf(activity).getNextStartedActivity().getDataString());
        call("Search", "{}");
        assertEquals("http://m.shop.example/channel/act/mobile/homepage.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void openWindowOpensTheUrlThroughTheRouter() {
        assertEquals("onSuccess", call("openWindow", "{\"url\":\"http://h5.m.shop.example/hd/5377.html\"}")[0]);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://h5.m.shop.example/hd/5377.html", next.getDataString());
        // Without a url the call is answered with failure.
        assertEquals("onFailure", call("openWindow", "{}")[0]);
    }

    @Test
    public void startUseGoesBackToTheCaptureScreen() {
        // StartUse returns to capture with CLEAR_TOP and origin "start-use", and the editor
        // finishes.
        assertEquals("onSuccess", call("StartUse", "{}")[0]);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FEISCaptureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("start-use", next.getStringExtra("origin"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraActionsOfOtherScreensAreRefusedOrIgnoredHere() {
        // takePicture and retake get an explicit failure reply, while TryImage, CloseAR and
        // ShowTip get no reply at all, so call returns null for them.
        assertEquals("onFailure", call("takePicture", "{\"x\":0,\"y\":0,\"w\":10,\"h\":10}")[0]);
        assertEquals("onFailure", call("retake", "{}")[0]);
        assertNull(call("TryImage", "{}"));
        assertNull(call("CloseAR", "{}"));
        assertNull(call("ShowTip", "{\"tipString\":\"tip\"}"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
