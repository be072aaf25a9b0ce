/*
 * Drives the capture screen under Robolectric through one CaptureScreenHarness per test. Each test
 * first prepares the device: the camera permission, gallery rows, a config fragment or a local
 * SearchService. It then launches the activity, acts on its views, the camera shadow or its popup
 * windows, and asserts on started intents, camera parameters and shared static state. Static
 * fields on PreviewManager, CameraFragment and FEISCaptureActivity carry state between the screen
 * and the tests, so setUp clears the preview ids before each launch. tearDown closes the screen,
 * stops any service and clears the host property. The helpers at the end check editor and page
 * intents, click menu rows and write small JPEG files.
 */
package com.cyrarex.feimagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrarex.feimagesearch.album.AlbumMediaProvider;
import com.cyrarex.feimagesearch.album.FEISAlbumActivity;
import com.cyrarex.feimagesearch.capture.CameraFragment;
import com.cyrarex.feimagesearch.scan.FEISScanHistoryActivity;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.cyrarex.imagesearch.component.preview.PreviewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.SearchService;
import standin.ServiceHost;
import unnamed.ImageSearchConfig;

/**
 * The capture screen, started from the manifest's launcher intent: one test per job of the
 * screen, then the rules those jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FEISCaptureActivityTest {

    /**
     * JUnit builds a new test object for every test method, so each test gets its own harness and
     * nothing from an earlier launch leaks through it.
     */
    private final CaptureScreenHarness screen = new CaptureScreenHarness();
    /**
     * Only the makeup tests create a service; it stays null elsewhere, which is why tearDown
     * checks it before stopping.
     */
    private SearchService service;

    @Before
    public void setUp() {
        // The flag is the camera permission state: true here matches the launch test's check that
        // no permission is requested, and the denial test calls this again with false.
        screen.setUpDevice(true);
        // These PreviewManager ids are static and outlive a test; if one still held a gallery id,
        // loadLatestImage would return null for that image and no bubble would show.
        PreviewManager.lastPreviewId = null;
        PreviewManager.imageId = null;
    }

    @After
    public void tearDown() {
        // The screen is closed before the service stops, so the activity is gone before its server
        // disappears.
        screen.close();
        if (service != null) {
            service.stop();
        }
        // The makeup tests point the screen at their service through this property; clearing it
        // keeps later tests from reaching a stopped server.
        System.clearProperty(ServiceHost.PROPERTY);
    }

    // --- start ------------------------------------------------------------------------------

    @Test
    public void launcherOpensCaptureScreenWithRunningPreviewAndGuideTip() throws Exception {
        // The launcher intent is resolved through the manifest, which proves the capture screen is
        // the entry point and not only that it can be started.
        ResolveInfo launcher = screen.app.getPackageManager().resolveActivity(screen.launcherIntent(), 0);
        assertEquals(FEISCaptureActivity.class.getName(), launcher.activityInfo.name);

        FEISCaptureActivity activity = screen.launch();

        Camera camera = screen.camera();
        assertNotNull("camera opened", camera);
        assertTrue("preview running", shadowOf(camera).isPreviewing());
        // Id 0 is the camera opened at start; the switch tests expect id 1 after one flip and 0
        // again after the second.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        TextView tip = (TextView) activity.findViewById(R.id.feis_capture_guide_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(ImageSearchConfig.defaultTip, tip.getText().toString());
        // The hot entry stays hidden unless the config enables it, as the menu test does with
        // enable_hot set to 1.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.feis_capture_hot).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feis_camera_focus_layout).getVisibility());
        // granted already: nothing asked
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedCameraPermissionShowsMessageAndExits() throws Exception {
        // This overrides the granted setup from setUp, so the launch has to ask for the camera
        // permission.
        screen.setUpDevice(false);
        FEISCaptureActivity activity = screen.launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // The denial is delivered by calling the callback directly, reusing the request code and
        // permissions the shadow recorded, as the system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // The dialog is shown from posted work, so the looper has to run before it can be found.
        screen.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The message is matched against every visible text in the dialog window, so the test does
        // not depend on which view holds it.
        String shown = CaptureScreenHarness.visibleTexts(dialog.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("您拒绝了系统授权摄像头权限"));
        // The screen waits for the user: it is still open while the dialog shows and only finishes
        // after the right button is clicked.
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.common_alert_right_button).performClick();
        assertTrue(activity.isFinishing());
    }

    // --- take photo -------------------------------------------------------------------------

    @Test
    public void shutterSavesPhotoAndOpensEditorWithIt() throws Exception {
        final FEISCaptureActivity activity = screen.launch();
        // Tapping the camera container acts as the shutter.
        activity.findViewById(R.id.feis_capture_container).performClick();
        Camera camera = screen.camera();
        // Focus may or may not be requested before the shot; when it is, reporting success lets
        // the capture go on.
        if (shadowOf(camera).hasRequestedAutoFocus()) {
            shadowOf(camera).invokeAutoFocusCallback(true, camera);
        }

        // A one-element array lets the anonymous condition hand the intent it found back to the
        // test.
        final Intent[] editor = new Intent[1];
        // Saving the photo and starting the editor happen off the test's thread, so the condition
        // is polled until the editor intent appears or the 5000 limit runs out.
        assertTrue(screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                editor[0] = shadowOf(activity).getNextStartedActivity();
                return editor[0] != null;
            }
        }, 5000));

        // The editor's from value tells its callers apart: 20 for the shutter, 10 for the album,
        // 50 for the latest-photo bubble.
        assertEditorIntent(editor[0], 20);
        String path = editorParams(editor[0]).getString(ImageSearchManager.Msg.KEY_IMAGE_URI);
        // A non-empty file at the passed path shows that the photo was written before the editor
        // was started.
        assertTrue("photo saved at " + path, new File(path).length() > 0);
    }

    // --- album -------------------------------------------------------------------------------

    @Test
    public void albumButtonStartsAlbumPickerAndThePickedImageOpensEditor() throws Exception {
        FEISCaptureActivity activity = screen.launch();
        activity.findViewById(R.id.feis_album_container).performClick();

        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(FEISAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("/tusou/album/index.html", album.getData().getPath());
        // Resolving a plain VIEW intent for the same URL proves the manifest maps that web path to
        // the album activity.
        ResolveInfo byUrl = screen.app.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, album.getData()), 0);
        assertEquals(FEISAlbumActivity.class.getName(), byUrl.activityInfo.name);

        String picked = writeJpeg("picked.jpg", Color.GREEN).getAbsolutePath();
        // These extra names are the ones the screen reads from the album's result.
        Intent result = new Intent().putExtra("album_image_path", picked)
                .putExtra("album_image_orientation", 90);
        // The result is fed back for the exact intent that was started, as if the album had
        // returned with a pick.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, result);

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEditorIntent(editor, 10);
        Bundle params = editorParams(editor);
        assertEquals(picked, params.getString(ImageSearchManager.Msg.KEY_IMAGE_URI));
        // The orientation from the album result reaches the editor unchanged, under its own key.
        assertEquals(90, params.getInt(ImageSearchManager.Msg.KEY_IMAGE_SOURCE_ORIENTATION));
    }

    // --- latest-photo bubble -----------------------------------------------------------------

    @Test
    public void latestPhotoBubbleShowsNewestGalleryImageAndOpensEditorOnTap() throws Exception {
        File older = writeJpeg("older.jpg", Color.BLUE);
        File newest = writeJpeg("newest.jpg", Color.RED);
        // Registering the provider under the media store authority makes the resolver's inserts
        // and queries below go to AlbumMediaProvider.
        Robolectric.setupContentProvider(AlbumMediaProvider.class, MediaStore.AUTHORITY);
        // addToGallery also uses the id as the date added, so id 12 is the newest and the bubble
        // should show newest.jpg.
        addToGallery(11, older);
        addToGallery(12, newest);

        final FEISCaptureActivity activity = screen.launch();
        // The bubble is loaded and shown after launch, so each poll moves the clock on by 100
        // before looking for a showing popup.
        assertTrue(screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                screen.idleFor(100);
                PopupWindow popup = shadowOf(screen.app).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        }, 5000));

        PopupWindow bubble = shadowOf(screen.app).getLatestPopupWindow();
        ImageView thumbnail = (ImageView) bubble.getContentView().findViewById(R.id.preview_image);
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        assertNotNull(shown);
        // The screen records the id of the image it offered, here 12, which is what keeps the same
        // image from being offered again.
        assertEquals("12", PreviewManager.lastPreviewId);

        thumbnail.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEditorIntent(editor, 50);
        assertEquals(newest.getAbsolutePath(),
                editorParams(editor).getString(ImageSearchManager.Msg.KEY_IMAGE_URI));
        // Tapping the thumbnail also dismisses the bubble.
        assertFalse(bubble.isShowing());
    }

    // --- flash, camera switch, zoom and focus -----------------------------------------------

    @Test
    public void flashButtonTogglesItsLabelAndTheTorch() throws Exception {
        FEISCaptureActivity activity = screen.launch();
        Camera camera = screen.camera();
        // Off and torch are declared as supported so the toggle has both modes to choose from on
        // this camera.
        shadowOf(camera.getParameters()).setSupportedFlashModes(
                Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        TextView light = (TextView) activity.findViewById(R.id.feis_capture_btn_light);
        assertEquals(activity.getString(R.string.feis_icon_flashmode_0), light.getText().toString());

        light.performClick();
        assertEquals(activity.getString(R.string.feis_icon_flashmode_1), light.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // The chosen mode is also kept in a static field of CameraFragment, which reads 1 after
        // the first tap.
        assertEquals(1, CameraFragment.flashMode);

        light.performClick();
        assertEquals(activity.getString(R.string.feis_icon_flashmode_0), light.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }

    @Test
    public void switchButtonFlipsBetweenBackAndFrontCamera() throws Exception {
        FEISCaptureActivity activity = screen.launch();
        Camera back = screen.camera();
        View change = activity.findViewById(R.id.feis_capture_btn_change);

        change.performClick();
        // Switching closes one camera and opens the other before the preview runs again, so the
        // test waits for that preview.
        screen.waitForPreview();
        assertTrue(CameraFragment.isUseFrontCamera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The back camera must be released before the front one is used.
        assertTrue("back camera released", shadowOf(back).isReleased());
        assertTrue(shadowOf(screen.camera()).isPreviewing());

        change.performClick();
        screen.waitForPreview();
        assertFalse(CameraFragment.isUseFrontCamera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void verticalDragZoomsAndTapFocusesTheCamera() throws Exception {
        FEISCaptureActivity activity = screen.launch();
        Camera camera = screen.camera();
        Camera.Parameters parameters = camera.getParameters();
        // Zoom is switched on through raw parameter keys with a maximum of 30, so the zoom the
        // screen sets can be compared with the bar.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        camera.setParameters(parameters);

        View focusArea = activity.findViewById(R.id.feis_camera_focus_layout);
        long t = SystemClock.uptimeMillis();
        // The drag goes straight up from y 400 in ten 40-pixel steps, 20 ms apart, and is released
        // at y 0; moving up is what raises the zoom bar.
        focusArea.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) {
            focusArea.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 400 - i * 40, 0));
        }
        focusArea.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 0, 0));

        SeekBar zoomBar = (SeekBar) activity.findViewById(R.id.feis_capture_seekbar);
        assertTrue("zoom bar moved", zoomBar.getProgress() > 0);
        // The camera zoom must match the bar's share of the maximum; for example, progress 50 of a
        // maximum of 100 gives round(30 × 50 / 100) = 15.
        int expected = Math.round(30f * zoomBar.getProgress() / zoomBar.getMax());
        assertEquals(expected, camera.getParameters().getZoom());

        // Cancelling clears any focus request made during the drag, so the check after the tap
        // shows a request made by the tap itself.
        camera.cancelAutoFocus();
        screen.tap(focusArea);
        assertTrue("tap asks the camera to focus", shadowOf(camera).hasRequestedAutoFocus());
    }

    // --- menu, help, hot and mirror ----------------------------------------------------------

    @Test
    public void menuHelpHotAndMirrorOpenTheirPagesThroughTheRouter() throws Exception {
        // The config fragment turns on both the hot entry and scan mode; all the checks run on the
        // reopened screen.
        screen.config("\"capture_config\":{\"enable_hot\":\"1\",\"enable_scan\":\"1\"}");
        screen.launch();
        FEISCaptureActivity activity = screen.reopen();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feis_capture_hot).getVisibility());

        activity.findViewById(R.id.feis_capture_btn_help).performClick();
        // Help, hot and the popular menu entry open web pages: VIEW intents with an http URL whose
        // path names the page.
        assertPage(shadow.getNextStartedActivity(), "/app/imagesearch/www/guidePage.html");

        activity.findViewById(R.id.feis_capture_hot).performClick();
        assertPage(shadow.getNextStartedActivity(), unnamed.SearchConstants.HOT_TARGET);

        activity.findViewById(R.id.feis_capture_btn_mirror).performClick();
        Intent mirror = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mirror.getAction());
        assertEquals("/tusou/magicmirror/index.html", mirror.getData().getPath());
        // The mirror page is told where it was opened from through the pssource query parameter.
        assertEquals("PhotoSearch", mirror.getData().getQueryParameter("pssource"));

        // The menu rows are found by their visible titles; the third row opens the history
        // activity directly instead of a web page.
        clickMenuItem(activity, "热门同款");
        assertPage(shadow.getNextStartedActivity(), unnamed.SearchConstants.POPULAR_TARGET);
        clickMenuItem(activity, "操作帮助");
        assertPage(shadow.getNextStartedActivity(), "/app/imagesearch/www/guidePage.html");
        clickMenuItem(activity, "历史记录");
        assertEquals(FEISScanHistoryActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    // --- makeup-support check ----------------------------------------------------------------

    @Test
    public void makeupCheckAtStartTakesTheAnswerOfTheService() throws Exception {
        service = new SearchService();
        // start returns the address the screen is given through the host property, so its makeup
        // check goes to this service.
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // The flag starts false, so seeing it turn true proves that the service's answer was
        // applied.
        FEISCaptureActivity.sSupportMakeup = false;

        screen.launch();
        assertTrue(screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                return FEISCaptureActivity.sSupportMakeup;
            }
        }, 5000));
        List<SearchService.Recorded> asked = service.requests();
        // Exactly one check is sent for one launch.
        assertEquals(1, asked.size());
        assertEquals("/api/mtop.imagesearch.makeup.checksupport/1.0/", asked.get(0).path);
        // The request's data parameter has to carry cpuAbi as arm64-v8a, the ABI the device
        // reports in this test.
        assertTrue(asked.get(0).params.get("data"), asked.get(0).params.get("data").contains("\"cpuAbi\":\"arm64-v8a\""));
    }

    // --- rules the jobs rest on -----------------------------------------------------------------

    @Test
    public void cancelledAlbumPickOpensNothingAndTheNextPickStillArrives() throws Exception {
        FEISCaptureActivity activity = screen.launch();
        activity.findViewById(R.id.feis_album_container).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        // A cancelled pick comes back with no data and must start nothing.
        shadowOf(activity).receiveResult(album, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.feis_album_container).performClick();
        album = shadowOf(activity).getNextStartedActivity();
        String picked = writeJpeg("again.jpg", Color.GRAY).getAbsolutePath();
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra("album_image_path", picked));
        // A second pick after a cancel still reaches the editor, here with no orientation extra
        // given.
        assertEditorIntent(shadowOf(activity).getNextStartedActivity(), 10);
    }

    @Test
    public void frontCameraIsKeptWhenThePreviewSurfaceIsCreatedAgain() throws Exception {
        FEISCaptureActivity activity = screen.launch();
        activity.findViewById(R.id.feis_capture_btn_change).performClick();
        screen.waitForPreview();
        Camera front = screen.camera();

        // leaving and coming back: the camera is released and a new surface is made
        screen.controller.pause().stop();
        assertTrue("released on pause", shadowOf(front).isReleased());
        screen.controller.restart().resume();
        // The harness builds the preview surfaces again, the way a new window does when the screen
        // comes back.
        screen.createSurfaces();
        screen.waitForPreview();

        // The camera reopened after the new surface is the front one, id 1, so the choice survives
        // leaving the screen.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(screen.camera()).isPreviewing());
    }

    @Test
    public void flashStaysOffOnTheFrontCameraAndIsResetByTheSwitch() throws Exception {
        FEISCaptureActivity activity = screen.launch();
        TextView light = (TextView) activity.findViewById(R.id.feis_capture_btn_light);
        String off = activity.getString(R.string.feis_icon_flashmode_0);
        // The flash is turned on first while the back camera is in use.
        light.performClick();
        assertEquals(activity.getString(R.string.feis_icon_flashmode_1), light.getText().toString());

        activity.findViewById(R.id.feis_capture_btn_change).performClick();
        // The switch puts the label back to off at once, before the front camera's preview is
        // running.
        assertEquals(off, light.getText().toString());
        screen.waitForPreview();
        // On the front camera a tap on the flash button leaves it off.
        light.performClick();
        assertEquals(off, light.getText().toString());
    }

    @Test
    public void anImageIsOfferedOnceAndNotAtAllWhenTheCallerNamedIt() throws Exception {
        File newest = writeJpeg("newest.jpg", Color.RED);
        Robolectric.setupContentProvider(AlbumMediaProvider.class, MediaStore.AUTHORITY);
        addToGallery(21, newest);

        // When the caller named an image id, that image is not offered: the newest image has id 21
        // and null comes back.
        PreviewManager.imageId = "21";
        assertNull(PreviewManager.loadLatestImage(screen.app));
        PreviewManager.imageId = null;
        assertEquals(newest.getAbsolutePath(), PreviewManager.loadLatestImage(screen.app).imgFilePath);
        // Once the offered image's id is recorded as last previewed, the same image is not offered
        // again and hasPreviewed reports true.
        PreviewManager.lastPreviewId = "21";
        assertNull(PreviewManager.loadLatestImage(screen.app));
        assertTrue(PreviewManager.hasPreviewed());
    }

    @Test
    public void makeupIsOffWithoutAskingOnAnUnsupportedDeviceAndOffWhenTheServiceRefuses() throws Exception {
        service = new SearchService();
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // On an x86_64 device the screen turns makeup off by itself and sends nothing to the
        // service.
        ShadowBuild.setSupportedAbis(new String[] {"x86_64"});
        FEISCaptureActivity.sSupportMakeup = true;
        screen.launch();
        screen.idleFor(500);
        assertFalse(FEISCaptureActivity.sSupportMakeup);
        assertTrue(service.requests().isEmpty());
        // The first screen is closed before the second launch, so the two runs do not overlap.
        screen.close();

        // With arm64-v8a and the generic model the check does go to the service; its answer still
        // leaves makeup off.
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        ShadowBuild.setModel("generic");
        FEISCaptureActivity.sSupportMakeup = true;
        screen.launch();
        assertTrue(screen.runUntil(new CaptureScreenHarness.Condition() {
            @Override
            public boolean holds() {
                return !service.requests().isEmpty();
            }
        }, 5000));
        // After the request is seen, the clock runs on so the answer has been handled before the
        // flag is read.
        screen.idleFor(500);
        assertFalse(FEISCaptureActivity.sSupportMakeup);
    }

    // --- helpers ------------------------------------------------------------------------------

    private void clickMenuItem(FEISCaptureActivity activity, String title) {
        // Each click opens a new menu popup, so the latest popup window is the menu just opened.
        activity.findViewById(R.id.feis_capture_btn_menu).performClick();
        PopupWindow menu = shadowOf(screen.app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View item = findItem(menu.getContentView(), title);
        // If no row matches, the failure message lists the texts the menu actually shows.
        assertNotNull(title + " in " + CaptureScreenHarness.visibleTexts(menu.getContentView()), item);
        item.performClick();
        // Choosing a row also closes the menu.
        assertFalse(menu.isShowing());
    }

    /** The menu item (a clickable row) holding the given title. */
    private static View findItem(View view, String title) {
        // Depth-first search: each child is tested and then searched before its next sibling, and
        // the first clickable view whose visible texts include the title wins. The starting view
        // is never tested itself, and null comes back when nothing matches or the view is not a
        // group.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.hasOnClickListeners()
                        && CaptureScreenHarness.visibleTexts(child).contains(title)) {
                    return child;
                }
                View found = findItem(child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void assertPage(Intent intent, String path) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the scheme prefix and the path are compared, so any host passes.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("http"));
        assertEquals(path, intent.getData().getPath());
    }

    private void assertEditorIntent(Intent intent, int from) {
        assertNotNull(intent);
        // The intent is resolved through the package manager, so the check holds whether the
        // screen starts the editor by class name or by an intent filter.
        ResolveInfo editor = screen.app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(FEISImageEditorActivity.class.getName(), editor.activityInfo.name);
        assertEquals(from, editorParams(intent).getInt("from"));
    }

    private static Bundle editorParams(Intent intent) {
        // Every editor intent carries its values, from and the image path among them, in one
        // bundle under this key.
        return intent.getBundleExtra(ImageSearchManager.Msg.KEY_BUNDLE_PARAM);
    }

    /** Adds the file to the device's media store under the id, which is also its time added. */
    private void addToGallery(long id, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media._ID, id);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // The date added is set equal to the id, so a larger id means a newer image to the media
        // queries.
        values.put(MediaStore.Images.Media.DATE_ADDED, id);
        screen.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private File writeJpeg(String name, int color) throws Exception {
        // A 64 × 48 bitmap in one solid colour, saved as JPEG at quality 90 into the app's files
        // directory; a second call with the same name overwrites the file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(screen.app.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }
}
