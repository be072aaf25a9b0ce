package com.cyrarex.feimagesearch.model;

/**
 * A recognised category and how likely it is.
 */
public class CategoryVO {

    public String catId;
    public float odds;

    public CategoryVO() {
    }
}
