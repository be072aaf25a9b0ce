// Stand-in for the mtop upload SDK's upload result type, under the obfuscated name the callers use
// (not the real one): the uploaded file's info and the URL the server gave it.
package mtopsdk.mtop.upload.domain;

public class b {

    private final UploadFileInfo fileInfo;
    private final String url;

    public b(UploadFileInfo fileInfo, String url) {
        this.fileInfo = fileInfo;
        this.url = url;
    }

    public UploadFileInfo getFileInfo() {
        return fileInfo;
    }

    public String getUrl() {
        return url;
    }
}
