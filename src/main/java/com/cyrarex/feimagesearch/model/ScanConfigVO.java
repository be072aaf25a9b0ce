package com.cyrarex.feimagesearch.model;

import android.text.TextUtils;

import java.util.List;

/**
 * Scan mode settings (config key scan_config). Every field starts at a working default, and
 * clear() goes back to those defaults, so scanning works when no remote config is present.
 */
public class ScanConfigVO {

    public static final String DEFAULT_EMPTY_TIP = "没有识别到商品，换个角度试试吧";
    public static final String DEFAULT_INIT_TIP = "对准商品，保持稳定即可识别";

    /** Tip shown when a scan finds nothing. */
    public String scanSrpEmptyTip = DEFAULT_EMPTY_TIP;
    /** Tip shown when the scan result area first opens. */
    public String scanSrpInitTip = DEFAULT_INIT_TIP;
    /** ms before scanning resumes after an empty result. */
    public long showSrpEmptyDelay = 2000;
    /** ms a result stays before scanning resumes. */
    public long showSrpLowDelay = 3000;
    /** ms a result matching the scan rule stays before scanning resumes. */
    public long showSrpHighDelay = 6000;
    /** Light sensor values (lux) at or below which the low-light tip shows, by day and by night. */
    public int dayLightValue = 10;
    public int nightLightValue = 5;
    /** Summed sensor change at or above which the phone counts as moving. */
    public int moveDiffTotal = 3;
    /** Summed sensor change at or below which the phone counts as still. */
    public int staticDiffTotal = 1;
    /** ms without movement after which the preview is stopped. */
    public long silentTime = 60000;
    /** ms between two auto focus runs. */
    public long focusDelay = 2000;

    public ScanRuleVO scanRule = new ScanRuleVO();
    public List<AnimationRuleVO> animationRule;

    public void clear() {
        scanSrpEmptyTip = DEFAULT_EMPTY_TIP;
        scanSrpInitTip = DEFAULT_INIT_TIP;
        showSrpEmptyDelay = 2000;
        showSrpLowDelay = 3000;
        showSrpHighDelay = 6000;
        dayLightValue = 10;
        nightLightValue = 5;
        moveDiffTotal = 3;
        staticDiffTotal = 1;
        silentTime = 60000;
        focusDelay = 2000;
        scanRule = new ScanRuleVO();
        animationRule = null;
    }

    /**
     * The first animation rule whose categories hold catId, or null.
     */
    public AnimationRuleVO isMatchAnimation(String catId) {
        if (animationRule == null || TextUtils.isEmpty(catId)) {
            return null;
        }
        for (AnimationRuleVO rule : animationRule) {
            if (rule != null && rule.isMatch(catId)) {
                return rule;
            }
        }
        return null;
    }

    /**
     * Whether a result with this first category and odds stays up for showSrpHighDelay.
     */
    public boolean isMatchScan(String catId, double odds) {
        return scanRule != null && scanRule.isMatch(catId, odds);
    }

    static boolean containsCat(String cats, String catId, boolean emptyMatchesAll) {
        if (TextUtils.isEmpty(cats)) {
            return emptyMatchesAll;
        }
        if (TextUtils.isEmpty(catId)) {
            return false;
        }
        for (String cat : cats.split(",")) {
            if (catId.equals(cat.trim())) {
                return true;
            }
        }
        return false;
    }
}
