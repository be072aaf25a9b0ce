// Stand-in for the host SDK's SafeHandler (not the real one): a main-looper Handler that hands
// its messages to the given callback.
package android.taobao.util;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
