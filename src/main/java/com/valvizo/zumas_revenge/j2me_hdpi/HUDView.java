package com.valvizo.zumas_revenge.j2me_hdpi;


public class HUDView implements ConstantsTFC, Constants, GameConstants, ImageIdInterface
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
        
        OrientableCanvas.drawImage(g, IMAGE_ID_SCOREBAR_LEFT, xPos, 0, TOP_LEFT);
        xPos += OrientableCanvas.getImageWidth(IMAGE_ID_SCOREBAR_LEFT);
        
        for(int i = 0; i < 5; i++)
        {
            OrientableCanvas.drawImage(g, IMAGE_ID_SCOREBAR_TILE, xPos, 0, TOP_LEFT);
            xPos += OrientableCanvas.getImageWidth(IMAGE_ID_SCOREBAR_TILE);
        }
        
        OrientableCanvas.drawImage(g, IMAGE_ID_SCOREBAR_RIGHT, xPos, 0, TOP_LEFT);
        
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
        
        OrientableCanvas.drawTiledImage(g, IMAGE_ID_PROGRESSBAR_TILE, 
                (xPos + OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE)), 0, width, TOP_LEFT, true);
        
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
        
        OrientableCanvas.drawTiledImage(g, IMAGE_ID_PROGRESSBAR_TILE, HUDModel.getScoreBarWidth(), 0, width, TOP_LEFT, true);
        
        //  Draw the bar image in the middle of the Zuma bar, 8 pixels down
        OrientableCanvas.drawImage(g, IMAGE_ID_PROGRESSBAR_OVERLAY_NORMAL, 
                HUDModel.m_nZumaBarFrameTopLeftPosX + (HUDModel.getZumaBarWidth() / 2), 0 + 8, TOP_CENTER);

        //  Draw the GOLD STRIP, clipped to the current progress width
        OrientableCanvas.setClip(g,  HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE), 8, 
        		HUDModel.m_nZumaBarGoldStripClipWidth, HUDModel.getHUDHeight());
       
        OrientableCanvas.drawImage(g, IMAGE_ID_PROGRESSBAR_OVERLAY_GOLD,
                HUDModel.m_nZumaBarFrameTopLeftPosX + (HUDModel.getZumaBarWidth() / 2), 0 + 8, TOP_CENTER);
        
        //  Draw the SPARKLES over the GOLD STRIP - if required
        if(HUDModel.m_bZumaBarSparkles)
        {
            drawZumaBarSparkles(g);
        }
        
        OrientableCanvas.setClip(g, HUDModel.m_nZumaBarFrameTopLeftPosX, 0, HUDModel.getZumaBarWidth(), HUDModel.getHUDHeight());

        OrientableCanvas.drawImage(g, IMAGE_ID_ZUMABAR_MASK_LEFT_MOUTH, 
        		HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE) + HUDModel.m_nZumaBarMaskLeftMouthPosXOffset, 0 + 6, TOP_LEFT);
        OrientableCanvas.drawImage(g, IMAGE_ID_ZUMABAR_MASK_RIGHT_MOUTH, 
                HUDModel.m_nZumaBarFrameTopRightPosX - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_RIGHT_FACE) + HUDModel.m_nZumaBarMaskRightMouthPosXOffset, 0, TOP_RIGHT);
        
        //  DRAW the progress MARKER
        if(HUDModel.m_nZumaBarGoldStripClipWidth > 0)
        {
        	OrientableCanvas.drawImage(g, IMAGE_ID_PROGRESSBAR_MARKER, HUDModel.m_nZumaBarMarkerPosCenterX, 0 + 8, TOP_CENTER);
        }
        
        //  DRAW The FRAME FIRST TILE
        OrientableCanvas.drawImage(g, IMAGE_ID_ZUMABAR_MASK_LEFT_HANDS, HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE) - 22, 0, TOP_LEFT);
        
        //  DRAW The FRAME over the left side
        OrientableCanvas.drawImage(g, IMAGE_ID_ZUMABAR_MASK_LEFT_FACE, HUDModel.m_nZumaBarFrameTopLeftPosX, 0, TOP_LEFT);
        
        //  DRAW The FRAME over the right side
        OrientableCanvas.drawImage(g, IMAGE_ID_ZUMABAR_MASK_RIGHT_HANDS, HUDModel.m_nZumaBarFrameTopRightPosX - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_RIGHT_FACE) + 16, 0, TOP_RIGHT);
        OrientableCanvas.drawImage(g, IMAGE_ID_ZUMABAR_MASK_RIGHT_FACE, HUDModel.m_nZumaBarFrameTopRightPosX, 0, TOP_RIGHT);
        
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
                
                OrientableCanvas.drawImage(g, IMAGE_ID_HUD_SCORES, x, HUDModel.currScoreStripYPos[i], TOP_LEFT);
                OrientableCanvas.drawImage(g, IMAGE_ID_HUD_SCORES, x, HUDModel.currScoreStripYPos[i] + Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES), TOP_LEFT);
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
        int frameWidth = OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_SPARKLES) / 10;
        int frameHeight = OrientableCanvas.getImageHeight(IMAGE_ID_ZUMABAR_SPARKLES);
        int animOffset = currFrame * frameWidth;
        
        int numSparkleTiles = ((HUDModel.getZumaBarWidth() - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE) - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_RIGHT_FACE)) / frameWidth) + 1;
      
        //  First place where to start drawing the SPARKLES
        int sparkleTilePosX = HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE);
        
        for(int i = 0; i < numSparkleTiles; i++) 
        { 
            OrientableCanvas.setClip(g, sparkleTilePosX + (i * frameWidth), 8, frameWidth, frameHeight);
            OrientableCanvas.drawImage(g, ((i % 2) == 0 ? IMAGE_ID_ZUMABAR_SPARKLES : IMAGE_ID_ZUMABAR_SPARKLES_VFLIPPED), sparkleTilePosX - animOffset + (i * frameWidth), 0 + 8, TOP_LEFT);               
        }
    }
}
