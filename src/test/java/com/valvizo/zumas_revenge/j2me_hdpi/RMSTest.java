/*
 * Tests the save record across simulated restarts. Each test starts a Device, changes static game
 * state or drives the Options screens by intent, and then calls restart. restart stops the old
 * game loop and starts a new Device, so the game reads back what it stored. The steps in a test
 * share one record, so each reset sees what the earlier steps left.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.zumas_revenge.Device;
import com.valvizo.zumas_revenge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The save record: a clean start, a restart finding what was saved, the resets of the Options menu.
@RunWith(RobolectricTestRunner.class)
public class RMSTest
{
	@Test
	public void cleanStartFindsNoRecordAndWritesANewGamesOne()
	{
		Device d = started();
		assertFalse(Game.recordStoreExists);
		confirm(d, "RESET_ADVENTURE");	// the first write to storage
		d = restart(d);
		// A fresh save holds the defaults: volume 0.75, only mode 0 unlocked, no challenge level,
		// no adventure save.
		assertEquals(0.75f, BackgroundMusic.getVolume(), 0);
		assertTrue(GameController.m_GameModeUnlocked[0]);
		assertFalse(GameController.m_GameModeUnlocked[1]);
		assertEquals(-1, GameController.m_nMaxChallengeLevelUnlocked);
		assertFalse(GameController.m_SaveGameExists[0]);
	}

	@Test
	public void restartFindsProgressVolumeAndHints()
	{
		Device d = started();
		float volume = saveProgress(d);
		d = restart(d);
		assertEquals(volume, BackgroundMusic.getVolume(), 0);
		assertEquals(0x5L, GFHint.m_lHintsDisplayed);
		// m_nLastAdventureLevel 7, set in saveProgress, reads back as the current level.
		assertEquals(7, GameController.m_nCurrLevel);
		assertTrue(GameController.m_SaveGameExists[0]);
		assertEquals(2, GModel.m_nAdventureDDSHandicap);
		assertEquals(4200, ScoreController.m_nScore);
		assertTrue(GameController.m_GameModeUnlocked[1]);
		assertEquals(12, GameController.m_nMaxChallengeLevelUnlocked);
		assertEquals(6, ScoreController.m_nGameStatVictories);
		assertEquals(900, ScoreController.m_nChallengeBestScore[3][0][0]);
	}

	@Test
	public void resetsClearWhatTheyNameAndKeepTheRest()
	{
		Device d = started();
		float volume = saveProgress(d);

		// An adventure reset clears the save, the level and the score, but keeps the hints and the
		// challenge unlock.
		confirm(d, "RESET_ADVENTURE");
		d = restart(d);
		assertFalse(GameController.m_SaveGameExists[0]);
		assertEquals(0, GameController.m_nCurrLevel);
		assertEquals(0, ScoreController.m_nScore);
		assertEquals(0x5L, GFHint.m_lHintsDisplayed);
		assertEquals(12, GameController.m_nMaxChallengeLevelUnlocked);

		// A tips reset clears only the hints; the volume and victories stay.
		confirm(d, "RESET_TIPS");
		d = restart(d);
		assertEquals(0L, GFHint.m_lHintsDisplayed);
		assertEquals(volume, BackgroundMusic.getVolume(), 0);
		assertEquals(6, ScoreController.m_nGameStatVictories);

		// A game reset clears the modes, the challenge unlock, the victories and the best scores.
		confirm(d, "RESET_GAME");
		d = restart(d);
		assertFalse(GameController.m_GameModeUnlocked[1]);
		assertEquals(-1, GameController.m_nMaxChallengeLevelUnlocked);
		assertEquals(0, ScoreController.m_nGameStatVictories);
		assertEquals(0, ScoreController.m_nChallengeBestScore[3][0][0]);
	}

	@Test
	public void aChallengeGameLeavesTheAdventuresPartAndAnAdventureResetAfterOneWritesIt()
	{
		Device d = started();
		saveProgress(d);
		challengeToMainMenu(d);
		confirm(d, "RESET_TIPS");	// a save from the Options menu
		d = restart(d);
		// The challenge game did not overwrite the adventure's level and score in the record.
		assertEquals(4200, ScoreController.m_nScore);
		assertEquals(7, GameController.m_nCurrLevel);

		challengeToMainMenu(d);
		// After a challenge game, an adventure reset still reaches the record and clears the
		// adventure save.
		confirm(d, "RESET_ADVENTURE");
		d = restart(d);
		assertFalse(GameController.m_SaveGameExists[0]);
		assertEquals(0, ScoreController.m_nScore);
	}

	// A challenge game, as the picker starts it, left by the challenge-over menu's Main menu.
	static void challengeToMainMenu(Device d)
	{
		MainUIController.startGame(1, false, 0);
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 1, 400));
		// Action 60 is the challenge-over menu's Main menu; the wait ends once Game is no longer
		// the top activity.
		MainUIController.gotoStateOrPerformAction(60);
		assertTrue(d.runUntil(() -> !(d.top() instanceof Game), 300));
	}

	static Device started()
	{
		Device d = Device.start();
		// Waits up to 3000 frames for the menu controller to finish its set-up.
		assertTrue(d.runUntil(() -> MainUIController.m_bInitFinished, 3000));
		return d;
	}

	// Progress as play leaves it, then Options > Audio: a tap on the music bar, and back (the screen saves as it goes).
	static float saveProgress(Device d)
	{
		// These values are written straight into the game's statics; the sound screen's save then
		// stores them along with the volume.
		GameController.m_nLastAdventureLevel = 7;
		GModel.m_nAdventureDDSHandicap = 2;
		ScoreController.m_nScore = 4200;
		GameController.m_GameModeUnlocked[1] = true;
		GameController.m_nMaxChallengeLevelUnlocked = 12;
		ScoreController.m_nGameStatVictories = 6;
		ScoreController.m_nChallengeBestScore[3][0][0] = 900;
		GFHint.m_lHintsDisplayed = 0x5L;

		open(d, "SOUND_OPTIONS");
		View bar = d.top().findViewById(R.id.SoundOptionsGameMusicSeekBar);
		int[] xy = new int[2];
		bar.getLocationInWindow(xy);
		// Taps a quarter of the way along the bar at mid height; the volume must then differ from
		// the 0.75 default, so that a restart can tell a saved volume from the default.
		d.tap(xy[0] + bar.getWidth() / 4, xy[1] + bar.getHeight() / 2);
		float volume = BackgroundMusic.getVolume();
		assertNotEquals(0.75f, volume, 0.001f);
		d.top().findViewById(R.id.SoundOptionSoftkey).performClick();
		d.frames(5);
		return volume;
	}

	// The Options menu's reset items: the confirm window, Yes.
	static void confirm(Device d, String action)
	{
		open(d, action);
		d.top().findViewById(R.id.ConfirmWindowYesButton).performClick();
		d.frames(5);
	}

	static void open(Device d, String action)
	{
		// Each Options item is an activity reached by an intent action named after it, started
		// from the activity on top.
		d.top().startActivity(new Intent("com.valvizo.zuma_revenge.action." + action));
		d.frames(5);
	}

	// The program ends (its loop stops, as the process ends) and starts again in a new process.
	static Device restart(Device old)
	{
		// Clearing m_bRunning and running one frame stops the old loop before a new Device starts;
		// by then the record must exist.
		Game.m_bRunning = false;
		old.frames(1);
		Device d = started();
		assertTrue(Game.recordStoreExists);
		return d;
	}
}
