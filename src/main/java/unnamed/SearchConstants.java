package unnamed;

/**
 * H5 pages the capture screen opens; paths are relative to the H5 base (SearchLauncher.openUrl).
 */
public class SearchConstants {

    /**
     * 热门同款 (popular same-style items), from the capture menu.
     */
    public static final String POPULAR_TARGET = "/app/imagesearch/www/popular/index.html";

    /**
     * 大家都在搜 (what everyone searches), from the hot button.
     */
    public static final String HOT_TARGET = "/app/imagesearch/www/dajia/index.html";
}
