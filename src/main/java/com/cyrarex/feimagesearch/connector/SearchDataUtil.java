package com.cyrarex.feimagesearch.connector;

import com.cyrarex.feimagesearch.model.CategoryResultVO;
import com.cyrarex.imagesearch.utils.ISUtils;

import unnamed.WSearchApi;

/**
 * Request and answer of the wsearch category search of an uploaded picture (FEISImageEditorOtherActivity).
 */
public class SearchDataUtil {

	/**
	 * The query appended to the wsearch url: the picture's tfs key and region, the pict_search flag
	 * and the number of items wanted (maxn, "0" for the categories alone).
	 */
	public static String getRequestParam(String maxn, String tfskey, String region, String pictSearch) {
		return ISUtils.getUrlParamsByMap(WSearchApi.buildRequestParams("", "", tfskey, region, pictSearch, "", maxn));
	}

	/**
	 * The wsearch answer: success, recognised region and categories, and the answer text itself.
	 */
	public static CategoryResultVO parseData(String json) throws Exception {
		return WSearchApi.parseResult(json);
	}
}
