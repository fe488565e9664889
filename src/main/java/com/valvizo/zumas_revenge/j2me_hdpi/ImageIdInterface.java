/*
 * Declares named int constants that label the game's images with numeric ids, so other code in the
 * package can use a name in place of a bare number. The interface holds nothing but these
 * constants and has no methods, state or call order. The constants are listed in character order
 * of their names, not by value, so neighbouring lines usually hold unrelated numbers. The values
 * here run from 0 to 500. Several related groups share fixed patterns, such as consecutive ids or
 * a mirrored image one above its partner.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

/**
 * The interface has no access modifier, so only types in this package can implement it or write
 * ImageIdInterface.NAME. Every field in an interface is implicitly public, static and final, so
 * the modifiers written below add nothing. Each is a compile-time constant, so Java copies its
 * value into every class that uses it, and classes that read a value must be recompiled after it
 * changes. Being constants, they can also serve as switch case labels.
 */
interface ImageIdInterface
{
	/**
	 * Each ball colour has eight ids, suffixed _0_0 to _7_0, but they are not contiguous. Blue
	 * runs 438, 328, 193, 60, 433, 322, 185, 57, so frame n cannot be found by adding n to the
	 * _0_0 id. Green, purple, red and yellow below are spread out the same way.
	 */
	static final int IMAGE_ID_BALL_BLUE_0_0 = 438;
	static final int IMAGE_ID_BALL_BLUE_1_0 = 328;
	static final int IMAGE_ID_BALL_BLUE_2_0 = 193;
	static final int IMAGE_ID_BALL_BLUE_3_0 = 60;
	static final int IMAGE_ID_BALL_BLUE_4_0 = 433;
	static final int IMAGE_ID_BALL_BLUE_5_0 = 322;
	static final int IMAGE_ID_BALL_BLUE_6_0 = 185;
	static final int IMAGE_ID_BALL_BLUE_7_0 = 57;
	/**
	 * The five explode ids form one consecutive block, 148 to 152, in the order blue, green,
	 * purple, red, yellow. That also matches the alphabetical order of the names.
	 */
	static final int IMAGE_ID_BALL_EXPLODE_BLUE = 148;
	static final int IMAGE_ID_BALL_EXPLODE_GREEN = 149;
	static final int IMAGE_ID_BALL_EXPLODE_PURPLE = 150;
	static final int IMAGE_ID_BALL_EXPLODE_RED = 151;
	static final int IMAGE_ID_BALL_EXPLODE_YELLOW = 152;
	/**
	 * The glow ids repeat the explode pattern one block higher: 211 to 215 in the same blue,
	 * green, purple, red, yellow order. For example, GLOW_RED is 211 + 3 = 214.
	 */
	static final int IMAGE_ID_BALL_GLOW_BLUE = 211;
	static final int IMAGE_ID_BALL_GLOW_GREEN = 212;
	static final int IMAGE_ID_BALL_GLOW_PURPLE = 213;
	static final int IMAGE_ID_BALL_GLOW_RED = 214;
	static final int IMAGE_ID_BALL_GLOW_YELLOW = 215;
	static final int IMAGE_ID_BALL_GREEN_0_0 = 145;
	static final int IMAGE_ID_BALL_GREEN_1_0 = 26;
	static final int IMAGE_ID_BALL_GREEN_2_0 = 403;
	static final int IMAGE_ID_BALL_GREEN_3_0 = 287;
	static final int IMAGE_ID_BALL_GREEN_4_0 = 135;
	static final int IMAGE_ID_BALL_GREEN_5_0 = 17;
	static final int IMAGE_ID_BALL_GREEN_6_0 = 394;
	static final int IMAGE_ID_BALL_GREEN_7_0 = 284;
	/**
	 * The nuke glow ids are a third consecutive block, 354 to 358, in the same five-colour order
	 * as the explode and glow blocks.
	 */
	static final int IMAGE_ID_BALL_NUKE_GLOW_BLUE = 354;
	static final int IMAGE_ID_BALL_NUKE_GLOW_GREEN = 355;
	static final int IMAGE_ID_BALL_NUKE_GLOW_PURPLE = 356;
	static final int IMAGE_ID_BALL_NUKE_GLOW_RED = 357;
	static final int IMAGE_ID_BALL_NUKE_GLOW_YELLOW = 358;
	static final int IMAGE_ID_BALL_PURPLE_0_0 = 4;
	static final int IMAGE_ID_BALL_PURPLE_1_0 = 385;
	static final int IMAGE_ID_BALL_PURPLE_2_0 = 276;
	static final int IMAGE_ID_BALL_PURPLE_3_0 = 125;
	/**
	 * BALL_PURPLE_4_0 is 0, the lowest value in the table, so zero names a real image here.
	 */
	static final int IMAGE_ID_BALL_PURPLE_4_0 = 0;
	static final int IMAGE_ID_BALL_PURPLE_5_0 = 381;
	static final int IMAGE_ID_BALL_PURPLE_6_0 = 266;
	static final int IMAGE_ID_BALL_PURPLE_7_0 = 120;
	static final int IMAGE_ID_BALL_RED_0_0 = 476;
	static final int IMAGE_ID_BALL_RED_1_0 = 370;
	static final int IMAGE_ID_BALL_RED_2_0 = 242;
	static final int IMAGE_ID_BALL_RED_3_0 = 93;
	static final int IMAGE_ID_BALL_RED_4_0 = 473;
	static final int IMAGE_ID_BALL_RED_5_0 = 367;
	static final int IMAGE_ID_BALL_RED_6_0 = 234;
	static final int IMAGE_ID_BALL_RED_7_0 = 89;
	/**
	 * BALL_SHADOW sorts between the red and yellow balls only by name. Its value, 233, sits next
	 * to BALL_RED_6_0 at 234, but the two are not linked by any rule shown here.
	 */
	static final int IMAGE_ID_BALL_SHADOW = 233;
	static final int IMAGE_ID_BALL_YELLOW_0_0 = 472;
	static final int IMAGE_ID_BALL_YELLOW_1_0 = 365;
	static final int IMAGE_ID_BALL_YELLOW_2_0 = 231;
	static final int IMAGE_ID_BALL_YELLOW_3_0 = 85;
	static final int IMAGE_ID_BALL_YELLOW_4_0 = 464;
	static final int IMAGE_ID_BALL_YELLOW_5_0 = 361;
	static final int IMAGE_ID_BALL_YELLOW_6_0 = 220;
	static final int IMAGE_ID_BALL_YELLOW_7_0 = 77;
	/**
	 * The bamboo frame sides come in adjacent pairs: TOP 171 and BOTTOM 172, LEFT 28 and RIGHT 29.
	 */
	static final int IMAGE_ID_BAMBOO_FRAME_BOTTOM = 172;
	static final int IMAGE_ID_BAMBOO_FRAME_LEFT = 28;
	static final int IMAGE_ID_BAMBOO_FRAME_RIGHT = 29;
	static final int IMAGE_ID_BAMBOO_FRAME_TOP = 171;
	static final int IMAGE_ID_BAMBOO_SMOKE = 43;
	static final int IMAGE_ID_BAMBOO_TRANSITION_0 = 80;
	static final int IMAGE_ID_BAMBOO_TRANSITION_1 = 76;
	static final int IMAGE_ID_BODY = 158;
	/**
	 * For every boss part with a _VFLIP partner in this table, the flipped id is exactly one above
	 * the unflipped one. Examples are FACE1 455 and 456, FACE2 453 and 454, and PAW 428 and 429
	 * just below. The same holds for bosses 2 to 5, 7, 8 and 9.
	 */
	static final int IMAGE_ID_BOSS1_FACE = 497;
	static final int IMAGE_ID_BOSS1_FACE1 = 455;
	static final int IMAGE_ID_BOSS1_FACE1_VFLIP = 456;
	static final int IMAGE_ID_BOSS1_FACE2 = 453;
	static final int IMAGE_ID_BOSS1_FACE2_VFLIP = 454;
	static final int IMAGE_ID_BOSS1_PAW = 428;
	static final int IMAGE_ID_BOSS1_PAW_VFLIP = 429;
	static final int IMAGE_ID_BOSS1_SKULL = 362;
	static final int IMAGE_ID_BOSS1_SKULLGREEN = 424;
	/**
	 * Numbered boss images descend as the suffix rises, but not always by one. BOSS2_1 to _3 are
	 * 496, 495, 494. BOSS4_1 to _3 are 258, 256, 255, and BOSS5_1 to _5 are 110, 109, 106, 103,
	 * 100.
	 */
	static final int IMAGE_ID_BOSS2_1 = 496;
	static final int IMAGE_ID_BOSS2_2 = 495;
	static final int IMAGE_ID_BOSS2_3 = 494;
	static final int IMAGE_ID_BOSS2_FACE = 423;
	static final int IMAGE_ID_BOSS2_FACE1 = 410;
	static final int IMAGE_ID_BOSS2_FACE1_VFLIP = 411;
	static final int IMAGE_ID_BOSS2_FACE2 = 408;
	static final int IMAGE_ID_BOSS2_FACE2_VFLIP = 409;
	static final int IMAGE_ID_BOSS2_FACE3 = 405;
	static final int IMAGE_ID_BOSS2_FACE3_VFLIP = 406;
	static final int IMAGE_ID_BOSS2_HAND_LEFT = 466;
	static final int IMAGE_ID_BOSS2_HAND_RIGHT = 463;
	static final int IMAGE_ID_BOSS2_RUNE = 128;
	/**
	 * The shield pairs follow the flip rule: SHIELD1 343 with its flip at 344, and SHIELD2 340
	 * with its flip at 341.
	 */
	static final int IMAGE_ID_BOSS2_SHIELD1 = 343;
	static final int IMAGE_ID_BOSS2_SHIELD1_VFLIP = 344;
	static final int IMAGE_ID_BOSS2_SHIELD2 = 340;
	static final int IMAGE_ID_BOSS2_SHIELD2_VFLIP = 341;
	static final int IMAGE_ID_BOSS2_TIKI1 = 461;
	static final int IMAGE_ID_BOSS2_TIKI2 = 460;
	static final int IMAGE_ID_BOSS3_1 = 379;
	static final int IMAGE_ID_BOSS3_2 = 378;
	static final int IMAGE_ID_BOSS3_3 = 377;
	static final int IMAGE_ID_BOSS3_COMBO = 170;
	static final int IMAGE_ID_BOSS3_FACE1 = 209;
	static final int IMAGE_ID_BOSS3_FACE1_VFLIP = 210;
	static final int IMAGE_ID_BOSS3_FACE2 = 207;
	static final int IMAGE_ID_BOSS3_FACE2_VFLIP = 208;
	static final int IMAGE_ID_BOSS3_FACE3 = 203;
	static final int IMAGE_ID_BOSS3_FACE3_VFLIP = 204;
	static final int IMAGE_ID_BOSS3_SHRUNKEN_HEAD = 384;
	static final int IMAGE_ID_BOSS3_SKELETON = 222;
	static final int IMAGE_ID_BOSS3_SOUL = 270;
	static final int IMAGE_ID_BOSS4_1 = 258;
	static final int IMAGE_ID_BOSS4_2 = 256;
	static final int IMAGE_ID_BOSS4_3 = 255;
	static final int IMAGE_ID_BOSS4_BUG = 216;
	static final int IMAGE_ID_BOSS4_FACE = 302;
	static final int IMAGE_ID_BOSS4_FACE1 = 142;
	static final int IMAGE_ID_BOSS4_FACE1_VFLIP = 143;
	static final int IMAGE_ID_BOSS4_FACE2 = 140;
	static final int IMAGE_ID_BOSS4_FACE2_VFLIP = 141;
	static final int IMAGE_ID_BOSS4_FACE3 = 138;
	static final int IMAGE_ID_BOSS4_FACE3_VFLIP = 139;
	static final int IMAGE_ID_BOSS4_SWARM_PARTICLE = 439;
	static final int IMAGE_ID_BOSS5_1 = 110;
	static final int IMAGE_ID_BOSS5_2 = 109;
	static final int IMAGE_ID_BOSS5_3 = 106;
	static final int IMAGE_ID_BOSS5_4 = 103;
	static final int IMAGE_ID_BOSS5_5 = 100;
	static final int IMAGE_ID_BOSS5_BALL = 219;
	static final int IMAGE_ID_BOSS5_BALL_RED = 64;
	static final int IMAGE_ID_BOSS5_BLOB = 283;
	static final int IMAGE_ID_BOSS5_BODY = 82;
	static final int IMAGE_ID_BOSS5_FACE1 = 444;
	static final int IMAGE_ID_BOSS5_FACE1_VFLIP = 445;
	static final int IMAGE_ID_BOSS5_FACE2 = 442;
	static final int IMAGE_ID_BOSS5_FACE2_VFLIP = 443;
	static final int IMAGE_ID_BOSS5_FACE3 = 440;
	static final int IMAGE_ID_BOSS5_FACE3_VFLIP = 441;
	static final int IMAGE_ID_BOSS5_HEAD = 413;
	/**
	 * LEG 235 with LEG_VFLIP 236 shows the mirror-plus-one pattern also applies to parts other
	 * than faces.
	 */
	static final int IMAGE_ID_BOSS5_LEG = 235;
	static final int IMAGE_ID_BOSS5_LEG_VFLIP = 236;
	static final int IMAGE_ID_BOSS5_SPLATTER = 364;
	static final int IMAGE_ID_BOSS7_1 = 374;
	static final int IMAGE_ID_BOSS7_2 = 373;
	static final int IMAGE_ID_BOSS7_3 = 372;
	static final int IMAGE_ID_BOSS7_COCONUT = 70;
	static final int IMAGE_ID_BOSS7_FACE = 67;
	static final int IMAGE_ID_BOSS7_FACE1 = 198;
	static final int IMAGE_ID_BOSS7_FACE1_VFLIP = 199;
	static final int IMAGE_ID_BOSS7_FACE2 = 196;
	static final int IMAGE_ID_BOSS7_FACE2_VFLIP = 197;
	static final int IMAGE_ID_BOSS7_FACE3 = 194;
	static final int IMAGE_ID_BOSS7_FACE3_VFLIP = 195;
	static final int IMAGE_ID_BOSS7_FLAME = 121;
	static final int IMAGE_ID_BOSS7_HULAGIRL = 97;
	static final int IMAGE_ID_BOSS8_1 = 253;
	static final int IMAGE_ID_BOSS8_2 = 251;
	static final int IMAGE_ID_BOSS8_3 = 246;
	static final int IMAGE_ID_BOSS8_FACE1 = 485;
	static final int IMAGE_ID_BOSS8_FACE1_VFLIP = 486;
	static final int IMAGE_ID_BOSS8_FACE2 = 482;
	static final int IMAGE_ID_BOSS8_FACE2_VFLIP = 483;
	static final int IMAGE_ID_BOSS8_FACE3 = 479;
	static final int IMAGE_ID_BOSS8_FACE3_VFLIP = 480;
	static final int IMAGE_ID_BOSS8_FIREBALL = 38;
	static final int IMAGE_ID_BOSS8_HAND = 434;
	static final int IMAGE_ID_BOSS8_HAND_VFLIP = 435;
	/**
	 * WING 111 and WING_VFLIP 112 follow the same plus-one rule, as do HAND 434 and 435 above.
	 */
	static final int IMAGE_ID_BOSS8_WING = 111;
	static final int IMAGE_ID_BOSS8_WING_VFLIP = 112;
	static final int IMAGE_ID_BOSS9_FACE = 426;
	static final int IMAGE_ID_BOSS9_FACE_VFLIP = 427;
	static final int IMAGE_ID_BOSS9_SHOT = 345;
	static final int IMAGE_ID_BOSS9_TOUNGE = 200;
	/**
	 * The BOSS_ names sort after BOSS9_ because the underscore comes after every digit in
	 * character order. The boss screen border pieces have scattered ids: T 446, B 458, L 452, R
	 * 449, with corners TL 369, TR 368, BL 230 and BR 221.
	 */
	static final int IMAGE_ID_BOSS_HEARTS = 316;
	static final int IMAGE_ID_BOSS_SCREEN_B = 458;
	static final int IMAGE_ID_BOSS_SCREEN_BL = 230;
	static final int IMAGE_ID_BOSS_SCREEN_BR = 221;
	static final int IMAGE_ID_BOSS_SCREEN_L = 452;
	static final int IMAGE_ID_BOSS_SCREEN_R = 449;
	static final int IMAGE_ID_BOSS_SCREEN_T = 446;
	static final int IMAGE_ID_BOSS_SCREEN_TL = 369;
	static final int IMAGE_ID_BOSS_SCREEN_TR = 368;
	static final int IMAGE_ID_BOSS_TELEPORT1 = 178;
	static final int IMAGE_ID_BOSS_TELEPORT2 = 177;
	static final int IMAGE_ID_BOTTOM_CORNER_LEFT = 323;
	static final int IMAGE_ID_BOTTOM_CORNER_RIGHT = 136;
	static final int IMAGE_ID_BOTTOM_TILE_LEFT = 285;
	static final int IMAGE_ID_BOTTOM_TILE_RIGHT = 267;
	static final int IMAGE_ID_BUTTON_GREEN_CENTRE = 2;
	static final int IMAGE_ID_BUTTON_GREEN_LEFT = 45;
	static final int IMAGE_ID_BUTTON_GREEN_RIGHT = 404;
	/**
	 * The yellow button steps are not a fixed offset. LEFT_1 to _4 fall by one from 402 to 399.
	 * CENTRE_1 to _4 are 48, 47, 46, 44, skipping 45, which is BUTTON_GREEN_LEFT.
	 */
	static final int IMAGE_ID_BUTTON_YELLOW_CENTRE_1 = 48;
	static final int IMAGE_ID_BUTTON_YELLOW_CENTRE_2 = 47;
	static final int IMAGE_ID_BUTTON_YELLOW_CENTRE_3 = 46;
	static final int IMAGE_ID_BUTTON_YELLOW_CENTRE_4 = 44;
	static final int IMAGE_ID_BUTTON_YELLOW_LEFT_1 = 402;
	static final int IMAGE_ID_BUTTON_YELLOW_LEFT_2 = 401;
	static final int IMAGE_ID_BUTTON_YELLOW_LEFT_3 = 400;
	static final int IMAGE_ID_BUTTON_YELLOW_LEFT_4 = 399;
	/**
	 * RIGHT_1 is 1, while RIGHT_2 to _4 are 500, 499 and 498. RIGHT_2 holds the highest value in
	 * the table, so the right-hand steps cannot be derived from one another by arithmetic.
	 */
	static final int IMAGE_ID_BUTTON_YELLOW_RIGHT_1 = 1;
	static final int IMAGE_ID_BUTTON_YELLOW_RIGHT_2 = 500;
	static final int IMAGE_ID_BUTTON_YELLOW_RIGHT_3 = 499;
	static final int IMAGE_ID_BUTTON_YELLOW_RIGHT_4 = 498;
	static final int IMAGE_ID_CHALLENGE_MENU_LEVEL_LOCK = 430;
	static final int IMAGE_ID_DARKFROG = 380;
	/**
	 * DEATHMASK sorts before DEATH_SKULL because M comes before the underscore in character order.
	 */
	static final int IMAGE_ID_DEATHMASK_ZUMA2 = 7;
	/**
	 * Every four-corner skull group is a consecutive run in the order TL, BL, TR, BR. For example,
	 * GLOW1 is TL 154, BL 155, TR 156, BR 157. GLOW2 to GLOW7 start at 247, 329, 395, 467, 52 and
	 * 129, HOLE starts at 416 and RING at 11.
	 */
	static final int IMAGE_ID_DEATH_SKULL_BASE = 91;
	static final int IMAGE_ID_DEATH_SKULL_GLOW1_BL = 155;
	static final int IMAGE_ID_DEATH_SKULL_GLOW1_BR = 157;
	static final int IMAGE_ID_DEATH_SKULL_GLOW1_TL = 154;
	static final int IMAGE_ID_DEATH_SKULL_GLOW1_TR = 156;
	static final int IMAGE_ID_DEATH_SKULL_GLOW2_BL = 248;
	static final int IMAGE_ID_DEATH_SKULL_GLOW2_BR = 250;
	static final int IMAGE_ID_DEATH_SKULL_GLOW2_TL = 247;
	static final int IMAGE_ID_DEATH_SKULL_GLOW2_TR = 249;
	static final int IMAGE_ID_DEATH_SKULL_GLOW3_BL = 330;
	static final int IMAGE_ID_DEATH_SKULL_GLOW3_BR = 332;
	static final int IMAGE_ID_DEATH_SKULL_GLOW3_TL = 329;
	static final int IMAGE_ID_DEATH_SKULL_GLOW3_TR = 331;
	static final int IMAGE_ID_DEATH_SKULL_GLOW4_BL = 396;
	static final int IMAGE_ID_DEATH_SKULL_GLOW4_BR = 398;
	static final int IMAGE_ID_DEATH_SKULL_GLOW4_TL = 395;
	static final int IMAGE_ID_DEATH_SKULL_GLOW4_TR = 397;
	static final int IMAGE_ID_DEATH_SKULL_GLOW5_BL = 468;
	static final int IMAGE_ID_DEATH_SKULL_GLOW5_BR = 470;
	static final int IMAGE_ID_DEATH_SKULL_GLOW5_TL = 467;
	static final int IMAGE_ID_DEATH_SKULL_GLOW5_TR = 469;
	static final int IMAGE_ID_DEATH_SKULL_GLOW6_BL = 53;
	static final int IMAGE_ID_DEATH_SKULL_GLOW6_BR = 55;
	static final int IMAGE_ID_DEATH_SKULL_GLOW6_TL = 52;
	static final int IMAGE_ID_DEATH_SKULL_GLOW6_TR = 54;
	static final int IMAGE_ID_DEATH_SKULL_GLOW7_BL = 130;
	static final int IMAGE_ID_DEATH_SKULL_GLOW7_BR = 132;
	static final int IMAGE_ID_DEATH_SKULL_GLOW7_TL = 129;
	static final int IMAGE_ID_DEATH_SKULL_GLOW7_TR = 131;
	static final int IMAGE_ID_DEATH_SKULL_HEAD = 437;
	static final int IMAGE_ID_DEATH_SKULL_HOLE_BL = 417;
	static final int IMAGE_ID_DEATH_SKULL_HOLE_BR = 419;
	static final int IMAGE_ID_DEATH_SKULL_HOLE_TL = 416;
	static final int IMAGE_ID_DEATH_SKULL_HOLE_TR = 418;
	static final int IMAGE_ID_DEATH_SKULL_RING_BL = 12;
	static final int IMAGE_ID_DEATH_SKULL_RING_BR = 14;
	static final int IMAGE_ID_DEATH_SKULL_RING_TL = 11;
	static final int IMAGE_ID_DEATH_SKULL_RING_TR = 13;
	/**
	 * The three font images, 30, 347 and 122, are unrelated numbers. Each font is reached only
	 * through its own constant.
	 */
	static final int IMAGE_ID_FONT_GREEN_SMALL = 30;
	static final int IMAGE_ID_FONT_LARGE = 347;
	static final int IMAGE_ID_FONT_YELLOW_SMALL = 122;
	static final int IMAGE_ID_FROG = 390;
	static final int IMAGE_ID_FROG_CANNON = 421;
	/**
	 * FROG_CORRECT_SIZE (90) and FROG_CORRECT_SIZE1 (183) differ only by the trailing 1 in their
	 * names. Their values have no numeric link.
	 */
	static final int IMAGE_ID_FROG_CORRECT_SIZE = 90;
	static final int IMAGE_ID_FROG_CORRECT_SIZE1 = 183;
	static final int IMAGE_ID_FROG_EYE_CLOSED = 333;
	static final int IMAGE_ID_FROG_LASER = 422;
	static final int IMAGE_ID_FROG_LIGHTNING = 282;
	static final int IMAGE_ID_FROG_NEXT_BALL_COLORS = 92;
	static final int IMAGE_ID_FRUIT_BANANA = 68;
	static final int IMAGE_ID_FRUIT_COCONUT = 50;
	static final int IMAGE_ID_FRUIT_SHADOW = 176;
	static final int IMAGE_ID_HEAD = 471;
	static final int IMAGE_ID_HUD_SCORES = 386;
	/**
	 * Level tunnel names sort by characters, not by level number, so LEV10 to LEV19 come before
	 * LEV1. An underscore or number after the level number separates several images for one level.
	 */
	static final int IMAGE_ID_LEV10_TUNNEL1 = 349;
	static final int IMAGE_ID_LEV10_TUNNEL2 = 348;
	static final int IMAGE_ID_LEV12_TUNNEL1 = 275;
	static final int IMAGE_ID_LEV12_TUNNEL2 = 274;
	static final int IMAGE_ID_LEV12_TUNNEL3 = 272;
	static final int IMAGE_ID_LEV12_TUNNEL4 = 269;
	static final int IMAGE_ID_LEV13_TUNNEL = 487;
	static final int IMAGE_ID_LEV14_TUNNEL = 23;
	static final int IMAGE_ID_LEV15_TUNNEL = 218;
	static final int IMAGE_ID_LEV17_TUNNEL = 63;
	static final int IMAGE_ID_LEV18_TUNNEL1 = 166;
	static final int IMAGE_ID_LEV18_TUNNEL2 = 165;
	static final int IMAGE_ID_LEV19_TUNNEL = 425;
	/**
	 * LEV1_TUNNEL sits after LEV19 because the underscore follows the digits in character order.
	 */
	static final int IMAGE_ID_LEV1_TUNNEL = 229;
	static final int IMAGE_ID_LEV20_TUNNEL = 159;
	static final int IMAGE_ID_LEV21_TUNNEL = 359;
	static final int IMAGE_ID_LEV22_TUNNEL = 21;
	/**
	 * Some levels have both an unsuffixed TUNNEL and numbered ones, such as LEV22 with 21 and 40.
	 * LEV24, LEV48, LEV53 and LEV8 below follow the same pattern.
	 */
	static final int IMAGE_ID_LEV22_TUNNEL1 = 40;
	static final int IMAGE_ID_LEV23_TUNNEL = 217;
	static final int IMAGE_ID_LEV24_TUNNEL = 389;
	static final int IMAGE_ID_LEV24_TUNNEL1 = 457;
	static final int IMAGE_ID_LEV25_TUNNEL1 = 338;
	static final int IMAGE_ID_LEV25_TUNNEL2 = 337;
	static final int IMAGE_ID_LEV25_TUNNEL3 = 334;
	static final int IMAGE_ID_LEV26_TUNNEL = 86;
	static final int IMAGE_ID_LEV27_TUNNEL = 290;
	static final int IMAGE_ID_LEV28_TUNNEL1 = 451;
	static final int IMAGE_ID_LEV28_TUNNEL2 = 450;
	static final int IMAGE_ID_LEV29_TUNNEL1 = 161;
	static final int IMAGE_ID_LEV29_TUNNEL2 = 160;
	/**
	 * LEV2_TUNNEL, like LEV1 before it, sorts after all LEV2x names for the same underscore
	 * reason.
	 */
	static final int IMAGE_ID_LEV2_TUNNEL = 407;
	static final int IMAGE_ID_LEV30_TUNNEL = 20;
	static final int IMAGE_ID_LEV31_TUNNEL = 51;
	static final int IMAGE_ID_LEV32_TUNNEL = 243;
	static final int IMAGE_ID_LEV33_TUNNEL = 415;
	static final int IMAGE_ID_LEV34_TUNNEL = 84;
	static final int IMAGE_ID_LEV35_TUNNEL = 289;
	static final int IMAGE_ID_LEV36_TUNNEL = 320;
	static final int IMAGE_ID_LEV37_TUNNEL1 = 25;
	static final int IMAGE_ID_LEV37_TUNNEL2 = 24;
	static final int IMAGE_ID_LEV37_TUNNEL3 = 22;
	static final int IMAGE_ID_LEV38_TUNNEL = 168;
	static final int IMAGE_ID_LEV39_TUNNEL = 366;
	static final int IMAGE_ID_LEV3_TUNNEL = 71;
	static final int IMAGE_ID_LEV43_TUNNEL = 124;
	static final int IMAGE_ID_LEV44_TUNNEL = 319;
	static final int IMAGE_ID_LEV45_TUNNEL1 = 245;
	static final int IMAGE_ID_LEV45_TUNNEL2 = 244;
	static final int IMAGE_ID_LEV46_TUNNEL = 167;
	static final int IMAGE_ID_LEV47_TUNNEL = 205;
	static final int IMAGE_ID_LEV48_TUNNEL = 382;
	static final int IMAGE_ID_LEV48_TUNNEL1 = 16;
	static final int IMAGE_ID_LEV48_TUNNEL2 = 10;
	static final int IMAGE_ID_LEV49_TUNNEL = 59;
	static final int IMAGE_ID_LEV4_TUNNEL1 = 206;
	static final int IMAGE_ID_LEV4_TUNNEL2 = 201;
	/**
	 * LEV50's four tunnels fall by one, 327 to 324, while LEV55's three below are 18, 15, 9. So a
	 * level's later tunnels cannot be computed from its first.
	 */
	static final int IMAGE_ID_LEV50_TUNNEL1 = 327;
	static final int IMAGE_ID_LEV50_TUNNEL2 = 326;
	static final int IMAGE_ID_LEV50_TUNNEL3 = 325;
	static final int IMAGE_ID_LEV50_TUNNEL4 = 324;
	static final int IMAGE_ID_LEV51_TUNNEL = 123;
	static final int IMAGE_ID_LEV52_TUNNEL = 317;
	static final int IMAGE_ID_LEV53_TUNNEL = 350;
	static final int IMAGE_ID_LEV53_TUNNEL1 = 88;
	static final int IMAGE_ID_LEV53_TUNNEL2 = 87;
	static final int IMAGE_ID_LEV54_TUNNEL = 8;
	static final int IMAGE_ID_LEV55_TUNNEL1 = 18;
	static final int IMAGE_ID_LEV55_TUNNEL2 = 15;
	static final int IMAGE_ID_LEV55_TUNNEL3 = 9;
	static final int IMAGE_ID_LEV56_TUNNEL1 = 238;
	static final int IMAGE_ID_LEV56_TUNNEL2 = 237;
	static final int IMAGE_ID_LEV57_TUNNEL1 = 81;
	static final int IMAGE_ID_LEV57_TUNNEL2 = 79;
	static final int IMAGE_ID_LEV58_TUNNEL = 78;
	static final int IMAGE_ID_LEV59_TUNNEL1 = 6;
	static final int IMAGE_ID_LEV59_TUNNEL2 = 5;
	static final int IMAGE_ID_LEV5_TUNNEL = 306;
	static final int IMAGE_ID_LEV60_TUNNEL = 147;
	static final int IMAGE_ID_LEV6_TUNNEL1 = 113;
	static final int IMAGE_ID_LEV7_TUNNEL = 153;
	static final int IMAGE_ID_LEV8_TUNNEL = 352;
	static final int IMAGE_ID_LEV8_TUNNEL1 = 42;
	static final int IMAGE_ID_LEV9_TUNNEL1 = 271;
	static final int IMAGE_ID_LIFE_ICON = 202;
	static final int IMAGE_ID_MAIN_MENU_FLOOR_FIREPOT_CANDLE = 363;
	/**
	 * The main menu frame groups its pieces in adjacent pairs: TOP tile 72 with BOTTOM tile 73,
	 * and LEFT side 61 with RIGHT side 62. The corners run TL 291, TR 292, BL 293, BR 294, which
	 * is a different corner order from the skull groups' TL, BL, TR, BR.
	 */
	static final int IMAGE_ID_MAIN_MENU_FRAME_BOTTOM_TILE = 73;
	static final int IMAGE_ID_MAIN_MENU_FRAME_CORNER_BOTTOMLEFT = 293;
	static final int IMAGE_ID_MAIN_MENU_FRAME_CORNER_BOTTOMRIGHT = 294;
	static final int IMAGE_ID_MAIN_MENU_FRAME_CORNER_TOPLEFT = 291;
	static final int IMAGE_ID_MAIN_MENU_FRAME_CORNER_TOPRIGHT = 292;
	static final int IMAGE_ID_MAIN_MENU_FRAME_SIDE_LEFT_TILE = 61;
	static final int IMAGE_ID_MAIN_MENU_FRAME_SIDE_RIGHT_TILE = 62;
	static final int IMAGE_ID_MAIN_MENU_FRAME_TOP_TILE = 72;
	static final int IMAGE_ID_MAIN_MENU_LEFT = 360;
	/**
	 * The plank glow has four steps per piece, and each RIGHT id is one above the LEFT id of the
	 * same step. For example, LEFT_1 107 pairs with RIGHT_1 108, and LEFT_4 98 with RIGHT_4 99.
	 * LEFT steps fall by three each time, while MID runs 190, 189, 188, 186.
	 */
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_LEFT_1 = 107;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_LEFT_2 = 104;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_LEFT_3 = 101;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_LEFT_4 = 98;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_MID_1 = 190;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_MID_2 = 189;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_MID_3 = 188;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_MID_4 = 186;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_RIGHT_1 = 108;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_RIGHT_2 = 105;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_RIGHT_3 = 102;
	static final int IMAGE_ID_MAIN_MENU_PLANK_GLOW_RIGHT_4 = 99;
	static final int IMAGE_ID_MAIN_MENU_PLANK_LEFT = 278;
	static final int IMAGE_ID_MAIN_MENU_PLANK_MID = 175;
	static final int IMAGE_ID_MAIN_MENU_PLANK_RIGHT = 94;
	static final int IMAGE_ID_MAIN_MENU_RIGHT = 74;
	static final int IMAGE_ID_MENU_ARROW_DOWN = 447;
	static final int IMAGE_ID_MENU_ARROW_LEFT = 191;
	static final int IMAGE_ID_MENU_ARROW_RIGHT = 192;
	static final int IMAGE_ID_MENU_ARROW_UP = 353;
	static final int IMAGE_ID_MENU_BOTTOM_BACKGROUND_TILE = 96;
	static final int IMAGE_ID_MENU_FLOWERS_LEFT = 146;
	static final int IMAGE_ID_MENU_FLOWERS_RIGHT = 459;
	static final int IMAGE_ID_MENU_MAP_AREA_BORDER = 173;
	static final int IMAGE_ID_MENU_MAP_AREA_BORDER_SHADOW_BOTTOM = 127;
	static final int IMAGE_ID_MENU_MAP_AREA_BORDER_SHADOW_TOP = 126;
	/**
	 * The scrollbar track pieces are TOP 239, BOTTOM 240 and TILE 288. The scroller's own pieces
	 * are TOP 339, BOTTOM 83 and TILE 144. Only the track's top and bottom are adjacent.
	 */
	static final int IMAGE_ID_MENU_SCROLLBAR_BOTTOM = 240;
	static final int IMAGE_ID_MENU_SCROLLBAR_SCROLLER_BOTTOM = 83;
	static final int IMAGE_ID_MENU_SCROLLBAR_SCROLLER_TILE = 144;
	static final int IMAGE_ID_MENU_SCROLLBAR_SCROLLER_TOP = 339;
	static final int IMAGE_ID_MENU_SCROLLBAR_TILE = 288;
	static final int IMAGE_ID_MENU_SCROLLBAR_TOP = 239;
	/**
	 * The select glow repeats the plank rule: each RIGHTn is one above LEFTn (303/304, 300/301,
	 * 298/299, 295/296). MID1 to MID4 run 484, 481, 478, 477.
	 */
	static final int IMAGE_ID_MENU_SELECT_GLOW_LEFT1 = 303;
	static final int IMAGE_ID_MENU_SELECT_GLOW_LEFT2 = 300;
	static final int IMAGE_ID_MENU_SELECT_GLOW_LEFT3 = 298;
	static final int IMAGE_ID_MENU_SELECT_GLOW_LEFT4 = 295;
	static final int IMAGE_ID_MENU_SELECT_GLOW_MID1 = 484;
	static final int IMAGE_ID_MENU_SELECT_GLOW_MID2 = 481;
	static final int IMAGE_ID_MENU_SELECT_GLOW_MID3 = 478;
	static final int IMAGE_ID_MENU_SELECT_GLOW_MID4 = 477;
	static final int IMAGE_ID_MENU_SELECT_GLOW_RIGHT1 = 304;
	static final int IMAGE_ID_MENU_SELECT_GLOW_RIGHT2 = 301;
	static final int IMAGE_ID_MENU_SELECT_GLOW_RIGHT3 = 299;
	static final int IMAGE_ID_MENU_SELECT_GLOW_RIGHT4 = 296;
	static final int IMAGE_ID_MENU_TREES_LEFT = 420;
	static final int IMAGE_ID_MENU_TREES_RIGHT = 318;
	static final int IMAGE_ID_MOUTH_GRAD_LEFT = 280;
	static final int IMAGE_ID_MOUTH_GRAD_RIGHT = 281;
	/**
	 * NEW_BALL_50 is 181 and NEW_BALL_75 is 133. The numbers in these names are part of the names
	 * only and are not the ids.
	 */
	static final int IMAGE_ID_NEW_BALL_50 = 181;
	static final int IMAGE_ID_NEW_BALL_75 = 133;
	static final int IMAGE_ID_PARTICLE_BOMB_WHITE = 179;
	static final int IMAGE_ID_PARTICLE_COLOUR_NUKE_EXPLODE = 336;
	static final int IMAGE_ID_PARTICLE_END_LEVEL_EXPLOSION = 475;
	static final int IMAGE_ID_PARTICLE_QMARK = 342;
	/**
	 * PARTICLE_SPARKLES sorts before the PARTICLE_SPARKLE_ALPHA group because S comes before the
	 * underscore.
	 */
	static final int IMAGE_ID_PARTICLE_SKULLS = 39;
	static final int IMAGE_ID_PARTICLE_SPARKLES = 66;
	/**
	 * The eight alpha sparkles fill one consecutive block, 307 to 314, but not in name order. The
	 * values run red 307, purple 308, blue 309, green 310, orange 311, pink 312, yellow 313, white
	 * 314.
	 */
	static final int IMAGE_ID_PARTICLE_SPARKLE_ALPHA_BLUE = 309;
	static final int IMAGE_ID_PARTICLE_SPARKLE_ALPHA_GREEN = 310;
	static final int IMAGE_ID_PARTICLE_SPARKLE_ALPHA_ORANGE = 311;
	static final int IMAGE_ID_PARTICLE_SPARKLE_ALPHA_PINK = 312;
	static final int IMAGE_ID_PARTICLE_SPARKLE_ALPHA_PURPLE = 308;
	static final int IMAGE_ID_PARTICLE_SPARKLE_ALPHA_RED = 307;
	static final int IMAGE_ID_PARTICLE_SPARKLE_ALPHA_WHITE = 314;
	static final int IMAGE_ID_PARTICLE_SPARKLE_ALPHA_YELLOW = 313;
	static final int IMAGE_ID_PARTICLE_SPARKLE_WHITE = 259;
	static final int IMAGE_ID_PARTICLE_SPARKLE_YELLOW = 254;
	static final int IMAGE_ID_PINEAPPLE = 432;
	static final int IMAGE_ID_POWERUP_ACCURACY = 56;
	/**
	 * The accuracy blob ids repeat the five-colour block pattern at 33 to 37 (blue, green, purple,
	 * red, yellow). For example, RED is 33 + 3 = 36.
	 */
	static final int IMAGE_ID_POWERUP_ACCURACY_BLOBS_BLUE = 33;
	static final int IMAGE_ID_POWERUP_ACCURACY_BLOBS_GREEN = 34;
	static final int IMAGE_ID_POWERUP_ACCURACY_BLOBS_PURPLE = 35;
	static final int IMAGE_ID_POWERUP_ACCURACY_BLOBS_RED = 36;
	static final int IMAGE_ID_POWERUP_ACCURACY_BLOBS_YELLOW = 37;
	/**
	 * Each powerup's APPEAR image has no numeric link to its base image. ACCURACY is 56 but
	 * APPEAR_ACCURACY is 375, and BOMB is 252 but APPEAR_BOMB is 137.
	 */
	static final int IMAGE_ID_POWERUP_APPEAR_ACCURACY = 375;
	static final int IMAGE_ID_POWERUP_APPEAR_BOMB = 137;
	static final int IMAGE_ID_POWERUP_APPEAR_CANNON = 387;
	static final int IMAGE_ID_POWERUP_APPEAR_LASER = 174;
	static final int IMAGE_ID_POWERUP_APPEAR_NUKE = 383;
	static final int IMAGE_ID_POWERUP_APPEAR_ROLLBACK = 232;
	static final int IMAGE_ID_POWERUP_APPEAR_SLOWDOWN = 268;
	static final int IMAGE_ID_POWERUP_BOMB = 252;
	static final int IMAGE_ID_POWERUP_CANNON = 376;
	static final int IMAGE_ID_POWERUP_CANNON_SHOT_BULLET = 164;
	static final int IMAGE_ID_POWERUP_CANNON_SHOT_BULLET_AIMER = 436;
	static final int IMAGE_ID_POWERUP_CANNON_SHOT_BULLET_AIMER_ALPHA = 279;
	static final int IMAGE_ID_POWERUP_LASER = 75;
	static final int IMAGE_ID_POWERUP_LASER_PULSE = 346;
	static final int IMAGE_ID_POWERUP_LASER_SELECTED_ANIM = 277;
	static final int IMAGE_ID_POWERUP_NUKE = 465;
	/**
	 * NUKE_PULSE1 is 163 and PULSE2 is 162, so the higher suffix has the lower id. This mirrors
	 * the descending steps used elsewhere.
	 */
	static final int IMAGE_ID_POWERUP_NUKE_PULSE1 = 163;
	static final int IMAGE_ID_POWERUP_NUKE_PULSE2 = 162;
	static final int IMAGE_ID_POWERUP_ROLLBACK = 414;
	static final int IMAGE_ID_POWERUP_SLOWDOWN = 305;
	static final int IMAGE_ID_PROGRESSBAR_MARKER = 49;
	static final int IMAGE_ID_PROGRESSBAR_OVERLAY_GOLD = 169;
	static final int IMAGE_ID_PROGRESSBAR_OVERLAY_NORMAL = 19;
	static final int IMAGE_ID_PROGRESSBAR_TILE = 335;
	/**
	 * SCOREBAR sorts before SCORE_FONT because B comes before the underscore.
	 */
	static final int IMAGE_ID_SCOREBAR_LEFT = 391;
	static final int IMAGE_ID_SCOREBAR_RIGHT = 32;
	static final int IMAGE_ID_SCOREBAR_TILE = 412;
	/**
	 * The four score font sets (plain, FADE_0, FADE_1, FADE_2) each fill a run of six ids. Within
	 * a run the colour offset is fixed: W +0, B +1, R +2, G +3, Y +4, P +5. The runs start at 223,
	 * 260, 114 and 488, so FADE_1_G is 114 + 3 = 117 and FADE_2_G is 488 + 3 = 491.
	 */
	static final int IMAGE_ID_SCORE_FONT_B = 224;
	static final int IMAGE_ID_SCORE_FONT_FADE_0_B = 261;
	static final int IMAGE_ID_SCORE_FONT_FADE_0_G = 263;
	static final int IMAGE_ID_SCORE_FONT_FADE_0_P = 265;
	static final int IMAGE_ID_SCORE_FONT_FADE_0_R = 262;
	static final int IMAGE_ID_SCORE_FONT_FADE_0_W = 260;
	static final int IMAGE_ID_SCORE_FONT_FADE_0_Y = 264;
	static final int IMAGE_ID_SCORE_FONT_FADE_1_B = 115;
	static final int IMAGE_ID_SCORE_FONT_FADE_1_G = 117;
	static final int IMAGE_ID_SCORE_FONT_FADE_1_P = 119;
	static final int IMAGE_ID_SCORE_FONT_FADE_1_R = 116;
	static final int IMAGE_ID_SCORE_FONT_FADE_1_W = 114;
	static final int IMAGE_ID_SCORE_FONT_FADE_1_Y = 118;
	static final int IMAGE_ID_SCORE_FONT_FADE_2_B = 489;
	static final int IMAGE_ID_SCORE_FONT_FADE_2_G = 491;
	static final int IMAGE_ID_SCORE_FONT_FADE_2_P = 493;
	static final int IMAGE_ID_SCORE_FONT_FADE_2_R = 490;
	static final int IMAGE_ID_SCORE_FONT_FADE_2_W = 488;
	static final int IMAGE_ID_SCORE_FONT_FADE_2_Y = 492;
	static final int IMAGE_ID_SCORE_FONT_G = 226;
	static final int IMAGE_ID_SCORE_FONT_P = 228;
	static final int IMAGE_ID_SCORE_FONT_R = 225;
	static final int IMAGE_ID_SCORE_FONT_W = 223;
	static final int IMAGE_ID_SCORE_FONT_Y = 227;
	/**
	 * SHADOW1 to SHADOW4 descend, 187, 184, 182, 180, with gaps of 3, 2 and 2.
	 */
	static final int IMAGE_ID_SHADOW1 = 187;
	static final int IMAGE_ID_SHADOW2 = 184;
	static final int IMAGE_ID_SHADOW3 = 182;
	static final int IMAGE_ID_SHADOW4 = 180;
	static final int IMAGE_ID_SIDE_TILE_LEFT = 431;
	static final int IMAGE_ID_SIDE_TILE_RIGHT = 3;
	/**
	 * Each softkey's highlight id is unrelated to its normal id. BACK is 351 but its highlight is
	 * 31. OK is 273 against 58, and PAUSE is 297 against 448.
	 */
	static final int IMAGE_ID_SOFTKEY_BACK = 351;
	static final int IMAGE_ID_SOFTKEY_EXIT = 41;
	static final int IMAGE_ID_SOFTKEY_HIGHLIGHT_BACK = 31;
	static final int IMAGE_ID_SOFTKEY_HIGHLIGHT_EXIT = 241;
	static final int IMAGE_ID_SOFTKEY_HIGHLIGHT_NO = 69;
	static final int IMAGE_ID_SOFTKEY_HIGHLIGHT_OK = 58;
	static final int IMAGE_ID_SOFTKEY_HIGHLIGHT_PAUSE = 448;
	static final int IMAGE_ID_SOFTKEY_NO = 286;
	static final int IMAGE_ID_SOFTKEY_OK = 273;
	static final int IMAGE_ID_SOFTKEY_PAUSE = 297;
	/**
	 * The top and bottom corner and tile pieces are scattered. For example, TOP_CORNER_LEFT is 315
	 * and TOP_CORNER_RIGHT is 474, while BOTTOM_TILE_LEFT is 285 and BOTTOM_TILE_RIGHT is 267.
	 */
	static final int IMAGE_ID_TOP_CORNER_LEFT = 315;
	static final int IMAGE_ID_TOP_CORNER_RIGHT = 474;
	static final int IMAGE_ID_TOP_TILE_LEFT = 257;
	static final int IMAGE_ID_TOP_TILE_RIGHT = 95;
	static final int IMAGE_ID_VOLCANO_HEAD = 462;
	/**
	 * The left and right mask parts are not paired by value. FACE is 27 on the left and 371 on the
	 * right, and MOUTH is 321 against 388.
	 */
	static final int IMAGE_ID_ZUMABAR_MASK_LEFT_FACE = 27;
	static final int IMAGE_ID_ZUMABAR_MASK_LEFT_HANDS = 65;
	static final int IMAGE_ID_ZUMABAR_MASK_LEFT_MOUTH = 321;
	static final int IMAGE_ID_ZUMABAR_MASK_RIGHT_FACE = 371;
	static final int IMAGE_ID_ZUMABAR_MASK_RIGHT_HANDS = 134;
	static final int IMAGE_ID_ZUMABAR_MASK_RIGHT_MOUTH = 388;
	/**
	 * SPARKLES_VFLIPPED is 393, one above SPARKLES at 392. It follows the same plus-one rule as
	 * the _VFLIP pairs, though spelled differently.
	 */
	static final int IMAGE_ID_ZUMABAR_SPARKLES = 392;
	static final int IMAGE_ID_ZUMABAR_SPARKLES_VFLIPPED = 393;
	
}
