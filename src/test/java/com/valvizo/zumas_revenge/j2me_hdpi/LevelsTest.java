package com.valvizo.zumas_revenge.j2me_hdpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvizo.zumas_revenge.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The adventure's levels from the level file and the level tables: load, roll in, score, win, lose.
@RunWith(RobolectricTestRunner.class)
public class LevelsTest
{
	@Test
	public void everyLevelBuildsItsCurveAndMarkers()
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> d.top() instanceof Game && !Loader.m_bLoading, 400));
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
		assertTrue(d.runUntil(() -> BallChain.m_bFirstBallReachedStartDistance, 200));
		assertTrue(d.runUntil(() -> {
			if (ScoreController.m_nLevelScore > 0) {
				return true;
			}
			int ball = pairOfBulletColour();
			if (ball >= 0 && !Shooter.bulletActive()) {
				d.tap(BallChain.BALLS_CURVE_X[ball], BallChain.BALLS_CURVE_Y[ball]);
			}
			return false;
		}, 600));
	}

	// The game started, then Play > Adventure as the game's menu runs it, until balls roll on screen
	// (every hint already seen, so no hint window stops the play).
	static Device playLevel()
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> d.top() instanceof Game && !Loader.m_bLoading, 400));
		GFHint.m_lHintsDisplayed = -1L;
		UIController.handleAction(50);
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 1 && BallChain.numBallsRemaining() > 5, 1500));
		return d;
	}

	// A ball on screen with a joined ball of the same colour behind it, both the colour of the next
	// shot, or -1 (then a tap on the frog swaps the shot's colour).
	static int pairOfBulletColour()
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
}
