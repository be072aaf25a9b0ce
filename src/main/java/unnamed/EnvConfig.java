package unnamed;

import android.content.Context;
import android.os.Build;

import com.taobao.tao.TaoPackageInfo;
import com.ut.device.UTDevice;

/**
 * The host environment: channel id, device id, server environment and clock.
 */
public class EnvConfig {

    /**
     * Server environment: 0 online, 1 pre-release, 2 daily. This build always talks to online.
     */
    public static int getEnvironment() {
        return 0;
    }

    public static int getEnvIndex() {
        return getEnvironment();
    }

    public static String getTtid() {
        return TaoPackageInfo.getTTID();
    }

    public static String getUtdId(Context context) {
        return UTDevice.getUtdid(context);
    }

    /**
     * The phone's IMEI; the app has no phone-state permission, so none is read.
     */
    public static String getImei(Context context) {
        return "";
    }

    /**
     * The SIM's IMSI; the app has no phone-state permission, so none is read.
     */
    public static String getImsi(Context context) {
        return "";
    }

    /**
     * "brand model android-release", read once for the remote config.
     */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + " android-" + Build.VERSION.RELEASE;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
