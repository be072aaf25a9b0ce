/*
 * MTOP request type with an extra public baseUrl field for subclasses.
 */
package com.cyrarex.imagesearch.connector;

import mtopsdk.mtop.domain.MtopRequest;

public class MTOPRequestBase extends MtopRequest {
	public String baseUrl;
}
