/*
 * Answers device capability questions for the makeup try-on feature: brand, primary CPU ABI,
 * OpenGL ES 2.0 support and a config-driven switch. isArmCpu learns the ABI by running getprop,
 * while isDeviceSupported reads Build.SUPPORTED_ABIS and combines it with the OpenGL check. Each
 * check swallows its exceptions and returns a fixed fallback instead of throwing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@TargetApi(9)
public class DeviceUtils {
    private static String cachedBrand = "";
    private static String cachedAbi = "";
    private static String cachedGlVersion = "";


    /**
     * 魅族设备上隐藏导航栏（SDK >= 14）
     */
    public static void hideNavigationBar(Activity context) {
        // getBrand lowercases Build.BRAND, so any casing of "meizu" matches.
        if ("meizu".equals(getBrand())) {
            if (Build.VERSION.SDK_INT >= 14) {
                context.getWindow().getDecorView().setSystemUiVisibility(2);
            }
        }
    }

    public static String getBrand() {
        return Build.BRAND.toLowerCase();
    }

    /**
     * 判断当前平台是arm还是x86
     */
    public static boolean isArmCpu() {
        boolean isArm = false;
        Process process = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            isr = new InputStreamReader(process.getInputStream());
            input = new BufferedReader(isr);
            // Only the first output line is checked; for example "arm64-v8a" gives true and "x86"
            // gives false.
            String process2String = input.readLine();
            if (process2String == null)
                return false;

            if (process2String.contains("armeabi-v7a")
                    || process2String.contains("arm64-v8a")) {
                isArm = true;
            }
        } catch (Throwable e) {
        } finally {
            // A failure to start or read the process leaves isArm false; each cleanup step has its
            // own catch so one failing close cannot skip the rest.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e) {
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                }
            }
        }

        return isArm;
    }

    public static boolean supportsOpenGlEs2(Context ctx) {
        boolean support = false;
        try {
            ActivityManager am = (ActivityManager)
                    ctx.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo config = am.getDeviceConfigurationInfo();
            // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means 2.0;
            // any exception yields false.
            support = config.reqGlEsVersion >= 0x20000;
        } catch (Throwable e) {
        }
        return support;
    }

    /**
     * Makeup try-on switch. It is on unless the "android_imagesearch" config group sets
     * "enable_makeup" to "0".
     */
    public static boolean isMakeupEnabled() {
        try {
            JSONObject json = ConfigManager2.getInstance().getConfig("android_imagesearch");
            // A missing key defaults to "1", so only the exact string "0" disables; a null config
            // throws here and the catch also enables.
            return !"0".equals(json.optString("enable_makeup", "1"));
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * Makeup try-on needs an arm device (primary ABI armeabi-v7a or arm64-v8a, as isArmCpu
     * accepts) with OpenGL ES 2.0.
     */
    public static boolean isDeviceSupported(Context ctx) {
        String[] abis = Build.SUPPORTED_ABIS;
        // Only the first, preferred ABI counts; a null or empty array means not arm.
        boolean isArm = abis != null && abis.length > 0 && abis[0] != null
                && (abis[0].contains("armeabi-v7a") || abis[0].contains("arm64-v8a"));
        return isArm && supportsOpenGlEs2(ctx);
    }
}
