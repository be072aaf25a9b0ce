package unnamed;

import android.text.TextUtils;

/**
 * The H5 search result page (SRP) of image search.
 */
public class SrpUrls {

    private static final String SRP_PAGE = "h5.m.shop.example/imagesearch/list.html";

    /**
     * The result page, ready for its parameters to be appended ("cat=..&tfskey=..").
     */
    public static String baseUrl = "http://" + SRP_PAGE + "?";

    /**
     * Whether url opens the result page (http or https, any parameters).
     */
    public static boolean isSrpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int schemeEnd = url.indexOf("://");
        return schemeEnd > 0 && url.startsWith(SRP_PAGE, schemeEnd + 3);
    }
}
