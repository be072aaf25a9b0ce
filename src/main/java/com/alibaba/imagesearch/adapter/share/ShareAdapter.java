package com.alibaba.imagesearch.adapter.share;

public class ShareAdapter {
    /**
     * 是否启用。
     */
    public static boolean isEnabled() {
        // Always reports disabled, so callers that check this never start sharing.
        return false;
    }

    /**
     * 分享结果监听器
     */
    public interface WaterListener
    {
        /**
         * 处理结果
         */
        void onSuccess(String filePath);

        /**
         * 处理失败的原因。
         */
        void onError(String errorCode, String errorMessage);
    }
}
