// Stand-in for the network SDK's request handle ApiID (not the real one): the URL asked for and
// the pending work.
package android.taobao.apirequest;

import java.util.concurrent.Future;

public class ApiID {

    private final String url;
    private final Future<?> future;

    ApiID(String url, Future<?> future) {
        this.url = url;
        this.future = future;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return future.isDone();
    }

    public void cancel() {
        future.cancel(true);
    }
}
