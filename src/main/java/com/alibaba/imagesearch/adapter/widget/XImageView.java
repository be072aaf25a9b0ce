package com.alibaba.imagesearch.adapter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image view that shows a picture given by URL: a local file path, or an http(s) address fetched
 * off the main thread. The last URL set wins.
 */
public class XImageView extends ImageView {

    private String imageUrl;

    public XImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        new LoadTask(url).execute();
    }

    /**
     * size (e.g. "180x180") names the thumbnail size the caller wants; the picture is scaled by
     * the view.
     */
    public void setImageUrl(String url, String size) {
        setImageUrl(url);
    }

    private class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final String url;

        LoadTask(String url) {
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                    connection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && url.equals(imageUrl)) {
                setImageBitmap(bitmap);
            }
        }
    }
}
