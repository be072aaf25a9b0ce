/*
 * Plain holder for an access token with its try count and validity time, all kept as strings
 * without parsing or checks.
 */
package com.cyrarex.feimagesearch.model;

public class AccessTokenInfo {

	private String accessToken;
	private String tryNum;
	private String validTime;
	
	public void setTryNum(String tryNum) {
		this.tryNum = tryNum;
	}
	
	public String getTryNum() {
		return tryNum;
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public String getAccessToken() {
		return accessToken;
	}
	
	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}
	
	public String getValidTime() {
		return validTime;
	}
}
