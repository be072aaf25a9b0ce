// Stand-in for the mtop upload SDK's upload result type, under the obfuscated name the callers use
// (not the real one): the URL the server gave the uploaded file.
package mtopsdk.mtop.upload.domain;

public class b {

    private final String url;

    public b(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
