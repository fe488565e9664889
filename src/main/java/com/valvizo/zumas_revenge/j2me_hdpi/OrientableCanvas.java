/*
 * Maps drawing and input from a logical screen, which may be turned a quarter turn left or right,
 * onto the device's physical canvas. A shared static orientation and the logical canvas size
 * derived from Graphic's device dimensions drive getOrigX/getOrigY. The clip, rectangle and image
 * helpers use these to pass rotated rectangles, transform codes and anchors to Graphics. Overloads
 * taking a drawOrientation argument ignore the shared state and map positions inline against
 * Graphic.m_nWidth and Graphic.m_nHeight. init must run first; changeToNextOrientation or
 * changeToOrientation then switch the state and recompute the size, and the pool-based image
 * helpers also report each drawn position to TouchZones.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


/*
#####################################################################
# References:                                                       #
#####################################################################
drawRegion(Image src, 
int x_src, int y_src, int width, int height, 
int transform, 
int x_dest, int y_dest, int anchor)


TRANS_MIRROR	2	Reflect about vertical axis  	 
TRANS_MIRROR_ROT180	1	Reflect about horizontal axis  	 
TRANS_MIRROR_ROT270	7	Reflect about main diagonal  	 
TRANS_MIRROR_ROT90	4	Reflect about anti-diagonal  	 
TRANS_NONE	0	Identity transform  	 
TRANS_ROT180	3	  Rotate clockwise by 180 degrees  	 
TRANS_ROT270	6	  Rotate clockwise by 270 degrees  	 
TRANS_ROT90	5	 Rotate clockwise by 90 degrees  
 
 */

public class OrientableCanvas implements Constants, ImageConstants {
    /**
     * Indices into INPUT_MAPPINGS_DEFAULT; the seven values 0..6 match its seven entries one to
     * one.
     */
    public static final int INPUT_MAPPING_INDEX_UP = 0;
    public static final int INPUT_MAPPING_INDEX_DOWN = 1;
    public static final int INPUT_MAPPING_INDEX_LEFT = 2;
    public static final int INPUT_MAPPING_INDEX_RIGHT = 3;
    public static final int INPUT_MAPPING_INDEX_FIRE = 4;
    public static final int INPUT_MAPPING_INDEX_SOFTKEY_LEFT = 5;
    public static final int INPUT_MAPPING_INDEX_SOFTKEY_RIGHT = 6;

    /**
     * Default key codes, one per INPUT_MAPPING_INDEX_* slot: entry 0 is read for UP and entry 6
     * for SOFTKEY_RIGHT, so reordering either the array or the index constants changes which key
     * triggers which action.
     */
    public static final int[] INPUT_MAPPINGS_DEFAULT = {16384, 32768, 4096, 8192, 65536, 4194304, 8388608};

    /**
     * Logical canvas size as the game sees it after rotation: updateCanvasSize copies the device
     * size for ORIG and swaps it for LEFT or RIGHT, and the mapping formulas in getOrientedX/Y
     * read these fields.
     */
    static int m_nWidth;
    static int m_nHeight;
    /**
     * Centre of the logical canvas, recomputed by updateCanvasSize together with the size.
     */
    static int m_nXCenter;
    static int m_nYCenter;

    /**
     * Holds -1 until init runs. Because -1 has every bit set, bitwise tests that check ORIG first,
     * such as those in getOrigX and setClip, take their ORIG branch before init, while the
     * isCurrOrientation* equality tests all return false.
     */
    static int m_nCurrOrientation = -1;
    /**
     * Orientation that was current before the last changeToNextOrientation; changeToOrientation
     * does not update it.
     */
    static int m_nPrevOrientation = -1;

    /**
     * Single-bit flags tested with &, so a value holding several flags is handled by whichever
     * branch a method checks first; ORIENTATION_NONE matches no branch and makes getOriented*,
     * getOrig* and getNewAnchor return 0.
     */
    static final int ORIENTATION_NONE = 0x0000;
    static final int ORIENTATION_ORIG = 0x0001;
    static final int ORIENTATION_LEFT = 0x0002;
    static final int ORIENTATION_RIGHT = 0x0004;

    /**
     * Logical movement directions understood by getMovingX and getMovingY; any other value leaves
     * the coordinate unchanged.
     */
    static final int MOVING_DIRECTION_UP = 0;
    static final int MOVING_DIRECTION_DOWN = 1;
    static final int MOVING_DIRECTION_LEFT = 2;
    static final int MOVING_DIRECTION_RIGHT = 3;

    /**
     * Must run before any drawing: it replaces the -1 start value with ORIG for both current and
     * previous orientation, then derives the canvas size from it.
     */
    static void init() {
        m_nCurrOrientation = m_nPrevOrientation = ORIENTATION_ORIG;
        updateCanvasSize();
    }

    static int getCurrOrientation() {
        return m_nCurrOrientation;
    }

    /**
     * Exact comparison, so it is false for combined flag values even though the bitwise tests
     * elsewhere would treat them as ORIG.
     */
    static boolean isCurrOrientationOrig() {
        if (m_nCurrOrientation == ORIENTATION_ORIG) {
            return true;
        } else {
            return false;
        }
    }

    static boolean isCurrOrientationLeft() {
        if (m_nCurrOrientation == ORIENTATION_LEFT) {
            return true;
        } else {
            return false;
        }
    }

    static boolean isCurrOrientationRight() {
        if (m_nCurrOrientation == ORIENTATION_RIGHT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Width a w-by-h box has after rotation into the given orientation: the height for LEFT or
     * RIGHT, the width for ORIG, 0 when no flag is set. Example: a 30x50 box under LEFT is 50
     * wide.
     */
    static int getOrientedW(int w, int h, int orientation) {
        int newW = 0;

        if ( (orientation & ORIENTATION_RIGHT)!=0 || (orientation & ORIENTATION_LEFT)!=0 ) { //Left or right orientation
            newW = h;
        } else if ( (orientation & ORIENTATION_ORIG)!=0 ) { //Orig orientation
            newW = w;
        }

        return newW;
    }

    static int getOrientedH(int w, int h, int orientation) {
        int newH = 0;

        if ( (orientation & ORIENTATION_RIGHT)!=0 || (orientation & ORIENTATION_LEFT)!=0) { //Left or right orientation
            newH = w;
        } else if ( (orientation & ORIENTATION_ORIG)!=0 ) { //Orig orientation
            newH = h;
        }
        return newH;
    }

    /**
     * Maps a logical point to its physical x for the given orientation. RIGHT uses m_nHeight, the
     * logical height, which equals the device width after rotation. Example, 240x320 device turned
     * RIGHT (m_nHeight 240): the logical point (10, 20) lands at x = 240 - 20 = 220.
     */
    static int getOrientedX(int x, int y, int toBeOriented) {
        int newX = 0;

        if ( (toBeOriented & ORIENTATION_RIGHT)!=0 ) {
            int orientedWidth = m_nHeight;
            newX = orientedWidth - y;
        } else if ( (toBeOriented & ORIENTATION_LEFT)!=0 ) { //here (x,y) is the portrait coordinate .. (y,x) is the change to landscape
            newX = y;
        } else if ((toBeOriented & ORIENTATION_ORIG)!=0) { //back to orig
            newX = x;
        }

        return newX;
    }

    /**
     * Companion of getOrientedX giving physical y. On the same 240x320 device turned LEFT
     * (m_nWidth 320), the point (10, 20) lands at y = 320 - 10 = 310; under RIGHT it lands at y =
     * 10.
     */
    static int getOrientedY(int x, int y, int toBeOriented) {
        int newY = 0;

        if ((toBeOriented & ORIENTATION_RIGHT)!=0) {
            newY = x;
        } else if ((toBeOriented & ORIENTATION_LEFT)!=0) { //here (x,y) is the portrait coordinate .. (y, m_nWidth - x) is the change
            int orientedHeight = m_nWidth;
            newY = orientedHeight - x;
        } else if ((toBeOriented & ORIENTATION_ORIG)!=0) {
            newY = y;
        }

        return newY;
    }

    /**
     * Converts a logical point to physical x using the stored orientation; ORIG is checked first
     * so x passes through, and a value with none of the three flags yields 0.
     */
    static int getOrigX(int x, int y) {
        int origX = 0;

        if ((m_nCurrOrientation & ORIENTATION_ORIG)!=0) { //currently original orientation
            origX = x;
        } else if ( (m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
            origX = getOrientedX(x, y, ORIENTATION_LEFT);
        } else if ( (m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
            origX = getOrientedX(x, y, ORIENTATION_RIGHT);
        }

        return origX;
    }

    static int getOrigY(int x, int y) {
        int origY = 0;

        if ((m_nCurrOrientation & ORIENTATION_ORIG)!=0) {
            origY = y;
        } else if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
            origY = getOrientedY(x, y, ORIENTATION_LEFT);
        } else if ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
            origY = getOrientedY(x, y, ORIENTATION_RIGHT);
        }

        return origY;
    }

    /**
     * Sets the clip for a logical rectangle. The mapped top-left corner becomes the physical
     * bottom-left under LEFT and the top-right under RIGHT, hence the offsets and the swapped
     * width and height. Example, 240x320 device turned LEFT: the rect (10, 20, 50, 30) maps its
     * corner to (20, 310) and the clip becomes (20, 260, 30, 50), covering logical x 10..60 as
     * physical y 310..260.
     */
    static void setClip(Graphics g, int x, int y, int width, int height) {
        if ((m_nCurrOrientation & ORIENTATION_ORIG)!=0) {
            g.setClip(x, y, width, height);
        } else if ( (m_nCurrOrientation & ORIENTATION_LEFT)!=0 ) {
            int origX = getOrigX(x, y);
            int origY = getOrigY(x, y);
            g.setClip(origX, origY - width, height, width);
        } else if ( (m_nCurrOrientation & ORIENTATION_RIGHT)!=0 ) {
            // Under RIGHT the same rect maps its corner to (220, 10) and the clip becomes (190,
            // 10, 30, 50), logical y 20..50 running as physical x 220..190.
            int origX = getOrigX(x, y);
            int origY = getOrigY(x, y);
            g.setClip(origX - height, origY, height, width);
        }
    }

    //takes drawOrientation into account rather than m_nCurrentOrientation
    static void setClip(Graphics g, int x, int y, int width, int height, int drawOrientation)
    {
        // Reads neither m_nCurrOrientation nor getOrigX/Y: the corner is mapped inline against
        // Graphic.m_nHeight and Graphic.m_nWidth, then offset and swapped as in the
        // stored-orientation version.
        if ((drawOrientation & ORIENTATION_ORIG)!=0) {
            g.setClip(x, y, width, height);
        } else if ( (drawOrientation & ORIENTATION_LEFT)!=0 ) {
            int origX = y;
            int origY = Graphic.m_nHeight - x;
            g.setClip(origX, origY - width, height, width);
        } else if ( (drawOrientation & ORIENTATION_RIGHT)!=0 ) {
            int origX = Graphic.m_nWidth - y;
            int origY = x;
            g.setClip(origX - height, origY, height, width);
        }
    }

    /**
     * With isRelativePos true this is the stored-orientation setClip. Otherwise the point is not
     * mapped; under LEFT or RIGHT the rectangle is turned a quarter about its own centre by
     * swapping width and height. Example: (0, 0, 100, 40) becomes (30, -30, 40, 100), still
     * centred on (50, 20); integer division drops odd halves.
     */
    static void setClip(Graphics g, int x, int y, int width, int height, boolean isRelativePos) {
        if (isRelativePos) {
            setClip(g, x, y, width, height);
        } else {
            if ((m_nCurrOrientation & ORIENTATION_ORIG)!=0) {
                g.setClip(x, y, width, height);
            } else if ( ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) || ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) ) {
                g.setClip(x + width / 2 - height / 2, y + height / 2 - width / 2, height, width);
            }
        }
    }

    /**
     * Intersects the current clip with a logical rectangle, using the same corner mapping and
     * width/height swap as setClip, so it can only narrow the drawable area.
     */
    static void clipRect(Graphics g, int x, int y, int width, int height) {
        if ((m_nCurrOrientation & ORIENTATION_ORIG)!=0) {
            g.clipRect(x, y, width, height);
        } else if ( (m_nCurrOrientation & ORIENTATION_LEFT)!=0 ) {
            int origX = getOrigX(x, y);
            int origY = getOrigY(x, y);
            g.clipRect(origX, origY - width, height, width);
        } else if ( (m_nCurrOrientation & ORIENTATION_RIGHT)!=0 ) {
            int origX = getOrigX(x, y);
            int origY = getOrigY(x, y);
            g.clipRect(origX - height, origY, height, width);
        }
    }

    //takes a parameter to specify drawOrientation rather than m_nCurrentORientation
    static void clipRect(Graphics g, int x, int y, int width, int height, int drawOrientation) {
        // Same as the stored-orientation clipRect but mapped inline against
        // Graphic.m_nHeight/m_nWidth for the orientation passed in.
        if ((drawOrientation & ORIENTATION_ORIG)!=0) {
            g.clipRect(x, y, width, height);
        } else if ( (drawOrientation & ORIENTATION_LEFT)!=0 ) {
            int origX = y;
            int origY = Graphic.m_nHeight - x;
            g.clipRect(origX, origY - width, height, width);
        } else if ( (drawOrientation & ORIENTATION_RIGHT)!=0 ) {
            int origX = Graphic.m_nWidth - y;
            int origY = x;
            g.clipRect(origX - height, origY, height, width);
        }
    }

    /**
     * Outlines a logical rectangle for the orientation passed in, mapping its corner inline and
     * swapping width and height the same way as the clip helpers.
     */
    static void drawRect(Graphics g, int x, int y, int width, int height, int drawOrientation) {
        if ((drawOrientation & ORIENTATION_ORIG)!=0) {
            g.drawRect(x, y, width, height);
        } else if ( (drawOrientation & ORIENTATION_LEFT)!=0 ) {
            int origX = y;
            int origY = Graphic.m_nHeight - x;
            g.drawRect(origX, origY - width, height, width);
        } else if ( (drawOrientation & ORIENTATION_RIGHT)!=0 ) {
            int origX = Graphic.m_nWidth - y;
            int origY = x;
            g.drawRect(origX - height, origY, height, width);
        }
    }

    /**
     * Fills a logical rectangle under the stored orientation, with the same corner mapping and
     * width/height swap as setClip.
     */
    static void fillRect(Graphics g, int x, int y, int width, int height) {
        if ((m_nCurrOrientation & ORIENTATION_ORIG)!=0) {
            g.fillRect(x, y, width, height);
        } else if ( (m_nCurrOrientation & ORIENTATION_LEFT)!=0 ) {
            int origX = getOrigX(x, y);
            int origY = getOrigY(x, y);
            g.fillRect(origX, origY - width, height, width);
        } else if ( (m_nCurrOrientation & ORIENTATION_RIGHT)!=0 ) {
            int origX = getOrigX(x, y);
            int origY = getOrigY(x, y);
            g.fillRect(origX - height, origY, height, width);
        }
    }


    /**
     * Fill for an explicit orientation, mapped inline against Graphic's size fields instead of
     * getOrigX/Y.
     */
    static void fillRect(Graphics g, int x, int y, int width, int height, int drawOrientation) {
        if ((drawOrientation & ORIENTATION_ORIG)!=0) {
            g.fillRect(x, y, width, height);
        } else if ( (drawOrientation & ORIENTATION_LEFT)!=0 ) {
            int origX = y;
            int origY = Graphic.m_nHeight - x;
            g.fillRect(origX, origY - width, height, width);
        } else if ( (drawOrientation & ORIENTATION_RIGHT)!=0 ) {
            int origX = Graphic.m_nWidth - y;
            int origY = x;
            g.fillRect(origX - height, origY, height, width);
        }
    }


    /**
     * Recomputes the logical size and centre from Graphic's device size, so it must follow every
     * orientation change, as both change methods do. If the stored value has none of the three
     * flags the size fields keep their old values, but the centre is still recomputed.
     */
    public static void updateCanvasSize() {
        if ((m_nCurrOrientation & ORIENTATION_ORIG)!=0) {
            m_nWidth = Graphic.m_nDeviceWidth;
            m_nHeight = Graphic.m_nDeviceHeight;
        } else if ( (m_nCurrOrientation & ORIENTATION_LEFT)!=0 || (m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
            m_nWidth = Graphic.m_nDeviceHeight;
            m_nHeight = Graphic.m_nDeviceWidth;
        }
        // Adding the low bit rounds the half up: a width of 175 gives 87 + 1 = 88, while 240 gives
        // 120.
        m_nXCenter= (m_nWidth>>1) + (m_nWidth&0x0001);
        m_nYCenter = (m_nHeight>>1) + (m_nHeight&0x0001);
    }

    /**
     * Rotates an anchor so that the same corner or edge of an image stays at the mapped point.
     * Under LEFT the logical top-left becomes the physical bottom-left, so TOP_LEFT maps to
     * BOTTOM_LEFT; under RIGHT it becomes the physical top-right. Any other anchor value is
     * returned unchanged, and an orientation with no flag returns 0.
     */
    static int getNewAnchor(int oldAnchor, int newOrientation) {
        int newAchor = 0;
        if ((newOrientation & ORIENTATION_ORIG)!=0) {
            newAchor = oldAnchor;
        } else if ( (newOrientation & ORIENTATION_LEFT)!=0 ) {
            if (oldAnchor == ConstantsTFC.TOP_LEFT) {
                newAchor = ConstantsTFC.BOTTOM_LEFT;
            } else if (oldAnchor == ConstantsTFC.TOP_RIGHT) {
                newAchor = ConstantsTFC.TOP_LEFT;
            } else if (oldAnchor == ConstantsTFC.BOTTOM_RIGHT) {
                newAchor = ConstantsTFC.TOP_RIGHT;
            } else if (oldAnchor == ConstantsTFC.BOTTOM_LEFT) {
                newAchor = ConstantsTFC.BOTTOM_RIGHT;
            } else if (oldAnchor == ConstantsTFC.TOP_CENTER) {
                newAchor = ConstantsTFC.LEFT_CENTER;
            } else if (oldAnchor == ConstantsTFC.RIGHT_CENTER) {
                newAchor = ConstantsTFC.TOP_CENTER;
            } else if (oldAnchor == ConstantsTFC.BOTTOM_CENTER) {
                newAchor = ConstantsTFC.RIGHT_CENTER;
            } else if (oldAnchor == ConstantsTFC.LEFT_CENTER) {
                newAchor = ConstantsTFC.BOTTOM_CENTER;
            } else {
                newAchor = oldAnchor;
            }
        } else if ( (newOrientation & ORIENTATION_RIGHT)!=0 ) {
            if (oldAnchor == ConstantsTFC.TOP_LEFT) {
                newAchor = ConstantsTFC.TOP_RIGHT;
            } else if (oldAnchor == ConstantsTFC.TOP_RIGHT) {
                newAchor = ConstantsTFC.BOTTOM_RIGHT;
            } else if (oldAnchor == ConstantsTFC.BOTTOM_RIGHT) {
                newAchor = ConstantsTFC.BOTTOM_LEFT;
            } else if (oldAnchor == ConstantsTFC.BOTTOM_LEFT) {
                newAchor = ConstantsTFC.TOP_LEFT;
            } else if (oldAnchor == ConstantsTFC.TOP_CENTER) {
                newAchor = ConstantsTFC.RIGHT_CENTER;
            } else if (oldAnchor == ConstantsTFC.RIGHT_CENTER) {
                newAchor = ConstantsTFC.BOTTOM_CENTER;
            } else if (oldAnchor == ConstantsTFC.BOTTOM_CENTER) {
                newAchor = ConstantsTFC.LEFT_CENTER;
            } else if (oldAnchor == ConstantsTFC.LEFT_CENTER) {
                newAchor = ConstantsTFC.TOP_CENTER;
            } else {
                newAchor = oldAnchor;
            }
        }

        return newAchor;
    }

    /**
     * Draws a whole Image object at a logical point under the stored orientation: LEFT selects
     * TRANS_ROT270 and RIGHT TRANS_MIRROR_ROT270 from the reference table above, while anchor and
     * position go through getNewAnchor and getOrigX/Y. A null image draws nothing, though the
     * mapping is still computed.
     */
    static void drawImage(Graphics g, Image image, int x, int y, int anchor) {
        int spriteTran = Sprite.TRANS_NONE;

        if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
            if ((spriteTran & Sprite.TRANS_MIRROR)!=0) {
                spriteTran = Sprite.TRANS_MIRROR_ROT90;
            } else {
                spriteTran |= Sprite.TRANS_ROT270;
            }
        }

        if (((m_nCurrOrientation & ORIENTATION_RIGHT)!=0)) {
            spriteTran |= Sprite.TRANS_MIRROR_ROT270;
        }

        int newAnchor = getNewAnchor(anchor, m_nCurrOrientation);
        int origX = getOrigX(x, y);
        int origY = getOrigY(x, y);

        if (image != null) {
            g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), spriteTran, origX, origY, newAnchor);
        }
    }

    //takes drawOrientation into equation rather than current orientation
    static void drawImage(Graphics g, Image image, int x, int y, int anchor, int drawOrientation) {
        // Starts from no transform, so LEFT yields TRANS_ROT270 (6) and RIGHT TRANS_MIRROR_ROT270
        // (7).
        int spriteTran = Sprite.TRANS_NONE;

        if ((drawOrientation & ORIENTATION_LEFT)!=0) {
            if ((spriteTran & Sprite.TRANS_MIRROR)!=0) {
                spriteTran = Sprite.TRANS_MIRROR_ROT90;
            } else {
                spriteTran |= Sprite.TRANS_ROT270;
            }
        }

        if (((drawOrientation & ORIENTATION_RIGHT)!=0)) {
            spriteTran |= Sprite.TRANS_MIRROR_ROT270;
        }

        int newAnchor = getNewAnchor(anchor, drawOrientation);
        //simple equation... no need of getOrientedX/Y
        int newX = x;
        int newY = y;

        // LEFT sends (x, y) to (y, Graphic.m_nHeight - x) and RIGHT to (Graphic.m_nWidth - y, x);
        // ORIG or a value without flags keeps the point.
        if ( (drawOrientation & ORIENTATION_LEFT)!=0 ) {
            newX = y;
            newY = Graphic.m_nHeight - x;
        } else if ( (drawOrientation & ORIENTATION_RIGHT)!=0 ) {
            newX = Graphic.m_nWidth - y;
            newY = x;
        }

        if (image != null) {
            g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), spriteTran, newX, newY, newAnchor);
        }
    }



    //takes drawOrientation into equation rather than current orientation
    static void drawRegion(Graphics g, Image image, int sx, int sy, int dx, int dy, int anchor, int spriteTran, int drawOrientation) {
        // Folds the orientation into the caller's spriteTran: under LEFT a value with the
        // TRANS_MIRROR bit (2) is replaced by TRANS_MIRROR_ROT90, otherwise TRANS_ROT270 (6) is
        // ORed in; under RIGHT TRANS_MIRROR_ROT270 (7) is ORed in.
        if ((drawOrientation & ORIENTATION_LEFT)!=0) {
            if ((spriteTran & Sprite.TRANS_MIRROR)!=0) {
                spriteTran = Sprite.TRANS_MIRROR_ROT90;
            } else {
                spriteTran |= Sprite.TRANS_ROT270;
            }
        }

        if (((drawOrientation & ORIENTATION_RIGHT)!=0)) {
            spriteTran |= Sprite.TRANS_MIRROR_ROT270;
        }

        int newAnchor = getNewAnchor(anchor, drawOrientation);
        //simple equation... no need of getOrientedX/Y
        int newX = dx;
        int newY = dy;

        if ( (drawOrientation & ORIENTATION_LEFT)!=0 ) {
            newX = dy;
            newY = Graphic.m_nHeight - dx;
        } else if ( (drawOrientation & ORIENTATION_RIGHT)!=0 ) {
            newX = Graphic.m_nWidth - dy;
            newY = dx;
        }

        if (image != null) {
            g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), spriteTran, newX, newY, newAnchor);
        }
    }

    /**
     * Draws the source region (sx, sy, width, height). Under LEFT, TRANS_NONE (0) becomes 6 and
     * TRANS_MIRROR_ROT180 (1) becomes 6 | 1 = 7, while a value with bit 2 becomes
     * TRANS_MIRROR_ROT90; under RIGHT, ORing 7 sets all three low bits, so TRANS_MIRROR (2)
     * becomes 2 | 7 = 7 like every other value from 0 to 7.
     */
    static void drawRegion(Graphics g, Image image, int sx, int sy, int width, int height, int spriteTran, int dx, int dy, int anchor, int drawOrientation) {
        if ((drawOrientation & ORIENTATION_LEFT)!=0) {
            if ((spriteTran & Sprite.TRANS_MIRROR)!=0) {
                spriteTran = Sprite.TRANS_MIRROR_ROT90;
            } else {
                spriteTran |= Sprite.TRANS_ROT270;
            }
        }

        if (((drawOrientation & ORIENTATION_RIGHT)!=0)) {
            spriteTran |= Sprite.TRANS_MIRROR_ROT270;
        }

        int newAnchor = getNewAnchor(anchor, drawOrientation);

        int newX = dx;
        int newY = dy;

        // Position mapping as in the other drawOrientation overloads: if Graphic.m_nHeight were
        // 320, LEFT would send (10, 20) to (20, 310).
        if ( (drawOrientation & ORIENTATION_LEFT)!=0 ) {
            newX = dy;
            newY = Graphic.m_nHeight - dx;
        } else if ( (drawOrientation & ORIENTATION_RIGHT)!=0 ) {
            newX = Graphic.m_nWidth - dy;
            newY = dx;
        }

        if (image != null) {
            g.drawRegion(image, sx, sy, width, height, spriteTran, newX, newY, newAnchor);
        }
    }

    /**
     * Default overload: no extra transform, position mapped through the stored orientation.
     */
    static void drawImage(Graphics g, int imageID, int x, int y, int anchor) {
        drawImage(g, imageID, x, y, anchor, Sprite.TRANS_NONE, true /* relative pos */);
    }

    static void drawImage(Graphics g, int imageID, int x, int y, int anchor, boolean isRelativePos) {
        drawImage(g, imageID, x, y, anchor, Sprite.TRANS_NONE, isRelativePos);
    }

    /**
     * Explicit-orientation form with no extra transform; passes isRelativePos true so the
     * inline-mapped position is used.
     */
    static void drawImage(Graphics g, int imageID, int x, int y, int anchor, int drawOrientation) {
        drawImage(g, imageID, x, y, anchor, Sprite.TRANS_NONE, drawOrientation, true);
    }

    /**
     * Draws a pooled image by index under the stored orientation; an empty pool slot draws nothing
     * and reports nothing to TouchZones. The requested transform is XORed with the entry's stored
     * transforms, so a flag set in both cancels: request 1 on an entry storing 1 gives 0.
     */
    static void drawImage(Graphics g, int imageID, int x, int y, int anchor, int transform, boolean isRelativePos) {

        if (Graphic.m_ImgPool[imageID]!=null) {
            int i = transform ^ Graphic.m_ImgPool[imageID].transforms;
            int spriteTran = Sprite.TRANS_NONE;
            // Bit 0 of the combined flags selects TRANS_MIRROR and bit 1 TRANS_MIRROR_ROT180; both
            // together give 2 | 1 = 3, TRANS_ROT180.
            if ( (i & 0x01)!=0 ) { spriteTran |= Sprite.TRANS_MIRROR; }
            if ( (i & 0x02)!=0 ) { spriteTran |= Sprite.TRANS_MIRROR_ROT180; }

            // Each of the four flip combinations has its own quarter-turn result under LEFT: a
            // plain mirror (2) becomes TRANS_MIRROR_ROT90, and no flip becomes 0 | 6,
            // TRANS_ROT270.
            if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
                if ((spriteTran & Sprite.TRANS_MIRROR)!=0 && (spriteTran & Sprite.TRANS_MIRROR_ROT180)!=0) {
                    spriteTran = Sprite.TRANS_MIRROR_ROT270;
                } else if ((spriteTran & Sprite.TRANS_MIRROR)!=0) {
                    spriteTran = Sprite.TRANS_MIRROR_ROT90;
                } else if ((spriteTran & Sprite.TRANS_MIRROR_ROT180)!=0) {
                    spriteTran = Sprite.TRANS_ROT90;
                } else {
                    spriteTran |= Sprite.TRANS_ROT270;
                }
            }

            // RIGHT uses the opposite table: no flip becomes TRANS_MIRROR_ROT270 and a plain
            // mirror becomes TRANS_ROT90.
            if ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
                if ((spriteTran & Sprite.TRANS_MIRROR)!=0 && (spriteTran & Sprite.TRANS_MIRROR_ROT180)!=0) {
                    spriteTran = Sprite.TRANS_ROT270;
                } else if ((spriteTran & Sprite.TRANS_MIRROR)!=0) {
                    spriteTran = Sprite.TRANS_ROT90;
                } else if ((spriteTran & Sprite.TRANS_MIRROR_ROT180)!=0) {
                    spriteTran = Sprite.TRANS_MIRROR_ROT90;
                } else {
                    spriteTran |= Sprite.TRANS_MIRROR_ROT270;
                }
            }

            int newAnchor = getNewAnchor(anchor, m_nCurrOrientation);
            int origX = getOrigX(x, y);
            int origY = getOrigY(x, y);
            int imageWidth = ((Image)Graphic.m_ImgPool[imageID].imageData).getWidth();
            int imageHeight = ((Image)Graphic.m_ImgPool[imageID].imageData).getHeight();

            // With isRelativePos false the rotated transform and anchor still apply, but x and y
            // are used as physical coordinates. Either way TouchZones.checkForZone receives the
            // same point and anchor that were drawn, along with TouchController.m_nTouchState.
            if (isRelativePos) {
                g.drawRegion((Image)Graphic.m_ImgPool[imageID].imageData, 0, 0, imageWidth, imageHeight, spriteTran, origX, origY, newAnchor);
                TouchZones.checkForZone(TouchController.m_nTouchState,1,imageID,g,origX,origY,-1, newAnchor);
            } else {
                g.drawRegion((Image)Graphic.m_ImgPool[imageID].imageData, 0, 0, imageWidth, imageHeight, spriteTran, x, y, newAnchor);
                TouchZones.checkForZone(TouchController.m_nTouchState,1,imageID,g,x,y,-1, newAnchor);
            }
        }
    }

    /**
     * Same pipeline as the stored-orientation overload, but every decision uses drawOrientation
     * and the position is mapped inline against Graphic.m_nWidth/m_nHeight.
     */
    static void drawImage(Graphics g, int imageID, int x, int y, int anchor, int transform, int drawOrientation,boolean isRelativePos) {

        if (Graphic.m_ImgPool[imageID]!=null) {
            int i = transform ^ Graphic.m_ImgPool[imageID].transforms;
            int spriteTran = Sprite.TRANS_NONE;
            if ( (i & 0x01)!=0 ) { spriteTran |= Sprite.TRANS_MIRROR; }
            if ( (i & 0x02)!=0 ) { spriteTran |= Sprite.TRANS_MIRROR_ROT180; }

            if ((drawOrientation & ORIENTATION_LEFT)!=0) {
                if ((spriteTran & Sprite.TRANS_MIRROR)!=0 && (spriteTran & Sprite.TRANS_MIRROR_ROT180)!=0) {
                    spriteTran = Sprite.TRANS_MIRROR_ROT270;
                } else if ((spriteTran & Sprite.TRANS_MIRROR)!=0) {
                    spriteTran = Sprite.TRANS_MIRROR_ROT90;
                } else if ((spriteTran & Sprite.TRANS_MIRROR_ROT180)!=0) {
                    spriteTran = Sprite.TRANS_ROT90;
                } else {
                    spriteTran |= Sprite.TRANS_ROT270;
                }
            }

            if ((drawOrientation & ORIENTATION_RIGHT)!=0) {
                if ((spriteTran & Sprite.TRANS_MIRROR)!=0 && (spriteTran & Sprite.TRANS_MIRROR_ROT180)!=0) {
                    spriteTran = Sprite.TRANS_ROT270;
                } else if ((spriteTran & Sprite.TRANS_MIRROR)!=0) {
                    spriteTran = Sprite.TRANS_ROT90;
                } else if ((spriteTran & Sprite.TRANS_MIRROR_ROT180)!=0) {
                    spriteTran = Sprite.TRANS_MIRROR_ROT90;
                } else {
                    spriteTran |= Sprite.TRANS_MIRROR_ROT270;
                }
            }
            int newAnchor = getNewAnchor(anchor, drawOrientation);
            int newX = x;
            int newY = y;

            if ((drawOrientation & ORIENTATION_LEFT)!=0) {
                newX = y;
                newY = Graphic.m_nHeight - x;
            } else if ((drawOrientation & ORIENTATION_RIGHT)!=0 ) {
                newX = Graphic.m_nWidth - y;
                newY = x;
            }

            int imageWidth = ((Image)Graphic.m_ImgPool[imageID].imageData).getWidth();
            int imageHeight = ((Image)Graphic.m_ImgPool[imageID].imageData).getHeight();

            if (isRelativePos) {
                g.drawRegion((Image)Graphic.m_ImgPool[imageID].imageData, 0, 0, imageWidth, imageHeight, spriteTran, newX, newY, newAnchor);
                TouchZones.checkForZone(TouchController.m_nTouchState,1,imageID,g,newX,newY,-1, newAnchor);
            } else {
                g.drawRegion((Image)Graphic.m_ImgPool[imageID].imageData, 0, 0, imageWidth, imageHeight, spriteTran, x, y, newAnchor);
                TouchZones.checkForZone(TouchController.m_nTouchState,1,imageID,g,x,y,-1, newAnchor);
            }
        }
    }


    //if x,y locations served as TOP_LEFT anchor,
    //after rotation, TOP_LEFT anchor means: Bottom left in new system...
    //So x, y refers to bottom-left and image is tiled from x, y to bottom-right(1st approax)
    //goes DOWN starting from x, y
    static void drawTiledImage(Graphics g, int tileImageID, int x, int y, int tileLength, int anchor, boolean isHoriz) {
        // Tile count is the length divided by the tile size, rounded up: 100 over 30-pixel tiles
        // gives 3 + 1 = 4. The tile image must be in the pool, since an empty slot reports width 0
        // and the % would throw ArithmeticException.
        if (isHoriz) {
            int numOfTiles;
            if (tileLength % getImageWidth(tileImageID) > 0) {
                numOfTiles = tileLength/getImageWidth(tileImageID) + 1;
            } else {
                numOfTiles = tileLength/getImageWidth(tileImageID);
            }

            // CENTER spreads the tiles evenly around x. With 4 tiles of width 30, two are anchored
            // RIGHT_CENTER at x and x - 30 and two LEFT_CENTER at x and x + 30, spanning x - 60 to
            // x + 60; with 3 tiles, CENTER-anchored tiles sit at x - 30, x and x + 30.
            if (anchor == ConstantsTFC.CENTER) {
                if (numOfTiles % 2== 0) {
                    int xPos = x;
                    for (int i=0;i<numOfTiles/2;i++) {
                        drawImage(g, tileImageID, xPos, y, ConstantsTFC.RIGHT_CENTER);
                        xPos -= getImageWidth(tileImageID);
                    }
                    xPos = x;
                    for (int i=numOfTiles/2; i<numOfTiles; i++) {
                        drawImage(g, tileImageID, xPos, y, ConstantsTFC.LEFT_CENTER);
                        xPos += getImageWidth(tileImageID);
                    }
                } else {
                    drawImage(g, tileImageID, x, y, ConstantsTFC.CENTER);
                    int xPos = x;
                    for (int i=0; i<numOfTiles/2; i++) {
                        xPos -= getImageWidth(tileImageID);
                        drawImage(g, tileImageID, xPos, y, ConstantsTFC.CENTER);
                    }
                    xPos = x;
                    // Starts one past the middle because the middle tile was already drawn, so
                    // each side gets numOfTiles/2 tiles.
                    for (int i=numOfTiles/2+1; i<numOfTiles; i++) {
                        xPos += getImageWidth(tileImageID);
                        drawImage(g, tileImageID, xPos, y, ConstantsTFC.CENTER);
                    }
                }
                return;
            }
            // Other anchors place every tile with the same anchor, stepping x by the tile width in
            // logical space; the drawImage overload then rotates each tile under the stored
            // orientation.
            for (int i=0; i<numOfTiles; i++) {
                drawImage(g, tileImageID, x, y, anchor);
                x += OrientableCanvas.getImageWidth(tileImageID);
            }
        } else {
            // Vertical strips step y instead and have no CENTER special case.
            int numOfTiles;
            if (tileLength % getImageHeight(tileImageID) > 0) {
                numOfTiles = tileLength/getImageHeight(tileImageID) + 1;
            } else {
                numOfTiles = tileLength/getImageHeight(tileImageID);
            }
            for (int i=0; i<numOfTiles; i++) {
                drawImage(g, tileImageID, x, y, anchor);
                y += OrientableCanvas.getImageHeight(tileImageID);
            }
        }
    }

    /**
     * Like the other overload, but each step is shortened by overlapOffset while the count is
     * still based on the full tile size. Example: length 100, width 30, overlap 5 gives 4 tiles
     * starting at x, x + 25, x + 50 and x + 75.
     */
    static void drawTiledImage(Graphics g, int stripImageID, int x, int y, int tileLength, int overlapOffset, int anchor, boolean isHoriz) {
        int numOfTiles;
        if (isHoriz) {
            if (tileLength % getImageWidth(stripImageID) > 0) {
                numOfTiles = tileLength/getImageWidth(stripImageID) + 1;
            } else {
                numOfTiles = tileLength/getImageWidth(stripImageID);
            }
            for (int i = 0; i < numOfTiles; i++) {
                drawImage(g, stripImageID, x, y, anchor);
                x += OrientableCanvas.getImageWidth(stripImageID) - overlapOffset;
            }
            return;
        }
        if (tileLength % getImageHeight(stripImageID) > 0) {
            numOfTiles = tileLength/getImageHeight(stripImageID) + 1;
        } else {
            numOfTiles = tileLength/getImageHeight(stripImageID);
        }

        for (int i = 0; i < numOfTiles; i++) {
            drawImage(g, stripImageID, x, y, anchor);
            y += OrientableCanvas.getImageHeight(stripImageID) - overlapOffset;
        }
    }

    //tiles the given image in 2D area of AREA_WIDTHxAREA_HEIGHT
    static void drawTiledArea(Graphics g, int tileImageID, int x, int y, int areaWidth, int areaHeight, int anchor) {
        // Rows and columns are each rounded up, so the grid may extend past the area and nothing
        // here clips it; tiles go row by row, with x reset to the start of each row.
        int rows = areaHeight/getImageHeight(tileImageID);
        rows += areaHeight%getImageHeight(tileImageID) == 0 ? 0 : 1;
        int cols = areaWidth/getImageWidth(tileImageID);
        cols += areaWidth%getImageWidth(tileImageID) == 0 ? 0 : 1;
        int tileXPos = x;
        int tileYPos = y;
        for (int r=0; r<rows; r++) {
            for (int c=0; c<cols; c++) {
                drawImage(g, tileImageID, tileXPos, tileYPos, anchor);
                tileXPos += getImageWidth(tileImageID);
            }
            tileYPos += getImageHeight(tileImageID);
            tileXPos = x;
        }
    }

    /**
     * Returns 0 for an empty pool slot, which callers that divide by the result must avoid.
     */
    static int getImageWidth(int nImageID) {
        return (Graphic.m_ImgPool[nImageID] != null) ? ((Image)Graphic.m_ImgPool[nImageID].imageData).getWidth() : 0;
    }

    static int getImageHeight(int nImageID) {
        return (Graphic.m_ImgPool[nImageID] != null) ? ((Image)Graphic.m_ImgPool[nImageID].imageData).getHeight() : 0;
    }


    /**
     * Cycles ORIG to RIGHT to LEFT to ORIG, saving the old value in m_nPrevOrientation, then
     * recomputes the size before TouchController is told of the change. A stored value that is
     * none of the three exactly, such as -1 before init, is left as is, but the size is still
     * recomputed and TouchController still notified.
     */
    static void changeToNextOrientation() {
        if (m_nCurrOrientation == ORIENTATION_ORIG) {
            m_nPrevOrientation = m_nCurrOrientation;
            m_nCurrOrientation = ORIENTATION_RIGHT;
        } else if (m_nCurrOrientation == ORIENTATION_LEFT) {
            m_nPrevOrientation = m_nCurrOrientation;
            m_nCurrOrientation = ORIENTATION_ORIG;
        } else if (m_nCurrOrientation == ORIENTATION_RIGHT) {
            m_nPrevOrientation = m_nCurrOrientation;
            m_nCurrOrientation = ORIENTATION_LEFT;
        }
        updateCanvasSize();
        TouchController.changeOrientation();
    }


    /**
     * Sets any orientation value directly; unlike changeToNextOrientation it leaves
     * m_nPrevOrientation alone and does not notify TouchController.
     */
    static void changeToOrientation(int newOrientation) {
        m_nCurrOrientation = newOrientation;
        updateCanvasSize();
    }

    /**
     * Covers a logical rectangle with copies of imgAlpha. The clip is intersected with the
     * rectangle first and not restored, so later drawing stays confined to it unless the caller
     * resets the clip. The loops use <=, so with w = 100 and a 30-pixel image columns start at
     * offsets 0, 30, 60 and 90, and the clip trims the overhang.
     */
    public static void drawDullAlphaImg(Graphics g, Image imgAlpha, int x, int y, int w, int h) {
        clipRect(g, x, y, w, h);
        int imgW = imgAlpha.getWidth();
        int imgH = imgAlpha.getHeight();
        for (int i = 0; i <= w; i += imgW) {
            for (int j = 0; j <= h; j += imgH) {
                drawImage(g, imgAlpha, x + i, y + j, ConstantsTFC.TOP_LEFT);
            }
        }
    }

    /**
     * Draws a colour gradient over a logical rectangle one line at a time. Under LEFT or RIGHT the
     * start corner is mapped with getOrientedX/Y, width and height are swapped and the direction
     * flag is inverted, because logical rows become physical columns.
     */
    static void drawGradient(Graphics g, int x, int y, int w, int h, int fromR, int fromG, int fromB, int toR, int toG, int toB, boolean bVertical) {
        if ( ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) || ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) ) {
            if (bVertical) {
                bVertical = false;
            } else {
                bVertical = true;
            }
            int newX = getOrientedX(x, y, m_nCurrOrientation);
            int newY = getOrientedY(x, y, m_nCurrOrientation);
            x = newX;
            y = newY;

            int newWidth = h;
            int newHeight = w;
            w = newWidth;
            h = newHeight;
        }

        int gradientRange;
        if (bVertical) {
            gradientRange = h;
        } else {
            gradientRange = w;
        }

        // Fixed-point steps with four decimal digits. Example: 0 to 255 over 100 lines gives dR =
        // 25500, so line i gets i * 25500 / 10000 and the last line (i = 99) is 252, not 255. The
        // range must be above zero or the division throws.
        int PRECISION = 10000;
        int dR = ((toR - fromR) * PRECISION) / gradientRange;
        int dG = ((toG - fromG) * PRECISION) / gradientRange;
        int dB = ((toB - fromB) * PRECISION) / gradientRange;

        int curR = fromR * PRECISION;
        int curG = fromG * PRECISION;
        int curB = fromB * PRECISION;

        for (int i = 0; i < gradientRange; i++) {
            g.setColor(curR / PRECISION, curG / PRECISION, curB / PRECISION);
            if (bVertical) {
                // Under LEFT each step moves up and the line runs right from the mapped corner,
                // since logical x maps to falling physical y; under RIGHT steps move down and
                // lines run left, since logical y maps to falling physical x.
                if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
                    g.drawLine(x, y - i, x + w, y - i);
                } else if ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
                    g.drawLine(x, y + i, x - w, y + i);
                } else {
                    g.drawLine(x, y + i, x + w, y + i);
                }
            } else {
                // Same reasoning for columns: LEFT steps right and draws upward, RIGHT steps left
                // and draws downward.
                if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
                    g.drawLine(x + i, y, x + i, y - h);
                } else if ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
                    g.drawLine(x - i, y, x - i, y + h);
                } else {
                    g.drawLine(x + i, y, x + i, y + h);
                }
            }

            curR += dR;
            curG += dG;
            curB += dB;
        }
    }

    /**
     * Based on the logical size, so it flips after a LEFT or RIGHT turn; a square canvas is
     * neither portrait nor landscape.
     */
    static boolean isPortrait() {
        return m_nWidth < m_nHeight;
    }

    static boolean isLandscape() {
        return m_nWidth > m_nHeight;
    }

    /**
     * Turns a logical move into a change of physical x. Under LEFT, physical x equals logical y,
     * so moving UP by 5 from x = 100 gives 95; under RIGHT it gives 105; in ORIG, UP leaves x
     * alone. LEFT and RIGHT moves change x only when neither rotation flag is set.
     */
    static int getMovingX(int x, int direction, int distance) {
        if ( direction == MOVING_DIRECTION_UP ) {
            if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
                x = x - distance;
            } else if ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
                x = x + distance;
            }
        } else if ( direction == MOVING_DIRECTION_DOWN ) {
            if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
                x = x + distance;
            } else if ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
                x = x - distance;
            }
        } else if ( direction == MOVING_DIRECTION_LEFT ) {
            if ( ((m_nCurrOrientation & ORIENTATION_LEFT)==0)  && ((m_nCurrOrientation & ORIENTATION_RIGHT)==0) ) {
                x = x - distance;
            }
        } else if ( direction == MOVING_DIRECTION_RIGHT ) {
            if ( ((m_nCurrOrientation & ORIENTATION_LEFT)==0)  && ((m_nCurrOrientation & ORIENTATION_RIGHT)==0) ) {
                x = x + distance;
            }
        }
        return x;
    }

    /**
     * Counterpart for physical y: under LEFT, logical x maps to falling physical y, so moving LEFT
     * adds the distance and RIGHT subtracts it. Under RIGHT the signs are reversed, and UP/DOWN
     * change y only when unrotated.
     */
    static int getMovingY(int y, int direction, int distance) {
        if ( direction == MOVING_DIRECTION_UP ) {
            if ( ((m_nCurrOrientation & ORIENTATION_LEFT)==0)  && ((m_nCurrOrientation & ORIENTATION_RIGHT)==0) ) {
                y = y - distance;
            }
        } else if ( direction == MOVING_DIRECTION_DOWN ) {
            if ( ((m_nCurrOrientation & ORIENTATION_LEFT)==0) && ((m_nCurrOrientation & ORIENTATION_RIGHT)==0) ) {
                y = y + distance;
            }
        } else if ( direction == MOVING_DIRECTION_LEFT ) {
            if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
                y = y + distance;
            } else if ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
                y = y - distance;
            }
        } else if ( direction == MOVING_DIRECTION_RIGHT ) {
            if ((m_nCurrOrientation & ORIENTATION_LEFT)!=0) {
                y = y - distance;
            } else if ((m_nCurrOrientation & ORIENTATION_RIGHT)!=0) {
                y = y + distance;
            }
        }
        return y;
    }
}
