/*
 * Base list item holding an integer type code set by subclasses.
 */
package com.cyrarex.feimagesearch.model;

public class BaseItemVO {

	
	private int itemType;
	
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	
	public int getItemType() {
		return itemType;
	}
}
