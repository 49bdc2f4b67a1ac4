/*
 * Follows the two ways the app ends. On the main menu, back opens a dialog. Its negative button
 * dismisses it, its neutral button opens the app's store page, and its positive button shows the
 * loading bar, saves and exits with status 0. On the parameter screen, the game button stores the
 * chosen values and sets the crash log path, pausing the fishing screen reports one of those
 * values, and back kills the process.
 */
package com.bradevo.fishinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.autonavi.minimap.fishing.Storage;
import com.bradevo.datamold.CrashHandler;
import com.bradevo.datamold.GameApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

public class ExitTest extends AppTest {
	/**
	 * Volatile because checkExit runs on whichever thread calls System.exit, while waitFor reads
	 * the field from the test thread.
	 */
	volatile Integer exitStatus = null;

	/**
	 * Keeps the app's System.exit from ending the tests, noting its status instead.
	 */
	final SecurityManager exitCatcher = new SecurityManager() {
		// Allows every other check, so installing the manager and the rest of the test proceed
		// normally.
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			exitStatus = status;
			// Throwing keeps System.exit from ending the JVM; the exception unwinds the calling
			// thread instead.
			throw new SecurityException("exit " + status);
		}
	};

	AlertDialog pressBack(MainMenu menu) {
		menu.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAsksThenSavesAndEndsThroughTheInterstitial() throws Exception {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		idle();
		// The interstitial must already have been shown once the menu has started.
		assertTrue(menu.adShown);

		AlertDialog dialog = pressBack(menu);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());

		pressBack(menu).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		// The first neutral press must start an activity whose data is the app's store page.
		assertEquals("market://details?id=com.bradevo.flickfishing",
				shadowOf(menu).getNextStartedActivity().getDataString());
		// With Robolectric checking that started intents resolve, the store intent has no target;
		// the press below must still complete, and checking is then switched off again.
		shadowOf(menu.getApplication()).checkActivities(true);
		pressBack(menu).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		shadowOf(menu.getApplication()).checkActivities(false);

		GameApplication.instance.money = 77;
		// The manager is removed in finally, so a failure here cannot leave exit blocked for the
		// tests that follow.
		System.setSecurityManager(exitCatcher);
		try {
			pressBack(menu).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The loading bar must become visible on the way to exit.
			waitFor(() -> menu.loadingBar.getVisibility() == View.VISIBLE);
			waitFor(() -> exitStatus != null);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, (int) exitStatus);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The money set before the press must reach storage as part of the exit.
		waitFor(() -> Storage.loadInt("Money", menu) == 77);
	}

	@Test
	public void parameterScreenSavesReportsAndEndsOnBack() throws Exception {
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("20", screen.firstSpinner.getAdapter().getItem(8));
		assertEquals("30", screen.secondSpinner.getAdapter().getItem(8));
		String path = screen.getCacheDir() + "/logs/crash.txt";
		screen.pathEdit.setText(path);
		// Selection indexes 2 and 3 are set here; the values expected in storage below are 8 and
		// 15.
		screen.firstSpinner.setSelection(2);
		screen.secondSpinner.setSelection(3);
		idle();
		screen.gameButton.performClick();
		assertEquals(8, Storage.loadInt("yx", screen));
		assertEquals(15, Storage.loadInt("yg", screen));
		assertEquals(path, CrashHandler.logPath);
		// The game button stores yx and yg, sets CrashHandler.logPath and finishes the screen.
		assertTrue(screen.isFinishing());
		// Cleared by hand because this class has no @After that resets logPath.
		CrashHandler.logPath = null;

		// Pausing a fishing screen is where the stored yg value must be reported, and the test
		// finds that report under the analytics agent's log tag.
		Robolectric.buildActivity(FishingActivity.class,
				new Intent().putExtra("img", "1")).setup().pause();
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.equals("event yg 15")));

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// Back on a fresh parameter screen must kill the process.
		again.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
