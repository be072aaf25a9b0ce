/*
 * Keeps one shared SearchParamModel for the process. getSearchParam creates an empty one on demand
 * and so never returns null, and clearSearchParam makes the next get build a new one.
 */
package unnamed;

import com.cyrarex.feimagesearch.search.SearchParamModel;

public class SearchParamHolder {

    private static SearchParamModel sharePhotoSearchParam;

    /**
     * setter
     */
    public static void setSearchParam(SearchParamModel searchParam) {
        sharePhotoSearchParam = searchParam;
    }

    /**
     * getter
     */
    public static SearchParamModel getSearchParam() {
        if (null == sharePhotoSearchParam) {
            sharePhotoSearchParam = new SearchParamModel();
        }
        return sharePhotoSearchParam;
    }

    /**
     * 清除
     */
    public static void clearSearchParam() {
        sharePhotoSearchParam = null;
    }

}
