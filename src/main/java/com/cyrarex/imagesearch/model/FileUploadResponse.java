/*
 * Empty MtopResponse subtype, usable as an output class for syncMtopRequest.
 */
package com.cyrarex.imagesearch.model;

import mtopsdk.mtop.domain.MtopResponse;

public class FileUploadResponse extends MtopResponse {
}
