package com.cyrarex.feimagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.cyrarex.feimagesearch.ui.webview.ScrollWebView;
import com.taobao.statistic.TBS;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.SearchService;
import standin.ServiceHost;
import unnamed.SearchLauncher;
import unnamed.SrpUrls;

/**
 * Runs the search-service stand-in for a test and opens the editor/result screen the way its
 * sources open it.
 */
public class EditorScreenFixture extends ExternalResource {

    public SearchService service;

    @Override
    protected void before() throws Throwable {
        service = new SearchService();
        System.setProperty(ServiceHost.PROPERTY, service.start());
        TBS.clearRecordedEvents();
        // Frames (and the loading spinner's endless animation) run only when a test moves the
        // clock, so the clock is the test's: the 30 s watchdog fires only when a test lets 30 s pass.
        ShadowChoreographer.setPaused(true);
    }

    @Override
    protected void after() {
        service.stop();
        System.clearProperty(ServiceHost.PROPERTY);
    }

    public interface Check {
        boolean done();
    }

    /** A width x height JPEG in the app's files dir: colour with a white left third. */
    public static File picture(String name, int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        for (int x = 0; x < width / 3; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * The intent the capture screen starts when it hands on a picture: from 20 for the shutter,
     * 10 for an album pick, 50 for the latest-photo bubble.
     */
    public static Intent editorIntentFromCapture(String path, int from) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FEISCaptureActivity capture = Robolectric.buildActivity(FEISCaptureActivity.class).setup().get();
        idleFor(500);
        capture.skipToImageEditActivity(path, 0, 1, 1, from);
        Intent intent;
        do {
            intent = shadowOf(capture).getNextStartedActivity();
            assertNotNull(intent);
        } while (!Intent.ACTION_VIEW.equals(intent.getAction()));
        assertOpensEditor(intent);
        return intent;
    }

    /** The intent that a source screen starts when it hands its picture to the launcher. */
    public static Intent editorIntentFromLauncher(String path, int from) {
        Activity source = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putInt("from", from);
        params.putString("pssource", "test");
        SearchLauncher.openImageEdit(source, path, 0, params);
        Intent intent = shadowOf(source).getNextStartedActivity();
        assertNotNull(intent);
        assertOpensEditor(intent);
        return intent;
    }

    public static void assertOpensEditor(Intent intent) {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target);
        assertEquals(FEISImageEditorActivity.class.getName(), target.activityInfo.name);
    }

    /** Runs the main looper frame by frame until the check holds; 15 s (real time) at most. */
    public static void idleUntil(Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!check.done()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            Thread.sleep(10);
        }
    }

    /** Lets ms pass on the main looper one frame at a time, as the screen's animations need. */
    public static void idleFor(long ms) {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long passed = 0; passed < ms; passed += frame) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    public static ScrollWebView webView(Activity activity) {
        return (ScrollWebView) activity.findViewById(R.id.feis_result_webview);
    }

    public static String lastUrl(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** Opens the screen with the intent and waits until it has loaded a result page. */
    public static FEISImageEditorActivity openAndLoad(Intent intent) throws Exception {
        final FEISImageEditorActivity activity = open(intent);
        idleUntil(new Check() {
            public boolean done() {
                String url = lastUrl(activity);
                return url != null && SrpUrls.isSrpUrl(url);
            }
        });
        return activity;
    }

    public static FEISImageEditorActivity open(Intent intent) {
        return Robolectric.buildActivity(FEISImageEditorActivity.class, intent).setup().get();
    }

    /** Waits until a message dialog is up and returns its text. */
    public static String awaitDialogMessage() throws Exception {
        idleUntil(new Check() {
            public boolean done() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.common_alert_message) != null;
            }
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_message)).getText().toString();
    }

    /** The text of the message dialog on screen, or null when none is up. */
    public static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.common_alert_message) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.common_alert_message)).getText().toString();
    }

    /** The value of a query parameter of url, or null. */
    public static String param(String url, String name) {
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}
