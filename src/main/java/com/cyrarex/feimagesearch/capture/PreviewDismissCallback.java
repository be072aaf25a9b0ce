package com.cyrarex.feimagesearch.capture;

import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.cyrarex.imagesearch.component.preview.AlbumImageVO;

import unnamed.PreviewListenerAdapter;

/**
 * A tap on the latest-photo bubble opens that photo in the search page (from 50).
 */
class PreviewDismissCallback extends PreviewListenerAdapter {

    final CaptureFragment fragment;

    PreviewDismissCallback(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreviewClick(AlbumImageVO albumImageVO) {
        if (albumImageVO != null) {
            fragment.skipToImageEditActivity(albumImageVO.imgFilePath, 0, SearchParamModel.PREVIEW);
        }
    }
}
