/*
 * Holds remote settings for the image search screens in static fields that start with built-in
 * defaults. loadConfig, synchronized on the class, fetches one config group from ConfigManager2.
 * It then parses that group's nested JSON strings for entry dates and links, scan rules, feature
 * switches and per-network image rules into those fields. Callers read the fields directly or use
 * getImageRule and isWithinActivePeriod. Image rules are merged into a map seeded with a default
 * rule for each network type, so a lookup for a seeded type always finds an entry.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrarex.feimagesearch.model.AnimationRuleVO;
import com.cyrarex.feimagesearch.model.ImageRuleVO;
import com.cyrarex.feimagesearch.model.ScanConfigVO;
import com.cyrarex.feimagesearch.model.ScanRuleVO;
import com.cyrarex.feimagesearch.model.SwitchVO;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可配置拍立淘的配置
 */
public class ImageSearchConfig {

    /**
     * 在线配置是否已成功加载
     */
    public static boolean configLoaded = false;

    /**
     * 扫一扫的活动起始时间
     */
    public static String startDate = "";

    /**
     * 扫一扫的活动结束时间
     */
    public static String endDate = "";

    /**
     * 拍照入口配置
     */
    public static String phototakeEntry = "";

    /**
     * 相册入口配置
     */
    public static String albumEntry = "";

    /**
     * 背景配置
     */
    public static String backgroundUrl = "";
    /**
     * 是否开启大家都在搜
     */
    public static String enableHot = "0";

    /**
     * 是否开启扫一扫
     */
    public static String enableScan = "1";

    /**
     * Default page path; parseCaptureConfig overwrites it with the h5_hot_url value, which is an
     * empty string when that key is missing.
     */
    public static String h5HotUrl = "/app/imagesearch/www/dajia/index.html";

    /**
     * 默认H5高度
     */
    public static int defaultH5Height = 520;

    /**
     * H5高度
     */
    public static int h5Height = defaultH5Height;

    /**
     * 识别界面统一提示语
     */
    public static String defaultTip = "将识别主体放入框内拍照";

    /**
     * 检索结果页-空态-统一提示语
     */
    public static String defaultSrpTip = "对不起，没有帮您找到相似宝贝，换张图片再试试吧！";

    /**
     * 识别按钮文案配置
     */
    public static String searchTip = defaultTip;


    /**
     * SRP页按钮文案配置
     */
    public static String srpSearchTip = "";

    /**
     * 拍立淘是否有效的flag
     */
    public static String searchEnabledFlag = "1";

    /**
     * 扫一扫配置
     */
    public static ScanConfigVO scanConfig = new ScanConfigVO();

    /**
     * Replaced by parseSwitchConfig; a parse failure puts a fresh default SwitchVO here.
     */
    public static SwitchVO switchConfig = new SwitchVO();

    /**
     * Keyed by network type. The static block seeds the five types with default rules, and
     * parseImageRules only adds or overwrites entries.
     */
    private static Map<String, ImageRuleVO> imageRules = new HashMap<String, ImageRuleVO>(8);

    static {
        imageRules.put(ImageRuleVO.NET_TYPE_WIFI, new ImageRuleVO(ImageRuleVO.NET_TYPE_WIFI));
        imageRules.put(ImageRuleVO.NET_TYPE_4G, new ImageRuleVO(ImageRuleVO.NET_TYPE_4G));
        imageRules.put(ImageRuleVO.NET_TYPE_3G, new ImageRuleVO(ImageRuleVO.NET_TYPE_3G));
        imageRules.put(ImageRuleVO.NET_TYPE_2G, new ImageRuleVO(ImageRuleVO.NET_TYPE_2G));
        imageRules.put(ImageRuleVO.NET_TYPE_OTHER, new ImageRuleVO(ImageRuleVO.NET_TYPE_OTHER));
    }

    /**
     * Evaluated once, when the class is initialised.
     */
    public static final String deviceInfo = EnvConfig.getDeviceInfo();

    /**
     * 在线配置入口
     */
    public static synchronized void loadConfig() {
        // Locals start at defaults so that a failed fetch still leaves values for the apply step
        // below. With nothing fetched, the height string "520" parses, both sub-configs are
        // cleared and configLoaded becomes true.
        String string = "";
        String captureH5Height = String.valueOf(defaultH5Height);
        String captureTip = defaultTip;
        String srpTipDefault = defaultSrpTip;
        String configGroup = "android_imagesearch";
        String captureConfig = string;
        String scanConfig = string;
        String splitCompute = string;
        String iamgeSegment = string;
        try {
            // Any exception here is swallowed and leaves the defaults in place; a null result
            // would make the next line throw and be caught the same way.
            JSONObject configObjects = ConfigManager2.getInstance().getConfig(configGroup);
            // Once the group is fetched, optString yields an empty string for any missing key. An
            // absent tip keeps its default text.
            captureTip = configObjects.optString("search_tip", defaultTip);
            srpTipDefault = configObjects.optString("srp_search_tip", defaultSrpTip);
            string = configObjects.optString("is_act_show");
            captureH5Height = configObjects.optString("capture_h5_height");
            captureConfig = configObjects.optString("capture_config");
            scanConfig = configObjects.optString("scan_config");
            splitCompute = configObjects.optString("common_switch");
            iamgeSegment = configObjects.optString("image_rule");

        } catch (Exception e) {
        }

        try {
            // Parsed first, so a bad height aborts the rest. A fetched group without
            // capture_h5_height gives "", parseInt throws, and the tips, sub-configs and image
            // rules are all skipped; h5Height is reset and configLoaded is false.
            h5Height = Integer.parseInt(captureH5Height);
            searchTip = captureTip;
            srpSearchTip = srpTipDefault;
            // An empty entry config clears the dates and entry links, and an empty scan config
            // clears the scan object. Empty switch or image-rule strings leave the previous values
            // untouched.
            if (TextUtils.isEmpty(captureConfig)) {
                clearConfig();
            } else {
                parseCaptureConfig(captureConfig);
            }
            if (!TextUtils.isEmpty(scanConfig)) {
                parseScanConfig(scanConfig);
            } else {
                clearScanConfig();
            }
            if (!TextUtils.isEmpty(splitCompute)) {
                parseSwitchConfig(splitCompute);
            }
            if (!TextUtils.isEmpty(iamgeSegment)) {
                parseImageRules(iamgeSegment);
            }
            configLoaded = true;
        } catch (Exception e) {
            h5Height = defaultH5Height;
            configLoaded = false;
        }
        logConfig();
    }

    public static boolean isWithinActivePeriod() {
        boolean withinEffective = false;
        // All four entry and date fields must be set; for example, a configured period with no
        // album link counts as inactive.
        if (TextUtils.isEmpty(albumEntry) || TextUtils.isEmpty(phototakeEntry) || TextUtils
                .isEmpty(startDate)
            || TextUtils.isEmpty(endDate)) {
            return withinEffective;

        }
        try {
            Date start = TimeUtils.parseDateTime(startDate);
            Date end = TimeUtils.parseDateTime(endDate);
            long current = EnvConfig.currentTimeMillis();
            // Start is inclusive and end exclusive: a current time equal to the start counts, one
            // equal to the end does not. Any exception from parsing leaves the result false.
            if (current >= start.getTime() && current < end.getTime()) {
                withinEffective = true;
            }
        } catch (Exception e) {
        }
        return withinEffective;
    }


    /**
     * Resets only the dates, background and entry links; enableHot, enableScan and h5HotUrl keep
     * whatever they held.
     */
    public static void clearConfig() {
        endDate = "";
        startDate = "";
        backgroundUrl = "";
        phototakeEntry = "";
        albumEntry = "";
    }

    /**
     * 入口配置解析
     */
    public static void parseCaptureConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj != null) {
                // optString turns each missing key into an empty string, so every listed field is
                // overwritten on each call. For example, JSON without enable_scan replaces the
                // default "1" with "".
                endDate = jsonObj.optString("end_date");
                startDate = jsonObj.optString("start_date");
                backgroundUrl = jsonObj.optString("background");
                phototakeEntry = jsonObj.optString("phototake");
                albumEntry = jsonObj.optString("album");
                enableHot = jsonObj.optString("enable_hot");
                enableScan = jsonObj.optString("enable_scan");
                h5HotUrl = jsonObj.optString("h5_hot_url");
            }
        } catch (Exception e) {
            //错误兜底
            clearConfig();
        }
    }


    public static void clearScanConfig() {
        if (scanConfig != null) {
            scanConfig.clear();
        }
    }

    public static void parseScanConfig(String json) {
        // A new object is installed before parsing, so an empty argument also discards the
        // previous scan config.
        scanConfig = new ScanConfigVO();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj != null) {
                // The whole JSON is mapped into ScanConfigVO. The nested rule and the animation
                // list are then filled in separately from the org.json view of the same text.
                scanConfig = JSON.parseObject(json, ScanConfigVO.class);
                if (!jsonObj.isNull("show_scan_srp_rule")) {
                    scanConfig.scanRule = JSON.parseObject(jsonObj.optString("show_scan_srp_rule"), ScanRuleVO.class);
                }
                // getJSONArray throws when show_animation_rule is missing or is not an array. The
                // catch then clears the object already parsed, so this key is effectively
                // required.
                JSONArray array = jsonObj.getJSONArray("show_animation_rule");
                List<AnimationRuleVO> list = new LinkedList<AnimationRuleVO>();
                for (int i = 0; i < array.length(); i++) {
                    // Each element is read back as a string and mapped on its own.
                    AnimationRuleVO ruleVO = JSON.parseObject(array.getString(i), AnimationRuleVO.class);
                    list.add(ruleVO);
                }
                scanConfig.animationRule = list;
            }
        } catch (Exception e) {
            //错误兜底
            clearScanConfig();
        }
    }

    public static void parseSwitchConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj != null) {
                // The org.json constructor above acts as a syntax check before mapping.
                switchConfig = JSON.parseObject(json, SwitchVO.class);
            }
        } catch (Exception e) {
            //错误兜底
            switchConfig = new SwitchVO();
        }
    }

    /**
     * Merges rather than replaces: missing keys keep their current rule, and entries with an empty
     * key or value are skipped. An exception part way through keeps the entries already put.
     */
    public static void parseImageRules(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null) {
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String)iterator.next();
                    String str = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(str)) {
                        imageRules.put(key, new ImageRuleVO(key, str));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * An unknown type gets a fresh default rule that is not stored in the map, so each such call
     * returns a new object.
     */
    public static ImageRuleVO getImageRule(String netType) {
        ImageRuleVO ret = imageRules.get(netType);
        if (ret == null) {
            ret = new ImageRuleVO(netType);
        }
        return ret;
    }

    public static void logConfig() {
    }
}
