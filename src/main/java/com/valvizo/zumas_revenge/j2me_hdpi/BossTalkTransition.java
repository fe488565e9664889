/*
 * Runs the boss conversation shown before a boss fight (boss state 8) and after it (state 7). An
 * init method resets the talk index. Each frame, updateBossStart or updateBossDefeat counts
 * m_nSpeakDelay down; when it hits zero, it steps m_nBossTalkIndex, looks up the next text ID for
 * BossLogic.m_nBossId and opens the matching menu. When the lookup returns -1 the talk is over.
 * The start talk then hands control back to play. The defeat talk may first flag a one-off hint
 * for the boss, then moves on to game state 7 or the next level.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class BossTalkTransition implements ConstantsTFC, Constants, GameConstants {

    /**
     * Number of update calls between successive popups once the countdown is running.
     */
    static final int SPEAK_DELAY = 20;
    public static int m_fpBossMoveToX, m_fpBossMoveToY;
    static boolean m_bShownUnlockHint;
    static int m_nBossTalkIndex;
    static int m_nSpeakDelay;

    static void initBossStartTalkDialogPopups(int bossType) {
        // Starts at -1 so that the first increment in showNextBossTalkDialogPopup looks up talk
        // type 0.
        m_nBossTalkIndex = -1;
    }

    static void initBossDefeatTalkDialogPopups(int bossType) {
        // Cleared so updateBossDefeat can flag one hint for this defeat before moving on.
        m_bShownUnlockHint = false;

        m_nBossTalkIndex = -1;
    }

    static int getBossTalkStartTextID(int bossType, int talkType) {
        if (talkType == 0) {
            return (short) "\u007d\u0084\u008a\u008f\u0095\u009a\u009d\u00a0".charAt(bossType);
        } else if (talkType == 1) {
            return (short) "\u007e\u0085\u008b\u0090\u0096\u009b\u009e\uffff".charAt(bossType);
        } else if (talkType == 2) {
            return (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(bossType);
        } else if (talkType == 3) {
            return (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(bossType);
        } else {
            return -1;
        }
    }

    static int getBossTalkEndTextID(int bossType, int talkType) {
        if (talkType == 0) {
            return (short) "\u007f\u0086\u008c\u0091\u0097\u009c\u009f\u00a1".charAt(bossType);
        } else if (talkType == 1) {
            return (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(bossType);
        } else if (talkType == 2) {
            return (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(bossType);
        } else if (talkType == 3) {
            return (short) "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(bossType);
        } else {
            return -1;
        }
    }

    /**
     * In the start state (8) it uses the start table and menu 41, otherwise the end table and menu
     * 43. It returns false without opening a menu when the next text ID is -1.
     */
    static boolean showNextBossTalkDialogPopup() {
        if (BossLogic.m_nBossState == 8) {
            m_nBossTalkIndex++;

            if (getBossTalkStartTextID(BossLogic.m_nBossId, m_nBossTalkIndex) == -1) {
                return false;
            }

            MainUIController.showMenu(41);

            return true;
        } else {
            m_nBossTalkIndex++;

            if (getBossTalkEndTextID(BossLogic.m_nBossId, m_nBossTalkIndex) == -1) {
                return false;
            }

            MainUIController.showMenu(43);

            return true;
        }
    }

    static boolean updateBossTalkDialogPopups() {
        // Fires only when the count reaches exactly zero, then reloads SPEAK_DELAY, so the next
        // popup comes 20 calls later.
        m_nSpeakDelay--;
        if (m_nSpeakDelay == 0) {
            m_nSpeakDelay = SPEAK_DELAY;
            if (!showNextBossTalkDialogPopup()) {
                //most of the updating is via the ui,
                //true tells the caller the talk is over
                return true;
            }
        }
        return false;
    }

    static void updateBossDefeat() {
        if (BossLogic.m_nBossState != 7) {
            return;
        }

        // Returns early until the defeat talk has stepped past its last popup.
        boolean finished = updateBossTalkDialogPopups();

        if (!finished) {
            return;
        }

        // For bosses 0 to 4, the first finish flags a hint and sets the delay to 4. Four calls
        // later the talk check runs again, finds the index still past the end, and this time falls
        // through to the lower branches.
        if (!m_bShownUnlockHint && BossLogic.m_nBossId == 0) {
            m_bShownUnlockHint = true;
            Hints.flagHint(16);
            m_nSpeakDelay = 4;
        } else if (!m_bShownUnlockHint && BossLogic.m_nBossId == 1) {
            m_bShownUnlockHint = true;
            Hints.flagHint(17);
            m_nSpeakDelay = 4;
        } else if (!m_bShownUnlockHint && BossLogic.m_nBossId == 1) {
            m_bShownUnlockHint = true;
            Hints.flagHint(18);
            m_nSpeakDelay = 4;
        } else if (!m_bShownUnlockHint && BossLogic.m_nBossId == 2) {
            m_bShownUnlockHint = true;
            Hints.flagHint(19);
            m_nSpeakDelay = 4;
        } else if (!m_bShownUnlockHint && BossLogic.m_nBossId == 3) {
            m_bShownUnlockHint = true;
            Hints.flagHint(20);
            m_nSpeakDelay = 4;
        } else if (!m_bShownUnlockHint && BossLogic.m_nBossId == 4) {
            m_bShownUnlockHint = true;
            Hints.flagHint(21);
            m_nSpeakDelay = 4;
        } else if (BossLogic.m_nBossId == 7) {
            GameController.changeState(7);
        } else {
            MainUIController.gotoNextLevel();
        }
    }

    /**
     * Puts both the game and the boss back into state 0 once the opening talk is over.
     */
    static void endBossStartTalk() {
        GameController.changeState(0);
        BossLogic.changeState(0);
    }

    static void updateBossStart() {
        if (BossLogic.m_nBossState != 8) {
            return;
        }

        boolean finished = updateBossTalkDialogPopups();

        if (!finished) {
            return;
        }

        endBossStartTalk();
    }

    static void initBossTalkTransitionState() {
        if (BossLogic.m_nBossState == 8) {
            // Only the opening talk starts a fade before its popups.
            GCanvas.setFade(0x4000);
            initBossStartTalkDialogPopups(0);
        } else if (BossLogic.m_nBossState == 7) {

            initBossDefeatTalkDialogPopups(0);
        }
    }
}
