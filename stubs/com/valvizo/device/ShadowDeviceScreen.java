// Stand-in for the device's screen: every SurfaceView's holder gives a Canvas over one 800x480 bitmap.
package com.valvizo.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric's SurfaceView holder gives no canvas; a device's holder gives one over the screen.
 * Registered in src/test/resources/robolectric.properties (shadows=).
 */
@Implements(SurfaceView.class)
public class ShadowDeviceScreen extends ShadowSurfaceView
{
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;

	private static Bitmap screen;

	private final Holder holder = new Holder();

	/** The screen's pixels. */
	public static Bitmap bitmap()
	{
		if (screen == null) {
			screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		}
		return screen;
	}

	@Override
	@Implementation
	protected SurfaceHolder getHolder()
	{
		return holder;
	}

	// The surface exists once the view is in a window, as on a device.
	@Override
	@Implementation
	protected void onAttachedToWindow()
	{
		for (SurfaceHolder.Callback c : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		}
	}

	/** The holder: lockCanvas draws on the screen bitmap. */
	public static class Holder extends ShadowSurfaceView.FakeSurfaceHolder
	{
		@Override
		public Canvas lockCanvas()
		{
			return new Canvas(bitmap());
		}

		@Override
		public Canvas lockCanvas(Rect dirty)
		{
			Canvas c = new Canvas(bitmap());
			if (dirty != null) {
				c.clipRect(dirty);
			}
			return c;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas)
		{
		}

		@Override
		public Rect getSurfaceFrame()
		{
			return new Rect(0, 0, WIDTH, HEIGHT);
		}
	}
}
