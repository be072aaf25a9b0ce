// Search-service stand-in endpoint (scan): the image-search API the capture screen's scan asks,
// GET /search.json?...&biz_type=..&searchimg=<uploaded file key>&region=..&maxn=n (the query
// unnamed.WSearchRequestHelper builds). The answer is the format WSearchApi.parseResult reads:
// {"pict_pp":{"region":"x1,x2,y1,y2","category":[{"catId","odds"}],"all_category":[..]},
//  "itemsArray":[{"picPath","price","priceWithRate","auctionURL",..}]}
// worked out from the request: the uploaded file (its key must be one the upload endpoint stored)
// gives the region of the object (the middle of the picture, or the region asked for) and, with
// that region, the order of the catalogue; the first item's category is the recognised one and
// up to maxn items of the catalogue come back. An unknown key finds nothing.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ScanSearchHandler extends ServiceHandler {

    private static final int DEFAULT_MAXN = 8;

    @Override
    protected void serve(Call call) throws Exception {
        String key = call.param("searchimg");
        JsonObject answer = new JsonObject();
        JsonObject pict = new JsonObject();
        JsonArray items = new JsonArray();
        if (key != null && service.files().has(key)) {
            String region = call.param("region");
            if (region == null || region.isEmpty()) {
                region = middleOf(service.files().dimensions(key));
            }
            pict.addProperty("region", region);

            List<Catalogue.Item> ranked = service.catalogue().rankedFor(key + "|" + region);
            String cat = call.param("cat");
            if (cat != null && !cat.isEmpty()) {
                List<Catalogue.Item> inCat = new ArrayList<Catalogue.Item>();
                for (Catalogue.Item item : ranked) {
                    if (item.categoryId.equals(cat)) {
                        inCat.add(item);
                    }
                }
                ranked = inCat;
            }

            // the categories in the order their first item ranks; the odds fall with the rank
            JsonArray categories = new JsonArray();
            List<String> seen = new ArrayList<String>();
            for (Catalogue.Item item : ranked) {
                if (!seen.contains(item.categoryId)) {
                    seen.add(item.categoryId);
                    JsonObject category = new JsonObject();
                    category.addProperty("catId", item.categoryId);
                    category.addProperty("odds", Math.round(1000.0 / (seen.size() + 0.1)) / 1000.0);
                    categories.add(category);
                }
            }
            pict.add("category", categories);
            pict.add("all_category", categories);

            int maxn = DEFAULT_MAXN;
            try {
                maxn = Integer.parseInt(call.param("maxn"));
            } catch (RuntimeException e) {
                // default
            }
            for (int i = 0; i < ranked.size() && i < maxn; i++) {
                Catalogue.Item item = ranked.get(i);
                JsonObject auction = new JsonObject();
                auction.addProperty("itemId", item.id);
                auction.addProperty("title", item.title);
                auction.addProperty("picPath", item.picture);
                auction.addProperty("price", item.price);
                auction.addProperty("auctionURL", item.url);
                auction.addProperty("categoryId", item.categoryId);
                items.add(auction);
            }
        }
        answer.add("pict_pp", pict);
        answer.add("itemsArray", items);
        call.replyJson(200, answer.toString());
    }

    /** "x1,x2,y1,y2" of the middle three quarters of a width x height picture. */
    private static String middleOf(int[] size) {
        if (size == null) {
            return "";
        }
        int w = size[0];
        int h = size[1];
        return (w / 8) + "," + (w - w / 8) + "," + (h / 8) + "," + (h - h / 8);
    }
}
