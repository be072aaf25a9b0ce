// Stand-in for the network SDK's ApiResult (not the real one): the HTTP answer of one request.
package android.taobao.apirequest;

public class ApiResult {

    private final int responseCode;
    private final byte[] bytedata;

    public ApiResult(int responseCode, byte[] bytedata) {
        this.responseCode = responseCode;
        this.bytedata = bytedata;
    }

    /** True when the server answered 2xx with a body. */
    public boolean isSuccess() {
        return responseCode >= 200 && responseCode < 300 && bytedata != null;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
