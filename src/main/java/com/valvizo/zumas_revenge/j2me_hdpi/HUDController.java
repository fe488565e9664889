/*
 * Per-frame HUD animation driven by updateAnims. When the score changes, startHUDScoresAnim must
 * run first: it gives each of the seven digit columns in HUDModel a distance in strip cells and a
 * starting strip offset. updateScoresAnim then scrolls each column until its distance reaches zero
 * and ends with a short shake. The Zuma bar fill grows one pixel per frame toward the score/target
 * fraction and the marker follows it. After the target is reached and the right mouth has
 * retracted, the marker walks right until isZumaBarMarkerSwallowed reports it has reached the
 * frame's right edge.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class HUDController implements Constants, GameConstants, ImageIdInterface
{
	static void updateAnims()
	{
		updateScoresAnim();
		updateZumaBarAnim();
		updateZumaBarMarkerAnim();
	}

	static void startHUDScoresAnim() {
		int lengthCount;

		HUDModel.m_strScore.setLength(0);
		HUDModel.m_strScore.append(String.valueOf(ScoreController.m_nCurrentScoreTotal));

		int stripHeight;
		int score;
		// The digit strip image is treated as ten equal cells stacked vertically.
		stripHeight = Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES) / 10;

		if (ScoreController.m_nCurrentScoreTotal == 0) // special case to always make the last element of the strip spin only by one and stop
		{
			HUDModel.m_nDigitDistances[6] = 1;
			HUDModel.m_nDigitSpinningSpeeds[6] = 1 << 2;
		}
		else
		{
			lengthCount = HUDModel.m_strScore.length() - 1;

			// Digits are right-aligned, so the last char of the score goes to column 6. A score
			// longer than seven digits loses its leading digits, and columns beyond the score's
			// length are left as they were.
			for (int i = 6; i >= 0 && lengthCount >= 0; i--, lengthCount--) {
				score = HUDModel.m_strScore.charAt(lengthCount) - '0';
				
				if (HUDModel.m_nHUDScores[i] > score) {
					// Strips only scroll forward, so a smaller target wraps around. A shown 7 with
					// target 2 needs 10 - 5 = 5 steps: 8, 9, 0, 1, 2.
					int newDistance = 10 - (HUDModel.m_nHUDScores[i] - score);
					
					// A new target takes over whenever it needs a different number of steps than
					// remain. Otherwise the current spin continues.
					if(newDistance != HUDModel.m_nDigitDistances[i])
					{
						HUDModel.m_nDigitDistances[i] = newDistance;
						HUDModel.m_nDigitShakingFrames[i] = 0;
						// Offset that puts the shown digit in view; updateScoresAnim inverts this
						// formula. With a 10-pixel cell in a 100-pixel image and shown 3, the
						// offset is -200 + 40 = -160, and one cell later -150 reads back as 50/10
						// - 1 = 4.
						HUDModel.currScoreStripYPos[i] = -(Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES)) * 2 + ((HUDModel.m_nHUDScores[i] + 1) * stripHeight);
						HUDModel.m_bIsDigitUpdating[i] = true;
					}
				}
				else if (HUDModel.m_nHUDScores[i] < score) {
					int newDistance = score - HUDModel.m_nHUDScores[i];
					
					if(newDistance != HUDModel.m_nDigitDistances[i])
					{
						HUDModel.m_nDigitDistances[i] = newDistance;
						HUDModel.m_nDigitShakingFrames[i] = 0;
						HUDModel.currScoreStripYPos[i] = -(Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES)) * 2 + ((HUDModel.m_nHUDScores[i] + 1) * stripHeight);
						HUDModel.m_bIsDigitUpdating[i] = true;
					}
				}
				else if (HUDModel.m_nHUDScores[i] == score)
				{ // digit already shows the right value: no spinning
					HUDModel.m_nDigitDistances[i] = 0;
					HUDModel.m_nDigitShakingFrames[i] = 0;
					HUDModel.currScoreStripYPos[i] = -(Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES)) * 2 + ((HUDModel.m_nHUDScores[i] + 1) * stripHeight);
					HUDModel.m_bIsDigitUpdating[i] = false;
				}
				
				// Every band assigns the same 4-pixel-per-frame speed.
				if(HUDModel.m_nDigitDistances[i] > 0){
					if(HUDModel.m_nDigitDistances[i] <= 4){
						HUDModel.m_nDigitSpinningSpeeds[i] = (1 << 2);
					}else if((HUDModel.m_nDigitDistances[i] > 4) && (HUDModel.m_nDigitDistances[i] <= 6)){
						HUDModel.m_nDigitSpinningSpeeds[i] = (1 << 2);
					}else if((HUDModel.m_nDigitDistances[i] > 6) && (HUDModel.m_nDigitDistances[i] <= 9)){
						HUDModel.m_nDigitSpinningSpeeds[i] = (1 << 2);
					}
				}
			}
		}
		
		HUDModel.m_bIsUpdatingScores = true;
	}

	static void updateScoresAnim() {
		if(HUDModel.m_bIsUpdatingScores)
		{
			// Rebuilt each frame only so the loop covers the same columns as the score's digits.
			HUDModel.m_strScore.setLength(0);
			HUDModel.m_strScore.append(String.valueOf(ScoreController.m_nCurrentScoreTotal));

			int lengthCount;
			int stripHeight = Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES) / 10;
			
			lengthCount = HUDModel.m_strScore.length() - 1;
			
			for (int i = 6; i >= 0 && lengthCount >= 0; i--, lengthCount--) {
				if(HUDModel.m_nDigitDistances[i] > 0){ // digit not in position
					HUDModel.currScoreStripYPos[i] += HUDModel.m_nDigitSpinningSpeeds[i];
					
					// A step is counted only when the offset lands exactly on a cell boundary. The
					// cell height therefore has to be a multiple of the spin speed, or the
					// distance never drops.
					if(((HUDModel.currScoreStripYPos[i] + Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES)*2) % stripHeight) == 0){
						HUDModel.m_nDigitDistances[i]--;
						HUDModel.m_nHUDScores[i] = ((((HUDModel.currScoreStripYPos[i] + Graphic.GetImageHeight(IMAGE_ID_HUD_SCORES)*2)) / stripHeight) - 1) % 10;
					}
				}else if(HUDModel.m_nDigitDistances[i] == 0){ // digit position reach a element of the strip
					// digit in position
					if(HUDModel.m_bIsDigitUpdating[i]){ // exluded the case where the digit is in place at its first attempt
						// do a little shaking
						if(HUDModel.m_nDigitShakingFrames[i] == 0){
							// The shake moves +1, -2, +1, netting zero so the strip rests on its
							// cell. The frame counter keeps rising afterwards, but only values 0
							// to 2 have an effect.
							HUDModel.currScoreStripYPos[i] += 1;
						}else if(HUDModel.m_nDigitShakingFrames[i] == 1){
							HUDModel.currScoreStripYPos[i] -= 2;
						}else if(HUDModel.m_nDigitShakingFrames[i] == 2){
							HUDModel.currScoreStripYPos[i] += 1;
							HUDModel.m_bIsDigitUpdating[i] = false;
						}
						HUDModel.m_nDigitShakingFrames[i]++;
					}
				}
			}
		}
	}

	static void updateZumaBarAnim()
	{
		// On boss levels the bar is skipped unless the game mode is 1.
		if (GameController.isBossLevel(GameController.m_nCurrLevel) && GameController.m_nGameMode != 1)
			return;

		updateZumaBarMaskMouthAnim();
		// The usable fill width excludes the left face, the right face and the right mouth images.
		int zumaBarWidthToDisplay = HUDModel.getZumaBarWidth() - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE) - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_RIGHT_FACE) - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_RIGHT_MOUTH);

		// bar width is capped to score target
		int nMaxLevelScore = Math.min(ScoreController.m_nLevelScore, GModel.m_nScoreTarget);

		// adjust the percents and splat out mush position
		if (nMaxLevelScore < GModel.m_nScoreTarget)
		{
			// For example, score 300 against target 1000 gives 30%, and a 200-pixel usable width
			// gives 60 pixels. The gold strip then grows toward that width one pixel per frame.
			HUDModel.m_nZumaBarFillPercent = nMaxLevelScore * 100 / GModel.m_nScoreTarget;
		}
		else
		{
			HUDModel.m_nZumaBarFillPercent = 100;
		}
		zumaBarWidthToDisplay = HUDModel.m_nZumaBarFillPercent * zumaBarWidthToDisplay / 100;
		if(HUDModel.m_nZumaBarGoldStripClipWidth < zumaBarWidthToDisplay)
		{
			++ HUDModel.m_nZumaBarGoldStripClipWidth;
		}

		// enable disable sparkle
		if(GameController.m_nGameMode == 0)
		{
			if(nMaxLevelScore >= GModel.m_nScoreTarget)
			{
				HUDModel.m_bZumaBarSparkles = true;
			}
		}
		else if(GameController.m_nGameMode == 1)
		{
			if(nMaxLevelScore >= GModel.m_nScoreTarget && HUDModel.m_nZumaBarGoldStripClipWidth >= zumaBarWidthToDisplay)
			{
				HUDModel.m_bZumaBarSparkles = true;
			}
		}
	}

	static void updateZumaBarMaskMouthAnim()
	{
		// The left mouth slides 3 pixels per frame only while its offset is below -12 and the
		// score is positive. Offsets from -12 to -1 leave it unchanged.
		if (HUDModel.m_nZumaBarMaskLeftMouthPosXOffset >= 0)
		{
			HUDModel.m_bZumaBarMaskLeftMouthOpened = true;
		}
		else if(HUDModel.m_nZumaBarMaskLeftMouthPosXOffset < - 12
				&& ScoreController.m_nLevelScore > 0)
		{
			HUDModel.m_nZumaBarMaskLeftMouthPosXOffset += 3;
		}

		// Once the marker's right edge reaches the right face area, the right mouth offset drops 3
		// pixels per frame and stops once it is 10 or less.
		if (HUDModel.m_nZumaBarMarkerPosCenterX + OrientableCanvas.getImageWidth(IMAGE_ID_PROGRESSBAR_MARKER) / 2 >= (HUDModel.m_nZumaBarFrameTopRightPosX - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_RIGHT_FACE) - OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_RIGHT_MOUTH))
				&& HUDModel.m_nZumaBarMaskRightMouthPosXOffset > 10)
		{
			HUDModel.m_nZumaBarMaskRightMouthPosXOffset -= 3;
		}
	}

	static void updateZumaBarMarkerAnim()
	{
		// The marker tracks the end of the fill until the target is met and the right mouth has
		// retracted. After that, the marker and the strip advance together one pixel per frame up
		// to the frame's right X, with sparkles forced on.
		if(HUDModel.m_nZumaBarMaskRightMouthPosXOffset > 10 || ScoreController.m_nLevelScore < GModel.m_nScoreTarget)
		{
			HUDModel.m_nZumaBarMarkerPosCenterX = HUDModel.m_nZumaBarFrameTopLeftPosX + OrientableCanvas.getImageWidth(IMAGE_ID_ZUMABAR_MASK_LEFT_FACE) + HUDModel.m_nZumaBarGoldStripClipWidth;
		}
		else
		{
			if(HUDModel.m_nZumaBarMarkerPosCenterX < HUDModel.m_nZumaBarFrameTopRightPosX)
			{
				++ HUDModel.m_nZumaBarMarkerPosCenterX;
				++ HUDModel.m_nZumaBarGoldStripClipWidth;
			}
			HUDModel.m_bZumaBarSparkles = true;
		}
	}

	static boolean isZumaBarMarkerSwallowed()
	{
		return HUDModel.m_nZumaBarMarkerPosCenterX >= HUDModel.m_nZumaBarFrameTopRightPosX;
	}

	static void updateAfterOrientationChange()
	{
		// Resetting the fill makes it regrow from zero, one pixel per frame, against the new
		// layout.
		HUDModel.m_nZumaBarGoldStripClipWidth = 0;
	}

}
