package unnamed;

import com.cyrarex.feimagesearch.model.SearchParamVO;

public class SearchParamHolder {

    private static SearchParamVO sharePhotoSearchParam;

    /**
     * setter
     */
    public static void setSearchParam(SearchParamVO searchParam) {
        sharePhotoSearchParam = searchParam;
    }

    /**
     * getter
     */
    public static SearchParamVO getSearchParam() {
        // Created lazily so callers never get null. After clearSearchParam, the next call returns
        // a fresh empty object.
        if (null == sharePhotoSearchParam) {
            sharePhotoSearchParam = new SearchParamVO();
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
