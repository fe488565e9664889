/*
 * Tracks up to four fruit positions per level and the fruit bonus shown at them. initFruit
 * registers each position with a ball-chain trigger. update enables a position once the chain
 * reaches its trigger, counts down any shown fruit, and tries addNewFruit when none is shown and
 * the cooldown has run out. A hit goes through handleCollision and expiry through removeFruit;
 * both start the same cooldown. resetVars must run before a level's initFruit calls, since
 * positions are appended at m_nNumLevelFruitPos.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class Fruit implements Constants, GameConstants, ConstantsTFC {
	static final int MAX_FRUIT = 4;
	
	static final boolean[] ENABLED = new boolean[MAX_FRUIT];
	static final int[] POS_X = new int[MAX_FRUIT];
	static final int[] POS_Y = new int[MAX_FRUIT];
	static final int[] TRIGGER = new int[MAX_FRUIT];
	/**
	 * Frames left for a shown fruit; 0 means no fruit is shown at that position.
	 */
	static final int[] TIMER = new int[MAX_FRUIT];
	
	static int m_nFruitSpriteID;
	/**
	 * Frames to wait after a fruit disappears before another may appear.
	 */
	static int m_nNoNewFruitCounter;
	static int m_nNumLevelFruitPos;
	/**
	 * Vertical bounce in pixels; draw holds each entry for 4 frames.
	 */
	static int[] FRUIT_BOUNCE_OFFSETS = {
		0,
		1,
		1,
		2,
		3,
		2,
		1,
		1,
		0,
	};
	
	static void resetVars() {
		Util.resetArray(ENABLED, false);
		Util.resetArray(POS_X, 0);
		Util.resetArray(POS_Y, 0);
		Util.resetArray(TIMER, 0);
		Util.resetArray(TRIGGER, -1);
		
		m_nFruitSpriteID = -1;
		m_nNumLevelFruitPos = 0;
		m_nNoNewFruitCounter = 0;
	}
	
	/**
	 * Calls beyond MAX_FRUIT are ignored. Each new position starts disabled and with no timer.
	 */
	public static void initFruit(int x, int y, int trigger) {
		if (m_nNumLevelFruitPos < MAX_FRUIT) {
			POS_X[m_nNumLevelFruitPos] = x;
			POS_Y[m_nNumLevelFruitPos] = y;
			TRIGGER[m_nNumLevelFruitPos] = trigger;
			TIMER[m_nNumLevelFruitPos] = 0;
			ENABLED[m_nNumLevelFruitPos] = false;
			m_nNumLevelFruitPos++;
		}
	}
	
	static void setFruitSprite(int levelName) {
		// The char read from the per-level table is cast to short so that an entry can yield -1,
		// which addNewFruit treats as no fruit for the level.
		m_nFruitSpriteID = (short) "\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\uffff\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\uffff\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\uffff\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\uffff\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\uffff\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\uffff\uffff\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021\u0021".charAt(levelName);
	}
	
	static void update() {
		
		boolean fruitActive = false;
		
		for (int fruit = 0; fruit < MAX_FRUIT; fruit++) {
			if (!ENABLED[fruit]) {
				int ballChainProgress = BallChain.getTriggerAtLastBall(512);
				// Once enabled, a position stays enabled until resetVars runs.
				if (ballChainProgress >= TRIGGER[fruit]) {
					ENABLED[fruit] = true;
				}
			} else if (TIMER[fruit] > 0) {
				TIMER[fruit]--;
				// While no bullet is in flight the timer is held at 1, so a fruit can only expire
				// on a frame where Shooter.bulletActive() is true.
				if (!Shooter.bulletActive()) {
					TIMER[fruit] = Math.max(TIMER[fruit], 1);
				}
				
				fruitActive = true;
				
				if (TIMER[fruit] == 0) {
					ScoreController.m_nChallengeFruitInARow = 0;
					removeFruit(fruit);
					SoundManager.handleSoundEvent(21);
				}
			}
		}
		
		// A new fruit is tried only after the cooldown has run out and while no fruit is shown.
		if (m_nNoNewFruitCounter > 0) {
			m_nNoNewFruitCounter--;
		} else if (!fruitActive) {
			addNewFruit();
		}		
	}
	
	static void addNewFruit() {
		
		boolean allowNewFruit = (
			m_nFruitSpriteID != -1 
			&& !GModel.m_bTargetScoreReached 
			&& GModel.m_nFruitChance > 0 
			&& m_nNumLevelFruitPos > 0
			&& GameController.m_nMaxChallengeLevelUnlocked > 0
		);
		
		if (allowNewFruit && Util.GetRandom(GModel.m_nFruitChance) == 1) {
			// Makes up to 50 random picks among the registered positions, retrying when the pick
			// is not yet enabled. If all 50 miss, no fruit appears on this frame.
			for(int i = 0; i < 50; i++) {
				int fruitNumber = Util.GetRandom(m_nNumLevelFruitPos);
				if (ENABLED[fruitNumber]) {
					setFruitActive(fruitNumber);
					return;
				}
			}
		}
	}
	
	static void setFruitActive(int id) {
		// 240 frames matches the lifetime that draw passes to nearLifeEndFlashOff.
		TIMER[id] = 240;
		Hints.flagHint(14);
		SoundManager.handleSoundEvent(20); 
	} 

	static void handleCollision(int fruitHit) {
		// removeFruit runs first so the cooldown starts at once. Particle bursts and score text
		// are centred on the fruit frame, and the text position has the canvas offset added before
		// conversion to board coordinates.
		removeFruit(fruitHit);
		int halfFrameSize = GFSprite.getFrameHeight(m_nFruitSpriteID) / 2;
		GFParticleEmitter.doParticleRadialExplosion(3, POS_X[ fruitHit ] + halfFrameSize, POS_Y[ fruitHit ] + halfFrameSize, 2, 1, 3, 8);
		GFParticleEmitter.doParticleRadialExplosion(4, POS_X[ fruitHit ] + halfFrameSize, POS_Y[ fruitHit ] + halfFrameSize, 2, 1, 3, 8);
		
		int score = ScoreController.incScoreFruit();

		int x = POS_X[fruitHit] + GCanvas.getOffsetX() + GFSprite.getFrameWidth(m_nFruitSpriteID) / 2;
		int y = POS_Y[fruitHit] + GCanvas.getOffsetY() + GFSprite.getFrameHeight(m_nFruitSpriteID) / 2;
		int correctX = ZumaCanvas.getBoardTextX(x, y);
		int correctY = ZumaCanvas.getBoardTextY(x, y);
		GFBoardTexts.addText(correctX, correctY, score, -1, 0, 7);
		int soundFinish = 19;
		SoundManager.handleSoundEvent(soundFinish);
	}
	
	static void draw(Graphics g, int offsetX, int offsetY) {
		g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
		
		for (int i = 0; i < MAX_FRUIT; i++)
		{
			// A fruit near the end of its 240 frames is skipped on frames where
			// nearLifeEndFlashOff reports it as off.
			if ((TIMER[i] > 0) && !GCanvasController.nearLifeEndFlashOff(TIMER[i], 240)) {
				int px = POS_X[i] + offsetX + GFSprite.getFrameWidth(m_nFruitSpriteID) / 2;
				// The bounce index is frame / 4 mod 9, so frame 14 gives index 3 and a 2-pixel
				// drop; the whole cycle repeats every 36 frames.
				int py = POS_Y[i] + offsetY + GFSprite.getFrameHeight(m_nFruitSpriteID) / 2 + FRUIT_BOUNCE_OFFSETS[(GameController.m_nGameStateFrame / 4) % FRUIT_BOUNCE_OFFSETS.length];

				GFSprite.draw(g, m_nFruitSpriteID, px, py);
			}
		}
	}

	static void removeFruit(int index) {
		// Clearing the timer hides the fruit but leaves its position enabled for later spawns.
		TIMER[index] = 0;
		m_nNoNewFruitCounter = 240;
	}
}
