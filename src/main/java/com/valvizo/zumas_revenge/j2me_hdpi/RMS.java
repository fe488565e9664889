package com.valvizo.zumas_revenge.j2me_hdpi;

import android.content.Context;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.zumas_revenge.GameApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;

// The game's save record (the J2ME record store's counterpart): one file in the app's private storage.
public class RMS
{
	static final String RECORD_NAME = "rms";

	// record layout
	static final int RECORD_SETTINGS = 0;		// music volume, hints shown, language
	static final int RECORD_ADVENTURE = 16;		// level, finished, DDS handicap, score, deaths
	static final int RECORD_PROGRESS = 33;		// unlocked modes, max challenge level, statistics
	static final int RECORD_CHALLENGE = 95;		// best scores [level][3][score, rank]

	static byte[] m_RMSData = new byte[RECORD_CHALLENGE + ScoreController.m_nChallengeBestScore.length * 3 * 2 * 4];

	/**
	 * Reads the record from storage; false when there is none yet.
	 */
	public static boolean init()
	{
		try
		{
			FileInputStream in = GameApplication.mContext.openFileInput(RECORD_NAME);
			Util.safeRead(in, m_RMSData, 0, m_RMSData.length);
			in.close();
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Writes the current state into the record in memory. mode -1 = all, 0 = adventure, 1 = challenge;
	 * the unlocks and statistics are always written, the settings when asked. While a challenge is
	 * played, the score and deaths in memory are the challenge's: the adventure part stays as it was.
	 */
	public static void softSave(int mode, boolean settings, boolean unused)
	{
		if (settings)
		{
			Util.m_nRMSPos = RECORD_SETTINGS;
			Util.writeRMSBytesFromInt(m_RMSData, Float.floatToIntBits(BackgroundMusic.getVolume()));
			Util.writeRMSBytesFromLong(m_RMSData, GFHint.m_lHintsDisplayed);
			Util.writeRMSBytesFromInt(m_RMSData, Text.m_nCurrLang);
		}
		if (mode != 1 && GameController.m_nGameMode != 1)
		{
			Util.m_nRMSPos = RECORD_ADVENTURE;
			Util.writeRMSBytesFromInt(m_RMSData, GameController.m_nLastAdventureLevel);
			Util.writeRMSBytesFromBoolean(m_RMSData, GameController.m_bIsAdventureFinished);
			Util.writeRMSBytesFromInt(m_RMSData, GModel.m_nAdventureDDSHandicap);
			Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nScore);
			Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nLevelDeaths);
		}
		Util.m_nRMSPos = RECORD_PROGRESS;
		Util.writeRMSBytesFromBoolean(m_RMSData, GameController.m_GameModeUnlocked[0]);
		Util.writeRMSBytesFromBoolean(m_RMSData, GameController.m_GameModeUnlocked[1]);
		Util.writeRMSBytesFromInt(m_RMSData, GameController.m_nMaxChallengeLevelUnlocked);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatLongestChain);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatLargestCombo);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatBiggestMatch);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatTotalGapShots);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatBallsLaunched);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatMatchesMade);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatBallsBroken);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatFruitsGathered);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatBombsDetonated);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatLaserFired);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatLightningUnleshed);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatCannonBallsFired);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatVictories);
		Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nGameStatTotalTimeplayed);
		if (mode != 0)
		{
			for (int level = 0; level < ScoreController.m_nChallengeBestScore.length; level++)
			{
				for (int i = 0; i < 3; i++)
				{
					Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nChallengeBestScore[level][i][0]);
					Util.writeRMSBytesFromInt(m_RMSData, ScoreController.m_nChallengeBestScore[level][i][1]);
				}
			}
		}
	}

	/**
	 * Writes the record to storage.
	 */
	public static void hardSave()
	{
		try
		{
			FileOutputStream out = GameApplication.mContext.openFileOutput(RECORD_NAME, Context.MODE_PRIVATE);
			out.write(m_RMSData);
			out.close();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Reads the record back into the game for the given mode (-1 = all), and the settings when asked.
	 */
	public static void loadGameData(int mode, boolean settings)
	{
		if (settings)
		{
			Util.m_nRMSPos = RECORD_SETTINGS;
			BackgroundMusic.setVolume(Float.intBitsToFloat(Util.readRMSBytesAsInt(m_RMSData)));
			GFHint.m_lHintsDisplayed = Util.readRMSBytesAsLong(m_RMSData);
			Text.LoadTexts(Util.readRMSBytesAsInt(m_RMSData));
		}
		if (mode != 1)
		{
			Util.m_nRMSPos = RECORD_ADVENTURE;
			GameController.m_nLastAdventureLevel = Util.readRMSBytesAsInt(m_RMSData);
			GameController.m_nCurrLevel = GameController.m_nLastAdventureLevel;
			GameController.m_bIsAdventureFinished = Util.readRMSBytesAsBoolean(m_RMSData);
			GModel.m_nAdventureDDSHandicap = Util.readRMSBytesAsInt(m_RMSData);
			ScoreController.m_nScore = Util.readRMSBytesAsInt(m_RMSData);
			ScoreController.m_nLevelDeaths = Util.readRMSBytesAsInt(m_RMSData);
			// an adventure past its first level is continued
			GameController.m_SaveGameExists[0] = GameController.m_nLastAdventureLevel > 0;
		}
		Util.m_nRMSPos = RECORD_PROGRESS;
		GameController.m_GameModeUnlocked[0] = Util.readRMSBytesAsBoolean(m_RMSData);
		GameController.m_GameModeUnlocked[1] = Util.readRMSBytesAsBoolean(m_RMSData);
		GameController.m_nMaxChallengeLevelUnlocked = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatLongestChain = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatLargestCombo = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatBiggestMatch = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatTotalGapShots = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatBallsLaunched = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatMatchesMade = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatBallsBroken = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatFruitsGathered = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatBombsDetonated = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatLaserFired = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatLightningUnleshed = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatCannonBallsFired = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatVictories = Util.readRMSBytesAsInt(m_RMSData);
		ScoreController.m_nGameStatTotalTimeplayed = Util.readRMSBytesAsInt(m_RMSData);
		if (mode != 0)
		{
			for (int level = 0; level < ScoreController.m_nChallengeBestScore.length; level++)
			{
				for (int i = 0; i < 3; i++)
				{
					ScoreController.m_nChallengeBestScore[level][i][0] = Util.readRMSBytesAsInt(m_RMSData);
					ScoreController.m_nChallengeBestScore[level][i][1] = Util.readRMSBytesAsInt(m_RMSData);
				}
			}
		}
	}

	/**
	 * Wipes all progress, statistics, best scores and settings back to a new game's and saves that.
	 */
	public static void resetGame()
	{
		ScoreController.resetVars();
		ScoreController.resetChallengeScores();
		GameController.m_GameModeUnlocked[1] = false;
		GameController.m_nMaxChallengeLevelUnlocked = -1;
		GFHint.init();
		BackgroundMusic.setVolume(0.75f);
		GameController.resetAdventure();
		softSave(-1, true, false);
		hardSave();
	}
}
