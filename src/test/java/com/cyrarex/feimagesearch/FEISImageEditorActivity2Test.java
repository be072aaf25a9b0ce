/*
 * Drives the region editor under Robolectric with native graphics, against a local search service
 * whose address is published through a system property. Each test writes a solid 640×480 PNG into
 * the app cache and opens the editor on it. It draws the region view once offscreen, dispatches
 * touches straight to that view, and reads the outcome from the activity's shadow and from the
 * files and requests the service recorded. setUp and tearDown pair start with stop and set with
 * clear, so no running service or property carries over between tests.
 */
package com.cyrarex.feimagesearch;

import static com.cyrarex.feimagesearch.MainLooperWait.waitFor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyrarex.feimagesearch.ui.FEISResultSearchDrawRegionView2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.Png;
import standin.SearchService;
import standin.ServiceHost;

/**
 * The region editor FEISImageEditorActivity2: pick a region of the picture, upload it,
 * hand url, region and key back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FEISImageEditorActivity2Test {

    /**
     * A new service is made and started in setUp for every test, so its stored files and request
     * log start empty each time.
     */
    private SearchService service;
    private File picture;
    private byte[] pictureBytes;

    @Before
    public void setUp() throws Exception {
        service = new SearchService();
        // The address returned by start() is set under ServiceHost.PROPERTY before any test calls
        // start() to build the activity.
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // The exact bytes are kept so the upload test can compare them with what the service
        // stored.
        pictureBytes = Png.solid(640, 480, 0x884422);
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(pictureBytes);
        out.close();
    }

    @After
    public void tearDown() {
        // The service is stopped before the property is cleared; the reverse of the two steps in
        // setUp.
        service.stop();
        System.clearProperty(ServiceHost.PROPERTY);
    }


    /**
     * Builds the launch intent and runs create, start and resume through setup(), so layout has
     * run and the region view already has a size when a test looks it up.
     */
    private FEISImageEditorActivity2 start() {
        Bundle bundle = new Bundle();
        // The path and an orientation of 0 go inside a nested bundle, which is then put on the
        // intent under KEY_BUNDLE_PARAM rather than as top-level extras.
        bundle.putString(FEISImageEditorActivity2.KEY_IMAGE_SOURCE, picture.getAbsolutePath());
        bundle.putInt(FEISImageEditorActivity2.KEY_IMAGE_SOURCE_ORIENTATION, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FEISImageEditorActivity2.class);
        intent.putExtra(FEISImageEditorActivity2.KEY_BUNDLE_PARAM, bundle);
        return Robolectric.buildActivity(FEISImageEditorActivity2.class, intent).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0, giving a single-pointer event
        // at view coordinates x, y.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Events from MotionEvent.obtain come from a shared pool, so each one is returned after
        // dispatch.
        event.recycle();
    }

    /** The region view draws once on screen; its crop frame is made then. */
    private static void draw(View view) {
        // createBitmap throws on a zero width or height, which is why the first test asserts the
        // view's width is positive before drawing.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
    }

    @Test
    public void pickedRegionIsUploadedAndHandedBack() throws Exception {
        FEISImageEditorActivity2 activity = start();
        FEISResultSearchDrawRegionView2 region =
                (FEISResultSearchDrawRegionView2) activity.findViewById(R.id.feis_result_search_editor_region_selector_view);
        assertTrue(region.getWidth() > 0);
        draw(region);
        // Taken before any drag, this rectangle is the baseline the dragged selection must shrink
        // from.
        Rect whole = region.getSelectRect();
        assertNotNull(whole);

        // drag the lower right corner of the frame up and left, into the picture
        Rect frame = region.getSelectedCrop();
        // The press lands 10 pixels inside the frame's lower-right corner so it hits that corner;
        // the move then shifts it 40 left and 140 up.
        touch(region, MotionEvent.ACTION_DOWN, frame.right - 10, frame.bottom - 10);
        touch(region, MotionEvent.ACTION_MOVE, frame.right - 50, frame.bottom - 150);
        touch(region, MotionEvent.ACTION_UP, frame.right - 50, frame.bottom - 150);
        Rect picked = region.getSelectRect();
        assertTrue(picked.right < whole.right);
        assertTrue(picked.bottom < whole.bottom);

        activity.findViewById(R.id.feis_result_search_btn_action).performClick();
        // The upload finishes asynchronously, so the test waits on the main looper until the
        // activity starts finishing instead of asserting at once.
        waitFor(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        String url = result.getStringExtra(FEISImageEditorActivity2.KEY_UPLOAD_URL);
        String key = result.getStringExtra(FEISImageEditorActivity2.KEY_UPLOAD_TFS_KEY);
        assertEquals("http://img.shop.example/files/" + key, url);
        // the upload endpoint stored the picture under that key
        assertArrayEquals(pictureBytes, service.files().get(key));
        // The rect extra is ordered left, right, top, bottom, with right and bottom made inclusive
        // by subtracting 1; a picked Rect(0, 0, 590, 330) would read "0,589,0,329".
        assertEquals(picked.left + "," + (picked.right - 1) + "," + picked.top + "," + (picked.bottom - 1),
                result.getStringExtra(FEISImageEditorActivity2.KEY_UPLOAD_RECT));
    }

    @Test
    public void searchBeforeTheFrameIsShownAsksForARegion() throws Exception {
        FEISImageEditorActivity2 activity = start();
        activity.findViewById(R.id.feis_result_search_btn_action).performClick();
        // Idling the main looper lets the posted toast show before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择正确的区域", ShadowToast.getTextOfLatestToast());
        // The 200 ms pause gives a stray background upload time to reach the service before the
        // request log is checked for emptiness.
        Thread.sleep(200);
        assertTrue(service.requests().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterACornerDragCancelledByAParentTheNextDragLeavesTheFrame() throws Exception {
        FEISImageEditorActivity2 activity = start();
        FEISResultSearchDrawRegionView2 region =
                (FEISResultSearchDrawRegionView2) activity.findViewById(R.id.feis_result_search_editor_region_selector_view);
        draw(region);
        Rect frame = region.getSelectedCrop();
        // a parent takes the gesture over: the corner drag ends with CANCEL, not UP
        touch(region, MotionEvent.ACTION_DOWN, frame.right - 10, frame.bottom - 10);
        // CANCEL with no UP is exactly the case under test: the view must drop its corner-drag
        // state here.
        touch(region, MotionEvent.ACTION_CANCEL, frame.right - 10, frame.bottom - 10);

        // the next drag starts inside the frame, on no corner: it is the picture's, not the frame's
        touch(region, MotionEvent.ACTION_DOWN, frame.centerX(), frame.centerY());
        touch(region, MotionEvent.ACTION_MOVE, frame.centerX() - 60, frame.centerY() - 60);
        touch(region, MotionEvent.ACTION_UP, frame.centerX() - 60, frame.centerY() - 60);
        // Rect.equals compares the four coordinates, so any move of the frame by the second drag
        // fails this check.
        assertEquals(frame, region.getSelectedCrop());
    }
}
