package com.cyrarex.feimagesearch.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * model class for defining product properties, which user can select
 */
public class VidProperty implements Serializable {

	/* dynamic properties */
	
	/**
	 * identifier for each dynamic property
	 */
	@JSONField(name = "vid")
	public String propertyId;

	/**
	 * property title for displaying
	 */
	@JSONField(name = "vname")
	public String title;
	
	/**
	 * whether the current property is selected
	 */
	@JSONField(name = "default")
	public boolean selected;
	
	/**
	 * Fastjson needs this no-arg constructor to build instances. The JSON keys vid, vname and
	 * default fill the annotated fields.
	 */
	public VidProperty() {
		
	}
	
	public VidProperty(String propertyId, String title, boolean selected) {
		this.propertyId = propertyId;
		this.title = title;
		this.selected = selected;
	}
}
