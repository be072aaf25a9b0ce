// Stand-in for the network SDK's RequestImpl (not the real one): a GET for a URL, with no headers
// or body.
package anetwork.channel.entity;

import java.util.Collections;
import java.util.Map;

import anetwork.channel.Request;

public class RequestImpl implements Request {

    private final String url;

    public RequestImpl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public byte[] getBody() {
        return null;
    }
}
