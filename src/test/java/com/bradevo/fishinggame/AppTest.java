/*
 * Base for the app's tests. It runs each test under Robolectric and makes every media source
 * report a playable length before each test. It also gives helpers that run queued main-thread
 * work, poll for conditions set by background threads, and check which activity a click started.
 */
package com.bradevo.fishinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: Robolectric as the host, with the placeholder sounds playable.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void playableSounds() {
		// MediaInfo(1000, 0) gives every source a 1000 ms duration and no preparation delay, so
		// players built from assets can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits up to ten seconds for the app's threads to bring condition about, running the main
	 * thread's work meanwhile.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds with a 20 ms sleep give the ten seconds; idle runs first in each round, so
		// work that background threads posted to the main thread can take effect before the check.
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/**
	 * Clicks the view and checks that it opened cls, with the "type" extra when type is given.
	 */
	public static void assertOpens(Activity activity, int viewId, Class<?> cls, String type) {
		activity.findViewById(viewId).performClick();
		// getNextStartedActivity removes the intent it returns, so a later call sees only later
		// starts.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		if (type != null) {
			assertEquals(type, next.getStringExtra("type"));
		}
	}
}
