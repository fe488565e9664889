/*
 * Shared constants: colours as 0xRRGGBB ints, loading-bar layout, softkey indices, UI sentinel
 * values, bit fields packed into one settings byte, UI action key codes and anchor combinations.
 * Classes that implement the interface use them unqualified.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


interface ConstantsTFC
        extends Constants {

    //##############################
    //Colour Numbers members
    public static final int COLOUR_BLACK = 0xf;
    public static final int COLOUR_BLUE = 0x96FF;
    public static final int COLOUR_CYAN = 0x00FFFF;
    public static final int COLOUR_DRK_BLUE = 0x0000FF;
    public static final int COLOUR_GREEN = 0xCD00;
    public static final int COLOUR_ORANGE = 0xFFA500;
    public static final int COLOUR_PINK = 0xFE5DC4;
    /**
     * ORing 0xFF into the low byte gives 0x8400FF.
     */
    public static final int COLOUR_PURPLE = 0x840084 | 0xFF;
    public static final int COLOUR_RED = 0xFF2F2F;
    public static final int COLOUR_SCROLLBAR = 0xCFAD83;
    public static final int COLOUR_WHITE = 0xFFFFFF;
    /**
     * Shifting 0x00FFFF left by 8 gives 0xFFFF00.
     */
    public static final int COLOUR_YELLOW = 0x00FFFF << 8;

    //###############################
    // UI Configuration variables
    public static final int LB_MIN_TIME = 5000;
    public static final int LB_BAR_HEIGHT = 8;
    public static final int LB_GRADIENT_HEIGHT = 10;
    public static final int LB_BAR_OFFSET = 1;
    public static final int LB_OFFSET = 10;
    public static final int LB_BAR_COLOR = 0xCC0000;

    public static final int SOFTKEY_LEFT = 0;
    public static final int SOFTKEY_RIGHT = 1;


    public static final int UI_STATE_INGAME = -1;
    public static final int UI_LOGICTYPE_INGAME = -1;

    
    /**
     * One settings byte packs the language choice in bits 0 to 2 (LANG_SETTING_MASK, 0x07) and
     * single flags in bits 3 to 6. These are 0x08 for platform locale, 0x10 for language
     * pre-setting, and 0x20 and 0x40 for the browser and quit flags, so no two overlap.
     */
    public static final byte ENABLE_LANG_PRE_SETTING_BIT = (byte) 1 << (byte) 4;
    public static final byte PLATFORM_LOCALE_BIT = (byte) 1 << (byte) 3;
    public static final byte LANG_SETTING_MASK = (byte)0x7;
    public static final byte GMG_DISABLE_LAUNCH_BROSWER_BIT = (byte)1 << (byte) 5;
    public static final byte GMG_DISABLE_QUIT_APP_BIT = (byte)1 << (byte) 6;

    public final static int UI_ACTION_KEYPRESS_FIRE = 0x4D;
    public final static int UI_ACTION_KEYPRESS_LEFT = 0x4B;
    public final static int UI_ACTION_KEYPRESS_RIGHT = 0x4C;
    public final static int UI_ACTION_KEYPRESS_UP = 0x49;
    public final static int UI_ACTION_KEYPRESS_DOWN = 0x4A;

    /**
     * Each value ORs one vertical and one horizontal Graphics anchor flag, the form that drawImage
     * and drawString take as their anchor argument.
     */
    public static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
    public static final int TOP_RIGHT = Graphics.TOP | Graphics.RIGHT;
    public static final int BOTTOM_LEFT = Graphics.BOTTOM | Graphics.LEFT;
    public static final int BOTTOM_RIGHT = Graphics.BOTTOM | Graphics.RIGHT;
    public static final int TOP_CENTER = Graphics.TOP | Graphics.HCENTER;
    public static final int LEFT_CENTER = Graphics.LEFT | Graphics.VCENTER;
    public static final int RIGHT_CENTER = Graphics.RIGHT | Graphics.VCENTER;
    public static final int BOTTOM_CENTER = Graphics.BOTTOM | Graphics.HCENTER;
    public static final int CENTER = Graphics.HCENTER | Graphics.VCENTER;
}
