// Stand-in for the ad service's SDK, which is not rebuilt here. It serves a blank ad: a load is
// reported as received, and a shown ad is at once reported closed, as nobody looks at it. The
// listener is called on the main thread, posted, as the service would call it.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean ready = false;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always succeeds here without a network request, while the SDK may report
	 * onFailedToReceiveAd.
	 */
	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				ready = true;
				if (listener != null) {
					listener.onReceiveAd(InterstitialAd.this);
				}
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	/** Shows the ad when one was received; as with the service, only on the main thread. */
	public void show() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("an interstitial is shown on the main thread only");
		}
		if (!ready) {
			return;
		}
		// Shows nothing and skips onPresentScreen, unlike the SDK.
		ready = false;
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onDismissScreen(InterstitialAd.this);
				}
			}
		});
	}
}
