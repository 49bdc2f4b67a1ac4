/*
 * Static state for the fishing screen: the screen size written by FishUtil.init, and the reel
 * player that FishUtil creates and releases. startLoop and stopLoop only play or pause that player
 * and do nothing while it is null.
 */
package com.autonavi.minimap.fishing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Screen size, bitmaps and the reel sound for the fishing screen.
 */
public class FishingUtils {
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	/**
	 * The looping reel sound, prepared by FishUtil.init.
	 */
	static SoundPlayer reel = null;

	public static Bitmap loadBitmap(int resId, Context context) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * Called on every tick while the player reels; a playing sound is left as it is.
	 */
	public static void startLoop() {
		if (reel != null) {
			reel.play();
		}
	}

	public static void stopLoop() {
		if (reel != null) {
			reel.pause();
		}
	}
}
