package com.cyrarex.feimagesearch.ui;

import android.widget.ImageView;

/**
 * The image of one row of FEIResultItemDetailListViewAdapter.
 */
class DetailViewHolder {
    ImageView resultDetailImage;
}
