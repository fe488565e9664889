/*
 * Checks through the running game that its asset files load as start-up needs them. Each test
 * starts a fresh Device, runs frames until a loaded flag is set, then compares the game's static
 * tables with the raw data. The pak reader takes the nth packet as image n.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valvizo.zumas_revenge.Device;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The game's data files (image pak, fonts, texts, loading screen) as the game's start-up reads them.
@RunWith(RobolectricTestRunner.class)
public class DataFilesTest
{
	@Test
	public void startUpLoadsTheMenuImageSetWithThePaksSizes() throws IOException
	{
		Device d = Device.start();
		// Waits up to 600 frames for the loaded sets to equal the menu set exactly, not merely
		// include it.
		assertTrue(d.runUntil(() -> ResManager.m_lLoadedSets == GameConstants.IMAGE_SETS_MENU, 600));
		assertTrue(Balls.bBallImagesCreated);
		// a ball's half-transparent white over black, as a ball's edge over its shadow, blends to grey
		int[] over = { 0xFF000000 };
		Balls.drawRGBImage(0, 0, new int[] { 0x80FFFFFF }, 1, 0, 0, 1, 1, over, 1);
		assertEquals(0xFF808080, over[0]);
		// the packets: sets, PNG (its IHDR holds the size), one transform, no derived images
		DataInputStream in = pak();
		// Each packet holds an 8-byte set mask, a 4-byte PNG length and the PNG, a 2-byte count
		// that must be 1, 12 bytes skipped for that one entry, and a 2-byte count that must be 0.
		for (int id = 0; id < 501; id++) {
			long sets = in.readLong();
			byte[] png = new byte[in.readInt()];
			in.readFully(png);
			assertEquals(1, in.readUnsignedShort());
			in.skipBytes(12);
			assertEquals(0, in.readUnsignedShort());
			// An image must be in the pool exactly when its set mask shares a bit with the menu
			// sets.
			boolean menu = (sets & GameConstants.IMAGE_SETS_MENU) != 0;
			assertEquals("image " + id, menu, Graphic.m_ImgPool[id] != null);
			if (menu) {
				// The PNG signature (8 bytes), the IHDR length (4) and its type (4) take 16 bytes,
				// so the width starts at 16 and the height at 20.
				assertEquals(readInt(png, 16), Graphic.GetImageWidth(id));
				assertEquals(readInt(png, 20), Graphic.GetImageHeight(id));
			}
		}
		// a pak that breaks off ends the image loading task rather than holding it for ever
		ImageManager.preLoadImageSets();
		// Moves the split stream to file 99 before a fresh task, then calls the loader up to 60
		// times; the task step must reach -1.
		SplitFileInputStream.nCurrentFile = 99;
		Loader.initTask();
		for (int i = 0; i < 60 && Loader.m_nCurrentTaskStep != -1; i++) {
			ImageManager.LoadImageSets(GameConstants.IMAGE_SETS_MENU, false, 0, 100);
		}
		assertEquals(-1, Loader.m_nCurrentTaskStep);
	}

	@Test
	public void fontsFileGivesThirtyFontsWhoseGlyphsLieInTheirSheets()
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> ResManager.m_lLoadedSets == GameConstants.IMAGE_SETS_MENU, 600));
		assertEquals(30, Fonts.m_nBitmapFontsCount);
		for (int f = 0; f < 30; f++) {
			int sheet = Fonts.m_BitmapFontImages[f], h = Fonts.getFontHeight(f);
			assertTrue(h >= 20);
			String glyphs = Fonts.m_BitmapFonts[f];
			// Three chars per glyph, for '!' to '~' (94) and 161 to 255 (95): 189 glyphs, so 567
			// chars.
			assertEquals(3 * ('~' - '!' + 1 + 255 - 161 + 1), glyphs.length());
			for (int i = 0; i < glyphs.length(); i += 3) {
				assertTrue(glyphs.charAt(i + 2) > 0);
				// Char i plus char i+2 must fit the sheet's width, and char i+1 plus the font
				// height must fit its height.
				assertTrue(glyphs.charAt(i) + glyphs.charAt(i + 2) <= Graphic.GetImageWidth(sheet));
				assertTrue(glyphs.charAt(i + 1) + h <= Graphic.GetImageHeight(sheet));
			}
		}
	}

	@Test
	public void textsLoadInEveryLanguage()
	{
		Device d = Device.start();
		d.frames(1);
		HashSet<String> yes = new HashSet<>();
		for (int lang = 0; lang < 5; lang++) {
			Text.LoadTexts(lang);
			for (String s : Text.GAME_STRINGS) {
				assertNotNull(s);
				assertTrue(s.length() > 0);
			}
			// String 10 must differ in all five languages, which shows that each language read its
			// own texts.
			yes.add(Text.GAME_STRINGS[10]);
		}
		assertEquals(5, yes.size());
	}

	@Test
	public void loadingScreenImagesLoad()
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> GFLoadingBar.m_bInitFinished, 50));
		for (Image img : LoadingBar.LOADING_BAR) {
			assertTrue(img.getWidth() > 0 && img.getHeight() > 0);
		}
	}

	private static DataInputStream pak()
	{
		List<InputStream> files = new ArrayList<>();
		try {
			// Opens hdpi0, hdpi1 and so on until an open fails, then joins them in order into one
			// stream; with no hdpi0 the stream is empty.
			for (int n = 0; ; n++) {
				files.add(RuntimeEnvironment.getApplication().getAssets().open("pak/hdpi" + n));
			}
		} catch (IOException e) {
			return new DataInputStream(new SequenceInputStream(Collections.enumeration(files)));
		}
	}

	private static int readInt(byte[] b, int i)
	{
		// Big-endian: the bytes 00 00 03 20 give 800.
		return ((b[i] & 255) << 24) | ((b[i + 1] & 255) << 16) | ((b[i + 2] & 255) << 8) | (b[i + 3] & 255);
	}
}
