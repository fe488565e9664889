/*
 * Wraps an Android Paint to provide the J2ME Font interface. getFont turns face, style and size
 * constants into a Typeface and a pixel text size on a fresh Paint, and the query and measuring
 * methods read metrics back from that Paint. Widths and heights are truncated to int, so a
 * measured 7.9 becomes 7.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

	public static final int FACE_MONOSPACE = 32;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int FACE_SYSTEM = 0;

	public static final int FONT_INPUT_TEXT = 1;
	public static final int FONT_STATIC_TEXT = 0;

	public static final int SIZE_LARGE = 16;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_SMALL = 8;

	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_UNDERLINED = 4;

	public int charsWidth(char[] ch, int offset, int length) {
		return (int) this.mFontPaint.measureText(ch, offset, length);
	}
	/**
	 * Reuses one static one-char buffer shared by every Font instance rather than allocating an
	 * array per call.
	 */
	public int charWidth(char ch) {
		charWidthArray[0] = ch;
		return charsWidth(charWidthArray, 0, 1);
	}

	/**
	 * Paint.ascent() is negative because it lies above the baseline, so negating it gives the
	 * baseline's distance from the top of the text.
	 */
	public int getBaselinePosition() {
		return (int) -this.mFontPaint.ascent();
	}

	public static Font getDefaultFont() {
		Font font = new Font();
		font.mFontPaint.reset();
		return font;
	}

	public int getFace() {
		throw new RuntimeException("Unsurpported Method: getFace()");
	}

	/**
	 * Only the two J2ME font specifiers are mapped; any other value returns null.
	 */
	public static Font getFont(int specifier) {
		switch (specifier) {
		case FONT_INPUT_TEXT:
			return getFont(FACE_MONOSPACE, STYLE_ITALIC, SIZE_SMALL);
		case FONT_STATIC_TEXT:
			return getFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
		}
		return null;
	}

	/**
	 * Style goes straight to Typeface.create, where the bold and italic bits have the same values
	 * as Typeface.BOLD and Typeface.ITALIC. A face matching no case keeps the Paint's default
	 * typeface.
	 */
	public static Font getFont(int face, int style, int size) {
		Font font = new Font();

		// face
		switch (face) {
		case FACE_SYSTEM:
			font.mFontPaint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
			break;
			
		case FACE_MONOSPACE:
			font.mFontPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, style));
			break;
			
		case FACE_PROPORTIONAL:
			font.mFontPaint.setTypeface(Typeface.create(Typeface.SERIF, style));
			break;
		}
		
		// size
		switch (size) {
		case SIZE_MEDIUM: size = 24; break;
		case SIZE_SMALL: size = 12; break;
		case SIZE_LARGE: size = 48; break;
		}
		
		font.mFontPaint.setTextSize(size);
		font.mFontPaint.setUnderlineText(false);
		if ((style & STYLE_UNDERLINED) != 0) {
			font.mFontPaint.setUnderlineText(true);
		}
		
		return font;
	}

	/**
	 * Descent minus the negative ascent gives the full line extent.
	 */
	public int getHeight() {
		return (int) (mFontPaint.descent() - mFontPaint.ascent());
	}
	public int getSize() {
		// Reverses the size mapping in getFont; any text size outside 12, 24 and 48 returns -1.
		switch((int) mFontPaint.getTextSize()) {
		case 24: return SIZE_MEDIUM;
		case 12: return SIZE_SMALL;
		case 48: return SIZE_LARGE;
		}
		return -1;
	}
	public int getStyle() {
		int style = mFontPaint.getTypeface().getStyle();
		if (mFontPaint.isUnderlineText()) {
			style |= STYLE_UNDERLINED;
		}
		return style;
	}
	
	public boolean isBold() {
		return this.mFontPaint.getTypeface().isBold();
	}
	public boolean isItalic() {
		return this.mFontPaint.getTypeface().isItalic();
	}
	
	public boolean isPlain() {
		return getStyle() == STYLE_PLAIN;
	}
	
	public boolean isUnderlined() {
		return mFontPaint.isUnderlineText();
	}

	public int stringWidth(String str) {
		return (int) this.mFontPaint.measureText(str);
	}
	
	/**
	 * Android's measureText takes an end index, so offset + length converts the count. For
	 * example, offset 2 with length 3 measures chars 2 to 4.
	 */
	public int stringWidth(String str, int offset, int lenght) {
		return (int) this.mFontPaint.measureText(str, offset, offset + lenght);
	}

	public Paint mFontPaint = new Paint();
	private static char[] charWidthArray = new char[1];
}
