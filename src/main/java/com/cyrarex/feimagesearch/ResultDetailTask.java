/*
 * Runnable that fetches the given URL from the search server and hands the reply to the result
 * screen for parsing. It then signals message 16384 on the screen's handler.
 */
package com.cyrarex.feimagesearch;

import com.cyrarex.feimagesearch.imageupload.SearchUtils;

class ResultDetailTask implements Runnable {
	final FEISResultActivity activity;
	final String url;
	
	ResultDetailTask(FEISResultActivity object,String str){
		activity=object;
		url=str;
	}
	
	@Override
	public void run() {
		String str=SearchUtils.connServerForResult(url);
		activity.parseResultDetailJson(str);
		android.os.Handler handler=activity.messageHandler;
		// The message is skipped when the screen has already cleared its handler.
		if(handler!=null){
			handler.obtainMessage(16384).sendToTarget();
		}
	}

}
