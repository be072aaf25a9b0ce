package unnamed;

import android.content.Context;

/**
 * Adds only a fixed client name field to WebViewBase.
 */
public class WebViewClient extends WebViewBase {

	private final String webViewClientName = "ISWebViewClient";

	public WebViewClient(Context context) {

		super(context);

	}

}
