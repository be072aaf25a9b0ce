package com.cyrarex.feimagesearch.model;

import android.os.Build;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * MTOP request: does the makeup try-on support this device? The data describes the device (model,
 * CPU ABI, Android API level). Answered by SupportMakeupResponse.
 */
public class SupportMakeupRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.imagesearch.makeup.checksupport";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    public String model = Build.MODEL;
    public String cpuAbi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0
            ? Build.SUPPORTED_ABIS[0] : "";
    public int sdkInt = Build.VERSION.SDK_INT;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }
}
