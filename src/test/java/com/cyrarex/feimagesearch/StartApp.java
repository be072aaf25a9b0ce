/*
 * Runs the app's launcher screen once and prints what it shows. The ServiceHost property is set
 * before the harness launches the screen, and the harness is closed at the end. The window is
 * drawn to PNG twice, before and after animations are cleared, and the report is built from the
 * activity, the camera's shadow, the static makeup flag, and the visible texts of the window and
 * of any showing popup or dialog.
 */
package com.cyrarex.feimagesearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.SearchService;
import standin.ServiceHost;

/**
 * The app's start command (not a test): starts the stand-in search service, launches the
 * manifest's launcher intent in Robolectric on a phone-sized screen, lets the camera preview come
 * up, and reports what the screen shows: its visible texts and a PNG of the window
 * (target/start-screen.png).
 *
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        SearchService searchService = new SearchService();
        String service = searchService.start();
        // The address is set before the harness launches the screen.
        System.setProperty(ServiceHost.PROPERTY, service);

        CaptureScreenHarness screen = new CaptureScreenHarness();
        screen.setUpDevice(true);
        Intent launcher = screen.launcherIntent();
        // Resolving the launcher intent lets the report name the activity the manifest maps it to.
        ResolveInfo target = screen.app.getPackageManager().resolveActivity(launcher, 0);
        FEISCaptureActivity activity = screen.launch();
        // answers from the service (makeup-support check)
        screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                return false;
            }
        }, 1500);

        View window = activity.getWindow().getDecorView();
        File png = new File("target/start-screen.png").getAbsoluteFile();
        // A first frame starts the view animations (e.g. the bottom bar's layout animation); the
        // PNG shows them ended, as the screen looks once they have run.
        writePng(window, png);
        endAnimations(window);
        writePng(window, png);

        Camera camera = screen.camera();
        StringBuilder report = new StringBuilder();
        report.append("\n==== start: ").append(launcher.getAction()).append(' ')
                .append(launcher.getCategories()).append(" -> ")
                .append(target.activityInfo.name).append('\n');
        report.append("search service stand-in: ").append(service).append('\n');
        report.append("activity: ").append(activity.getClass().getName())
                .append(activity.isFinishing() ? " (finishing)" : " (resumed)").append('\n');
        // A null camera is reported as not open; otherwise the report gives the last opened id and
        // whether its preview runs.
        report.append("camera: ").append(camera == null ? "not open"
                : "#" + ShadowCamera.getLastOpenedCameraId()
                        + (shadowOf(camera).isPreviewing() ? ", preview running" : ", no preview"))
                .append('\n');
        report.append("makeup supported (service answer): ")
                .append(FEISCaptureActivity.sSupportMakeup).append('\n');
        report.append("visible texts: ").append(CaptureScreenHarness.visibleTexts(window)).append('\n');
        // Only the latest popup and the latest dialog are reported, and each only while it is
        // showing.
        PopupWindow popup = shadowOf(screen.app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            report.append("popup texts: ")
                    .append(CaptureScreenHarness.visibleTexts(popup.getContentView())).append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            report.append("dialog texts: ").append(
                    CaptureScreenHarness.visibleTexts(dialog.getWindow().getDecorView())).append('\n');
        }
        report.append("window PNG: ").append(png).append('\n');
        System.out.println(report);
        screen.close();
    }

    private static void endAnimations(View view) {
        // Only views that have an animation set are cleared; the recursion reaches every
        // descendant of a ViewGroup.
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                endAnimations(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View view, File file) throws Exception {
        // Both sides are at least 1 because Bitmap.createBitmap rejects a zero width or height,
        // which an unlaid-out view would give.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The black fill shows wherever the window draws nothing.
        canvas.drawColor(Color.BLACK);
        view.draw(canvas);
        // The parent directory is created so that writing the file does not fail when target is
        // missing.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
