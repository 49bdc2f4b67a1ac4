/*
 * Owns the four looping level sounds and fills FishingUtils' screen size and reel player, which
 * the two classes share as static fields. init must run before setLevel or the loop calls have
 * anything to play. init starts by calling clear, so calling it again releases the old players
 * before loading new ones. setLevel pauses whatever is playing, including the reel, before
 * starting the chosen level. After clear every field is null, so setLevel plays nothing until init
 * runs again.
 */
package com.autonavi.minimap.fishing;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * Screen size, the sounds of the four levels and the reel, and analytics of saved values.
 */
public class FishUtil {
	static SoundPlayer[] levelSounds = new SoundPlayer[4];
	static SoundPlayer current = null;

	/**
	 * Reads the screen size and prepares every sound from assets/, releasing earlier ones.
	 */
	public static void init(Context context) {
		clear();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		FishingUtils.screenWidth = metrics.widthPixels;
		FishingUtils.screenHeight = metrics.heightPixels;
		// One try wraps all the loads, so a missing asset stops loading there and leaves the later
		// level sounds and the reel null; the null checks in setLevel, stop, clear and the loop
		// methods tolerate that.
		try {
			for (int i = 0; i < levelSounds.length; i++) {
				levelSounds[i] = loadSound(context, "level" + i + ".wav");
			}
			FishingUtils.reel = loadSound(context, "reel.wav");
		} catch (IOException e) {
			Log.e("FishUtil", "sound not found", e);
		}
	}

	private static SoundPlayer loadSound(Context context, String name) throws IOException {
		AssetFileDescriptor afd = context.getAssets().openFd(name);
		SoundPlayer player = new SoundPlayer(afd, true, false);
		// The descriptor is closed as soon as the player has been built from it.
		afd.close();
		return player;
	}

	/**
	 * Plays the looping sound of the level, 0 to 3, in place of the one playing.
	 */
	public static void setLevel(int level) {
		stop();
		// Only 0 to 3 are valid; any other level throws ArrayIndexOutOfBoundsException after stop
		// has already paused the current sound and the reel.
		current = levelSounds[level];
		if (current != null) {
			current.play();
		}
	}

	public static void stop() {
		if (current != null) {
			current.pause();
		}
		FishingUtils.stopLoop();
	}

	public static void clear() {
		for (int i = 0; i < levelSounds.length; i++) {
			if (levelSounds[i] != null) {
				levelSounds[i].release();
			}
			levelSounds[i] = null;
		}
		if (FishingUtils.reel != null) {
			FishingUtils.reel.release();
		}
		FishingUtils.reel = null;
		current = null;
	}

	/**
	 * Reports the int saved under key as an analytics event of that name.
	 */
	public static void track(String key, Context context) {
		// A key that was never saved is reported as "0", because loadInt falls back to 0.
		MobclickAgent.onEvent(context, key, Integer.toString(Storage.loadInt(key, context)));
	}
}
