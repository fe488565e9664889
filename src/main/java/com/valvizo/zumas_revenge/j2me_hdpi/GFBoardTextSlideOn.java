package com.valvizo.zumas_revenge.j2me_hdpi;


public class GFBoardTextSlideOn implements Constants, GameConstants
{
    static final int MOVE_ON_AND_OFF_FRAMES = 12;
    static final int STAY_STATIC_FRAMES = 24;
    static String [] BOARDTEXT_FONTS = { "\u0007\u0009\u0008\n\u000b\u0006\u0012\n",
            "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff",
            "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff", "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff",
            "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff" };
    static String [] BOARDTEXT_FADE_FONTS = { "",
            "", "" };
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
        if( str != null )
        {
            GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].setLength( 0 );
            GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].append( str );
        }
        else if( strBuf != null )
        {
            GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].setLength( 0 );
            GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].append( strBuf );
        }
        else
        {
            if( number == -1 )
                return;
            GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].setLength( 0 );
            GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].append( number );
        }

        GFBoardTexts.m_nType[ currTextIterIndex ]             = 1;
        GFBoardTexts.m_nFontType[ currTextIterIndex ]         = param2;
        GFBoardTexts.m_nTextX[ currTextIterIndex ]            = x;
        GFBoardTexts.m_nTextY[ currTextIterIndex ]            = y;
        GFBoardTexts.m_nTextDrawFrame[ currTextIterIndex ]    = 0;
        GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ] = 0;
    }

    static void update( int currTextIterIndex )
    {
        GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ]++;
        if( GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ] > ( MOVE_ON_AND_OFF_FRAMES * 2 + STAY_STATIC_FRAMES ))
        {
            GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ] = -1; 
        }
    }

    static void drawText( Graphics g, int currTextIterIndex )
    {
        int x = GFBoardTexts.m_nTextX[ currTextIterIndex ];
        int y = GFBoardTexts.m_nTextY[ currTextIterIndex ];
        int drawFrames = GFBoardTexts.m_nTextDisplayFrames[ currTextIterIndex ];
        int fontID = (int) BOARDTEXT_FONTS[0].charAt( GFBoardTexts.m_nFontType[ currTextIterIndex ] );
        g.setClip( 0, 0, Graphic.m_nWidth, Graphic.m_nHeight );
        int maxStringWidth = getMaxStringWidth();
        if( drawFrames < MOVE_ON_AND_OFF_FRAMES )
        {
            // slide on
            int percentDone = ( drawFrames - 0 );
            int distToTravel = ( x - (-maxStringWidth / 2) ) * percentDone / MOVE_ON_AND_OFF_FRAMES;
            Text.DrawAlignedText( g, GFBoardTexts.m_sTextToDraw[ currTextIterIndex ], 0, GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].length(), (-maxStringWidth / 2) + distToTravel, y, fontID, 2 );
        }
        else if( drawFrames < ( MOVE_ON_AND_OFF_FRAMES + STAY_STATIC_FRAMES ))
        {
            // stay static
            Text.DrawAlignedText( g, GFBoardTexts.m_sTextToDraw[ currTextIterIndex ], 0, GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].length(), x, y, fontID, 2 );
        }
        else if( drawFrames < ( MOVE_ON_AND_OFF_FRAMES + STAY_STATIC_FRAMES + MOVE_ON_AND_OFF_FRAMES )) 
        {
            // slide off
            int percentDone = ( drawFrames - ( MOVE_ON_AND_OFF_FRAMES + STAY_STATIC_FRAMES ));
            int distToTravel = ( OrientableCanvas.m_nWidth + maxStringWidth / 2 - x ) * percentDone / MOVE_ON_AND_OFF_FRAMES;
            Text.DrawAlignedText( g, GFBoardTexts.m_sTextToDraw[ currTextIterIndex ], 0, GFBoardTexts.m_sTextToDraw[ currTextIterIndex ].length(), x + distToTravel, y, fontID, 2 );
        }
        g.setClip( 0, 0, Graphic.m_nWidth, Graphic.m_nHeight );
    }

    static int getMaxStringWidth()
    {
        int maxWidth = 0;
        for( int i = 0; i < GFBoardTexts.m_nType.length; i++ )
        {
            if( GFBoardTexts.m_nType[ i ] == 1 )
            {
                int textWidth = Fonts.stringWidth( GFBoardTexts.m_sTextToDraw[ i ], GFBoardTexts.m_nFontType[ i ] );
                if( textWidth > maxWidth )
                {
                    maxWidth = textWidth;
                }
            }
        }
        return maxWidth;
    }
}
