// Search-service stand-in endpoint (editor): the image-search result page (SRP),
// GET /imagesearch/list.html?cat=..&biz_type=pai&tfskey=..&region=..&item_id=..&ttid=..&utd_id=..
// -- the page the editor screen loads into its web view. It runs the search for the uploaded
// picture (tfskey, a key the upload endpoint handed out) and the region ("left,right,top,bottom"
// in picture pixels, empty for the whole picture): the catalogue ranked for key + region, kept to
// the asked category, or else to the category of the best match. With item_id (a shared item) the
// items of that item's category are listed. The answer is an HTML page:
//   <body data-cat=".." data-tfskey=".." data-region=".." data-count="n">
//   <ul id="srpList"><li data-id=".." data-cat=".." data-price=".."><a href="<item url>">title</a></li>..</ul>
// An unknown key (nothing uploaded under it), a region that is not four numbers inside the
// picture, or an unknown item answer 404 with an empty list, as a failed search.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ResultPageHandler extends ServiceHandler {

    /** At most this many items are listed. */
    public static final int PAGE_SIZE = 6;

    @Override
    protected void serve(Call call) throws Exception {
        String tfskey = value(call.param("tfskey"));
        String region = value(call.param("region"));
        String cat = value(call.param("cat"));
        String itemId = value(call.param("item_id"));

        List<Catalogue.Item> ranked;
        if (!itemId.isEmpty()) {
            Catalogue.Item item = service.catalogue().byId(itemId);
            if (item == null) {
                page(call, 404, "", tfskey, region, new ArrayList<Catalogue.Item>());
                return;
            }
            ranked = service.catalogue().rankedFor(itemId);
            if (cat.isEmpty()) {
                cat = item.categoryId;
            }
        } else {
            if (!service.files().has(tfskey) || !regionFits(region, service.files().dimensions(tfskey))) {
                page(call, 404, cat, tfskey, region, new ArrayList<Catalogue.Item>());
                return;
            }
            ranked = service.catalogue().rankedFor(tfskey + "|" + region);
            if (cat.isEmpty()) {
                cat = ranked.get(0).categoryId;
            }
        }
        List<Catalogue.Item> found = new ArrayList<Catalogue.Item>();
        for (Catalogue.Item item : ranked) {
            if (item.categoryId.equals(cat) && found.size() < PAGE_SIZE) {
                found.add(item);
            }
        }
        page(call, 200, cat, tfskey, region, found);
    }

    /** Empty, or four comma-separated integers left,right,top,bottom with left<right, top<bottom, inside the picture. */
    static boolean regionFits(String region, int[] size) {
        if (region.isEmpty()) {
            return true;
        }
        String[] parts = region.split(",");
        if (parts.length != 4) {
            return false;
        }
        int left, right, top, bottom;
        try {
            left = Integer.parseInt(parts[0].trim());
            right = Integer.parseInt(parts[1].trim());
            top = Integer.parseInt(parts[2].trim());
            bottom = Integer.parseInt(parts[3].trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (left < 0 || top < 0 || left >= right || top >= bottom) {
            return false;
        }
        return size == null || (right <= size[0] && bottom <= size[1]);
    }

    private static void page(Call call, int status, String cat, String tfskey, String region,
                             List<Catalogue.Item> items) throws Exception {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(items.size()).append(" results</title></head>\n");
        html.append("<body data-cat=\"").append(escape(cat)).append("\" data-tfskey=\"").append(escape(tfskey))
                .append("\" data-region=\"").append(escape(region)).append("\" data-count=\"").append(items.size())
                .append("\">\n<ul id=\"srpList\">\n");
        for (Catalogue.Item item : items) {
            html.append("<li data-id=\"").append(escape(item.id)).append("\" data-cat=\"").append(escape(item.categoryId))
                    .append("\" data-price=\"").append(escape(item.price)).append("\"><a href=\"").append(escape(item.url))
                    .append("\"><img src=\"").append(escape(item.picture)).append("\">").append(escape(item.title))
                    .append("</a></li>\n");
        }
        html.append("</ul>\n</body></html>\n");
        call.reply(status, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String value(String s) {
        return s == null ? "" : s.trim();
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
