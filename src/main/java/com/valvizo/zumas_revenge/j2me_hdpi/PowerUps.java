/*
 * Spawns, times out and triggers ball power-ups on the ball chain. Each update() either strips
 * every power-up flag, when powerupsAllowed fails, or counts down the per-colour timers and may
 * place a new one. To place one, addNewPowerUps picks a ball with getRandomPowerUpBall and a type
 * with getRandomPowerup and getRandomPowerUpFlag, then setBallPowerUp stores the flag in
 * BallChain.BALLS_FLAGS. m_PowerUpTimer and m_PowerUpBallIndex are indexed by ball colour, so only
 * one power-up per colour is tracked at a time. When a flagged ball is used, doBallPowerUps
 * decodes the flag with getPowerUp and runs the effect, hint and sound.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class PowerUps implements ConstantsTFC, Constants, GameConstants
{
	static final int	BALL_POWERUP_FLAGS			= 254;
	/**
	 * This is 120 squared; doBombPowerUp compares squared distances against it and passes the same
	 * radius of 120 to the boss hit checks and the explosion effect.
	 */
	static final int	POWERUP_BOMB_RADIUS_SQUARED	= 14400;

	/**
	 * Update calls left before a colour's power-up is cleared, indexed by ball colour; 0 or less
	 * means that colour has no running power-up.
	 */
	static int[]	m_PowerUpTimer			= new int["\uffff\uffff\uffff\uffff\uffff".length()];
	/**
	 * Ball holding each colour's power-up, parallel to m_PowerUpTimer, or -1 when there is none.
	 */
	static int[]	m_PowerUpBallIndex	= new int["\uffff\uffff\uffff\uffff\uffff".length()];
	/**
	 * Game state frame of the last power-up creation, which addNewPowerUps uses to space power-ups
	 * apart.
	 */
	static int		m_nLastPowerUpCreateFrame;

	static void resetVars()
	{
		Util.resetArray(m_PowerUpTimer,0);
		Util.resetArray(m_PowerUpBallIndex,-1);
		m_nLastPowerUpCreateFrame	= 0;
	}

	/**
	 * Removes every bit that setBallPowerUp can add, so the ball becomes plain; the per-colour
	 * timer entries are not touched here.
	 */
	static void clearBallPowerUps(int ball_index)
	{
		// Also clears the appear / no-spin animation flags
		BallChain.BALLS_FLAGS[ball_index] &= ~(BALL_POWERUP_FLAGS|0x6000);
	}

	/**
	 * x and y locate the bomb blast, while fp_dist and curve_index place the on-curve effect for
	 * slow-down, accuracy and rollback; a flag with no power-up bits gives -1 and does nothing.
	 */
	static void doBallPowerUps(int ball_flag,int x,int y,int fp_dist,int curve_index)
	{
		int	powerup	= getPowerUp(ball_flag);

		if(powerup==POWERUP_BOMB)
		{
			doBombPowerUp(x,y);
		}
		else if(powerup==POWERUP_SLOWDOWN)
		{
			BallChain.setSlowDownFrames(150);

			GCanvas.setPowerupUsedEffect(fp_dist,curve_index,powerup);
		}
		else if(powerup==POWERUP_ACCURACY)
		{
			Shooter.doShooterAccuracyPowerUp();

			GCanvas.setPowerupUsedEffect(fp_dist,curve_index,powerup);
		}
		else if(powerup==POWERUP_ROLLBACK)
		{
			doRollbackPowerUp(fp_dist,curve_index);
		}
		else if(powerup==POWERUP_CANNON_SHOT)
		{
			Shooter.doShooterCannonShotPowerUp();
		}
		else if(powerup==POWERUP_LASER)
		{
			Shooter.doShooterLaserPowerUp();
		}
		else if(powerup==POWERUP_COLOUR_NUKE)
		{
			Shooter.doShooterColourNukePowerUp();
		}

		// The hint and sound tables are indexed by power-up, so the -1 case has to be kept out of
		// them.
		if(powerup!=-1)
		{
			Hints.flagHint(HINT_POWERUP_HINTS[powerup]);

			SoundManager.handleSoundEvent(POWERUP_SOUND_EVENTS[powerup]);
		}
	}

	/**
	 * Timers only count down on calls where power-ups are allowed.
	 */
	static void update()
	{
		if(powerupsAllowed())
		{
			checkForPowerUpTimeout();

			addNewPowerUps();
		}
		else
		{
			removeAllPowerups();
		}
	}

	/**
	 * After the level score passes the target, or in game mode 1, power-ups stay only while the
	 * active balls show at least two colours. For example, active colours 2, 2, 4 return true at
	 * the 4, while 2, 2, 2 or no active balls return false. In every other case they are allowed.
	 */
	static boolean powerupsAllowed()
	{
		if( ( ScoreController.m_nLevelScore>GModel.m_nScoreTarget ) || ( GameController.m_nGameMode==1 ) )
		{
			int	combo_ball_colour	= -1;

			for(int j=0;j<BallChain.BALLS_COLOUR.length;j++)
			{
				if(BallChain.BALLS_ACTIVE[j])
				{
					if(combo_ball_colour==-1)
					{
						combo_ball_colour	= BallChain.BALLS_COLOUR[j];
					}
					else if(BallChain.BALLS_COLOUR[j]!=combo_ball_colour)
					{
						return true;
					}
				}
			}

			return false;
		}

		return true;
	}

	/**
	 * update() skips checkForPowerUpTimeout in this state, so the timers and recorded indices keep
	 * their values.
	 */
	static void removeAllPowerups()
	{
		for(int j=0;j<BallChain.BALLS_COLOUR.length;j++)
		{
			if(BallChain.BALLS_ACTIVE[j])
				clearBallPowerUps(j);
		}
	}

	static void checkForPowerUpTimeout()
	{
		// On boss levels the timers are frozen, so power-ups there do not expire.
		if(BossLogic.m_bIsBossLevel) return;
		
		for(int i=0;i<m_PowerUpTimer.length;i++)
		{
			if(m_PowerUpTimer[i] > 0) 
			{
				m_PowerUpTimer[i]--;

				if (m_PowerUpTimer[i] == 0) 
				{
					// Expiry waits while a shot is in flight; holding the timer at 1 makes the
					// check repeat on the next call.
					if(Shooter.bulletActive())
					{
						m_PowerUpTimer[i] = 1;
					}
					else
					{
						clearBallPowerUps(m_PowerUpBallIndex[i]);

						SoundManager.handleSoundEvent(26);

						// With its timer already at 0, this colour becomes free for
						// getRandomPowerUpBall again.
						m_PowerUpBallIndex[i] = -1;
					}
				}
			}
		}
	}

	/**
	 * A new power-up needs more than m_nPowerUpChance frames since the last one, a
	 * GetRandom(m_nPowerUpChance) draw of 1, and balls left. For example, with a chance of 300 and
	 * the last one at frame 1000, frame 1300 is rejected and frame 1301 may roll.
	 */
	static void addNewPowerUps()
	{
		if(GModel.m_nPowerUpChance==0 || GModel.m_nPowerUpWeightsTotal==0)
		{
			// Power-ups disabled or no power-up weights specified
			return;
		}

		// Check if new power-up is added this frame
		if( ( (GameController.m_nGameStateFrame-m_nLastPowerUpCreateFrame) <= GModel.m_nPowerUpChance ) ||
		    ( Util.GetRandom(GModel.m_nPowerUpChance) != 1) ||
		    ( BallChain.numBallsRemaining() <= 0 ) )
		{
			return;
		}

		// Get a ball whose colour has no active power-up
		int	ball_index	= getRandomPowerUpBall();

		if(ball_index!=-1)
		{
			// Get a power-up not currently onscreen
			int	powerup_flag	= getRandomPowerup();

			if(powerup_flag!=-1)
			{
				int	curve_index			= BallChain.getBallCurveIndex(ball_index);
				int	tile_index			= ZumaCurve.getSegmentOffset(curve_index,BallChain.BALLS_CURVE_FP_DISTANCE[ball_index]);
				// Balls in a tunnel or on an invisible tile get the no-animation flag instead of
				// the appear animation.
				boolean	occluded_tile	= ZumaCurve.isTunnelOccluding(tile_index) || ZumaCurve.isInvisible(tile_index);

				setBallPowerUp(ball_index,powerup_flag,!occluded_tile);
			}
		}
	}

	/**
	 * Makes up to 100 random picks of an active ball and returns the first whose colour has no
	 * running power-up and whose curve depth is not 2, 3 or 9; if no pick qualifies it returns -1.
	 */
	static int getRandomPowerUpBall()
	{
		for(int i=0;i<100;i++)
		{
			int	ball_index		= BallChain.getRandomActiveBall();
			int	ball_colour		= BallChain.BALLS_COLOUR[ball_index];

			if(m_PowerUpTimer[ball_colour]<=0)
			{
				int	curve_depth		= ZumaCurve.getBallsCurveDepth(ball_index);

				if(curve_depth!=2 && curve_depth!=3 && curve_depth!=9) 
				{
					return ball_index;
				}
			}
		}

		return -1;
	}
	
	/**
	 * Makes up to 20 draws and rejects a type when any of the 150 ball slots already carries its
	 * flag, so this path never adds a type that is already present; if every draw collides it
	 * returns -1.
	 */
	static int getRandomPowerup()
	{
		int		powerup_flag	= -1;
		boolean	is_valid_flag	= false;

		for (int trys = 0; trys < 20; trys++)
		{
			is_valid_flag = true;

			powerup_flag = getRandomPowerUpFlag();

			for (int i = 0; i < 150; i++)
			{
				if (BallChain.isFlagSet(i,powerup_flag))
				{
					is_valid_flag = false;
					break;
				}
			}

			if (is_valid_flag)
				break;
		}

		return is_valid_flag?powerup_flag:-1;
	}

	static int getRandomPowerUpFlag()
	{
		int powerup_flag;

		// The chance fields act as ascending cumulative bounds. With bomb 10 and slow-down 25, a
		// roll of 7 gives a bomb and 18 gives slow-down; a roll at or above
		// m_nPowerUpColourNukeChance gives -1.
		int	cur_chance	= Util.GetRandom(GModel.m_nPowerUpWeightsTotal);

		if(cur_chance<GModel.m_nPowerUpBombChance)
			powerup_flag	= BALL_FLAG_POWERUP_BOMB;
		else if(cur_chance<GModel.m_nPowerUpSlowChance)
			powerup_flag	= BALL_FLAG_POWERUP_SLOW_DOWN;
		else if(cur_chance<GModel.m_nPowerUpAccuracyChance)
			powerup_flag	= BALL_FLAG_POWERUP_ACCURACY;
		else if(cur_chance<GModel.m_nPowerUpRollbackChance)
			powerup_flag	= BALL_FLAG_POWERUP_ROLLBACK;
		else if(cur_chance<GModel.m_nPowerUpCannonShotChance)
			powerup_flag	= BALL_FLAG_POWERUP_CANNON_SHOT;
		else if(cur_chance<GModel.m_nPowerUpLaserChance)
			powerup_flag	= BALL_FLAG_POWERUP_LASER;
		else if(cur_chance<GModel.m_nPowerUpColourNukeChance)
			powerup_flag	= BALL_FLAG_POWERUP_COLOUR_NUKE;
		else
			powerup_flag	= -1;

		return powerup_flag;
	}

	/**
	 * Records the ball under its colour with a timer of 250 update calls, replacing any earlier
	 * entry for that colour. It sets the type flag plus one animation flag: 8192 with the
	 * alternate animation frame reset to 0 when animate is true, otherwise 16384.
	 */
	static void setBallPowerUp(int ball_index,int flag,boolean animate)
	{
		int	ball_colour	= BallChain.BALLS_COLOUR[ball_index];

		m_PowerUpBallIndex[ball_colour]	= ball_index;
		m_PowerUpTimer[ball_colour]		= 250;

		BallChain.setFlag(ball_index,flag);

		if(animate)
		{
			BallChain.setFlag(ball_index,8192);
			BallChain.BALLS_ANIM_FRAME_ALT[ball_index]	= 0;
		}
		else
		{
			BallChain.setFlag(ball_index,16384);
		}

		// This also restarts the spacing that addNewPowerUps enforces, including for bombs added
		// by addLastBallPowerUp.
		m_nLastPowerUpCreateFrame	= GameController.m_nGameStateFrame;

		SoundManager.handleSoundEvent(25);
	}

	static void doBombPowerUp(int x,int y)
	{
		ScoreController.m_nGameStatBombsDetonated++;

		for(int i=0;i<150;i++)
		{
			if(!BallChain.BALLS_ACTIVE[i])
			{
				continue;
			}
			
			int xdiff	= x - BallChain.BALLS_CURVE_X[i];
			int ydiff	= y - BallChain.BALLS_CURVE_Y[i];

			// Squared distance avoids a square root. A ball 60 and 90 away gives 3600+8100=11700
			// and is removed; one 100 and 80 away gives 16400 and survives.
			if( (xdiff*xdiff + ydiff*ydiff) < POWERUP_BOMB_RADIUS_SQUARED)
			{
				GModel.removeBall(i,3);
			}
		}

		BossLogic.checkBombExplosionHit(x,y,120);
		BossShield.checkBombExplosionHit(x,y,120);
		BossAccessories.checkBombExplosionHit(x,y,120);

		GCanvasController.doBombExplosion(x,y,120);
	}

	/**
	 * Starts the rollback effect at the triggering ball's position with a speed of minus one in
	 * fixed point, sets the glow sequence to its last index and passes 100 to
	 * BallChain.setRollBackFrames.
	 */
	static void doRollbackPowerUp(int fp_dist,int curve_index)
	{
		GCanvas.m_fpRollBackEffectDis	= fp_dist;
		GCanvas.m_nRollBackEffectCuvre	= curve_index;
		GCanvas.m_fpRollbackSpeed		= -FP.FP_ONE;

		GCanvas.m_nGlowSeqNum			= GCanvas.POWERUP_GLOW_SEQ.length-1;

		BallChain.setRollBackFrames(100);
	}

	/**
	 * When several bits are set, the first match in this order wins, so slow-down takes priority
	 * over bomb; with no power-up bits the result is -1.
	 */
	static int getPowerUp(int flags)
	{
		return (flags&BALL_FLAG_POWERUP_SLOW_DOWN)!=0?POWERUP_SLOWDOWN:
				(flags&BALL_FLAG_POWERUP_BOMB)!=0?POWERUP_BOMB:
				(flags&BALL_FLAG_POWERUP_ACCURACY)!=0?POWERUP_ACCURACY:
				(flags&BALL_FLAG_POWERUP_ROLLBACK)!=0?POWERUP_ROLLBACK:
				(flags&BALL_FLAG_POWERUP_CANNON_SHOT)!=0?POWERUP_CANNON_SHOT:
				(flags&BALL_FLAG_POWERUP_LASER)!=0?POWERUP_LASER:
				(flags&BALL_FLAG_POWERUP_COLOUR_NUKE)!=0?POWERUP_COLOUR_NUKE:
				-1;
	}

	/**
	 * Any value that is not a power-up, such as -1, gives null.
	 */
	static String getPowerupSequence(int powerup)
	{
		return powerup==POWERUP_SLOWDOWN?"\uffff\uffff\uffff\uffff\uffff":
				 powerup==POWERUP_BOMB?"\uffff\uffff\uffff\uffff\uffff":
				 powerup==POWERUP_ACCURACY?"\uffff\uffff\uffff\uffff\uffff":
				 powerup==POWERUP_ROLLBACK?"\uffff\uffff\uffff\uffff\uffff":
				 powerup==POWERUP_CANNON_SHOT?"\uffff\uffff\uffff\uffff\uffff":
				 powerup==POWERUP_LASER?"\uffff\uffff\uffff\uffff\uffff":
				 powerup==POWERUP_COLOUR_NUKE?"\uffff\uffff\uffff\uffff\uffff":
				 null;
	}



	// Boss level specific code //

	static int		m_nNumBallsCreatedWithNoPowerup;

	/**
	 * On boss levels that need bombs, each call counts one ball without a power-up. From the third
	 * call on, a GetRandom(5) draw of 0 turns the ball into a non-animated bomb and restarts the
	 * count.
	 */
	static void addLastBallPowerUp(int ball_index)
	{
		if(BossLogic.bossLevelNeedsBombs())
		{
			m_nNumBallsCreatedWithNoPowerup++;

			if( (m_nNumBallsCreatedWithNoPowerup > 2) && (Util.GetRandom(5)==0) )
			{
				setBallPowerUp(ball_index,BALL_FLAG_POWERUP_BOMB,false);

				m_nNumBallsCreatedWithNoPowerup	= 0;
			}
		}
	}
}
