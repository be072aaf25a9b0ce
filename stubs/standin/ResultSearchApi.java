// Stand-in infrastructure (not part of the product): the older search API "mtop.etao.wanke.api"
// that the native result screens call through imageupload.SearchApi. Its "params" JSON asks
// either for a page of results for an uploaded picture ("image" = tfs key, "region", "cat",
// start "s", count "n") or for the same-style items of a product ("epid"). The items come from the
// catalogue: a picture's results are the catalogue ranked for its key and region (only the ones of
// the asked category when "cat" is set; a key the upload endpoint did not store finds nothing), a
// product's same-style items are the catalogue items that share its category. The answer is
// {"result": "<JSON text {data:{itemList:[..]}}>"}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class ResultSearchApi implements ApiHandler {

    public static final String API_NAME = "mtop.etao.wanke.api";

    /** Same-style product id of a catalogue item: one product per category. */
    static String epidOf(Catalogue.Item item) {
        return "ep" + item.categoryId;
    }

    @Override
    public JsonElement answer(ApiCall call) throws ApiCall.Failure {
        String text = call.string("params");
        if (text == null) {
            throw new ApiCall.Failure("MISSING_PARAM", "缺少参数");
        }
        JsonObject params;
        try {
            params = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiCall.Failure("BAD_PARAM", "参数错误");
        }
        int start = intParam(params, "s", 0);
        int count = intParam(params, "n", 10);
        Catalogue catalogue = call.service.catalogue();
        List<Catalogue.Item> found = new ArrayList<Catalogue.Item>();
        String epid = stringParam(params, "epid");
        boolean pictureSearch = epid == null;
        if (pictureSearch) {
            String image = stringParam(params, "image");
            if (image == null) {
                throw new ApiCall.Failure("MISSING_PICTURE", "缺少图片");
            }
            String region = stringParam(params, "region");
            String cat = stringParam(params, "cat");
            if (call.service.files().has(image)) {
                for (Catalogue.Item item : catalogue.rankedFor(image + "|" + (region == null ? "" : region))) {
                    if (cat == null || cat.equals(item.categoryId)) {
                        found.add(item);
                    }
                }
            }
        } else {
            for (Catalogue.Item item : catalogue.items()) {
                if (epid.equals(epidOf(item))) {
                    found.add(item);
                }
            }
        }
        JsonArray itemList = new JsonArray();
        for (int i = Math.max(start, 0); i < found.size() && i < start + count; i++) {
            Catalogue.Item item = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("nid", item.id);
            o.addProperty("title", item.title);
            o.addProperty("price", item.price);
            o.addProperty("pic", item.picture);
            o.addProperty("isTb", true);
            o.addProperty("isTm", false);
            o.addProperty("epid", epidOf(item));
            o.addProperty("spUniqCount", catalogue.inCategory(item.categoryId).size());
            // the best match of a picture's first page is its same-style (identical) item
            o.addProperty("spSamePicture", pictureSearch && i == 0 ? 1 : 0);
            itemList.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("itemList", itemList);
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result.toString());
        return answer;
    }

    private static String stringParam(JsonObject o, String name) {
        if (!o.has(name) || o.get(name).isJsonNull()) {
            return null;
        }
        String value = o.get(name).getAsString();
        return value.isEmpty() ? null : value;
    }

    private static int intParam(JsonObject o, String name, int fallback) {
        try {
            String value = stringParam(o, name);
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
