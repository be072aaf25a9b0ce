package com.cyrarex.feimagesearch.config.bean;

import android.text.TextUtils;

/**
 * The "find" (everyone-searches) entry of the capture screen: jump url, title and icon, and the
 * pssources it is hidden for.
 */
public class SwitchConfig {
    public String url;
    public String text;
    public String image;
    /** Comma-separated pssources for which the entry is not shown. */
    public String hidePssource;

    public boolean needShow(String pssource) {
        if (TextUtils.isEmpty(hidePssource) || TextUtils.isEmpty(pssource)) {
            return true;
        }
        for (String hidden : hidePssource.split(",")) {
            if (pssource.equals(hidden.trim())) {
                return false;
            }
        }
        return true;
    }
}
