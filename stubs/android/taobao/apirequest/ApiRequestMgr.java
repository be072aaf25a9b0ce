// Stand-in for the network SDK's ApiRequestMgr (not the real one): asyncConnect sends a real GET
// for the URL through standin.ServiceHost on a worker thread and hands the ApiResult to the
// listener on the main thread.
package android.taobao.apirequest;

import standin.Http;
import standin.MainThread;

import java.util.concurrent.Future;

public class ApiRequestMgr {

    private static final ApiRequestMgr INSTANCE = new ApiRequestMgr();

    private volatile int connectTimeout = 10000;
    private volatile int readTimeout = 30000;

    public static ApiRequestMgr getInstance() {
        return INSTANCE;
    }

    /** Connect timeout, retry interval (unused: no retries here) and read timeout, in ms. */
    public void setTimeout(int connectTimeout, int retryInterval, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public ApiID asyncConnect(final String url, final AsyncDataListener listener) {
        Future<?> future = MainThread.background(new Runnable() {
            @Override
            public void run() {
                Http.Result r = Http.send("GET", url, null, null, connectTimeout, readTimeout);
                final ApiResult result = new ApiResult(r.status, r.status > 0 ? r.body : null);
                if (listener != null) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataArrive(result);
                        }
                    });
                }
            }
        });
        return new ApiID(url, future);
    }
}
