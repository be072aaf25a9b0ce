// Stand-in for the network SDK's AsyncDataListener (not the real one).
package android.taobao.apirequest;

public interface AsyncDataListener {
    void onProgress(String apiName, int total, int progress);

    void onDataArrive(ApiResult apiResult);
}
