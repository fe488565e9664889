package com.valvizo.zumas_revenge.j2me_hdpi;

public class BossLogic
  implements ConstantsTFC, Constants, GameConstants, ImageIdInterface
{
  static int m_fpAccX;
  public static int bossRHandFrame;
  public static int m_nFiringHand;
  public static final int TRAIL_LIFE_START = -2;
  public static final int TRAIL_LIFE_END = 24;
  public static final int FIRING_LEFT_HAND = 1;
  public static final int FIRING_RIGHT_HAND = 2;
  public static final int MAX_BOSS_BULLETS = 4;
  public static final int BOSS_BULLET_DATA_SIZE = 6;
  public static final int BOSS_BULLET_ACTIVE = 0;
  public static final int BOSS_BULLET_FP_X = 1;
  public static final int BOSS_BULLET_FP_Y = 2;
  public static final int BOSS_BULLET_LIFE_COUNTER = 3;
  public static final int BOSS_BULLET_FP_VX = 4;
  public static final int BOSS_BULLET_FP_VY = 5;
  public static final int MAX_TELEPORT_POSITIONS = 3;
  private static int m_nNumTeleportPositions;
  private static int m_nCurrentTeleportPosition;
  static int m_nHealthCurrent;
  static int m_nHealthTotal;
  public static int m_nFramesCountdown;
  public static int m_nBossState = 0;
  public static final int BOSS_STATE_NORMAL = 0;
  public static final int BOSS_STATE_DEATH = 1;
  public static final int BOSS_STATE_RETREAT = 2;
  public static final int BOSS_STATE_DODGE = 3;
  public static final int BOSS_STATE_SHOOT = 4;
  public static final int BOSS_STATE_DEFEAT_FLYOFF = 5;
  public static final int BOSS_STATE_MOVING_TO_DEFEAT_POSITION = 6;
  public static final int BOSS_STATE_DEFEAT_SPEAK = 7;
  public static final int BOSS_STATE_START_SPEAK = 8;
  public static final int BOSS_STATE_START_FADE_IN = 9;
  public static final int BOSS_STATE_START_MOVE_OFFSCREEN = 10;
  public static final int NUM_BOSS_STATES = 11;
  public static final int BOSS_MAX_MOVE_DISTANCE = 64;
  public static final int BOSS_DODGE_DISTANCE = 200;
  public static final int BOSS_ESCAPE_DISTANCE = 400;
  public static final int NUM_BOSS_SHIELD_SEGMENTS = 4;
  public static final int TRAIL_NUM_FRAMES = 5;
  public static final int BOSS_HEARTS_FRAMES = 5;
  public static final int MAX_BOSS_HEARTS = 5;
  public static int m_fpBossDX;
  public static int m_fpBossDY;
  static int m_fpCentreX;
  static int m_fpCentreY;
  static int m_fpVelocityX;
  public static int m_nLeftHandX = -1;
  public static long m_nBoss4_PainDelayTime;
  public static boolean m_bBoss4_PainDelayStarted;
  public static boolean m_bBoss4_PainDelayFinished;
  public static int m_nLeftHandY = -1;
  public static int m_nRightHandX = -1;
  public static int m_nRightHandY = -1;
  public static int m_nNextPopupTextId;
  public static int m_nPopUpTimer;
  public static int[] BOSS_SHIELD_IDS = new int[4];
  public static int[] BOSS_SHIELD_TIMERS = new int[4];
  public static boolean m_bHoldFire;
  public static boolean m_bBerserkMode2;
  public static boolean m_bBerserkMode1;
  public static int m_nBossHitCount;
  public static boolean m_bIsBossLevel;
  public static boolean m_bShieldFirstHit;
  public static final int INK_SPLATTER_LIFE_COUNT_ONE_THIRD = 24;
  public static final int MAX_INK_SPLATTERS = 6;
  public static int m_nBossId;
  public static int m_nTikiKillCount;
  public static final int BOSS_BULLETS[] = new int[24];
  public static int bossLHandFrame = 0;
  public static int bossLHandSpriteId;
  public static int bossRHandSpriteId;
  public static int bossMissileImageId;
  public static int bossHairImageId;
  public static boolean[] INK_SPLATTER_ACTIVE = new boolean[6];
  public static int[] INK_SPLATTER_X = new int[6];
  public static int[] INK_SPLATTER_Y = new int[6];
  public static int[] INK_SPLATTER_LIFE = new int[6];
  public static int m_nCurrentMoveType;
  public static int m_nTikiSpawnShotCounter;
  public static boolean m_bPreparingToTeleport;
  static int[] TELEPORT_POSITIONS_FP_X = new int[3];
  static int[] TELEPORT_POSITIONS_FP_Y = new int[3];

  static void resetVars() {
    BossAccessories.resetVars();
    BossShield.resetVars();
    init(0);
    m_nFiringHand = 0;
    bossLHandFrame = 0;
    bossRHandFrame = 0;

    m_nTikiSpawnShotCounter = 0;
    m_nHealthTotal = (m_nHealthCurrent = 0);
    m_fpBossDY = (m_fpBossDX = 0);
    BossTalkTransition.m_fpBossMoveToY = (BossTalkTransition.m_fpBossMoveToX = 0);
    m_nFramesCountdown = 0;
    m_nBossState = BOSS_STATE_NORMAL;
    m_bPreparingToTeleport = false;
    resetBulletsAndTrails();
    Util.resetArray(TELEPORT_POSITIONS_FP_X, -2147483648);
    Util.resetArray(TELEPORT_POSITIONS_FP_Y, -2147483648);
    m_nNumTeleportPositions = 0;
    Util.resetArray(BOSS_SHIELD_IDS, -1);
    Util.resetArray(BOSS_SHIELD_TIMERS, -1);
    m_nLeftHandX = m_nLeftHandY = m_nRightHandX = m_nRightHandY = -1;
    bossLHandSpriteId = bossRHandSpriteId = bossMissileImageId = bossHairImageId = -1;
    m_bShieldFirstHit = m_bBerserkMode2 = m_bBerserkMode1 = false;
    m_bHoldFire = false;
    m_nTikiKillCount = 0;
    m_nBossHitCount = 0;
    m_nNextPopupTextId = -1;
    m_nPopUpTimer = -1;

    Util.resetArray(INK_SPLATTER_ACTIVE, false);
    Util.resetArray(INK_SPLATTER_LIFE, -2147483648);
    Util.resetArray(INK_SPLATTER_X, -2147483648);
    Util.resetArray(INK_SPLATTER_Y, -2147483648);

    m_nCurrentMoveType = 0;
  }

  private static void resetBulletsAndTrails()
  {
    Util.resetArray(BOSS_BULLETS, 0);
  }

  static void init(int boss_id)
  {
    m_fpCentreX = m_fpCentreY = m_fpVelocityX = m_fpAccX = 0;

    m_nHealthTotal = (m_nHealthCurrent = 100);
    m_nFramesCountdown = 48;

    m_nBossId = (short)"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0001\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0002\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0003\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0004\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0005\u0007\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff"
      .charAt(boss_id);
    if (m_nBossId != -1)
    {
      short holdFire = (short)"\u0001\u0001\u0000\u0000\u0000\u0000\u0000\u0000".charAt(m_nBossId);
      m_nCurrentMoveType = (short)"\u0000\u0000\u0001\u0002\u0000\u0001\u0003\u0003"
        .charAt(m_nBossId);

      m_bHoldFire = holdFire == 1;

      m_bIsBossLevel = true;

      if ("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(m_nBossId) == '\0') {
        m_bShieldFirstHit = true;
        m_nTikiSpawnShotCounter = 1;
      }
    }
    else
    {
      m_nBossState = BOSS_STATE_NORMAL;
      m_bIsBossLevel = false;
    }
  }

  public static void setPosition(int x, int y) {
    m_fpCentreX = BossTalkTransition.m_fpBossMoveToX = y << 14;
    m_fpCentreY = BossTalkTransition.m_fpBossMoveToY = x << 14;
  }

  public static void addTeleportPosition(int x, int y) {
    if (m_nNumTeleportPositions < 3)
    {
      TELEPORT_POSITIONS_FP_X[m_nNumTeleportPositions] = (y << 14);
      TELEPORT_POSITIONS_FP_Y[(m_nNumTeleportPositions++)] = (x << 14);
    }
  }

  public static void setMissileImageId(int bossMiss)
  {
    bossMissileImageId = bossMiss;
  }

  public static void setHandSpriteIds(int rHand, int lHand) {
    bossRHandSpriteId = rHand;
    bossLHandSpriteId = lHand;
  }

  public static void setHairImageIds(int bossHair) {
    bossHairImageId = bossHair;
  }

  public static void changeState(int state)
  {
    if ((state >= 0) && (state < 11))
    {
      if (m_bBoss4_PainDelayStarted) {
        m_nBoss4_PainDelayTime = 0L;
        m_bBoss4_PainDelayFinished = false;
        m_bBoss4_PainDelayStarted = false;
      }

      m_nBossState = state;
      if (m_nBossState == 2)
        setTargetRetreat(400);
      BossTalkTransition.initBossTalkTransitionState();
    }
  }

  static void update()
  {
    if (m_bIsBossLevel)
      if (bossDefeated())
      {
        m_bPreparingToTeleport = false;
        BossTalkTransition.updateBossDefeat();
      }
      else
      {
        updateBossMovement();

        updateHands();

        updateBullets();

        if ("\u0000\u0001\u0002\u0003\u0004\u0000\u0001\u0002".charAt(getBossId()) == '\004') {
          updateInkSplatter();
        }
        updateTauntPopups();
      }
  }

  private static void updateHands()
  {
    if (m_nBossId == 0) {
      if (m_nBossState == 4) {
        int frames_hand = GFSprite.getNumFramesInSpriteImage(30);
        int increment_hand = 24 / (frames_hand * 2);
        if (m_nFiringHand == 1)
        {
          if (m_nFramesCountdown > 12) {
            int frame = m_nFramesCountdown / increment_hand % frames_hand;

            bossLHandFrame = frame;
          }
          else
            bossLHandFrame = 0;
        }
        else if (m_nFiringHand == 2)
        {
          if (m_nFramesCountdown > 12) {
            int frame = m_nFramesCountdown / increment_hand % frames_hand;

            bossRHandFrame = frame;
          }
          else {
            bossRHandFrame = 0;
          }
        }
      }
    } else if (m_nBossId == 1) {
      if (m_nBossState == 4) {
        if (m_nFramesCountdown > 12)
          m_nLeftHandX = FP.toIntRound(m_fpCentreX) + m_nFramesCountdown / 4;
        else
          m_nLeftHandX = FP.toIntRound(m_fpCentreX);
      }
    }
    else if ((m_nBossId == 4) || (m_nBossId == 6))
      if (GameController.m_nGameStateFrame % 8 == 0)
      {
        int frames_hand = GFSprite.getNumFramesInSpriteImage(bossRHandSpriteId);
        bossRHandFrame = (++bossRHandFrame % frames_hand);

        frames_hand = GFSprite.getNumFramesInSpriteImage(bossLHandSpriteId);
        bossLHandFrame = (++bossLHandFrame % frames_hand);
      }
  }

  static int getShooterX()
  {
    return Shooter.m_nCentreY;
  }

  static int getShooterY() {
    return Shooter.m_nCentreX;
  }

  private static void spawnBossBullet()
  {
    if (!m_bHoldFire) {
      if (m_nBossId == 0) {
        m_nFiringHand = (m_nFiringHand == 1 ? 2 : 1);
      } else if (m_nBossId == 1) {
        m_nFiringHand = 1;
      }
      boolean bDontShoot = false;
      if ((!bossDefeated()) && 
        (!Shooter.isShooterEffectActive(1)) && 
        (!Shooter.isShooterEffectActive(3)) && 
        (!Shooter.isShooterEffectActive(0)) && 
        (!Shooter.isShooterEffectActive(2)))
      {
        bDontShoot = false;
      }
      else {
        bDontShoot = true;
      }
      if (!bDontShoot) {
        for (int offset = 0; offset < BOSS_BULLETS.length; offset += 6)
          if (BOSS_BULLETS[(offset + 0)] == 0)
          {
            BOSS_BULLETS[(offset + 0)] = 1;
            BOSS_BULLETS[(offset + 3)] = 0;
            if (m_nFiringHand == 1) {
              BOSS_BULLETS[(offset + 1)] = FP.toFP(m_nLeftHandX);
              BOSS_BULLETS[(offset + 2)] = FP.toFP(m_nLeftHandY);
            } else if (m_nFiringHand == 2) {
              BOSS_BULLETS[(offset + 1)] = FP.toFP(m_nRightHandX);
              BOSS_BULLETS[(offset + 2)] = FP.toFP(m_nRightHandY);
            } else {
              BOSS_BULLETS[(offset + 1)] = m_fpCentreX;
              BOSS_BULLETS[(offset + 2)] = m_fpCentreY;
            }

            if ("\u0000\u0000\u0001\u0000\u0000\u0001\u0000\u0000".charAt(getBossId()) == '\0') {
              int tarX = getShooterX() << 14;
              int tarY = getShooterY() << 14;

              int dx = tarX - m_fpCentreX;
              int dy = tarY - m_fpCentreY;

              dx /= 10;
              dy /= 10;

              Vector.normalise(dx, dy);
              int bulletSpeed = (short)"\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008".charAt(m_nBossId) << 14;

              BOSS_BULLETS[(offset + 4)] = FP.fpMul(Vector.vrx, bulletSpeed);
              BOSS_BULLETS[(offset + 5)] = FP.fpMul(Vector.vry, bulletSpeed);
            } else if ("\u0000\u0000\u0001\u0000\u0000\u0001\u0000\u0000".charAt(getBossId()) == '\001') {
              int bulletSpeed = (short)"\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008".charAt(m_nBossId) << 14;
              BOSS_BULLETS[(offset + 4)] = (bulletSpeed * 1);
              BOSS_BULLETS[(offset + 5)] = 0;
            }
            if (m_nCurrentMoveType == 1) {
              m_nFramesCountdown = 24;
              changeState(0);
            } else {
              m_nFramesCountdown = 24;
              changeState(4);
            }

            SoundManager.handleSoundEvent(38);
            return;
          }
      }
    }
  }

  public static boolean areBulletsActive()
  {
    boolean activePresent = false;
    for (int offset = 0; offset < BOSS_BULLETS.length; offset += 6)
    {
      if (BOSS_BULLETS[(offset + 0)] != 0)
      {
        activePresent = true;
        break;
      }
    }
    return activePresent;
  }

  private static void updateBullets()
  {
    if (!bossDefeated())
    {
      int frogWidth = GCanvas.FROG_IMAGES[0]
        .getWidth();
      int frogHeight = GCanvas.FROG_IMAGES[0]
        .getHeight();

      frogWidth *= 2;
      frogWidth /= 3;
      frogHeight *= 2;
      frogHeight /= 3;

      int frogX = getShooterX();
      int frogY = getShooterY();

      frogX -= frogWidth / 2;
      frogY -= frogHeight / 2;

      for (int offset = 0; offset < BOSS_BULLETS.length; offset += 6)
      {
        if (BOSS_BULLETS[(offset + 0)] != 0)
        {
          int bullet_h = BossGraphic.getImageHeight(bossMissileImageId) / 
            (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(m_nBossId);

          int bullet_x = BOSS_BULLETS[(offset + 1)];
          int bullet_y = BOSS_BULLETS[(offset + 2)];

          bullet_x = FP.toInt(bullet_x);
          bullet_y = FP.toInt(bullet_y);

          // particles are emitted in rotated screen coordinates
          int x = bullet_y;
          int y = bullet_x;

          int w = bullet_h / 4;
          if (m_nBossId == 0)
          {
            GFParticleEmitter.doParticleRandomExplosion(7, x, y, w, 2);
          }
          else if (m_nBossId == 1)
          {
            GFParticleEmitter.doParticleRandomExplosion(10, x, y, w, 2);
          }
          else if (m_nBossId == 5)
          {
            GFParticleEmitter.doParticleRandomExplosion(11, x, y, w, 2);
          }
          else if (m_nBossId == 6)
          {
            GFParticleEmitter.doParticleRandomExplosion(5, x, y, w, 1);
            GFParticleEmitter.doParticleRandomExplosion(8, x, y, w, 1);
            GFParticleEmitter.doParticleRandomExplosion(11, x, y, w, 1);
          }
          else if (m_nBossId == 2)
          {
            GFParticleEmitter.doParticleRandomExplosion(7, x, y, w, 2);
          }
          else if (m_nBossId == 7)
          {
            GFParticleEmitter.doParticleRandomExplosion(6, x, y, w, 1);
            GFParticleEmitter.doParticleRandomExplosion(12, x, y, w, 1);
            GFParticleEmitter.doParticleRandomExplosion(10, x, y, w, 1);
          }
          else if (m_nBossId == 3)
          {
            GFParticleEmitter.doParticleRandomExplosion(2, x, y, w, 2);
          }

          BOSS_BULLETS[(offset + 3)] += 1;

          BOSS_BULLETS[(offset + 1)] += BOSS_BULLETS[(offset + 4)];
          BOSS_BULLETS[(offset + 2)] += BOSS_BULLETS[(offset + 5)];

          bullet_x = BOSS_BULLETS[(offset + 2)];
          bullet_y = BOSS_BULLETS[(offset + 1)];

          int bulletSizeDivisor = (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(m_nBossId);
          int bulletSizeW = BossGraphic.getImageWidth(bossMissileImageId) / 
            bulletSizeDivisor;
          bulletSizeDivisor = (short)"\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(m_nBossId);
          int tmpW = bulletSizeW * bulletSizeDivisor;
          int tmpH = bullet_h * bulletSizeDivisor;
          bulletSizeW = tmpW / 100;
          bullet_h = tmpH / 100;

          x = FP.toIntRound(bullet_y) - bulletSizeW / 2;
          y = FP.toIntRound(bullet_x) - bullet_h / 2;
          if (Geometry.rectIntersect(x, y, bulletSizeW, bullet_h, 
            frogX, frogY, frogWidth, frogHeight))
          {
            if ("\u0000\u0001\u0002\u0003\u0004\u0000\u0001\u0002".charAt(getBossId()) == '\0') {
              Shooter.addShooterEffect(0);
            }
            else if ("\u0000\u0001\u0002\u0003\u0004\u0000\u0001\u0002".charAt(getBossId()) == '\001') {
              Shooter.addShooterEffect(1);
            }
            else if ("\u0000\u0001\u0002\u0003\u0004\u0000\u0001\u0002".charAt(getBossId()) == '\002') {
              Shooter.addShooterEffect(2);
            } else if ("\u0000\u0001\u0002\u0003\u0004\u0000\u0001\u0002".charAt(getBossId()) == '\003') {
              Shooter.addShooterEffect(3);

            }
            else if ("\u0000\u0001\u0002\u0003\u0004\u0000\u0001\u0002".charAt(getBossId()) == '\004') {
              int devW = Graphic.m_nDeviceWidth;
              int devH = Graphic.m_nDeviceHeight;

              if (Graphic.m_nWidth > Graphic.m_nHeight) {
                devW = Graphic.m_nDeviceHeight;
                devH = Graphic.m_nDeviceWidth;
              }

              spawnInkSplatter(Util.GetRandom(devW), 
                Util.GetRandom(devH));
              spawnInkSplatter(Util.GetRandom(devW), 
                Util.GetRandom(devH));
              spawnInkSplatter(Util.GetRandom(devW), 
                Util.GetRandom(devH));
              spawnInkSplatter(Util.GetRandom(devW), 
                Util.GetRandom(devH));
              spawnInkSplatter(Util.GetRandom(devW), 
                Util.GetRandom(devH));
              spawnInkSplatter(Util.GetRandom(devW), 
                Util.GetRandom(devH));
            }

            SoundManager.handleSoundEvent(24);
            BOSS_BULLETS[(offset + 0)] = 0;
          }
          if ((bullet_y < 0) || (bullet_x < 0) || 
            (bullet_y > getDeviceWidth() << 14) || 
            (bullet_x > getDeviceHeight() << 14))
          {
            BOSS_BULLETS[(offset + 0)] = 0;
            BOSS_BULLETS[(offset + 3)] = -2147483648;
          }
        }
      }
    }
  }

  static int getDeviceWidth()
  {
    return Graphic.m_nDeviceHeight;
  }

  static int getDeviceHeight() {
    return Graphic.m_nDeviceWidth;
  }

  static void updateBossMovement() {
    if (m_nCurrentMoveType == 2)
      updateBossMovementTeleport();
    else
      updateBossMovementNormal();
  }

  static void updateBossMovementNormal()
  {
    if (m_nCurrentMoveType == 3) {
      BossTalkTransition.m_fpBossMoveToX = m_fpCentreX;
      BossTalkTransition.m_fpBossMoveToY = ((Graphic.m_nXCenter * 2 - 
        getShooterY()) << 14);

      m_fpBossDX = 0;
    }

    boolean reachedLoc = false;
    if ((Math.abs(m_fpCentreX - 
      BossTalkTransition.m_fpBossMoveToX) < FP.FP_ONE) && 
      (Math.abs(m_fpCentreY - BossTalkTransition.m_fpBossMoveToY) < 
      FP.FP_ONE))
    {
      reachedLoc = true;
    }
    else
      reachedLoc = false;
    if (!reachedLoc) {
      updateBossMoveDir();
    }

    if (m_nCurrentMoveType == 1)
      chanceBullet(48);
    else if (m_nCurrentMoveType == 3) {
      chanceBullet(12);
    }

    updateBossAccessories();

    if (reachedLoc)
    {
      m_fpBossDY = 0;

      m_nFramesCountdown -= 1;

      if (m_nFramesCountdown <= 0) {
        if (m_nCurrentMoveType == 0)
        {
          setTargetRandom();
          if ((!Shooter.isShooterEffectActive(0)) && 
            (m_nBossState != 2))
          {
            spawnBossBullet();
          } else {
            m_nFramesCountdown = 48;
          }
        }
        else if (m_nCurrentMoveType == 1) {
          int bossD = Graphic.m_nDeviceHeight;
          int scrW = Graphic.m_nYCenter;

          if (Graphic.m_nWidth > Graphic.m_nHeight) {
            bossD = Graphic.m_nDeviceWidth;
            scrW = Graphic.m_nXCenter;
          }

          int targetx = bossD << 14;
          int bossGoToOffset = 20;
          int bossOffset = targetx / bossGoToOffset;

          targetx -= bossOffset;

          if (m_fpCentreY <= scrW << 14)
          {
            BossTalkTransition.m_fpBossMoveToX = m_fpCentreX;
            BossTalkTransition.m_fpBossMoveToY = targetx;
            m_fpBossDX = 0;

            updateBossMoveDir();
          }
          else if (m_fpCentreY > scrW << 14) {
            BossTalkTransition.m_fpBossMoveToX = m_fpCentreX;
            BossTalkTransition.m_fpBossMoveToY = bossOffset;
            m_fpBossDX = 0;

            updateBossMoveDir();
          }

          movementLimiter();
        }
      }

    }

    if (m_nBossState != 0) {
      if (m_nBossState == 2)
      {
        if (reachedLoc) {
          m_fpBossDY = 0;
          changeState(0);
        }

      }
      else if (m_nBossState == 4)
      {
        m_nFramesCountdown -= 1;
        if ((m_bBerserkMode1) && (m_nFramesCountdown < 12)) {
          spawnBossBullet();
          setTargetRandom();
          m_nFramesCountdown = 48;
          changeState(0);
        }
        else if (m_nFramesCountdown <= 0) {
          setTargetRandom();
          m_nFramesCountdown = 48;
          changeState(0);
        }
      }

    }

    if (isFirstBossIntro())
    {
      m_fpBossDX = 0;
      m_fpBossDY = 0;
    }
    m_fpCentreX += m_fpBossDX;
    m_fpCentreY += m_fpBossDY;

    BossShield.setCenter(m_fpCentreX - 10, m_fpCentreY);

    m_nLeftHandY += FP.toIntRound(m_fpBossDY);

    m_nRightHandY += FP.toIntRound(m_fpBossDY);
  }

  public static boolean isFirstBossIntro() {
    return (m_nBossId == 0) && (m_bHoldFire);
  }

  static void updateBossMovementTeleport()
  {
    if (m_nBossState == 0)
    {
      if (m_nFramesCountdown < 0) {
        if ((m_nBossId != 3) || 
          (m_nHealthCurrent <= 60))
        {
          int teleportX = m_nCurrentTeleportPosition;
          while (teleportX == m_nCurrentTeleportPosition)
          {
            teleportX = Util.GetRandom(m_nNumTeleportPositions);
          }
          BossTalkTransition.m_fpBossMoveToX = (m_fpCentreX = TELEPORT_POSITIONS_FP_X[teleportX]);
          BossTalkTransition.m_fpBossMoveToY = (m_fpCentreY = TELEPORT_POSITIONS_FP_Y[teleportX]);

          m_nCurrentTeleportPosition = teleportX;

          m_nFramesCountdown = (Util.GetRandom(72) + 96);

          spawnBossBullet();
        }
        else {
          m_nFramesCountdown = (Util.GetRandom(72) + 96);

          spawnBossBullet();
        }
      }
      else if ((m_nBossId == 3) && 
        (m_nHealthCurrent <= 60)) {
        if (m_nFramesCountdown <= 24) {
          m_bPreparingToTeleport = true;
        } else {
          m_bPreparingToTeleport = false;
        }

      }

    }
    else if (m_nBossState == 2)
    {
      if (m_nBossId == 3) {
        if (!m_bBoss4_PainDelayStarted) {
          m_nBoss4_PainDelayTime = System.currentTimeMillis();
          m_bBoss4_PainDelayStarted = true;
          m_bBoss4_PainDelayFinished = false;
        }
        else if (System.currentTimeMillis() >= m_nBoss4_PainDelayTime + 750L)
        {
          m_bBoss4_PainDelayFinished = true;
          m_bBoss4_PainDelayStarted = false;
          m_nBoss4_PainDelayTime = 0L;
        }

        if (m_bBoss4_PainDelayFinished) {
          m_bBoss4_PainDelayFinished = false;
          changeState(0);
        }
      } else {
        changeState(0);
      }
    } else if (m_nBossState == 4)
    {
      if (m_nFramesCountdown < 0) {
        m_nFramesCountdown = (Util.GetRandom(120) + 48);

        changeState(0);
      }
    }

    m_nFramesCountdown -= 1;
  }

  static void updateBossAccessories()
  {
    int bossF = Graphic.m_nXCenter;

    if (Graphic.m_nWidth > Graphic.m_nHeight) {
      bossF = Graphic.m_nYCenter;
    }

    int bossG;
    if ("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(getBossId()) == '\001')
    {
      bossG = BossGraphic.getImageHeight(IMAGE_ID_BOSS3_SKELETON);
      if ((!BossAccessories.areAccessoriesActive()) || 
        (BossAccessories.fpYSpace() > 3 * bossG << 14))
      {
        if ((Shooter.m_nPowerUpCannonShotTurns <= 0) && 
          (Util.GetRandom(100) >= 50))
        {
          BossAccessories.spawnAccessory(bossF, -bossG, IMAGE_ID_BOSS3_SKELETON, IMAGE_ID_BOSS3_SOUL, 2);
        }
        else
        {
          BossAccessories.spawnAccessory(bossF, -bossG, IMAGE_ID_BOSS3_SKELETON, -1, 2);
        }
      }
    }
    else if ("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(getBossId()) == '\003') {
      bossG = BossGraphic.getImageHeight(IMAGE_ID_BOSS7_HULAGIRL);
      if (!BossAccessories.areAccessoriesActive())
      {
        BossAccessories.spawnAccessory(bossF, -bossG, IMAGE_ID_BOSS7_HULAGIRL, IMAGE_ID_BOSS7_COCONUT, 2);
      }
    } else if ("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(getBossId()) == '\002')
    {
      for (int i = 0; i < 4; i++)
      {
        if (BOSS_SHIELD_TIMERS[i] < 0)
        {
          if (BOSS_SHIELD_IDS[i] < 0)
          {
            int shield = BossShield.spawnCircleShield(i * 60);
            BOSS_SHIELD_IDS[i] = shield;
          }
          else if (!BallChain.m_bStopBalls) {
            BossShield.visibleShield(BOSS_SHIELD_IDS[i]);
          }
          BOSS_SHIELD_TIMERS[i] = 192;
        }
        else if (!BossShield.SHIELD_ACTIVE[BOSS_SHIELD_IDS[i]]) {
          BOSS_SHIELD_TIMERS[i] -= 1;
        }
      }
    }
  }

  private static void chanceBullet(int chance)
  {
    if (!bossDefeated())
    {
      for (int offset = 0; offset < BOSS_BULLETS.length; offset += 6) {
        if (BOSS_BULLETS[(offset + 0)] > 0)
          chance *= 2;
      }
      if (Util.GetRandom(chance) == 1)
        spawnBossBullet();
    }
  }

  public static void updateBossMoveDir() {
    if (!bossDefeated())
    {
      int shooterPos = BossTalkTransition.m_fpBossMoveToY - 
        m_fpCentreY;

      int movementSpeedPer = (short)"\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(m_nBossId);

      if (m_bBerserkMode1)
        movementSpeedPer *= 12;
      else if (m_bBerserkMode2)
        movementSpeedPer *= 16;
      else {
        movementSpeedPer *= 8;
      }
      movementSpeedPer /= 100;
      int speed = movementSpeedPer << 14;

      if (Math.abs(shooterPos) < speed) {
        m_fpBossDY = shooterPos;
      } else if (BossTalkTransition.m_fpBossMoveToY < m_fpCentreY)
      {
        m_fpBossDY = (-speed);
      }
      else if (BossTalkTransition.m_fpBossMoveToY > m_fpCentreY)
      {
        m_fpBossDY = speed;
      }

      if ((m_nBossId == 4) && (BallChain.m_bStopBalls) && (m_nHealthCurrent >= 100))
        m_fpBossDY = 0;
    }
  }

  public static void setTargetBerserk()
  {
    int bossD = Graphic.m_nDeviceHeight;

    if (Graphic.m_nWidth > Graphic.m_nHeight) {
      bossD = Graphic.m_nDeviceWidth;
    }

    int limitTop = bossD;
    int limitTopPer = 10;
    limitTop *= limitTopPer;
    limitTop /= 100;
    limitTop <<= 14;

    int limitBottom = bossD << 14;
    limitBottom -= limitTop;

    if (m_fpCentreY > BossTalkTransition.m_fpBossMoveToY)
    {
      BossTalkTransition.m_fpBossMoveToX = m_fpCentreX;
      BossTalkTransition.m_fpBossMoveToY = limitTop;
      m_fpBossDX = 0;
    }
    else if (m_fpCentreY < BossTalkTransition.m_fpBossMoveToY)
    {
      BossTalkTransition.m_fpBossMoveToX = m_fpCentreX;
      BossTalkTransition.m_fpBossMoveToY = limitBottom;
      m_fpBossDX = 0;
    }

    movementLimiter();
  }

  public static void movementLimiter() {
    int limitMid = Graphic.m_nDeviceHeight;

    if (Graphic.m_nWidth > Graphic.m_nHeight) {
      limitMid = Graphic.m_nDeviceWidth;
    }
    int bossHeight = BossGraphic.getImageHeight(getCurrentFaceImageId());
    int limitPadding = limitMid / 10;

    int bossLoc = bossHeight + limitPadding;
    int limitTop = bossLoc << 14;
    int limitBottom = (limitMid << 14) - limitTop;

    if (BossTalkTransition.m_fpBossMoveToY < limitTop) {
      BossTalkTransition.m_fpBossMoveToY = limitTop;
    } else if (BossTalkTransition.m_fpBossMoveToY > limitBottom)
    {
      BossTalkTransition.m_fpBossMoveToY = limitBottom;
    }
  }

  public static void setTargetRandom()
  {
    int recordedPosition = getShooterY() << 14;
    int bossD = Graphic.m_nDeviceHeight;
    int scrW = Graphic.m_nYCenter;

    if (Graphic.m_nWidth > Graphic.m_nHeight) {
      bossD = Graphic.m_nDeviceWidth;
      scrW = Graphic.m_nXCenter;
    }

    if (m_fpCentreY != recordedPosition) {
      int target = scrW;

      BossTalkTransition.m_fpBossMoveToX = m_fpCentreX;

      int b = target << 14;
      int amount = bossD;

      if (m_fpCentreY < b) {
        target += Util.GetRandom(amount / 2);
        target <<= 14;
        BossTalkTransition.m_fpBossMoveToY = target;
      }
      else if (m_fpCentreY >= b) {
        target = Util.GetRandom(amount / 2);
        target <<= 14;
        BossTalkTransition.m_fpBossMoveToY = target;
      }

      m_fpBossDX = 0;
    }
    movementLimiter();
  }

  public static void setTargetRetreat(int escape)
  {
    if (m_nCurrentMoveType != 2)
    {
      int bossF = Graphic.m_nDeviceWidth;
      int scrW = Graphic.m_nYCenter;

      if (Graphic.m_nWidth > Graphic.m_nHeight) {
        bossF = Graphic.m_nDeviceHeight;
        scrW = Graphic.m_nXCenter;
      }

      int targetBoss = bossF * escape / 1000;

      int removeShooterY = getShooterY() << 14;
      BossTalkTransition.m_fpBossMoveToX = m_fpCentreX;
      if (m_fpCentreY > scrW << 14)
        BossTalkTransition.m_fpBossMoveToY = removeShooterY - (targetBoss << 14);
      else {
        BossTalkTransition.m_fpBossMoveToY = removeShooterY + (targetBoss << 14);
      }

      movementLimiter();
    }
  }

  static boolean checkShooterBulletHit(int x, int y, int bulletType)
  {
    // the play field is rotated, so the bullet axes are swapped
    int temp = x;
    x = y;
    y = temp;

    boolean retVal = false;

    if (m_bIsBossLevel)
    {
      boolean tikiNeedSlinkyHit = ("\uffff\u0001\u0002\u0003\uffff\uffff\uffff\uffff".charAt(getBossId()) == '\001') && (BossAccessories.areAccessoriesActive());
      boolean splatterNeedBombHit = "\uffff\u0001\u0002\u0003\uffff\uffff\uffff\uffff".charAt(getBossId()) == '\003';
      boolean cannonBallDamageOnly = ("\uffff\u0001\u0002\u0003\uffff\uffff\uffff\uffff".charAt(getBossId()) == '\002') && (
        (bulletType != 1));
      if (tikiNeedSlinkyHit) {
        int bossImageId = getCurrentFaceImageId();
        int bossX = BossGraphic.getImageWidth(bossImageId);
        int bossY = BossGraphic.getImageHeight(getCurrentFaceImageId()) * 2;

        int scale = (short)"\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(m_nBossId);
        int fpbossX = bossX * scale / 100;
        int fpbossY = bossY * scale / 100;
        fpbossX <<= 14;
        fpbossY <<= 14;

        int fpbossCentreX = m_fpCentreX + fpbossX / 2;
        int fpbossCentreY = m_fpCentreY;

        if ((y >= fpbossCentreY - fpbossY / 2) && 
          (y <= fpbossCentreY + fpbossY / 2))
        {
          int fpDX = fpbossCentreX - fpbossX / 4;
          int fpDist = x - fpDX;
          int dist = FP.toInt(fpDist);
          // the shield blocks bullets within 17 pixels horizontally
          if (dist * dist <= 17 * 17) {
            retVal = true;
            if ((m_nBossId == 1) && (m_bShieldFirstHit)) {
              m_bShieldFirstHit = false;
              scheduleTauntPopUp(136, 0);
            }
          }
        } 
      }
      if (!tikiNeedSlinkyHit) {
        int bossImageId = getCurrentFaceImageId();
        int bossX = BossGraphic.getImageWidth(bossImageId);
        int bossY = BossGraphic.getImageHeight(getCurrentFaceImageId()) * 2;

        int scale = (short)"\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(m_nBossId);
        int fpbossX = bossX * scale / 100;
        int fpbossY = bossY * scale / 100;
        fpbossX <<= 14;
        fpbossY <<= 14;

        int fpDX = m_fpCentreX - fpbossX / 2;
        int fpDY = m_fpCentreY - fpbossY / 2;

        // the ball is treated as a square box around its centre
        int fpRadius = 278528;
        int fpRadius2 = fpRadius;
        fpRadius2 <<= 1;

        int fpBallX = x - fpRadius;
        int fpBallY = y - fpRadius;

        boolean bShooterHit = false;

        if (bossLHandSpriteId >= 0) {
          int fpWidth = FP.toFP(GFSprite.getFrameWidth(bossLHandSpriteId));
          int fpHeight = FP.toFP(GFSprite.getFrameHeight(bossLHandSpriteId));
          int fpX = FP.toFP(m_nLeftHandX);
          int fpY = FP.toFP(m_nLeftHandY);

          fpX -= fpWidth / 2;
          fpY -= fpHeight / 2;

          if ((bShooterHit) || 
            (Geometry.rectIntersect(fpBallX, fpBallY, fpRadius2, 
            fpRadius2, fpX, fpY, fpWidth, fpHeight)))
          {
            bShooterHit = true;
          } else {
            bShooterHit = false;
          }
        }if (bossRHandSpriteId >= 0) {
          int fpWidth = FP.toFP(GFSprite.getFrameWidth(bossRHandSpriteId));
          int fpHeight = FP.toFP(GFSprite.getFrameHeight(bossRHandSpriteId));
          int fpX = FP.toFP(m_nRightHandX);
          int fpY = FP.toFP(m_nRightHandY);

          fpX -= fpWidth / 2;
          fpY -= fpHeight / 2;

          if ((bShooterHit) || 
            (Geometry.rectIntersect(fpBallX, fpBallY, fpRadius2, 
            fpRadius2, fpX, fpY, fpWidth, fpHeight)))
          {
            bShooterHit = true;
          } else {
            bShooterHit = false;
          }
        }
        if ((bShooterHit) || 
          (Geometry.rectIntersect(fpBallX, fpBallY, fpRadius2, 
          fpRadius2, fpDX, fpDY, fpbossX, fpbossY)))
        {
          bShooterHit = true;
        } else {
          bShooterHit = false;
        }
        if (bShooterHit) {
          if ((m_nBossId == 4) && (BallChain.m_bStopBalls)) {
            BallChain.m_bStopBalls = false;
            for (int i = 0; i < 4; i++)
            {
              BossShield.visibleShield(BOSS_SHIELD_IDS[i]);
            }

          }

          m_nBossHitCount += 1;

          int depleteAmount = 0;
          if ((!splatterNeedBombHit) && (!cannonBallDamageOnly)) {
            depleteAmount = (short)"\u0014\u0014\u0014\u0014\u0014\u0014\u0014\u0014".charAt(m_nBossId);

            depleteBossHealth(depleteAmount);
          }

          if ((cannonBallDamageOnly) && (m_nBossId == 2)) {
            depleteAmount = 5;
            depleteBossHealth(depleteAmount);
          }

          if (m_nBossHitCount == 1) {
            if (m_nBossId == 2)
            {
              if (bulletType != 1)
                scheduleTauntPopUp(141, 0);
              else
                scheduleTauntPopUp(-1, -1);
            }
            else if (m_nBossId == 3)
            {
              scheduleTauntPopUp(146, 0);
            }

          }
          else if (m_nBossHitCount == 2) {
            if (m_nBossId == 3)
            {
              scheduleTauntPopUp(147, 0);
            }
          }
          else if ((m_nBossHitCount == 3) && 
            (m_nBossId == 3))
          {
            scheduleTauntPopUp(148, 0);
          }

          retVal = true;
        }
      }
    }

    return retVal;
  }

  public static void depleteBossHealth(int depleteAmount)
  {
    m_nHealthCurrent -= depleteAmount;
    if (m_bHoldFire) {
      m_bHoldFire = false;
      if (m_nBossId == 0)
        scheduleTauntPopUp(128, 0);
      else if (m_nBossId == 1)
        scheduleTauntPopUp(135, 0);
    }
    if ("\uffff\u0000\u0001\uffff\u0002\u0003\uffff\uffff".charAt(getBossId()) == '\0') {
      m_nTikiSpawnShotCounter -= 1;
      if (m_nTikiSpawnShotCounter == 0)
      {
        if (m_nTikiKillCount == 2) {
          scheduleTauntPopUp(137, 0);
        }

        int bossPtX = Graphic.m_nXCenter;
        int bossPtY = Graphic.m_nYCenter;

        if (Graphic.m_nWidth > Graphic.m_nHeight) {
          bossPtX = Graphic.m_nYCenter;
          bossPtY = Graphic.m_nXCenter;
        }

        BossAccessories.spawnAccessory(bossPtX, bossPtY, IMAGE_ID_BOSS2_TIKI1, -1, 0);

        BossAccessories.spawnAccessory(bossPtX, bossPtY, IMAGE_ID_BOSS2_TIKI2, -1, 1);

        m_nTikiSpawnShotCounter = 3;
      }
    }

    if (m_nBossId != 0) {
      if (m_nHealthCurrent <= (short)"\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(m_nBossId))
      {
        m_bBerserkMode1 = true;
        m_bBerserkMode2 = false;
        if (m_nBossId == 5) {
          m_nCurrentMoveType = 0;
        }
      }

      if (m_nHealthCurrent <= (short)"\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF\uFFFF".charAt(m_nBossId))
      {
        m_bBerserkMode2 = true;
        m_bBerserkMode1 = false;
      }
    }

    SoundManager.handleSoundEvent(37);

    changeState(2);
  }

  static void scheduleTauntPopUp(int boss_taunt_text, int time)
  {
    m_nNextPopupTextId = boss_taunt_text;
    m_nPopUpTimer = time;
  }

  static void updateTauntPopups()
  {
    if (m_nPopUpTimer >= 0)
      m_nPopUpTimer -= 1;
    if ((m_nPopUpTimer < 0) && (m_nNextPopupTextId >= 0)) {
      UIController.showBossTauntPopup(m_nNextPopupTextId);
      if (m_nBossId == 0) {
        if (m_nNextPopupTextId == 128)
        {
          scheduleTauntPopUp(130, 1440);
        } else if (m_nNextPopupTextId == 130)
        {
          scheduleTauntPopUp(131, 1440);
        } else if (m_nNextPopupTextId == 131)
          scheduleTauntPopUp(-1, -1);
      }
      else if (m_nBossId == 1) {
        scheduleTauntPopUp(-1, -1);
      }
      else if (m_nBossId == 2) {
        if (m_nNextPopupTextId == 141)
        {
          scheduleTauntPopUp(-1, -1);
        } else if (m_nNextPopupTextId == 142)
          scheduleTauntPopUp(-1, -1);
      }
      else {
        if (m_nBossId != 3) {
          if (m_nBossId == 4) {
            scheduleTauntPopUp(-1, -1);
          }
        }
        else scheduleTauntPopUp(-1, -1);
      }
    }
  }

  static void checkBombExplosionHit(int x, int y, int radius)
  {
    // the play field is rotated, so the explosion axes are swapped
    int temp = x;
    x = y;
    y = temp;

    if ((m_bIsBossLevel) && (m_nBossId != 4))
    {
      int bossImageId = getCurrentFaceImageId();
      int bossX = FP.toIntRound(m_fpCentreX);
      int bossY = FP.toIntRound(m_fpCentreY);

      int bossU = BossGraphic.getImageWidth(bossImageId);
      int bossV = BossGraphic.getImageHeight(getCurrentFaceImageId()) * 2;

      int scale = (short)"\u0064\u0064\u0064\u0064\u0064\u0064\u0064\u0064".charAt(m_nBossId);
      int bossW = bossU * scale / 100;
      int bossH = bossV * scale / 100;

      if (Geometry.rectLineIntersect(bossX - bossW / 2, bossY - bossH / 2, 
        bossW, bossH, bossX, bossY, x, y, false, true))
      {
        int dx = Geometry.CALCULATIONS[0] - x;
        int dy = Geometry.CALCULATIONS[1] - y;

        dx *= dx;
        dy *= dy;

        dx += dy;
        radius *= radius;
        if (dx <= radius)
          depleteBossHealth((short)"\u0014\u0014\u0014\u0014\u0014\u0014\u0014\u0014".charAt(m_nBossId));
      }
    }
  }

  static boolean bossDefeated()
  {
    boolean defeated = false;
    if ((m_bIsBossLevel) && (m_nHealthCurrent <= 0))
    {
      defeated = true;
      resetBulletsAndTrails();
    }
    return defeated;
  }

  public static void setupAfterLevelAndImagesLoaded()
  {
    int bossW = BossGraphic.getImageWidth((short)"\u01c7\u019a\u00d1\u008e\u01bc\u00c6\u01e5\u01aa".charAt(m_nBossId));
    int bossH = BossGraphic.getImageHeight((short)"\u01c7\u019a\u00d1\u008e\u01bc\u00c6\u01e5\u01aa"
      .charAt(m_nBossId));
    int scrH = Graphic.m_nDeviceHeight;

    if (Graphic.m_nWidth > Graphic.m_nHeight) {
      scrH = Graphic.m_nDeviceWidth;
    }

    m_fpCentreX += (bossW << 13);
    m_fpCentreY = (scrH / 2 << 14);
    BossTalkTransition.m_fpBossMoveToX = m_fpCentreX;

    if ((bossRHandSpriteId >= 0) && (bossLHandSpriteId >= 0)) {
      m_nLeftHandX = (m_nRightHandX = FP.toIntRound(m_fpCentreX));

      if (m_nBossId == 1) {
        m_nRightHandY = (FP.toIntRound(m_fpCentreY) - bossH + 10);
        m_nLeftHandY = (FP.toIntRound(m_fpCentreY) + bossH - 10);
      }
      else if (m_nBossId == 4) {
        m_nRightHandY = (FP.toIntRound(m_fpCentreY) - bossH - 6);
        m_nLeftHandY = (FP
          .toIntRound(m_fpCentreY) + bossH - -6);
      } else if (m_nBossId == 6) {
        m_nRightHandY = (FP.toIntRound(m_fpCentreY) - bossH + 12);
        m_nLeftHandY = (FP.toIntRound(m_fpCentreY) + bossH - 12);
      }
      else {
        m_nRightHandY = (FP.toIntRound(m_fpCentreY) - bossH - 
          GFSprite.getFrameWidth(bossRHandSpriteId) / 2);
        m_nLeftHandY = (FP.toIntRound(m_fpCentreY) + bossH + 
          GFSprite.getFrameWidth(bossLHandSpriteId) / 2);
      }
    }

    if (m_nBossId == 3) {
      TELEPORT_POSITIONS_FP_X[0] = m_fpCentreX;
      TELEPORT_POSITIONS_FP_Y[0] = m_fpCentreY;
    }

    if (m_nBossId == 4) {
      BossShield.enableBossShields(2);

      int distanceFromBoss = bossW / 2 + bossW + bossW / 3;
      distanceFromBoss <<= 13;
      BossShield.createCirclePath(distanceFromBoss);

      BossShield.setCenter(m_fpCentreX, m_fpCentreY);
    }
    else if (m_nBossId == 2) {
      scheduleTauntPopUp(142, 1440);
    }
  }

  public static int getBossId()
  {
    return m_nBossId;
  }

  static boolean bossLevelNeedsBombs() {
    return (m_bIsBossLevel) && ((m_nBossId == 3) || (m_nBossId == 4));
  }

  public static void spawnInkSplatter(int x, int y)
  {
    for (int i = 0; i < INK_SPLATTER_ACTIVE.length; i++)
    {
      if (INK_SPLATTER_ACTIVE[i])
        continue;
      INK_SPLATTER_ACTIVE[i] = true;
      INK_SPLATTER_X[i] = x;
      INK_SPLATTER_Y[i] = y;
      INK_SPLATTER_LIFE[i] = 72;
      break;
    }
  }

  public static void updateInkSplatter()
  {
    for (int i = 0; i < INK_SPLATTER_ACTIVE.length; i++)
    {
      if (!INK_SPLATTER_ACTIVE[i])
        continue;
      INK_SPLATTER_LIFE[i] -= 1;
      if (INK_SPLATTER_LIFE[i] < 0)
        INK_SPLATTER_ACTIVE[i] = false;
    }
  }

  public static int getCurrentFaceImageId() {
    int bossImageId = (short)"\u01c7\u019a\u00d1\u008e\u01bc\u00c6\u01e5\u01aa".charAt(getBossId());
    if (m_nBossState == 2)
      bossImageId = (short)"\u01c5\u0198\u00cf\u008c\u01ba\u00c4\u01e2\u01aa".charAt(getBossId());
    else if (m_nBossState == 4)
      bossImageId = (short)"\u01c7\u0195\u00cb\u008a\u01b8\u00c2\u01df\u01aa".charAt(getBossId());
    return bossImageId;
  }

  public static int getCurrentFaceVFlipImageId()
  {
    int bossImageId = (short)"\u01c8\u019b\u00d2\u008f\u01bd\u00c7\u01e6\u01ab".charAt(getBossId());
    if (m_nBossState == 2)
      bossImageId = (short)"\u01c6\u0199\u00d0\u008d\u01bb\u00c5\u01e3\u01ab".charAt(getBossId());
    else if (m_nBossState == 4)
      bossImageId = (short)"\u01c8\u0196\u00cc\u008b\u01b9\u00c3\u01e0\u01ab".charAt(getBossId());
    return bossImageId;
  }
}
