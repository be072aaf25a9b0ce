/*
 * Static helpers for the image search screens. getImageRule picks an upload rule (quality, max
 * size) by network type, and getQuality, getMaxSize and ScanHandler read it. getParameterModel
 * turns a launching Intent's nested bundle, scheme parameters and shared stream into a
 * SearchParamModel, passing unrecognized extras through. Other helpers blur a bitmap strip,
 * extract an item id from item-page URLs, show a confirm dialog and share a composed result image
 * to a chosen target.
 */
package com.cyrarex.feimagesearch.search;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.StatTracker;
import com.alibaba.imagesearch.adapter.share.ShareAdapter;
import unnamed.UriParamUtil;
import com.cyrarex.feimagesearch.util.ShareHelper;
import unnamed.CropUtils;
import unnamed.SearchParamHolder;
import com.cyrarex.feimagesearch.config.FindConfigHelper;
import com.cyrarex.feimagesearch.model.ImageRuleVO;
import unnamed.ConfirmDialog;
import com.cyrarex.imagesearch.adapter.Share.ShareContentVO;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;
import unnamed.BitmapUtils;
import unnamed.NetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchModel {

    public static void showDialog(final Activity activity, String title, String message) {
        new ConfirmDialog(activity, title, message, new DialogListener(activity)).show();
    }

    public static Bitmap blur(Resources res, Bitmap resizeBmp) {
        float scaleFactor = 8;
        float radius = 2;
        Bitmap overlay = null;
        // Output width is an eighth of the source width and height is a quarter of that; for
        // example, an 800 px wide source gives a 100x25 overlay.
        int width = (int) (resizeBmp.getWidth() / scaleFactor);
        int height = width / 4;
        // Sources narrower than 32 px give a zero height (width 31 → 3 → 0), so a fixed 40x10
        // overlay is used instead.
        if (height <= 0) {
            width = 10 * 4;
            height = 10;
        }
        overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 draws the source at overlay scale; with height at a quarter of
        // width, only the source's top width/4 rows fit, e.g. 200 rows of an 800-wide image.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(resizeBmp, 0, 0, paint);
        // The downscaled strip is blurred with radius 2; the bitmap filter flag smooths the
        // downscale during the draw.
        overlay = BitmapUtils.blur(overlay, (int) radius);
        return overlay;
    }

    /**
     * NetworkUtils codes map as 2 to 2G, 3 to 3G, 4 to WiFi, 5 to 4G, and anything else to OTHER. A
     * null context returns a default-constructed ImageRuleVO.
     */
    public static ImageRuleVO getImageRule(Context context) {
        ImageRuleVO imageRule = new ImageRuleVO();
        if (context != null) {
            int netType = NetworkUtils.getNetworkType(context.getApplicationContext());
            switch (netType) {
                case NetworkUtils.NETWORK_TYPE_2G:
                    // Each branch asks FindConfigHelper for the rule configured for that network
                    // type.
                    imageRule = FindConfigHelper.getImageRule(ImageRuleVO.NET_TYPE_2G);
                    break;
                case NetworkUtils.NETWORK_TYPE_3G:
                    imageRule = FindConfigHelper.getImageRule(ImageRuleVO.NET_TYPE_3G);
                    break;
                case NetworkUtils.NETWORK_TYPE_WIFI:
                    imageRule = FindConfigHelper.getImageRule(ImageRuleVO.NET_TYPE_WIFI);
                    break;
                case NetworkUtils.NETWORK_TYPE_4G:
                    imageRule = FindConfigHelper.getImageRule(ImageRuleVO.NET_TYPE_4G);
                    break;
                default: {
                    imageRule = FindConfigHelper.getImageRule(ImageRuleVO.NET_TYPE_OTHER);
                }
            }
        }
        return imageRule;
    }

    public static int getQuality(Context context) {
        if (context == null) {
            // Without a context, the QUALITY_OTHER constant is returned rather than any configured
            // value.
            return ImageRuleVO.QUALITY_OTHER;
        }

        ImageRuleVO ir = getImageRule(context);
        return ir.quality;
    }

    public static int getMaxSize(Context context) {
        if (context == null) {
            // Without a context, a fixed 640 is returned.
            return 640;
        }
        ImageRuleVO imageRule = getImageRule(context.getApplicationContext());
        int maxSize = imageRule.maxSize;
        return maxSize;
    }

    public static String getItemidFromUrl(String url) {
        String itemid = "";
        if (TextUtils.isEmpty(url)) {
            return itemid;
        }
        String itemUrl = "://a.m.shop.example/i";
        int pos = url.lastIndexOf(itemUrl);
        // The item marker must come right after a short scheme: index 4 for http, 5 for https, at
        // most 8. Because lastIndexOf is used, the last occurrence is the one tested.
        if (pos > 0 && pos <= 8) {
            int endpos = url.lastIndexOf(".htm?");
            // The id is the text between the marker's end and the last ".htm?", e.g. 123 when the
            // marker is followed by 123.htm?.
            if (endpos > itemUrl.length()) {
                itemid = url.substring(pos + itemUrl.length(), endpos);
            }
        } else {
            // Other item pages carry the id in their "id" query parameter.
            if (url.startsWith("http://item.shop.example/item.htm") || url.startsWith("https://item.shop.example/item.htm")) {
                Map<String, String> paramMap = ISUtils.parseURLParams2Map(url);
                itemid = paramMap.get("id");
            }
        }

        // A missing id (null from the map) becomes an empty string, so callers never get null.
        if (TextUtils.isEmpty(itemid)) {
            itemid = "";
        }
        return itemid;
    }

    public static SearchParamModel getParameterModel(Intent requestIntent) {
        SearchParamModel searchParam = new SearchParamModel();
        Bundle extrasBundle = null;
        try {
            // Failures reading the nested bundle are swallowed, and an empty Bundle is used so
            // that later reads fall back to defaults.
            extrasBundle = requestIntent.getBundleExtra("imageEditor.KEY_BUNDLE_PARAM");
        } catch (Exception ex) {
        }
        if (extrasBundle == null) {
            extrasBundle = new Bundle();
        }
        try {
            Bundle schemeBundle = UriParamUtil.parseIntentParams(requestIntent);
            if (schemeBundle != null) {
                // Scheme parameters are merged over the extras, so a key present in both takes the
                // scheme's value.
                extrasBundle.putAll(schemeBundle);
            }
        } catch (Exception ex) {
        }
        // Keys consumed into named fields; these keys and the sLocalParamList entries are kept out
        // of mByPassParams.
        Set<String> unbypassSet = new HashSet<String>();
        unbypassSet.add("from");
        unbypassSet.add("photofrom");
        unbypassSet.add("bizargs");
        unbypassSet.add("picurl");
        unbypassSet.add("tfskey");
        unbypassSet.add("capture.KEY_IMAGE_URI");
        unbypassSet.add("pssource");
        unbypassSet.add("imagesearch_url_params");
        unbypassSet.add("psqk");
        unbypassSet.add("cat");
        unbypassSet.add("capture.KEY_IMAGE_SOURCE_ORIENTATION");
        unbypassSet.add("capture.KEY_IMAGE_SOURCE_SCALE_X");
        unbypassSet.add("capture.KEY_IMAGE_SOURCE_SCALE_Y");

        try {
            // Any exception in this block stops the remaining reads, leaving those fields at their
            // constructor defaults.
            searchParam.from = extrasBundle.getInt("from", SearchParamModel.UNKNOW);
            searchParam.photofrom = extrasBundle.getString("photofrom", "");
            searchParam.bizargs = extrasBundle.getString("bizargs", "");
            searchParam.picUrl = extrasBundle.getString("picurl", "");
            searchParam.TFSkey = extrasBundle.getString("tfskey", "");
            searchParam.picUri = extrasBundle.getString("capture.KEY_IMAGE_URI", "");
            searchParam.pssource = extrasBundle.getString("pssource", "");
            searchParam.urlParams = extrasBundle.getString("imagesearch_url_params", "");
            searchParam.psqk = extrasBundle.getString("psqk", "");
            searchParam.catId = extrasBundle.getString("cat", "");

            String searchimg = extrasBundle.getString("searchimg");
            // searchimg is a fallback for an empty tfskey; it is not in the consumed set, so it is
            // also passed through.
            if (TextUtils.isEmpty(searchParam.TFSkey) && !TextUtils.isEmpty(searchimg)) {
                searchParam.TFSkey = searchimg;
            }

            // With no picture uri or url, a url is built from the TFS key by prefixing a fixed
            // image host path; a bare url without any slash gets the same prefix.
            if (TextUtils.isEmpty(searchParam.picUri) && TextUtils.isEmpty(searchParam.picUrl)
                    && !TextUtils.isEmpty(searchParam.TFSkey)) {
                searchParam.picUrl = "https://img.shop.example/imgextra/i1/0/" + searchParam.TFSkey;
            }
            if (!TextUtils.isEmpty(searchParam.picUrl) && searchParam.picUrl.indexOf("/") == -1) {
                searchParam.picUrl = "https://img.shop.example/imgextra/i1/0/" + searchParam.picUrl;
            }
            searchParam.wsearchargs = searchParam.urlParams;
            // Orientation defaults to 0, and both scales default to 1, when the extras lack them.
            searchParam.orientation = extrasBundle.getInt("capture.KEY_IMAGE_SOURCE_ORIENTATION", 0);
            searchParam.scaleX = extrasBundle.getInt("capture.KEY_IMAGE_SOURCE_SCALE_X", 1);
            searchParam.scaleY = extrasBundle.getInt("capture.KEY_IMAGE_SOURCE_SCALE_Y", 1);

            if (TextUtils.isEmpty(searchParam.pssource)) {
                searchParam.pssource = SearchParamHolder.getSearchParam().pssource;
            }
        } catch (Exception ex) {
        }
        try {
            Bundle bundle = requestIntent.getExtras();
            // A shared image stream overrides picUri, sets pssource to xtxc and sets from to XTXC.
            Parcelable uri = bundle.getParcelable(Intent.EXTRA_STREAM);
            if (uri != null) {
                searchParam.picUri = ((Uri) uri).toString();
                searchParam.pssource = "xtxc";
                searchParam.from = SearchParamModel.XTXC;
                StatTracker.commitSuccess("PhotoSearchResult", "FromXTXC");
            }
        } catch (Exception ex) {
        }

        // A picture url takes priority: from becomes OPE, even after the stream branch, and TFSkey
        // is recomputed from the url's image name.
        if (!TextUtils.isEmpty(searchParam.picUrl)) {
            searchParam.from = SearchParamModel.OPE;
            searchParam.TFSkey = CropUtils.extractImageName(searchParam.picUrl);
            StatTracker.commitSuccess("PhotoSearchResult", "FromOpe");
        } else if (!TextUtils.isEmpty(searchParam.picUri)) {
            Uri uri = Uri.parse(searchParam.picUri);
            if (uri != null) {
                // For a local uri, only the ALBUM and TAKE origins are counted; from is left
                // unchanged.
                if (searchParam.from == SearchParamModel.ALBUM) {
                    StatTracker.commitSuccess("PhotoSearchResult", "FromAlbum");
                } else if (searchParam.from == SearchParamModel.TAKE) {
                    StatTracker.commitSuccess("PhotoSearchResult", "FromTake");
                }
            }
        }
        // photofrom defaults to a value derived from the final from.
        if (TextUtils.isEmpty(searchParam.photofrom)) {
            searchParam.photofrom = SearchParamModel.getPhotoFrom(searchParam.from);
        }
        StatTracker.setDimension("photo_from", searchParam.photofrom);

        try {
            String key = "";
            Set<String> extras = extrasBundle.keySet();
            Iterator<String> it = extras.iterator();
            while (it.hasNext()) {
                key = it.next();
                if (!unbypassSet.contains(key) && !SearchParamModel.sLocalParamList.contains(key)) {
                    // Each remaining extra is copied as a string; getString returns "" for values
                    // that are not strings, so those pass through empty.
                    searchParam.mByPassParams.put(key, extrasBundle.getString(key, ""));
                }
            }
        } catch (Exception ex) {
        }
        ImageSearchLog.logVerbose("SearchModel", String.format("searchParam:%s", new Object[]{searchParam.toString()}));
        return searchParam;
    }

    public enum ShareType {
        WEIXIN_FRIENDS, WEIXIN_TIMELINE, SHARE_FRAMEWORK
    }

    public static boolean resultShare(Activity activity, Bitmap origin, Bitmap resized, String shareUrl,
                                      ShareType shareType) {
        // Returns false without sharing when the activity or either bitmap is null, the external
        // cache dir is missing or unwritable, or the composed image can't be made.
        if (activity == null) {
            return false;
        }
        if (origin == null || resized == null) {
            return false;
        }
        File cache = activity.getExternalCacheDir();
        if (cache == null || !cache.exists() || !cache.canWrite()) {
            return false;
        }
        File outFile = new File(cache, "screen_tmp.png");
        // The temp file name is fixed, so a file left by an earlier share is deleted first.
        if (outFile.exists()) {
            outFile.delete();
        }
        String out = outFile.getAbsolutePath();
        Bitmap snapshot = ShareHelper.forgeShareImage(activity, origin, resized);
        if (snapshot == null) {
            return false;
        }
        ShareHelper.savePic(snapshot, out);
        List<ComponentName> weixinComponents = ShareHelper.findWeixinComponents(activity);
        // WEIXIN_FRIENDS and WEIXIN_TIMELINE share the saved file's Uri directly, with isTimeLine
        // selecting the target; other types go through ShareAdapter.
        if (shareType == ShareType.WEIXIN_FRIENDS || shareType == ShareType.WEIXIN_TIMELINE) {
            Uri uri = Uri.fromFile(outFile);
            boolean isTimeLine = shareType == ShareType.WEIXIN_TIMELINE;
            ShareHelper.shareToWeixin(activity, uri, isTimeLine, weixinComponents);
        } else {
            final String channel = "想告诉谁";
            ShareContentVO contentVo = initShareContentVo();
            // An empty share url falls back to a fixed page; the image is the local path of the
            // saved file.
            contentVo.url = TextUtils.isEmpty(shareUrl) ? "http://h5.m.shop.example/hd/5377.html" : shareUrl;
            contentVo.imageUrl = out;
            // With no WEIXIN components found, the plain share is used; otherwise the extra share
            // targets from ShareHelper are passed along.
            if (weixinComponents.isEmpty()) {
                ShareAdapter.share(activity, channel, contentVo);
            } else {
                Map<String, List<ComponentName>> shareTargets = ShareHelper.findOtherShareTargets();
                ShareAdapter.share(activity, channel, shareTargets, contentVo);
            }
        }
        return true;
    }

    private static ShareContentVO initShareContentVo() {
        // Fills in the fixed business id, title and description used by every framework share.
        ShareContentVO mContentVO = new ShareContentVO();
        mContentVO.businessId = "19";
        mContentVO.title = "我通过图搜找到同款宝贝";
        mContentVO.description = "我通过图搜找到宝贝啦，商城有了新技能——用图片也能搜商品，同款商品还能比价格，赶紧试试吧";
        return mContentVO;
    }
}
