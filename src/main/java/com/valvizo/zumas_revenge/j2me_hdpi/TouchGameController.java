package com.valvizo.zumas_revenge.j2me_hdpi;

/**
 * Maps touch input and touch zones to in-game actions, including the slider style of control used
 * when Shooter.m_nFrogType is 1.
 */
class TouchGameController implements TouchConstants {

	static boolean m_bUpdateBackgroundNextFrame = false;
	
	static int  m_nSliderTouchedY;
	static boolean m_bSliderContinueUpdatingAim;
	static int  m_nCurrSelectedChallengeButton;
	
	static boolean m_bDismissTips = false;
	
	static int  m_nSliderAccelFrames;
	static boolean m_bSliderPoisoned;
    static int  m_nSliderCurrentDir;
    static boolean m_bSliderShootBullet;
    
    static final int SLIDER_ACCEL_STEP = 100;
    static final int SLIDER_MAX_ACCEL = 1;
    
    static final int SLIDER_DIR_UP = 0;
    static final int SLIDER_DIR_DOWN = 1;
	static void update() {
		TouchController.update();
		
		// Outside the allowed game states, pending touch events are dropped so they are not
		// replayed once play resumes.
		if (!allowGameTouchInput()) {
			TouchController.clearTouchEventArrays();
		}
		// The slider shooter moves every frame, so its touch zones are rebuilt each frame to
		// follow it.
		if (Shooter.m_nFrogType == 1) {
			initFrogZones();
		}
	}
	
	// For slider-style control
	static void handleInput() {
		if (allowGameTouchInput()) {
			// While held, the counter only grows and stays at least SLIDER_MAX_ACCEL, so
			// moveShooter keeps accelerating.
			if (TouchController.m_bTouchLock && Shooter.m_nFrogType == 1) {
				// Increase acceleration if holding down
				m_nSliderAccelFrames =  Math.max(m_nSliderAccelFrames + 1, TouchGameController.SLIDER_MAX_ACCEL);
			}
			
			// Only one event type is handled per call, in priority order: press, then drag, then
			// release, then a still-held touch.
			if (TouchController.m_bPressDirtyDataFlag) {
				// Cancel any pending slider shot
				m_bSliderShootBullet = false;
				
				TouchController.handlePressEvent();
				
			} else if (TouchController.m_bDragDirtyDataFlag) {
				// Cancel any pending slider shot
				m_bSliderShootBullet = false;

				// The drag buffer is a ring of 6 slots, so an unhandled pointer of 5 restarts
				// insertion at 0.
				if (Shooter.m_nFrogType == 1) {
					// Restart the drag insert pointer just after the unhandled pointer
					TouchController.m_nDragInsertPointer = (TouchController.m_nDragUnhandledPointer + 1) % 6;
				}
				TouchController.handleDragEvent();
				
			} else if (TouchController.m_bReleaseDirtyDataFlag && TouchController.m_bTouchLock) {
				// Cancel any pending slider shot
				m_bSliderShootBullet = false;
				
				TouchController.handleReleaseEvent();
				
			} else if (TouchController.m_bTouchLock) {
				// Cancel any pending slider shot
				m_bSliderShootBullet = false;

				// Call the handler even if there was no new event while the touch is still held
				TouchController.handleLastTouchedEvent();
				
			} else if (Shooter.m_nFrogType == 1) {
				// With no touch active, the slider keeps gliding toward the last stored position;
				// -1 there means none is stored.
				if (m_bSliderContinueUpdatingAim) {
					// Don't call the code that checks for anything touching down - just update motion
					if (m_nSliderTouchedY > 0) {
						updateVerticalAim(m_nSliderTouchedY, -1);
					}
				} else if (m_bSliderShootBullet) {
					shootBullet();
				}
			}
			TouchCallback.updateKeysPressed();
		}
	}
	
	static boolean allowGameTouchInput() {
		return GameController.m_nGameState == 1 
		|| GameController.m_nGameState == 0
		|| GameController.m_nGameState == 9;
	}
	
	/**
	 * Zone left -1 marks it as unset, so each button zone is built once. Example: centre 100,
	 * width 41 gives left 80 and right 121.
	 */
	static void initChallengeMenuButtonZone(int zoneIDNum, int centreX, int centreY, int width, int height) {
		// Only do this if the zone hasn't been initialised
		if (TOUCH_ZONE_LEFT[zoneIDNum] == -1) {
			// Assumes portrait orientation is currently active
			short landscapeX = (short)(OrientableCanvas.getOrigX(centreX, centreY));
			short landscapeY = (short)(OrientableCanvas.getOrigY(centreX, centreY));
			int landscapeLeft, landscapeTop;
			short landscapeRight, landscapeBtm;
			landscapeLeft = landscapeX - width / 2;
			landscapeRight = (short)(landscapeLeft + width);
			landscapeTop = landscapeY - height / 2;
			landscapeBtm = (short)(landscapeTop + height);

			// Use portrait positions because it should be currently in portrait form - assumes TouchController uses landscape orientation internally
			TouchController.setTouchZoneDataInstantly(zoneIDNum, landscapeLeft, landscapeTop, landscapeRight, landscapeBtm);
		}
	}
	
	/**
	 * Example: selection 2, touched 4 moves the column by +2. The level is then row * columns +
	 * column.
	 */
	static void updateTouchChallengeMenuSelection(int nLevelTouched) {
		// Only act if a different button has been touched
		if (nLevelTouched != m_nCurrSelectedChallengeButton) {
			// Adjust the column by the difference between the current and selected button
			LevelSelectWidgetModel.m_nCursorColumn += nLevelTouched - m_nCurrSelectedChallengeButton;
			// Recalculate the selected level from the cursor position
			LevelSelectWidgetModel.m_nLevelSelected = (LevelSelectWidgetModel.m_nCursorRow * LevelSelectWidgetModel.m_nNumColumns) + LevelSelectWidgetModel.m_nCursorColumn;
			LevelSelectWidgetModel.m_bLevelSelected = false;
			LevelSelectWidgetModel.m_nTimeLastSelect = System.currentTimeMillis();
			m_nCurrSelectedChallengeButton = nLevelTouched;
		}
	}
	static void initTouchInGame() {
		resetVars();
		initFrogZones();
		initPlayableAreaZone();	
	}
	
	/**
	 * -1 marks no current direction and no stored slider target.
	 */
	static void resetVars() {
		// Reset these regardless so always in a consistent state
		m_nSliderCurrentDir = -1;
		m_nSliderAccelFrames = 0;
		m_bSliderPoisoned = false;
		m_nSliderTouchedY = -1;
		m_bSliderContinueUpdatingAim = false;
		m_bSliderShootBullet = false;
	}
	
	/**
	 * Builds 112x112 squares in screen coordinates around the shooter, and around its alternate
	 * position when jumping is enabled.
	 */
	static void initFrogZones() {
    	int nOffsetX = GCanvas.getOffsetX();
		int nOffsetY = GCanvas.getOffsetY();
		
    	// For aiming/firing
    	short frogLeft = (short)(Shooter.m_nCentreX + nOffsetX - 56);
    	short frogTop = (short)(Shooter.m_nCentreY + nOffsetY - 56);
    	short frogRight = (short)(Shooter.m_nCentreX + nOffsetX + 56);
    	short frogBtm = (short)(Shooter.m_nCentreY + nOffsetY + 56);
    	TouchController.setTouchZoneDataInstantly(207, frogLeft, frogTop, frogRight, frogBtm);
    	if (Shooter.m_bJumpEnabled) {
    		// Zone around the alternate shooter position
    		frogLeft = (short)(Shooter.m_nShooterAltX + nOffsetX - 56);
        	frogTop = (short)(Shooter.m_nShooterAltY + nOffsetY - 56);
        	frogRight = (short)(Shooter.m_nShooterAltX + nOffsetX + 56);
        	frogBtm = (short)(Shooter.m_nShooterAltY + nOffsetY + 56);
    		TouchController.setTouchZoneDataInstantly(208, frogLeft, frogTop, frogRight, frogBtm);    	
    	} else {
    		// Negative left bound indicates the position isn't used
    		if (TOUCH_ZONE_LEFT[208] != -1) {
    			TouchController.clearTouchZone(208);
    		}    		
    	}
    	
	}
	
	static void initPlayableAreaZone() {
    	// Zone 206 covers the whole screen.
    	TouchController.setTouchZoneDataInstantly(206, 0, 0, Graphic.m_nWidth, Graphic.m_nHeight);
	}
	
	/**
	 * Returns false only for unknown actions so the caller can try other handlers. -1 counts as
	 * handled.
	 */
	static boolean handleAction(int nAction, int nTouchZoneID, int nTouchX, int nTouchY) {
		boolean bHandled = true;
		
		switch (nAction) {
		case 86:
			TouchController.simulateKeyPress(nTouchZoneID, GameController.getInputMappings()[2]);
			// Clear the current state zone positions and request a zone update
			TouchController.clearCurrentStateTouchZonePositions(true);
			TouchController.m_nZoneArrayUpdateNeeded = 1;
			break;
		// Zone positions are cleared and rebuilt because the simulated key can change what is on
		// screen.
		case 87:
			TouchController.simulateKeyPress(nTouchZoneID, GameController.getInputMappings()[3]);
			// Clear the current state zone positions and request a zone update
			TouchController.clearCurrentStateTouchZonePositions(true);
			TouchController.m_nZoneArrayUpdateNeeded = 1;
			break;
		case 74:
			// Flag the background to be rebuilt next frame
			TouchController.m_bHighlightedSoftkeyRight = true;
			if (MainUIController.m_nUIState != -1) {
				m_bUpdateBackgroundNextFrame = true;
			}
			break;
		case 91:
			// While the scrollbar is onscreen, tips are not dismissed
			if (TouchController.m_bScrollbarOnscreen) {
				m_bDismissTips = false;
			}
			break;
		// Arms dismissal; action 88 then consumes the flag once.
		case 76:
			m_bDismissTips = true;
			break;
		case 88:
			if (m_bDismissTips) {
				m_bDismissTips = false;
				if (OrientableCanvas.isCurrOrientationRight()) {
					TouchController.simulateKeyPress(nTouchZoneID, GameController.getInputMappings()[5]);
				} else {
					TouchController.simulateKeyPress(nTouchZoneID, GameController.getInputMappings()[6]);
				}
				// Skip remaining actions
				TouchController.skipRemainingTransparentActions();
			}
			break;
		// For the slider shooter the shot is only queued, so a tap that also drags does not fire.
		case 89:
			// After the final boss a tap goes to the adventure-complete screen
			if (GameController.m_nGameState == 9) {
				TouchCallback.handleTouchInGamePauseAction();
			} else if (Shooter.m_nFrogType == 1) {
				m_bSliderShootBullet = true;
			} else {
				shootBullet();
			}
			break;
		case 90:
			jumpFrogOrSwapBall(nTouchZoneID);
			// Skip remaining actions
			TouchController.skipRemainingTransparentActions();
			break;
		case 75:
			updateTouchChallengeMenuSelection(nTouchZoneID);
			break;
		// Example: 25 challenge levels unlocked allow rows 0 and 1. The cursor is stored whether
		// or not the level starts.
		case 81:
			if (GameController.m_GameModeUnlocked[1] 
			                 && LevelSelectWidgetModel.m_nCursorRow < GameController.m_nMaxChallengeLevelUnlocked / 10) {
				// Start the level highlighted, behind the bamboo transition
				BambooTransition.setBambooTransitionStatus(3);
			} else {
				// Level not available: show the menu instead
				MainUIController.showMenu(12);
			}
			UIController.m_nCurrChallengeLevelSelection[0] = LevelSelectWidgetModel.m_nCursorRow;
			UIController.m_nCurrChallengeLevelSelection[1] = LevelSelectWidgetModel.m_nCursorColumn;
			break;
		case 82:
			LevelSelectWidgetController.updateCursorPos(0, false, false);
			LevelSelectWidgetModel.m_bLevelSelected = false;
			// And store the new position
			UIController.m_nCurrChallengeLevelSelection[0] = LevelSelectWidgetModel.m_nCursorRow;
			UIController.m_nCurrChallengeLevelSelection[1] = LevelSelectWidgetModel.m_nCursorColumn;
			break;
		case 83:
			LevelSelectWidgetController.updateCursorPos(2, false, false);
			LevelSelectWidgetModel.m_bLevelSelected = false;
			// And store the new position
			UIController.m_nCurrChallengeLevelSelection[0] = LevelSelectWidgetModel.m_nCursorRow;
			UIController.m_nCurrChallengeLevelSelection[1] = LevelSelectWidgetModel.m_nCursorColumn;
			break;
		case 84:
			LevelSelectWidgetController.updateCursorPos(3, false, false);
			LevelSelectWidgetModel.m_bLevelSelected = false;
			// And store the new position
			UIController.m_nCurrChallengeLevelSelection[0] = LevelSelectWidgetModel.m_nCursorRow;
			UIController.m_nCurrChallengeLevelSelection[1] = LevelSelectWidgetModel.m_nCursorColumn;
			break;
		case 85:
			LevelSelectWidgetController.updateCursorPos(1, false, false);
			LevelSelectWidgetModel.m_bLevelSelected = false;
			// And store the new position
			UIController.m_nCurrChallengeLevelSelection[0] = LevelSelectWidgetModel.m_nCursorRow;
			UIController.m_nCurrChallengeLevelSelection[1] = LevelSelectWidgetModel.m_nCursorColumn;
			break;
		case 80:
			if (OrientableCanvas.isCurrOrientationRight()) {
				TouchController.simulateKeyPress(nTouchZoneID, GameController.getInputMappings()[5]);
			} else {
				TouchController.simulateKeyPress(nTouchZoneID, GameController.getInputMappings()[6]);
			}
			TouchController.skipRemainingTransparentActions();
			break;
		case 77:
			updateShooterAim(nTouchX, nTouchY);
			break;
		case -1:
			// No action
			break;
		default:
			// Not handled here
			bHandled = false;
			break;
		}
		
		return bHandled;
	}
	
	/**
	 * The bottom edge is exclusive and the right edge inclusive. Touching the zone that holds the
	 * shooter swaps instead of jumping.
	 */
	static void jumpFrogOrSwapBall(int nTouchZoneID) {
		// Jump only if enabled and the shooter lies outside the touched zone
		if (Shooter.m_bJumpEnabled && (Shooter.m_nCentreX < TOUCH_ZONE_LEFT[nTouchZoneID]
		                               || Shooter.m_nCentreX > TOUCH_ZONE_RIGHT[nTouchZoneID]
		                                                                        || Shooter.m_nCentreY < TOUCH_ZONE_TOP[nTouchZoneID] ||
		                                                                        Shooter.m_nCentreY >= TOUCH_ZONE_BTM[nTouchZoneID]) ) {
			Shooter.jumpShooter();						
		} else {
			Shooter.swapBallOrCancelLaser();
		}
	}
	
	static void shootBullet() {
		if (GameController.allowShoot()) {
			Shooter.shootBullet();				
		}
		// Cleared even when the shot is refused, so it is not retried next frame.
		m_bSliderShootBullet = false;
	}
	
	static void updateVerticalAim(int nTouchX, int nTouchY) {
		
		// Save the position
		m_nSliderTouchedY = nTouchX;
		
		// Flip over the X position if poisoned
		if (Shooter.isShooterEffectActive(1)) {
			// Poison mirrors the target. With width 480, a touch at 100 becomes 380.
			nTouchX = Graphic.m_nWidth - nTouchX;
			// Any change in poison state restarts acceleration from base speed.
			if (!m_bSliderPoisoned) {
				// Set the flag, then start again
				m_bSliderPoisoned = true;
				m_nSliderAccelFrames = 0;
			}	
		} else {
			if (m_bSliderPoisoned) {
				// No longer poisoned - reset zero-accel from this point
				m_bSliderPoisoned = false;
				m_nSliderAccelFrames = 0;
			}
		}
		
		
		// Move the shooter towards the touched position
		if (nTouchX < Shooter.m_nCentreX) {
			// Not moving the right way - start again. It looks weird to stutter.
			if (m_nSliderCurrentDir != SLIDER_DIR_UP) {
				m_nSliderCurrentDir = SLIDER_DIR_UP;
				m_nSliderAccelFrames = 0;
			}
			
			moveShooter(m_nSliderAccelFrames != 0, true, nTouchX);
		} else if (nTouchX > Shooter.m_nCentreX) {
			// Not moving the right way - start again. It looks weird to stutter.
			if (m_nSliderCurrentDir != SLIDER_DIR_DOWN) {
				m_nSliderCurrentDir = SLIDER_DIR_DOWN;
				m_nSliderAccelFrames = 0;
			}
			
			moveShooter(m_nSliderAccelFrames != 0, false, nTouchX);
		}		
	}
	
	static void updateShooterAim(int nTouchX, int nTouchY) {
		if (Shooter.m_nFrogType == 1) {
			updateVerticalAim(nTouchX, nTouchY);
		} else {
			int nAngle;
			int coordToTouchXInFixedPoint = FP.toFP(nTouchX - Shooter.m_nCentreX);
			// Screen Y grows downward, so it is flipped to give a standard atan2 angle.
			int coordToTouchYInFixedPoint = FP.toFP(Shooter.m_nCentreY - nTouchY);
			// Angle is measured anticlockwise from the positive X axis
			nAngle = FP.fpAtan2(coordToTouchYInFixedPoint, coordToTouchXInFixedPoint);
			
			updateShooterAngle(nAngle);
		}
	}
	
	static void updateShooterAngle(int nAngleInFixedPointRadians) {
		// Reverse the direction of the angle and keep it within one full turn
		nAngleInFixedPointRadians = (-nAngleInFixedPointRadians + 102942) % 102942;
		Shooter.updateShooterDir(nAngleInFixedPointRadians);
	}
	
	public static void moveShooter(boolean increaseSpeed, boolean reverse, int x) {
		Shooter.m_bShooterMovedThisFrame = true;

		// Without acceleration the speed resets to its base value. With it, the speed grows by a
		// fixed step per call.
		if (increaseSpeed) {
			Shooter.m_fpVertShooterSpeed += FP.fpDiv(FP.toFP(7500), 1638400);
		} else {
			Shooter.m_fpVertShooterSpeed = FP.fpDiv(FP.toFP(2500), 1638400);
		}
		
		if (reverse) {
			// max and min keep a step from overshooting the target.
			Shooter.m_nCentreX = Math.max(x, Shooter.m_nCentreX - FP.toIntRound(Shooter.m_fpVertShooterSpeed));
		} else {
			Shooter.m_nCentreX = Math.min(x, Shooter.m_nCentreX + FP.toIntRound(Shooter.m_fpVertShooterSpeed));
		}				
		
		// Keep updating until the shooter reaches the touched position
		if (Shooter.m_nCentreX != x) {
			// Keep updating next frame
			m_bSliderContinueUpdatingAim = true;
		} else {
			m_bSliderContinueUpdatingAim = false;
			m_nSliderTouchedY = -1;
		}
		
		// Clamp to the allowed range
		if (Shooter.m_nCentreX < 150) {
			Shooter.m_nCentreX = 150;
		}
		int nUpperBound = Graphic.m_nWidth - 150;
		if (Shooter.m_nCentreX > nUpperBound) {
			Shooter.m_nCentreX = nUpperBound;
		}
	}
}
