/*
 * Moves the level-select cursor over a grid held in LevelSelectWidgetModel and scrolls the visible
 * window of rows and columns with it, then decides when a settled selection should load that
 * level's background. updateCursorPos changes the cursor, start row and start column and stores
 * the selected index with a timestamp; checkLevelSelectFreq later compares that timestamp with the
 * clock. Whenever the visible window moves, TouchController's touch zones are cleared and flagged
 * for rebuilding so they match the shifted widget.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class LevelSelectWidgetController
{
    /**
     * nDirection 0 to 3 means up, down, left and right; any other value leaves the cursor where it
     * is but still refreshes the selected index, the timestamp and the arrows.
     */
    public static void updateCursorPos(int nDirection, boolean bWrapHoriz, boolean bWrapVert)
    {    
        if(nDirection == 0)//Up
        {
            if(bWrapVert && LevelSelectWidgetModel.m_nCursorRow == 0)
            {
                LevelSelectWidgetModel.m_nCursorRow = LevelSelectWidgetModel.m_nNumRows-1;
                // Wrapping up from row 0 jumps to the last row and scrolls so the last page shows:
                // with 5 rows and 3 visible, the cursor becomes 4 and the start row 2.
                LevelSelectWidgetModel.m_nStartRow = Math.max(0, LevelSelectWidgetModel.m_nNumRows-LevelSelectWidgetModel.m_nNumRowsToDisplay);
                TouchController.clearCurrentStateTouchZonePositions(true);
                TouchController.m_nZoneArrayUpdateNeeded = 1;
            }
            else
            {
                // Without wrapping, moving up from row 0 stays at 0 and the window does not move.
                LevelSelectWidgetModel.m_nCursorRow = Math.max(0, LevelSelectWidgetModel.m_nCursorRow-1);
            }
            
            // Scrolls by one row once the cursor moves above the window.
            if(LevelSelectWidgetModel.m_nCursorRow < LevelSelectWidgetModel.m_nStartRow)
            {
                LevelSelectWidgetModel.m_nStartRow--;
                LevelSelectWidgetModel.m_nStartRow = Math.max(0, LevelSelectWidgetModel.m_nStartRow);
                
                //Shift widget
                TouchController.clearCurrentStateTouchZonePositions(true);
                TouchController.m_nZoneArrayUpdateNeeded = 1;
            }
        }
        else if(nDirection == 1)//Down
        {
            if(bWrapVert && LevelSelectWidgetModel.m_nCursorRow == LevelSelectWidgetModel.m_nNumRows-1)
            {
                LevelSelectWidgetModel.m_nCursorRow = 0;
                LevelSelectWidgetModel.m_nStartRow = 0;
                TouchController.clearCurrentStateTouchZonePositions(true);
                TouchController.m_nZoneArrayUpdateNeeded = 1;
            }
            else
                LevelSelectWidgetModel.m_nCursorRow = Math.min(LevelSelectWidgetModel.m_nCursorRow+1, LevelSelectWidgetModel.m_nNumRows-1);
            
            // The last visible row is the start row plus the rows shown minus one; with 3 shown
            // and start 0, moving to row 3 shifts the start to 1.
            if(LevelSelectWidgetModel.m_nCursorRow > LevelSelectWidgetModel.m_nStartRow+(LevelSelectWidgetModel.m_nNumRowsToDisplay-1))
            {
                LevelSelectWidgetModel.m_nStartRow++;
                LevelSelectWidgetModel.m_nStartRow = Math.min(LevelSelectWidgetModel.m_nStartRow, LevelSelectWidgetModel.m_nNumRows-1);
                
                //Shift widget
                TouchController.clearCurrentStateTouchZonePositions(true);
                TouchController.m_nZoneArrayUpdateNeeded = 1;
            }
        }
        else if(nDirection == 2)//Left
        {
            if(bWrapHoriz && LevelSelectWidgetModel.m_nCursorColumn == 0)
            {
                LevelSelectWidgetModel.m_nCursorColumn = LevelSelectWidgetModel.m_nNumColumns-1;
                // Same as the vertical wrap, applied to columns.
                LevelSelectWidgetModel.m_nStartColumn = Math.max(0, LevelSelectWidgetModel.m_nNumColumns-LevelSelectWidgetModel.m_nNumColumnsToDisplay);
                TouchController.clearCurrentStateTouchZonePositions(true);
                TouchController.m_nZoneArrayUpdateNeeded = 1;
            }
            else
                LevelSelectWidgetModel.m_nCursorColumn = Math.max(0, LevelSelectWidgetModel.m_nCursorColumn-1);
            
            if(LevelSelectWidgetModel.m_nCursorColumn < LevelSelectWidgetModel.m_nStartColumn)
            {
                LevelSelectWidgetModel.m_nStartColumn--;
                LevelSelectWidgetModel.m_nStartColumn = Math.max(0, LevelSelectWidgetModel.m_nStartColumn);
                
                //Shift widget
                TouchController.clearCurrentStateTouchZonePositions(true);
                TouchController.m_nZoneArrayUpdateNeeded = 1;
            }
        }
        else if(nDirection == 3)//Right
        {
            if(bWrapHoriz && LevelSelectWidgetModel.m_nCursorColumn == LevelSelectWidgetModel.m_nNumColumns-1)
            {
                LevelSelectWidgetModel.m_nCursorColumn = 0;
                LevelSelectWidgetModel.m_nStartColumn = 0;
                TouchController.clearCurrentStateTouchZonePositions(true);
                TouchController.m_nZoneArrayUpdateNeeded = 1;
            }
            else
                LevelSelectWidgetModel.m_nCursorColumn = Math.min(LevelSelectWidgetModel.m_nCursorColumn+1, LevelSelectWidgetModel.m_nNumColumns-1);
            
            if(LevelSelectWidgetModel.m_nCursorColumn >  LevelSelectWidgetModel.m_nStartColumn+(LevelSelectWidgetModel.m_nNumColumnsToDisplay-1))
            {
                LevelSelectWidgetModel.m_nStartColumn++;
                LevelSelectWidgetModel.m_nStartColumn = Math.min(LevelSelectWidgetModel.m_nStartColumn, LevelSelectWidgetModel.m_nNumColumns-1);
                
                //Shift widget
                TouchController.clearCurrentStateTouchZonePositions(true);
                TouchController.m_nZoneArrayUpdateNeeded = 1;
            }
        }
        
        //Save level selected
        LevelSelectWidgetModel.m_nLevelSelected = LevelSelectWidgetModel.m_nCursorRow*LevelSelectWidgetModel.m_nNumColumns+LevelSelectWidgetModel.m_nCursorColumn;
        LevelSelectWidgetModel.m_nTimeLastSelect = System.currentTimeMillis();
        
        //Check arrows to display
        LevelSelectWidgetModel.checkArrowsToDisplay();
    }
    
    /**
     * Loads the selected level's background only after 700 ms pass without a cursor move, so
     * scrolling quickly through levels does not redraw a background at every step.
     */
    public static void checkLevelSelectFreq()
    {
        //Check if level should be loaded based on frequency of presses
        LevelSelectWidgetModel.m_nTimeBtwSelect = System.currentTimeMillis()-LevelSelectWidgetModel.m_nTimeLastSelect;
        
        if(LevelSelectWidgetModel.m_nTimeBtwSelect < 700)//700 ms frequency
        {
            // A recent move clears the flag, so the next settled check loads the background again.
            LevelSelectWidgetModel.m_bLevelSelected = false;
        }
        else
        {
            if(!LevelSelectWidgetModel.m_bLevelSelected)
            {
                //Load background of the selected level
                int backGround = UIController.getLevelFromSelectedChallengeLevel(LevelSelectWidgetModel.m_nLevelSelected);
                LevelLayer.loadBackground(backGround);
                LevelSelectWidgetModel.m_bLevelSelected = true;
            }
            
            // Zeroing the timestamp makes later calls see an elapsed time far above 700 ms, so
            // they stay in this branch, and the flag blocks a second load until the cursor moves
            // again.
            LevelSelectWidgetModel.m_nTimeLastSelect = 0;
        }
    }
}
