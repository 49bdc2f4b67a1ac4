// Stand-in for the ad service's SDK, which is not rebuilt here: what an ad reports to the app.
package com.google.ads;

public interface AdListener {
	/** An ad was received. */
	void onReceiveAd(Ad ad);

	/** An ad covers the screen. */
	void onPresentScreen(Ad ad);

	/** A shown ad was closed. */
	void onDismissScreen(Ad ad);

	/** The user left the app through an ad. */
	void onLeaveApplication(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);
}
