package com.cyrarex.feimagesearch;

import android.os.Handler;
import android.os.Message;

import com.cyrarex.feimagesearch.model.CategoryResultVO;

/**
 * Messages of FEISImageEditorOtherActivity: 40000 carries the parsed category search result,
 * 40001 a failed category search, and 30001 (forwarded by the editor fragment) a failed upload.
 * Each one ends the running search first.
 */
class MessageHandler extends Handler {

	final FEISImageEditorOtherActivity activity;

	MessageHandler(FEISImageEditorOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 40000:
				activity.endSearch();
				activity.categoryResult((CategoryResultVO) msg.obj);
				break;
			case 40001:
				activity.endSearch();
				activity.showMessage("系统请求错误");
				break;
			case 30001:
				activity.endSearch();
				activity.showMessage("图片上传失败了, 请检查您的网络或刷新重试");
				break;
		}
	}
}
