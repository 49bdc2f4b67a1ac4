// Stand-in for the analytics service's SDK, which is not rebuilt here: the base of a request to
// that service, holding its URL and request method.
package com.umeng.common.net;

import org.json.JSONObject;

public abstract class u {
	/** The request method. */
	public static String b = "GET";

	/** The base URL. */
	protected String c;

	public u(String url) {
		this.c = url;
	}

	public abstract JSONObject a();

	/** The whole request URL. */
	public abstract String b();

	/** The request method. */
	public abstract String c();

	/** Sets the base URL. */
	public abstract void a(String url);
}
