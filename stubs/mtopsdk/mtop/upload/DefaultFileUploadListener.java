// Stand-in for the mtop upload SDK's DefaultFileUploadListener (not the real one). Callbacks come
// on the upload worker thread, as with the real SDK. onFinish(UploadFileInfo, url) hands on to the
// result-object form onFinish(b, url), so a listener may override either.
package mtopsdk.mtop.upload;

import mtopsdk.mtop.upload.domain.UploadFileInfo;
import mtopsdk.mtop.upload.domain.b;

public class DefaultFileUploadListener {

    public void onStart() {
    }

    public void onProgress(int progress) {
    }

    public void onFinish(UploadFileInfo fileInfo, String url) {
        onFinish(new b(url), url);
    }

    public void onFinish(b result, String url) {
    }

    public void onError(String errType, String errCode, String errMsg) {
    }
}
