package unnamed;

/**
 * 图片搜索日志输出工具类
 * 
 */
public final class ImageSearchLog {
	private static final String IMAGESEARCH_PREFIX = "ImageSearch-";
	
	private static boolean enabled=true;

	/**
	 * 日志开关
	 * 
	 * @param on
	 */
	public static void setLogSwitcher(boolean on) {
		enabled = on;
	}
	
	/**
	 * 输出业务信息
	 * 
	 * @param subTag子分类标签,比如 工具类名称
	 * @param msg
	 */
	public static void logInfo(String subTag, String msg) {
		if (subTag != null && msg != null && enabled) {
			subTag = IMAGESEARCH_PREFIX + subTag;
		}
	}

	/**
	 * 输出警告信息
	 * 
	 * @param subTag
	 * @param msg
	 */
	public static void logWarning(String subTag, String msg) {
		if (subTag != null && msg != null && enabled) {
			subTag = IMAGESEARCH_PREFIX + subTag;
		}
	}

	/**
	 * 输出调试信息
	 * 
	 * @param subTag
	 * @param msg
	 */
	public static void logDebug(String subTag, String msg) {
		if (subTag != null && msg != null && enabled) {
			subTag = IMAGESEARCH_PREFIX + subTag;
			
		}
	}

	/**
	 * 输出错误调试信息
	 * 
	 * @param subTag
	 * @param msg
	 */
	public static void logError(String subTag, String msg) {
		if (subTag != null && msg != null && enabled) {
			subTag = IMAGESEARCH_PREFIX + subTag;
		}

	}

	/**
	 * 输出详细调试信息
	 * 
	 * @param subTag
	 * @param msg
	 */
	public static void logVerbose(String subTag, String msg) {
		if (subTag != null && msg != null && enabled) {
			subTag = IMAGESEARCH_PREFIX + subTag;
		}
	}

	/**
	 * 记录各个事件
	 * 
	 * @param event
	 */
	public static void logEvent(String event) {
		if(enabled){
			String threadThread=Thread.currentThread().getName();
			logDebug("Time", System.currentTimeMillis()+" # "+ event+ "@threadThread:"+threadThread);
		}
	}
}
