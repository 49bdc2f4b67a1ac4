/*
 * Walks every entry of FishConfig.fishTypes and has each load its animation frames through the
 * shared GameApplication instance.
 */
package com.autonavi.minimap.fishing;

import com.bradevo.datamold.AnimationFrames;
import com.bradevo.datamold.GameApplication;

/**
 * Readies the fish while the splash shows.
 */
public class FishLoader {
	public static void init() {
		for (AnimationFrames fish : FishConfig.fishTypes) {
			fish.loadFrames(GameApplication.instance);
		}
	}
}
