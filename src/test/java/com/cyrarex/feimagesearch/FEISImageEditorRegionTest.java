package com.cyrarex.feimagesearch;

import static com.cyrarex.feimagesearch.EditorScreenFixture.editorIntentFromLauncher;
import static com.cyrarex.feimagesearch.EditorScreenFixture.lastUrl;
import static com.cyrarex.feimagesearch.EditorScreenFixture.openAndLoad;
import static com.cyrarex.feimagesearch.EditorScreenFixture.param;
import static com.cyrarex.feimagesearch.EditorScreenFixture.picture;
import static com.cyrarex.feimagesearch.EditorScreenFixture.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyrarex.feimagesearch.ui.cropper.CropImageView;
import com.cyrarex.feimagesearch.ui.cropper.cropwindow.edge.Edge;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Http;

/**
 * The page's EditImage call: the crop window over the picture, dragging it, and the changed
 * region handed back to the page, which searches again with it; back closes the drawer first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FEISImageEditorRegionTest {

    private static final Pattern REGION_EDITOR = Pattern.compile("^javascript:srpList\\.regionEditor\\('(\\d+),(\\d+),(\\d+),(\\d+)'\\);$");

    @Rule
    public EditorScreenFixture fixture = new EditorScreenFixture();

    private FEISImageEditorActivity activity;
    private String resultUrl;

    @Before
    public void openWithPicture() throws Exception {
        activity = openAndLoad(editorIntentFromLauncher(picture("region.jpg", 480, 640, Color.BLUE).getAbsolutePath(), 20));
        resultUrl = lastUrl(activity);
        // The page has shown its result before the user asks to edit the region.
        webView(activity).callPlugin("PSFuncBridge", "LoadFinished", "{\"cat\":\"\"}", "t-load");
        idle(500);
    }

    /** The page's EditImage call, handled before any frame runs. */
    private void editImage(String region) {
        webView(activity).callPlugin("PSFuncBridge", "EditImage", region, "t-edit");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms pass frame by frame (the drawer scrolls for 600 ms). */
    private static void idle(long ms) {
        EditorScreenFixture.idleFor(ms);
    }

    private CropImageView cropView() {
        return (CropImageView) activity.findViewById(R.id.imagesearch_result_cropview);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        View overlay = activity.findViewById(R.id.CropOverlayView);
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private void finishDrawing() {
        activity.findViewById(R.id.imagesearch_result_finish_draw_btn).performClick();
        idle(700);
    }

    @Test
    public void editImageShowsTheCropWindowOnThePagesRegion() {
        editImage("60,300,80,400");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.CropOverlayView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imagesearch_result_region_toolbar).getVisibility());
        assertFalse(activity.mActionBar.isShowing());
        // The drawer with the page slides down out of the way.
        idle(700);
        // Once laid out without the bar, the window covers the page's region of the picture
        // (picture pixels, left,right,top,bottom).
        RectF crop = cropView().getActualCropRect();
        assertEquals(60, crop.left, 1.5);
        assertEquals(300, crop.right, 1.5);
        assertEquals(80, crop.top, 1.5);
        assertEquals(400, crop.bottom, 1.5);
        assertTrue(activity.isDown);
        assertTrue(activity.findViewById(R.id.feis_result_drawer).getScrollY() < 0);
    }

    @Test
    public void draggedRegionIsHandedToThePageWhichSearchesWithIt() throws Exception {
        editImage("60,300,80,400");
        idle(700);
        float cornerX = Edge.RIGHT.getCoordinate();
        float cornerY = Edge.BOTTOM.getCoordinate();
        drag(cornerX, cornerY, cornerX - 60, cornerY - 60);
        // The toolbar hides while dragging and comes back half a second after.
        assertEquals(View.GONE, activity.findViewById(R.id.imagesearch_result_region_toolbar).getVisibility());
        idle(600);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imagesearch_result_region_toolbar).getVisibility());
        // What the window covers as displayed when the user finishes.
        float scale = Math.min(cropView().getWidth() / 480f, cropView().getHeight() / 640f);
        float width = Edge.getWidth() / scale;
        float height = Edge.getHeight() / scale;
        finishDrawing();

        Matcher m = REGION_EDITOR.matcher(lastUrl(activity));
        assertTrue(lastUrl(activity), m.matches());
        int left = Integer.parseInt(m.group(1));
        int right = Integer.parseInt(m.group(2));
        int top = Integer.parseInt(m.group(3));
        int bottom = Integer.parseInt(m.group(4));
        // The region is the window as displayed over the picture, in picture pixels.
        assertEquals(width, right - left, 1.5);
        assertEquals(height, bottom - top, 1.5);
        assertTrue(left >= 0 && top >= 0 && right <= 480 && bottom <= 640);
        // ...smaller than the page's region by the drag.
        assertEquals(240 - 60 / scale, right - left, 12);
        assertEquals(320 - 60 / scale, bottom - top, 12);
        assertFalse(activity.isDown);

        // The page searches again for the new region: the service takes it as a region of the picture.
        String region = m.group(1) + "," + m.group(2) + "," + m.group(3) + "," + m.group(4);
        String again = resultUrl.replace("&region=&", "&region=" + region + "&");
        Http.Result page = Http.get(again);
        assertEquals(200, page.status);
        assertTrue(new String(page.body, "UTF-8").contains("data-region=\"" + region + "\""));
        assertEquals(param(resultUrl, "tfskey"), param(again, "tfskey"));
    }

    @Test
    public void regionLeftAsItWasIsNotSentAgain() {
        editImage("60,300,80,400");
        idle(700);
        String before = lastUrl(activity);
        finishDrawing();
        assertEquals(before, lastUrl(activity));
        assertFalse(activity.isDown);
    }

    @Test
    public void backClosesTheDrawerFirstAndThenTheScreen() {
        editImage("");
        idle(700);
        assertTrue(activity.isDown);

        activity.onBackPressed();
        idle(700);
        assertFalse(activity.isDown);
        assertEquals(0, activity.findViewById(R.id.feis_result_drawer).getScrollY());
        assertFalse(activity.isFinishing());
        assertTrue(activity.mActionBar.isShowing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
