/*
 * MTOP response extended with a success flag and a raw byte payload.
 */
package com.cyrarex.imagesearch.connector;

import mtopsdk.mtop.domain.MtopResponse;

public class MTOPResultBase extends MtopResponse {
	public boolean success;
	public byte[] data;
}
