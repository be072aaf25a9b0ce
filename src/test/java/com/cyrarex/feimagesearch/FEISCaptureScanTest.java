/*
 * Exercises the capture screen's scan mode under Robolectric. setUp registers accelerometer,
 * orientation and light sensors with the shadow SensorManager and reports the capture screen as
 * the top task. Tests swipe the camera area into scan mode and wait until scanning is on. They
 * imitate holding the phone still with two equal accelerometer readings a second apart, then feed
 * NV21 frames through the camera shadow. Searches go to a local SearchService or to a server
 * socket that never answers, chosen through ServiceHost.PROPERTY, and the tests check recorded
 * requests, the result row, saved history, the AR web view and the retry dialog. Some tests post
 * messages to CaptureActivityHandler or a ScanThread directly, and tearDown closes the screen,
 * both servers and every held socket.
 */
package com.cyrarex.feimagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrarex.feimagesearch.capture.CaptureTabComponent;
import com.cyrarex.feimagesearch.decoding.CaptureActivityHandler;
import com.cyrarex.feimagesearch.model.AuctionItemVO;
import com.cyrarex.feimagesearch.model.CategoryResultVO;
import com.cyrarex.feimagesearch.scan.ScanHistoryResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Collections;
import java.util.List;

import standin.SearchService;
import standin.ServiceHost;
import unnamed.ImageSearchConfig;
import unnamed.ScanHistoryModel;
import unnamed.ScanResultHandler;
import unnamed.ScanThread;
import unnamed.WSearchApi;

/**
 * Scan mode of the capture screen, started from the launcher: the mode switch, a scan started by
 * holding the phone still, its result, history and AR page, the retry dialog, the light tip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScanYuvImageShadow.class)
public class FEISCaptureScanTest {

    /**
     * The page put into the scan config's animation rule, and the URL the AR web view is expected
     * to load.
     */
    private static final String AR_PAGE = "https://h5.m.shop.example/app/imagesearch/www/ar/index.html";

    private final CaptureScreenHarness screen = new CaptureScreenHarness();
    private SearchService service;
    /**
     * A server that accepts connections but never writes, used to make the screen's searches hang.
     */
    private ServerSocket silentService;
    /**
     * The accept thread adds sockets while tearDown walks the list, hence the synchronized list;
     * the sockets are kept so the calls stay open until the test ends.
     */
    private final List<Socket> heldCalls = Collections.synchronizedList(new ArrayList<Socket>());
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor orientation;
    private Sensor light;
    private FEISCaptureActivity activity;
    /**
     * It grows by 5 on every holdStill, so each call opens with a reading that differs from the
     * previous call's.
     */
    private float tilt = 0f;

    @Before
    public void setUp() {
        screen.setUpDevice(true);
        sensorManager = (SensorManager) screen.app.getSystemService(Context.SENSOR_SERVICE);
        // The sensors exist only once they are created and added to the shadow manager; without
        // them the screen has nothing to register listeners on.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(orientation);
        shadowOf(sensorManager).addSensor(light);
        // the device reports the capture screen as the front task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(screen.app, FEISCaptureActivity.class);
        shadowOf((ActivityManager) screen.app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @After
    public void tearDown() throws IOException {
        screen.close();
        if (service != null) {
            service.stop();
        }
        if (silentService != null) {
            silentService.close();
            // Walking a synchronized list needs its lock, so no socket can be added halfway
            // through.
            synchronized (heldCalls) {
                for (Socket s : heldCalls) {
                    s.close();
                }
            }
        }
        System.clearProperty(ServiceHost.PROPERTY);
    }

    // --- capture/scan mode switch ----------------------------------------------------------

    @Test
    public void swipeSwitchesBetweenCaptureAndScanMode() throws Exception {
        activity = screen.launch();
        View bottom = activity.findViewById(R.id.feis_capture_bottom_container);
        TextView scanTip = (TextView) activity.findViewById(R.id.feis_capture_scan_srp_tip);
        assertEquals(CaptureTabComponent.ViewType.CAPTURE, activity.mCurrentViewType);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // The listener count before the swipe lets the test show that scan mode adds exactly one
        // motion listener.
        int listeners = shadowOf(sensorManager).getListeners().size();
        swipe(-200);
        assertEquals(CaptureTabComponent.ViewType.SCAN, activity.mCurrentViewType);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.VISIBLE, scanTip.getVisibility());
        // The first text in scan mode is the scan config's initial tip, while the guide tip above
        // changes to the scan instruction.
        assertEquals(ImageSearchConfig.scanConfig.scanSrpInitTip, scanTip.getText().toString());
        assertEquals("将识别物体放到框内扫描识别", guideTip());
        assertEquals("motion sensors listened to", listeners + 1, shadowOf(sensorManager).getListeners().size());

        // switches are at least 1.5 s apart
        Thread.sleep(1600);
        swipe(200);
        assertEquals(CaptureTabComponent.ViewType.CAPTURE, activity.mCurrentViewType);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.GONE, scanTip.getVisibility());
    }

    // --- continuous scan -------------------------------------------------------------------

    @Test
    public void holdingStillScansTheFrameAndShowsItemsWithPricesHistoryAndArPage() throws Exception {
        service = new SearchService();
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // The rule lists every category in the service's catalogue, comma-joined, so whatever
        // category is recognised maps to the AR page.
        screen.config("\"scan_config\":{\"show_animation_rule\":[{\"cats\":\""
                + String.join(",", service.catalogue().categories()) + "\",\"h5url\":\"" + AR_PAGE + "\"}]}");

        enterScanMode();
        scanUntilAResultIsShown();

        ViewGroup row = (ViewGroup) activity.findViewById(R.id.feis_capture_scan_result_container);

        // upload of the cropped frame, then the search for its key
        List<SearchService.Recorded> calls = service.requests();
        // A scan makes two calls: an upload of the cropped frame, then a search that names the
        // uploaded file by key.
        SearchService.Recorded upload = find(calls, "/upload");
        SearchService.Recorded search = find(calls, "/search.json");
        assertNotNull(calls.toString(), upload);
        assertNotNull(calls.toString(), search);
        assertEquals("imgsearch_scan", upload.params.get("bizCode"));
        assertEquals("sao", search.params.get("biz_type"));
        assertEquals("api.imgsearch.example", search.host);
        // The key in the search must be one the service stored from the upload, which ties the two
        // calls together.
        String key = search.params.get("searchimg");
        assertTrue(key, service.files().has(key));

        // four items with their prices, as the service ranked them
        assertEquals(View.VISIBLE, row.getVisibility());
        List<AuctionItemVO> shown = new ArrayList<AuctionItemVO>();
        for (int i = 0; i < 4; i++) {
            // The row holds the slots in order; in each slot the image child carries its item as a
            // tag and the second child shows the price.
            ViewGroup slot = (ViewGroup) row.getChildAt(i);
            assertEquals(View.VISIBLE, slot.getVisibility());
            AuctionItemVO item = (AuctionItemVO) slot.getChildAt(0).getTag();
            shown.add(item);
            // The price text is the prefix character followed by the item's price string.
            assertEquals("\uffe5" + item.price, ((TextView) slot.getChildAt(1)).getText().toString());
        }
        for (AuctionItemVO item : shown) {
            // Each shown item must be found in the catalogue by its URL with the same price, so
            // the row shows the service's items as they came back.
            standin.Catalogue.Item listed = byUrl(service, item.getSrpTarget());
            assertNotNull(item.getSrpTarget(), listed);
            assertEquals(listed.price, item.price);
        }

        // saved to the scan history
        assertTrue(screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                return !ScanHistoryModel.loadHistory(screen.app).resultData.isEmpty();
            }
        }, 5000));
        ScanHistoryResult history = ScanHistoryModel.loadHistory(screen.app);
        List<AuctionItemVO> saved = history.resultData.firstEntry().getValue();
        // History keeps all eight items of the answer, while the row shows only four; the first
        // item is the same in both.
        assertEquals(8, saved.size());
        assertEquals(shown.get(0).getSrpTarget(), saved.get(0).getSrpTarget());

        // the recognised category has an AR page
        WebView ar = arPage();
        assertNotNull("AR page view", ar);
        assertEquals(View.VISIBLE, ar.getVisibility());
        assertEquals(AR_PAGE, shadowOf(ar).getLastLoadedUrl());
    }

    // --- open a scanned item ---------------------------------------------------------------

    @Test
    public void tappingAScannedItemOpensItsPage() throws Exception {
        service = new SearchService();
        System.setProperty(ServiceHost.PROPERTY, service.start());
        enterScanMode();
        scanUntilAResultIsShown();

        // The second slot, index 1, is tapped, so the test does not rely only on the first item.
        ViewGroup slot = (ViewGroup) ((ViewGroup) activity.findViewById(
                R.id.feis_capture_scan_result_container)).getChildAt(1);
        View image = slot.getChildAt(0);
        AuctionItemVO item = (AuctionItemVO) image.getTag();
        image.performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(item.getSrpTarget(), page.getDataString());
        // Scanning stays off while the item page opens.
        assertFalse("no scan while the item page opens", activity.mScanEnable.get());
    }

    // --- no network, timeout, low light ----------------------------------------------------

    @Test
    public void withoutNetworkTheRetryDialogRetriesOrLeavesScanMode() throws Exception {
        enterScanMode();
        // A null active network makes the device look offline before the still phone asks for a
        // frame.
        shadowOf((ConnectivityManager) screen.app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        holdStill();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("retry dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("亲,您的网络不给力哦!", text(dialog, R.id.common_alert_message));
        assertEquals("重试", text(dialog, R.id.common_alert_right_button));
        assertEquals("退出", text(dialog, R.id.common_alert_left_button));
        // Scanning is off while the dialog shows.
        assertFalse(activity.mScanEnable.get());

        // retry: scanning comes back two seconds later, still in scan mode
        dialog.findViewById(R.id.common_alert_right_button).performClick();
        assertFalse(dialog.isShowing());
        // Just over the two seconds the retry waits before scanning is turned back on.
        screen.idleFor(2100);
        assertTrue(activity.mScanEnable.get());
        assertEquals(CaptureTabComponent.ViewType.SCAN, activity.mCurrentViewType);

        // exit: back to capture mode
        holdStill();
        // The same dialog object is shown again for the second offline scan.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.common_alert_left_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(CaptureTabComponent.ViewType.CAPTURE, activity.mCurrentViewType);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feis_capture_bottom_container).getVisibility());
    }

    @Test
    public void aSearchWithoutAnswerTimesOutIntoTheRetryDialog() throws Exception {
        // a service that takes the calls and never answers
        silentService = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop keeps accepting until tearDown closes the server, which ends accept
                    // with an IOException; the daemon thread does not hold up the JVM.
                    while (true) {
                        heldCalls.add(silentService.accept());
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        System.setProperty(ServiceHost.PROPERTY, "http://localhost:" + silentService.getLocalPort());

        enterScanMode();
        Dialog dialog = frameWithoutAnswerEndsInTheRetryDialog();
        assertTrue(dialog.isShowing());
        // The frozen frame is hidden once the retry dialog takes over.
        assertEquals(View.GONE, activity.mScanImage.getVisibility());
    }

    @Test
    public void lowLightShowsTheLightTipAndBrightLightHidesIt() throws Exception {
        enterScanMode();
        TextView tip = (TextView) activity.findViewById(R.id.feis_tip_light_title);

        // A reading of 0 shows the light tip and 500 hides it; enableLightTip reports the same
        // state.
        sense(light, 0f);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("光线太暗,已停止扫描\n请开启闪光灯", tip.getText().toString());
        assertTrue(activity.enableLightTip());

        sense(light, 500f);
        assertEquals(View.GONE, tip.getVisibility());
        assertFalse(activity.enableLightTip());
    }

    // --- rules the scan rests on ----------------------------------------------------------

    @Test
    public void theCaptureConfigTurnsScanModeOff() throws Exception {
        // With enable_scan at 0 the reopened screen has no scan handler, a swipe leaves it in
        // capture mode, and the menu has no history entry.
        screen.config("\"capture_config\":{\"enable_scan\":\"0\"}");
        screen.launch();
        activity = screen.reopen();

        swipe(-200);
        assertEquals(CaptureTabComponent.ViewType.CAPTURE, activity.mCurrentViewType);
        assertNull("no scan handler", activity.handler);
        activity.findViewById(R.id.feis_capture_btn_menu).performClick();
        List<String> menu = CaptureScreenHarness.visibleTexts(
                shadowOf(screen.app).getLatestPopupWindow().getContentView());
        assertFalse(menu.toString(), menu.contains("历史记录"));
        assertTrue(menu.toString(), menu.contains("操作帮助"));

        // the home page's capture tap (and StartUse) goes back to capture mode with scan off too
        activity.doPhotoPick();
        assertEquals(CaptureTabComponent.ViewType.CAPTURE, activity.mCurrentViewType);
        assertEquals(View.GONE, activity.findViewById(R.id.feis_capture_scan_result_container).getVisibility());
    }

    @Test
    public void aFrameTooSoonAfterTheLastUploadEndsTheRoundAndScanningGoesOn() throws Exception {
        enterScanMode();
        holdStill();
        // After holding still the handler is in PREVIEW with scanning off, which means a frame has
        // been asked for.
        assertEquals(CaptureActivityHandler.State.PREVIEW, activity.handler.state);
        assertFalse(activity.mScanEnable.get());

        // a scan worker that uploaded a frame a moment ago gets the next one
        ScanThread thread = new ScanThread(activity);
        thread.start();
        ScanResultHandler worker = (ScanResultHandler) thread.getHandler();
        // Setting the last upload time to now makes the next frame arrive too soon after an
        // upload.
        worker.lastUploadTime = System.currentTimeMillis();
        // The frame goes in with width and height as the two int arguments and the NV21 bytes as
        // the object.
        Message.obtain(worker, 196609, 640, 480, frame(640, 480)).sendToTarget();

        assertTrue("round ended", screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                return activity.handler.state == CaptureActivityHandler.State.SUCCESS;
            }
        }, 5000));
        // The round ends in SUCCESS with scanning back on and no frozen frame shown, so no search
        // was started.
        assertTrue("scanning on again", activity.mScanEnable.get());
        assertEquals(View.GONE, activity.mScanImage.getVisibility());
        Message.obtain(worker, 12292).sendToTarget();
        // Waits up to 2000 ms for the extra thread after the last message has been sent.
        thread.join(2000);
    }

    @Test
    public void aSecondRequestDuringARoundAsksForNoFrameAndReleaseEndsTheScanThread() throws Exception {
        // Taking a snapshot of the live scan threads first isolates the one that entering scan
        // mode starts; there must be exactly one.
        Set<Thread> before = scanThreads();
        enterScanMode();
        Set<Thread> started = scanThreads();
        started.removeAll(before);
        assertEquals(1, started.size());

        holdStill();
        assertEquals(CaptureActivityHandler.State.PREVIEW, activity.handler.state);
        Camera camera = screen.camera();
        // With the camera's one-shot callback cleared, only a new request from the handler would
        // put one back.
        camera.setOneShotPreviewCallback(null);
        activity.handler.requestDecode();
        // nothing was asked for again, so a frame now reaches no one
        shadowOf(camera).invokePreviewCallback(frame(640, 480));
        // The condition never holds, so this only runs the screen for 500 before state is checked
        // again.
        screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                return false;
            }
        }, 500);
        assertEquals(CaptureActivityHandler.State.PREVIEW, activity.handler.state);
        assertEquals(View.GONE, activity.mScanImage.getVisibility());

        // what the screen's onDestroy does with its handler
        activity.handler.release();
        Thread scanThread = started.iterator().next();
        // release has to end the scan thread; the join waits up to 2000 ms for it.
        scanThread.join(2000);
        assertFalse("scan thread ended", scanThread.isAlive());
    }

    @Test
    public void anAnswerWithItemsButNoCategoryShowsTheEmptyTipAndScanningGoesOn() throws Exception {
        enterScanMode();
        holdStill();
        // The parsed answer has items but an empty category list, and it is posted straight to the
        // screen's handler.
        CategoryResultVO answer = WSearchApi.parseResult("{\"pict_pp\":{\"region\":\"10,90,20,180\",\"category\":[]},"
                + "\"itemsArray\":[{\"picPath\":\"http://img.shop.example/imgextra/i1/0/1.png\",\"price\":\"129.00\","
                + "\"auctionURL\":\"http://item.shop.example/item.htm?id=1\"}]}");
        Message.obtain(activity.handler, 12296, answer).sendToTarget();
        screen.idle();

        TextView scanTip = (TextView) activity.findViewById(R.id.feis_capture_scan_srp_tip);
        assertEquals(View.VISIBLE, scanTip.getVisibility());
        assertEquals(ImageSearchConfig.scanConfig.scanSrpEmptyTip, scanTip.getText().toString());
        // Scanning comes back once the empty-tip delay has passed, here that delay plus 100.
        screen.idleFor(ImageSearchConfig.scanConfig.showSrpEmptyDelay + 100);
        assertTrue("scanning on again", activity.mScanEnable.get());
    }

    @Test
    public void aScanWithoutAnswerSoonAfterAResultTimesOutIntoTheRetryDialog() throws Exception {
        service = new SearchService();
        System.setProperty(ServiceHost.PROPERTY, service.start());
        enterScanMode();
        scanUntilAResultIsShown();

        // the service stops answering; scanning comes back after the result and the next frame
        // waits for its search
        silentService = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(ServiceHost.PROPERTY, "http://localhost:" + silentService.getLocalPort());
        // Waits out the delay after a high result plus 2100 for scanning to come back before the
        // next frame.
        screen.idleFor(ImageSearchConfig.scanConfig.showSrpHighDelay + 2100);
        assertTrue("scanning on again", activity.mScanEnable.get());
        Thread.sleep(1000);
        frameWithoutAnswerEndsInTheRetryDialog();
    }

    // --- helpers ----------------------------------------------------------------------------

    /** Holds still, delivers a frame and waits until its scan result is shown. */
    private void scanUntilAResultIsShown() throws Exception {
        holdStillAndDeliverFrame();
        assertTrue("result shown", screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                // mLastShowResultTime stays -1 until the screen has shown a result.
                return activity.mLastShowResultTime != -1;
            }
        }, 10000));
    }

    /** A still frame is shown while its search waits; with no answer, the retry dialog follows 15 s later. */
    private Dialog frameWithoutAnswerEndsInTheRetryDialog() throws Exception {
        holdStillAndDeliverFrame();
        assertTrue("frame shown", screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                return activity.mScanImage.getVisibility() == View.VISIBLE;
            }
        }, 10000));
        // No dialog may appear while the search is still within its time.
        assertNull(ShadowDialog.getLatestDialog());

        // 15000 of idle time lets the search's time run out and the retry dialog appear.
        screen.idleFor(15000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("retry dialog after 15 s", dialog);
        assertEquals("亲,未识别到物体,您可以再试一次(30021)", text(dialog, R.id.common_alert_message));
        return dialog;
    }

    private void enterScanMode() throws Exception {
        activity = screen.launch();
        swipe(-200);
        assertEquals(CaptureTabComponent.ViewType.SCAN, activity.mCurrentViewType);
        // the first scan may start five seconds after the switch
        screen.idleFor(5100);
        assertTrue("scanning on", activity.mScanEnable.get());
    }

    /** A horizontal drag across the camera area. */
    private void swipe(int dx) {
        View area = activity.findViewById(R.id.feis_camera_focus_layout);
        long t = SystemClock.uptimeMillis();
        // A drag from (400, 600) in five equal steps of dx / 5, 20 ms apart, released at 400 + dx
        // after 150 ms; for dx = -200 the x values run 360, 320, 280, 240, 200.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 600, 0));
        for (int i = 1; i <= 5; i++) {
            area.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 400 + dx * i / 5, 600, 0));
        }
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 400 + dx, 600, 0));
        // The looper runs so the mode change and its view updates are in place when the caller
        // checks them.
        screen.idle();
    }

    /** A move of the phone, then a second of holding it still: the screen asks for a frame. */
    private void holdStill() throws InterruptedException {
        tilt += 5f;
        // Two equal readings with 1100 ms of real time between them count as holding still; the
        // first differs from the last call's reading because tilt grew.
        sense(accelerometer, tilt, 4f, 9f);
        Thread.sleep(1100);
        sense(accelerometer, tilt, 4f, 9f);
    }

    private void holdStillAndDeliverFrame() throws Exception {
        holdStill();
        Camera camera = screen.camera();
        // Frames use the preview size the camera reports, so the screen can crop them as it
        // expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height));
    }

    /** An NV21 preview frame: a grey ramp. */
    private static byte[] frame(int width, int height) {
        // NV21 is width × height luma bytes followed by half as many chroma bytes; 640 × 480 gives
        // 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) {
            // Luma rises from 40 at the left edge to just under 200 at the right; at x = 320 of
            // 640 it is 40 + 320 × 160 / 640 = 120.
            nv21[i] = (byte) (40 + (i % width) * 160 / width);
        }
        // Every chroma byte is 128, the neutral value, so the frame is grey.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return nv21;
    }

    private static Set<Thread> scanThreads() {
        Set<Thread> threads = new HashSet<Thread>();
        // Thread.getAllStackTraces lists every live thread in the JVM, including scan threads left
        // by earlier code.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ScanThread && t.isAlive()) {
                threads.add(t);
            }
        }
        return threads;
    }

    private void sense(Sensor sensor, float... values) {
        // The event is stamped with the current elapsed time and sent to every registered
        // listener, then the looper runs so the screen's reaction is visible.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                        .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        screen.idle();
    }

    private String guideTip() {
        return ((TextView) activity.findViewById(R.id.feis_capture_guide_tip)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static SearchService.Recorded find(List<SearchService.Recorded> calls, String path) {
        for (SearchService.Recorded call : calls) {
            // Returns the first recorded call with exactly this path, or null when none was made.
            if (call.path.equals(path)) {
                return call;
            }
        }
        return null;
    }

    private static standin.Catalogue.Item byUrl(SearchService service, String url) {
        for (standin.Catalogue.Item item : service.catalogue().items()) {
            // The catalogue item is matched by URL; null means the screen showed an item the
            // service never listed.
            if (item.url.equals(url)) {
                return item;
            }
        }
        return null;
    }

    /** The AR page: the web view the screen lays over its whole root. */
    private WebView arPage() {
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.feis_capture_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            // Only direct children of the root are checked; the first WebView found is returned,
            // null if there is none.
            if (root.getChildAt(i) instanceof WebView) {
                return (WebView) root.getChildAt(i);
            }
        }
        return null;
    }
}
