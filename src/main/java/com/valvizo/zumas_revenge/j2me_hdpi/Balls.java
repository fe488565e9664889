package com.valvizo.zumas_revenge.j2me_hdpi;


public class Balls implements Constants, ImageIdInterface
{
    public static final int NUM_IMAGES_PER_BALL = 72;
    public static final int HALF_ROTATIONS = 8;
    public static final int QUARTER_ROTATIONS = 4;

    public static final boolean quarterRotations = false;
    
    
    public static final String[] BALL_SEQUENCES =
        {
                "\u01b6\u0148\u00c1\u003c\u01b1\u0142\u00b9\u0039",
                "\u0091\u001a\u0193\u011f\u0087\u0011\u018a\u011c",
                "\u01dc\u0172\u00f2\u005d\u01d9\u016f\u00ea\u0059",
                "\u01d8\u016d\u00e7\u0055\u01d0\u0169\u00dc\u004d",
                "\u0004\u0181\u0114\u007d\u0000\u017d\u010a\u0078"
        };
    public static final int NUM_BALL_COLORS = BALL_SEQUENCES.length;
    public static final int NUM_BALL_IMAGES = (NUM_BALL_COLORS * NUM_IMAGES_PER_BALL);
    public static Image[] ballImages = new Image[NUM_BALL_IMAGES];
    public static final int BALL_WIDTH = 34;
    public static final int BALL_HEIGHT = 34;
    public static final int BALL_WIDTH_FP = 557056;
    public static final int BALL_HALF_WIDTH = (BALL_WIDTH >> 1);
    public static final int BALL_HALF_HEIGHT = (BALL_HEIGHT >> 1);
    public static final int BALL_RADIUS = BALL_HALF_WIDTH;    //cannon ball is different
    public static final int BALL_RADIUS_CANNON = BALL_HALF_WIDTH +8;
    public static final int BALL_MAX_WIDTH = FP.toInt(787780) +1;
    public static final int BALL_MAX_HEIGHT = BALL_MAX_WIDTH;
    public static boolean bBallImagesCreated = false;

    static boolean bBallsLoaded = false;
    static final int DERIVED_OPERATION_CROP = 0,
                     DERIVED_OPERATION_ROTATE = 1,
                     DERIVED_OPERATION_SCALE = 2;
    static final int[] OPERATION = new int[8];
    public static final int ROTATE_LOOP_GUARD_VALUE = 9;  
    
    static int m_nRgbaResultWidth, m_nRgbaResultHeight;

    public Balls() { }
    
    public static void createBallImages()
    {
        boolean bLastImageLoaded = false;
        if ( !bBallImagesCreated )
        {
            int BALL_ARRAY_SIZE = (BALL_MAX_HEIGHT * BALL_MAX_WIDTH) + 1;
            
            // image pool slot of the ball shadow
            Image shadowImage = (Image)(Graphic.m_ImgPool[IMAGE_ID_BALL_SHADOW].imageData);
            int shadowWidth = shadowImage.getWidth(), shadowHeight = shadowImage.getHeight();
            int[] ballImageShadow = new int[BALL_ARRAY_SIZE];
            int[] ballImageTempSrc = new int[BALL_ARRAY_SIZE];
            int[] ballImageTempDst = new int[BALL_ARRAY_SIZE];
            
            int ballAngle = 0, imageId = 0;
            int taskStep = 0;
            int startAngle = 0;
            String ballSeq;
            
            for (int kx = startAngle; kx < BALL_SEQUENCES.length; kx++)
            {
                ballSeq = BALL_SEQUENCES[kx];
                ballAngle = 0;

                for (int lx = 0; lx < ROTATE_LOOP_GUARD_VALUE; lx++)
                {
                    taskStep++;

                    if (Loader.tryLoadTaskStep(taskStep))
                    {
                        if (kx==BALL_SEQUENCES.length-1 && lx==HALF_ROTATIONS) bLastImageLoaded = true;
			
                        for (int ix = 0; ix < ballSeq.length(); ix++)
                        {
                            char ball_image = ballSeq.charAt(ix);
                            Util.resetArray(ballImageShadow,0);
                            shadowImage.getRGB( ballImageShadow, 0, shadowWidth, 0, 0, shadowWidth, shadowHeight );//ball shadow
                            Util.resetArray(ballImageTempDst,0);
                            Util.resetArray(ballImageTempSrc,0);

                            Image ballImage = ((Image)Graphic.m_ImgPool[ball_image].imageData);
                            
                            ballImage.getRGB( ballImageTempSrc, 0, ballImage.getWidth(), 0, 0, ballImage.getWidth(), ballImage.getHeight() );

                            if ( ballAngle != 0 )
                            {
                                OPERATION[DERIVED_OPERATION_CROP] = DERIVED_OPERATION_ROTATE;
                                OPERATION[DERIVED_OPERATION_ROTATE] = (FP.fpSin(ballAngle) << 2);
                                OPERATION[DERIVED_OPERATION_SCALE] = (FP.fpCos(ballAngle) << 2);
                                rgbaDerive( ballImageTempSrc, ballImage.getWidth(), ballImage.getHeight(), ballImageTempDst, true );
                                Util.resetArray( ballImageTempSrc, 0 );
                                drawRGBImage( 0, 8, ballImageShadow, shadowWidth, 0, 0, shadowWidth, shadowHeight, ballImageTempSrc, shadowWidth );                                
								// POST-ROTATION TRIM CHECK
                                if(m_nRgbaResultWidth != BALL_WIDTH && m_nRgbaResultHeight != BALL_HEIGHT)
                                {
                                    int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
                                    for (int y = 0; y < m_nRgbaResultHeight; y++)
                                    {
                                        for (int x = 0; x < m_nRgbaResultWidth; x++)
                                        {
                                            if (((ballImageTempDst[(y * m_nRgbaResultWidth) + x] >>> 24) >= 0x00000020)) //if alpha is high enough
                                            {
                                                minX = Math.min(minX, x);
                                                maxX = Math.max(maxX, x);
                                                minY = Math.min(minY, y);
                                                maxY = Math.max(maxY, y);
                                            }
                                        }
                                    }
                                    
                                    int newWidth = maxX - minX;
                                    int newHeight = maxY - minY;
                                    if(newWidth > BALL_WIDTH)
                                    {
                                        drawRGBImage( 0, 0, ballImageTempDst, m_nRgbaResultWidth, minX, minY, newWidth, newHeight, ballImageTempSrc, shadowWidth );
                                    }
                                    else
                                    {
                                        drawRGBImage( 0, 0, ballImageTempDst, m_nRgbaResultWidth, minX, minY, newWidth, newHeight, ballImageTempSrc, shadowWidth );
                                    }
                                }
                                else
                                {
                                    drawRGBImage(
                                            0, 0,
                                            ballImageTempDst, m_nRgbaResultWidth,
                                            (m_nRgbaResultWidth / 2) - BALL_HALF_WIDTH, (m_nRgbaResultHeight / 2) - BALL_HALF_HEIGHT, BALL_WIDTH, BALL_HEIGHT,
                                            ballImageTempSrc, shadowWidth);
                                }

                                ballImages[imageId++] = Image.createRGBImage(ballImageTempSrc, shadowWidth, (shadowHeight + 8), true);
                            }
                            else
                            {
			                    // Draw the shadow first
                                drawRGBImage( 0, 8, ballImageShadow, shadowWidth, 0, 0, shadowWidth, shadowHeight, ballImageTempDst, shadowWidth );

								// Draw the ball image over the shadow
                                drawRGBImage( 0, 0, ballImageTempSrc, BALL_WIDTH, 0, 0, BALL_WIDTH, BALL_HEIGHT, ballImageTempDst, shadowWidth );

                                ballImages[imageId++] = Image.createRGBImage(ballImageTempDst, shadowWidth, (shadowHeight + 8), true);
                            }
                        }
                    }
                    else
                    {
                        imageId += ballSeq.length();//leave blank and continue (null info)
                    }

                    ballAngle += 6433;
                }
            }
            ballImageTempSrc = null;
            ballImageTempDst = null;	
            System.gc();
			
            if (bLastImageLoaded)
            {
                bBallImagesCreated = true;

                //clean up for Ball Image load complete
                for (int kx = 0; kx < BALL_SEQUENCES.length; kx++)
                {
                    ballSeq = BALL_SEQUENCES[kx];
                    int iPtrIndex;
                    for (int ix = 0; ix < ballSeq.length(); ix++)
                    {
                        // using a pool of pointers for our images, so references can be nulled for memory conservation
                        iPtrIndex = (short)ballSeq.charAt(ix);
                        Graphic.m_ImgPool[iPtrIndex] = null;
                    }
                    System.gc();
                }
                Loader.setTaskFinished();//clean up references to this process

            }
        }
    }
    
    public static void drawRGBImage( int ix, int iy, int[] src, int srcScanLength, int sx, int sy, int sw, int sh, int[] dst, int dstScanLength )
    {
        int[] pixelLine = new int[sw];
        int srcY, dstY, srcOffset, dstOffset, dstX, startX, x, y;
        int srcA, srcR, srcG, srcB, dstA, dstR, dstG, dstB, pixel, dstPixel;
        int scaledSrcR, R, scaledSrcG, G, scaledSrcB, B;

        for (y = 0; y < sh; y++)
        {
            srcY = y+sy;
            dstY = y+iy;

            srcOffset = sx + (srcY * srcScanLength);
            System.arraycopy(src, srcOffset, pixelLine, 0, pixelLine.length);

            startX = 0;
            for (x = startX; x < sw; x++)
            {
                dstX = x + ix;

                if (dstX < dstScanLength) //otherwise, ignore it
                {
                    dstOffset = dstX + (dstY * dstScanLength);
                    pixel = pixelLine[x];
                    
                    // ALPHA BLEND - source pixel at top, dest pixel at bottom
                    // alpha is the 0xff000000, red is 0x00ff0000, green is 0x0000ff00, blue is 0x000000ff
                    srcA = (pixel >>> 24) & 0xFF;
                    srcR = (pixel >>> 16) & 0xFF;
                    srcG = (pixel >>> 8) & 0xFF;
                    srcB = (pixel >>> 0) & 0xFF;
                    dstPixel = dst[dstOffset];
                    dstA = (dstPixel >>> 24) & 0xFF;
                    dstR = (dstPixel >>> 16) & 0xFF;
                    dstG = (dstPixel >>> 8) & 0xFF;
                    dstB = (dstPixel >>> 0) & 0xFF;
                    if ( srcA == 255 )
                    {
                        // fully opaque source pixel is copied as is
                    }
                    else
                    {
                        //if alpha is less than 255 perform blending
                        scaledSrcR = (srcR * srcA) / 255;
                        R = ((dstR * (255 - srcA) ) / 255) + scaledSrcR;

                        scaledSrcG = (srcG * srcA) / 255;
                        G = ((dstG * (255 - srcA) ) / 255) + scaledSrcG;

                        scaledSrcB = (srcB * srcA) / 255;
                        B = ((dstB * (255 - srcA)) / 255) + scaledSrcB;

                        srcA = Math.max(srcA, dstA);

                        pixel = (srcA<<24) | (R<<16) | (G<<8) | (B);
                    }

                    dst[dstOffset] = pixel;
                }
            }
        }
        pixelLine = null;
    }
    
    static void rgbaDerive(int[] aSrc, int srcWidth, int srcHeight, int[] aDest, boolean antiAlias)
    {
        int operation, srcOffset;
        int x, y;
        
        operation = OPERATION[DERIVED_OPERATION_CROP];
        // CROP
        if(operation == DERIVED_OPERATION_CROP)
        {
            int cropX, cropY, cropWidth, cropHeight;
            
            cropX = OPERATION[DERIVED_OPERATION_ROTATE];
            cropY = OPERATION[DERIVED_OPERATION_SCALE];
            cropWidth = OPERATION[3];
            cropHeight = OPERATION[4];
            
            srcOffset = (cropY * srcWidth)+ cropX;
            for (y = 0; y < cropHeight; y++)
            {
                System.arraycopy(aSrc, srcOffset + (y * srcWidth), aDest, (y * cropWidth), cropWidth);
            }
            
            // THESE COULD BE GLOBALS FOR THE BALLS
            m_nRgbaResultWidth = cropWidth;
            m_nRgbaResultHeight = cropHeight;
        }
        else // SCALE
            if(operation == DERIVED_OPERATION_SCALE)
        {    
            int scalePercX, scalePercY;
            int revScalePercX, revScalePercY;
            scalePercX = OPERATION[DERIVED_OPERATION_ROTATE];
            scalePercY = OPERATION[DERIVED_OPERATION_SCALE];
            revScalePercX = 10000 / scalePercX;
            revScalePercY = 10000 / scalePercY;
            
            m_nRgbaResultWidth = scalePercX * srcWidth / 100;
            m_nRgbaResultHeight = scalePercY * srcHeight / 100;
            
            if (antiAlias)
            {
                int bgcolor;
                
                bgcolor = OPERATION[3];
                
                if (bgcolor < 0) bgcolor = 0;
                
                for (y = 0; y < m_nRgbaResultHeight; y++)
                {
                    for (x = 0; x < m_nRgbaResultWidth; x++)
                    {
                        int pX, pY;
                        int left, top, right, bottom;
                        int pixTopLeft, pixTopRight, pixBottomLeft, pixBottomRight;
                        int roundUpX, roundDownX, roundUpY, roundDownY;
                        byte alpha, red, green, blue;
                        long alphaTopLeft, alphaTopRight, alphaBottomLeft, alphaBottomRight;
                        long redTopLeft, redTopRight, redBottomLeft, redBottomRight;
                        long greenTopLeft, greenTopRight, greenBottomLeft, greenBottomRight;
                        long blueTopLeft, blueTopRight, blueBottomLeft, blueBottomRight;
                        long blueTop, blueBottom, greenTop, greenBottom, redTop, redBottom, alphaTop, alphaBottom;
                        long total;
                        
                        pX = x * revScalePercX;
                        pY = y * revScalePercY;
                        
                        left = pX / 100;
                        top = pY / 100;
                        
                        if (left >= srcWidth - 1)
                            right = left;
                        else
                            right = left + 1;
                        
                        if (top >= srcHeight - 1)
                            bottom = top;
                        else
                            bottom = top + 1;
                        
                        if (right < 0 || left >= srcWidth || bottom < 0 || top >= srcHeight)
                            aDest[(y * m_nRgbaResultWidth) + x] = bgcolor;
                        else
                        {
                            roundDownX = pX - (left * 100);
                            roundDownY = pY - (top * 100);
                            roundUpX = 100 - roundDownX;
                            roundUpY = 100 - roundDownY;
                            
                            pixTopLeft = aSrc[(top * srcWidth) + left];
                            pixTopRight = aSrc[(top * srcWidth) + right];
                            pixBottomLeft = aSrc[(bottom * srcWidth) + left];
                            pixBottomRight = aSrc[(bottom * srcWidth) + right];
                            
                            blueTopLeft = pixTopLeft & 0x000000FF;
                            greenTopLeft = (pixTopLeft >> 8) & 0x000000FF;
                            redTopLeft = (pixTopLeft >> 16) & 0x000000FF;
                            blueTopRight = pixTopRight & 0x000000FF;
                            greenTopRight = (pixTopRight >> 8) & 0x000000FF;
                            redTopRight = (pixTopRight >> 16) & 0x000000FF;
                            blueBottomLeft = pixBottomLeft & 0x000000FF;
                            greenBottomLeft = (pixBottomLeft >> 8) & 0x000000FF;
                            redBottomLeft = (pixBottomLeft >> 16) & 0x000000FF;
                            blueBottomRight = pixBottomRight & 0x000000FF;
                            greenBottomRight = (pixBottomRight >> 8) & 0x000000FF;
                            redBottomRight = (pixBottomRight >> 16) & 0x000000FF;
                            
                            alphaTopLeft = (pixTopLeft >> 24) & 0x000000FF;
                            alphaBottomLeft = (pixBottomLeft >> 24) & 0x000000FF;
                            alphaTopRight = (pixTopRight >> 24) & 0x000000FF;
                            alphaBottomRight = (pixBottomRight >> 24) & 0x000000FF;
                            
                            // colour channels are weighted by alpha, so divide by 100 * 100 * 255
                            blueTop = (blueTopLeft * roundUpX * alphaTopLeft) + (blueTopRight * roundDownX * alphaTopRight);
                            blueTop *= roundUpY;
                            blueBottom = (blueBottomLeft * roundUpX * alphaBottomLeft) + (blueBottomRight * roundDownX * alphaBottomRight);
                            blueBottom *= roundDownY;
                            total = (blueTop + blueBottom) / 2550000;
                            blue = (byte)total;
                            
                            redTop = (redTopLeft * roundUpX * alphaTopLeft) + (redTopRight * roundDownX * alphaTopRight);
                            redTop *= roundUpY;
                            redBottom = (redBottomLeft * roundUpX * alphaBottomLeft) + (redBottomRight * roundDownX * alphaBottomRight);
                            redBottom *= roundDownY;
                            total = (redTop + redBottom) / 2550000;
                            red = (byte)total;
                            
                            greenTop = (greenTopLeft * roundUpX * alphaTopLeft) + (greenTopRight * roundDownX * alphaTopRight);
                            greenTop *= roundUpY;
                            greenBottom = (greenBottomLeft * roundUpX * alphaBottomLeft) + (greenBottomRight * roundDownX * alphaBottomRight);
                            greenBottom *= roundDownY;
                            total = (greenTop + greenBottom) / 2550000;
                            green = (byte)total;
                            
                            alphaTop = (alphaTopLeft * roundUpX) + (alphaTopRight * roundDownX);
                            alphaTop *= roundUpY;
                            alphaBottom = (alphaBottomLeft * roundUpX) + (alphaBottomRight * roundDownX);
                            alphaBottom *= roundDownY;
                            total = (alphaTop + alphaBottom) / 10000;
                            alpha = (byte)total;
                            
                            aDest[(y * m_nRgbaResultWidth) + x] =
                            ((alpha & 0xFF) << 24) |
                            ((red & 0xFF) << 16) |
                            ((green & 0xFF) << 8) |
                            (blue & 0xFF);
                        }
                    }
                }
            }
            else
            {
                for (y = 0; y < m_nRgbaResultHeight; y++)
                    for (x = 0; x < m_nRgbaResultWidth; x++)
                    {
                        int tmpX, tmpY;
                        
                        tmpX = (x * revScalePercX) / 100;
                        tmpY = (y * revScalePercY) / 100;
                        
                        aDest[(y * m_nRgbaResultWidth) + x] = aSrc[(tmpY * srcWidth) + tmpX];
                    }
            }
        }
        else if(operation == DERIVED_OPERATION_ROTATE)
        {
        int fpcos, fpsin;
        long fpcosW, fpcosH, fpsinW, fpsinH, newWidth, newHeight;
        
        // sine and cosine in 16.16 fixed point
        fpsin = OPERATION[DERIVED_OPERATION_ROTATE];
        fpcos = OPERATION[DERIVED_OPERATION_SCALE];
        
        int ROTATE_PRECISION_CLOSENESS_TO_PERFECT = 65274;
        
        if(fpcos > ROTATE_PRECISION_CLOSENESS_TO_PERFECT && fpcos < 65798 || fpcos > -65798 
        && fpcos < -ROTATE_PRECISION_CLOSENESS_TO_PERFECT|| fpsin > ROTATE_PRECISION_CLOSENESS_TO_PERFECT 
        && fpsin < 65798 || fpsin > -65798 && fpsin < -ROTATE_PRECISION_CLOSENESS_TO_PERFECT)
            {
                // optimized rotation for rotating n*90 degrees
                boolean rotate270 = fpsin < (-65536 / 2);
                boolean rotate90 = fpsin > (65536 / 2);
                
                if (rotate270 || rotate90)
                {
                    m_nRgbaResultWidth = srcHeight;
                    m_nRgbaResultHeight = srcWidth;
                }
                // just copy aSrc to aDest
                else if (!(fpcos < (-65536 / 2)))
                {
                    m_nRgbaResultWidth = srcWidth;
                    m_nRgbaResultHeight = srcHeight;
                    System.arraycopy(aSrc, rotate270 ? 1 : 0, aDest, rotate90 ? 1 : 0, srcWidth * srcHeight);
                    return;
                }
                else
                {
                    m_nRgbaResultWidth = srcWidth;
                    m_nRgbaResultHeight = srcHeight;
                }
                
                for (y = 0; y < m_nRgbaResultHeight; y++)
                {
                    for (x = 0; x < m_nRgbaResultWidth; x++)
                    {
                        int tmpX, tmpY;
                        
                        // rotate 180 degrees
                        tmpX = srcWidth - x - 1;
                        tmpY = srcHeight - y - 1;
                        
                        if (rotate90)
                        {
                            tmpX = y;
                            tmpY = srcHeight - x - 1;
                        }
                        else if (rotate270)
                        {
                            tmpX = srcWidth - y - 1;
                            tmpY = x;
                        }
                                                    
                        aDest[(y * m_nRgbaResultWidth) + x] = aSrc[(tmpY * srcWidth) + tmpX];
                    }
                }
            }
            else
            {
                int bgcolor;
                
                bgcolor = OPERATION[3];
                
                if (bgcolor < 0) bgcolor = 0;
                
                fpcosW = (long)srcWidth * fpcos;
                fpcosH = (long)fpcos * srcHeight;
                fpsinW = (long)srcWidth * fpsin;
                fpsinH = (long)fpsin * srcHeight;
                newWidth = Math.max(Math.max(Math.max(
                        Math.abs(fpcosW+fpsinH), Math.abs(fpcosW-fpsinH)),
                        Math.abs(-fpcosW+fpsinH)), Math.abs(-fpcosW-fpsinH));
                
                newHeight = Math.max(Math.max(Math.max(
                        Math.abs(fpsinW+fpcosH), Math.abs(fpsinW-fpcosH)),
                        Math.abs(-fpsinW+fpcosH)), Math.abs(-fpsinW-fpcosH));
                
                m_nRgbaResultWidth = (int)(newWidth >> 16);
                m_nRgbaResultHeight = (int)(newHeight >> 16);
                
                if ((newWidth & 0xFFFF) != 0)
                m_nRgbaResultWidth++;
                
                if ((newHeight & 0xFFFF) != 0)
                m_nRgbaResultHeight++;
                
                if (antiAlias)
                {
                    int fpx0Cos, fpx0Sin, fpy0Cos, fpy0Sin, fpxr0, fpyr0;
                    int y0, y1, x0, x1;
                    int pX, pY, fpt, fpu;
                    int RGBA_00, RGBA_01, RGBA_10, RGBA_11;
                    long red10, red11, red00, red01, redx;
                    long green10, green11, green00, green01, greenx;
                    long blue10, blue11, blue00, blue01, bluex;
                    long alpha10, alpha11, alpha00, alpha01, alphax;
                    byte alpha, finalRed, finalGreen, finalBlue;
                    int RightShiftBy16 = 65536;
                    
                    fpx0Cos = ((m_nRgbaResultWidth * fpcos) / 2) - 0x00010000;
                    fpx0Sin = ((m_nRgbaResultWidth * fpsin) / 2) - 0x00010000;
                    fpy0Cos = ((m_nRgbaResultHeight * fpcos) / 2) - 0x00010000;
                    fpy0Sin = ((m_nRgbaResultHeight * fpsin) / 2) - 0x00010000;
                    fpxr0 = (0x00010000 * srcWidth / 2) - 0x00010000 - 0x00010000;
                    fpyr0 = (0x00010000 * srcHeight / 2) - 0x00010000;
                    for (y = 0; y < m_nRgbaResultHeight; y++)
                    {
                        for (x = 0; x < m_nRgbaResultWidth; x++)
                        {
                            int tmpY, tmpX;
                            
                            // map destination pixel back into the source image
                            tmpX = (x * fpcos) - fpx0Cos + (y * fpsin) - fpy0Sin + fpxr0;
                            tmpY = (-x * fpsin) + fpx0Sin + (y * fpcos) - fpy0Cos + fpyr0;
                            
                            x0 = tmpX >> 16;
                            y0 = tmpY >> 16;
                            
                            if (x0 >= srcWidth - 1)
                                x1 = x0;
                            else
                                x1 = x0 + 1;
                            
                            if (y0 >= srcHeight - 1)
                                y1 = y0;
                            else
                                y1 = y0 + 1;
                            
                            if (x1 < 0 || x0 >= srcWidth || y1 < 0 || y0 >= srcHeight)
                                aDest[(y * m_nRgbaResultWidth) + x] = bgcolor;
                            else
                            {
                                pX = tmpX - (x0 << 16);
                                pY = tmpY - (y0 << 16);
                                fpt = RightShiftBy16 - pX;
                                fpu = RightShiftBy16 - pY;
                                if (y0 < 0)
                                    y0 = y1;
                                
                                if (x0 < 0)
                                    x0 = x1;
                                
                                RGBA_00 = aSrc[(y0 * srcWidth) + x0];
                                RGBA_01 = aSrc[(y0 * srcWidth) + x1];
                                RGBA_10 = aSrc[(y1 * srcWidth) + x0];
                                RGBA_11 = aSrc[(y1 * srcWidth) + x1];
                                blue00  = RGBA_00 & 0x000000FF;
                                green00 = (RGBA_00 >> 8) & 0x000000FF;
                                red00   = (RGBA_00 >> 16) & 0x000000FF;
                                blue01  = RGBA_01 & 0x000000FF;
                                green01 = (RGBA_01 >> 8) & 0x000000FF;
                                red01   = (RGBA_01 >> 16) & 0x000000FF;
                                blue10  = RGBA_10 & 0x000000FF;
                                green10 = (RGBA_10 >> 8) & 0x000000FF;
                                red10   = (RGBA_10 >> 16) & 0x000000FF;
                                blue11 = RGBA_11 & 0x000000FF;
                                green11 = (RGBA_11 >> 8) & 0x000000FF;
                                red11   = (RGBA_11 >> 16) & 0x000000FF;
                                
                                if ((x0 == 0 && x1 == x0) || (y0 == 0 && y0 == y1))
                                    alpha00 = 0;
                                else
                                    alpha00 = (RGBA_00 >> 24) & 0x000000FF;
                                    
                                if ((x0 == 0 && x1 == x0) || (y0 == srcHeight - 1 && y0 == y1))
                                    alpha10 = 0;
                                else
                                    alpha10 = (RGBA_10 >> 24) & 0x000000FF;
                                    
                                if ((x0 == srcWidth - 1 && x1 == x0) || (y0 == 0 && y0 == y1))
                                    alpha01 = 0;
                                else
                                    alpha01= (RGBA_01 >> 24) & 0x000000FF;
                                    
                                if ((x0 == srcWidth - 1 && x1 == x0) || (y0 == srcHeight - 1 && y0 == y1))
                                    alpha11 = 0;
                                else
                                    alpha11 = (RGBA_11 >> 24) & 0x000000FF;
                                    
                                blue01 = (blue00 * fpt * alpha00) + (blue01 * pX * alpha01);
                                blue11 = (blue10 * fpt * alpha10) + (blue11 * pX * alpha11);
                                bluex = ((blue01 * fpu) + (blue11 * pY)) / 255L;
                                finalBlue = (byte)(bluex >>> 32);
                                
                                red01 = (red00 * fpt * alpha00) + (red01 * pX * alpha01);
                                red11 = (red10 * fpt * alpha10) + (red11 * pX * alpha11);
                                redx = ((red01 * fpu) + (red11 * pY)) / 255L;
                                finalRed = (byte)(redx >>> 32);
                                
                                green01 = (green00 * fpt * alpha00) + (green01 * pX * alpha01);
                                green11 = (green10 * fpt * alpha10) + (green11 * pX * alpha11);
                                greenx = ((green01 * fpu) + (green11 * pY)) / 255L;
                                finalGreen = (byte)(greenx >>> 32);
                                
                                alpha01 = (alpha00 * fpt) + (alpha01 * pX);
                                alpha11 = (alpha10 * fpt) + (alpha11 * pX);
                                alphax = ((alpha01 * fpu) + (alpha11 * pY)) >>> 32;
                                alpha = (byte)alphax;
                                
                                aDest[(y * m_nRgbaResultWidth) + x] =
                                ((alpha & 0xFF) << 24) |
                                ((finalRed & 0xFF) << 16) |
                                ((finalGreen & 0xFF) << 8) |
                                (finalBlue & 0xFF);
                            }
                        }
                    }
                }
                else
                {
                    int newCheight = m_nRgbaResultHeight / 2;
                    int MarginX = srcWidth - m_nRgbaResultWidth;
                    MarginX = MarginX << 15;
                    int MarginY = srcHeight - m_nRgbaResultHeight;
                    MarginY = MarginY << 15;
                    int a = (m_nRgbaResultWidth -1) >> 1;
                    int CenterX = (m_nRgbaResultWidth << 15) - (a * fpcos);
                    int CenterY = (m_nRgbaResultHeight << 15) - (a * fpsin);
                    int fpMaxX = (srcWidth << 16) -1;
                    int fpMaxY = (srcHeight << 16) -1;
                    int xPos, yPos;
                    
                    for (y = 0; y < m_nRgbaResultHeight; y++)
                    {
                        xPos = ((newCheight - y) * fpsin) + CenterX + MarginX;
                        yPos = CenterY - ((newCheight - y) * fpcos) + MarginY;
                        for (x = 0; x < m_nRgbaResultWidth; x++)
                        {
                            if (xPos >= 0 && yPos >= 0 && xPos <= fpMaxX && yPos <= fpMaxY)
                                aDest[(y * m_nRgbaResultWidth) + x] = aSrc[((yPos >> 16) * srcWidth) + (xPos >> 16)];
                            else
                                aDest[(y * m_nRgbaResultWidth) + x] = bgcolor;
                            xPos += fpcos;
                            yPos += fpsin;
                        }
                    }
                }
            }
        }
    }

    public static void rotateImages( int[] src, int width, int height, int[] dst, Image[] imagesOut, int fpStartAngleRads, int fpStepAngleRads) {
        int fpAngle = fpStartAngleRads;
        for (int i = 0; i < imagesOut.length; i++) {
            imagesOut[i] = rotateImage( src, dst, width, height, fpAngle );
            fpAngle += fpStepAngleRads;
        }
    }
    
    public static Image rotateImage( int[] src, int[] dst, int width, int height, int fpAngleRads) {
        OPERATION[DERIVED_OPERATION_CROP] = DERIVED_OPERATION_ROTATE;
        OPERATION[DERIVED_OPERATION_ROTATE] = (FP.fpSin(fpAngleRads) << 2);
        OPERATION[DERIVED_OPERATION_SCALE] = (FP.fpCos(fpAngleRads) << 2);
        OPERATION[3] = 0; // background color (transparent)
        rgbaDerive( src, width, height, dst, true );
        return Image.createRGBImage( dst, m_nRgbaResultWidth, m_nRgbaResultHeight, true);
    }
}
