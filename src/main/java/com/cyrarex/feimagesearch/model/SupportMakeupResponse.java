/*
 * Holds the parsed answer to the makeup support check; getData returns the public data field.
 */
package com.cyrarex.feimagesearch.model;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * Answer to SupportMakeupRequest.
 */
public class SupportMakeupResponse extends BaseOutDo {
    public SupportMakeupResponseData data;

    public SupportMakeupResponseData getData() {
        return data;
    }
}
