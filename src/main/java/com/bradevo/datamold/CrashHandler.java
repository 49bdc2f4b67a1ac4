/*
 * Acts as the process-wide handler for uncaught exceptions. It records the app's version, builds a
 * timestamped stack trace of the throwable and its cause chain, and logs it. It then writes the
 * trace to a file on external storage and hands the throwable on to the handler that was default
 * when it was constructed. The previous default is read in the constructor, so creating it before
 * installing it chains to whatever handler was set earlier.
 */
package com.bradevo.datamold;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.autonavi.minimap.fishing.Storage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	private Properties properties = new Properties();
	public String report;

	public static String logFileName = "lfj_error_log.txt";
	public static String logPath = null;

	/**
	 * Reports for the app of context, passed on to the handler that was the default before.
	 */
	public CrashHandler(Context context) {
		this.context = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false after writing, so the previous handler still runs; only a
		// null throwable ends the chain here.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		collectDeviceInfo(context);
		report = buildReport(ex);
		Log.d("Fatal Exception", report);
		String defaultPath = getLogFilePath();
		// A non-null logPath overrides the external-storage default for every later crash.
		String fileName = logPath != null ? logPath : defaultPath;
		
		// The report is wrapped between CRLF-separated brackets so successive entries are
		// delimited in the file.
		boolean written = Storage.writeFile(fileName, "\r\n[\r\n"
				+ report + "\r\n]\r\n", false);
		// fall back to a fixed location when the first write fails
		if(!written){
			Storage.writeFile("/storage/extsdcard/sdcard0/" + logFileName, "\r\n[\r\n"
					+ report + "\r\n]\r\n", false);
		}

		return false;

	}

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as "not set"; a failing package lookup is
				// printed and ignored, leaving no version entries in properties.
				String versionName = pi.versionName == null ? "not set"
						: pi.versionName;
				properties.put("versionName", versionName);
				properties.put("versionCode", pi.versionCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String buildReport(Throwable ex) {
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain, appending each cause's trace after the main one.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String stacktraceAsString = result.toString();
		printWriter.close();
		properties.put("STACK_TRACE", stacktraceAsString);

		long timestamp = System.currentTimeMillis();
		// The report is the current time in milliseconds followed directly by the trace text, with
		// no separator.
		return timestamp + stacktraceAsString;

	}

	public static String getLogFilePath() {

		return Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + logFileName;
	}
}
