package com.valvizo.zumas_revenge.j2me_hdpi;

interface GameConstants extends Constants {

	int GAME_MODE_NONE							= -1;
	int GAME_MODE_ADVENTURE 					= 0;
	int GAME_MODE_CHALLENGE 					= 1;
	int NUM_GAME_MODES 							= 2;
	int GAME_STATE_NONE							= -1;
	int GAME_STATE_PATH_SPARKLES				= 0;
	int GAME_STATE_NORMAL 						= 1;	// default state. Normal play
	int GAME_STATE_END_LEVEL_CURVE_DISTANCE_SCORING = 2;	// state just after player clears level (all balls gone) and curve distance scoring
	int GAME_STATE_BAMBOO_TRANSITION_TO_LEVEL_UP	= 3;	// state where the bamboo is running out / falling down	
	int GAME_STATE_BOSS_DEFEATED				= 4;	// final state of a boss level
	int GAME_STATE_BOSS_START					= 5;	// Boss - start level pause
	int GAME_STATE_GAME_OVER					= 6;	// Game over
	
	// Adventure-only states
	//
	int GAME_STATE_ADVENTURE_COMPLETE_LEVEL_FADE_OUT	= 7;	// State of completing an adventure level
	int GAME_STATE_ADVENTURE_COMPLETE_FROG_FADE_IN		= 8;
	int GAME_STATE_ADVENTURE_COMPLETE_DO_PARTICLES		= 9;
	
	/**
	 * Each entry is a single bit. The left mapping swaps the first and second pair of the right
	 * mapping.
	 */
	int[] ZUMA_INPUT_MAPPINGS_RIGHT = { 8192
								   ,4096
								   ,16384
								   ,32768
								   ,65536
								   ,4194304
								   ,8388608
								};
	
	int[] ZUMA_INPUT_MAPPINGS_LEFT = { 4096
			   						  ,8192
			   						  ,32768
			   						  ,16384
			   						  ,65536
			   						  ,4194304
			   						  ,8388608
								};
	
	
	int[] SLIDE_LEVEL_INPUT_MAPPING_PORTRAIT_PHONE = new int [] {	16384, 32768,
																    4096, 8192 };
	int[] SLIDE_LEVEL_INPUT_MAPPING_LANDSCAPE_PHONE = new int [] {	8192, 4096,
																	16384, 32768
																};
	
	int[] SLIDE_LEVEL_INPUT_MAPPING_LANDSCAPE_PHONE_BOSSLEVEL = new int [] { 4096, 8192,
																			 32768, 16384
};
	
	int[] SLIDE_LEVEL_INPUT_MAPPING_NATIVE_LANDSCAPE = new int [] { 4096, 8192,
																    16384, 32768 };
	
	int MAX_NUM_BALLS					= 150;
	/**
	 * This is fixed point 34 (34 * 16384). It uses the 16384 = 1.0 scale seen in Geometry.
	 */
	int BALL_WIDTH_FP					= 557056;
	int BALL_APPROACH_DEPTH				= 2;
	int NUM_BALL_EXPLOSION_NUKE_FRAMES	= 15;
	
	long IMAGE_SETS_MENU				= 14L;	
	long IMAGE_SETS_GAME				= 38L;
	
	int NUM_IMGLOAD_PER_FRAME 			= 10;
	
	int ALPHA_LEVEL_LOW_INDEX			= 1;
	int ALPHA_LEVEL_MED_INDEX			= 2;
	int ALPHA_LEVEL_HIGH_INDEX			= 3;
	
		
	// powerups.  Note these need to align in order with POWERUP_SPRITE_IDS and POWERUP_APPEAR_IMAGES
	//	
	
	int POWERUP_ACCURACY	 			= 0;
	int POWERUP_COLOUR_NUKE 			= 1;
	int POWERUP_SLOWDOWN 				= 2;	
	int POWERUP_BOMB					= 3;
	int POWERUP_ROLLBACK				= 4;
	int POWERUP_CANNON_SHOT 			= 5;
	int POWERUP_LASER					= 6;

	int MAX_NUM_CURVES					= 2;
	
	int ONE_KILOBYTE					= 1024;
		
	//
	// Sprite data
	//	
	int[] POWERUP_SPRITE_IDS = {					 	21
													   ,22
													   ,23
													   ,24
													   ,25
													   ,26
													   ,27
													};

	
	
    //
	// sound data
	//
	int[] POWERUP_SOUND_EVENTS = {						27
														,35
														,28
														,29
														,30
														,31
														,33
													};
    
	//
	// Image data
	//
	
	int[] POWERUP_APPEAR_IMAGES = {	
										375,
										 383
									   ,268
									   ,137
									   ,232
									   ,387
									   ,174
		
									};
	//
	// Other misc data
	//
	int[] PLASMA_LINE_COLOUR_VALUES = { 
											16777215, 16777215, 16121855, 14876415,
											13762047, 12844031, 12253439, 11924735,
											11530495, 11136511, 8381695
										};
	/**
	 * Indexed by POWERUP_* like POWERUP_SPRITE_IDS, POWERUP_SOUND_EVENTS and
	 * POWERUP_APPEAR_IMAGES, all seven entries long. A new powerup must be added to every one of
	 * these arrays in the same position.
	 */
	int[] HINT_POWERUP_HINTS	= {
												7,// used by POWERUP_ACCURACY = 0;	
												10,// used by POWERUP_COLOUR_NUKE	= 1;
												13,// used by POWERUP_SLOWDOWN	= 2;
												8,// used by POWERUP_BOMB = 3;
												12,// used by POWERUP_ROLLBACK = 4;
												9,// used by POWERUP_CANNON_SHOT = 5;
												11,// used by POWERUP_LASER	= 6;
												};
	//
	// Ball defines
	//
	int BALL_TUNNEL_NO_HIT_ALLOWED_DEPTH = 3;
	int BALL_TUNNEL_NO_HIT_ALLOWED_DEPTH2 = BALL_TUNNEL_NO_HIT_ALLOWED_DEPTH+1; // an extra depth that we need to not allow ball collisions with the depth inclusive on certain curves.
	int BALL_INVISIBLE_DEPTH				= 9;
	int MIN_BALLS_FOR_MATCH					= 3;
	
	/**
	 * Each flag is one bit, so flags can be combined. The bit order does not follow the POWERUP_*
	 * indices, so a flag cannot be computed by shifting an index.
	 */
	int BALL_FLAG_POWERUP_ROLLBACK		= 0x02;
	int BALL_FLAG_POWERUP_SLOW_DOWN		= 0x04;
	int BALL_FLAG_POWERUP_BOMB			= 0x08;
	int BALL_FLAG_POWERUP_ACCURACY		= 0x10;
	int BALL_FLAG_POWERUP_CANNON_SHOT	= 0x20;
	int BALL_FLAG_POWERUP_LASER			= 0x40;	
	int BALL_FLAG_POWERUP_COLOUR_NUKE	= 0x80;	
	
	/**
	 * Ball state flags start at 0x100 so they never overlap the powerup bits.
	 */
	int BALL_FLAG_REMOVE_BALL			= 0x100;
	int BALL_FLAG_ON_CURVE1				= 0x200;
	int BALL_FLAG_ON_CURVE2				= 0x400;		
	int BALL_FLAG_BALL_JOINING_AT_BACK	= 0x800;
	int BALL_FLAG_DRAWN					= 0x1000;
	int BALL_FLAG_ANIMATE_POWERUP_APPEAR = 0x2000;
	int BALL_FLAG_ANIMATE_POWERUP_GLOW	= 0x4000;
	int BALL_FLAG_ANIMATE_REMOVE_NUKE	= 0x8000;
	
	int BALL_FLAG_BALL_REMOVED_BY_PUSHING_PAST_START = 0x10000;
		
	/**
	 * Five entries in the order 0,1,3,4,2 of their id range. BALL_NUKE_GLOW_IMAGE_IDS and
	 * BALL_EXPLODE_IMAGE_IDS follow the same pattern, so keep them in step.
	 */
	int[] BALL_GLOW_IMAGE_IDS		  =	{	 211
											,212
											,214
											,215
											,213
										  };
	int[] BALL_NUKE_GLOW_IMAGE_IDS	= {    354
											,355
											,357
											,358
											,356
										};		
	
	int BALL_APPEAR_SMALL_75	= 8;
	int BALL_APPEAR_SMALL_50	= 7;
	
	int[] PARTICLE_EXPLODE_IDS = 	{    13
	 			   					, 14
									, 15
									, 16
									, 17
									};

	int[] BALL_EXPLODE_IMAGE_IDS = 	{ 
										148
									   ,149
									   ,151
									   ,152
									   ,150
									};
}
