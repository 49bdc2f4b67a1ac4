/*
 * Round-trips money, weight, owned poles and lines, and the current choices through saveData and
 * onCreate. It also checks how loadData parses the comma lists stored under Pole and Line.
 */
package com.bradevo.datamold;

import static org.junit.Assert.assertEquals;

import com.autonavi.minimap.fishing.Storage;
import com.bradevo.fishinggame.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GameApplicationTest extends AppTest {
	@Test
	public void progressSurvivesARestart() throws Exception {
		GameApplication app = GameApplication.instance;
		app.money = 250;
		app.fishHeavy = 12;
		app.poles = new ArrayList<>(List.of(0, 3));
		app.lines = new ArrayList<>(List.of(0, 5, 6));
		app.currentPole = 3;
		app.currentLine = 5;
		app.saveData();
		// The saved values are awaited through CurrentLine reaching 5 before the fields are reset.
		waitFor(() -> Storage.loadInt("CurrentLine", app) == 5);

		// Zeroing every field first shows that the values seen after onCreate came from storage.
		app.money = app.fishHeavy = app.currentPole = app.currentLine = 0;
		app.poles.clear();
		app.lines.clear();
		app.onCreate();
		assertEquals(250, app.money);
		assertEquals(12, app.fishHeavy);
		assertEquals(List.of(0, 3), app.poles);
		assertEquals(List.of(0, 5, 6), app.lines);
		assertEquals(3, app.currentPole);
		assertEquals(5, app.currentLine);
	}

	@Test
	public void loadingSkipsBadEntriesAndKeepsTheFirstItem() {
		GameApplication app = GameApplication.instance;
		// Non-numbers and empty parts are dropped from "2,x,,7", giving [2, 7]; an empty Line list
		// is expected to load as [0].
		Storage.save("Pole", "2,x,,7", app);
		Storage.save("Line", "", app);
		app.loadData();
		assertEquals(List.of(2, 7), app.poles);
		assertEquals(List.of(0), app.lines);
	}
}
