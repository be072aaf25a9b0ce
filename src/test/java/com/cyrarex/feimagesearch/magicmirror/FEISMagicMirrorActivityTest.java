/*
 * Tests the magic mirror screen end to end on Robolectric, against a local SearchService and two
 * shadow cameras. Each test opens the activity from the mirror link, or with a camera session
 * swapped in or a save task held back. It then drives the screen through the page plugin, the
 * shutter, the screenshot fragment's buttons or the activity lifecycle. Page calls go through
 * call(), which executes a plugin action and reads the result back from the JavaScript URL the web
 * view loaded last. Waits poll with waitFor, which idles the main looper between tries, because
 * the camera, the upload and the sharing finish on other threads.
 */
package com.cyrarex.feimagesearch.magicmirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.view.View;
import android.widget.TextView;

import com.cyrarex.feimagesearch.R;
import com.cyrarex.feimagesearch.renderer.camera.FEISCameraException;
import com.taobao.common.makeup.MakeupModel;
import com.ut.share.business.StartShareMenuJsBrige;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.SearchService;
import standin.ServiceHost;
import unnamed.Camera1Controller;
import unnamed.CameraController;
import unnamed.CameraPreviewController;
import unnamed.ConfigManager2;
import unnamed.MagicMirrorLauncher;

/** The magic mirror: its makeup page and plugin, and the screenshot that is saved, uploaded, shared. */
@RunWith(RobolectricTestRunner.class)
public class FEISMagicMirrorActivityTest {

    /** What MagicMirrorLauncher opens when there is no config. */
    private static final String MIRROR_LINK = "https://h5.m.shop.example/tusou/magicmirror/index.html?pssource=push"
            + "&url=http://h5.m.shop.example/app/imagesearch/www/beauty/beauty.html&height=0.3";

    /**
     * Parses the JavaScript answer URL: group 1 is the call's token, group 2 is the success flag
     * and group 3 is the JSON payload.
     */
    private static final Pattern ANSWER =
            Pattern.compile("^javascript:window\\.pageBridge&&window\\.pageBridge\\.answer\\(\"([^\"]*)\",(true|false),(.*)\\);$");

    /**
     * Counts calls across the whole run, so each call gets a token that no earlier answer carries.
     */
    private static int calls;

    private SearchService service;

    @Before
    public void setUp() throws Exception {
        // Starts the local service and publishes the address it returns under
        // ServiceHost.PROPERTY, so the code under test sends its requests there.
        service = new SearchService();
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // Registers camera 0 as back-facing with orientation 90 and camera 1 as front-facing with
        // orientation 270, using facing values 0 and 1 for back and front.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    /**
     * Undoes setUp in reverse: it stops the service, drops the property and clears the camera list
     * so the next setUp starts empty.
     */
    @After
    public void tearDown() {
        service.stop();
        System.clearProperty(ServiceHost.PROPERTY);
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Opens the mirror from its link and joins the render thread for up to 5 seconds, so the
     * camera has finished opening before the test goes on; when there is no render thread there is
     * nothing to wait for.
     */
    private static FEISMagicMirrorActivity open() throws Exception {
        FEISMagicMirrorActivity activity = Robolectric.buildActivity(FEISMagicMirrorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(MIRROR_LINK))).setup().get();
        Thread opening = activity.mRendererFragment.mCameraController.renderThread;
        if (opening != null) {
            opening.join(5000);
        }
        return activity;
    }

    /**
     * Tries up to 200 times, idling the main looper and sleeping 25 ms each time, about 5 seconds
     * in all. The final assert makes a timeout fail the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    /** The answer the page gets back ("onSuccess"/"onFailure" + json), or null. */
    private static String[] call(FEISMagicMirrorActivity activity, String action, String params) {
        // The plugin has to be registered on the web view under its name, or the call fails here.
        Object plugin = activity.mWebView.getPlugin(FEISMagicMirrorWVPlugin.WV_PLUGIN_NAME);
        assertTrue(plugin instanceof FEISMagicMirrorWVPlugin);
        String token = "t-" + (++calls);
        // Runs the action synchronously through the plugin manager; any answer shows up as the web
        // view's last loaded URL.
        WVPluginManager.execute(plugin, action, params, new WVCallBackContext(activity.mWebView, token));
        Matcher m = ANSWER.matcher(String.valueOf(shadowOf(activity.mWebView).getLastLoadedUrl()));
        // Returns null when the last URL is not an answer, or is the answer to an earlier call
        // with another token.
        if (!m.matches() || !m.group(1).equals(token)) {
            return null;
        }
        // For example, an answer whose flag is true comes back as {"onSuccess", json}.
        return new String[]{"true".equals(m.group(2)) ? "onSuccess" : "onFailure", m.group(3)};
    }

    @Test
    public void makeupPageAppliesTheMakeupItNamesAndRefusesOtherActions() throws Exception {
        FEISMagicMirrorActivity activity = open();
        // The web view loads the page given in the link's url parameter, not the mirror link
        // itself.
        assertEquals("http://h5.m.shop.example/app/imagesearch/www/beauty/beauty.html",
                shadowOf(activity.mWebView).getLastLoadedUrl());
        assertTrue(activity.mRendererFragment.isUsingFrontCamera());

        // Of the four entries, 11 has weight 0.6 and a color, 12 has no weight, 13 has weight 0
        // and the last has an empty id with weight 1.
        String[] answer = call(activity, "makeup", "{\"url\":\"https://item.shop.example/1.htm\",\"title\":\"Lip 01\","
                + "\"makeuplist\":[{\"cspuid\":\"11\",\"weight\":0.6,\"attrs\":{\"feature\":{\"color\":\"#c0304a\"}}},"
                + "{\"cspuid\":\"12\"},{\"cspuid\":\"13\",\"weight\":0},{\"cspuid\":\"\",\"weight\":1}]}");
        assertEquals("onSuccess", answer[0]);
        List<MakeupModel> worn = activity.mMakeupModels;
        // Only 11 and 12 are kept, so an entry with weight 0 and an entry with an empty id are
        // both dropped, while an entry with no weight is kept.
        assertEquals(2, worn.size());
        assertEquals("11", worn.get(0).cspuId);
        assertEquals("#c0304a", worn.get(0).attributes.get("color"));
        assertEquals("12", worn.get(1).cspuId);
        TextView title = (TextView) activity.findViewById(R.id.feis_magic_mirror_makeup_title);
        assertEquals("Lip 01", title.getText().toString());

        // share is not an action of this plugin, so the call fails with the not-found message.
        String[] refused = call(activity, "share", "{}");
        assertEquals("onFailure", refused[0]);
        assertEquals("找不到api", new JSONObject(refused[1]).getString("msg"));
        // Params that are not JSON fail with a format message instead of throwing.
        String[] malformed = call(activity, "makeup", "not json");
        assertEquals("onFailure", malformed[0]);
        assertEquals("params format error", new JSONObject(malformed[1]).getString("msg"));
    }

    /** A session whose open, like Camera.open, blocks (here until the gate opens) and ignores interrupts. */
    private static final class SlowCamera1Controller extends Camera1Controller {
        /**
         * Stays closed until the test counts it down, which releases every pending open.
         */
        final CountDownLatch gate = new CountDownLatch(1);

        @Override
        public void open(boolean front) throws FEISCameraException {
            // Spins with yield instead of waiting on the latch, so an interrupt from the
            // controller cannot end the wait early.
            while (gate.getCount() > 0) {
                Thread.yield();
            }
            super.open(front);
        }
    }

    @Test
    public void quickPauseAndResumeWhileTheCameraOpensEndsWithALivePreview() throws Exception {
        // Stops after start, so the session can be swapped before resume begins opening the
        // camera.
        ActivityController<FEISMagicMirrorActivity> screen = Robolectric.buildActivity(FEISMagicMirrorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(MIRROR_LINK))).create().start();
        final CameraPreviewController controller = screen.get().mRendererFragment.mCameraController;
        SlowCamera1Controller slow = new SlowCamera1Controller();
        // The slow session is in place before resume, so the open started by resume blocks.
        controller.cameraSession = slow;
        // The pause and the second resume land while the first open is still blocked.
        screen.resume().pause().resume();
        slow.gate.countDown();

        // Reads the session's private camera field by reflection, since there is no getter for it.
        final Field field = Camera1Controller.class.getDeclaredField("camera");
        field.setAccessible(true);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                CameraController session = controller.cameraSession;
                Camera camera = session == null ? null : (Camera) field.get(session);
                // Done only when a session holds a camera that is previewing and the render thread
                // has been cleared, which means no open is still running.
                return camera != null && shadowOf(camera).isPreviewing() && controller.renderThread == null;
            }
        });
    }

    @Test
    public void screenshotIsSavedUploadedAndSharedWithItsKey() throws Exception {
        final FEISMagicMirrorActivity activity = open();
        // The shutter click makes the next preview frame become the screenshot.
        activity.findViewById(R.id.feis_magic_mirror_shutter).performClick();
        Field field = Camera1Controller.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity.mRendererFragment.mCameraController.cameraSession);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 frame uses 12 bits per pixel, so a 640x480 preview needs 640*480*3/2 =
        // 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 150);
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame);
        // Runs the main-thread work the frame caused, which adds the screenshot fragment.
        shadowOf(Looper.getMainLooper()).idle();

        final FEISMagicMirrorScreenshotFragment shot = (FEISMagicMirrorScreenshotFragment)
                activity.getSupportFragmentManager().findFragmentByTag(FEISMagicMirrorScreenshotFragment.TAG);
        assertNotNull(shot);
        // The key is set once the upload has answered.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shot.mTFSKey != null;
            }
        });
        assertEquals("已保存到手机相册", ShadowToast.getTextOfLatestToast());
        // The upload is the most recent request the service recorded, and it must carry bizCode
        // imgsearch_ext.
        SearchService.Recorded upload = service.requests().get(service.requests().size() - 1);
        assertEquals("imgsearch_ext", upload.params.get("bizCode"));
        // The key the fragment kept must name a file the service actually stored.
        assertTrue(service.files().has(shot.mTFSKey));

        // no messenger installed: its two buttons are hidden and the other one shares
        View root = shot.getView();
        assertEquals(View.GONE, root.findViewById(R.id.feis_magic_mirror_share_weixin_friends_btn).getVisibility());
        // Shares are recorded globally, so only the ones added after this count belong to this
        // click.
        final int sharedBefore = StartShareMenuJsBrige.recordedShares().size();
        root.findViewById(R.id.feis_magic_mirror_share_other_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StartShareMenuJsBrige.recordedShares().size() > sharedBefore;
            }
        });
        List<String> shares = StartShareMenuJsBrige.recordedShares();
        String shared = shares.get(shares.size() - 1);
        // The shared text has to carry the uploaded key as its imgkey parameter.
        assertTrue(shared, shared.contains("imgkey=" + shot.mTFSKey));

        // Back closes the screenshot, so its fragment is gone once the looper has run.
        root.findViewById(R.id.feis_magic_mirror_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(FEISMagicMirrorScreenshotFragment.TAG));
    }

    @Test
    public void leavingTheScreenshotWhileItsSaveRunsDoesNotCrash() throws Exception {
        // Collects the work handed to the AsyncTask executor so it runs only when the test
        // chooses.
        final List<Runnable> work = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                work.add(command);
            }
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FEISMagicMirrorScreenshotFragment shot = new FEISMagicMirrorScreenshotFragment();
        shot.setScreenshot(Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shot).commitNow();
        // Adding the fragment queues its save task, which is the only work collected.
        assertEquals(1, work.size());

        // The save has begun when the user goes back, so the cancel on leaving comes too late.
        Field saveTask = FEISMagicMirrorScreenshotFragment.class.getDeclaredField("mSaveTask");
        // Puts a fresh task in mSaveTask, so the cancel the fragment does on removal goes to that
        // task and leaves the queued save uncancelled.
        saveTask.setAccessible(true);
        AsyncTask<?, ?, ?> running = (AsyncTask<?, ?, ?>) saveTask.get(shot);
        saveTask.set(shot, new AsyncTask<Void, Void, Uri>() {
            @Override
            protected Uri doInBackground(Void... params) {
                return null;
            }
        });
        // Removes the fragment before the save has run.
        host.getSupportFragmentManager().beginTransaction().remove(shot).commitNow();
        // Runs the save after the fragment has left its host.
        work.get(0).run();
        // Cancels only after the work has run, which is the late cancel the test describes.
        running.cancel(true);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast may appear for a save that finishes after the fragment has left.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void configWithoutMakeupUrlStillOpensTheBuiltInMakeupPage() throws Exception {
        // The config turns makeup on but gives no makeup URL.
        File config = File.createTempFile("config", ".json");
        config.deleteOnExit();
        Files.write(config.toPath(), "{\"android_imagesearch\":{\"enable_makeup\":\"1\"}}".getBytes(StandardCharsets.UTF_8));
        // ConfigManager2 reads its config from the file named by this property.
        System.setProperty(ConfigManager2.PROPERTY, config.getPath());
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // The launch still succeeds and opens exactly the built-in mirror link, the same one
            // used when there is no config.
            assertTrue(MagicMirrorLauncher.launchMagicMirror("pssource=push", from));
            assertEquals(MIRROR_LINK, shadowOf(from).getNextStartedActivity().getDataString());
        } finally {
            // Clears the property even when an assert fails, so later tests see no config.
            System.clearProperty(ConfigManager2.PROPERTY);
        }
    }
}
