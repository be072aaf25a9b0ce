/*
 * Relays upload lifecycle callbacks into statistics and into messages for a caller-supplied
 * Handler. The uploader supplies the module, point and measure names used by StatTracker, and the
 * key lookup for finished files; both are fixed at construction. onStart opens a timing measure
 * that onFinish closes, while onError records a failure instead. When a Handler is present, it
 * receives progress (what 31000), a result map (30000) or an error code (30001) on its own thread.
 */
package com.alibaba.imagesearch.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.upload.DefaultFileUploadListener;
import com.cyrarex.imagesearch.utils.MtopFileUploader;
import unnamed.StatTracker;

public class FileUploaderListener  extends  DefaultFileUploadListener{

    /**
     * May be null, in which case no messages are sent and only statistics are recorded.
     */
    final private Handler messageHandler;

    final private MtopFileUploader uploader;

    public FileUploaderListener(MtopFileUploader uploader, Handler handler){
        super();
        this.uploader = uploader;
        this.messageHandler = handler;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatTracker.statBegin(uploader.moduleName, uploader.pointName, uploader.measureName);
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        if(messageHandler!=null){
            Message message = messageHandler.obtainMessage();
            message.what = 31000;
            // Progress is boxed to an Integer, so the receiver must cast message.obj to Integer.
            message.obj = progress;
            messageHandler.sendMessage(message);
        }
    }

    @Override
    public void onFinish(mtopsdk.mtop.upload.domain.b uploadResult, String localFileUri) {
        super.onFinish(uploadResult, localFileUri);
        // The receiver gets the uploader's key for this file under "tfsKey" and the local URI
        // under "url".
        Map<String,String> map = new HashMap<>();
        map.put("tfsKey", uploader.getTFSKey(localFileUri));
        map.put("url", localFileUri);

        if(messageHandler!=null){
            Message message = messageHandler.obtainMessage();
            message.what = 30000;
            message.obj = map;
            messageHandler.sendMessage(message);
        }

        StatTracker.statEnd(uploader.moduleName, uploader.pointName, uploader.measureName);
        StatTracker.commitSuccess(uploader.pointName, uploader.pointName);

    }

    @Override
    public void onError(String errType, String errCode, String errMsg) {
        Log.e("FileUploader", String.format("errType:%s,errCode:%s,errMsg:%s", errType, errCode, errMsg));
        StatTracker.commitFail(uploader.pointName, uploader.pointName, "30020", errCode);
        if(messageHandler!=null){
            Message message = messageHandler.obtainMessage();
            message.what = 30001;
            message.obj = errCode;
            messageHandler.sendMessage(message);
        }
        super.onError(errType, errCode, errMsg);

    }
}
