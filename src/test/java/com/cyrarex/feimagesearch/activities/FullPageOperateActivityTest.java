/*
 * Tests FullPageOperateActivity under Robolectric against a local SearchService, with one
 * back-facing camera and both permissions set up before each test. Each test opens the activity
 * from a view intent whose h5url parameter names the page to load, then waits for the camera
 * opening thread. It then either reads the URL the web view loaded, or calls the page's bridge
 * plugin actions (takePicture, retake) and feeds a flat preview frame through the shadow camera.
 * The upload's outcome is seen by polling the last loaded URL while draining the main looper. The
 * system property, the service and the camera info are all global, so tearDown undoes each of them
 * after every test.
 */
package com.cyrarex.feimagesearch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.view.View;
import android.widget.TextView;

import com.cyrarex.feimagesearch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.SearchService;
import standin.ServiceHost;
import unnamed.Camera1Controller;
import unnamed.ImageSearchJsApi;

/** The full-page H5 camera: the page asks for a picture, it is uploaded and its key handed back. */
@RunWith(RobolectricTestRunner.class)
public class FullPageOperateActivityTest {

    /**
     * The local server the activity uploads to; the first test reads its recorded requests and its
     * stored files.
     */
    private SearchService service;

    @Before
    public void setUp() throws Exception {
        service = new SearchService();
        // The started server's address is published under ServiceHost's property name and cleared
        // in tearDown, so it does not leak into later test classes.
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // Registers a single back camera at id 0 with a 90-degree orientation; ShadowCamera's
        // camera list holds nothing until this is added.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // Both permissions are granted on the shadow application before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        service.stop();
        System.clearProperty(ServiceHost.PROPERTY);
        // ShadowCamera keeps camera info statically, so it is cleared here; otherwise the next
        // test would add its camera to this one.
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Polls up to 200 rounds, each draining the main looper and then sleeping 25 ms, which is
     * about 5 s of real time. The final assertTrue makes a condition that is still false after the
     * last round fail the test instead of returning quietly.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    /**
     * The page URL is encoded into h5url, and pssource=star travels as a sibling parameter; the
     * first test expects it appended to the page URL as "?&pssource=star".
     */
    private static FullPageOperateActivity open() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.m.shop.example/tusou/idol.html?h5url="
                + Uri.encode("https://h5.m.shop.example/idol/index.html") + "&pssource=star"));
        ActivityController<FullPageOperateActivity> controller =
                Robolectric.buildActivity(FullPageOperateActivity.class, intent).setup();
        FullPageOperateActivity activity = controller.get();
        // The camera opens on its own thread. Joining it for up to 5 s lets deliverFrame find an
        // open camera session; when no thread was started, the join is skipped.
        final Thread opening = activity.mRendererFragment.mCameraController.renderThread;
        if (opening != null) {
            opening.join(5000);
        }
        return activity;
    }

    /** A grey preview frame as the camera delivers it. */
    private static void deliverFrame(FullPageOperateActivity activity, int luma) throws Exception {
        // The Camera object sits in a private field of Camera1Controller, so reflection is used to
        // reach it and its ShadowCamera.
        Field field = Camera1Controller.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity.mRendererFragment.mCameraController.cameraSession);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The size is that of a YUV 4:2:0 preview frame, width × height × 3 / 2. For example,
        // 640×480 gives 307200 luma bytes plus 153600 chroma bytes, 460800 in all.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte, luma and chroma alike, gets the same value, so the frame is flat with a
        // brightness the test chooses.
        Arrays.fill(frame, (byte) luma);
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame);
    }

    /**
     * Looks up the plugin registered as "PSFuncBridge" on the activity's web view and asserts its
     * type. It then runs the named action through the plugin manager with a fresh callback
     * context, which the caller reads through isSucceeded.
     */
    private static WVCallBackContext call(FullPageOperateActivity activity, String action, String params) {
        Object bridge = activity.mWebview.getPlugin("PSFuncBridge");
        assertTrue(bridge instanceof ImageSearchJsApi);
        WVCallBackContext callback = new WVCallBackContext();
        WVPluginManager.execute(bridge, action, params, callback);
        return callback;
    }

    private static String lastUrl(FullPageOperateActivity activity) {
        // This is the latest loadUrl, including the javascript: URLs the activity uses to call
        // back into the page.
        return shadowOf(activity.mWebview).getLastLoadedUrl();
    }

    @Test
    public void pageTakesAPictureThatIsUploadedAndItsKeyHandedBack() throws Exception {
        final FullPageOperateActivity activity = open();
        // The h5url value becomes the loaded URL, with the rest of the query appended after "?&".
        assertEquals("https://h5.m.shop.example/idol/index.html?&pssource=star", lastUrl(activity));

        // The params ask for a 375×375 region of the page; the test later checks that the uploaded
        // picture is square.
        WVCallBackContext taken = call(activity, "takePicture", "{\"x\":0,\"y\":0,\"w\":375,\"h\":375}");
        assertEquals(Boolean.TRUE, taken.isSucceeded());
        deliverFrame(activity, 120);

        // The upload runs off the main thread, and the page learns the key when a javascript: URL
        // calling idolPhoto.setTFSKey is loaded.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastUrl(activity).startsWith("javascript:idolPhoto.setTFSKey(");
            }
        });
        // The most recent request the server recorded must be the upload, tagged with bizCode
        // imgsearch.
        SearchService.Recorded upload = service.requests().get(service.requests().size() - 1);
        assertEquals("/upload", upload.path);
        assertEquals("imgsearch", upload.params.get("bizCode"));
        // Strips the script wrapper to leave the key, so "javascript:idolPhoto.setTFSKey('k1');"
        // gives "k1". The key is then used to look up the stored file's dimensions.
        String key = lastUrl(activity).replace("javascript:idolPhoto.setTFSKey('", "").replace("');", "");
        int[] size = service.files().dimensions(key);
        assertEquals("the page's square", size[0], size[1]);
        // Once the key is handed back, the web view is shown and the query image is hidden.
        assertEquals(View.VISIBLE, activity.mWebview.getVisibility());
        assertEquals(View.GONE, activity.mQueryImage.getVisibility());
    }

    @Test
    public void retakeThenASecondPictureShowsTheLoadingTipAgain() throws Exception {
        final FullPageOperateActivity activity = open();
        for (int round = 0; round < 2; round++) {
            // Remembered so that the wait can tell this round's callback from the previous
            // round's.
            final String before = lastUrl(activity);
            call(activity, "takePicture", "{\"x\":100,\"y\":200,\"w\":300,\"h\":200}");
            // Round 0 delivers luma 90 and round 1 delivers luma 150.
            deliverFrame(activity, 90 + 60 * round);
            // the switch to the upload view, posted before any upload answer
            shadowOf(Looper.getMainLooper()).runOneTask();
            // The query image shows while the upload is pending. The tip is looked up in the
            // latest dialog and must be present in both rounds, including after a retake.
            assertEquals(View.VISIBLE, activity.mQueryImage.getVisibility());
            TextView tip = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.feis_loading_tip);
            assertNotNull("round " + round, tip);
            assertEquals("努力搜索中...", tip.getText().toString());
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Any new javascript: URL ends the wait, not only setTFSKey, so the round
                    // finishes on whatever answer the page receives.
                    return !lastUrl(activity).equals(before) && lastUrl(activity).startsWith("javascript:");
                }
            });
            // the loading dialog's fade-out ends
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // retake must succeed so that the next round can take a picture again.
            assertEquals(Boolean.TRUE, call(activity, "retake", "{}").isSucceeded());
        }
    }

    @Test
    public void aParameterWithAmpersandAndEqualsSignReachesThePageWhole() throws Exception {
        // Uri.encode turns "red & blue=1" into percent-escapes, so the whole value arrives as one
        // kw parameter. The assertion checks that the page's URL still decodes it whole, rather
        // than splitting it at & or =.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.m.shop.example/tusou/idol.html?h5url="
                + Uri.encode("https://h5.m.shop.example/idol/index.html") + "&kw=" + Uri.encode("red & blue=1")));
        FullPageOperateActivity activity = Robolectric.buildActivity(FullPageOperateActivity.class, intent).setup().get();
        // This is the same wait as in open(), done here because this test builds its own intent.
        Thread opening = activity.mRendererFragment.mCameraController.renderThread;
        if (opening != null) {
            opening.join(5000);
        }
        assertEquals("red & blue=1", Uri.parse(lastUrl(activity)).getQueryParameter("kw"));
    }

    @Test
    public void backOnThePageWithoutHistoryIsLeftToTheScreen() throws Exception {
        // With a single page loaded there is no history, so back() returns false and the back
        // press is left to the activity.
        assertFalse(open().mWebview.back());
    }
}
