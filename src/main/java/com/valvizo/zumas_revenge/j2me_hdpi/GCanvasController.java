package com.valvizo.zumas_revenge.j2me_hdpi;

public class GCanvasController
	implements Constants, GameConstants, ImageIdInterface
{
	static final int NUM_RADIAL_PARTICLES = 16;
	static final int RADIAL_PARTICLE_SPEED_MIN = 1;
	static final int RADIAL_PARTICLE_SPEED_MAX = 3;
	static final int RADIAL_SPEARK_PARTICLE_SPEED_MIN = 2;
	static final int RADIAL_SPEARK_PARTICLE_SPEED_MAX = 4;
	static final int NUM_VECTOR_LINE_PARTICLES = 8;
	static boolean levelLoaded = false;

	public static long m_lLevelImagesSet = 0L;
	
	static void init()
 	{
 	}

 	static void createGameImages()
 	{
 	}

	static void releaseGameImages()
 	{
 	}

	static void loadLevelImagesPre(int iLevel)
	{
		int LEVEL_XML_INDEX = GModel.getLevelXMLOffset(iLevel);

		BossLogic.init(LEVEL_XML_INDEX);
		Fruit.setFruitSprite(LEVEL_XML_INDEX);

		// clear images
		trashImages();

		LevelLayer.loadBackground(iLevel);

		// hi priority images
		LevelLayer.loadLevel(iLevel);

		ResManager.preLoadImageSets(0L, 0, 50);
	}
	
	static void loadLevelImagesPost(int iLevel)
	{
		ResManager.postLoadImageSets(0L);
		LevelLayer.addLayersToBackBuffer();
		ImageManager.addForcedImage(IMAGE_ID_DEATH_SKULL_BASE);
		ImageManager.addForcedImage(IMAGE_ID_DEATH_SKULL_HEAD);
		
		LevelLayer.forceImages(5);
		LevelLayer.forceImages(6);
		LevelLayer.forceImages(8);

		ImageManager.addForcedImage(IMAGE_ID_FROG);
		ImageManager.addForcedImage(IMAGE_ID_FROG_LASER);
		ImageManager.addForcedImage(IMAGE_ID_FROG_CANNON);
		ImageManager.addForcedImage(IMAGE_ID_FROG_LIGHTNING);

		if (Fruit.m_nFruitSpriteID != -1)
		{
			ImageManager.addForcedImage((short) "\uffff\u00b3\u01b7\u00fe\u0103\u0133\u0134\u0135\u0136\u013a\u0137\u0138\u0139\u0094\u0095\u0097\u0098\u0096\u0150\u01db\u0156\u0038\u01d1\u0131\u00fc\u019e\u0178\u004b\u013c\u01ac\u01ad\u01cf\u01d2\u0044\u016c\u00eb\u00ec\u01b2\u01b3\u0032\u01b0\\\u002b".charAt(Fruit.m_nFruitSpriteID));
		}

		int LEVEL_XML_INDEX = GModel.getLevelXMLOffset(iLevel);
		int boss = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0001\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0002\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0003\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0004\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0005\u0007\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(LEVEL_XML_INDEX);
		m_lLevelImagesSet = 38L;
		
		if (boss != -1)
		{
			// add the boss's image set
			long bossimageset = 1L << (short) "\u0006\u0007\u0008\u0009\n\u000b\u000c\r".charAt(boss);
			m_lLevelImagesSet |= bossimageset;
		}
		ResManager.preLoadImageSets(m_lLevelImagesSet, 50, 100);
	}
	
	static void loadLevelImagesPostLoading()
	{
		if (m_lLevelImagesSet != 0)
		{
			// do the remaining images
			ResManager.LoadImageSets(m_lLevelImagesSet, 50, 100);
		}
 	}

	static void startLevel()
	{
		GameController.startLevel();
 	}
	
	static void loadLevelImagesPostLoadingPost()
	{

 		ResManager.postLoadImageSets(m_lLevelImagesSet);
 		   		
 		if (m_lLevelImagesSet != 0 && m_lLevelImagesSet != 38)
 		{
		 	BossLogic.setupAfterLevelAndImagesLoaded();
 		}
 		
 		m_lLevelImagesSet = 0;
 		
 		DeriveImage.init();
		
 		// Create the derived frog images.
		GCanvas.FROG_IMAGES = DeriveImage.createDerivedImages(0, true);
		GCanvas.FROG_CANNON_IMAGES = DeriveImage.createDerivedImages(1, true);
		GCanvas.FROG_LASER_IMAGES = DeriveImage.createDerivedImages(2, true);
		GCanvas.FROG_LIGHTNING_IMAGES = DeriveImage.createDerivedImages(3, true);
		
		ZumaCurve.finishCurves();

		initPathSkulls();
		DeathMask.createDeathSkullImages();
		
		levelLoaded = true;
		TouchGameController.initTouchInGame();
 	}

	
	static void loadLevelImages(int iLevel)
 	{

		// load standard images for all levels
		ResManager.LoadImageSets(0L, 0, 50);
 	}
 	
 	static void redrawEverything(){

 	}
	
	public static final void updateBallRollingFrames()
	{
		for (int ball = 0; ball < 150; ball++)
		{
			int index = -1;

			index = BallChain.getBallCurveIndex(ball);
			
			boolean inCurveRange = false;
			
			if(BallChain.BALLS_CURVE_FP_DISTANCE[ball] >= 0)
			{
				if(BallChain.BALLS_CURVE_FP_DISTANCE[ball] < ZumaCurve.getCurveFpEnd(index))
				{
					inCurveRange = true;
				}
			}

			if (BallChain.BALLS_ACTIVE[ball] && inCurveRange)
			{
				int ptr = ZumaCurve.getSegmentOffset(index, BallChain.BALLS_CURVE_FP_DISTANCE[ball]);
				int tangentAngle = ZumaCurve.CURVE_DATA[ptr + 8];
				int tangentDirection = ZumaCurve.getDirectionFromAngle(tangentAngle);
				int lastPosDiff = BallChain.BALLS_CURVE_FP_DISTANCE[ball] - BallChain.BALLS_LAST_CURVE_DISTANCE[ball];
				int difference = -1;
				
				if(Math.abs(lastPosDiff) <= 23170)
				{
					// Check to see if the difference has moved one pixel between our stored values in cases where
					// multiple updates cause balls to move many pixels.
					ZumaCurve.getPointSegment(ptr, BallChain.BALLS_LAST_CURVE_DISTANCE[ball], 0, GCanvas.COORDS_TEMP);
					int oldX = GCanvas.COORDS_TEMP[0];
					int oldY = GCanvas.COORDS_TEMP[1];
					
					ZumaCurve.getPointSegment(ptr, BallChain.BALLS_CURVE_FP_DISTANCE[ball], 0, GCanvas.COORDS_TEMP);
					int newX = GCanvas.COORDS_TEMP[0];
					int newY = GCanvas.COORDS_TEMP[1];
					
					if (oldX != newX || oldY != newY)
					{
						if (lastPosDiff > 0)
						{
							difference =  1;
							// ball roll forward

							animateBall(ball, tangentDirection, difference);
						} 
						else if (lastPosDiff < 0) 
						{
							difference =  -1;
							// ball roll backward
							animateBall(ball, tangentDirection, difference);
						}
					}
				}
				else
				{
					// Large difference, so just move the ball the whole rounded amount.
					difference = FP.toIntRound(lastPosDiff);
					animateBall(ball, tangentDirection, difference);
				}
			}
		}

	}

	/**
	 * function that updates the balls animation frame
	 */
	public static void animateBall(int i, int fTangentAngle, int diff)
	{
		int difference = Math.abs(diff);
		
		if(diff != 0)
		{
			if (diff > 0)
			{
				ballAnimForwards(i, difference);
				
			}
			else
			{
				ballAnimBackwards(i, difference);
			}
		}
	}

	/**
	 * function that increases the balls animation frame
	 */
	public static void ballAnimForwards(int i, int dif)
	{
		if (dif == 8)
			dif++;
		
		BallChain.BALLS_ANIM_FRAME[i] = (byte)((BallChain.BALLS_ANIM_FRAME[i] + dif) % 8);
	}

	/**
	 * function that decreases the balls animation frame
	 */
	public static void ballAnimBackwards(int i, int dif)
	{
		if (dif == 8)
			dif++;
		
		BallChain.BALLS_ANIM_FRAME[i] -= (dif % 8);

		// wrap around to the end of the 8 frame cycle
		if (BallChain.BALLS_ANIM_FRAME[i] < 0)
			BallChain.BALLS_ANIM_FRAME[i] = (byte) (8 - Math.abs(BallChain.BALLS_ANIM_FRAME[i]));
	}

 	/** releases the level images */
 	public static void trashImages(){
 	    
 		DeathMask.resetVars();
		
		Util.resetArray(Graphic.m_ImgPool);
		Util.resetArray(GCanvas.FROG_IMAGES);
		Util.resetArray(GCanvas.FROG_CANNON_IMAGES);
		Util.resetArray(GCanvas.FROG_LASER_IMAGES);
		Util.resetArray(GCanvas.FROG_LIGHTNING_IMAGES);
 		
		System.gc();
 	}

	public static void doBombExplosion(int x, int y, int radius)
	{
		// Generate a radial burst of particles around the explosion.
		GFParticleEmitter.doParticleRadialExplosion(3, x, y, radius / 3,
				RADIAL_SPEARK_PARTICLE_SPEED_MIN, RADIAL_SPEARK_PARTICLE_SPEED_MAX, NUM_RADIAL_PARTICLES * 2);

 		// Generate a random burst of particles around the explosion.
		GFParticleEmitter.doParticleRandomExplosion(1, x, y, radius / 3, NUM_RADIAL_PARTICLES * 3/4);
 	}
	
	public static void updateAnims(){
		
		HUDController.updateAnims();
		GFBoardTexts.updateTexts();
		updatePathSkulls();
	    GFParticleEngine.updateParticles();
	    GFParticleEngine.recycleParticles(false);
	 	updateBallAnimationFrames();
	}
	
	
	/**
	 * advances the powerup appear animation of the balls and switches finished balls to glowing.
	 */
	static void updateBallAnimationFrames()
	{
	    for (int ball = 0; ball < 150; ball++){
	    	
	    	if(BallChain.isFlagSet(ball, 8192)){
	    		
	    		// appear
		    	BallChain.BALLS_ANIM_FRAME_ALT[ball]++;
		    	
		    	int stepNum = getPowerupAppearFrame(ball);
		    	
		    	if (stepNum >= GCanvas.POWERUP_GLOW_SEQ.length)
		    	{
		    		// finished appearing
		    		BallChain.BALLS_ANIM_FRAME_ALT[ball] = 0;
		    		BallChain.clearFlag(ball, 8192);
		    		BallChain.setFlag(ball, 16384);
		    	}
	    		
	    	}
	    	
	    }
	}
	
	/**
	 * returns the current powerup appear frame. it is scaled down from the ball's alternate animation frame.
	 */
	static int getPowerupAppearFrame(int ball)
	{
		int frame = BallChain.BALLS_ANIM_FRAME_ALT[ball]/3;
		
		return frame;
	}

	
	static void initPathSparkles()
	{
		for(int i = 0; i < ZumaCurve.m_nNumberOfCurves; i++)
		{
			for(int j = 0; j < 28  ; j++)
			{
				int currPathSparkle = (i*28)+j;
			
				GCanvas.m_fpPathSparklesDistances[currPathSparkle] = FP.toFP(0-(j*10)); 

				if(j < 14)
					GCanvas.m_nPathSparklesFrames[currPathSparkle] = (j/2); 
				else if(j == 14)
				    GCanvas.m_nPathSparklesFrames[currPathSparkle] = 6; 				    
				else
				  	GCanvas.m_nPathSparklesFrames[currPathSparkle] = (j/2)-(j-14); 

				ZumaCurve.getPoint(i, GCanvas.m_fpPathSparklesDistances[currPathSparkle], 0, GCanvas.m_nCurrPathSparklePos);
				
				GCanvas.m_nPathSparklesData[(currPathSparkle*2)+0 ] = GCanvas.m_nCurrPathSparklePos[0] ;
				GCanvas.m_nPathSparklesData[(currPathSparkle*2)+1 ] = GCanvas.m_nCurrPathSparklePos[1] ;
			}			
		
			GCanvas.fpSpeed[0] = FP.toFP(30);
			GCanvas.fpSpeed[ZumaCurve.m_nNumberOfCurves-1] = 
					       FP.fpMul( FP.fpDiv ( ZumaCurve.getCurveFpEnd(ZumaCurve.m_nNumberOfCurves-1),  ZumaCurve.getCurveFpEnd(0)), GCanvas.fpSpeed[0]);
				
		}

		
	}
	
	static void updatePathSparkles()
	{
		for(int i = 0; i < ZumaCurve.m_nNumberOfCurves; i++)
		{
			for(int j = GCanvas.m_nLeadingPathSparkle[i] ; j < 28  ; j++)
			{
				int currPathSparkle = (i*28)+j;
				
				if( GCanvas.m_fpPathSparklesDistances[currPathSparkle] != -1 )
				{
				
					GCanvas.m_fpPathSparklesDistances[currPathSparkle] += (GCanvas.fpSpeed[i]);
					
					int fpDistanceLeft = (ZumaCurve.getCurveFpEnd(i)-(GCanvas.m_fpPathSparklesDistances[currPathSparkle]));
					
					if( fpDistanceLeft <= 0){
						GCanvas.m_fpPathSparklesDistances[currPathSparkle] = -1;
						
						GCanvas.m_nLeadingPathSparkle[i] = (++GCanvas.m_nLeadingPathSparkle[i])%28;					
					
						if(GCanvas.m_nLeadingPathSparkle[i] == 28 - 1)
						{
							GCanvas.isPathSparklesFinished[i] = true;
						}
						
						if(GCanvas.isPathSparklesFinished[0] && GCanvas.isPathSparklesFinished[ZumaCurve.m_nNumberOfCurves - 1])
						{
							GameController.changeState(1);
						}
						
					}
					else
					{
						
						ZumaCurve.getPoint(i, GCanvas.m_fpPathSparklesDistances[currPathSparkle], 0, GCanvas.m_nCurrPathSparklePos);
						GCanvas.m_nPathSparklesData[(currPathSparkle*2)+0 ] =  FP.toFP( GCanvas.m_nCurrPathSparklePos[0] ) ;
						GCanvas.m_nPathSparklesData[(currPathSparkle*2)+1 ] = FP.toFP(  GCanvas.m_nCurrPathSparklePos[1] ) ;
					}
				}
			}
		}
				
	}

	
	static void initPathSkulls()
	{
		for(int i = 0; i < ZumaCurve.m_nNumberOfCurves; i++)
		{
			int fpCurveLength = ZumaCurve.getCurveFpEnd(i);
			int fpTwentyPercent = fpCurveLength / 5;
			int fpLast20percent = fpCurveLength - fpTwentyPercent;
			
			/* calc skulls for last 20%*/
			int fpNextSkullDistance = fpLast20percent;
			int j = 0;	
			
			while(fpNextSkullDistance < fpCurveLength)
			{
									
				int currPathSkull = (i*16)+j;
				
				ZumaCurve.getPoint(i, fpNextSkullDistance, 0, GCanvas.COORDS_TEMP);
				
				GCanvas.m_nPathSkullsData[(currPathSkull*6)+0 ] = GCanvas.COORDS_TEMP[0];
				GCanvas.m_nPathSkullsData[(currPathSkull*6)+1 ] = GCanvas.COORDS_TEMP[1];
				GCanvas.m_nPathSkullsData[(currPathSkull*6)+3] = 4;
				GCanvas.m_nPathSkullsData[(currPathSkull*6)+4] = ZumaCurve.getSegmentOffset(i, fpNextSkullDistance);
	    		GCanvas.m_nPathSkullsData[(currPathSkull*6)+5] = Integer.MAX_VALUE;
				setPathSkullFlag(512, currPathSkull);
				
				GCanvas.m_fpPathSkullsDistances[currPathSkull] = fpNextSkullDistance;
				GCanvas.m_nCurrPathSkullFrame[currPathSkull] = 0;

				fpNextSkullDistance += FP.toFP(60);	
				
				j++;
			}	
		}
		
	}
	
	static void updatePathSkulls()
	{	
		for(int i = 0; i < ZumaCurve.m_nNumberOfCurves; i++)
		{
			for(int j = 0; j < 16  ; j++)
			{				
				int currPathSkull = (i*16)+j;

				if (BallChain.numBallsRemaining() == 0)
	    		{
	    			GCanvas.m_nPathSkullsData[(currPathSkull * 6) + 3] = 0;
	    		}
	    		else
	    		{
			
					int prevPathSkull;
					if (currPathSkull % 16 != 0)
					{
						prevPathSkull =  currPathSkull - 1;
					}
					else
					{
						prevPathSkull = currPathSkull;
					}
	
					int currCurve = currPathSkull / 16;
					
					int fpFirstBallDistance = 0;
					
					if (currCurve == 0)
					{
						fpFirstBallDistance = BallChain.getGreatestBallDistance(512);
					}
					else if (currCurve == 1)
					{
						fpFirstBallDistance = BallChain.getGreatestBallDistance(1024);
					}
	
					if (!isPathSkullFlagSet(64, currPathSkull))
					{
						if (FP.toInt(GCanvas.m_fpPathSkullsDistances[currPathSkull]) - FP.toInt(fpFirstBallDistance) < 20 && FP.toInt(GCanvas.m_fpPathSkullsDistances[currPathSkull]) - FP.toInt(fpFirstBallDistance) > 0)
						{
							if (!isPathSkullFlagSet(1024, currPathSkull) && isPathSkullFlagSet(512, currPathSkull))
							{
								unSetPathSkullFlag(512, currPathSkull);
								setPathSkullFlag(1024, currPathSkull);
	
								setPathSkullFlag(128, currPathSkull);
	
								SoundManager.handleSoundEvent(47);
							}
	
							if (!isPathSkullFlagSet(512, currPathSkull))
							{
								if (isPathSkullFlagSet(128, currPathSkull))
								{
								
									GCanvas.m_nCurrPathSkullFrame[currPathSkull]++;
									
									if (GCanvas.m_nCurrPathSkullFrame[currPathSkull] == 3)
									{
										unSetPathSkullFlag(128, currPathSkull);
										setPathSkullFlag(256, currPathSkull);
									}
								}
								else if (isPathSkullFlagSet(256, currPathSkull))
								{							
									GCanvas.m_nCurrPathSkullFrame[currPathSkull]--;
	
									if (GCanvas.m_nCurrPathSkullFrame[currPathSkull] == 0)
									{
										resetPathSkullFlag(currPathSkull);
										setPathSkullFlag(1024, currPathSkull);
	
										SoundManager.handleSoundEvent(47);
	
										setPathSkullFlag(64, currPathSkull);
									}
								}
							}
						}
						//if the previous skull is rolling, this one follows it
						else if (!isPathSkullFlagSet(512, prevPathSkull) && isPathSkullFlagSet(128, prevPathSkull) && GCanvas.m_nCurrPathSkullFrame[prevPathSkull] > 1
								&& isPathSkullFlagSet(512, currPathSkull))
						{
							unSetPathSkullFlag(512, currPathSkull);
							setPathSkullFlag(128, currPathSkull);
	
							GCanvas.m_nCurrPathSkullFrame[currPathSkull] = GCanvas.m_nCurrPathSkullFrame[prevPathSkull] - 1;
						}
						else if (!isPathSkullFlagSet(512, currPathSkull))
						{							
							if (isPathSkullFlagSet(128, currPathSkull))
							{
								GCanvas.m_nCurrPathSkullFrame[currPathSkull]++;
								if (GCanvas.m_nCurrPathSkullFrame[currPathSkull] == 3)
								{
									unSetPathSkullFlag(128, currPathSkull);
									setPathSkullFlag(256, currPathSkull);
								}
							}
							else if (isPathSkullFlagSet(256, currPathSkull))
							{								
								GCanvas.m_nCurrPathSkullFrame[currPathSkull]--;
								if (GCanvas.m_nCurrPathSkullFrame[currPathSkull] == 0)
								{
									resetPathSkullFlag(currPathSkull);
									setPathSkullFlag(512, currPathSkull);
								}
							}
						}

						// frame needs to be inverted
		    			GCanvas.m_nPathSkullsData[(currPathSkull*6)+3] = 4 - GCanvas.m_nCurrPathSkullFrame[currPathSkull];
					}
					else
					{
						if (FP.toInt(GCanvas.m_fpPathSkullsDistances[currPathSkull]) - FP.toInt(fpFirstBallDistance) > 60)
						{
							if (isPathSkullFlagSet(1024, currPathSkull))
							{
								resetPathSkullFlag(currPathSkull);
								setPathSkullFlag(512, currPathSkull);
							}
						}
					}
				}
			}
		}
	}
	
	public static boolean isPathSkullFlagSet(int flag, int currPathSkull)
	{
		return (GCanvas.m_nPathSkullsData[(currPathSkull*6)+2] & flag) != 0;
	}
	
	public static void setPathSkullFlag(int flag, int currPathSkull)
	{
		GCanvas.m_nPathSkullsData[(currPathSkull*6)+2] |= flag;
	}
	
	public static void unSetPathSkullFlag(int flag, int currPathSkull)
	{
		GCanvas.m_nPathSkullsData[(currPathSkull*6)+2] &= ~flag;
	}
	
	public static void resetPathSkullFlag(int currPathSkull)
	{
		GCanvas.m_nPathSkullsData[(currPathSkull*6)+2] = 0;
	}
	
	static void doBallRemoveExplode(int ballIndex)
	{
		if (BallChain.isFlagSet(ballIndex, 32768))
		{
			ParticleBasic.createParticle(18, BallChain.BALLS_CURVE_X[ballIndex], BallChain.BALLS_CURVE_Y[ballIndex], 0, 0);
		}
		else if (!BallChain.isFlagSet(ballIndex, 8))
		{
			// explosion in the ball's colour, with a small random delay
			int particleTypeID = PARTICLE_EXPLODE_IDS[BallChain.BALLS_COLOUR[ballIndex]];
			int particleIndex = ParticleBasic.createParticle(particleTypeID, BallChain.BALLS_CURVE_X[ballIndex],
					BallChain.BALLS_CURVE_Y[ballIndex], 0, 0);
			ParticleBasic.setCustomDelay(particleIndex, Util.GetRandom(3));
		}
	}
	
	static void setupBoardTexts(int matchScore, int boardTextX, int boardTextY, boolean gapScore, int colour)
	{
		if (!BossLogic.m_bIsBossLevel)
		{
			boolean drawCombo = false;
			boolean drawChain = false;
			boolean drawGap = false;
			int fontH = Fonts.getFontHeight(GFBoardTextGapExpand.BOARDTEXT_FONTS[0].charAt(0));
			int totalHeight = fontH;
			int chainMult = ScoreController.m_nChainMultiplier - 6;
			
			if (ScoreController.m_nComboCount > 1)
			{
				totalHeight += fontH;
				drawCombo = true;
			}
			else if (chainMult >= 0 && ScoreController.m_nComboCount == 1)
			{
				totalHeight += fontH;
				drawChain = true;
			}
			
			if (gapScore)
			{
				totalHeight += fontH;
				drawGap = true;
			}
			
			int x = ZumaCanvas.getBoardTextX(boardTextX, boardTextY);
			int y = ZumaCanvas.getBoardTextY(boardTextX, boardTextY);
			
			// keep the texts on the screen
			if ((OrientableCanvas.m_nCurrOrientation & 1) != 0)
			{
				if (y + totalHeight > OrientableCanvas.m_nHeight)
				{
					y = OrientableCanvas.m_nHeight - totalHeight * 2;
				}
			}
			else if (((OrientableCanvas.m_nCurrOrientation & 2) != 0 || (OrientableCanvas.m_nCurrOrientation & 4) != 0)
					&& x + totalHeight > OrientableCanvas.m_nHeight)
			{
				x = OrientableCanvas.m_nHeight - totalHeight;
			}
			
			Text.m_TextWindowIntegers[0] = matchScore;
			GCanvas.m_sDisplayStr = Text.FormatTextIDWithInts(250, 1, false);
			GFBoardTexts.addText(x, y, GCanvas.m_sDisplayStr, colour, 0, colour);
			
			if (drawCombo)
			{
				Text.m_TextWindowIntegers[0] = ScoreController.m_nComboCount;
				GCanvas.m_sDisplayStr = Text.FormatTextIDWithInts(252, 1, false);
				x = OrientableCanvas.getMovingX(x, 1, fontH);
				y = OrientableCanvas.getMovingY(y, 1, fontH);
				GFBoardTexts.addText(x, y, GCanvas.m_sDisplayStr, -1, 0, colour);
			}
			
			if (drawChain)
			{
				Text.m_TextWindowIntegers[0] = ScoreController.m_nChainMultiplier;
				GCanvas.m_sDisplayStr = Text.FormatTextIDWithInts(251, 1, false);
				x = OrientableCanvas.getMovingX(x, 1, fontH);
				y = OrientableCanvas.getMovingY(y, 1, fontH);
				GFBoardTexts.addText(x, y, GCanvas.m_sDisplayStr, -1, 0, colour);
			}
			
			if (drawGap)
			{
				int gapX = OrientableCanvas.getMovingX(x, 1, fontH);
				int gapY = OrientableCanvas.getMovingY(y, 1, fontH);
				GFBoardTexts.addText(gapX, gapY, Text.GAME_STRINGS[15], -1, 0, colour);
			}
		}
	}
	
	/**
	 * returns true when, in the last fifth of its life, the flashing object should not be drawn
	 */
	static boolean nearLifeEndFlashOff(int currentFrame, int totalLifeFrames)
	{
		return currentFrame <= totalLifeFrames / 5 && currentFrame / 3 % 2 != 1;
	}
	
	static void updateOrientationChange()
	{
		GFBoardTexts.clearAllBoardTexts();
		GFParticleEngine.killAllParticles();
		HUDController.updateAfterOrientationChange();
	}
}
