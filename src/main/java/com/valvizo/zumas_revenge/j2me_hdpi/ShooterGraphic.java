/*
 * Draws the frog shooter each frame: the rotated frog sprite, the ball loaded in its mouth, the
 * next ball on its back, projectiles in flight, and an aiming guide whose style depends on which
 * power-up counter in Shooter is positive. draw is the entry point. It picks either a bare frog or
 * the full stack of aimer-below, frog, bullets and aimer-above, so later layers paint over earlier
 * ones. All state is read from static fields of Shooter, GameController and BossLogic, and most
 * positions are computed in fixed point and converted once with FP.toInt. Several helpers share
 * the static Vector.vrx and vry result of Vector.leftNormal. The cannon aimer temporarily rewrites
 * Shooter's direction and restores it before returning.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


public class ShooterGraphic
	implements ConstantsTFC, Constants, GameConstants, ImageIdInterface
{
	/**
	 * Number of distance steps the cannon-shot aimer cycles through; the step advances every 4
	 * game-state frames, so one full cycle takes 24 frames.
	 */
	static final int		NUM_CANNON_SHOT_AIM_POSITIONS	= 6;
	
	/**
	 * Period, in dots, of the travelling highlight in drawAimerNormal; the highlight start moves
	 * one dot every 2 frames, so the pattern repeats every 20 frames.
	 */
	static final int		PULSE_FREQUENCY					= 10;
	
	public static final int[]	SHOOTER_NEXT_BALL_COLORS =
	{
		255,
		0x00cd00,
		0xff2f2f,
		0xffff00,
		0x8400ff
	};
	
	// aimer blob image per ball colour
	public static final int[] AIMER_BLOBS_IMAGES =
	{
		33, 34,
		36, 37,
		35
	};
	
	public static final int[] SHOOTER_AIM_COLOUR_OFFSETS = { 0, 1, 3, 5, 2 };
	
	/**
	 * Entry point per frame. A bare frog (no aimer, loaded ball or bullets) is drawn while waiting
	 * for a boss start that is not the first boss intro, in game states 6 to 9, while shooter
	 * effect 0 is active, or once the boss is defeated.
	 */
	static void draw( Graphics g, int offsetX, int offsetY )
	{
		boolean bBooleanJustDrawFrog = ( !BossLogic.isFirstBossIntro( ) && GameController.isWaitngForBossStart( ) );
		
		bBooleanJustDrawFrog = (( GameController.m_nGameState == 6
				|| GameController.m_nGameState == 9
				|| GameController.m_nGameState == 7
				|| GameController.m_nGameState == 8
				|| bBooleanJustDrawFrog
				|| Shooter.isShooterEffectActive( 0 ) ) );
		
		if ( bBooleanJustDrawFrog || BossLogic.bossDefeated( ) )
		{	
			drawShooterFrog( g, offsetX, offsetY, true );
		}
		else
		{
			// The aimer and bullets appear only once the jump transition has reached 100; during a
			// jump only the frog is drawn. The order matters: the below-frog aimer is painted
			// first so the frog covers its start, bullets sit over the frog, and laser or nuke
			// beams from drawAimerAboveFrog go on top of everything.
			if ( Shooter.m_nJumpTransitionPercent == 100 )
			{
				drawAimerBelowFrog( g, offsetX, offsetY );
				drawShooterFrog(g, offsetX, offsetY, false );
				drawBullets( g, offsetX, offsetY );
				drawAimerAboveFrog( g, offsetX, offsetY );
			}
			else
			{
				drawShooterFrog(g, offsetX, offsetY, false );
			}
		}
	}
	
	/**
	 * Renders the rotated frog, then the loaded ball unless justDrawFrog is set, then closed eyes
	 * during recoil. The sprite set follows the first positive power-up counter in the order
	 * cannon, colour nuke, laser.
	 */
	static void drawShooterFrog(Graphics g, int offsetX, int offsetY, boolean justDrawFrog )
	{	
		// fixed point: add a full turn, minus a quarter turn
		int fpAngleRads =	Shooter.m_fpShooterAngleRads + 102942 - 25735 ;
		
		// Drawn before the frog so the frog sprite overlaps the ball on its back.
		drawNextBall(g, offsetX, offsetY );
		
		int shooterCentreX = Shooter.getCentreX( ) ;
		int shooterCentreY = Shooter.getCentreY( ) ;
		
		// The bare frog always uses the plain sprite set, even while a power-up counter is
		// running, and skips the loaded ball.
		if ( justDrawFrog )
		{
			DeriveImage.drawDerivedImageFromRotation(	g,
														0,
														GCanvas.FROG_IMAGES,
														( shooterCentreX + offsetX ),
														( shooterCentreY + offsetY ),
														fpAngleRads );
		}
		else
		{
			if ( Shooter.m_nPowerUpCannonShotTurns > 0 )
			{
				DeriveImage.drawDerivedImageFromRotation(g, 1, GCanvas.FROG_CANNON_IMAGES, shooterCentreX + offsetX, shooterCentreY + offsetY, fpAngleRads );
			}
			else if ( Shooter.m_nPowerUpColourNukeTurns > 0 )
			{
				DeriveImage.drawDerivedImageFromRotation(g, 3, GCanvas.FROG_LIGHTNING_IMAGES, shooterCentreX + offsetX, shooterCentreY + offsetY, fpAngleRads );
			}
			else if ( Shooter.m_nPowerUpLaserTurns > 0 )
			{
				DeriveImage.drawDerivedImageFromRotation(g, 2, GCanvas.FROG_LASER_IMAGES, shooterCentreX + offsetX, shooterCentreY + offsetY, fpAngleRads );
			}
			else
			{
				DeriveImage.drawDerivedImageFromRotation(g, 0, GCanvas.FROG_IMAGES, shooterCentreX + offsetX, shooterCentreY + offsetY, fpAngleRads );
			}
			
			// The sprite is drawn at the nearest prerendered rotation, so the loaded ball is
			// placed at that snapped angle rather than the exact aim angle, keeping it lined up
			// with the frog image.
			int	actualImageDrawAngle = DeriveImage.getClosestDeriveImageAngle( 0, fpAngleRads );

			// add back the quarter turn
			actualImageDrawAngle += 25735 ;
			
			drawCurrentBall( g, offsetX, offsetY, actualImageDrawAngle );
		}
		
		// While recoil frames remain, closed-eye images are stamped over both eyes at positions
		// that follow the current aim direction.
		if ( Shooter.m_nRecoilFrame > 0 )
		{
			ZumaCanvas.drawImage(   g,
									IMAGE_ID_FROG_EYE_CLOSED,
									( getEye1CentreX( ) + offsetX ),
									( getEye1CentreY( ) + offsetY ),
									CENTER );
			ZumaCanvas.drawImage(   g,
									IMAGE_ID_FROG_EYE_CLOSED,
									( offsetX + getEye2CentreX( ) ),
									( offsetY + getEye2CentreY( ) ),
									CENTER );
		}
	}
	
	/**
	 * Draws the ball in the frog's mouth 36 pixels out from the shooter centre along fpAngleClamp.
	 * Nothing is drawn when there is no loaded ball (colour -1) or when the cannon, nuke or laser
	 * counter is positive.
	 */
	static void drawCurrentBall( Graphics g, int offsetX, int offsetY, int fpAngleClamp )
	{
		if ( Shooter.m_nBullet1Colour != -1
				&& Shooter.m_nPowerUpCannonShotTurns <= 0
				&& Shooter.m_nPowerUpColourNukeTurns <= 0
				&& Shooter.m_nPowerUpLaserTurns <= 0 )
		{
			final int	NUM_ANIMATION_FRAMES			= 8;
			final int	NUM_ANIMATION_UPDATES_PER_FRAME	= 1;
			final int	EXPAND_RATE						= 6;
			final int	NEW_BALL_DISTANCE_OFFSET		= 6 * 6;
			final int	NUM_DIRECTIONS					= 16;
			
			final int fpDirX = FP.fpCos( fpAngleClamp );
			final int fpDirY = FP.fpSin( fpAngleClamp );
			
			// With the accuracy power-up the ball cycles its 8 animation frames, one per
			// game-state frame; otherwise frame 0 is used.
			final int	ACCURACY_ANIMATION_FRAME = ( Shooter.m_nPowerUpAccuracyTimer > 0 ? ( ( GameController.m_nGameStateFrame / NUM_ANIMATION_UPDATES_PER_FRAME ) % NUM_ANIMATION_FRAMES ) : 0 );
			
			// The centre is scaled to fixed point before the direction times 36 is added, so the
			// fractional part survives until the single FP.toInt below.
			final int fpBallX =		( ( offsetX + Shooter.getCentreX( ) ) * FP.FP_ONE ) + ( fpDirX * NEW_BALL_DISTANCE_OFFSET );
			final int fpBallY =		( ( offsetY + Shooter.getCentreY( ) ) * FP.FP_ONE ) + ( fpDirY * NEW_BALL_DISTANCE_OFFSET );
			final int ballx =		FP.toInt( fpBallX );
			final int bally =		FP.toInt( fpBallY );
			
			// Sprite direction comes from the exact aim angle, while position uses the snapped
			// angle. Directions above 8 are folded onto the mirrored side: for direction 11,
			// backwards is true and trueAngle becomes 5, and the image is flipped with
			// TRANS_MIRROR when drawn.
			int trueAngle = ZumaCurve.getDirectionFromAngle( Shooter.m_fpShooterAngleRads ) ;
			
			final boolean backwards = ( trueAngle > ( NUM_DIRECTIONS / 2 ) ) ;
			
			if ( backwards )
			{
				trueAngle = ( NUM_DIRECTIONS - trueAngle ) ;
			}
			
			// 72 images per ball colour
			final int imageID = Shooter.m_nBullet1Colour * 72
										+ ( trueAngle * NUM_ANIMATION_FRAMES )
										+ ACCURACY_ANIMATION_FRAME ;
			
			// Worked index: colour 2, folded direction 5, frame 3 gives 144 + 40 + 3 = 187. Each
			// 72-image colour block holds 9 folded directions of 8 frames, so trueAngle must stay
			// within 0 to 8.
			final Image image = Balls.ballImages[ imageID ] ;
			
			// MAGIC! because we reserve 17px around the ball image
			final int drawxpos = ballx - 17 ;
			final int drawypos = bally - 17 ;
			
			// A timer of 0 or below draws the full-size sprite. Timer values 1 and 2 draw a
			// smaller strip image pulled back toward the frog by 6 or 12 pixels along the aim; any
			// larger value draws nothing.
			if ( Shooter.m_nNextBallAppearTimer <= 0 )
			{
				if ( backwards )
				{
					ZumaCanvas.drawRegion( g, image, 0, 0, drawxpos, drawypos, TOP_LEFT, Sprite.TRANS_MIRROR );
				}
				else
				{
					ZumaCanvas.drawImage( g, image, drawxpos, drawypos, TOP_LEFT );
				}
			}
			else
			{
				if ( Shooter.m_nNextBallAppearTimer == 1 )
				{
					// Example: with the aim pointing straight along x, EXPAND_RATE 6 pulls the
					// ball back 6 pixels here and 12 pixels at timer 2.
					final int newBallOffsetX = FP.toInt( Shooter.m_fpShooterDirX * EXPAND_RATE );
					final int newBallOffsetY = FP.toInt( Shooter.m_fpShooterDirY * EXPAND_RATE );
					
					GCanvas.drawBallFromStrip(	g,
												( ballx - newBallOffsetX ),
												( bally - newBallOffsetY ),
												IMAGE_ID_NEW_BALL_75,
												Shooter.m_nBullet1Colour );
				}
				else if ( Shooter.m_nNextBallAppearTimer == 2 )
				{
					final int newBallOffsetX = FP.toInt( Shooter.m_fpShooterDirX * ( 2 * EXPAND_RATE ) );
					final int newBallOffsetY = FP.toInt( Shooter.m_fpShooterDirY * ( 2 * EXPAND_RATE ) );
					
					GCanvas.drawBallFromStrip(	g,
												( ballx - newBallOffsetX ),
												( bally - newBallOffsetY ),
												IMAGE_ID_NEW_BALL_50,
												Shooter.m_nBullet1Colour );
				}
			}
		}
	}
	
	/**
	 * Forwards unchanged to drawNextBallGraphic.
	 */
	static void drawNextBall( Graphics g, int offsetX, int offsetY )
	{
		drawNextBallGraphic( g, offsetX, offsetY );
	}
	
	/**
	 * Draws the ball on the frog's back, 25 pixels behind the centre along the snapped sprite
	 * angle. When no colour applies, it fills the bounding box of sprite 41's frame with black
	 * instead.
	 */
	private static void drawNextBallGraphic( Graphics g, int offsetX, int offsetY )
	{
		int ballColour = -1;
		
		// No back ball is shown under the laser, while a new ball is still appearing, or when the
		// second slot is empty. Under cannon or nuke the back shows the loaded ball's colour,
		// since drawCurrentBall hides the mouth ball in those cases.
		if ( Shooter.m_nPowerUpLaserTurns <= 0
				&& Shooter.m_nNextBallAppearTimer <= 0
				&& Shooter.m_nBullet2Colour != -1 )
		{
			if ( Shooter.m_nPowerUpCannonShotTurns <= 0 && Shooter.m_nPowerUpColourNukeTurns <= 0 )
			{
				ballColour = Shooter.m_nBullet2Colour;
			}
			else
			{
				ballColour = Shooter.m_nBullet1Colour;
			}
		}
		
		final int fpAngle = DeriveImage.getClosestDeriveImageAngle( 0, Shooter.m_fpShooterAngleRads );
		
		// The multiplier -25 places the ball on the side opposite the aim direction.
		final int fpNextBallX = ( ( offsetX + Shooter.getCentreX( ) ) * FP.FP_ONE ) + ( FP.fpCos( fpAngle ) * -25 );
		final int fpNextBallY = ( ( offsetY + Shooter.getCentreY( ) ) * FP.FP_ONE ) + ( FP.fpSin( fpAngle ) * -25 );
		final int nextBallX = FP.toInt( fpNextBallX );
		final int nextBallY = FP.toInt( fpNextBallY );
		
		// The black fill uses frame 41's width and height, centred on the same point where the
		// ball would be drawn.
		if ( ballColour == -1 )
		{
			final int frameWidth = GFSprite.getFrameWidth( 41 );
			final int frameHeight = GFSprite.getFrameHeight( 41 );
			final int halfFrameWidth = frameWidth / 2;
			final int halfFrameHeight = frameHeight / 2;
			g.setColor( 0 );
			g.fillRect( nextBallX - halfFrameWidth, nextBallY - halfFrameHeight, frameWidth, frameHeight );
		}
		else
		{
			if ( GameController.m_nGameState == 8
					|| GameController.m_nGameState == 9 )
			{
				GFSprite.drawFrame( g, 41, nextBallX, nextBallY, ballColour );
			}
			else
			{
				GFSprite.drawFrame( g, 41, nextBallX, nextBallY, ballColour );
			}
		}
	}
	
	/**
	 * Chooses the guide drawn under the frog: cannon targets first, nothing for laser or nuke
	 * (their beams come from drawAimerAboveFrog), pulsing dots for accuracy, and plain dots
	 * otherwise. The clip is reset first because earlier drawing may have left it narrowed.
	 */
	static void drawAimerBelowFrog( Graphics g, int offsetX, int offsetY )
	{
		g.setClip( 0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight );
		
		if ( Shooter.m_nPowerUpCannonShotTurns > 0 )
		{
			drawAimerCannonShot( g, offsetX, offsetY );
		}
		else if ( Shooter.m_nPowerUpLaserTurns > 0 || Shooter.m_nPowerUpColourNukeTurns > 0 )
		{
			
		}
		else if ( Shooter.m_nPowerUpAccuracyTimer > 0 )
		{
			drawAimerAccuracy( g, offsetX, offsetY );
		}
		else
		{
			int accuracyLineLength = Graphic.m_nDeviceHeight;
			
			// With no target (-1) the dots may run the device height, stopping early if they leave
			// the screen. Otherwise the length is the square root of the squared distance to the
			// target, minus 17, so the dots stop short of the target ball.
			if ( Shooter.m_nAimerTarget != -1 )
			{
				// calculate approximate distance
				final int shooterBallDiffX = Shooter.m_nAimerTargetX - Shooter.m_nCentreX;
				final int shooterBallDiffY = Shooter.m_nAimerTargetY - Shooter.m_nCentreY;
				
				final int shooterBallDisSquared = ( shooterBallDiffX * shooterBallDiffX ) + ( shooterBallDiffY * shooterBallDiffY );
				final int shooterBallDis = FP.toInt( FP.fpSqrt( shooterBallDisSquared ) * 128 );
				
				accuracyLineLength = shooterBallDis - 17;
			}
			
			drawAimerNormal( g, offsetX, offsetY, accuracyLineLength, false );
		}
	}
	
	/**
	 * Draws guides that sit over the frog. Because the branches are tested in order, a positive
	 * cannon counter means no laser or nuke beam is drawn even if those counters are also
	 * positive.
	 */
	static void drawAimerAboveFrog( Graphics g, int offsetX, int offsetY )
	{
		g.setClip( 0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight );
		
		if ( Shooter.m_nPowerUpCannonShotTurns > 0 )
		{
			
		}
		else if ( Shooter.m_nPowerUpLaserTurns > 0 )
		{
			drawAimerLaser( g, offsetX, offsetY );
		}
		else if ( Shooter.m_nPowerUpColourNukeTurns > 0 )
		{
			drawAimerColourNuke( g, offsetX, offsetY );
		}
		else if ( Shooter.m_nPowerUpAccuracyTimer > 0 )
		{
			
		}
	}
	
	/**
	 * Draws up to 30 coloured dots along the aim, starting 80 pixels from the centre and spaced 32
	 * apart. Each dot image is a horizontal strip of square frames: clipping to one cell and
	 * shifting the image left by colorOffset selects the frame, with frame 0 as the plain dot.
	 */
	static void drawAimerNormal( Graphics g, int offsetX, int offsetY, int length, boolean doPulse )
	{
		final int pulseStartIndex = ( ( GameController.m_nGameStateFrame / 2 ) % PULSE_FREQUENCY ) ;
		
		int dotDistance = 80 ;
		
		// Nothing is drawn without a loaded ball, because the colour indexes AIMER_BLOBS_IMAGES,
		// which covers colours 0 to 4 only.
		if ( Shooter.m_nBullet1Colour != -1 )
		{
			final int imageID = AIMER_BLOBS_IMAGES[ Shooter.m_nBullet1Colour ] ;
			final int dotSize = Graphic.GetImageHeight( imageID ) ;
			final int numPulseFrames = Graphic.GetImageWidth( imageID ) / dotSize ;
			
			for ( int i = 0 ; i < 30 ; i++ )
			{
				int colorOffset = 0 * dotSize ;
				
				if ( doPulse )
				{					
					// The highlight moves along the dots over time. Example with 4 frames and
					// pulseStartIndex 3: dots 0, 1 and 2 get offsets 1, 2 and 3, and dot 3 gets 4,
					// which is out of range and stays plain. A negative sum gives a negative
					// remainder in Java, which the > 0 test also treats as plain.
					final int pulseOffset = ( i + numPulseFrames - pulseStartIndex ) % PULSE_FREQUENCY ;
					
					if ( pulseOffset > 0 && pulseOffset < numPulseFrames )
					{
						colorOffset = pulseOffset * dotSize;
					}
				}
				
				final int x = Shooter.m_nCentreX + offsetX + FP.toInt( Shooter.m_fpShooterDirX * ( dotDistance ) ) - ( dotSize / 2 );
				final int y = Shooter.m_nCentreY + offsetY + FP.toInt( Shooter.m_fpShooterDirY * ( dotDistance ) ) - ( dotSize / 2 );
				
				ZumaCanvas.setClip( g, x, y, dotSize, dotSize ) ;
				ZumaCanvas.drawImage( g, imageID, x - colorOffset, y, TOP_LEFT ) ;
				
				// The off-screen and length checks come after drawing, so at least one dot is
				// always drawn. Example: length 200 draws dots at 80, 112, 144 and 176; the
				// distance then becomes 208, which exceeds 200, and the loop stops.
				if ( x < -dotSize || x > Graphic.m_nDeviceWidth + dotSize ||
						y < -dotSize || y > Graphic.m_nDeviceHeight + dotSize ) break ;
				
				dotDistance += 32 ;
				
				if ( dotDistance > length ) break ;
			}
		
			// Restores the full-screen clip that was narrowed for each dot above.
			g.setClip( 0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight );
		}
	}
	
	/**
	 * Same length rule as the plain aimer, but with the pulsing highlight turned on.
	 */
	static void drawAimerAccuracy(Graphics g, int offsetX, int offsetY )
	{
		int accuracyLineLength = Graphic.m_nDeviceHeight;
		
		if ( Shooter.m_nAimerTarget != -1 )
		{
			// calculate approximate distance
			final int shooterBallDiffX = Shooter.m_nAimerTargetX - Shooter.m_nCentreX;
			final int shooterBallDiffY = Shooter.m_nAimerTargetY - Shooter.m_nCentreY;
			
			final int shooterBallDisSquared = ( shooterBallDiffX * shooterBallDiffX ) + ( shooterBallDiffY * shooterBallDiffY );
			final int shooterBallDis = FP.toInt( FP.fpSqrt( shooterBallDisSquared ) * 128 );
			
			accuracyLineLength = shooterBallDis - 17;
		}
		
		drawAimerNormal( g, offsetX, offsetY, accuracyLineLength, true );
	}
	
	/**
	 * Draws two red lines, each 3 pixels thick, from points 8 pixels either side of the shooter
	 * centre to one shared end point on the aim, so they meet at the target distance. Intensity
	 * drops by 0x20 per pass: 0xbf, 0x9f, 0x7f.
	 */
	static void drawAimerAccuracyBasic(Graphics g, int offsetX, int offsetY )
	{
		int accuracyLineLength = Graphic.m_nDeviceHeight;
		
		if ( Shooter.m_nAimerTarget != -1 )
		{
			// calculate approximate distance
			final int shooterBallDiffX = Shooter.m_nAimerTargetX - Shooter.m_nCentreX;
			final int shooterBallDiffY = Shooter.m_nAimerTargetY - Shooter.m_nCentreY;
			
			final int shooterBallDisSquared = ( shooterBallDiffX * shooterBallDiffX ) + ( shooterBallDiffY * shooterBallDiffY );
			final int shooterBallDis = FP.toInt( FP.fpSqrt( shooterBallDisSquared ) * 128 );
			
			accuracyLineLength = shooterBallDis - 17;
		}
		
		final int lineGap = 8;
		
		int x1, y1, x2, y2;
		
		// leftNormal writes its result into the static Vector.vrx and vry, which the start points
		// and signs below read; a call that changes them in between would move the lines.
		Vector.leftNormal( Shooter.m_fpShooterDirX, Shooter.m_fpShooterDirY );
		
		x1 = Shooter.m_nCentreX + FP.toInt( Vector.vrx * lineGap ) + offsetX;
		y1 = Shooter.m_nCentreY + FP.toInt( Vector.vry * lineGap ) + offsetY;
		x2 = Shooter.m_nCentreX + FP.toInt( Shooter.m_fpShooterDirX * accuracyLineLength ) + offsetX;
		y2 = Shooter.m_nCentreY + FP.toInt( Shooter.m_fpShooterDirY * accuracyLineLength ) + offsetY;

		int x3 = Shooter.m_nCentreX - FP.toInt( Vector.vrx * lineGap ) + offsetX;
		int y3 = Shooter.m_nCentreY - FP.toInt( Vector.vry * lineGap ) + offsetY;
		int x4 = Shooter.m_nCentreX + FP.toInt( Shooter.m_fpShooterDirX * accuracyLineLength ) + offsetX;
		int y4 = Shooter.m_nCentreY + FP.toInt( Shooter.m_fpShooterDirY * accuracyLineLength ) + offsetY;
		
		int xsign = 1;
		int ysign = 1;
		
		if ( Vector.vrx < 0 )
		{
			xsign = -1;
		}
		
		if ( Vector.vry < 0 )
		{
			ysign = -1;
		}
	
		int colour = 0xbf;
		
		for ( int i = 0; i < 3; i++ )
		{
			// The line is thickened on its minor axis: a mostly horizontal aim shifts y, otherwise
			// x. The sign comes from the normal, so each pass moves outward, away from the other
			// line.
			if ( Math.abs( Shooter.m_fpShooterDirX ) > Math.abs( Shooter.m_fpShooterDirY ) )
			{
				g.setColor( colour, 0,0 );
				ZumaCanvas.drawLine(g, x1, ( y1 + ( i * ysign ) ), x2, ( y2 + ( i * ysign ) ) );
				
				ZumaCanvas.drawLine(    g,
				                        x3,
				                        ( y3 - ( i * ysign ) ),
				                        x4,
				                        ( y4 - ( i * ysign ) ) );
			}
			else
			{
				g.setColor( colour, 0, 0 );
				ZumaCanvas.drawLine(g, ( x1 + ( i * xsign ) ), y1, ( x2 + ( i * xsign ) ), y2 );
				
				ZumaCanvas.drawLine(	g,
                                        ( x3 - ( i * xsign ) ),
                                        y3,
                                        ( x4 - ( i * xsign ) ),
                                        y4);
			}
			
			colour = colour - 0x20;
		}
	}
	
	/**
	 * Shows where cannon shots will travel: a marker stepping outward through 6 positions, with a
	 * trailing image one step behind. Outside boss levels there are 3 spread shots, starting 4275
	 * below the aim angle and stepping by 4275, so the middle shot lies on the aim; on boss levels
	 * only the aim itself is shown.
	 */
	static void drawAimerCannonShot(Graphics g, int offsetX, int offsetY )
	{
		final int cannonImage = 436;
		final int collapseImage = 279;
		
		final int originalAngle = Shooter.m_fpShooterAngleRads;
		
		int numCannonBulletsToFire = 1;
		int fpCannonShootAngle = originalAngle;
		
		if (!BossLogic.m_bIsBossLevel )
		{
			numCannonBulletsToFire = 3;
			fpCannonShootAngle = Shooter.m_fpShooterAngleRads - 4275;
		}
		
		// Example: with m_nXCenter 240 the step is 60, so at frame 2 the marker sits at 180 and
		// the trailing image at 120. Frame 0 has no trailing image, because it would sit on the
		// centre.
		final int cannonShotFrame = ( ( GameController.m_nGameStateFrame / 4 ) % NUM_CANNON_SHOT_AIM_POSITIONS );
		
		final int cannonShotStepDistance = 	Graphic.m_nXCenter / 4;
		
		final int cannonShotDis = cannonShotStepDistance + ( cannonShotFrame * cannonShotStepDistance );
		
		for ( int i = 0; i < numCannonBulletsToFire; i++ )
		{
			// Reuses Shooter's own direction update to get each spread shot's direction into
			// m_fpShooterDirX and m_fpShooterDirY.
			Shooter.updateShooterDir(fpCannonShootAngle );
			
			int x = FP.toInt( ( ( Shooter.m_nCentreX + offsetX ) * FP.FP_ONE ) + ( Shooter.m_fpShooterDirX * cannonShotDis ) );
			int y = FP.toInt( ( ( Shooter.m_nCentreY + offsetY ) * FP.FP_ONE ) + ( Shooter.m_fpShooterDirY * cannonShotDis ) );
		
			ZumaCanvas.drawImage(g, cannonImage, x, y, CENTER );
			
			if ( cannonShotFrame > 0 )
			{
				x = FP.toInt( ( ( Shooter.m_nCentreX + offsetX ) * FP.FP_ONE ) + ( Shooter.m_fpShooterDirX * ( cannonShotDis - cannonShotStepDistance ) ) );
				y = FP.toInt( ( ( Shooter.m_nCentreY + offsetY ) * FP.FP_ONE ) + ( Shooter.m_fpShooterDirY * ( cannonShotDis - cannonShotStepDistance ) ) );
				
				ZumaCanvas.drawImage( g, collapseImage, x, y, CENTER );
			}
			
			fpCannonShootAngle += 4275;
		}
		
		// Restores the shared direction fields changed above; without this, later drawing and
		// aiming would use the last spread shot's angle.
		Shooter.updateShooterDir( originalAngle );
	}
	
	/**
	 * Eye 1 sits 17 pixels to the left-normal side of the shooter centre and 3 pixels back against
	 * the aim. Each eye getter recomputes the normal, leaving Vector.vrx and vry set to the left
	 * normal of the current aim.
	 */
	static int getEye1CentreX( )
	{
		final int lineGap = 17;
		
		final int yaxisOffset = -3;
		
		Vector.leftNormal( Shooter.m_fpShooterDirX, Shooter.m_fpShooterDirY );
		
		return ( Shooter.getCentreX( ) +
				FP.toInt( ( Vector.vrx * lineGap ) + ( Shooter.m_fpShooterDirX * yaxisOffset ) ) );
	}
	
	static int getEye1CentreY( )
	{
		final int lineGap = 17;
		
		final int yaxisOffset = -3;
		
		Vector.leftNormal( Shooter.m_fpShooterDirX, Shooter.m_fpShooterDirY );
		
		return ( Shooter.getCentreY( ) +
				FP.toInt( ( Vector.vry * lineGap ) + ( Shooter.m_fpShooterDirY * yaxisOffset ) ) );
	}
	
	/**
	 * Subtracting the whole bracket negates the 17-pixel side offset but keeps the 3-pixel step
	 * back: minus (dir times -3) inside a subtraction becomes plus dir times -3.
	 */
	static int getEye2CentreX( )
	{
		final int lineGap = 17;
		
		final int yaxisOffset = -3;
		
		Vector.leftNormal( Shooter.m_fpShooterDirX, Shooter.m_fpShooterDirY );
		
		return ( Shooter.getCentreX( ) -
				FP.toInt( ( Vector.vrx * lineGap ) - ( Shooter.m_fpShooterDirX * yaxisOffset ) ) );
	}
	
	static int getEye2CentreY( )
	{
		final int lineGap = 17;
		
		final int yaxisOffset = -3;
		
		Vector.leftNormal( Shooter.m_fpShooterDirX, Shooter.m_fpShooterDirY );
		
		return ( Shooter.getCentreY( ) -
				FP.toInt( ( Vector.vry * lineGap ) - ( Shooter.m_fpShooterDirY * yaxisOffset ) ) );
	}
	
	/**
	 * Draws two 6-pixel-thick beams from the eyes that converge on one point along the aim. The
	 * length rule matches the other aimers, except that a target of -3 keeps the full distance
	 * without the 17-pixel shortening.
	 */
	static void drawAimerLaser( Graphics g, int offsetX, int offsetY )
	{
		int accuracyLineLength = Graphic.m_nDeviceHeight;
		
		if ( Shooter.m_nAimerTarget != -1 )
		{
			// calculate approximate distance
			final int shooterBallDiffX = Shooter.m_nAimerTargetX - Shooter.m_nCentreX;
			final int shooterBallDiffY = Shooter.m_nAimerTargetY - Shooter.m_nCentreY;
			
			final int shooterBallDisSquared = ( shooterBallDiffX * shooterBallDiffX ) + ( shooterBallDiffY * shooterBallDiffY );
			final int shooterBallDis = FP.toInt( FP.fpSqrt( shooterBallDisSquared ) * 128 );
			
			accuracyLineLength = shooterBallDis;
			
			if ( Shooter.m_nAimerTarget != -3 )
			{
				accuracyLineLength -= 17;
			}
		}
		
		int x1, y1, x2, y2;
		
		x1 = getEye1CentreX( ) + offsetX;
		y1 = getEye1CentreY( ) + offsetY;
		
		x2 = Shooter.m_nCentreX + FP.toInt( Shooter.m_fpShooterDirX * accuracyLineLength ) + offsetX;
		y2 = Shooter.m_nCentreY + FP.toInt( Shooter.m_fpShooterDirY * accuracyLineLength ) + offsetY;

		int x3 = getEye2CentreX( ) + offsetX;
		int y3 = getEye2CentreY( ) + offsetY;
		
		int x4 = Shooter.m_nCentreX + FP.toInt( Shooter.m_fpShooterDirX * accuracyLineLength ) + offsetX;
		int y4 = Shooter.m_nCentreY + FP.toInt( Shooter.m_fpShooterDirY * accuracyLineLength ) + offsetY;
		
		int xsign = 1;
		int ysign = 1;
		
		// xsign and ysign read the Vector values left by the getEye calls above, which hold the
		// left normal of the aim; those calls must stay before this point.
		if ( Vector.vrx < 0 )
		{
			xsign = -1;
		}
		
		if ( Vector.vry < 0 )
		{
			ysign = -1;
		}
		
		// The eye pulse narrows the clip to each eye cell, so the full-screen clip is restored
		// before the beams are drawn.
		drawAimerLaserEyePulse(g, offsetX, offsetY );
		
		g.setClip( 0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight );
		
		// Green brightness oscillates as a ping-pong frame plus 128. The colours table takes 64
		// off red and green for passes 0, 1, 4 and 5, so passes 2 and 3 form the bright core of
		// each beam.
		final int frameColour = MainUIController.getPingPongFrame( 120, ( GameController.m_nGameStateFrame * 8 ) ) + 128;
		
		final int[] colours = { -64, -64, 0, 0, -64, -64 };
		
		for ( int i = 0; i < 6; i++ )
		{
			int frame = i;
			
			if ( Math.abs( Shooter.m_fpShooterDirX ) > Math.abs( Shooter.m_fpShooterDirY ) )
			{
				g.setColor( colours[ frame % colours.length ] + 255, colours[ frame % colours.length ] + frameColour, 0 );
				ZumaCanvas.drawLine(g, x1, ( y1 + ( i * ysign ) ), x2, ( y2 + ( i * ysign ) ) );
				
				ZumaCanvas.drawLine(	g,
                                        x3,
                                        ( y3 - ( i * ysign ) ),
                                        x4,
                                        ( y4 - ( i * ysign ) ) );
			}
			else
			{
				g.setColor( colours[ frame % colours.length ] + 255, colours[ frame % colours.length ] + frameColour, 0 );
				ZumaCanvas.drawLine(g, ( x1 + ( i * xsign ) ), y1, ( x2 + ( i * xsign ) ), y2 );
				
				ZumaCanvas.drawLine(	g,
                                        ( x3 - ( i * xsign ) ),
                                        y3,
                                        ( x4 - ( i * xsign ) ),
                                        y4);
			}
		}
	}
	
	/**
	 * Draws one frame of the laser pulse strip centred on each eye. Both eyes share the same
	 * frame, chosen by ping-pong over the strip's frames at half the game-state frame rate, and
	 * the strip is cut by clipping to one square cell. The clip is left narrowed afterwards.
	 */
	static void drawAimerLaserEyePulse( Graphics g, int offsetX, int offsetY )
	{	
		int eyeSize = Graphic.GetImageHeight( IMAGE_ID_POWERUP_LASER_PULSE );
		
		int numFrames = Graphic.GetImageWidth( IMAGE_ID_POWERUP_LASER_PULSE ) / eyeSize;
	
		int x = getEye1CentreX( ) - ( eyeSize / 2 ) + offsetX;
		int y = getEye1CentreY( ) - ( eyeSize / 2 ) + offsetY;
	
		int offset = eyeSize * MainUIController.getPingPongFrame( numFrames, ( GameController.m_nGameStateFrame / 2 ) );

		ZumaCanvas.setClip( g, x, y, eyeSize, eyeSize );
		ZumaCanvas.drawImage( g, IMAGE_ID_POWERUP_LASER_PULSE, x - offset, y, TOP_LEFT );
	
		x = getEye2CentreX( ) - ( eyeSize / 2 ) + offsetX;
		y = getEye2CentreY( ) - ( eyeSize / 2 ) + offsetY;
	
		ZumaCanvas.setClip( g, x, y, eyeSize, eyeSize );
		ZumaCanvas.drawImage( g, IMAGE_ID_POWERUP_LASER_PULSE, x - offset, y, TOP_LEFT );
	}
	
	/**
	 * The guide begins 40 pixels out along the aim and is shortened by 40, so it ends where the
	 * unshortened length would. Pulses are drawn before the plasma line, so the line paints over
	 * them.
	 */
	static void drawAimerColourNuke( Graphics g, int offsetX, int offsetY )
	{
		int accuracyLineLength = Graphic.m_nDeviceHeight;
		
		if ( Shooter.m_nAimerTarget != -1 )
		{
			// calculate approximate distance
			final int shooterBallDiffX = Shooter.m_nAimerTargetX - Shooter.m_nCentreX;
			final int shooterBallDiffY = Shooter.m_nAimerTargetY - Shooter.m_nCentreY;
			
			final int shooterBallDisSquared = ( shooterBallDiffX * shooterBallDiffX ) + ( shooterBallDiffY * shooterBallDiffY );
			final int shooterBallDis = FP.toInt( FP.fpSqrt( shooterBallDisSquared ) * 128 );
			
			accuracyLineLength = shooterBallDis - 17;
		}
		
		accuracyLineLength -= 40;
		
		final int lineStartX = Shooter.m_nCentreX + FP.toInt( Shooter.m_fpShooterDirX * 40 );
		final int lineStartY = Shooter.m_nCentreY + FP.toInt( Shooter.m_fpShooterDirY * 40 );
		
		drawAimerColourNukePulses(g, lineStartX + offsetX, lineStartY + offsetY, accuracyLineLength );
		drawPlasmaLine(g, lineStartX + offsetX, lineStartY + offsetY, accuracyLineLength );
	}
	
	/**
	 * With lineGap 0 both lines share the same start and end, so the passes spread symmetrically
	 * around one centre line. One pass is drawn per PLASMA_LINE_COLOUR_VALUES entry, each shifted
	 * one pixel further out on the minor axis.
	 */
	static void drawPlasmaLine( Graphics g, int lineStartX, int lineStartY, int accuracyLineLength )
	{
		final int lineGap = 0;
		
		Vector.leftNormal( Shooter.m_fpShooterDirX, Shooter.m_fpShooterDirY );
		
		int x1, y1, x2, y2;
		
		x1 = lineStartX + FP.toInt( Vector.vrx * lineGap );
		y1 = lineStartY + FP.toInt( Vector.vry * lineGap );
		x2 = lineStartX + FP.toInt( Shooter.m_fpShooterDirX * accuracyLineLength ) + FP.toInt( Vector.vrx * lineGap );
		y2 = lineStartY + FP.toInt( Shooter.m_fpShooterDirY * accuracyLineLength ) + FP.toInt( Vector.vry * lineGap );

		int x3 = lineStartX - FP.toInt( Vector.vrx * lineGap );
		int y3 = lineStartY - FP.toInt( Vector.vry * lineGap );
		
		int x4 = lineStartX + FP.toInt( Shooter.m_fpShooterDirX * accuracyLineLength ) - FP.toInt( Vector.vrx * lineGap );
		int y4 = lineStartY + FP.toInt( Shooter.m_fpShooterDirY * accuracyLineLength ) - FP.toInt( Vector.vry * lineGap );
		
		int xsign = 1;
		int ysign = 1;
		
		if ( Vector.vrx < 0 )
		{
			xsign = -1;
		}
		
		if ( Vector.vry < 0 )
		{
			ysign = -1;
		}
		
		for ( int i = 0; i < PLASMA_LINE_COLOUR_VALUES.length; i++ )
		{
			g.setColor( PLASMA_LINE_COLOUR_VALUES[ i ] );
			
			if ( Math.abs( Shooter.m_fpShooterDirX ) > Math.abs( Shooter.m_fpShooterDirY ) )
			{
				ZumaCanvas.drawLine(g, x1, ( y1 + ( i * ysign ) ), x2, ( y2 + ( i * ysign ) ) );
				ZumaCanvas.drawLine(g, x3, ( y3 - ( i * ysign ) ), x4, ( y4 - ( i * ysign ) ) );
			}
			else
			{
				ZumaCanvas.drawLine(g, ( x1 + ( i * xsign ) ), y1, ( x2 + ( i * xsign ) ), y2 );
				ZumaCanvas.drawLine(g, ( x3 - ( i * xsign ) ), y3, ( x4 - ( i * xsign ) ), y4 );
			}
		}
	}
	
	/**
	 * Two interleaved series, of image 162 and the image after it, are spaced one image width
	 * apart, half a width out of phase, and scroll one pixel per game-state frame. Example: width
	 * 20 at frame 47 puts the first series at 7, 27, 47 and the second at 17, 37, 57, up to the
	 * length. The second image also caps both ends, even when the length is too short for any
	 * pulses.
	 */
	static void drawAimerColourNukePulses(Graphics g, int startX, int startY, int accuracyLineLength )
	{
		g.setClip( 0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight );
		
		final int imageID = 162;
		
		int pulseDistance = Graphic.GetImageWidth( imageID );
		
		int offet = GameController.m_nGameStateFrame%pulseDistance;
		
		for ( int i = offet; i < accuracyLineLength; i+= pulseDistance )
		{
			final int x = startX + FP.toInt( Shooter.m_fpShooterDirX * i );
			final int y = startY + FP.toInt( Shooter.m_fpShooterDirY * i );
			
			ZumaCanvas.drawImage(g, imageID, x, y, CENTER );
		}
		
		pulseDistance = Graphic.GetImageWidth( imageID );
		
		offet = ( pulseDistance / 2 + GameController.m_nGameStateFrame ) % pulseDistance;
		
		for ( int i = offet; i < accuracyLineLength; i += pulseDistance )
		{
			final int x = startX + FP.toInt( Shooter.m_fpShooterDirX * i );
			final int y = startY + FP.toInt( Shooter.m_fpShooterDirY * i );
			
			ZumaCanvas.drawImage(g, imageID + 1, x, y, CENTER );
		}
		
		ZumaCanvas.drawImage(g, imageID + 1, startX, startY, CENTER );
		
		final int x = startX + FP.toInt( Shooter.m_fpShooterDirX * accuracyLineLength );
		final int y = startY + FP.toInt( Shooter.m_fpShooterDirY * accuracyLineLength );
		
		ZumaCanvas.drawImage(g, imageID + 1, x, y, CENTER );
	}

	/**
	 * Walks the parallel bullet arrays in Shooter; BULLETS_X sets the count, so the other arrays
	 * must be at least as long. Positions are fixed point. Type 1 draws the cannon-shot image;
	 * every other type draws a ball of the bullet's colour.
	 */
	static void drawBullets( Graphics g, int offsetX, int offsetY )
	{	
		g.setClip( 0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight );
		
		for ( int i = 0; i < Shooter.BULLETS_X.length; i++ )
		{
			if ( Shooter.BULLETS_ACTIVE[ i ] )
			{
				final int x = FP.toInt( Shooter.BULLETS_X[ i ] ) + offsetX;
				final int y = FP.toInt( Shooter.BULLETS_Y[ i ] ) + offsetY;
				
				if ( Shooter.BULLETS_TYPE[ i ] == 1 )
				{
					ZumaCanvas.drawImage( g, IMAGE_ID_POWERUP_CANNON_SHOT_BULLET, x, y, CENTER );
				}
				else
				{
					drawNormalBullet( g, i, x, y );
				}
			}
		}
	}
	
	/**
	 * Always uses direction 0 and frame 0 of the colour's 72-image block, so the index is just
	 * colour times 72, for example 216 for colour 3.
	 */
	static void drawNormalBullet( Graphics g, int index, int x, int y )
	{
		int color = Shooter.BULLETS_COLOUR[ index ];
		    
		final int DERIVE_DIRECTION = 	0 * 8;
		final int ANIM_FRAME = 			0;
		    
		// 72 images per ball colour
		final int imageID = DERIVE_DIRECTION
		                            + ( color * 72 )
		                            + ANIM_FRAME ;
		
		Image imageId = Balls.ballImages[ imageID ];
		    
		ZumaCanvas.drawImage(g, imageId, x, y, CENTER );
	}
}
