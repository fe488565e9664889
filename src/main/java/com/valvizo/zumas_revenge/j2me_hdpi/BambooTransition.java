/*
 * Animates a full-screen bamboo wipe of 15 columns, each with a top piece dropping from above and
 * a bottom piece rising from below, using fixed-point positions and speeds in static arrays.
 * setBambooTransitionStatus prepares each phase and updateBambooTransition advances one frame,
 * changing status itself: closing with gravity and three contacts, a 15-frame delay that fires a
 * UI action, then opening for a precomputed frame count before going inactive.
 * drawBambooTransition draws both rows and the particles while the status is not -1.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class BambooTransition implements ConstantsTFC, GameConstants, Constants, InputConstants, ImageIdInterface 
{
	/**
	 * First index is 0 for top pieces and 1 for bottom pieces; second index is the column, 0 to
	 * 14. Values are fixed-point, except m_nBamboosTopLeftPosX, which holds plain integer X.
	 */
	static int[][] m_fpBamboosHeights = new int[2][15];
	
	static int[][] m_nBamboosTopLeftPosX = new int[2][15];
	static int[][] m_fpBamboosTopLeftPosY = new int[2][15];
	static int[][] m_fpBambooTransitionSpeeds = new int[2][15];
	
	static int[] m_fpBambooMeetupPosY = new int[15];
	
	static int[] m_nBambooBounceFrames = new int[15];
	
	static int m_nBambooTransitionWaitingTimer;
	static int m_nBambooTransitionStatus;
	static int m_nOpeningFrames = 0;
	
	static int FP_BAMBOO_INIT_TOP_CLOSING_SPEED;
	static int FP_BAMBOO_INIT_BOTTOM_CLOSING_SPEED;
	static int FP_BAMBOO_MAX_SPEED;
	static int FP_BAMBOO_INIT_OPENING_SPEED;
	static int FP_GRAVITY;

	static int m_nBambooOpeningDelayFrames;
	 
	/**
	 * Until this runs, the speeds are zero, and a closing start would divide by a zero speed.
	 */
	static void init()
	{
		FP_BAMBOO_INIT_TOP_CLOSING_SPEED = 327680;
		FP_BAMBOO_INIT_BOTTOM_CLOSING_SPEED = 327680;
		FP_BAMBOO_MAX_SPEED = 327680;
		FP_BAMBOO_INIT_OPENING_SPEED = 409600;
		FP_GRAVITY = 49152;
	}

	// status 3: closing, 4: delay before opening, 0: opening, -1: inactive
	static void setBambooTransitionStatus(int newStatus)
	{
		m_nBambooTransitionStatus = newStatus;
		
		if (newStatus == 3)
		{
			GFParticleEngine.killAllParticles();
			
			for(int i=0; i<15; i++)
			{
				if (i%2 == 0)
				{
					// Even columns use image 0 and odd columns image 1, each three image heights
					// tall minus 6 or 9, converted to fixed point.
					m_fpBamboosHeights[0][i] = (OrientableCanvas.getImageHeight(IMAGE_ID_BAMBOO_TRANSITION_0)*3 - 6) * FP.FP_ONE;
					m_fpBamboosHeights[1][i] = (OrientableCanvas.getImageHeight(IMAGE_ID_BAMBOO_TRANSITION_0)*3 - 6) * FP.FP_ONE;
				}
				else
				{
					m_fpBamboosHeights[0][i] = (OrientableCanvas.getImageHeight(IMAGE_ID_BAMBOO_TRANSITION_1)*3 - 9) * FP.FP_ONE;
					m_fpBamboosHeights[1][i] = (OrientableCanvas.getImageHeight(IMAGE_ID_BAMBOO_TRANSITION_1)*3 - 9) * FP.FP_ONE;
				}
				
				if (i == 0)
				{
					m_nBamboosTopLeftPosX[0][i] = 0;
					m_nBamboosTopLeftPosX[1][i] = 0;
				}
				else 
				{
					// Columns run left to right from x = 0, each step the width of image 0 even
					// for odd columns, so column i starts at i times that width.
					m_nBamboosTopLeftPosX[0][i] = m_nBamboosTopLeftPosX[0][i-1] + OrientableCanvas.getImageWidth(IMAGE_ID_BAMBOO_TRANSITION_0);
					m_nBamboosTopLeftPosX[1][i] = m_nBamboosTopLeftPosX[1][i-1] + OrientableCanvas.getImageWidth(IMAGE_ID_BAMBOO_TRANSITION_0);
				}

				// The same offset shifts the meet point and both start positions, so it moves the
				// whole column without changing the distance travelled.
				int fpRandYOffset = FP.toFP(Util.GetRandom(50));
				
				m_fpBambooMeetupPosY[i] = FP.toFP(OrientableCanvas.m_nHeight*3/5) + fpRandYOffset;
				
				m_fpBamboosTopLeftPosY[0][i] = -m_fpBamboosHeights[0][i] + fpRandYOffset;
				m_fpBamboosTopLeftPosY[1][i] = OrientableCanvas.m_nHeight * FP.FP_ONE + fpRandYOffset;
				
				m_fpBambooTransitionSpeeds[0][i] = FP_BAMBOO_INIT_TOP_CLOSING_SPEED;
				m_fpBambooTransitionSpeeds[1][i] = FP_BAMBOO_INIT_BOTTOM_CLOSING_SPEED;
				
				// number of bounces before the opening delay starts
				m_nBambooBounceFrames[i] = 3;
			}
			
			//calc number of frames until they stick
			int d = m_fpBambooMeetupPosY[0] - (m_fpBamboosTopLeftPosY[0][0]+m_fpBamboosHeights[0][0]);
			// Worked for column 0: the top piece's bottom edge starts at offset o and the meet
			// point is 3H/5 + o, so o cancels and d is 3H/5. With H = 800, opening lasts 480
			// divided by the initial closing speed, truncated to frames.
			m_nOpeningFrames = FP.toInt(FP.fpDiv(d, m_fpBambooTransitionSpeeds[1][0]));
		}
		else if (newStatus == 4)
		{
			m_nBambooOpeningDelayFrames = 15;
		}
		else if (newStatus == 0)
		{
			for(int i=0; i<15; i++)
			{
				m_fpBambooTransitionSpeeds[0][i] = FP_BAMBOO_INIT_OPENING_SPEED;
				m_fpBambooTransitionSpeeds[1][i] = FP_BAMBOO_INIT_OPENING_SPEED; 
			}
		}
	}
	
	static void updateBambooTransition()
	{
		if(m_nBambooTransitionStatus == 3)
		{
			for(int i=0; i<15; i++)
			{
				// Speeds are magnitudes, added to the top Y and subtracted from the bottom Y.
				// Gravity speeds the pieces toward each other and, after a bounce turns a speed
				// negative, slows them and pulls them back.
				m_fpBambooTransitionSpeeds[0][i] += FP_GRAVITY;
				m_fpBambooTransitionSpeeds[1][i] += FP_GRAVITY;
				
				int offset = 3;
				
				// The clamps stop each piece at the meet point, allowed 2 fixed-point units past
				// it in even columns and 3 in odd ones, so once both pieces are clamped the
				// contact test is true.
				if (i%2 == 0)
				{
					offset = 2;
				}

				//top bamboo
				m_fpBamboosTopLeftPosY[0][i] =  Math.min(m_fpBamboosTopLeftPosY[0][i] + m_fpBambooTransitionSpeeds[0][i], 
																							m_fpBambooMeetupPosY[i] - m_fpBamboosHeights[0][i] + offset );
				//bottom bamboo
				m_fpBamboosTopLeftPosY[1][i] =  Math.max(m_fpBamboosTopLeftPosY[1][i] - m_fpBambooTransitionSpeeds[1][i], 
																							m_fpBambooMeetupPosY[i] - offset );
				
				// On contact, both speeds are halved and reversed, so a speed of 4 units becomes
				// -2.
				if ((m_fpBamboosTopLeftPosY[0][i]+m_fpBamboosHeights[0][i] >= m_fpBamboosTopLeftPosY[1][i]))
				{
					m_fpBambooTransitionSpeeds[0][i] = FP.fpMul(m_fpBambooTransitionSpeeds[0][i], 8192); //*0.5
					m_fpBambooTransitionSpeeds[0][i] = FP.fpMul(m_fpBambooTransitionSpeeds[0][i], FP.toFP(-1));

					m_fpBambooTransitionSpeeds[1][i] = FP.fpMul(m_fpBambooTransitionSpeeds[1][i], 8192); //*0.5
					m_fpBambooTransitionSpeeds[1][i] = FP.fpMul(m_fpBambooTransitionSpeeds[1][i], FP.toFP(-1));

					//burst of particles
					if (m_nBambooBounceFrames[i] == 3 && Util.GetRandom(2) == 1)
					{
						// Only on a column's first contact, and only when GetRandom(2) returns 1.
						for (int j=0; j< 7; j++)
						{
							int fpAngle = FP.fpMul(Math.max(1, Util.GetRandom(360))*FP.FP_ONE, 285);
							int vx = FP.fpCos(fpAngle);
							int vy = FP.fpSin(fpAngle);

							// fpAngle is reused as speed 1, so each of the seven particles moves
							// at that speed along its random angle. It starts near the bottom
							// piece's top-left corner, with GetRandom(10) jitter, mapped through
							// the current orientation.
							fpAngle = 1;
							int fpSpeed = FP.toFP(fpAngle);
							int fpVX = FP.fpMul(vx, fpSpeed);
							int fpVY = FP.fpMul(vy, fpSpeed);
							
							ParticleBasic.createParticle(21, 
									OrientableCanvas.getOrientedX(m_nBamboosTopLeftPosX[1][i]+ Util.GetRandom(10), 
																							FP.toInt(m_fpBamboosTopLeftPosY[1][i])+ Util.GetRandom(10), 
																							OrientableCanvas.m_nCurrOrientation), 
									OrientableCanvas.getOrientedY(m_nBamboosTopLeftPosX[1][i] + Util.GetRandom(10), 
									FP.toInt(m_fpBamboosTopLeftPosY[1][i])+ Util.GetRandom(10),
									OrientableCanvas.m_nCurrOrientation),
									fpVX, fpVY);
						}
					}
					
					m_nBambooBounceFrames[i]--;

					// Only column 0 plays the sound, giving one sound per contact round instead of
					// fifteen.
					if (i == 0)
						SoundManager.handleSoundEvent(49);

					// The first column to run out of contacts sets status 4; the remaining columns
					// still move in this frame.
					if (m_nBambooBounceFrames[i] == 0)
						setBambooTransitionStatus(4);
				}
			}

			// While column 0's top piece moves upward after a bounce, the background and
			// first-frame flag of the current UI state are set again each frame.
			if (m_fpBambooTransitionSpeeds[0][0] < 0) {

				MainUIController.m_nMenuComponentsToBeDrawn = MainUIController.getBackground(MainUIController.m_nUIState);
				MainUIController.UI_STATE_FIRST_FRAME_DRAW[MainUIController.m_nUIState] = true;

			}
		}
		else if(m_nBambooTransitionStatus == 0)
		{
			// The decrement comes first, so with N opening frames the pieces move N-1 times and
			// the Nth update makes the transition inactive.
			m_nOpeningFrames--;
			if(m_nOpeningFrames > 0)
			{
				for(int i=0; i<15; i++)
				{
					//top bamboo
					m_fpBamboosTopLeftPosY[0][i] -= m_fpBambooTransitionSpeeds[0][i];
					
					//bottom bamboo
					m_fpBamboosTopLeftPosY[1][i] += m_fpBambooTransitionSpeeds[1][i];
				}
			}
			else
			{
				setBambooTransitionStatus(-1);
			}
		}
		else if(m_nBambooTransitionStatus == 4)
		{
			// When the count reaches zero, the current UI state picks the follow-up, and state 24
			// is first replaced by the previous state.
			m_nBambooOpeningDelayFrames--;

			if(m_nBambooOpeningDelayFrames <= 0)
			{
				int nextUIState = MainUIController.m_nUIState;
				
				if(nextUIState == 24)
				{
					nextUIState = MainUIController.getPrevUIState();
				}

				// Each handled state fires its action and starts opening. For any other state
				// nothing changes, so status stays 4 and this check repeats every frame.
				if (nextUIState == 4) 
				{

					nextUIState = 50;

					UIController.handleAction(nextUIState);
					setBambooTransitionStatus(0);
				}
				else if (nextUIState == 8 ||
						nextUIState == 9 ||
						nextUIState == 10) 
				{
					
					UIController.startNewChallenge();

					nextUIState = 0;
					setBambooTransitionStatus(nextUIState );

				}
				else if(nextUIState == 37)
				{
					nextUIState = 70;
					MainUIController.handleAction(nextUIState);
					setBambooTransitionStatus(0);
				}
			} 
		}
	}

	static void drawBambooTransition(Graphics g)
	{
		// When not inactive, resets the clip to the full screen, draws both pieces of every
		// column, draws particles on top and turns off softkey drawing for each frame drawn.
		if(m_nBambooTransitionStatus != -1)
		{
			OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);

			for(int i=0; i<15; i++)
			{
				// Even columns tile image 0 with 2, odd columns tile image 1 with 3, the same
				// image split used when closing starts.
				if(i%2 == 0)
				{
					OrientableCanvas.drawTiledImage(g, IMAGE_ID_BAMBOO_TRANSITION_0, m_nBamboosTopLeftPosX[0][i], FP.toInt(m_fpBamboosTopLeftPosY[0][i]),
							FP.toInt(m_fpBamboosHeights[0][i]), 2, TOP_LEFT, false);
				OrientableCanvas.drawTiledImage(g, IMAGE_ID_BAMBOO_TRANSITION_0, m_nBamboosTopLeftPosX[1][i], FP.toInt(m_fpBamboosTopLeftPosY[1][i]),
							FP.toInt(m_fpBamboosHeights[1][i]), 2, TOP_LEFT, false);
				}
				else
				{
					OrientableCanvas.drawTiledImage(g, IMAGE_ID_BAMBOO_TRANSITION_1, m_nBamboosTopLeftPosX[0][i], FP.toInt(m_fpBamboosTopLeftPosY[0][i]),
							FP.toInt(m_fpBamboosHeights[0][i]), 3, TOP_LEFT, false);
					OrientableCanvas.drawTiledImage(g, IMAGE_ID_BAMBOO_TRANSITION_1, m_nBamboosTopLeftPosX[1][i], FP.toInt(m_fpBamboosTopLeftPosY[1][i]),
							FP.toInt(m_fpBamboosHeights[1][i]), 3, TOP_LEFT, false);
				}
			}
			
			GFParticleEngine.drawParticles(g, 1, 0, 0);
			
			Graphic.m_bDrawSoftkeys = false;
		}
	}
}
