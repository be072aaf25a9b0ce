package com.cyrarex.feimagesearch;

import com.cyrarex.imagesearch.component.ImageSearchManager;

/**
 * Receives the upload result of the editor fragment (url, tfs key, region "l,r,t,b") and starts
 * the category search of FEISImageEditorOtherActivity with it.
 */
class SearchCallback implements ImageSearchManager.SearchResultCallback {

	final FEISImageEditorOtherActivity activity;

	SearchCallback(FEISImageEditorOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSearchResult(String url, String tfsKey, String region) {
		activity.categorySearch(tfsKey, region);
	}
}
