package com.cyrarex.feimagesearch.ui.webview.jsbridge;

import android.taobao.windvane.jsbridge.a;
import android.taobao.windvane.jsbridge.c;

import com.alibaba.fastjson.JSON;
import unnamed.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 淘宝基础jsbridge接口
 */
public class WVTBBase extends a {

	@Override
	public boolean execute(String action, String params, c callbackContext) {
		boolean eat = false;
		if ("getNetworkStatus".equals(action)) {
			Map<String, String> result = new HashMap<String, String>();
			result.put("network", String.valueOf(NetworkUtils.getNetworkType(mContext)));
			callbackContext.b(JSON.toJSONString(result));
			eat = true;
		} else {
			// 可以定义其他的扩展jsbridge接口
		}

		return eat;
	}
	
}
