package com.cyrarex.feimagesearch.model;

/**
 * When the scan result page stays up for the long delay (config show_scan_srp_rule): the first
 * category is one of cats (comma separated; empty means any) and its odds reach odds.
 */
public class ScanRuleVO {
    public String cats = "";
    public double odds = 0.8;

    public boolean isMatch(String catId, double catOdds) {
        return ScanConfigVO.containsCat(cats, catId, true) && catOdds >= odds;
    }
}
