/*
 * MTOP request holding only the unique key given to its constructor.
 */
package com.cyrarex.imagesearch.model;

import com.cyrarex.imagesearch.connector.MTOPRequestBase;

public class FileUploadTokenRequest extends MTOPRequestBase {

	public String uniqueKey;
	
	public FileUploadTokenRequest(String _uniqueKey){
		uniqueKey = _uniqueKey;
	}
}
