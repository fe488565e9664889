package com.valvizo.zumas_revenge.j2me_hdpi;

public class GModel implements ConstantsTFC, Constants, GameConstants
{
    static final int CHALLENGE_MULTIPLIER_BALL_NEXT_DELAY = 200;
    static final int CHALLENGE_MULTIPLIER_BALL_CREATE_CHANCE = 300;
    static final int CHALLENGE_MULTIPLIER_BALL_LIFE = 300;
    static final int CHALLENGE_LEVEL_TIME = 8 * 60;
    static boolean m_bTargetScoreReached;
    static int m_nBallSpeed;
    static int m_fpBallSpeedNormal;
    static int m_nSlowFactor;
    static int m_fpSlowDistance;
    static int m_nZumaBack;
    static int m_nZumaSlow;
    static int m_nScoreTarget;
    static int m_nStartDistancePercent;
    static int m_nNumBalls;
    static int m_nMaxClumpSize;
    static int m_nMaxSingle;
    static int m_nBallRepeat;
    static int m_nNumColors;
    static int m_nPowerUpChance;
    static int m_nPowerUpBombChance;
    static int m_nPowerUpSlowChance;
    static int m_nPowerUpAccuracyChance;
    static int m_nPowerUpRollbackChance;
    static int m_nPowerUpCannonShotChance;
    static int m_nPowerUpLaserChance;
    static int m_nPowerUpColourNukeChance;
    static int m_nFruitChance;
    static int m_nPowerUpWeightsTotal;
    static int m_nChallengeDifficultyLevel;
    static int m_nBallSpeedChallengeMin;
    static int m_nBallSpeedChallengeMax;
    static int m_nBallRepeatChallengeMin;
    static int m_nBallRepeatChallengeMax;
    static int m_nMaxSingleChallengeMin;
    static int m_nMaxSingleChallengeMax;
    static int m_nNumColorsChallengeMin;
    static int m_nNumColorsChallengeMax;
    static int m_nZumaBackChallengeMin;
    static int m_nZumaBackChallengeMax;
    static int m_nSlowFactorChallengeMin;
    static int m_nSlowFactorChallengeMax;
    static int m_nMaxClumpSizeChallengeMin;
    static int m_nMaxClumpSizeChallengeMax;
    static int m_nNumBallsChallengeMin;
    static int m_nNumBallsChallengeMax;
    static int m_nScoreTargetMin;
    static int m_nScoreTargetMax;
    static int m_nPowerUpChanceChallengeMin;
    static int m_nPowerUpChanceChallengeMax;
    static int m_nAdventureDDSHandicap;
    static int[] DDS_BALL_SPEED_DECREASE;
    static int[] DDS_BALL_REPEAT_INCREASE;
    static int[] DDS_POWERUP_CHANCE_INCREASE;
    static int[] CHALLENGE_1CURVE_DIFFICULTY_LEVEL_IDS_MIN;
    static int[] CHALLENGE_1CURVE_DIFFICULTY_LEVEL_IDS_MAX;
    static int[] CHALLENGE_2CURVE_DIFFICULTY_LEVEL_IDS_MIN;
    static int[] CHALLENGE_2CURVE_DIFFICULTY_LEVEL_IDS_MAX;
    static int m_nCallengeMaxLevel;
    static int m_nChallengeMinLevel;
    static final int GAP_BETWEEN_CHALLENGE_DIFFICULTY_DATA = 5;
    
    static void init() {
        HUDModel.init();
    }
    
    static void resetVars() {
        GModel.m_bTargetScoreReached = false;
    }
    
    static void setLevelVariables(final int nLevelToLoad, final int nGameMode, final int nCurves) {
        int nLevelOffset = 0;
        if (nGameMode == 1) {
            nLevelOffset = getLevelDataOffsetChallenge(0, nCurves, true);
        }
        else {
            nLevelOffset = getLevelXMLOffset(nLevelToLoad);
        }
        nLevelOffset %= "\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019".length();
        GModel.m_nStartDistancePercent = "\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019\u0019".charAt(nLevelOffset);
        GModel.m_nBallSpeed = "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0028\u0032\u003c\u0032\u003c\u0046\u0028\u0032\u003c\u0032\u003c\u0046".charAt(nLevelOffset);
        GModel.m_fpBallSpeedNormal = GModel.m_nBallSpeed * FP.FP_ONE / 100;
        GModel.m_nNumBalls = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".charAt(nLevelOffset);
        GModel.m_nBallRepeat = "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(nLevelOffset);
        GModel.m_nMaxSingle = "\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002".charAt(nLevelOffset);
        GModel.m_nNumColors = Math.min("\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0005\u0004\u0004\u0005\u0004\u0004\u0005\u0004\u0004\u0005".charAt(nLevelOffset), Balls.NUM_BALL_COLORS);
        GModel.m_fpSlowDistance = "\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8\u00c8".charAt(nLevelOffset) * FP.FP_ONE;
        GModel.m_nScoreTarget = "\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u01f4\u03e8\u05dc\u03e8\u05dc\u07d0\u01f4\u03e8\u05dc\u03e8\u05dc\u07d0".charAt(nLevelOffset);
        GModel.m_nZumaBack = "\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(nLevelOffset);
        GModel.m_nZumaSlow = "\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096\u0096".charAt(nLevelOffset);
        GModel.m_nSlowFactor = "\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002".charAt(nLevelOffset);
        GModel.m_nMaxClumpSize = "\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(nLevelOffset);
        GModel.m_nPowerUpChance = "\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(nLevelOffset);
        // Power-up chances are stored as cumulative weights
        GModel.m_nPowerUpBombChance = "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(nLevelOffset);
        GModel.m_nPowerUpSlowChance = GModel.m_nPowerUpBombChance + "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(nLevelOffset);
        GModel.m_nPowerUpAccuracyChance = GModel.m_nPowerUpSlowChance + "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(nLevelOffset);
        GModel.m_nPowerUpRollbackChance = GModel.m_nPowerUpAccuracyChance + "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(nLevelOffset);
        GModel.m_nPowerUpCannonShotChance = GModel.m_nPowerUpRollbackChance + "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(nLevelOffset);
        GModel.m_nPowerUpLaserChance = GModel.m_nPowerUpCannonShotChance + "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(nLevelOffset);
        GModel.m_nPowerUpColourNukeChance = GModel.m_nPowerUpLaserChance + "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(nLevelOffset);
        GModel.m_nFruitChance = 300;
        GModel.m_nChallengeDifficultyLevel = 0;
        GModel.m_nPowerUpWeightsTotal = GModel.m_nPowerUpColourNukeChance;
        if (nGameMode == 0) {
            doDDS();
        }
    }
    
    static void doDDS() {
        if (GModel.m_nAdventureDDSHandicap != 0) {
            int nSpeedDecrease = GModel.DDS_BALL_SPEED_DECREASE[GModel.m_nAdventureDDSHandicap] * GModel.m_nBallSpeed / 100;
            GModel.m_nBallSpeed -= nSpeedDecrease;
            GModel.m_fpBallSpeedNormal = GModel.m_nBallSpeed * FP.FP_ONE / 100;
            final int nRepeatIncrease = GModel.DDS_BALL_REPEAT_INCREASE[GModel.m_nAdventureDDSHandicap] * GModel.m_nBallRepeat / 100;
            GModel.m_nBallRepeat += nRepeatIncrease;
            final int nPowerUpChanceIncrease = GModel.DDS_POWERUP_CHANCE_INCREASE[GModel.m_nAdventureDDSHandicap] * GModel.m_nPowerUpChance / 100;
            GModel.m_nPowerUpChance -= nPowerUpChanceIncrease;
        }
    }
    
    static void update() 
    {
        ScoreController.update();
        DeathMask.update();
        if (BossLogic.m_nBossId != 0 || !BossLogic.m_bHoldFire) 
			{
            BallChain.update();
        }
        clearBallsSetToRemove();
        Shooter.update();
        BossLogic.update();
        BossAccessories.update();
        BossShield.update();
        PowerUps.update();
        Fruit.update();
        updateGameStatus();
    }
    
    static void updateGameOver() {
        gameOverClearBalls();
        Shooter.updateGameOver();
    }
    
    static boolean checkForGameOver(final int nCurve, final int nGameOverFlag) {
        final boolean bBallsJoining = BallChain.chackBallsJoiningCurve();
        final int nChainEnd = ZumaCurve.getCurveFpEnd(nCurve);
        final int nChainDis = BallChain.getGreatestBallDistance(nGameOverFlag);
        if (!bBallsJoining && nChainDis > nChainEnd) {
            final int nFirstBallID = BallChain.getFirstBall(nGameOverFlag);
            final int nJoinBall1 = BallChain.getChainStart(nFirstBallID);
            if (BallChain.BALLS_FINAL_SPEED[nJoinBall1] >= 0) {
                return true;
            }
        }
        return nChainDis > nChainEnd + 1671168;
    }
    
    static void updateGameStatus() {
        if (checkForGameOver(0, 512)) {
            GameController.changeState(6);
        }
        if (ZumaCurve.m_nNumberOfCurves > 1 && checkForGameOver(1, 1024)) {
            GameController.changeState(6);
        }
        if (GameController.m_nGameMode == 0) {
            if (ScoreController.m_nLevelScore >= GModel.m_nScoreTarget && !GModel.m_bTargetScoreReached && !GameController.isBossLevel(GameController.m_nCurrLevel)) {
                GModel.m_bTargetScoreReached = true;
                SoundManager.handleSoundEvent(45);
                BallChain.setRollBackFrames(GModel.m_nZumaBack);
                BallChain.setSlowDownFrames(GModel.m_nZumaSlow);
            }
            else if (BossLogic.bossDefeated()) {
                GameController.doBossDefeated();
            }
            else if (BallChain.numBallsRemaining() == 0 && GModel.m_bTargetScoreReached) {
                GameController.changeState(2);
            }
        }
        else if (GameController.m_nGameMode == 1 && BallChain.m_bFirstBallReachedStartDistance) {
            updateGameStatusChallenge();
        }
        Hints.flagGameStatusHints();
    }
    
    static void updateGameStatusChallenge() {
        if (HUDModel.m_bZumaBarSparkles && HUDController.isZumaBarMarkerSwallowed()) {
            increaseChallengeLevel();
            addGauntletRankText(GModel.m_nChallengeDifficultyLevel);
            ScoreController.m_nScore = ScoreController.m_nCurrentScoreTotal;
            ScoreController.m_nLevelScore = 0;
            HUDModel.resetChallengeLevelup();
        }
    }
    
    static void addGauntletRankText(final int nDifficultyLevel) {
        Text.m_sTextBuffer.setLength(0);
        Text.m_sTextBuffer.append(Text.GAME_STRINGS[20]);
        Text.m_TextWindowIntegers[0] = nDifficultyLevel + 1;
        Text.FormatStringWithInts(Text.m_sTextBuffer, 1, false);
        GFBoardTexts.addText(OrientableCanvas.m_nXCenter, OrientableCanvas.m_nYCenter, Text.m_sTextBuffer, 0, 1, 6);
    }
    
    static void removeBall(final int nBallID) {
        removeBall(nBallID, -1);
    }
    
    static void removeBall(final int nBallID, final int nPowerUp) {
        final int nFlags = BallChain.BALLS_FLAGS[nBallID];
        final int nX = BallChain.BALLS_CURVE_X[nBallID];
        final int nY = BallChain.BALLS_CURVE_Y[nBallID];
        BallChain.setFlag(nBallID, 256);
        PowerUps.clearBallPowerUps(nBallID);
        PowerUps.doBallPowerUps(nFlags, nX, nY, BallChain.BALLS_CURVE_FP_DISTANCE[nBallID], BallChain.getBallCurveIndex(nBallID));
    }
    
    static void gameOverClearBalls() {
        for (int i = 0; i < 150; ++i) {
            BallChain.BALLS_CURVE_FP_DISTANCE[i] += 524288;
            if (BallChain.BALLS_ACTIVE[i] && BallChain.ballPastCurveEnd(i)) {
                BallChain.removeBall(i);
            }
        }
    }
    
    static void clearBallsSetToRemove() {
        int nNumRemoved = 0;
        int nScoreX = -1;
        int nScoreY = -1;
        int nColour = 0;
        int nGreatestBallDis1 = Integer.MIN_VALUE;
        int nGreatestBallDis2 = Integer.MIN_VALUE;
        int nGapDis = 0;
        int nGapCount = 0;
        for (int i = 0; i < 150; ++i) {
            if (BallChain.BALLS_ACTIVE[i]) {
                final int nCurve = BallChain.getBallCurveIndex(i);
                if (nCurve == 0 && BallChain.BALLS_CURVE_FP_DISTANCE[i] > nGreatestBallDis1) {
                    GameController.m_nEndLevelCurveDistance1 = (nGreatestBallDis1 = BallChain.BALLS_CURVE_FP_DISTANCE[i]);
                }
                if (nCurve == 1 && BallChain.BALLS_CURVE_FP_DISTANCE[i] > nGreatestBallDis2) {
                    GameController.m_nEndLevelCurveDistance2 = (nGreatestBallDis2 = BallChain.BALLS_CURVE_FP_DISTANCE[i]);
                }
                if (BallChain.isFlagSet(i, 256) && BallChain.isFlagSet(i, 65536)) {
                    BallChain.removeBall(i);
                }
                else if (BallChain.isFlagSet(i, 256)) {
                    ++nNumRemoved;
                    if (BallChain.BALLS_CURVE_FP_DISTANCE[i] > 0) {
                        ZumaCurve.getCurveCoordinates(0, BallChain.BALLS_CURVE_FP_DISTANCE[i]);
                        nColour = BallChain.BALLS_COLOUR[i];
                        final int nOffset = ZumaCurve.getSegmentOffset(nCurve, BallChain.BALLS_CURVE_FP_DISTANCE[i]);
                        if (!ZumaCurve.isTunnelOccluding(nOffset) && !ZumaCurve.isInvisible(nOffset)) {
                            GCanvasController.doBallRemoveExplode(i);
                        }
                        nScoreX = BallChain.BALLS_CURVE_X[i];
                        nScoreY = BallChain.BALLS_CURVE_Y[i];
                    }
                    nGapCount += BallChain.BALLS_JOIN_GAP_COUNT[i];
                    nGapDis += BallChain.BALLS_JOIN_GAP_DIS[i];
                    ++ScoreController.m_nGameStatBallsBroken;
                    BallChain.removeBall(i);
                }
            }
        }
        if (nNumRemoved > 0) {
            final int nScore = ScoreController.incScoreBalls(nNumRemoved, nGapDis, nGapCount);
            GCanvasController.setupBoardTexts(nScore, nScoreX, nScoreY, ScoreController.calcGapScore(nGapDis, nGapCount) > 0, nColour);
        }
    }
    
    static boolean keepAddingBalls() {
        return ScoreController.m_nLevelScore < GModel.m_nScoreTarget || GameController.isBossLevel(GameController.m_nCurrLevel) || GameController.m_nGameMode == 1;
    }
    
    static int getNextBallColour(final int nLastColour, final int nNumClump, final int nNumSingles) {
        int nColour = nLastColour;
        if ((Util.GetRandom(100) > GModel.m_nBallRepeat || nNumClump >= GModel.m_nMaxClumpSize) && nNumSingles <= GModel.m_nMaxSingle) {
            while (nColour == nLastColour) {
                nColour = Util.GetRandom(GModel.m_nNumColors);
            }
            return nColour;
        }
        return nColour;
    }
    
    static void initChallengeMaxAndMinValues(final int nChallengeDifficultyLevel) {
        int nLevelOffset = getLevelDataOffsetChallenge(nChallengeDifficultyLevel, ZumaCurve.m_nNumberOfCurves, false);
        GModel.m_nScoreTargetMax = "\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u01f4\u03e8\u05dc\u03e8\u05dc\u07d0\u01f4\u03e8\u05dc\u03e8\u05dc\u07d0".charAt(nLevelOffset);
        GModel.m_nBallSpeedChallengeMax = "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0028\u0032\u003c\u0032\u003c\u0046\u0028\u0032\u003c\u0032\u003c\u0046".charAt(nLevelOffset);
        GModel.m_nBallRepeatChallengeMax = "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(nLevelOffset);
        GModel.m_nMaxSingleChallengeMax = "\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002".charAt(nLevelOffset);
        GModel.m_nNumColorsChallengeMax = Math.min("\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0005\u0004\u0004\u0005\u0004\u0004\u0005\u0004\u0004\u0005".charAt(nLevelOffset), Balls.NUM_BALL_COLORS);
        GModel.m_nZumaBackChallengeMax = "\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(nLevelOffset);
        GModel.m_nSlowFactorChallengeMax = "\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002".charAt(nLevelOffset);
        GModel.m_nMaxClumpSizeChallengeMax = "\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(nLevelOffset);
        GModel.m_nPowerUpChanceChallengeMax = "\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(nLevelOffset);
        nLevelOffset = getLevelDataOffsetChallenge(nChallengeDifficultyLevel, ZumaCurve.m_nNumberOfCurves, true);
        GModel.m_nScoreTargetMin = "\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u03e8\u01f4\u03e8\u05dc\u03e8\u05dc\u07d0\u01f4\u03e8\u05dc\u03e8\u05dc\u07d0".charAt(nLevelOffset);
        GModel.m_nBallSpeedChallengeMin = "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0028\u0032\u003c\u0032\u003c\u0046\u0028\u0032\u003c\u0032\u003c\u0046".charAt(nLevelOffset);
        GModel.m_nBallRepeatChallengeMin = "\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(nLevelOffset);
        GModel.m_nMaxSingleChallengeMin = "\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002".charAt(nLevelOffset);
        GModel.m_nNumColorsChallengeMin = Math.min("\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0004\u0005\u0004\u0004\u0005\u0004\u0004\u0005\u0004\u0004\u0005".charAt(nLevelOffset), Balls.NUM_BALL_COLORS);
        GModel.m_nZumaBackChallengeMin = "\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(nLevelOffset);
        GModel.m_nSlowFactorChallengeMin = "\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002".charAt(nLevelOffset);
        GModel.m_nMaxClumpSizeChallengeMin = "\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(nLevelOffset);
        GModel.m_nPowerUpChanceChallengeMin = "\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(nLevelOffset);
    }
    
    static int getLevelXMLOffset(final int nLevelIndex) {
        final int nID = (short)"\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027\u0028\u0029\u002a\u002b\u002c\u002d\u002e\u002f\u0030\u0031\u0032\u0033\u0034\u0035\u0036\u0037\u0038\u0039\u003a\u003b\u003c\u003d\u003e\u003f\u0040\u0041\u0042\u0043".charAt(nLevelIndex);
        for (int i = 0; i < "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027\u0028\u0029\u002a\u002b\u002c\u002d\u002e\u002f\u0030\u0031\u0032\u0033\u0034\u0035\u0036\u0037\u0038\u0039\u003a\u003b\u003c\u003d\u003e\u003f\u0040\u0041\u0042\u0043\u0044\u0045\u0046\u0047\u0048\u0049\u004a\u004b\u004c\u004d\u004e\u004f".length(); ++i) {
            if (nID == (short)"\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027\u0028\u0029\u002a\u002b\u002c\u002d\u002e\u002f\u0030\u0031\u0032\u0033\u0034\u0035\u0036\u0037\u0038\u0039\u003a\u003b\u003c\u003d\u003e\u003f\u0040\u0041\u0042\u0043\u0044\u0045\u0046\u0047\u0048\u0049\u004a\u004b\u004c\u004d\u004e\u004f".charAt(i)) {
                return i;
            }
        }
        return -1;
    }
    
    static int getLevelDataOffsetChallenge(final int nChallengeDifficultyLevel, final int nCurves, final boolean bMin) {
        int[] nArray = null;
        if (nCurves == 1 && bMin) {
            nArray = GModel.CHALLENGE_1CURVE_DIFFICULTY_LEVEL_IDS_MIN;
        }
        else if (nCurves == 1 && !bMin) {
            nArray = GModel.CHALLENGE_1CURVE_DIFFICULTY_LEVEL_IDS_MAX;
        }
        else if (bMin) {
            nArray = GModel.CHALLENGE_2CURVE_DIFFICULTY_LEVEL_IDS_MIN;
        }
        else {
            nArray = GModel.CHALLENGE_2CURVE_DIFFICULTY_LEVEL_IDS_MAX;
        }
        final int nArrayIndex = Math.min(nChallengeDifficultyLevel, nArray.length * 5 - 1);
        final int nID = nArray[nArrayIndex / 5];
        for (int i = 0; i < "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027\u0028\u0029\u002a\u002b\u002c\u002d\u002e\u002f\u0030\u0031\u0032\u0033\u0034\u0035\u0036\u0037\u0038\u0039\u003a\u003b\u003c\u003d\u003e\u003f\u0040\u0041\u0042\u0043\u0044\u0045\u0046\u0047\u0048\u0049\u004a\u004b\u004c\u004d\u004e\u004f".length(); ++i) {
            if (nID == (short)"\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027\u0028\u0029\u002a\u002b\u002c\u002d\u002e\u002f\u0030\u0031\u0032\u0033\u0034\u0035\u0036\u0037\u0038\u0039\u003a\u003b\u003c\u003d\u003e\u003f\u0040\u0041\u0042\u0043\u0044\u0045\u0046\u0047\u0048\u0049\u004a\u004b\u004c\u004d\u004e\u004f".charAt(i)) {
                return i;
            }
        }
        return -1;
    }
    
    static void increaseChallengeLevel() {
        ++GModel.m_nChallengeDifficultyLevel;
        initChallengeMaxAndMinValues(GModel.m_nChallengeDifficultyLevel);
        final int nArrayIndex = Math.min(GModel.CHALLENGE_1CURVE_DIFFICULTY_LEVEL_IDS_MIN.length * 5 - 1, GModel.m_nChallengeDifficultyLevel);
        final int nGapsBetweenDataSets = 5;
        final int nRemainder = nArrayIndex % nGapsBetweenDataSets;
        GModel.m_nScoreTarget = lerpValue(GModel.m_nScoreTargetMin, GModel.m_nScoreTargetMax, nRemainder, nGapsBetweenDataSets);
        GModel.m_nBallSpeed = lerpValue(GModel.m_nBallSpeedChallengeMin, GModel.m_nBallSpeedChallengeMax, nRemainder, nGapsBetweenDataSets);
        GModel.m_nBallRepeat = lerpValue(GModel.m_nBallRepeatChallengeMax, GModel.m_nBallRepeatChallengeMin, nRemainder, nGapsBetweenDataSets);
        GModel.m_nMaxSingle = lerpValue(GModel.m_nMaxSingleChallengeMax, GModel.m_nMaxSingleChallengeMin, nRemainder, nGapsBetweenDataSets);
        GModel.m_nNumColors = lerpValue(GModel.m_nNumColorsChallengeMax, GModel.m_nNumColorsChallengeMin, nRemainder, nGapsBetweenDataSets);
        GModel.m_nZumaBack = lerpValue(GModel.m_nZumaBackChallengeMax, GModel.m_nZumaBackChallengeMin, nRemainder, nGapsBetweenDataSets);
        GModel.m_nSlowFactor = lerpValue(GModel.m_nSlowFactorChallengeMax, GModel.m_nSlowFactorChallengeMin, nRemainder, nGapsBetweenDataSets);
        GModel.m_nMaxClumpSize = lerpValue(GModel.m_nMaxClumpSizeChallengeMax, GModel.m_nMaxClumpSizeChallengeMin, nRemainder, nGapsBetweenDataSets);
        GModel.m_nBallRepeat = lerpValue(GModel.m_nBallRepeatChallengeMax, GModel.m_nBallRepeatChallengeMin, nRemainder, nGapsBetweenDataSets);
        GModel.m_nPowerUpChance = lerpValue(GModel.m_nPowerUpChanceChallengeMax, GModel.m_nPowerUpChanceChallengeMin, nRemainder, nGapsBetweenDataSets);
        if (GModel.m_nPowerUpChance < 1) {
            GModel.m_nPowerUpChance = 1;
        }
        if (GModel.m_nBallRepeat < 1) {
            GModel.m_nBallRepeat = 1;
        }
        GModel.m_fpBallSpeedNormal = GModel.m_nBallSpeed * FP.FP_ONE / 100;
    }
    
    static void checkForClearBallBonus() {
        if (BallChain.numBallsRemaining() == 0) {
            ScoreController.addClearBallsBonus();
        }
    }
    
    static int lerpValue(final int fpvmin, final int fpvmax, final int nLevel, final int nMaxLevel) {
        return (fpvmax - fpvmin) / nMaxLevel * nLevel + fpvmin;
    }
    
    static {
        GModel.DDS_BALL_SPEED_DECREASE = new int[] { 0, 5, 10, 15 };
        GModel.DDS_BALL_REPEAT_INCREASE = new int[] { 0, 5, 10, 15 };
        GModel.DDS_POWERUP_CHANCE_INCREASE = new int[] { 0, 10, 20, 30 };
        GModel.CHALLENGE_1CURVE_DIFFICULTY_LEVEL_IDS_MIN = new int[] { 68, 69, 70 };
        GModel.CHALLENGE_1CURVE_DIFFICULTY_LEVEL_IDS_MAX = new int[] { 71, 72, 73 };
        GModel.CHALLENGE_2CURVE_DIFFICULTY_LEVEL_IDS_MIN = new int[] { 74, 75, 76 };
        GModel.CHALLENGE_2CURVE_DIFFICULTY_LEVEL_IDS_MAX = new int[] { 77, 78, 79 };
    }
}
