package com.valvizo.zumas_revenge.j2me_hdpi;

/** Sprites: each is one pool image holding its frames side by side, drawn centred. */
public class GFSprite implements Constants
{
	// Game frames that each animation frame shows for.
	static final int FRAME_TICKS = 3;

	/**
	 * Two chars per sprite id: the pool image id (ImageIdInterface) and the number of frames,
	 * all the same width, side by side in that image.
	 */
	static final String SPRITES =
		  "\uffff\u0000"	//  0 unused
		+ "\u00b3\u0004"	//  1 particle: bomb (IMAGE_ID_PARTICLE_BOMB_WHITE), 4 frames
		+ "\u01b7\u0004"	//  2 particle: boss swarm (IMAGE_ID_BOSS4_SWARM_PARTICLE), 4 frames
		+ "\u00fe\u0004"	//  3 particle: yellow sparkle (IMAGE_ID_PARTICLE_SPARKLE_YELLOW), 4 frames
		+ "\u0103\u0004"	//  4 particle: white sparkle (IMAGE_ID_PARTICLE_SPARKLE_WHITE), 4 frames
		+ "\u0133\u0004"	//  5 particle: red sparkle (IMAGE_ID_PARTICLE_SPARKLE_ALPHA_RED), 4 frames
		+ "\u0134\u0004"	//  6 particle: purple sparkle (IMAGE_ID_PARTICLE_SPARKLE_ALPHA_PURPLE), 4 frames
		+ "\u0135\u0004"	//  7 particle: blue sparkle (IMAGE_ID_PARTICLE_SPARKLE_ALPHA_BLUE), 4 frames
		+ "\u0136\u0004"	//  8 particle: green sparkle (IMAGE_ID_PARTICLE_SPARKLE_ALPHA_GREEN), 4 frames
		+ "\u013a\u0004"	//  9 particle: white sparkle (IMAGE_ID_PARTICLE_SPARKLE_ALPHA_WHITE), 4 frames
		+ "\u0137\u0004"	// 10 particle: orange sparkle (IMAGE_ID_PARTICLE_SPARKLE_ALPHA_ORANGE), 4 frames
		+ "\u0138\u0004"	// 11 particle: pink sparkle (IMAGE_ID_PARTICLE_SPARKLE_ALPHA_PINK), 4 frames
		+ "\u0139\u0004"	// 12 particle: yellow sparkle (IMAGE_ID_PARTICLE_SPARKLE_ALPHA_YELLOW), 4 frames
		+ "\u0094\u0004"	// 13 particle: blue ball explosion (IMAGE_ID_BALL_EXPLODE_BLUE), 4 frames
		+ "\u0095\u0004"	// 14 particle: green ball explosion (IMAGE_ID_BALL_EXPLODE_GREEN), 4 frames
		+ "\u0097\u0004"	// 15 particle: red ball explosion (IMAGE_ID_BALL_EXPLODE_RED), 4 frames
		+ "\u0098\u0004"	// 16 particle: yellow ball explosion (IMAGE_ID_BALL_EXPLODE_YELLOW), 4 frames
		+ "\u0096\u0004"	// 17 particle: purple ball explosion (IMAGE_ID_BALL_EXPLODE_PURPLE), 4 frames
		+ "\u0150\u0004"	// 18 particle: colour nuke explosion (IMAGE_ID_PARTICLE_COLOUR_NUKE_EXPLODE), 4 frames
		+ "\u01db\u0004"	// 19 particle: end of level explosion (IMAGE_ID_PARTICLE_END_LEVEL_EXPLOSION), 4 frames
		+ "\u0156\u0004"	// 20 particle: question mark (IMAGE_ID_PARTICLE_QMARK), 4 frames
		+ "\u0038\u0001"	// 21 power-up accuracy (IMAGE_ID_POWERUP_ACCURACY), 1 frame
		+ "\u01d1\u0001"	// 22 power-up colour nuke (IMAGE_ID_POWERUP_NUKE), 1 frame
		+ "\u0131\u0001"	// 23 power-up slow down (IMAGE_ID_POWERUP_SLOWDOWN), 1 frame
		+ "\u00fc\u0001"	// 24 power-up bomb (IMAGE_ID_POWERUP_BOMB), 1 frame
		+ "\u019e\u0001"	// 25 power-up roll back (IMAGE_ID_POWERUP_ROLLBACK), 1 frame
		+ "\u0178\u0001"	// 26 power-up cannon (IMAGE_ID_POWERUP_CANNON), 1 frame
		+ "\u004b\u0001"	// 27 power-up laser (IMAGE_ID_POWERUP_LASER), 1 frame
		+ "\u013c\u0005"	// 28 boss hearts (IMAGE_ID_BOSS_HEARTS), 5 frames: full to empty
		+ "\u01ac\u0002"	// 29 boss right paw (IMAGE_ID_BOSS1_PAW), 2 frames
		+ "\u01ad\u0002"	// 30 boss left paw (IMAGE_ID_BOSS1_PAW_VFLIP), 2 frames
		+ "\u01cf\u0001"	// 31 boss right hand (IMAGE_ID_BOSS2_HAND_RIGHT), 1 frame
		+ "\u01d2\u0001"	// 32 boss left hand (IMAGE_ID_BOSS2_HAND_LEFT), 1 frame
		+ "\u0044\u0001"	// 33 fruit banana (IMAGE_ID_FRUIT_BANANA), 1 frame
		+ "\u016c\u0003"	// 34 boss ink splatter (IMAGE_ID_BOSS5_SPLATTER), 3 frames
		+ "\u00eb\u0002"	// 35 boss right leg (IMAGE_ID_BOSS5_LEG), 2 frames
		+ "\u00ec\u0002"	// 36 boss left leg (IMAGE_ID_BOSS5_LEG_VFLIP), 2 frames
		+ "\u01b2\u0002"	// 37 boss right hand (IMAGE_ID_BOSS8_HAND), 2 frames
		+ "\u01b3\u0002"	// 38 boss left hand (IMAGE_ID_BOSS8_HAND_VFLIP), 2 frames
		+ "\u0032\u0001"	// 39 fruit coconut (IMAGE_ID_FRUIT_COCONUT), 1 frame
		+ "\u01b0\u0001"	// 40 fruit pineapple (IMAGE_ID_PINEAPPLE), 1 frame
		+ "\\\u0005"	// 41 next ball, one frame per ball colour (IMAGE_ID_FROG_NEXT_BALL_COLORS), 5 frames:
							//    blue, green, red, yellow, purple
		+ "\u002b\u0004"	// 42 particle: smoke (IMAGE_ID_BAMBOO_SMOKE), 4 frames
		;

	private static int getImageId(int spriteId)
	{
		return SPRITES.charAt(spriteId * 2);
	}

	static int getNumFramesInSpriteImage(int spriteId)
	{
		return SPRITES.charAt(spriteId * 2 + 1);
	}

	static int getFrameWidth(int spriteId)
	{
		return Graphic.GetImageWidth(getImageId(spriteId)) / getNumFramesInSpriteImage(spriteId);
	}

	static int getFrameHeight(int spriteId)
	{
		return Graphic.GetImageHeight(getImageId(spriteId));
	}

	// The frame shown lifeFrame game frames into the sprite's looping animation.
	static int getCurrentDrawFrame(int spriteId, int lifeFrame)
	{
		return (lifeFrame / FRAME_TICKS) % getNumFramesInSpriteImage(spriteId);
	}

	static void draw(Graphics g, int spriteId, int x, int y)
	{
		drawFrame(g, spriteId, x, y, 0);
	}

	static void draw(Graphics g, int spriteId, int x, int y, int frame)
	{
		drawFrame(g, spriteId, x, y, frame);
	}

	// Draws one frame centred on (x, y), then gives the caller its clip back.
	static void drawFrame(Graphics g, int spriteId, int x, int y, int frame)
	{
		int width = getFrameWidth(spriteId);
		int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
		ZumaCanvas.drawFrame(g, getImageId(spriteId), x, y, width, getFrameHeight(spriteId), frame * width);
		g.setClip(clipX, clipY, clipW, clipH);
	}
}
