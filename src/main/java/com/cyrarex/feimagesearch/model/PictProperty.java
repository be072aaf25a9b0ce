package com.cyrarex.feimagesearch.model;

/**
 * First entry of the answer's pict_property list.
 */
public class PictProperty {

    public PictProperty() {
    }
}
