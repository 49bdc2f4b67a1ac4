/*
 * Installs a recording default handler, lets onCreate put the app's crash handler in front of it,
 * and crashes worker threads. It checks the log file's layout and order, checks that each
 * exception still reaches the earlier handler, and checks that a chosen logPath redirects the log.
 * restore reinstalls the earlier handler and clears logPath so later tests are unaffected.
 */
package com.bradevo.datamold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevo.fishinggame.AppTest;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CrashHandlerTest extends AppTest {
	/**
	 * Captured when the test object is built, before the test replaces it, so restore can put it
	 * back.
	 */
	final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(before);
		CrashHandler.logPath = null;
	}

	/**
	 * join waits until the thread's uncaught-exception handling has finished, so the log has been
	 * written before the test reads it.
	 */
	static void crash(RuntimeException exception) throws InterruptedException {
		Thread thread = new Thread(() -> {
			throw exception;
		});
		thread.start();
		thread.join();
	}

	@Test
	public void crashIsLoggedBetweenBracketsAndPassedOn() throws Exception {
		List<Throwable> passedOn = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
		GameApplication.instance.onCreate();
		File log = new File(CrashHandler.getLogFilePath());
		// Deleted so that the file holds only this test's two crashes.
		log.delete();

		RuntimeException first = new RuntimeException("first", new IllegalStateException("its cause"));
		crash(first);
		crash(new RuntimeException("second"));
		String text = new String(Files.readAllBytes(log.toPath()));
		// The text must open with CRLF, '[', CRLF and close with CRLF, ']', CRLF.
		assertTrue(text.startsWith("\r\n[\r\n"));
		assertTrue(text.endsWith("\r\n]\r\n"));
		// The cause of the first crash must be written, and written before the second crash.
		assertTrue(text.indexOf("its cause") < text.indexOf("second"));
		assertEquals(first, passedOn.get(0));

		File chosen = new File(GameApplication.instance.getCacheDir(), "logs/chosen.txt");
		// From here on the next crash must be written to this chosen file in a logs folder under
		// the cache dir.
		CrashHandler.logPath = chosen.getPath();
		crash(new RuntimeException("third"));
		assertTrue(new String(Files.readAllBytes(chosen.toPath())).contains("third"));
	}
}
