/*
 * Plain holder for one category filter entry: its id and display name, plus two icon sources, a
 * drawable resource id and a URL. An unset iconResourceId stays 0, and the string fields stay null
 * until set.
 */
package com.cyrarex.feimagesearch.model;

public class CategoryFilterItemVO {

	private int iconResourceId;
	private String iconUrl;
	private String categoryName;
	private String categoryId;
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	
	public String getCategoryName() {
		return categoryName;
	}
	
	public void setIconResourceId(int iconResourceId) {
		this.iconResourceId = iconResourceId;
	}
	
	public int getIconResourceId() {
		return iconResourceId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryId() {
		return categoryId;
	}
}
