package com.valvizo.zumas_revenge.j2me_hdpi;


public class HUDView implements ConstantsTFC, Constants, GameConstants
{
    
    static void drawHUD(Graphics g)
    {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        
        OrientableCanvas.setClip(g, 0, 0, Graphic.m_nWidth, Graphic.m_nHeight);
        
        drawZumaBar(g);
        drawScoreBar(g);
        
        drawScore(g, ScoreController.m_nCurrentScoreTotal);
        OrientableCanvas.setClip(g, clipX, clipY, clipW, clipH);
    }
    
    static void drawScoreBar(Graphics g)
    {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        
        int xPos = 0;
        
        OrientableCanvas.setClip(g, xPos, 0, HUDModel.getScoreBarWidth(), HUDModel.getHUDHeight());
        
        OrientableCanvas.drawImage(g, 391, xPos, 0, TOP_LEFT);
        xPos += OrientableCanvas.getImageWidth(391);
        
        for(int i = 0; i < 5; i++)
        {
            OrientableCanvas.drawImage(g, 412, xPos, 0, TOP_LEFT);
            xPos += OrientableCanvas.getImageWidth(412);
        }
        
        OrientableCanvas.drawImage(g, 32, xPos, 0, TOP_LEFT);
        
        OrientableCanvas.setClip(g, clipX, clipY, clipW, clipH);
    }
    
    //  Draw the tiled HUD background to the right of the Zuma bar frame.
    static void drawZumaBarFrame(Graphics g)
    {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        
        int xPos = HUDModel.m_nZumaBarFrameTopLeftPosX;
        
        OrientableCanvas.setClip(g, xPos, 0, HUDModel.getHUDWidth() - xPos, HUDModel.getHUDHeight());
        int width = (HUDModel.getHUDWidth() - xPos);
        
        OrientableCanvas.drawTiledImage(g, 335, 
                (xPos + OrientableCanvas.getImageWidth(27)), 0, width, TOP_LEFT, true);
        
        OrientableCanvas.setClip(g, clipX, clipY, clipW, clipH);
    }
    
    static void drawZumaBar(Graphics g)
    {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        
        OrientableCanvas.setClip(g, HUDModel.m_nZumaBarFrameTopLeftPosX, 0, HUDModel.getZumaBarWidth(), HUDModel.getHUDHeight());
        
        int width = (HUDModel.getHUDWidth() - HUDModel.getScoreBarWidth());
        
        OrientableCanvas.drawTiledImage(g, 335, HUDModel.getScoreBarWidth(), 0, width, TOP_LEFT, true);
        
        //  Draw the bar image in the middle of the Zuma bar, 8 pixels down
        OrientableCanvas.drawImage(g, 19, 
                HUDModel.m_nZumaBarFrameTopLeftPosX + (HUDModel.getZumaBarWidth() / 2), 0 + 8, TOP_CENTER);

        //  Draw the GOLD STRIP, clipped to the current progress width
        OrientableCanvas.setClip(g,  HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(27), 8, 
        		HUDModel.m_nZumaBarGoldStripClipWidth, HUDModel.getHUDHeight());
       
        OrientableCanvas.drawImage(g, 169,
                HUDModel.m_nZumaBarFrameTopLeftPosX + (HUDModel.getZumaBarWidth() / 2), 0 + 8, TOP_CENTER);
        
        //  Draw the SPARKLES over the GOLD STRIP - if required
        if(HUDModel.m_bZumaBarSparkles)
        {
            drawZumaBarSparkles(g);
        }
        
        OrientableCanvas.setClip(g, HUDModel.m_nZumaBarFrameTopLeftPosX, 0, HUDModel.getZumaBarWidth(), HUDModel.getHUDHeight());

        OrientableCanvas.drawImage(g, 321, 
        		HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(27) + HUDModel.m_nZumaBarMaskLeftMouthPosXOffset, 0 + 6, TOP_LEFT);
        OrientableCanvas.drawImage(g, 388, 
                HUDModel.m_nZumaBarFrameTopRightPosX - OrientableCanvas.getImageWidth(371) + HUDModel.m_nZumaBarMaskRightMouthPosXOffset, 0, TOP_RIGHT);
        
        //  DRAW the progress MARKER
        if(HUDModel.m_nZumaBarGoldStripClipWidth > 0)
        {
        	OrientableCanvas.drawImage(g, 49, HUDModel.m_nZumaBarMarkerPosCenterX, 0 + 8, TOP_CENTER);
        }
        
        //  DRAW The FRAME FIRST TILE
        OrientableCanvas.drawImage(g, 65, HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(27) - 22, 0, TOP_LEFT);
        
        //  DRAW The FRAME over the left side
        OrientableCanvas.drawImage(g, 27, HUDModel.m_nZumaBarFrameTopLeftPosX, 0, TOP_LEFT);
        
        //  DRAW The FRAME over the right side
        OrientableCanvas.drawImage(g, 134, HUDModel.m_nZumaBarFrameTopRightPosX - OrientableCanvas.getImageWidth(371) + 16, 0, TOP_RIGHT);
        OrientableCanvas.drawImage(g, 371, HUDModel.m_nZumaBarFrameTopRightPosX, 0, TOP_RIGHT);
        
        OrientableCanvas.setClip(g, clipX, clipY, clipW, clipH);
    }
    
    //  Draws up to 7 digits of the score, right to left
    static void drawScore(Graphics g,int score)
    {
        if(score <= 9999999){
            OrientableCanvas.setClip(g, 0, 0, Graphic.m_nWidth, Graphic.m_nHeight);
            
            HUDModel.m_strScore.setLength(0);
            HUDModel.m_strScore.append(String.valueOf(score));
            
            int scoreLength = HUDModel.m_strScore.length();

            for (int i = 6,j=scoreLength-1; i >= 0 && j >=0; i--,j--) 
            {
                int x = "\u0008\u0004\u001e\u0004\u0034\u0004\u004a\u0004\u0060\u0004\u0076\u0004\u008c\u0004".charAt(i*2);

                OrientableCanvas.setClip(g, x, 4, 22, 25);
                
                OrientableCanvas.drawImage(g, 386, x, HUDModel.currScoreStripYPos[i], TOP_LEFT);
                OrientableCanvas.drawImage(g, 386, x, HUDModel.currScoreStripYPos[i] + Graphic.GetImageHeight(386), TOP_LEFT);
            }
        }
    }
    
    //  Draw the SPARKLES over the GOLD STRIP
    static void drawZumaBarSparkles(Graphics g)
    {
        //  Sparkle animation speed depends on the game state frame counter
        int currFrame = (GameController.m_nGameStateFrame % 10);
        
        //  Get the SPARKLE animation dimensions
        //  Each SPARKLE animation is 10 frames (LEFT TO RIGHT) in one image
        //  So the OFFSET in pixels of the current FRAME is currFrame * frameWidth
        int frameWidth = OrientableCanvas.getImageWidth(392) / 10;
        int frameHeight = OrientableCanvas.getImageHeight(392);
        int animOffset = currFrame * frameWidth;
        
        int numSparkleTiles = ((HUDModel.getZumaBarWidth() - OrientableCanvas.getImageWidth(27) - OrientableCanvas.getImageWidth(371)) / frameWidth) + 1;
      
        //  First place where to start drawing the SPARKLES
        int sparkleTilePosX = HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(27);
        
        for(int i = 0; i < numSparkleTiles; i++) 
        { 
            OrientableCanvas.setClip(g, sparkleTilePosX + (i * frameWidth), 8, frameWidth, frameHeight);
            OrientableCanvas.drawImage(g, ((i % 2) == 0 ? 392 : 393), sparkleTilePosX - animOffset + (i * frameWidth), 0 + 8, TOP_LEFT);               
        }
    }
}
