/*
 * Holds the parameters of one image search as a Serializable set of public fields, mostly strings
 * that default to empty, which callers fill in and read directly. Static tables sit beside them:
 * source codes map to photofrom strings through getPhotoFrom, the PARAM_ constants hold parameter
 * key strings, and sLocalParamList groups a subset of those keys. The defaults from = ALBUM and
 * photofrom = "album" agree with that mapping. toString prints a fixed subset of the fields.
 */
package com.cyrarex.feimagesearch.search;

import android.text.TextUtils;

import com.cyrarex.feimagesearch.capture.CaptureTabComponent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 每次检索图片时的参数Model
 */
public class SearchParamModel implements Serializable{

    /**
     * 是否已经进入相机页面
     */
    public boolean enterCapture = false;
    /**
     * 图片id
     */
    public String imageId;
    /**
     * 相机页来源类别
     * @see com.cyrarex.feimagesearch.search.SearchParamModel#ALBUM
     * @see com.cyrarex.feimagesearch.search.SearchParamModel#CAPTURE
     * @see com.cyrarex.feimagesearch.search.SearchParamModel#OPE
     * @see com.cyrarex.feimagesearch.search.SearchParamModel#PREVIEW
     * @see com.cyrarex.feimagesearch.search.SearchParamModel#SCAN
     * @see com.cyrarex.feimagesearch.search.SearchParamModel#SYS
     * @see com.cyrarex.feimagesearch.search.SearchParamModel#TAKE
     * @see com.cyrarex.feimagesearch.search.SearchParamModel#XTXC
     */
    public int from = ALBUM;
    /**
     * userfrom 一般给ut使用
     */
    public String photofrom = "album";
    /**
     * 图片方向
     */
    public int orientation = 0;
    public int scaleX = 1;
    public int scaleY = 1;
    /**
     * TFS图片Key
     */
    public String TFSkey = "";
    /**
     * 图片url
     */
    public String picUrl = "";
    /**
     * 图片uri
     */
    public String picUri = "";
    /**
     * 全局化URL参数
     */
    public String urlParams = "";
    /**
     * 无线搜索参数
     */
    public String wsearchargs = "";
    /**
     * 业务参数 bizargs
     */
    public String bizargs = "";
    /**
     * ut分组
     */
    public String pssource = "";
    /**
     * 用户点的哪个按钮触发的图搜
     */
    public String psqk = "";
    /**
     * 展示类型
     */
    public int viewType = CaptureTabComponent.ViewType.CAPTURE.type;
    /**
     * 底部主题色
     */
    public String captureColor = "";
    /**
     * 默认值picture
     */
    public String app = "picture";
    /**
     * 默认不关闭captrue
     */
    public String closeSelf = "0";
    public String isActShow = "1";// 是否有点亮按钮
    public String tip = "";// 底部tip
    public String target = "";
    public String queryRegion = ""; //能够query的区域，即被选中的区域
    public String queryRegionInScreen = "";
    /**
     * 切图的区域与原图之间的缩放比例
     */
    public float regionScale = 1.0f;
    public String catId = "";
    /**
     * Each instance gets its own empty map, and HashMap is Serializable, so this field does not
     * stop the model from being serialized.
     */
    public HashMap<String, String> mByPassParams = new HashMap<>();

    /**
     * The source codes run in steps of ten from 10 to 80, with -1 for unknown. Each of them, plus
     * 0, has an entry in photoFromMap.
     */
    public static final int UNKNOW = -1;
    public static final int ALBUM = 10; //从相册选取
    public static final int TAKE = 20;
    public static final int OPE = 30;
    public static final int XTXC = 40;
    public static final int PREVIEW = 50;
    public static final int CAPTURE = 60;//相机直接拍摄
    public static final int SYS = 70;//系统相机拍照
    public static final int SCAN = 80;

    public static final String BIZ_TYPE_SAO = "sao";
    public static final String BIZ_TYPE_PAI = "pai";
    /**
     * Filled once by the static block below and only read afterwards in this class. The mapping is
     * many-to-one: XTXC (40), PREVIEW (50), UNKNOW (-1) and 0 all map to "album", and SCAN (80)
     * maps to "take", the same as TAKE.
     */
    static final Map<Integer, String> photoFromMap = new HashMap<>();

    static {
        photoFromMap.put(ALBUM, "album");
        photoFromMap.put(TAKE, "take");
        photoFromMap.put(OPE, "ope");
        photoFromMap.put(XTXC, "album");
        photoFromMap.put(PREVIEW, "album");
        photoFromMap.put(CAPTURE, "capture");
        photoFromMap.put(SYS, "sys");
        photoFromMap.put(SCAN, "take");
        photoFromMap.put(UNKNOW, "album");
        photoFromMap.put(0, "album");
    }

    /**
     * A code with no entry makes get return null, which TextUtils.isEmpty treats as empty, so the
     * result falls back to "album". For example, getPhotoFrom(99) returns "album" and
     * getPhotoFrom(80) returns "take". The result is never null or empty.
     */
    public static String getPhotoFrom(int fromType) {
        String photoFrom = photoFromMap.get(fromType);
        if (TextUtils.isEmpty(photoFrom)) {
            photoFrom = "album";
        }
        return photoFrom;
    }

    public static final String PARAM_URL_PARAMS = "imagesearch_url_params";
    public static final String PARAM_KEY_URI = "imagesearch_capture_uri";
    public static final String PARAM_KEY_TARGET = "target";
    public static final String PARAM_KEY_CAT = "cat";
    public static final String PARAM_KEY_TIP = "tip";
    public static final String PARAM_KEY_IS_ACT_SHOW = "is_act_show";
    public static final String PARAM_KEY_RECOGNIZE = "recognize";
    public static final String PARAM_KEY_BIZ_ARGS = "bizargs";
    public static final String PARAM_KEY_CLOSE_SELF = "close_self";
    public static final String PARAM_KEY_PHOTOFROM = "photofrom";
    public static final String PARAM_KEY_BIZ_TYPE = "biz_type";
    public static final String PARAM_KEY_APP = "app";
    public static final String PARAM_KEY_PSQK = "psqk";
    public static final String PARAM_KEY_PSSOURCE = "pssource";
    public static final String PARAM_KEY_WSEARCH_ARGS = "wsearch_args";
    public static final String PARAM_KEY_CAPTURE_COLOR = "capture_color";
    public static final String PARAM_KEY_VIEWTYPE = "view_type";
    public static final String PARAM_KEY_HIDE_FLP = "hide_flp";
    public static final String PARAM_KEY_FROM = "from";
    public static final String PARAM_KEY_IMAGE_ID = "image_id";
    public static final String PARAM_KEY_HIDE_ALL_SEARCH = "hide_all_search";


    /**
     * Public, static and not final, so any code can replace or change the set. The static block
     * gives it nine keys: eight from the constants above plus the literal "search", which has no
     * constant of its own.
     */
    public static HashSet<String> sLocalParamList;

    static {
        sLocalParamList = new HashSet<>();
        sLocalParamList.add(PARAM_KEY_HIDE_ALL_SEARCH);
        sLocalParamList.add(PARAM_KEY_HIDE_FLP);
        sLocalParamList.add("search");
        sLocalParamList.add(PARAM_KEY_IS_ACT_SHOW);
        sLocalParamList.add(PARAM_KEY_CLOSE_SELF);
        sLocalParamList.add(PARAM_KEY_CAPTURE_COLOR);
        sLocalParamList.add(PARAM_KEY_TIP);
        sLocalParamList.add(PARAM_KEY_IMAGE_ID);
        sLocalParamList.add(PARAM_KEY_VIEWTYPE);
    }

    @Override
    public String toString() {
        // Prints only these thirteen fields, in this order; photofrom, orientation, the URL and
        // region fields and mByPassParams are left out. Adding a field means adding both a %s and
        // an argument in the same position.
        return String.format("enterCapture:%s,image_id:%s,from:%s,pssource:%s,app:%s,isActShow:%s,psqk:%s,bizargs:%s,picUri:%s,picUrl:%s,TFSkey:%s,target:%s,catId:%s"
                , enterCapture, imageId, from, pssource, app,isActShow,psqk,bizargs,picUri,picUrl,TFSkey,target,catId);
    }
}
