package com.valvizo.zumas_revenge.j2me_hdpi;

/** State and layout of the in-game HUD: the score strip on the left, the progress bar to its right. */
public class HUDModel implements Constants, GameConstants, ImageIdInterface
{
	static StringBuffer m_strScore = new StringBuffer(16);

	// Per digit slot, 0 (left) to 6 (right), of the score strip
	static int[] m_nDigitDistances = new int[7];		// strip rows still to spin
	static int[] m_nDigitSpinningSpeeds = new int[7];	// pixels per frame
	static int[] m_nHUDScores = new int[7];				// digit shown
	static int[] m_nDigitShakingFrames = new int[7];
	static int[] currScoreStripYPos = new int[7];		// y of the digit strip image (386)
	static boolean[] m_bIsDigitUpdating = new boolean[7];
	static boolean m_bIsUpdatingScores;

	static int m_nZumaBarFillPercent;
	static int m_nZumaBarFrameTopLeftPosX;
	static int m_nZumaBarFrameTopRightPosX;
	static int m_nZumaBarGoldStripClipWidth;
	static int m_nZumaBarMarkerPosCenterX;
	static int m_nZumaBarMaskLeftMouthPosXOffset;
	static int m_nZumaBarMaskRightMouthPosXOffset;
	static boolean m_bZumaBarMaskLeftMouthOpened;
	static boolean m_bZumaBarSparkles;

	// Lays the progress bar out for the current screen width.
	static void init()
	{
		m_nZumaBarFrameTopLeftPosX = getScoreBarWidth();
		m_nZumaBarFrameTopRightPosX = m_nZumaBarFrameTopLeftPosX + getZumaBarWidth();
	}

	// A new level: the strip shows the current total at rest, the bar starts empty.
	static void resetVars()
	{
		init();
		m_strScore.setLength(0);
		m_strScore.append(ScoreController.m_nCurrentScoreTotal);
		int stripHeight = Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES) / 10;
		for (int i = 6, j = m_strScore.length() - 1; i >= 0; i--, j--)
		{
			m_nHUDScores[i] = j >= 0 ? m_strScore.charAt(j) - '0' : 0;
			m_nDigitDistances[i] = 0;
			m_nDigitSpinningSpeeds[i] = 0;
			m_nDigitShakingFrames[i] = 0;
			m_bIsDigitUpdating[i] = false;
			currScoreStripYPos[i] = -Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES) * 2 + (m_nHUDScores[i] + 1) * stripHeight;
		}
		m_bIsUpdatingScores = false;

		m_nZumaBarMaskLeftMouthPosXOffset = -OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_MOUTH);
		m_bZumaBarMaskLeftMouthOpened = false;
		resetChallengeLevelup();
	}

	// The bar empties again, its marker at the left and the right mouth open.
	static void resetChallengeLevelup()
	{
		m_nZumaBarFillPercent = 0;
		m_nZumaBarGoldStripClipWidth = 0;
		m_nZumaBarMarkerPosCenterX = m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE);
		m_nZumaBarMaskRightMouthPosXOffset = OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_RIGHT_MOUTH);
		m_bZumaBarSparkles = false;
	}

	static int getHUDHeight()
	{
		return Math.max(OrientableCanvas.getImageHeight(IMAGE_ID_SCOREBAR_LEFT), OrientableCanvas.getImageHeight(IMAGE_ID_PROGRESSBAR_TILE));
	}

	static int getHUDWidth()
	{
		return OrientableCanvas.m_nWidth;
	}

	// The score bar: its left end, five middle tiles and its right end.
	static int getScoreBarWidth()
	{
		return OrientableCanvas.getImageWidth(IMAGE_ID_SCOREBAR_LEFT) + 5 * OrientableCanvas.getImageWidth(IMAGE_ID_SCOREBAR_TILE) + OrientableCanvas.getImageWidth(IMAGE_ID_SCOREBAR_RIGHT);
	}

	static int getZumaBarWidth()
	{
		return getHUDWidth() - getScoreBarWidth();
	}
}
