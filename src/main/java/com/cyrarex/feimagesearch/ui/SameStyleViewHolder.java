/*
 * A field holder with no logic: itemView is the whole row, and the other fields are its icon and
 * text parts.
 */
package com.cyrarex.feimagesearch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of FEISResultSameStyleListViewAdapter.
 */
class SameStyleViewHolder {
    ImageView iconImageView;
    TextView priceTextView;
    TextView reputationTextView;
    TextView salesTextView;
    TextView locationTextView;
    View itemView;
}
