package com.cyrarex.feimagesearch.model;

import org.json.JSONObject;

/**
 * Upload image rule for one network type (config group android_imagesearch, key image_rule):
 * JPEG quality, longest edge after scaling, and the shortest edge a searchable image must exceed.
 */
public class ImageRuleVO {

    public static final String NET_TYPE_WIFI = "wifi";
    public static final String NET_TYPE_4G = "4g";
    public static final String NET_TYPE_3G = "3g";
    public static final String NET_TYPE_2G = "2g";
    public static final String NET_TYPE_OTHER = "other";

    public static final int QUALITY_OTHER = 80;

    public String netType = NET_TYPE_OTHER;
    public int quality = QUALITY_OTHER;
    public int maxSize = 640;
    public int minSize = 100;

    public ImageRuleVO() {
    }

    /**
     * The built-in rule of a network type; an unknown type keeps the OTHER values.
     */
    public ImageRuleVO(String netType) {
        this.netType = netType;
        if (NET_TYPE_WIFI.equals(netType)) {
            quality = 90;
            maxSize = 800;
        } else if (NET_TYPE_4G.equals(netType)) {
            quality = 85;
            maxSize = 720;
        } else if (NET_TYPE_3G.equals(netType)) {
            quality = 75;
            maxSize = 640;
        } else if (NET_TYPE_2G.equals(netType)) {
            quality = 60;
            maxSize = 480;
        }
    }

    /**
     * The built-in rule of the network type, overridden by the keys present in the config json
     * {"quality":..,"maxSize":..,"minSize":..}. A value that is not json leaves the built-in rule.
     */
    public ImageRuleVO(String netType, String json) {
        this(netType);
        try {
            JSONObject jsonObj = new JSONObject(json);
            quality = jsonObj.optInt("quality", quality);
            maxSize = jsonObj.optInt("maxSize", maxSize);
            minSize = jsonObj.optInt("minSize", minSize);
        } catch (Exception e) {
        }
    }
}
