/*
 * Holds a single image URL string with a getter and a setter.
 */
package com.cyrarex.feimagesearch.model;

public class ImageInfo {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
