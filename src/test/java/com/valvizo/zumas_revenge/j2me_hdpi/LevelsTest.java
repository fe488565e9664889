package com.valvizo.zumas_revenge.j2me_hdpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.valvizo.zumas_revenge.Device;
import com.valvizo.zumas_revenge.ZumaSwirlScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The levels the level file and the level and boss tables make: adventure levels, power-ups and
// fruit, boss levels and the adventure's end, the challenge.
@RunWith(RobolectricTestRunner.class)
public class LevelsTest
{
	@Test
	public void everyLevelBuildsItsCurveAndMarkers()
	{
		start();
		int[] end = new int[2];
		for (int level = 0; level < Constants.LEVEL_OFFSETS.length; level++) {
			// as GCanvasController.loadLevelImagesPre loads a level
			GameController.loadlevelPre(level, 0);
			BossLogic.init(GModel.getLevelXMLOffset(level));
			DeathMask.resetVars();
			LevelLayer.loadLevel(level);
			assertEquals(1, ZumaCurve.m_nNumberOfCurves);
			assertEquals(9, LevelLayer.numLayers);
			// the skull sits on the curve's end, the frog away from it
			ZumaCurve.getPoint(0, ZumaCurve.getCurveFpEnd(0), 0, end);
			assertEquals(1, DeathMask.deathSkullsLoaded);
			assertEquals(end[0], DeathMask.DEATH_SKULL_DATA[DeathMask.DEATH_SKULL_DATA_X], 1);
			assertEquals(end[1], DeathMask.DEATH_SKULL_DATA[DeathMask.DEATH_SKULL_DATA_Y], 1);
			assertTrue(Math.abs(end[0] - Shooter.m_nCentreX) + Math.abs(end[1] - Shooter.m_nCentreY) > 60);
			boolean boss = GameController.isBossLevel(level);
			assertEquals(boss, BossLogic.m_bIsBossLevel);
			assertEquals(boss, BossLogic.bossMissileImageId >= 0);
			assertEquals(boss ? 0 : 1, Fruit.m_nNumLevelFruitPos);
		}
	}

	@Test
	public void aLevelRollsInAndAShotMatchScores()
	{
		Device d = playLevel();
		// a touch up and left of the frog turns it there: 135 degrees, taken the frog's way round
		d.tap(Shooter.m_nCentreX - 100, Shooter.m_nCentreY - 100);
		assertEquals(FP.FP_TWO_PI - FP.FP_PI * 3 / 4, Shooter.m_fpShooterAngleRads, 100);
		assertTrue(d.runUntil(() -> BallChain.m_bFirstBallReachedStartDistance, 200));
		assertTrue(d.runUntil(() -> {
			if (ScoreController.m_nLevelScore == 0 && !Shooter.bulletActive()) {
				int ball = pairOfShotColour();
				if (ball >= 0) {
					d.tap(BallChain.BALLS_CURVE_X[ball], BallChain.BALLS_CURVE_Y[ball]);
				} else {
					d.tap(Shooter.m_nCentreX, Shooter.m_nCentreY); // swap
				}
			}
			return ScoreController.m_nLevelScore > 0;
		}, 600));
	}

	@Test
	public void aWonLevelShowsItsStatsThenTheNextLevel()
	{
		Device d = playLevel();
		ScoreController.incScore(GModel.m_nScoreTarget); // as matches score
		assertTrue(d.runUntil(() -> GModel.m_bTargetScoreReached, 10));
		for (int i = 0; i < 150; i++) {
			if (BallChain.BALLS_ACTIVE[i]) {
				GModel.removeBall(i); // as shots clear the rest
			}
		}
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 2, 10));
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 37, 400));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> GameController.m_nCurrLevel == 1 && GameController.m_nGameState == 1, 600));
	}

	@Test
	public void ballsInTheSkullRestartTheLevel()
	{
		Device d = playLevel();
		int speed = GModel.m_fpBallSpeedNormal;
		assertTrue(d.runUntil(() -> {
			// the chain rolls at its entry speed
			BallChain.BALLS_FINAL_SPEED[BallChain.getLastBall(512)] = 655360;
			return GameController.m_nGameState == 6;
		}, 400));
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 1 && BallChain.numBallsRemaining() > 5, 800));
		assertEquals(0, GameController.m_nCurrLevel);
		assertEquals(1, ScoreController.m_nLevelDeaths);
		assertEquals(1, GModel.m_nAdventureDDSHandicap);
		assertTrue(GModel.m_fpBallSpeedNormal < speed); // the handicap slows the balls
	}

	@Test
	public void fruitCanBeHitAndEachPowerUpTakesEffect()
	{
		Device d = playLevel();
		GameController.updateChallengeLockedLevels(1); // fruit comes once a level has been won
		assertTrue(d.runUntil(() -> Fruit.TIMER[0] > 0, 2000));
		int score = ScoreController.m_nLevelScore;
		int half = GFSprite.getFrameWidth(Fruit.m_nFruitSpriteID) / 2;
		d.tap(Fruit.POS_X[0] + half, Fruit.POS_Y[0] + half);
		assertTrue(d.runUntil(() -> ScoreController.m_nLevelScore > score && Fruit.TIMER[0] == 0, 20));

		assertTrue(d.runUntil(() -> BallChain.numBallsRemaining() > 20, 400));
		assertTrue(trigger(d, GameConstants.BALL_FLAG_POWERUP_BOMB) > 1);
		for (int i = 0; i < 40; i++) { // as a power-up picks its ball, with slots freed by the bomb
			assertTrue(BallChain.BALLS_ACTIVE[BallChain.getRandomActiveBall()]);
		}
		trigger(d, GameConstants.BALL_FLAG_POWERUP_SLOW_DOWN);
		assertTrue(BallChain.m_nSlowDownFrames > 0);
		trigger(d, GameConstants.BALL_FLAG_POWERUP_ROLLBACK);
		assertTrue(BallChain.m_nRollBackFrames > 0);
		trigger(d, GameConstants.BALL_FLAG_POWERUP_ACCURACY);
		assertTrue(Shooter.m_nPowerUpAccuracyTimer > 0);
		trigger(d, GameConstants.BALL_FLAG_POWERUP_LASER);
		assertEquals(4, Shooter.m_nPowerUpLaserTurns);
		trigger(d, GameConstants.BALL_FLAG_POWERUP_COLOUR_NUKE);
		assertEquals(1, Shooter.m_nPowerUpColourNukeTurns);
		trigger(d, GameConstants.BALL_FLAG_POWERUP_CANNON_SHOT);
		assertEquals(1, Shooter.m_nPowerUpCannonShotTurns);
		d.tap(400, 100);
		assertTrue(d.runUntil(() -> Shooter.m_nPowerUpCannonShotTurns == 0, 20));
	}

	@Test
	public void aLevelWithTwoFrogSpotsHintsAtTheJumpAndATouchMovesTheFrog()
	{
		Device d = start();
		GFHint.m_lHintsDisplayed = ~(1L << 3); // all seen but the jump hint
		MainUIController.startGame(0, false, 38); // zone 4, level 6
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 32, 600));
		assertEquals(3, GFHint.m_nCurrentHint);
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == -1 && Shooter.m_nJumpTransitionPercent == 100, 20));
		int x = Shooter.m_nShooterAltX, y = Shooter.m_nShooterAltY;
		d.tap(x, y);
		assertTrue(d.runUntil(() -> Shooter.getCentreX() == x && Shooter.getCentreY() == y, 20));
	}

	@Test
	public void aBossTalksIsFoughtAndWon()
	{
		Device d = start();
		MainUIController.startGame(0, false, 10); // the first boss, at the end of zone 1
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 41, 300));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 41, 60));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 1, 200));
		// a bomb takes the boss's accessory where it goes off (the play field's axes swapped), not one far off
		int near = BossAccessories.MAX_BOSS_ACCESSORIES - 2, far = near + 1;
		for (int i = near; i <= far; i++) {
			BossAccessories.BOSS_ACCESSORY_ACTIVE[i] = true;
			BossAccessories.BOSS_ACCESSORY_IMAGE_ID[i] = BossLogic.getCurrentFaceImageId();
			BossAccessories.BOSS_ACCESSORY_FP_X[i] = FP.toFP(200 + 250 * (i - near));
			BossAccessories.BOSS_ACCESSORY_FP_Y[i] = FP.toFP(300);
		}
		PowerUps.doBombPowerUp(300, 200);
		assertFalse(BossAccessories.BOSS_ACCESSORY_ACTIVE[near]);
		assertTrue(BossAccessories.BOSS_ACCESSORY_ACTIVE[far]);
		BossAccessories.BOSS_ACCESSORY_ACTIVE[far] = false;
		assertTrue(fight(d));
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 43, 200));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> GameController.m_nCurrLevel == 11 && GameController.m_nGameState == 0, 300));
	}

	@Test
	public void theFinalBossOpensTheEndSequence()
	{
		Device d = start();
		MainUIController.startGame(0, false, 67);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 41, 300));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 1, 200));
		assertTrue(fight(d));
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 43, 200));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 9, 200));
		d.frames(150);
		d.tap(400, 240);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 36, 10));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> d.top() instanceof ZumaSwirlScreen, 300));
	}

	@Test
	public void theChallengeRanksUpEndsAndKeepsItsBestScores()
	{
		Device d = start();
		GameController.updateChallengeLockedLevels(11); // as the adventure's progress unlocks it
		MainUIController.startGame(1, false, 0);
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 1 && BallChain.m_bFirstBallReachedStartDistance, 400));
		int speed = GModel.m_nBallSpeed;
		ScoreController.incScore(GModel.m_nScoreTarget); // as matches score
		assertTrue(d.runUntil(() -> GModel.m_nChallengeDifficultyLevel == 1, 1000));
		assertTrue(GModel.m_nBallSpeed > speed);
		int score = ScoreController.m_nCurrentScoreTotal;
		assertTrue(d.runUntil(() -> {
			BallChain.BALLS_FINAL_SPEED[BallChain.getLastBall(512)] = 655360;
			return GameController.m_nGameState == 6;
		}, 400));
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 38, 300));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 39, 30));
		assertEquals(score, ScoreController.m_nChallengeBestScore[0][0][0]);
		assertEquals(2, ScoreController.m_nChallengeBestScore[0][0][1]);

		// kept when the program starts again, after Main menu from the challenge-over menu
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 44, 30));
		MainUIController.gotoStateOrPerformAction(60);
		assertTrue(d.runUntil(() -> !(d.top() instanceof Game), 300));
		RMSTest.restart(d);
		assertEquals(score, ScoreController.m_nChallengeBestScore[0][0][0]);
	}

	// The game started until its menu, every hint already seen (so no hint window stops the play),
	// its random numbers repeatable from run to run.
	static Device start()
	{
		Device d = Device.start();
		Util.RANDOM.setSeed(1);
		assertTrue(d.runUntil(() -> d.top() instanceof Game && !Loader.m_bLoading && MainUIController.m_nUIState != -1, 400));
		GFHint.m_lHintsDisplayed = -1L;
		return d;
	}

	// Play > Adventure as the game's menu runs it, until balls roll on screen.
	static Device playLevel()
	{
		Device d = start();
		UIController.handleAction(50);
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 1 && visibleBall() >= 0, 600));
		return d;
	}

	// A ball on screen gets the power-up, as PowerUps.addNewPowerUps gives it, and goes as in a match;
	// returns how many balls went.
	static int trigger(Device d, int flag)
	{
		assertTrue(d.runUntil(() -> visibleBall() >= 0, 100));
		int balls = BallChain.numBallsRemaining();
		int ball = visibleBall();
		PowerUps.setBallPowerUp(ball, flag, false);
		GModel.removeBall(ball);
		d.frames(1);
		return balls - BallChain.numBallsRemaining();
	}

	// Slides the frog under the boss and shoots while the boss is right of the curve, popups
	// dismissed, until the boss is defeated.
	static boolean fight(Device d)
	{
		return d.runUntil(() -> {
			if (MainUIController.m_nUIState != -1) {
				d.key(KeyEvent.KEYCODE_BACK);
			} else if (GameController.m_nGameState == 1 && !Shooter.bulletActive()
					&& !TouchGameController.m_bSliderShootBullet && FP.toInt(BossLogic.m_fpCentreY) >= 400) {
				d.tap(FP.toInt(BossLogic.m_fpCentreY), 300); // right of the curve
			}
			return BossLogic.bossDefeated();
		}, 3000);
	}

	// A ball on screen with the ball joined behind it of its colour, both the colour of the next
	// shot, or -1.
	static int pairOfShotColour()
	{
		for (int i = 0; i < 150; i++) {
			int p = BallChain.BALLS_PREV[i];
			if (BallChain.BALLS_ACTIVE[i] && BallChain.BALLS_COLOUR[i] == Shooter.m_nBullet1Colour
					&& BallChain.BALLS_CURVE_FP_DISTANCE[i] > 0 && BallChain.BALLS_PREV_IS_CONNECTED[i]
					&& p >= 0 && p < 150 && BallChain.BALLS_ACTIVE[p] && BallChain.BALLS_COLOUR[p] == BallChain.BALLS_COLOUR[i]
					&& BallChain.BALLS_CURVE_FP_DISTANCE[p] > 0) {
				return i;
			}
		}
		return -1;
	}

	// A ball on the curve away from the frog, or -1.
	static int visibleBall()
	{
		for (int i = 0; i < 150; i++) {
			if (BallChain.BALLS_ACTIVE[i] && BallChain.BALLS_CURVE_FP_DISTANCE[i] > 0
					&& Math.abs(BallChain.BALLS_CURVE_X[i] - Shooter.m_nCentreX) + Math.abs(BallChain.BALLS_CURVE_Y[i] - Shooter.m_nCentreY) > 150) {
				return i;
			}
		}
		return -1;
	}
}
