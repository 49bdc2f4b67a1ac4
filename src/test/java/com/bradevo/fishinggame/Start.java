/*
 * Runs either as a plain program or as a JUnit test: main hands the class to JUnitCore, whose
 * Robolectric runner then calls start. start follows the chain of activities, one started by the
 * next, until one starts no other. It then draws that last activity's decor view into a bitmap the
 * size of the view.
 */
package com.bradevo.fishinggame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * The start: Robolectric, the app's host here, launches the launcher activity of the manifest with
 * the real application and resources, follows the activities it opens, and writes a PNG of the
 * screen then showing to target/screen.png. Real pixels need native graphics (x86_64 only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static void main(String[] args) {
		// Each failure is printed as a stack trace and turns into exit code 1, so a calling script
		// can tell whether the run passed.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// The host's part: the placeholder sounds are playable media of one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity; the loop then never runs
		// and showing stays null, so getWindow below throws.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity showing = null;
		while (intent != null) {
			// setup drives create, start, resume and visible, so the decor view is laid out and
			// has a size to draw at.
			showing = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
			// Idling runs posted work, such as the stub ads' listener calls, and that work may
			// start the next activity.
			shadowOf(Looper.getMainLooper()).idle();
			// Takes the next intent this activity started, or null, which ends the chain.
			intent = shadowOf(showing).getNextStartedActivity();
		}
		View screen = showing.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(showing.getClass().getName() + " is showing: target/screen.png");
	}

	static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component: an implicit intent has no component and fails here.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}
}
