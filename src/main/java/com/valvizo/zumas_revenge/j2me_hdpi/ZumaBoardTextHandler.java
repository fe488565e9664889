/*
 * Sends board-text calls to one of two effect classes according to a type code: 0 goes to the
 * gap-expand effect and 1 goes to the slide-on effect. addText picks the class from the type
 * argument, while updateTexts and drawTexts read the type recorded for the group in
 * GFBoardTexts.m_nType. Any other type value is ignored.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class ZumaBoardTextHandler implements Constants, GameConstants
{
    
    static final int BOARDTEXT_TYPE_EXPAND;
    static final int BOARDTEXT_TYPE_SLIDE_ON;
    static final int NUM_BOARDTEXT_TYPES;

    static {
       BOARDTEXT_TYPE_EXPAND = 0;
       BOARDTEXT_TYPE_SLIDE_ON = 1;
       NUM_BOARDTEXT_TYPES = 2;
       }
    
    static void init()
    {
    }
    
    static void addText(int group, int screenX, int screenY, int number, String s, StringBuffer sb, int colour, int type, int fontType)
    {
        if(type == BOARDTEXT_TYPE_EXPAND)
        {
            GFBoardTextGapExpand.addText(group, screenX, screenY, number, s, sb, colour, type, fontType);
        }
        else if(type == BOARDTEXT_TYPE_SLIDE_ON)
        {
            GFBoardTextSlideOn.addText(group, screenX, screenY, number, s, sb, colour, type, fontType);
        }
    }
    
    /**
     * Uses the group's stored type, not a type argument, so update and draw go to the same class
     * that the group's type selects.
     */
    static void updateTexts(int group)
    {
        if(GFBoardTexts.m_nType[group] == BOARDTEXT_TYPE_EXPAND)
        {
            GFBoardTextGapExpand.update(group);
        }
        else if(GFBoardTexts.m_nType[group] == BOARDTEXT_TYPE_SLIDE_ON)
        {
            GFBoardTextSlideOn.update(group);
        }
    }
    
    static void drawTexts(Graphics g, int group)
    {
        if(GFBoardTexts.m_nType[group] == BOARDTEXT_TYPE_EXPAND)
        {
            GFBoardTextGapExpand.drawText(g, group);
        }
        else if(GFBoardTexts.m_nType[group] == BOARDTEXT_TYPE_SLIDE_ON)
        {
            GFBoardTextSlideOn.drawText(g, group);
        }
    }
}
