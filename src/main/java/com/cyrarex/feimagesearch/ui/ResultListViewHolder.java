/*
 * A field holder with no behaviour, grouped by row section: the source image, one same-style item
 * with image, title and price, and a similar-style section with a title bar and two items.
 */
package com.cyrarex.feimagesearch.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row of FEISResultListViewAdapter, looked up once per inflated row.
 */
class ResultListViewHolder {
    ImageView sourceImageView;

    RelativeLayout sameStyleLayout;
    ImageView sameStyleImageView;
    TextView sameStyleInfoTitleView;
    TextView sameStyleInfoPriceView;

    RelativeLayout similarStyleLayout;
    LinearLayout similarStyleTitleLayout;

    /**
     * The left and right similar-style slots mirror each other field for field: layout, image,
     * price and icon.
     */
    RelativeLayout similarStyleItemLayoutLeft;
    ImageView similarStyleItemImageViewLeft;
    TextView similarStyleItemPriceViewLeft;
    ImageView similarStyleItemIconViewLeft;

    RelativeLayout similarStyleItemLayoutRight;
    ImageView similarStyleItemImageViewRight;
    TextView similarStyleItemPriceViewRight;
    ImageView similarStyleItemIconViewRight;
}
