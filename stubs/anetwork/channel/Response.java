// Stand-in for the network SDK's Response (not the real one).
package anetwork.channel;

import java.util.List;
import java.util.Map;

public interface Response {
    /** HTTP status, or a negative value when the server could not be reached. */
    int getStatusCode();

    byte[] getBytedata();

    String getDesc();

    Map<String, List<String>> getConnHeadFields();
}
