/*
 * Thin wrappers over one private SharedPreferences file named by PREFERENCES, plus a text file
 * writer. Each save goes through commit, which writes synchronously, so a load made after save
 * returns sees the new value.
 */
package com.autonavi.minimap.fishing;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Storage: values kept in the app's SharedPreferences, and text written to files.
 */
public class Storage {
	static final String PREFERENCES = "fishing";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static void save(String key, String value, Context context) {
		preferences(context).edit().putString(key, value).commit();
	}

	public static void save(String key, int value, Context context) {
		preferences(context).edit().putInt(key, value).commit();
	}

	/**
	 * Returns "" when nothing is saved under key.
	 */
	public static String loadString(String key, Context context) {
		return preferences(context).getString(key, "");
	}

	/**
	 * Returns 0 when nothing is saved under key.
	 */
	public static int loadInt(String key, Context context) {
		return preferences(context).getInt(key, 0);
	}

	/**
	 * Appends text to the file at path, or replaces its content when overwrite is set, making the
	 * file and its folder when needed. Returns whether the text was written.
	 */
	public static boolean writeFile(String path, String text, boolean overwrite) {
		File file = new File(path);
		// getParentFile is null for a bare file name, which then resolves against the working
		// directory and needs no folder.
		if (file.getParentFile() != null) {
			// The result of mkdirs is ignored; if the folder cannot be made, the FileWriter
			// constructor throws and the method returns false.
			file.getParentFile().mkdirs();
		}
		// FileWriter's second argument means append, hence !overwrite; try-with-resources closes
		// the writer whether the write succeeds or throws.
		try (FileWriter writer = new FileWriter(file, !overwrite)) {
			writer.write(text);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
