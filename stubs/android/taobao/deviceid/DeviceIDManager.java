// Stand-in for the host SDK's DeviceIDManager (not the real one): the device id is the
// installation id of the UTDevice stand-in, already at hand, so the future is complete at once.
package android.taobao.deviceid;

import android.content.Context;

import com.ut.device.UTDevice;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class DeviceIDManager {

    private static final DeviceIDManager INSTANCE = new DeviceIDManager();

    public static DeviceIDManager getInstance() {
        return INSTANCE;
    }

    public Future<String> getDeviceID(Context context, String appKey) {
        return CompletableFuture.completedFuture(UTDevice.getUtdid(context));
    }

    public String getLocalDeviceID(Context context, String appKey) {
        return UTDevice.getUtdid(context);
    }
}
