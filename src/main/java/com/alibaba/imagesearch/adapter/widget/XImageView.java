package com.alibaba.imagesearch.adapter.widget;

import android.app.Application;
import android.content.Context;
import android.taobao.imagebinder.ImagePoolBinder;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows a picture given by URL (a local file path or a web address) through the
 * host's image binder. The last URL set wins.
 */
public class XImageView extends ImageView {

    private ImagePoolBinder imageBinder;
    private String imageUrl;

    public XImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XImageView(Context context) {
        super(context);
        init();
    }

    /**
     * All three constructors end here.
     */
    private void init() {
        imageBinder = new ImagePoolBinder("XImageView",
                (Application) getContext().getApplicationContext(), 1, 1);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        imageBinder.setImageDrawable(url, this);
    }

    /**
     * size (e.g. "180x180") names the thumbnail size the caller wants; the view scales the picture.
     */
    public void setImageUrl(String url, String size) {
        setImageUrl(url);
    }
}
