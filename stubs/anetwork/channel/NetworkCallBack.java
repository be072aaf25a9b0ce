// Stand-in for the network SDK's NetworkCallBack listener types (not the real ones).
package anetwork.channel;

import java.util.List;
import java.util.Map;

public interface NetworkCallBack {

    interface FinishListener extends NetworkCallBack {
        void onFinished(NetworkEvent.FinishEvent finishEvent, Object context);
    }

    interface ProgressListener extends NetworkCallBack {
        void onDataReceived(NetworkEvent.ProgressEvent progressEvent, Object context);
    }

    interface ResponseCodeListener extends NetworkCallBack {
        boolean onResponseCode(int responseCode, Map<String, List<String>> headers, Object context);
    }
}
