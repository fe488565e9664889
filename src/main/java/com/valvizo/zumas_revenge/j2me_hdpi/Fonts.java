/*
 * Loads bitmap and system font descriptions from a packed asset, then measures and draws text with
 * them one char at a time. Font ids form a single range: ids below the bitmap-font count select
 * bitmap fonts, and the rest select system fonts at id minus that count. Bitmap glyphs are located
 * by charHash and drawn by clipping to the glyph cell and drawing the whole font image shifted,
 * with a separate path for each canvas orientation. Init must run before any measuring or drawing,
 * because every lookup reads the arrays it fills.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.zumas_revenge.GameApplication;

import java.io.DataInputStream;
import java.io.InputStream;

public class Fonts {
	/**
	 * Each glyph takes three chars in a bitmap font's data string: x, y and width, at the offsets
	 * below.
	 */
	static final int FONT_DATA_SIZE = 3;
	static String[] m_BitmapFontHashing;
	static int[] m_BitmapFontHeights;
	static int[] m_BitmapFontImages;
	static String[] m_BitmapFonts;
	static int m_nBitmapFontsCount = 0;
	static int m_nSystemFontsCount = 0;
	static int[] m_SystemFontColors;
	static Font[] m_SystemFonts;
	static final int OFFSET_DATA_WIDTH = 2;
	static final int OFFSET_DATA_X = 0;
	static final int OFFSET_DATA_Y = 1;
	/**
	 * Advance used for ' ' in every font, bitmap or system, without any glyph lookup.
	 */
	static final int SPACE_WIDTH = 7;
	
	static final String STANDARD_FONTS_FILE = "/f";
	static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
	/**
	 * These tables are indexed by bit position within the mask bytes that Init reads for each
	 * system font.
	 */
	static final int[] SYSTEM_FONT_SIZE;
	static final int[] SYSTEM_FONT_STYLE;
	static final int[] SYSTEM_FONT_FACE;
	static {
		SYSTEM_FONT_SIZE = new int[] { Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE, };
		SYSTEM_FONT_STYLE = new int[] { Font.STYLE_PLAIN, Font.STYLE_BOLD, Font.STYLE_ITALIC, Font.STYLE_UNDERLINED, };
		SYSTEM_FONT_FACE = new int[] { 0, Font.FACE_MONOSPACE, Font.FACE_PROPORTIONAL, };
	}
	/**
	 * Used to measure and draw chars that a bitmap font has no glyph for.
	 */
	static Font DEFAULT_SYSTEM_FONT = Font.getDefaultFont();

	/**
	 * Reads, in order: a byte count of bitmap fonts, then for each font its image id as an
	 * unsigned short, pixel height, upper-case flag, glyph data string and range string. It then
	 * reads a byte count of system fonts, and for each a size mask, style mask, face mask and int
	 * color. Any exception ends loading early and is dropped, leaving whatever was read so far.
	 */
	static void Init() {

		try {
			
			Runtime.getRuntime().gc();
			
			InputStream stream;
			DataInputStream in;
			int i;

			String filename = GameApplication.PakResPrefix + STANDARD_FONTS_FILE;
			stream = GameApplication.mContext.getAssets().open(filename);
			in = new DataInputStream(stream);

			// Counts are read as unsigned bytes, so there are at most 255 fonts of each kind. A
			// zero count leaves that kind's arrays unallocated.
			m_nBitmapFontsCount = in.readByte() & 0xFF;
			if (m_nBitmapFontsCount > 0) {
				m_BitmapFonts = new String[m_nBitmapFontsCount];
				m_BitmapFontHashing = new String[m_nBitmapFontsCount];
				m_BitmapFontHeights = new int[m_nBitmapFontsCount];
				m_BitmapFontUpperCase = new boolean[m_nBitmapFontsCount];
				m_BitmapFontImages = new int[m_nBitmapFontsCount];
				for (i = 0; i < m_nBitmapFontsCount; i++) {
					m_BitmapFontImages[i] = in.readShort() & 0xFFFF;
					m_BitmapFontHeights[i] = in.readByte() & 0xFF;
					m_BitmapFontUpperCase[i] = ((in.readByte() & 0xFF) != 0);
					m_BitmapFonts[i] = in.readUTF();
					m_BitmapFontHashing[i] = in.readUTF();
				}
			}

			m_nSystemFontsCount = in.readByte() & 0xFF;
			if (m_nSystemFontsCount > 0) {
				m_SystemFonts = new Font[m_nSystemFontsCount];
				m_SystemFontColors = new int[m_nSystemFontsCount];
				for (i = 0; i < m_nSystemFontsCount; i++) {
					int nSize = Font.SIZE_MEDIUM;
					int nStyle = Font.STYLE_PLAIN;
					int nFace = Font.FACE_SYSTEM;

					// Only the lowest set bit among bits 0 to 2 picks the size. A mask of 6 (bits
					// 1 and 2) gives SIZE_MEDIUM, and a mask with none of them keeps SIZE_MEDIUM.
					byte smask = in.readByte();
					for (int j = 0; j < SYSTEM_FONT_SIZE.length; j++) {
						int mask = 1 << j;
						if ((smask & mask) != 0) {
							nSize = SYSTEM_FONT_SIZE[j];
							break;
						}
					}

					// Style bits are ORed together rather than taking the first, so mask 6 gives
					// bold plus italic. Bit 0 maps to STYLE_PLAIN, which adds nothing.
					int stmask = in.readByte();
					for (int k = 0; k < SYSTEM_FONT_STYLE.length; k++) {
						int mask = 1 << k;
						if ((stmask & mask) != 0) {
							nStyle |= SYSTEM_FONT_STYLE[k];
						}
					}

					// As with the size mask, the lowest set bit wins; if no bit is set,
					// FACE_SYSTEM is kept.
					int fmask = in.readByte();
					for (int k = 0; k < SYSTEM_FONT_FACE.length; k++) {
						int mask = 1 << k;
						if ((fmask & mask) != 0) {
							nFace = SYSTEM_FONT_FACE[k];
							break;
						}
					}

					// The color is stored beside the Font, and drawChar applies it only when it is
					// not negative.
					m_SystemFontColors[i] = in.readInt();
					m_SystemFonts[i] = Font.getFont(nFace, nStyle, nSize);
				}
			}

			in.close();
			
			Runtime.getRuntime().gc();
			
		} catch (Exception runtime) {}
	}

	/**
	 * The range string holds pairs of inclusive char bounds. The glyph index is the char's place
	 * within its range plus the sizes of all earlier ranges, scaled by FONT_DATA_SIZE. With ranges
	 * "AZaz" and c = 'c', the first range adds 26, the second gives 26 + 2 = 28, and the result is
	 * 84. Returns -1 when no range holds the char.
	 */
	static private int charHash(char c, int nFontId) {

		// Upper-case fonts fold the char first so lower-case input finds the upper-case glyphs;
		// 'ß' is left unchanged.
		if (m_BitmapFontUpperCase[nFontId] && c != 'ß')
			c = Character.toUpperCase(c);

		String strHash = m_BitmapFontHashing[nFontId];
		int nSize = strHash.length();
		int nIndOffset = 0;

		for (int i = 0; i < nSize; i += 2) {
			char cA = strHash.charAt(i);
			char cB = strHash.charAt(i + 1);

			if (c < cA || c > cB) {
				nIndOffset += cB - cA + 1;
				continue;
			}

			// in case of success return value;
			return (nIndOffset + (c - cA)) * FONT_DATA_SIZE;
		}

		// in fail case return -1
		return -1;
	}

	/**
	 * Bitmap heights come from the font file; system font heights come from Font.getHeight.
	 */
	static int getFontHeight(int nFontId) {
		return nFontId < m_nBitmapFontsCount ? m_BitmapFontHeights[nFontId]
				: m_SystemFonts[nFontId - m_nBitmapFontsCount].getHeight();
	}

	/**
	 * Follows the same branches as drawChar and returns the same advance, so measured and drawn
	 * widths agree.
	 */
	static int charWidth(char c, int nFontId) {
		int nWidth;
		if (c == ' ') {
			nWidth = SPACE_WIDTH;
		} else if (nFontId < m_nBitmapFontsCount) {
			int nCharOffset = charHash(c, nFontId);
			if (nCharOffset >= 0) {
				// The width is the raw char value stored at glyph offset + 2.
				nWidth = m_BitmapFonts[nFontId].charAt(nCharOffset
						+ OFFSET_DATA_WIDTH);
			} else {
				nWidth = DEFAULT_SYSTEM_FONT.charWidth(c);
			}
		} else {
			nWidth = m_SystemFonts[nFontId - m_nBitmapFontsCount].charWidth(c);
		}

		return nWidth;
	}

	/**
	 * Sums per-char advances with no kerning; offset + length must stay within the array.
	 */
	static int charsWidth(char[] chars, int offset, int length, int nFontId) {
		int nWidth = 0;
		int nEnd = offset + length;
		for (int i = offset; i < nEnd; i++) {
			nWidth += charWidth(chars[i], nFontId);
		}
		return nWidth;
	}

	static int stringWidth(String string, int nFontId) {
		int nWidth = 0;
		int nLen = string.length();
		for (int i = 0; i < nLen; i++) {
			nWidth += charWidth(string.charAt(i), nFontId);
		}

		return nWidth;
	}

	static int stringWidth(StringBuffer string, int nFontId) {
		int nWidth = 0;
		int nLen = string.length();
		for (int i = 0; i < nLen; i++) {
			nWidth += charWidth(string.charAt(i), nFontId);
		}

		return nWidth;
	}

	/**
	 * length counts chars, so the loop stops just before offset + length.
	 */
	static int substringWidth(String string, int offset, int length, int nFontId) {
		int nWidth = 0;
		int nEnd = offset + length;
		for (int i = offset; i < nEnd; i++) {
			nWidth += charWidth(string.charAt(i), nFontId);
		}
		return nWidth;
	}

	static int substringWidth(StringBuffer string, int offset, int length, int nFontId) {
		int nWidth = 0;
		int nEnd = offset + length;
		for (int i = offset; i < nEnd; i++) {
			nWidth += charWidth(string.charAt(i), nFontId);
		}

		return nWidth;
	}

	/**
	 * Passes bRelativeSprPos as true, the default that the shorter draw overloads also use.
	 */
	static int drawChar(Graphics g, char c, int x, int y, int nFontId) {
		return drawChar(g, c, x, y, nFontId, true);
	}

	/**
	 * Returns the char's advance so callers can move the pen. The caller's clip is saved and
	 * restored around each bitmap glyph, because the glyph is cut out of the font image by
	 * narrowing the clip.
	 */
	static int drawChar(Graphics g, char c, int x, int y, int nFontId, boolean bRelativeSprPos) {
		int nWidth;
		if (c == ' ') {
			nWidth = SPACE_WIDTH;
		} else if (nFontId < m_nBitmapFontsCount) {
			int nCharOffset = charHash(c, nFontId);
			if (nCharOffset >= 0) {
				nWidth = m_BitmapFonts[nFontId].charAt(nCharOffset + OFFSET_DATA_WIDTH);
				int nClipX = g.getClipX();
				int nClipY = g.getClipY();
				int nClipWidth = g.getClipWidth();
				int nClipHeight = g.getClipHeight();
				int nCharX = m_BitmapFonts[nFontId].charAt(nCharOffset + OFFSET_DATA_X);
				int nCharY = m_BitmapFonts[nFontId].charAt(nCharOffset + OFFSET_DATA_Y);
				int nH = m_BitmapFontHeights[nFontId];
				// Orientation bit 1: clip to the width-by-height glyph cell at (x, y), then draw
				// the font image shifted by the glyph's image position so the glyph lands in the
				// cell.
				if ((OrientableCanvas.m_nCurrOrientation & 1) != 0) {
					g.clipRect(x, y, nWidth, nH);
					OrientableCanvas.drawImage(g, m_BitmapFontImages[nFontId], x
							- nCharX, y - nCharY, TOP_LEFT, false);
				} else if ((OrientableCanvas.m_nCurrOrientation & 2) != 0) {
					int nH2 = nH;
					int nW2 = nWidth;
					if (bRelativeSprPos) {
						g.clipRect(OrientableCanvas.getOrigX(x, y), OrientableCanvas.getOrigY(x, y) - nW2, nH2, nW2);
						OrientableCanvas.drawImage(g, m_BitmapFontImages[nFontId], x - nCharX, y - nCharY, TOP_LEFT);
					} else {
						g.clipRect(x, y - nW2, nH2, nW2);
						OrientableCanvas.drawImage(g, m_BitmapFontImages[nFontId], x - nCharY, y + nCharX, TOP_LEFT, false);
					}
				} else if ((OrientableCanvas.m_nCurrOrientation & 4) != 0) {
					int nH2 = nH;
					int nW2 = nWidth;
					if (bRelativeSprPos) {
						g.clipRect(OrientableCanvas.getOrigX(x, y) - nH2, OrientableCanvas.getOrigY(x, y), nH2, nW2);
						OrientableCanvas.drawImage(g, m_BitmapFontImages[nFontId], x - nCharX, y - nCharY, TOP_LEFT);
					} else {
						g.clipRect(x - nH2, y, nH2, nW2);
						OrientableCanvas.drawImage(g, m_BitmapFontImages[nFontId], x + nCharY, y - nCharX, TOP_LEFT, false);
					}
				}
				// Runs even when no orientation bit matched; in that case nothing is drawn, but
				// the width is still returned.
				g.setClip(nClipX, nClipY, nClipWidth, nClipHeight);
			} else {
				// A char missing from the bitmap font is drawn with the default system font
				// instead.
				g.setFont(DEFAULT_SYSTEM_FONT);
				g.drawChar(c, x, y, TOP_LEFT);
				nWidth = DEFAULT_SYSTEM_FONT.charWidth(c);
			}
		} else {
			int nSysFontId = nFontId - m_nBitmapFontsCount;
			Font font = m_SystemFonts[nSysFontId];
			g.setFont(font);
			// A negative stored color leaves the current Graphics color unchanged.
			if (m_SystemFontColors[nSysFontId] >= 0) {
				int nColor = m_SystemFontColors[nSysFontId];
				g.setColor(nColor);
			}
			g.drawChar(c, x, y, TOP_LEFT);
			nWidth = font.charWidth(c);
		}

		return nWidth;
	}

	/**
	 * Each char is drawn at x plus the advance so far, always moving along x.
	 */
	static int drawChars(Graphics g, char[] chars, int offset, int length, int x, int y, int nFontId) {
		int nWidth = 0;
		int nEnd = offset + length;
		for (int i = offset; i < nEnd; i++) {
			nWidth += drawChar(g, chars[i], x + nWidth, y, nFontId);
		}
		return nWidth;
	}

	static int drawString(Graphics g, String string, int x, int y, int nFontId) {
		return drawSubstring(g, string, 0, string.length(), x, y, nFontId);
	}

	static int drawString(Graphics g, String string, int x, int y, int nFontId, boolean bRelativeSprPos) {
		return drawSubstring(g, string, 0, string.length(), x, y, nFontId, bRelativeSprPos);
	}

	static int drawSubstring(Graphics g, String string, int offset, int length, int x, int y, int nFontId) {
		return drawSubstring(g, string, offset, length, x, y, nFontId, true);
	}

	static int drawSubstring(Graphics g, String string, int offset, int length, int x, int y, int nFontId, boolean bRelativeSprPos) {
		int nWidth = 0;
		int nEnd = offset + length;
		for (int i = offset; i < nEnd; i++) {
			nWidth += drawChar(g, string.charAt(i), x + nWidth, y, nFontId, bRelativeSprPos);
		}
		return nWidth;
	}

	static int drawSubstring(Graphics g, StringBuffer string, int offset, int length, int x, int y, int nFontId) {
		return drawSubstring(g, string, offset, length, x, y, nFontId, true);
	}

	/**
	 * With relative positions or orientation bit 1, the pen moves along x. With bit 2 it moves up
	 * by decreasing y, and with bit 4 it moves down by increasing y, matching the rotated cells
	 * drawChar clips. If no bit matches, nothing is drawn and 0 is returned.
	 */
	static int drawSubstring(Graphics g, StringBuffer string, int offset, int length, int x, int y, int nFontId, boolean bRelativeSprPos) {
		int nWidth = 0;

		if (bRelativeSprPos) {
			int nEnd = offset + length;
			for (int i = offset; i < nEnd; i++) {
				nWidth += drawChar(g, string.charAt(i), x + nWidth, y, nFontId, bRelativeSprPos);
			}
		} else if ((OrientableCanvas.m_nCurrOrientation & 1) != 0) {
			int nEnd = offset + length;
			for (int i = offset; i < nEnd; i++) {
				nWidth += drawChar(g, string.charAt(i), x + nWidth, y, nFontId, bRelativeSprPos);
			}
		} else if ((OrientableCanvas.m_nCurrOrientation & 2) != 0) {
			int nEnd = offset + length;
			for (int i = offset; i < nEnd; i++) {
				nWidth += drawChar(g, string.charAt(i), x, y - nWidth, nFontId, bRelativeSprPos);
			}
		} else if ((OrientableCanvas.m_nCurrOrientation & 4) != 0) {
			int nEnd = offset + length;
			for (int i = offset; i < nEnd; i++) {
				nWidth += drawChar(g, string.charAt(i), x, y + nWidth, nFontId, bRelativeSprPos);
			}
		}
		return nWidth;
	}

	/**
	 * Filled per bitmap font by Init; charHash upper-cases chars for fonts where the flag is true.
	 */
	static boolean[] m_BitmapFontUpperCase;
}
