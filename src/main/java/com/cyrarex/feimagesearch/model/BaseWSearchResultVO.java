package com.cyrarex.feimagesearch.model;

/**
 * Common outcome fields of an image-search API answer. response keeps the raw text.
 */
public class BaseWSearchResultVO {

    public boolean isSuccess;
    public String msgCode;
    public String msgInfo;
    public String response;

    public enum Result {
        success("0", "success"),
        error_1("1", "parse error");

        public final String code;
        public final String info;

        Result(String code, String info) {
            this.code = code;
            this.info = info;
        }
    }
}
