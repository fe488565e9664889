/*
 * Plays into an adventure level through the menu, then forces game events by writing the game's
 * static arrays and calling its model directly. It checks what the following frames show: particle
 * motion and removal, the score strip and bar, a power-up sprite on screen, rising board texts,
 * and a sound reaching a SoundPool. Time moves only through the Device, so every check waits with
 * runUntil or a fixed count of frames.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;

import com.valvizo.pafc.SoundFXPlayer;
import com.valvizo.zumas_revenge.Device;
import com.valvizo.zumas_revenge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

// What a level shows of its play: particles, the HUD, power-up sprites, board texts, sound events.
@RunWith(RobolectricTestRunner.class)
public class LevelEffectsTest
{
	@Test
	public void aBombMakesParticlesThatFlyAndDie()
	{
		Device d = playLevel();
		int ball = visibleBall();
		// A bomb flag followed by removal, as in a match, makes the next frame create particles.
		PowerUps.setBallPowerUp(ball, GameConstants.BALL_FLAG_POWERUP_BOMB, false);
		GModel.removeBall(ball);
		d.frames(1);
		assertTrue(GFParticleEngine.m_nParticles > 0);
		int x = GFParticleEngine.PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_POS_X];
		int y = GFParticleEngine.PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_POS_Y];
		d.frames(2);
		assertTrue(x != GFParticleEngine.PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_POS_X]
				|| y != GFParticleEngine.PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_POS_Y]);
		// killing a type's hidden particles leaves its shown ones
		int n = GFParticleEngine.NUM_PARTICLE_PROPERTIES, flags = GFParticleEngine.PARTICLE_PROPERTIES_FLAGS;
		// PARTICLE_DATA is flat with n entries per particle, so these lines make particle 0 hidden
		// and particle 1, at offset n, shown with particle 0's type.
		GFParticleEngine.PARTICLE_DATA[flags] = GFParticleEngine.PARTICLE_FLAG_HIDE;
		GFParticleEngine.PARTICLE_DATA[n + flags] = GFParticleEngine.PARTICLE_FLAG_COLOR_BLUE;
		GFParticleEngine.PARTICLE_DATA[n + GFParticleEngine.PARTICLE_PROPERTIES_TYPE] = GFParticleEngine.PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_TYPE];
		GFParticleEngine.killParticleType(GFParticleEngine.PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_TYPE], true);
		assertEquals(-1, GFParticleEngine.PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_LIFE]);
		assertTrue(GFParticleEngine.PARTICLE_DATA[n + GFParticleEngine.PARTICLE_PROPERTIES_LIFE] != -1);
		assertTrue(d.runUntil(() -> GFParticleEngine.m_nParticles == 0, 60));
	}

	@Test
	public void theScoreStripTurnsToTheNewScoreAndTheBarFills()
	{
		Device d = playLevel();
		ScoreController.incScore(90);
		d.frames(1);
		ScoreController.incScore(60); // the tens, on their way to 9, now stop at 5
		assertTrue(d.runUntil(() -> stripShows(ScoreController.m_nCurrentScoreTotal), 100));
		ScoreController.incScore(GModel.m_nScoreTarget / 2);
		assertTrue(d.runUntil(() -> stripShows(ScoreController.m_nCurrentScoreTotal), 100));
		// Integer percent of the target: for example, a level score of 650 against a target of
		// 1000 gives 650 * 100 / 1000 = 65.
		int fill = ScoreController.m_nLevelScore * 100 / GModel.m_nScoreTarget;
		assertEquals(fill, HUDModel.m_nZumaBarFillPercent);
		// The gold strip spans the bar's width less three fixed images, scaled by that percent,
		// and its clip must reach exactly this value within 400 frames.
		int width = (HUDModel.getZumaBarWidth() - Graphic.GetImageWidth(27) - Graphic.GetImageWidth(371)
				- Graphic.GetImageWidth(388)) * fill / 100;
		assertTrue(width > 0);
		assertTrue(d.runUntil(() -> HUDModel.m_nZumaBarGoldStripClipWidth == width, 400));
	}

	@Test
	public void aPowerUpBallShowsItsSprite()
	{
		Device d = playLevel();
		int ball = visibleBall();
		PowerUps.setBallPowerUp(ball, GameConstants.BALL_FLAG_POWERUP_BOMB, false);
		d.frames(1);
		// SPRITES holds two chars per sprite, the first being the pool index of its image; the
		// icon's centre pixel must appear at the ball's curve point.
		Bitmap icon = ((Image) Graphic.m_ImgPool[GFSprite.SPRITES.charAt(GameConstants.POWERUP_SPRITE_IDS[GameConstants.POWERUP_BOMB] * 2)].imageData).bitmap;
		assertEquals(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2),
				d.screen().getPixel(BallChain.BALLS_CURVE_X[ball], BallChain.BALLS_CURVE_Y[ball]));
	}

	@Test
	public void boardTextsRiseAndGo()
	{
		Device d = playLevel();
		removeThreeBalls();
		d.frames(1);
		// Takes the first slot whose type is 0; its y must shrink over five frames and its type
		// must reach -1 within 60.
		int slot = 0;
		while (GFBoardTexts.m_nType[slot] != 0) {
			slot++;
		}
		int y = GFBoardTexts.m_nTextY[slot];
		d.frames(5);
		assertTrue(GFBoardTexts.m_nTextY[slot] < y);
		final int s = slot;
		assertTrue(d.runUntil(() -> GFBoardTexts.m_nType[s] == -1, 60));
	}

	@Test
	public void soundEventsOfAFrameReachTheEffectsPlayer()
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> d.top() instanceof Game && !Loader.m_bLoading, 400));
		// the device's part that SoundFXPlayer.init leaves undone: a pool with a sound for each event
		SoundPool pool = new SoundPool.Builder().build();
		int[] ids = new int[51];
		// All 51 ids point to one loaded sound, so whatever event fires plays the theme resource
		// checked below.
		java.util.Arrays.fill(ids, pool.load(RuntimeEnvironment.getApplication(), R.raw.sound_theme, 1));
		ReflectionHelpers.setStaticField(SoundFXPlayer.class, "soundIdArray", ids);
		ReflectionHelpers.setStaticField(SoundFXPlayer.class, "soundPriorityArray", new int[51]);
		ReflectionHelpers.setStaticField(SoundFXPlayer.class, "soundDurationArray", new int[51]);
		ReflectionHelpers.setStaticField(SoundFXPlayer.class, "mSoundPool", pool);
		SoundFXPlayer.setVolume(1f);
		try {
			UIController.handleAction(50); // Play > Adventure raises its sound event
			assertTrue(d.runUntil(() -> shadowOf(pool).wasResourcePlayed(R.raw.sound_theme), 1500));
		} finally {
			SoundFXPlayer.setVolume(0f);
			ReflectionHelpers.setStaticField(SoundFXPlayer.class, "mSoundPool", null);
		}
	}

	// Play > Adventure as the game's menu runs it, until balls roll on screen with two behind them.
	private static Device playLevel()
	{
		Device d = LevelsTest.start();
		UIController.handleAction(50);
		// Waits up to 1500 frames for play state 1 and a ball that this file's stricter
		// visibleBall accepts.
		assertTrue(d.runUntil(() -> GameController.m_nGameState == 1 && visibleBall() >= 0, 1500));
		return d;
	}

	// An active ball shown away from the HUD and the frog, with two balls joined behind it, or -1.
	private static int visibleBall()
	{
		// Scans all 150 slots in index order, so the lowest qualifying index wins; the 120 bound
		// is a Manhattan distance from the frog's centre.
		for (int i = 0; i < 150; i++) {
			int a = behind(i);
			int b = a >= 0 ? behind(a) : -1;
			if (b >= 0 && BallChain.BALLS_CURVE_FP_DISTANCE[b] > 0
					&& BallChain.BALLS_CURVE_Y[i] > HUDModel.getHUDHeight() + 20
					&& Math.abs(BallChain.BALLS_CURVE_X[i] - Shooter.m_nCentreX) + Math.abs(BallChain.BALLS_CURVE_Y[i] - Shooter.m_nCentreY) > 120) {
				return i;
			}
		}
		return -1;
	}

	private static int behind(int i)
	{
		int p = BallChain.BALLS_PREV[i];
		// The previous ball counts only if this ball is active and joined to it, and that ball is
		// in 0..149 and active.
		return BallChain.BALLS_ACTIVE[i] && BallChain.BALLS_PREV_IS_CONNECTED[i] && p >= 0 && p < 150
				&& BallChain.BALLS_ACTIVE[p] ? p : -1;
	}

	// As a match does: three connected balls flagged for removal through GModel.
	private static void removeThreeBalls()
	{
		// visibleBall makes sure the two balls behind are active and joined, so these three form a
		// connected run.
		int ball = visibleBall();
		int prev = BallChain.BALLS_PREV[ball];
		GModel.removeBall(ball);
		GModel.removeBall(prev);
		GModel.removeBall(BallChain.BALLS_PREV[prev]);
	}

	// Each digit slot of the score strip stands still on the score's digit.
	private static boolean stripShows(int score)
	{
		// Compares digits right-aligned from slot 6: for 150, slot 6 must hold 0, slot 5 must hold
		// 5 and slot 4 must hold 1, none of them moving.
		String digits = String.valueOf(score);
		for (int i = 6, j = digits.length() - 1; j >= 0; i--, j--) {
			if (HUDModel.m_bIsDigitUpdating[i] || HUDModel.m_nDigitDistances[i] != 0
					|| HUDModel.m_nHUDScores[i] != digits.charAt(j) - '0') {
				return false;
			}
		}
		return true;
	}
}
