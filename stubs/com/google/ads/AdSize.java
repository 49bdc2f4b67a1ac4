// Stand-in for the ad service's SDK, which is not rebuilt here: the size of a banner.
package com.google.ads;

public class AdSize {
	/** The banner, 320 x 50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
