/*
 * Checks the sound wiring end to end under Robolectric. FishUtil.init loads the players, and
 * opening the fishing screen for scene "3" must loop levelSounds[2]. A tap followed by a move near
 * the bottom-right corner must start the reel, and pausing the screen must stop both sounds. A
 * second test checks the SoundPlayer constructor's auto-play.
 */
package com.autonavi.minimap.fishing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bradevo.datamold.GameApplication;
import com.bradevo.fishinggame.AppTest;
import com.bradevo.fishinggame.FishingActivity;
import com.bradevo.flickfishing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FishingSoundTest extends AppTest {
	@Test
	public void levelSoundLoopsWhileFishingAndReelSoundWhileReeling() throws Exception {
		FishUtil.init(GameApplication.instance);
		idle();
		ActivityController<FishingActivity> fishing = Robolectric.buildActivity(FishingActivity.class,
				new Intent().putExtra("img", "3")).setup();
		// Scene extra "3" is expected to pick level index 2, one less than the extra.
		SoundPlayer scene = FishUtil.levelSounds[2];
		assertTrue(scene.isPlaying());
		assertTrue(scene.player.isLooping());

		View view = fishing.get().findViewById(R.id.fishing_view_id);
		// ACTION_UP casts; the following MOVE near the bottom-right corner is the touch that
		// reels.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
				FishingUtils.screenWidth - 5, FishingUtils.screenHeight - 5, 0));
		// The reel starts from the view's own update loop, so the test polls rather than asserting
		// at once.
		waitFor(() -> FishingUtils.reel.isPlaying());

		fishing.pause();
		assertFalse(scene.isPlaying());
		assertFalse(FishingUtils.reel.isPlaying());
	}

	@Test
	public void anAutoPlayedSoundIsPlayingUntilPaused() throws Exception {
		// With the two-argument constructor the sound is expected to be playing once the main
		// looper has run, which idle does.
		SoundPlayer sound = new SoundPlayer(GameApplication.instance.getAssets().openFd("reel.wav"), true);
		idle();
		assertTrue(sound.isPlaying());
		sound.pause();
		// Checks the wrapped MediaPlayer itself, not only SoundPlayer's own answer.
		assertFalse(sound.player.isPlaying());
	}
}
