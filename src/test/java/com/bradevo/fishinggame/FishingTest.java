/*
 * Exercises the fishing screen's whole loop under Robolectric. Each test sets pole, line, weight
 * and money, loads the sounds and opens the screen for scene "1". It then drives the view with
 * touches and direct writes to its fields. state goes 0 idle, 1 cast, 2 bite, 3 reeling, 4 caught,
 * and the tests move it along by shrinking biteDelay, lineLength or tension instead of waiting on
 * real timers.
 */
package com.bradevo.fishinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.TextView;

import com.autonavi.minimap.fishing.FishUtil;
import com.autonavi.minimap.fishing.FishingUtils;
import com.autonavi.minimap.fishing.Storage;
import com.bradevo.datamold.GameApplication;
import com.bradevo.flickfishing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

public class FishingTest extends AppTest {
	ActivityController<FishingActivity> controller;
	FishingActivity activity;
	FishingView view;

	@Before
	public void startFishing() {
		GameApplication app = GameApplication.instance;
		app.currentPole = 2;
		app.currentLine = 4;
		app.fishHeavy = 17;
		app.money = 123;
		// As the main menu does before any fishing.
		FishUtil.init(app);
		// Runs the work the sound loading queued on the main looper before the screen starts.
		idle();
		controller = Robolectric.buildActivity(FishingActivity.class, new Intent().putExtra("img", "1")).setup();
		activity = controller.get();
		view = activity.fishingView;
	}

	@After
	public void leave() {
		// Pausing after every test stops the screen's sounds and unregisters its sensor listener.
		controller.pause();
	}

	void touch(int action, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void holdReel() {
		// Five pixels in from the bottom-right corner, the spot that reels.
		touch(MotionEvent.ACTION_MOVE, FishingUtils.screenWidth - 5, FishingUtils.screenHeight - 5);
	}

	Canvas draw() {
		// draw is where the view applies line and tension, so tests call it to settle state after
		// writing those fields.
		Canvas canvas = new Canvas(Bitmap.createBitmap(FishingUtils.screenWidth, FishingUtils.screenHeight,
				Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return canvas;
	}

	/** Casts, lets a fish bite at once and starts reeling it. */
	void hookFish() throws Exception {
		touch(MotionEvent.ACTION_UP, 10, 10);
		// A delay of 1 makes the bite come on the next update.
		view.biteDelay = 1;
		waitFor(() -> view.state == 2);
		holdReel();
		// Holding the reel after a bite moves straight to reeling with no wait.
		assertEquals(3, view.state);
	}

	AlertDialog dialogSaying(String message) throws Exception {
		// The dialog comes from the view's update loop, so both its creation and its showing are
		// polled.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void screenShowsTheSceneTheLevelsAndTheMoney() throws Exception {
		assertEquals("123 $", ((TextView) activity.findViewById(R.id.jb_tst)).getText().toString());
		// Robolectric's legacy canvas shadow records every drawText call, and they are read back
		// in order.
		ShadowLegacyCanvas canvas = (ShadowLegacyCanvas) shadowOf(draw());
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			texts.add(canvas.getDrawnTextEvent(i).text);
		}
		// Line out, depth, rod level, line level, total weight.
		assertEquals(List.of("0", "0", "3", "5", "17"), texts);
		// frameCount must change by itself, showing that the view keeps updating without touches.
		int frame = view.frameCount;
		waitFor(() -> view.frameCount != frame);
		assertOpens(activity, R.id.shop_ico, Shop_Main.class, null);
		assertOpens(activity, R.id.tools1_ico, ToolActivity.class, "0");
		assertOpens(activity, R.id.tools3_ico, ToolActivity.class, "1");
	}

	@Test
	public void tiltPicksTheRodImageWhileIdle() {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// y -3 with z 9 is a tilt that is expected to select hook image type 2.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
						.setValues(new float[] {0, -3, 9}).build());
		assertEquals(2, view.hook.type);

		controller.pause();
		// Pause must unregister the listener, and resume must register exactly one again.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		controller.resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());
	}

	@Test
	public void castReelBiteAndRetainTheCatch() throws Exception {
		touch(MotionEvent.ACTION_UP, 10, 10);
		assertEquals(1, view.state);
		// Level 0: 30 to 40 of line, 8 to 12 deep, a bite after 15 to 20 seconds of 20 ticks.
		assertTrue(view.maxLineLength >= 30 && view.maxLineLength <= 40);
		assertTrue(view.maxDepth >= 8 && view.maxDepth <= 12);
		// 15 seconds at 20 ticks is 300, so the lower bound of 250 is looser than the spec.
		assertTrue(view.biteDelay > 250 && view.biteDelay <= 400);
		holdReel();
		// Reeling during the cast must pull the line in below its maximum.
		waitFor(() -> view.lineLength < view.maxLineLength);

		view.biteDelay = 1;
		waitFor(() -> view.state == 2);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// A bite must make the device vibrate.
		waitFor(() -> shadowOf(vibrator).isVibrating());
		holdReel();
		assertEquals(3, view.state);

		// Tension 50 with no line left is a landed fish: the next draw moves to state 4 and opens
		// the retention dialog.
		view.tension = 50;
		view.lineLength = 0;
		draw();
		assertEquals(4, view.state);
		int weight = view.catchResult.scale;
		AlertDialog dialog = dialogSaying("You catch fish " + weight + " LB, retention?");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Keeping the fish adds its scale to fishHeavy, giving 17 plus weight, and the same total
		// must reach storage.
		assertEquals(17 + weight, GameApplication.instance.fishHeavy);
		waitFor(() -> Storage.loadInt("FishHeavy", activity) == 17 + weight);
		assertEquals(0, view.state);
	}

	@Test
	public void reelingTheWholeLineInBeforeABiteEndsTheCast() throws Exception {
		touch(MotionEvent.ACTION_UP, 10, 10);
		view.lineLength = 0;
		// Line at 0 before any bite ends the cast: state returns to 0 and biteDelay becomes -1.
		waitFor(() -> view.state == 0 && view.biteDelay == -1);
	}

	@Test
	public void tensionRisesWhileReelingAndTheFishRunsAtEitherEnd() throws Exception {
		hookFish();
		// With fightFactor fixed, tension must rise while the reel is held.
		view.fightFactor = 0.5f;
		view.tension = 10;
		waitFor(() -> view.tension > 10);
		// Releasing the touch, wherever it lands, must let tension fall.
		touch(MotionEvent.ACTION_UP, 0, 0);
		float held = view.tension;
		waitFor(() -> view.tension < held);

		// Tension 100 is one end: the fish runs, state returns to 0, and the dialog suggests
		// better gear.
		view.tension = 100;
		draw();
		assertEquals(0, view.state);
		// The negative button must close the dialog and clear promptDialog.
		dialogSaying("Fish run ! Suggest to buy better Fishing rod and Fishing line")
				.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(null, view.promptDialog);

		hookFish();
		// Tension 0 is the other end: the fish also runs, with the short message.
		view.tension = 0;
		draw();
		assertNotEquals(3, view.state);
		dialogSaying("Fish run !");
	}
}
