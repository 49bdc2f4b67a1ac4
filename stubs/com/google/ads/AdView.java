// Stand-in for the ad service's SDK, which is not rebuilt here: a banner that stays blank, as no
// ad service can be reached.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.width * density));
		setMinimumHeight((int) (size.height * density));
	}

	/**
	 * Loads nothing here, while the SDK's AdView fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
