/*
 * Drives the game view through Device. One test checks the screen size the game sees, one reads
 * the painted bitmap, and one pauses and resumes the Game activity and then steps its UI state
 * with the back key.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.valvizo.zumas_revenge.Device;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The game view: the start on an hdpi screen, painting through the holder, the pause and resume.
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
		// Waits up to 50 frames for the loading bar's tile image, then paints three frames.
		assertTrue(d.runUntil(() -> LoadingBar.LOADING_BAR[LoadingBar.LOADING_BAR_TILE] != null, 50));
		d.frames(3);
		// the screen starts black: the loading screen's images show on it
		Bitmap screen = d.screen();
		int[] pixels = new int[screen.getWidth() * screen.getHeight()];
		screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
		assertTrue(Arrays.stream(pixels).anyMatch(p -> p != Color.BLACK));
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
		// Two frames after the resume the UI state is 24, and back returns it to 1, the state
		// waited for above.
		assertEquals(24, MainUIController.m_nUIState);
		d.key(KeyEvent.KEYCODE_BACK);
		d.frames(2);
		assertEquals(1, MainUIController.m_nUIState);
	}
}
