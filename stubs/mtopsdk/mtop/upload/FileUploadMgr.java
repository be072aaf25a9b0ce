// Stand-in for the mtop upload SDK's FileUploadMgr (not the real one). addTask uploads the file
// as a real HTTP POST of its bytes to http://upload.mtop.example/upload?bizCode=..&fileName=..
// (through standin.ServiceHost) on a worker thread. The server answers
// {"success":true,"url":"..."}; the listener gets onStart, onProgress(100) and onFinish(info, url),
// or onError(errType, errCode, errMsg).
package mtopsdk.mtop.upload;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import mtopsdk.mtop.upload.domain.UploadFileInfo;
import standin.Http;
import standin.MainThread;

public class FileUploadMgr {

    /** The upload server the SDK talks to; ServiceHost maps it to the stand-in service. */
    public static final String UPLOAD_URL = "http://upload.mtop.example/upload";

    private static final FileUploadMgr INSTANCE = new FileUploadMgr();

    private final Map<UploadFileInfo, Future<?>> tasks = new ConcurrentHashMap<UploadFileInfo, Future<?>>();

    public static FileUploadMgr getInstance() {
        return INSTANCE;
    }

    public boolean addTask(final UploadFileInfo fileInfo, final DefaultFileUploadListener listener, boolean useHttps) {
        if (fileInfo == null || listener == null) {
            return false;
        }
        Future<?> future = MainThread.background(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(fileInfo, listener);
                } finally {
                    tasks.remove(fileInfo);
                }
            }
        });
        tasks.put(fileInfo, future);
        return true;
    }

    public void removeTask(UploadFileInfo fileInfo) {
        if (fileInfo == null) {
            return;
        }
        Future<?> future = tasks.remove(fileInfo);
        if (future != null) {
            future.cancel(true);
        }
    }

    private void upload(UploadFileInfo fileInfo, DefaultFileUploadListener listener) {
        listener.onStart();
        String path = fileInfo.getFilePath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            listener.onError("FILE_ERROR", "FILE_NOT_FOUND", "no file at " + path);
            return;
        }
        byte[] bytes;
        try {
            bytes = Http.readAll(new FileInputStream(file));
        } catch (IOException e) {
            listener.onError("FILE_ERROR", "FILE_READ_ERROR", e.getMessage());
            return;
        }
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        String url = UPLOAD_URL + "?bizCode=" + encode(fileInfo.getBizCode()) + "&fileName=" + encode(file.getName());
        Http.Result r = Http.post(url, "application/octet-stream", bytes);
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        if (!r.ok() || r.body == null) {
            listener.onError("NETWORK_ERROR", r.status > 0 ? "HTTP_" + r.status : "NO_NETWORK",
                    r.error != null ? r.error : new String(r.body, StandardCharsets.UTF_8));
            return;
        }
        String location;
        try {
            JsonObject answer = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!answer.has("success") || !answer.get("success").getAsBoolean() || !answer.has("url")) {
                listener.onError("SERVER_ERROR", answer.has("code") ? answer.get("code").getAsString() : "UPLOAD_FAILED",
                        answer.has("message") ? answer.get("message").getAsString() : "upload refused");
                return;
            }
            location = answer.get("url").getAsString();
        } catch (RuntimeException e) {
            listener.onError("SERVER_ERROR", "BAD_ANSWER", e.getMessage());
            return;
        }
        listener.onProgress(100);
        listener.onFinish(fileInfo, location);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
