// Search-service stand-in endpoint (stubs): file upload. POST /upload?bizCode=..&fileName=.. with
// the file's bytes as the body (what the FileUploadMgr stand-in sends). The file is stored under a
// key made from its content and the answer is
// {"success":true,"key":"IS<hex>.jpg","url":"http://img.shop.example/files/<key>","bizCode":..,"size":n}
// -- the code takes the key as the URL's last path segment. An empty body answers success false.
package standin;

import com.google.gson.JsonObject;

public final class UploadHandler extends ServiceHandler {

    /** Where stored files are served (mapped to this service like every host). */
    public static final String FILE_BASE = "http://img.shop.example/files/";

    @Override
    protected void serve(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        if (!"POST".equals(call.method())) {
            answer.addProperty("success", false);
            answer.addProperty("code", "METHOD_NOT_ALLOWED");
            answer.addProperty("message", "upload takes POST");
            call.replyJson(405, answer.toString());
            return;
        }
        byte[] data = call.body();
        if (data.length == 0) {
            answer.addProperty("success", false);
            answer.addProperty("code", "EMPTY_FILE");
            answer.addProperty("message", "no file content");
            call.replyJson(200, answer.toString());
            return;
        }
        String key = service.files().store(data, call.param("fileName"));
        answer.addProperty("success", true);
        answer.addProperty("key", key);
        answer.addProperty("url", FILE_BASE + key);
        answer.addProperty("bizCode", call.param("bizCode"));
        answer.addProperty("size", data.length);
        call.replyJson(200, answer.toString());
    }
}
