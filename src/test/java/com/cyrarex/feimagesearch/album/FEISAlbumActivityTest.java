/*
 * Tests FEISAlbumActivity over AlbumMediaProvider, registered under the media store authority.
 * setUp fills it with three real PNG files in two folders, giving distinct date_added values and
 * folder modification times so that date order and folder order can be told apart. open grants
 * read storage, builds the activity and polls the main looper until the folders button is enabled.
 * Tests then drive the grid and folder list through clicks and key events and read results from
 * ShadowActivity. The last two tests call ImageLoader directly across pause and resume. Every
 * controller is kept so that tearDown can destroy it before the provider's database closes.
 */
package com.cyrarex.feimagesearch.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrarex.feimagesearch.CaptureScreenHarness;
import com.cyrarex.feimagesearch.FEISCaptureActivity;
import com.cyrarex.feimagesearch.R;
import com.cyrarex.imagesearch.component.ImageSearchManager;
import com.tmall.wireless.util.TMStaUtil;

import unnamed.ImageFolder;
import unnamed.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * The album picker, started with the intent the capture fragment sends, over a media store
 * filled through ContentValues inserts with real image files.
 */
@RunWith(RobolectricTestRunner.class)
public class FEISAlbumActivityTest {

    /**
     * The base album URL; tests append a query that starts with "?", such as ?pssource=tb or
     * ?pssource=tb&search=1.
     */
    private static final String ALBUM_URL = "http://h5.m.shop.example/tusou/album/index.html";

    /**
     * The image files are written under this per-test folder, which JUnit removes after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private AlbumMediaProvider mediaStore;
    /**
     * Each activity started in a test is recorded here so tearDown can pause, stop and destroy it.
     */
    private final List<ActivityController<FEISAlbumActivity>> controllers =
            new ArrayList<ActivityController<FEISAlbumActivity>>();

    /**
     * Absolute paths returned by addImage, compared with the paths of grid items and with result
     * extras.
     */
    private String camera1;
    private String camera2;
    private String shot;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        mediaStore = Robolectric.setupContentProvider(AlbumMediaProvider.class, MediaStore.AUTHORITY);
        // Camera holds the older pictures but was written last; Screenshots only the newest one.
        camera1 = addImage("DCIM/Camera", "a.png", 1000, 0);
        // By date_added, shot (3000) is newest, then camera2 (2000), then camera1 (1000); this is
        // the grid order the tests expect.
        shot = addImage("Pictures/Screenshots", "s.png", 3000, 0);
        camera2 = addImage("DCIM/Camera", "b.png", 2000, 90);
        // Folder times are set after all files are written, because writing a file updates its
        // directory's time. Camera (2000000 ms) is therefore newer than Screenshots (1000000 ms),
        // so Camera is listed first even though its images are older.
        new File(tmp.getRoot(), "Pictures/Screenshots").setLastModified(1000000L);
        new File(tmp.getRoot(), "DCIM/Camera").setLastModified(2000000L);
    }

    @After
    public void tearDown() {
        for (ActivityController<FEISAlbumActivity> controller : controllers) {
            // Activities are shut down before the database they query is closed.
            controller.pause().stop().destroy();
        }
        mediaStore.shutdown();
    }

    /**
     * Writes a 16×12 black PNG to dir/name under the temp folder. It then inserts the file's
     * absolute path, date_added and orientation through the content resolver, which reaches
     * AlbumMediaProvider. SQLite's insert returns -1 on failure, so the positive-id check fails
     * the test right here.
     */
    private String addImage(String dir, String name, long dateAdded, int orientation) throws Exception {
        File folder = new File(tmp.getRoot(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", file);
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getAbsolutePath());
        values.put(Media.DATE_ADDED, dateAdded);
        values.put(Media.ORIENTATION, orientation);
        Uri uri = app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        assertTrue(ContentUris.parseId(uri) > 0);
        return file.getAbsolutePath();
    }

    /** The intent of the capture fragment's album button: the album URL with pssource. */
    private Intent albumIntent(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // concat appends the query as it is, so the caller supplies the leading "?".
        intent.setData(Uri.parse(ALBUM_URL.concat(query)));
        intent.setClass(app, FEISAlbumActivity.class);
        return intent;
    }

    private FEISAlbumActivity open(String query) {
        return open(albumIntent(query));
    }

    private FEISAlbumActivity open(Intent intent) {
        // The permission is granted before every open, since an ungranted start goes to the
        // permission request instead, as the denial test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final FEISAlbumActivity activity = start(intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The folders button turning enabled is taken as the end of the media load; the
                // denial test shows it stays disabled when nothing loads.
                return activity.findViewById(R.id.folders).isEnabled();
            }
        });
        return activity;
    }

    private FEISAlbumActivity start(Intent intent) {
        ActivityController<FEISAlbumActivity> controller =
                Robolectric.buildActivity(FEISAlbumActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds; the media query and thumbnails run on workers. */
    private static void waitFor(Callable<Boolean> condition) {
        // Uses a 10-second real-time deadline. Each round advances the looper 20 ms and sleeps 5
        // ms so worker threads can post their results. fail throws an AssertionError, which
        // neither catch clause takes. Runtime exceptions pass through unchanged, and checked ones
        // from the condition are wrapped.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(5);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Callable<Boolean> hasPicture(final ImageView view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A drawable on the view means its thumbnail has been decoded and bound.
                return view.getDrawable() != null;
            }
        };
    }

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridview);
    }

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.folder_label)).getText().toString();
    }

    /**
     * Idles first so the grid lays out its cells. GridView holds children only for visible
     * positions, so the child index is the position minus the first visible one; position 1 with 0
     * visible first gives child 1.
     */
    private static void pick(GridView grid, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, grid.getAdapter().getItemId(position));
    }

    private ListView openFolderList(FEISAlbumActivity activity) {
        // The folder list opens on the click, and the short idle lets its rows bind.
        activity.findViewById(R.id.folders).performClick();
        ListView list = (ListView) activity.findViewById(R.id.folder_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list;
    }

    @Test
    public void listsTheFoldersWithCountsAndThumbnailsAndTheNewestImagesFirst() {
        FEISAlbumActivity activity = open("?pssource=folders");
        // The pssource from the intent URL is recorded as a page property under the activity's
        // simple name.
        assertEquals("folders", TMStaUtil.getPageProperties("FEISAlbumActivity").get("pssource"));

        // With no saved folder, the label starts on the all-images entry.
        assertEquals("所有图片", label(activity));
        GridView grid = grid(activity);
        // Three images are listed, newest first: shot at position 0 and camera1 at position 2.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(shot, ((ImageItem) grid.getAdapter().getItem(0)).getPath());
        assertEquals(camera1, ((ImageItem) grid.getAdapter().getItem(2)).getPath());
        // Thumbnails load asynchronously, so the test polls for the first cell's drawable.
        waitFor(hasPicture((ImageView) grid.getChildAt(0).findViewById(R.id.image)));

        ListView list = openFolderList(activity);
        // The mask is shown while the folder list is open.
        assertTrue(activity.findViewById(R.id.folder_mask).isShown());
        assertEquals(3, list.getAdapter().getCount());
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            names[i] = ((TextView) row.findViewById(R.id.folder_list_name)).getText().toString();
            waitFor(hasPicture((ImageView) row.findViewById(R.id.folder_list_thumb)));
        }
        // All images first (no count), then the folders, the most recently changed first.
        assertEquals("所有图片,Camera,Screenshots", String.join(",", names));
        // The all-images row hides its count; Camera holds two images and Screenshots one.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.folder_list_count).getVisibility());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.folder_list_count)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(2).findViewById(R.id.folder_list_count)).getText().toString());
        // The selector marks the current folder, which is the all-images row.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.folder_list_selector).getVisibility());
    }

    @Test
    public void choosingAFolderSwitchesTheGridAndIsReopenedNextTime() {
        FEISAlbumActivity activity = open("?pssource=tb");
        ListView list = openFolderList(activity);

        // Row 1 is Camera, given the folder order checked in the previous test.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals("Camera", label(activity));
        // Choosing a folder also closes the list and its mask.
        assertFalse(activity.findViewById(R.id.folder_mask).isShown());
        GridView grid = grid(activity);
        assertEquals(2, grid.getAdapter().getCount());
        // Within a folder the order is still newest first: b.png (2000) before a.png (1000).
        assertEquals(camera2, ((ImageItem) grid.getAdapter().getItem(0)).getPath());
        assertEquals(camera1, ((ImageItem) grid.getAdapter().getItem(1)).getPath());

        // A second activity opens on Camera, so the choice carries over between activity
        // instances.
        FEISAlbumActivity again = open("?pssource=tb");
        assertEquals("Camera", label(again));
        assertEquals(2, grid(again).getAdapter().getCount());
    }

    @Test
    public void dedicatedFolderComesSecondRowsWithoutPathAreSkippedAndAGoneLastFolderFallsBack()
            throws Exception {
        // A third folder whose date (500) and modification time (10000) are both the oldest; the
        // expected list still puts it right after all images.
        addImage("Pictures/拍立淘", "p.png", 500, 0);
        new File(tmp.getRoot(), "Pictures/拍立淘").setLastModified(10000L);
        // This row has no _data path; the expected count of 4 (three images plus p.png) shows that
        // it is skipped.
        ContentValues noPath = new ContentValues();
        noPath.put(Media.DATE_ADDED, 4000);
        app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, noPath);
        // commit writes synchronously, before the activity starts. The saved folder name matches
        // no folder, so the label falls back to the all-images entry.
        app.getSharedPreferences("IMAGE_SEARCH_APP", 0).edit()
                .putString("COMMON_album_last_folder", "Gone").commit();

        FEISAlbumActivity activity = open("?pssource=tb");

        assertEquals("所有图片", label(activity));
        assertEquals(4, grid(activity).getAdapter().getCount());
        ListView list = openFolderList(activity);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ImageFolder folder = (ImageFolder) list.getAdapter().getItem(i);
            names.append(folder.getName()).append(folder.getCountLabel()).append(' ');
        }
        // Rows are expected in this order: all images with 4, then the folder added above with 1,
        // then Camera with 2 and Screenshots with 1.
        assertEquals("所有图片4 拍立淘1 Camera2 Screenshots1 ", names.toString());
    }

    @Test
    public void imagePickedFromTheCaptureScreensAlbumButtonComesBackAndOpensTheEditor() throws Exception {
        // The harness prepares the capture screen's device, and the finally block closes it even
        // when an assertion fails.
        CaptureScreenHarness screen = new CaptureScreenHarness();
        screen.setUpDevice(true);
        try {
            FEISCaptureActivity capture = screen.launch();
            capture.findViewById(R.id.feis_album_container).performClick();
            // The same intent is recorded both as a start for result and as a started activity;
            // the album is then opened with exactly that intent.
            Intent albumIntent = shadowOf(capture).getNextStartedActivityForResult().intent;
            assertEquals(albumIntent, shadowOf(capture).getNextStartedActivity());
            assertEquals(FEISAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());

            FEISAlbumActivity activity = open(albumIntent);
            // Position 1 is camera2, the second newest across all images.
            pick(grid(activity), 1);

            assertTrue(activity.isFinishing());
            ShadowActivity shadow = shadowOf(activity);
            // Without search in the URL, picking returns a result and starts nothing.
            assertNull(shadow.getNextStartedActivity());
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent result = shadow.getResultIntent();
            assertEquals(camera2, result.getStringExtra(FEISAlbumActivity.EXTRA_IMAGE_PATH));
            assertEquals(90, result.getIntExtra(FEISAlbumActivity.EXTRA_IMAGE_ORIENTATION, -1));
            assertEquals("所有图片", result.getStringExtra(FEISAlbumActivity.EXTRA_IMAGE_FOLDER));
            // The data is the picked row's content URI. camera2 was the third insert, so
            // AUTOINCREMENT gave it id 3.
            assertEquals(ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, 3), result.getData());

            // Hands the album's result back to the capture activity, which must then start the
            // editor with from 10 and the picture's path and orientation.
            shadowOf(capture).receiveResult(albumIntent, shadow.getResultCode(), result);
            Intent editor = shadowOf(capture).getNextStartedActivity();
            Bundle params = editor.getBundleExtra(ImageSearchManager.Msg.KEY_BUNDLE_PARAM);
            assertEquals(10, params.getInt("from"));
            assertEquals(camera2, params.getString(ImageSearchManager.Msg.KEY_IMAGE_URI));
            assertEquals(90, params.getInt(ImageSearchManager.Msg.KEY_IMAGE_SOURCE_ORIENTATION));
        } finally {
            screen.close();
        }
    }

    @Test
    public void backClosesTheFolderListFirstThenLeavesWithoutAResult() {
        FEISAlbumActivity activity = open("?pssource=tb");
        openFolderList(activity);

        // With the folder list open, the first back press only closes the list.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.findViewById(R.id.folder_mask).isShown());
        assertFalse(activity.isFinishing());

        // The second back press finishes the activity with RESULT_CANCELED.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        FEISAlbumActivity other = open("?pssource=tb");
        // The title bar's back button also cancels, and it sets no result intent.
        other.findViewById(R.id.back).performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertNull(shadowOf(other).getResultIntent());
    }

    @Test
    public void deniedStoragePermissionShowsTheMessageAndExits() {
        // Uses start, not open: with the permission not granted, the activity asks for it and no
        // load runs.
        FEISAlbumActivity activity = start(albumIntent("?pssource=tb"));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Idles so the dialog shown after the denial is on screen.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.common_alert_message)).getText().toString();
        // The message is checked by its opening and by a settings path fragment it contains.
        assertTrue(message, message.startsWith("您拒绝了系统授权获取图片权限"));
        assertTrue(message, message.contains("设置/应用/示例应用/权限/存储空间"));
        assertFalse(activity.isFinishing());
        // Nothing was loaded, so the folders button stays disabled.
        assertFalse(activity.findViewById(R.id.folders).isEnabled());

        // The activity stays open until the dialog's right button is clicked.
        dialog.findViewById(R.id.common_alert_right_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void inSearchModeThePickedImageOpensTheEditorWithFrom10() {
        // search=1 makes a pick open the editor from the album instead of returning a result.
        FEISAlbumActivity activity = open("?pssource=tb&search=1");

        pick(grid(activity), 0);

        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        Bundle params = started.getBundleExtra(ImageSearchManager.Msg.KEY_BUNDLE_PARAM);
        assertEquals(10, params.getInt("from"));
        // Query parameters of the album URL reach the editor bundle as strings.
        assertEquals("tb", params.getString("pssource"));
        assertEquals("1", params.getString("search"));
        // Position 0 is shot, the newest image, whose orientation is 0.
        assertEquals(shot, params.getString(ImageSearchManager.Msg.KEY_IMAGE_URI));
        assertEquals(0, params.getInt(ImageSearchManager.Msg.KEY_IMAGE_SOURCE_ORIENTATION));
    }

    /**
     * Counts live threads named image-loader across the whole JVM, not only those of this
     * activity.
     */
    private static int loaderThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("image-loader".equals(t.getName()) && t.isAlive()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void pausingAndShowingThumbnailsAgainKeepsOneLoaderThread() {
        FEISAlbumActivity activity = open("?pssource=tb");
        ActivityController<FEISAlbumActivity> controller = controllers.get(0);
        ImageView cell = (ImageView) grid(activity).getChildAt(0).findViewById(R.id.image);
        ImageItem item = (ImageItem) grid(activity).getAdapter().getItem(0);
        for (int i = 0; i < 3; i++) {
            // Each round pauses, binds a thumbnail while paused, then resumes, so any thread added
            // per resume or per paused display would show up in the count.
            controller.pause();
            // the grid binds a thumbnail again as soon as the page shows
            ImageLoader.getInstance().display(cell, item, (image, bitmap) -> { });
            controller.resume();
        }
        // Waits for any surplus threads to end, then requires exactly one loader thread to remain.
        waitFor(() -> loaderThreads() <= 1);
        assertEquals(1, loaderThreads());
    }

    @Test
    public void thumbnailsStillQueuedWhenThePageHidesLoadWhenItShowsAgain() throws Exception {
        open("?pssource=tb");
        ActivityController<FEISAlbumActivity> controller = controllers.get(0);
        final CountDownLatch decoding = new CountDownLatch(1);
        final CountDownLatch hidden = new CountDownLatch(1);
        // Signals decoding and then blocks, for at most 5 s, until hidden is released. This keeps
        // the worker busy while the second item is queued and while the page pauses.
        ImageItem slow = new ImageItem(901, camera1, 0) {
            @Override
            public Bitmap loadBitmap(Context context) {
                decoding.countDown();
                try {
                    hidden.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                return super.loadBitmap(context);
            }
        };
        // A plain item that can only wait in the queue while slow holds the worker.
        ImageItem waiting = new ImageItem(902, camera2, 0);
        ImageView first = new ImageView(app);
        first.setTag(slow);
        ImageView second = new ImageView(app);
        second.setTag(waiting);
        final List<ImageItem> loaded = new ArrayList<ImageItem>();
        ImageLoader.getInstance().display(first, slow, (image, bitmap) -> loaded.add(image));
        // Makes sure the first item is already decoding before the second is queued behind it.
        assertTrue(decoding.await(5, TimeUnit.SECONDS));
        ImageLoader.getInstance().display(second, waiting, (image, bitmap) -> loaded.add(image));
        // Pauses while waiting is still queued, releases slow, then resumes. The wait passes only
        // if waiting loads after the resume instead of being dropped at the pause.
        controller.pause();
        hidden.countDown();
        controller.resume();
        waitFor(() -> loaded.contains(waiting));
    }
}
