/*
 * Shows a captured screenshot, saves a watermarked copy to the photo album, and offers sharing to
 * two specific share activities of the com.tencent.mm package or to a general share sheet. Opening
 * the view starts the background save; a successful save starts an upload whose result sets
 * mTFSKey, which createShareContent later appends to the share link. Each share click renders a
 * second watermarked copy with a text footer, writes it to a share file, and then dispatches on
 * ShareType. onDestroyView cancels both tasks and the pending upload and clears the shared state,
 * so setScreenshot must be called before the view is created.
 */
package com.cyrarex.feimagesearch.magicmirror;

import com.cyrarex.feimagesearch.R;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.imagesearch.adapter.share.ShareAdapter;
import com.cyrarex.imagesearch.adapter.Share.ShareContentVO;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.upload.DefaultFileUploadListener;

import unnamed.StatTracker;
import unnamed.BitmapUtils;
import unnamed.ConfigManager2;
import unnamed.NetworkUtils;
import com.cyrarex.feimagesearch.util.ShareHelper;
import mtopsdk.mtop.upload.domain.UploadFileInfo;
import mtopsdk.mtop.upload.FileUploadMgr;

public class FEISMagicMirrorScreenshotFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "FEISMagicMirrorScreenshotFragment";

    private static final String PAGENAME = "MagicMirrorShare";

    /**
     * Source image shown and watermarked; it is read by both background tasks and cleared in
     * onDestroyView.
     */
    private Bitmap mScreenshot;
    private AsyncTask<Void,Void,Uri> mSaveTask;
    private AsyncTask<Void,Void,File> mSaveAndShareTask;
    /**
     * Either empty or exactly two entries, with index 0 for the friends share activity and index 1
     * for the timeline share activity; an empty list means the two direct-share buttons are
     * hidden.
     */
    private List<ComponentName> mWeixinComponents;

    public void setScreenshot(Bitmap screenshot)
    {
        mScreenshot = screenshot;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.feis_magic_mirror_screenshot, container, false);

        ImageView iv = (ImageView) root.findViewById(R.id.feis_magic_mirror_image_container);
        iv.setImageBitmap(mScreenshot);

        // Clears upload state left from an earlier view, so a new screenshot is never shared with
        // a previous upload's key.
        mTFSKey = null;
        mUploadFileInfo = null;

        // The album save starts every time the view is created, before any click, so a share link
        // can carry an upload key once that save and upload finish.
        mSaveTask = saveSnapshot(mScreenshot);
        mSaveTask.execute();

        mWeixinComponents = findWeixinComponents();

        root.findViewById(R.id.feis_magic_mirror_back_btn).setOnClickListener(this);
        TextView shareOtherBtn = (TextView) root.findViewById(R.id.feis_magic_mirror_share_other_btn);
        shareOtherBtn.setOnClickListener(this);
        // With no usable pair of share activities, only the general share button remains, and its
        // label is changed.
        if (mWeixinComponents.isEmpty()) {
            root.findViewById(R.id.feis_magic_mirror_share_weixin_friends_btn).setVisibility(View.GONE);
            root.findViewById(R.id.feis_magic_mirror_share_weixin_timeline_btn).setVisibility(View.GONE);
            shareOtherBtn.setText("我要分享");
        } else {
            root.findViewById(R.id.feis_magic_mirror_share_weixin_friends_btn).setOnClickListener(this);
            root.findViewById(R.id.feis_magic_mirror_share_weixin_timeline_btn).setOnClickListener(this);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mSaveTask is always set by onCreateView, so it needs no null check; the share task
        // exists only after a share click.
        mSaveTask.cancel(true);
        if (mSaveAndShareTask != null) {
            mSaveAndShareTask.cancel(true);
        }
        mScreenshot = null;
        mSaveTask = null;
        mSaveAndShareTask = null;

        // Removes an upload that may still be running so its listener no longer reports to this
        // fragment.
        if (mUploadFileInfo != null) {
            FileUploadMgr.getInstance().removeTask(mUploadFileInfo);
        }
        mUploadFileInfo = null;
        mTFSKey = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feis_magic_mirror_back_btn) {
            getFragmentManager().popBackStack();
        } else if (v.getId() == R.id.feis_magic_mirror_share_weixin_friends_btn) {

            // The cast requires the hosting activity to be a FEISMagicMirrorActivity; any other
            // host fails here with a ClassCastException.
            TBS.Adv.ctrlClickedOnPage("PhotoSearchMirror", CT.Button, "WeixinShare", "pssource="+((FEISMagicMirrorActivity)getActivity()).getPageSource());

            shareSnapshot(mScreenshot, ShareType.WEIXIN_FRIENDS);
        } else if (v.getId() == R.id.feis_magic_mirror_share_weixin_timeline_btn) {
            TBS.Adv.ctrlClickedOnPage("PhotoSearchMirror", CT.Button, "WeixinShare1", "pssource="+((FEISMagicMirrorActivity)getActivity()).getPageSource());

            shareSnapshot(mScreenshot, ShareType.WEIXIN_TIMELINE);
        } else if (v.getId() == R.id.feis_magic_mirror_share_other_btn) {
            TBS.Adv.ctrlClickedOnPage("PhotoSearchMirror", CT.Button, "Share", "pssource="+((FEISMagicMirrorActivity)getActivity()).getPageSource());

            shareSnapshot(mScreenshot, ShareType.SHARE_FRAMEWORK);
        }
    }

    /**
     * Returns an unstarted task; the caller executes it. Resources are read now on the calling
     * thread and only the application context is captured for the background work.
     */
    private AsyncTask<Void,Void,Uri> saveSnapshot(final Bitmap bitmap)
    {
        final Context appContext = getActivity().getApplicationContext();
        final String folder = getActivity().getResources().getString(R.string.imagesearch_album_name);
        return new AsyncTask<Void,Void,Uri>() {

            @Override
            protected Uri doInBackground(Void... params) {
                if (isCancelled()) {
                    return null;
                }

                Bitmap bmp;
                try {
                    // The album copy gets the logo only, without the share footer; an
                    // IllegalStateException from rendering is reported as a failed save.
                    bmp = addWatermark(bitmap, false);
                } catch (IllegalStateException e) {
                    return null;
                }
                Uri contentUri = BitmapUtils.saveToAlbum(appContext, folder, bmp, Bitmap.CompressFormat.JPEG,90);
                // The watermarked copy is owned by this task, so it is recycled once it has been
                // written; the source bitmap is left untouched.
                bmp.recycle();
                return contentUri;
            }

            @Override
            protected void onPostExecute(Uri contentUri) {
                if (contentUri == null) {
                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "已保存到手机相册", Toast.LENGTH_SHORT).show();
                    // Only a successful save leads to an upload, so a failed save leaves mTFSKey
                    // empty.
                    uploadSnapshot(contentUri);
                }
            }
        };
    }

    private UploadFileInfo mUploadFileInfo;
    /**
     * Set on the UI thread from upload callbacks and read when share content is built; it stays
     * null until an upload finishes with a non-empty location.
     */
    public volatile String mTFSKey;

    public void uploadSnapshot(Uri uri)
    {
        if (uri == null) {
            return;
        }

        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Without a network connection no upload is attempted, and later share links carry no
        // image key.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            return;
        }

        mUploadFileInfo = new UploadFileInfo();
        mUploadFileInfo.setBizCode("imgsearch_ext");
        mUploadFileInfo.setFilePath(path);

        // The listener callbacks may arrive off the main thread, so each state change is posted
        // with runOnUiThread and skipped when the fragment has no activity.
        FileUploadMgr.getInstance().addTask(mUploadFileInfo, new DefaultFileUploadListener(){

            @Override
            public void onStart() {
                StatTracker.commit("TMPhotoSearch", PAGENAME, "upload_start", 1.0);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish(UploadFileInfo uploadFileInfo, final String locationInfo) {
                if (!TextUtils.isEmpty(locationInfo)) {
                    StatTracker.commit("TMPhotoSearch", PAGENAME, "upload_finish", 1.0);

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The key is the last segment of the location after splitting on
                                // '/', for example "a/b/c.jpg" gives "c.jpg".
                                String[] ss = locationInfo.split("/");
                                mTFSKey = ss[ss.length-1];
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String errorType, String errorCode, String errorReason) {
                StatTracker.commit("TMPhotoSearch", PAGENAME, "upload_error", 1.0);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTFSKey = null;
                        }
                    });
                }
            }
        }, false);

    }

    enum ShareType {
        WEIXIN_FRIENDS,
        WEIXIN_TIMELINE,
        SHARE_FRAMEWORK
    }

    /**
     * Renders the footer version off the main thread, writes it to a share file, and then routes
     * on type in onPostExecute; the task reference is kept so onDestroyView can cancel it.
     */
    private void shareSnapshot(final Bitmap bitmap, final ShareType type) {
        final Context appContext = getActivity().getApplicationContext();
        mSaveAndShareTask = new AsyncTask<Void, Void, File>() {

            @Override
            protected File doInBackground(Void... params) {
                if (isCancelled()) {
                    return null;
                }

                Bitmap bmp;
                try {
                    bmp = addWatermark(bitmap, true);
                } catch (IllegalStateException e) {
                    return null;
                }
                // When no share file can be created, the rendered bitmap is recycled before
                // failing so it is not leaked.
                File file = BitmapUtils.createShareFile(appContext, 1);
                if (file == null) {
                    bmp.recycle();
                    return null;
                }
                boolean bResult = BitmapUtils.saveToFile(bmp, file, Bitmap.CompressFormat.JPEG, 90);
                bmp.recycle();
                // A failed write turns into a null result, and onPostExecute then shows the
                // failure toast.
                if (!bResult) {
                    file = null;
                }
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
                // The existence check also catches a file that was reported as saved but is
                // missing when the task completes.
                if (file == null || !file.exists()) {
                    Toast.makeText(getActivity(), "亲, 分享失败了, 请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (type == ShareType.WEIXIN_FRIENDS) {
                    shareToWeixin(Uri.fromFile(file), false);
                } else if (type == ShareType.WEIXIN_TIMELINE) {
                    shareToWeixin(Uri.fromFile(file), true);
                } else {
                    callShareFramework(file.getAbsolutePath());
                }
            }
        }.execute();
    }

    public void callShareFramework(String imagePath){
        // With no direct-share pair found, the share sheet is opened without a target list;
        // otherwise ShareHelper supplies the targets.
        if (mWeixinComponents.isEmpty()) {
            ShareAdapter.share(getActivity(), "想告诉谁", createShareContent(imagePath));
        } else {
            List<Integer> allItems = new ArrayList<Integer>();
            allItems.add(0);
            allItems.add(1);
            allItems.add(2);
            allItems.add(5);
            allItems.add(6);
            allItems.add(7);
            ShareAdapter.share(getActivity(), "想告诉谁", ShareHelper.findOtherShareTargets(), createShareContent(imagePath));
        }

    }

    /**
     * Builds the share payload from fixed texts, a link taken from config when available, and the
     * uploaded image key if one has arrived.
     */
    private ShareContentVO createShareContent(String imagePath)
    {
        ShareContentVO shareContent = new ShareContentVO();
        shareContent.imageUrl = imagePath;
        shareContent.businessId = "19";
        shareContent.title = "有没有看到过化妆后的我?";
        shareContent.description = "#拍立淘魔镜#, 施了魔法的美妆神器, 你也来试试!";

        // The fallback stays if reading the config throws or the entry is missing.
        shareContent.url = "http://campaign.example/plt/cee0.html";
        try {
            shareContent.url = ConfigManager2.getInstance().getConfig("android_imagesearch").optString("makeup_share_url", shareContent.url);
        } catch (Throwable t) {
        }


        // The key is added as a query parameter, starting a query string with '?' if the link has
        // none and extending it with '&' otherwise; for example, key "k1" turns "/p.html" into
        // "/p.html?imgkey=k1" and "/p.html?a=1" into "/p.html?a=1&imgkey=k1". A stat records
        // whether a key was present.
        if (!TextUtils.isEmpty(mTFSKey)) {
            if (shareContent.url.indexOf("?") == -1) {
                shareContent.url = shareContent.url + "?imgkey="+mTFSKey;
            } else {
                shareContent.url = shareContent.url + "&imgkey="+mTFSKey;
            }
            StatTracker.commit("TMPhotoSearch", PAGENAME, "tfskey", 1.0);
        } else {
            StatTracker.commit("TMPhotoSearch", PAGENAME, "no_tfskey", 1.0);
        }

        return shareContent;
    }

    public void shareToWeixin(Uri imageUri, boolean isTimeLine){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        // Reached only from the direct-share buttons, which are visible only when the list holds
        // both entries, so both indexes exist.
        ComponentName component = mWeixinComponents.get(isTimeLine?1:0);
        intent.setComponent(component);//包名.类名
        try{
            // Any failure to start the target activity is shown as a share failure toast instead
            // of crashing.
            startActivity(intent);
        } catch (Exception e){
            Toast.makeText(getActivity(), "亲, 分享失败了, 请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the package manager for activities that accept an image send intent and keeps those of
     * the com.tencent.mm package whose class names match the two share activities.
     */
    private List<ComponentName> findWeixinComponents()
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Matching depends on the action, category and MIME type; the stream extra is not used for
        // resolution.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/Pictures/"));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        List<ResolveInfo> resolves = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        List<ComponentName> components = new ArrayList<ComponentName>();
        for (ResolveInfo res : resolves) {
            if (res != null && res.activityInfo != null
                    && TextUtils.equals(res.activityInfo.packageName, "com.tencent.mm")) {

                // Insertion at index 0 keeps the friends activity first whatever order the query
                // returns.
                if (res.activityInfo.name.contains("ShareImgUI")) {//wexin
                    components.add(0, new ComponentName(res.activityInfo.packageName
                            ,res.activityInfo.name));
                }
                if (res.activityInfo.name.contains("ShareToTimeLineUI")) { //timeline
                    components.add(new ComponentName(res.activityInfo.packageName
                            ,res.activityInfo.name));
                }
            }
        }
        // 失败
        if (components.size() != 2) {
            // Any result other than exactly two matches counts as not found, so the caller hides
            // both direct-share buttons.
            components.clear();
        }
        return components;
    }

    /**
     * Returns a new ARGB_8888 bitmap that the caller must recycle. When isShare is true, the
     * canvas is taller than the source by the footer height so the footer sits below the image.
     */
    public Bitmap addWatermark(Bitmap src, boolean isShare)
    {
        int w = src.getWidth();
        int h = src.getHeight();

        int entryTextBackHeight = getResources().getDimensionPixelSize(R.dimen.feis_magic_mirror_entry_height);
        Bitmap newbmp = Bitmap.createBitmap(w, isShare ? h+entryTextBackHeight : h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newbmp);
        //draw src
        c.drawBitmap(src, 0, 0, null);

        //draw watermark
        Bitmap logo = null;
        try {
            // An OutOfMemoryError while decoding the logo is ignored, and the image is then
            // returned without the logo.
            logo = BitmapUtils.decodeResource(getResources(), R.drawable.feis_magic_mirror_watermark, 2);
        } catch (OutOfMemoryError oom) {
        }
        if (logo != null) {
            int logoW = getResources().getDimensionPixelSize(R.dimen.feis_magic_mirror_watermark_width);
            int logoH = getResources().getDimensionPixelSize(R.dimen.feis_magic_mirror_watermark_height);
            // The logo is placed at the bottom right of the source area with an 18 px inset; for
            // example, w=720, h=1280 and a 200x60 logo give the rect (502, 1160, 700, 1262).
            Rect dst = new Rect(w-logoW-18, h-logoH-18, w-18, h-18);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            c.drawBitmap(logo, null, dst, p);
        }

        if (isShare) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.parseColor("#ff5f646e"));
            // Fills the footer band from y=h to h+entryTextBackHeight with a fixed color.
            c.drawRect(new Rect(0, h, w, h+entryTextBackHeight), p);

            p.setColor(Color.WHITE);
            p.setTextSize(getResources().getDimensionPixelSize(R.dimen.feis_magic_mirror_entry_textsize));
            String entryText = getResources().getString(R.string.feis_magic_mirror_share_entry_text);
            Rect textBounds = new Rect();
            p.getTextBounds(entryText,0, entryText.length(), textBounds);
            // Centres the text in the band, with x=(w-textWidth)/2 and baseline
            // h+(band+textHeight)/2; for example, a 100 px band and 30 px text give a baseline at
            // h+65.
            c.drawText(entryText, (w-textBounds.width())/2, h+(entryTextBackHeight + textBounds.height())/2, p);
        }

        c.save(Canvas.ALL_SAVE_FLAG);
        c.restore();
        return newbmp;
    }

}
