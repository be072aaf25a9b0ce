/*
 * MTOP request carrying a unique key and an access token, both set by the constructor.
 */
package com.cyrarex.imagesearch.model;

import com.cyrarex.imagesearch.connector.MTOPRequestBase;

public class FileUploadRequest extends MTOPRequestBase {

	public String uniqueKey;
	public String accessToken;

	public FileUploadRequest(String _uniqueKey, String _accessToken){
		uniqueKey = _uniqueKey;
		accessToken = _accessToken;
	}
}
