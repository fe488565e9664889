/*
 * Forwards loading-bar setup, teardown and drawing to LoadingBar, drawing the start-up bar until
 * destroyLoadingBar is called and the in-game bar afterwards.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


public class GFLoadingBar
{
    static boolean m_bInitFinished = false; 
    static boolean m_bDestroyLoadingBarCalled = false;

    static void initLoadingBar()
    {
        LoadingBar.initLoadingBar();
        m_bInitFinished = true;
    }

    static void destroyLoadingBar()
    {
        // Nothing resets this, so every later draw uses the in-game bar.
        m_bDestroyLoadingBarCalled = true;
        LoadingBar.destroyLoadingBar();
    }

    static void drawLoadingBar( Graphics g )
    {
        int percentDone = Loader.getCurrentLoadPercentDone();
        if( !m_bDestroyLoadingBarCalled )
        {
            LoadingBar.drawLoadingBarStartApp( g, percentDone );
        }
        else
        {
            LoadingBar.drawLoadingBarInGame( g, percentDone );
        }
    }
}
