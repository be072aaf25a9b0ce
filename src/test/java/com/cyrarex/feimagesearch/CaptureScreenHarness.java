package com.cyrarex.feimagesearch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrarex.feimagesearch.capture.CameraFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.CameraManager;
import unnamed.ConfigManager2;
import unnamed.ImageSearchConfig;

/**
 * Drives the capture screen the way the device does: a back and a front camera, the launcher
 * intent from the manifest, the preview surface created by the system, and the looper run until
 * the camera thread and background tasks are done. Used by the capture tests and by StartApp.
 */
public class CaptureScreenHarness {

    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<? extends Activity> controller;
    public FEISCaptureActivity activity;

    /** The device: a back (0) and a front (1) camera, an arm CPU with OpenGL ES 2. */
    public void setUpDevice(boolean grantCamera) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a", "armeabi-v7a"});
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
        if (grantCamera) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
        // process-wide camera choice from an earlier screen
        CameraFragment.isUseFrontCamera = false;
        CameraFragment.flashMode = 0;
    }

    /** The manifest's MAIN/LAUNCHER intent of this package. */
    public Intent launcherIntent() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        return intent;
    }

    /** Starts the launcher activity and lets the system create its preview surface. */
    @SuppressWarnings("unchecked")
    public FEISCaptureActivity launch() throws Exception {
        Intent intent = launcherIntent();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(cls, intent).setup();
        activity = (FEISCaptureActivity) controller.get();
        createSurfaces();
        waitForPreview();
        return activity;
    }

    /** What the system does once a SurfaceView is laid out: surfaceCreated on its callbacks. */
    public void createSurfaces() {
        for (SurfaceView view : surfaceViews(activity.getWindow().getDecorView())) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
    }

    /**
     * Opens the screen again, as a user does later: it reads on create the switches that the
     * config loaded at the last resume set.
     */
    public FEISCaptureActivity reopen() throws Exception {
        end();
        return launch();
    }

    /**
     * The host's remote config through its setting: a file whose group android_imagesearch has
     * these entries and the H5 height (without which the code reads none of the config).
     */
    public void config(String entries) throws Exception {
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        String json = "{\"android_imagesearch\":{\"capture_h5_height\":\"520\"," + entries + "}}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigManager2.PROPERTY, file.getPath());
    }

    public Camera camera() {
        CameraManager manager = CameraManager.getInstance();
        return manager == null ? null : manager.camera;
    }

    /** Runs the looper until the camera thread has started the preview (or 5 s have passed). */
    public void waitForPreview() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Camera camera = camera();
            if (camera != null && shadowOf(camera).isPreviewing()) {
                break;
            }
            Thread.sleep(20);
            idle();
        }
        // the focus layout post and the focus request a second after opening
        idleFor(1100);
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the looper while background work (AsyncTask, network) finishes, until done() holds. */
    public boolean runUntil(Condition done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        idle();
        return done.holds();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    public void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Ends the screen; the config's switches go back to their built-in defaults. */
    public void close() {
        System.clearProperty(ConfigManager2.PROPERTY);
        ImageSearchConfig.enableScan = "1";
        ImageSearchConfig.enableHot = "0";
        end();
    }

    private void end() {
        if (controller != null) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
            controller = null;
        }
    }

    /** The texts a user can read on a window: every shown TextView with text. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static List<SurfaceView> surfaceViews(View root) {
        List<SurfaceView> views = new ArrayList<SurfaceView>();
        collectSurfaces(root, views);
        return views;
    }

    private static void collectSurfaces(View view, List<SurfaceView> views) {
        if (view instanceof SurfaceView) {
            views.add((SurfaceView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSurfaces(group.getChildAt(i), views);
            }
        }
    }
}
