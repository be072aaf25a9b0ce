/*
 * Builds image-search page URLs by joining a per-app scheme with fixed paths, and opens the image
 * editor page. Every launch ends in startImageSearchActivity. It fires an ACTION_VIEW Intent and
 * nests a Bundle under KEY_BUNDLE_PARAM holding the image path, an optional key and orientation.
 * Scale flags are added only when they are ±1. A Bitmap entry point first saves the image as JPEG
 * at quality 70 and passes on the saved path. The Msg keys are the contract between this sender
 * and the page that reads the Bundle.
 */
package com.cyrarex.imagesearch.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.BitmapUtils;
import unnamed.ToastHelper;

/**
 * 图片搜索的外部接口，在此类中可以获取图片搜索的url
 */
public class ImageSearchManager {

    private static final String CAPTURE_URL = "/tusou/capture.html";
    private static final String IMAGEEDITOR_URL = "/tusou/image_editor/index.html";

    /**
     * 发起方
     */
    public enum AppSource {
        TAOBAO("taobao"),
        TMALL("tmall");

        public String source;

        private AppSource(String source) {
            this.source = source;
        }
    }


    /**
     * 回调接口
     */
    public interface SearchResultCallback {
        public void onSearchResult(String searchUrlWithTerm,String picUrl, String tfsKey);
    }

    /**
     * 图片二进制数据回调接口
     */
    public interface ImageBytesCallback {

        /**
         * @param bytes 图片数据
         * @param path 图片本地路径
         */
        public void onImageBytes(byte[] bytes,String path,int imageWidth, int imageHeight, int imageType);
    }

    /**
     * 图片数据回调接口
     */
    public interface ImageDataCallback {

        /**
         * @param imageUri 本地路径
         */
        public void onImageReady(String imageUri, Bitmap bitmap, int orientation);
    }



    /**
     * Any value that matches neither constant, including null, leaves the result empty, so the
     * page URL is just the bare path.
     */
    public static String getAppScheme(AppSource appSource) {
        String result = "";
        if (appSource == AppSource.TAOBAO ) {
            result = "taobao://h5.m.taobao.com";
        } else if (appSource == AppSource.TMALL ){
            result = "tmall://page.tm";
        }
        return result;
    }

    /**
     * Yields the scheme and host followed by CAPTURE_URL.
     */
    public static String getCaptureUrl(AppSource appSource) {
        return getAppScheme(appSource).concat(CAPTURE_URL);
    }


    public static String getImageEditorUrl(AppSource appSource) {return getAppScheme(appSource).concat(IMAGEEDITOR_URL);}


    /**
     *  启动图片搜索页面，参数放入bundle中传递
     */
    private static void startImageSearchActivity(final Context context,String filterUri,String imagePath, String tfsKey,int orientation,Bundle data,int scaleX,int scaleY){

        // A null context returns silently, with no toast.
        if (context == null) {
            return;

        }

        // Fails only when all three strings are empty; a URI with no image path or key still
        // launches.
        if (TextUtils.isEmpty(filterUri) && TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(tfsKey)) {
            ToastHelper.getInstance().showCentered(context, "starActivity4URI 失败");

        } else {

            Intent starter = new Intent(Intent.ACTION_VIEW, Uri.parse(filterUri));

            //兼容标准消息
            Bundle bundle = new Bundle();
            // Caller entries are copied first, so the fixed keys below replace any caller entries
            // with the same names.
            if (data != null && data.size() > 0) {
                bundle.putAll(data);
            }
            bundle.putString(Msg.KEY_IMAGE_URI, imagePath);
            // This key is a literal, not a Msg constant.
            bundle.putString("tfskey", tfsKey);
            bundle.putInt(Msg.KEY_IMAGE_SOURCE_ORIENTATION, orientation);
            // Only 1 or -1 is stored; any other value, such as 0 or 2, leaves the key out of the
            // Bundle.
            if (scaleX == 1 || scaleX == -1) {
                bundle.putInt(Msg.KEY_IMAGE_SOURCE_SCALE_X, scaleX);
            }
            if (scaleY == 1 || scaleY == -1) {
                bundle.putInt(Msg.KEY_IMAGE_SOURCE_SCALE_Y, scaleY);
            }

            // The whole parameter set travels as a single extra under one key.
            starter.putExtra(ImageSearchManager.Msg.KEY_BUNDLE_PARAM, bundle);
            context.startActivity(starter);
        }
    }

    /**
     * 跳转到图片编辑
     */
    public static void startImageSearchWithBitmap(Context context, Bitmap bitmap, int orientation, int scaleX, Bundle data) {

        // Returns early if either argument is null, so nothing is saved or launched.
        if (context == null || bitmap == null) {
            ToastHelper.getInstance().showCentered(context, "error:bitmap is null");
            return;
        }

        if (data == null) {
            data = new Bundle();
        }
        // Mutates the Bundle the caller passed in, when there is one.
        data.putString("pssource", "sys");

        //先将bitmap图片,保存到本地路径
        String imagePath =  BitmapUtils.saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG,70);

        // scaleY is always 1 here, so the Y key is always written.
        startImageEditor(context,imagePath,orientation,data,scaleX,1);
    }

    /**
     * 跳转到图片编辑
     */
    public static void startImageEditorWithKey(Context context, String tfsKey, Bundle data) {
        // Passes an empty image path, orientation 0 and both scales 1, so both scale keys are
        // stored.
        startImageSearchActivity(context, getImageEditorUrl(ImageSearchManager.AppSource.TAOBAO),"",tfsKey,0,data,1,1);
    }

    public static void startImageEditor(Context context, String imagePath, int orientation, Bundle data,int scaleX,int scaleY) {
        startImageSearchActivity(context, getImageEditorUrl(ImageSearchManager.AppSource.TAOBAO),imagePath,"",orientation,data,scaleX,scaleY);
    }

    /**
     * Key names shared by the sender here and the page that reads the Bundle.
     */
    public static final class Msg {

        public static final String KEY_IMAGE_SOURCE_SCALE_X = "capture.KEY_IMAGE_SOURCE_SCALE_X";
        public static final String KEY_IMAGE_SOURCE_SCALE_Y = "capture.KEY_IMAGE_SOURCE_SCALE_Y";
        public static final String KEY_IMAGE_SOURCE_ORIENTATION = "capture.KEY_IMAGE_SOURCE_ORIENTATION";

        //本地图片路径
        public static final String KEY_IMAGE_URI = "capture.KEY_IMAGE_URI";

        //启动照相编辑信息存入bundle
        public static final String KEY_BUNDLE_PARAM = "imageEditor.KEY_BUNDLE_PARAM";
    }
}
