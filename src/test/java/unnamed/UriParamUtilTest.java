/*
 * Checks, with intents built in place under Robolectric, that parseIntentParams decodes
 * percent-escaped query values, keeps an empty value as an empty string and gives an empty Bundle
 * for a null intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capture screen reads its launch parameters from the extra, else from the intent's data. */
@RunWith(RobolectricTestRunner.class)
public class UriParamUtilTest {

    @Test
    public void extraWinsOverDataAndValuesAreDecoded() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/tusou/index.html?tip=fromdata"));
        // Both URLs carry tip, so getting the extra's "a b" rather than "fromdata" shows the extra
        // was parsed in place of the data.
        intent.putExtra("imagesearch_capture_uri", "https://h5.example/x?pssource=sys&tip=a%20b&cat=");
        Bundle params = UriParamUtil.parseIntentParams(intent);
        assertEquals("sys", params.getString("pssource"));
        assertEquals("a b", params.getString("tip"));
        // cat= has nothing after the equals sign, and the expected result is an empty string, not
        // null.
        assertEquals("", params.getString("cat"));
    }

    @Test
    public void dataIsReadWithoutExtraAndNullIntentGivesEmptyParams() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/tusou/index.html?capture_color=%23ff0000"));
        assertEquals("#ff0000", UriParamUtil.parseIntentParams(intent).getString("capture_color"));
        assertTrue(UriParamUtil.parseIntentParams(null).isEmpty());
    }
}
