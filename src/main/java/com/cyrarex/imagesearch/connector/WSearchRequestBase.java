/*
 * Plain holder of a success flag and a raw byte payload.
 */
package com.cyrarex.imagesearch.connector;

public class WSearchRequestBase {	
	public boolean success;
	public byte[] data;
}
