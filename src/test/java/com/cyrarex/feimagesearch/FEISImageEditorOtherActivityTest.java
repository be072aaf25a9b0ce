/*
 * Tests the category-search editor against a local SearchService whose address is published
 * through a system property. setUp starts the service and writes a 640x480 PNG to the cache
 * directory; start() builds the editor intent around a bundle with the picture, target page, app,
 * cat and bizargs. Each test taps the search button and waits on the main looper for the screen to
 * open a page or show a toast, then compares the service's recorded requests and stored files with
 * the opened page's query. tearDown stops the service and clears the property, so no later test
 * reaches a stopped server.
 */
package com.cyrarex.feimagesearch;

import static com.cyrarex.feimagesearch.MainLooperWait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import standin.Png;
import standin.SearchService;
import standin.ServiceHost;

/**
 * The category-search editor FEISImageEditorOtherActivity with the older editor fragment:
 * search uploads the picture, asks the category search for it and opens the target page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FEISImageEditorOtherActivityTest {

    /**
     * Page the result is opened on; the opened URL must start with it followed by "?".
     */
    private static final String TARGET = "http://h5.m.shop.example/imagesearch/category.html";

    private SearchService service;
    private File picture;

    @Before
    public void setUp() throws Exception {
        service = new SearchService();
        // The address start() returns is set under ServiceHost.PROPERTY before any activity is
        // built, so the screen's requests reach this service.
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // A solid 640x480 PNG; its size fixes the expected whole-picture region 0,639,0,479.
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(Png.solid(640, 480, 0x225588));
        out.close();
    }

    @After
    public void tearDown() {
        service.stop();
        System.clearProperty(ServiceHost.PROPERTY);
    }


    /**
     * Default case: the picture is passed as a local file path under capture.KEY_IMAGE_URI.
     */
    private FEISImageEditorOtherActivity start(String target) {
        Bundle bundle = new Bundle();
        bundle.putString("capture.KEY_IMAGE_URI", picture.getAbsolutePath());
        return start(target, bundle);
    }

    private FEISImageEditorOtherActivity start(String target, Bundle bundle) {
        // A null target leaves the key out of the bundle entirely, which the failure test relies
        // on.
        if (target != null) {
            bundle.putString("target", target);
        }
        bundle.putString("app", "1212_pict");
        bundle.putString("cat", "50010850");
        bundle.putString("bizargs", "from=test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FEISImageEditorOtherActivity.class);
        intent.putExtra("imageEditor.KEY_BUNDLE_PARAM", bundle);
        // setup() runs create, start and resume, so the screen is showing when the test clicks.
        return Robolectric.buildActivity(FEISImageEditorOtherActivity.class, intent).setup().get();
    }

    @Test
    public void searchUploadsAsksTheCategorySearchAndOpensTheTargetPage() throws Exception {
        final FEISImageEditorOtherActivity activity = start(TARGET);
        activity.findViewById(R.id.feis_result_search_btn_action).performClick();
        // The scan view appears at once on the click and is hidden again when the search ends.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feis_result_search_scan).getVisibility());

        // Upload and search finish asynchronously; peek leaves the started intent queued so
        // getNextStartedActivity can take it next.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        Uri page = opened.getData();
        assertTrue(page.toString(), page.toString().startsWith(TARGET + "?"));

        // the category search asked for the uploaded picture and its whole area
        SearchService.Recorded search = null;
        // Keeps the last /search.json request if more than one was made.
        for (SearchService.Recorded r : service.requests()) {
            if ("/search.json".equals(r.path)) {
                search = r;
            }
        }
        assertNotNull(search);
        String key = search.params.get("searchimg");
        assertTrue(service.files().has(key));
        // The region is left,right,top,bottom in inclusive pixels, so a 640x480 picture gives
        // 0,639,0,479.
        assertEquals("0,639,0,479", search.params.get("region"));

        // The key the search used for the uploaded file is forwarded to the page as tfskey.
        assertEquals(key, page.getQueryParameter("tfskey"));
        assertEquals("1212_pict", page.getQueryParameter("app"));
        assertEquals("50010850", page.getQueryParameter("cat"));
        assertEquals("from=test", page.getQueryParameter("bizargs"));
        assertEquals("0,639,0,479", page.getQueryParameter("region"));
        assertEquals("http://h5.m.shop.example/imagesearch/list.html", page.getQueryParameter("similar_target"));
        JSONObject result = new JSONObject(page.getQueryParameter("result"));
        assertTrue(result.getJSONObject("pict_pp").getJSONArray("category").length() > 0);
        // the search has ended
        assertEquals(View.GONE, activity.findViewById(R.id.feis_result_search_scan).getVisibility());
        assertFalse(activity.imageEditorFragment.atomicBoolean.get());
    }

    @Test
    public void openedWithAPictureUrlItSearchesThatStoredPicture() throws Exception {
        // The picture is stored in the service first so its key is known; the page's tfskey must
        // equal that key, the same one that ends the picurl.
        String key = service.files().store(Png.solid(640, 480, 0x225588), "photo.png");
        Bundle bundle = new Bundle();
        bundle.putInt("from", 30);
        bundle.putString("picurl", "http://img.shop.example/files/" + key);
        final FEISImageEditorOtherActivity activity = start(TARGET, bundle);
        activity.findViewById(R.id.feis_result_search_btn_action).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Uri page = shadowOf(activity).getNextStartedActivity().getData();
        assertTrue(page.toString(), page.toString().startsWith(TARGET + "?"));
        assertEquals(key, page.getQueryParameter("tfskey"));
        assertEquals(View.GONE, activity.findViewById(R.id.feis_result_search_scan).getVisibility());
    }

    @Test
    public void withoutATargetTheResultIsReportedAsAFailure() throws Exception {
        // With no target there is no page to open, so the screen shows a failure toast and still
        // hides the scan view.
        final FEISImageEditorOtherActivity activity = start(null);
        activity.findViewById(R.id.feis_result_search_btn_action).performClick();
        // Waits for that exact toast text, because the failure arrives asynchronously just like a
        // success.
        waitFor(() -> "系统请求错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.feis_result_search_scan).getVisibility());
    }

    @Test
    public void firstUseTipShowsUntilTouchedAndNotAgain() {
        FEISImageEditorOtherActivity activity = start(TARGET);
        View tip = activity.findViewById(R.id.feis_result_search_edit_first_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // A single ACTION_DOWN on the tip is enough to hide it.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0);
        tip.dispatchTouchEvent(down);
        assertEquals(View.GONE, tip.getVisibility());

        // A second screen in the same test does not show the tip again, so the dismissal outlasts
        // the first activity instance.
        FEISImageEditorOtherActivity again = start(TARGET);
        assertEquals(View.GONE, again.findViewById(R.id.feis_result_search_edit_first_tip).getVisibility());
    }
}
