package com.valvizo.zumas_revenge.j2me_hdpi;

/** Board texts of type 0 (scores, combos, bonuses): they rise from where they appear and flash out. */
public class GFBoardTextGapExpand implements Constants, GameConstants
{
	static final int RISE_FRAMES = 36;
	static final int RISE_PIXELS_PER_FRAME = 1;

	/**
	 * [0], as GFBoardTextSlideOn has them: the font id of each font type 0..7: 0-4 the ball colours blue, green, red, yellow,
	 * purple; 5 white; 6 large; 7 fruit (yellow). Fonts 6-11 are the score fonts of images
	 * 223-228 (white, blue, red, green, yellow, purple).
	 */
	static String [] BOARDTEXT_FONTS = GFBoardTextSlideOn.BOARDTEXT_FONTS;

	// Filled as its sibling GFBoardTextSlideOn fills a free slot (-1), then marked as this kind.
	static void addText( int currTextIterIndex,
						 int x,
						 int y,
						 int number,
						 String str,
						 StringBuffer strBuf,
						 int fontColor,
						 int param1,
						 int param2 )
	{
		GFBoardTextSlideOn.addText( currTextIterIndex, x, y, number, str, strBuf, fontColor, param1, param2 );
		if( GFBoardTexts.m_nType[ currTextIterIndex ] != -1 )
		{
			GFBoardTexts.m_nType[ currTextIterIndex ] = 0;
		}
	}

	// The text rises a pixel a frame and is done after RISE_FRAMES.
	static void update( int currTextIterIndex )
	{
		GFBoardTexts.m_nTextY[ currTextIterIndex ] -= RISE_PIXELS_PER_FRAME;
		GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ]++;
		if( GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ] > RISE_FRAMES )
		{
			GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ] = -1;
		}
	}

	// Centred on its x; in the last fifth of its life it flashes off every other few frames.
	static void drawText( Graphics g, int currTextIterIndex )
	{
		if( GCanvasController.nearLifeEndFlashOff( RISE_FRAMES - GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ], RISE_FRAMES ) )
		{
			return;
		}
		int fontID = (int) BOARDTEXT_FONTS[0].charAt( GFBoardTexts.m_nFontType[ currTextIterIndex ] );
		g.setClip( 0, 0, Graphic.m_nWidth, Graphic.m_nHeight );
		Text.DrawAlignedText( g, GFBoardTexts.m_sTextToDraw[ currTextIterIndex ], 0, GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].length(),
				GFBoardTexts.m_nTextX[ currTextIterIndex ], GFBoardTexts.m_nTextY[ currTextIterIndex ], fontID, 2 );
	}
}
