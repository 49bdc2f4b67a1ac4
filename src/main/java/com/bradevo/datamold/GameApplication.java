/*
 * Keeps game state for the whole process in a static instance. On start it installs the crash
 * handler and restores owned poles and lines, money, fish weight and current selections from
 * Storage. It then picks a unit price and fills a table of 100 random sizes on a background
 * thread. saveData writes the same fields back on another thread, storing the pole and line lists
 * as comma-separated strings that loadData parses.
 */
package com.bradevo.datamold;

import android.app.Application;

import com.autonavi.minimap.fishing.FishConfig;
import com.autonavi.minimap.fishing.Storage;

import java.util.ArrayList;

public class GameApplication  extends Application {
	public static GameApplication instance = null;
	public long[] sizes = new long[100];
	public ArrayList<Integer> poles = new ArrayList<Integer>();
	public ArrayList<Integer> lines = new ArrayList<Integer>();
	public int money = 0;
	public int fishHeavy = 0;
	public int unitPrice = 55;
	public int currentPole = 0;
	public int currentLine = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		// instance must be set before loadData, which passes it to Storage.
		instance = this;
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		loadData();

		new Thread() {

			@Override
			public void run() {
				// random sizes between 10 and 300
				for (int i = 0; i < sizes.length; i++) {
					// Math.random() * 290 lies in [0, 290), and rounding yields 0 to 290, so both
					// ends 10 and 300 can occur.
					long size = Math.round(Math.random() * 290) + 10;
					sizes[i] = size;
				}
			}

		}.start();
	}

	public void saveData() {

		new Thread() {

			@Override
			public void run() {

				// Builds, for example, "0,3,5" from [0, 3, 5], with no trailing comma.
				String outputPole = "";
				for (int i = 0; i < poles.size(); i++) {
					int s = poles.get(i);
					if (i < poles.size() - 1) {
						outputPole += s + ",";
					} else {
						outputPole += s;
					}
				}
				Storage.save("Pole", outputPole, instance);

				String outputLine = "";
				for (int i = 0; i < lines.size(); i++) {
					int s = lines.get(i);
					if (i < lines.size() - 1) {
						outputLine += s + ",";
					} else {
						outputLine += s;
					}
				}
				Storage.save("Line", outputLine, instance);
				Storage.save("Money", money, instance);
				Storage.save("FishHeavy", fishHeavy, instance);
				Storage.save("CurrentPole", currentPole, instance);
				Storage.save("CurrentLine", currentLine, instance);

			}

		}.start();

	}

	public void loadData() {
		poles = new ArrayList<Integer>();
		String poleStr = Storage.loadString("Pole",
				instance);
		// An empty stored string splits into one empty element, which the length check skips;
		// items that fail to parse are dropped silently.
		String[] poleStrs = poleStr.split(",");
		for (int i = 0; i < poleStrs.length; i++) {
			try {
				if (poleStrs[i] != null && poleStrs[i].length() > 0) {
					int s = Integer.parseInt(poleStrs[i]);
					poles.add(s);
				}
			} catch (Exception e) {
			}
		}
		// An empty list falls back to [0], so poles holds at least one entry after loading; lines
		// below follows the same rule.
		if (poles.size() <= 0) {
			poles.add(0);
		}

		String lineStr = Storage.loadString("Line", instance);
		String[] lineStrs = lineStr.split(",");
		lines = new ArrayList<Integer>();
		for (int i = 0; i < lineStrs.length; i++) {
			try {
				if (lineStrs[i] != null && lineStrs[i].length() > 0) {
					int s = Integer.parseInt(lineStrs[i]);
					lines.add(s);
				}
			} catch (Exception e) {
			}
		}
		if (lines.size() <= 0) {
			lines.add(0);
		}

		money = Storage.loadInt("Money",
				instance);
		fishHeavy = Storage.loadInt("FishHeavy",
				instance);
		currentPole = Storage.loadInt(
				"CurrentPole", instance);
		currentLine = Storage.loadInt(
				"CurrentLine", instance);
		
		// unitPrice is not saved, so each load replaces it with FishConfig.randomUnitPrice().
		unitPrice = FishConfig.randomUnitPrice();
		

	}
}
