package com.cyrarex.feimagesearch.config;

import com.alibaba.fastjson.JSON;
import com.cyrarex.feimagesearch.config.bean.SwitchConfig;

import org.json.JSONObject;

import unnamed.ConfigManager2;
import unnamed.ImageSearchConfig;

/**
 * Config of the newer capture design: the scan config and image rules of ImageSearchConfig, plus
 * the switches below, read from the same config group. A switch is on only when its value is "1".
 */
public class FindConfigHelper extends ImageSearchConfig {

    private static final String CONFIG_GROUP = "android_imagesearch";

    private static String getValue(String key) {
        JSONObject config = ConfigManager2.getInstance().getConfig(CONFIG_GROUP);
        return config == null ? "" : config.optString(key);
    }

    public static boolean isEnableFind() {
        return "1".equals(getValue("enable_find"));
    }

    /**
     * The find entry; an empty one when the config has none or cannot be read.
     */
    public static SwitchConfig getFindConfig() {
        SwitchConfig config = null;
        try {
            config = JSON.parseObject(getValue("find_config"), SwitchConfig.class);
        } catch (Exception e) {
        }
        return config == null ? new SwitchConfig() : config;
    }

    public static boolean textSearchEnabled() {
        return "1".equals(getValue("text_search"));
    }

    public static boolean arMarketEnabled() {
        return "1".equals(getValue("ar_market"));
    }

    /**
     * JSON with width, height, modelUrl, resultUrl, mask and tip of the AR market page.
     */
    public static String getARMarketConfig() {
        return getValue("ar_market_config");
    }

    public static boolean makeupJumpEnabled() {
        return "1".equals(getValue("makeup_jump"));
    }

    public static String getMakeupJumpUrl() {
        return getValue("makeup_jump_url");
    }
}
