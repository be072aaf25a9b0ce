/*
 * Result given to HttpResponseListener: a success flag and the body as UTF-8 text.
 */
package com.cyrarex.imagesearch.connector;

public class WSearchResultBase {	
	public boolean success;
	public String data;
}
