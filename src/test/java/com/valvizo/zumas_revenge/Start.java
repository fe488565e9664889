/*
 * Plays a text script against the launcher running under Robolectric. It reads every line first,
 * then installs ExitTrap so the program's System.exit throws ProgramExit instead of stopping the
 * JVM, and then starts the Device and gives it one command per line. The trap and the Device log
 * are set before the Device starts, because the program can exit during start-up. The finally
 * block puts both back however the run ends, including the return from the catch.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.internal.DoNotInstrument;

/**
 * The program's start: runs the launcher (MainController) under Robolectric as a device would and
 * plays the script named by -Dscript, one command a line: tap X Y, key back, key menu, wait MS,
 * shot FILE.png (# starts a comment). Prints each activity as it starts and finishes.
 *   mvn -B -q test -Dtest=Start -Dscript=examples/tour.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run() throws Throwable
	{
		String script = System.getProperty("script");
		if (script == null) {
			throw new IllegalArgumentException("name the script: -Dscript=FILE");
		}
		List<String> lines = Files.readAllLines(Paths.get(script));
		Device.log = System.out;
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new ExitTrap());
		Device d = null;
		try {
			d = Device.start();
			for (String line : lines) {
				// A blank line splits into a single empty word, so the isEmpty check below skips
				// it.
				String[] w = line.trim().split("\\s+");
				// This is checked before any line is skipped, so once the program ends no later
				// line is read, comment or not.
				if (d.ended()) {
					break;
				}
				if (w[0].isEmpty() || w[0].startsWith("#")) {
					continue;
				}
				System.out.println("> " + line.trim());
				switch (w[0]) {
				case "tap":
					d.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "key":
					// Any word other than back or menu passes -1.
					d.key(w[1].equals("back") ? KeyEvent.KEYCODE_BACK : w[1].equals("menu") ? KeyEvent.KEYCODE_MENU : -1);
					break;
				case "wait":
					// Rounds up to whole frames: a wait shorter than one frame still runs one,
					// wait 0 runs none, and the loop stops early if the program ends.
					for (int n = (Integer.parseInt(w[1]) + Device.FRAME_MS - 1) / Device.FRAME_MS; n > 0 && !d.ended(); n--) {
						d.frames(1);
					}
					break;
				case "shot":
					Activity top = d.top();
					Bitmap b = d.screen();
					// Made absolute so that a bare name such as shot.png still has a parent
					// directory for mkdirs.
					File f = new File(w[1]).getAbsoluteFile();
					f.getParentFile().mkdirs();
					try (OutputStream out = new FileOutputStream(f)) {
						b.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					System.out.println("wrote " + w[1] + " (" + (top == null ? "nothing" : top.getClass().getSimpleName()) + " on top)");
					break;
				default:
					throw new IllegalArgumentException("unknown command: " + line);
				}
			}
		} catch (Throwable t) {
			ProgramExit exit = null;
			// Walks the cause chain, because the exit can reach here wrapped inside another
			// exception.
			for (Throwable c = t; c != null && exit == null; c = c.getCause()) {
				exit = c instanceof ProgramExit ? (ProgramExit) c : null;
			}
			if (exit == null) {
				throw t;
			}
			// d is still null if the program exits inside Device.start, so no activities are
			// listed then.
			for (Activity a : d == null ? List.<Activity>of() : d.activities()) {
				if (a.isFinishing()) {
					System.out.println("finish " + a.getClass().getSimpleName());
				}
			}
			System.out.println("the program ended (System.exit(" + exit.status + "))");
			return;
		} finally {
			System.setSecurityManager(before);
			Device.log = null;
		}
		System.out.println(d.ended() ? "the program ended" : "the script ended");
	}

	/** The program's System.exit ends the run, not the JVM the build runs in. */
	@DoNotInstrument
	static class ExitTrap extends SecurityManager
	{
		/**
		 * Empty bodies allow every other permission, so only exits are stopped.
		 */
		@Override
		public void checkPermission(Permission perm)
		{
		}

		@Override
		public void checkPermission(Permission perm, Object context)
		{
		}

		/**
		 * Turns the program's exit into an exception that unwinds to run's catch and carries the
		 * status for its message.
		 */
		@Override
		public void checkExit(int status)
		{
			throw new ProgramExit(status);
		}
	}

	/**
	 * As a SecurityException it is unchecked, so it passes out of System.exit and the program's
	 * own code without being declared.
	 */
	@DoNotInstrument
	static class ProgramExit extends SecurityException
	{
		final int status;

		ProgramExit(int status)
		{
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}
}
