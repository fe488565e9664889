package com.valvizo.zumas_revenge.j2me_hdpi;


public class GCanvas
implements GameConstants, Constants, ConstantsTFC, ImageIdInterface
{
	static final int DRAW_TWICE = -5;
	static final int DRAW_NORMAL_OVERLAY = -9;
		
	static final int FROG_LIVES_OFFSET_X		= 0;
	static final int FROG_LIVES_OFFSET_Y		= 0;	
	
	static final int PATH_SKULL_POS_X       	= 0;
	static final int PATH_SKULL_POS_Y       	= 1;
	static final int PATH_SKULL_FLAGS       	= 2;
	static final int PATH_SKULL_LIFE        	= 3;
	static final int PATH_SKULL_SEG         	= 4;
	static final int PATH_SKULL_ACTIVE         	= 5;
	
	static final int NUM_PATH_SKULL_PROPERTIES 	= 6;
	
	static final int NUM_PATH_SKULLS_PER_CURVE 	= 16;	
	
	static final int ROLLBACK_EFFECT_ACC 		= -FP.FP_ONE;
	static final int ROLLBACK_EFFECT_MAX_SPEED 	= -409600;
	
	static final int POWERUP_LASER_SELECTION_FIRE_OFFSET	= 11;
	
    static boolean m_bGCanvasInit = false;

	public static boolean 		m_bDontDrawShadowsLayer = false;
		
	static StringBuffer	m_sDisplayStr = new StringBuffer(32);	
	
	public static final int[] COORDS_TEMP = new int[2];
	
	static int[] m_nPathSparklesData = new int[112];
	static int[] m_nCurrPathSparklePos = new int[2];
	static int[] m_fpPathSparklesDistances = new int[56];
	static int   m_nCurrPathSparkle;
	static int[] m_nLeadingPathSparkle = new int[2];
	static int[] m_nPathSparklesFrames = new int[56];
	static int[] fpSpeed = new int[2];
	static boolean[] isPathSparklesFinished = new boolean[2];
	
	static int[] m_nPathSkullsData = new int[192];
	
	static int   m_nPreviousSkullLife;
	static boolean[] m_bPathSkullsAppear = new boolean[2];
	static boolean 	m_bStartPathSkullsAnim;
	
	static int   m_nCurrPathSkull;
	static int[] m_nCurrPathSkullFrame = new int[32];
	static int[] m_fpPathSkullsDistances = new int[32];
	static boolean[] m_bPathSkullAnimStarted = new boolean[32];	
	
	
	public static int   m_fpFade;
	static int   m_fpRollBackEffectDis;
	static int   m_nRollBackEffectCuvre;
	static int   m_fpRollbackSpeed;
	static int   m_nGlowSeqNum;
	static int   m_fpPowerUpUsedEffectDis;
	static int   m_fpPowerUpUsedEffectCurve;
	static int   m_nPowerUpUsedGlowSeqNum;
	static int   m_nPowerUpID;
	
	static int   m_nJoinOffsetX;
	static int   m_nJoinOffsetY;
	
	static Image[] FROG_IMAGES;
	static Image[] FROG_CANNON_IMAGES;
	static Image[] FROG_LASER_IMAGES;
	static Image[] FROG_LIGHTNING_IMAGES;
	
	static int[] POWERUP_GLOW_SEQ = 
	{	
		-1,
		 3,
		 3,
		 3,
		 2,
		 1,
		 1,
		 0,
		-1,
		 0,
	};
	
	static int[] POWERUP_BOMB_SEQ = 
	{
		4,
		5,
		DRAW_TWICE,
		4,
		3,
		2,
		1,

		0,
		0,
		DRAW_NORMAL_OVERLAY,
	};
		
	static int[] POWERUP_BOMB_NORMAL_OVERLAY = 
	{
		-1,
		-1,
		-1,
		-1,
		-1,
		-1,
		-1,
		-1,
		-1,
		 0,
	};
	
	static void init() 
	{
		m_bGCanvasInit = true;
	}

	static void resetVars()
	{		
		Util.resetArray(m_nPathSparklesData, 0);
		Util.resetArray(m_nCurrPathSparklePos, 0);
		Util.resetArray(m_fpPathSparklesDistances, 0);
		m_nCurrPathSparkle = 0;
		Util.resetArray(m_nLeadingPathSparkle, 0);
		Util.resetArray(m_nPathSparklesFrames, 0);
		Util.resetArray(fpSpeed, 0);
		Util.resetArray(isPathSparklesFinished, false);
		
		for(int i = 0; i < 2; i++)
		{
			for(int j = 0; j < NUM_PATH_SKULLS_PER_CURVE; j++)
			{
				Util.resetArray(m_nPathSkullsData, 0);
			}
		}
		
		m_nPreviousSkullLife = 4;
		
		Util.resetArray(m_bPathSkullsAppear, false);
		m_bStartPathSkullsAnim = false;
		m_nCurrPathSkull = 0;
		Util.resetArray(m_nCurrPathSkullFrame, 0);
		Util.resetArray(m_fpPathSkullsDistances, 0);
		Util.resetArray(m_bPathSkullAnimStarted, false);
		
		m_fpFade					= 0;
		
		m_fpRollBackEffectDis 		= 0;
		m_nRollBackEffectCuvre 		= 0;
		m_fpRollbackSpeed			= 0;
		
		m_nGlowSeqNum 				= 0;
		
		m_fpPowerUpUsedEffectDis	= 0;
		m_fpPowerUpUsedEffectCurve	= 0;
		m_nPowerUpUsedGlowSeqNum	= 0;
		
		m_nPowerUpID				= 0;
	}
	
	static void onImagesReload()
	{
	}	
	
	static int getOffsetX()
	{		
       int levelID = (short)"\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027\u0028\u0029\u002a\u002b\u002c\u002d\u002e\u002f\u0030\u0031\u0032\u0033\u0034\u0035\u0036\u0037\u0038\u0039\u003a\u003b\u003c\u003d\u003e\u003f\u0040\u0041\u0042\u0043".charAt(GameController.m_nCurrLevel);
       if(OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() 
    		   || OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() 
    		   || OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait())
       {
    	   return 0;
       } else if(OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape()) {
    	   for(int i = 0; i < "".length(); i++)
    	   {
    		   if("".charAt(i) == levelID)
    		   {
    			   return (short)"".charAt(i);
    		   }
    	   }
    	   
    	   return 0;
       } else if(OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait()){
    	   return 0;
       } else if(OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape()){
    	   for(int i = 0; i < "".length(); i++)
    	   {
    		   if("".charAt(i) == levelID)
    		   {
    			   return (short)"".charAt(i);
    		   }
    	   }       
       }
       return 0;
	}
	
	static int getOffsetY()
	{
       int levelID = (short)"\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027\u0028\u0029\u002a\u002b\u002c\u002d\u002e\u002f\u0030\u0031\u0032\u0033\u0034\u0035\u0036\u0037\u0038\u0039\u003a\u003b\u003c\u003d\u003e\u003f\u0040\u0041\u0042\u0043".charAt(GameController.m_nCurrLevel);
       if(OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait())
       {
    	   for(int i = 0; i < "".length(); i++)
    	   {
    		   if("".charAt(i) == levelID)
    		   {
    			   return (short)"".charAt(i);
    		   }
    	   }
       } else if (OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape()){
    	   for(int i = 0; i < "".length(); i++)
    	   {
    		   if("".charAt(i) == levelID)
    		   {
    			   return (short)"".charAt(i);
    		   }
    	   }
    	   
    	   return 0;
       } else if(OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait())
       {
    	   return 0;
       } else if(OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape()){
    	   return 0;
       } else if(OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait()){
    	   for(int i = 0; i < "".length(); i++)
    	   {
    		   if("".charAt(i) == levelID)
    		   {
    			   return (short)"".charAt(i);
    		   }
    	   }
    	   
    	   return 0;
       } else if(OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape()) {
    	   
       }
       
       return 0;		
	}
	
	static void drawGame(Graphics g)
	{
		// Get game offsets
		int offsetX = getOffsetX();
		int offsetY = getOffsetY();
		
		if(!LevelLayer.loading && GameController.m_nGameState != 8
				&& GameController.m_nGameState != 9)
		{
			// Draw game layers
			drawBackgroundLayer(g, offsetX, offsetY);
			drawGameLayer(g, offsetX, offsetY);
			drawHUDLayer(g, offsetX, offsetY);
		}

		// Draw adventure complete!
		drawAdeventureComplete(g);		
	}

	static void drawAdeventureComplete(Graphics g)
	{
		if(GameController.m_nGameState == 7)
		{
			int alpha = Math.max(0, GraphicsUtil.m_imgAlphaDull.length - 1 - GameController.m_nGameStateFrame / 5);
			OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
			OrientableCanvas.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[alpha], 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);		
		}else if(GameController.m_nGameState == 8){
			Shooter.resetVars();
			Shooter.m_nCentreX = Graphic.m_nXCenter;
			Shooter.m_nCentreY = Graphic.m_nYCenter;
			
			ShooterGraphic.draw(g, 0, 0);
			
			int alpha = Math.min(GameController.m_nGameStateFrame / 5, GraphicsUtil.m_imgAlphaDull.length - 1 );
			
			OrientableCanvas.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[alpha], 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		}else if(GameController.m_nGameState == 9){

			g.setColor(0);
			g.fillRect(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
			
			Shooter.resetVars();
			Shooter.m_nCentreX = Graphic.m_nXCenter;
			Shooter.m_nCentreY = Graphic.m_nYCenter;
			
			if(GameController.m_nGameStateFrame % 5 == 0)
				GFParticleEmitter.doParticleRadialExplosion(3, Graphic.m_nXCenter, Graphic.m_nYCenter, 56, 4, 2, 8);
			
			GFParticleEngine.drawParticles(g, 1, 0, 0);

			GFBoardTexts.drawTexts(g);	
	
			ShooterGraphic.draw(g, 0, 0);
		}
	}
  
	static void clearScreen(Graphics g, int rgb)
	{
		g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
        g.setColor( rgb );
        g.fillRect( 0, 0, Graphic.m_nWidth, Graphic.m_nHeight );			
		
	}	
	
    static void drawBackgroundLayer(Graphics g, int offsetX, int offsetY)
    {
    	Graphic.DrawImage(g, LevelLayer.backBuffer, offsetX, offsetY, Graphics.TOP | Graphics.LEFT);	        	
    }    
	
	static void drawGameLayer(Graphics g, int offsetX, int offsetY)
	{
		DeathMask.drawDeathSkulls(g, offsetX, offsetY);
		
		GFParticleEngine.drawParticles(g, 0, offsetX, offsetY); 
		
		// Draw the balls and the level layers
		drawBallsAndLayers(g, offsetX, offsetY);		
		
		// draw shooter, frogs and cannon		
		ShooterGraphic.draw(g, offsetX, offsetY); 

		// draw boss accessories
		BossAccessories.draw(g, offsetX, offsetY);
		
		// draw boss shield
		BossShield.draw(g, offsetX, offsetY);

		// draw boss
		BossGraphic.draw(g, offsetX, offsetY);

		GFParticleEngine.drawParticles(g, 1, offsetX, offsetY);

		if(!m_bDontDrawShadowsLayer)
			LevelLayer.draw(g, 5, offsetX, offsetY, false);
		// draw fruit
	    Fruit.draw(g, offsetX, offsetY);

	    drawPowerupUsedEffect(g, offsetX, offsetY);

		GFBoardTexts.drawTexts(g);
	}
	
	static void drawPowerupUsedEffect(Graphics g, int offsetX, int offsetY)
	{
		if(m_fpRollBackEffectDis > 0)
		{
			m_fpRollbackSpeed = Math.max(ROLLBACK_EFFECT_MAX_SPEED, m_fpRollbackSpeed + ROLLBACK_EFFECT_ACC);
			
			m_fpRollBackEffectDis += m_fpRollbackSpeed;
			
			ZumaCurve.getPoint(m_nRollBackEffectCuvre, m_fpRollBackEffectDis, 0, COORDS_TEMP);
			
			m_nGlowSeqNum = Math.max(m_nGlowSeqNum - 1, 0);
			
			drawPowerupAppear(g, COORDS_TEMP[0] + offsetX, COORDS_TEMP[1] + offsetY, 4, -1, m_nGlowSeqNum);
		}
		
		if(m_nPowerUpUsedGlowSeqNum > 0)
		{
			ZumaCurve.getPoint(m_fpPowerUpUsedEffectCurve, m_fpPowerUpUsedEffectDis, 0, COORDS_TEMP);
			
			drawPowerupAppear(g, COORDS_TEMP[0] + offsetX, COORDS_TEMP[1] + offsetY, m_nPowerUpID, -1, m_nPowerUpUsedGlowSeqNum);
			
			m_nPowerUpUsedGlowSeqNum--;
		}
	}
	
	static void setPowerupUsedEffect(int distance, int curve, int powerupID)
	{
		m_fpPowerUpUsedEffectDis   = distance;
		m_fpPowerUpUsedEffectCurve = curve;
		m_nPowerUpUsedGlowSeqNum   = POWERUP_GLOW_SEQ.length - 1;
		m_nPowerUpID               = powerupID;

	}
	
	static void drawHUDLayer(Graphics g, int offsetX, int offsetY)
	{
		HUDView.drawHUD(g);
	}

	private static void drawFade(Graphics g)
	{
		int fpNumAlphaLevels = ("".length() - 1) * FP.FP_ONE;
		int alpha = FP.toIntRound(FP.fpMul((FP.FP_ONE - m_fpFade), fpNumAlphaLevels));
		
		if(alpha < 0)
			alpha = 0;
		
		OrientableCanvas.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[alpha], 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
	}
	
	public static void setFade(int fpFade)
	{
		if(fpFade >= 0 && fpFade <= FP.FP_ONE)
		{
			m_fpFade = fpFade;
		}
	}
	
	static void calculateJoinOffset(int ballArrayPos, int segOffset)
	{
		m_nJoinOffsetX = 0;
		m_nJoinOffsetY = 0;
		
		if(BallChain.BALLS_JOIN_AMOUNT_REMAINING[ballArrayPos] > 0)
		{
			// 34 in fixed point
			int fpConstant = 557056;
			
			m_nJoinOffsetX = FP.fpDiv(FP.fpMul(BallChain.BALLS_JOIN_OFFSETX[ballArrayPos], BallChain.BALLS_JOIN_AMOUNT_REMAINING[ballArrayPos]), fpConstant);
			m_nJoinOffsetY = FP.fpDiv(FP.fpMul(BallChain.BALLS_JOIN_OFFSETY[ballArrayPos], BallChain.BALLS_JOIN_AMOUNT_REMAINING[ballArrayPos]), fpConstant);

			m_nJoinOffsetX = FP.toInt(m_nJoinOffsetX);
			m_nJoinOffsetY = FP.toInt(m_nJoinOffsetY);
		}
	}	
	
	static void drawEffectsBelowBallChain(Graphics g, int offsetX, int offsetY)
	{		
		for(int nBall = 0; nBall < 150; nBall++)
		{
			if(BallChain.BALLS_ACTIVE[nBall] == true)
			{
				if(BallChain.isFlagSet(nBall, 512) == true)
				{					
				}
				
				int segOffset = BallChain.BALLS_CURVE_SEGMENT_OFFSET[nBall];
                                
				// Don't draw if ball not on curve or if it is invisible
				if((BallChain.BALLS_CURVE_FP_DISTANCE[nBall] <= 0) || (ZumaCurve.isApproachingTunnel(segOffset) == true) ||
						(ZumaCurve.isTunnelOccluding(segOffset) == true) || (ZumaCurve.isInvisible(segOffset) == true))
				{
					continue;
				}
				
				// Work out the position of the ball
				int xPos = offsetX + BallChain.BALLS_CURVE_X[nBall];
				int yPos = offsetY + BallChain.BALLS_CURVE_Y[nBall];
					
				drawEffectBelowBall(g, xPos, yPos, nBall, offsetX, offsetY);
			}
		}
	}
	
	static void drawBallsAndLayers(Graphics g, int offsetX, int offsetY)
	{
		// First, get the x and y positions of each of the balls
		for(int nBall = 0; nBall < 150; ++nBall)
		{
			int curveId = 0;
			if(BallChain.isFlagSet(nBall, 512) == false)
				curveId = 1;
			else
				curveId = 0;
			
			if(BallChain.BALLS_ACTIVE[nBall] == true)
			{
				// Work out the segment offset for this ball
				BallChain.BALLS_CURVE_SEGMENT_OFFSET[nBall] = ZumaCurve.getSegmentOffset(curveId, BallChain.BALLS_CURVE_FP_DISTANCE[nBall]);				
				int segOffset = BallChain.BALLS_CURVE_SEGMENT_OFFSET[nBall];

				// Work out the actual position of the ball
				ZumaCurve.getPointSegment(segOffset, BallChain.BALLS_CURVE_FP_DISTANCE[nBall], 0, COORDS_TEMP);

				BallChain.BALLS_CURVE_FP_ANGLE[nBall] = ZumaCurve.CURVE_DATA[segOffset + 8];

				calculateJoinOffset(nBall, segOffset);

				if((COORDS_TEMP[0] == Integer.MIN_VALUE) || (COORDS_TEMP[1] == Integer.MIN_VALUE))
				{
					BallChain.setFlag(nBall, 4096);
				}
				else
				{
					BallChain.BALLS_CURVE_X[nBall] = COORDS_TEMP[0] + m_nJoinOffsetX;
					BallChain.BALLS_CURVE_Y[nBall] = COORDS_TEMP[1] + m_nJoinOffsetY;
				}
			}
		}

		drawPathSkulls(g, offsetX, offsetY, false);

		drawBallChain(g, offsetX, offsetY, false);
		
		// Draw tunnel
		LevelLayer.draw(g, 6, offsetX, offsetY, true);

		// Draw occlusions
		LevelLayer.draw(g, 8, offsetX, offsetY, true);
		
		drawPathSkulls(g, offsetX, offsetY, true);		
		
		// Effects below ball
		drawEffectsBelowBallChain(g, offsetX, offsetY);
		
		drawBallChain(g, offsetX, offsetY, true);
		
		drawPathSparkles(g, offsetX, offsetY);
		
		// Effects above ball
		for(int nBall = 0; nBall < 150; ++nBall)
		{
			if(BallChain.BALLS_ACTIVE[nBall] == true)
			{				
				int curveId = 0;
				if(BallChain.isFlagSet(nBall, 512)== false)
				{
					curveId = 1;
				}
				
				int distance = BallChain.BALLS_CURVE_FP_DISTANCE[nBall];
				int segOffset = ZumaCurve.getSegmentOffset(curveId, distance);
                                						
				// Don't draw if ball is in a tunnel and occluded or invisible
				if(ZumaCurve.isTunnelOccluding(segOffset) == true || ZumaCurve.isInvisible(segOffset) == true)
				{
					continue;
				}
		        
		        // Work out position of ball and draw effects
				int xPos = offsetX + BallChain.BALLS_CURVE_X[nBall];
				int yPos = offsetY + BallChain.BALLS_CURVE_Y[nBall];
				
				drawEffectAboveBall(g, xPos, yPos, nBall);
			}

		}
		
		g.setClip(0,0,Graphic.m_nWidth,Graphic.m_nHeight);
	}
	
	
	
	static void drawBallChain(Graphics g, int offsetX, int offsetY, boolean bDrawForeground)
	{
		for(int nBall = 0; nBall < 150; ++nBall)
		{
	    	boolean bDrawBefore = (BallChain.isFlagSet(nBall, 512) == true);
			if(BallChain.BALLS_ACTIVE[nBall] == true)
			{
				int depth = ZumaCurve.getDepth(BallChain.BALLS_CURVE_SEGMENT_OFFSET[nBall]);
				boolean drawBall = checkDrawDepth(bDrawForeground, depth);
                
				if((BallChain.BALLS_CURVE_FP_DISTANCE[nBall] <= 0) ||
                    !drawBall)
                {
					BallChain.setFlag(nBall, 4096);					
				}
				else
				{					
					BallChain.clearFlag(nBall, 4096);
				}				
			}
		}
		for(int nBall = BallChain.findNextY(0); nBall != -1; nBall = BallChain.findNextY(BallChain.BALLS_CURVE_Y[nBall]))
		{
			int nPowerup = PowerUps.getPowerUp(BallChain.BALLS_FLAGS[nBall]);
			
			// Work out position of ball and draw effects
			int xPos = offsetX + BallChain.BALLS_CURVE_X[nBall];
			int yPos = offsetY + BallChain.BALLS_CURVE_Y[nBall];
			
			int curveId = 0;
			if(BallChain.isFlagSet(nBall, 512)== false)
				curveId = 1;
			else
				curveId = 0;
			
	        boolean FRONT_50  = !((BallChain.BALLS_CURVE_FP_DISTANCE[nBall] >= 32768 )
	           && (BallChain.BALLS_CURVE_FP_DISTANCE[nBall] <= (ZumaCurve.getCurveFpEnd(curveId) - 32768)) );
	        boolean FRONT_25 = !((BallChain.BALLS_CURVE_FP_DISTANCE[nBall] >= 65536)
	           && (BallChain.BALLS_CURVE_FP_DISTANCE[nBall] <= (ZumaCurve.getCurveFpEnd(curveId) - 65536) ));
			
	        if(FRONT_50)	        
	        {
	        	drawBallFromStrip(g, xPos, yPos, IMAGE_ID_NEW_BALL_50, BallChain.BALLS_COLOUR[nBall]);
	        }
	        else if(FRONT_25)       
	        {
	            drawBallFromStrip(g, xPos, yPos, IMAGE_ID_NEW_BALL_75, BallChain.BALLS_COLOUR[nBall]);
	        }
	        else if(Shooter.m_nPowerUpLaserTurns == 0 &&
	        		Shooter.m_nAimerTarget >= 0 && 
					Shooter.m_nPowerUpColourNukeTurns > 0 &&
					BallChain.BALLS_COLOUR[nBall] == BallChain.BALLS_COLOUR[Shooter.m_nAimerTarget] &&
					BallChain.getBallCurveFlag(nBall) == BallChain.getBallCurveFlag(Shooter.m_nAimerTarget))
			{				
				drawBallNuke(g, xPos, yPos, nBall);
				
				if(nPowerup != -1)
					drawPowerupOverlay(g, xPos, yPos, nBall, nPowerup);
			}
			else
			{
				if(Shooter.isShooterEffectActive(2) == true)
				{
					if(GameController.m_nGameStateFrame % 4 == 0)
					{
						BallChain.BALLS_RANDOM_COLOR[nBall] = Util.GetRandom(Balls.NUM_BALL_COLORS);
					}
					
					drawBallNormal(g, xPos, yPos, BallChain.BALLS_RANDOM_COLOR[nBall], BallChain.BALLS_CURVE_FP_ANGLE[nBall], BallChain.BALLS_ANIM_FRAME[nBall]);
				}
				else
				{				
					drawBallNormal(g, xPos, yPos, BallChain.BALLS_COLOUR[nBall], BallChain.BALLS_CURVE_FP_ANGLE[nBall], BallChain.BALLS_ANIM_FRAME[nBall]);
				}
				
				if(nPowerup != -1)
					drawPowerupOverlay(g, xPos, yPos, nBall, nPowerup);
			}
			
			BallChain.setFlag(nBall, 4096);
		}
	}

	private static boolean checkDrawDepth(boolean bDrawForeground, int depth) {
		return ( (bDrawForeground && depth == 0) || 
                ( !bDrawForeground && depth > 0 && depth < 5) );
	}
	
	static void drawPowerupOverlay(Graphics g, int xPos, int yPos, int nBall, int nPowerUp)
	{
		boolean bDrawSmallFrame = false;
		
		if(BallChain.isFlagSet(nBall, 8192) == true && POWERUP_BOMB_NORMAL_OVERLAY[GCanvasController.getPowerupAppearFrame(nBall)] >= 0)
		{
			bDrawSmallFrame = true;
		}
		
		boolean bDraw = false;
		
		if(	BallChain.isFlagSet(nBall, 16384) == true || bDrawSmallFrame)
		{			
			for(int i = 0; i < PowerUps.m_PowerUpBallIndex.length; i++)
			{
				if(PowerUps.m_PowerUpBallIndex[i] == nBall)
				{
					bDraw = GCanvasController.nearLifeEndFlashOff(PowerUps.m_PowerUpTimer[i], 250);
					break;
				}
			}
			
			if(!bDraw)
			{
				GFSprite.draw(g, POWERUP_SPRITE_IDS[nPowerUp], xPos, yPos);
			}
		}		
	}
	
	static void drawBallNormal(Graphics g, int xAnim, int yAnim, int color, int angle, int animFrame) 
	{
		int direction = ZumaCurve.getDirectionFromAngle(angle);
		
		boolean flip = false;
		if(direction > 8)
			flip = true;
		
		if(flip)
		{
			direction = 16 - direction;
		}
		
		direction = direction*8 + animFrame;		
		direction += (color * 72); // Offset by which colour it is
		
		int ballW = ((Image)Balls.ballImages[direction]).getWidth();
		int ballH = ((Image)Balls.ballImages[direction]).getHeight();

		if(flip)
		{
			// Animation Painted Flipped
            ZumaCanvas.setClip(g, xAnim - (ballW >> 1), yAnim - ((ballH >> 1) - 4), ballW, ballH);
            ZumaCanvas.drawRegion(g, Balls.ballImages[direction], 0, 0, xAnim - (ballW >> 1), (yAnim - ((ballH >> 1) - 4)), TOP_LEFT, Sprite.TRANS_MIRROR);
		}
		else
		{
			// Normal Animation
			ZumaCanvas.setClip(g, xAnim - (ballW >> 1), yAnim - ((ballH >> 1) - 4), ballW, ballH);
            ZumaCanvas.drawImage(g, Balls.ballImages[direction], xAnim - (ballW >> 1), (yAnim - ((ballH >> 1) - 4)), TOP_LEFT );
		}
		
	}	
			
	static void drawBallNuke(Graphics g, int xAnim, int yAnim, int nBall)
	{	
		int colour = BallChain.BALLS_COLOUR[nBall];
		
		int frameHeight = Graphic.GetImageHeight(BALL_NUKE_GLOW_IMAGE_IDS[colour]);
		int frameWidth = Graphic.GetImageWidth(BALL_NUKE_GLOW_IMAGE_IDS[colour]);
		int numFrames = frameWidth / frameHeight;
		
		int frame = MainUIController.getPingPongFrame(numFrames, GameController.m_nGameStateFrame / 3);
		
			int dirCorrection = 0;			
			
			int x = xAnim - frameHeight / 2 - dirCorrection;
			int y = yAnim - frameHeight / 2;
			int offset = frame*frameHeight;
			
			ZumaCanvas.setClip(g, x, y, frameHeight, frameHeight);
			ZumaCanvas.drawImage(g, BALL_NUKE_GLOW_IMAGE_IDS[colour], x - offset, y, TOP_LEFT);			
	}
	
	
	static void drawEffectBelowBall(Graphics g, int xPos, int yPos, int nBall, int offsetX, int offsetY)
	{
		g.setClip(0,0,Graphic.m_nDeviceWidth,Graphic.m_nDeviceHeight);
		if(Shooter.m_nAimerTarget == nBall && Shooter.m_nPowerUpLaserTurns > 0)
		{
			drawBallSelectedLaser(g, xPos, yPos, nBall, offsetX, offsetY);
		}
		else if(Shooter.m_nPowerUpLaserTurns == 0 &&
				Shooter.m_nAimerTarget >= 0 && 
				Shooter.m_nPowerUpColourNukeTurns > 0 &&
				BallChain.BALLS_COLOUR[nBall] == BallChain.BALLS_COLOUR[Shooter.m_nAimerTarget] &&
				BallChain.getBallCurveFlag(nBall) == BallChain.getBallCurveFlag(Shooter.m_nAimerTarget))
		{
			drawBallSelectedNuke(g, xPos, yPos, nBall, offsetX, offsetY);
		}		
		else if(Shooter.m_nAimerTarget == nBall && Shooter.m_nPowerUpAccuracyTimer > 0)
		{
			drawBallSelectedAccuracy(g, xPos, yPos, nBall, offsetX, offsetY, 1);
		}
		else if(PowerUps.getPowerUp(BallChain.BALLS_FLAGS[nBall]) != -1 && !BallChain.isFlagSet(nBall, 8192))
		{
			drawBallSelectedAccuracy(g, xPos, yPos, nBall, offsetX, offsetY, 1);
		}
	}
	
	
	static void drawBallSelectedAccuracy(Graphics g, int xPos, int yPos, int nBall, int offsetX, int offsetY, int amount)
	{
		int frameHeight = Graphic.GetImageHeight(IMAGE_ID_BALL_GLOW_BLUE);
		
		int y = yPos - frameHeight / 2;
		int x = xPos - frameHeight/2;
		
		int offset = amount*frameHeight;
		
		ZumaCanvas.setClip(g, x, y, frameHeight, frameHeight);
		ZumaCanvas.drawImage(g, BALL_GLOW_IMAGE_IDS[BallChain.BALLS_COLOUR[nBall]], x - offset, y, TOP_LEFT);
	}
	
	
	static void drawBallSelectedLaser(Graphics g, int xPos, int yPos, int nBall, int offsetX, int offsetY)
	{
		int vx = xPos - (Shooter.m_nCentreX + offsetX);
		int vy = yPos - (Shooter.m_nCentreY + offsetY);
		
		vx *= FP.FP_ONE;
		vy *= FP.FP_ONE;
		
		Vector.normalise(vx, vy);
		
		int offsetamtX = FP.toInt(Vector.vrx * POWERUP_LASER_SELECTION_FIRE_OFFSET);
		int offsetamtY = FP.toInt(Vector.vry * POWERUP_LASER_SELECTION_FIRE_OFFSET);
		
		int frameHeight = Graphic.GetImageHeight(IMAGE_ID_POWERUP_LASER_SELECTED_ANIM);
		int numFrames = 4;
		int frameWidth = Graphic.GetImageWidth(IMAGE_ID_POWERUP_LASER_SELECTED_ANIM)/numFrames;
		
		int x = xPos - frameWidth / 2 - offsetamtX;
		int y = yPos - frameHeight / 2 - offsetamtY;
		
		int frame = MainUIController.getPingPongFrame(numFrames, GameController.m_nGameStateFrame);
		int offset = frameWidth*frame;
		
		ZumaCanvas.setClip(g, x, y, frameWidth, frameHeight);
		ZumaCanvas.drawImage(g, IMAGE_ID_POWERUP_LASER_SELECTED_ANIM, x - offset, y, TOP_LEFT);			
	}
	
	static void drawBallSelectedNuke(Graphics g, int xPos, int yPos, int nBall, int offsetX, int offsetY)
	{		
	}

	
	static void drawPowerupAppear(Graphics g, int xPos, int yPos, int nPowerup, int nColour, int nStep)
	{
		if(nStep < POWERUP_GLOW_SEQ.length)
		{			
			int frameHeight = Graphic.GetImageHeight(IMAGE_ID_BALL_GLOW_BLUE);
			
			int y = yPos - frameHeight / 2;
			int x = xPos - frameHeight/2;
			
			int offset = POWERUP_GLOW_SEQ[nStep]*frameHeight;
			
			if(nColour != -1)
			{
				ZumaCanvas.drawFrame(g, BALL_GLOW_IMAGE_IDS[nColour], xPos, yPos, frameHeight, frameHeight, offset);
			}

			if(nStep < POWERUP_BOMB_SEQ.length)
			{
				frameHeight = Graphic.GetImageHeight(POWERUP_APPEAR_IMAGES[nPowerup]);
				y = yPos - frameHeight / 2;
				x = xPos - frameHeight/2;
				offset = Math.abs(POWERUP_BOMB_SEQ[nStep]*frameHeight);
				g.setClip(x, y, frameHeight, frameHeight);
				if(POWERUP_BOMB_SEQ[nStep] == DRAW_TWICE)
				{
					ZumaCanvas.drawFrame(g, POWERUP_APPEAR_IMAGES[nPowerup], xPos, yPos, frameHeight, frameHeight, offset);
				}
				else if(POWERUP_BOMB_SEQ[nStep] == DRAW_NORMAL_OVERLAY)
				{
					GFSprite.draw(g, POWERUP_SPRITE_IDS[nPowerup], xPos, yPos, 0);
				}
				else
				{
					ZumaCanvas.drawFrame(g, POWERUP_APPEAR_IMAGES[nPowerup], xPos, yPos, frameHeight, frameHeight, offset);
				}				
			}
		}
	}

	
	static void drawEffectAboveBall(Graphics g, int xPos, int yPos, int nBall)
	{
		g.setClip(0,0,Graphic.m_nDeviceWidth,Graphic.m_nDeviceHeight);
		if(BallChain.isFlagSet(nBall, 8192) == true)
		{			
			int nStep = GCanvasController.getPowerupAppearFrame(nBall);			
			drawPowerupAppear(g, xPos, yPos, PowerUps.getPowerUp(BallChain.BALLS_FLAGS[nBall]), BallChain.BALLS_COLOUR[nBall], nStep);
		}
	}

	
	public static void loadBallsPre()
	{
		if(Loader.tryLoadTaskStep(1)){
			ImageManager.addForcedImage(IMAGE_ID_BALL_SHADOW);
			ResManager.preLoadImageSets(16L, 0, 50);	
			Loader.setTaskFinished();
		}
	}
	
	public static void loadBalls()
	{
		ResManager.LoadImageSets(16L, 0, 50);
	}

	public static void loadBallsPost()
	{
		if(Loader.tryLoadTaskStep(1)){
			ResManager.postLoadImageSets(16L);
			
			Loader.setTaskFinished();
		}
	}
	
	static void loadFrogs()
	{
		if(Loader.tryLoadTaskStep(2)){
			DeriveImage.init();
			Shooter.m_nFrogImgSize = Graphic.GetImageWidth(IMAGE_ID_FROG);
			
			FROG_IMAGES = DeriveImage.createDerivedImages(0, false);
		}
		
		if(Loader.tryLoadTaskStep(3)){
			FROG_CANNON_IMAGES = DeriveImage.createDerivedImages(1, true);
		}
		
		if(Loader.tryLoadTaskStep(4)){
			FROG_LASER_IMAGES = DeriveImage.createDerivedImages(2, true);
		}
		
		if(Loader.tryLoadTaskStep(5)){
			FROG_LIGHTNING_IMAGES = DeriveImage.createDerivedImages(3, true);			
			
			Loader.setTaskFinished();
		}
			
	}
	
	static void drawSubBall(Graphics g, int xInt, int yInt)
	{
		g.setClip(0,0,Graphic.m_nDeviceWidth,Graphic.m_nDeviceHeight);
		
		int fpValue = FP.fpDiv(FP.FP_ONE, FP.toFP(2));
		
		int xImg = Math.abs(FP.toInt(FP.fpDiv(FP.getDecimal(xInt), fpValue)));
		if(xImg >= 2)
			xImg =	1;		
		
		int yImg = Math.abs(FP.toInt(FP.fpDiv(FP.getDecimal(yInt), fpValue)));
		if(yImg >= 2)
			yImg =	1;		
		
		int img = xImg + 2 * yImg;
		
		int imageID = (short)"\uffff\uffff\uffff\uffff".charAt(img);
		int w_2 = Graphic.GetImageHeight(imageID);
		int h_2 = Graphic.GetImageWidth(imageID);
		
		
		int x = FP.toInt(xInt) - (h_2 >> 1);
		int y = FP.toInt(yInt) - (w_2 >> 1);
		
		ZumaCanvas.drawImage(g, imageID, x, y, Graphics.TOP | Graphics.LEFT );
	}
	
	static final void drawPathSparkles(Graphics g, int offsetX, int offsetY)
	{
		if(GameController.m_nGameState != 0)
			return;

		int oldClipX = g.getClipX();
		int oldClipY = g.getClipY();
		int oldClipW = g.getClipWidth();
		int oldClipH = g.getClipHeight();
		
		for(int i = 0; i < ZumaCurve.m_nNumberOfCurves; i++)
		{
			for(int j = m_nLeadingPathSparkle[i]; j < 28; j++)
			{
				int currPathSparkle = i*28+j;
				
				g.setClip(0, 0, Graphic.m_nWidth, Graphic.m_nHeight);
				
				if(m_fpPathSparklesDistances[currPathSparkle] == -1)
				{
					continue;
				}
				else
				{					
					int curvePos = 0;
					int segNum = ZumaCurve.getSegmentOffset(curvePos, m_fpPathSparklesDistances[currPathSparkle]);
					if(ZumaCurve.isInvisible(segNum))
						continue;
					
					int x = FP.toInt(m_nPathSparklesData[currPathSparkle*2 + 0]) + offsetX;
					int y = FP.toInt(m_nPathSparklesData[currPathSparkle*2 + 1]) + offsetY;
					
					int currFrame = m_nPathSparklesFrames[currPathSparkle];
										
					int offset = -1;
					int frameWidth = Graphic.GetImageWidth(IMAGE_ID_PARTICLE_SPARKLES) / 7;
					int frameHeight = Graphic.GetImageHeight(IMAGE_ID_PARTICLE_SPARKLES); 
					
					ZumaCanvas.clipRect(g, x - frameWidth / 2, y - frameHeight / 2, frameWidth, frameHeight);
					x -= frameWidth / 2;
					offset = currFrame*frameWidth;
					
					ZumaCanvas.drawImage(g, IMAGE_ID_PARTICLE_SPARKLES,
							x - offset, y - frameHeight / 2, TOP_LEFT);	
				}
			}
		}
		
		g.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
	}
	
	static final void drawPathSkulls(Graphics g, int offsetX, int offsetY, boolean bForeground)
	{
		int oldClipX = g.getClipX();
		int oldClipY = g.getClipY();
		int oldClipW = g.getClipWidth();
		int oldClipH = g.getClipHeight();
		if(DeathMask.checkDeathMasksOpened() == false)
		{
			OrientableCanvas.setClip(g, oldClipX, oldClipY, oldClipW, oldClipH);
			return;
		}
		for(int i = 0; i < ZumaCurve.m_nNumberOfCurves; i++)
		{
			for(int j = 0; j < NUM_PATH_SKULLS_PER_CURVE; j++)
			{
				int currSkull = i*NUM_PATH_SKULLS_PER_CURVE+j;
				int segOffset  = m_nPathSkullsData [currSkull*NUM_PATH_SKULL_PROPERTIES + PATH_SKULL_SEG];
				boolean bDrawThis = checkDrawDepth(bForeground, ZumaCurve.getDepth(segOffset));
				if(bDrawThis)
				{					
					if(m_nPathSkullsData[currSkull*NUM_PATH_SKULL_PROPERTIES + PATH_SKULL_ACTIVE] > 0)
					{
						if(!GCanvasController.isPathSkullFlagSet(64, currSkull))
						{
							int x = m_nPathSkullsData[currSkull*NUM_PATH_SKULL_PROPERTIES + PATH_SKULL_POS_X] + offsetX;
							int y = m_nPathSkullsData[currSkull*NUM_PATH_SKULL_PROPERTIES + PATH_SKULL_POS_Y] + offsetY;					
							
							
							OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
							if(!ZumaCurve.isInvisible(segOffset))
							{
								if(DeathMask.m_bIsDeathMaskOpened[0] && !DeathMask.m_bIsDeathMaskOpened[1])
								{
									if(currSkull < 16)
									{
										int currFrame = 4 - m_nPathSkullsData[currSkull*NUM_PATH_SKULL_PROPERTIES + PATH_SKULL_LIFE];
										
										int offset = -1;
										int frameWidth = Graphic.GetImageHeight(IMAGE_ID_PARTICLE_SKULLS); 
										int frameHeight = frameWidth; 
										
										ZumaCanvas.clipRect(g, x - frameWidth / 2, y - frameHeight / 2, frameWidth, frameHeight);
										x -= frameWidth / 2;
										offset = currFrame*frameWidth;
										
										ZumaCanvas.drawImage(g, IMAGE_ID_PARTICLE_SKULLS,
												x - offset, y - frameHeight / 2, TOP_LEFT);
									}
								}
								else if((!DeathMask.m_bIsDeathMaskOpened[0] && DeathMask.m_bIsDeathMaskOpened[1]))
								{
									if(currSkull > 15)
									{
										int currFrame = 4 - m_nPathSkullsData[currSkull*NUM_PATH_SKULL_PROPERTIES + PATH_SKULL_LIFE];
										
										int offset = -1;
										int frameWidth = Graphic.GetImageHeight(IMAGE_ID_PARTICLE_SKULLS); 
										int frameHeight = frameWidth; 
										
										g.clipRect(x - frameWidth / 2, y - frameHeight / 2, frameWidth, frameHeight);
										x -= frameWidth / 2;
										offset = currFrame*frameWidth;
										
										Graphic.DrawImage(g, IMAGE_ID_PARTICLE_SKULLS,
												x - offset, y - frameHeight / 2, TOP_LEFT);
									}																	
								}
								else
								{
									int currFrame = 4 - m_nPathSkullsData[currSkull*NUM_PATH_SKULL_PROPERTIES + PATH_SKULL_LIFE];
									
									int offset = -1;
									int frameWidth = Graphic.GetImageHeight(IMAGE_ID_PARTICLE_SKULLS); 
									int frameHeight = frameWidth; 
									
									g.clipRect(x - frameWidth / 2, y - frameHeight / 2, frameWidth, frameHeight);
									x -= frameWidth / 2;
									offset = currFrame*frameWidth;
									
									Graphic.DrawImage(g, IMAGE_ID_PARTICLE_SKULLS,
											x - offset, y - frameHeight / 2, TOP_LEFT);
								}
							}
						}
					}
				}
			}
		}
		
		OrientableCanvas.setClip(g, oldClipX, oldClipY, oldClipW, oldClipH);
	}

	static void drawBallFromStrip(Graphics g, int xPos, int yPos, int imageID, int colour)
	{
		int frameHeight = Graphic.GetImageHeight(imageID);
		int colorOffset = ShooterGraphic.SHOOTER_AIM_COLOUR_OFFSETS[colour] * frameHeight;
		int x = xPos - frameHeight / 2;
		int y = yPos - frameHeight / 2;
		ZumaCanvas.setClip(g, x, y, frameHeight, frameHeight);
		ZumaCanvas.drawImage(g, imageID, x - colorOffset, y, TOP_LEFT);
	}
}
