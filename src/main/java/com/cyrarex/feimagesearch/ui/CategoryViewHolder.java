package com.cyrarex.feimagesearch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of FEISCategoryFilterListViewAdapter.
 */
class CategoryViewHolder {
    ImageView iconImageView;
    TextView nameTextView;
    View itemView;
}
