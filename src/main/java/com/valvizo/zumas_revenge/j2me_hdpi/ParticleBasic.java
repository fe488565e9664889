package com.valvizo.zumas_revenge.j2me_hdpi;

/** The default particle (movement type 0): a sprite that flies in a straight line and plays its frames once. */
public class ParticleBasic implements Constants, GameConstants
{
	// Slots of GFParticleEngine.PARTICLE_DATA: life counts down to -1, the position is fixed
	// point, PARAM_1 holds the start delay.
	static final int PARTICLE_START_DELAY	= GFParticleEngine.PARTICLE_PROPERTIES_PARAM_1;

	/**
	 * Sprite id (GFSprite) of each particle type; the particle lives as long as its sprite's
	 * frames take to play once.
	 */
	static final String PARTICLE_SPRITE_IDS = "\uffff\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u002a";

	/**
	 * Adds a particle of the type at (x, y) moving by (fpVX, fpVY) each frame; returns its index
	 * or -1 when the engine is full.
	 */
	static int createParticle(int type, int x, int y, int fpVX, int fpVY)
	{
		GFParticleEngine.NEW_PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_LIFE] = getLifeFrames(type) - 1;
		GFParticleEngine.NEW_PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_POS_X] = FP.toFP(x);
		GFParticleEngine.NEW_PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_POS_Y] = FP.toFP(y);
		GFParticleEngine.NEW_PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_VEL_X] = fpVX;
		GFParticleEngine.NEW_PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_VEL_Y] = fpVY;
		GFParticleEngine.NEW_PARTICLE_DATA[GFParticleEngine.PARTICLE_PROPERTIES_TYPE] = type;
		return GFParticleEngine.addParticle();
	}

	private static int getLifeFrames(int type)
	{
		return GFSprite.getNumFramesInSpriteImage(PARTICLE_SPRITE_IDS.charAt(type)) * GFSprite.FRAME_TICKS;
	}

	static void setCustomDelay(int index, int frames)
	{
		if (index < 0)
			return;
		GFParticleEngine.PARTICLE_DATA[index * GFParticleEngine.NUM_PARTICLE_PROPERTIES + PARTICLE_START_DELAY] = frames;
	}

	static int getMovementType(int index)
	{
		return 0;
	}

	// True while the particle still waits to start.
	static boolean updateParticleStartDelay(int index)
	{
		int offset = index * GFParticleEngine.NUM_PARTICLE_PROPERTIES + PARTICLE_START_DELAY;
		if (GFParticleEngine.PARTICLE_DATA[offset] > 0)
		{
			GFParticleEngine.PARTICLE_DATA[offset]--;
			return true;
		}
		return false;
	}

	static void updateParticlePosition(int index)
	{
		int offset = index * GFParticleEngine.NUM_PARTICLE_PROPERTIES;
		GFParticleEngine.PARTICLE_DATA[offset + GFParticleEngine.PARTICLE_PROPERTIES_POS_X] += GFParticleEngine.PARTICLE_DATA[offset + GFParticleEngine.PARTICLE_PROPERTIES_VEL_X];
		GFParticleEngine.PARTICLE_DATA[offset + GFParticleEngine.PARTICLE_PROPERTIES_POS_Y] += GFParticleEngine.PARTICLE_DATA[offset + GFParticleEngine.PARTICLE_PROPERTIES_VEL_Y];
	}

	// One frame less to live; the last frame leaves -1, which the engine recycles.
	static void updateParticleLife(int index)
	{
		GFParticleEngine.PARTICLE_DATA[index * GFParticleEngine.NUM_PARTICLE_PROPERTIES + GFParticleEngine.PARTICLE_PROPERTIES_LIFE]--;
	}

	static void drawParticle(Graphics g, int index, int offsetX, int offsetY)
	{
		int offset = index * GFParticleEngine.NUM_PARTICLE_PROPERTIES;
		if (GFParticleEngine.PARTICLE_DATA[offset + PARTICLE_START_DELAY] > 0)
			return;
		int type = GFParticleEngine.PARTICLE_DATA[offset + GFParticleEngine.PARTICLE_PROPERTIES_TYPE];
		int spriteId = PARTICLE_SPRITE_IDS.charAt(type);
		int age = getLifeFrames(type) - 1 - GFParticleEngine.PARTICLE_DATA[offset + GFParticleEngine.PARTICLE_PROPERTIES_LIFE];
		GFSprite.drawFrame(g, spriteId,
				FP.toInt(GFParticleEngine.PARTICLE_DATA[offset + GFParticleEngine.PARTICLE_PROPERTIES_POS_X]) + offsetX,
				FP.toInt(GFParticleEngine.PARTICLE_DATA[offset + GFParticleEngine.PARTICLE_PROPERTIES_POS_Y]) + offsetY,
				GFSprite.getCurrentDrawFrame(spriteId, age));
	}
}
