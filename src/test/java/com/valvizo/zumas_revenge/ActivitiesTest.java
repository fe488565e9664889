/*
 * Drives the game's Android activities under Robolectric through Device: from the launcher and the
 * start-up screens to the main menu, then through the menus, the challenge level picker, the end
 * sequence, the statistics page and quit. Each test starts with mainMenu, which taps fixed screen
 * positions on the game's own screens. Later taps go to the middle of a found view and then run
 * two frames. Game state is written straight into static fields of the game's controllers before
 * the screen that reads it opens. Music checks read BackgroundMusic's player by reflection and
 * compare its data source with the raw track URIs that Device registers.
 */
package com.valvizo.zumas_revenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvizo.pafc.BackgroundMusic;

import com.valvizo.zumas_revenge.j2me_hdpi.Game;
import com.valvizo.zumas_revenge.j2me_hdpi.GameController;
import com.valvizo.zumas_revenge.j2me_hdpi.MainUIController;
import com.valvizo.zumas_revenge.j2me_hdpi.RMS;
import com.valvizo.zumas_revenge.j2me_hdpi.ScoreController;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

// The activities' hand-overs: the challenge level picker and the way back from the end sequence.
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest
{
	@Test
	public void thePickerStartsThePickedChallengeLevelAndItsSoftkeyGoesBack()
	{
		Device d = mainMenu();
		// Challenge mode is unlocked here; the next test shows the locked notice when this slot
		// stays false.
		GameController.m_GameModeUnlocked[1] = true;
		GameController.m_nMaxChallengeLevelUnlocked = 11;	// the first zone done
		RMS.softSave(1, false, false);
		openChallenge(d);
		assertTrue(d.top() instanceof AdventureSelector);
		// The picker's right softkey leads back to Submenu, so the second openChallenge goes
		// straight to the Challenge item.
		tap(d, d.top().findViewById(R.id.LevelSelectorSoftkeyRight));
		assertTrue(d.top() instanceof Submenu);

		openChallenge(d);
		GridView gallery = (GridView) d.top().findViewById(R.id.gallery);
		// Gallery cell index 3 is expected to start the level whose m_nCurrLevel is 3.
		tap(d, gallery.getChildAt(3));
		tap(d, d.top().findViewById(R.id.LevelSelectorButton));
		// Up to 100 frames, about 4.1 s on the stepped clock, because the game activity takes
		// frames to load before m_nCurrLevel is set.
		assertTrue(d.runUntil(() -> d.top() instanceof Game && GameController.m_nCurrLevel == 3, 100));
	}

	@Test
	public void aLockedPickAndALockedChallengeShowTheirNotices()
	{
		Device d = mainMenu();
		openChallenge(d);
		// Without the mode unlock, Challenge opens the mode-locked popup, and its right softkey
		// dismisses it.
		assertEquals("com.valvizo.zuma_revenge.action.GAUNTLET_MODE_LOCKED", d.top().getIntent().getAction());
		tap(d, d.top().findViewById(R.id.PopupSoftkeyRight));

		GameController.m_GameModeUnlocked[1] = true;
		RMS.softSave(1, false, false);
		openChallenge(d);
		tap(d, d.top().findViewById(R.id.LevelSelectorButton));	// nothing unlocked yet
		assertEquals("com.valvizo.zuma_revenge.action.GAUNTLET_LEVEL_LOCKED", d.top().getIntent().getAction());
	}

	@Test
	public void theMusicFollowsTheScreensAndBackOnTheEndSequenceLeadsToOneWorkingMainMenu()
	{
		Device d = mainMenu();
		assertTrue(playing(R.raw.sound_theme));
		tap(d, menuItem(d, 0));	// Play
		tap(d, d.top().findViewById(R.id.SubmenuItem1));	// Adventure
		// Any one of the four game tracks counts, and up to 1500 frames are allowed for the level
		// to load and its music to start.
		assertTrue(d.runUntil(() -> playing(R.raw.sound_game01, R.raw.sound_game02, R.raw.sound_game03, R.raw.sound_game04), 1500));
		MainUIController.mBLoadEndSeq = true;	// as the adventure's end sets it
		MainUIController.gotoStateOrPerformAction(60);	// the game's way to the menu
		// Focus is awaited too, because Device gives a window focus only after its first layout.
		assertTrue(d.runUntil(() -> d.top() instanceof ZumaSwirlScreen && d.top().hasWindowFocus(), 500));
		assertTrue(playing(R.raw.sound_success));
		d.key(KeyEvent.KEYCODE_BACK);
		d.frames(2);
		// Exactly one Main may remain on the stack, so Back must return to the existing menu
		// rather than stack a second one.
		assertEquals(1, d.activities().stream().filter(a -> a instanceof Main).count());
		assertTrue(playing(R.raw.sound_theme));
		tap(d, menuItem(d, 0));
		assertTrue(d.top() instanceof Submenu);
	}

	@Test
	public void helpStatisticsShowsTheCountersAndThePlayTime()
	{
		Device d = mainMenu();
		ScoreController.m_nGameStatVictories = 7;
		ScoreController.m_nGameStatTotalTimeplayed = 3725;
		tap(d, menuItem(d, 2));	// Help
		tap(d, d.top().findViewById(R.id.SubmenuItem2));	// Statistics
		assertTrue(d.runUntil(() -> d.top().hasWindowFocus(), 10));	// the page is drawn once it has the focus
		String body = ((TextView) d.top().findViewById(R.id.SubmenuFullscreenBody)).getText().toString();
		// 3725 s is 1 h 2 min 5 s, shown as "1:02:05"; the body is the failure message, so a
		// mismatch prints the whole page.
		assertTrue(body, body.contains("Victories: 7") && body.contains("1:02:05"));
	}

	@Test
	public void quitAsksThenSavesAndEndsTheProgram()
	{
		Device d = mainMenu();
		tap(d, menuItem(d, 4));	// Quit
		assertEquals("com.valvizo.zuma_revenge.action.CONFIRM_QUIT_SCREEN", d.top().getIntent().getAction());
		File record = new File(d.top().getFilesDir(), "rms");
		// The record is deleted first, so the final exists check proves that quitting wrote it.
		record.delete();
		SecurityManager before = System.getSecurityManager();
		// The test expects the program's exit to surface as a RuntimeException whose cause chain
		// holds a Start.ProgramExit carrying the exit status.
		System.setSecurityManager(new Start.ExitTrap());
		Integer status = null;
		try {
			tap(d, d.top().findViewById(R.id.ConfirmWindowYesButton));
		} catch (RuntimeException e) {
			for (Throwable c = e; c != null && status == null; c = c.getCause()) {
				status = c instanceof Start.ProgramExit ? ((Start.ProgramExit) c).status : null;
			}
		} finally {
			// Restored in finally, so later tests run with the earlier security manager even when
			// the tap throws.
			System.setSecurityManager(before);
		}
		assertEquals(Integer.valueOf(0), status);
		assertTrue(record.exists());
	}

	// From the launcher through the game's start-up screens (title, language, sound) to Main.
	private static Device mainMenu()
	{
		Device d = Device.start();
		// Up to 500 frames for the launcher to hand over to Game and for the UI state to reach 1
		// before any tap.
		assertTrue(d.runUntil(() -> d.top() instanceof Game && uiState() == 1, 500));
		d.tap(400, 240);
		// Each 24-frame wait is about one second of clock time for the next screen to come up.
		d.frames(24);
		d.tap(400, 189);	// English
		d.frames(24);
		d.tap(290, 269);	// sound: yes
		d.frames(24);
		d.tap(400, 135);	// Play
		assertTrue(d.runUntil(() -> d.top() instanceof Main, 100));
		d.frames(2);	// laid out
		return d;
	}

	private static int uiState()
	{
		// The UI state is read through reflection rather than by direct access.
		return ReflectionHelpers.getStaticField(MainUIController.class, "m_nUIState");
	}

	// Main > Play > Challenge.
	private static void openChallenge(Device d)
	{
		// From Main, Play is opened first; when Submenu is already on top, as after the picker's
		// softkey, the Challenge item is tapped directly.
		if (d.top() instanceof Main) {
			tap(d, menuItem(d, 0));
		}
		tap(d, d.top().findViewById(R.id.SubmenuItem2));
	}

	// Main's menu buttons: Play, Options, Help, More games, Quit.
	private static View menuItem(Device d, int index)
	{
		return ((LinearLayout) d.top().findViewById(R.id.MainMenuLinearLayout)).getChildAt(index);
	}

	// Whether the music plays one of these tracks.
	private static boolean playing(int... tracks)
	{
		// The player is null until music first starts, so each candidate track fails the check
		// then.
		MediaPlayer player = ReflectionHelpers.getStaticField(BackgroundMusic.class, "bgPlayer");
		for (int track : tracks) {
			if (player != null && player.isPlaying() && shadowOf(player).getDataSource()
					.equals(DataSource.toDataSource("android.resource://com.valvizo.zumas_revenge/" + track))) {
				return true;
			}
		}
		return false;
	}

	// A finger on the middle of a view.
	private static void tap(Device d, View v)
	{
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// Window coordinates of the centre; for example, a 200×80 view at (100, 50) is tapped at
		// (200, 90).
		d.tap(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
		d.frames(2);	// the click runs on the looper
	}
}
