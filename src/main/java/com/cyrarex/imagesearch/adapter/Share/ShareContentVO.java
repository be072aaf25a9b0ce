/*
 * Holds the parameters of a share request as public fields and makes them Parcelable, so they can
 * travel in Intents and Bundles. writeToParcel writes eight strings and then two maps. CREATOR's
 * readContent rebuilds an instance by reading them back in exactly the same order. The two sides
 * must change together.
 */
package com.cyrarex.imagesearch.adapter.Share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * 分享内容需要的参数
 *
 * Parcelable接口实现，使得可以被包装
 */

public class ShareContentVO implements Parcelable{

    // 业务id
    public String businessId = "19";
    // 分享场景
    public String shareScene;
    // 微信消息类型
    public String weixinMsgType;
    // 分享标题
    public String title;
    // 分享描述
    public String description;
    // 分享链接
    public String url;
    //分享唯一id
    public String shareId;
    // 图片URL
    public String imageUrl;
    public Map<String, String> activityParams;
    public Map<String, String> extraParams;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order; readContent depends on this exact
        // sequence, and any mismatch shifts every later value into the wrong field.
        dest.writeString(businessId);
        dest.writeString(shareId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeString(shareScene);
        dest.writeString(weixinMsgType);
        dest.writeMap(activityParams);
        dest.writeMap(extraParams);

    }

    /**
     * Looked up by the Parcel machinery to rebuild instances. Both overrides delegate to helper
     * methods on this anonymous creator.
     */
    public static final Parcelable.Creator<ShareContentVO> CREATOR
            = new Parcelable.Creator<ShareContentVO>() {
        @Override
        public ShareContentVO createFromParcel(Parcel in) {
            return  readContent(in);
        }

        @Override
        public ShareContentVO[] newArray(int size) {
            return  newContentArray(size);
        }

        public ShareContentVO readContent(Parcel in) {
            // The "19" default is overwritten by whatever was written, so a null businessId
            // survives the round trip as null.
            ShareContentVO content = new ShareContentVO();
            content.businessId = in.readString();
            content.shareId =  in.readString();
            content.title = in.readString();
            content.description = in.readString();
            content.imageUrl = in.readString();
            content.url = in.readString();
            content.shareScene = in.readString();
            content.weixinMsgType = in.readString();
            // readHashMap yields null for a map written as null
            content.activityParams = in.readHashMap(Map.class.getClassLoader());
            content.extraParams = in.readHashMap(Map.class.getClassLoader());
            return content;
        }

        public ShareContentVO[] newContentArray( int size) {
            return new ShareContentVO[size];
        }
    };
}
