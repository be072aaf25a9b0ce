package unnamed;

import android.content.Context;

import com.cyrarex.feimagesearch.ui.webview.ISWebViewClient;

/**
 * Adds only a fixed client name field to ISWebViewClient.
 */
public class WebViewClient extends ISWebViewClient {

	private final String webViewClientName = "ISWebViewClient";

	public WebViewClient(Context context) {

		super(context);

	}

}
