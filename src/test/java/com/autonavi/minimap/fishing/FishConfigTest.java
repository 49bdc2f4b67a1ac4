/*
 * Samples FishConfig's random helpers many times per level and checks that every result lies
 * within the expected bounds. It also checks that a range with no positive values still yields 1,
 * and that pickFish returns a fish with loaded frames.
 */
package com.autonavi.minimap.fishing;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bradevo.datamold.AnimationFrames;
import com.bradevo.datamold.GameApplication;
import com.bradevo.fishinggame.AppTest;

import org.junit.Test;

import java.util.function.IntUnaryOperator;

public class FishConfigTest extends AppTest {
	/**
	 * Each row is {level, min, max}; draw receives the level, and each of the 200 draws must lie
	 * in [min, max] inclusive, with the failure message giving the level and the value.
	 */
	static void assertRanges(IntUnaryOperator draw, int[][] ranges) {
		for (int[] range : ranges) {
			for (int i = 0; i < 200; i++) {
				int value = draw.applyAsInt(range[0]);
				assertTrue(range[0] + ": " + value, value >= range[1] && value <= range[2]);
			}
		}
	}

	@Test
	public void castValuesFollowTheLevelAndOthersTakeTheLastRange() {
		// Rows cover levels 0 to 3 and level 7, a level past those, each with its own bounds.
		assertRanges(FishConfig::randomDistance, new int[][] {{0, 30, 40}, {1, 40, 50}, {2, 45, 65}, {3, 40, 50}, {7, 40, 55}});
		assertRanges(FishConfig::randomDepth, new int[][] {{0, 8, 12}, {1, 20, 26}, {2, 22, 30}, {3, 20, 30}, {7, 20, 22}});
		assertRanges(FishConfig::randomBiteDelay, new int[][] {{0, 15, 20}, {1, 20, 26}, {2, 18, 22}, {3, 15, 25}, {7, 15, 22}});
	}

	@Test
	public void randomLongNeverGivesZeroOrLess() {
		for (int i = 0; i < 100; i++) {
			// The range -5 to 0 holds no positive value, and randomLong is expected to give
			// exactly 1 every time.
			assertTrue(FishConfig.randomLong(-5, 0) == 1);
		}
	}

	@Test
	public void pickedFishHasFramesAndTheLevelsScale() {
		GameApplication app = GameApplication.instance;
		// The scale of the picked fish goes through the same range check: 1 to 8 at level 0 and 7
		// to 20 at level 1.
		assertRanges(level -> FishConfig.pickFish(level, app).scale, new int[][] {{0, 1, 8}, {1, 7, 20}, {3, 1, 20}});
		AnimationFrames fish = FishConfig.pickFish(9, app);
		// Level 9 must return the fishTypes[1] object itself, with three frames loaded.
		assertSame(FishConfig.fishTypes[1], fish);
		assertTrue(fish.frames.length == 3 && fish.frames[2] != null);
	}
}
