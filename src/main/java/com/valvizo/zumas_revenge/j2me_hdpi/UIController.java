package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.pafc.BackgroundMusic;

/**
 * Game-specific UI logic: menus, popups, stats screens and orientation changes.
 */
public class UIController implements ConstantsTFC,GameConstants,Constants,InputConstants,ImageIdInterface
{
	// constants for constructing int values into a string with a linebreak character added between characters
	static final char STATS_LINEBREAK = '|';
	static final String INT_RIGHT_ALIGN_INT_LB = "";
	static final String INT_VALUE_LINEBREAK_CENTRE = "";

	static int m_nMenuItemGlowFrame;
	static int m_nTauntTextID;

	// -------------------- LEVEL MENU ---------------------------------------
	static int m_nCurrAdventureZoneSelection; //index of the selected zone in mainmenu
	static int m_nCurrChallengeLevelSelection[] = new int[2]; //level selected in levelSelect
	
	static int m_nMainMenuWidth,m_nMainMenuHeight,m_nMainMenuItemGap,m_nMainMenuItemAreaHeight;
	static int m_nAdventureMenuHeight;
	static int m_nChallengeMenuHeight;

	// --------------------- SOFTKEY CLIP AREA --------------------------------
	static int m_nSoftkeyClipX,m_nSoftkeyClipY,m_nSoftkeyClipW,m_nSoftkeyClipH;

	static boolean changeState(int newUIState, int nCurrentMenuState, boolean bGotoPreviousState)
	{
		return false;
	}
	// different draw type for different menu type state

	static boolean initUIState(int uiState,boolean changingToPrevious)
	{
		int menuDrawType=MainUIController.getDrawType(uiState);
		
		Text.m_nTextWindowScrollerWidth=Graphic.GetImageWidth(IMAGE_ID_MENU_SCROLLBAR_TILE);
		
		boolean menuProcessed=true;
		if (menuDrawType==7) 
		{ 
			createMainMenu(uiState); 
		}
		else if (menuDrawType==9)
		{
			createChallengeMenu(uiState); 
		}	
		else if (menuDrawType==4) 
		{
			createStatsScreen(); 
		}
		else if (uiState==41 || uiState==43)
		{
			createBossTalkPopup(uiState);
		}
		else if (uiState==42) 
		{ 
			createBossTauntPopup(uiState); 
		}
		else 
		{
			menuProcessed=false;
		}
		return menuProcessed;
	}	
	
	static void initStatsScreen(int uiState)
	{
		Text.m_sTextBuffer.setLength(0);
		Text.m_sTextBuffer.append('@').append(STATS_LINEBREAK);
		int section=0;
		if (uiState==37)
		{
			Text.m_sTextBuffer.append(Text.GAME_STRINGS["\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f8\u00f9!!!!!!!!!!!!"
					.charAt(GModel.getLevelXMLOffset(GameController.m_nCurrLevel))]);
			Text.m_sTextBuffer.append(STATS_LINEBREAK).append(STATS_LINEBREAK);
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[95]);
			
			// times in seconds
			int aceTime="\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078\u0078".charAt(GModel.getLevelXMLOffset(GameController.m_nCurrLevel));
			appendIntAsTime(aceTime,Text.m_sTextBuffer);
			Text.m_sTextBuffer.append(STATS_LINEBREAK);
			
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[96]);
			int levelTimeCurr=ScoreController.m_nLevelTimeFrames/24;
			appendIntAsTime(levelTimeCurr,Text.m_sTextBuffer);
			Text.m_sTextBuffer.append(STATS_LINEBREAK);
			
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[97]);
			Text.m_TextWindowIntegers[section++]= ScoreController.calcAceBonus();
			Text.m_sTextBuffer.append("|");
			Text.m_sTextBuffer.append(STATS_LINEBREAK);
			
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[98]);
			Text.m_TextWindowIntegers[section++]= ScoreController.calcPerfectBonus();
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[99]);
			Text.m_TextWindowIntegers[section++]= ScoreController.m_nLevelScore; 
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[100]);
			Text.m_TextWindowIntegers[section++]= ScoreController.getEndLevelScoreTotal(); 
			Text.m_sTextBuffer.append("|");
		}
		else if (uiState==39)
		{
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[94]);
			// count only the normal levels up to the current one
			int levelNum=1;
			for (int i=0;i<GameController.m_nCurrLevel;i++)
			{
				if (!GameController.isBossLevel(i)) levelNum++;
			}
			Text.m_TextWindowIntegers[section++]=levelNum;
			Text.m_sTextBuffer.append("|");
			
			Text.m_sTextBuffer.append(Text.GAME_STRINGS["\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f8\u00f9!!!!!!!!!!!!"
					.charAt(GModel.getLevelXMLOffset(GameController.m_nCurrLevel))]);
			Text.m_sTextBuffer.append(STATS_LINEBREAK).append(STATS_LINEBREAK);

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[102]);
			Text.m_TextWindowIntegers[section++]=GModel.m_nChallengeDifficultyLevel+1;
			Text.m_sTextBuffer.append("|");
			
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[103]);
			Text.m_TextWindowIntegers[section++]= ScoreController.getEndLevelScoreTotal(); 
			Text.m_sTextBuffer.append("|");
		}
		else if (uiState==40)
		{
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[104]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatLongestChain;
			Text.m_sTextBuffer.append("|");
			
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[105]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatLargestCombo;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[106]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatBiggestMatch;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(STATS_LINEBREAK);

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[107]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatTotalGapShots;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[108]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatBallsLaunched;
			Text.m_sTextBuffer.append("|");
 
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[109]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatMatchesMade;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[110]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatBallsBroken;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[111]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatFruitsGathered;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(STATS_LINEBREAK);
			
			Text.m_sTextBuffer.append(Text.GAME_STRINGS[112]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatBombsDetonated;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[113]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatLaserFired;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[114]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatLightningUnleshed;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[115]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatCannonBallsFired;
			Text.m_sTextBuffer.append("|");
			
			Text.m_sTextBuffer.append(STATS_LINEBREAK);

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[116]);
			Text.m_TextWindowIntegers[section++]=ScoreController.m_nGameStatVictories;
			Text.m_sTextBuffer.append("|");

			Text.m_sTextBuffer.append(Text.GAME_STRINGS[117]);
			appendIntAsTime(ScoreController.m_nGameStatTotalTimeplayed,Text.m_sTextBuffer);
			Text.m_sTextBuffer.append(STATS_LINEBREAK);
		}
		
		Text.FormatStringWithInts(Text.m_sTextBuffer,section,true);
	}
	
	static void appendIntAsTime(int levelTimeLastGood,StringBuffer stringBuffer)
	{
		int levelTimeLastGoodMin=levelTimeLastGood/60;
		int levelTimeLastGoodHour=levelTimeLastGoodMin/60;
		stringBuffer.append(' '); 
		if (levelTimeLastGoodHour>0)
		{
			stringBuffer.append(levelTimeLastGoodHour).append(':');
		}
		
		if (levelTimeLastGoodMin%60<10) {stringBuffer.append(0);}
		stringBuffer.append(levelTimeLastGoodMin%60).append(':');
		if (levelTimeLastGood%60<10) {stringBuffer.append(0);}
		stringBuffer.append(levelTimeLastGood%60);
	}

	static boolean update(int uiState)
	{
		GFHint.showHints(true);
		if (uiState==8 || uiState==9) LevelSelectWidgetController.checkLevelSelectFreq();
		GFParticleEngine.updateParticles();
		GFParticleEngine.recycleParticles(false);
		SoundManager.playSounds();
		return false;
	}

	// --------------------- UTILS - CONVENIENCE METHODS ----------------------
	static void startNewAdventureAtZone(int zone)
	{
		GameController.resetAllVarsNewGame();
		GameController.m_nGameMode = 0;
		RMS.softSave(0, false, false);
	   	SoundManager.handleSoundEvent(1);
		MainUIController.startGame(0, false, zone*10); //selected first of every zone
	}
	
	static void resumeAdventure()
	{
		   	SoundManager.handleSoundEvent(1);
			MainUIController.startGame(0, true, -1); //resume
	}
	 
	public static void startNewChallenge()
	{
	   	SoundManager.handleSoundEvent(1);
	   	MainUIController.startGame(1, false,getLevelFromSelectedChallengeLevel(LevelSelectWidgetModel.m_nLevelSelected) );
	}
	 
	// ---------------------- ACTION HANDLING ---------------------------------
	static boolean handleInput(int[] inputArray)
	{
		int uiState=MainUIController.m_nUIState;

		// handle input - all we can do is set values for selected item, redraw
		boolean handled=false;
		if (uiState==8 || uiState==9 || uiState==10)
		{
		   if (MainUIController.wasPressed(inputArray[0]))
		   {
			   LevelSelectWidgetController.updateCursorPos(0, false,false);// not drawing yet only value
			   LevelSelectWidgetModel.m_bLevelSelected=false;
		   }
		   else if (MainUIController.wasPressed(inputArray[1]))
		   {
			   LevelSelectWidgetController.updateCursorPos(1, false,false);
			   LevelSelectWidgetModel.m_bLevelSelected=false;
		   }
		   else if (MainUIController.wasPressed(inputArray[2]))
		   {
			   LevelSelectWidgetController.updateCursorPos(2, false,false);
			   LevelSelectWidgetModel.m_bLevelSelected=false;
		   }
		   else if (MainUIController.wasPressed(inputArray[3]))
		   {
			   LevelSelectWidgetController.updateCursorPos(3, false,false);
			   LevelSelectWidgetModel.m_bLevelSelected=false;
		   }
		   else if (MainUIController.wasPressed(inputArray[4]))
		   {
			   if (GameController.m_GameModeUnlocked[1] && LevelSelectWidgetModel.m_nCursorRow<GameController.m_nMaxChallengeLevelUnlocked/10)
			   {
				   BambooTransition.setBambooTransitionStatus(3);
			   }
			   else
			   {
				   MainUIController.showMenu(12);
			   }
		   }
		   m_nCurrChallengeLevelSelection[0]=LevelSelectWidgetModel.m_nCursorRow;
		   m_nCurrChallengeLevelSelection[1]=LevelSelectWidgetModel.m_nCursorColumn;
		   handled=true;
		}
		
		return handled;
	}

	/**
	 * Runs the game-specific action when a menu item is activated.
	 * @param selectedMenuId The action of the activated menu item
	 * @return true if the action was handled and needs no further processing
	 */
	static boolean handleAction(int selectedMenuId)
	{
		int namuType=-1;
		if (MainUIController.m_nUIState!=-1)
		{
			namuType=MainUIController.UI_MENU_CURRENT_SELECTION[MainUIController.m_nUIState];
		}

		// ----------------- game-specific actions/menus -----------------------
		if (selectedMenuId==50)
		{
			RMS.loadGameData(0, false); //update the records
			if (GameController.m_SaveGameExists[0])
			{
				resumeAdventure();
			}
			else
			{
				startNewAdventureAtZone(0);
			}
		}
		else if (selectedMenuId==54)
		{
			MainUIController.startGame(1, false,GameController.m_nCurrLevel);
			return true;
		}
		else if (selectedMenuId==51)
		{
			if (GameController.m_GameModeUnlocked[1])
			{
				RMS.loadGameData(1, false); //update the records
				MainUIController.showMenu(8);
			}
			else
			{
				MainUIController.showMenu(11);
			}
			return true;
		}
		else if (selectedMenuId==69)
		{
			GameController.m_bIsAdventureFinished=true;
			MainUIController.mBLoadEndSeq=true;
			MainUIController.quitGameToMainMenu();
			return true;
		}
		else if (selectedMenuId==71)
		{
			MainUIController.returnToGameFromPauseMenu();
			return true;
		}
		else if (selectedMenuId==63)
		{
			GameController.resetAdventure();
	    	MainUIController.gotoPreviousState();
   			return true;
		}
		else if (selectedMenuId==72)
		{
			BambooTransition.setBambooTransitionStatus(3);
			return true;
		}
		else if (selectedMenuId==65)
		{
			Loader.startLoadingIntoGameFromChallengeMenu();
	    	MainUIController.gotoPreviousState();
   			return true;
		}
		// default action -----------------------------
		return false;
	} 
	
	// ---------------------- HANDLING EVENTS ---------------------------------
	static void updateMenuSelectionChange(int menuType,int currZoneIdx, int prevZoneIdx, int cursorChangeAction)
	{
		if (currZoneIdx!=prevZoneIdx) SoundManager.handleSoundEvent(7);
		m_nMenuItemGlowFrame=3;
	}
	
	static int getMenuItemTextID(int menuID,int itemID,int defaultTextID)
	{
		int textID=defaultTextID;
		if (textID==54 && BackgroundMusic.getVolume()!=0) textID=53; // the pause menu's sound item
		if (menuID==8 || menuID==9)
		{
			if (GameController.m_nMaxChallengeLevelUnlocked<itemID) //unlocked<selectedID
			{
				textID=35;
			}
			else
			{
				textID="\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f8\u00f8\u00f9!!!!!!!!!!!!"
						.charAt(itemID);
			}
		}
		return textID;
	}	

	static void gotoPauseMenu(int mode)
	{
		if (mode==0) MainUIController.showMenu(16);
		else if (mode==1) MainUIController.showMenu(17);
	    SoundManager.handleSoundEvent(5);
	}
	
	// ---------------------- SHOWING STATES AND POPUPS -------------------------
	static void createHintPopup(int hint)
	{
		Text.m_sTextBuffer.setLength(0);
		if (hint==32) Text.m_sTextBuffer.append(Text.GAME_STRINGS["\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a9\u00aa\u00ab\u00ac\u00ad\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b4\u00b4\u00b4\u00b4"
				.charAt(GFHint.m_nCurrentHint)]);
		MainUIController.createPopup(hint, Text.m_sTextBuffer);
	}
	static void showBossTauntPopup(int textID)
	{
		m_nTauntTextID= textID;
		MainUIController.showMenu(42);
	}
	static void createBossTalkPopup(int UIState)
	{
		Text.m_sTextBuffer.setLength(0);
		if (UIState==41) Text.m_sTextBuffer.append(Text.GAME_STRINGS[BossTalkTransition.getBossTalkStartTextID(BossLogic.m_nBossId, BossTalkTransition.m_nBossTalkIndex)]);
		else if (UIState==43) Text.m_sTextBuffer.append(Text.GAME_STRINGS[BossTalkTransition.getBossTalkEndTextID(BossLogic.m_nBossId, BossTalkTransition.m_nBossTalkIndex)]);
		MainUIController.createPopup(UIState, Text.m_sTextBuffer);
	}
	static void createBossTauntPopup(int UIState)
	{
		Text.m_sTextBuffer.setLength(0);
		Text.m_sTextBuffer.append(Text.GAME_STRINGS[m_nTauntTextID]);
		MainUIController.createPopup(UIState, Text.m_sTextBuffer);
	}
	static void createChallengeLevelLockedPopup(int uiState)
	{
		Text.m_sTextBuffer.setLength(0);
		Text.m_sTextBuffer.setLength(0);
		Text.m_sTextBuffer.append(Text.GAME_STRINGS[37]).append(" ");
		Text.m_sTextBuffer.append(Text.GAME_STRINGS[GameController.getLevelTextID((LevelSelectWidgetModel.m_nCursorRow+1)*10+LevelSelectWidgetModel.m_nCursorRow)]).append(" ");
		Text.m_sTextBuffer.append(Text.GAME_STRINGS[38]);
		MainUIController.createPopup(uiState, Text.m_sTextBuffer);
	}
	
	// --------------------------- WINDOW MENUS ---------------------------------
	static void createMainMenu(int UIState)
	{
		int menuCount=MainUIController.getStateItemCount(UIState);
		if (OrientableCanvas.isPortrait())
		{
			m_nMainMenuWidth=440;
			m_nMainMenuHeight=540;
			m_nMainMenuItemGap=20;
			m_nMainMenuItemAreaHeight=( OrientableCanvas.getImageHeight(IMAGE_ID_MAIN_MENU_PLANK_MID) *menuCount)+(m_nMainMenuItemGap*(menuCount-1));
		}
		else
		{
			m_nMainMenuWidth=440;
			m_nMainMenuHeight=500;
			m_nMainMenuItemGap=14;
			m_nMainMenuItemAreaHeight=( OrientableCanvas.getImageHeight(IMAGE_ID_MAIN_MENU_PLANK_MID) *menuCount)+(m_nMainMenuItemGap*(menuCount-1));
		}
		resetAdventureMenu();
		resetChallengeMenu();
	}
	
	static void resetAdventureMenu()
	{
		m_nCurrAdventureZoneSelection=0;
	}
	 
	 static void createChallengeMenu(int UIState)
	 {
		MainUIController.m_nUIState=UIState;
		 
		LevelLayer.loadBackground(0);
		
		// create the proper levelSelectWidget
		LevelSelectWidgetModel.createWidget(GameController.getTotalNumNormalLevels()/10, 10, 1, 4);
		// set the resources
		LevelSelectWidgetModel.loadWidgetRes(IMAGE_ID_MENU_ARROW_UP, IMAGE_ID_MENU_ARROW_DOWN, IMAGE_ID_MENU_ARROW_LEFT, IMAGE_ID_MENU_ARROW_RIGHT);
		
		if (OrientableCanvas.m_nWidth<OrientableCanvas.m_nHeight) //PORTRAIT
		{
			m_nChallengeMenuHeight=435;
			LevelSelectWidgetModel.setButtonWidth(40);
			LevelSelectWidgetModel.setButtonHeight(78);
			LevelSelectWidgetModel.init(OrientableCanvas.m_nWidth/2,428);
			LevelSelectWidgetModel.setCursorPos(m_nCurrChallengeLevelSelection[0],m_nCurrChallengeLevelSelection[1]);
		}
		else 
		{ 
			m_nChallengeMenuHeight=304;
			LevelSelectWidgetModel.setButtonWidth(40);
			LevelSelectWidgetModel.setButtonHeight(78);
			LevelSelectWidgetModel.init(OrientableCanvas.m_nWidth/2,312);
			LevelSelectWidgetModel.setCursorPos(m_nCurrChallengeLevelSelection[0],m_nCurrChallengeLevelSelection[1]);
		}		 
	 }
	 
	 
	 static void resetChallengeMenu()
	 {
		 Util.resetArray(m_nCurrChallengeLevelSelection,0);
	 }

	 static int getCustomStateItemCount(int UIState)
	 {
		 int testDrawType=MainUIController.getDrawType(UIState);
	     return (UIState==8 || UIState==9 ) ?  UIController.getTotalChallengeMenuItems() : -1;
	 }

	 static int getCustomMenuAction(int UIState)
	 {
		 int testDrawType=MainUIController.getDrawType(UIState);
		 return -1;
	 }
 
	 static boolean getCustomTitleText(int UIState,StringBuffer titleStringBufer)
	 {
		 titleStringBufer.setLength(0);
		 boolean foundTitle;
		 if (UIState==37)
		 {
			 UIController.appendLevelTitleText(titleStringBufer);
			 foundTitle=true;
		 }
		 else if (UIState==16)
		 {
			 UIController.appendLevelTitleText(titleStringBufer);
			 foundTitle=true;
		 }
		 else if (UIState==17)
		 {
			 UIController.appendLevelTitleText(titleStringBufer);
			 foundTitle=true;
		 }
		 else foundTitle=false;
		 return foundTitle;
	 }
	 
	 static void appendLevelTitleText(StringBuffer titleStringBufer) 
	 {
		 if (GameController.isBossLevel(GameController.m_nCurrLevel))
		 {
			 int currBossNum=1;
			 for (int i=0;i<GameController.m_nCurrLevel;i++)
			 {
				 if (GameController.isBossLevel(i)) currBossNum++;
			 }
			 titleStringBufer.append(Text.GAME_STRINGS[14]).append(' ').append(currBossNum);
		 }
		 else // normal level
		 {
			 titleStringBufer.append(Text.GAME_STRINGS[13]).append(' ');
			 int currLevelOffset=1;
			 for (int i=0;i<GameController.m_nCurrLevel;i++)
			 {
				 if (!GameController.isBossLevel(i)) currLevelOffset++;
			 }
			 titleStringBufer.append(currLevelOffset);
		 }
	 } 

	 // appends "zone-level" for normal levels, nothing for boss levels
	 static void appendLevelNumString(StringBuffer stringBuffer, int levelnum)
	 {
		 if (!GameController.isBossLevel(levelnum))
		 {
			 int zonoffset=1;
			 int levelCounter=1;
			 for (int i=0;i<levelnum;i++)
			 {
				 if (GameController.isBossLevel(i))
				 {
					 zonoffset++;
					 levelCounter=1;
				 }
				 else levelCounter++;
			 }
			 stringBuffer.append(zonoffset).append('-').append(levelCounter);
		 } 
	 } 
	 
	 // maps a challenge selection to a level number, skipping boss levels
	 public static int getLevelFromSelectedChallengeLevel(int challengeLevelSelection)
	 {
		 int levelNumber=0;
		 for (int i=0;i<challengeLevelSelection;i++)
		 {
			 levelNumber++;
			 if (GameController.isBossLevel(levelNumber)) levelNumber++;
		 }
		 return levelNumber;
	 }
	 
	 static int getTotalChallengeMenuItems()
	 {
		 int menuItems=0;
		 for (int i=0;i<"".length();i++) {if ((short)"".charAt(i)==-1) menuItems++;}
		 return menuItems;
	 }

	 static void createStatsScreen()
	 {
		Text.m_sTextBuffer.setLength(0);
		
		initStatsScreen(MainUIController.m_nUIState);
		MainUIController.createPopup(MainUIController.m_nUIState, Text.m_sTextBuffer);
	 }
	  
	 static void doGameSpecificWindowSizeAdjustments(int uiState)
	 {
		 realignWindowWidthAndHeightSoTeethMatchUp(uiState);
	 }
	 
	static void clearSoftkeyClip()
	{
		 m_nSoftkeyClipX=0;
		 m_nSoftkeyClipY=0;
		 m_nSoftkeyClipW=Graphic.m_nDeviceWidth;
		 m_nSoftkeyClipH=Graphic.m_nDeviceHeight; 
	}

	static void setSoftkeyClip(int x,int y,int w,int h)
	{
		m_nSoftkeyClipX=x;
		m_nSoftkeyClipY=y;
		m_nSoftkeyClipW=w;
		m_nSoftkeyClipH=h; 
	}
	 
	static void realignWindowWidthAndHeightSoTeethMatchUp(int uiState)
	{
				 // if have teeth 
				 if (((short)"\uffff\u0101\u0101\u0101\u0101\u0101\uffff\uffff".charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001".charAt(uiState)))!=-1)
				 {
				// fix the height so it is exactly dividable by the teethHeight -- the teeth should match up
					 int topMenuSideHeight=MainUIController.getWindowSideTileHeight(uiState);
					 int teethHeight=MainUIController.m_nCurrWindowHeight-MainUIController.getWindowBottomCornerHeight(uiState)-MainUIController.getWindowTopCornerHeight(uiState);
					 
					 int nExtraHeight=topMenuSideHeight-teethHeight%topMenuSideHeight;
					 MainUIController.m_nCurrWindowHeight+=nExtraHeight;
					 MainUIController.m_nCurrWindowY-=nExtraHeight/2;
					
					 // same for the width, using pairs of top tiles
					 int topMenuWidth=MainUIController.getWindowTopTileWidth(uiState)*2;
					 int teethWidth=MainUIController.m_nCurrWindowWidth-MainUIController.getWindowTopCornerWidth(uiState)*2;

					 int nExtraWidth=topMenuWidth-teethWidth%topMenuWidth;
					 MainUIController.m_nCurrWindowWidth+=nExtraWidth;
					 MainUIController.m_nCurrWindowX-=nExtraWidth/2; 
			 }		 
	}
	
	
	 static void changeOrientation()
	 {
		 OrientableCanvas.changeToNextOrientation();
		 initNewUIOrientation();
		 GCanvasController.updateOrientationChange(); 
	 }
	 
	 static void forceOrientation(int orientation)
	 {
		OrientableCanvas.changeToOrientation(orientation);
		initNewUIOrientation();
		GCanvasController.updateOrientationChange(); 
	 }
	 
	 static void initNewUIOrientation()
	 {
		 // redo the UI menu and actions here
		 int uiState=MainUIController.m_nUIState;
		 if (uiState==-1)
		 {
			HUDModel.init();
			HUDController.startHUDScoresAnim(); 
		 }
		 else
		 {
			MainUIController.initUIState(uiState, false, false);
			MainUIController.redrawAllUI();
			MainUIController.resetMenuScrolling(uiState);
		 }
		 
		Hints.m_bOrientationChanged=true;
		 
		// keep the active softkey commands across the key mapping reset
		int orientedLeftCmd=Input.m_ActiveCommands[0];
		int orientedRightCmd=Input.m_ActiveCommands[1];
		Input.resetCommands();
		if ((OrientableCanvas.m_nCurrOrientation & 1)!=0) Input.initCommands("\uffff\uffff\uffff\uffff", "\u0001\u0001\u0001\u0001");
		else if ((OrientableCanvas.m_nCurrOrientation & 2)!=0) Input.initCommands("\uffff\uffff\uffff\uffff","\u0001\u0001\u0001\u0001"); 
		else if ((OrientableCanvas.m_nCurrOrientation & 4)!=0)  {Input.initCommands("\uffff\uffff\uffff\uffff","\0\0\0\0");  }

		if ((char)orientedLeftCmd!='\uffff')  Input.addCommand(orientedLeftCmd);
		if ((char)orientedRightCmd!='\uffff')  Input.addCommand(orientedRightCmd);
	 }
	 
	 /*
	  * return number of zones unlocked
	  */
	 static int getNumZonesUnlocked()
	 {
		 int nNumZonesUnlocked=1;
		 for (int i=GameController.m_nMaxChallengeLevelUnlocked;i>0;i--) 
		 {
			 if (GameController.isBossLevel(i)) nNumZonesUnlocked++;
		 }
		return nNumZonesUnlocked;
	 }
}
