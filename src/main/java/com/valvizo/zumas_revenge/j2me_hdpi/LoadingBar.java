/*
 * Draws the start-up and in-game loading screens from one shared table of images. initLoadingBar
 * must run first, since it fills LOADING_BAR and sets the bar width; destroyLoadingBar later
 * releases every image except the four bar pieces. At start-up drawLoadingBarStartApp shows the
 * logo screen and, past 50 percent, steps through the alpha overlays into the animated title
 * screen; in game drawLoadingBarInGame shows only the bar. Every path ends in
 * drawCurrentLoadingBar, which reads the vertical position left in m_nLoadingBarPos by the logo
 * screen or the in-game call, and the title screen reuses whatever value is already there.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.zumas_revenge.GameApplication;

public class LoadingBar implements ConstantsTFC, GameConstants, Constants, InputConstants
{
	/**
	 * Indexes into LOADING_BAR_PATHS, LOADING_BAR and IMAGE_NEEDED_FOR_INGAME_LOADINGBAR, so all
	 * three arrays must keep this order.
	 */
	final static int LOADING_BAR_LOGO = 0;
	final static int LOADING_BAR_ADDRESS = 1;
	final static int LOADING_BAR_LEFT = 2;
	final static int LOADING_BAR_RIGHT = 3;
	final static int LOADING_BAR_TILE = 4;
	final static int LOADING_BAR_TILE_FILL = 5;
	final static int LOADING_BAR_TITLE_SCREEN_LOGO = 6;
	final static int LOADING_BAR_TITLE_SCREEN_WAVE = 7;
	final static int LOADING_BAR_TITLE_SCREEN_FROG = 8;
	final static int LOADING_BAR_TILE_FILL_GLOW_1 = 9;
	final static int LOADING_BAR_TILE_FILL_GLOW_2 = 10;
	final static int LOADING_BAR_TILE_FILL_GLOW_3 = 11;
	final static int LOADING_BAR_TILE_FILL_GLOW_4 = 12;
	
	/**
	 * Pixel width of the bar, set by initLoadingBar to five eighths of the device width; a 480 px
	 * wide screen gives 480 / 8 * 5 = 300.
	 */
	static int m_nLoadingBarWidth = 0;

	final static String[] LOADING_BAR_PATHS = 
	{
		"/l.png",						/* Company logo */
		"/l1.png",						/* Company address */
		"/l2.png",						/* Loading bar end cap 1 */
		"/l3.png",						/* Loading bar end cap 2 */
		"/l4.png",						/* Loading bar skeleton tile */
		"/l5.png",						/* Loading bar fill tile */
		"/l6.png",						/* Title screen logo */
		"/l7.png",						/* Title screen sine wave */
		"/l8.png",						/* Title screen frog */
		"/l9.png",						/* Loading bar fill tile glow 1 */
		"/l10.png",						/* Loading bar fill tile glow 2 */
		"/l11.png",						/* Loading bar fill tile glow 3 */
		"/l12.png",						/* Loading bar fill tile glow 4 */
	};
	
	
	/**
	 * One flag per image, and true keeps that image after destroyLoadingBar. Only the two end
	 * caps, the skeleton tile and the plain fill tile stay, so the glow tiles for the
	 * click-to-continue look are null after that call.
	 */
	static boolean[] IMAGE_NEEDED_FOR_INGAME_LOADINGBAR = {false, false, true, true, true, true, false, false, false, false, false, false, false};
	static Image[]   LOADING_BAR = new Image[LOADING_BAR_PATHS.length];
	/**
	 * Counts start-up frames drawn past 50 percent; it is halved to pick the overlay step.
	 */
	static int m_nFadeFrame = 0;
	static int m_nLoadingBarPos = 0;
	/**
	 * Advanced once per drawTitleScreen call; it drives the frog slide, the bobbing, the wave
	 * motion and the glow cycle.
	 */
	static int m_nTitleScreenDrawFrames = 0;
	
	/**
	 * An exception from any load ends the loop and leaves the later slots null. It also skips
	 * setting the width, which then stays 0.
	 */
	static void initLoadingBar()
	{
		try 
		{
			for ( int i = 0; i < LOADING_BAR_PATHS.length; i++ )
				LOADING_BAR[i] = Image.createImage(GameApplication.PakResPrefix + LOADING_BAR_PATHS[i]);
			
			m_nLoadingBarWidth = (Graphic.m_nDeviceWidth / 8 * 5);
			
		}
		catch ( Exception e )
		{}
	}
	
	static void destroyLoadingBar()
	{
		for ( int i = 0; i < LOADING_BAR.length; i++ )
			if ( !IMAGE_NEEDED_FOR_INGAME_LOADINGBAR[i] )
				LOADING_BAR[i] = null;
	}

	static void drawLoadingBarStartApp(Graphics g, int percentDone)
	{
		g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
		g.setColor(0);
		g.fillRect(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
		
		// Draw black screen until the controller is completely initialized
		if ( GFLoadingBar.m_bInitFinished == false)
			return;
		
		if ( percentDone > 50 )
		{
			// With N overlay images, fadeFrame 0 to N-1 picks overlays N-1 down to 0 on the logo
			// screen, and N to 2N-1 picks 0 up to N-1 on the title screen. From 2N on, alphaFrame
			// stays -1, which means no overlay. For N = 4, m_nFadeFrame 10 gives fadeFrame 5 and
			// title overlay 1.
			int fadeFrame = (m_nFadeFrame / 2);	/* Change fade speed */
			int nunAlphaImages = GraphicsUtil.m_imgAlphaDull.length;
			
			if ( fadeFrame < nunAlphaImages )
			{
				int alphaFrame = nunAlphaImages - 1 - fadeFrame;
				
				drawValviZoLogoScreen(g, percentDone, alphaFrame);
			}
			else
			{
				int alphaFrame = -1;
				
				if ( fadeFrame < (nunAlphaImages * 2) )
					alphaFrame = (fadeFrame - nunAlphaImages);
				
				drawTitleScreen(g, percentDone, false, alphaFrame);
			}
			
			m_nFadeFrame++;
		}
		else
			drawValviZoLogoScreen(g, percentDone, -1);
	}
	
	static void drawLoadingBarInGame(Graphics g, int percentDone)
	{
		g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
		g.setColor(0);
		g.fillRect(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
		
		// The in-game bar sits at the canvas's vertical centre; drawCurrentLoadingBar reads this
		// field.
		m_nLoadingBarPos = OrientableCanvas.m_nYCenter;
		
		drawCurrentLoadingBar(g, percentDone, false);
	}
	
	static void drawValviZoLogoScreen(Graphics g, int percentDone, int fade)
	{
		int logoH = LOADING_BAR[LOADING_BAR_LOGO].getHeight();
		int addrH = LOADING_BAR[LOADING_BAR_ADDRESS].getHeight();
		int barH = LOADING_BAR[LOADING_BAR_TILE].getHeight();
		int totalHieght = logoH + barH + (addrH * 2);
		// Spare height is cut into fifths: two gaps go above the logo and one between logo and
		// address. The bar centre lies one address height plus three and a half gaps below the
		// address top. For a 640 px screen with logo 380, address 60 and bar 20, the gap is 24,
		// the logo starts at 48, the address at 452 and the bar centre is at 596.
		int gap = (Graphic.m_nDeviceHeight - totalHieght) / 5;
		int y = gap * 2;
		
		// Draw Logo image
		Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_LOGO], Graphic.m_nXCenter, y, TOP_CENTER);
		y += logoH + gap;
		
		// Draw address image
		Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_ADDRESS], Graphic.m_nXCenter, y, TOP_CENTER);
		m_nLoadingBarPos = y + (gap * 3 + addrH + (gap / 2));
		
		// The overlay covers logo and address but is drawn before the bar, so the bar stays
		// unshaded.
		if ( fade != -1 )
			GraphicsUtil.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[fade], 0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
		
		drawCurrentLoadingBar(g, percentDone, false);
	}
	
	static void drawCurrentLoadingBar(Graphics g, int percentDone, boolean drawClickToContinueText)
	{
		// Draw loading bar
		int x = Graphic.m_nXCenter - (m_nLoadingBarWidth / 2);
		// Background tiles step by the tile width from the left edge x. The last tile can run past
		// m_nLoadingBarWidth when the width is not a multiple of the tile width.
		int i;

		// Draw background
		for ( i = 0; i < m_nLoadingBarWidth; i += LOADING_BAR[LOADING_BAR_TILE].getWidth() )
			Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_TILE], x + i, m_nLoadingBarPos, LEFT_CENTER);

		// Draw fill tiles
		int fillWidth = (m_nLoadingBarWidth * percentDone) / 100;
		// The fill scales the bar width by percent, so a 300 px bar at 40 percent fills 120 px.
		// The plain fill tile is used unless the glow look is asked for.
		int fillImage = LOADING_BAR_TILE_FILL; 
		int[] FILL_IMAGE_INDEX = new int[] { LOADING_BAR_TILE_FILL_GLOW_1, LOADING_BAR_TILE_FILL_GLOW_2, LOADING_BAR_TILE_FILL_GLOW_3, LOADING_BAR_TILE_FILL_GLOW_4 };
		
		if ( drawClickToContinueText ) 
		{
			// The glow tile advances every three title frames and wraps after four: frames 0-2 use
			// glow 1, frames 3-5 glow 2, and frame 12 is back to glow 1.
			int index = (m_nTitleScreenDrawFrames / 3) % FILL_IMAGE_INDEX.length;
			fillImage = FILL_IMAGE_INDEX[index];
		}

		// Clip fill tiles based on percent done
		g.setClip(x, 0, fillWidth, Graphic.m_nDeviceHeight);

		// Tiles are drawn whole, and the clip set above trims the last one at fillWidth; they sit
		// 4 px above the bar centre.
		for ( i = 0; i < fillWidth; i += LOADING_BAR[fillImage].getWidth() )
			Graphic.DrawImage(g, LOADING_BAR[fillImage], x + i, m_nLoadingBarPos - 4, LEFT_CENTER);

		// The clip is reset so the end caps, which reach outside the fill area, are not trimmed.
		// Caps sit 30 px inside each end, and the left one is anchored by its right edge, so it
		// extends leftward from x + 30.
		g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
		Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_LEFT], x + 30, m_nLoadingBarPos, RIGHT_CENTER);
		Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_RIGHT], m_nLoadingBarWidth + x - 30, m_nLoadingBarPos, LEFT_CENTER);
	}
	
	static void drawTitleScreen(Graphics g, int percentDone, boolean drawClickToContinueText, int fade)
	{
		int frogWidth = LOADING_BAR[LOADING_BAR_TITLE_SCREEN_FROG].getWidth();
		// Frog x grows by one pixel per three frames, starting from one frog width, and is held
		// one frog width from the right edge. With a 60 px frog on a 480 px screen it starts at 60
		// and stops at 420; frogWidth is reused for that limit.
		int frogStartX = (m_nTitleScreenDrawFrames / 3) + frogWidth;
		frogWidth = Graphic.m_nDeviceWidth - frogWidth;
		int frogX = Math.min(frogStartX, frogWidth);
		// Advanced after frogX is computed, so the first call places the frog at exactly one frog
		// width.
		m_nTitleScreenDrawFrames++;
		
		int frogYOffset = MainUIController.getPingPongFrame(6, (m_nTitleScreenDrawFrames / 6));
		g.setColor(7486682); /* BLUE_NEW_LOGO */
		g.fillRect(0, 0, Graphic.m_nDeviceWidth, 0);
		
		// Draw Title screen logo
		Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_TITLE_SCREEN_LOGO], Graphic.m_nXCenter, 0, TOP_CENTER);
		int waveY = LOADING_BAR[LOADING_BAR_TITLE_SCREEN_LOGO].getHeight();// Below the title logo
		int waveWidth = LOADING_BAR[LOADING_BAR_TITLE_SCREEN_WAVE].getWidth();

		// X offset of each wave row, the rows are drawn with an incremental offset downwards
		int[] WAVE_X_OFFSETS = new int[] { 0, -10, -20, -30, -40, -50, -60, -70, -80, -90, -100, -110 };
		int MAX_WAVE_Y_OFFSET = 3;
		g.setColor(479600); /* GREEN_MENU */
		g.fillRect(0, waveY, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
		// The first wave row starts 18 px above the logo's bottom, so it overlaps the logo.
		waveY = waveY - 18;
		
		// Each row is shifted 10 px further left, and its phase lags by the same amount. Math.abs
		// keeps the frame argument non-negative while the frame count is below the offset. Three
		// copies per row sit side by side, and rows step three quarters of a wave height, so they
		// overlap.
		for ( int i = 0; i < WAVE_X_OFFSETS.length; i++ )
		{
			// Draw wave with an up and down motion
			int waveYOffset = MainUIController.getPingPongFrame(MAX_WAVE_Y_OFFSET, (Math.abs(m_nTitleScreenDrawFrames + WAVE_X_OFFSETS[i]) / 18));
			Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_TITLE_SCREEN_WAVE], WAVE_X_OFFSETS[i] + waveYOffset, waveY + waveYOffset, TOP_LEFT);
			Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_TITLE_SCREEN_WAVE], WAVE_X_OFFSETS[i] + waveYOffset + waveWidth, waveY + waveYOffset, TOP_LEFT);
			Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_TITLE_SCREEN_WAVE], WAVE_X_OFFSETS[i] + waveYOffset + (waveWidth * 2), waveYOffset + waveY, TOP_LEFT);
			
			// The frog is drawn only with the first row, so later rows can paint over it.
			if ( i == 0 )
				Graphic.DrawImage(g, LOADING_BAR[LOADING_BAR_TITLE_SCREEN_FROG], frogX, waveY + frogYOffset - 8, CENTER);

			waveY += (LOADING_BAR[LOADING_BAR_TITLE_SCREEN_WAVE].getHeight() / 4) * 3;
			
			// Stop drawing waves if off screen
			if ( waveY > Graphic.m_nDeviceHeight )
				break;
		}

		// The overlay shades the title scene but not the bar drawn after it.
		if ( fade != -1 )
			GraphicsUtil.drawDullAlphaImg(g, GraphicsUtil.m_imgAlphaDull[fade], 0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);

		drawCurrentLoadingBar(g, percentDone, drawClickToContinueText);
	}
}
