/*
 * Checks where the deep-link entry screen sends each link. Each entry is built with create() only,
 * then the started activity and whether the entry finished are read from its shadow. The index
 * page and an intent with no data both start the capture screen, a makeup page starts a view
 * intent that resolves to the mirror screen, and any other path starts nothing and leaves the
 * entry open.
 */
package com.cyrarex.feimagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cyrarex.feimagesearch.magicmirror.FEISMagicMirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The deep-link entry: capture screen for the index page and for no link, mirror for makeup. */
@RunWith(RobolectricTestRunner.class)
public class FEISJSBridgeEnterActivityTest {

    private static FEISJSBridgeEnterActivity open(Intent intent) {
        // Only create() runs, so the entry must decide where to go during creation.
        return Robolectric.buildActivity(FEISJSBridgeEnterActivity.class, intent).create().get();
    }

    @Test
    public void indexLinkAndNoLinkOpenTheCaptureScreenAndClose() {
        String link = "https://h5.m.shop.example/tusou/index.html?pssource=push&tip=hi";
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Confirms that the app's own intent filter routes this link to the entry screen.
        assertEquals(FEISJSBridgeEnterActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(deepLink, 0).activityInfo.name);
        FEISJSBridgeEnterActivity entry = open(deepLink);
        Intent capture = shadowOf(entry).getNextStartedActivity();
        assertEquals(FEISCaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The whole link, query included, is passed to capture unchanged.
        assertEquals(link, capture.getStringExtra("imagesearch_capture_uri"));
        assertTrue(entry.isFinishing());

        entry = open(new Intent());
        capture = shadowOf(entry).getNextStartedActivity();
        assertEquals(FEISCaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Without a link the extra is absent rather than empty.
        assertNull(capture.getStringExtra("imagesearch_capture_uri"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void makeupLinkOpensTheMirrorWithItsQueryAndTheMakeupPageAndCloses() {
        FEISJSBridgeEnterActivity entry = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://h5.m.shop.example/tusou/makeup.html?pssource=push")));
        Intent mirror = shadowOf(entry).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mirror.getAction());
        // No makeup_url in the config: the built-in online page, with the height the mirror gives it.
        assertEquals("https://h5.m.shop.example/tusou/magicmirror/index.html?pssource=push"
                + "&url=http://h5.m.shop.example/app/imagesearch/www/beauty/beauty.html&height=0.3",
                mirror.getDataString());
        // Resolving the view intent shows that the URL lands on the mirror screen.
        ResolveInfo target = entry.getPackageManager().resolveActivity(mirror, 0);
        assertEquals(FEISMagicMirrorActivity.class.getName(), target.activityInfo.name);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anyOtherPathOpensNothingAndStays() {
        FEISJSBridgeEnterActivity entry = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://h5.m.shop.example/tusou/index.htm")));
        // index.htm lacks the final "l" of index.html and is not matched: nothing starts and the
        // entry stays open.
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertFalse(entry.isFinishing());
    }
}
