/*
 * Uploads image files through the FileUploadMgr singleton and reports the results to Android
 * Handlers. There are two paths. handle(path, handler) queues a task whose FileUploaderListener
 * gets both this uploader and the caller's handler. startUploadImage takes a URI string, uploads
 * the file at its path, and posts results through an inline listener to the handler registered
 * with setMessageHandler. On both paths, each UploadFileInfo is tagged with the bizCode inherited
 * from BizActionHandler, which the constructor sets ("imgsearch" by default).
 */
package com.cyrarex.imagesearch.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.android.d.a.a;

import java.util.HashMap;

import mtopsdk.mtop.upload.DefaultFileUploadListener;
import mtopsdk.mtop.upload.FileUploadMgr;
import mtopsdk.mtop.upload.domain.UploadFileInfo;
import unnamed.BizActionHandler;
import unnamed.ImageSearchLog;
import com.alibaba.imagesearch.adapter.FileUploaderListener;

/**
 * Wrapper of MTOP file uploader
 */
public class MtopFileUploader extends BizActionHandler {

  private static final String TAG = "MtopFileUploader";
  /**
   * Read only when a callback fires, not when the task is queued. If it is still null at that
   * moment, the result is logged and monitored but never delivered.
   */
  Handler messageHandler;
  /** Monitor module, point and measure of the upload stage (see FileUploaderListener). */
  public String moduleName = "TMPhotoSearch";
  public String pointName = "PhotoSearchResult";
  public String measureName = "upload_image_okay";

  public MtopFileUploader() {
    // The default bizCode is copied into every UploadFileInfo this uploader creates.
    super("imgsearch");
  }

  public MtopFileUploader(String bizCode) {
    super(bizCode);
  }

  /**
   * Uploads the file at path under this uploader's bizCode. The handler gets 31000 (progress),
   * 30000 (HashMap with "tfsKey" and "url") or 30001 (the error code).
   */
  @Override
  public void handle(String path, Handler handler) {
    UploadFileInfo uploadFileInfo = new UploadFileInfo();
    uploadFileInfo.setFilePath(path);
    uploadFileInfo.setBizCode(bizCode);
    // The uploader itself is passed to the listener along with the handler, so that listener can
    // read this instance's fields.
    FileUploadMgr.getInstance().addTask(uploadFileInfo, new FileUploaderListener(this, handler), false);
  }

  /**
   * Register message handler that receives the upload result messages.
   */
  public void setMessageHandler(Handler messageHandler) {
    this.messageHandler = messageHandler;
  }

  public void startUploadImage(final String uri) {
    // A null or empty uri returns without queueing a task and without any handler message.
    if (!TextUtils.isEmpty(uri)) {
      Uri u = Uri.parse(uri);
      if (u != null) {
        String filePath = u.getPath();
        // 待上传的文件对象信息
        UploadFileInfo uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.setFilePath(filePath);
        uploadFileInfo.setBizCode(bizCode);
        // 获取上传模块的管理对象，通过附带FileUploadListener的addTask添加到上传的任务队列中
        DefaultFileUploadListener ful = new DefaultFileUploadListener() {
          @Override
          public void onStart() {
            super.onStart();
            a.onPage("PhotoSearchResult").withEventId(65183).start("uploadImage");
            ImageSearchLog.logInfo(TAG, "onStart");
          }

          @Override
          public void onProgress(int progress) {
            super.onProgress(progress);
            ImageSearchLog.logInfo(TAG, "onProgress:" + progress);
          }

          @Override
          public void onFinish(UploadFileInfo uploadFileInfo, String retArr) {
            ImageSearchLog.logInfo(TAG, "onFinish:" + retArr);
            super.onFinish(uploadFileInfo, retArr);
            // retArr is treated as the uploaded file's URL, and tfsKey is its last path segment.
            HashMap<String, String> items = new HashMap<String, String>();
            items.put("tfsKey", getTFSKey(retArr));
            items.put("url", retArr);
            if (messageHandler != null) {
              Message msg = messageHandler.obtainMessage();
              msg.what = 30000;
              msg.obj = items;
              messageHandler.sendMessage(msg);
            }
            // Both of these calls run whether or not a handler was registered.
            a.onPage("PhotoSearchResult").withEventId(65183).end("uploadImage");
            AppMonitor.Alarm.commitSuccess("PhotoSearchResult", "ImageUpload");
          }

          @Override
          public void onError(String code, String message, String uploadFilePath) {
            // The failure alarm is committed before the handler is notified, and super.onError
            // runs last.
            AppMonitor.Alarm.commitFail("PhotoSearchResult", "ImageUpload",
                    "imgsearch10001", "图片上传失败");
            if (messageHandler != null) {
              Message msg = messageHandler.obtainMessage();
              // what 30001 means failure, with obj the error message.
              msg.what = 30001;
              msg.obj = message;
              messageHandler.sendMessage(msg);
            }
            super.onError(code, message, uploadFilePath);
          }
        };
        // This inline listener posts to messageHandler, unlike handle(), which posts to the
        // Handler it is given.
        FileUploadMgr.getInstance().addTask(uploadFileInfo, ful, false);
      }
    }
  }

  // 获得TFS ID
  public final String getTFSKey(String url) {
    String id = "";
    if (TextUtils.isEmpty(url)) {
      id = "";
    } else {
      // String.split drops trailing empty strings, so "a/b/c.jpg" gives "c.jpg" and "a/b/" gives
      // "b".
      String[] arr = url.split("/");
      id = arr[arr.length - 1];
    }
    return id;
  }
}
