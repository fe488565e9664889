/*
 * Works out which hint numbers to raise from the game mode, the current level, frog type, jump
 * ability, level score and death-mask state. Every candidate then goes through flagHint, which
 * drops it during boss levels unless it is one of hints 16-21 in game state 4, and passes the rest
 * to GFHint.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class Hints implements Constants, GameConstants
{
    
    static boolean m_bOrientationChanged = false;
    
    /**
     * More than one hint can be raised in one call: outside a boss level, mode 1 with jumping
     * enabled flags both 15 and 3.
     */
    static void flagStartLevelHints()
    {
        if ((GameController.m_nGameMode == 0) && (GameController.m_nCurrLevel == 0))
        {
            flagHint(0);
        }
        
        if (GameController.m_nGameMode == 1)
        {
            flagHint(15);
        }
        
        if ((Shooter.m_nFrogType == 1) && !BossLogic.m_bIsBossLevel)
        {
            flagHint(2);
        }
        
        if (Shooter.m_bJumpEnabled)
        {
            flagHint(3);
        }
    }
    
    static void flagGameStatusHints()
    {
        // The target is halved with integer division, so a target of 1001 gives 500, and a level
        // score of 501 already raises hint 5.
        if ((GameController.m_nGameMode == 0) && !BossLogic.m_bIsBossLevel && (ScoreController.m_nLevelScore > GModel.m_nScoreTarget / 2))
        {
            flagHint(5);
        }
        
        if (DeathMask.checkDeathMasksOpened() && (GameController.m_nGameMode == 0) && !BossLogic.m_bIsBossLevel)
        {
            flagHint(6);
        }
    }
    
    static void flagHint(int nHint)
    {
        // during boss levels only hints 16-21 in game state 4 get flagged
        if ( ((GameController.m_nGameState == 4) && (nHint == 16)) || 
             ((GameController.m_nGameState == 4) && (nHint == 17)) || 
             ((GameController.m_nGameState == 4) && (nHint == 18)) || 
             ((GameController.m_nGameState == 4) && (nHint == 19)) ||
             ((GameController.m_nGameState == 4) && (nHint == 20)) ||
             ((GameController.m_nGameState == 4) && (nHint == 21)) ||
             !BossLogic.m_bIsBossLevel)
        {
            GFHint.flagHint(nHint);
        }
    }

}
