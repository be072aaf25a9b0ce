/*
 * Runs the combined editor and result screen end to end for each way it can be opened: shutter,
 * album, album picker, latest-photo bubble and shares from other apps. The EditorScreenFixture
 * rule supplies a local search service, picture files, intents for each entry point, and helpers
 * that open the screen, wait for its result URL or dialog, and read URL parameters. The success
 * tests match the uploaded bytes to the URL's tfskey and check the URL's parameters and any
 * scaling. Each failure test expects the dialog message with its numeric code. The last tests
 * exercise link routing in the web view, sharing and text parsing of the picture.
 */
package com.cyrarex.feimagesearch;

import static com.cyrarex.feimagesearch.EditorScreenFixture.assertOpensEditor;
import static com.cyrarex.feimagesearch.EditorScreenFixture.awaitDialogMessage;
import static com.cyrarex.feimagesearch.EditorScreenFixture.editorIntentFromCapture;
import static com.cyrarex.feimagesearch.EditorScreenFixture.editorIntentFromLauncher;
import static com.cyrarex.feimagesearch.EditorScreenFixture.lastUrl;
import static com.cyrarex.feimagesearch.EditorScreenFixture.open;
import static com.cyrarex.feimagesearch.EditorScreenFixture.openAndLoad;
import static com.cyrarex.feimagesearch.EditorScreenFixture.param;
import static com.cyrarex.feimagesearch.EditorScreenFixture.picture;
import static com.cyrarex.feimagesearch.EditorScreenFixture.shownMessage;
import static com.cyrarex.feimagesearch.EditorScreenFixture.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebViewClient;

import com.cyrarex.feimagesearch.component.ImageEditorFragment;
import com.taobao.statistic.TBS;
import com.ut.share.business.StartShareMenuJsBrige;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Http;
import unnamed.SearchLauncher;
import unnamed.SearchUtils;
import unnamed.SrpUrls;

/**
 * The editor/result screen opened from each source reaches the result page of its picture, and
 * each error path shows its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FEISImageEditorActivityTest {

    /**
     * A JUnit rule, so the fixture sets up and tears down around every test; the tests reach its
     * service field to inspect uploads and requests.
     */
    @Rule
    public EditorScreenFixture fixture = new EditorScreenFixture();

    /**
     * Writes plain UTF-8 text under the given name, so decoding fails whatever extension the name
     * carries.
     */
    private static File notAPicture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write("not a picture".getBytes("UTF-8"));
        out.close();
        return file;
    }

    /**
     * Builds the intent another app would send to share one JPEG, with a file URI as the stream.
     */
    private static Intent sendIntent(File file) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return send;
    }

    @Test
    public void shutterPictureIsUploadedAsTakenAndItsResultPageLoaded() throws Exception {
        // A 480×640 picture opened as a capture with source code 20.
        File file = picture("shot.jpg", 480, 640, Color.RED);
        FEISImageEditorActivity activity = openAndLoad(editorIntentFromCapture(file.getAbsolutePath(), 20));

        String url = lastUrl(activity);
        // The URL must start with the result base followed by an empty cat, biz_type=pai and then
        // tfskey, in that order.
        assertTrue(url, url.startsWith(SrpUrls.baseUrl + "cat=&biz_type=pai&tfskey="));
        String tfskey = param(url, "tfskey");
        // The stored bytes equal the file's bytes, so a picture of this size is uploaded without
        // being re-encoded.
        assertTrue(Arrays.equals(Files.readAllBytes(file.toPath()), fixture.service.files().get(tfskey)));
        // No region was chosen, so the region parameter is present but empty.
        assertEquals("", param(url, "region"));
        assertNotNull(param(url, "ttid"));
        assertNotNull(param(url, "utd_id"));
        assertNull(shownMessage());

        // The page the web view loads answers the search for that picture.
        Http.Result page = Http.get(url);
        assertEquals(200, page.status);
        assertTrue(new String(page.body, "UTF-8").contains("data-tfskey=\"" + tfskey + "\""));
    }

    @Test
    public void albumPictureIsScaledToTheNetworkRuleBeforeUpload() throws Exception {
        File file = picture("album.jpg", 1200, 900, Color.BLUE);
        FEISImageEditorActivity activity = openAndLoad(editorIntentFromCapture(file.getAbsolutePath(), 10));

        byte[] uploaded = fixture.service.files().get(param(lastUrl(activity), "tfskey"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length, size);
        // The longer side must end at exactly maxSize and the 4:3 ratio must hold within 0.01;
        // with a maxSize of 600, for example, the 1200×900 picture would be uploaded as 600×450.
        int maxSize = SearchUtils.getImageRuleForNetwork(activity).maxSize;
        assertEquals(maxSize, Math.max(size.outWidth, size.outHeight));
        assertEquals(1200 * 1.0 / 900, size.outWidth * 1.0 / size.outHeight, 0.01);
        assertNull(shownMessage());
    }

    @Test
    public void albumPickerInSearchModeOpensTheSearchOfThePick() throws Exception {
        File file = picture("picked.jpg", 400, 300, Color.CYAN);
        // A plain activity stands as the album picker, so the intent the launcher starts can be
        // read back from its shadow.
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("pssource", "album");
        params.putString("search", "1");
        params.putInt("from", 10);
        // What the album picker does with a pick when it was opened to search.
        SearchLauncher.launch(album, file.getAbsolutePath(), 0, params);
        // The launcher's intent is recorded by the shadow instead of being started, and is then
        // opened as the editor by hand.
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertOpensEditor(intent);

        FEISImageEditorActivity activity = openAndLoad(intent);
        assertEquals("album", activity.searchParam.pssource);
        assertTrue(fixture.service.files().has(param(lastUrl(activity), "tfskey")));
    }

    @Test
    public void latestPhotoBubbleOpensTheSearchOfThatPhoto() throws Exception {
        File file = picture("latest.jpg", 300, 400, Color.GREEN);
        // The bubble's source code 50 must reach searchParam.from unchanged.
        FEISImageEditorActivity activity = openAndLoad(editorIntentFromCapture(file.getAbsolutePath(), 50));
        assertEquals(50, activity.searchParam.from);
        assertTrue(fixture.service.files().has(param(lastUrl(activity), "tfskey")));
        assertNull(shownMessage());
    }

    @Test
    public void sharedImageFromAnotherAppIsSearched() throws Exception {
        File file = picture("shared.jpg", 400, 400, Color.YELLOW);
        Intent send = sendIntent(file);
        // The share intent must resolve to the editor; from 40 and pssource "xtxc" are what the
        // shared path is expected to assign.
        assertOpensEditor(send);

        FEISImageEditorActivity activity = openAndLoad(send);
        assertEquals(40, activity.searchParam.from);
        assertEquals("xtxc", activity.searchParam.pssource);
        assertTrue(fixture.service.files().has(param(lastUrl(activity), "tfskey")));
        assertNull(shownMessage());
    }

    @Test
    public void noNetworkShowsTheNetworkDialogAndNothingIsUploaded() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the screen seeing no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        File file = picture("offline.jpg", 300, 300, Color.RED);
        FEISImageEditorActivity activity = open(editorIntentFromLauncher(file.getAbsolutePath(), 20));

        // Newlines in the message are turned into spaces, so where the dialog wraps the text does
        // not affect the comparison with code 30013.
        assertEquals("请检查您的网络或刷新重试 (30013)", awaitDialogMessage().replace("\n", " "));
        assertTrue(fixture.service.requests().isEmpty());
        // Its button closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_right_button).performClick();
        // Finishing is checked right after the click, so the button must close the screen
        // synchronously.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureWithShortSideAtTheRuleMinimumIsTooSmall() throws Exception {
        // The short side equals minSize and the long side is three times it, so this checks that a
        // side exactly at the minimum is already rejected (code 30011).
        int minSize = SearchUtils.getImageRuleForNetwork(RuntimeEnvironment.getApplication()).minSize;
        File file = picture("tiny.jpg", minSize, minSize * 3, Color.RED);
        open(editorIntentFromLauncher(file.getAbsolutePath(), 20));
        assertEquals("图片尺寸过小，请更换成清晰图片后再试哦 (30011)", awaitDialogMessage().replace("\n", " "));
        assertTrue(fixture.service.requests().isEmpty());
    }

    @Test
    public void unreadablePictureShowsTheParseFailure() throws Exception {
        // Text under a .jpg name fails to decode and gives code 30014; this message is compared
        // without replacing newlines.
        open(editorIntentFromLauncher(notAPicture("broken.jpg").getAbsolutePath(), 20));
        assertEquals("图片解析失败了，请重新拍照或选择图片再试试(30014)", awaitDialogMessage());
    }

    @Test
    public void sharedImageFailureOffersTheCaptureScreen() throws Exception {
        FEISImageEditorActivity activity = open(sendIntent(notAPicture("broken-shared.jpg")));

        assertEquals("图片解析失败了，请重新拍照或选择图片再试试(30014)", awaitDialogMessage());
        // For a share that fails, the dialog's right button both finishes the screen and opens the
        // capture screen with pssource=xtxc passed in its capture URI extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_right_button).performClick();
        assertTrue(activity.isFinishing());
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(FEISCaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals("?pssource=xtxc", capture.getStringExtra("imagesearch_capture_uri"));
    }

    @Test
    public void uploadFailureShowsTheUploadDialog() throws Exception {
        // Stopping the service before the screen opens makes the upload fail, which must produce
        // code 30020.
        fixture.service.stop();
        File file = picture("unsent.jpg", 300, 300, Color.RED);
        open(editorIntentFromLauncher(file.getAbsolutePath(), 20));
        assertEquals("图片上传失败了, 请检查您的网络或刷新重试(30020)", awaitDialogMessage());
    }

    @Test
    public void resultPageLoadFailureShowsTheNetworkDialog() throws Exception {
        File file = picture("pagefail.jpg", 300, 300, Color.RED);
        FEISImageEditorActivity activity = openAndLoad(editorIntentFromLauncher(file.getAbsolutePath(), 20));
        String url = lastUrl(activity);
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
        // The host-lookup error is handed to the web view client directly with the loaded URL, as
        // if the result page failed, and must produce code 30030.
        client.onReceivedError(webView(activity), WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("请检查您的网络或刷新重试 (30030)", awaitDialogMessage().replace("\n", " "));
    }

    @Test
    public void resultPageThatNeverReportsBackEndsAfterThirtySeconds() throws Exception {
        File file = picture("slow.jpg", 300, 300, Color.RED);
        FEISImageEditorActivity activity = openAndLoad(editorIntentFromLauncher(file.getAbsolutePath(), 20));
        // After 25 seconds of main-looper time no dialog is shown yet; 5 more reach 30 seconds,
        // when code 30021 must appear and the search be marked ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertNull(shownMessage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("请检查您的网络或刷新重试 (30021)", awaitDialogMessage().replace("\n", " "));
        assertTrue(activity.isEndSearch);
    }

    @Test
    public void linkFromThePageOpensThroughTheRouterAndItemLinksAreTracked() throws Exception {
        File file = picture("links.jpg", 300, 300, Color.RED);
        FEISImageEditorActivity activity = openAndLoad(editorIntentFromLauncher(file.getAbsolutePath(), 20));
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();

        // Returning true means the web view does not load the link itself; the activity starts an
        // ACTION_VIEW intent with that URL instead.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "http://item.shop.example/item.htm?id=52000003"));
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, item.getAction());
        assertEquals("http://item.shop.example/item.htm?id=52000003", item.getDataString());
        // The newest recorded event is the item click, whose first argument ends with the item id
        // taken from the link and an empty cat.
        TBS.Event click = TBS.recordedEvents().get(TBS.recordedEvents().size() - 1);
        assertEquals("ItemClickNative", click.control);
        assertTrue(click.args.get(0), click.args.get(0).endsWith(",item_id=52000003,cat="));

        // Events are cleared so the next check sees only what the non-item link records.
        TBS.clearRecordedEvents();
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "http://h5.m.shop.example/hd/5377.html"));
        assertEquals("http://h5.m.shop.example/hd/5377.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // A link with no item id is still routed, but records no event.
        assertTrue(TBS.recordedEvents().isEmpty());
    }

    @Test
    public void shareHandsTheScreenshotAndResultUrlToTheShareMenu() throws Exception {
        File file = picture("share.jpg", 300, 300, Color.RED);
        FEISImageEditorActivity activity = openAndLoad(editorIntentFromLauncher(file.getAbsolutePath(), 20));
        String resultUrl = lastUrl(activity);

        shadowOf(activity).clickMenuItem(R.id.feis_result_share);
        // The menu item is clicked twice so that a second share starts from the URL the first one
        // already marked.
        shadowOf(activity).clickMenuItem(R.id.feis_result_share);

        // The screenshot is read from a fixed name in the cache dir and must decode to a picture
        // with a positive width.
        File screenshot = new File(activity.getCacheDir(), "screen_tmp.jpg");
        assertTrue(BitmapFactory.decodeFile(screenshot.getAbsolutePath()).getWidth() > 0);
        List<String> recorded = StartShareMenuJsBrige.recordedShares();
        // Only the two newest recorded shares are checked, since earlier tests may have recorded
        // others.
        List<String> shares = recorded.subList(recorded.size() - 2, recorded.size());
        for (String share : shares) {
            assertTrue(share, share.startsWith("showSharedMenu:"));
            JSONObject content = new JSONObject(share.substring("showSharedMenu:".length()));
            // Each share carries the result page once marked as shared (the mark is not added twice).
            assertEquals(resultUrl + "&share_from=psshare", content.getString("url"));
            assertEquals(screenshot.getAbsolutePath(), content.getString("image"));
        }
        // The share also starts a chooser whose wrapped send intent carries the marked result URL
        // in its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(resultUrl + "&share_from=psshare"));
    }

    @Test
    public void textParsingOfThePictureEndsWithTheReadyMessage() throws Exception {
        File file = picture("text.jpg", 300, 300, Color.RED);
        FEISImageEditorActivity activity = openAndLoad(editorIntentFromLauncher(file.getAbsolutePath(), 20));
        // The fragment is found through the id of the container it was placed in.
        ImageEditorFragment fragment = (ImageEditorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentImageEditor);
        final List<Integer> received = new ArrayList<Integer>();
        // Swapping in this handler records each message code the fragment sends, instead of
        // letting the activity act on it.
        fragment.activityHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what);
            }
        };

        // With the watermark switch on, the fragment parses the picture's text instead of
        // reporting ready at once; the search must still start when parsing ends.
        fragment.parseTextFromBitmap(file.getAbsolutePath());
        // idleUntil keeps running the main looper until MSG_INIT_SUCCESS has been received.
        EditorScreenFixture.idleUntil(new EditorScreenFixture.Check() {
            public boolean done() {
                return received.contains(FEISImageEditorActivity.MSG_INIT_SUCCESS);
            }
        });
    }
}
