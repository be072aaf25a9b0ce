/*
 * Produces a request signature by passing the parameters and an app key to the shared
 * SecurityManager singleton and returning its result unchanged.
 */
package com.cyrarex.feimagesearch;

import android.taobao.apirequest.SecurityManager;
import android.taobao.common.i.ISign;

import com.cyrarex.feimagesearch.imageupload.SearchUtils;

import java.util.AbstractMap;

// 简单实现签名请求
class AppSignProvider implements ISign {
	final FEISApplication application;
	
	AppSignProvider(FEISApplication object){
		application=object;
	}
	
	@Override
	public String getSign(AbstractMap<String, String> params) {
		// The same environment value selects both the signing call's mode and the app key, so the
		// two always match.
		int envType=0;
		SecurityManager appSecurityManager = SecurityManager.getInstance();
		String signVal = appSecurityManager.getSign(envType, params, SearchUtils.getAppKey(envType,application));
		return signVal;
	}

}
