/*
 * Builds per-image PNG byte streams for Graphic.CreateImage by editing PNG bytes directly rather
 * than decoding them. LoadImageSets reads packets from SplitFileInputStream in image-id order and
 * keeps each packet's PNG in imageBuffer; for derived images it runs deriveImage, which crops,
 * rotates or scales the pixel rows into m_ImageDerivedBuffer. transformPNGImage recolours the PLTE
 * and tRNS chunks from palette records indexed by LoadPalettes, or flips pixel rows, and then
 * rewrites the CRC and Adler-32 sums those edits change; applyFromToPalette applies the same
 * records' colour swaps to decoded ARGB pixels. The pixel code expects the image data in one
 * uncompressed (stored) zlib block whose rows begin 15 bytes into the IDAT chunk. All state is
 * static and shared: preLoadImageSets must run before LoadImageSets and postLoadImageSets after
 * it, and each transformPNGImage or deriveImage call overwrites the buffer the previous call
 * filled.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.zumas_revenge.GameApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Has only static members; implementing Constants and ImageConstants lets the code use their names
 * unqualified.
 */
public class ImageManager implements Constants, ImageConstants {
    /**
     * Length of the PNG signature that opens every PNG stream; both rewriting methods copy it
     * unchanged before they walk the chunks.
     */
    public static final int  PNG_ID_LENGTH                      = 8;
    
    public static final int  PNG_IHDR                           = 0x49484452;                      // IHDR name for PNG
    public static final int  PNG_PLTE                           = 0x504c5445;                      // PLTE name for PNG
    public static final int  PNG_TRNS                           = 0x74524e53;	                   // tRNS name for PNG
    public static final int  PNG_IDAT                           = 0x49444154;                      // IDAT name for PNG

    /**
     * Operation codes read from the derived-image stream by deriveImage; any other code makes it
     * throw a RuntimeException.
     */
    static final int         DERIVED_OPERATION_CROP             = 0;
    static final int         DERIVED_OPERATION_ROTATE           = 1;
    static final int         DERIVED_OPERATION_SCALE            = 2;
	static final String      OPERATION_DATA_SIZE                = "";
	/**
	 * Start of each palette record inside m_PaletteData, indexed by palette number and filled by
	 * LoadPalettes.
	 */
	public static short[]    m_PaletteOffsets;
	/**
	 * Palette records: one byte giving the record count, then for each record one global alpha
	 * fade byte, four two-byte counts (alpha shifts, colour shifts, alpha-plus-colour shifts,
	 * from-to pairs) and the entries they count, of 2, 4, 5 and 6 bytes each.
	 */
	public static byte[]     m_PaletteData;
    /**
     * Output of deriveImage: a rebuilt PNG that is valid for m_nImageDerivedSize bytes and stays
     * until the next deriveImage call.
     */
    static byte[] 			 m_ImageDerivedBuffer;
    /**
     * Scratch buffer shared by transformPNGImage, which returns it, and deriveImage, which holds
     * the current source IDAT in it; allocated on first use at 78078 bytes and dropped by
     * postLoadImageSets.
     */
    static byte[]			 m_ImageOperationsBuffer;
    /**
     * Number of valid bytes in m_ImageDerivedBuffer after the last deriveImage.
     */
    static int 				 m_nImageDerivedSize;

    /**
     * Fill bytes for samples that fall outside the source during a free-angle rotation; a fourth
     * sample gets 0 instead, because its index equals this array's length.
     */
    static byte[]			 COLOR_MAGENTA		             = { (byte) 0xff, 0x00, (byte) 0xff };

    static final int 		 MAX_FORCED_IMAGES 				 = 384;
    /**
     * Ids that load whatever their set flags say; only the first m_nForcedImagesCount entries
     * count.
     */
    static final int[]		 m_ForcedImages 				 = new int[MAX_FORCED_IMAGES];
    static int				 m_nForcedImagesCount 			 = 0;
    
    public static byte[]	 DATA_WINDOW					 = new byte[ 32 * 1024];
    
    	
	/**
	 * Records an id to force-load. Ids outside 0..501 and duplicates are ignored, and once 384 ids
	 * are held any further ids are dropped without an error.
	 */
	public static void addForcedImage(int ImageId)
	{
		if (ImageId < 0 || ImageId > 501)
            return;
		
		// Search for this id in the array of already forced image ids 
		for (int i = 0; i < m_nForcedImagesCount; i++)
		{
			// Linear scan of at most MAX_FORCED_IMAGES entries.
			if (m_ForcedImages[i] == ImageId)
				return; // This id has already been forced
		}

        // Add this id to the forced array 
		if(m_nForcedImagesCount < MAX_FORCED_IMAGES)
			m_ForcedImages[m_nForcedImagesCount ++] = ImageId;
	}
	
	/**
	 * Replaces colours in decoded ARGB pixels using only the from-to part of palette record
	 * paletteNum: pixels at indexes from through from + w*h - 1 whose low 24 bits equal a pair's
	 * source colour get the target colour and keep their alpha byte. Pairs apply in order, so a
	 * pixel changed by one pair can change again under a later pair; with pairs A to B and then B
	 * to C, an A pixel ends as C.
	 */
	static public final void applyFromToPalette(int[] pixels, int from, int w, int h, int paletteNum)
    {
        // The record header is 9 bytes: one fade byte, then the four two-byte counts read in
        // order, with the offset advancing past each one.
        short paletteOffset = m_PaletteOffsets[paletteNum];
        int    nGlobalFade =
            m_PaletteData[paletteOffset++] & 0xFF;
        int    nAlphaShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
        paletteOffset += 2;
        int    nColorShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
        paletteOffset += 2;
        int    nAlphaColorShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
        paletteOffset += 2;
        int    nFromToCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
        paletteOffset += 2;
        if (nFromToCount > 0)
        {
            int    i = 0;
            int    rgbColorFrom = 0;
            int    rgbColorTo = 0;

            // we have "fromto" palette part
            // go to it
            paletteOffset += nAlphaShiftsCount * 2;
            // The earlier sections are skipped to reach the pairs: 2 bytes per alpha shift, 4 per
            // colour shift and 5 per alpha-colour shift, so counts of 1, 2 and 0 skip 2 + 8 + 0 =
            // 10 bytes.
            paletteOffset += nColorShiftsCount * 4;
            paletteOffset += nAlphaColorShiftsCount * 5;
            // read colors and exchange
            for (; i < nFromToCount; i++)
            {
                // Each pair is 6 bytes, source RGB then target RGB, packed as 0xRRGGBB so it can
                // be compared with a pixel's low 24 bits.
                rgbColorFrom =   ((m_PaletteData[paletteOffset++] & 0xFF) << 16) |
                                 ((m_PaletteData[paletteOffset++] & 0xFF) << 8) |
                                  (m_PaletteData[paletteOffset++] & 0xFF);
                rgbColorTo =     ((m_PaletteData[paletteOffset++] & 0xFF) << 16) |
                                 ((m_PaletteData[paletteOffset++] & 0xFF) << 8) |
                                  (m_PaletteData[paletteOffset++] & 0xFF);
                // exchange
                for (int k = from; k < from + w * h; k++)
                {
                    // Alpha is masked out for the comparison and kept on write: 0x80112233 with
                    // source 0x112233 and target 0x445566 becomes 0x80445566.
                    if ((pixels[k] & 0x00FFFFFF) == rgbColorFrom)
                        pixels[k] = (pixels[k] & 0xFF000000) | rgbColorTo;
                }

            }
        }
    } // applyFromToPalette()
	
	/**
	 * Applies flips, colour effects and a palette record to the PNG at
	 * rgbData[offset..offset+data_size). When nothing is requested it returns rgbData itself;
	 * otherwise it returns m_ImageOperationsBuffer holding the edited PNG from index 0, so callers
	 * read from 0 rather than from offset and must use the result before another call writes that
	 * buffer. In imageFlags, bit 0 flips horizontally, bit 1 vertically, bit 2 negates, bit 3
	 * greys, and bits 4 to 6 pick a channel order; a negative paletteNum means no palette record.
	 */
	public static final byte[] transformPNGImage(byte[] rgbData, int offset, int data_size, int imageFlags, int paletteNum, int alphaNum)
    {
        boolean  bFlipX = ((imageFlags & 1) != 0);
        boolean  bFlipY = ((imageFlags & 2) != 0);
        boolean  bNegative = ((imageFlags & 4) != 0);
        boolean  bGrayScale = ((imageFlags & 8) != 0);
        // Any nonzero value in bits 4 to 6 (mask 0x70) turns on channel reordering; the exact
        // value picks the order further down.
        boolean  bSwapRGB = (imageFlags & 0x70) != 0;
        boolean  bPaletteRemap = paletteNum >= 0;
        // alpha palettes are not applied
        boolean  bAlphaRemap = false;

        // These effects touch only the PLTE and tRNS chunks; flips are tracked separately because
        // they edit IDAT.
        boolean  bHaveTransformToApply = bNegative || bGrayScale || bSwapRGB || bPaletteRemap || bAlphaRemap;

        // alphaNum is used only in this test. A non-negative alphaNum with nothing else requested
        // still returns the shared buffer with the bytes copied into it.
        if (imageFlags == 0 && paletteNum < 0 && alphaNum < 0)
            return rgbData; // no transform demanded
        // we have transform to apply!
        // prepare buffer
        if (m_ImageOperationsBuffer == null)
        	m_ImageOperationsBuffer = new byte[78078];

        // read and correct PNG image
        int rdpos = offset;
        // rdpos walks the source and wrpos the copy; both advance by the same chunk lengths
        // because no chunk changes size here.
        int wrpos = 0;
        System.arraycopy(rgbData, rdpos, m_ImageOperationsBuffer, wrpos, PNG_ID_LENGTH);
        rdpos += PNG_ID_LENGTH;
        wrpos += PNG_ID_LENGTH;
        int width = 0;
        int height = 0;
        int colorDepth = 0;
        int pixelMask = 0;
        int pixelInByte = 0;
        int pixelLineSize = 0;
        int pixelSize = 1;
        int colorType = 0;
        // read data chunks
        boolean flipX = bFlipX;
        boolean flipY = bFlipY;
        // Each pass handles one whole chunk.
        while (rdpos < offset + data_size - PNG_ID_LENGTH)
        {
            // Once every pending edit has been made, the rest of the stream is copied in one block
            // and the walk ends.
            if (!bHaveTransformToApply && !flipX && !flipY)
            {
                System.arraycopy(rgbData, rdpos, m_ImageOperationsBuffer, wrpos, data_size - rdpos);
                break;
            }

            // then read chunk
            int chunkSize = Util.readBytesAsInt(rgbData, rdpos, 4);
            // PNG chunk layout is a 4-byte length, a 4-byte type, the data and a 4-byte CRC, which
            // is why every copy and advance adds 12 to the length.
            int chunkName = Util.readBytesAsInt(rgbData, rdpos + 4, 4);
            // copy data to new PNG
            System.arraycopy(rgbData, rdpos, m_ImageOperationsBuffer, wrpos, chunkSize + 12);
            // IHDR data sits at fixed places from the chunk start: width at +8, height at +12, bit
            // depth at +16 and colour type at +17.
            if (chunkName == PNG_IHDR)
            {
                // remember image size
                width = Util.readBytesAsInt(rgbData, rdpos + 8, 4);
                height = Util.readBytesAsInt(rgbData, rdpos + 12, 4);
                colorDepth = rgbData[rdpos + 16];
                colorType = rgbData[rdpos + 17];
                int channelsCount = 1;
                // PNG colour types: 3 is palette (one index sample), bit 1 means RGB and bit 2
                // adds alpha, so type 2 gives 3 channels, 6 gives 4, 4 gives 2, and 0 or 3 give 1.
                if (colorType != 0x03  && (colorType & 0x02)!=0)
                    channelsCount = 3;
                if ((colorType & 0x04) != 0)
                    channelsCount ++;
                // Bytes per pixel, never below 1: depth 8 with 4 channels gives (7*4)/8 + 1 = 4,
                // and a depth-4 palette gives 3/8 + 1 = 1.
                pixelSize = (((colorDepth - 1) * channelsCount) / 8) + 1; // size of one pixel in bytes
                // Below depth 8 several pixels share a byte (depth 4 gives 2); depth 16 gives 0,
                // which is raised to 1.
                pixelInByte = (8 / colorDepth);                            // number of pixels in one byte
                if (pixelInByte == 0)
                    pixelInByte = 1;
                // Mask for one sample of colorDepth bits: depth 4 gives 15 and depth 8 gives 255.
                pixelMask = (1 << colorDepth) - 1;
                // Row length in bytes, including the leading filter byte, with a partial byte
                // rounded up: width 5 at depth 4 gives 20/8*1 + 1 = 3, plus 1 for the 4 leftover
                // bits, so 4.
                pixelLineSize = (width * colorDepth / 8 * pixelSize) + 1;
                if (((width * colorDepth) % 8) != 0)
                    pixelLineSize ++;
            }
            else if (colorType == 0x03 && bHaveTransformToApply && chunkName == PNG_PLTE)
            {
                // Reached only for palette images. PLTE entries are 3 bytes each starting 8 bytes
                // into the chunk, so entry n sits at wrpos + 8 + 3n; bChanged records whether the
                // CRC has to be rebuilt.
                boolean bChanged = false;
                int i;
                // we recolor from palette    (bPaletteRemap)
                // unpalette recolor          (all of bSwapRGB, bGrayScale, bNegative)
                if (bPaletteRemap)
                {
                    // Colour shifts and from-to pairs are applied here. If the record has no fade
                    // and no alpha entries, bPaletteRemap is cleared afterwards so the tRNS branch
                    // is never entered.
                    short paletteOffset = m_PaletteOffsets[paletteNum];
                    int    nGlobalFade =
                        m_PaletteData[paletteOffset++] & 0xFF;
                    int    nAlphaShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
                    paletteOffset += 2;
                    int    nColorShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
                    paletteOffset += 2;
                    int    nAlphaColorShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
                    paletteOffset += 2;
                    int    nFromToCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
                    paletteOffset += 2;

                    if (nColorShiftsCount > 0)
                    {
                        // skip alpha shifts
                        int    entryOffset = paletteOffset + nAlphaShiftsCount * 2;
                        // apply color shifts
                        for (i = 0; i < nColorShiftsCount; i++)
                        {
                            // A colour shift entry is a palette index followed by the new R, G and
                            // B; index 5, for example, overwrites bytes 15 to 17 of the PLTE data.
                            int    colorRemaped = (m_PaletteData[entryOffset++] & 0xFF) * 3;
                            m_ImageOperationsBuffer[colorRemaped + wrpos + 8] = m_PaletteData[entryOffset++];
                            m_ImageOperationsBuffer[colorRemaped + wrpos + 9] = m_PaletteData[entryOffset++];
                            m_ImageOperationsBuffer[colorRemaped + wrpos + 10] = m_PaletteData[entryOffset++];
                        }

                        bChanged = true;
                    }
                    if (nAlphaColorShiftsCount > 0)
                    {
                        // skip alpha shifts
                        int    entryOffset = paletteOffset + nAlphaShiftsCount * 2;
                        // skip color shifts
                        entryOffset += nColorShiftsCount * 4;
                        // apply color involved shifts
                        for (i = 0; i < nAlphaColorShiftsCount; i++)
                        {
                            // An alpha-colour entry is index, R, G, B, alpha; the colour goes into
                            // PLTE here and the alpha byte is left for the tRNS branch.
                            int    colorRemaped = (m_PaletteData[entryOffset++] & 0xFF) * 3;
                            m_ImageOperationsBuffer[colorRemaped + wrpos + 8] = m_PaletteData[entryOffset++];
                            m_ImageOperationsBuffer[colorRemaped + wrpos + 9] = m_PaletteData[entryOffset++];
                            m_ImageOperationsBuffer[colorRemaped + wrpos + 10] = m_PaletteData[entryOffset++];
                            // skip alpha value
                            entryOffset ++;
                        }

                        bChanged = true;
                    }
                    if (nFromToCount > 0)
                    {
                        // skip alpha shifts
                        int    entryOffset = paletteOffset + nAlphaShiftsCount * 2;
                        // skip color shifts
                        entryOffset += nColorShiftsCount * 4;
                        // skip alpha color shifts
                        entryOffset += nAlphaColorShiftsCount * 5;
                        // exchange every tpixel
                        for (i = 0; i < nFromToCount; i++)
                        {
                            // For each from-to pair, every palette entry is compared with the
                            // three source bytes and a match is overwritten with the three target
                            // bytes that follow them; chunkSize / 3 is the entry count, so 48
                            // bytes give 16 entries.
                            byte    colorFrom0 = m_PaletteData[entryOffset++];
                            byte    colorFrom1 = m_PaletteData[entryOffset++];
                            byte    colorFrom2 = m_PaletteData[entryOffset++];
                            int    wrpos2 = wrpos + 8;
                            for (int rdpos2 = 0; rdpos2 < chunkSize / 3; rdpos2 ++)
                            {
                                if (colorFrom0 ==
                                        m_ImageOperationsBuffer[wrpos2] &&
                                    colorFrom1 ==
                                        m_ImageOperationsBuffer[wrpos2 + 1] &&
                                    colorFrom2 ==
                                        m_ImageOperationsBuffer[wrpos2 + 2])
                                {
                                    m_ImageOperationsBuffer[wrpos2] =
                                        m_PaletteData[entryOffset];
                                    m_ImageOperationsBuffer[wrpos2 + 1] =
                                        m_PaletteData[entryOffset + 1];
                                    m_ImageOperationsBuffer[wrpos2 + 2] =
                                        m_PaletteData[entryOffset + 2];
                                    bChanged = true;
                                }
                                wrpos2 += 3;
                            }
                            entryOffset += 3; // skip replacement color
                        }
                    }
                    // nothing left for the tRNS chunk
                    if (nGlobalFade == 0 && nAlphaShiftsCount == 0 && nAlphaColorShiftsCount == 0)
                        bPaletteRemap = false;
                }
                // Per palette entry the effects run in the order reorder, grey, negate: (R,G,B) =
                // (30,60,90) with reorder 16 and grey becomes (30,90,60) and then (60,60,60).
                if (bGrayScale || bSwapRGB || bNegative || bAlphaRemap)
                {
                    int    rdpos2 = wrpos + 8;
                    // Bits 4 to 6 of imageFlags pick the order; values with no case below leave
                    // the entry's order as it is.
                    int    swapMask = imageFlags & 0x70;
                    for (i = 0; i < chunkSize / 3; i++)
                    {
                        if (bSwapRGB)
                        {
                            byte	tmp;
                            // 80 swaps the first and third bytes: (R,G,B) becomes (B,G,R).
                            if (swapMask == 80)
                            {
                                tmp = m_ImageOperationsBuffer[rdpos2];
                                m_ImageOperationsBuffer[rdpos2] = m_ImageOperationsBuffer[rdpos2 + 2];
                                m_ImageOperationsBuffer[rdpos2 + 2] = tmp;
                            }
                            else if (swapMask == 64)
                            {
                                // 64 rotates right: (R,G,B) becomes (B,R,G).
                                tmp = m_ImageOperationsBuffer[rdpos2];
                                m_ImageOperationsBuffer[rdpos2] = m_ImageOperationsBuffer[rdpos2 + 2];
                                m_ImageOperationsBuffer[rdpos2 + 2] = m_ImageOperationsBuffer[rdpos2 + 1];
                                m_ImageOperationsBuffer[rdpos2 + 1] = tmp;
                            }
                            else if (swapMask == 48)
                            {
                                // 48 rotates left: (R,G,B) becomes (G,B,R).
                                tmp = m_ImageOperationsBuffer[rdpos2];
                                m_ImageOperationsBuffer[rdpos2] = m_ImageOperationsBuffer[rdpos2 + 1];
                                m_ImageOperationsBuffer[rdpos2 + 1] = m_ImageOperationsBuffer[rdpos2 + 2];
                                m_ImageOperationsBuffer[rdpos2 + 2] = tmp;
                            }
                            else if (swapMask == 32)
                            {
                                // 32 swaps the first two bytes: (G,R,B).
                                tmp = m_ImageOperationsBuffer[rdpos2];
                                m_ImageOperationsBuffer[rdpos2] = m_ImageOperationsBuffer[rdpos2 + 1];
                                m_ImageOperationsBuffer[rdpos2 + 1] = tmp;
                            }
                            else if (swapMask == 16)
                            {
                                // 16 swaps the last two bytes: (R,B,G).
                                tmp = m_ImageOperationsBuffer[rdpos2 + 1];
                                m_ImageOperationsBuffer[rdpos2 + 1] = m_ImageOperationsBuffer[rdpos2 + 2];
                                m_ImageOperationsBuffer[rdpos2 + 2] = tmp;
                            }
                            bChanged = true;
                        }
                        if (bGrayScale)
                        {
                            // Grey is the integer mean of the three unsigned bytes, written to all
                            // three: (30,60,90) gives 60.
                            m_ImageOperationsBuffer[rdpos2] = (byte)(
                                ((m_ImageOperationsBuffer[rdpos2] & 0xFF) + (m_ImageOperationsBuffer[rdpos2 + 1] & 0xFF) + (m_ImageOperationsBuffer[rdpos2 + 2] & 0xFF)) / 3);
                            m_ImageOperationsBuffer[rdpos2 + 1] = m_ImageOperationsBuffer[rdpos2];
                            m_ImageOperationsBuffer[rdpos2 + 2] = m_ImageOperationsBuffer[rdpos2];
                            bChanged = true;
                        }
                        if (bNegative)
                        {
                            // 255 minus the signed byte, cast back to a byte, equals 255 minus the
                            // unsigned value: 0xF0 reads as -16, 255 + 16 = 271, and 271 truncates
                            // to 0x0F, which is 255 - 240.
                            m_ImageOperationsBuffer[rdpos2] = (byte)(255 - m_ImageOperationsBuffer[rdpos2]);
                            m_ImageOperationsBuffer[rdpos2 + 1] = (byte)(255 - m_ImageOperationsBuffer[rdpos2 + 1]);
                            m_ImageOperationsBuffer[rdpos2 + 2] = (byte)(255 - m_ImageOperationsBuffer[rdpos2 + 2]);
                            bChanged = true;
                        }
                        rdpos2 += 3;
                    }

                    // Cleared once the PLTE effects are done, so when no flip is pending the walk
                    // switches to the bulk copy at the next chunk.
                    bHaveTransformToApply = false;
                }
                
                // The PNG CRC-32 covers the 4-byte type plus the data and is stored right after
                // the data, at wrpos + 8 + chunkSize.
                if (bChanged)
                {
                    // update chunk crc of old image
                    int    crc = Util.crc32(m_ImageOperationsBuffer, wrpos + 4, chunkSize + 4);
                    Util.writeBytesFromInt(m_ImageOperationsBuffer, crc, wrpos + chunkSize + 8, 4);
                }
 
            }
            else if (colorType == 0x03 && bPaletteRemap && chunkName == PNG_TRNS)
            {
                // For palette images, tRNS data holds one alpha byte per palette index, starting
                // at wrpos + 8. The record header is read again here because the PLTE branch's
                // locals are out of scope.
                short paletteOffset = m_PaletteOffsets[paletteNum];
                int    nGlobalFade =
                    m_PaletteData[paletteOffset++] & 0xFF;
                int    nAlphaShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
                paletteOffset += 2;
                int    nColorShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
                paletteOffset += 2;
                int    nAlphaColorShiftsCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
                paletteOffset += 2;
                int    nFromToCount = Util.readBytesAsInt(m_PaletteData, paletteOffset, 2);
                paletteOffset += 2;

                // apply global fade if needed
                if (nGlobalFade != 0)
                {
                    int    i = 0;
                    // The fade adds the unsigned fade byte to every alpha and caps the result at
                    // 255: alpha 200 with fade 100 gives 255, and alpha 50 gives 150.
                    for (; i < chunkSize; i++)
                    {
                        int alpha = m_ImageOperationsBuffer[wrpos + 8 + i] & 0xFF;
                        alpha += nGlobalFade;
                        if (alpha < 0)
                            alpha = 0;
                        else if (alpha > 0xFF)
                            alpha = 0xFF;
                        m_ImageOperationsBuffer[wrpos + 8 + i] = (byte)alpha;
                    }
                }
                int i = 0;
                // Alpha shift entries are an index then an alpha, 2 bytes each, starting right
                // after the header.
                for (; i < nAlphaShiftsCount; i++)
                {
                    // change alpha
                    int colorRemaped = (m_PaletteData[paletteOffset] & 0xFF);
                    m_ImageOperationsBuffer[colorRemaped + wrpos + 8] = m_PaletteData[paletteOffset + 1];

                    paletteOffset += 2;
                }
                // skip color shifts
                paletteOffset += nColorShiftsCount * 4;
                // Alpha-colour entries are 5 bytes with the alpha last (offset 4); their colour
                // part has already gone into PLTE.
                for (i = 0; i < nAlphaColorShiftsCount; i++)
                {
                    // change alpha
                    int colorRemaped = (m_PaletteData[paletteOffset] & 0xFF);
                    m_ImageOperationsBuffer[colorRemaped + wrpos + 8] = m_PaletteData[paletteOffset + 4];
                    paletteOffset += 5; 
                }
                // The CRC is rebuilt only when the fade or an alpha entry could have changed the
                // data.
                if (nAlphaShiftsCount > 0 || nAlphaColorShiftsCount > 0 || nGlobalFade != 0)
                {
                    // update chunk crc of old image
                    int    crc = Util.crc32(m_ImageOperationsBuffer, wrpos + 4, chunkSize + 4);
                    Util.writeBytesFromInt(m_ImageOperationsBuffer, crc, wrpos + chunkSize + 8, 4);
                }
                // Cleared so this branch runs at most once per call.
                bPaletteRemap = false;
            }
            else if ((flipX || flipY) && chunkName == PNG_IDAT)
            {
                // do flip and remap !
                int srclRowRight;
                int srclRowLeft;
                // pixel rows start after chunk length, chunk name and the zlib stored block header
                int pixelsOffset = wrpos + 15;
                // The walk covers only half the image so that each pixel pair is swapped exactly
                // once, since a second swap would undo the first. A horizontal flip visits the
                // left half of the columns (rounded up) over all rows, and a vertical-only flip
                // visits all columns over the top half of the rows; width 5 gives dw2 = 3.
                int dw2;
                int dh2;
                if (flipX)
                {
                    dw2 = width / 2 + (width % 2);
                    dh2 = height;
                }
                else
                {
                    dw2 = width;
                    dh2 = height / 2 + (height % 2);
                }
                // should skip middle row
                boolean  bMiddleRow = flipX && flipY && (width % 2) != 0;

                // With both flips, pixel (j, i) swaps with (width-1-j, height-1-i). For an odd
                // width, the middle column pairs with itself mirrored top to bottom, so bMiddleRow
                // limits that column to half its rows.
                int ir = 0;
                // j is the column and i is the row.
                for (int j = 0; j < dw2; j++)
                {
                    // dh2 is halved only for the last column, the middle one, so it never needs
                    // restoring.
                    if (bMiddleRow && j == dw2 - 1)
                        // need skip middle row
                        dh2 /= 2;
                    for (int i = 0; i < dh2; i++)
                    {

                        if (bMiddleRow && j == dw2 - 1 && i > height / 2)
                            // middle row last point
                            break;
                        // Offset of the left pixel relative to the first row: i whole rows, then
                        // this row's filter byte, then the whole bytes taken by earlier pixels.
                        srclRowLeft = (i * pixelLineSize) + 1 + ((j / pixelInByte) * pixelSize);
                        int leftShift = j % pixelInByte;
                        if (flipX && flipY)
                        {
                            // With both flips the partner is mirrored in row and column; ir is its
                            // slot within a shared byte.
                            srclRowRight = (height - i - 1) * pixelLineSize + 1 + ((((width - j - 1) / pixelInByte) * pixelSize));
                            ir = (width - j - 1) % pixelInByte;
                        }
                        else if (flipX)
                        {
                            // Horizontal only: same row, mirrored column.
                            srclRowRight = i * pixelLineSize + 1 + ((((width - j - 1) / pixelInByte) * pixelSize));
                            ir = (width - j - 1) % pixelInByte;
                        }
                        else
                        {
                            // Vertical only: mirrored row, same column.
                            srclRowRight = (height - i - 1) * pixelLineSize + 1 + ((((j) / pixelInByte) * pixelSize));
                            ir = j % pixelInByte;
                        }
                        // shift for incorect width
                        leftShift = ((pixelInByte - leftShift - 1) * colorDepth);
                        // PNG packs the leftmost pixel into the high bits, so slot s of n per byte
                        // shifts by (n - s - 1) * depth: at depth 4, slot 0 shifts by 4 and slot 1
                        // by 0; at depth 8 the shift is always 0.
                        ir = ((pixelInByte - ir - 1) * colorDepth);
                        // Makes both offsets absolute in the buffer.
                        srclRowLeft += pixelsOffset;
                        srclRowRight += pixelsOffset;
                        // sift png row pixels
                        for (int k = 0; k < pixelSize; k++)
                        {
                            // For each byte of the pixel, both samples are extracted, their bits
                            // cleared, and each is written into the other's place; when pixelSize
                            // is above 1 the shifts are 0 and whole bytes swap. Filter bytes stay
                            // where they are, so the picture flips as intended only for rows
                            // stored with filter type 0.
                            int bl = (m_ImageOperationsBuffer[srclRowLeft + k] >> leftShift) & pixelMask; // Left point pixel
                            int br = (m_ImageOperationsBuffer[srclRowRight + k] >> ir) & pixelMask; // Right point pixel
                            m_ImageOperationsBuffer[srclRowLeft + k] &= ~(pixelMask << leftShift); // Delete left point pixel
                            m_ImageOperationsBuffer[srclRowRight + k] &= ~(pixelMask << ir);   // Delete right point pixel
                            // Вкарваме от br пиксела на лявата точка
                            m_ImageOperationsBuffer[srclRowLeft + k] |= (byte)(br << leftShift);
                            // Поставяме в дясната точка лявата точка
                            m_ImageOperationsBuffer[srclRowRight + k] |= (byte)(bl << ir);

                        };
                    };
                };
                // recalculate zlib 32 chksum
                int    check_sum = Util.alder32(m_ImageOperationsBuffer, pixelsOffset, chunkSize - 11);
                // The Adler-32 of the stored payload (chunkSize minus 2 zlib header bytes, 5 block
                // header bytes and 4 checksum bytes, so chunkSize - 11) is the zlib trailer, the
                // last 4 data bytes at wrpos + chunkSize + 4.
                Util.writeBytesFromInt(m_ImageOperationsBuffer, check_sum, wrpos + chunkSize + 4, 4);
                // update chunk crc of old image
                check_sum = Util.crc32(m_ImageOperationsBuffer, wrpos + 4, chunkSize + 4);
                // The CRC is computed last because it also covers the new Adler-32 bytes.
                Util.writeBytesFromInt(m_ImageOperationsBuffer, check_sum, wrpos + chunkSize + 8, 4);
                // Flips are applied to the first IDAT chunk only.
                flipY = flipX = false;
            }
            // Chunk sizes do not change here, so both positions advance by the same amount.
            rdpos += chunkSize + 12;
            wrpos += chunkSize + 12;
        }

        // On this path the PNG always starts at index 0 of the shared buffer; bytes past its end
        // are left over from earlier use.
        return m_ImageOperationsBuffer;
    }
	

	/**
	 * Rebuilds the PNG at pngOriginal[offset..offset+data_size) into m_ImageDerivedBuffer after
	 * running a list of crop, rotate and scale operations on its pixel rows, and sets
	 * m_nImageDerivedSize to the length written. The operation list is read from
	 * SplitFileInputStream at its current position, so this must be called exactly where
	 * LoadImageSets expects a derived operation block. Only 8-bit samples in one stored zlib block
	 * are handled, and IHDR must come before IDAT because the IDAT step patches the IHDR that has
	 * already been copied.
	 */
	public static void deriveImage(byte[] pngOriginal, int offset, int data_size) throws IOException
	{
		// allocate derived buffers
        if (m_ImageOperationsBuffer == null)
        	m_ImageOperationsBuffer = new byte[78078];
		if (m_ImageDerivedBuffer == null)
			m_ImageDerivedBuffer = new byte[78078];
		// True until the first IDAT has been rewritten; after that the rest of the stream is
		// copied in one block.
		boolean  bOriginal = true;
		// Provisional value, replaced by the written length at the end.
		m_nImageDerivedSize = data_size;
		// read and correct PNG image
		int rdpos = offset;
		int wrpos = 0;
		System.arraycopy(pngOriginal, rdpos, m_ImageDerivedBuffer, wrpos, PNG_ID_LENGTH);
		rdpos += PNG_ID_LENGTH;
		wrpos += PNG_ID_LENGTH;
        int width = 0;
        int height = 0;
        int chunkOffset = 0;
        int chunkSize = 0;
        // Position and length of the copied tRNS chunk in m_ImageDerivedBuffer, used to choose a
        // background index for rotations; -1 when no tRNS has been seen.
        int trnsOffset = -1;
        int trnsSize = 0;
        // Index written into uncovered pixels of rotated palette images. It is 0 for non-palette
        // types and -1 (not yet chosen) otherwise, and is picked on the first free-angle rotation.
        byte transparentPaletteColor = -1;
        int pixelSize = 1;
        int colorType = 0;
		// Аналище на PNG файла
		while (rdpos < offset + data_size - PNG_ID_LENGTH)
		{
			// After the IDAT rewrite, the remaining chunks are copied together and wrpos moves
			// past them.
			if (!bOriginal)
			{
				System.arraycopy(pngOriginal, rdpos, m_ImageDerivedBuffer, wrpos, data_size - rdpos);
				wrpos += data_size - rdpos;
				break;
			}

			int chunkSize1 = Util.readBytesAsInt(pngOriginal, rdpos, 4);
			int chunkName = Util.readBytesAsInt(pngOriginal, rdpos + 4, 4);
            if (chunkName == PNG_IHDR)
            {
                width = Util.readBytesAsInt(pngOriginal, rdpos + 8, 4);
                height = Util.readBytesAsInt(pngOriginal, rdpos + 12, 4);
                // Only 8-bit samples are accepted, because every operation below moves whole bytes
                // per pixel.
                if (pngOriginal[rdpos + 16] != 8)
                    throw new RuntimeException("DeriveImage error, Unsupported Color Depth!");

                colorType = pngOriginal[rdpos + 17];
                int channelsCount = 1;


                if (colorType != 0x03)
                    transparentPaletteColor = 0;

                if (colorType != 0x03 && (colorType & 0x02)!=0)
                    channelsCount = 3;
                if ((colorType & 0x04) != 0)
                    channelsCount ++;
                // With 8-bit samples a pixel is one byte per channel: 1 for palette or grey, 2 for
                // grey plus alpha, 3 for RGB and 4 for RGBA.
                pixelSize = channelsCount;

                // IHDR is copied now and patched with the final width and height once IDAT is
                // done, which is why chunkOffset and chunkSize keep its place.
                System.arraycopy(pngOriginal, rdpos, m_ImageDerivedBuffer, wrpos, chunkSize1 + 12);
                chunkOffset = wrpos;
                chunkSize = chunkSize1;

                rdpos += chunkSize1 + 12;
                wrpos += chunkSize1 + 12;

            }else if (chunkName == PNG_TRNS)
            {
                System.arraycopy(pngOriginal, rdpos, m_ImageDerivedBuffer, wrpos, chunkSize1 + 12);
                trnsOffset = wrpos;
                trnsSize = chunkSize1;
                // Reset so the background index comes from the tRNS alphas rather than the default
                // 0.
                transparentPaletteColor = -1;

                rdpos += chunkSize1 + 12;
                wrpos += chunkSize1 + 12;

            }
			// image data chunk
			else if (chunkName == PNG_IDAT)
			{
                // The source IDAT goes to the start of m_ImageOperationsBuffer, so its pixel rows
                // begin at 15, and results are written from wrpos + 15 in m_ImageDerivedBuffer.
                // After each operation except the last, the result is copied back to the start of
                // the operations buffer, so every operation reads the previous one's output in the
                // same layout.
                System.arraycopy(pngOriginal, rdpos, m_ImageOperationsBuffer, 0, chunkSize1 + 12);
                // pixel rows start after chunk length, chunk name and the zlib stored block header
                int  rdpos2 = 15;
                int  wrpos2 = wrpos + 15;
                // chunkSize2 tracks the IDAT length as operations change the pixel count; the 11
                // bytes of zlib and stored-block overhead stay the same throughout.
                int chunkSize2 = chunkSize1;
                // unpack data to new PNG chunk
                System.arraycopy(pngOriginal, rdpos, m_ImageDerivedBuffer, wrpos, 15);
                // The block begins with an operation count byte. Each operation is a one-byte code
                // followed by its arguments: 8 bytes for crop and rotate, 4 for scale.
                int    operations = SplitFileInputStream.readUnsignedByte();
				for (int i = 0; i < operations; ++i)
				{
                    int  operation = SplitFileInputStream.readUnsignedByte();
					switch (operation)
					{
						case DERIVED_OPERATION_CROP:
						{
                            // Crop arguments are four unsigned 16-bit values: left, top, width and
                            // height, in pixels of the current image.
                            int    x = SplitFileInputStream.readUnsignedShort();
                            int    y = SplitFileInputStream.readUnsignedShort();
                            int    w = SplitFileInputStream.readUnsignedShort();
                            int    h = SplitFileInputStream.readUnsignedShort();
                            // this operation crops the original frame to get the actual one
                            if (w > width || h > height)
                                throw new RuntimeException("Crop error, cropped image bigger than original!");
                            // A same-size crop copies nothing, and continue also skips the
                            // copy-back, so the operations buffer still holds the current data for
                            // the next operation. When it is the last operation, the current rows
                            // and trailing bytes are copied to the output unchanged.
                            if (width == w && height == h)
                            {
                                // this operation is not necessary if cropped image has the size of the original

                                // if we reached the last operation then just copy the rest of the data
                                if (i == operations - 1)
                                    System.arraycopy(m_ImageOperationsBuffer, rdpos2, m_ImageDerivedBuffer, wrpos2, chunkSize2 - 3);
                                continue;
                            }
                            else
                            {
                                // we are cropped image
                                int crop_pixel_line_size = w * pixelSize + 1;
                                // Each row keeps its filter byte plus pixelSize bytes per pixel:
                                // cropping 100 by 50 RGB to 40 by 20 shrinks rows from 301 to 121
                                // bytes.
                                int pixelLineSize = width * pixelSize + 1;

                                for (int l = 0; l < h; ++l)
                                {
                                    // keep the filter byte of the source row
                                    m_ImageDerivedBuffer[wrpos2 + crop_pixel_line_size * l] = m_ImageOperationsBuffer[rdpos2 + pixelLineSize * (y + l)];
                                    // Copies w pixels, starting at column x of source row y + l.
                                    System.arraycopy(m_ImageOperationsBuffer, rdpos2 + pixelLineSize * (y + l) + 1 + x * pixelSize, m_ImageDerivedBuffer, wrpos2 + crop_pixel_line_size * l + 1, w * pixelSize);
                                }
                                // Fix old packet size data
                                chunkSize2 += crop_pixel_line_size * h - pixelLineSize * height;
                                // Update the source parameters with those of the resulting
                                width = w;
                                // Later operations see the cropped size. In the 100 by 50 to 40 by
                                // 20 RGB example, chunkSize2 changed by 121*20 - 301*50 = -12630.
                                height = h;
                            }
							break;
						}
						case DERIVED_OPERATION_ROTATE:
						{
							// this operation rotates the original frame; sine and cosine come in 16.16 fixed point
                            int fpd = SplitFileInputStream.readInt();
                            int fpc = SplitFileInputStream.readInt();
                            // A unit sine or cosine means an exact quarter or half turn, done by
                            // remapping indexes with no sampling and no background fill.
                            if(fpc == 65536 || fpc == -65536 || fpd == 65536 || fpd == -65536)
                            {
                                // quarter or half turn
                                rotate90(rdpos2, wrpos2, width, height, fpd, fpc, pixelSize);
                                // A nonzero sine means a quarter turn, which swaps width and
                                // height: 100 by 50 RGB becomes 50 by 100, and chunkSize2 changes
                                // by 151*100 - 301*50 = 50.
                                if (fpd != 0)
                                {
                                    // resulting height and width
                                    int  h = width;
                                    int  w = height;
                                    // Fix old packet size data
                                    chunkSize2 += (w * pixelSize + 1) * h - (width * pixelSize + 1) * height;

                                    // Update the source parameters with those of the resulting
                                    width = w;
                                    height = h;
                                }
                            }
                            else
                            {
                                // The background index is chosen once per call: the palette index
                                // with the lowest tRNS alpha (the first one on ties), or 0 when
                                // there is no tRNS; alphas 255, 0, 128 pick index 1.
                                if (transparentPaletteColor < 0)
                                {
                                    transparentPaletteColor = 0;
                                    if (trnsOffset >= 0)
                                    {
                                        // take the palette entry with the lowest alpha as background
                                        int    nAlpha = 0xff;
                                        int           k = 0;
                                        for (; k < trnsSize; k++)
                                        {
                                            int    nColorAlpha = m_ImageDerivedBuffer[trnsOffset + 8 + k] & 0xFF;
                                            if (nColorAlpha < nAlpha)
                                            {
                                                transparentPaletteColor = (byte)k;
                                                nAlpha = nColorAlpha;
                                            }
                                        }
                                    }
                                }
                                // Source row length, kept because width is replaced at the end of
                                // this case.
                                int    old_pixel_line_size = width * pixelSize + 1;
                                long r1 = (long)width * (long)fpc;
                                long r2 = (long)fpc * (long)height;
                                long r3 = (long)width * (long)fpd;
                                long r4 = (long)fpd * (long)height;
                                long r5 = Math.abs(r1 + r4);
                                long r6 = Math.abs(r1 - r4);
                                long r7 = Math.abs(-r1 + r4);
                                long r8 = Math.abs(-r1 - r4);
                                // The new size is the bounding box of the rotated rectangle: the
                                // largest of the sums and differences of w·cos and h·sin, and of
                                // w·sin and h·cos, in 16.16, cut to whole pixels, with longs
                                // keeping the products from overflowing. For 100 by 50 at 45
                                // degrees (46341 for both), 100*46341 + 50*46341 = 6951150, and >>
                                // 16 gives 106 for both sides.
                                int  w = (int)(Math.max(Math.max(Math.max(r5, r6), r7), r8) >> 16);
                                int  h = (int)(Math.max(Math.max(Math.max(Math.abs(r3 + r2), Math.abs(r3 - r2)), Math.abs(-r3 + r2)), Math.abs(-r3 - r2)) >> 16);
                                // Half the new height, the row that the per-row source offsets are
                                // centred on.
                                int  h2 = h / 2;
                                // init new image line size
                                int    pixelLineSize = (w * pixelSize + 1);
                                // Offsets that centre the source inside the target, as halves in
                                // 16.16: (width - w) << 15 is (width - w) / 2 in 16.16.
                                int wmargin = ((width - w) << 15);
                                int hmargin = ((height - h) << 15);
                                // Start of the sampling walk in source 16.16 coordinates; each
                                // destination row starts from these plus a per-row term, and each
                                // column steps by (cos, sin).
                                int ax = ((w << 15)) - (((w - 1) >> 1) * fpc); 
                                int ay = ((h << 15)) - (((w - 1) >> 1) * fpd);
                                // Largest valid source coordinate in 16.16, so that u >> 16 stays
                                // below width and v >> 16 below height.
                                int maxu = ((width << 16)) - 1;
                                int maxv = ((height << 16)) - 1;

                                // rotate all image points to new sizes target surface
                                for (int y = 0; y < h; y++)
                                    {
                                        // Inverse mapping: each destination pixel computes its
                                        // source point and takes the pixel it truncates to, so
                                        // every target pixel gets exactly one value.
                                        int u = (h2 - y) * fpd + ax + wmargin;
                                        int v = -((h2 - y) * fpc) + ay + hmargin;
                                        // first byte off new line is FILTER method
                                        m_ImageDerivedBuffer[wrpos2 + y * pixelLineSize] = 0;
                                        for (int x = 0; x < w; x++)
                                        {
                                            // Points outside the source get the background.
                                            if ((u >= 0) &&
                                                (v >= 0) &&
                                                (u <= maxu) &&
                                                (v <= maxv))
                                            {
                                                int u0 = u >> 16;
                                                int v0 = v >> 16;
                                                for (int k = 0; k < pixelSize; k++)
                                                {
                                                    m_ImageDerivedBuffer[wrpos2 + y * pixelLineSize + x * pixelSize + 1 + k] =
                                                        m_ImageOperationsBuffer[rdpos2 + (v0 * old_pixel_line_size) + (u0 * pixelSize) + 1 + k];
                                                }
                                            }
                                            else
                                            {
                                                // Palette images get the background index; other
                                                // types get the COLOR_MAGENTA bytes, and a fourth
                                                // sample (the alpha of RGBA) gets 0 because k equals
                                                // the array length there.
                                                if (colorType == 0x03)
                                                {
                                                    m_ImageDerivedBuffer[wrpos2 + y * pixelLineSize + x * pixelSize + 1] = transparentPaletteColor;
                                                }
                                                else
                                                {
                                                    for (int k = 0; k < pixelSize; k++)
                                                    {
                                                        if (k == COLOR_MAGENTA.length)
                                                            m_ImageDerivedBuffer[wrpos2 + y * pixelLineSize + x * pixelSize + 1 + k] = 0x0;
                                                        else
                                                            m_ImageDerivedBuffer[wrpos2 + y * pixelLineSize + x * pixelSize + 1 + k] = COLOR_MAGENTA[k];

                                                    }
                                                };
                                            }
                                            // Steps along the destination row: u by the cosine and
                                            // v by the sine.
                                            u += fpc;
                                            v += fpd;
                                        }
                                    }
                                    // Fix old packet size data
                                    chunkSize2 += pixelLineSize * h - old_pixel_line_size * height;
                                    // Update the source parameters with those of the resulting
                                    width = w;
                                    height = h;
                            }

                            break;
                        }
                        case DERIVED_OPERATION_SCALE:
						{
                            // Scale factors are percentages, so 50 halves and 200 doubles; integer
                            // division truncates, so width 75 at 50 gives 37.
                            int rx = SplitFileInputStream.readUnsignedShort();
                            int ry = SplitFileInputStream.readUnsignedShort();
                            
                            // this operation resizes the original file 
                            int dstwidth = (rx * width) / 100;
                            int dstheight = (height * ry) / 100;
                            // read one line and write it to res
                            int    rdrow = rdpos2;
                            int    wrrow = wrpos2;
                            // Both row lengths include the filter byte; output rows get filter 0.
                            int    rdpixel_line_size = width * pixelSize + 1;
                            int    wrline_size = dstwidth * pixelSize + 1;
                            // Doubled sizes let the error terms below step in whole units without
                            // fractions, as nearest-neighbour stepping in the manner of
                            // Bresenham's line algorithm.
                            int dstheight2 = dstheight << 1;
                            int srcheight2 = height << 1;
                            int dstwidth2 = dstwidth << 1;
                            int srcwidth2 = width << 1;
                            // all lines
                            int    err_y = srcheight2 - dstheight2;
                            // Rows use the same scheme as columns: err_y starts at 2*(source -
                            // destination) rows, and after each output row the source row advances
                            // while the error is non-negative.
                            for (int dsty = 0; dsty < dstheight; dsty++)
                            {
                                // one line, pixels start after the filter byte
                                int readp = rdrow + 1;
                                int wp = wrrow + 1;
                                // first byte off new line is FILTER method
                                m_ImageDerivedBuffer[wrpos2 + dsty * wrline_size] = 0;
                                // Column error trace for width 4 to 2 (srcwidth2 8, dstwidth2 4):
                                // err starts at 4, pixel 0 comes from source 0, the loop advances
                                // to 1 and then 2 leaving -4, adding 8 gives 4, and pixel 1 comes
                                // from source 2. Scaling 2 to 4 takes sources 0, 0, 1, 1.
                                int err_x = srcwidth2 - dstwidth2;
                                // srcx counts destination pixels.
                                for (int srcx = 0; srcx < dstwidth; srcx++)
                                    {
                                        // read pixel
                                        for (int k = 0; k < pixelSize; k++)
                                        {
                                            m_ImageDerivedBuffer[wp + k] = m_ImageOperationsBuffer[readp + k];
                                        }
                                        // skip write pixel
                                        wp += pixelSize;
                                        // skip north read pixels
                                        while (err_x >= 0)
                                        {
                                            readp += pixelSize;
                                            err_x -= dstwidth2;
                                        }
                                        err_x += srcwidth2;
                                    }

                                    // skip west read pixels
                                    while (err_y >= 0)
                                    {
                                        rdrow += rdpixel_line_size;
                                        err_y -= dstheight2;
                                    }
                                    wrrow += wrline_size;

                                    err_y += srcheight2;
                            }
                            // Fix old packet size data
                            chunkSize2 += wrline_size * dstheight - rdpixel_line_size * height;


                            // Later operations see the scaled size.
                            width = dstwidth;
                            height = dstheight;
                            break;
                        }
                        default:
                            // An unknown code aborts; the exception reaches the handler in
                            // LoadImageSets.
                            throw new RuntimeException("Unknown derived operation type: " + operation);
                    }

                    // copy image data from current to original
                        if (i < operations - 1)
                        {
                            // Copies the whole result chunk, header included, to the start of the
                            // operations buffer so the next operation reads its rows at offset 15,
                            // like the original.
                            System.arraycopy(m_ImageDerivedBuffer, wrpos, m_ImageOperationsBuffer, 0, chunkSize2 + 12);
                        }
                }
 
                // fix chunk length and the zlib stored block header
				Util.writeBytesFromInt(m_ImageDerivedBuffer, chunkSize2, wrpos, 4);
                // Stored-block LEN is the raw row byte count, little-endian, followed by NLEN, its
                // ones' complement. For 100 by 50 RGBA, 401*50 = 20050 = 0x4E52 is written as 0x52
                // 0x4E and then 0xAD 0xB1; the field is 16 bits, so the rows must stay within
                // 65535 bytes.
                int    zlibSize = ((width * pixelSize + 1) * height);
                m_ImageDerivedBuffer[wrpos + 11] = (byte)(zlibSize & 0xFF);
                m_ImageDerivedBuffer[wrpos + 12] = (byte)((zlibSize >> 8) & 0xFF);
                m_ImageDerivedBuffer[wrpos + 13] = (byte)(~zlibSize & 0xFF);
                m_ImageDerivedBuffer[wrpos + 14] = (byte)((~zlibSize >> 8) & 0xFF);
                // The Adler-32 over the rows only (chunkSize2 - 11 bytes) becomes the zlib trailer
                // at the end of the data; the chunk CRC comes after it because it covers those 4
                // bytes.
                int    check_sum = Util.alder32(m_ImageDerivedBuffer, wrpos2, chunkSize2 - 11);
                Util.writeBytesFromInt(m_ImageDerivedBuffer, check_sum, wrpos + chunkSize2 + 4, 4);
                check_sum = Util.crc32(m_ImageDerivedBuffer, wrpos + 4, chunkSize2 + 4);
                Util.writeBytesFromInt(m_ImageDerivedBuffer, check_sum, wrpos + chunkSize2 + 8, 4);
 
				// Later chunks go through the bulk copy.
				bOriginal = false;

                // Fix chunk header data
                Util.writeBytesFromInt(m_ImageDerivedBuffer, width, chunkOffset + 8, 4);
                Util.writeBytesFromInt(m_ImageDerivedBuffer, height, chunkOffset + 12, 4);
                // Recalculate chunk CRC (offset at last chunk + chunk size + chunk id (4byte))
                int chunkCRC = Util.crc32(m_ImageDerivedBuffer, chunkOffset + 4, chunkSize + 4);
                Util.writeBytesFromInt(m_ImageDerivedBuffer, chunkCRC, chunkOffset + chunkSize + 8, 4);

                // Skip at the end of stream offset
                rdpos += chunkSize1 + 12;
                // The output advances by the new length and the input by the old one.
                wrpos += chunkSize2 + 12;
			}
			else
			{
                // just copy chunk to result buffer
				System.arraycopy(pngOriginal, rdpos, m_ImageDerivedBuffer, wrpos, chunkSize1 + 12);
                // skip at the end of stream offset
				rdpos += chunkSize1 + 12;
                wrpos += chunkSize1 + 12;
			}
		}
        // update derived data size
		m_nImageDerivedSize = wrpos;
	}

    // rotates the image by a quarter or half turn, the sign of the sine picks which one
    static void rotate90(int rdpos2, int wrpos2, int w, int h, int fpd, int fpc, int pixelSize)
    {
		// w and h are the source size, while width and height are the target size, swapped when
		// fpd is nonzero. Output rows get filter 0 and source filter bytes are skipped.
		int width;
		int height;
		if (fpd != 0)
		{
			width = h;
			height = w;
		}
		else
		{
			width = w;
			height = h;
		}

		// pixelLineSize is the target row length and pixel_line_size the source row length; both
		// count the filter byte.
		int  pixelLineSize = width * pixelSize + 1;
		int  pixel_line_size = w * pixelSize + 1;
		int  x,y;				
		for (y = 0; y < height; ++y)
		{
			int  wr = wrpos2 + y * pixelLineSize;
			// all row is insert as filter N0
			m_ImageDerivedBuffer[wr] = 0;
			for (x = 0; x < width; ++x)
			{
				int  srcx, srcy;
				// For destination (x, y): a negative sine takes source (y, h-1-x), so the source's
				// bottom-left pixel lands top-left; a positive sine takes (w-1-y, x), so the
				// top-right pixel lands top-left; a zero sine mirrors both axes, which is a half
				// turn.
				if (fpd < 0)
				{
					srcx = y;
					srcy = h - x - 1;
				}
				else if (fpd > 0)
				{
					srcx = w - y - 1;
					srcy = x;
				}
				else
				{
					srcx = w - x - 1;
					srcy = h - y - 1;
				}
				for (int i = 0; i < pixelSize; i++)
				{
					// Copies one sample byte at a time from m_ImageOperationsBuffer, with the
					// source offset relative to rdpos2.
					m_ImageDerivedBuffer[x * pixelSize + wr + 1 + i] =
						m_ImageOperationsBuffer[srcy * pixel_line_size + rdpos2 + srcx * pixelSize + 1 + i];
				}
			}
		}
    };
    /**
     * Reads the palette records once into a 14000-byte buffer and indexes them; later calls return
     * at once while m_PaletteData is set, and UnloadPalettes does nothing.
     */
    public static void LoadPalettes() 
    {
        if(m_PaletteData != null)
            return;
		
        InputStream readStream = null;
        try {
            // A failure to open the asset is caught and ignored, leaving readStream null when it
            // is passed to safeRead.
            readStream = Game.me.getAssets().open(GameApplication.PakResPrefix + "");
        }catch(Exception e){
        }

        m_PaletteData = new byte[14000];
        Util.safeRead(readStream, m_PaletteData, 0, 14000);

        // read palettes count
        int    nCount = m_PaletteData[0] & 0xFF;
        // allocate memory for offsets
        m_PaletteOffsets = new short[nCount];
        // The first byte is the record count, up to 255; records follow back to back from offset
        // 1.
        short nOffset = 1;
        for (int i = 0; i < nCount; i++)
        {
            m_PaletteOffsets[i] = nOffset;
            // get palette size
            int    aShifts = Util.readBytesAsInt(m_PaletteData, nOffset + 1, 2);
            int    cShifts = Util.readBytesAsInt(m_PaletteData, nOffset + 3, 2);
            int    acShifts = Util.readBytesAsInt(m_PaletteData, nOffset + 5, 2);
            int    ftShifts = Util.readBytesAsInt(m_PaletteData, nOffset + 7, 2);
            // A record's size is the 9-byte header plus its entries: counts 1, 2, 0 and 1 give 9 +
            // 2 + 8 + 0 + 6 = 25 bytes.
            int    nPaletteSize = 9 + aShifts * 2 + cShifts * 4 + acShifts * 5 + ftShifts * 6;
            nOffset += nPaletteSize;
        }
    }
    public static void UnloadPalettes()
    {
    }

	/**
	 * Loading cursor holding the id of the next image in the stream. It persists between
	 * LoadImageSets calls, so each call resumes where the last one stopped.
	 */
	private static int 							 imageId							= 0;
	/**
	 * PNG bytes of the current packet, shared by its direct images and by its derived ones.
	 */
	private static byte[] 						 imageBuffer 						= null;
	private static int  						 imgBufferUsedSize					= 0;
	private static int							 nBytesReadThisFile 				= 0;

	/**
	 * Resets the cursor and the stream and allocates the packet buffer; this must run before
	 * LoadImageSets.
	 */
	public static void preLoadImageSets()
	{
		imageId							= 0;
		SplitFileInputStream.init();
		imageBuffer = new byte[78078];
		imgBufferUsedSize = 0;
		nBytesReadThisFile = 0;
	}

	/**
	 * Drops all three large buffers. transformPNGImage and deriveImage allocate their own again on
	 * next use, but LoadImageSets needs preLoadImageSets to run again first.
	 */
	public static void postLoadImageSets()
	{
		imageBuffer		= m_ImageOperationsBuffer =	m_ImageDerivedBuffer = null;
	}

	/**
	 * Reads packets in id order until 501 ids have been consumed, creating images whose transform
	 * set flags intersect setFlags, or every image when loadAll is set, plus forced ids. It
	 * returns after 10 loaded packets without finishing, so the caller can call again and resume
	 * at imageId; on completion or on any exception it calls Loader.setTaskFinished.
	 */
	public static void LoadImageSets(long setFlags, boolean loadAll, int firstLoadingStartPercent, int loadingBarEndPercent) 
	{
		try
		{
			// Starts at 1 and counts only loaded packets, so the check at the end of the loop
			// returns after the tenth one; skipped packets are not counted.
			int	 loopCount = 1;
			while(imageId < 501)
			{
				Loader.tryLoadTaskStep(imageId);

				// Packet header: 8 bytes of set flags, then the 4-byte PNG length.
				long imgSetFlags = SplitFileInputStream.readLong();

				boolean bUse = false;
				// When any id is forced, every packet is read, because forced ids are matched per
				// transform only after the packet has been read.
				if(m_nForcedImagesCount > 0 || loadAll || (imgSetFlags & setFlags) != 0)
					bUse = true;
				int packetSize = SplitFileInputStream.readInt();

				if(!bUse)
				{
					// skip packet
					SplitFileInputStream.skipBytes(packetSize);
					// Skipping must consume exactly what loading would: each transform record is
					// 12 bytes (8 flags, 1 transform, 2 palette, 1 alpha palette), and each one
					// uses up one image id.
					int transformsCount = SplitFileInputStream.readUnsignedShort();
					SplitFileInputStream.skipBytes(transformsCount * 3 * 4);
					imageId += transformsCount;

					// Retrieve derived images count
					int  derivedImgCount = SplitFileInputStream.readUnsignedShort();
					// If image has derived images, get every one
					for (int derivedImgIndex = 0; derivedImgIndex < derivedImgCount; derivedImgIndex++)
					{
						// skip derived set flags
						SplitFileInputStream.skipBytes(8);
                        //skip operations
                        transformsCount = SplitFileInputStream.readUnsignedByte();
                        // Each operation code is followed by argument bytes, whose count is taken
                        // from OPERATION_DATA_SIZE at that code.
                        for(int j=0; j<transformsCount; j++){
                            int op = SplitFileInputStream.readUnsignedByte();
                            SplitFileInputStream.skipBytes(OPERATION_DATA_SIZE.charAt(op));
                        }
                        
						// read transforms count
						transformsCount = SplitFileInputStream.readUnsignedShort();

                        SplitFileInputStream.skipBytes(transformsCount*4*3);

						//skip transforms
						imageId += transformsCount;
                    }
				}
				else
				{
					try{
					loopCount ++;


					// The whole PNG is read into imageBuffer, which limits it to 78078 bytes.
					SplitFileInputStream.readFully(imageBuffer, 0, packetSize);
					imgBufferUsedSize = packetSize;

					// получаваме броя на трансформациите на основния пакет
					int   transformsCount = SplitFileInputStream.readUnsignedShort();
					// First id of this packet's group, passed to CreateImage.
					int  firstImageIt = imageId;
					for (int transform_it = 0; transform_it < transformsCount; transform_it++)
					{
                        
						long transformSetFlags = SplitFileInputStream.readLong();

                        boolean tranformIsLoadable;
                        // A transform loads when its flags match, when loadAll is set, or when its
                        // id is forced.
                        tranformIsLoadable = loadAll || (transformSetFlags & setFlags) != 0;
                        if(!tranformIsLoadable){
                            for (int nimg=0; nimg<m_nForcedImagesCount; nimg++){
                                if(imageId == m_ForcedImages[nimg]){
                                    tranformIsLoadable = true;
                                    break;
                                }
                            }
                        }
                        
                        
						if (tranformIsLoadable)
						{
							// получавме трансформационните данни
							int   transform = SplitFileInputStream.readUnsignedByte();
							int   paletteIndex = SplitFileInputStream.readUnsignedShort();
                            // 0xFFFF and 0xFF mean no palette and are passed on as -1.
                            if(paletteIndex >= 0xFFFF)
                                paletteIndex = -1;
							int   alphaPaletteIndex = SplitFileInputStream.readUnsignedByte();
                            if(alphaPaletteIndex >= 0xFF)
                                alphaPaletteIndex = -1;

							// проверка дали изоброжението е вече заредено, ако не, зареждаме го
							if (Graphic.m_ImgPool[imageId] == null )
								Graphic.CreateImage(imageId, imageBuffer, 0, imgBufferUsedSize, firstImageIt,
														transform, 
														paletteIndex,
														alphaPaletteIndex,
														transformSetFlags);
						}
						else
                            SplitFileInputStream.skipBytes(4);
                        
						// Every transform record uses up one id, whether it is loaded or not.
						imageId ++;
					}

					// Retrieve derived images count
					int  derivedImgCount = SplitFileInputStream.readUnsignedShort();
					// If image has derived images, get every one
					for (int derivedImgIndex = 0; derivedImgIndex < derivedImgCount; derivedImgIndex++)
					{
						boolean bLoadOriginal = false;
						long transformSetFlags = SplitFileInputStream.readLong();
                        
						// Deriving runs whenever the derived group is selected, even if none of
						// its transforms then turns out to be loadable.
						if(m_nForcedImagesCount > 0 || loadAll || (transformSetFlags & setFlags) != 0){
                            bLoadOriginal = true;
                        }

						// deriveImage reads the operation block from the stream itself, so it has
						// to run before the transform count is read.
						if (bLoadOriginal)
						{
							// зареждане на деривативния оргигинал
							deriveImage(imageBuffer, 0, imgBufferUsedSize);
							// получаваме броя на трансформациите на основния пакет
							transformsCount = SplitFileInputStream.readUnsignedShort();
							// Derived transforms also report their group's first id, taken after
							// the direct transforms' ids.
							firstImageIt = imageId;
							for (int transform_it = 0; transform_it < transformsCount; transform_it++)
							{
								transformSetFlags = SplitFileInputStream.readLong();
                                
                                boolean tranformIsLoadable;
                                tranformIsLoadable = loadAll || (transformSetFlags & setFlags) != 0;
                                if(!tranformIsLoadable){
                                    for (int nimg=0; nimg<m_nForcedImagesCount; nimg++){
                                        if(imageId == m_ForcedImages[nimg]){
                                            tranformIsLoadable = true;
                                            break;
                                        }
                                    }
                                }

								if (tranformIsLoadable)
								{
									//  получавме трансформационните данни
									int   transform = SplitFileInputStream.readUnsignedByte();
									int   paletteIndex = SplitFileInputStream.readUnsignedShort();
                                    if(paletteIndex >= 0xFFFF)
                                        paletteIndex = -1;
									int   alphaPaletteIndex = SplitFileInputStream.readUnsignedByte();
                                    if(alphaPaletteIndex >= 0xFF)
                                        alphaPaletteIndex = -1;

									// check if image is already loaded in some previous load packet
									if (Graphic.m_ImgPool[imageId] == null)
										Graphic.CreateImage(
											imageId, 
                                            m_ImageDerivedBuffer, 
                                            0,
                                            m_nImageDerivedSize, 
                                            firstImageIt,
											transform, 
                                            paletteIndex,
                                            alphaPaletteIndex,
                                            transformSetFlags);
								}
								else
                                    SplitFileInputStream.skipBytes(4);

								imageId ++;
							}
						}
						else
						{
                            // skip derived buffer
                            int  operations = SplitFileInputStream.readUnsignedByte();
                            for(int j=0; j<operations; j++){
                                int op = SplitFileInputStream.readUnsignedByte();
                                SplitFileInputStream.skipBytes(OPERATION_DATA_SIZE.charAt(op));
                            };
                            // A skipped group also takes 12 bytes and one id per transform, as on
                            // the load path.
                            transformsCount = SplitFileInputStream.readUnsignedShort();
                            SplitFileInputStream.skipBytes(transformsCount * 3 * 4);
							imageId += transformsCount;

                        }
                    }
                    }catch(Exception e){ e.printStackTrace(); Loader.setTaskFinished(); return; }
				}

				// At most ten loaded packets per call.
				if(loopCount > 10)
				{
					return;
				}
			}
			// All ids have been consumed.
			Loader.setTaskFinished();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Loader.setTaskFinished();
		}
	}
}
