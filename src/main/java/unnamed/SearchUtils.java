/*
 * Helpers for the image search screens. They cover a confirm dialog that closes its activity, a
 * small blurred copy of a bitmap, and the image rule and quality for the current network. They
 * also extract item ids from product URLs, build a SearchParamModel from an Intent, and share a
 * screenshot. The network helpers read rules from ImageSearchConfig, and parseSearchParam falls
 * back to SearchParamHolder for a missing source tag.
 */
package unnamed;

import android.app.Activity;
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
import android.view.View;

import com.cyrarex.feimagesearch.model.ImageRuleVO;
import com.cyrarex.feimagesearch.search.SearchParamModel;
import com.alibaba.imagesearch.adapter.share.ShareAdapter;
import com.cyrarex.imagesearch.adapter.Share.ShareContentVO;

import java.io.File;
import com.cyrarex.imagesearch.utils.ISUtils;

public class SearchUtils {
    public void showDialogAndFinish(Activity activity,String content,String rightBtnName) {
        ConfirmDialog dialog = new ConfirmDialog(activity, content,
                rightBtnName, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the dialog's button finishes the activity passed in.
                if (null != activity) {
                    activity.finish();
                }
            }
        });
        dialog.show();

    }

    public Bitmap createBlurredBitmap(Resources res, Bitmap bkgBit) {
        float radius = 2;
        float scaleFactor = 8;
        //width以8倍宽高缩小
        int width = (int)(bkgBit.getWidth()/scaleFactor);
        //height 以 width4倍缩小
        int height = width/4;
        //兜底
        if(height<=0){
            height = 10;
            width = 40;
        }
        // Sizes come from the source width only. A 1080-wide source gives 135 by 33 (integer
        // division). Below 32 pixels of width the height would be 0, so a 40 by 10 bitmap is used
        // instead.
        Bitmap smallBit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(smallBit);
        canvas.translate(-0/scaleFactor, -0/scaleFactor);
        // Drawing at one eighth scale maps the source's top-left region into the small bitmap.
        // With a 1080-wide source, the 33 rows cover only the top 264 source rows.
        canvas.scale(1/scaleFactor, 1/scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale before the blur with radius 2 is applied.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkgBit, 0, 0, paint);
        bkgBit = BitmapUtils.blur(smallBit, (int) radius);
        return bkgBit;
    }


    public static ImageRuleVO getImageRuleForNetwork(Context context) {
        ImageRuleVO imageRuleVO = new ImageRuleVO();
        // A null context gives a fresh default rule that does not come from the configuration.
        if (context == null) {
            return imageRuleVO;
        }
        int netType = NetworkUtils.getNetworkType(context);
        switch (netType) {
            case NetworkUtils.NETWORK_TYPE_2G:
                imageRuleVO = ImageSearchConfig.getImageRule(ImageRuleVO.NET_TYPE_2G);
                break;
            case NetworkUtils.NETWORK_TYPE_3G:
                imageRuleVO = ImageSearchConfig.getImageRule(ImageRuleVO.NET_TYPE_3G);
                break;
            case NetworkUtils.NETWORK_TYPE_WIFI:
                imageRuleVO = ImageSearchConfig.getImageRule(ImageRuleVO.NET_TYPE_WIFI);
                break;
            case NetworkUtils.NETWORK_TYPE_4G:
                imageRuleVO = ImageSearchConfig.getImageRule(ImageRuleVO.NET_TYPE_4G);
                break;
            // Any network type not listed, including an unknown one, uses the rule for other
            // networks.
            default:
                imageRuleVO = ImageSearchConfig.getImageRule(ImageRuleVO.NET_TYPE_OTHER);
                break;
        }
        return imageRuleVO;
    }

    public static int getNetworkQuality(Context context) {
        ImageRuleVO vo = getImageRuleForNetwork(context);
        // Quality comes from the rule for the current network, so remote image_rule values change
        // it.
        return vo.quality;
    }

    public static String extractItemId(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        String itemId = "";
        // For the short item URL, the marker must start at index 1 to 8, which allows a scheme
        // such as http (4) or https (5) before it. For example, with https, the marker, 123 and
        // .htm?x=1, the marker is at 5, the id starts at 26 and .htm? is at 29, giving 123.
        int idx = url.lastIndexOf("://a.m.shop.example/i");
        if (idx > 0 && idx <= 8) {
            int idx2 = url.lastIndexOf(".htm?");
            if (idx2 > "://a.m.shop.example/i".length())
                itemId = url.substring(idx + "://a.m.shop.example/i".length(), idx2);
        } else if (url.startsWith("http://item.shop.example/item.htm")
                || url.startsWith("https://item.shop.example/item.htm")) {
            // On the full item page the id is the value of the id query parameter; if that is
            // absent, the result is set to an empty string below.
            itemId = ISUtils.parseURLParams2Map(url).get("id");
        }
        if (TextUtils.isEmpty(itemId))
            itemId = "";
        return itemId;
    }

    public static SearchParamModel parseSearchParam(Intent intent) {
        SearchParamModel param = new SearchParamModel();
        Bundle bd = null;
        try {
            // Any exception, for example from a null intent, leaves bd null, and an empty bundle
            // is used.
            bd = intent.getBundleExtra("imageEditor.KEY_BUNDLE_PARAM");
        } catch (Exception e2) {
        }
        if (null == bd) {
            bd = new Bundle();
        }
        try {
            Bundle bd2 = UriParamUtil.parseIntentParams(intent);
            if (bd2 != null) {
                // Values parsed from the intent's URI parameters overwrite same-named keys from
                // the bundle extra.
                bd.putAll(bd2);
            }
        } catch (Exception e2) {
        }

        try {
            // Each read has a default, so a missing key never fails: scaleX and scaleY default to
            // 1 and orientation to 0.
            param.from = bd.getInt("from", SearchParamModel.UNKNOW);
            param.bizargs = bd.getString("bizargs", "");
            param.picUrl = bd.getString("picurl", "");
            param.TFSkey = bd.getString("tfskey", "");
            param.picUri = bd.getString("capture.KEY_IMAGE_URI", "");
            param.pssource = bd.getString("pssource", "");
            param.urlParams = bd.getString("imagesearch_url_params", "");
            param.psqk = bd.getString("psqk", "");
            param.catId = bd.getString("cat", "");
            param.wsearchargs = param.urlParams;
            param.orientation = bd.getInt("capture.KEY_IMAGE_SOURCE_ORIENTATION", 0);
            param.scaleX = bd.getInt("capture.KEY_IMAGE_SOURCE_SCALE_X", 1);
            param.scaleY = bd.getInt("capture.KEY_IMAGE_SOURCE_SCALE_Y", 1);

            if (TextUtils.isEmpty(param.pssource)) {
                // A missing source tag is taken from the shared holder, which is created if
                // needed.
                param.pssource = SearchParamHolder.getSearchParam().pssource;
            }
        } catch (Exception e) {
        }

        /* 根据传进来的Uri做搜索 */
        try {
            // getExtras returns null when the intent has no extras, and the resulting exception is
            // swallowed, leaving the earlier values. A shared image stream overrides picUri,
            // pssource and from.
            Parcelable uri = intent.getExtras().getParcelable("android.intent.extra.STREAM");
            if (uri != null) {
                android.net.Uri mImageUri = (android.net.Uri) uri;
                param.picUri = mImageUri.toString();
                param.pssource = "xtxc";
                param.from = SearchParamModel.XTXC;
                StatTracker.commitSuccess("PhotoSearchResult", "FromXTXC");
            }
        }catch(Exception e){

        }

        // A picture URL takes precedence over everything above: even with a shared stream, from
        // becomes OPE and TFSkey is derived from the URL. Otherwise a picUri only adds a statistic
        // by origin.
        if(!TextUtils.isEmpty(param.picUrl)) {
            param.from = SearchParamModel.OPE;
            param.TFSkey = CropUtils.extractImageName(param.picUrl);
            StatTracker.commitSuccess("PhotoSearchResult", "FromYYW");
        }else if (!TextUtils.isEmpty(param.picUri)) {
            Uri imageUri = Uri.parse(param.picUri);
            if(imageUri != null) {

                if(param.from == SearchParamModel.ALBUM) {
                    StatTracker.commitSuccess("PhotoSearchResult", "FromAlbum");
                }else if(param.from == SearchParamModel.TAKE) {
                    StatTracker.commitSuccess("PhotoSearchResult", "FromCapture");
                }
            }
        }
        // Logged on every call, whatever the source.
        ImageSearchLog.logError("ResultModel",String.format("searchParam:%s",param.toString()));
        return param;
    }
//分享图片
    public static void shareScreenshot(Activity activity,int shareType,String dataSource) {
        // Nothing happens unless the activity exists and its cache directory exists and is
        // writable.
        if (null != activity) {
            File dirCache = activity.getCacheDir();
            if (null != dirCache && dirCache.exists() && dirCache.canWrite()) {
                // The file name is fixed, so each share overwrites the previous screenshot.
                File tmpFile = new File(dirCache,"screen_tmp.jpg");
                String shareImagePath = tmpFile.getAbsolutePath();
                Bitmap shareBitmap = ScreenshotUtils.takeScreenshot(activity,shareType);
                ScreenshotUtils.saveBitmap(shareBitmap,shareImagePath);
                ShareContentVO shareContentVO = new ShareContentVO();
                shareContentVO.businessId = "19";
                shareContentVO.title = "我通过拍立淘找到同款宝贝";
                shareContentVO.description = "我通过拍立淘找到宝贝啦，淘宝有了新技能——用图片也能搜商品，同款商品还能比价格，赶紧试试吧";
                shareContentVO.imageUrl = shareImagePath;
                // The share link is dataSource, and the image is passed as the path of the file
                // just written.
                shareContentVO.url = dataSource;
                ShareAdapter.share(activity, "想告诉谁", shareContentVO);
            }
        }
    }
}
