/*
 * Moves a particle from a start point to a target along an inward spiral, stored as a radius and
 * an angle about the target in the particle engine's shared arrays. createParticle fills
 * GFParticleEngine.NEW_PARTICLE_DATA and hands it to addParticle. After that each particle owns
 * nine ints in PARTICLE_DATA, read at particleIndex * 9. Each life update shrinks the radius by a
 * fixed speed and turns the angle, the position is recomputed from them when asked for, and
 * updateParticlePosition reports -1 once that position equals the target.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class ParticlePointToPoint implements Constants, ConstantsTFC, GameConstants
{
	/**
	 * Slot offsets within a particle's nine-int record; slot 5 holds the particle ID and slot 0 is
	 * zeroed at creation.
	 */
	final static int SPIN_PARTICLE_FINAL_X		= 1;
	final static int SPIN_PARTICLE_FINAL_Y 		= 2;
	final static int SPIN_PARTICLE_SPEED		= 3;
	final static int SPIN_PARTICLE_ANULAR_SPEED	= 4;
	final static int SPIN_PARTICLE_ANGLE		= 7;
	final static int SPIN_PARTICLE_RADIUS		= 8;
	
	static void createParticle(int particleID, int startX, int startY, int finalX, int finalY, int moveSteps, int fpRotationAmountInRadians, boolean clockwise)
	{
		// Particle initialization
		GFParticleEngine.NEW_PARTICLE_DATA[5] 		= particleID;
		// For start (0, 0) and target (30, 40) the radius is 50 in fixed point, and with moveSteps
		// 10 it shrinks by 5 per update. moveSteps must be non-zero, or the divisions throw
		// ArithmeticException.
		int fpDiffX = FP.toFP(finalX - startX);
		int fpDiffY = FP.toFP(finalY - startY);
		// distance = sqrt(diffX^2 + diffY^2)
		int distSquared = FP.fpMul(fpDiffX, fpDiffX) + FP.fpMul(fpDiffY, fpDiffY);
		// Distance is stored separately since it controls the radius that the particle moves
		// in as it spins
		GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_RADIUS]	= FP.fpSqrt(distSquared);
		GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_SPEED] 	= GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_RADIUS] / moveSteps;
		// angle = atan(diffY / diffX)
		GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_ANGLE] = 25735; 
		// When the x difference is 0 the division is skipped and the preset angle stays.
		if ( fpDiffX != 0 )
			GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_ANGLE] = FP.fpAtan(FP.fpDiv(fpDiffY, fpDiffX));
		GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_ANULAR_SPEED] = (fpRotationAmountInRadians / moveSteps);
		if ( !clockwise )
			GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_ANULAR_SPEED] = -GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_ANULAR_SPEED];

		// atan fixes the direction only up to a half turn, so PI is added when the target lies to
		// the left, or straight above when x is equal. For target (-30, 40) from (0, 0),
		// atan(-4/3) alone would put the start at (-60, 80); with PI it comes out at (0, 0).
		if ( (finalY <= startY && finalX <= startX) || (finalY >= startY && finalX < startX) )
			GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_ANGLE] += 0xc90f;// PI 
		
		GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_FINAL_X] 	= finalX;
		GFParticleEngine.NEW_PARTICLE_DATA[SPIN_PARTICLE_FINAL_Y] 	= finalY;
		GFParticleEngine.NEW_PARTICLE_DATA[0] 		= 0;
		
		GFParticleEngine.addParticle();
	}
	
	
	static int getX(int dataOffset)
	{
		int finalX = GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_FINAL_X];
		// The position is the target minus radius times (cos, sin) of the angle. A radius of 0 or
		// less snaps to the target, so an overshooting last step lands exactly on it. In the
		// example above the first x is 30 - 50 * 0.6 = 0.
		return GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_RADIUS] <= 0 ? finalX : 
			(finalX - 
				FP.toInt(FP.fpMul(GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_RADIUS], 
						FP.fpCos(GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_ANGLE]))));
	}
	
	static int getY(int dataOffset)
	{
		int finalY = GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_FINAL_Y];
		return GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_RADIUS] <= 0 ? finalY : 
			(finalY - 
				FP.toInt(FP.fpMul(GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_RADIUS], 
						FP.fpSin(GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_ANGLE]))));
	}

	static int updateParticlePosition(int particleIndex)
	{
		// Update position based on final position
		int dataOffset = particleIndex * 9;
		int posX = getX(dataOffset);
		int posY = getY(dataOffset);
		int finalPosX = GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_FINAL_X];
		int finalPosY = GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_FINAL_Y];
		
		// Returns -1 once the rounded position equals the target, and 1 otherwise.
		return (posX == finalPosX && posY == finalPosY) ? -1 : 1;
	}

	static void updateParticleLife(int particleIndex)
	{
		// Move particle radius toward final location and rotate the angle
		int dataOffset = particleIndex * 9;
		// Radius and angle advance by the per-step amounts fixed at creation; the angular speed is
		// negative when clockwise was false.
		GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_RADIUS] 	-= GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_SPEED];
		GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_ANGLE] 	+= GFParticleEngine.PARTICLE_DATA[dataOffset + SPIN_PARTICLE_ANULAR_SPEED];
	}


	static void drawParticle(Graphics g, int particleIndex, int offsetX, int offsetY)
	{
		// Draw based on position
		int dataOffset = particleIndex * 9;
		int particleID = GFParticleEngine.PARTICLE_DATA[dataOffset + 5];
		int spriteID = ""
			.charAt(particleID);
		int x = getX(dataOffset);
		int y = getY(dataOffset);
		
		// Drawn at the spiral position computed from the current radius and angle.
		GFSprite.draw(g, spriteID, x, y);
	}
}
