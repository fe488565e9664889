package com.valvizo.pafc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

/**
 * <code>BitmapFont</code> draws text from a glyph bitmap described by integer array resources.
 * Characters not found in the font are measured and drawn with the default typeface.
 */
public class BitmapFont
{
	public int mBitmapFontCharCount;
	public boolean mBitmapFontUpperCase;
	public int mBitmapFontHeight;
	public Bitmap mBitmapFontImage;
	/**
	 * Pairs of inclusive character ranges [start, end]; glyphs are numbered through the ranges in
	 * this order.
	 */
	public int[] mBitmapHash;
	/**
	 * FONT_DATA_SIZE ints per glyph: x, y and width of its cell in the font bitmap.
	 */
	public int[] mBitmapFontData;
	
	// Default typeface for characters missing from the bitmap font
	public static Typeface DEFAULT_TYPEFACE = null;
	public static Paint DEFAULT_TEXTPAINT = null;

	public final static int SPACE_WIDTH = 6;
	
	// Bitmap font glyph offset data
	public final static int OFFSET_DATA_X = 0;
	public final static int OFFSET_DATA_Y = 1;
	public final static int OFFSET_DATA_WIDTH = 2;

	public final static int FONT_DATA_SIZE = 3;
	
	/**
	 * Scratch buffers shared by every BitmapFont; each measure or draw call overwrites them.
	 */
	public static char[] mMeasureChar = new char[1];
	public static float[] mMeasuredWidth = new float[1];
	
	private BitmapFont()
	{
	}

	/**
	 * construct a BitmapFont.
	 * @param context 					application's Context.
	 * @param bitmapFontImageId 		Image resource id of font bitmap
	 * @param bitmapFontDescriptorId 	Font's descriptor
	 * @param bitmapFontHeightId        Font's height
	 * @param bitmapFontHashId			Font's hash IDs
	 * @param bitmapFontDabaId			Font's Data IDs
	 * @return							Font instance of BitmapFont.
	 */
	public static BitmapFont createBitmapFont(
			Context context, int bitmapFontImageId,
			int bitmapFontDescriptorId, int bitmapFontHeightId, 
	        int bitmapFontHashId, int bitmapFontDabaId)
	{
		// The fallback paint is made once, by the first font created, and shared by all fonts
		// after that.
		if (DEFAULT_TYPEFACE == null)
		{
			DEFAULT_TYPEFACE = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);		
			DEFAULT_TEXTPAINT = new Paint();
			DEFAULT_TEXTPAINT.setTypeface(DEFAULT_TYPEFACE);
		}
			
		BitmapFont font = new BitmapFont();
		BitmapDrawable image = (BitmapDrawable)context.getResources().getDrawable(bitmapFontImageId);
		font.mBitmapFontImage = image.getBitmap();
		int[] charDesc = context.getResources().getIntArray(bitmapFontDescriptorId);
		// Descriptor layout: index 0 is the character count, index 1 nonzero means the font holds
		// upper-case glyphs only.
		font.mBitmapFontCharCount = charDesc[0];
		font.mBitmapFontUpperCase = (charDesc[1] != 0);
		
		font.mBitmapFontHeight = context.getResources().getDimensionPixelSize(bitmapFontHeightId);
		font.mBitmapHash = context.getResources().getIntArray(bitmapFontHashId);
		font.mBitmapFontData = context.getResources().getIntArray(bitmapFontDabaId);
		
		return font;
	}
	
	/*
	 * Returns the offset of the specified character in the bitmap font data.
	 */
	private int charHash(char ch)
	{
		if (mBitmapFontUpperCase && ch !=  (char)0xfb02)	//Do this for everything but the lowercase ligature
		{
			ch = Character.toUpperCase(ch);
		}
		
		// Example: hash {32, 90, 97, 122}. The first range holds 59 glyphs, so 'b' (98) is glyph
		// 59 + 1 = 60 and its data starts at 60 * 3 = 180.
		int charIndexOffset = 0;
		
		int charDataLength = mBitmapHash.length;
		for (int i=0; i<charDataLength; i+=2)
		{
			int hashStart = mBitmapHash[i + 0];
			int hashEnd = mBitmapHash[i + 1];
			
			if (ch >= hashStart && ch <= hashEnd)
			{				
				// Return data based on index
				return ((ch - hashStart) + charIndexOffset) * FONT_DATA_SIZE;
			}
						
			// Increment the index offset
			charIndexOffset += hashEnd - hashStart + 1;
		}
		
		// Return -1 for unmatched characters b/c we will deal with them separately
		return -1;		
	}

	/**
	 * get height of font
	 * @return			BitmapFont height.
	 */	
	public int getFontHeight()
	{
		return mBitmapFontHeight;
	}
	
	/**
	 * get width of character
	 * @param ch	the character which need to get width.
	 * @return		the character's width.
	 */
	public int charWidth(char ch)
	{
		int result = 0;
		
		if (ch == ' ')
		{
			result = SPACE_WIDTH;
		}
		else
		{
			// Characters outside every range return -1 and are measured with the default paint
			// instead.
			int arrayOffset = charHash(ch);
			if(arrayOffset >= 0)
			{
				result = mBitmapFontData[arrayOffset + OFFSET_DATA_WIDTH];
			}
			else
			{
				mMeasureChar[0] = ch;
				// Measures the single character with the default paint; the width is rounded to
				// the nearest pixel.
				DEFAULT_TEXTPAINT.breakText(mMeasureChar, 0, mMeasureChar.length, 100, mMeasuredWidth);
				result = Math.round(mMeasuredWidth[0]);
			}
		}
			
		return result;
	}

	/**
	 * get the width of the array characters.
	 * @param array 	the array of character.
	 * @param offset 	the start offset of the array characters.
	 * @param length	the length of the array characters.
	 * @return	the width of the array.
	 */
	public int charsWidth(char[] array, int offset, int length)
	{
		int totalWidth = 0;
		
		// No bounds check: offset + length past the array end throws.
		final int endIndex = offset + length;
		for (int i=offset; i<endIndex; i++)
		{
			totalWidth += charWidth(array[i]);
		}
		
		return totalWidth;
	}

	/**
	 * get the width of string.
	 * @param str the string which need to be gotten width.
	 * @return	the whole width of the string.
	 */
	public int stringWidth(String str)
	{
		int totalWidth = 0;
		
		int stringLength = str.length();
		for (int i=0; i<stringLength; i++)
		{
			totalWidth += charWidth(str.charAt(i));
		}
		
		return totalWidth;
	}

	/**
	 * Get the width of string.
	 * @param str  the string which need to be gotten width.
	 * @return  the whole width of the string.
	 */
	public int stringWidth(StringBuffer str)
	{
		int totalWidth = 0;
		
		int stringLength = str.length();
		for (int i=0; i<stringLength; i++)
		{
			totalWidth += charWidth(str.charAt(i));
		}
		
		return totalWidth;
	}

	/**
	 * Get the width of substring.
	 * @param str the string which need to be gotten width. 
	 * @param offset the start offset of the string's substring.
	 * @param length the length of the string's substring.
	 */
	public int substringWidth(String str, int offset, int length)
	{
		int totalWidth = 0;
		
		final int endIndex = offset + length;
		// A negative offset is clamped to 0, but endIndex still uses it: offset -2, length 5
		// covers indices 0 to 2.
		for (int i=Math.max(offset, 0); i<endIndex; i++)
		{
			totalWidth += charWidth(str.charAt(i));
		}
		
		return totalWidth;
	}

	/**
	 * Get the width of substring.
	 * @param str the string which need to be gotten width. 
	 * @param offset the start offset of the string's substring.
	 * @param length the length of the string's substring.
	 */
	public int substringWidth(StringBuffer str, int offset, int length)
	{
		int totalWidth = 0;
		
		final int endIndex = offset + length;
		for (int i=Math.max(offset, 0); i<endIndex; i++)
		{
			totalWidth += charWidth(str.charAt(i));
		}
		
		return totalWidth;
	}
	
	/**
	 * Draw one character.
	 * @param canvas  the canvas to draw character.
	 * @param ch  the character want draw.
	 * @param x  the x coordinate of draw start.
	 * @param y  the y coordinate of draw start.
	 * @return the width of the drawn character.
	 */
	public int drawChar(Canvas canvas, char ch, int x, int y)
	{
		int result = 0;
		
		if (ch == ' ')
		{
			result = SPACE_WIDTH;			
		}
		else
		{
			int arrayOffset = charHash(ch);
			if (arrayOffset >= 0)
			{
				int width = mBitmapFontData[arrayOffset + OFFSET_DATA_WIDTH];
				
				// Clip to the glyph cell so only this glyph of the font bitmap is drawn
				canvas.save();
				// Limits drawing to the glyph cell so neighbouring glyphs in the shared bitmap do
				// not show.
				canvas.clipRect(x, y, x + width, y + mBitmapFontHeight);
				
				// Shifts the whole bitmap so the glyph cell lands at (x, y). Example: a cell at
				// bitmap x 40 drawn at x 10 puts the bitmap at -30.
				int offsetX = x - mBitmapFontData[arrayOffset + OFFSET_DATA_X];
				int offsetY = y - mBitmapFontData[arrayOffset + OFFSET_DATA_Y];
				
				canvas.drawBitmap(mBitmapFontImage, offsetX, offsetY, null);
				
				// Puts back the clip saved before drawing.
				canvas.restore();
				
				result = width;
			}
			else
			{
				mMeasureChar[0] = ch;
				// drawText treats y as the baseline, while bitmap glyphs treat y as the top of the
				// cell.
				canvas.drawText(mMeasureChar, 0, mMeasureChar.length, x, y, DEFAULT_TEXTPAINT);
				
				mMeasureChar[0] = ch;
				DEFAULT_TEXTPAINT.breakText(mMeasureChar, 0, mMeasureChar.length, 100, mMeasuredWidth);
				result = Math.round(mMeasuredWidth[0]);
			}
		}		
		
		return result;
	}
	
	/**
	 * Draw characters.
	 * @param canvas  the canvas to draw characters.
	 * @param array the characters want draw.
	 * @param offset the start offset of the characters want draw.
	 * @param length the count of characters want draw.
	 * @param x the x coordinate of characters
	 * @param y the y coordinate of characters
	 */
	public int drawChars(Canvas canvas, char[] array, int offset, int length, int x, int y)
	{
		int totalWidth = 0;
		
		final int endIndex = offset + length;
		for (int i=offset; i<endIndex; i++)
		{
			// Each character is placed after the widths drawn so far. Returns the total advance.
			totalWidth += drawChar(canvas, array[i], x + totalWidth, y);
		}
		
		return totalWidth;
	}
	
	/**
	 * Draw string.
	 * @param canvas the canvas to draw string.
	 * @param str the string wants to draw.
	 * @param x  the x coordinate of substring.
	 * @param y  the y coordinate of substring.
	 */
	public int drawString(Canvas canvas, String str, int x, int y)
	{
		return drawSubstring(canvas, str, 0, str.length(), x, y);
	}
	
	/**
	 * Draw substring.
	 * @param canvas the canvas to draw substring.
	 * @param str the string wants to draw.
	 * @param offset the start offset of the substring.
	 * @param length the length of the substring.
	 * @param x the x coordinate of substring.
	 * @param y the y coordinate of substring.
	 */
	public int drawSubstring(Canvas canvas, String str, int offset, int length, int x, int y)
	{
		int totalWidth = 0;
		
		final int endIndex = offset + length;
		for (int i=offset; i<endIndex; i++)
		{
			totalWidth += drawChar(canvas, str.charAt(i), x + totalWidth, y);
		}
		
		return totalWidth;
	}
	
	/**
	 * draw subsring from the string.
	 * @param canvas the canvas to draw substring.
	 * @param str the string wants to draw.
	 * @param offset the start offset of the substring.
	 * @param length the count of substring
	 * @param x  the x coordinate of substring.
	 * @param y  the y coordinate of substring.
	 */
	public int drawSubstring(Canvas canvas, StringBuffer str, int offset, int length, int x, int y)
	{
		int totalWidth = 0;
		
		final int endIndex = offset + length;
		for (int i=offset; i<endIndex; i++)
		{
			totalWidth += drawChar(canvas, str.charAt(i), x + totalWidth, y);
		}
		
		return totalWidth;
	}
}
