package com.cyrarex.feimagesearch.model;

/**
 * One AR animation rule (config show_animation_rule): the page h5url shown when the first
 * category of a scan result is one of cats (comma separated).
 */
public class AnimationRuleVO {
    public String cats = "";
    public String h5url = "";

    public boolean isMatch(String catId) {
        return ScanConfigVO.containsCat(cats, catId, false);
    }
}
