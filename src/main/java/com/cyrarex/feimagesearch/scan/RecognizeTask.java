/*
 * On a background thread, downloads the file at the fragment's mARModelUrl into a fixed file in
 * the app cache dir, then passes its path to JNIBridge.initializeRecognition. Any status other
 * than 200, and any exception, gives false. Back on the UI thread, true starts recognition and
 * false shows the AR error dialog. Nothing happens if the fragment has been detached by then.
 */
package com.cyrarex.feimagesearch.scan;

import android.os.AsyncTask;

import com.cyrarex.feimagesearch.JNIBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ImageSearchLog;

/**
 * Fetches the AR model picture and loads it into the recognizer; then the AR frame is shown, or
 * the error dialog when either step fails.
 */
class RecognizeTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "RecognizeTask";
    private static final String MODEL_FILE_NAME = "ar_model_image";

    final ScanFragment fragment;
    private final File modelFile;

    RecognizeTask(ScanFragment fragment) {
        this.fragment = fragment;
        // The fragment must be attached when the task is built, since getActivity supplies the
        // cache dir; the fixed name means each run overwrites the previous model file.
        this.modelFile = new File(fragment.getActivity().getCacheDir(), MODEL_FILE_NAME);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fragment.mARModelUrl).openConnection();
            // A status other than 200 fails without the body being read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(modelFile);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Both streams close even when copying throws; the exception then reaches the
                // catch below and the task returns false.
                out.close();
                in.close();
            }
            return JNIBridge.initializeRecognition(modelFile.getAbsolutePath());
        } catch (Exception e) {
            ImageSearchLog.logWarning(TAG, "model fetch failed: " + e.getMessage());
            return false;
        } finally {
            // connection stays null only when building the URL or opening the connection threw,
            // and then disconnect is skipped.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean ready) {
        if (!fragment.isAdded()) {
            return;
        }
        if (ready) {
            fragment.startRecognition();
        } else {
            fragment.showARErrorDialog("");
        }
    }
}
