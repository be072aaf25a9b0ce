/*
 * Public-field holder for a filter category's id, title and image; the empty constructor leaves
 * all three null.
 */
package com.cyrarex.feimagesearch.model;

public class FilterCategory {
	public String catId;
	public String title;
	public String img;
	
	public FilterCategory(){
		
	}
	
	public FilterCategory(String catId,String title,String img) {
		super();
		this.catId = catId;
		this.title = title;
		this.img = img;
	}
	
}
