// Search-service stand-in endpoint (stubs): GET /files/<key> gives back an uploaded file
// (404 for an unknown key).
package standin;

public final class StoredFileHandler extends ServiceHandler {

    @Override
    protected void serve(Call call) throws Exception {
        String key = call.path().substring(call.path().lastIndexOf('/') + 1);
        // image URLs may carry a size suffix such as "_160x160.jpg"
        byte[] data = service.files().get(key);
        if (data == null && key.indexOf('_') > 0) {
            data = service.files().get(key.substring(0, key.indexOf('_')));
        }
        if (data == null) {
            call.replyText(404, "no file " + key);
            return;
        }
        String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        call.reply(200, type, data);
    }
}
