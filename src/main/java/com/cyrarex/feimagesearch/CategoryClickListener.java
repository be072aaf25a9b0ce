/*
 * Click listener for one filter category entry. It keeps that entry's position and category, so a
 * tap reports both the index and the category id to the capture fragment.
 */
package com.cyrarex.feimagesearch;

import android.view.View;

import com.cyrarex.feimagesearch.model.FilterCategory;

class CategoryClickListener implements View.OnClickListener {
	final FEISCaptureFragment fragment;
	final int index;
	final FilterCategory category;
	
	CategoryClickListener(FEISCaptureFragment object, int idx, FilterCategory cat){
		fragment=object;
		index=idx;
		category=cat;
	}
	
	@Override
	public void onClick(View view) {
		fragment.categorySelected(index, category.catId);
	}
}
