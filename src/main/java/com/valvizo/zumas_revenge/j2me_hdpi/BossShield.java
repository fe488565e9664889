/*
 * Runs a boss's orbiting shields as parallel fixed-size arrays indexed by slot, where each group
 * is one parent slot plus child slots that point back to it through SHIELD_PARENT. The expected
 * order is resetVars, enableBossShields, createCirclePath, setCenter, then spawnCircleShield;
 * spawning reads both the path table and the centre. Each update call moves enabled shields one
 * step round the circle and draw renders the active ones. Bomb and bullet checks turn hits into
 * shield kills or boss damage. Screen x comes from the Y arrays and screen y from the X arrays, so
 * callers swap coordinates to match.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class BossShield implements ConstantsTFC, Constants, GameConstants {
    public static final int SHIELD_TYPE_NONE = 0;
    public static final int SHIELD_TYPE_BARRIER = 1;
    public static final int SHIELD_TYPE_CIRCLE = 2;
    public static final int MAX_SHIELD_OBJECTS = 20;
    /**
     * One of the SHIELD_TYPE_* values; only SHIELD_TYPE_CIRCLE makes update move shields.
     */
    public static int m_nShieldType;
    public static boolean m_bShieldActive;
    /**
     * SHIELD_ENABLED marks a slot as taken and moving, while SHIELD_ACTIVE marks it visible and
     * hittable; killShield clears only the latter, so a killed shield keeps orbiting and can be
     * shown again.
     */
    public static boolean[] SHIELD_ENABLED = new boolean[MAX_SHIELD_OBJECTS];
    public static boolean[] SHIELD_ACTIVE = new boolean[MAX_SHIELD_OBJECTS];
    public static boolean[] SHIELD_IN_BLAST_RADIUS = new boolean[MAX_SHIELD_OBJECTS];
    public static int[] SHIELD_DIST_FROM_BLAST = new int[MAX_SHIELD_OBJECTS];
    public static int[] SHIELD_FP_X = new int[MAX_SHIELD_OBJECTS];
    public static int[] SHIELD_FP_Y = new int[MAX_SHIELD_OBJECTS];
    public static int[] SHIELD_PATH_POS = new int[MAX_SHIELD_OBJECTS];
    public static int[] SHIELD_PARENT = new int[MAX_SHIELD_OBJECTS];
    public static int[] SHIELD_IMAGE_ID = new int[MAX_SHIELD_OBJECTS];
    public static int m_nShieldBulletHits;
    public static int m_nShieldDestroyHits;
    public static int m_fpCenterX;
    public static int m_fpCenterY;
    public static final int CIRCLE_RESOLUTION = 240;
    public static final int[] CIRCLE_PATH_FP_X = new int[CIRCLE_RESOLUTION];
    public static final int[] CIRCLE_PATH_FP_Y = new int[CIRCLE_RESOLUTION];
    public static final int[] AVG_DIST = new int[4];
    public static final int[] INDEX_ORDER = new int[4];
    public static boolean m_bBallsStoppedAlready;

    public static void resetVars() {
        m_nShieldType = SHIELD_TYPE_NONE;
        m_bShieldActive = false;

        Util.resetArray(SHIELD_ENABLED, false);
        Util.resetArray(SHIELD_ACTIVE, false);
        Util.resetArray(SHIELD_IN_BLAST_RADIUS, false);
        Util.resetArray(SHIELD_FP_X, 0);
        Util.resetArray(SHIELD_FP_Y, 0);
        // Integer.MIN_VALUE means no parent here, which is what the SHIELD_PARENT >= 0 test in
        // killShield relies on.
        Util.resetArray(SHIELD_PARENT, Integer.MIN_VALUE);
        Util.resetArray(SHIELD_IMAGE_ID, Integer.MIN_VALUE);
        Util.resetArray(SHIELD_PATH_POS, Integer.MIN_VALUE);
        Util.resetArray(SHIELD_DIST_FROM_BLAST, Integer.MAX_VALUE);

        Util.resetArray(CIRCLE_PATH_FP_X, 0);
        Util.resetArray(CIRCLE_PATH_FP_Y, 0);

        m_nShieldDestroyHits = 0;
        m_nShieldBulletHits = 0;

        m_bBallsStoppedAlready = false;

        // The centre stays at this sentinel until setCenter is called, so setCenter must run
        // before any shield is spawned.
        m_fpCenterX = m_fpCenterY = Integer.MIN_VALUE;
    }

    /**
     * Fills the 240-entry offset table with points on a circle of fpRadius around the origin; it
     * does nothing unless enableBossShields ran first.
     */
    public static void createCirclePath(int fpRadius) {
        if (!m_bShieldActive) {
            return;
        }

        // 102942 is 2*PI in fixed point
        final int fpAngleIncrement = 102942 / (CIRCLE_PATH_FP_X.length - 1);
        int fpAngle = 0;

        int sin, cos;
        for (int i = 0; i < CIRCLE_PATH_FP_X.length; ++i) {
            cos = FP.fpCos(fpAngle);
            sin = FP.fpSin(fpAngle);

            CIRCLE_PATH_FP_X[i] = FP.fpMul(cos, fpRadius);
            CIRCLE_PATH_FP_Y[i] = FP.fpMul(sin, fpRadius);
            fpAngle += fpAngleIncrement;
        }
    }

    public static void setCenter(int fpX, int fpY) {
        m_fpCenterX = fpX;
        m_fpCenterY = fpY;
    }

    /**
     * Spawns one group: a parent at pos and four children trailing it by 12, 24, 36 and 48 path
     * steps. It returns the parent slot, or Integer.MIN_VALUE when shields are off.
     */
    public static int spawnCircleShield(int pos) {
        if (!m_bShieldActive) {
            return Integer.MIN_VALUE;
        }

        int parent = spawnCircleShield(m_fpCenterX, m_fpCenterY, pos, -1);
        spawnCircleShield(m_fpCenterX, m_fpCenterY, pos - 12, parent);
        spawnCircleShield(m_fpCenterX, m_fpCenterY, pos - 24, parent);
        spawnCircleShield(m_fpCenterX, m_fpCenterY, pos - 36, parent);
        spawnCircleShield(m_fpCenterX, m_fpCenterY, pos - 48, parent);

        return parent;
    }

    /**
     * Takes the first slot that is not enabled and returns it, or -1 when all 20 are taken.
     */
    public static int spawnCircleShield(int fpX, int fpY, int pos, int parent) {
        if (!m_bShieldActive) {
            return -1;
        }

        for (int i = 0; i < MAX_SHIELD_OBJECTS; ++i) {
            if (SHIELD_ENABLED[i]) {
                continue;
            }

            int index = pos;
            // Wraps pos into the table; for example, pos -12 becomes 228 and pos 300 becomes 60.
            if (index < 0) index += CIRCLE_PATH_FP_X.length;
            else index %= CIRCLE_PATH_FP_X.length;

            SHIELD_ENABLED[i] = true;
            SHIELD_ACTIVE[i] = true;

            // A negative parent makes this a group parent, which gets a different image from its
            // children.
            if (parent < 0) {
                SHIELD_PATH_POS[i] = index;
                SHIELD_PARENT[i] = Integer.MIN_VALUE;
                SHIELD_IMAGE_ID[i] = 64;
            } else {
                SHIELD_PATH_POS[i] = index;
                SHIELD_PARENT[i] = parent;
                SHIELD_IMAGE_ID[i] = 219;
            }

            // The start position is the table offset plus the fpX and fpY passed in, while update
            // later uses the stored centre instead.
            SHIELD_FP_X[i] = CIRCLE_PATH_FP_X[SHIELD_PATH_POS[i]] + fpX;
            SHIELD_FP_Y[i] = CIRCLE_PATH_FP_Y[SHIELD_PATH_POS[i]] + fpY;

            return i;
        }
        return -1;
    }

    public static void update() {
        if (!m_bShieldActive) {
            return;
        }

        for (int i = 0; i < MAX_SHIELD_OBJECTS; ++i) {
            if (!SHIELD_ENABLED[i]) {
                continue;
            }

            if (m_nShieldType == SHIELD_TYPE_CIRCLE) {
                // One step per call, so a shield makes a full circle every 240 calls and a group
                // keeps its spacing because every member advances together.
                SHIELD_PATH_POS[i] = (SHIELD_PATH_POS[i] + 1) % CIRCLE_PATH_FP_X.length;
                int pos = SHIELD_PATH_POS[i];
                SHIELD_FP_X[i] = m_fpCenterX + CIRCLE_PATH_FP_X[pos];
                SHIELD_FP_Y[i] = m_fpCenterY + CIRCLE_PATH_FP_Y[pos];
            }
        }
    }

    public static void draw(Graphics g, int scrollX, int scrollY) {
        if (!m_bShieldActive) {
            return;
        }

        for (int i = 0; i < MAX_SHIELD_OBJECTS; ++i) {
            if (!SHIELD_ACTIVE[i]) {
                continue;
            }

            int imageId = SHIELD_IMAGE_ID[i];

            int imageWidth = Graphic.GetImageWidth(imageId);
            int imageHeight = Graphic.GetImageHeight(imageId);
            // Axes are swapped here: the Y array gives screen x and the X array gives screen y,
            // each centred on the image.
            int nX = FP.toIntRound(SHIELD_FP_Y[i]) - (imageWidth / 2);
            int nY = FP.toIntRound(SHIELD_FP_X[i]) - (imageHeight / 2);

            int blitX = nX + scrollX;
            int blitY = nY + scrollY;

            // The clip is limited to the image rectangle before drawing.
            ZumaCanvas.setClip(g, blitX, blitY, imageWidth, imageHeight);
            ZumaCanvas.drawImage(g, imageId, nX + scrollX, nY
                    + scrollY, TOP_LEFT);
        }
    }

    /**
     * Ranks the four groups listed in BossLogic.BOSS_SHIELD_IDS by average squared distance from
     * the blast. Only the two nearest groups can be hit.
     */
    static void checkBombExplosionHit(int explosionCentreX, int explosionCentreY, int explosionRadius) {
        int temp = explosionCentreX;
        int tempExplosionCentreY = explosionCentreY;

        if (!BossLogic.m_bIsBossLevel) {
            return;
        }

        Util.resetArray(AVG_DIST, Integer.MAX_VALUE);
        Util.resetArray(INDEX_ORDER, -1);

        int vars_to_swap;
        boolean bWasSorted;
        int i;
        int r2;
        // average distance of each shield group from the blast
        for (i = 0; i < 4; ++i) {
            // The centre coordinates are passed in swapped order to match the shield axes used in
            // draw.
            AVG_DIST[i] = calcAvgDistance(BossLogic.BOSS_SHIELD_IDS[i], tempExplosionCentreY, temp);
            INDEX_ORDER[i] = i;
        }

        // sort
        bWasSorted = false;
        // This bubble sort orders AVG_DIST from smallest to largest and swaps INDEX_ORDER in step,
        // so INDEX_ORDER[i] still names the group that owns AVG_DIST[i].
        while (!bWasSorted) {
            bWasSorted = true;
            for (i = 0; i < AVG_DIST.length - 1; ++i) {
                if (AVG_DIST[i] > AVG_DIST[i + 1]) {
                    vars_to_swap = AVG_DIST[i];
                    AVG_DIST[i] = AVG_DIST[i + 1];
                    AVG_DIST[i + 1] = vars_to_swap;

                    vars_to_swap = INDEX_ORDER[i];
                    INDEX_ORDER[i] = INDEX_ORDER[i + 1];
                    INDEX_ORDER[i + 1] = vars_to_swap;

                    bWasSorted = false;
                }
            }
        }

        //now check hits on the two closest groups
        for (i = 0; i < 2; ++i) {
            // Distances are squared, so they are compared against the radius squared; for example,
            // a radius of 30 accepts an average up to 900.
            r2 = explosionRadius * explosionRadius;
            if (AVG_DIST[i] <= r2) {
                final int shieldParentId = BossLogic.BOSS_SHIELD_IDS[INDEX_ORDER[i]];

                // If the group's parent is still visible, the hit destroys the whole group; if the
                // group is already down, the blast damages the boss instead.
                if (SHIELD_ACTIVE[shieldParentId]) {
                    killShield(shieldParentId);
                    ++m_nShieldDestroyHits;
                } else {
                    BossLogic.depleteBossHealth((short) "\u0014\u0014\u0014\u0014\u0014\u0014\u0014\u0014".charAt(BossLogic.m_nBossId));
                }

            }
        }

        // The first shield kill made while health is still at or above 100 sends the boss to the
        // vertical centre and stops the ball chain. The flag makes this happen at most once
        // between resets.
        if ((m_nShieldDestroyHits > 0) && !m_bBallsStoppedAlready) {
            if (BossLogic.m_nHealthCurrent >= 100) {
                BossTalkTransition.m_fpBossMoveToY = Graphic.m_nYCenter * FP.FP_ONE;
                BossLogic.updateBossMoveDir();
                BallChain.m_bStopBalls = true;
                m_bBallsStoppedAlready = true;
            }
        }

    }

    /**
     * Averages the integer squared distances of the parent and every slot whose parent is
     * parentId. Slots are counted whether visible or not, and each distance is also stored in
     * SHIELD_DIST_FROM_BLAST.
     */
    public static int calcAvgDistance(int parentId, int explosionCentreX, int explosionCentreY) {
        int dx;
        int dy;
        int d2;
        int avg;
        int disSum = 0;
        int disCount = 0;

        //given a parent shield object, avg the distance of the parent and
        // all the objects referencing it for the explosion
        if (parentId >= 0) {
            for (int j = 0; j < MAX_SHIELD_OBJECTS; ++j) {
                if (SHIELD_PARENT[j] == parentId || j == parentId) {
                    dx = (FP.toInt(SHIELD_FP_X[j]) - explosionCentreX);
                    dy = (FP.toInt(SHIELD_FP_Y[j]) - explosionCentreY);
                    d2 = dx * dx + dy * dy;
                    SHIELD_DIST_FROM_BLAST[j] = d2;

                    disSum += SHIELD_DIST_FROM_BLAST[j];
                    disCount++;
                }
            }
        }

        // With a negative parentId or no matching slot, the average is Integer.MAX_VALUE, which
        // sorts last. Otherwise integer division truncates; for example, distances 100, 200 and
        // 250 give 550 / 3 = 183.
        if (disCount == 0) {
            avg = Integer.MAX_VALUE;
        } else {
            avg = disSum / disCount;
        }

        return avg;
    }

    /**
     * Returns true on the first visible shield whose image rectangle, centred on the shield,
     * overlaps a fixed-size square at the bullet, so at most one shield is counted per call.
     */
    public static boolean checkShooterBulletHit(int fpBulletX, int fpBulletY) {
        int temp = fpBulletX;
        int tempFPBulletY = fpBulletY;
        // The bullet coordinates are swapped so they match the shield axes.
        fpBulletX = tempFPBulletY;
        fpBulletY = temp;

        if (!BossLogic.m_bIsBossLevel) {
            return false;
        }

        int i;
        int imageId;
        int fpImgWidth;
        int fpImgHeight;
        int fpRectX;
        int fpRectY;

        int fpBulletRadius = 278528;

        for (i = 0; i < MAX_SHIELD_OBJECTS; ++i) {
            if (!SHIELD_ACTIVE[i]) {
                continue;
            }

            imageId = SHIELD_IMAGE_ID[i];
            fpImgWidth = Graphic.GetImageWidth(imageId) * FP.FP_ONE;
            fpImgHeight = Graphic.GetImageHeight(imageId) * FP.FP_ONE;
            fpRectX = SHIELD_FP_X[i] - (fpImgWidth / 2);
            fpRectY = SHIELD_FP_Y[i] - (fpImgHeight / 2);

            if (Geometry.rectIntersect(fpBulletX, fpBulletY, fpBulletRadius, fpBulletRadius,
                    fpRectX, fpRectY, fpImgWidth, fpImgHeight)) {
                ++m_nShieldBulletHits;

                // Boss 4 shows a taunt on the first and on the second shield hit, but only while
                // its health is at least 100.
                if (BossLogic.m_nBossId == 4) {
                    if ((m_nShieldBulletHits == 1) && (BossLogic.m_nHealthCurrent >= 100)) {
                        BossLogic.scheduleTauntPopUp(152, 0);
                    } else if ((m_nShieldBulletHits == 2) && (BossLogic.m_nHealthCurrent >= 100)) {
                        BossLogic.scheduleTauntPopUp(153, 0);
                    }
                }

                return true;
            }


        }

        return false;
    }

    /**
     * Hides a whole group whichever member is given: for a child it hides every slot sharing that
     * child's parent plus the parent, and for a parent it hides its children plus itself.
     */
    public static void killShield(int objectId) {
        if (SHIELD_PARENT[objectId] >= 0) {
            // killed a child so kill parent and any remaining children
            int parent = SHIELD_PARENT[objectId];
            for (int i = 0; i < MAX_SHIELD_OBJECTS; ++i) {
                if (SHIELD_PARENT[i] == parent) {
                    SHIELD_ACTIVE[i] = false;
                }
            }
            SHIELD_ACTIVE[parent] = false;
        } else {
            int parent = objectId;
            for (int i = 0; i < MAX_SHIELD_OBJECTS; ++i) {
                if (SHIELD_PARENT[i] == parent) {
                    SHIELD_ACTIVE[i] = false;
                }
            }
            SHIELD_ACTIVE[parent] = false;
        }
    }

    /**
     * Shows the parent and all of its children again; this works because killShield leaves their
     * slots enabled and positioned.
     */
    public static void visibleShield(int parentId) {
        SHIELD_ACTIVE[parentId] = true;
        for (int i = 0; i < MAX_SHIELD_OBJECTS; ++i) {
            if (SHIELD_PARENT[i] == parentId) {
                SHIELD_ACTIVE[i] = true;
            }
        }
    }

    public static void enableBossShields(int type) {
        m_nShieldType = type;
        m_bShieldActive = true;
    }

    /**
     * Checks all 20 slots, including ones never spawned, so it returns true only when every slot
     * is visible.
     */
    public static boolean allShieldsActive() {
        for (int i = 0; i < MAX_SHIELD_OBJECTS; ++i) {
            if (!SHIELD_ACTIVE[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the squared distance in whole pixels, using the truncated shield position, without
     * taking a square root.
     */
    public static int getDisSqInt(int shieldId, int x, int y) {
        int dx;
        int dy;
        dx = FP.toInt(SHIELD_FP_X[shieldId]) - x;
        dy = FP.toInt(SHIELD_FP_Y[shieldId]) - y;
        return dx * dx + dy * dy;
    }
}
