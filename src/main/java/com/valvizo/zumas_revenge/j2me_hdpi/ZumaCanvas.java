/*
 * Routes the game's 2D drawing calls through a check of the canvas orientation, so that the same
 * game-space coordinates land correctly on screen. Each static wrapper asks OrientableCanvas
 * whether the current orientation is original, left or right, and whether the screen is portrait
 * or landscape. The original orientation and the landscape cases draw straight through Graphics or
 * Graphic.DrawImage. Left or right portrait either delegates to an OrientableCanvas counterpart or
 * maps the points itself with getX and getY, passing rotation code 2 when BossLogic.m_bIsBossLevel
 * is set and 4 otherwise, so that flag must be current before a frame is painted. If none of the
 * six orientation tests matches, a draw does nothing and a coordinate query returns 0.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


/**
 * Holds no state: every member is static and reads the orientation from OrientableCanvas and the
 * boss flag from BossLogic at call time, so two calls in one frame can route differently if either
 * changes between them.
 */
public class ZumaCanvas implements ConstantsTFC
{
	   /**
	    * Replaces the clip rather than intersecting with it; in the rotated portrait cases
	    * OrientableCanvas.setClip receives the game-space rectangle together with the rotation
	    * code.
	    */
	   static void setClip(Graphics g, int x, int y, int width, int height)
    {
     	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		g.setClip(x, y, width , height);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		g.setClip(x, y, width , height);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		
    		// Boss levels use rotation code 2 and all other levels code 4; this same choice is
    		// repeated in every wrapper below, so a change to the rule has to be made in each of
    		// them.
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.setClip(g, x, y, width , height , 2);
    		else
    			OrientableCanvas.setClip(g, x, y, width , height ,4);
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		g.setClip(x, y, width , height);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		  		
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.setClip(g, x, y, width , height , 2);
    		else
    			OrientableCanvas.setClip(g, x, y, width , height ,4);
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		g.setClip(x, y, width , height);
    }

    /**
     * Intersects the current clip with the rectangle, so after setClip it can only shrink the
     * drawable area; its routing mirrors setClip branch for branch.
     */
    static void clipRect(Graphics g, int x, int y, int width, int height)
    {
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		g.clipRect(x, y, width , height);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		g.clipRect(x, y, width , height);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.clipRect(g, x, y, width , height , 2);
    		else
    			OrientableCanvas.clipRect(g, x, y, width , height ,4);
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		g.clipRect(x, y, width , height);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.clipRect(g, x, y, width , height , 2);
    		else
    			OrientableCanvas.clipRect(g, x, y, width , height , 4);
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		g.clipRect(x, y, width , height);
    }

    /**
     * Fills in the current colour; only rotated portrait goes through OrientableCanvas, and every
     * other matched case passes the rectangle unchanged.
     */
    static void fillRect(Graphics g, int x, int y, int width, int height)
    {
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		g.fillRect(x, y, width, height);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		g.fillRect(x, y, width, height);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.fillRect(g, x, y, width , height , 2);
    		else
    			OrientableCanvas.fillRect(g, x, y, width , height ,4);
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		g.fillRect(x, y, width, height);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.fillRect(g, x, y, width , height , 2);
    		else
    			OrientableCanvas.fillRect(g, x, y, width , height ,4);
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		g.fillRect(x, y, width, height);
    }

    /**
     * Outline counterpart of fillRect with the same routing, so the two must change together to
     * keep filled and outlined boxes aligned.
     */
    static void drawRect(Graphics g, int x, int y, int width, int height)
    {
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		g.drawRect(x, y, width, height);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		g.drawRect(x, y, width, height);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawRect(g, x, y, width , height , 2 );
    		else
    			OrientableCanvas.drawRect(g, x, y, width , height , 4 );
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		g.drawRect(x, y, width, height);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawRect(g, x, y, width , height , 2);
    		else
    			OrientableCanvas.drawRect(g, x, y, width , height ,4);
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		g.drawRect(x, y, width, height);
    }

    /**
     * Draws a resource by numeric ID through Graphic.DrawImage in unrotated cases; rotated
     * portrait forwards the ID, point and anchor plus the rotation code.
     */
    static void drawImage(Graphics g, int imageID, int x, int y, int anchor)
    {
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		Graphic.DrawImage(g, imageID, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, imageID, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawImage(g, imageID, x, y, anchor , 2);
    		else
    			OrientableCanvas.drawImage(g, imageID, x, y, anchor , 4);
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, imageID, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawImage(g, imageID, x, y, anchor , 2);
    		else
    			OrientableCanvas.drawImage(g, imageID, x, y, anchor , 4);
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, imageID, x, y, anchor);
    }
    
    /**
     * Same routing as the ID overload, but forwards isRelativePos to OrientableCanvas; the
     * unrotated branches never read the flag.
     */
    static void drawImage(Graphics g, int imageID, int x, int y, int anchor, boolean isRelativePos)
    {
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		Graphic.DrawImage(g, imageID, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, imageID, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawImage(g, imageID, x, y, anchor , 2 , isRelativePos);
    		else
    			OrientableCanvas.drawImage(g, imageID, x, y, anchor , 4 , isRelativePos);
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, imageID, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawImage(g, imageID, x, y, anchor , 2, isRelativePos);
    		else
    			OrientableCanvas.drawImage(g, imageID, x, y, anchor , 4, isRelativePos);
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, imageID, x, y, anchor);
    }

    /**
     * Overload taking an Image object instead of an ID, with routing identical to the ID version.
     */
    static void drawImage(Graphics g, Image image, int x, int y, int anchor)
    {
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		Graphic.DrawImage(g, image, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, image, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawImage(g, image, x, y, anchor , 2);
    		else
    			OrientableCanvas.drawImage(g, image, x, y, anchor , 4);
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, image, x, y, anchor);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawImage(g, image, x, y, anchor , 2);
    		else
    			OrientableCanvas.drawImage(g, image, x, y, anchor , 4);
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		Graphic.DrawImage(g, image, x, y, anchor);
    }

    /**
     * The source region's size is always the full image width and height starting at (sx, sy), so
     * sx and sy must be 0 for the region to fit; MIDP Graphics.drawRegion throws
     * IllegalArgumentException for a region that overruns its image.
     */
    static void drawRegion(Graphics g, Image image, int sx, int sy, int dx, int dy,  int anchor, int spriteTran)
    {
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		g.drawRegion(image, sx, sy, image.getWidth(), image.getHeight(), spriteTran , dx, dy, anchor );
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		g.drawRegion(image, sx, sy, image.getWidth(), image.getHeight(), spriteTran , dx, dy, anchor );
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		// OrientableCanvas.drawRegion takes anchor before spriteTran, the reverse of this
    		// method's own parameter order, so swapping them here would silently misplace sprites.
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawRegion(g, image, sx, sy, dx, dy, anchor , spriteTran ,2);
    		else
    			OrientableCanvas.drawRegion(g, image, sx, sy, dx, dy, anchor , spriteTran ,4);
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		g.drawRegion(image, sx, sy, image.getWidth(), image.getHeight(), spriteTran , dx, dy, anchor );
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			OrientableCanvas.drawRegion(g, image, sx, sy, dx, dy, anchor , spriteTran ,2);
    		else
    			OrientableCanvas.drawRegion(g, image, sx, sy, dx, dy, anchor , spriteTran ,4);
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		g.drawRegion(image, sx, sy, image.getWidth(), image.getHeight(), spriteTran , dx, dy, anchor );
    }

    /**
     * Full drawRegion form with an explicit region size; unlike the other wrappers, it rotates the
     * destination itself with getX and getY instead of delegating to OrientableCanvas.
     */
    static void drawRegion(Graphics g, Image image, int sx, int sy, int width, int height, int  spriteTran, int dx, int dy, int  anchor)
    {
     if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		g.drawRegion(image, sx, sy, width , height, spriteTran ,dx, dy,  anchor);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		g.drawRegion(image, sx, sy, width , height, spriteTran ,dx, dy,  anchor);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		// Starts at zero only as a placeholder; both branches below overwrite it via getX and
    		// getY before use.
    		int newX = 0 ;
    		int newY = 0 ;
    		if( BossLogic.m_bIsBossLevel )
    		{
    			newX = getX( dx, dy , 2);
    			newY = getY( dx, dy , 2);
    			// Worked example for code 2: dx=40, dy=100 and height=16 give newX=100 and
    			// newY=Graphic.m_nHeight-40, so the region's x is 84; spriteTran is passed through
    			// unchanged, so no extra transform is added here.
    			g.drawRegion(image, sx, sy, width , height, spriteTran ,newX-height , newY, anchor);
    		}
    		else
    		{
    			// Worked example for code 4 with Graphic.m_nWidth 240: dx=40 and dy=100 give
    			// newX=140 and newY=40, and with height 16 the region is drawn at (124, 40).
    			newX = getX( dx, dy , 4);
    			newY = getY( dx, dy , 4);
     			g.drawRegion(image, sx, sy, width , height, spriteTran ,newX-height , newY, anchor);
    		}
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		g.drawRegion(image, sx, sy, width , height, spriteTran ,dx, dy,  anchor);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		// Right portrait repeats the left-portrait computation exactly, including subtracting
    		// the region height from the mapped x.
    		int newX = 0 ;
    		int newY = 0 ;
    		if( BossLogic.m_bIsBossLevel )
    		{
    			 newX = getX( dx, dy , 2);
    			 newY = getY( dx, dy , 2);
    			g.drawRegion(image, sx, sy, width , height, spriteTran ,newX-height , newY, anchor);
    		}
    		else
    		{
    			 newX = getX( dx, dy , 4);
    			 newY = getY( dx, dy , 4);
    			 	g.drawRegion(image, sx, sy, width , height, spriteTran ,newX-height , newY, anchor);
     		}
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		g.drawRegion(image, sx, sy, width , height, spriteTran ,dx, dy,  anchor);
    	
    }
    
    // Rotates a point for orientation 4 or 2; any other orientation yields 0
    public  static int getX(int oldX , int oldY , int orientation )
    {
    	// Only oldY is read and oldX is ignored: code 4 gives m_nWidth minus oldY and code 2 gives
    	// oldY itself. With m_nWidth 240, the point (10, 30) maps to x 210 under code 4 and to x
    	// 30 under code 2.
    	int newX = 0;
    	if( orientation == 4 )
    		newX = Graphic.m_nWidth - oldY;
    	else if( orientation == 2)
    		newX = oldY;
    	return newX;
    }
    
    /**
     * Counterpart of getX that reads only oldX: code 4 gives oldX, code 2 gives m_nHeight minus
     * oldX, and any other code gives 0. With m_nHeight 320, (10, 30) maps to y 10 under code 4 and
     * to y 310 under code 2. Together they give (m_nWidth-y, x) for code 4 and (y, m_nHeight-x)
     * for code 2, which are quarter turns in opposite directions.
     */
    public  static int getY(int oldX , int oldY , int orientation )
    {
    	int newY = 0;
    	if( orientation == 4 )
    		newY = oldX;
    	else if( orientation == 2)
    		newY = Graphic.m_nHeight - oldX;
    	return newY;
    }
    
    
    
    /**
     * Clips to a width-by-height box centred on (centerX, centerY) and shifts the image left by
     * offset, so only image columns offset through offset+width-1 show. Example: centre (100, 50),
     * size 20x10 and offset 40 clip to (90, 45, 20, 10) and draw the image at (50, 45). The clip
     * is replaced and not restored, so later drawing stays clipped until the caller resets it.
     */
    public static void drawFrame(Graphics g, int imageID, int centerX, int centerY, int width, int height , int offset ){
    		
    		if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		{
           		g.setClip(centerX - width/2 , centerY - height/2 , width, height );
        		Graphic.DrawImage(g , imageID , centerX - width/2 - offset, centerY - height/2  , TOP_LEFT);
     		}
    		
    		else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		{
    			g.setClip(centerX - width/2 , centerY - height/2 , width, height );
        		 Graphic.DrawImage(g , imageID , centerX - width/2 - offset , centerY - height/2 , TOP_LEFT);
     		}
    		else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    		{
      			// In rotated portrait the clip swaps width and height around the mapped centre.
      			// Here the image goes to the clip's left edge horizontally and to the clip's
      			// bottom edge plus offset vertically, with isRelativePos false, so offset moves it
      			// along y instead of x.
      			if( BossLogic.m_bIsBossLevel )
    			{
    				// Example for code 2: centre (100, 50) maps to (50, Graphic.m_nHeight-100),
    				// and a 20x10 frame clips to a box 10 wide and 20 tall around that point.
    				int  newCenterX = getX(centerX , centerY , 2);
    				int newCenterY = getY(centerX , centerY , 2);
    				g.setClip(newCenterX - height/2 , newCenterY - width/2  ,height ,width );
    				OrientableCanvas.drawImage( g , imageID , newCenterX - height/2  , width/2 + newCenterY + offset   , TOP_LEFT , false );
    				OrientableCanvas.drawImage( g , imageID , newCenterX - height/2 , width/2 + newCenterY + offset , TOP_LEFT , false);
    				
    			}
    			else
    			{
    				// Example for code 4 with Graphic.m_nWidth 240: centre (100, 50) maps to (190,
    				// 100); a 20x10 frame clips to (185, 90, 10, 20), and the image is drawn at
    				// (185, 110+offset).
    				int  newCenterX = getX(centerX , centerY , 4);
    				int newCenterY = getY(centerX , centerY , 4);
     				g.setClip(newCenterX - height/2 , newCenterY - width/2  ,height ,width);
     				OrientableCanvas.drawImage( g , imageID , newCenterX - height/2  , width/2 + newCenterY + offset  , TOP_LEFT , false);
					OrientableCanvas.drawImage( g , imageID , newCenterX  - height/2 , width/2 + newCenterY + offset, TOP_LEFT , false);
				  
    			} 
    		}
   		else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		{
    			
    			// Landscape keeps the unrotated arithmetic, identical to the original-orientation
    			// branches.
    			g.setClip(centerX - width/2 , centerY - height/2 , width, height );
    			Graphic.DrawImage(g , imageID , centerX - width/2 - offset , centerY - height/2 , TOP_LEFT);
    		}
    		else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    		{
     			// The clip matches left portrait, but the image is placed at the opposite corner:
     			// x at the clip's right edge and y at the clip's top minus offset, so offset runs
     			// in the reverse direction.
     			if( BossLogic.m_bIsBossLevel )
    			{
    				int  newCenterX = getX(centerX , centerY , 2);
    				int newCenterY = getY(centerX , centerY , 2);
    				g.setClip(newCenterX - height/2 , newCenterY - width/2  ,height ,width);
    				OrientableCanvas.drawImage( g , imageID , newCenterX + height/2 , newCenterY - width/2 - offset, TOP_LEFT , false );
    				OrientableCanvas.drawImage( g , imageID , newCenterX + height/2 , newCenterY - width/2 - offset, TOP_LEFT , false );
    			}
    			else
    			{
    				// Example for code 4 with Graphic.m_nWidth 240: centre (100, 50) maps to (190,
    				// 100), the clip is (185, 90, 10, 20), and the image lands at (195,
    				// 90-offset).
    				int  newCenterX = getX(centerX , centerY , 4);
    				int newCenterY = getY(centerX , centerY , 4);
    				g.setClip(newCenterX - height/2 , newCenterY - width/2  ,height ,width );
    				OrientableCanvas.drawImage( g , imageID , newCenterX + height/2 , newCenterY - width/2 - offset, TOP_LEFT , false );
    				OrientableCanvas.drawImage( g , imageID , newCenterX + height/2  , newCenterY - width/2 - offset, TOP_LEFT , false );
    			}
    				
    		}
   		else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		{
     			g.setClip(centerX - width/2 , centerY - height/2 , width, height );
    			Graphic.DrawImage(g , imageID , centerX - width/2 - offset , centerY - height/2 , TOP_LEFT);
    		}
    	
    	
    }    
    
    /**
     * Returns the screen x for a game-space point: unchanged in unrotated cases, getX with code 2
     * or 4 in rotated portrait, and 0 if no orientation test matches. Pair it with getBoardTextY
     * on the same point, because under rotation each output coordinate comes from the other input
     * coordinate.
     */
    public static int getBoardTextX(int oldX , int oldY)
    {
    	int newX = 0;
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		newX = oldX;
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		newX = oldX;
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			newX = ZumaCanvas.getX( oldX,  oldY , 2 );
    		else
    			newX = ZumaCanvas.getX( oldX,  oldY , 4 );
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		newX = oldX;
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			newX = ZumaCanvas.getX( oldX,  oldY , 2 );
    		else
    			newX = ZumaCanvas.getX( oldX,  oldY , 4 );
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		newX = oldX;
    	return newX;
    }
    
    /**
     * Y companion of getBoardTextX with identical branching: under code 4 the result is simply
     * oldX, and under code 2 it is Graphic.m_nHeight minus oldX.
     */
    public static int getBoardTextY(int oldX , int oldY)
    {
    	
    	int newY = 0;
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		newY = oldY;
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		newY = oldY;
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			newY = ZumaCanvas.getY( oldX,  oldY , 2 );
    		else
    			newY = ZumaCanvas.getY( oldX,  oldY , 4 );
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		newY = oldY;
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    			newY = ZumaCanvas.getY( oldX,  oldY , 2 );
    		else
    			newY = ZumaCanvas.getY( oldX,  oldY , 4 );
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		newY = oldY;
    	return newY;
    	
    }
    
    /**
     * Maps both endpoints separately with the same rotation code, which is enough because a
     * quarter turn keeps straight lines straight; unrotated cases pass the points through.
     */
    public static void drawLine(Graphics g ,  int sx, int sy, int dx, int dy)
    {
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		g.drawLine(sx, sy, dx, dy);
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		g.drawLine(sx, sy, dx, dy);
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		int newSX = 0 ; 
    		int newSY = 0;
    		int newDX = 0 ;
    		int newDY = 0;
    		// Example for code 2 with Graphic.m_nHeight 320: a line from (0, 0) to (100, 0)
    		// becomes (0, 320) to (0, 220), so a horizontal segment is drawn vertically.
    		if( BossLogic.m_bIsBossLevel)
    		{
    			newSX = ZumaCanvas.getX( sx,  sy , 2 );
    			newSY = ZumaCanvas.getY( sx,  sy , 2 );
    			newDX = ZumaCanvas.getX( dx ,  dy , 2 );
    			newDY = ZumaCanvas.getY( dx,  dy , 2 );
    			g.drawLine(newSX, newSY, newDX, newDY);
    			
    		}
    		else
    		{
    			
    			// Example for code 4 with Graphic.m_nWidth 240: (0, 0) to (100, 0) becomes (240,
    			// 0) to (240, 100).
    			newSX = ZumaCanvas.getX( sx,  sy , 4 );
    			newSY = ZumaCanvas.getY( sx,  sy , 4 );
    			newDX = ZumaCanvas.getX( dx ,  dy , 4 );
    			newDY = ZumaCanvas.getY( dx,  dy , 4 );
    			g.drawLine(newSX, newSY, newDX, newDY);
    		}
    	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		g.drawLine(sx, sy, dx, dy);
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		int newSX = 0 ;
    		int newSY = 0;
    		int newDX = 0;
    		int newDY =0 ;
    		// Right portrait maps the endpoints exactly as left portrait does.
    		if( BossLogic.m_bIsBossLevel)
    		{
    			newSX = ZumaCanvas.getX( sx,  sy , 2 );
    			newSY = ZumaCanvas.getY( sx,  sy , 2 );
    			newDX = ZumaCanvas.getX( dx ,  dy , 2 );
    			newDY = ZumaCanvas.getY( dx,  dy , 2 );
    			g.drawLine(newSX, newSY, newDX, newDY);
    		}
    		else
    		{
    			newSX = ZumaCanvas.getX( sx,  sy , 4 );
    			newSY = ZumaCanvas.getY( sx,  sy , 4 );
    			newDX = ZumaCanvas.getX( dx ,  dy , 4 );
    			newDY = ZumaCanvas.getY( dx,  dy , 4 );
   			g.drawLine(newSX, newSY, newDX, newDY);
    		}
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		g.drawLine(sx, sy, dx, dy);
    }
   

    /**
     * Returns how far the rotation moves a point along x (newX minus oldX), so oldX plus the
     * result equals getBoardTextX(oldX, oldY) whenever an orientation branch matches; unrotated
     * and unmatched orientations give 0.
     */
    public static int getNewXDiff(int oldX , int oldY)
    {
    	int diff = 0;
    	// The empty statements mark unrotated cases, which leave diff at 0.
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		;
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		;
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    		{
    			int newX = ZumaCanvas.getX( oldX,  oldY , 2 );
    			diff  = newX - oldX;
    		}
    		else
    		{
		  		// Example for code 4 with Graphic.m_nWidth 240: point (10, 30) maps to x 210,
		  		// giving a difference of 200. The result can be negative, e.g. code 2 on (50, 30)
		  		// gives 30 - 50 = -20.
		  		int newX = ZumaCanvas.getX( oldX, oldY , 4 );
		 		diff = newX - oldX;
     		}
     	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		;
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    		{
    			int  newX = ZumaCanvas.getX( oldX,  oldY , 2 );
    			diff = newX - oldX;
    		}
    		else
    		{
    			int newX = ZumaCanvas.getX( oldX,   oldY , 4 );
    			diff = newX - oldX;
     		}
     	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		;
    	return diff;
    }
    
    /**
     * Y counterpart of getNewXDiff: returns newY minus oldY, so oldY plus the result matches
     * getBoardTextY whenever an orientation branch matches.
     */
    public static int getNewYDiff(int oldX , int oldY)
    {
    	
    	int diff = 0;
    	if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isPortrait() )
    		;
    	else if( OrientableCanvas.isCurrOrientationOrig() && OrientableCanvas.isLandscape() )
    		;
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    		{
    			// Example for code 2 with Graphic.m_nHeight 320: point (10, 30) maps to y 310,
    			// giving a difference of 280.
    			int  newY = ZumaCanvas.getY( oldX,  oldY , 2 );
    			diff = newY - oldY;
    		}
    		else
    		{
    			// Example for code 4: point (10, 30) maps to y 10, so the difference is -20.
    			int  newY = ZumaCanvas.getY( oldX, oldY , 4 );
    			diff = newY - oldY;
    		}
     	}
    	else if( OrientableCanvas.isCurrOrientationLeft() && OrientableCanvas.isLandscape() )
    		;
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isPortrait() )
    	{
    		if( BossLogic.m_bIsBossLevel )
    		{
    			int  newY = ZumaCanvas.getY( oldX,  oldY , 2 );
    			diff = newY - oldY;
    		}
    		else
    		{
    			int  newY = ZumaCanvas.getY( oldX,  oldY , 4 );
    			diff = newY - oldY;
    		}
    	}
    	else if( OrientableCanvas.isCurrOrientationRight() && OrientableCanvas.isLandscape() )
    		;
    	// Zero means either an unrotated orientation or that no orientation test matched; callers
    	// cannot tell these apart from the result.
    	return diff;
    }
    
}
