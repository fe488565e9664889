/*
 * Draws the level-select grid held in LevelSelectWidgetModel: drawWidget clips to the widget
 * rectangle, draws the visible buttons, draws the arrows on top and restores the caller's clip.
 * Drawing also advances shared state: the arrow offset and frame count in the model, the glow
 * frame in UIController, and the touch zones and selected zone in TouchGameController. Each
 * drawWidget call is therefore one animation step.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class LevelSelectWidgetView implements Constants, ConstantsTFC, ImageIdInterface
{
	/**
	 * Each enabled arrow is anchored to the widget's outer edge and pushed inward by the offset,
	 * which is updated only after drawing, so this frame uses the previous value.
	 */
	public static void drawArrows(Graphics g)
	{
		final int ARROW_MAX_OFFSET = 4;
		
		int xPos;
		int yPos;
		int nOffset = LevelSelectWidgetModel.m_nArrowMovingOffset;
		
		if (LevelSelectWidgetModel.m_bDisplayArrowUp)
		{
			xPos = LevelSelectWidgetModel.m_nWidgetCenterXPos;
			yPos = LevelSelectWidgetModel.m_nWidgetCenterYPos - LevelSelectWidgetModel.m_nWidgetHeight / 2 + nOffset;
			OrientableCanvas.drawImage(	g, 
										IMAGE_ID_MENU_ARROW_UP, 
										xPos,
										yPos,
										TOP_CENTER);
		}
			
		if (LevelSelectWidgetModel.m_bDisplayArrowDown)
		{
			xPos = LevelSelectWidgetModel.m_nWidgetCenterXPos;
			yPos = LevelSelectWidgetModel.m_nWidgetCenterYPos + LevelSelectWidgetModel.m_nWidgetHeight / 2 - nOffset;
			OrientableCanvas.drawImage(	g, 
										IMAGE_ID_MENU_ARROW_DOWN, 
										xPos,
										yPos,
										BOTTOM_CENTER);
		}
		
		if (LevelSelectWidgetModel.m_bDisplayArrowLeft)
		{
			xPos = LevelSelectWidgetModel.m_nWidgetCenterXPos - LevelSelectWidgetModel.m_nWidgetWidth / 2 + nOffset;
			yPos = LevelSelectWidgetModel.m_nWidgetCenterYPos;
			OrientableCanvas.drawImage(	g, 
										IMAGE_ID_MENU_ARROW_LEFT, 
										xPos,
										yPos,
										LEFT_CENTER);
		}
		
		
		if (LevelSelectWidgetModel.m_bDisplayArrowRight)
		{
			xPos = LevelSelectWidgetModel.m_nWidgetCenterXPos + LevelSelectWidgetModel.m_nWidgetWidth / 2 - nOffset;
			yPos = LevelSelectWidgetModel.m_nWidgetCenterYPos;
			OrientableCanvas.drawImage(	g, 
										IMAGE_ID_MENU_ARROW_RIGHT, 
										xPos,
										yPos,
										RIGHT_CENTER);
		}
		
		// Every other call the offset steps by the speed and reverses at either end. From 0 with
		// speed 1 it climbs to 4, flips, falls back to 0 and flips again, a cycle of 16 calls. A
		// speed of 0 leaves it at 0.
		if (LevelSelectWidgetModel.m_nArrowAnimFrames % 2 == 0)	
		{
			LevelSelectWidgetModel.m_nArrowMovingOffset += LevelSelectWidgetModel.m_nArrowMovingSpeed;
			
			if (LevelSelectWidgetModel.m_nArrowMovingOffset >= ARROW_MAX_OFFSET ||
				LevelSelectWidgetModel.m_nArrowMovingOffset <= 0)
			{
				LevelSelectWidgetModel.m_nArrowMovingSpeed *= -1;
			}
		}
		
		LevelSelectWidgetModel.m_nArrowAnimFrames++;
	}
	
	
	/**
	 * Walks only the visible window and stops at the grid edge, so a window reaching past the grid
	 * draws fewer cells.
	 */
	public static void drawLevelButtons(Graphics g)
	{
		final int LEVEL_BUTTON_X_GAP = 50;
		final int LEVEL_BUTTON_Y_GAP = 40;
		
		int xPos;
		int yPos;
		int currLevel;
		short zoneid;
        // Touch zone ids start at 39 in UI state 8 and at 50 otherwise, and rise by one per drawn
        // cell in row-major order of the window.
        if (MainUIController.m_nUIState == 8){
        	zoneid = 39;
        }
        else{
        	zoneid = 50;
        }
		// The touch width adds two left-cap widths to the centre width so the zone covers the end
		// caps too.
		int fullButtonW = LevelSelectWidgetModel.m_nButtonWidth + Graphic.GetImageWidth(IMAGE_ID_BUTTON_GREEN_LEFT)*2;
		int fullButtonH = LevelSelectWidgetModel.m_nButtonHeight;
		
		xPos = LevelSelectWidgetModel.m_nTopLeftLevelButtonCenterXPos;
		yPos = LevelSelectWidgetModel.m_nTopLeftLevelButtonCenterYPos;
		
		for (int displayRow = LevelSelectWidgetModel.m_nStartRow;
		displayRow < Math.min(LevelSelectWidgetModel.m_nStartRow + LevelSelectWidgetModel.m_nNumRowsToDisplay,
			LevelSelectWidgetModel.m_nNumRows);
		displayRow++)
		{
			for (int displayCol = LevelSelectWidgetModel.m_nStartColumn;
			displayCol < Math.min(LevelSelectWidgetModel.m_nStartColumn + LevelSelectWidgetModel.m_nNumColumnsToDisplay,
					LevelSelectWidgetModel.m_nNumColumns);
			displayCol++)	
			{
			    // Cells are drawn and registered only in UI states 8, 9 and 10; in any other state
			    // the loop only advances positions.
			    if (MainUIController.m_nUIState == 8
			    		|| MainUIController.m_nUIState == 9
			    		|| MainUIController.m_nUIState == 10){
				    if (displayRow == LevelSelectWidgetModel.m_nCursorRow && displayCol == LevelSelectWidgetModel.m_nCursorColumn)
				    {
				    	// The cursor cell picks one of four yellow glow image sets by the current
				    	// glow frame. The frame is advanced after drawing, ping-ponging on the UI
				    	// frame count divided by 5, so it changes every fifth UI frame.
				    	if (UIController.m_nMenuItemGlowFrame == 0){
                    		UIView.drawButton(g, xPos,yPos, LevelSelectWidgetModel.m_nButtonWidth, IMAGE_ID_BUTTON_YELLOW_LEFT_1, IMAGE_ID_BUTTON_YELLOW_CENTRE_1, IMAGE_ID_BUTTON_YELLOW_RIGHT_1);
                    	}
                    	else if(UIController.m_nMenuItemGlowFrame == 1){
                    		UIView.drawButton(g, xPos,yPos, LevelSelectWidgetModel.m_nButtonWidth, IMAGE_ID_BUTTON_YELLOW_LEFT_2, IMAGE_ID_BUTTON_YELLOW_CENTRE_2, IMAGE_ID_BUTTON_YELLOW_RIGHT_2); 		
                    	}
                    	else if(UIController.m_nMenuItemGlowFrame == 2){
                    		UIView.drawButton(g, xPos,yPos, LevelSelectWidgetModel.m_nButtonWidth, IMAGE_ID_BUTTON_YELLOW_LEFT_3, IMAGE_ID_BUTTON_YELLOW_CENTRE_3, IMAGE_ID_BUTTON_YELLOW_RIGHT_3);
                    	}
                    	else if(UIController.m_nMenuItemGlowFrame == 3){
                    		UIView.drawButton(g, xPos,yPos, LevelSelectWidgetModel.m_nButtonWidth, IMAGE_ID_BUTTON_YELLOW_LEFT_4, IMAGE_ID_BUTTON_YELLOW_CENTRE_4, IMAGE_ID_BUTTON_YELLOW_RIGHT_4);
                    	}
                    	UIController.m_nMenuItemGlowFrame = MainUIController.getPingPongFrame(4, MainUIController.m_nUIFrame/5);
                    	
                    	TouchGameController.m_nCurrSelectedChallengeButton = zoneid;
				    }
				    else
				    {
				    	UIView.drawButton(g, xPos,yPos, LevelSelectWidgetModel.m_nButtonWidth, IMAGE_ID_BUTTON_GREEN_LEFT, IMAGE_ID_BUTTON_GREEN_CENTRE, IMAGE_ID_BUTTON_GREEN_RIGHT);
				    }
				    TouchGameController.initChallengeMenuButtonZone(zoneid, xPos, yPos, fullButtonW, fullButtonH);
				    zoneid++;
				    
					// Labels are one-based: row 1, column 0 of a 5-column grid shows 6.
					currLevel = displayCol + 1 + LevelSelectWidgetModel.m_nNumColumns * displayRow;
					Text.DrawAlignedNumber(g, currLevel, xPos, yPos - Fonts.getFontHeight(24)/2 - 3, 24, 2, false);
					
					// Locking is by whole row: integer division turns a maximum unlocked value of
					// 25 into 2, so rows 2 onward show the lock.
					if (displayRow >= GameController.m_nMaxChallengeLevelUnlocked / 10)
					{
						OrientableCanvas.drawImage(g, IMAGE_ID_CHALLENGE_MENU_LEVEL_LOCK, xPos, yPos - 4, CENTER);
					}
			    }
			    
			    // This 50-pixel step and the 40-pixel row step below must match the gaps in
			    // LevelSelectWidgetModel.init, or the buttons drift from the computed widget and
			    // arrow layout.
			    xPos += LevelSelectWidgetModel.m_nButtonWidth + LEVEL_BUTTON_X_GAP;
			}
				
			xPos = LevelSelectWidgetModel.m_nTopLeftLevelButtonCenterXPos;
			yPos += LevelSelectWidgetModel.m_nButtonHeight + LEVEL_BUTTON_Y_GAP;
		}		
	}
	
	
	public static void drawWidget(Graphics g)
	{
		// Saves the caller's clip so the widget's own clip does not leak into later drawing.
		int prevClipX = g.getClipX();
		int prevClipY = g.getClipY();
		int prevClipWidth = g.getClipWidth();
		int prevClipHeight = g.getClipHeight();
		
		OrientableCanvas.setClip(	g, 
									LevelSelectWidgetModel.m_nWidgetTopLeftXPos, 
									LevelSelectWidgetModel.m_nWidgetTopLeftYPos, 
									LevelSelectWidgetModel.m_nWidgetWidth, 
									LevelSelectWidgetModel.m_nWidgetHeight);
		
		drawLevelButtons(g);
		
		drawArrows(g);
		
		g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
	}
}
