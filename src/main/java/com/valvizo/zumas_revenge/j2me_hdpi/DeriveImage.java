/*
 * Builds and draws sets of rotated or scaled copies of pool images, keeping all state in static
 * fields. init fills one flat table with an 8-int record per step, grouped by derive id.
 * createDerivedImages then renders only the steps whose flip slot is -1, passing each through
 * rgbaDerive, which performs the crop, rotate or scale selected by the shared OPERATION array and
 * reports its output size through static fields. Steps whose angle matches an earlier step modulo
 * FP_90_DEGRESS reuse that bitmap through a drawRegion transform. The draw methods pick the step
 * nearest a requested angle and place its image using crop data saved while rendering.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


public class DeriveImage
implements Constants, ConstantsTFC {
    /**
     * Slot offsets inside one step record; DERIVED_IMAGE_DATA_SIZE is the record stride, which the
     * methods below write as the literal 8.
     */
    static final int DERIVED_IMAGE_DATA_INDEX = 0;
    static final int DERIVED_IMAGE_DATA_FLIP_TYPE = 1;
    static final int DERIVED_IMAGE_DATA_ANGLE = 2;
    static final int DERIVED_IMAGE_DATA_SCALE = 3;
    static final int DERIVED_IMAGE_DATA_CROP_OFFSET_X = 4;
    static final int DERIVED_IMAGE_DATA_CROP_OFFSET_Y = 5;
    static final int DERIVED_IMAGE_DATA_CROP_ORIGINAL_W = 6;
    static final int DERIVED_IMAGE_DATA_CROP_ORIGINAL_H = 7;
    static final int DERIVED_IMAGE_DATA_SIZE = 8;
    /**
     * Records for every group are laid end to end, and the records of group g start at
     * m_DerivedImageDataOffsets[g]; init must run before anything reads either array.
     */
    static int[] m_DerivedImageData;
    static int[] m_DerivedImageDataOffsets;
    /**
     * Values stored in OPERATION[0] that select a branch of rgbaDerive.
     */
    static final int DERIVED_OPERATION_CROP = 0;
    static final int DERIVED_OPERATION_ROTATE = 1;
    static final int DERIVED_OPERATION_SCALE = 2;
    /**
     * Written by cropDeadSpaceFromImage and copied into the step record by rotateImages straight
     * after each rotateImage call, so nothing may render in between.
     */
    static int m_nCropResultOffsetX;
    static int m_nCropResultOffsetY;
    static int m_nCropResultOriginalWidth;
    static int m_nCropResultOriginalHeight;
    /**
     * Output size of the most recent rgbaDerive call; every branch overwrites it, and callers read
     * it right after the call returns.
     */
    static int m_nRgbaResultWidth;
    static int m_nRgbaResultHeight;
    // [0] = operation type, [1..4] = operation parameters
    static final int[] OPERATION = new int[8];

    static void init() {
        DeriveImage.initDerivedImageData();
    }

    /**
     * Two passes over the per-group step counts: the first sums them to size the flat table, the
     * second gives each group its start offset and fills its records. Example: counts of 3 and 5
     * would give a 64-int table with offsets 0 and 24.
     */
    static void initDerivedImageData() {
        int nIndex;
        int totalDerivedImages = 0;
        int numDerivedImageGroups = "    ".length();
        for (nIndex = 0; nIndex < numDerivedImageGroups; ++nIndex) {
            totalDerivedImages += "    ".charAt(nIndex);
        }
        m_DerivedImageData = new int[totalDerivedImages * 8];
        m_DerivedImageDataOffsets = new int[numDerivedImageGroups];
        int currentOffset = 0;
        for (nIndex = 0; nIndex < "    ".length(); ++nIndex) {
            DeriveImage.m_DerivedImageDataOffsets[nIndex] = currentOffset;
            DeriveImage.calculateDerivedImageData(nIndex, currentOffset);
            // Advances by whole 8-int records, so the next group starts directly after this one.
            currentOffset += "    ".charAt(nIndex) * 8;
        }
    }

    /**
     * Returns one Image per step whose flip slot is -1, in step order, so imagesOut[k] matches the
     * record whose slot 0 holds k. A group with a rotate value is rotated, and its scale value is
     * then not checked.
     */
    static Image[] createDerivedImages(int deriveID, boolean deleteSourceImage) {
        int imageID = "\u0186\u01a5\u01a6\u011a".charAt(deriveID);
        Image srcImage = (Image)Graphic.m_ImgPool[imageID].imageData;
        int width = srcImage.getWidth();
        int height = srcImage.getHeight();
        int[] srcTemp = new int[width * height];
        // Pixels are read row-major with a stride equal to the width, which is the layout
        // rgbaDerive indexes.
        srcImage.getRGB(srcTemp, 0, width, 0, 0, width, height);
        int largestDimension = Math.max(width, height);
        int imagesNeeded = 0;
        // Counts only the steps that need their own bitmap, so the array holds no entries for
        // steps that reuse one through a transform.
        for (int i = 0; i < "    ".charAt(deriveID); ++i) {
            int iOffset = i * 8;
            if (DeriveImage.m_DerivedImageData[iOffset + DeriveImage.m_DerivedImageDataOffsets[deriveID] + 1] != -1) continue;
            ++imagesNeeded;
        }
        Image[] newImages = new Image[imagesNeeded];
        if ((short)"\u0168\u0168\u0168\u0168".charAt(deriveID) != -1) {
            // The same destination buffer is reused for every step, so it is allocated once as a
            // square whose size depends only on the larger source side.
            int max_size = FP.toInt(largestDimension * 11585 + largestDimension * 11585) + 1;
            int[] dstTemp = new int[max_size * max_size];
            DeriveImage.rotateImages(srcTemp, width, height, dstTemp, newImages, deriveID);
        } else if ((short)"\uffff\uffff\uffff\uffff".charAt(deriveID) != -1) {
            // Example: a 10 by 10 source gives max_size 80 and a 6400-int buffer.
            int max_size = width * 4 + height * 4;
            int[] dstTemp = new int[max_size * max_size];
            DeriveImage.scaleImages(srcTemp, width, height, dstTemp, newImages, deriveID);
        }
        // Clearing the pool slot means any later call that uses the same image id meets a null
        // entry, so only the last user of a source should pass true.
        if (deleteSourceImage) {
            srcTemp = null;
            Graphic.m_ImgPool[imageID] = null;
        }
        // The source and destination pixel arrays become unreachable when this method returns, and
        // this asks the VM to reclaim them.
        System.gc();
        return newImages;
    }

    /**
     * Angles are stored as degrees times 285, and every step adds totalRotateDegrees*285/numSteps.
     * Example with 8 steps over 360: the step is 12825 and the angles are 0, 12825, 25650 and so
     * on. Scale grows by scaleStepPercent from 100, so a group with scale steps gets a new bitmap
     * for every step.
     */
    static void calculateDerivedImageData(int deriveID, int dataOffset) {
        int j = 0;
        int i;
        int numSteps = "    ".charAt(deriveID);
        int totalRotateDegrees = Math.max((short)"\u0168\u0168\u0168\u0168".charAt(deriveID), 0);
        int fpRotateStep = totalRotateDegrees * 285 / numSteps;
        int scaleStepPercent = Math.max((short)"\uffff\uffff\uffff\uffff".charAt(deriveID), 0);
        int fpAngleRads = 0;
        int scalePercent = 100;
        int numUniqueImages = 0;
        int DEGREES_ERROR_MARGIN = 285;
        int FP_90_DEGRESS = 25650;
        for (i = 0; i < numSteps; ++i) {
            int iOffset = i * 8;
            int flipType = -1;
            if (scaleStepPercent == 0) {
                // reuse an earlier step that differs by a multiple of 90 degrees, drawn with a transform
                for (j = 0; j < i; ++j) {
                    // Example with the 12825 step: step 2 (25650) matches step 0 because 25650 %
                    // 25650 equals 0 % 25650; step 3 (38475) leaves 12825 and matches step 1.
                    if (j == i || Math.abs(DeriveImage.m_DerivedImageData[j * 8 + dataOffset + 2] % FP_90_DEGRESS - fpAngleRads % FP_90_DEGRESS) >= DEGREES_ERROR_MARGIN) continue;
                    // 76950 and 51300 are three and two times FP_90_DEGRESS; the branch is chosen
                    // by the current step's own angle, and below FP_90_DEGRESS a match is dropped
                    // and the step stays unique.
                    if (fpAngleRads >= 76950) {
                        flipType = 6;
                        break;
                    }
                    if (fpAngleRads >= 51300) {
                        flipType = 3;
                        break;
                    }
                    if (fpAngleRads < 25650) break;
                    flipType = 7;
                    break;
                }
            }
            iOffset = i * 8;
            if (flipType == -1) {
                // Unique steps number their bitmaps in the same order rotateImages and scaleImages
                // fill the output array.
                DeriveImage.m_DerivedImageData[iOffset + dataOffset + 0] = numUniqueImages;
                ++numUniqueImages;
            } else {
                // For a reused step, slot 0 holds the index j of the matched earlier step, which
                // the break left in j. In the 8-step example, step 3 stores 1.
                DeriveImage.m_DerivedImageData[iOffset + dataOffset + 0] = j;
            }
            DeriveImage.m_DerivedImageData[iOffset + dataOffset + 2] = fpAngleRads;
            DeriveImage.m_DerivedImageData[iOffset + dataOffset + 3] = scalePercent;
            DeriveImage.m_DerivedImageData[iOffset + dataOffset + 1] = flipType;
            fpAngleRads += fpRotateStep;
            scalePercent += scaleStepPercent;
        }
    }

    /**
     * Renders each unique step in table order and saves the crop results into that step's own
     * record, which drawDerivedImageFromIndex later reads.
     */
    public static void rotateImages(int[] src, int width, int height, int[] dst, Image[] imagesOut, int deriveID) {
        int imageIndex = 0;
        int dataOffset = m_DerivedImageDataOffsets[deriveID];
        for (int i = 0; i < "    ".charAt(deriveID); ++i) {
            int iOffset = i * 8;
            if (DeriveImage.m_DerivedImageData[dataOffset + iOffset + 1] != -1) continue;
            // Rotation never uses an angle below 285, so step 0 is also rendered through the
            // rotate path.
            int fpAngle = Math.max(285, DeriveImage.m_DerivedImageData[dataOffset + iOffset + 2]);
            imagesOut[imageIndex] = DeriveImage.rotateImage(src, dst, width, height, fpAngle);
            DeriveImage.m_DerivedImageData[dataOffset + iOffset + 4] = m_nCropResultOffsetX;
            DeriveImage.m_DerivedImageData[dataOffset + iOffset + 5] = m_nCropResultOffsetY;
            DeriveImage.m_DerivedImageData[dataOffset + iOffset + 6] = m_nCropResultOriginalWidth;
            DeriveImage.m_DerivedImageData[dataOffset + iOffset + 7] = m_nCropResultOriginalHeight;
            ++imageIndex;
        }
    }

    /**
     * Finds the bounding box of pixels with alpha 4 or more within the size left by the last
     * rgbaDerive call, then copies that box into a new packed array. At least one such pixel must
     * exist; otherwise the bounds keep their initial extreme values.
     */
    public static int[] cropDeadSpaceFromImage(int[] imageBufferSrc, int srcWidth, int srcHeight) {
        int[] imageBufferDst = new int[imageBufferSrc.length];
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int y = 0; y < m_nRgbaResultHeight; ++y) {
            for (int x = 0; x < m_nRgbaResultWidth; ++x) {
                int pixel = imageBufferSrc[m_nRgbaResultWidth * y + x];
                int alpha = pixel >>> 24;
                if (alpha < 4) continue;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        OPERATION[0] = 0;
        DeriveImage.OPERATION[1] = minX;
        DeriveImage.OPERATION[2] = minY;
        DeriveImage.OPERATION[3] = width;
        DeriveImage.OPERATION[4] = height;
        m_nCropResultOffsetX = minX;
        m_nCropResultOffsetY = minY;
        // The size saved as the original is the full rotated frame, not the pool image, because
        // the draw code centres on that frame.
        m_nCropResultOriginalWidth = srcWidth;
        m_nCropResultOriginalHeight = srcHeight;
        // The crop branch replaces the result size with the box size, which is what the caller
        // then reads.
        DeriveImage.rgbaDerive(imageBufferSrc, srcWidth, srcHeight, imageBufferDst, false);
        return imageBufferDst;
    }

    /**
     * Rotates with filtering onto a transparent background (OPERATION[3] is 0), then trims empty
     * borders.
     */
    public static Image rotateImage(int[] src, int[] dst, int width, int height, int fpAngleRads) {
        OPERATION[0] = 1;
        DeriveImage.OPERATION[1] = FP.fpSin(fpAngleRads) << 2;
        DeriveImage.OPERATION[2] = FP.fpCos(fpAngleRads) << 2;
        DeriveImage.OPERATION[3] = 0;
        DeriveImage.rgbaDerive(src, width, height, dst, true);
        // Java evaluates the arguments left to right, so the crop runs before the width and height
        // fields are read, and the image gets the cropped size.
        return Image.createRGBImage(DeriveImage.cropDeadSpaceFromImage(dst, m_nRgbaResultWidth, m_nRgbaResultHeight), m_nRgbaResultWidth, m_nRgbaResultHeight, true);
    }

    /**
     * Scale groups never get crop data, so slots 4 to 7 of their records stay at 0.
     */
    public static void scaleImages(int[] src, int width, int height, int[] dst, Image[] imagesOut, int deriveID) {
        int imageIndex = 0;
        int dataOffset = m_DerivedImageDataOffsets[deriveID];
        for (int i = 0; i < "    ".charAt(deriveID); ++i) {
            int iOffset = i * 8;
            if (DeriveImage.m_DerivedImageData[dataOffset + iOffset + 1] != -1) continue;
            int scalePercent = DeriveImage.m_DerivedImageData[dataOffset + iOffset + 3];
            imagesOut[imageIndex] = DeriveImage.scaleImage(src, dst, width, height, scalePercent);
            ++imageIndex;
        }
    }

    /**
     * Output is scalePercent*size/100 per side; example: 150 percent of a 40-pixel side gives 60.
     */
    public static Image scaleImage(int[] src, int[] dst, int width, int height, int scalePercent) {
        OPERATION[0] = 2;
        DeriveImage.OPERATION[1] = scalePercent;
        DeriveImage.OPERATION[2] = scalePercent;
        DeriveImage.OPERATION[3] = 0;
        DeriveImage.rgbaDerive(src, width, height, dst, true);
        return Image.createRGBImage(dst, m_nRgbaResultWidth, m_nRgbaResultHeight, true);
    }

    static void drawDerivedImageFromRotation(Graphics g, int deriveID, Image[] derivedImages, int x, int y, int fpAngleRads) {
        int closestImageIndex = DeriveImage.getClosestDeriveImageIndex(deriveID, fpAngleRads);
        DeriveImage.drawDerivedImageFromIndex(g, deriveID, derivedImages, x, y, closestImageIndex);
    }

    /**
     * Draws step closestImageIndex centred on (x, y). The top-left corner of the uncropped frame
     * sits half of origW and origH away from the centre, and the stored crop offsets place the
     * trimmed bitmap inside that frame.
     */
    static void drawDerivedImageFromIndex(Graphics g, int deriveID, Image[] derivedImages, int x, int y, int closestImageIndex) {
        int dataOffset = m_DerivedImageDataOffsets[deriveID];
        int flipType = DeriveImage.m_DerivedImageData[closestImageIndex * 8 + dataOffset + 1];
        int imageIndex = DeriveImage.m_DerivedImageData[closestImageIndex * 8 + dataOffset + 0];
        int imageOffset = imageIndex * 8;
        int cropX = DeriveImage.m_DerivedImageData[dataOffset + imageOffset + 4];
        int cropY = DeriveImage.m_DerivedImageData[dataOffset + imageOffset + 5];
        int origW = DeriveImage.m_DerivedImageData[dataOffset + imageOffset + 6];
        int origH = DeriveImage.m_DerivedImageData[dataOffset + imageOffset + 7];
        // The centre is kept before x and y are shifted, so the ZumaCanvas adjustment is computed
        // from the requested centre.
        int frogCenterX = x;
        int frogCenterY = y;
        int drawX = x -= origW / 2;
        int drawY = y -= origH / 2;
        int width = derivedImages[imageIndex].getWidth();
        int height = derivedImages[imageIndex].getHeight();
        if (flipType == -1) {
            int destX = drawX + cropX;
            int destY = drawY + cropY;
            // In game states 8 and 9 the unrotated path draws at the plain position without the
            // ZumaCanvas adjustment; the transformed path always applies it.
            if (GameController.m_nGameState != 8 && GameController.m_nGameState != 9) {
                g.drawImage(derivedImages[imageIndex], destX + ZumaCanvas.getNewXDiff(frogCenterX, frogCenterY), destY + ZumaCanvas.getNewYDiff(frogCenterX, frogCenterY), 20);
            } else {
                g.drawImage(derivedImages[imageIndex], destX, destY, 20);
            }
        } else {
            // the crop offsets belong to the unrotated source image, so map them through the transform
            if (flipType == 3) {
                // Example: origW 100, cropX 10 and a 70-pixel-wide bitmap move drawX by 20, the
                // gap left on the opposite side.
                drawX += origW - cropX - derivedImages[imageIndex].getWidth();
                drawY += origH - cropY - derivedImages[imageIndex].getHeight();
            } else if (flipType == 7) {
                drawX += origH - cropY - derivedImages[imageIndex].getHeight();
                drawY += cropX;
            } else if (flipType == 6) {
                drawX += cropY;
                drawY += origW - cropX - derivedImages[imageIndex].getWidth();
            }
            g.drawRegion(derivedImages[imageIndex], 0, 0, width, height, flipType, drawX + ZumaCanvas.getNewXDiff(frogCenterX, frogCenterY), drawY + ZumaCanvas.getNewYDiff(frogCenterX, frogCenterY), 20);
        }
    }

    /**
     * Returns the angle stored for the nearest step, not the requested angle, so callers can snap
     * to what is drawn.
     */
    static int getClosestDeriveImageAngle(int deriveID, int fpAngleRads) {
        int dataOffset = m_DerivedImageDataOffsets[deriveID];
        int closestImageIndex = DeriveImage.getClosestDeriveImageIndex(deriveID, fpAngleRads);
        int indexOffset = closestImageIndex * 8;
        return DeriveImage.m_DerivedImageData[dataOffset + indexOffset + 2];
    }

    /**
     * Linear scan over the group's steps using the distance to each stored angle. 102600 is 360
     * times 285, so a step is also compared as if it were one full turn further on. Ties keep the
     * earlier step because only a strictly smaller difference replaces it.
     */
    static int getClosestDeriveImageIndex(int deriveID, int fpAngleRads) {
        int i = fpAngleRads % 102942;
        int numSteps = "    ".charAt(deriveID);
        int dataOffset = m_DerivedImageDataOffsets[deriveID];
        int closestImageIndex = 0;
        int closestAngleDiff = Integer.MAX_VALUE;
        for (int step = 0; step < numSteps; ++step) {
            int iOffset = step * 8;
            int angle = DeriveImage.m_DerivedImageData[dataOffset + iOffset + 2];
            int angleDiff = Math.abs(angle - i);
            int angleDiffNextRotation = Math.abs(102600 + angle - i);
            angleDiff = Math.min(angleDiff, angleDiffNextRotation);
            if (angleDiff >= closestAngleDiff) continue;
            closestImageIndex = step;
            closestAngleDiff = angleDiff;
        }
        return closestImageIndex;
    }

    /**
     * Applies OPERATION[0] to srcBuffer (row-major, stride width) and writes the result packed at
     * stride m_nRgbaResultWidth; destBuffer must hold the output size. OPERATION[0] values other
     * than 0, 1 and 2 leave the buffer and the size fields untouched.
     */
    static void rgbaDerive(int[] srcBuffer, int width, int height, int[] destBuffer, boolean filter) {
        if (OPERATION[0] == 0) {
            int x = DeriveImage.OPERATION[1];
            int y = DeriveImage.OPERATION[2];
            int w = DeriveImage.OPERATION[3];
            int h = DeriveImage.OPERATION[4];
            for (int row = 0; row < h; ++row) {
                // Row y+row of the source, starting at column x, is copied to row `row` of the
                // destination.
                System.arraycopy(srcBuffer, y * width + x + row * width, destBuffer, row * w, w);
            }
            m_nRgbaResultWidth = w;
            m_nRgbaResultHeight = h;
            return;
        }
        if (OPERATION[0] == 2) {
            int scalePercX = DeriveImage.OPERATION[1];
            int scalePercY = DeriveImage.OPERATION[2];
            // Hundredths of a source pixel per destination pixel; a zero percentage throws
            // ArithmeticException. Example: 200 percent gives 50, so destination x 3 maps to 150,
            // meaning column 1 plus a 50 weight.
            int revScalePercX = 10000 / scalePercX;
            int revScalePercY = 10000 / scalePercY;
            m_nRgbaResultWidth = scalePercX * width / 100;
            m_nRgbaResultHeight = scalePercY * height / 100;
            if (filter) {
                int bgcolor = OPERATION[3];
                if (bgcolor < 0) {
                    bgcolor = 0;
                }
                // bilinear filtering with weights in hundredths
                for (int y = 0; y < m_nRgbaResultHeight; ++y) {
                    for (int x = 0; x < m_nRgbaResultWidth; ++x) {
                        int tmpX = x * revScalePercX;
                        int tmpY = y * revScalePercY;
                        int left = tmpX / 100;
                        int top = tmpY / 100;
                        // At the last column or row the neighbour is the pixel itself, so indexing
                        // never passes the edge.
                        int right = left >= width - 1 ? left : left + 1;
                        int bottom = top >= height - 1 ? top : top + 1;
                        if (right >= 0 && left < width && bottom >= 0 && top < height) {
                            int roundDownX = tmpX - left * 100;
                            int roundDownY = tmpY - top * 100;
                            int roundUpX = 100 - roundDownX;
                            int roundUpY = 100 - roundDownY;
                            int pixTopLeft = srcBuffer[top * width + left];
                            int pixTopRight = srcBuffer[top * width + right];
                            int pixBottomLeft = srcBuffer[bottom * width + left];
                            int pixBottomRight = srcBuffer[bottom * width + right];
                            long blueTL = pixTopLeft & 255;
                            long greenTL = pixTopLeft >> 8 & 255;
                            long redTL = pixTopLeft >> 16 & 255;
                            long blueTR = pixTopRight & 255;
                            long greenTR = pixTopRight >> 8 & 255;
                            long redTR = pixTopRight >> 16 & 255;
                            long blueBL = pixBottomLeft & 255;
                            long greenBL = pixBottomLeft >> 8 & 255;
                            long redBL = pixBottomLeft >> 16 & 255;
                            long blueBR = pixBottomRight & 255;
                            long greenBR = pixBottomRight >> 8 & 255;
                            long redBR = pixBottomRight >> 16 & 255;
                            long alphaTL = pixTopLeft >> 24 & 255;
                            long alphaBL = pixBottomLeft >> 24 & 255;
                            long alphaTR = pixTopRight >> 24 & 255;
                            long alphaBR = pixBottomRight >> 24 & 255;
                            // Each colour is weighted by its pixel's alpha, and the four weights
                            // sum to 10000, so dividing by 10000*255 scales colour by alpha: a 255
                            // channel at alpha 128 yields 128.
                            int red = (int)((roundUpY * (roundUpX * redTL * alphaTL + roundDownX * redTR * alphaTR) + roundDownY * (roundUpX * redBL * alphaBL + roundDownX * redBR * alphaBR)) / 2550000L);
                            int green = (int)((roundUpY * (roundUpX * greenTL * alphaTL + roundDownX * greenTR * alphaTR) + roundDownY * (roundUpX * greenBL * alphaBL + roundDownX * greenBR * alphaBR)) / 2550000L);
                            int blue = (int)((roundUpY * (roundUpX * blueTL * alphaTL + roundDownX * blueTR * alphaTR) + roundDownY * (roundUpX * blueBL * alphaBL + roundDownX * blueBR * alphaBR)) / 2550000L);
                            int alpha = (int)((roundUpY * (roundUpX * alphaTL + roundDownX * alphaTR) + roundDownY * (roundUpX * alphaBL + roundDownX * alphaBR)) / 10000L);
                            destBuffer[m_nRgbaResultWidth * y + x] = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
                        } else {
                            destBuffer[m_nRgbaResultWidth * y + x] = bgcolor;
                        }
                    }
                }
            } else {
                // Nearest neighbour: the source index is the truncated hundredths position.
                for (int y = 0; y < m_nRgbaResultHeight; ++y) {
                    for (int x = 0; x < m_nRgbaResultWidth; ++x) {
                        int srcX = x * revScalePercX / 100;
                        int srcY = y * revScalePercY / 100;
                        destBuffer[m_nRgbaResultWidth * y + x] = srcBuffer[srcY * width + srcX];
                    }
                }
            }
        } else if (OPERATION[0] == 1) {
            int fpSin = OPERATION[1];
            int fpCos = OPERATION[2];
            int bgcolor = OPERATION[3];
            if (bgcolor < 0) {
                bgcolor = 0;
            }
            // These are treated as 16.16 values. The largest of the four sign combinations equals
            // |w·cos|+|h·sin| and |w·sin|+|h·cos|, which is the bounding box of the rotated
            // rectangle. Example: cos 65536 and sin 0 on a 10 by 20 image give exactly 10 by 20.
            long fpCosW = (long)width * fpCos;
            long fpCosH = (long)fpCos * height;
            long fpSinW = (long)width * fpSin;
            long fpSinH = (long)fpSin * height;
            long fpW = Math.max(Math.max(Math.max(Math.abs(fpCosW + fpSinH), Math.abs(fpCosW - fpSinH)), Math.abs(-fpCosW + fpSinH)), Math.abs(-fpCosW - fpSinH));
            long fpH = Math.max(Math.max(Math.max(Math.abs(fpSinW + fpCosH), Math.abs(fpSinW - fpCosH)), Math.abs(-fpSinW + fpCosH)), Math.abs(-fpSinW - fpCosH));
            m_nRgbaResultWidth = (int)(fpW >> 16);
            m_nRgbaResultHeight = (int)(fpH >> 16);
            // A fractional remainder rounds the size up so no rotated pixel is cut off.
            if ((fpW & 65535) != 0) {
                ++m_nRgbaResultWidth;
            }
            if ((fpH & 65535) != 0) {
                ++m_nRgbaResultHeight;
            }
            if (filter) {
                // These constants fold the offsets between the destination and source centres, so
                // each pixel needs only two multiply-add lines for its 16.16 source position.
                int fpX0Cos = m_nRgbaResultWidth * fpCos / 2 - 65536;
                int fpX0Sin = m_nRgbaResultWidth * fpSin / 2 - 65536;
                int fpY0Cos = m_nRgbaResultHeight * fpCos / 2 - 65536;
                int fpY0Sin = m_nRgbaResultHeight * fpSin / 2 - 65536;
                int fpXr0 = 65536 * width / 2 - 65536 - 65536;
                int fpYr0 = 65536 * height / 2 - 65536;
                // bilinear filtering in 16.16 fixed point; samples clamped at the source border count as transparent
                for (int y = 0; y < m_nRgbaResultHeight; ++y) {
                    for (int x = 0; x < m_nRgbaResultWidth; ++x) {
                        // Inverse rotation: each destination pixel is mapped back into the source
                        // instead of pushing source pixels forward, so the output has no holes.
                        int tmpX = x * fpCos - fpX0Cos + y * fpSin - fpY0Sin + fpXr0;
                        int tmpY = -x * fpSin + fpX0Sin + y * fpCos - fpY0Cos + fpYr0;
                        int left = tmpX >> 16;
                        int top = tmpY >> 16;
                        int right = left >= width - 1 ? left : left + 1;
                        int bottom = top >= height - 1 ? top : top + 1;
                        if (right < 0 || left >= width || bottom < 0 || top >= height) {
                            destBuffer[m_nRgbaResultWidth * y + x] = bgcolor;
                            continue;
                        }
                        int roundDownX = tmpX - (left << 16);
                        int roundDownY = tmpY - (top << 16);
                        int roundUpX = 65536 - roundDownX;
                        int roundUpY = 65536 - roundDownY;
                        // With top at -1, bottom is 0; setting top to 0 keeps the index valid, and
                        // the alpha checks below then see top == bottom == 0 and zero the top
                        // pair. A negative left is handled the same way.
                        if (top < 0) {
                            top = bottom;
                        }
                        if (left < 0) {
                            left = right;
                        }
                        int pixTopLeft = srcBuffer[top * width + left];
                        int pixTopRight = srcBuffer[top * width + right];
                        int pixBottomLeft = srcBuffer[bottom * width + left];
                        int pixBottomRight = srcBuffer[bottom * width + right];
                        long blueTL = pixTopLeft & 255;
                        long greenTL = pixTopLeft >> 8 & 255;
                        long redTL = pixTopLeft >> 16 & 255;
                        long blueTR = pixTopRight & 255;
                        long greenTR = pixTopRight >> 8 & 255;
                        long redTR = pixTopRight >> 16 & 255;
                        long blueBL = pixBottomLeft & 255;
                        long greenBL = pixBottomLeft >> 8 & 255;
                        long redBL = pixBottomLeft >> 16 & 255;
                        long blueBR = pixBottomRight & 255;
                        long greenBR = pixBottomRight >> 8 & 255;
                        long redBR = pixBottomRight >> 16 & 255;
                        long alphaTL;
                        if (left == 0 && right == left || top == 0 && top == bottom) {
                            alphaTL = 0;
                        } else {
                            alphaTL = pixTopLeft >> 24 & 255;
                        }
                        long alphaBL;
                        if (left == 0 && right == left || top == height - 1 && top == bottom) {
                            alphaBL = 0;
                        } else {
                            alphaBL = pixBottomLeft >> 24 & 255;
                        }
                        long alphaTR;
                        // On the last column, right equals left, so the right-hand neighbour reads
                        // a zero alpha.
                        if (left == width - 1 && right == left || top == 0 && top == bottom) {
                            alphaTR = 0;
                        } else {
                            alphaTR = pixTopRight >> 24 & 255;
                        }
                        long alphaBR;
                        if (left == width - 1 && right == left || top == height - 1 && top == bottom) {
                            alphaBR = 0;
                        } else {
                            alphaBR = pixBottomRight >> 24 & 255;
                        }
                        // The two 16.16 weights multiply to a total of 2 to the 32nd, so dividing
                        // by 255 and shifting right by 32 gives the same alpha scaling as the
                        // scale branch.
                        int blue = (int)((roundUpY * (roundUpX * blueTL * alphaTL + roundDownX * blueTR * alphaTR) + roundDownY * (roundUpX * blueBL * alphaBL + roundDownX * blueBR * alphaBR)) / 255L >>> 32);
                        int green = (int)((roundUpY * (roundUpX * greenTL * alphaTL + roundDownX * greenTR * alphaTR) + roundDownY * (roundUpX * greenBL * alphaBL + roundDownX * greenBR * alphaBR)) / 255L >>> 32);
                        int red = (int)((roundUpY * (roundUpX * redTL * alphaTL + roundDownX * redTR * alphaTR) + roundDownY * (roundUpX * redBL * alphaBL + roundDownX * redBR * alphaBR)) / 255L >>> 32);
                        int alpha = (int)(roundUpY * (roundUpX * alphaTL + roundDownX * alphaTR) + roundDownY * (roundUpX * alphaBL + roundDownX * alphaBR) >>> 32);
                        int argb32 = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
                        destBuffer[m_nRgbaResultWidth * y + x] = argb32;
                    }
                }
            } else {
                // Nearest neighbour with incremental stepping: each row sets its 16.16 start
                // point, and each destination pixel advances it by cos and sin with no
                // multiplications inside the loop.
                int newMidH = m_nRgbaResultHeight / 2;
                int fpMarginX = width - m_nRgbaResultWidth << 15;
                int fpMarginY = height - m_nRgbaResultHeight << 15;
                int fpCx = (m_nRgbaResultWidth << 15) - (m_nRgbaResultWidth - 1 >> 1) * fpCos;
                int fpCy = (m_nRgbaResultHeight << 15) - (m_nRgbaResultWidth - 1 >> 1) * fpSin;
                int fpMaxX = (width << 16) - 1;
                int fpMaxY = (height << 16) - 1;
                for (int y = 0; y < m_nRgbaResultHeight; ++y) {
                    int dx = (newMidH - y) * fpSin + fpCx + fpMarginX;
                    int dy = fpCy - (newMidH - y) * fpCos + fpMarginY;
                    for (int x = 0; x < m_nRgbaResultWidth; ++x) {
                        // fpMaxX and fpMaxY are the last 16.16 position inside the source, so
                        // shifting right by 16 always yields a valid row and column.
                        if (dx >= 0 && dy >= 0 && dx <= fpMaxX && dy <= fpMaxY) {
                            destBuffer[m_nRgbaResultWidth * y + x] = srcBuffer[(dy >> 16) * width + (dx >> 16)];
                        } else {
                            destBuffer[m_nRgbaResultWidth * y + x] = bgcolor;
                        }
                        dx += fpCos;
                        dy += fpSin;
                    }
                }
            }
        }
    }
}
