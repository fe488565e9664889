package com.valvizo.zumas_revenge.j2me_hdpi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.valvizo.zumas_revenge.GameApplication;

import java.io.IOException;
import java.io.InputStream;

// An image as Graphics draws it: the pixels are an android.graphics.Bitmap.
public class Image
{
	public Bitmap bitmap;

	Image(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	/**
	 * A mutable image, filled white.
	 */
	public static Image createImage(int width, int height)
	{
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.WHITE);
		return new Image(bmp);
	}

	/**
	 * path is an asset path, e.g. "pak/hdpi/l.png".
	 */
	public static Image createImage(String path) throws IOException
	{
		InputStream is = Game.me.getAssets().open(path);
		try
		{
			return decode(BitmapFactory.decodeStream(is, null, GameApplication.mOptions));
		}
		finally
		{
			is.close();
		}
	}

	/**
	 * resId is a drawable resource, e.g. a level background.
	 */
	public static Image createImage(int resId) throws IOException
	{
		return decode(BitmapFactory.decodeResource(Game.me.getResources(), resId, GameApplication.mOptions));
	}

	/**
	 * Decodes the PNG file held in data[offset..offset+length).
	 */
	public static Image createImage(byte[] data, int offset, int length) throws IOException
	{
		return decode(BitmapFactory.decodeByteArray(data, offset, length, GameApplication.mOptions));
	}

	private static Image decode(Bitmap bmp) throws IOException
	{
		if(bmp == null)
		{
			throw new IOException("image decode failed");
		}
		return new Image(bmp);
	}

	/**
	 * argb is read with a row stride of width; processAlpha false makes the image opaque.
	 */
	public static Image createRGBImage(int[] argb, int width, int height, boolean processAlpha)
	{
		Bitmap bmp = Bitmap.createBitmap(argb, 0, width, width, height, Bitmap.Config.ARGB_8888);
		bmp.setHasAlpha(processAlpha);
		return new Image(bmp);
	}

	public Graphics getGraphics()
	{
		Graphics g = new Graphics();
		g.canvas = new Canvas(bitmap);
		return g;
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height)
	{
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}
}
