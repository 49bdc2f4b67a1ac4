/*
 * Moves each slider and checks its effect: volume goes straight to the music stream, brightness
 * becomes a window fraction with a floor, and vibration is kept in a field.
 */
package com.bradevo.fishinggame;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingTest extends AppTest {
	@Test
	public void slidersSetVolumeAndBrightness() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.volumeBar.setProgress(3);
		AudioManager audio = (AudioManager) setting.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		setting.brightnessBar.setProgress(0);
		// Progress 0 gives 0.01 rather than 0, while 80 gives 0.8, which is progress divided by
		// 100.
		assertEquals(0.01f, setting.getWindow().getAttributes().screenBrightness, 0.0001f);
		setting.brightnessBar.setProgress(80);
		assertEquals(0.8f, setting.getWindow().getAttributes().screenBrightness, 0.0001f);
		setting.vibrationBar.setProgress(7);
		assertEquals(7, setting.vibrationLevel);
	}
}
