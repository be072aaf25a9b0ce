// Stand-in for the mtop SDK's MtopResponse (not the real one): the gateway's answer
// {"api","v","code","message"} plus the HTTP status and the raw bytes.
package mtopsdk.mtop.domain;

import java.io.Serializable;

public class MtopResponse implements Serializable {

    private transient String api;
    private transient String v;
    private transient String retCode;
    private transient String retMsg;
    private transient int responseCode;
    private transient byte[] bytedata;

    public MtopResponse() {
    }

    public MtopResponse(String api, String v, String retCode, String retMsg) {
        this.api = api;
        this.v = v;
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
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

    public boolean isApiSuccess() {
        return "OK".equals(retCode);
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
