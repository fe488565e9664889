/*
 * Holds, in static fields shared with the drawing code, the layout and scroll state of a grid of
 * level buttons shown through a window of fewer rows and columns, with four scroll arrows around
 * it. Callers set the grid size with createWidget, the arrow images with loadWidgetRes and the
 * button size with setButtonWidth and setButtonHeight before init, because init reads all of them
 * to compute the widget size, the first visible button's center and the arrow centers.
 * setCursorPos then moves the cursor, keeps the window in range and refreshes which arrows show,
 * while resetVars zeroes the state.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class LevelSelectWidgetModel implements Constants
{
	public static int m_nWidgetTopLeftXPos;
	public static int m_nWidgetTopLeftYPos;
	public static int m_nWidgetCenterXPos;
	public static int m_nWidgetCenterYPos;
	public static int m_nWidgetWidth;
	public static int m_nWidgetHeight;
	public static int m_nButtonWidth;
	public static int m_nButtonHeight;
	public static int m_nButtonNum;
	public static int m_nButtonTextID;
	public static int m_nButtonFontID;
	
	public static int m_nNumRows;
	public static int m_nNumColumns;
	public static int m_nNumRowsToDisplay;
	public static int m_nNumColumnsToDisplay;
	
	public static int m_nTopLeftLevelButtonCenterXPos;
	public static int m_nTopLeftLevelButtonCenterYPos;
	public static int m_nArrowUpCenterXPos;
	public static int m_nArrowUpCenterYPos;
	public static int m_nArrowDownCenterXPos;
	public static int m_nArrowDownCenterYPos;
	public static int m_nArrowLeftCenterXPos;
	public static int m_nArrowLeftCenterYPos;
	public static int m_nArrowRightCenterXPos;
	public static int m_nArrowRightCenterYPos;
	
	public static int	m_nArrowUpImageID;
	public static int	m_nArrowDownImageID;
	public static int	m_nArrowLeftImageID;
	public static int	m_nArrowRightImageID;
	
	public static int m_nCursorRow;
	public static int m_nCursorColumn;
	public static int m_nStartRow;
	public static int m_nStartColumn;
	public static int m_nLevelSelected;
	public static boolean m_bLevelSelected;
	public static long m_nTimeBtwSelect;
	public static long m_nTimeLastSelect;

	/**
	 * Pixel inset of the arrows from the widget edges, which the view bounces between 0 and 4;
	 * m_nArrowMovingSpeed is its signed step per update.
	 */
	public static int m_nArrowMovingOffset;
	public static int m_nArrowMovingSpeed;

	public static boolean m_bDisplayArrowUp;
	public static boolean m_bDisplayArrowDown;
	public static boolean m_bDisplayArrowLeft;
	public static boolean m_bDisplayArrowRight;
	
	/**
	 * Counts arrow draws; the view moves the offset only on even counts, so the arrows bob at half
	 * the draw rate.
	 */
	public static int m_nArrowAnimFrames;
	
	/**
	 * Only stores the sizes and recomputes nothing, so init must run afterwards for the layout to
	 * match them.
	 */
	public static void createWidget(int numRows, int numCols, int numRowsToDisplay, int numColumnsToDisplay)
	{
		m_nNumRows = numRows;
		m_nNumColumns = numCols;
		m_nNumRowsToDisplay = numRowsToDisplay;
		m_nNumColumnsToDisplay = numColumnsToDisplay;
	}
	
	
	public static void loadWidgetRes(int arrowUpImageID, int arrowDownImageID, int arrowLeftImageID, int arrowRightImageID)
	{
		m_nArrowUpImageID = arrowUpImageID;
		m_nArrowDownImageID = arrowDownImageID;
		m_nArrowLeftImageID = arrowLeftImageID;
		m_nArrowRightImageID = arrowRightImageID;
	}
	
	
	/**
	 * Builds the whole layout from the current sizes and image dimensions, then resets cursor,
	 * scroll window, selection and arrow animation.
	 */
	public static void init(int centerXPos, int centerYPos)
	{
		m_nWidgetCenterXPos = centerXPos;
		m_nWidgetCenterYPos = centerYPos;
		
		final int LEVEL_BTN_X_GAP = 50;
		final int LEVEL_BTN_Y_GAP = 40;
		final int ARROW_X_GAP = 20;
		final int ARROW_Y_GAP = 20;
				
		//calculate the width and height of the widget
		m_nWidgetWidth = 	OrientableCanvas.getImageWidth(m_nArrowLeftImageID) + ARROW_X_GAP +
							m_nNumColumnsToDisplay * m_nButtonWidth + (m_nNumColumnsToDisplay - 1) * LEVEL_BTN_X_GAP + ARROW_X_GAP +
							OrientableCanvas.getImageWidth(m_nArrowRightImageID);
		// Example: 30-pixel-wide arrows and 3 columns of 100-pixel buttons give
		// 30+20+300+2*50+20+30 = 500, which is then capped at the screen width.
		m_nWidgetWidth = Math.min(m_nWidgetWidth, OrientableCanvas.m_nWidth);

		
		m_nWidgetHeight = 	OrientableCanvas.getImageHeight(m_nArrowUpImageID) + ARROW_Y_GAP * 2 + 
							m_nNumRowsToDisplay * m_nButtonHeight + (m_nNumRowsToDisplay - 1) * LEVEL_BTN_Y_GAP + ARROW_Y_GAP * 2 +
							OrientableCanvas.getImageHeight(m_nArrowDownImageID);
		// The rows get 40 pixels of space above and below, plus both arrow heights, and the result
		// is capped at the screen height.
		m_nWidgetHeight = Math.min(m_nWidgetHeight, OrientableCanvas.m_nHeight);
		
		//calculate the position of top-left corner of the widget
		m_nWidgetTopLeftXPos = m_nWidgetCenterXPos - m_nWidgetWidth / 2;
		// Integer halving puts any odd extra pixel on the right and bottom side.
		m_nWidgetTopLeftYPos = m_nWidgetCenterYPos - m_nWidgetHeight / 2;

		//calculate the position of the top-left level button
		if (m_nNumRowsToDisplay % 2 == 0)
		{
			// With an even row count the center lies in the gap between the two middle rows, and
			// the 20 subtracted here equals half the 40 row gap. Example: 2 rows of height 60 give
			// center - 20 - 60 - 0 + 30 = center - 50, so the second row lands at center + 50.
			m_nTopLeftLevelButtonCenterYPos = m_nWidgetCenterYPos - ARROW_Y_GAP -
											m_nNumRowsToDisplay / 2 * m_nButtonHeight - (m_nNumRowsToDisplay / 2 - 1) * LEVEL_BTN_Y_GAP + 
											m_nButtonHeight / 2;
		}
		else
		{
			// With an odd count the middle row is centered, so this reduces to center -
			// (n/2)*(height + 40); 3 rows of height 60 sit at center - 100, center and center +
			// 100.
			m_nTopLeftLevelButtonCenterYPos = 	m_nWidgetCenterYPos - m_nButtonHeight / 2 - 
												m_nNumRowsToDisplay / 2 * m_nButtonHeight - 
												m_nNumRowsToDisplay / 2 * LEVEL_BTN_Y_GAP + 
												m_nButtonHeight / 2;
		}
		if (m_nNumColumnsToDisplay % 2 == 0)
		{
			// Columns split the same way: 2 columns 100 wide give center - 25 - 100 + 50 = center
			// - 75, and the view's 150-pixel step puts the next one at center + 75.
			m_nTopLeftLevelButtonCenterXPos = m_nWidgetCenterXPos - LEVEL_BTN_X_GAP / 2 - 
											m_nNumColumnsToDisplay / 2 * m_nButtonWidth - (m_nNumColumnsToDisplay / 2 - 1) * LEVEL_BTN_X_GAP + 
											m_nButtonWidth / 2;
		}
		else
		{
			m_nTopLeftLevelButtonCenterXPos = 	m_nWidgetCenterXPos - m_nButtonWidth / 2 - 
												m_nNumColumnsToDisplay / 2 * m_nButtonWidth - 
												m_nNumColumnsToDisplay / 2 * LEVEL_BTN_X_GAP + 
												m_nButtonWidth / 2;
		}
		
		//calculate the position of the four arrow buttons		
		m_nArrowUpCenterXPos	= m_nWidgetCenterXPos;
		m_nArrowDownCenterXPos	= m_nWidgetCenterXPos;

		if (m_nNumRowsToDisplay % 2 == 0)
		{
			// The up arrow sits 20 pixels beyond the outer row edge. With 2 rows of height 60 and
			// a 30-pixel arrow its center is center - 20 - 60 - 20 - 15 = center - 115.
			m_nArrowUpCenterYPos = 	m_nWidgetCenterYPos	- ARROW_Y_GAP -
									m_nNumRowsToDisplay / 2 * m_nButtonHeight -
									(m_nNumRowsToDisplay / 2 - 1) * LEVEL_BTN_Y_GAP	- ARROW_Y_GAP -
									OrientableCanvas.getImageHeight(m_nArrowUpImageID) / 2;
			
			m_nArrowDownCenterYPos = 	m_nWidgetCenterYPos	+ ARROW_Y_GAP +
										m_nNumRowsToDisplay / 2	* m_nButtonHeight +
										(m_nNumRowsToDisplay / 2 - 1) * LEVEL_BTN_Y_GAP	+ ARROW_Y_GAP +
										OrientableCanvas.getImageHeight(m_nArrowUpImageID) / 2;
		}
		else
		{
			m_nArrowUpCenterYPos = 	m_nWidgetCenterYPos	- m_nButtonHeight / 2 -
									m_nNumRowsToDisplay / 2	* m_nButtonHeight -
									m_nNumRowsToDisplay / 2	* LEVEL_BTN_Y_GAP -	ARROW_Y_GAP -
									OrientableCanvas.getImageHeight(m_nArrowUpImageID) / 2 ;
			
			m_nArrowDownCenterYPos = m_nWidgetCenterYPos + m_nButtonHeight / 2 + 
									m_nNumRowsToDisplay / 2	* m_nButtonHeight +
									m_nNumRowsToDisplay / 2	* LEVEL_BTN_Y_GAP + ARROW_Y_GAP +
									OrientableCanvas.getImageHeight(m_nArrowUpImageID) / 2;
		}	
			
		
		m_nArrowLeftCenterYPos	= m_nWidgetCenterYPos;
		m_nArrowRightCenterYPos	= m_nWidgetCenterYPos;
		
		if (m_nNumColumnsToDisplay % 2 == 0)
		{
			m_nArrowLeftCenterXPos = 	m_nWidgetCenterXPos	- LEVEL_BTN_X_GAP/2-
										m_nNumColumnsToDisplay / 2 * m_nButtonWidth -
										(m_nNumColumnsToDisplay / 2	- 1) * LEVEL_BTN_X_GAP -
										ARROW_X_GAP - OrientableCanvas.getImageWidth(m_nArrowLeftImageID) / 2;
			
			m_nArrowRightCenterXPos = m_nWidgetCenterXPos + LEVEL_BTN_X_GAP/2 + 
										m_nNumColumnsToDisplay / 2	* m_nButtonWidth +
										(m_nNumColumnsToDisplay / 2 - 1) * LEVEL_BTN_X_GAP +
										ARROW_X_GAP + OrientableCanvas.getImageWidth(m_nArrowRightImageID) / 2;
		}
		else
		{
			m_nArrowLeftCenterXPos	= m_nWidgetCenterXPos - m_nButtonWidth / 2 - 
										m_nNumColumnsToDisplay / 2 * m_nButtonWidth - 
										m_nNumColumnsToDisplay / 2 * LEVEL_BTN_X_GAP - 
										ARROW_X_GAP - OrientableCanvas.getImageWidth(m_nArrowLeftImageID) / 2;
			
			m_nArrowRightCenterXPos	= m_nWidgetCenterXPos + m_nButtonWidth / 2 +
										m_nNumColumnsToDisplay / 2	* m_nButtonWidth +
										m_nNumColumnsToDisplay / 2	* LEVEL_BTN_X_GAP +
										ARROW_X_GAP + OrientableCanvas.getImageWidth(m_nArrowRightImageID) / 2;
		}

		m_nCursorRow = 0;
		m_nCursorColumn = 0;
		m_nStartRow = 0;
		m_nStartColumn = 0;
		
		m_bLevelSelected = false;
		m_nLevelSelected = 0;
				
		m_nArrowMovingOffset = 0;
		// Speed 1 starts the arrows moving inward, while resetVars sets 0, which keeps them still
		// until init runs again.
		m_nArrowMovingSpeed = 1;
				
		m_nTimeBtwSelect = 0;
		m_nTimeLastSelect = 0;
		
		// Must follow the cursor and start resets, since the flags are derived from them.
		checkArrowsToDisplay();
				
		m_nArrowAnimFrames = 0;
	}
	
	
	/**
	 * Up and left show once the window has scrolled past the first row or column. Down and right
	 * show while the cursor is short of the last row or column and the grid is larger than the
	 * window. Example: with 10 rows, 3 shown and the cursor on row 9, down is hidden.
	 */
	public static void checkArrowsToDisplay()
	{
		m_bDisplayArrowUp =	 m_nStartRow > 0;
		m_bDisplayArrowDown = m_nCursorRow < m_nNumRows - 1 && m_nNumRowsToDisplay < m_nNumRows;
		m_bDisplayArrowLeft = m_nStartColumn > 0;
		m_bDisplayArrowRight = m_nCursorColumn < m_nNumColumns - 1 && m_nNumColumnsToDisplay < m_nNumColumns;
	}
	

	/**
	 * These three setters override the computed flags, and the next checkArrowsToDisplay or
	 * setCursorPos call replaces them.
	 */
	public static void displayAllArrows()
	{
		m_bDisplayArrowUp = true;
		m_bDisplayArrowDown = true;
		m_bDisplayArrowLeft = true;
		m_bDisplayArrowRight = true;
	}
	
	
	public static void displayLeftRightArrows()
	{
		m_bDisplayArrowUp = false;
		m_bDisplayArrowDown = false;
		m_bDisplayArrowLeft = true;
		m_bDisplayArrowRight = true;
	}

	public static void displayUpDownArrows()
	{
		m_bDisplayArrowUp = true;
		m_bDisplayArrowDown = true;
		m_bDisplayArrowLeft = false;
		m_bDisplayArrowRight = false;
	}
	

	public static void setButtonTextWithNum(int textID, int num, int fontID)
	{
		m_nButtonTextID = textID;
		m_nButtonNum = num;
		m_nButtonFontID = fontID;
	}
	
	
	/**
	 * The start row is the cursor row, capped so the window's last row is the grid's last.
	 * Example: 10 rows with 3 shown and row 8 give start 7, so rows 7 to 9 show. The selected
	 * level is the zero-based row-major index: 5 columns, row 2, column 3 give 13.
	 */
	public static void setCursorPos(int row, int col)
	{
		m_nCursorRow = row;
		m_nCursorColumn = col;
		
		m_nStartRow = Math.min(row, m_nNumRows - m_nNumRowsToDisplay);
		m_nStartColumn = Math.min(col, m_nNumColumns - m_nNumColumnsToDisplay);
		
		m_nLevelSelected = m_nCursorRow * m_nNumColumns + m_nCursorColumn;
		
		checkArrowsToDisplay();
	}
	
	
	/**
	 * Zeroes layout, grid, cursor, selection and arrow state, speed included, so init must run
	 * again before drawing; button size and text settings are kept.
	 */
	public static void resetVars()
	{
		m_nWidgetTopLeftXPos = 0;
		m_nWidgetTopLeftYPos = 0;
		m_nWidgetCenterXPos = 0;
		m_nWidgetCenterYPos = 0;
		m_nWidgetWidth = 0;
		m_nWidgetHeight = 0;
		
		m_nNumRows = 0;
		m_nNumColumns = 0;
		m_nNumRowsToDisplay = 0;
		m_nNumColumnsToDisplay = 0;
		
		m_nTopLeftLevelButtonCenterXPos = 0;
		m_nTopLeftLevelButtonCenterYPos = 0;
		
		m_nArrowUpCenterXPos = 0;
		m_nArrowUpCenterYPos = 0;
		m_nArrowDownCenterXPos = 0;
		m_nArrowDownCenterYPos = 0;
		m_nArrowLeftCenterXPos = 0;
		m_nArrowLeftCenterYPos = 0;
		m_nArrowRightCenterXPos = 0;
		m_nArrowRightCenterYPos = 0;
		
		m_nArrowUpImageID = 0;
		m_nArrowDownImageID = 0;
		m_nArrowLeftImageID = 0;
		m_nArrowRightImageID = 0;
		
		m_nCursorRow = 0;
		m_nCursorColumn = 0;
		m_nStartRow = 0;
		m_nStartColumn = 0;
		
		m_bLevelSelected = false;
		m_nLevelSelected = 0;
		
		m_nTimeBtwSelect = 0;
		m_nTimeLastSelect = 0;
		m_nArrowMovingOffset = 0;
		m_nArrowMovingSpeed = 0;
		
		m_nTimeBtwSelect = 0;
		m_nTimeLastSelect = 0;
		
		m_bDisplayArrowUp = false;
		m_bDisplayArrowDown = false;
		m_bDisplayArrowLeft = false;
		m_bDisplayArrowRight = false;
		
		m_nArrowAnimFrames = 0;
	}


	/**
	 * Must be set before init, which uses the button size in every layout sum.
	 */
	static void setButtonWidth(int width) 
	{
		m_nButtonWidth = width;
	}
	
	
	static void setButtonHeight(int height) 
	{
		m_nButtonHeight = height;
	}
}
