/*
 * Keeps up to two death skulls, each as six ints in the flat DEATH_SKULL_DATA array, and animates
 * them opening as balls near the end of their curve. initNewDeathSkull fills the next slot.
 * createDeathSkullImages then builds a rotated base and head image for each loaded skull from the
 * shared pool images. update sets each active skull's opening from the greatest ball distance, and
 * drawDeathSkulls renders hole, sliding head, fire or ring, and bones. Skulls must be loaded
 * before images are created, because only the first deathSkullsLoaded slots get images and drawing
 * reads them for every active slot.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


public class DeathMask implements Constants, GameConstants, ImageIdInterface {

    /**
     * Number of drawDeathSkulls calls each fire frame stays on screen.
     */
    static public final int FIRE_SPEED = 3;

    /**
     * Offsets within one skull's six-int record; a skull's record starts at index skull *
     * DEATH_SKULL_DATA_SIZE.
     */
    static public final int DEATH_SKULL_ACTIVE = 3;          //  Is enabled
    static public final int DEATH_SKULL_DATA_FP_OPEN = 2;        // Amount opened
    static public final int DEATH_SKULL_DATA_SIZE = 6;
    static public final int DEATH_SKULL_DATA_X = 0;
    static public final int DEATH_SKULL_DATA_Y = 1;
    static public final int DEATH_SKULL_FP_ANGLE_COS = 4;
    static public final int DEATH_SKULL_FP_ANGLE_SIN = 5;
    static public final int DEATH_SKULL_HALF_SIZE = 44;
    /**
     * FP.toInt(2038960) truncates to 124, so this is 125 and the rotation buffer holds 125 * 125
     * ints.
     */
    static public final int DEATH_SKULL_MAX_SIZE = FP.toInt(2038960) + 1;
    // Death skulls
    static public final int NUM_DEATH_SKULLS = 2;
    static public int[] DEATH_SKULL_DATA = new int[NUM_DEATH_SKULLS * DEATH_SKULL_DATA_SIZE];
    static public int m_nFireFrame = 0;
    static public int m_nFireFrameCounter = 0;
    static public Image[] DEATH_SKULL_BASE_IMAGE = new Image[NUM_DEATH_SKULLS];
    static public Image[] DEATH_SKULL_HEAD_IMAGE = new Image[NUM_DEATH_SKULLS];
    static public boolean deathSkullImagesCreated = false;
    static public int deathSkullsLoaded = 0;
    static public boolean[] m_bIsDeathMaskOpened = new boolean[NUM_DEATH_SKULLS];

    /**
     * Empties every slot and drops the rotated images, so the next initNewDeathSkull fills slot 0
     * again.
     */
    public static void resetVars() {
        deathSkullImagesCreated = false;
        deathSkullsLoaded = 0;
        for (int i = 0; i < NUM_DEATH_SKULLS; i++) {
            DEATH_SKULL_BASE_IMAGE[i] = null;
            DEATH_SKULL_HEAD_IMAGE[i] = null;
        }
        for (int i = 0; i < DEATH_SKULL_DATA.length; i++) {
            DEATH_SKULL_DATA[i] = 0;
        }
        Util.resetArray(m_bIsDeathMaskOpened, false);
        System.gc();
    }

    public static void createDeathSkullImages() {
        if (deathSkullImagesCreated) {
            return;
        }
        Image tmpImage;
        int width, height;
        int i, angle;
        int localCurve;

        // each curve has 8 properties, the angle is at index 6
        for (i = 0, localCurve = 0; i < deathSkullsLoaded; i++, localCurve += 8) {

            // Curve records are eight ints, so skull i reads curve i's angle at offset 6. The
            // angle is turned by a quarter turn (FP_PI_HALF) before rotating.
            angle = FP.FP_PI_HALF + ZumaCurve.CURVE_PROPERTIES[localCurve + 6];

            // 88 * 88 = 7744 ints. Each source image's width times height must fit, because getRGB
            // writes rows with a scan length equal to the width.
            int rgb[] = new int[DEATH_SKULL_HALF_SIZE * 2 * DEATH_SKULL_HALF_SIZE * 2];
            int imgData[] = new int[DEATH_SKULL_MAX_SIZE * DEATH_SKULL_MAX_SIZE];
            // The bones
            tmpImage = (Image) Graphic.m_ImgPool[IMAGE_ID_DEATH_SKULL_BASE].imageData;
            width = tmpImage.getWidth();
            height = tmpImage.getHeight();
            tmpImage.getRGB(rgb, 0, width, 0, 0, width, height);
            DEATH_SKULL_BASE_IMAGE[i] =
                    Balls.rotateImage(rgb, imgData, width, height, angle);
            // The head
            tmpImage = (Image) Graphic.m_ImgPool[IMAGE_ID_DEATH_SKULL_HEAD].imageData;
            width = tmpImage.getWidth();
            height = tmpImage.getHeight();
            tmpImage.getRGB(rgb, 0, width, 0, 0, width, height);
            DEATH_SKULL_HEAD_IMAGE[i] =
                    Balls.rotateImage(rgb, imgData, width, height, angle);
            System.gc();
        }
        // The pool slots are cleared after the loop, so the source images are no longer reachable
        // through the pool once each loaded skull has its rotated copies.
        Graphic.m_ImgPool[IMAGE_ID_DEATH_SKULL_HEAD] = null;
        Graphic.m_ImgPool[IMAGE_ID_DEATH_SKULL_BASE] = null;
    }

    public static void initNewDeathSkull(int x, int y) {
        // Uses the loaded count as the slot, so at most NUM_DEATH_SKULLS calls may come between
        // resets. A third call would index past the array and throw.
        int nLocalSkull = deathSkullsLoaded * DEATH_SKULL_DATA_SIZE;
        // set the x and y
        DEATH_SKULL_DATA[nLocalSkull + DEATH_SKULL_DATA_X] = x;
        DEATH_SKULL_DATA[nLocalSkull + DEATH_SKULL_DATA_Y] = y;
        // now ready to go
        DEATH_SKULL_DATA[nLocalSkull + DEATH_SKULL_ACTIVE] = 1;
        deathSkullsLoaded++;
    }

    /**
     * Stores the fixed-point direction the head slides in as the skull opens; drawDeathSkulls
     * scales it by the opening.
     */
    public static void setAngles(int deathSkull, int fpCos, int fpSin) {
        int nLocalSkull = deathSkull * DEATH_SKULL_DATA_SIZE;
        DEATH_SKULL_DATA[nLocalSkull + DEATH_SKULL_FP_ANGLE_COS] = fpCos;
        DEATH_SKULL_DATA[nLocalSkull + DEATH_SKULL_FP_ANGLE_SIN] = fpSin;
    }

    // Move all skulls that are alive
    public static void update() {
        int nTmpSkull;
        int nNewDist;
        int curve = 0;
        int localCurve = 0;
        // localCurve moves eight ints per slot, so slot n reads curve n's properties. curve counts
        // only active skulls and chooses the distance query.
        for (nTmpSkull = 0; nTmpSkull < DEATH_SKULL_DATA.length; nTmpSkull += DEATH_SKULL_DATA_SIZE, localCurve += 8) {
            if (DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_ACTIVE] != 0) {
                // Find how far to open the skull

                if (curve == 0) {
                    // The first active skull queries with 512, and later ones with 1024.
                    nNewDist = BallChain.getGreatestBallDistance(512);
                } else {
                    nNewDist = BallChain.getGreatestBallDistance(1024);
                }
                curve++;
                // Open depending on how close the balls are to the end of the curve
                int fpELength = ZumaCurve.CURVE_PROPERTIES[localCurve + 1];
                // Example with a curve length of 1000: the skull stays shut until the greatest
                // distance reaches loseSize 800, the last fifth. At a distance of 850, pathSize
                // becomes 20, fpDiv(50, 20) is 2.5 in fixed point (40960), and times 4 gives
                // 163840. So the opening grows by 4.0 per fiftieth of the curve.
                int pathSize = fpELength / 5;

                int loseSize = (fpELength - pathSize);

                if (nNewDist >= loseSize) {
                    pathSize = fpELength / 50;

                    // Curves shorter than 50 give a pathSize of 0. The old opening is then kept,
                    // since fpDiv by zero would throw.
                    if (pathSize != 0) {
                        DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_DATA_FP_OPEN] =
                                FP.fpDiv(nNewDist - loseSize, pathSize) * 4;
                    }

                } else {
                    DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_DATA_FP_OPEN] = 0;
                }

            }

        }
    }

    /**
     * A skull counts as open above FP_HALF (0.5). Smaller openings are zeroed here as well, so
     * drawDeathSkulls then shows the ring for them. Only slots 0 and 1 are tested, matching
     * NUM_DEATH_SKULLS of 2.
     */
    public static boolean checkDeathMasksOpened() {
        int i = 0;
        for (int j = 0; j < DEATH_SKULL_DATA.length; j += DEATH_SKULL_DATA_SIZE) {

            if (DEATH_SKULL_DATA[j + DEATH_SKULL_DATA_FP_OPEN] > FP.FP_HALF) {
                m_bIsDeathMaskOpened[i] = true;
            } else {
                DEATH_SKULL_DATA[j + DEATH_SKULL_DATA_FP_OPEN] = 0;
                m_bIsDeathMaskOpened[i] = false;
            }
            i++;
        }

        if (m_bIsDeathMaskOpened[0] || m_bIsDeathMaskOpened[1]) {
            return true;
        }
        return false;
    }

    // Draw all death skulls that are alive
    public static void drawDeathSkulls(Graphics g, int curX, int curY) {
        // Skull movement
        int nTmpSkull;
        int nTmpImage;
        int fpOpen;
        int dvx;      //Offset from move
        int dvy;
        int dx;   //Centre of the skull
        int dy;
        int dwx, dwy;  //Half the image size
        int sx;       //Coordinates where to draw
        int sy;
        // The frame advances every FIRE_SPEED (3) calls and wraps at the frame table's seven
        // entries.
        if (m_nFireFrameCounter == 0) {
            m_nFireFrame = (m_nFireFrame + 1) % "\u009a\u00f7\u0149\u018b\u01d3\u0034\u0081".length();
            m_nFireFrameCounter = FIRE_SPEED;
        }
        m_nFireFrameCounter--;

        for (nTmpSkull = 0, nTmpImage = 0;
                nTmpSkull < DEATH_SKULL_DATA.length;
                nTmpSkull += DEATH_SKULL_DATA_SIZE, nTmpImage++) {
            if (DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_ACTIVE] != 0) {
                // The amount the skulls bones should be opened

                fpOpen = DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_DATA_FP_OPEN];

                // The head offset is the stored direction times the opening, rounded to pixels, so
                // an opening of 0 leaves the head centred.
                dvx = FP.toIntRound(FP.fpMul(DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_FP_ANGLE_COS],
                        fpOpen));
                dvy = FP.toIntRound(FP.fpMul(DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_FP_ANGLE_SIN],
                        fpOpen));
                // Where to draw the centre of the image
                dwx = FP.toIntRound((DEATH_SKULL_BASE_IMAGE[nTmpImage].getWidth() * FP.FP_ONE) / 2);
                dwy = FP.toIntRound((DEATH_SKULL_BASE_IMAGE[nTmpImage].getHeight() * FP.FP_ONE) / 2);

                dx = DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_DATA_X] + curX;
                dy = DEATH_SKULL_DATA[nTmpSkull + DEATH_SKULL_DATA_Y] + curY;

                sx = dx - dwx;
                sy = dy - dwy;
                // A full-screen clip comes first so that earlier clips do not cut the four hole
                // quadrants, each anchored by a different corner on the centre.
                g.setClip(0, 0, Graphic.m_nWidth, Graphic.m_nHeight);
                ZumaCanvas.drawImage(g, IMAGE_ID_DEATH_SKULL_HOLE_TL, dx, dy, Graphics.BOTTOM | Graphics.RIGHT);
                ZumaCanvas.drawImage(g, IMAGE_ID_DEATH_SKULL_HOLE_TR, dx, dy, Graphics.BOTTOM | Graphics.LEFT);
                ZumaCanvas.drawImage(g, IMAGE_ID_DEATH_SKULL_HOLE_BL, dx, dy, Graphics.TOP | Graphics.RIGHT);
                ZumaCanvas.drawImage(g, IMAGE_ID_DEATH_SKULL_HOLE_BR, dx, dy, Graphics.TOP | Graphics.LEFT);
                // Limits the head to a 52-pixel square around the centre, so a head slid far open
                // is cut off at the hole's edge.
                ZumaCanvas.setClip(g, dx - 26,
                        dy - 26,
                        52,
                        52);
                // Draw skull head
                ZumaCanvas.drawImage(g, DEATH_SKULL_HEAD_IMAGE[nTmpImage],
                        sx + dvx, sy + dvy, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, Graphic.m_nWidth, Graphic.m_nHeight);
                // Uses the same FP_HALF threshold as checkDeathMasksOpened. Open skulls show the
                // current fire frame in all four quadrants, and closed ones show the ring
                // quadrants.
                if (fpOpen > FP.FP_HALF) {
                    int nDrawFrame = "\u009a\u00f7\u0149\u018b\u01d3\u0034\u0081".charAt(m_nFireFrame);
                    ZumaCanvas.drawImage(g, nDrawFrame, dx, dy, Graphics.BOTTOM | Graphics.RIGHT);
                    ZumaCanvas.drawImage(g, nDrawFrame, dx, dy, Graphics.BOTTOM | Graphics.LEFT);
                    ZumaCanvas.drawImage(g, nDrawFrame, dx, dy, Graphics.TOP | Graphics.RIGHT);
                    ZumaCanvas.drawImage(g, nDrawFrame, dx, dy, Graphics.TOP | Graphics.LEFT);
                } else {
                    ZumaCanvas.drawImage(g, IMAGE_ID_DEATH_SKULL_RING_TL, dx, dy, Graphics.BOTTOM | Graphics.RIGHT);
                    ZumaCanvas.drawImage(g, IMAGE_ID_DEATH_SKULL_RING_TR, dx, dy, Graphics.BOTTOM | Graphics.LEFT);
                    ZumaCanvas.drawImage(g, IMAGE_ID_DEATH_SKULL_RING_BL, dx, dy, Graphics.TOP | Graphics.RIGHT);
                    ZumaCanvas.drawImage(g, IMAGE_ID_DEATH_SKULL_RING_BR, dx, dy, Graphics.TOP | Graphics.LEFT);
                }

                // Drawn last so the bones sit over the hole, head and fire.
                ZumaCanvas.drawImage(g, DEATH_SKULL_BASE_IMAGE[nTmpImage],
                        sx, sy, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
