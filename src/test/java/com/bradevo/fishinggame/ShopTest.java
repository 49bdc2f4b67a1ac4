/*
 * Covers buying, choosing and selling. The rod shop charges a rod's index times 100 and refuses
 * when money is short, and the line shop lets money fall to exactly 0. The tool screens show only
 * owned items and mark the current one, and selling turns weight times unit price into money. Each
 * test checks the GameApplication fields and the shop's labels, and it polls for the stored
 * values.
 */
package com.bradevo.fishinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.autonavi.minimap.fishing.Storage;
import com.bradevo.datamold.GameApplication;
import com.bradevo.flickfishing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopTest extends AppTest {
	/**
	 * Clicks inside a dialog and then runs the main looper, so the effects of the click handler
	 * can be seen.
	 */
	static void press(Dialog dialog, int buttonId) {
		dialog.findViewById(buttonId).performClick();
		idle();
	}

	static boolean marked(Activity shop, int markId) {
		return shop.findViewById(markId).getVisibility() == View.VISIBLE;
	}

	static String money(Activity shop) {
		return ((TextView) shop.findViewById(R.id.money_txt)).getText().toString();
	}

	@Test
	public void poleIsBoughtAtItsIndexTimesHundredOrRefused() throws Exception {
		GameApplication app = GameApplication.instance;
		app.money = 250;
		app.poles = new ArrayList<>(List.of(0));
		Shop_One shop = Robolectric.buildActivity(Shop_One.class).setup().get();
		// Rod index 0 is owned from the start, so its mark shows; in this shop mark and item ids
		// are one above the rod index.
		assertTrue(marked(shop, R.id.ok_image1));
		assertFalse(marked(shop, R.id.ok_image3));

		// Tapping a rod that is already owned opens no dialog.
		shop.findViewById(R.id.shop_one_1).performClick();
		assertNull(ShadowDialog.getLatestDialog());

		shop.findViewById(R.id.shop_one_3).performClick();
		// Declining must leave the money untouched.
		press(shop.dialog, R.id.button_no);
		assertEquals(250, app.money);

		shop.findViewById(R.id.shop_one_3).performClick();
		// Rod index 2 costs 2 × 100 = 200, so 250 − 200 leaves 50 and 2 is added to poles.
		press(shop.dialog, R.id.button_yes);
		assertEquals(50, app.money);
		assertEquals(List.of(0, 2), app.poles);
		assertTrue(marked(shop, R.id.ok_image3));
		// The label reads "X " followed by the money.
		assertEquals("X 50", money(shop));
		// Storage keeps the owned rods as a comma list, here "0,2".
		waitFor(() -> Storage.loadString("Pole", shop).equals("0,2") && Storage.loadInt("Money", shop) == 50);

		// Rod index 3 would cost 300 against the 50 left, so a refusal dialog appears and poles
		// stay as they were.
		shop.findViewById(R.id.shop_one_4).performClick();
		press(shop.dialog, R.id.button_yes);
		Dialog refusal = ShadowDialog.getLatestDialog();
		assertEquals("You don't have enough money!",
				((TextView) refusal.findViewById(R.id.text_str1)).getText().toString());
		assertEquals(List.of(0, 2), app.poles);
	}

	@Test
	public void lineIsBoughtWithJustEnoughMoney() throws Exception {
		GameApplication app = GameApplication.instance;
		app.money = 300;
		app.lines = new ArrayList<>(List.of(0));
		Shop_Two shop = Robolectric.buildActivity(Shop_Two.class).setup().get();
		shop.findViewById(R.id.fish_rod3).performClick();
		press(shop.dialog, R.id.button_yes);
		assertEquals(0, app.money);
		assertEquals(List.of(0, 3), app.lines);
		assertTrue(marked(shop, R.id.ok_image4));
		assertEquals("X 0", money(shop));
		waitFor(() -> Storage.loadString("Line", shop).equals("0,3"));
	}

	@Test
	public void toolsShowOwnedItemsAndMakeTheTappedOneCurrent() {
		GameApplication app = GameApplication.instance;
		app.poles = new ArrayList<>(List.of(0, 4));
		app.lines = new ArrayList<>(List.of(0, 2));
		app.currentPole = 0;
		app.currentLine = 0;
		ToolActivity tools = Robolectric.buildActivity(ToolActivity.class,
				new Intent().putExtra("type", "0")).setup().get();
		// Type "0" is the choosing screen: the sell button is hidden, unowned pole2 is hidden,
		// owned pole5 (index 4) is shown, and pole1 is marked as current.
		assertEquals(View.GONE, tools.findViewById(R.id.sell).getVisibility());
		assertEquals(View.GONE, tools.findViewById(R.id.pole2).getVisibility());
		assertEquals(View.VISIBLE, tools.findViewById(R.id.pole5).getVisibility());
		View pole1Mark = tools.findViewById(R.id.pole1).findViewById(R.id.ok_image1);
		assertEquals(View.VISIBLE, pole1Mark.getVisibility());

		// pole5 sets currentPole to 4 and line_3 sets currentLine to 2, and the mark moves from
		// pole1 to pole5.
		tools.findViewById(R.id.pole5).performClick();
		tools.findViewById(R.id.line_3).performClick();
		assertEquals(4, app.currentPole);
		assertEquals(2, app.currentLine);
		assertEquals(View.GONE, tools.findViewById(R.id.pole1).findViewById(R.id.ok_image1).getVisibility());
		assertEquals(View.VISIBLE, tools.findViewById(R.id.pole5).findViewById(R.id.ok_image1).getVisibility());

		ToolActivity selling = Robolectric.buildActivity(ToolActivity.class,
				new Intent().putExtra("type", "1")).setup().get();
		// Type "1" shows the sell button, which opens SellActivity.
		assertOpens(selling, R.id.sell, SellActivity.class, null);
	}

	@Test
	public void saleAddsWeightTimesUnitPriceToTheMoney() throws Exception {
		GameApplication app = GameApplication.instance;
		app.fishHeavy = 4;
		app.unitPrice = 55;
		app.money = 10;
		SellActivity sell = Robolectric.buildActivity(SellActivity.class).setup().get();
		// 4 × 55 = 220 is shown before selling.
		assertEquals("220", sell.totalPriceText.getText().toString());
		sell.sellButton.performClick();
		// Confirming opens a result dialog showing the amount earned.
		press(sell.confirmDialog, R.id.button_yes);
		assertEquals("220$", ((TextView) sell.resultDialog.findViewById(R.id.text_str2)).getText().toString());
		press(sell.resultDialog, R.id.button_ok);
		// Closing the result makes money 10 + 220 = 230, sets the weight back to 0, and saves the
		// new money.
		assertEquals(230, app.money);
		assertEquals(0, app.fishHeavy);
		assertEquals("0", sell.weightText.getText().toString());
		waitFor(() -> Storage.loadInt("Money", sell) == 230);
	}
}
