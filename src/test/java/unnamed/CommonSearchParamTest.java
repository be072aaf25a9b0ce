/*
 * Builds intents the way the launcher helper, an in-app link and a system share do, and reads each
 * one back through SearchUtils.parseSearchParam to check the fields the editor screen uses. The
 * bitmap entry also writes a monitor record, and its entries are cleared first so that record can
 * be found.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.cyrarex.imagesearch.component.ImageSearchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** What the editor screen reads from the intent the launcher helpers build. */
@RunWith(RobolectricTestRunner.class)
public class CommonSearchParamTest {

    @Test
    public void bitmapHandedToTheEditorArrivesAsASavedPictureWithItsOrientation() {
        Activity capture = Robolectric.setupActivity(Activity.class);
        AppMonitor.clearRecorded();
        Bundle data = new Bundle();
        // The "from" value in this bundle comes back as param.from.
        data.putInt("from", 10);

        // 90 is read back as the orientation and -1 as scaleX; no y scale is passed, and scaleY
        // reads back as 1.
        ImageSearchManager.startImageSearchWithBitmap(capture,
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), 90, -1, data);
        Intent started = shadowOf(capture).getNextStartedActivity();
        SearchParamModel param = SearchUtils.parseSearchParam(started);

        assertEquals(10, param.from);
        assertEquals("sys", param.pssource);
        assertEquals(90, param.orientation);
        assertEquals(-1, param.scaleX);
        assertEquals(1, param.scaleY);
        // picUri is a file path, and a non-zero length shows the bitmap was written there.
        assertTrue(param.picUri, new File(param.picUri).length() > 0);
        assertTrue(AppMonitor.recorded().contains("alarm.success|PhotoSearchResult|FromAlbum"));
    }

    @Test
    public void pictureUrlInTheLinkWinsAndASharedStreamMarksTheSystemShare() {
        // A pssource placed on the held parameter comes back unchanged from the link intent.
        SearchParamHolder.getSearchParam().pssource = "held";
        // From a link with picurl and cat query values, from becomes 30, TFSkey becomes the last
        // path segment of picurl ("ISabc.jpg") and catId becomes the cat value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "tmall://page.tm/tusou/image_editor/index.html?picurl=https://img.shop.example/i1/ISabc.jpg&cat=16"));
        SearchParamModel param = SearchUtils.parseSearchParam(link);
        assertEquals(30, param.from);
        assertEquals("ISabc.jpg", param.TFSkey);
        assertEquals("16", param.catId);
        assertEquals("held", param.pssource);

        // A SEND intent with an image stream gives from 40, pssource "xtxc", and the stream URI as
        // picUri.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/7"));
        param = SearchUtils.parseSearchParam(share);
        assertEquals(40, param.from);
        assertEquals("xtxc", param.pssource);
        assertEquals("content://media/external/images/media/7", param.picUri);
    }
}
