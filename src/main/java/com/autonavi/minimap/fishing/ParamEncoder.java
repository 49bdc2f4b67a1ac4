/*
 * Appends every map entry to the URL as name=value, using UTF-8 form encoding for both parts, so a
 * space becomes '+'.
 */
package com.autonavi.minimap.fishing;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Builds a request URL from a base URL and its parameters.
 */
public class ParamEncoder {
	/**
	 * The URL followed by the parameters as a query string, each name and value encoded.
	 */
	public static StringBuilder buildUrl(Map<String, Object> params, String url) {
		StringBuilder builder = new StringBuilder(url);
		// The first pair follows '?' and every later pair follows '&'; an empty map returns the
		// URL unchanged, and pairs follow the map's iteration order.
		String separator = "?";
		for (Map.Entry<String, Object> param : params.entrySet()) {
			// String.valueOf turns a null value into the text null before encoding.
			builder.append(separator)
					.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
					.append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
			separator = "&";
		}
		return builder;
	}
}
