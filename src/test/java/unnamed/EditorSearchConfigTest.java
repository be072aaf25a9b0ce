/*
 * Works on the static state of ImageSearchConfig: loadConfig with no remote values, the JSON
 * parsers for the scan, switch and image-rule sections, and clearScanConfig. Because that state
 * outlives each test, @Before resets the scan config and replaces the switches so every test
 * starts from the built-in defaults. The default checks compare values with each other rather than
 * with exact numbers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrarex.feimagesearch.model.ImageRuleVO;
import com.cyrarex.feimagesearch.model.ScanConfigVO;
import com.cyrarex.feimagesearch.model.SwitchVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The remote config the capture, scan and editor screens read: working values without a config
 * centre, and a broken section resetting only itself.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorSearchConfigTest {

    @Before
    public void startFromTheBuiltInConfig() {
        ImageSearchConfig.clearScanConfig();
        ImageSearchConfig.switchConfig = new SwitchVO();
    }

    @Test
    public void withoutRemoteConfigTheScanAndImageRulesKeepWorkingDefaults() {
        ImageSearchConfig.loadConfig();

        // With nothing remote, h5Height equals defaultH5Height.
        assertEquals(ImageSearchConfig.defaultH5Height, ImageSearchConfig.h5Height);
        ScanConfigVO scan = ImageSearchConfig.scanConfig;
        assertTrue(scan.moveDiffTotal > scan.staticDiffTotal);
        assertTrue(scan.silentTime > 0 && scan.focusDelay > 0 && scan.showSrpEmptyDelay > 0);
        assertTrue(scan.showSrpHighDelay > scan.showSrpLowDelay);
        assertTrue(scan.nightLightValue < scan.dayLightValue);
        assertFalse(scan.scanSrpEmptyTip.isEmpty());
        // There are no animation rules by default, so the lookup returns null.
        assertNull(scan.isMatchAnimation("50010850"));

        ImageRuleVO wifi = ImageSearchConfig.getImageRule(ImageRuleVO.NET_TYPE_WIFI);
        ImageRuleVO slow = ImageSearchConfig.getImageRule(ImageRuleVO.NET_TYPE_2G);
        assertTrue(wifi.maxSize > slow.maxSize);
        assertTrue(wifi.minSize > 0 && wifi.minSize < slow.maxSize);
        // A network key with no rule of its own gets a rule whose quality is QUALITY_OTHER.
        assertEquals(ImageRuleVO.QUALITY_OTHER, ImageSearchConfig.getImageRule("unknown").quality);
    }

    @Test
    public void remoteScanRulesAreParsedAndAClearGoesBackToTheDefaults() {
        // The scan rule lists cat 50010850 with odds 0.5: isMatchScan passes at 0.6, fails at 0.4,
        // and fails for 162104 even at 0.9, since 162104 appears only in the animation rule.
        // isMatchAnimation returns the rule whose comma-separated cats contain the id.
        ImageSearchConfig.parseScanConfig("{\"moveDiffTotal\":9,"
                + "\"show_scan_srp_rule\":{\"cats\":\"50010850\",\"odds\":0.5},"
                + "\"show_animation_rule\":[{\"cats\":\"162104,50010850\",\"h5url\":\"http://h5.m.shop.example/ar.html\"}]}");
        ScanConfigVO scan = ImageSearchConfig.scanConfig;
        assertEquals(9, scan.moveDiffTotal);
        assertEquals("http://h5.m.shop.example/ar.html", scan.isMatchAnimation("50010850").h5url);
        assertNull(scan.isMatchAnimation("50000671"));
        assertTrue(scan.isMatchScan("50010850", 0.6));
        assertFalse(scan.isMatchScan("50010850", 0.4));
        assertFalse(scan.isMatchScan("162104", 0.9));

        // Clearing restores a fresh ScanConfigVO's moveDiffTotal and drops the animation rules.
        ImageSearchConfig.clearScanConfig();
        assertEquals(new ScanConfigVO().moveDiffTotal, ImageSearchConfig.scanConfig.moveDiffTotal);
        assertNull(ImageSearchConfig.scanConfig.isMatchAnimation("50010850"));
    }

    @Test
    public void brokenSwitchSectionResetsTheSwitchesAndLeavesTheScanConfig() {
        ImageSearchConfig.parseScanConfig("{\"moveDiffTotal\":7,\"show_animation_rule\":[]}");
        ImageSearchConfig.parseSwitchConfig("{\"shareWater\":1}");
        assertEquals(1, ImageSearchConfig.switchConfig.shareWater);

        // Unparseable JSON sets shareWater back to 0 but leaves the scan value 7 parsed earlier.
        ImageSearchConfig.parseSwitchConfig("{not json");

        assertEquals(0, ImageSearchConfig.switchConfig.shareWater);
        assertEquals(7, ImageSearchConfig.scanConfig.moveDiffTotal);
    }

    @Test
    public void imageRuleFromConfigOverridesOnlyTheKeysItHas() {
        // Each network key maps to a JSON string, which explains the double escaping; only maxSize
        // is given, so quality and minSize keep the 3G defaults.
        ImageSearchConfig.parseImageRules("{\"3g\":\"{\\\"maxSize\\\":500}\"}");
        ImageRuleVO rule = ImageSearchConfig.getImageRule(ImageRuleVO.NET_TYPE_3G);
        assertEquals(500, rule.maxSize);
        assertEquals(new ImageRuleVO(ImageRuleVO.NET_TYPE_3G).quality, rule.quality);
        assertEquals(new ImageRuleVO(ImageRuleVO.NET_TYPE_3G).minSize, rule.minSize);
    }
}
