package com.cyrarex.feimagesearch.scan;

import android.content.Context;
import android.graphics.Rect;

import java.net.URLEncoder;

import unnamed.CropUtils;
import unnamed.SrpUrls;

/**
 * The search result page (SRP) that the scan loads for an uploaded frame, and the screen geometry
 * of the scan band.
 */
public class SrpUrlChecker {

    /**
     * Set once a scan result has been shown, so the result sheet's switch can be offered again.
     */
    public static boolean hasShowResult = false;

    /**
     * The result page for a scanned picture; callers append further "&k=v" parameters.
     */
    public static String getSRPUrl(String tfsUrl) {
        String picUrl = tfsUrl;
        try {
            picUrl = URLEncoder.encode(tfsUrl, "utf-8");
        } catch (Exception e) {
        }
        return SrpUrls.baseUrl + "biz_type=sao&picurl=" + picUrl;
    }

    public static boolean isSRPUrl(String url) {
        return SrpUrls.isSrpUrl(url);
    }

    /**
     * The region "x1,x2,y1,y2" of the result page, in screen pixels.
     */
    public static Rect getRegionInScreenSize(Context context, String region) {
        return CropUtils.computeRegionRect(context, region);
    }

    /**
     * The part of a full-screen frame between the header and the bottom bar, which is uploaded.
     */
    public static Rect getUploadImageRect(Context context, int width, int height) {
        return CropUtils.computeCropRect(context, width, height);
    }
}
