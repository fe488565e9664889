package com.valvizo.zumas_revenge.j2me_hdpi;

public class BossGraphic implements ConstantsTFC, Constants, GameConstants, ImageIdInterface {
    static final int BOSSX_FACING_DIRECTION = 1;

    static void drawBullets(Graphics g, int boss_x, int boss_y) {
        int i;
        int particleframe;
        int dx;
        int dy;
        int x_cord;
        int y_cord;
        int frameYOffset;
        final short imageWidthOffsets = (short) "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(BossLogic.m_nBossId);

        final int imageWidth = (Graphic.GetImageWidth(BossLogic.bossMissileImageId) / imageWidthOffsets);
        final int imageHeight = Graphic.GetImageHeight(BossLogic.bossMissileImageId);
        int imgWidthOver2 = imageWidth / 2;
        int imgHeightOver2 = imageHeight / 2;
        for (i = 0; i < BossLogic.BOSS_BULLETS.length; i += 6) {
            if (BossLogic.BOSS_BULLETS[i + 0] == 0) {
                continue;
            }

            particleframe = BossLogic.BOSS_BULLETS[i + 3] % imageWidthOffsets;

            frameYOffset = imageWidth * particleframe;

            dx = FP.toInt(BossLogic.BOSS_BULLETS[i + 2]);
            dy = FP.toInt(BossLogic.BOSS_BULLETS[i + 1]);


            x_cord = dx + boss_x;
            y_cord = dy + boss_y;

            x_cord -= imgWidthOver2;
            y_cord -= imgHeightOver2;

            ZumaCanvas.setClip(g, x_cord, y_cord, imageWidth, imageHeight);

            ZumaCanvas.drawImage(g, BossLogic.bossMissileImageId,
                    x_cord - frameYOffset, y_cord,
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    static int getImageWidth(int imgId) {
        return Graphic.GetImageHeight(imgId);
    }

    static int getImageHeight(int imgId) {
        return Graphic.GetImageWidth(imgId);
    }

    static void draw(Graphics g, int scrollX, int scrollY) {
        int faceCenterX;
        int faceCenterY;

        if (!BossLogic.m_bIsBossLevel) {
            return;
        }

        faceCenterX = FP.toInt(BossLogic.m_fpCentreX);
        faceCenterY = FP.toInt(BossLogic.m_fpCentreY);

        drawBoss(g, faceCenterX, faceCenterY, scrollX, scrollY);

        drawHealth(g, faceCenterX, faceCenterY, scrollX, scrollY);

        GFParticleEngine.drawParticles(g, 2, scrollX, scrollY);

        drawBullets(g, scrollX, scrollY);

        if ("\u0000\u0001\u0002\u0003\u0004\u0000\u0001\u0002".charAt(BossLogic.getBossId()) == '\u0004') {
            drawInkSplatter(g, scrollX, scrollY);
        }
    }

    static void drawBoss(Graphics g, int faceCenterX, int faceCenterY, int scrollX, int scrollY) {
        int imageWidth;
        int imageHeight;
        int faceX;
        int faceY;
        int shieldY;
        int shieldX;
        int zombineWidth;
        int zombineHeight;
        int zombineX;
        int zombineY;
        int cloudHeight;
        int cloudX;
        int cloudY;

        // the boss blinks while preparing to teleport
        if (BossLogic.m_nCurrentMoveType != 2 || !BossLogic.m_bPreparingToTeleport || ((BossLogic.m_nFramesCountdown % 2) != 0)) {
            imageWidth = getImageWidth(BossLogic.getCurrentFaceImageId());
            imageHeight = getImageHeight(BossLogic.getCurrentFaceImageId());
            faceX = faceCenterX - (imageWidth / 2);
            faceY = faceCenterY - (imageHeight);
            zombineWidth = 0;
            zombineHeight = 0;
            zombineX = 0;
            zombineY = 0;
            cloudHeight = 0;
            cloudX = 0;
            cloudY = 0;


            if (BossLogic.m_nBossId == 4) {
                g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
                ZumaCanvas.drawImage(g, IMAGE_ID_BOSS5_BODY, faceCenterY + scrollX, faceCenterX + (imageWidth / 6) + scrollY, TOP_CENTER);
            } else if (BossLogic.m_nBossId == 6) {
                g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);

                zombineWidth = getImageWidth(IMAGE_ID_BOSS8_WING);
                zombineHeight = getImageHeight(IMAGE_ID_BOSS8_WING);
                zombineX = faceCenterY - 8 + zombineHeight / 2;
                zombineY = faceCenterX;

                ZumaCanvas.drawImage(g, IMAGE_ID_BOSS8_WING, faceCenterY + 8 - zombineHeight / 2 + scrollX, zombineY + scrollY, CENTER);
                ZumaCanvas.drawImage(g, IMAGE_ID_BOSS8_WING_VFLIP, zombineX + scrollX, zombineY + scrollY, CENTER);

            }
            g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);

            ZumaCanvas.drawImage(g, BossLogic.getCurrentFaceImageId(), faceY + scrollX, faceX + scrollY, Graphics.TOP | Graphics.LEFT);

            ZumaCanvas.drawImage(g, BossLogic.getCurrentFaceVFlipImageId(), imageHeight + faceY + scrollX,
                    faceX + scrollY, Graphics.TOP | Graphics.LEFT);

            final int imageWidth1 = getImageWidth(
                    BossLogic.bossMissileImageId) / 2;

            if (BossLogic.bossRHandSpriteId >= 0) {
                int sx = BossLogic.m_nRightHandX;
                int sy = BossLogic.m_nRightHandY;
                if ((BossLogic.m_nBossId == 0) && (BossLogic.bossRHandFrame == 0)) {
                    drawMissileInHand(g, imageWidth1, sy + scrollX, sx + scrollY);
                }
                GFSprite.drawFrame(g, BossLogic.bossRHandSpriteId, sy + scrollX, sx + scrollY, BossLogic.bossRHandFrame);
            }
            if (BossLogic.bossLHandSpriteId >= 0) {
                int sx = BossLogic.m_nLeftHandX;
                int sy = BossLogic.m_nLeftHandY;

                if ((BossLogic.m_nBossId == 0) && (BossLogic.bossLHandFrame == 0)) {
                    drawMissileInHand(g, imageWidth1, sy + scrollX, sx + scrollY);
                }
                GFSprite.drawFrame(g, BossLogic.bossLHandSpriteId, sy + scrollX, sx + scrollY, BossLogic.bossLHandFrame);
            }

            if ((BossLogic.m_nBossId == 1) && !BossLogic.bossDefeated()) {
                g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);

                shieldY = (imageWidth / 8);
                shieldX = faceCenterY;

                int toEyeX = (imageWidth / 8);

                int shield_x_pos = 1 * (shieldY + (imageWidth / 2)) + faceCenterX;

                if (BossAccessories.isTikiShield1Active()) {
                    ZumaCanvas.drawImage(g, IMAGE_ID_BOSS2_SHIELD1, shieldX + scrollX, shield_x_pos + scrollY, Graphics.BOTTOM | Graphics.RIGHT);
                    ZumaCanvas.drawImage(g, IMAGE_ID_BOSS2_SHIELD1_VFLIP, shieldX + scrollX, shield_x_pos + scrollY, Graphics.BOTTOM | Graphics.LEFT);
                }
                if (BossAccessories.isTikiShield2Active()) {
                    toEyeX *= 2;
                    shield_x_pos = 1 * (toEyeX + (imageWidth / 2)) + faceCenterX;
                    ZumaCanvas.drawImage(g, IMAGE_ID_BOSS2_SHIELD2, shieldX + scrollX, shield_x_pos + scrollY, Graphics.BOTTOM | Graphics.RIGHT);
                    ZumaCanvas.drawImage(g, IMAGE_ID_BOSS2_SHIELD2_VFLIP, shieldX + scrollX, shield_x_pos + scrollY, Graphics.BOTTOM | Graphics.LEFT);
                }
            }
            if (BossLogic.m_nBossId == 7) {
                g.setClip(0, 0, Graphic.m_nDeviceWidth, Graphic.m_nDeviceHeight);
                cloudHeight = getImageWidth(IMAGE_ID_BOSS9_TOUNGE);
                cloudX = ((imageWidth / 3 + (cloudHeight / 2) * 1) + faceCenterX);
                cloudY = faceCenterY;

                ZumaCanvas.drawImage(g, IMAGE_ID_BOSS9_TOUNGE, cloudY + scrollX, cloudX + scrollY, CENTER);
            }
        }
    }

    private static void drawMissileInHand(Graphics g, int imageWidth1, int sx, int sy) {
        ZumaCanvas.drawImage(g, BossLogic.bossMissileImageId, sx, imageWidth1 * 1 + sy, Graphics.HCENTER | Graphics.VCENTER);
    }

    ////////////////////////////////////////////////
    //      Draw boss health hearts above the boss
    ////////////////////////////////////////////////
    static void drawHealth(Graphics g, int faceCenterX, int faceCenterY, int scrollX, int scrollY) {
        int startX;
        int startY;
        int index;
        int frameWidth = GFSprite.getFrameWidth(28);
        int frameHeight = GFSprite.getFrameHeight(28);

        int fullWidth = frameWidth * 5;
        int centerOffset = fullWidth / 2;
        int imageWidth2 = getImageHeight(BossLogic.getCurrentFaceImageId());
        startX = faceCenterX - centerOffset;
        startY = faceCenterY - imageWidth2 - frameHeight;

        int p;
        int healthPerHeart = 4;
        startX = startX + (frameWidth * healthPerHeart) + (frameWidth / 2);
        p = BossLogic.m_nHealthCurrent / 5;
        for (int heart = 0; heart < 5; heart++) {
            index = healthPerHeart;
            if (p >= healthPerHeart) {
                index = 0;
            } else if (p > 0) {
                index = healthPerHeart - p;
            }
            GFSprite.drawFrame(g, 28, startY + scrollX, startX + scrollY, index);
            if (p >= healthPerHeart) {
                p -= healthPerHeart;
            } else {
                p -= p;
            }
            startX -= frameWidth;
        }
        g.setClip(0, 0, Graphic.m_nWidth, Graphic.m_nHeight);
    }

    public static void drawInkSplatter(Graphics g, int scrollX, int scrollY) {
        for (int i = 0; i < BossLogic.INK_SPLATTER_ACTIVE.length; i++) {
            if (BossLogic.INK_SPLATTER_ACTIVE[i]) {
                int startX = scrollX + BossLogic.INK_SPLATTER_X[i];
                int startY = scrollY + BossLogic.INK_SPLATTER_Y[i];
                int splatter_frame;
                if (BossLogic.INK_SPLATTER_LIFE[i] <= 12) {
                    splatter_frame = 2;
                } else if (BossLogic.INK_SPLATTER_LIFE[i] <= 24) {
                    splatter_frame = 1;
                } else {
                    splatter_frame = 0;
                }
                GFSprite.drawFrame(g, 34, startX, startY, splatter_frame);
            }
        }
    }

}
