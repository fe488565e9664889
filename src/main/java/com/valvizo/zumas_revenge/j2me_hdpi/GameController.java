package com.valvizo.zumas_revenge.j2me_hdpi;

public class GameController implements GameConstants
{
	static final int END_LEVEL_DISTANCE_SCORING_START_DELAY = 30;

	//adv mode vars
	static int m_nGameMode;
	public static int m_nCurrLevel;

	//game state vars
	static int m_nGameState = -1;
	static int m_nGameStateFrame;
	static int m_nEndLevelDistanceScoringStartDelay;
	static int m_nEndLevelCurveDistance1;
	static int m_nEndLevelCurveDistance2;

	//save game vars
	static boolean[] m_SaveGameExists = new boolean[2];//whether we have a save game e.g. continue

	//unlocked
	public static boolean[] m_GameModeUnlocked = new boolean[2];//keeps track of which modes are unlocked
	public static int m_nMaxChallengeLevelUnlocked;
		
	//other
	static int m_nLastAdventureLevel;
	static boolean m_bIsAdventureFinished;//set once the adventure has been completed

	/////////////////////////////////////////////////////////////////////////////
	//
	//                                core
	//
	/////////////////////////////////////////////////////////////////////////////

	static void init()
	{		
		GFHint.init();
		GCanvas.init();
		GCanvasController.init();
		LevelLayer.init();
		ZumaCurve.init();
		GModel.init();
		GFBoardTexts.init();

		//
		m_GameModeUnlocked[0] = true;
		m_GameModeUnlocked[1] = false;
		m_nMaxChallengeLevelUnlocked = -1;
	}



	static void resetAllVarsNewGame()
	{
		GFHint.resetVars();
		ScoreController.resetVarsNewGame();
		resetAllVarsNewLevel(0);
	}

	static void resetAllVarsNewLevel(int level)
	{
		resetVarsNewLevel();		
		GModel.resetVars();

		GCanvas.resetVars();
		ZumaCurve.resetVars();
		Shooter.resetVars();
		ScoreController.resetVarsNewLevel();

		HUDModel.resetVars();
		PowerUps.resetVars();

		BossLogic.resetVars();
		GFBoardTexts.resetVars();
		GFParticleEngine.resetVars();
		Walls.resetVars();
		Fruit.resetVars();
	}

	public static void resetAdventure()
	{
		m_nGameMode = 0;
		ScoreController.resetVarsNewGame();
		m_nCurrLevel = 0;
		m_nLastAdventureLevel = 0;

		GModel.m_nAdventureDDSHandicap = 0;
		m_bIsAdventureFinished = false;
			
		RMS.softSave(0, false, false);
		RMS.hardSave();
	}

	static void resetVarsNewLevel()
	{
		m_nGameState = -1;
		m_nGameStateFrame = 0;
		m_nEndLevelCurveDistance1 = 0;
		m_nEndLevelCurveDistance2 = 0;
	}

	static void destroyApp()
	{
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	//                                game update
	//
	/////////////////////////////////////////////////////////////////////////////

	static void updateGame()
	{
		m_nGameStateFrame++;
		{
			//update anims
			GCanvasController.updateAnims();

			//update loading
			if(!GCanvasController.levelLoaded)
			{
				Loader.startLoadingIntoGame();
			}
			else
			{
				//update the game
				if(m_nGameState == 0)
				{
					GCanvasController.updatePathSparkles();
					Shooter.update();
				}
				else if(m_nGameState == 1)
				{
					//update game model
					GModel.update();

					//update ball rolling animation
					GCanvasController.updateBallRollingFrames();

					//handle hints
					if(BallChain.m_bFirstBallReachedStartDistance)
					{
						GFHint.showHints(false);
					}
				}
				else if(m_nGameState == 4)
				{
					if(m_nGameStateFrame < 72)
					{
						//check for an explosion each 6 frames
						if(m_nGameStateFrame % 6 == 0)
						{
							//create a random explosion
							final int width = Graphic.GetImageWidth(BossLogic.getCurrentFaceImageId());
							GFParticleEmitter.doParticleRandomExplosion(19
									,FP.toIntRound(BossLogic.m_fpCentreY)
									,FP.toIntRound(BossLogic.m_fpCentreX)
									,width / 2, 1);
						}
					}
					else
					{
						BossTalkTransition.updateBossDefeat();
					}
					GFHint.showHints(false);
				}
				else if(m_nGameState == 5)
				{
					BossTalkTransition.updateBossStart();						
				}
				else if(m_nGameState == 2)
				{
					m_nEndLevelDistanceScoringStartDelay++;
					if(m_nEndLevelDistanceScoringStartDelay ==  END_LEVEL_DISTANCE_SCORING_START_DELAY) SoundManager.handleSoundEvent(46);
											
					if(m_nEndLevelDistanceScoringStartDelay > END_LEVEL_DISTANCE_SCORING_START_DELAY)
					{
						updateEndLevelCurveDistanceScoring();
						Shooter.update();
					}
				}
				else if(m_nGameState == 6)
				{
					GModel.updateGameOver();
					if(BallChain.numBallsRemaining() <= 0 && Shooter.isOffScreen())
					{
						doGameOver();
					}
				}
				else if(m_nGameState == 7)
				{
					if((m_nGameStateFrame / 5) > GraphicsUtil.m_imgAlphaDull.length) changeState(8);
				}
				else if(m_nGameState == 8)
				{
					if((m_nGameStateFrame / 5) > GraphicsUtil.m_imgAlphaDull.length) changeState(9);
				}
				else if(m_nGameState == 9)
				{
					if(m_nGameStateFrame == 40)
					{
						GCanvas.m_sDisplayStr.setLength(0);
						GCanvas.m_sDisplayStr.append(Text.GAME_STRINGS[18]);
						if     (OrientableCanvas.m_nCurrOrientation == 1) { GFBoardTexts.addText(OrientableCanvas.m_nXCenter, Fonts.getFontHeight(18)*2, GCanvas.m_sDisplayStr, 0, 0, 6); }	
						else if(OrientableCanvas.m_nCurrOrientation == 2) { GFBoardTexts.addText((Fonts.getFontHeight(18)*2), Graphic.m_nYCenter, GCanvas.m_sDisplayStr, 0, 0, 6); }
						else if(OrientableCanvas.m_nCurrOrientation == 4) { GFBoardTexts.addText(Graphic.m_nWidth-(Fonts.getFontHeight(18)*2), Graphic.m_nYCenter, GCanvas.m_sDisplayStr, 0, 0, 6); }
					}
					else if(m_nGameStateFrame == 80)
					{
						GCanvas.m_sDisplayStr.setLength(0);
						GCanvas.m_sDisplayStr.append(Text.GAME_STRINGS[19]);
						if     (OrientableCanvas.m_nCurrOrientation == 1) { GFBoardTexts.addText(OrientableCanvas.m_nXCenter, Fonts.getFontHeight(18)*2, GCanvas.m_sDisplayStr, 0, 0, 6); }
						else if(OrientableCanvas.m_nCurrOrientation == 2) { GFBoardTexts.addText((Fonts.getFontHeight(18)*2), Graphic.m_nYCenter, GCanvas.m_sDisplayStr, 0, 0, 6); }
						else if(OrientableCanvas.m_nCurrOrientation == 4) { GFBoardTexts.addText(Graphic.m_nWidth-(Fonts.getFontHeight(18)*2), Graphic.m_nYCenter, GCanvas.m_sDisplayStr, 0, 0, 6); }
					}
				}

				Graphic.m_bDrawSoftkeys = true;	//always true
			}

			SoundManager.playSounds();
    	}
	}
	
	static void loadlevelPre(int level, int gameMode )
	{
		if(    gameMode == 0) { m_nCurrLevel = level; m_nLastAdventureLevel = m_nCurrLevel; }
		else if(gameMode == 1) { m_nCurrLevel = level; }

		GCanvasController.levelLoaded = false;
		ZumaCurve.curvesLoaded = false;
		Walls.resetVars();		
		resetAllVarsNewLevel(level);
	}
	
	static void loadLevelPost(int level, int gameMode )
	{	
		int baseID = GModel.getLevelXMLOffset(level);
		GModel.setLevelVariables(level, gameMode, ZumaCurve.m_nNumberOfCurves);
		BallChain.initBalls();
		Shooter.setFrogType("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(baseID));
		Shooter.setPlayArea("\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013\u0013".charAt(baseID), "\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e\u003e".charAt(baseID));
		HUDModel.resetVars();				
	}
	

	/////////////////////////////////////////////////////////////////////////////
	//
	//                                Game state
	//
	/////////////////////////////////////////////////////////////////////////////

	static void changeState(int state)
	{
		//update state	
		m_nGameState = state;
		m_nGameStateFrame = -1;
		
		//init the new game sate
		initGameState(state);
	}

	static void initGameState(int state)
	{
		if(state == 0)
		{
			SoundManager.handleSoundEvent(2);
			SoundManager.handleSoundEvent(43);
			GCanvasController.initPathSparkles();
			addLevelTitleBoardText();
		}	
		else if(state == 6)
		{
			Shooter.clearAllPowerups();
			SoundManager.handleSoundEvent(42);
		}		
		else if(state == 5)
		{
			BossTalkTransition.m_nSpeakDelay = 40;
			BossLogic.changeState(8);
		}
		else if(state == 4)
		{
			Shooter.clearAllPowerups();
			BossLogic.changeState(7);
		}
		else if(state == 1)
		{
			SoundManager.handleSoundEvent(44);
			SoundManager.handleSoundEvent(41);
		}
		else if(state == 2)
		{
			Shooter.clearAllPowerups();
			m_nEndLevelDistanceScoringStartDelay = 0;
		}
		else if(state == 7)
		{
			GCanvas.m_fpFade = 100*FP.FP_ONE;
	
			//clear soft keys
			setGameSoftkeys();			
		}
		else if(state == 8)
		{
			Shooter.setFrogType(0);
		}
		else if(state == 9)
		{		
			//clear soft keys
			setGameSoftkeys();			

			GCanvas.m_sDisplayStr.setLength(0);
			GCanvas.m_sDisplayStr.append(Text.GAME_STRINGS[17]);
			
			if(OrientableCanvas.m_nCurrOrientation == 1) { GFBoardTexts.addText(OrientableCanvas.m_nXCenter, Fonts.getFontHeight(18)*2, GCanvas.m_sDisplayStr, 0, 0, 6); }	
			else if(OrientableCanvas.m_nCurrOrientation == 2) { GFBoardTexts.addText((Fonts.getFontHeight(18)*2), Graphic.m_nYCenter, GCanvas.m_sDisplayStr, 0, 0, 6); }
			else if(OrientableCanvas.m_nCurrOrientation == 4) { GFBoardTexts.addText(Graphic.m_nWidth-(Fonts.getFontHeight(18)*2), Graphic.m_nYCenter, GCanvas.m_sDisplayStr, 0, 0, 6); }
		}
	}

	
	public static int getLevelTextID(int level)
	{
		return "\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f8\u00f9!!!!!!!!!!!!"
				.charAt(GModel.getLevelXMLOffset(level));
	}

	static void startLevel()
	{
		//check if boss level
		if(BossLogic.m_bIsBossLevel)
		{
			changeState(5);
		}
		else
		{
			changeState(0);
		}

		//set the soft keyes 
		setGameSoftkeys();
	}

	static void newGame(int gameMode, int levelNum)
	{
		resetAllVarsNewGame();
		m_nGameMode = gameMode;				
		RMS.loadGameData(gameMode, false);
		m_nCurrLevel = levelNum;
		Loader.startLoadingIntoGame();		
	}

	static void resumeGame(int gameMode)
	{
		resetAllVarsNewGame();
		m_nGameMode = gameMode;
		RMS.loadGameData(gameMode, false);
		Loader.startLoadingIntoGame();			
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	//                                input
	//
	/////////////////////////////////////////////////////////////////////////////

	static void handleInput(int[] inputMappings)
	{	
		//game input is only allowed while starting or playing a level
		boolean bAllowInput = false;
		if((m_nGameState == 1) || (m_nGameState == 0))
		{
			bAllowInput = true;
		}

		if(bAllowInput)
		{	
			//NB for the key down/hold commands a new key can be registered before release i.e. there is no start/release!

			//slide level
			if(Shooter.m_nFrogType == 1)
			{
				int[] slideLevelInputMappings = SLIDE_LEVEL_INPUT_MAPPING_NATIVE_LANDSCAPE;				
				if((MainUIController.m_nHeldKeys & slideLevelInputMappings[0]) != 0)
				{
					Shooter.moveShooter(MainUIController.m_nHeldFrameCounter != 0, true);
				}
				else if((MainUIController.m_nHeldKeys & slideLevelInputMappings[1]) != 0)
				{
					Shooter.moveShooter(MainUIController.m_nHeldFrameCounter != 0, false);
				}
			
				else if((MainUIController.m_nLastPressed & slideLevelInputMappings[3]) != 0)
				{
					if(Shooter.isFacingRight())
					{
						Shooter.swapBallOrCancelLaser();
					}
				}
				else if((MainUIController.m_nLastPressed & slideLevelInputMappings[2]) != 0)
				{
					if(!Shooter.isFacingRight())
					{
						Shooter.swapBallOrCancelLaser();
					}
				}	
			}
			else
			{

				////rotate shooter			
				if((MainUIController.m_nHeldKeys & inputMappings[2]) != 0)
				{
					Shooter.rotateShooter(false, (MainUIController.m_nHeldFrameCounter != 0) );			
				}
				else if((MainUIController.m_nHeldKeys & inputMappings[3]) != 0)
				{
					Shooter.rotateShooter(true, (MainUIController.m_nHeldFrameCounter != 0) );
				}
				else if((MainUIController.m_nLastPressed & inputMappings[0]) != 0)
				{
					Shooter.swapBallOrCancelLaser();
				}
				else if((MainUIController.m_nLastPressed & inputMappings[1]) != 0)
				{
					if(Shooter.m_bJumpEnabled)
					{
						Shooter.jumpShooter();
					}
				}				
			}

			
			//"fire"
			if((MainUIController.m_nLastPressed & inputMappings[4]) != 0)
			{
				if(allowShoot())
				{
					Shooter.shootBullet();
				}
			}						
		}
		else if(m_nGameState == 9)
		{
			//"end adventure" - NOT SKIP
			if((MainUIController.m_nLastPressed & inputMappings[4]) != 0)
			{				
				doEndAdventureComplete();
			}	
		}

		//handle soft keys
		if(!Loader.m_bLoading)
		{
			if((MainUIController.m_nLastPressed & inputMappings[6]) != 0)
			{
				handleSoftkeyPress(1);
			}
			else if((MainUIController.m_nLastPressed & inputMappings[5]) != 0)
			{
				handleSoftkeyPress(0);
			}
		}
	}

	static boolean allowShoot()
	{
		if(m_nGameState != 0)
		{
			if(BossLogic.m_nBossId == 0 && BossLogic.m_bHoldFire)
			{
				//boss level but tutorial phase
				return true;
			}
			else
			{
				if(!isWaitngForBossStart())
				{
					//NORMAL LEVEL
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isWaitngForBossStart()
	{
		return isBossLevel(m_nCurrLevel) && !BallChain.m_bFirstBallReachedStartDistance;
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	//                                soft keys
	//
	/////////////////////////////////////////////////////////////////////////////

	static void handleSoftkeyPress(int position)
	{
		//get the cmd ID from the pressed command
		for(int i=0; i < 2; i++)
		{
			int softkeyID = Input.m_ActiveCommands[i];
			if(softkeyID != -1)
			{
				final boolean matches = (((OrientableCanvas.m_nCurrOrientation & 1) != 0) && ("\u0001\u0001\u0001\u0001".charAt(softkeyID) == position))
						|| (((OrientableCanvas.m_nCurrOrientation & 2) != 0) && ("\u0001\u0001\u0001\u0001".charAt(softkeyID) == position))
						|| (((OrientableCanvas.m_nCurrOrientation & 4) != 0) && ("\0\0\0\0".charAt(softkeyID) == position));
				if(matches)//check we are pressing the softkey
				{
					if(softkeyID == 3)
					{
						UIController.gotoPauseMenu(m_nGameMode);
					}
					else if(softkeyID == 0)
					{
						doEndAdventureComplete();
					}
				}
			}
		}
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	//                                game over / end level
	//
	/////////////////////////////////////////////////////////////////////////////

	static void doEndAdventureComplete()
	{
		resetAdventure();
		m_bIsAdventureFinished = true;
		MainUIController.mBLoadEndSeq = true;
		MainUIController.quitGameToMainMenu();
	}

	static void doBossDefeated()
	{		
		changeState(4);
		SoundManager.handleSoundEvent(39);
	}

	static void doLevelUp()
	{
		ScoreController.doLevelUpAdventureMode();

		//update DDS
		GModel.m_nAdventureDDSHandicap = Math.max(GModel.m_nAdventureDDSHandicap - 1, 0);

	
		int newLevel = (m_nCurrLevel+1) % LEVEL_OFFSETS.length;		
		updateChallengeLockedLevels(newLevel);
		m_nCurrLevel = newLevel;		
		Loader.startLoadingIntoGame();

		RMS.softSave(m_nGameMode, false, false);
	}

	static void updateChallengeLockedLevels(int level)
	{
		//update locked levels
		if(level > m_nMaxChallengeLevelUnlocked)
		{
			//boss levels are never unlocked for challenge mode
			if(!GameController.isBossLevel(level))
			{
				m_nMaxChallengeLevelUnlocked = Math.max(level, m_nMaxChallengeLevelUnlocked);
				//unlock challenge mode
				if(level >= 10)
				{
					m_GameModeUnlocked[1] = true;						
				}
			}			
		}
	}
	
	static void adventureGameOverReset()
	{
		int currLevel = m_nCurrLevel;
		resetAllVarsNewGame();			
		m_nGameMode = 0;
		m_nCurrLevel = currLevel;
	}

	static void doGameOver()
	{			
		if(m_nGameMode == 0)
		{
			//increase DDS
			GModel.m_nAdventureDDSHandicap = Math.min(GModel.m_nAdventureDDSHandicap + 1, GModel.DDS_BALL_SPEED_DECREASE.length - 1);

			//update deaths
			ScoreController.m_nLevelDeaths++;
				
			//save
			RMS.softSave(m_nGameMode, false, false);			
		
			//respawn on same level		
			MainUIController.startGame(0, true, -1);
			
			if(isBossLevel(m_nCurrLevel))
			{
				BossTalkTransition.endBossStartTalk();
			}
			GFBoardTexts.resetVars();	
			RMS.softSave(m_nGameMode, false, false);			
		}
		else if(m_nGameMode == 1)
		{
			//check for new highscore
			final boolean newHighScore = ScoreController.m_nCurrentScoreTotal > ScoreController.m_nChallengeBestScore[m_nCurrLevel][0][0];
			if(newHighScore)
			{		
				MainUIController.showMenu(38);
			}
			else
			{
				MainUIController.showMenu(39);
			}
			updateChallengeBestScores();
			RMS.softSave(m_nGameMode, false, false);			
		}
	}

	static void updateChallengeBestScores()
	{
		
		//check the given level's score against the top 3
		final boolean newHighScore = ScoreController.m_nCurrentScoreTotal > ScoreController.m_nChallengeBestScore[m_nCurrLevel][2][0];
		if(newHighScore)
		{
			//set new high score
			ScoreController.m_nChallengeBestScore[m_nCurrLevel][2][0] = ScoreController.m_nCurrentScoreTotal;
			ScoreController.m_nChallengeBestScore[m_nCurrLevel][2][1] = GModel.m_nChallengeDifficultyLevel + 1;//stored 1-based

			//bubble up the top three
			for(int i=2; i > 0; --i)
			{				
				final int tempHighScore = ScoreController.m_nChallengeBestScore[m_nCurrLevel][i][0];
				final int tempMaxRank = ScoreController.m_nChallengeBestScore[m_nCurrLevel][i][1];				

				final boolean newHighestThreeScore = ScoreController.m_nChallengeBestScore[m_nCurrLevel][i-1][0] < tempHighScore;
				if(newHighestThreeScore)
				{					
					//swap with the entry above
					ScoreController.m_nChallengeBestScore[m_nCurrLevel][i][0] = ScoreController.m_nChallengeBestScore[m_nCurrLevel][i-1][0];
					ScoreController.m_nChallengeBestScore[m_nCurrLevel][i][1] = ScoreController.m_nChallengeBestScore[m_nCurrLevel][i-1][1];			
	
					ScoreController.m_nChallengeBestScore[m_nCurrLevel][i-1][0] = tempHighScore;
					ScoreController.m_nChallengeBestScore[m_nCurrLevel][i-1][1] = tempMaxRank;	
				}
				else
				{
					break;//leave the sorted list as is
				}
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	//                                other
	//
	/////////////////////////////////////////////////////////////////////////////

	static void setGameSoftkeys()
	{
		if(m_nGameState == 9 )
		{
			Input.resetCommands();
			Input.addCommand(0);
		}
		else if(!((m_nGameState == 8) || (m_nGameState == 7) ))
		{
			Input.resetCommands();
			Input.addCommand(3);
		}
		else
		{
			Input.resetCommands();
		}
	}

	static int[] getInputMappings() 
	{
		return (OrientableCanvas.m_nCurrOrientation == 2) ? ZUMA_INPUT_MAPPINGS_LEFT :
				(OrientableCanvas.m_nCurrOrientation == 4) ? ZUMA_INPUT_MAPPINGS_RIGHT :
				OrientableCanvas.INPUT_MAPPINGS_DEFAULT;
	}
	
	static boolean isBossLevel(int level)
	{
		return (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0001\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0002\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0003\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0004\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0005\u0007\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(GModel.getLevelXMLOffset(level)) != -1;
	}
	
	static void updateEndLevelCurveDistanceScoring()
	{
		//every third frame create an explosion along the curves
		if(m_nGameStateFrame % 3 == 0)
		{
			if(m_nEndLevelCurveDistance1 < ZumaCurve.getCurveFpEnd(0))
			{								
				//update position of curve distance1
				int ballSegmentOffset = ZumaCurve.getSegmentOffset(0, m_nEndLevelCurveDistance1);
				ZumaCurve.getPointSegment(ballSegmentOffset, m_nEndLevelCurveDistance1, 0, GCanvas.COORDS_TEMP);
				
				//create explosion
				doEndLevelExplosion(GCanvas.COORDS_TEMP[0],GCanvas.COORDS_TEMP[1]);

				//update
				m_nEndLevelCurveDistance1 += 1114112;				
			}
			else if((ZumaCurve.m_nNumberOfCurves > 1) && (m_nEndLevelCurveDistance2 < ZumaCurve.getCurveFpEnd(1)))
			{	
				//update position of curve distance2
				int ballSegmentOffset = ZumaCurve.getSegmentOffset(1, m_nEndLevelCurveDistance2);
				ZumaCurve.getPointSegment(ballSegmentOffset, m_nEndLevelCurveDistance2, 0, GCanvas.COORDS_TEMP);
								
				//create explosion
				doEndLevelExplosion(GCanvas.COORDS_TEMP[0],GCanvas.COORDS_TEMP[1]);

				//update
				m_nEndLevelCurveDistance2 += 1114112;				
			}
			else if(GFParticleEngine.m_nParticles == 0)//just wait for them all to die
			{
				if(m_nGameMode == 0)
				{
					MainUIController.showMenu(37);
				}
			}
		}
	}

	static void doEndLevelExplosion(int x, int y)
	{
		int textX = ZumaCanvas.getBoardTextX(x, y);
		int textY = ZumaCanvas.getBoardTextY(x, y);
	
		//sound
		SoundManager.handleSoundEvent(48);
			
		//score
		ScoreController.incScore(100);
		ParticleBasic.createParticle(19
			,GCanvas.COORDS_TEMP[0], GCanvas.COORDS_TEMP[1], 0, 0);
				
		//add floating text					
		Text.m_TextWindowIntegers[0] = 100;
		GCanvas.m_sDisplayStr = Text.FormatTextIDWithInts(250, 1,false);
		GFBoardTexts.addText(textX, textY, GCanvas.m_sDisplayStr, 0, 0, 5);
	}
	
	public static int	getTotalNumNormalLevels()
	{
		int totalNormLevels = 0;
		for(int i=0; i < "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0001\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0002\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0003\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0004\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0005\u0007".length(); i++)
		{	
			final int level = (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0001\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0002\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0003\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0004\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0005\u0007".charAt(i);
			if(level < 0)
			{
				totalNormLevels++;
			}		
		}
		return totalNormLevels;
	}

	static void addLevelTitleBoardText()
	{
		if(!GameController.isBossLevel(m_nCurrLevel))
		{
			Text.m_sTextBuffer.setLength(0);
			UIController.appendLevelTitleText(Text.m_sTextBuffer);
			GFBoardTexts.addText(OrientableCanvas.m_nXCenter, OrientableCanvas.m_nYCenter, Text.m_sTextBuffer, 0, 1, 6);
			GFBoardTexts.addText(OrientableCanvas.m_nXCenter, OrientableCanvas.m_nYCenter + (Fonts.getFontHeight(24)*2), Text.GAME_STRINGS[getLevelTextID(m_nCurrLevel)], 0, 1, 6);	
		}
	}
}
