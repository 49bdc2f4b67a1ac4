// Stand-in for the ad service's SDK, which is not rebuilt here: what an ad reports to the app.
package com.google.ads;

public interface AdListener {
	/** An ad was received. */
	void a(Ad ad);

	/** An ad covers the screen. */
	void b(Ad ad);

	/** A shown ad was closed. */
	void c(Ad ad);

	/** The user left the app through an ad. */
	void d(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);
}
