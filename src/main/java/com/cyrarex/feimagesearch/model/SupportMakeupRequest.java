package com.cyrarex.feimagesearch.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * MTOP request: does the makeup try-on support this device? Answered by SupportMakeupResponse.
 */
public class SupportMakeupRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.imagesearch.makeup.checkSupport";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }
}
