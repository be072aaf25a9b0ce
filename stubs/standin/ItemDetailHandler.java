// Stand-in infrastructure (not part of the product): the item-detail page data that the result
// screen's detail layer reads, GET .../cache/wdetail/5.0/?id=<item id>. It answers
// {"data":{"itemInfoModel":{"picsPath":[..]}}} with the catalogue item's pictures, or 404 for an
// id the catalogue does not hold.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ItemDetailHandler extends ServiceHandler {

    @Override
    protected void serve(Call call) throws Exception {
        String id = call.param("id");
        Catalogue.Item item = id == null ? null : service.catalogue().byId(id);
        if (item == null) {
            call.replyText(404, "no such item");
            return;
        }
        JsonArray pics = new JsonArray();
        pics.add(item.picture);
        JsonObject model = new JsonObject();
        model.addProperty("itemId", item.id);
        model.addProperty("title", item.title);
        model.add("picsPath", pics);
        JsonObject data = new JsonObject();
        data.add("itemInfoModel", model);
        JsonObject root = new JsonObject();
        root.add("data", data);
        call.replyJson(200, root.toString());
    }
}
