/*
 * Turns the query string of a URI into a Bundle of string parameters. parseIntentParams takes the
 * URI from an intent extra or the intent data, and collects parameter names with
 * getQueryParamNames. It then looks up each value through Uri.getQueryParameter.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * uri 参数获取工具类
 * 
 *
 */
public class UriParamUtil {

	/**
	 * 取出uri里面的全部参数名,作为{android.net.Uri.getQueryParameterNames()}的替代
	 * 
	 * @param uri
	 * @return
	 */
	@SuppressWarnings("unused")
	public static Set<String> getQueryParamNames(Uri uri) {
		// Opaque URIs have no query to split, so they are rejected. parseIntentParams catches the
		// exception and returns an empty Bundle.
		if (uri.isOpaque()) {
			throw new UnsupportedOperationException("This isn't a hierarchical URI.");
		}
		String query = uri.getEncodedQuery();
		if (query == null) {
			return Collections.emptySet();
		}
		Set<String> names = new LinkedHashSet<String>();
		int start = 0;
		int length = query.length();
		// Reads one pair per pass. For a=1&b&a=2 the names are a and b: the repeated a adds
		// nothing, and b, having no '=', takes the text up to '&'. An '=' found after the next '&'
		// belongs to a later pair, hence the separator > end check. An empty query yields one
		// empty name.
		do {
			int nextAmpersand = query.indexOf('&', start);
			int end = nextAmpersand != -1 ? nextAmpersand : length;
			int separator = query.indexOf('=', start);
			if (separator > end || separator == -1) {
				separator = end;
			}
			String name = query.substring(start, separator);
			names.add(Uri.decode(name));
			// Move start to the next parameter.
			start = end + 1;
		} while (start < query.length());
		return Collections.unmodifiableSet(names);
	}

	public static Bundle parseIntentParams(Intent intent) {
		Bundle params = new Bundle();

		try {
			if (intent == null) {
				return params;
			}
			// The extra takes priority; the intent data string is used only when the extra is
			// missing or empty.
			String uristr =intent.getStringExtra("imagesearch_capture_uri");
			if (TextUtils.isEmpty(uristr)) {
				uristr = intent.getDataString();
			}

			ImageSearchLog.logError("UriUtil", String.format("uristr:%s", uristr));
			if (!TextUtils.isEmpty(uristr)) {
				Uri uri = Uri.parse(uristr);
				Set<String> queryParameterNames = getQueryParamNames(uri);
				if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
					for (String key : queryParameterNames) {
						// For a repeated name, getQueryParameter returns the first value, so later
						// values are lost.
						params.putString(key, uri.getQueryParameter(key));
						ImageSearchLog.logError("UriUtil", String.format("key:%s,value:%s", key, uri.getQueryParameter(key)));
					}
				}
			}

		} catch (Exception e) {
		}
		return params;
	}
}
