/*
 * Feeds JSON bodies to WSearchApi.parseResult and checks the CategoryResultVO it returns: success
 * flag and message code, region, the two category lists and the auction items. A body without
 * pict_pp fails even when it has items, while one with pict_pp and no items succeeds. It also
 * checks the map that buildRequestParams builds, including how maxn becomes a number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrarex.feimagesearch.model.BaseWSearchResultVO;
import com.cyrarex.feimagesearch.model.CategoryResultVO;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan search request and the reading of its answer. */
@RunWith(RobolectricTestRunner.class)
public class ScanWSearchApiTest {

    @Test
    public void answerGivesItemsWithTheirPagesCategoriesAndRegion() {
        // pict_pp holds the region, two category entries and one all_category entry, and
        // itemsArray holds two items, only the second of which has priceWithRate.
        String body = "{\"pict_pp\":{\"region\":\"10,90,20,180\","
                + "\"category\":[{\"catId\":\"50010850\",\"odds\":0.909},{\"catId\":\"162104\",\"odds\":0.476}],"
                + "\"all_category\":[{\"catId\":\"50010850\",\"odds\":0.909}]},"
                + "\"itemsArray\":[{\"picPath\":\"http://img.shop.example/imgextra/i1/0/1.png\",\"price\":\"129.00\","
                + "\"auctionURL\":\"http://item.shop.example/item.htm?id=1\"},"
                + "{\"picPath\":\"http://img.shop.example/imgextra/i1/0/2.png\",\"price\":\"9.90\",\"priceWithRate\":\"8.50\","
                + "\"auctionURL\":\"http://item.shop.example/item.htm?id=2\"}]}";

        CategoryResultVO result = WSearchApi.parseResult(body);

        assertTrue(result.isSuccess);
        assertEquals(BaseWSearchResultVO.Result.success.code, result.msgCode);
        assertEquals("10,90,20,180", result.region);
        assertEquals(2, result.categoryItems.size());
        assertEquals("50010850", result.categoryItems.get(0).catId);
        // odds is a double, so it is compared within 1e-6.
        assertEquals(0.909, result.categoryItems.get(0).odds, 1e-6);
        assertEquals(1, result.allCategoryItems.size());
        assertEquals(2, result.auctionItems.size());
        // getSrpTarget returns the item's auctionURL.
        assertEquals("http://item.shop.example/item.htm?id=2", result.auctionItems.get(1).getSrpTarget());
        assertEquals("129.00", result.auctionItems.get(0).price);
        assertEquals("8.50", result.auctionItems.get(1).priceWithRate);
    }

    @Test
    public void emptyOrUnreadableAnswersAreFailures() {
        // An empty body maps to the error_1 code.
        CategoryResultVO empty = WSearchApi.parseResult("");
        assertFalse(empty.isSuccess);
        assertEquals(BaseWSearchResultVO.Result.error_1.code, empty.msgCode);

        // without pict_pp the answer is refused even though it has items
        CategoryResultVO noPict = WSearchApi.parseResult("{\"itemsArray\":[{\"picPath\":\"p\",\"auctionURL\":\"u\"}]}");
        assertFalse(noPict.isSuccess);
        // The items are not read when pict_pp is missing, so auctionItems stays null.
        assertNull(noPict.auctionItems);

        CategoryResultVO notJson = WSearchApi.parseResult("<html>");
        assertFalse(notJson.isSuccess);
    }

    @Test
    public void requestAsksForTheUploadedPictureWithANumericMaxn() {
        // The third argument becomes searchimg, and the last, "8", is turned into the Integer 8
        // for maxn.
        Map<String, Object> params = WSearchApi.buildRequestParams("sao", "", "ISabc.jpg", "", "1", "", "8");
        assertEquals("sao", params.get("biz_type"));
        assertEquals("ISabc.jpg", params.get("searchimg"));
        assertEquals(8, params.get("maxn"));
        // A maxn of "abc" also yields 8.
        assertEquals(8, WSearchApi.buildRequestParams("sao", "", "k", "", "1", "", "abc").get("maxn"));
    }

    @Test
    public void answerWithCategoriesButNoItemsIsStillASuccess() {
        CategoryResultVO result = WSearchApi.parseResult(
                "{\"pict_pp\":{\"region\":\"10,90,20,180\",\"category\":[{\"catId\":\"50010850\",\"odds\":0.909}]}}");
        assertTrue(result.isSuccess);
        assertEquals("10,90,20,180", result.region);
        assertEquals("50010850", result.categoryItems.get(0).catId);
        // With no itemsArray, auctionItems is null rather than an empty list.
        assertNull(result.auctionItems);
    }
}
