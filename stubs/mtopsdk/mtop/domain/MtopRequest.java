// Stand-in for the mtop SDK's MtopRequest (not the real one): API name, version and data. The
// data sent is the JSON set with setData, else the instance fields that subclasses declare (see
// RemoteBusiness).
package mtopsdk.mtop.domain;

import java.io.Serializable;

public class MtopRequest implements Serializable {

    private String apiName;
    private String version;
    private String data;

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKey() {
        return apiName + "$" + version;
    }

    @Override
    public String toString() {
        return "MtopRequest[api=" + apiName + ", v=" + version + ", data=" + data + "]";
    }
}
