/*
 * Keeps the game's scoring state in static fields: a carried score, the current level's score and
 * clear-curve bonus, per-level counters, lifetime gameplay stats and a challenge best-score table.
 * The scoring methods send points through incScore or addClearBallsBonus. updateCurrScoreTotal
 * then rebuilds the shown total from the three score parts and starts the HUD score animation.
 * update records the level and lifetime peaks of chain and combo and counts level frames. Resets
 * nest from resetVars through resetVarsNewGame to resetVarsNewLevel, and doLevelUpAdventureMode
 * folds a finished level into the carried score.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class ScoreController implements GameConstants, Constants {

	static final int CHAIN_BONUS_START = 6;
	static final int SCORE_PER_BALL = 10;
	static final int SCORE_COMBO = 100;

	static final int HIGH_SCORE = 0;
	static final int MAX_RANK = 1;
		
	/**
	 * Lifetime stats: only resetVars zeroes them, so they survive new games and new levels.
	 */
	public static int m_nGameStatLongestChain;
	public static int m_nGameStatLargestCombo;
	public static int m_nGameStatBiggestMatch;
	public static int m_nGameStatTotalGapShots;
	public static int m_nGameStatBallsLaunched;
	public static int m_nGameStatMatchesMade;
	public static int m_nGameStatBallsBroken;
	public static int m_nGameStatFruitsGathered;
	public static int m_nGameStatBombsDetonated;
	public static int m_nGameStatLaserFired;
	public static int m_nGameStatLightningUnleshed;
	public static int m_nGameStatCannonBallsFired;
	public static int m_nGameStatVictories;
	public static int m_nGameStatTotalTimeplayed;
    
	
	/**
	 * Challenge score variables
	 */
	static final int CLEAR_BALLS_BONUS_CHALLENGE = 1000;
	static int[][][] m_nChallengeBestScore;
	/**
	 * Counts fruits in a row within the level. In mode 1 the n-th fruit is worth n*500.
	 */
	static int		 m_nChallengeFruitInARow;		

	// Score
	static int m_nScore;

	/**
	 * Current total include score + clear curve bonus + level score if no boss
	 */
	static int m_nCurrentScoreTotal;

	static int m_nClearCurveBonus;
	static int m_nComboCount;
	static int m_nChainMultiplier;
	static int m_nGapBonus;

	// durante fase
	static int m_nLevelScore;
	static int m_nLevelMaxChain;
	static int m_nLevelMaxCombo;
	/**
	 * With zero deaths the level earns the perfect bonus. A new game or a level-up clears this,
	 * but resetVarsNewLevel does not.
	 */
	static int m_nLevelDeaths;
	/**
	 * Counted only while the game state is 1, and divided by 24 to give whole seconds for the ace
	 * bonus and total play time.
	 */
	static int m_nLevelTimeFrames;
	static int m_nLevelNumGapShots;
	static int m_nLevelNumFruit;

	static {
		// The first size is the length of a string constant. resetChallengeScores loops over the
		// same string, so the two must change together.
		m_nChallengeBestScore = new int["\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".length()][3][2];
	}
	
	/**
	 * Adventure clear bonus for each group of eleven levels. Level 25 gives index 2, so 6000;
	 * level 70 gives index 6, capped to 5, so 11000.
	 */
	static int[] CLEAR_BALLS_BONUS = { 2000, 4000, 6000, 8000, 10000, 11000 };

	static void init() {
	}

	static void resetVars() {
		resetVarsNewGame();
		// Gameplay Stats
		m_nGameStatLongestChain = 0;
		m_nGameStatLargestCombo = 0;
		m_nGameStatBiggestMatch = 0;
		m_nGameStatTotalGapShots = 0;
		m_nGameStatBallsLaunched = 0;
		m_nGameStatMatchesMade = 0;
		m_nGameStatBallsBroken = 0;
		m_nGameStatFruitsGathered = 0;
		m_nGameStatBombsDetonated = 0;
		m_nGameStatLaserFired = 0;
		m_nGameStatLightningUnleshed = 0;
		m_nGameStatCannonBallsFired = 0;
		m_nGameStatVictories = 0;
		m_nGameStatTotalTimeplayed = 0;
	}

	/**
	 * m_nScore must be zeroed before resetVarsNewLevel copies it into m_nCurrentScoreTotal;
	 * otherwise the old game's score would show.
	 */
	static void resetVarsNewGame() {
		// Gameplay Stats
		m_nScore = 0;
		m_nCurrentScoreTotal = 0;
		m_nClearCurveBonus = 0;
		resetVarsNewLevel();
		m_nLevelDeaths = 0;
	}

	static void resetVarsNewLevel() {
		m_nLevelScore = 0;
		m_nCurrentScoreTotal = m_nScore;
		m_nClearCurveBonus = 0;
		m_nComboCount = 0;
		m_nChainMultiplier = 0;
		m_nGapBonus = 0;
		m_nChallengeFruitInARow = 0;
		m_nLevelMaxChain = 0;
		m_nLevelMaxCombo = 0;
		m_nLevelTimeFrames = 0;
		m_nLevelNumGapShots = 0;
		m_nLevelNumFruit = 0;
	}

	static void resetChallengeScores() {
		for (int level = 0; level < ("\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0").length(); level++) {
			for (int diff = 0; diff < 3; diff++) {
				Util.resetArray(m_nChallengeBestScore[level][diff], 0);
			}
		}
	}

	static void update() {
		if (GameController.m_nGameState == 1) {
			m_nLevelTimeFrames++;
		}
		m_nLevelMaxChain = Math.max(m_nLevelMaxChain, m_nChainMultiplier);
		m_nLevelMaxCombo = Math.max(m_nComboCount, m_nLevelMaxCombo);
		m_nGameStatLongestChain = Math.max(m_nChainMultiplier,
				m_nGameStatLongestChain);
		m_nGameStatLargestCombo = Math.max(m_nComboCount,
				m_nGameStatLargestCombo);
	}

	/**
	 * Example: 3 balls, gap bonus 0, combo 2, chain 7 and no gap score give 30 + 100 +
	 * ((7-6)*10+100) = 240. A combo of 0 or 1 adds nothing. The total is returned and kept as the
	 * biggest match even on boss levels, where incScore adds nothing.
	 */
	static int incScoreBalls(int numBalls, int nedge, int iodir) {
		int score = numBalls * SCORE_PER_BALL + m_nGapBonus;

		// combo
		score += Math.max(0, (m_nComboCount - 1) * SCORE_COMBO);

		// chain
		int chainScore = 0;
		if (m_nChainMultiplier >= CHAIN_BONUS_START) {
			chainScore = (m_nChainMultiplier - CHAIN_BONUS_START)
					* SCORE_PER_BALL + SCORE_COMBO;
		}
		
		// gap bonus
		int gapScore = calcGapScore(nedge, iodir);
		if(gapScore > 0)
		{
			m_nLevelNumGapShots++;
		}
		
		int totalScore = score + chainScore + gapScore;
		incScore(totalScore);
		m_nGameStatBiggestMatch = Math.max(totalScore, m_nGameStatBiggestMatch);
		return totalScore;
	}
	
	/**
	 * The gap score grows as nedge shrinks, with nedge clamped at 300 and the result rounded down
	 * to tens. It is then multiplied by iodir and capped. With a cap of 500, nedge 120 gives
	 * 180*500/300 = 300; iodir 2 makes 600, capped to 500. An iodir of 0 or less counts no gap
	 * shot.
	 */
	static int calcGapScore(int nedge, int iodir) {
		final int MAX_EDGE = 300;

		int maxGapBonus;
		if (GameController.m_nGameMode == 0
				&& (!BossLogic.m_bIsBossLevel)) {
			maxGapBonus = 500;
		} else {
			maxGapBonus = 250;
		}
		
		int gapBonus = Math.min(((MAX_EDGE - Math.min(nedge, MAX_EDGE)) * maxGapBonus
				/ MAX_EDGE / 10) * 10 * iodir, maxGapBonus);
		if (gapBonus > 0)
			m_nGameStatTotalGapShots++;

		return gapBonus;
	}

	// fruit
	static int incScoreFruit() {
		// Mode 0 pays a sixth of the score target rounded down to hundreds, at least 500: a target
		// of 10000 gives 1600. Other modes besides 1 pay 0 but still count the fruit.
		int fruitScore = 0;
		m_nChallengeFruitInARow++;
		m_nGameStatFruitsGathered++;
		if (GameController.m_nGameMode == 0) {
			fruitScore = ((GModel.m_nScoreTarget / 6) / 10 / 10) * 100;
			fruitScore = Math.max(500, fruitScore);
		} else if (GameController.m_nGameMode == 1) {
			fruitScore = m_nChallengeFruitInARow * 500;
		}
		incScore(fruitScore);
		m_nLevelNumFruit++;
		return fruitScore;
	}

	static void incScore(int val) {
		if (!BossLogic.m_bIsBossLevel) {
			m_nLevelScore += val;
			updateCurrScoreTotal();
		}
	}

	// Updates UI immediately
	static void updateCurrScoreTotal() {
		m_nCurrentScoreTotal = m_nScore + m_nLevelScore + m_nClearCurveBonus;
		HUDController.startHUDScoresAnim();
	}

	static int getEndLevelScoreTotal() {
		return GameController.m_nGameMode == 0 ? (m_nCurrentScoreTotal
				+ calcAceBonus() + calcPerfectBonus())
				: m_nCurrentScoreTotal;
	}

	/**
	 * Must run before resetVarsNewLevel, which zeroes the level frames and level score used here.
	 * The next level then starts from the new m_nScore.
	 */
	static void doLevelUpAdventureMode() {
		m_nGameStatVictories++;
		m_nCurrentScoreTotal = getEndLevelScoreTotal();
		m_nScore = m_nCurrentScoreTotal;
		m_nLevelDeaths = 0;

		m_nGameStatTotalTimeplayed += (m_nLevelTimeFrames / 24);
	}

	
    /**
     * Inserts into a descending list in place and drops the last entry. A new score must be
     * strictly greater to enter, so ties go below: [500,300,100] with 300 becomes [500,300,300].
     */
    static int [] updateHighScores( int [] highScores, int newHighScore) {
    	int highScoreSize = highScores.length;
		for(int i =0; i < highScoreSize; i++ ){
			if( newHighScore > highScores[i]){
				
				// shift lower scores down, starting from the bottom
				for(int j = highScoreSize-1; j > i; j-- ){
					highScores[j] = highScores[j-1];
				}
				highScores[i] = newHighScore;
				return highScores;
				}
		}
      return highScores;
    }
	
	
    
	static int calcAceBonus() {
		final int MAX_ACE_BONUS = 25000;
		final int MIN_ACE_BONUS = 0;
		final int MAX_TIME_SEC = ("\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078").charAt( GModel.getLevelXMLOffset(GameController.m_nCurrLevel) );

		int playerTime = m_nLevelTimeFrames / 24;
		int bonus = MIN_ACE_BONUS;

		if (playerTime < MAX_TIME_SEC) {
			bonus += 100;
			// The time limit in seconds is a char read per level from a string table. Treating
			// 1<<14 as one, the bonus is 25000 times the unused share of the limit, so finishing
			// at half the limit gives 12600. At or past the limit the bonus is 0.
			bonus += FP.toInt(((1 << 14) - FP.fpDiv(playerTime << 14,
					MAX_TIME_SEC << 14)) * MAX_ACE_BONUS);
		}

		return (bonus / 100) * 100;
	}

	static int calcPerfectBonus() {
		return (m_nLevelDeaths == 0) ? 2000 : 0;
	}

	/**
	 * Mode 0 pays by level group and nothing on boss levels. Other modes pay (difficulty+1)*1000,
	 * so difficulty 2 gives 3000.
	 */
	static void addClearBallsBonus() {
		int bonus = 0;

		if (GameController.m_nGameMode == 0) {
			if (!BossLogic.m_bIsBossLevel) {
				int index = Math.min(GameController.m_nCurrLevel / 11,
						CLEAR_BALLS_BONUS.length - 1);
				bonus += CLEAR_BALLS_BONUS[index];
		
			}
		} else {
			bonus += (GModel.m_nChallengeDifficultyLevel + 1)
					* CLEAR_BALLS_BONUS_CHALLENGE;
		}

		if (bonus != 0) {
			GFBoardTexts.addText(OrientableCanvas.m_nXCenter,
					OrientableCanvas.m_nYCenter, Text.GAME_STRINGS[21],
					0, 1, 6);
			final int fontH = Fonts.getFontHeight(GFBoardTextGapExpand.BOARDTEXT_FONTS[0].charAt(0));

			 GFBoardTexts.addText(
					 OrientableCanvas.m_nXCenter,
					 OrientableCanvas.m_nYCenter + fontH,
					 bonus, 0, 1,
					 6);

			m_nClearCurveBonus += bonus;
			updateCurrScoreTotal();
		}
	}
}
