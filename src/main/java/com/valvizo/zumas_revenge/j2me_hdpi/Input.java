/*
 * Turns device key codes into bit flags through ParseKey and collects them in static masks when
 * keys are pressed and released. Game code reads these masks through getters. Several getters
 * clear their mask on read, so each press is reported once, while the held mask lasts until
 * release. Two softkey slots hold the active command ids, with -1 meaning empty. ParseKey hides a
 * softkey flag whose slot is empty, and drawSoftKeys reads both slots each frame, updating a flash
 * counter before handing drawing to UIView.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


class Input implements InputConstants, Constants
{
    private static int m_nPressedKeyFlags = 0;
    private static int m_nReleasedKeyFlags = 0;
    private static int m_nUnhandledKeyFlags = 0;
    /**
     * A held flag stays set from the press until the matching release or releaseAllKeys. The
     * unhandled mask clears when it is read, and the pressed mask clears on release.
     */
    private static int m_nHeldKeyFlags = 0;
    
    /**
     * When true, digit keys 0-9 produce only their KEY_FLAG_0..9 bits, and getActionDigit returns
     * -1.
     */
    private static boolean m_bSuppressNumberKeyMapping = false;
    
    private static int m_nPressedKeyASCII = 0;
    
    static int m_nSoftKeysFontHeight;
    
    private static int m_nSoftKeyPaddingX = 0;
    private static int m_nSoftKeyPaddingY = 0;
    
    static int[] m_commandPositions;
    static String[] m_strCommandNames;
    
    /**
     * Holds one command id per slot (COMMAND_LEFT, COMMAND_RIGHT). The array starts as zeros, so
     * slots read as command 0 until resetCommands sets them to -1.
     */
    static int[]  m_ActiveCommands = new int[MAX_COMMAND];
    
    static int m_nSKframeFlashCount = 0;
    static boolean m_nSKFlashOn = true;


    
    /**
     * Must run before getSoftKeyHeight, which otherwise sees a font height of 0.
     */
    static void InitInput()
    {
        //Obtain the height of the font 
        m_nSoftKeysFontHeight = Fonts.getFontHeight(29);
    }
    
    static void SuppressNumberKeyMapping(boolean bSuppress)
    {
        m_bSuppressNumberKeyMapping = bSuppress;
    }
    
    private static int ParseKey(int keyCode)
    {
        int nFlags = 0;
        
        switch(keyCode)
        {
        case 35:
            nFlags |= KEY_FLAG_POUND;
            break;
            
        case 42:
            nFlags |= KEY_FLAG_STAR;
            break;
            
        case 48:
        case 49:
        case 50:
        case 51:
        case 52:
        case 53:
        case 54:
        case 55:
        case 56:
        case 57:
            // ASCII '0' is 48, so key code 53 ('5') sets bit 5, which is KEY_FLAG_5.
            nFlags |= (1 << (keyCode - 48));
            break;
        }
        
        // Digit keys skip the table lookup below only while number mapping is suppressed; every
        // other key code always goes through it.
        if(!m_bSuppressNumberKeyMapping || keyCode < 48 || keyCode > 57)
        {
            boolean foundFlag = false;
            
            // Each table entry equal to the key code adds the flag at the same index of
            // KEY_ROTATION_TO, so one key can produce several flags.
            for(int i = 0; i < "\ufffa\ufff9123456789".length(); i++)
            {
                if((short)"\ufffa\ufff9123456789".charAt(i) == keyCode) 
                {
                    nFlags |= (1 << KEY_ROTATION_TO.charAt(i));
                    foundFlag = true;
                }
            }
            
            //Flags for UP,DOWN,LEFT,RIGHT,PRESS(Fire)
            int nCanvasGameAction = 0;
            if(!foundFlag)
            {
                switch(nCanvasGameAction)
                {
                case 1: //UP:
                    nFlags |= KEY_FLAG_UP;
                    break;
                    
                case 6: //DOWN:
                    nFlags |= KEY_FLAG_DOWN;
                    break;
                    
                case 2: //LEFT:
                    nFlags |= KEY_FLAG_LEFT;
                    break;
                    
                case 5: //RIGHT:
                    nFlags |= KEY_FLAG_RIGHT;
                    break;
                    
                case 8: //FIRE:
                    nFlags |= KEY_FLAG_FIRE;
                    break;
                }
            }
        }
        
        // A softkey flag is dropped when its slot is negative, so callers never see a press on an
        // empty softkey.
        if((nFlags & KEY_FLAG_SOFTKEY_LEFT) != 0  && m_ActiveCommands[COMMAND_LEFT] < 0) 
            nFlags &= ~KEY_FLAG_SOFTKEY_LEFT;
        
        if((nFlags & KEY_FLAG_SOFTKEY_RIGHT) != 0 && m_ActiveCommands[COMMAND_RIGHT] < 0) 
            nFlags &= ~KEY_FLAG_SOFTKEY_RIGHT;
        
        return nFlags;
    }
    
    static void HandleKeyPress(int keyCode)
    {
        int nKey = ParseKey(keyCode);
        
        // The same bits go into three masks: unhandled is used up by GetLastPressedKeys, pressed
        // is cleared on release, and held backs GetHeldKeys.
        m_nUnhandledKeyFlags |= nKey;
        m_nPressedKeyFlags |= nKey;
        
        // Stores the raw key code, not the parsed flags, and overwrites any code that has not been
        // read yet.
        m_nPressedKeyASCII  = keyCode;
        
        m_nHeldKeyFlags |= nKey;
    }
    
    static void HandleKeyRepeat(int keyCode)
    {
    
    }
    
    static int GetLastPressedKeys()
    {
        // Read-and-clear: a second call with no new press returns 0.
        int nFlags = m_nUnhandledKeyFlags;
        m_nUnhandledKeyFlags = 0;
        
        return nFlags;
    }
    
    static int GetLastPressedKeyASCII()
    {
        int KeyASCII = m_nPressedKeyASCII;
        m_nPressedKeyASCII = 0;
        return KeyASCII;
    }
    
    static int GetHeldKeys()
    {
        return m_nHeldKeyFlags;
    }
    
    static int GetLastReleasedKey()
    {
        int lastKey = m_nReleasedKeyFlags;
        m_nReleasedKeyFlags = 0;
        return lastKey;
    }
    
    static void HandleKeyRelease(int keyCode)
    {
        // Reports every flag still pressed at release time, not only the released key. Holding 2
        // and then releasing 5 gives KEY_FLAG_2 | KEY_FLAG_5. Any earlier unread value is
        // replaced.
        m_nReleasedKeyFlags = m_nPressedKeyFlags;
        m_nPressedKeyFlags &= ~ParseKey(keyCode);
        m_nHeldKeyFlags    &= ~ParseKey(keyCode);
    }
    
    static void initCommands(int[] nCommandNames,int[] commandPositions)
    {
        // The name array is reallocated only when the command count changes; otherwise the old
        // array is reused.
        if(m_strCommandNames==null || m_strCommandNames.length != nCommandNames.length)
            m_strCommandNames = new String[nCommandNames.length];
            
        m_commandPositions = commandPositions;
        
        for(int i=0; i<nCommandNames.length; ++i)
            m_strCommandNames[i] = Text.GAME_STRINGS[nCommandNames[i]];
            
        System.arraycopy(commandPositions,0,m_commandPositions,0,m_commandPositions.length);
    }
    
    static void initCommands(String nCommandNames, String commandPositions)
    {
        if(m_strCommandNames==null || m_strCommandNames.length != nCommandNames.length())
        m_strCommandNames = new String[nCommandNames.length()];
        
        // Each char of commandPositions is a slot index. Each char of nCommandNames is a
        // GAME_STRINGS index, and 0xFFFF there means an empty label.
        m_commandPositions = new int[commandPositions.length()];
        
        int i;
        
        for(i=0; i<m_commandPositions.length; i++)
            m_commandPositions[i]=commandPositions.charAt(i);
        
        for(i=0; i<m_strCommandNames.length; i++)
        {
            if(nCommandNames.charAt(i)==0xFFFF)
                m_strCommandNames[i]="";
            else
                m_strCommandNames[i]= Text.GAME_STRINGS[nCommandNames.charAt(i)];
        }
    }
    
    static void resetCommands()
    {
        for(int i = 0; i < MAX_COMMAND; i++)
            m_ActiveCommands[i] = -1;  
        
    }
    
    static void resetCommand(int pos)
    {
        m_ActiveCommands[pos] = -1; 
    }
    
    static void addCommand(int nCommand)
    {
        // Writes the command id into the slot given by its position entry, so commands that share
        // a slot overwrite one another.
        m_ActiveCommands[m_commandPositions[nCommand]] = nCommand;
    }
    
    static void isFlashConfirm(int L, int R)
    {
        // Flashing applies only when one softkey shows command 0 and the other is empty.
        if((L == 0 && R == -1) || (L == -1 && R == 0))
        {
            m_nSKframeFlashCount++;
            
            // Over successive calls the count runs 1-4 with the key shown and 5-9 with it hidden.
            // At 10 the count goes back to 0 and the key shows again, giving a ten-frame blink.
            if(m_nSKframeFlashCount >= 5)
            {
                m_nSKFlashOn = false;
                
                if(m_nSKframeFlashCount >= 10)
                {
                    m_nSKframeFlashCount = 0;
                    m_nSKFlashOn = true;
                }
            }
        }
        else
            m_nSKFlashOn = true;
    }
    
    static void drawSoftKeys(Graphics g,int nColor,int mode,int nBkgColor)
    {
        int L = m_ActiveCommands[0];
        int R = m_ActiveCommands[1];
        
        //do check for FLASH
        isFlashConfirm(L,R);
        
        // Use a helper class to draw the softkeys
        UIView.drawSoftkeys(g, L, R);
    }
    
    
    
    static void drawSoftKeysLandscape(Graphics g, int nColor, int nBkgColor)
    {
    }
    
    /**
     * Returns the lowest digit whose flag is set, so flags for 3 and 7 give 3; returns -1 when no
     * digit flag is set.
     */
    static int getNumericDigit(int nKeyFlags)
    {
        int i;
        
        for(i = 0; i <= 9; ++i) 
        {
            if((nKeyFlags & (1 << (i + KEY_INDEX_0))) != 0) 
                return i;
        }
        
        return -1;
    }
    
    /**
     * Looks for the table entry whose KEY_ROTATION_TO value equals nIndex and converts its char to
     * a digit. Returns -1 when nothing matches, when the char is not '0'-'9', or when another
     * match follows a digit match.
     */
    static int getActionDigit(int nIndex)
    {
        if (!m_bSuppressNumberKeyMapping)
        {
            int nDigit = -1;
            int i;
            
            for(i = 0; i < "\ufffa\ufff9123456789".length(); ++i) 
            {
                if((int)KEY_ROTATION_TO.charAt(i)==nIndex) 
                {
                    if(nDigit != -1) 
                        return -1;
                    
                    nDigit = (int)"\ufffa\ufff9123456789".charAt(i) - (int)'0';
                    
                    if(nDigit < 0 || nDigit > 9) 
                        nDigit = -1;
                }
            }
            
            return nDigit;
        }
        return -1;
    }
    
    static void setSoftKeyPadding(int nPaddingX, int nPaddingY)
    {
        m_nSoftKeyPaddingX = nPaddingX;
        m_nSoftKeyPaddingY = nPaddingY;
    }
    
    static int getSoftKeyHeight()
    {
        // Font height plus top and bottom padding, for example 16 + 2*3 = 22; 0 when softkeys are
        // not drawn.
        return Graphic.m_bDrawSoftkeys ? m_nSoftKeysFontHeight + (m_nSoftKeyPaddingY << 1) : 0;
    }
    
    /**
     * The release mask is left alone, so a GetLastReleasedKey result that has not been read
     * survives.
     */
    static void releaseAllKeys()
    {
        m_nHeldKeyFlags = 0;
        m_nPressedKeyFlags = 0;
        m_nUnhandledKeyFlags = 0;
    }
    
    //  Maps direction key flags from KEY_ROTATION_FROM to KEY_ROTATION_TO
    static int RotateKeys(int nKeys)
    {
        //  Clear keys we can rotate from
        int nResult = nKeys & ~(KEY_FLAG_LEFT | KEY_FLAG_RIGHT | KEY_FLAG_UP | KEY_FLAG_DOWN
                | KEY_FLAG_UP_LEFT | KEY_FLAG_UP_RIGHT | KEY_FLAG_DOWN_LEFT | KEY_FLAG_DOWN_RIGHT);
        
        //  Rotate keys if they're set
        for(int i = 0; i < KEY_ROTATION_FROM.length(); ++i) 
        {
            // Each set source bit turns on the target bit at the same index. The direction bits
            // were masked out first, so a direction that is not listed ends up cleared.
            if((nKeys & (1 << KEY_ROTATION_FROM.charAt(i))) != 0)
                nResult |= (1 << KEY_ROTATION_TO.charAt(i));
        }
        
        //  Return the result
        return nResult;
    }
    
    static boolean compareCommands(int nCommandPosition, int nCommand)
    {
        return m_ActiveCommands[nCommandPosition] == nCommand;
    }
    
}
