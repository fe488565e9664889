/*
 * Drives the game from start-up through its menus and into a level, using taps, Back and Menu
 * keys, and checks the results through static fields of the game classes, chiefly
 * MainUIController.m_nUIState. Each step polls with Device.runUntil and asserts the boolean it
 * returns; assertFalse turns this round to show that a state never comes. title() starts a Device
 * and waits for the loaded title. tapZone taps the centre of a zone from the TouchConstants
 * arrays, but only after the screen has set that zone's left edge. Settings that must outlive the
 * process are checked again after RMSTest.restart.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.zumas_revenge.Device;
import com.valvizo.zumas_revenge.Main;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The game's own screens: the start-up screens, the pause menu, Back.
@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	@Test
	public void startUpGoesFromTheTitleToTheMainMenu()
	{
		Device d = title();
		Bitmap s = d.screen();
		// getPixels fills the array row by row with a stride of one width, as ARGB ints, so a
		// colour can be compared as one exact value.
		int[] pixels = new int[s.getWidth() * s.getHeight()];
		s.getPixels(pixels, 0, s.getWidth(), 0, 0, s.getWidth(), s.getHeight());
		assertTrue(Arrays.stream(pixels).anyMatch(p -> p == 0xFF0A7090)); // the title's waves
		// The middle of the 800x480 screen that ShadowDeviceScreen provides.
		d.tap(400, 240);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 0, 20));
		tapZone(d, 3);	// the second language: every game text turns French
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 2, 20));
		// Index 10 is the first of the strings that Texts writes per language, so it is the first
		// one to change with the choice.
		assertEquals("Oui", Text.GAME_STRINGS[10]);
		tapZone(d, 12);	// sound: yes
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 5, 20));
		tapZone(d, 25);	// play
		assertTrue(d.runUntil(() -> d.top() instanceof Main, 40));
	}

	@Test
	public void noToSoundMutesTheMusicAlsoAfterARestart()
	{
		Device d = title();
		d.tap(400, 240);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 0, 20));
		tapZone(d, 2);	// English
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 2, 20));
		tapZone(d, 13);	// sound: no
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 5, 20));
		// The volume reads 0 right after the choice and again after the restart, so the choice is
		// stored and not only applied.
		assertEquals(0f, BackgroundMusic.getVolume(), 0);
		RMSTest.restart(d);
		assertEquals(0f, BackgroundMusic.getVolume(), 0);
	}

	@Test
	public void backActsAsTheSoftkey()
	{
		Device d = title();
		d.key(KeyEvent.KEYCODE_BACK);	// the title's OK
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 0, 20));
	}

	@Test
	public void thePauseMenuResumesAndQuitsToTheMenu()
	{
		// playLevel leaves a level running; -1 is the state the later asserts expect while play
		// goes on.
		Device d = LevelsTest.playLevel();
		tapZone(d, 209);	// the pause softkey
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 16, 20));
		tapZone(d, 95);	// resume
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == -1, 20));
		// The Menu key opens the same pause state 16 that the softkey zone opened.
		d.key(KeyEvent.KEYCODE_MENU);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 16, 20));
		// Back in the pause menu acts as resume.
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == -1, 20));
		d.key(KeyEvent.KEYCODE_MENU);
		// There is no wait for state 16 after the key; tapZone only waits for zone 96 to have a
		// left edge.
		tapZone(d, 96);	// main menu
		assertTrue(d.runUntil(() -> d.top() instanceof Main, 200));
	}

	@Test
	public void thePauseMenusSoundItemSwitchesTheMusicOffAndOnAndSavesIt()
	{
		Device d = LevelsTest.playLevel();
		d.key(KeyEvent.KEYCODE_MENU);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 16, 20));
		// getMenuItemTextID(16, 2) gives the text id of the pause menu's sound item, so the label
		// is read as the game shows it.
		assertEquals("Sound: on", Text.GAME_STRINGS[MainUIController.getMenuItemTextID(16, 2)]);
		tapZone(d, 98);	// sound
		assertTrue(d.runUntil(() -> BackgroundMusic.getVolume() == 0f, 20));
		assertEquals("Sound: off", Text.GAME_STRINGS[MainUIController.getMenuItemTextID(16, 2)]);
		tapZone(d, 98);
		// Switching the sound back on restores 0.75, not full volume.
		assertTrue(d.runUntil(() -> BackgroundMusic.getVolume() == 0.75f, 20));
		tapZone(d, 98);
		assertTrue(d.runUntil(() -> BackgroundMusic.getVolume() == 0f, 20));
		// After an odd number of taps the music is off, and the restart checks that this was
		// saved.
		RMSTest.restart(d);
		assertEquals(0f, BackgroundMusic.getVolume(), 0);
	}

	@Test
	public void aHintPopsUpOnceAndBackReturnsToTheGame()
	{
		Device d = title();
		// Goes straight to the action instead of tapping, so the level starts from the title.
		MainUIController.gotoStateOrPerformAction(50);	// Play > Adventure
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 32, 1500));
		// Keeps the hint that was shown, to check later that this one does not show again.
		int hint = GFHint.m_nCurrentHint;
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == -1, 20));
		MainUIController.gotoStateOrPerformAction(50);	// the same level from its start
		// Replaying the same level must not bring back the same hint within this bound.
		assertFalse(d.runUntil(() -> MainUIController.m_nUIState == 32 && GFHint.m_nCurrentHint == hint, 600));
	}

	private static Device title()
	{
		Device d = Device.start();
		// Waits for both state 1 and the end of loading, so the first input reaches a fully loaded
		// title.
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 1 && !Loader.m_bLoading, 500));
		return d;
	}

	/** Taps the middle of a touch zone once the screen has recorded it. */
	private static void tapZone(Device d, int zone)
	{
		// -1 marks a zone the screen has not set yet; if the wait fails, the message names the
		// zone.
		assertTrue("zone " + zone, d.runUntil(() -> TouchConstants.TOUCH_ZONE_LEFT[zone] != -1, 20));
		// Integer centre: left 100 and right 301 give x 200.
		d.tap((TouchConstants.TOUCH_ZONE_LEFT[zone] + TouchConstants.TOUCH_ZONE_RIGHT[zone]) / 2,
				(TouchConstants.TOUCH_ZONE_TOP[zone] + TouchConstants.TOUCH_ZONE_BTM[zone]) / 2);
	}
}
