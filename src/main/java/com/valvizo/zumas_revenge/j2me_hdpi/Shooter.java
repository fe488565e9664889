/*
 * Runs the player's shooter: its aim angle, firing balls into a fixed pool of bullet slots, moving
 * those bullets in sub-steps each frame, and resolving hits against the ball chain, fruit, boss
 * parts and walls. All state is static and shared: parallel arrays indexed by bullet slot, the
 * loaded and next ball colours, power-up counters, timed status effects and jump and recoil
 * animation. update() drives one frame in a fixed order, and findAimerTarget refreshes the aim
 * target there. shootBullet() then acts on that target for laser and colour-nuke shots.
 * resetVars() must run before play because it seeds colours, state and effect timers.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class Shooter implements ConstantsTFC, Constants, GameConstants
{
	/**
	 * Resting centre of the shooter in pixels. Bullets spawn from here, while
	 * getCentreX/getCentreY add jump interpolation, recoil and drift on top of it.
	 */
	public static int m_nCentreX, m_nCentreY;
	/**
	 * setPlayArea fills the Y and H values from a percentage of a device dimension, and
	 * moveShooter clamps m_nCentreX into the range Y to Y+H.
	 */
	private static int m_nPlayAreaX, m_nPlayAreaY, m_nPlayAreaW, m_nPlayAreaH;
	public static int m_nPreviousCentreX, m_nPreviousCentreY; //Previous X & Y location of the shooter frog (previous relative to the movement)
	public static int m_nOriginX, m_nOriginY;
	/**
	 * m_fpShooterAngleRads is the fixed-point aim angle. rotateShooter keeps it within 0 to 102941
	 * by modulo. m_fpShooterSpeed is the rotation step for the next rotateShooter call and grows
	 * while the key is held.
	 */
	public static int m_fpOriginARads, m_fpTargetARads, m_fpShooterAngleRads, m_fpShooterSpeed, m_fpVertShooterSpeed;
	/**
	 * Cosine and sine of the aim angle. They are only recomputed by updateShooterDir, so any code
	 * that changes the angle must call it.
	 */
	public static int m_fpShooterDirX, m_fpShooterDirY; //Fixed point vector
	/**
	 * Alternate position the frog jumps to. jumpShooter swaps it with the centre, so after a jump
	 * it holds the position just left.
	 */
	public static int m_nShooterAltX, m_nShooterAltY;
	/**
	 * Bullet1 is the loaded colour that fires next and Bullet2 is the one queued behind it. A
	 * value of -1 marks an empty slot that updateShooterBallColours refills.
	 */
	static int m_nBullet1Colour, m_nBullet2Colour;
	/**
	 * When all slots are active, shootBullet(dirX, dirY, type) finds no free slot and launches
	 * nothing.
	 */
	static final int MAX_BULLETS = 10;
	/**
	 * Parallel per-slot arrays: positions and velocities are in fixed point, while colour and type
	 * are plain indices. resetBullet clears every array for a slot.
	 */
	static int[] BULLETS_X = new int[MAX_BULLETS];
	static int[] BULLETS_Y = new int[MAX_BULLETS];
	static int[] BULLETS_VX = new int[MAX_BULLETS];
	static int[] BULLETS_VY = new int[MAX_BULLETS];
	static int[] BULLETS_COLOUR = new int[MAX_BULLETS];
	static int[] BULLETS_TYPE = new int[MAX_BULLETS];
	static boolean[] BULLETS_ACTIVE = new boolean[MAX_BULLETS];
	/**
	 * Gap tracking for normal bullets. It holds the number of chain gaps passed, the last gap
	 * point counted (so one gap is not counted twice while the bullet still touches it), and the
	 * summed curve distance those gaps spanned. checkCollisions passes these on to the BallChain
	 * collision resolvers.
	 */
	static int[] BULLETS_GAP_COUNT = new int[MAX_BULLETS];
	static int[] BULLETS_LAST_GAP_X = new int[MAX_BULLETS];
	static int[] BULLETS_LAST_GAP_Y = new int[MAX_BULLETS];
	static int[] BULLETS_FP_TOTAL_GAP_DISTANCE = new int[MAX_BULLETS];
	public static boolean m_bJumpEnabled;
	/**
	 * A value of 100 means the frog is at rest. Values from 0 to 99 mean it is part-way through a
	 * jump, and getCentreX/Y interpolate using them.
	 */
	static int m_nJumpTransitionPercent;
	public static int m_nTargetX, m_nTargetY;
	/**
	 * shootBullet sets both timers to 6 frames. updateTimers counts them down while they are at or
	 * above zero, so they settle at -1. Shooting stays blocked while the allow-shoot timer is
	 * positive.
	 */
	public static int m_nNextBallAppearTimer, m_nNextBallAllowShootTimer;
	//Move to constants class if needed
	static final int SHOOTER_START_ANGLE_VERT = 77206;
	static final int SHOOTER_START_ANGLE_NORMAL = 77206;
	/**
	 * Rotation step bounds in fixed-point angle units. The step resets to the minimum, grows by
	 * the per-frame increment while the key is held, and is capped at the maximum.
	 */
	static int m_fpMinRotateAngle = 142;
	static int m_fpMaxRotateAngle = 4275;
	static int m_fpMaxAccAngle = 1425;
	static int m_fpRotateSpeedIncPerFrame = 142;
	//Shooter Powerups
	public static int m_nPowerUpAccuracyTimer;
	public static int m_nPowerUpCannonShotTurns;
	public static int m_nPowerUpLaserTurns;
	public static int m_nPowerUpColourNukeTurns;
	static final int POWERUP_NUM_CANNON_BULLETS = 3;
	static final int BULLET_TYPE_NORMAL = 0;
	static final int BULLET_TYPE_CANNON = 1;
	static final int FROG_JUMP_SPEED_PERCENT = 20;
	static final int TOUCH_SPEED_UP = 1;
	/**
	 * Frog type 1 cannot rotate, and setFrogType gives it a fixed facing based on screen half.
	 */
	public static int m_nFrogType;
	static int m_nFrogImgSize;
	public static final int SHOOTER_NUM_STATES = 2;
	public static final int SHOOTER_STATE_NORMAL = 0;
	public static final int SHOOTER_STATE_MOVING_TO_BOSS_DEFEAT_POSITION = 1;
	public static int m_nShooterState;
	public static boolean m_bShooterMovedThisFrame;
	//Aimer Target
	static final int AIMER_INDEX_NONE = -1;
	static final int AIMER_INDEX_FRUIT = -2;
	static final int AIMER_INDEX_WALL = -3;
	static int m_nAimerTarget, m_nAimerTargetX, m_nAimerTargetY, m_nAimerLastFruitInLOS;
	public static final int NUM_SHOOTER_EFFECTS = 4;
	public static final int SHOOTER_EFFECT_STUNNED = 0;
	public static final int SHOOTER_EFFECT_POISONED = 1;
	public static final int SHOOTER_EFFECT_TRIPPING = 2;
	public static final int SHOOTER_EFFECT_SLOW_SHOT = 3;
	
	/**
	 * One flag and one frame timer per effect. A timer of -1 pairs with an inactive flag, as set
	 * by resetVars and cancelEffect.
	 */
	public static boolean[] SHOOTER_EFFECT_ACTIVE = new boolean[NUM_SHOOTER_EFFECTS];
	public static int[] SHOOTER_EFFECTS_TIMER = new int[NUM_SHOOTER_EFFECTS];
	
	static void init()
	{
		resetVars();
	}
	
	/**
	 * Clears every bullet slot, effect and power-up and empties both colour slots. It then calls
	 * updateShooterBallColours, which refills the colours only if the game state already allows
	 * shooting. A random game-over drift direction is chosen here so that updateGameOver only has
	 * to integrate it.
	 */
	static void resetVars()
	{
		Util.resetArray(BULLETS_X, 0);
		Util.resetArray(BULLETS_Y, 0);
		Util.resetArray(BULLETS_VX, 0);
		Util.resetArray(BULLETS_VY, 0);
		Util.resetArray(BULLETS_COLOUR, 0);
		Util.resetArray(BULLETS_ACTIVE, false);
		Util.resetArray(BULLETS_TYPE, 0);
		Util.resetArray(BULLETS_GAP_COUNT, 0);
		Util.resetArray(BULLETS_FP_TOTAL_GAP_DISTANCE, 0);
		Util.resetArray(SHOOTER_EFFECT_ACTIVE, false);
		Util.resetArray(SHOOTER_EFFECTS_TIMER, -1);
		m_nPowerUpAccuracyTimer = 0;
		m_fpShooterSpeed = m_fpMinRotateAngle;
		
		m_nBullet1Colour = -1;
		m_nBullet2Colour = -1;
		
		m_nShooterAltX = 0;
		m_nShooterAltY = 0;
		
		m_bJumpEnabled = false;
		// Setting the jump to 100 means getCentreX/Y return the resting position plus recoil
		// instead of interpolating.
		m_nJumpTransitionPercent = 100;
		
		m_nAimerTarget = -1;
		m_nAimerTargetX = 0;
		m_nAimerTargetY = 0;
		m_nAimerLastFruitInLOS = 0;
		
		m_bShooterMovedThisFrame = false;
		
		m_nNextBallAllowShootTimer = 0;
		m_nPowerUpAccuracyTimer = 0;
		m_nPowerUpCannonShotTurns = 0;
		m_nPowerUpLaserTurns = 0;
		m_nPowerUpColourNukeTurns = 0;
		m_nTargetX = -1;
		m_nTargetY = -1;
		m_nRecoilFrame = -1;
		m_nRecoilCannonFrame = -1;
		m_bDrawFrogEyesClosed = false;
		
		changeState(SHOOTER_STATE_NORMAL);
		
		updateShooterBallColours();
		
		// Stores the cosine and sine of a random angle as the direction updateGameOver drifts the
		// frog along.
		int randomAngle = Util.GetRandom(102942);
		m_nGameOverSpinOffDirX = FP.fpCos(randomAngle);
		m_nGameOverSpinOffDirY = FP.fpSin(randomAngle);
		
		m_fpPositionOffsetX = 0;
		m_fpPositionOffsetY = 0;
	}
	/**
	 * Out-of-range values are ignored and the current state is kept.
	 */
	public static void changeState(int state)
	{
		if(state >= 0 && state < SHOOTER_NUM_STATES)
		{
			m_nShooterState = state;
		}
		
	}
	
	/**
	 * Activates an effect and sets its duration in frames: stunned 48, poisoned 72, tripping 72,
	 * slow shot 120. Adding an effect that is already active restarts its timer. Ids outside 0 to
	 * 3 are ignored.
	 */
	public static void addShooterEffect(int effectId)
	{
		if(effectId >= 0 && effectId < NUM_SHOOTER_EFFECTS)
		{
			SHOOTER_EFFECT_ACTIVE[effectId] = true;
			if(effectId == SHOOTER_EFFECT_STUNNED)
			{
				SHOOTER_EFFECTS_TIMER[effectId] = 48;
			}
			else if(effectId == SHOOTER_EFFECT_POISONED)
			{
				SHOOTER_EFFECTS_TIMER[effectId] = 72;
			}
			else if(effectId == SHOOTER_EFFECT_TRIPPING)
			{
				int i;
				// Tripping rerolls the first 150 entries of BallChain.BALLS_RANDOM_COLOR, each
				// with a random colour index.
				for(i = 0; i < 150; i++)
				{
					BallChain.BALLS_RANDOM_COLOR[i] = Util.GetRandom(Balls.NUM_BALL_COLORS);
				}
				SHOOTER_EFFECTS_TIMER[effectId] = 72;
			}
			else if(effectId == SHOOTER_EFFECT_SLOW_SHOT)
			{
				SHOOTER_EFFECTS_TIMER[effectId] = 120;
			}
		}
	}
	
	/**
	 * There is no bounds check here, so an id outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static boolean isShooterEffectActive(int effectId)
	{
		return SHOOTER_EFFECT_ACTIVE[effectId];
	}
	
	public static boolean areShooterEffectsActive()
	{
		for(int i = 0; i < SHOOTER_EFFECT_ACTIVE.length; i++)
		{
			if(SHOOTER_EFFECT_ACTIVE[i])
			{
				return true;
			}
		}
		return false;
	}
	
	static void update()
	{
		// Cleared each frame and set again by moveShooter, so it reports only this frame's
		// movement.
		m_bShooterMovedThisFrame = false;
		updateTimers();
		updateShooterEffects();
		// Effects run before the aimer update, so a stun spin applied this frame is already
		// reflected in the aim ray.
		updateTargetBallIndex();
		updateBullets();
		// Runs after bullets resolve, so a queued colour that this frame's hits removed from the
		// chain is rerolled straight away.
		updateShooterBallColours();
		updateJumpTransition();
		updateRecoil();
	}
	
	/* Spin the frog and drift it off in a random direction when the game is over */
	static void updateGameOver()
	{
		// Spins by 7125 each frame. Unlike rotateShooter, no modulo is applied here.
		m_fpShooterAngleRads += 7125;
		Shooter.updateShooterDir(m_fpShooterAngleRads);
		// The drift direction is a fixed-point unit vector, so adding it times 8 moves the frog
		// about 8 pixels per frame once FP.toInt converts the offset in getCentreX/Y.
		m_fpPositionOffsetX += m_nGameOverSpinOffDirX * GAME_OVER_SPIN_OFF_SPEED;
		m_fpPositionOffsetY += m_nGameOverSpinOffDirY * GAME_OVER_SPIN_OFF_SPEED;
	}
	static final int GAME_OVER_SPIN_OFF_SPEED = 8;
	static int m_nGameOverSpinOffDirX, m_nGameOverSpinOffDirY;
	static int m_fpPositionOffsetX, m_fpPositionOffsetY;
	/**
	 * Only the first active effect in the order stunned, poisoned, tripping, slow shot ticks in a
	 * frame, so later effects wait. A timer that reaches 0 is cancelled on the following frame.
	 * For example, stun set to 48 spins for 48 frames and clears on the 49th.
	 */
	static void updateShooterEffects()
	{
		if(isShooterEffectActive(SHOOTER_EFFECT_STUNNED))
		{
			if(SHOOTER_EFFECTS_TIMER[SHOOTER_EFFECT_STUNNED] > 0)
			{
				// Stun forces a spin of 11400 per frame regardless of input.
				m_fpShooterAngleRads += 11400;
				updateShooterDir(m_fpShooterAngleRads);
				SHOOTER_EFFECTS_TIMER[SHOOTER_EFFECT_STUNNED]--;
			}
			else
			{
				cancelEffect(SHOOTER_EFFECT_STUNNED);
			}
		}
		else if(isShooterEffectActive(SHOOTER_EFFECT_POISONED))
		{
			if(SHOOTER_EFFECTS_TIMER[SHOOTER_EFFECT_POISONED] > 0)
			{
				SHOOTER_EFFECTS_TIMER[SHOOTER_EFFECT_POISONED]--;
			}
			else
			{
				cancelEffect(SHOOTER_EFFECT_POISONED);
			}
		}
		else if(isShooterEffectActive(SHOOTER_EFFECT_TRIPPING))
		{
			if(SHOOTER_EFFECTS_TIMER[SHOOTER_EFFECT_TRIPPING] > 0)
			{
				SHOOTER_EFFECTS_TIMER[SHOOTER_EFFECT_TRIPPING]--;
			}
			else
			{
				cancelEffect(SHOOTER_EFFECT_TRIPPING);
			}
		}
		else if(isShooterEffectActive(SHOOTER_EFFECT_SLOW_SHOT))
		{
			if(SHOOTER_EFFECTS_TIMER[SHOOTER_EFFECT_SLOW_SHOT] > 0)
			{
				SHOOTER_EFFECTS_TIMER[SHOOTER_EFFECT_SLOW_SHOT]--;
			}
			else
			{
				cancelEffect(SHOOTER_EFFECT_SLOW_SHOT);
			}
		}
		if(areShooterEffectsActive())
		{
			questionMarks();
		}
	}
	
	private static void questionMarks()
	{
		// Emits the effect particles on every fourth game-state frame while any effect is active.
		if (GameController.m_nGameStateFrame % 4 == 0)
		{	
			GFParticleEmitter.doParticleRadialExplosion(20, getCentreX(), getCentreY(), 68, 4, 2, 1);
		}
	}
	
	private static void cancelEffect(int effectId)
	{
		SHOOTER_EFFECT_ACTIVE[effectId] = false;
		SHOOTER_EFFECTS_TIMER[effectId] = -1;
		// Re-applying the current frog type snaps the angle back to its default, undoing the stun
		// spin.
		if(effectId == SHOOTER_EFFECT_STUNNED)
			setFrogType(m_nFrogType);
	}
	
	/**
	 * Accuracy and laser aim at balls and fruit, colour-nuke aims at balls only, and otherwise
	 * only walls are tested. Laser and nuke shots act on the target chosen here.
	 */
	static void updateTargetBallIndex()
	{
		if( m_nPowerUpAccuracyTimer > 0 || m_nPowerUpLaserTurns > 0)
		{			
			findAimerTarget(true, false);
		}
		else if (m_nPowerUpColourNukeTurns > 0)
		{
			findAimerTarget(false, false);
		}
		else
		{
			findAimerTarget(false, true);
		}
	}
	
	static void updateTimers()
	{
		// Counts down until the timers reach -1 and then leaves them there, while the accuracy
		// timer stops at 0.
		if(m_nNextBallAppearTimer >= 0)
		{
			m_nNextBallAppearTimer--;
		}
		if(m_nNextBallAllowShootTimer >= 0)
		{
			m_nNextBallAllowShootTimer--;
		}
		
		// Update accuracy powerUp
		if ( m_nPowerUpAccuracyTimer > 0 )
		{		
			m_nPowerUpAccuracyTimer--;
		}
	}
	
	/**
	 * Each frame splits a slot's velocity into sixths and takes 12 sub-steps, so a bullet covers
	 * about twice its velocity per frame. For example, VX of 20 times a unit direction moves it 40
	 * pixels. Collisions are tested at every sub-step rather than once per frame.
	 */
	static void updateBullets()
	{
		int xstep, ystep;
		for(int i = 0; i < BULLETS_X.length; i++)
		{
			xstep = BULLETS_VX[i] / 6;
			ystep = BULLETS_VY[i] / 6;
			
			for(int step = 0; step < 6 * 2; step++)
			{
				// A slot freed inside the loop stays inactive for its remaining sub-steps.
				if(BULLETS_ACTIVE[i])
				{
					// Collisions are tested before moving. A normal bullet that hits the chain is
					// absorbed and freed. Cannon bullets always get -1 back because
					// checkCollisions removes the balls they touch itself, so they keep flying.
					if(checkCollisions(i) != -1 && BULLETS_TYPE[i] != Shooter.BULLET_TYPE_CANNON)
					{
						resetBullet(i);
						break;
						
					}
					else
					{
						BULLETS_X[i] += xstep;
						BULLETS_Y[i] += ystep;
						if( bulletIsOffScreen(i) )
						{
							resetBullet(i);
							break;
						}
					}

					// A fruit hit is handled inside this call and may free the slot.
					checkCollisionFruits(i);

					// A boss hit ends the bullet whatever its type. Only non-cannon bullets leave
					// a coloured particle burst.
					if(BossLogic.checkShooterBulletHit(BULLETS_X[i], BULLETS_Y[i], BULLETS_TYPE[i]))
					{
						if(BULLETS_TYPE[i] != Shooter.BULLET_TYPE_CANNON)
						{
							bulletHitSomethingMakeAMess(BULLETS_X[i],BULLETS_Y[i], BULLETS_COLOUR[i]);	//Emitt's particle explosion according to the colour of the ball shot
						}
						resetBullet(i);
						break;
					}
					else if(BossAccessories.checkShooterBulletHit(BULLETS_X[i], BULLETS_Y[i]))
					{
						// A cannon bullet that touches a boss accessory stops for this frame but
						// stays active and continues on the next update.
						if(BULLETS_TYPE[i] != Shooter.BULLET_TYPE_CANNON)
						{
							bulletHitSomethingMakeAMess(BULLETS_X[i],BULLETS_Y[i], BULLETS_COLOUR[i]);
							resetBullet(i);
						}
						break;
					}
					else if(BossShield.checkShooterBulletHit(BULLETS_X[i], BULLETS_Y[i]))
					{
						if(BULLETS_TYPE[i] != Shooter.BULLET_TYPE_CANNON)
						{
							bulletHitSomethingMakeAMess(BULLETS_X[i], BULLETS_Y[i], BULLETS_COLOUR[i]);
						}
						resetBullet(i);
						break;
					}
					else if(Walls.checkShooterBulletHit(BULLETS_X[i], BULLETS_Y[i]))
					{
						if(BULLETS_TYPE[i] != Shooter.BULLET_TYPE_CANNON)
						{
							bulletHitSomethingMakeAMess(BULLETS_X[i], BULLETS_Y[i], BULLETS_COLOUR[i]);
						}
						resetBullet(i);
						break;
					}
					// Only normal bullets count chain gaps, after movement and every hit test has
					// passed.
					if(BULLETS_TYPE[i] == Shooter.BULLET_TYPE_NORMAL && travelledThroughGap(i))
					{
						BULLETS_GAP_COUNT[i]++;
					}
				}
			}
		}
	}
	
	// Create collisions particles 
	public static void bulletHitSomethingMakeAMess(int fpX, int fpY, int color)
	{
		// The colour indexes PARTICLE_EXPLODE_IDS, so it must be a valid colour index and not -1.
		int particleTypeID = PARTICLE_EXPLODE_IDS[color]; // Link Colour to Particle explosion ID 
		
		ParticleBasic.createParticle(particleTypeID,FP.toInt(fpX), FP.toInt(fpY), 0, 0);
	}
	
	/**
	 * Zeroes every parallel array for the slot. shootBullet calls this before filling a slot so no
	 * gap data carries over from an earlier bullet.
	 */
	public static void resetBullet(int i)
	{
		BULLETS_ACTIVE[i] = false;
		BULLETS_GAP_COUNT[i] = 0;
		BULLETS_FP_TOTAL_GAP_DISTANCE[i] = 0;
		BULLETS_LAST_GAP_X[i] = 0;
		BULLETS_LAST_GAP_Y[i] = 0;
		
		BULLETS_X[i] = 0;
		BULLETS_Y[i] = 0;
		BULLETS_VX[i] = 0;
		BULLETS_VY[i] = 0;
		BULLETS_COLOUR[i] = 0;
		BULLETS_TYPE[i] = 0;
	}
	
	/**
	 * Scans the gap points recorded in ZumaCurve and lets the first one within 17 pixels of the
	 * bullet decide the result. The gap is counted only when it is new and sits between two
	 * distinct balls: the nearest ball at or behind its curve distance and the nearest ball at or
	 * ahead of it. It is refused when the behind ball has link value 152 or 151. On success the
	 * gap point is remembered and the curve distance between the two balls is added. For example,
	 * balls at 100 and 160 add 60.
	 */
	public static boolean travelledThroughGap(int bulletId)
	{
		int d;
		int x, y, rgap;
	    int dx, dy, dis2;

		for(int i = 0; i < ZumaCurve.nextGapPoint; i++)
		{
			x = ZumaCurve.CURVE_GAP_X[i];
			y = ZumaCurve.CURVE_GAP_Y[i];
			d = ZumaCurve.CURVE_FP_GAP_DISTANCE[i];

			// Bullet positions are fixed point and gap points are pixels, so the bullet is rounded
			// before comparing. The squared distance is checked against 289 (17 squared).
			dx = x - FP.toIntRound(BULLETS_X[bulletId]);
			dy = y - FP.toIntRound(BULLETS_Y[bulletId]);
			dis2 = dx * dx + dy * dy;
			rgap = 17 * 17;
			if(dis2 > rgap)
			{
			  continue; //Ball is not close enough to this gap
			}

			if(BULLETS_LAST_GAP_X[bulletId] == x &&
			   BULLETS_LAST_GAP_Y[bulletId] == y)
			{
				 return false; //Ball is still in contact with this gap
			}
			
			int dBallIndex1 = -1;
			int dBallDis1 = Integer.MAX_VALUE;
			// Scans every entry of the distance array with no active-ball check, taking the
			// largest distance at or below the gap.
			for(int j = 0; j < BallChain.BALLS_CURVE_FP_DISTANCE.length; j++)
			{
				int dBall = BallChain.BALLS_CURVE_FP_DISTANCE[j];
				if(BallChain.BALLS_CURVE_FP_DISTANCE[j] <= d)
				{
					int dBallDis2 = d - dBall;
					if(dBallDis2 < dBallDis1)
					{
						dBallIndex1 = j;
						dBallDis1 = dBallDis2;
					}
				}
			}
			int dBallIndex2 = -1;
			int dBallDis2 = Integer.MAX_VALUE;
			for(int j = 0; j < BallChain.BALLS_CURVE_FP_DISTANCE.length; j++)
			{
				int dBall = BallChain.BALLS_CURVE_FP_DISTANCE[j];
				if(dBall >= d)
				{
					int dBallDis3 = dBall - d;
					if(dBallDis3 < dBallDis2)
					{
						dBallIndex2 = j;
						dBallDis2 = dBallDis3;
					}
				}
			}
			
			if(dBallIndex2 < 0)
			{
				return false; //There is no ball in front. 
			}

			if(dBallIndex1 < 0)
			{
				return false; //There is no ball in behind. 
			}

			if(BallChain.BALLS_PREV[dBallIndex1] == 152 ||
			   BallChain.BALLS_NEXT[dBallIndex1] == 151)
			{
			  return false; 
			}

			if(dBallIndex2 == dBallIndex1)
			{
			  return false;
			}

			BULLETS_LAST_GAP_X[bulletId] = x;
			BULLETS_LAST_GAP_Y[bulletId] = y;
			BULLETS_FP_TOTAL_GAP_DISTANCE[bulletId] += 
			BallChain.BALLS_CURVE_FP_DISTANCE[dBallIndex2] -
			BallChain.BALLS_CURVE_FP_DISTANCE[dBallIndex1];

			return true;
		}
		return false;
	}
	
	/**
	 * Tests the four fruit slots whose timer is positive. Half the sprite frame height is added to
	 * both axes to find each fruit's centre. The hit radius is 34 pixels, or 42 for cannon
	 * bullets, compared squared as 1156 or 1764. Cannon bullets pass through fruit, while a normal
	 * bullet is freed on a hit.
	 */
	static void checkCollisionFruits(int index)
	{
		int bulletX = FP.toInt(BULLETS_X[index]);
		int bulletY = FP.toInt(BULLETS_Y[index]);
		int collideDisSquared = 34;
		if(BULLETS_TYPE[index] == BULLET_TYPE_CANNON)
		collideDisSquared = 42;
		collideDisSquared *= collideDisSquared;
		int i;
		for(i = 0; i < 4; i++)
		{
			if((Fruit.TIMER[i]) > 0)
			{
				int fruitFrameSizeDiv2 = GFSprite.getFrameHeight(Fruit.m_nFruitSpriteID) / 2;
				int fruitCentreX = Fruit.POS_X[i] + fruitFrameSizeDiv2;
				int fruitCentreY = Fruit.POS_Y[i] + fruitFrameSizeDiv2;
				int diffX = bulletX - fruitCentreX;
				int diffY = bulletY - fruitCentreY;
				diffX *= diffX;
				diffY *= diffY;
				int centreDis2 = diffX + diffY;
				if(centreDis2 < collideDisSquared)
				{
					Fruit.handleCollision(i);
					if(BULLETS_TYPE[index] != BULLET_TYPE_CANNON)
					{
						bulletHitSomethingMakeAMess(BULLETS_X[index],BULLETS_Y[index], BULLETS_COLOUR[index]); //Emitt's particle explosion according to the colour of the ball shot	
						resetBullet(index);
					}
				}
			}
		}
		
	}
	
	/**
	 * Type 1 frogs never rotate. Without increaseSpeed the step is reset to the minimum of 142.
	 * While held, the step used grows by 142 per call: 142, 284, 426 and so on up to 4260 on the
	 * 30th call, then is capped at 4275 from the 31st call on.
	 */
	static void rotateShooter(boolean clockwise, boolean increaseSpeed)
	{
		if(m_nFrogType == 1)
		{
			return;
		}
		
		if(!increaseSpeed)
		{
			m_fpShooterSpeed = m_fpMinRotateAngle;
		}
		
		if(clockwise)
		{
			m_fpShooterAngleRads = (m_fpShooterAngleRads + m_fpShooterSpeed) % 102942;
		}
		else
		{
			// Adding 102942 before subtracting keeps the value non-negative, so the modulo wraps
			// counter-clockwise turns correctly.
			m_fpShooterAngleRads = ((m_fpShooterAngleRads + 102942) - m_fpShooterSpeed) % 102942;
		}
		if(increaseSpeed)
		{
			m_fpShooterSpeed += m_fpRotateSpeedIncPerFrame;
			
			if(m_fpShooterSpeed > m_fpMaxRotateAngle)
			{
				m_fpShooterSpeed = m_fpMaxRotateAngle;
			}
		}
		updateShooterDir(m_fpShooterAngleRads);
	}
	
	static void updateShooterDir(int fpAngleRads)
	{
		m_fpShooterDirX = FP.fpCos(fpAngleRads);
		m_fpShooterDirY = FP.fpSin(fpAngleRads);
		m_fpShooterAngleRads = fpAngleRads;
	}
	
	/**
	 * Uses device height, or device width when Graphic.m_nWidth exceeds Graphic.m_nHeight. For
	 * example, 480 with ypercent 10 and hpercent 80 gives Y 48 and H 384, with integer division
	 * truncating.
	 */
	static void setPlayArea(int ypercent, int hpercent)
	{
		int h = Graphic.m_nDeviceHeight;
		if(Graphic.m_nWidth > Graphic.m_nHeight)
		{
			h = Graphic.m_nDeviceWidth;
		}
		m_nPlayAreaY = (h * ypercent) / 100;
		m_nPlayAreaH = (h * hpercent) / 100;
	}

	static int getPlayAreaH()
	{
		return m_nPlayAreaH;
	}

	static int getPlayAreaY()
	{
		return m_nPlayAreaY;
	}
	
	/**
	 * Blocked while stunned or while the allow-shoot timer is positive. Power-ups are checked in
	 * the order cannon, laser, nuke, normal. Cannon uses up a turn here. Laser and nuke decrement
	 * their own counters only when they hit a ball or fruit, so aiming at a wall or nothing costs
	 * no turn.
	 */
	static void shootBullet()
	{
		if(isShooterEffectActive(SHOOTER_EFFECT_STUNNED) || m_nNextBallAllowShootTimer > 0)
		{
			return;
		}	
		if( m_nPowerUpCannonShotTurns > 0 )
		{
			shootBulletCannonShot();
			m_nPowerUpCannonShotTurns--;
			SoundManager.handleSoundEvent(32);
		}
		else if( m_nPowerUpLaserTurns > 0 )
		{
			shootBulletLaser();
		}
		else if( m_nPowerUpColourNukeTurns > 0 )
		{
			shootBulletColourNuke();
		}
		else
		{
			shootBulletNormal();
			SoundManager.handleSoundEvent(11);
		}
	}
	/**
	 * Each recoil index advances one frame per update and returns to -1 after the last table
	 * entry.
	 */
	static void updateRecoil()
	{
		if(m_nRecoilFrame != -1)
		{
			m_nRecoilFrame++;
			if(m_nRecoilFrame == RECOIL_DIS_FRAMES.length)
			{
				m_nRecoilFrame = -1;
			}
		}
		if(m_nRecoilCannonFrame != -1)
		{
			m_nRecoilCannonFrame++;
			if(m_nRecoilCannonFrame == RECOIL_CANNON_DIS_FRAMES.length)
			{
				m_nRecoilCannonFrame = -1;
			}
		}
	}
	
	/**
	 * Recoil is the aim direction times the table value. The values are negative, so the frog is
	 * pushed back against its aim; for example, aiming right at frame 1 gives -5 pixels. Normal
	 * recoil takes precedence over cannon recoil.
	 */
	static int getRecoilX()
	{
		int fpRecoil = 0;
		if(m_nRecoilFrame != -1)
		{
			fpRecoil = m_fpShooterDirX * RECOIL_DIS_FRAMES[m_nRecoilFrame];
		}
		else if(m_nRecoilCannonFrame != -1)
		{
			fpRecoil = m_fpShooterDirX * RECOIL_CANNON_DIS_FRAMES[m_nRecoilCannonFrame];
		}
		return FP.toInt(fpRecoil);
	}
	
	static int getRecoilY()
	{
		int fpRecoil = 0;
		if(m_nRecoilFrame != -1)
		{
			fpRecoil = m_fpShooterDirY * RECOIL_DIS_FRAMES[m_nRecoilFrame];
		}
		else if(m_nRecoilCannonFrame != -1)
		{
			fpRecoil = m_fpShooterDirY * RECOIL_CANNON_DIS_FRAMES[m_nRecoilCannonFrame];
		}
		return FP.toInt(fpRecoil);
	}
	static int m_nRecoilFrame;
	static int m_nRecoilCannonFrame;
	static int[] RECOIL_DIS_FRAMES = {0, -5, -2};
	static int[] RECOIL_CANNON_DIS_FRAMES = {0, -7, -4, -2};
	/**
	 * Fires the loaded colour and moves the queue forward. The next colour becomes loaded, and the
	 * emptied next slot is refilled by updateShooterBallColours on the following update.
	 */
	static void shootBulletNormal()
	{
		shootBullet(m_fpShooterDirX, m_fpShooterDirY, BULLET_TYPE_NORMAL);
		m_nBullet1Colour = m_nBullet2Colour;
		m_nBullet2Colour = -1;
		m_nRecoilFrame = 0;
		m_bDrawFrogEyesClosed = true;
		
		//Update Stats
		ScoreController.m_nGameStatBallsLaunched++;
	}

	/**
	 * Takes the first inactive slot and spawns the bullet 36 pixels out from the resting centre.
	 * Velocity is 20 times the direction, or 2 times under slow shot, doubled again during the
	 * accuracy power-up. With the 12 sixth-steps in updateBullets, a normal shot moves about 40
	 * pixels per frame and 80 under accuracy.
	 */
	static void shootBullet(int fpDirX, int fpDirY, int bulletType)
	{
		for(int i = 0; i < BULLETS_X.length; i++)
		{
			if(!Shooter.BULLETS_ACTIVE[i])
			{
				Shooter.resetBullet(i);
				Shooter.BULLETS_X[i] = m_nCentreX * FP.FP_ONE + fpDirX * 36;
				Shooter.BULLETS_Y[i] = m_nCentreY * FP.FP_ONE + fpDirY * 36;
				if(isShooterEffectActive(SHOOTER_EFFECT_SLOW_SHOT))
				{
					Shooter.BULLETS_VX[i] = fpDirX * 2;
					Shooter.BULLETS_VY[i] = fpDirY * 2;
				}
				else
				{
					Shooter.BULLETS_VX[i] = fpDirX * 20;
					Shooter.BULLETS_VY[i] = fpDirY * 20;
				}
				if(m_nPowerUpAccuracyTimer > 0)
				{
					Shooter.BULLETS_VX[i] *= 2;
					Shooter.BULLETS_VY[i] *= 2;
				}
				Shooter.BULLETS_ACTIVE[i] = true;
				Shooter.BULLETS_COLOUR[i] = m_nBullet1Colour;
				Shooter.BULLETS_TYPE[i] = bulletType;
				Shooter.BULLETS_GAP_COUNT[i] = 0;
				Shooter.m_nNextBallAppearTimer = 6;
				Shooter.m_nNextBallAllowShootTimer = 6;
				break;
			}
		}
	}
	
	static void shootBulletCannonShot()
	{
		//Do not allow multiple cannon balls in boss mode.
		if(!BossLogic.m_bIsBossLevel)
		{
			int originalAngle = m_fpShooterAngleRads;
			// Starts one step to the left of the aim so the three shots fan out at -4275, 0 and
			// +4275.
			int fpCannonShootAngle = m_fpShooterAngleRads - 4275; // 4275 = 15 (frog angle insert between shoot) degrees
					
			//Now shoot bullets
			m_nRecoilCannonFrame = 0;
			for(int i = 0; i < 3; i++)
			{
				// updateShooterDir overwrites the shared angle and direction for each shot, which
				// is why the original angle is restored afterwards.
				Shooter.updateShooterDir(fpCannonShootAngle);
				Shooter.shootBullet(Shooter.m_fpShooterDirX, Shooter.m_fpShooterDirY, Shooter.BULLET_TYPE_CANNON);
				fpCannonShootAngle += 4275;
			}
			//Put direction back to use as required
			Shooter.updateShooterDir(originalAngle);
			
			//Update Stats
			ScoreController.m_nGameStatCannonBallsFired++;
		}
		else
		{
			Shooter.shootBullet(Shooter.m_fpShooterDirX, Shooter.m_fpShooterDirY, Shooter.BULLET_TYPE_CANNON);
			m_nRecoilCannonFrame = 0;
		}
	}
	
	/**
	 * Laser removes its target instantly without using a bullet. On a ball, the loaded colour
	 * becomes that ball's colour, read before removal. The target is then set to -1, so a repeat
	 * call does nothing until findAimerTarget runs again. It returns whether a turn was used.
	 */
	static boolean shootBulletLaser()
	{
		if(m_nAimerTarget == AIMER_INDEX_FRUIT)
		{
			m_nPowerUpLaserTurns--;
			Fruit.handleCollision(m_nAimerLastFruitInLOS);

			//Update Stats
			ScoreController.m_nGameStatLaserFired++;
			SoundManager.handleSoundEvent(34);
			return true;
		}
		else if(m_nAimerTarget != AIMER_INDEX_NONE && m_nAimerTarget != AIMER_INDEX_WALL)
		{
			m_nPowerUpLaserTurns--;
			m_nBullet1Colour = BallChain.BALLS_COLOUR[m_nAimerTarget];
			GModel.removeBall(m_nAimerTarget, 5);
			m_nAimerTarget = -1;

			//Update Stats
			ScoreController.m_nGameStatLaserFired++;
			ScoreController.m_nComboCount = 0; //Cannot build a combo using laser balls

			SoundManager.handleSoundEvent(34);
			return true;
		}
		return false;
	}
	
	/**
	 * Works like the laser, but on a ball target it removes every ball sharing that ball's colour.
	 * The target is then cleared until the next aimer update.
	 */
	static boolean shootBulletColourNuke()
	{
		if(m_nAimerTarget == AIMER_INDEX_FRUIT)
		{
			m_nPowerUpColourNukeTurns--;
			Fruit.handleCollision(m_nAimerLastFruitInLOS);

			//Update Stats
			ScoreController.m_nGameStatLightningUnleshed++;
			SoundManager.handleSoundEvent(36);
			return true;
		}
		else if(m_nAimerTarget != AIMER_INDEX_NONE && m_nAimerTarget != AIMER_INDEX_WALL)
		{
			m_nPowerUpColourNukeTurns--;
			BallChain.removeAllSameColouredBalls(m_nAimerTarget);
			m_nAimerTarget = -1;
			//Update Stats
			ScoreController.m_nGameStatLightningUnleshed++;
			ScoreController.m_nComboCount = 0; //Cannot build a combo using instant balls
			SoundManager.handleSoundEvent(36);
			return true;
		}
		return false;
	}

	/**
	 * Compares fixed-point positions against the device size scaled by FP.FP_ONE. A non-cannon
	 * bullet leaving the screen counts as a miss and resets the chain multiplier.
	 */
	static boolean bulletIsOffScreen(int index)
	{
		int width = Graphic.m_nDeviceWidth;
		int height = Graphic.m_nDeviceHeight;
		
		if(BULLETS_X[index] < 0 || 
		   BULLETS_X[index] > width * FP.FP_ONE ||
		   BULLETS_Y[index] < 0 ||
		   BULLETS_Y[index] > height * FP.FP_ONE)
		{
			if(BULLETS_TYPE[index] != BULLET_TYPE_CANNON)
			{
				ScoreController.m_nChainMultiplier = 0;
			}
			return true; //We have moved off the screen
		}
		return false;		
	}
	/**
	 * The hit radius is the sum of two radii: 24 pixels normally, 37 for cannon. Each active ball
	 * on the curve is placed at its current curve point. Balls on segments where allowCollision is
	 * false are skipped, and positions are cached only for the others, which findAimerTarget reads
	 * later. Cannon bullets remove every ball in range and return -1. Normal bullets take the
	 * nearest ball and resolve a hit on it.
	 */
	static int checkCollisions(int index)
	{
		int bulletMinCollideDis = 12 + 12;
		int bulletPosX = FP.toInt(BULLETS_X[index]);
		int bulletPosY = FP.toInt(BULLETS_Y[index]);
						
		//Cannon bullets use a wider collision radius
		if(BULLETS_TYPE[index] == Shooter.BULLET_TYPE_CANNON)
		{
			bulletMinCollideDis = 12 + 25;
		}
		bulletMinCollideDis *= bulletMinCollideDis;
		int dis2 = Integer.MAX_VALUE;
		int ballIndex = -1;
		//Loop through all of the balls to find which one this bullet hit
		
		int s = 0;
		for(int i = s; i < BallChain.BALLS_CURVE_FP_DISTANCE.length; i++)
		{
			//Not ball if not active or not on the curve yet
			if(!BallChain.BALLS_ACTIVE[i] || BallChain.BALLS_CURVE_FP_DISTANCE[i] < 0)
			{
				continue;
			}
			
			int nClosestBallSegmentOffset = ZumaCurve.getSegmentOffset(BallChain.getBallCurveIndex(i), BallChain.BALLS_CURVE_FP_DISTANCE[i]);
			ZumaCurve.getPointSegment(nClosestBallSegmentOffset, BallChain.BALLS_CURVE_FP_DISTANCE[i], 0, GCanvas.COORDS_TEMP);
			
			int diffX;
			int diffY;
			int dis;
			if(ZumaCurve.allowCollision(nClosestBallSegmentOffset))
			{
				BallChain.BALLS_CURVE_X[i] = GCanvas.COORDS_TEMP[0];
				BallChain.BALLS_CURVE_Y[i] = GCanvas.COORDS_TEMP[1];
			}
			else
			{
				continue;
			}
			
			
			diffX = bulletPosX - GCanvas.COORDS_TEMP[0]; //GCanvas.COORDS_TEMP holds x,y
			diffY = bulletPosY - GCanvas.COORDS_TEMP[1];
			diffX *= diffX;
			diffY *= diffY;
			dis = diffX + diffY;
			
			if(dis < bulletMinCollideDis && BULLETS_TYPE[index] == Shooter.BULLET_TYPE_CANNON)
			{
				int removeRadius = 5;
				GModel.removeBall(i, removeRadius);
				ScoreController.m_nComboCount = 0;
				continue;
			}
			//Keep track of the ball that is closest to the bullet
			if(dis < dis2 && BULLETS_TYPE[index] != Shooter.BULLET_TYPE_CANNON)
			{
				dis2 = dis;
				ballIndex = i;
			}
		}

		// Compares against twice the squared radius, 1152 for normal bullets, so the nearest ball
		// counts within about 34 pixels. When no ball was found, dis2 stays at MAX_VALUE and the
		// method returns -1.
		if(dis2 < bulletMinCollideDis * 2 && BULLETS_TYPE[index] != Shooter.BULLET_TYPE_CANNON)
		{
			//Check which side of the ball the bullet hit it from
			if(bulletIsOnNearSideOfBall(index, ballIndex))
			{
				BallChain.resolveCollisionAlt(ballIndex, BULLETS_COLOUR[index], BULLETS_X[index], BULLETS_Y[index], FP.toInt(BULLETS_FP_TOTAL_GAP_DISTANCE[index]), BULLETS_GAP_COUNT[index]);
			}
			else
			{
				BallChain.resolveCollision(ballIndex, BULLETS_COLOUR[index], BULLETS_X[index], BULLETS_Y[index], FP.toInt(BULLETS_FP_TOTAL_GAP_DISTANCE[index]), BULLETS_GAP_COUNT[index]);
			}
			return ballIndex;
		}
		return -1;
	}
	
	/**
	 * Normalises the two CURVE_DATA values stored after the segment offset. It then takes the dot
	 * product of that vector with the bullet's offset from the ball's curve point. A negative
	 * result makes checkCollisions use resolveCollisionAlt instead of resolveCollision.
	 */
	static boolean bulletIsOnNearSideOfBall(int index, int ballIndex)
	{
		int curveIndex = BallChain.getBallCurveIndex(ballIndex);
		int fpBallDis = BallChain.BALLS_CURVE_FP_DISTANCE[ballIndex];
		int segmentOffset = ZumaCurve.getSegmentOffset(curveIndex, fpBallDis);
		int fpTx = FP.toFP(ZumaCurve.CURVE_DATA[segmentOffset + 2]);
		int fpTy = FP.toFP(ZumaCurve.CURVE_DATA[segmentOffset + 3]);
		
		Vector.normalise(fpTx, fpTy);
		int fpNx = Vector.vrx;
		int fpNy = Vector.vry;
		
		ZumaCurve.getPointSegment(segmentOffset, fpBallDis, 0, GCanvas.COORDS_TEMP, true);
		int ballX = GCanvas.COORDS_TEMP[0];
		int ballY = GCanvas.COORDS_TEMP[1];
		int dx = BULLETS_X[index] - ballX;
		int dy = BULLETS_Y[index] - ballY;
		int dot = Vector.dotProd(dx, dy, fpNx, fpNy);
		return(dot < 0);
	}
	
	/**
	 * Colours are only filled in game state 1 while balls remain, and otherwise both are cleared
	 * to -1. Each loop keeps drawing from six colour indices until BallChain.colourExists accepts
	 * one, so a colour that has vanished from the chain is replaced.
	 */
	static void updateShooterBallColours()
	{
		boolean allowShot;
		if(GameController.m_nGameState == 1)
		{
			allowShot = true;
		}
		else
		{
			allowShot = false;
		}
		
		if(BallChain.numBallsRemaining() > 0 && allowShot)
		{
			while(m_nBullet1Colour == -1 || !BallChain.colourExists(m_nBullet1Colour))
			{
				m_nBullet1Colour = Util.GetRandom(6);
			}
			
			while(m_nBullet2Colour == -1 || !BallChain.colourExists(m_nBullet2Colour))
			{
				m_nBullet2Colour = Util.GetRandom(6);
			}
		}
		else
		{
			m_nBullet2Colour = -1;
			m_nBullet1Colour = -1;
		}
		
		if (GameController.m_nGameMode == 0 && GameController.m_nCurrLevel == 1)
		{
			if(BallChain.m_bFirstBallReachedStartDistance && (m_nBullet1Colour != m_nBullet2Colour) && !BossLogic.m_bIsBossLevel)
			{
				Hints.flagHint(1);
			}
		}
	}
	
	public static void clearAllPowerups()
	{
		m_nPowerUpAccuracyTimer = 0;
		m_nPowerUpLaserTurns = 0;
		m_nPowerUpColourNukeTurns = 0;
		m_nPowerUpCannonShotTurns = 0;
	}	
	/**
	 * Accuracy lasts 300 frames. Setting any power-up here or below clears the other three.
	 */
	public static void doShooterAccuracyPowerUp()
	{
		m_nPowerUpAccuracyTimer = 300;
		m_nPowerUpLaserTurns = 0;
		m_nPowerUpColourNukeTurns = 0;
		m_nPowerUpCannonShotTurns = 0;
	}
	
	public static void doShooterCannonShotPowerUp()
	{
		m_nPowerUpCannonShotTurns = 1;
		m_nPowerUpLaserTurns = 0;
		m_nPowerUpColourNukeTurns = 0;
		m_nPowerUpAccuracyTimer = 0;
	}
	
	public static void doShooterLaserPowerUp()
	{
		m_nPowerUpLaserTurns = 4;
		m_nPowerUpColourNukeTurns = 0;
		m_nPowerUpCannonShotTurns = 0;
		m_nPowerUpAccuracyTimer = 0;
	}
	
	public static void doShooterColourNukePowerUp()
	{
		m_nPowerUpColourNukeTurns = 1;
		m_nPowerUpLaserTurns = 0;
		m_nPowerUpCannonShotTurns = 0;
		m_nPowerUpAccuracyTimer = 0;
	}
	
	public static void setFrogType(int frogType)
	{
		m_nFrogType = frogType;
		// Type 1 faces according to which half of the screen it sits in. Its angle 128677 lies
		// outside rotateShooter's wrap range, which never matters because type 1 cannot rotate.
		if(m_nFrogType == 1)
		{
			if(m_nCentreY > Graphic.m_nYCenter)
			{
				m_fpShooterAngleRads = 77206;
			}
			else
			{
				m_fpShooterAngleRads = 128677;
			}
		}
		else
		{
			// Orientation values other than 1, 2 and 4 keep the current angle.
			if(OrientableCanvas.m_nCurrOrientation == 1)
			{
				m_fpShooterAngleRads = 77206;
			}
			else if(OrientableCanvas.m_nCurrOrientation == 2)
			{
				m_fpShooterAngleRads = 51471;
			}
			else if(OrientableCanvas.m_nCurrOrientation == 4)
			{
				m_fpShooterAngleRads = 102941;
			}
		}
		updateShooterDir(m_fpShooterAngleRads);
	}
	
	static boolean isFacingRight()
	{
		return(m_nFrogType == 1 && m_nCentreY < Graphic.m_nYCenter);
	}
	
	/**
	 * Only starts a jump when jumping is enabled and the previous jump has finished. The XOR steps
	 * swap centre and alternate without a temporary. For example, centre 100 and alt 300 become
	 * centre 300 and alt 100, and setting the percentage to 0 animates from 100 to 300.
	 */
	public static void jumpShooter()
	{	
		if (m_bJumpEnabled)
		{
			if ( m_nJumpTransitionPercent == 100 )
			{
				//Swap shooter location
				m_nCentreX ^= m_nShooterAltX;
				m_nShooterAltX ^= m_nCentreX;
				m_nCentreX ^= m_nShooterAltX;
				
				m_nCentreY ^= m_nShooterAltY;
				m_nShooterAltY ^= m_nCentreY;
				m_nCentreY ^= m_nShooterAltY;
				
				m_nJumpTransitionPercent = 0;
			
				SoundManager.handleSoundEvent(23);
			}
		}
	}
	
	public static void updateJumpTransition()
	{
		if(m_bJumpEnabled)
		{
			// In game state 0 a jump takes 10 frames; otherwise it takes 5.
			if (GameController.m_nGameState == 0)
			{
				m_nJumpTransitionPercent += 10;
			}
			else
			{
				m_nJumpTransitionPercent += 20;
			}
			if(m_nJumpTransitionPercent > 100)
			{
				m_nJumpTransitionPercent = 100;
			}
			
			//In game state 0 the shooter jumps again automatically once a jump has finished
			if (GameController.m_nGameState == 0 && m_nJumpTransitionPercent == 100)
			{
				jumpShooter();
			}
		}
	}
	
	/**
	 * During a jump the centre is interpolated from the alternate position toward the centre. For
	 * example, alt 100, centre 300 at 20% gives 100 - (-200 * 20 / 100) = 140. Recoil is applied
	 * only at rest, and the drift offset is always added.
	 */
	static final int getCentreX()
	{
		if(m_nJumpTransitionPercent != 100)
		{
			return(m_nShooterAltX -
				  (m_nShooterAltX - m_nCentreX) * m_nJumpTransitionPercent / 100
				  + FP.toInt(m_fpPositionOffsetX));
		}
		else
		{
			return(m_nCentreX
				  + Shooter.getRecoilX() + FP.toInt(m_fpPositionOffsetX));
		}
	}
	static final int getCentreY()
	{
		if(m_nJumpTransitionPercent != 100)
		{
			return(m_nShooterAltY -
				  (m_nShooterAltY - m_nCentreY) * m_nJumpTransitionPercent / 100
				  + FP.toInt(m_fpPositionOffsetY));
		}
		else
		{
			return(m_nCentreY
				  + Shooter.getRecoilY() + FP.toInt(m_fpPositionOffsetY));
		}
	}
	
	/**
	 * Uses the animated centre, so this becomes true once drift or a jump carries it outside the
	 * device bounds.
	 */
	static boolean isOffScreen()
	{
		int m_nX = getCentreX();
		int m_nY = getCentreY();
		
		int width = Graphic.m_nDeviceWidth;
		int height = Graphic.m_nDeviceHeight;
		
		if(m_nX < 0 || m_nX > width || m_nY < 0 || m_nY > height)
		{
			return(true);
		}
		return(false);
	}
	
	/**
	 * With any laser, nuke or cannon turns pending, all three are cancelled and the accuracy timer
	 * is left alone. Otherwise the loaded and next colours swap only when both exist and differ,
	 * so identical colours produce no swap and no sound.
	 */
	public static void swapBallOrCancelLaser()
	{
		if( m_nPowerUpColourNukeTurns > 0 || m_nPowerUpLaserTurns > 0 || m_nPowerUpCannonShotTurns > 0)
		{
			//Cancel laser and lightning balls when screen is pressed and activated
			m_nPowerUpColourNukeTurns = 0;
			m_nPowerUpCannonShotTurns = 0;
			m_nPowerUpLaserTurns = 0;		
			
		}
		else if ( m_nBullet1Colour != -1 && m_nBullet2Colour != -1 && (m_nBullet1Colour != m_nBullet2Colour ))
		{
			int temp = m_nBullet1Colour;
			m_nBullet1Colour = m_nBullet2Colour;
			m_nBullet2Colour = temp;
			Hints.flagHint(1);
			SoundManager.handleSoundEvent(22);
		}
	}
	
	/**
	 * Discards the loaded colour by promoting the next one, resets the chain multiplier, and
	 * refills the empty slot.
	 */
	public static void setNewNextBall()
	{
		if ( m_nBullet1Colour != -1 && m_nBullet2Colour != -1 )
		{
			m_nBullet1Colour = m_nBullet2Colour;
			//Choose & Update the next ball colour
			m_nBullet2Colour = -1;
			ScoreController.m_nChainMultiplier = 0;
			updateShooterBallColours();
		}
	}
	static boolean m_bDrawFrogEyesClosed;
	
	//Accelerating Keypad movements
	public static void moveShooter(boolean increaseSpeed, boolean reverse)
	{
		// Sets the moved flag, updates m_fpVertShooterSpeed (adding three base steps while held,
		// resetting to one base step otherwise), and clamps m_nCentreX into the range from
		// setPlayArea.
		m_bShooterMovedThisFrame = true;
		
		if(isShooterEffectActive(SHOOTER_EFFECT_POISONED) && !reverse)
		{
		}
		
		if(increaseSpeed)
		{
			m_fpVertShooterSpeed += FP.fpDiv(FP.toFP(3 * 25), 1638400);
		}
		else
		{
			m_fpVertShooterSpeed = FP.fpDiv(FP.toFP(25), 1638400);
		}
		if(m_nCentreX < m_nPlayAreaY)
		{
			m_nCentreX = m_nPlayAreaY;
		}
		if(m_nCentreX > m_nPlayAreaY + m_nPlayAreaH)
		{
			m_nCentreX = m_nPlayAreaY + m_nPlayAreaH;
		}

	}
	
	/**
	 * Casts a ray from the resting centre along the aim, as long as the larger device dimension.
	 * Balls at curve depth 3 or 9 are skipped. Balls use the positions cached by checkCollisions.
	 * Fruit is tested only when checkFruit is set. The smallest positive hit fraction wins. A wall
	 * hit reported by Walls.checkWallLineCollision then overrides it, with its point read from
	 * Geometry.CALCULATIONS. With no target, the previous target coordinates are kept.
	 */
	static void findAimerTarget(boolean checkFruit, boolean wallsOnly)
	{
		int t, smallestT;
		int smallestIndex;
		int smallestX, smallestY;
		
		smallestT = Integer.MAX_VALUE;
		smallestIndex = -1;
		smallestX = 0;
		smallestY = 0;
		int fpShooterX = m_nCentreX * FP.FP_ONE;
		int fpShooterY = m_nCentreY * FP.FP_ONE;
		int aimerLength = (Math.max(Graphic.m_nDeviceHeight, Graphic.m_nDeviceWidth));
		int fpShooterVX = m_fpShooterDirX * aimerLength;
		int fpShooterVY = m_fpShooterDirY * aimerLength;
		int fpBallRadius = 278528;
		if(!wallsOnly)
		{
			for(int i = 0; i < BallChain.BALLS_CURVE_FP_DISTANCE.length; i++)
			{
				if(!BallChain.BALLS_ACTIVE[i] || BallChain.BALLS_CURVE_FP_DISTANCE[i] < 0)
				{
					//Do nothing
				}
				else
				{
					int d = ZumaCurve.getBallsCurveDepth(i);
					if(d == 3 || d == 9)
					{
						continue;
					}
					
					int fpBallX = BallChain.BALLS_CURVE_X[i] * FP.FP_ONE;
					int fpBallY = BallChain.BALLS_CURVE_Y[i] * FP.FP_ONE;
					t = ballHitCircle(fpShooterX, fpShooterY, fpShooterVX, fpShooterVY, fpBallX, fpBallY, fpBallRadius);
					if(t > 0 && t < smallestT)
					{
						smallestT = t;
						smallestIndex = i;
						smallestX = BallChain.BALLS_CURVE_X[smallestIndex];
						smallestY = BallChain.BALLS_CURVE_Y[smallestIndex];
					}
				}
			}
		}
				
		if(!wallsOnly && checkFruit)
		{
			for(int i = 0; i < 4; i++)
			{
				if((Fruit.TIMER[i]) > 0)
				{
					int fruitFrameSizeDiv2 = GFSprite.getFrameHeight(Fruit.m_nFruitSpriteID) / 2;
					int centreX = Fruit.POS_X[i] + fruitFrameSizeDiv2;
					int centreY = Fruit.POS_Y[i] + fruitFrameSizeDiv2;
					int fpFruitX = centreX * FP.FP_ONE;
					int fpFruitY = centreY * FP.FP_ONE;
					t = ballHitCircle(fpShooterX, fpShooterY, fpShooterVX, fpShooterVY, fpFruitX, fpFruitY, fpBallRadius);
					if(t > 0 && t < smallestT)
					{
						smallestT = t;
						smallestIndex = AIMER_INDEX_FRUIT;
						m_nAimerLastFruitInLOS = i;
						smallestX = centreX;
						smallestY = centreY;
					}
				}
			}
		}
		
		
		int smallestDis = Integer.MAX_VALUE;
		if(smallestIndex != -1)
		{
			// Turns the fixed-point hit fraction into a distance along the ray for the wall test.
			// When nothing was hit it stays at MAX_VALUE.
			smallestDis = smallestT * aimerLength;
		}
		if(Walls.checkWallLineCollision(FP.toInt(fpShooterX), FP.toInt(fpShooterY), FP.toInt(fpShooterX + fpShooterVX), FP.toInt(fpShooterY + fpShooterVY), 
										aimerLength, smallestDis))
		{
			smallestIndex = AIMER_INDEX_WALL;
			smallestX = Geometry.CALCULATIONS[0];
			smallestY = Geometry.CALCULATIONS[1];
		}

		m_nAimerTarget = smallestIndex;
		if(m_nAimerTarget != AIMER_INDEX_NONE)
		{
			m_nAimerTargetX = smallestX;
			m_nAimerTargetY = smallestY;
		}
	}

	//t = A * A * t * t + 2 * A * B + B * B - radius * radius. = 0
	static int ballHitCircle(int fpLineX, int fpLineY, int vx, int vy, int fpCircleX, int fpCircleY, int fpBallRadius)
	{
		vx >>= 5;
		vy >>= 5;
	
		int wx = (fpLineX >> 5) - (fpCircleX >> 5);
		int wy = (fpLineY >> 5) - (fpCircleY >> 5);
		fpBallRadius >>= 5;
		int r2 = FP.fpMul(fpBallRadius, fpBallRadius);
		int w2 = FP.fpMul(wx, wx) + FP.fpMul(wy, wy);
		
		// Quick rejection: if on either axis the gap between start and centre, minus the radius,
		// exceeds the ray's extent on that axis, no contact is possible.
		if(Math.abs(wx) - fpBallRadius > Math.abs(vx) || Math.abs(wy) - fpBallRadius > Math.abs(vy))
		{
			return(-1); //The line is too far away from the ball
		}
		
		int a = Vector.dotProd(vx, vy, vx, vy);
		int b = Vector.dotProd(wx, wy, vx, vy);
		int c = w2 - r2;
		
		int root = FP.fpMul(b, b) - FP.fpMul(a, c);
		if(root < 0)
		{
			return(-1); //No collision
		}
		// A zero-length ray returns 0, which callers ignore because they only accept t greater
		// than 0, as they do with negative roots.
		if(a == 0)
		{
			return(0);
		}
		else
		{
			return(FP.fpDiv((-b - FP.fpSqrt(root)), a));
		}
	}
	
	/**
	 * Reports whether any bullet slot is still in flight.
	 */
	static boolean bulletActive()
	{
		for(int i = 0; i < BULLETS_ACTIVE.length; i++)
		{
			if(BULLETS_ACTIVE[i])
			{
				return(true);
			}
		}
		return(false);
	}
}
