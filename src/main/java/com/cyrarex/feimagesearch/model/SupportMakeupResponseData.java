package com.cyrarex.feimagesearch.model;

/**
 * Data of SupportMakeupResponse: result is true when the makeup try-on may be offered.
 */
public class SupportMakeupResponseData {
    public boolean result;
}
