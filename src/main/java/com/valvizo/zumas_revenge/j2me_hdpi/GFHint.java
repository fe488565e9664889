/*
 * Tracks hints as two bit masks: flagHint queues a hint by its bit number, and showHints opens the
 * hint menu for one queued hint and moves it to the displayed mask. Only init clears the displayed
 * mask, while resetVars clears just the queue, so a shown hint cannot be queued again until init.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class GFHint implements GameConstants, Constants
{
    public static long  m_lHintsDisplayed = 0;
    public static long  m_lHintsToDisplay;
    static int          m_nCurrentHint;
    
    static void init()
    {
        // init hint markers
        GFHint.m_lHintsDisplayed = 0x00L;
    }
    
    static void resetVars()
    {
        m_lHintsToDisplay = 0x00L;
        m_nCurrentHint = 0x00;
    }

    static boolean flagHint( int nHint )
    {
        boolean bResult = false;
        // Queues only a hint that is neither queued nor already shown, and returns true in just
        // that case.
        if( ( m_lHintsToDisplay & ( 0x01L << nHint )) == 0x00L  && 
            ( m_lHintsDisplayed & ( 0x01L << nHint )) == 0x00L )
        {
            m_lHintsToDisplay |= ( 0x01L << nHint );
            bResult = true;
        }
        return bResult;
    }

    static boolean showHints( boolean showMenuHints )
    {
        boolean bResult = false;
        if( m_lHintsToDisplay <= 0x00L ||
            ( MainUIController.m_nUIState == 32 ) ||
            ( MainUIController.m_nUIState == 24 ) )
        {
            // no hints to show or hints shouldn't be shown
        }
        else
        {
            // Walks queued bits from the lowest up and shows at most one per call. With
            // showMenuHints false each queued hint qualifies: for a queue of bits 1 and 3, hint 1
            // is shown, bit 3 stays queued and bit 1 joins the displayed mask.
            for( int currHint = Util.findNextSetBit( m_lHintsToDisplay, 0 ); currHint != -1; currHint = Util.findNextSetBit( m_lHintsToDisplay, currHint + 1 ))
            {
                boolean bCurrHintIsMenuHint = ( showMenuHints && "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".charAt( currHint ) == 1 );
                boolean bIsHintEndTurn = ( !showMenuHints );
                
                if(    !bIsHintEndTurn
                    && !bCurrHintIsMenuHint
                  )
                {
                    continue;
                }
                
                m_lHintsToDisplay &= ~( 0x01L << currHint );
                m_lHintsDisplayed |= ( 0x01L << currHint );
                m_nCurrentHint = currHint;
                
                RMS.softSave( GameController.m_nGameMode, true, false );
                
                MainUIController.showMenu( 32 );
                bResult = true;                                                     
                break;
            }
        }
        return bResult;
    }
    
}
