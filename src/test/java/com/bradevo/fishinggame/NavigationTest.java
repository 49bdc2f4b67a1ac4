/*
 * Walks the app's screens. The splash loads the fish frames and opens the main menu only once. The
 * main menu sets the screen size, adds one child to guang_gao, opens every screen and saves money.
 * The scene icons open fishing with their own number, and the shop hub opens both shops.
 */
package com.bradevo.fishinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.autonavi.minimap.fishing.FishConfig;
import com.autonavi.minimap.fishing.FishingUtils;
import com.autonavi.minimap.fishing.Storage;
import com.bradevo.datamold.AnimationFrames;
import com.bradevo.datamold.GameApplication;
import com.bradevo.flickfishing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class NavigationTest extends AppTest {
	@Test
	public void splashReadiesTheFishAndOpensTheMainMenu() throws Exception {
		for (AnimationFrames fish : FishConfig.fishTypes) {
			// Clearing the frames first shows that starting the splash is what loads them.
			fish.frames = null;
		}
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		for (AnimationFrames fish : FishConfig.fishTypes) {
			assertEquals(3, fish.frames.length);
		}
		waitFor(() -> splash.progressBar.getProgress() >= 20);
		// The interstitial was received and shown; its closing opens the menu.
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Only one intent is read here, so the menu must be the first screen the splash starts.
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainMenuOpensOnceWhenTheBarFillsBeforeTheInterstitialArrives() throws Exception {
		// create only, without start or resume, so the bar's own progress drives the move to the
		// menu.
		Splash splash = Robolectric.buildActivity(Splash.class).create().get();
		// Starting the count at 10 shortens the wait until the bar fills, which the two-second
		// sleep covers.
		splash.progressCount = 10;
		Thread.sleep(2000);
		idle();
		assertEquals(MainMenu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// A second start would show up here; the menu must open just once.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void mainMenuOpensEveryScreenAndSaves() throws Exception {
		GameApplication.instance.money = 42;
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		MainMenu menu = controller.get();
		// The menu is expected to fill FishingUtils' screen size, which FishUtil.init does.
		assertTrue(FishingUtils.screenWidth > 0);
		assertEquals(1, ((LinearLayout) menu.findViewById(R.id.guang_gao)).getChildCount());
		assertOpens(menu, R.id.play, PlayFish.class, null);
		assertOpens(menu, R.id.shop, Shop_Main.class, null);
		assertOpens(menu, R.id.setting, Setting.class, null);
		assertOpens(menu, R.id.tools1, ToolActivity.class, "0");
		assertOpens(menu, R.id.tools3, ToolActivity.class, "1");
		// The money set before the menu opened must reach storage.
		waitFor(() -> Storage.loadInt("Money", menu) == 42);
		controller.pause();
		// Pausing must report the screen's pause, found under the analytics agent's log tag.
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.equals("pause MainMenu")));
	}

	@Test
	public void sceneIconsOpenFishingWithTheirScene() {
		PlayFish play = Robolectric.buildActivity(PlayFish.class).setup().get();
		int[] icons = {R.id.play_1, R.id.play_2, R.id.play_3, R.id.play_4};
		for (int i = 0; i < icons.length; i++) {
			play.findViewById(icons[i]).performClick();
			Intent next = shadowOf(play).getNextStartedActivity();
			assertEquals(FishingActivity.class.getName(), next.getComponent().getClassName());
			// Icon i opens fishing with img i + 1, so the first icon gives "1".
			assertEquals(Integer.toString(i + 1), next.getStringExtra("img"));
		}
	}

	@Test
	public void shopHubOpensBothShops() {
		Shop_Main shop = Robolectric.buildActivity(Shop_Main.class).setup().get();
		assertOpens(shop, R.id.shop_1, Shop_One.class, null);
		assertOpens(shop, R.id.shop_2, Shop_Two.class, null);
	}
}
