package com.valvizo.zumas_revenge.j2me_hdpi;

import android.content.Intent;
import android.os.Bundle;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.zumas_revenge.GameApplication;
import com.valvizo.zumas_revenge.MainController;

public class MainUIController
    implements ConstantsTFC, Constants, GameConstants, InputConstants
{

    static int m_nUIState = -1;
    static final int UI_STATE_COUNT = 45;
    static final int UI_MENU_CURRENT_SELECTION[] = new int[45];
    static final int UI_MENU_LAST_HIGHLIGHTED_ITEM[] = new int[45];
    static final int UI_PREVIOUS_STATES[] = new int[45];
    public static final boolean UI_STATE_FIRST_FRAME_DRAW[] = new boolean[UI_STATE_COUNT];
    public static final boolean UI_STATE_SELECTION_CHANGED_DRAW[] = new boolean[UI_STATE_COUNT];
    static boolean audioTurnedOn = false;
    static boolean audioLevelChanged = false;
    static int m_nLastSoundOnLevel = 1;
    static Graphics m_gGraphics = null;
    static boolean m_bGMGEnabled = false;
    static boolean m_bInitFinished = false;
    public static boolean mBLoadEndSeq = false;

    public MainUIController()
    {
    }

    static void init()
    {
        m_bGMGEnabled = GameApplication.mGMGEnabled;
        OrientableCanvas.init();
        m_WindowTitleStringBuffer = new StringBuffer(30);
        Tile.loadTileSets();
        if((OrientableCanvas.m_nCurrOrientation & 1) != 0)
            Input.initCommands("\uFFFF\uFFFF\uFFFF\uFFFF", "\001\001\001\001");
        else
        if((OrientableCanvas.m_nCurrOrientation & 2) != 0)
            Input.initCommands("\uFFFF\uFFFF\uFFFF\uFFFF", "\001\001\001\001");
        else
        if((OrientableCanvas.m_nCurrOrientation & 4) != 0)
            Input.initCommands("\uFFFF\uFFFF\uFFFF\uFFFF", "\0\0\0\0");
        GameController.init();
        BambooTransition.init();
        ScoreController.init();
        UIController.createMainMenu(3);
        showMenu(1);
        m_bInitFinished = true;
    }

    static void initUIState(int nState, boolean bChangingToPrevious, boolean bChangeOrientation)
    {
        OrientableCanvas.updateCanvasSize();
        if(!UIController.initUIState(nState, bChangingToPrevious))
        {
            int nDrawType = getDrawType(nState);
            if(nDrawType == 3 || nDrawType == 1)
            {
                if("\uffff\uffff\u0018\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0032\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\"\uffff\uffff\uffff\uffff\uffff\u0042\u0043\uffff\uffff\uffff\uffff\u0028\uffff\u0031\uffff\uffff\uffff\uffff\uffff\uffff"
.charAt(nState) == 65535)
                    UIController.createHintPopup(nState);
                else
                if(nState == 12)
                    UIController.createChallengeLevelLockedPopup(nState);
                else
                    createPopup(nState);
                if(nDrawType == 1)
                    UI_MENU_CURRENT_SELECTION[nState] = 1;
            } else
            if(nDrawType == 2)
                createMenu(nState, true);
            else
            if(nDrawType == 6)
                createMultiPageTextScreen(nState);
            else
            if(nDrawType == 4 || nDrawType == 5)
                createStatsScreen(nState);
            else
            {
                m_nCurrWindowX = 0;
                m_nCurrWindowY = 0;
                m_nCurrWindowWidth = OrientableCanvas.m_nWidth;
                m_nCurrWindowHeight = OrientableCanvas.m_nHeight;
            }
        }
    }

    static void changeState(int nState, boolean bChangingToPrevious)
    {
        changeState(nState, 0, bChangingToPrevious);
    }

    static void changeState(int nState, int nSelectedItem, boolean bChangingToPrevious)
    {
        if(!UIController.changeState(nState, nSelectedItem, bChangingToPrevious))
        {
            if(nState != -1 && !bChangingToPrevious)
                UI_PREVIOUS_STATES[nState] = m_nUIState;
            m_nUIState = nState;
            if(nState != -1)
            {
                UI_MENU_CURRENT_SELECTION[m_nUIState] = nSelectedItem;
                UI_STATE_FIRST_FRAME_DRAW[m_nUIState] = true;
                m_nMenuComponentsToBeDrawn = getBackground(nState);
                updateSoftkeys(nState, bChangingToPrevious);
                if(!bChangingToPrevious)
                    UI_MENU_LAST_HIGHLIGHTED_ITEM[m_nUIState] = 0;
                initUIState(nState, bChangingToPrevious, false);
            }
        }
        if(m_nUIState == -1)
            TouchController.changeState(45);
        else
        if(m_nUIState == 32)
        {
            TouchController.setTouchZoneDataInstantly(166, m_nCurrWindowContentX, m_nCurrWindowContentY, m_nCurrWindowContentX + m_nCurrWindowContentWidth, m_nCurrWindowContentY + m_nCurrWindowContentHeight);
            TouchController.changeState(m_nUIState);
        } else
        if(m_nUIState == 41)
        {
            TouchController.setTouchZoneDataInstantly(191, m_nCurrWindowContentX, m_nCurrWindowContentY, m_nCurrWindowContentX + m_nCurrWindowContentWidth, m_nCurrWindowContentY + m_nCurrWindowContentHeight);
            TouchController.changeState(m_nUIState);
        } else
        if(m_nUIState == 42)
        {
            TouchController.setTouchZoneDataInstantly(194, m_nCurrWindowContentX, m_nCurrWindowContentY, m_nCurrWindowContentX + m_nCurrWindowContentWidth, m_nCurrWindowContentY + m_nCurrWindowContentHeight);
            TouchController.changeState(m_nUIState);
        } else
        if(m_nUIState == 43)
        {
            TouchController.setTouchZoneDataInstantly(197, m_nCurrWindowContentX, m_nCurrWindowContentY, m_nCurrWindowContentX + m_nCurrWindowContentWidth, m_nCurrWindowContentY + m_nCurrWindowContentHeight);
            TouchController.changeState(m_nUIState);
        } else
        {
            TouchController.changeState(m_nUIState);
        }
    }

    // Background type 6 inherits the background of the previous state
    static int getBackground(int nState)
    {
        int i = nState;
        int nWindowType = "\u0000\u0001\u0000\u0002\u0000\u0002\u0006\u0006\u0004\u0004\u0004\u0006\u0005\u0000\u0006\u0000\u0003\u0003\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0000\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0003\u0003\u0003\u0003\u0006\u0003\u0003\u0003\u0006"
.charAt(nState);
        while(nWindowType == 6) 
            if(UI_PREVIOUS_STATES[i] == -1)
            {
                nWindowType = 3;
                break;
            } else
            {
                nWindowType = "\u0000\u0001\u0000\u0002\u0000\u0002\u0006\u0006\u0004\u0004\u0004\u0006\u0005\u0000\u0006\u0000\u0003\u0003\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0000\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0003\u0003\u0003\u0003\u0006\u0003\u0003\u0003\u0006"
.charAt(UI_PREVIOUS_STATES[i]);
                i = UI_PREVIOUS_STATES[i];
            }
        return nWindowType;
    }

    static int getBackgroundState(int nState)
    {
        int i = nState;
        int nWindowType = "\u0000\u0001\u0000\u0002\u0000\u0002\u0006\u0006\u0004\u0004\u0004\u0006\u0005\u0000\u0006\u0000\u0003\u0003\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0000\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0003\u0003\u0003\u0003\u0006\u0003\u0003\u0003\u0006"
.charAt(nState);
        while(nWindowType == 6) 
            if(UI_PREVIOUS_STATES[i] == -1)
            {
                i = -1;
                break;
            } else
            {
                nWindowType = "\u0000\u0001\u0000\u0002\u0000\u0002\u0006\u0006\u0004\u0004\u0004\u0006\u0005\u0000\u0006\u0000\u0003\u0003\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0000\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0006\u0003\u0003\u0003\u0003\u0006\u0003\u0003\u0003\u0006"
.charAt(UI_PREVIOUS_STATES[i]);
                i = UI_PREVIOUS_STATES[i];
            }
        return i;
    }

    // Each state's block starts with its item count followed by the items
    static int getStateStringsOffset(int nState)
    {
        int nOffset = 0;
        for(int i = 0; i < nState; i++)
            nOffset += "\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0002\n\u000b\u0004\u001b\u001c\u001d\u001e\u0002\u0020\u0021\u0004\u001b\u001c\u001d\u001f\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0004\u004b\u001a\u0036\u001e\u0005\u004b\u003d\u001a\u0036\u001e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u003d\u001a"
.charAt(nOffset) + 1;

        return nOffset + 1;
    }

    static int getStateItemCount(int nState)
    {
        int nCustomItemCount = UIController.getCustomStateItemCount(nState);
        if(nCustomItemCount == -1)
        {
            int nOffset = 0;
            for(int i = 0; i < nState; i++)
                nOffset += "\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0002\n\u000b\u0004\u001b\u001c\u001d\u001e\u0002\u0020\u0021\u0004\u001b\u001c\u001d\u001f\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0004\u004b\u001a\u0036\u001e\u0005\u004b\u003d\u001a\u0036\u001e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u003d\u001a"
.charAt(nOffset) + 1;

            nCustomItemCount = "\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0002\n\u000b\u0004\u001b\u001c\u001d\u001e\u0002\u0020\u0021\u0004\u001b\u001c\u001d\u001f\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0004\u004b\u001a\u0036\u001e\u0005\u004b\u003d\u001a\u0036\u001e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u003d\u001a"
.charAt(nOffset);
            return nCustomItemCount;
        }
        return nCustomItemCount;
    }

    static void updateSoftkeys(int nNewUIState, boolean bChangingToPrev)
    {
        if(!bChangingToPrev && UI_PREVIOUS_STATES[nNewUIState] == -1)
        {
            m_nLastGameSoftkeyLeft = Input.m_ActiveCommands[0];
            m_nLastGameSoftkeyRight = Input.m_ActiveCommands[1];
        }
        Input.resetCommands();
        if("\uffff\u0000\uffff\u0002\u0001\u0002\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0001\u0001\u0001\uffff"
.charAt(nNewUIState) != 65535)
            Input.addCommand("\uffff\u0000\uffff\u0002\u0001\u0002\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0001\u0001\u0001\uffff"
.charAt(nNewUIState));
        if("\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
.charAt(nNewUIState) != 65535)
            Input.addCommand("\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
.charAt(nNewUIState));
    }

    static void update()
    {
        updateKeysPressed();
        updateOrientation();
        UIController.clearSoftkeyClip();
        int anPlayerInputMappingKeys[] = GameController.getInputMappings();
        if(!Loader.m_bLoading && !m_bInitFinished || m_nUIState != -1 && m_nUIState != -1)
        {
            TouchController.update();
            TouchController.handleInput();
            handleInput(anPlayerInputMappingKeys);
            m_nUIFrame++;
            Text.updateMarqeeText();
            if(m_nUIState != -1)
                UIController.update(m_nUIState);
            m_nLastPressed = 0;
            m_nHeldKeys = 0;
            m_nLastReleasedKey = 0;
        } else
        if(!Loader.m_bLoading)
        {
            TouchGameController.update();
            TouchGameController.handleInput();
            GameController.handleInput(anPlayerInputMappingKeys);
            GameController.updateGame();
            m_nLastReleasedKey = 0;
        }
        if(Loader.m_bLoading)
            Loader.update();
        else
            BambooTransition.updateBambooTransition();
    }

    static void updateOrientation()
    {
    }

    static void updateKeysPressed()
    {
        m_nLastPressed = Input.GetLastPressedKeys();
        m_nHeldKeys = Input.GetHeldKeys();
        m_nLastReleasedKey = Input.GetLastReleasedKey();
        if(m_nHeldKeys != 0 && m_nHeldKeys == m_nHeldLastFrame)
            m_nHeldFrameCounter++;
        else
            m_nHeldFrameCounter = 0;
        m_nHeldLastFrame = m_nHeldKeys;
    }

    static void clearKeysPressed()
    {
        m_nLastPressed = Input.GetLastPressedKeys();
        m_nHeldKeys = Input.GetHeldKeys();
        m_nLastReleasedKey = Input.GetLastReleasedKey();
        m_nLastPressed = 0;
        m_nHeldKeys = 0;
        m_nLastReleasedKey = 0;
        Input.releaseAllKeys();
        m_nHeldFrameCounter = 0;
    }

    // Values below the state count are states, the rest are actions
    public static void gotoStateOrPerformAction(int nStateOrAction)
    {
        if(nStateOrAction < 45)
            showMenu(nStateOrAction);
        else
            handleAction(nStateOrAction);
    }

    static void handleInput(int anPlayerInputMappingKeys[])
    {
        boolean bWrapMenu = false;
        int nType = "\u0000\u0005\u0002\u0000\u0000\u0000\u0002\u0002\u0004\u0004\u0004\u0005\u0005\u0000\u0000\u0000\u0000\u0000\u0002\u0002\u0002\u0005\u0002\u0002\u0005\u0000\u0006\u0006\u0006\u0006\u0005\u0005\u0005\u0002\u0002\u0002\u0005\u0005\u0005\u0005\u0006\u0005\u0005\u0005\u0000"
.charAt(m_nUIState);
        if(!UIController.handleInput(anPlayerInputMappingKeys))
        {
            if(nType == 0 || nType == 3)
            {
                if(nType != 0)
                    bWrapMenu = true;
                if(nType == 0 || nType == 3)
                    if(wasPressed(anPlayerInputMappingKeys[1]))
                        switchStateSelection(m_nUIState, UI_MENU_CURRENT_SELECTION[m_nUIState], 1, bWrapMenu);
                    else
                    if(wasPressed(anPlayerInputMappingKeys[0]))
                        switchStateSelection(m_nUIState, UI_MENU_CURRENT_SELECTION[m_nUIState], -1, bWrapMenu);
                if(wasPressed(anPlayerInputMappingKeys[4]))
                    handleMenuAction(m_nUIState);
            } else
            if(nType == 5 || nType == 7 || nType == 1)
            {
                int nDownRightKeys = anPlayerInputMappingKeys[1] | anPlayerInputMappingKeys[3];
                int nUpLeftKeys = anPlayerInputMappingKeys[0] | anPlayerInputMappingKeys[2];
                if((m_nHeldKeys & nDownRightKeys) == 0 && !wasPressed(nDownRightKeys))
                {
                    if((m_nHeldKeys & nUpLeftKeys) == 0 && !wasPressed(nUpLeftKeys))
                    {
                        if(wasPressed(anPlayerInputMappingKeys[4]))
                            gotoStateOrPerformAction("\u0035\u0000\u0035\u0035\u0035\u0035\u0035\u0035\u002d\u002d\u002d\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0043\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0044\u0035\u0035\u0035\u0045\u0048\u0027\u002c\u0035\u0047\u0047\u0047\u0035"
.charAt(m_nUIState));
                    } else
                    {
                        Text.scrollTextWindow(-1);
                    }
                } else
                {
                    Text.scrollTextWindow(1);
                }
            } else
            if(nType == 2)
            {
                if(wasPressed(anPlayerInputMappingKeys[1]))
                    Text.scrollTextWindow(5);
                else
                if(wasPressed(anPlayerInputMappingKeys[0]))
                    Text.scrollTextWindow(-5);
                else
                if(wasPressed(anPlayerInputMappingKeys[3]))
                    switchStateSelection(m_nUIState, UI_MENU_CURRENT_SELECTION[m_nUIState], 1, false);
                else
                if(wasPressed(anPlayerInputMappingKeys[2]))
                    switchStateSelection(m_nUIState, UI_MENU_CURRENT_SELECTION[m_nUIState], -1, false);
                else
                if(wasPressed(anPlayerInputMappingKeys[4]))
                {
                    SoundManager.handleSoundEvent(10);
                    int nStringsOffset = getStateStringsOffset(m_nUIState);
                    nStringsOffset += UI_MENU_CURRENT_SELECTION[m_nUIState];
                    gotoStateOrPerformAction("\u0005\u002e\u002e\u002e\u002e\u002e\u0000\u0002\u002f\u0030\u0004\u0040\u0040\u0040\u003a\u0002\u0048\u0033\u0004\u0040\u0040\u0040\u0034\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0038\u0038\u0038\u0038\u0038\u0000\u0004\u0047\u003c\u0037\u003a\u0005\u0047\u0036\u003c\u0037\u003a\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u0036\u003c"
.charAt(nStringsOffset));
                }
            } else
            if(nType == 6)
                if(wasPressed(anPlayerInputMappingKeys[0]) || wasPressed(anPlayerInputMappingKeys[2]))
                    Text.turnPage(-1);
                else
                if(wasPressed(anPlayerInputMappingKeys[1]) || wasPressed(anPlayerInputMappingKeys[3]))
                    Text.turnPage(1);
        }
        if(wasPressed(anPlayerInputMappingKeys[5]))
            handleSoftkeyPress(m_nUIState, 0);
        else
        if(wasPressed(anPlayerInputMappingKeys[6]))
            handleSoftkeyPress(m_nUIState, 1);
    }

    static void handleMenuAction(int nState)
    {
        int nMenuItemHighlighted = UIController.getCustomMenuAction(nState);
        if(nMenuItemHighlighted == -1)
            nMenuItemHighlighted = "\u0005\u002e\u002e\u002e\u002e\u002e\u0000\u0002\u002f\u0030\u0004\u0040\u0040\u0040\u003a\u0002\u0048\u0033\u0004\u0040\u0040\u0040\u0034\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0038\u0038\u0038\u0038\u0038\u0000\u0004\u0047\u003c\u0037\u003a\u0005\u0047\u0036\u003c\u0037\u003a\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u0036\u003c"
.charAt(getStateStringsOffset(m_nUIState) + UI_MENU_CURRENT_SELECTION[m_nUIState]);
        gotoStateOrPerformAction(nMenuItemHighlighted);
    }

    static void handleSoftkeyPress(int nState, int nKey)
    {
        int nRet = (short)"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
.charAt(nState);
        if (nRet != -1 &&
            (((OrientableCanvas.m_nCurrOrientation & 1) != 0 &&
            "\001\001\001\001".charAt(nRet) == nKey) ||
                ((OrientableCanvas.m_nCurrOrientation & 2) != 0 &&
                "\001\001\001\001".charAt(nRet) == nKey) ||
                    ((OrientableCanvas.m_nCurrOrientation & 4) != 0 &&
                    "\0\0\0\0".charAt(nRet) == nKey) ) ) {
                gotoStateOrPerformAction("---------------------------------------------".charAt(nState));
        }
        nRet = (short)"\uffff\u0000\uffff\u0002\u0001\u0002\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0001\u0001\u0001\uffff"
.charAt(nState);
        if(nRet != -1 &&
            (((OrientableCanvas.m_nCurrOrientation & 1) != 0 &&
            "\001\001\001\001".charAt(nRet) == nKey) ||
                ((OrientableCanvas.m_nCurrOrientation & 2) != 0 &&
                "\001\001\001\001".charAt(nRet) == nKey) ||
                    ((OrientableCanvas.m_nCurrOrientation & 4) != 0 &&
                    "\0\0\0\0".charAt(nRet) == nKey)))
            gotoStateOrPerformAction("\u0035\u0000\u0035\u0040\u0035\u0040\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0039\u0039\u0035\u0035\u0035\u0035\u0035\u0035\u0043\u0035\u0035\u0035\u0035\u0035\u0035\u0035\u0044\u0035\u0035\u0035\u0045\u0048\u0027\u002c\u0035\u0047\u0047\u0047\u0035"
.charAt(nState));
    }

    static void switchStateSelection(int nState, int nOldSelectedItem, int nInc, boolean wrap)
    {
        int nItemCount = getStateItemCount(nState);
        int nNewSelectedItem;
        if(wrap)
            nNewSelectedItem = (nOldSelectedItem + nItemCount + nInc) % nItemCount;
        else
        {
            nNewSelectedItem = nOldSelectedItem + nInc;
            nNewSelectedItem = Math.max(0, nNewSelectedItem);
            nNewSelectedItem = Math.min(nItemCount - 1, nNewSelectedItem);
        }
        UI_MENU_CURRENT_SELECTION[nState] = nNewSelectedItem;
        if(menuNeedsScrolling(nState))
            updateMenuScrolling(nState, nNewSelectedItem, nInc);
        UIController.updateMenuSelectionChange(nState, nNewSelectedItem, nOldSelectedItem, nInc);
    }

    static boolean menuNeedsScrolling(int nState)
    {
        int nDrawType = getDrawType(nState);
        boolean bTextOnlyMenu = nDrawType == 2;
        int y = getMenuMinContentHeight(nState, getStateItemCount(nState), bTextOnlyMenu);
        return y > m_nCurrWindowContentHeight;
    }

    static void updateMenuScrolling(int nState, int nNewSelection, int nInc)
    {
        int nItemHeight;
        boolean bTextOnlyMenu = "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
.charAt("\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState)) == 0;
        nItemHeight = getMenuItemHeight(nState, bTextOnlyMenu);
        int y = (nNewSelection - UI_MENU_LAST_HIGHLIGHTED_ITEM[nState]) * nItemHeight;
        if(y > m_nCurrWindowContentHeight - nItemHeight - getStateMarginTop(nState) - getStateMarginBottom(nState) - 24)
        {
            TouchController.clearCurrentStateTouchZonePositions(true);
            TouchController.m_nZoneArrayUpdateNeeded = 1;
            UI_MENU_LAST_HIGHLIGHTED_ITEM[nState] += nInc;
            UI_MENU_LAST_HIGHLIGHTED_ITEM[nState] = Math.min(getStateItemCount(nState) - m_nCurrWindowDisplayItems, UI_MENU_LAST_HIGHLIGHTED_ITEM[nState]);
        } else
        if(y < 0)
        {
            TouchController.clearCurrentStateTouchZonePositions(true);
            TouchController.m_nZoneArrayUpdateNeeded = 1;
            UI_MENU_LAST_HIGHLIGHTED_ITEM[nState] -= UI_MENU_LAST_HIGHLIGHTED_ITEM[nState] - nNewSelection;
        }
        UI_MENU_LAST_HIGHLIGHTED_ITEM[nState] = Math.max(0, UI_MENU_LAST_HIGHLIGHTED_ITEM[nState]);
    }

    static void gotoPreviousState()
    {
        int nPrevState = UI_PREVIOUS_STATES[m_nUIState];
        if(nPrevState != -1)
        {
            while ("\u0000\u0000\u0001\u0000\u0000\u0000\u0001\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
.charAt(nPrevState) == 1 && nPrevState != 2) {
                nPrevState = UI_PREVIOUS_STATES[nPrevState];
            }
        }
        showMenu(nPrevState, true);
    }

    static void goBackToGame()
    {
        int nGameState;
        for(nGameState = m_nUIState; ""
.charAt(nGameState) != -1; nGameState = UI_PREVIOUS_STATES[nGameState]);
        showMenu(nGameState, true);
    }

    static boolean isHeldForFrame(int nKey, int nFrames)
    {
        return m_nHeldFrameCounter % nFrames == nFrames - 1 && (m_nHeldKeys & nKey) != 0;
    }

    static void restorePreviousGameSoftkeys()
    {
        Input.resetCommands();
        if ((char) m_nLastGameSoftkeyLeft != '\uFFFF')
            Input.addCommand(m_nLastGameSoftkeyLeft);
        if ((char) m_nLastGameSoftkeyRight != '\uFFFF')
            Input.addCommand(m_nLastGameSoftkeyRight);
    }

    static void redrawAllUI()
    {
        redrawBackground();
        if(m_nUIState != -1 && m_nUIState != -1)
            UI_STATE_FIRST_FRAME_DRAW[m_nUIState] = true;
    }

    static void enableSoundScreenYes()
    {
        if(BackgroundMusic.getVolume() == 0.0f)
            BackgroundMusic.setVolume(0.75f);
    }

    static void enableSoundScreenNo()
    {
        BackgroundMusic.setVolume(0.0f);
        RMS.softSave(-1, true, false);
        RMS.hardSave();
    }

    static boolean wasPressed(int nFlag)
    {
        return (m_nLastPressed & nFlag) != 0;
    }

    static int getSelectedMenuItemTextID(int nState)
    {
        int nStringsOffset = getStateStringsOffset(nState);
        return "\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0002\n\u000b\u0004\u001b\u001c\u001d\u001e\u0002\u0020\u0021\u0004\u001b\u001c\u001d\u001f\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0004\u004b\u001a\u0036\u001e\u0005\u004b\u003d\u001a\u0036\u001e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u003d\u001a"
.charAt(UI_MENU_CURRENT_SELECTION[nState] + nStringsOffset);
    }

    static int getSelectedMenuItemAction(int nState)
    {
        int nStringsOffset = getStateStringsOffset(nState);
        return "\u0005\u002e\u002e\u002e\u002e\u002e\u0000\u0002\u002f\u0030\u0004\u0040\u0040\u0040\u003a\u0002\u0048\u0033\u0004\u0040\u0040\u0040\u0034\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0038\u0038\u0038\u0038\u0038\u0000\u0004\u0047\u003c\u0037\u003a\u0005\u0047\u0036\u003c\u0037\u003a\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u0036\u003c"
.charAt(UI_MENU_CURRENT_SELECTION[nState] + nStringsOffset);
    }

    static int getMenuItemTextID(int nState, int nItem)
    {
        int nStringsOffset = getStateStringsOffset(nState);
        int nId = "\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0002\n\u000b\u0004\u001b\u001c\u001d\u001e\u0002\u0020\u0021\u0004\u001b\u001c\u001d\u001f\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0004\u004b\u001a\u0036\u001e\u0005\u004b\u003d\u001a\u0036\u001e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u003d\u001a"
.charAt(nStringsOffset + nItem);
        return UIController.getMenuItemTextID(nState, nItem, nId);
    }

    static int getMenuItemAction(int nState, int nItem)
    {
        int nStringsOffset = getStateStringsOffset(nState);
        return "\u0005\u002e\u002e\u002e\u002e\u002e\u0000\u0002\u002f\u0030\u0004\u0040\u0040\u0040\u003a\u0002\u0048\u0033\u0004\u0040\u0040\u0040\u0034\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0038\u0038\u0038\u0038\u0038\u0000\u0004\u0047\u003c\u0037\u003a\u0005\u0047\u0036\u003c\u0037\u003a\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u0036\u003c"
.charAt(nStringsOffset + nItem);
    }

    static void initWindowSize(int nState, int nContentWidthNeeded)
    {
        initWindowSize(nState, nContentWidthNeeded, -1);
    }

    // Window size is clamped to the draw group's min/max percentages of the canvas
    static void initWindowSize(int nState, int nContentWidthNeeded, int nContentHeightNeeded)
    {
        int nDrawGroup = "\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState);
        int nDrawGroupMinWidth = (OrientableCanvas.m_nWidth * "\u0064\u0028\u003c\u003c\u0046\u0064\u0064\u0064".charAt(nDrawGroup)) / 100;
        int nDrawGroupMaxWidth = (OrientableCanvas.m_nWidth * "\u0064\u005a\u005a\u005a\u005a\u0064\u0064\u0064".charAt(nDrawGroup)) / 100;
        int nDrawGroupMinHeight = (OrientableCanvas.m_nHeight * "\u0064\u001e\u001e\u001e\u0032\u0064\u0064\u0064".charAt(nDrawGroup)) / 100;
        int nDrawGroupMaxHeight = (OrientableCanvas.m_nHeight * "\u0064\u005a\u005a\u005a\u005a\u0064\u0064\u0064".charAt(nDrawGroup)) / 100;
        m_nCurrWindowWidth = getTotalWidthFromContentAreaWidth(nState, nContentWidthNeeded);
        m_nCurrWindowWidth = Math.max(m_nCurrWindowWidth, nDrawGroupMinWidth);
        m_nCurrWindowWidth = Math.min(m_nCurrWindowWidth, nDrawGroupMaxWidth);
        m_nCurrWindowHeight = getTotalHeightFromContentAreaHeight(nState, nContentHeightNeeded);
        m_nCurrWindowHeight = Math.max(m_nCurrWindowHeight, nDrawGroupMinHeight);
        m_nCurrWindowHeight = Math.min(m_nCurrWindowHeight, nDrawGroupMaxHeight);
        m_nCurrWindowX = OrientableCanvas.m_nXCenter - m_nCurrWindowWidth / 2;
        m_nCurrWindowY = OrientableCanvas.m_nYCenter - m_nCurrWindowHeight / 2;
        m_nCurrWindowContentWidth = getContentAreaWidth(nState, m_nCurrWindowWidth);
        m_nCurrWindowContentHeight = getContentAreaHeight(nState, m_nCurrWindowHeight);
        m_nCurrWindowContentX = getContentAreaX(nState, m_nCurrWindowX, m_nCurrWindowWidth);
        m_nCurrWindowContentY = getContentAreaY(m_nUIState, m_nCurrWindowY);
        UIController.doGameSpecificWindowSizeAdjustments(nState);
    }

    static void setWindowX(int nState, int nX)
    {
        m_nCurrWindowX = nX;
        m_nCurrWindowContentX = getContentAreaX(nState, m_nCurrWindowX, m_nCurrWindowWidth);
    }

    static void setWindowY(int nY)
    {
        m_nCurrWindowY = nY;
        m_nCurrWindowContentY = getContentAreaY(m_nUIState, m_nCurrWindowY);
    }

    // Shrinks the number of visible items until the menu fits its window
    static void createMenu(int nState, boolean bTextOnly)
    {
        m_nUIState = nState;
        int nTotalNumItems = getStateItemCount(nState);
        for(int i = nTotalNumItems; i > 1; i--)
        {
            int nAttemptedHeight = getMenuMinContentHeight(nState, i, bTextOnly);
            int nAttemptedContentWidth = getMenuMinWidth(nState) + 15;
            initWindowSize(nState, nAttemptedContentWidth, nAttemptedHeight);
            if(m_nCurrWindowContentHeight >= nAttemptedHeight)
            {
                m_nCurrWindowDisplayItems = i;
                break;
            }
        }

    }

    static void createStatsScreen(int nState)
    {
        Text.m_sTextBuffer.setLength(0);
        createPopup(nState, Text.m_sTextBuffer);
    }

    static void createPopup(int nState)
    {
        Text.m_sTextBuffer.setLength(0);
        Text.m_sTextBuffer.append(Text.GAME_STRINGS["\uffff\uffff\u0018\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0032\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\"\uffff\uffff\uffff\uffff\uffff\u0042\u0043\uffff\uffff\uffff\uffff\u0028\uffff\u0031\uffff\uffff\uffff\uffff\uffff\uffff"
.charAt(nState)]);
        if(nState == 31)
            Text.m_sTextBuffer.append(Game.m_sVersion);
        createPopup(nState, Text.m_sTextBuffer);
    }

    static void createPopup(int nState, StringBuffer sb)
    {
        initWindowSize(nState, getPopupMinTitleBarWidth(nState));
        int nTextWindowWidth = m_nCurrWindowContentWidth - getStateMarginSide(nState) * 2;
        Text.CreateTextWindow(sb, 0, sb.length(), nTextWindowWidth, OrientableCanvas.m_nHeight, getFont1ID(nState), false, getStateLineGap(nState), true, 0, 0);
        boolean bIsScrollable = false;
        int nConfirmScreenHeight = 0;
        if(getDrawType(nState) == 1)
            nConfirmScreenHeight = Fonts.getFontHeight(getFont1ID(nState)) + getStateLineGap(nState) * 2;
        int nContentNeededHeight = Text.m_nTextWindowHeight + nConfirmScreenHeight + getStateMarginTop(nState) + getStateMarginBottom(nState);
        initWindowSize(nState, getPopupMinTitleBarWidth(nState), nContentNeededHeight);
        bIsScrollable = nContentNeededHeight > m_nCurrWindowContentHeight;
        if(bIsScrollable)
            nTextWindowWidth -= 5;
        int nTextWindowHeight = m_nCurrWindowContentHeight - nConfirmScreenHeight - getStateMarginTop(nState) - getStateMarginBottom(nState);
        Text.CreateTextWindow(sb, 0, sb.length(), nTextWindowWidth, nTextWindowHeight, getFont1ID(nState), bIsScrollable, getStateLineGap(nState), false, 0, 0);
    }

    static void createMultiPageTextScreen(int nState)
    {
        m_nCurrWindowWidth = OrientableCanvas.m_nWidth;
        m_nCurrWindowHeight = OrientableCanvas.m_nHeight;
        m_nCurrWindowX = OrientableCanvas.m_nXCenter - m_nCurrWindowWidth / 2;
        m_nCurrWindowY = OrientableCanvas.m_nYCenter - m_nCurrWindowHeight / 2;
        m_nCurrWindowContentWidth = getContentAreaWidth(nState, m_nCurrWindowWidth);
        m_nCurrWindowContentHeight = getContentAreaHeight(nState, m_nCurrWindowHeight);
        m_nCurrWindowContentX = getContentAreaX(nState, m_nCurrWindowX, m_nCurrWindowWidth);
        m_nCurrWindowContentY = getContentAreaY(m_nUIState, m_nCurrWindowY);
        if(nState == 40)
        {
            Text.m_sTextBuffer.setLength(0);
            UIController.initStatsScreen(nState);
        } else
        {
            Text.m_sTextBuffer.setLength(0);
            Text.m_sTextBuffer.append(Text.GAME_STRINGS["\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0050\u0051\u0052\u0053\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
.charAt(nState)]);
        }
        int nTextWindowWidth = m_nCurrWindowContentWidth - getStateMarginSide(nState) * 2;
        int nTextWindowHeight = m_nCurrWindowContentHeight - getStateMarginBottom(nState);
        Text.createMultiPageTextScreen(Text.m_sTextBuffer, m_nCurrWindowContentX, m_nCurrWindowContentY, nTextWindowWidth, nTextWindowHeight, getFont1ID(nState), getStateLineGap(nState));
    }

    static int getMenuMaxtItemStringWidth(int nState)
    {
        int nMaxMenuItemTextWidth = 0;
        for(int i = 0; i < getStateItemCount(nState); i++)
        {
            int nCurrMenuItemTextWidth = Fonts.stringWidth(Text.GAME_STRINGS[getMenuItemTextID(nState, i)], getFont1ID(nState));
            if(nCurrMenuItemTextWidth > nMaxMenuItemTextWidth)
                nMaxMenuItemTextWidth = nCurrMenuItemTextWidth;
        }

        return nMaxMenuItemTextWidth;
    }

    static int getMenuMinWidth(int nState)
    {
        int nTitleTextWidth = Fonts.stringWidth(Text.GAME_STRINGS["\u0016\uffff\u0017\uffff\u001b\uffff\uffff\uffff\uffff\uffff\uffff\u0047\u0023\u003f\u0016\u0040\u0019\u0019\uffff\uffff\uffff\uffff\uffff\uffff\u0019\uffff\u0076\u0077\u0078\u0079\u003b\u003c\u0024\uffff\uffff\uffff\u0027\u002b\u0030\u0030\u0041\u007a\u007c\u007b\u0021"
.charAt(nState)], getTitleFontID(nState));
        nTitleTextWidth += getStateTitleMarginSide(nState) * 2;
        int nMaxMenuItemTextWidth = getMenuMaxtItemStringWidth(nState);
        nMaxMenuItemTextWidth += getStateMarginSide(nState) * 2;
        int nWindowMinWidth = nMaxMenuItemTextWidth <= nTitleTextWidth ? nTitleTextWidth : nMaxMenuItemTextWidth;
        int nCurrWindowMaxWidth = Math.min(OrientableCanvas.m_nWidth, nWindowMinWidth);
        return nCurrWindowMaxWidth;
    }

    static int getMenuMinContentHeight(int nState, int nDesiredItemsToShow, boolean bTextOnlyMenu)
    {
        int nMinContentHeight = 0;
        int nScrollArrowsHeight = 0;
        if(nDesiredItemsToShow < getStateItemCount(nState))
            nScrollArrowsHeight = 24;
        int nMenuItemHeight = getMenuItemHeight(nState, bTextOnlyMenu);
        for(int i = 0; i < nDesiredItemsToShow; i++)
            nMinContentHeight += nMenuItemHeight;

        nMinContentHeight += getStateMarginTop(nState) + getStateMarginBottom(nState) + nScrollArrowsHeight;
        return nMinContentHeight;
    }

    static int getPopupMinTitleBarWidth(int nState)
    {
        int nTitleTextID = (short)"\u0016\uffff\u0017\uffff\u001b\uffff\uffff\uffff\uffff\uffff\uffff\u0047\u0023\u003f\u0016\u0040\u0019\u0019\uffff\uffff\uffff\uffff\uffff\uffff\u0019\uffff\u0076\u0077\u0078\u0079\u003b\u003c\u0024\uffff\uffff\uffff\u0027\u002b\u0030\u0030\u0041\u007a\u007c\u007b\u0021"
.charAt(nState);
        int nTitleTextWidth = 0;
        if(nTitleTextID != -1)
            nTitleTextWidth = Fonts.stringWidth(Text.GAME_STRINGS["\u0016\uffff\u0017\uffff\u001b\uffff\uffff\uffff\uffff\uffff\uffff\u0047\u0023\u003f\u0016\u0040\u0019\u0019\uffff\uffff\uffff\uffff\uffff\uffff\u0019\uffff\u0076\u0077\u0078\u0079\u003b\u003c\u0024\uffff\uffff\uffff\u0027\u002b\u0030\u0030\u0041\u007a\u007c\u007b\u0021"
.charAt(nState)], getTitleFontID(nState));
        int nWindowMinWidth = nTitleTextWidth + getStateTitleMarginSide(nState) * 2 + getWindowTopCornerWidth(nState) * 2;
        return Math.min(OrientableCanvas.m_nWidth, nWindowMinWidth);
    }

    static int getMenuItemHeight(int nState, boolean bTextOnlyItems)
    {
        if(bTextOnlyItems)
        {
            int nRegFont = getFont1ID(nState);
            return Fonts.getFontHeight(nRegFont) + getStateLineGap(nState);
        } else
        {
            return -1;
        }
    }

    static int getTotalWidthFromContentAreaWidth(int nState, int nContentWidth)
    {
        int nSidesTilesWidth = (short)Graphic.GetImageWidth("\uffff\u01af\u01af\u01af\u01af\u01af\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState))) + (short)Graphic.GetImageWidth("\uffff\u0003\u0003\u0003\u0003\u0003\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState)));
        return nContentWidth + nSidesTilesWidth;
    }

    static int getTotalHeightFromContentAreaHeight(int nState, int nContentHeight)
    {
        return getTitleHeight(nState) + nContentHeight + getWindowBottomHeight(nState);
    }

    static int getContentAreaWidth(int nState, int nCurrWindowWidth)
    {
        int nSidesTilesWidth = (short)Graphic.GetImageWidth("\uffff\u01af\u01af\u01af\u01af\u01af\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState))) + (short)Graphic.GetImageWidth("\uffff\u0003\u0003\u0003\u0003\u0003\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState)));
        return nCurrWindowWidth - nSidesTilesWidth;
    }

    // The title bar is as tall as the larger of the title text and the top corner
    static int getTitleHeight(int nState)
    {
        int nWindowType;
        nWindowType = getStatePopupWindow(nState);
        if(nWindowType == -1)
            return 0;
        int nTitleID = (short)"\u0016\uffff\u0017\uffff\u001b\uffff\uffff\uffff\uffff\uffff\uffff\u0047\u0023\u003f\u0016\u0040\u0019\u0019\uffff\uffff\uffff\uffff\uffff\uffff\u0019\uffff\u0076\u0077\u0078\u0079\u003b\u003c\u0024\uffff\uffff\uffff\u0027\u002b\u0030\u0030\u0041\u007a\u007c\u007b\u0021"
.charAt(nState);
        int nCornerHeight = getWindowTopCornerHeight(nState);
        int nTitleHeight = Fonts.getFontHeight(getTitleFontID(nState)) + getStateTitleMarginTop(nState);
        if(nTitleID == -1 || nTitleHeight <= nCornerHeight)
            nTitleHeight = nCornerHeight;
        return nTitleHeight;
    }

    static int getWindowTopCornerHeight(int nState)
    {
        int nCorner = (short)"\uffff\u013b\u013b\u013b\u013b\u013b\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nHeight = 0;
        if(nCorner != -1)
            nHeight = Graphic.GetImageHeight(nCorner);
        return nHeight;
    }

    static int getWindowTopCornerWidth(int nState)
    {
        int nCorner = (short)"\uffff\u013b\u013b\u013b\u013b\u013b\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nWidth = 0;
        if(nCorner != -1)
            nWidth = Graphic.GetImageWidth(nCorner);
        return nWidth;
    }

    static int getWindowBottomCornerWidth(int nState)
    {
        int nCorner = (short)"\uffff\u0143\u0143\u0143\u0143\u0143\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nWidth = 0;
        if(nCorner != -1)
            nWidth = Graphic.GetImageWidth(nCorner);
        return nWidth;
    }

    static int getWindowBottomCornerHeight(int nState)
    {
        int nCorner = (short)"\uffff\u0143\u0143\u0143\u0143\u0143\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nHeight = 0;
        if(nCorner != -1)
            nHeight = Graphic.GetImageHeight(nCorner);
        return nHeight;
    }

    static int getWindowSideWidth(int nState)
    {
        int nSide = (short)"\uffff\u01af\u01af\u01af\u01af\u01af\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nWidth = 0;
        if(nSide != -1)
            nWidth = Graphic.GetImageWidth(nSide);
        return nWidth;
    }

    static int getWindowSideTileHeight(int nState)
    {
        int nSide = (short)"\uffff\u01af\u01af\u01af\u01af\u01af\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nHeight = 0;
        if(nSide != -1)
            nHeight = Graphic.GetImageHeight(nSide);
        return nHeight;
    }

    static int getWindowTopHeight(int nState)
    {
        int nTop = (short)"\uffff\u0101\u0101\u0101\u0101\u0101\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nHeight = 0;
        if(nTop != -1)
            nHeight = Graphic.GetImageHeight(nTop);
        return nHeight;
    }

    static int getWindowTopTileWidth(int nState)
    {
        int nTop = (short)"\uffff\u0101\u0101\u0101\u0101\u0101\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nWidth = 0;
        if(nTop != -1)
            nWidth = Graphic.GetImageWidth(nTop);
        return nWidth;
    }

    static int getWindowBottomHeight(int nState)
    {
        int nTile = (short)"\uffff\u011d\u011d\u011d\u011d\u011d\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState));
        int nHeight = 0;
        if(nTile != -1)
            nHeight = Graphic.GetImageHeight(nTile);
        return nHeight;
    }

    static int getContentAreaHeight(int nState, int nCurrWindowHeight)
    {
        return nCurrWindowHeight - getTitleHeight(nState) - getWindowBottomHeight(nState);
    }

    static int getContentAreaX(int nState, int nWindowX, int nCurrWindowWidth)
    {
        int nSideWidth = (short)Graphic.GetImageWidth("\uffff\u01af\u01af\u01af\u01af\u01af\uffff\uffff"
.charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(nState)));
        return nWindowX + nSideWidth;
    }

    static int getContentAreaY(int nState, int nWindowY)
    {
        return getTitleHeight(nState) + nWindowY;
    }

    static void loadMenuSetPre(boolean bFirstLoad)
    {
        if(Loader.tryLoadTaskStep(1))
        {
            ResManager.preLoadImageSets(14L, bFirstLoad ? 50 : 0, 100);
            Loader.setTaskFinished();
        }
    }

    static void loadMenuSet(boolean bFirstLoad)
    {
        ResManager.LoadImageSets(14L, bFirstLoad ? 50 : 0, 100);
    }

    static void loadMenuSetPost()
    {
        if(Loader.tryLoadTaskStep(1))
        {
            ResManager.postLoadImageSets(14L);
            Loader.setTaskFinished();
        }
    }

    static void releaseMenuImages()
    {
    }

    static void showMenu(int nMenuState)
    {
        if(nMenuState != m_nUIState)
            showMenu(nMenuState, false);
    }

    static void showMenu(int nMenuState, boolean bGotoPreviousState)
    {
        if(nMenuState == 9)
        {
            Game.m_bRunning = false;
            Game.graphic.setVisibility(4);
            Game.me.startActivity(new Intent(""));
        } else
        {
            if(m_bGMGEnabled && nMenuState == 3)
                nMenuState = 5;
            if(bGotoPreviousState && nMenuState != -1)
                changeState(nMenuState, UI_MENU_CURRENT_SELECTION[nMenuState], bGotoPreviousState);
            else
                changeState(nMenuState, 0, bGotoPreviousState);
        }
    }

    static void startGame(int nGameType, boolean bContinueGame, int nLevelID)
    {
        showMenu(-1);
        if(bContinueGame)
            GameController.resumeGame(nGameType);
        else
            GameController.newGame(nGameType, nLevelID);
    }

    static void gotoNextLevel()
    {
        showMenu(-1);
        GCanvasController.redrawEverything();
        restorePreviousGameSoftkeys();
        GameController.doLevelUp();
    }

    static void quitGameToMainMenu()
    {
        RMS.hardSave();
        Loader.startLoadingMainMenu();
    }

    static void quitGameToMainMenuPostLoad()
    {
        Game.m_bRunning = false;
        Graphic.me.setVisibility(4);
        RMS.softSave(-1, true, false);
        Bundle extras = new Bundle();
        Intent intent = new Intent();
        if(mBLoadEndSeq){
            extras.putInt("result", 5);
            mBLoadEndSeq = false;
        }
        else {
            extras.putInt("result", 2);
            mBLoadEndSeq = false;
        }
        intent.putExtras(extras);
        Game.me.setResult(-1, intent);
        MainController.mRecreate = false;
        Game.me.finish();
    }

    static void returnToGameFromPauseMenu()
    {
        showMenu(-1);
        GCanvasController.redrawEverything();
        restorePreviousGameSoftkeys();
        TouchGameController.initTouchInGame();
    }

    static void returnToGameFromHint()
    {
        restorePreviousGameSoftkeys();
        gotoPreviousState();
        if(!GFHint.showHints(false))
        {
            GCanvasController.redrawEverything();
            SoundManager.handleSoundEvent(9);
        }
    }

    static void gotoPauseMenu()
    {
    }

    static void handleShowNotifyResume()
    {
        gotoPreviousState();
        if(m_nUIState == -1 || m_nUIState == -1)
            restorePreviousGameSoftkeys();
        GCanvasController.redrawEverything();
        Game.me.showNotifyResume();
    }

    static void handleAction(int nAction)
    {
        if(!UIController.handleAction(nAction))
            if(nAction == 53)
            {
                gotoPreviousState();
            }
            else if(nAction == 47)
            {
                enableSoundScreenYes();
                showMenu(3);
                SoundManager.handleSoundEvent(0);
                LoadingBar.destroyLoadingBar();
            }
            else if(nAction == 48)
            {
                enableSoundScreenNo();
                showMenu(3);
                LoadingBar.destroyLoadingBar();
            }
            else if(nAction == 46)
            {
                Text.LoadTexts(UI_MENU_CURRENT_SELECTION[0]);
                RMS.softSave(-1, true, false);
                RMS.hardSave();
                showMenu(2);
            }
            else if(nAction == 66)
            {
                RMS.softSave(0, true, false);
                gotoPreviousState();
            }
            else if(nAction == 58)
            {
                MainController.bQuit = true;
                MainController.mRecreate = false;
                Game.me.finish();
            }
            else if(nAction == 61)
            {
                RMS.resetGame();
                gotoPreviousState();
            }
            else if(nAction == 62)
            {
                GFHint.m_lHintsDisplayed = 0L;
                RMS.softSave(-1, true, false);
                RMS.hardSave();
                gotoPreviousState();
            }
            else if(nAction == 56)
            {
                TouchController.resetAllTouchZonesPositions(false);
                Text.LoadTexts(UI_MENU_CURRENT_SELECTION[m_nUIState]);
                RMS.softSave(0, true, false);
                gotoPreviousState();
            }
            else if(nAction == 67)
            {
                handleShowNotifyResume();
            }
            else if(nAction == 60)
            {
                quitGameToMainMenu();
            }
            else if(nAction == 57)
            {
                if(UI_PREVIOUS_STATES[m_nUIState] == -1)
                    returnToGameFromPauseMenu();
                else
                    gotoPreviousState();
                SoundManager.handleSoundEvent(6);
            }
            else if(nAction == 68)
            {
                returnToGameFromHint();
            }
            else if(nAction == 70)
            {
                gotoNextLevel();
            }
            else if(nAction == 55)
            {
                BackgroundMusic.setVolume(BackgroundMusic.getVolume() == 0.0f ? 0.75f : 0.0f);
                RMS.softSave(0, true, false);
                RMS.hardSave();
                if(m_nUIState == 13)
                    SoundManager.handleSoundEvent(3);
                else
                    SoundManager.handleSoundEvent(4);
            }
            else if(nAction == 49)
            {
                showMenu(20);
            }
            else if(nAction == 59)
            {
                showMenu(3, true);
                SoundManager.handleSoundEvent(0);
            }
            else if(nAction==64)
            {
                GFLoadingBar.destroyLoadingBar();
                Intent intent = new Intent();
                Bundle extra = new Bundle();
                extra.putInt("result", 0);
                intent.putExtras(extra);
                Game.me.setResult(-1, intent);
                MainController.mRecreate =false;
                Game.me.finish();
            }
            else if(nAction == 52)
            {
                Game.getMoreGames();
            }
    }

    static int getDrawType(int UIState)
    {
        return (short)"\u0000\u0002\u0001\u0003\u0004\u0006\u0007\u0009"
.charAt("\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState));
    }

    static int getStatePopupWindow(int UIState)
    {
        return (short)"\uffff\u0000\u0000\u0000\u0000\u0000\uffff\uffff"
.charAt("\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState));
    }

    static int getTitleFontID(int UIState)
    {
        return (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012"
.charAt("\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState));
    }

    static int getFont1ID(int UIState)
    {
        return (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0012\u0000"
.charAt("\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState));
    }

    static int getFont2ID(int UIState)
    {
        return (short)"\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF"
.charAt("\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState));
    }

    static int getStateMarginTop(int UIState)
    {
        int nDrawGroup = "\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState);
        return (short)"\u0000\n\n\n\n\n\u0000\u0000".charAt(nDrawGroup);
    }

    static int getStateMarginSide(int UIState)
    {
        int nDrawGroup = "\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState);
        return (short)"\u0000\u0018\u0018\u0018\u0018\u0018\u0000\u0000".charAt(nDrawGroup);
    }

    static int getStateMarginBottom(int UIState)
    {
        int nDrawGroup = "\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState);
        return (short)"\u0000\u0014\u0014\u0014\u0014\u0014\u0000\u0000".charAt(nDrawGroup);
    }

    static int getStateLineGap(int UIState)
    {
        int nDrawGroup = "\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState);
        return (short)"\u0000\u0008\u0008\u0006\u0004\u0004\u0000\u0000".charAt(nDrawGroup);
    }

    static int getStateTitleMarginSide(int UIState)
    {
        int nDrawGroup = "\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState);
        return (short)"\u0000\u0018\u0018\u0018\u0018\u0018\u0000\u0000".charAt(nDrawGroup);
    }

    static int getStateTitleMarginTop(int UIState)
    {
        int nDrawGroup = "\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
.charAt(UIState);
        return (short)"\u0000\u002c\u002c\u002c\u002c\u002c\u0000\u0000".charAt(nDrawGroup);
    }

    static int getPingPongFrame(int nFrameCount)
    {
        int nTotalFrames = getPingPongTotalFrames(nFrameCount);
        int nFrame = m_nUIFrame % nTotalFrames;
        int nHalfFrameCount = nTotalFrames / 2;
        if(nFrame >= nHalfFrameCount)
            nFrame = nTotalFrames - nFrame;
        return nFrame;
    }

    static int getPingPongTotalFrames(int nFrameCount)
    {
        return nFrameCount * 2 - 2;
    }

    static int getPingPongFrame(int nFrameCount, int nFrame)
    {
        int nCurFrame;
        if(nFrameCount == 1)
        {
            nCurFrame = 0;
        } else
        {
            int nTotalFrames = getPingPongTotalFrames(nFrameCount);
            nCurFrame = nFrame % nTotalFrames;
            int nHalfFrameCount = nTotalFrames / 2;
            if(nCurFrame >= nHalfFrameCount)
                nCurFrame = nTotalFrames - nCurFrame;
        }
        return nCurFrame;
    }

    static boolean flashOn(int nFlashDelay)
    {
        int nFrame = m_nUIFrame % nFlashDelay;
        return nFrame >= nFlashDelay / 2;
    }

    static void redrawBackground()
    {
        if(m_nUIState >= 0)
            m_nMenuComponentsToBeDrawn = getBackground(m_nUIState);
    }

    static void restartGameAudio()
    {
    }

    static int getPrevUIState()
    {
        return UI_PREVIOUS_STATES[m_nUIState];
    }

    static int getPrevUIState(int nUIState)
    {
        return UI_PREVIOUS_STATES[nUIState];
    }

    // Replays the selection from the top so the scroll position is recomputed
    static void resetMenuScrolling(int nState)
    {
        int nType = ""
.charAt(nState);
        if(nType == 0 || nType == 3)
        {
            UI_MENU_LAST_HIGHLIGHTED_ITEM[nState] = 0;
            int nOldSelection = UI_MENU_CURRENT_SELECTION[nState];
            UI_MENU_CURRENT_SELECTION[nState] = 0;
            for(int i = 0; i < nOldSelection; i++)
                switchStateSelection(nState, UI_MENU_CURRENT_SELECTION[nState], 1, false);

        }
    }

    static StringBuffer m_WindowTitleStringBuffer;
    static int m_nCurrWindowX;
    static int m_nCurrWindowY;
    static int m_nCurrWindowWidth;
    static int m_nCurrWindowHeight;
    static int m_nCurrWindowContentX;
    static int m_nCurrWindowContentY;
    static int m_nCurrWindowContentWidth;
    static int m_nCurrWindowContentHeight;
    static int m_nCurrWindowDisplayItems;
    static int m_nUIFrame;
    static int m_nLastPressed;
    static int m_nLastReleasedKey;
    static int m_nHeldKeys;
    static int m_nHeldLastFrame;
    static int m_nHeldFrameCounter;
    static int m_nLastGameSoftkeyLeft;
    static int m_nLastGameSoftkeyRight;
    static int m_nMenuComponentsToBeDrawn;
}
