package com.valvizo.zumas_revenge.j2me_hdpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.valvizo.zumas_revenge.Device;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The game view: the start on an hdpi screen, painting through the holder, pak images, touch and Back.
@RunWith(RobolectricTestRunner.class)
public class GraphicTest
{
	@Test
	public void launcherStartsTheGameOnAnHdpiScreen()
	{
		Device d = Device.start();
		d.frames(1);
		assertTrue(d.top() instanceof Game);
		assertEquals(800, Graphic.m_nDeviceWidth);
		assertEquals(480, Graphic.m_nDeviceHeight);
	}

	@Test
	public void framesArePaintedThroughTheHolder()
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> LoadingBar.LOADING_BAR[LoadingBar.LOADING_BAR_TILE] != null, 50));
		d.frames(3);
		// the screen starts black: the loading screen's images show on it
		Bitmap screen = d.screen();
		int[] pixels = new int[screen.getWidth() * screen.getHeight()];
		screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
		assertTrue(Arrays.stream(pixels).anyMatch(p -> p != Color.BLACK));
	}

	@Test
	public void loadedImagesHaveThePaksSizes() throws Exception
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> Graphic.m_ImgPool[233] != null, 200));
		int[][] sizes = pakImageSizes();
		for(int id = 0; id < 501; id++)
		{
			if(Graphic.m_ImgPool[id] != null)
			{
				assertEquals("width of " + id, sizes[id][0], Graphic.GetImageWidth(id));
				assertEquals("height of " + id, sizes[id][1], Graphic.GetImageHeight(id));
			}
		}
	}

	@Test
	public void aTouchReachesTheGame()
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> TouchController.m_nPressInfo != null, 50));
		d.tap(123, 321);
		assertEquals(123, TouchController.m_nPressInfo[TouchController.INFO_X]);
		assertEquals(321, TouchController.m_nPressInfo[TouchController.INFO_Y]);
		assertEquals(123, TouchController.m_nReleaseInfo[TouchController.INFO_X]);
		assertEquals(321, TouchController.m_nReleaseInfo[TouchController.INFO_Y]);
	}

	@Test
	public void backReachesTheGameAsItsSoftkey()
	{
		Device d = Device.start();
		// a screen of the game that has a softkey command
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState != -1 && Input.m_ActiveCommands[1] >= 0, 500));
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue((Input.GetLastReleasedKey() & InputConstants.KEY_FLAG_SOFTKEY_RIGHT) != 0);
	}

	@Test
	public void afterAPauseTheResumeScreenTakesTheGameBack()
	{
		Device d = Device.start();
		assertTrue(d.runUntil(() -> MainUIController.m_nUIState == 1 && !Loader.m_bLoading, 500));
		Game game = (Game) d.top();
		game.onPause();
		game.onResume();
		d.frames(2);
		assertEquals(24, MainUIController.m_nUIState);
		d.key(KeyEvent.KEYCODE_BACK);
		d.frames(2);
		assertEquals(1, MainUIController.m_nUIState);
	}

	/** Each image id's PNG size, read from the pak as ImageManager reads it (no derived images). */
	private static int[][] pakImageSizes() throws Exception
	{
		List<InputStream> files = new ArrayList<>();
		for(int n = 0; ; n++)
		{
			try
			{
				files.add(RuntimeEnvironment.getApplication().getAssets().open("pak/hdpi" + n));
			}
			catch(java.io.IOException e)
			{
				break;
			}
		}
		DataInputStream in = new DataInputStream(new SequenceInputStream(Collections.enumeration(files)));
		int[][] sizes = new int[501][];
		int id = 0;
		while(id < 501)
		{
			in.readLong();
			byte[] png = new byte[in.readInt()];
			in.readFully(png);
			int w = ((png[16] & 255) << 24) | ((png[17] & 255) << 16) | ((png[18] & 255) << 8) | (png[19] & 255);
			int h = ((png[20] & 255) << 24) | ((png[21] & 255) << 16) | ((png[22] & 255) << 8) | (png[23] & 255);
			int n = in.readUnsignedShort();
			in.skipBytes(n * 12);
			for(int i = 0; i < n; i++)
				sizes[id++] = new int[] {w, h};
			assertEquals("derived images", 0, in.readUnsignedShort());
		}
		return sizes;
	}
}
