package unnamed;

import android.os.Handler;

/**
 * 基于图片搜索的业务处理器的基类
 * 
 */
public abstract class BizActionHandler {
	protected String bizCode = "imgsearch";

	public BizActionHandler(String bizCode) {
		this.bizCode = bizCode;
	}

	/**
	 * 处理业务动作
	 * 
	 * @param target
	 *            业务对象
	 * @param handler
	 *            处理后的回调动作
	 */
	public abstract void handle(String target, Handler handler);
}
