/*
 * The task field is the one piece of shared state: share() creates and starts the AsyncTask,
 * onPostExecute clears it before acting on the result, and onKeyDown cancels and clears it on
 * back. The picture is written to a file in doInBackground, off the main thread, while the toast
 * and the share call run in onPostExecute.
 */
package com.cyrarex.feimagesearch.search;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.imagesearch.adapter.share.ShareAdapter;
import com.cyrarex.imagesearch.adapter.Share.ShareContentVO;

import java.io.File;

import unnamed.BitmapUtils;

/**
 * Shares the result picture of SearchResultActivity: the picture is written to a share file in
 * the background, then handed with the result link (carrying the picture's key) to the share
 * framework.
 */
class ShareImageTask {

    private static final String SHARE_URL = "http://h5.m.shop.example/hd/5377.html";

    private final SearchResultActivity activity;
    private final Bitmap bitmap;
    private final String tfsKey;
    /**
     * Non-null only while a share is being prepared; share() and onKeyDown both test it.
     */
    private AsyncTask<Void, Void, File> task;

    ShareImageTask(SearchResultActivity activity, Bitmap bitmap, String tfsKey) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.tfsKey = tfsKey;
    }

    /**
     * Starts a share unless one is still being prepared.
     */
    void share() {
        if (task != null) {
            return;
        }
        task = new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                // A missing or recycled bitmap cannot be compressed, so it takes the same failure
                // path as a failed write and ends in the toast.
                if (bitmap == null || bitmap.isRecycled()) {
                    return null;
                }
                File file = BitmapUtils.createShareFile(activity.getApplicationContext(), 1);
                // The picture is saved as JPEG at quality 90; a null file and a failed save both
                // yield null.
                if (file == null || !BitmapUtils.saveToFile(bitmap, file, Bitmap.CompressFormat.JPEG, 90)) {
                    return null;
                }
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
                // Cleared first, so a failed share does not block the next tap.
                task = null;
                if (file == null) {
                    Toast.makeText(activity, "亲, 分享失败了, 请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                ShareContentVO content = new ShareContentVO();
                content.businessId = "19";
                content.title = "我通过图搜找到同款宝贝";
                content.description = "我通过图搜找到宝贝啦，商城有了新技能——用图片也能搜商品，同款商品还能比价格，赶紧试试吧";
                content.imageUrl = file.getAbsolutePath();
                // Without a key the bare page link is shared; with a key such as abc, the link
                // gets ?imgkey=abc appended.
                content.url = TextUtils.isEmpty(tfsKey) ? SHARE_URL : SHARE_URL + "?imgkey=" + tfsKey;
                ShareAdapter.share(activity, "想告诉谁", content);
            }
        };
        task.execute();
    }

    /**
     * Back while the share is still being prepared cancels it.
     */
    boolean onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && task != null) {
            // After cancel(true), AsyncTask skips onPostExecute, so no share sheet appears after
            // back; clearing task lets share() start again.
            task.cancel(true);
            task = null;
            return true;
        }
        return false;
    }
}
