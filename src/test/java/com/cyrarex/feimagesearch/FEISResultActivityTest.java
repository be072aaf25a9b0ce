/*
 * Drives the native result screen under Robolectric against a local SearchService started for each
 * test, whose address is set in the ServiceHost system property. Most tests first fetch a real
 * first page through SearchApi and put it in the launch bundle with the same query fields. They
 * then start the activity, click, scroll or press back, and check both the views and the search
 * calls the service recorded. Answers arrive off the main thread, so waitFor idles the main looper
 * until a condition holds or ten seconds pass. setUp stores the picture whose key every query
 * uses, and tearDown stops the service and clears the property.
 */
package com.cyrarex.feimagesearch;

import static com.cyrarex.feimagesearch.MainLooperWait.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.cyrarex.feimagesearch.imageupload.SearchApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.taobao.apirequest.ApiResult;
import android.taobao.apirequest.AsyncDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Png;
import standin.SearchService;
import standin.ServiceHost;

/**
 * The native result screen: its list from the launch extras, next page, category popup
 * and re-search, item detail layer, same-style search and item page, back.
 */
@RunWith(RobolectricTestRunner.class)
public class FEISResultActivityTest {

    /**
     * Passed both to the first-page request and as the query region in the extras; the next-page
     * check expects the screen to send it back unchanged.
     */
    private static final String REGION = "20,280,30,370";

    /**
     * A new service per test, so searchCalls sees only this test's requests; for example, the
     * exact count of 2 in the late-answer test is firstPage plus one next page.
     */
    private SearchService service;
    private String tfsKey;
    private Application app;

    @Before
    public void setUp() throws Exception {
        service = new SearchService();
        // The property holds the address start() returns; it is set before any request in the test
        // is made.
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // the picture an earlier upload stored; its key is what the result screen searches with
        tfsKey = service.files().store(Png.solid(300, 400, 0x3366aa), "shot.png");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The service is stopped and the property cleared, so the next test's setUp starts from
        // nothing.
        service.stop();
        System.clearProperty(ServiceHost.PROPERTY);
    }

    // ---- helpers -------------------------------------------------------------------------


    /** The first page the search API answers for the picture, as the caller of this screen has it. */
    private String firstPage(int count) throws Exception {
        // A one-element array lets the anonymous listener hand the answer back, since a captured
        // local cannot be reassigned from inside it.
        final String[] json = new String[1];
        // Start 0, the given count, REGION and gender 0 match what resultIntent puts in the
        // extras, so the screen's own next-page requests continue this same query.
        new SearchApi().asyncImageSearchRequest(app, tfsKey, 0, count, REGION, 0, null, "utdid",
                new AsyncDataListener() {
                    @Override
                    public void onProgress(String apiName, int total, int progress) {
                    }

                    @Override
                    public void onDataArrive(ApiResult apiResult) {
                        // The answer bytes are decoded with the platform's default charset.
                        json[0] = new String(apiResult.getBytedata());
                    }
                });
        // This returns once the listener has run; if no answer comes within ten seconds, waitFor
        // throws an AssertionError.
        waitFor(() -> json[0] != null);
        return json[0];
    }

    /**
     * Builds the launch intent with every query field in a Bundle nested under KEY_BUNDLE_PARAM; a
     * null resultJson leaves the result key out, which the no-results test relies on.
     */
    private Intent resultIntent(String resultJson, int count) {
        Bundle bundle = new Bundle();
        // A small solid picture in the stored picture's colour; it is the source image the screen
        // shows in its first row.
        bundle.putByteArray(FEISResultActivity.KEY_PARAM_IMAGE_SOURCE, Png.solid(30, 40, 0x3366aa));
        if (resultJson != null) {
            bundle.putString(FEISResultActivity.KEY_PARAM_RESULT_STRING, resultJson);
        }
        bundle.putInt(FEISResultActivity.KEY_PARAM_QUERY_START, 0);
        bundle.putInt(FEISResultActivity.KEY_PARAM_QUERY_NUM, count);
        bundle.putString(FEISResultActivity.KEY_PARAM_QUERY_REGION, REGION);
        bundle.putString(FEISResultActivity.KEY_PARAM_QUERY_TFSKEY, tfsKey);
        bundle.putInt(FEISResultActivity.KEY_PARAM_QUERY_GENDER, 0);
        Intent intent = new Intent(app, FEISResultActivity.class);
        intent.putExtra(FEISResultActivity.KEY_BUNDLE_PARAM, bundle);
        return intent;
    }

    private FEISResultActivity start(Intent intent) {
        // setup() takes the screen to resumed; the controller is dropped here, so tests that must
        // pause or destroy the screen build their own.
        ActivityController<FEISResultActivity> controller = Robolectric.buildActivity(FEISResultActivity.class, intent);
        return controller.setup().get();
    }

    private ListView list(FEISResultActivity activity) {
        return (ListView) activity.findViewById(R.id.feis_result_content_listview);
    }

    /** The search-API calls that reached the service, as their "params" JSON. */
    private List<JSONObject> searchCalls() throws Exception {
        List<JSONObject> calls = new ArrayList<JSONObject>();
        for (SearchService.Recorded r : service.requests()) {
            // Only calls to the search API count; the "data" field is a JSON string whose "params"
            // field is itself a JSON string, so it is parsed twice.
            if ("/rest/api3.do".equals(r.path) && SearchApi.API_ETAO_SEARCH.equals(r.params.get("api"))) {
                calls.add(new JSONObject(new JSONObject(r.params.get("data")).getString("params")));
            }
        }
        return calls;
    }

    /** Clicks the view with the given id in the row the list adapter makes for the position. */
    private void clickInRow(FEISResultActivity activity, int position, int viewId) {
        ListView listView = list(activity);
        // With a null convertView the adapter builds a fresh row for the position, not the one
        // attached to the list; clicking its view runs the listener the adapter set on it.
        View row = listView.getAdapter().getView(position, null, listView);
        row.findViewById(viewId).performClick();
        // Runs whatever the click posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back(FEISResultActivity activity) {
        // A down then an up event, the pair a real key press sends; the idle after them lets the
        // screen act on the press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----------------------------------------------------------------------------

    @Test
    public void listShowsTheResultsFromTheExtrasAndAppendsTheNextPage() throws Exception {
        final FEISResultActivity activity = start(resultIntent(firstPage(10), 10));
        final ListView listView = list(activity);
        // source picture, the identical item, then 9 similar items two per row
        assertEquals(1 + 1 + 5, listView.getAdapter().getCount());
        assertEquals("女装", ((TextView) activity.findViewById(R.id.feis_result_nav_title_view)).getText().toString());

        // Selecting the last row shows the screen the end of the list, which asks for the next
        // page; 11 similar items fill 6 rows (the 9th item's half-empty row now takes the 10th),
        // so 1 + 1 + 6 = 8.
        listView.setSelection(listView.getAdapter().getCount() - 1);
        waitFor(() -> listView.getAdapter().getCount() == 1 + 1 + 6);

        List<JSONObject> calls = searchCalls();
        JSONObject next = calls.get(calls.size() - 1);
        // The next page starts at 0 + 10, the first page's start plus its count, and asks for the
        // same count of 10.
        assertEquals("10", next.getString("s"));
        assertEquals("10", next.getString("n"));
        assertEquals(tfsKey, next.getString("image"));
        assertEquals(REGION, next.getString("region"));
        // the second page held the last 2 of 12 items, fewer than asked: no further page
        int before = searchCalls().size();
        // Scrolling to the top and back to the end reaches the end a second time; one idle is
        // enough to see that no new request was sent.
        listView.setSelection(0);
        listView.setSelection(listView.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, searchCalls().size());
    }

    @Test
    public void categoryPopupSwitchesGenderAndSearchesAgainByCategory() throws Exception {
        final FEISResultActivity activity = start(resultIntent(firstPage(10), 10));
        View popupButton = activity.findViewById(R.id.feis_result_popupwindow);
        popupButton.performClick(); // the first tap builds the popup and shows it
        assertTrue(activity.mPop.isShowing());
        // The button toggles the popup: the second tap hides it and the third shows it again.
        popupButton.performClick();
        assertFalse(activity.mPop.isShowing());
        popupButton.performClick();
        assertTrue(activity.mPop.isShowing());
        // shown right below the status bar
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        // The popup's root window sits with its y offset equal to the status bar's height.
        assertEquals(statusBar, ((android.view.WindowManager.LayoutParams) activity.mPop.getContentView().getRootView().getLayoutParams()).y);

        View popup = activity.mPop.getContentView();
        // The male button changes the gender button's label and reloads the category list, whose
        // first entry is then checked.
        popup.findViewById(R.id.feis_category_btn_gender_male).performClick();
        assertEquals("男装", ((Button) popup.findViewById(R.id.feis_category_btn_gender)).getText().toString());
        ListView categories = (ListView) popup.findViewById(R.id.feis_category_filter_listview);
        assertEquals("夹克", activity.categoryFilterListItemVOs.get(0).getCategoryName());

        // Position 0 with a null view picks the first category; the popup closes and the title
        // joins gender and category with " - ".
        categories.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mPop.isShowing());
        assertEquals("男装 - 夹克", ((TextView) activity.findViewById(R.id.feis_result_nav_title_view)).getText().toString());
        final ListView listView = list(activity);
        // the catalogue holds one jacket: the source row and that item as the identical one
        waitFor(() -> listView.getAdapter().getCount() == 2);

        List<JSONObject> calls = searchCalls();
        JSONObject search = calls.get(calls.size() - 1);
        // The category id is the first male category's; gender is "1" after the switch, not the 0
        // from the extras, and s is back to 0 because a new search starts at the first page.
        assertEquals("50010158", search.getString("cat"));
        assertEquals("1", search.getString("gender"));
        assertEquals("0", search.getString("s"));
    }

    @Test
    public void tappingAnItemOpensItsDetailLayer() throws Exception {
        final FEISResultActivity activity = start(resultIntent(firstPage(10), 10));
        View layer = activity.findViewById(R.id.feis_result_item_detail_layout);
        // The detail layer starts hidden until an item is tapped.
        assertEquals(View.GONE, layer.getVisibility());

        clickInRow(activity, 2, R.id.feis_result_list_item_similar_style_item_left_image_view);
        assertEquals(View.VISIBLE, layer.getVisibility());
        final ListView images = (ListView) activity.findViewById(R.id.feis_result_item_detail_imagelist);
        // The detail images are filled in after the detail request answers, so this waits for the
        // adapter to appear with its one image.
        waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 1);
        SearchService.Recorded detail = null;
        // The loop keeps the last matching request, the one this tap made.
        for (SearchService.Recorded r : service.requests()) {
            if (r.path.startsWith("/cache/wdetail/")) {
                detail = r;
            }
        }
        assertNotNull(detail);
        assertEquals("item-detail.example", detail.host);
        // A second firstPage call returns the same page, so its item order matches the page the
        // screen was started with.
        JSONObject page = new JSONObject(firstPage(10));
        // "result" holds JSON as a string, so it is parsed again before the item list is read.
        JSONArray items = new JSONObject(page.getJSONObject("data").getString("result")).getJSONObject("data").getJSONArray("itemList");
        // row 2 holds the similar items 1 and 2 of the page; its left one is the page's item 1
        assertEquals(items.getJSONObject(1).getString("nid"), detail.params.get("id"));
    }

    @Test
    public void itemWithoutIdShowsTheToastAndNoLayer() throws Exception {
        // The item has no "nid", so tapping it cannot open a detail layer.
        JSONObject item = new JSONObject().put("isTm", false).put("isTb", true).put("title", "t")
                .put("price", "9.9").put("pic", "http://img.shop.example/imgextra/i1/0/x.png");
        String json = new JSONObject().put("data", new JSONObject().put("result",
                new JSONObject().put("data", new JSONObject().put("itemList", new JSONArray().put(item))).toString()))
                .toString();
        FEISResultActivity activity = start(resultIntent(json, 10));
        clickInRow(activity, 1, R.id.feis_result_list_item_similar_style_item_left_image_view);
        // The screen's toast text for an item it cannot open, and the layer stays hidden.
        assertEquals("抱歉，宝贝不存在或链接已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.feis_result_item_detail_layout).getVisibility());
    }

    @Test
    public void sameStyleSearchOpensTheSameStyleList() throws Exception {
        final FEISResultActivity activity = start(resultIntent(firstPage(10), 10));
        // Row 1 is the identical item; tapping its image opens the layer with the same-style
        // button.
        clickInRow(activity, 1, R.id.feis_result_list_item_same_style_imageview);
        View sameStyle = activity.findViewById(R.id.feis_result_item_detail_btn_search_same_style);
        assertEquals(View.VISIBLE, sameStyle.getVisibility());
        sameStyle.performClick();
        // peek does not consume the started intent, so getNextStartedActivity below still returns
        // it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FEISResultSameStyleActivity.class.getName(), started.getComponent().getClassName());
        // The tap first sends a search by the item's epid, then starts the same-style list.
        JSONObject search = searchCalls().get(searchCalls().size() - 1);
        assertTrue(search.has("epid"));
        Bundle bundle = started.getBundleExtra(FEISResultSameStyleActivity.KEY_BUNDLE_PARAM);
        // The total travels in the bundle; the same-style list shows that many rows and puts the
        // number into its title.
        int total = bundle.getInt(FEISResultSameStyleActivity.KEY_PARAM_TOTAL_COUNT);
        assertTrue(total > 0);

        // The intent the result screen started is used to build the same-style screen, as the
        // system would launch it.
        FEISResultSameStyleActivity list = Robolectric.buildActivity(FEISResultSameStyleActivity.class, started).setup().get();
        ListAdapter adapter = ((ListView) list.findViewById(R.id.feis_result_same_style_detail_listview)).getAdapter();
        assertEquals(total, adapter.getCount());
        assertEquals("在天猫为你找到以下" + total + "件同款商品:",
                ((TextView) list.findViewById(R.id.feis_result_same_style_title_textview)).getText().toString());
    }

    @Test
    public void itemOpensItsPageInTheWebView() throws Exception {
        FEISResultActivity activity = start(resultIntent(firstPage(10), 10));
        clickInRow(activity, 1, R.id.feis_result_list_item_same_style_imageview);
        // The layer's item-page button starts the web screen with the item's URL in its extras.
        activity.findViewById(R.id.feis_result_item_detail_btn_goto_detail).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FEISWebviewActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra(FEISWebviewActivity.KEY_PARAM_URL);
        assertTrue(url, url.startsWith("http://item.market.example/item.htm?id="));

        FEISWebviewActivity page = Robolectric.buildActivity(FEISWebviewActivity.class, started).setup().get();
        // The WebView is the only child of the content frame, so it is taken from index 0.
        android.webkit.WebView webView = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backClosesTheLayerThenTheScreen() throws Exception {
        FEISResultActivity activity = start(resultIntent(firstPage(10), 10));
        clickInRow(activity, 1, R.id.feis_result_list_item_same_style_imageview);
        View layer = activity.findViewById(R.id.feis_result_item_detail_layout);
        assertEquals(View.VISIBLE, layer.getVisibility());

        // The first back only closes the layer and leaves the screen open; the second back
        // finishes the screen.
        back(activity);
        assertEquals(View.GONE, layer.getVisibility());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    // ---- rules and error paths -------------------------------------------------------------

    @Test
    public void noResultsShowTheTipAndACategoryStillSearches() throws Exception {
        // No result string in the extras, as if the first search found nothing.
        final FEISResultActivity activity = start(resultIntent(null, 10));
        View tip = activity.findViewById(R.id.feis_result_tip_refresh_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("很遗憾，没有找到相似的宝贝",
                ((TextView) activity.findViewById(R.id.feis_result_tip_refresh)).getText().toString());
        assertEquals(1, list(activity).getAdapter().getCount()); // the source picture only

        View popupButton = activity.findViewById(R.id.feis_result_popupwindow);
        // Two taps leave the popup built but hidden again; the item click below still acts on its
        // list.
        popupButton.performClick();
        popupButton.performClick();
        ListView categories = (ListView) activity.mPop.getContentView().findViewById(R.id.feis_category_filter_listview);
        categories.performItemClick(null, 0, 0); // 连衣裙: two dresses in the catalogue
        final ListView listView = list(activity);
        // Source row, identical row and one similar row holding the second dress: 1 + 1 + 1 = 3.
        waitFor(() -> listView.getAdapter().getCount() == 1 + 1 + 1);
        // The tip is hidden again once the category's results fill the list.
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void failedSearchesShowTheServiceErrorKeepTheListAndHideTheirTip() throws Exception {
        Intent intent = resultIntent(firstPage(10), 10);
        // Without the picture key, the screen's next-page request has no image and the service
        // refuses it.
        intent.getBundleExtra(FEISResultActivity.KEY_BUNDLE_PARAM).remove(FEISResultActivity.KEY_PARAM_QUERY_TFSKEY);
        ActivityController<FEISResultActivity> controller = Robolectric.buildActivity(FEISResultActivity.class, intent).setup();
        final FEISResultActivity activity = controller.get();
        final ListView listView = list(activity);
        listView.setSelection(listView.getAdapter().getCount() - 1);
        // no picture key in the request: the service refuses it and its message is shown
        waitFor(() -> "缺少图片".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page leaves the first page's rows as they were: 1 + 1 + 5 = 7.
        assertEquals(7, listView.getAdapter().getCount());
        // the failed page is asked for again, not skipped
        final int before = searchCalls().size();
        listView.setSelection(0);
        listView.setSelection(listView.getAdapter().getCount() - 1);
        waitFor(() -> searchCalls().size() > before);
        // The first new call after the failure asks for start 10 again, the page that failed.
        assertEquals("10", searchCalls().get(before).getString("s"));

        // Clearing the toasts makes the wait below see a new toast from the category search, not
        // the earlier one.
        ShadowToast.reset();
        // A single tap builds and shows the popup, and its first category starts a search that
        // fails the same way.
        activity.findViewById(R.id.feis_result_popupwindow).performClick();
        ((ListView) activity.mPop.getContentView().findViewById(R.id.feis_category_filter_listview))
                .performItemClick(null, 0, 0);
        waitFor(() -> "缺少图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.feis_result_tip_refresh_layout).getVisibility());
        // a failure re-enables paging and the list's next layout asks again; closing ends that
        controller.pause().stop().destroy();
    }

    @Test
    public void categoryWithoutResultsLeavesOnlyTheSourceRow() throws Exception {
        Intent intent = resultIntent(firstPage(10), 10);
        // a key the service never stored: it finds nothing in any category
        intent.getBundleExtra(FEISResultActivity.KEY_BUNDLE_PARAM).putString(FEISResultActivity.KEY_PARAM_QUERY_TFSKEY, "none");
        FEISResultActivity activity = start(intent);
        final ListView listView = list(activity);
        activity.findViewById(R.id.feis_result_popupwindow).performClick();
        ((ListView) activity.mPop.getContentView().findViewById(R.id.feis_category_filter_listview))
                .performItemClick(null, 0, 0);
        // The first page's items are cleared, so only the source row stays when the category finds
        // nothing.
        waitFor(() -> listView.getAdapter().getCount() == 1);
    }

    @Test
    public void genderSwitchedInThePopupCanBeSwitchedBack() throws Exception {
        FEISResultActivity activity = start(resultIntent(firstPage(10), 10));
        activity.findViewById(R.id.feis_result_popupwindow).performClick();
        View popup = activity.mPop.getContentView();
        popup.findViewById(R.id.feis_category_btn_gender_male).performClick();
        // Switching back to female restores the female category list, whose first entry is
        // checked.
        popup.findViewById(R.id.feis_category_btn_gender_female).performClick();
        assertEquals("女装", ((Button) popup.findViewById(R.id.feis_category_btn_gender)).getText().toString());
        assertEquals("连衣裙", activity.categoryFilterListItemVOs.get(0).getCategoryName());
    }

    @Test
    public void reachingTheBottomWhileACategoryLoadsKeepsTheOldItemsOut() throws Exception {
        FEISResultActivity activity = start(resultIntent(firstPage(10), 10));
        activity.findViewById(R.id.feis_result_popupwindow).performClick();
        ((ListView) activity.mPop.getContentView().findViewById(R.id.feis_category_filter_listview))
                .performItemClick(null, 0, 0); // 连衣裙: two dresses in the catalogue
        final View tip = activity.findViewById(R.id.feis_result_tip_refresh_layout);
        // Main-thread tasks run one at a time and stop as soon as the tip is visible, which
        // happens before the category's answer is handled.
        while (tip.getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the last row is on screen before the category's answer is handled
        final ListView listView = list(activity);
        int rows = listView.getAdapter().getCount();
        // First visible 0 and a visible count equal to the total puts the last row on screen, as
        // reaching the bottom would.
        activity.onScroll(listView, 0, rows, rows);
        waitFor(() -> tip.getVisibility() == View.GONE);
        // After the category's answer, only its rows are there: 1 + 1 + 1, with no first-page
        // items appended.
        assertEquals(1 + 1 + 1, listView.getAdapter().getCount());
    }

    @Test
    public void leavingWhileAPageLoadsDropsTheLateAnswer() throws Exception {
        Intent intent = resultIntent(firstPage(10), 10);
        ActivityController<FEISResultActivity> controller = Robolectric.buildActivity(FEISResultActivity.class, intent).setup();
        ListView listView = list(controller.get());
        int rows = listView.getAdapter().getCount();
        controller.get().onScroll(listView, 0, rows, rows); // the last row is on screen: next page
        // The screen is destroyed while its next-page request is still out.
        controller.pause().stop().destroy();
        // the answer arrives on the main thread after the screen is gone
        long end = System.currentTimeMillis() + 10000;
        // This polls without idling the main looper, for up to ten seconds, until the service has
        // recorded the firstPage call and the screen's next-page call.
        while (searchCalls().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(2, searchCalls().size());
        // The pause lets the answer be posted to the main looper, and idle then runs it after the
        // screen is gone; the test passes if that raises nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productWithoutSameStyleHidesTheButtonAndTapShowsTheToast() throws Exception {
        // The item has a nid, so tapping it opens the detail layer, unlike the item without an id.
        JSONObject item = new JSONObject().put("isTm", false).put("isTb", true).put("title", "t")
                .put("price", "9.9").put("nid", "52000001").put("epid", "50010850-1").put("spUniqCount", 3)
                .put("pic", "http://img.shop.example/imgextra/i1/0/52000001.png");
        String json = new JSONObject().put("data", new JSONObject().put("result",
                new JSONObject().put("data", new JSONObject().put("itemList", new JSONArray().put(item))).toString()))
                .toString();
        FEISResultActivity activity = start(resultIntent(json, 10));
        clickInRow(activity, 1, R.id.feis_result_list_item_similar_style_item_left_image_view);
        View sameStyle = activity.findViewById(R.id.feis_result_item_detail_btn_search_same_style);
        assertEquals(View.GONE, sameStyle.getVisibility());
        // The hidden button's click still runs its handler, which shows the toast and starts no
        // screen.
        sameStyle.performClick();
        assertEquals("抱歉，没有找到同款", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
