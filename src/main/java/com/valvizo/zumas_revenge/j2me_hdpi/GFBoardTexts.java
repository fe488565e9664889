/*
 * Keeps a pool of up to 32 board texts in parallel static arrays indexed by slot, with
 * ZumaBoardTextHandler doing the per-text setup, updating and drawing. A slot is free while its
 * m_nType is UNINITIALIZED. addText claims the lowest free slot, updateTexts advances every used
 * slot and then frees finished ones, and drawTexts paints the used slots whose counter is not
 * negative. init must run before any text is added, because it allocates the StringBuffers the
 * slots hold.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


public class GFBoardTexts implements Constants, GameConstants
{
	static final int UNINITIALIZED =  -1;

	static int m_nBoundaryLeft;
	static int m_nBoundaryRight;
	static int m_nBoundaryTop;
	static int m_nBoundaryBtm;
		
	/**
	 * Slot state, where -1 marks a free slot. The arrays start at 0, so until resetVars runs every
	 * slot reads as taken and addText finds none.
	 */
	static int [] m_nType =                               new int[ 32 ];		
	static int [] m_nFontType =                           new int[ 32 ]; 
	static int [] m_nTextX =                              new int[ 32 ];  // x coordinate for text to start drawing at
	static int [] m_nTextY =                              new int[ 32 ];  // y coordinate for text to start drawing at
	static int [] m_nTextDrawFrame =                      new int[ 32 ];  // frame to draw this string of text at
	static int [] m_nTextDisplayFrames =                  new int[ 32 ];  // frame counter for displaying this string of text	
	static StringBuffer [] m_sTextToDraw =                new StringBuffer[ 32 ]; 
	static int [] m_nTextPingPongMaxFrame =               new int[ 32 ]; // number of frames to animate ping pong to 
	static int [] m_nTextAnimIterations =                 new int[ 32 ]; // number of iterations for this text to be animated
	static int [] m_nTextParam1 =                         new int[ 32 ]; // param 1 for a text; this means different things for different text types
	static int [] m_nTextParam2 =                         new int[ 32 ]; // param 2 for a text; this means different things for different text types, not cleared by resetVars

	/**
	 * One long per slot, so flag numbers 0 to 63 each get their own bit; for example setFlag(i, 3)
	 * ORs in the value 8.
	 */
	static long [] m_lTextFlags =                         new long[ 32 ]; // flags tracking various info about this text

	static void init()
	{
		for( int i = 0; i < m_sTextToDraw.length; i++ )
		{
			m_sTextToDraw[ i ] = new StringBuffer( 64 );
		}
		
		ZumaBoardTextHandler.init();

		// default to full screen boundary
		m_nBoundaryLeft =  0;
		m_nBoundaryRight = OrientableCanvas.m_nWidth;
		m_nBoundaryTop =  0;
		m_nBoundaryBtm =  OrientableCanvas.m_nHeight;
	}

	/**
	 * Frees every slot and zeroes its counters, flags and first parameter; m_nTextParam2 and the
	 * text buffers are left as they are.
	 */
	static void resetVars()
	{
		Util.resetArray( m_nType, UNINITIALIZED );
		Util.resetArray( m_nFontType, UNINITIALIZED );
		Util.resetArray( m_nTextX, UNINITIALIZED );
		Util.resetArray( m_nTextY, UNINITIALIZED );
		Util.resetArray( m_nTextDrawFrame, UNINITIALIZED );
		Util.resetArray( m_nTextDisplayFrames, 0 );
		Util.resetArray( m_nTextPingPongMaxFrame, 0 );
		Util.resetArray( m_lTextFlags, ( long )0 );
		Util.resetArray( m_nTextAnimIterations, 0 );
		Util.resetArray( m_nTextParam1, 0 );
	}

	static void clearAllBoardTexts()
	{
		resetVars();
	}

	static void recycleScoreTexts()
	{
		for( int currTextIterIndex = 0; currTextIterIndex < m_nType.length; ++currTextIterIndex )
		{
			if( m_nType[ currTextIterIndex ] == UNINITIALIZED )
			{
				continue;
			}

			// A slot is freed once its display counter has gone negative or its text sits above
			// the top edge (y below 0). Its flags are cleared too, so the next text placed there
			// starts with none set.
			if( m_nTextDisplayFrames[ currTextIterIndex ] < 0 
					|| m_nTextY[ currTextIterIndex ] < 0 )
			{
				m_nType[ currTextIterIndex ] = UNINITIALIZED;
				m_lTextFlags[ currTextIterIndex ] = 0;
			}
		}
	}
		
	static void setFlag( int currTextIterIndex, int flag )
	{
		m_lTextFlags[ currTextIterIndex ] |= ( ( long )1 << flag );
	}
	
	static void clearFlag( int currTextIterIndex, int flag )
	{
		m_lTextFlags[ currTextIterIndex ] &= ~( ( long )1 << flag );
	}
	
	static boolean isFlagSet( int currTextIterIndex, int flag )
	{
		// The zero test only short-cuts the common flagless case; the result is the same as the
		// masked test alone.
		return m_lTextFlags[ currTextIterIndex ] != 0
			&& ( m_lTextFlags[ currTextIterIndex ] & ( ( long )1 << flag ) ) != 0;
	}
	
	static void addText( int x, int y, int number, int color, int param1, int param2 )
	{
		// Claims the lowest free slot and stops; when all 32 are taken the text is dropped without
		// any signal to the caller.
		for( int currTextIterIndex = 0, lastIndex = m_nType.length - 1; currTextIterIndex <= lastIndex; currTextIterIndex++ )
		{
			if( m_nType[ currTextIterIndex ] != -1 ) 
				continue;
			
			ZumaBoardTextHandler.addText( currTextIterIndex, x, y, number, null, null, color, param1, param2 );
			break;
		}
	}
	
	static void addText( int x, int y, String str, int color, int param1, int param2 )
	{
		for( int currTextIterIndex = 0, lastIndex = m_nType.length - 1; currTextIterIndex <= lastIndex; currTextIterIndex++ )
		{
			if( m_nType[ currTextIterIndex ] != -1 ) 
				continue;

			// Same slot search, with the number fixed at -1 and the buffer at null so only str is
			// handed over as content.
			ZumaBoardTextHandler.addText( currTextIterIndex, x, y, -1, str, null, color, param1, param2 );
			break;
		}
	}
	
	static void addText( int x, int y, StringBuffer str, int color, int param1, int param2 )
	{
		for( int currTextIterIndex = 0, lastIndex = m_nType.length - 1; currTextIterIndex <= lastIndex; currTextIterIndex++ )
		{
			if( m_nType[ currTextIterIndex ] != -1 ) 
				continue;

			ZumaBoardTextHandler.addText( currTextIterIndex, x, y, -1, null, str, color, param1, param2 );
			break;
		}
	}
	
	static void updateTexts()
	{
		for( int currTextIterIndex = 0; currTextIterIndex < m_nType.length; currTextIterIndex++ )
		{
			if( m_nType[ currTextIterIndex ] == -1 )
			{
				continue;
			} 
			
			ZumaBoardTextHandler.updateTexts( currTextIterIndex );
		}

		// Recycling runs after all updates, so a slot that finished this frame is already free for
		// the next addText.
		recycleScoreTexts();
	}

	static void drawTexts( Graphics g )
	{
		for( int currTextIterIndex = 0; currTextIterIndex < m_nType.length; currTextIterIndex++ )
		{
			if( m_nType[ currTextIterIndex ] == -1 || m_nTextDisplayFrames[ currTextIterIndex ] < 0 )	
			{
				continue;
			}
			
			// The clip is reset before each text so a clip set while drawing one text cannot cut
			// off the next, and again after the loop for whatever draws afterwards.
			g.setClip( 0, 0, Graphic.m_nWidth, Graphic.m_nHeight );
			ZumaBoardTextHandler.drawTexts( g, currTextIterIndex );
		}
		g.setClip( 0, 0, Graphic.m_nWidth, Graphic.m_nHeight );
	}
	
	/**
	 * Flag numbers for setFlag, clearFlag and isFlagSet: 0 to 5 name a colour, 6 and 7 fading in
	 * or out, 8 and 9 expanding.
	 */
	public static final int BOARD_SCORE_FLAG_BLUE =  0;
	public static final int BOARD_SCORE_FLAG_GREEN =  1;
	public static final int BOARD_SCORE_FLAG_RED =  2;
	public static final int BOARD_SCORE_FLAG_YELLOW =  3;
	public static final int BOARD_SCORE_FLAG_WHITE =  4;
	public static final int BOARD_SCORE_FLAG_PURPLE = 5;
	public static final int BOARD_SCORE_FLAG_FADING_IN =  6;			// text is fading in
	public static final int BOARD_SCORE_FLAG_FADING_OUT =  7;		// text is fading out
	public static final int BOARD_SCORE_FLAG_EXPANDING_BIG =  8;
	public static final int BOARD_SCORE_FLAG_EXPANDING_SML =  9;
}
