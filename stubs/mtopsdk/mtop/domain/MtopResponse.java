// Stand-in for the mtop SDK's MtopResponse (not the real one): the gateway's answer
// {"api","v","code","message","data"} plus the HTTP status and the raw bytes.
package mtopsdk.mtop.domain;

import org.json.JSONObject;

import java.io.Serializable;

public class MtopResponse implements Serializable {

    private transient String api;
    private transient String v;
    private transient String retCode;
    private transient String retMsg;
    private transient int responseCode;
    private transient byte[] bytedata;
    private transient JSONObject dataJsonObject;

    public MtopResponse() {
    }

    public MtopResponse(String api, String v, String retCode, String retMsg) {
        this.api = api;
        this.v = v;
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public void setBytedata(byte[] bytedata) {
        this.bytedata = bytedata;
    }

    public JSONObject getDataJsonObject() {
        return dataJsonObject;
    }

    public void setDataJsonObject(JSONObject dataJsonObject) {
        this.dataJsonObject = dataJsonObject;
    }

    public boolean isApiSuccess() {
        return "OK".equals(retCode);
    }

    /** No answer from the server (connection failed) or an HTTP error status. */
    public boolean isNetworkError() {
        return responseCode <= 0 || responseCode >= 400;
    }

    /** A gateway-side failure (code SYSTEM_...). */
    public boolean isSystemError() {
        return retCode != null && retCode.startsWith("SYSTEM_");
    }

    @Override
    public String toString() {
        return "MtopResponse[api=" + api + ", v=" + v + ", retCode=" + retCode + ", retMsg=" + retMsg
                + ", responseCode=" + responseCode + "]";
    }
}
