package com.valvizo.zumas_revenge.j2me_hdpi;

public class UIView implements ConstantsTFC, GameConstants, Constants, InputConstants, ImageIdInterface {

    static int m_nIconFrame;
    static final int MENU_GLOW_WIDTH_OFFSET = 5;
    static final int NUM_MENU_GLOW_FRAMES = 4;
    static final int MENU_GLOW_CENTER_Y_POS_OFFSET = 1;

    static final int SCROLLBAR_SCROLLER_OFFSET = 1;
    static int m_nWrappedTextWidthUsed;
    static Graphics m_gGraphics = null;
    static int
        tempWindowWidth = 100,
        tempWindowHeight = 50,
        tempWindowDisplayAreaWidth = 0,
        tempWindowDisplayAreaHeight = 0;
    static int
        WINDOW_EXPAND_SPEED = 5;
    
    static void initUIView()
    {
        initSubMenuScreen();
    }
    
    static void initSubMenuScreen()
    {

    }

    
    
	static void drawBackground(Graphics g)
	{
        // Refresh which background components have to be drawn.
        if (TouchGameController.m_bUpdateBackgroundNextFrame) {
            MainUIController.m_nMenuComponentsToBeDrawn =
                    MainUIController.getBackground(MainUIController.m_nUIState);
        }
        
        if (MainUIController.m_nMenuComponentsToBeDrawn == 1) {
            OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            g.setColor(0);
            OrientableCanvas.fillRect(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            MainUIController.m_nMenuComponentsToBeDrawn = -1; // Draw this once only
        }
        else if (MainUIController.m_nMenuComponentsToBeDrawn == 7) {
            OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            g.setColor(0);
            OrientableCanvas.fillRect(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
        }
		else if (MainUIController.m_nMenuComponentsToBeDrawn == 3) {
			// We want to blur the game board.
			// Start by re-initing the canvas.
			GCanvasController.redrawEverything();
			GCanvas.drawGame(g);
            OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            OrientableCanvas.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[1], 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            MainUIController.m_nMenuComponentsToBeDrawn = -1; // The background needs to be drawn only once.
		}
		else if (MainUIController.m_nMenuComponentsToBeDrawn == 6) {
		    // Nothing to draw here.
		}
		else if (MainUIController.m_nMenuComponentsToBeDrawn == 0) {
            OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            drawMainMenuBackground(g);

            OrientableCanvas.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[1], 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            MainUIController.m_nMenuComponentsToBeDrawn = -1; // We should only draw it once.
		}
		else if (MainUIController.m_nMenuComponentsToBeDrawn == 5) {
            OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            drawChallengeMenuBackground(g);
            OrientableCanvas.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[1], 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
			MainUIController.m_nMenuComponentsToBeDrawn = -1; // We should only draw it once.
		}
		else if (MainUIController.m_nMenuComponentsToBeDrawn == 2) {
			OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
			g.setColor(0);
            OrientableCanvas.fillRect(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
			drawMainMenuBackground(g);
			MainUIController.m_nMenuComponentsToBeDrawn = -1; // We should only draw it once.
		}
		else if (MainUIController.m_nMenuComponentsToBeDrawn == 4) {
            OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            drawChallengeMenuBackground(g);
            MainUIController.m_nMenuComponentsToBeDrawn = -1; // We should only draw it once.
        }
		else if (MainUIController.m_nMenuComponentsToBeDrawn == 8) {
            // Start by re-initing the canvas.
            GCanvasController.redrawEverything();
            GCanvas.drawGame(g);
            OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            MainUIController.m_nMenuComponentsToBeDrawn = -1; // We should only draw it once.
        }
	}

	static boolean drawUI(Graphics g)
	{
		// Draws the system UI assets.
		int draw_type = MainUIController.getDrawType(MainUIController.m_nUIState);
		if(draw_type==0)
		{
			drawLogoScreen(g);
		}
		else if(draw_type==7)
		{
			drawMainMenuBackground(g);
			drawMainMenu(g);
			return true;
		}
		else if(draw_type==9)
		{
			drawChallengeMenuBackground(g);
			drawChallengeMenu(g);
			return true;
		}
		else if (draw_type == 4)
		{
            g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
			MainUIView.drawPopup(g, MainUIController.m_nUIState);
			return true;
		}
		// For the rest, we return false, indicating no special work need to be done.
		return false;
	}

	
	static void drawSimpleTextScreen(Graphics g, int submenu_type, boolean isInitFrame)
	{ 
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		if(isInitFrame)
		{
			// In the init frame, we clear the portion where the text window needs to be drawn and draw it
			// Clearing needs to be done only once in the beginning of the frame since the simple text screen has only 1 text window.
			clearSimpleScreenTextWindow(g, submenu_type);

			// Draw the text
			drawSimpleTextScreenText(g, submenu_type);
		}
	}

	static void drawSimpleTextScreenText(Graphics g, int submenu_type)
	{
	}

	
	static void clearSimpleScreenTextWindow(Graphics g, int submenu_type)
{
	// Clears the area on the screen where the simple screen's text window is supposed to be drawn.
	g.setColor(0x292008);
    g.fillRect(0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
}

	
	static void drawMenuSelectionIcons(Graphics g, int leftIconXPos, int rightIconXPos, int centreYPos)
	{
		g.setColor(0xff2f2f);
		GraphicsUtil.drawCircle(g, leftIconXPos - 4, centreYPos, 4);
		GraphicsUtil.drawCircle(g, rightIconXPos + 4, centreYPos, 4);
	}

	// Arrows either side of the selected menu item, pointing at it.
	static void drawMenuSelectionArrow(Graphics g, int nState, int leftIconXPos, int rightIconXPos, int centreYPos)
	{
		OrientableCanvas.drawImage(g, IMAGE_ID_MENU_ARROW_RIGHT, leftIconXPos, centreYPos, RIGHT_CENTER);
		OrientableCanvas.drawImage(g, IMAGE_ID_MENU_ARROW_LEFT, rightIconXPos, centreYPos, LEFT_CENTER);
	}

	
	static int  drawToggleMenu(Graphics g, int menuItemTextID, int menuItemXPosCentre, int menuItemYPosTop, boolean highlight, int fontID)
	{
		// Returns the height of one menu item in pixels.
		return Fonts.getFontHeight(fontID);
	}

	static void drawSoftkeys(Graphics g, int softkey_left_text, int softkey_right_text)
    {
        if (!GCanvas.m_bGCanvasInit || Loader.m_bLoading) {
            return;
        }
        // Controls positioning of the softkeys
        int selectionXMargin = 0,	// softkeys are drawn X pixels from the sides of the screen
                selectionYMargin = 0; // softkeys are drawn Y pixels from the bottom of the screen

        g.setClip(UIController.m_nSoftkeyClipX, UIController.m_nSoftkeyClipY, 
                UIController.m_nSoftkeyClipW, UIController.m_nSoftkeyClipH);

        // Draw the left and right softkeys.
        for (int i = 0; i < 2; i++) {
            int currIcon = Input.m_ActiveCommands[i];

            if (currIcon == -1) {
                continue; // Don't draw this softkey, since no command has been assigned to it.
            }

            int softkeyID = "\u0111\u015f\u0029\u0129".charAt(currIcon);
            int softkeyYPos = OrientableCanvas.m_nHeight
                    - (Graphic.GetImageHeight(softkeyID) / 2 + selectionYMargin);
            int softkeyXPos = 0;

            if (((OrientableCanvas.m_nCurrOrientation & 1) != 0 
                && "\u0001\u0001\u0001\u0001".charAt(currIcon) == '\0') 
                || ((OrientableCanvas.m_nCurrOrientation & 2) != 0
                && "\u0001\u0001\u0001\u0001".charAt(currIcon) == '\0')
                || ((OrientableCanvas.m_nCurrOrientation & 4) != 0 && "\0\0\0\0".charAt(currIcon) == '\0')) 
            {
                // Left softkey
                if (TouchController.m_bHighlightedSoftkeyLeft) {
                    softkeyID = "\u003a\u001f\u00f1\u01c0".charAt(currIcon);
                    softkeyYPos = OrientableCanvas.m_nHeight
                        - (Graphic.GetImageHeight(softkeyID) / 2 + selectionYMargin);
                }

                if ((OrientableCanvas.m_nCurrOrientation & 1) != 0) {
                    softkeyXPos = Graphic.GetImageWidth(softkeyID) / 2 +
                            selectionXMargin;
                }
                else
                if ((OrientableCanvas.m_nCurrOrientation & 2) != 0) {
                    softkeyXPos = Graphic.GetImageWidth(softkeyID) / 2 +
                            selectionXMargin;
                    softkeyYPos = Graphic.GetImageHeight(softkeyID) / 2 +
                            selectionYMargin;
                }
                else
                if ((OrientableCanvas.m_nCurrOrientation & 4) != 0) {
                    softkeyXPos = OrientableCanvas.m_nWidth
                            - (Graphic.GetImageWidth(softkeyID) / 2 +
                            selectionXMargin);
                }
            }
            else if (((OrientableCanvas.m_nCurrOrientation & 1) != 0 
                    && "\u0001\u0001\u0001\u0001".charAt(currIcon) == '\u0001') 
                    || ((OrientableCanvas.m_nCurrOrientation & 2) != 0 
                    && "\u0001\u0001\u0001\u0001".charAt(currIcon) == '\u0001')
                    || ((OrientableCanvas.m_nCurrOrientation & 4) != 0 && "\0\0\0\0".charAt(currIcon) == '\u0001')) {
                // Right softkey
                if (TouchController.m_bHighlightedSoftkeyRight) {
                    softkeyID = "\u003a\u001f\u00f1\u01c0".charAt(currIcon);
                    softkeyYPos = OrientableCanvas.m_nHeight
                            - (Graphic.GetImageHeight(softkeyID) / 2 +
                            selectionYMargin);
                }

                if ((OrientableCanvas.m_nCurrOrientation & 1) != 0) {
                    softkeyXPos = OrientableCanvas.m_nWidth
                            - (Graphic.GetImageWidth(softkeyID) / 2 +
                            selectionXMargin);
                }
                else
                if ((OrientableCanvas.m_nCurrOrientation & 2) != 0) {
                    softkeyXPos = Graphic.GetImageWidth(softkeyID) / 2 +
                            selectionXMargin;
                }
                else
                if ((OrientableCanvas.m_nCurrOrientation & 4) != 0) {
                    softkeyXPos = OrientableCanvas.m_nWidth
                            - (Graphic.GetImageWidth(softkeyID) / 2 +
                            selectionXMargin);
                    int halfHeightYPos = Graphic.GetImageHeight(softkeyID) / 2 +
                            selectionYMargin;
                    softkeyYPos = OrientableCanvas.m_nHeight
                            - (Graphic.GetImageWidth(softkeyID) / 2 +
                            selectionXMargin);
                }
            }

            if (Input.m_nSKFlashOn) {
                OrientableCanvas.drawImage(g, softkeyID, softkeyXPos, softkeyYPos, CENTER);
            }
        }
    }
	
	static void drawLogoScreen(Graphics g)
	{
		LoadingBar.drawTitleScreen(g, 100, true, -1);
	}
	
	static void drawMainMenuBackground(Graphics g)
	{
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
        g.setColor(0);
        OrientableCanvas.fillRect(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		
		OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_LEFT, 0, 0, TOP_LEFT);
        OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_RIGHT, OrientableCanvas.m_nWidth/2, 0, TOP_LEFT);
	}
	
	// Draws one frame of a fire sprite, rotated to the current orientation.
	public static void drawFire(Graphics g, int slotID, int x, int y, int lifeFrame)
	{
		int imageID = (short) "".charAt(slotID);
		
		int width = GFSprite.getFrameWidth(slotID);
		int height = GFSprite.getFrameHeight(slotID);
		// Which frame of the fire to draw?
		int frame = GFSprite.getCurrentDrawFrame(slotID, lifeFrame);
		int frameOffset = frame * width;

        if (OrientableCanvas.isCurrOrientationOrig())
        {
			g.setClip(x - width/2, y - height/2, width,	height);
			Graphic.DrawImage(g, imageID,
					x - width/2 - frameOffset,
					y - height/2,
					TOP_LEFT);
		}
        else
        if (OrientableCanvas.isCurrOrientationLeft())
        {
			g.setClip(x - height/2, y - width/2, height,	width);
            OrientableCanvas.drawImage(g, imageID,
                    x - height/2,
                    y + width/2 + frameOffset,
					TOP_LEFT,
					false);
		}
        else
        if (OrientableCanvas.isCurrOrientationRight())
        {
            g.setClip(x - height/2, y - width/2, height, width);
            OrientableCanvas.drawImage(g, imageID,
                    x + height/2,
                    y - width/2 - frameOffset,
					TOP_LEFT,
					false);
		}
	}

	static void drawMainMenu(Graphics g)
	{
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		drawMainMenuItems(g);
	}
	
	static void drawMainMenuItems(Graphics g)
	{
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
        int centerX = OrientableCanvas.m_nXCenter;
        int centerY = (OrientableCanvas.m_nHeight - UIController.m_nMainMenuItemAreaHeight)/2 + OrientableCanvas.getImageHeight(IMAGE_ID_MAIN_MENU_PLANK_MID)/2;

        int menu_state;
		if(MainUIController.m_bGMGEnabled)
            menu_state = 5;
		else
            menu_state = 3;
        int numItems = MainUIController.getStateItemCount(menu_state);
        int textID;
        for (int currentMenuItem=0;currentMenuItem<numItems;currentMenuItem++) {
			int width = Fonts.stringWidth(Text.GAME_STRINGS[MainUIController.getMenuItemTextID(menu_state, currentMenuItem)],18) ;
			int gw = Fonts.stringWidth(Text.GAME_STRINGS[MainUIController.getMenuItemTextID(menu_state, currentMenuItem)],18) - MENU_GLOW_WIDTH_OFFSET;
			
			// For easy rendering, make all the widths of even parity.
			if (gw % 2 != 0)
                gw += 1;
			if (width % 2 != 0)
                width += 1;

            OrientableCanvas.drawTiledImage(g, IMAGE_ID_MAIN_MENU_PLANK_MID, centerX, centerY, width, CENTER, true);
            OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_LEFT, centerX - width/2, centerY, RIGHT_CENTER);
            OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_RIGHT, centerX + width/2, centerY, LEFT_CENTER);
			
			// FLASHING EFFECT ON CURRENTLY SELECTED ITEM
			if (TouchController.m_bHighlighted && MainUIController.UI_MENU_CURRENT_SELECTION[MainUIController.m_nUIState] == currentMenuItem) {

                if (UIController.m_nMenuItemGlowFrame == 0) {
                    OrientableCanvas.drawTiledImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_MID_1, centerX, centerY+2, gw, CENTER, true);
                    OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_LEFT_1, centerX - gw/2, centerY+2, RIGHT_CENTER);
                    OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_RIGHT_1, centerX + gw/2, centerY+2, LEFT_CENTER);
                }
                else if (UIController.m_nMenuItemGlowFrame == 1) {
                    OrientableCanvas.drawTiledImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_MID_2, centerX, centerY+2, gw, CENTER, true);
                    OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_LEFT_2, centerX - gw/2, centerY+2, RIGHT_CENTER);
                    OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_RIGHT_2, centerX + gw/2, centerY+2, LEFT_CENTER);
                }
                else if (UIController.m_nMenuItemGlowFrame == 2) {
                    OrientableCanvas.drawTiledImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_MID_3, centerX, centerY+2, gw, CENTER, true);
                    OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_LEFT_3, centerX - gw/2, centerY+2, RIGHT_CENTER);
                    OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_RIGHT_3, centerX + gw/2, centerY+2, LEFT_CENTER);
                }
                else if (UIController.m_nMenuItemGlowFrame == 3) {
                    OrientableCanvas.drawTiledImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_MID_4, centerX, centerY+2, gw, CENTER, true);
                    OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_LEFT_4, centerX - gw/2, centerY+2, RIGHT_CENTER);
                    OrientableCanvas.drawImage(g, IMAGE_ID_MAIN_MENU_PLANK_GLOW_RIGHT_4, centerX + gw/2, centerY+2, LEFT_CENTER);
                }

                UIController.m_nMenuItemGlowFrame = MainUIController.getPingPongFrame(4, MainUIController.m_nUIFrame/3);
            }

            textID = MainUIController.getMenuItemTextID(menu_state, currentMenuItem);

            Touch.DrawAlignedText(g, textID, OrientableCanvas.m_nWidth/2, centerY - Fonts.getFontHeight(18)/2,
                    18, 2, MainUIController.getMenuItemAction(menu_state, currentMenuItem));

            centerY += OrientableCanvas.getImageHeight(IMAGE_ID_MAIN_MENU_PLANK_MID) + UIController.m_nMainMenuItemGap;
		}

        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
	}

	static void drawChallengeMenuBackground(Graphics g)
	{
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		// Draw the background
        OrientableCanvas.drawGradient(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight/4, 137, 28, 176, 217, 80, 109, true);
        OrientableCanvas.drawGradient(g, 0, OrientableCanvas.m_nHeight/4, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight/4, 217, 80, 109, 252, 135, 60, true);

        OrientableCanvas.drawImage(g, IMAGE_ID_MENU_TREES_LEFT, 0, 0, TOP_LEFT);
        OrientableCanvas.drawImage(g, IMAGE_ID_MENU_TREES_RIGHT, OrientableCanvas.m_nWidth, 0, TOP_RIGHT);

		// Draw text now.
        Fonts.stringWidth(Text.GAME_STRINGS[33],18);
		int centerX = OrientableCanvas.m_nXCenter;
		int centerY = (OrientableCanvas.m_nHeight - UIController.m_nChallengeMenuHeight)/4 - OrientableCanvas.getImageHeight(IMAGE_ID_BAMBOO_FRAME_TOP)/4;

        Text.DrawAlignedText(g, 33, centerX, centerY - Fonts.getFontHeight(18)/2, 18, 2);
		
		// Draw the darkened board strip.
        OrientableCanvas.clipRect(g, 0, (OrientableCanvas.m_nHeight - UIController.m_nChallengeMenuHeight)/2,
                OrientableCanvas.m_nWidth, UIController.m_nChallengeMenuHeight);
		
		Graphic.DrawImage(g, LevelLayer.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        OrientableCanvas.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[3], 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		
		// Draw the score table
		int gap = Fonts.getFontHeight(24);
		int offset = UIController.getLevelFromSelectedChallengeLevel(LevelSelectWidgetModel.m_nLevelSelected);
		if (ScoreController.m_nChallengeBestScore[offset][0][0]>0)
		{
			if(OrientableCanvas.isPortrait())
				centerY = 160	;
			else
				centerY = 100	;
			
			Text.DrawAlignedText(g, 41, OrientableCanvas.m_nWidth/4, centerY, 24, 2);
			Text.DrawAlignedText(g, 42, OrientableCanvas.m_nWidth/4*3, centerY, 24, 2);
		}
		
		for (int i=0; i<3; i++)
		{
			// Draw the highest scores for this level of challenge.
			if(ScoreController.m_nChallengeBestScore[offset][i][0]>0)
			{
				centerY += gap;
                Text.DrawAlignedNumber(g, ScoreController.m_nChallengeBestScore[offset][i][0], OrientableCanvas.m_nWidth/4,
                        centerY, 0, 2, true);
                Text.DrawAlignedNumber(g, ScoreController.m_nChallengeBestScore[offset][i][1], OrientableCanvas.m_nWidth/4*3,
                        centerY, 0, 2, true);
            }
		}
        
        OrientableCanvas.drawTiledImage(g, IMAGE_ID_MENU_BOTTOM_BACKGROUND_TILE, 0, OrientableCanvas.m_nHeight, OrientableCanvas.m_nWidth, BOTTOM_LEFT, true);
        OrientableCanvas.drawTiledImage(g, IMAGE_ID_BAMBOO_FRAME_TOP, 0, (OrientableCanvas.m_nHeight - UIController.m_nChallengeMenuHeight)/2 - OrientableCanvas.getImageHeight(IMAGE_ID_BAMBOO_FRAME_TOP)/2, OrientableCanvas.m_nWidth, TOP_LEFT, true);
        OrientableCanvas.drawTiledImage(g, IMAGE_ID_BAMBOO_FRAME_BOTTOM, 0, OrientableCanvas.m_nHeight-(OrientableCanvas.m_nHeight- UIController.m_nChallengeMenuHeight)/2 - OrientableCanvas.getImageHeight(IMAGE_ID_BAMBOO_FRAME_BOTTOM)*3/4, OrientableCanvas.m_nWidth, TOP_LEFT, true);

        if (OrientableCanvas.m_nWidth < OrientableCanvas.m_nHeight) {
            OrientableCanvas.drawImage(g, IMAGE_ID_MENU_FLOWERS_LEFT, -70, OrientableCanvas.m_nHeight, BOTTOM_LEFT);
        } else {
            OrientableCanvas.drawImage(g, IMAGE_ID_MENU_FLOWERS_LEFT, 0, OrientableCanvas.m_nHeight, BOTTOM_LEFT);
        }

        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
        OrientableCanvas.drawImage(g, IMAGE_ID_MENU_FLOWERS_RIGHT, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight, BOTTOM_RIGHT);
	}
	
	static void drawChallengeMenu(Graphics g)
	{
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		// Draw the widget.
		LevelSelectWidgetView.drawWidget(g);
	
		// We have a highlighted level, lets show some text.
		final int challengeMenuTextOffset = 0;

        int tempOffset = UIController.getLevelFromSelectedChallengeLevel(LevelSelectWidgetModel.m_nLevelSelected);
		int centerX = OrientableCanvas.m_nXCenter;
		int centerY = OrientableCanvas.m_nHeight -  (OrientableCanvas.m_nHeight - UIController.m_nChallengeMenuHeight)/2 + OrientableCanvas.getImageHeight(IMAGE_ID_BAMBOO_FRAME_BOTTOM)/2;
        Text.DrawAlignedText(g, GameController.getLevelTextID(tempOffset)+challengeMenuTextOffset,
                centerX, centerY, 0, 2);
	}
	
	static void drawButton(Graphics g, int centerX, int centerY, int width, int leftIconID, int centerIconID, int rightIconID)
	{
        OrientableCanvas.drawTiledImage(g, centerIconID, centerX, centerY, width, CENTER, true);
        OrientableCanvas.drawImage(g, leftIconID, centerX - width/2, centerY, RIGHT_CENTER);
        OrientableCanvas.drawImage(g, rightIconID, centerX + width/2, centerY, LEFT_CENTER);
	}
	
	static void drawButton(Graphics g, int centerX, int centerY, int textID, int fontID, int leftIconID, int centerIconID, int rightIconID)
	{
		// Adjust the width based on the text ID.
		int width = Fonts.stringWidth(Text.GAME_STRINGS[textID], fontID);

        OrientableCanvas.drawTiledImage(g, centerIconID, centerX, centerY, width, CENTER, true);
        OrientableCanvas.drawImage(g, leftIconID, centerX - width/2, centerY, RIGHT_CENTER);
        OrientableCanvas.drawImage(g, rightIconID, centerX + width/2, centerY, LEFT_CENTER);
		
		// Now draw the text
		Text.DrawAlignedText(g, textID,centerX,centerY-
				(OrientableCanvas.getImageHeight(centerIconID) -
						Fonts.getFontHeight(fontID))/2 - 3,
						fontID,2);
	}
	
	static void drawButton(Graphics g, int centerX, int centerY, int textID, int insertInt, int fontID, int leftIconID, int centerIconID, int rightIconID)
	{
		// Adjust the width based on the text ID.
		int width = Fonts.stringWidth(Text.GAME_STRINGS[textID], fontID);

        OrientableCanvas.drawTiledImage(g, centerIconID, centerX, centerY, width, CENTER, true);
        OrientableCanvas.drawImage(g, leftIconID, centerX - width/2, centerY, RIGHT_CENTER);
        OrientableCanvas.drawImage(g, rightIconID, centerX + width/2, centerY, LEFT_CENTER);
		
		// Now draw the text
		drawTextWithNumbers(g, textID, insertInt, fontID, centerX,centerY-
				(OrientableCanvas.getImageHeight(centerIconID) -
						Fonts.getFontHeight(fontID))/2 - 3,
						2);
	}
	
	static void drawMenuItemGlow(Graphics g, int centerX, int centerY, int textID, int fontID)
	{
		if(TouchController.m_bHighlighted)
		{
            OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
            int gw = (Fonts.stringWidth(Text.GAME_STRINGS[textID], fontID) - MENU_GLOW_WIDTH_OFFSET);
			
			if (gw % 2 != 0)
                gw += 1;

            int glowX = gw / 2;
			if (UIController.m_nMenuItemGlowFrame==0) {
                OrientableCanvas.drawTiledImage(g, IMAGE_ID_MENU_SELECT_GLOW_MID1, centerX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, gw, CENTER, true);
                OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SELECT_GLOW_LEFT1, centerX - glowX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, RIGHT_CENTER);
                OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SELECT_GLOW_RIGHT1, centerX + glowX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, LEFT_CENTER);
            }
			else if (UIController.m_nMenuItemGlowFrame==1) {
                OrientableCanvas.drawTiledImage(g, IMAGE_ID_MENU_SELECT_GLOW_MID2, centerX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, gw, CENTER, true);
                OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SELECT_GLOW_LEFT2, centerX - glowX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, RIGHT_CENTER);
                OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SELECT_GLOW_RIGHT2, centerX + glowX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, LEFT_CENTER);
            }
			else if (UIController.m_nMenuItemGlowFrame==2) {
                OrientableCanvas.drawTiledImage(g, IMAGE_ID_MENU_SELECT_GLOW_MID3, centerX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, gw, CENTER, true);
                OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SELECT_GLOW_LEFT3, centerX - glowX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, RIGHT_CENTER);
                OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SELECT_GLOW_RIGHT3, centerX + glowX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, LEFT_CENTER);
            }
			else if (UIController.m_nMenuItemGlowFrame==3) {
                OrientableCanvas.drawTiledImage(g, IMAGE_ID_MENU_SELECT_GLOW_MID4, centerX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, gw, CENTER, true);
                OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SELECT_GLOW_LEFT4, centerX - glowX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, RIGHT_CENTER);
                OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SELECT_GLOW_RIGHT4, centerX + glowX, centerY+MENU_GLOW_CENTER_Y_POS_OFFSET, LEFT_CENTER);
            }
			
			UIController.m_nMenuItemGlowFrame = MainUIController.getPingPongFrame(4, MainUIController.m_nUIFrame/5);
		}
	}
	
	static boolean drawCustomScrollBar(Graphics g, int topLeftX, int topLeftY, int height, int numScrollPositions)
	{
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		
		int top_t_h = Graphic.GetImageHeight(IMAGE_ID_MENU_SCROLLBAR_TOP);
		int bot_t_h = Graphic.GetImageHeight(IMAGE_ID_MENU_SCROLLBAR_SCROLLER_TOP);
		int full_h = height - 2*top_t_h;
		int scawler_h = Text.getScrollbarScrollerHeight(full_h);

		int px = Graphic.GetImageWidth(IMAGE_ID_MENU_SCROLLBAR_TILE)/2;// Offset from the left edge to the track centre.
		int py = topLeftY;// Position y.
		
        OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SCROLLBAR_TOP, topLeftX + px, py, TOP_CENTER);
		py+=top_t_h;
		
        OrientableCanvas.drawTiledImage(g, IMAGE_ID_MENU_SCROLLBAR_TILE, topLeftX + px, py, full_h, TOP_CENTER, false);
		py = topLeftY+height-top_t_h;
		
        OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SCROLLBAR_BOTTOM, topLeftX + px, py, TOP_CENTER);
		py = topLeftY+top_t_h;
		
		py += Text.getScrollbarScrollerDrawYOffset(height-top_t_h*2);
        OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SCROLLBAR_SCROLLER_TOP, topLeftX + px, py-1, TOP_CENTER);
		py+= bot_t_h;
		
        OrientableCanvas.drawTiledImage(g, IMAGE_ID_MENU_SCROLLBAR_SCROLLER_TILE, topLeftX + px, py-1, scawler_h - bot_t_h*2 + 2, TOP_CENTER, false);
        py += scawler_h - bot_t_h*2;
        OrientableCanvas.drawImage(g, IMAGE_ID_MENU_SCROLLBAR_SCROLLER_BOTTOM, topLeftX + px, py+1, TOP_CENTER);
		return true;
	}
	
	static void drawTextWithNumbers(Graphics g, int textID, int insertedInt, int font, int x, int y, int alignment)
	{
		Text.m_TextWindowIntegers[0] = insertedInt;
		int variableCount = 1;
		Text.drawAlignedTextWithInts(g, textID, x, y, variableCount, true, font, alignment);
	}
	
}
