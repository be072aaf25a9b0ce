// Stand-in for the network SDK's Network interface (not the real one).
package anetwork.channel;

import android.os.Handler;

import java.util.concurrent.Future;

public interface Network {
    Future<Response> asyncSend(Request request, Object context, Handler handler, Object listener);
}
