package unnamed;

import com.cyrarex.feimagesearch.H5Config;

/**
 * H5 pages of the capture screen's home page.
 */
public class ImageSearchUrls {

    /**
     * The home page shown under the capture view; callers append "?pssource=..".
     */
    public static String homeUrl = H5Config.getH5_URL().concat("/app/imagesearch/www/index.html");

    /**
     * Links to the search result page. One that carries a picurl starts a search for that picture.
     */
    public static String searchUrlPattern = "^https?://h5\\.m\\.shop\\.example/imagesearch/list\\.html.*";
}
