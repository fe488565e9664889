package com.valvizo.zumas_revenge.j2me_hdpi;

/** Constants of the game engine, extended by ConstantsTFC and GameConstants. */
interface Constants {

	/**
	 * Byte offset of each adventure level's record in the level file (pak/hdpi/lv), one per level;
	 * the length is the number of adventure levels.
	 */
	int[] LEVEL_OFFSETS = {
								0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 729,
								0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1374,
								0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2019,
								0, 0, 0, 0, 0, 5274, 0, 0, 0, 0, 2664,
								0, 0, 5274, 0, 0, 0, 0, 5274, 0, 0, 3339,
								0, 0, 0, 5274, 0, 0, 0, 0, 5274, 0, 0, 3984,
								4629
							};
}
