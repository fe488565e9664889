/*
 * Defines one action string per screen, menu or setting command, each built from the shared
 * prefix, then ".action.", then the constant's own name, so GAME_ADVENTURE holds the prefix plus
 * ".action.GAME_ADVENTURE".
 */
package com.valvizo.zumas_revenge;

/**
 * Holds only static final String constants, so Java copies each value into the classes that use
 * it; after changing a value, those classes must be recompiled. Android matches intent actions by
 * exact string comparison, so every place that uses the old text must change with it.
 */
public class ZumaIntent {
	/**
	 * The action prefix is com.valvizo.zuma_revenge, which is not this package name
	 * (com.valvizo.zumas_revenge). New actions should copy the existing prefix, not the package
	 * name.
	 */
	public static final String GAME_ADVENTURE 			= "com.valvizo.zuma_revenge.action.GAME_ADVENTURE";
	/**
	 * Every value ends in its constant's name, so an action seen at run time can be traced back to
	 * its constant.
	 */
	public static final String GAME_CHALLENGE 			= "com.valvizo.zuma_revenge.action.GAME_CHALLENGE";
	public static final String IN_GAME					= "com.valvizo.zuma_revenge.action.IN_GAME";
	public static final String BOSS_TALK				= "com.valvizo.zuma_revenge.action.BOSS_TALK";
	public static final String MAIN_MENU				= "com.valvizo.zuma_revenge.action.MAIN_MENU";
	public static final String PLAY_MENU				= "com.valvizo.zuma_revenge.action.PLAY_MENU";
	public static final String HELP_MENU				= "com.valvizo.zuma_revenge.action.HELP_MENU";
	public static final String OPTIONS_MENU				= "com.valvizo.zuma_revenge.action.OPTIONS_MENU";
	public static final String MENU_STATISTICS			= "com.valvizo.zuma_revenge.action.MENU_STATISTICS";
	public static final String MENU_INSTRUCTIONS		= "com.valvizo.zuma_revenge.action.MENU_INSTRUCTIONS";
	public static final String ADVENTURE_PAUSE_MENU		= "com.valvizo.zuma_revenge.action.ADVENTURE_PAUSE_MENU";
	public static final String CHALLENGE_PAUSE_MENU		= "com.valvizo.zuma_revenge.action.CHALLENGE_PAUSE_MENU";
	public static final String CONFIRM_QUIT_SCREEN		= "com.valvizo.zuma_revenge.action.CONFIRM_QUIT_SCREEN";
	public static final String ADVENTURE_CONFIRM_QUIT_TO_MAIN_MENU_SCREEN		= "com.valvizo.zuma_revenge.action.ADVENTURE_CONFIRM_QUIT_TO_MAIN_MENU_SCREEN";
	public static final String RESET_ADVENTURE			= "com.valvizo.zuma_revenge.action.RESET_ADVENTURE";
	public static final String RESET_GAME				= "com.valvizo.zuma_revenge.action.RESET_GAME";
	public static final String SOUND_OPTIONS			= "com.valvizo.zuma_revenge.action.SOUND_OPTIONS";
	public static final String LANG_SELECTOR			= "com.valvizo.zuma_revenge.action.LANG_SELECTOR";
	public static final String ENABLE_SOUND				= "com.valvizo.zuma_revenge.action.ENABLE_SOUND";
	public static final String POPUPS 					= "com.valvizo.zuma_revenge.action.POPUPS";
	public static final String RESET_TIPS 				= "com.valvizo.zuma_revenge.action.RESET_TIPS";
	/**
	 * One action per instruction page, numbered 1 to 4, rather than one action carrying a page
	 * number.
	 */
	public static final String INSTRUCTIONS_SCREEN_1	= "com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_1";
	public static final String INSTRUCTIONS_SCREEN_2	= "com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_2";
	public static final String INSTRUCTIONS_SCREEN_3	= "com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_3";
	public static final String INSTRUCTIONS_SCREEN_4	= "com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_4";
	/**
	 * A locked mode and a locked level each get their own string.
	 */
	public static final String GAUNTLET_MODE_LOCKED		= "com.valvizo.zuma_revenge.action.GAUNTLET_MODE_LOCKED";
	public static final String GAUNTLET_LEVEL_LOCKED	= "com.valvizo.zuma_revenge.action.GAUNTLET_LEVEL_LOCKED";
	public static final String ABOUT_SCREEN				= "com.valvizo.zuma_revenge.action.ABOUT_SCREEN";
	public static final String CREDITS_SCREEN			= "com.valvizo.zuma_revenge.action.CREDITS_SCREEN";
}
