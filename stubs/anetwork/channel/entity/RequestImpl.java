// Stand-in for the network SDK's RequestImpl (not the real one): a GET for a URL unless a method
// and body are set.
package anetwork.channel.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import anetwork.channel.Request;

public class RequestImpl implements Request {

    private final String url;
    private String method = "GET";
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private byte[] body;

    public RequestImpl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
