// Stand-in for the network SDK's Request (not the real one).
package anetwork.channel;

import java.util.Map;

public interface Request {
    String getUrl();

    String getMethod();

    Map<String, String> getHeaders();

    byte[] getBody();
}
