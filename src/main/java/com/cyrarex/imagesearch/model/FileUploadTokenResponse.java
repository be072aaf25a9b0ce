/*
 * MTOP response with accessToken, tryNum and validTime string fields.
 */
package com.cyrarex.imagesearch.model;

import mtopsdk.mtop.domain.MtopResponse;

public class FileUploadTokenResponse extends MtopResponse {
	public String accessToken;
	public String tryNum;
	public String validTime;
}
