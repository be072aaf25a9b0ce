/*
 * List item of type 0 that carries the source image Bitmap, with the type set in the constructor.
 */
package com.cyrarex.feimagesearch.model;

import android.graphics.Bitmap;

public class SourceImageItemVO extends BaseItemVO {

	public SourceImageItemVO() {
		setItemType(0);
	}
	
	private Bitmap sourceBitmap;
	
	public void setSourceBitmap(Bitmap sourceBitmap) {
		this.sourceBitmap = sourceBitmap;
	}
	
	public Bitmap getSourceBitmap() {
		return sourceBitmap;
	}
}
