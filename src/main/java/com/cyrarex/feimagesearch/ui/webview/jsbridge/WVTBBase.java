/*
 * Bridge plugin that answers getNetworkStatus with a JSON object whose "network" field holds
 * NetworkUtils.getNetworkType's result as text. Any other action returns false without answering.
 */
package com.cyrarex.feimagesearch.ui.webview.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import unnamed.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 淘宝基础jsbridge接口
 */
public class WVTBBase extends WVApiPlugin {

	@Override
	public boolean execute(String action, String params, WVCallBackContext callbackContext) {
		boolean eat = false;
		if ("getNetworkStatus".equals(action)) {
			Map<String, String> result = new HashMap<String, String>();
			// String.valueOf turns whatever getNetworkType returns into text.
			result.put("network", String.valueOf(NetworkUtils.getNetworkType(mContext)));
			callbackContext.success(JSON.toJSONString(result));
			eat = true;
		} else {
			// 可以定义其他的扩展jsbridge接口
		}

		return eat;
	}
	
}
