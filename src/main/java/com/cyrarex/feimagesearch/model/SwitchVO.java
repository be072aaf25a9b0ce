package com.cyrarex.feimagesearch.model;

/**
 * Common switches (config key common_switch).
 */
public class SwitchVO {
    /**
     * 1 turns on parsing the share watermark text of a searched image; anything else leaves it off.
     */
    public int shareWater = 0;
}
