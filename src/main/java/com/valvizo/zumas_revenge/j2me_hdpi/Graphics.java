/*
 * Draws lines, shapes, text and bitmaps onto the Android Canvas held in the public field canvas,
 * which must be assigned before any drawing, clip or translate call. Outlines use the stroke paint
 * mPaint and filled shapes use mPaintFill; setColor keeps both the same colour, and text calls
 * copy that colour into the font's own paint. Anchor flags are turned into coordinates by the
 * calcPosition overloads, which write into the static posArray that the calling draw method reads
 * right after. posArray, charArray, path, srcRect and destRect are static, so every Graphics
 * instance shares them. Several methods only throw RuntimeException.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public class Graphics
{
	/**
	 * Stroke paint for lines, arcs and rectangle outlines; its colour is also the colour text is
	 * drawn in, and it is the paint passed to drawBitmap in drawRegion and drawRGB.
	 */
	public Paint mPaint = new Paint();
	public Paint mPaintFill = new Paint();
	public Canvas canvas;
	/**
	 * May be null; the text calcPosition overloads replace null with Font.getDefaultFont() and
	 * keep that default here.
	 */
	public Font font;
	/**
	 * Holds the sum of the offsets passed to translate, as canvas.translate adds up across calls.
	 */
	private int translateX;
	private int translateY;

	/**
	 * Reused by the arc and round-rectangle methods, each of which sets all four edges before
	 * drawing.
	 */
	private RectF       rect          = new RectF();
	private static char[] 	  charArray     = new char[1];
	/**
	 * Slots 0 and 1 hold the resolved x and y; slots 2 and 3 hold right and bottom, written only
	 * by the image and rectangle overloads of calcPosition.
	 */
	private static int[]      posArray      = new int[4];
	
	private static Path path = new Path();
	private static Rect         srcRect       = new Rect();
	private static Rect         destRect      = new Rect();

    public static int SOLID    = 0;
    public static int DOTTED   = 1;

    /**
     * Anchor bit flags; callers OR one horizontal with one vertical flag, for example HCENTER|TOP
     * gives 17.
     */
    public static int BASELINE = 64;
    public static int BOTTOM   = 32;
    public static int VCENTER  = 2;
    public static int TOP      = 16;

    public static int LEFT     = 4;
    public static int HCENTER  = 1;
    public static int RIGHT    = 8;
	
	
	public Graphics()
	{
		mPaint.setStyle(Paint.Style.STROKE);
		mPaintFill.setStyle(Paint.Style.FILL);
	}
	
	/**
	 * HCENTER is tested before RIGHT, so it wins if both are set; with neither, x is used as
	 * given. For width 31 at x=100 with HCENTER, integer division gives 100-15=85. Canvas.drawText
	 * treats y as the baseline, so TOP adds the baseline position: y=10 with baseline 12 gives 22.
	 * With no vertical flag y is used as the baseline unchanged.
	 */
	private void calcPosition(char[] data, int offset, int length, int x, int y, int anchor)
	{
		if(font==null)
		{
			font = Font.getDefaultFont();
		}
		
		int width = font.charsWidth(data, offset, length);
		int height = font.getHeight();
		int baseLine = font.getBaselinePosition();
		
		// HCENTER=1, RIGHT=8
		if((anchor&HCENTER)!=0)
		{
			posArray[0] = x-width/2;
		}
		else if((anchor&RIGHT)!=0)
		{
			posArray[0] = x-width;
		}
		else
		{
			posArray[0] = x;
		}
		
		// VCENTER=2, BOTTOM=32, TOP = 16
		if((anchor&VCENTER)!=0)
		{
			posArray[1] = y - height/2;
		}
		else if((anchor&BOTTOM)!=0)
		{
			posArray[1] = y - height;
		}
		else if((anchor&TOP)!=0)
		{
			posArray[1] = y + baseLine;
		}
		else
		{
			posArray[1] = y;
		}
	}
	
	/**
	 * Applies the same anchor rules as the char[] overload, measuring the text with stringWidth
	 * over offset and length.
	 */
	private void calcPosition(String data, int offset, int length, int x, int y, int anchor)
	{
		if(font==null)
		{
			font = Font.getDefaultFont();
		}
		
		int width = font.stringWidth(data, offset, length);
		int height = font.getHeight();
		int baseLine = font.getBaselinePosition();
		
		// HCENTER=1, RIGHT=8
		if((anchor&HCENTER)!=0)
		{
			posArray[0] = x-width/2;
		}
		else if((anchor&RIGHT)!=0)
		{
			posArray[0] = x-width;
		}
		else
		{
			posArray[0] = x;
		}
		
		// VCENTER=2, BOTTOM=32, TOP = 16
		if((anchor&VCENTER)!=0)
		{
			posArray[1] = y - height/2;
		}
		else if((anchor&BOTTOM)!=0)
		{
			posArray[1] = y - height;
		}
		else if((anchor&TOP)!=0)
		{
			posArray[1] = y + baseLine;
		}
		else
		{
			posArray[1] = y;
		}
	}
	
	/**
	 * TOP|LEFT returns x and y directly without reading the bitmap size or filling slots 2 and 3.
	 * Otherwise TOP is not tested and falls to the plain y case. A 40x20 image anchored
	 * HCENTER|VCENTER at (100,50) gives left 80, top 40, right 120, bottom 60.
	 */
	private void calcPosition(Image image, int x, int y, int anchor)
	{
		if((anchor&TOP)!=0 && (anchor&LEFT)!=0)
		{
			posArray[0] = x;
			posArray[1] = y;
		}
		else
		{
			int width = image.bitmap.getWidth();
			int height = image.bitmap.getHeight();
			// HCENTER=1, RIGHT=8
			if((anchor&HCENTER)!=0)
			{
				posArray[0] = x-width/2;
			}
			else if((anchor&RIGHT)!=0)
			{
				posArray[0] = x-width;
			}
			else
			{
				posArray[0] = x;
			}
			
			// VCENTER=2, BOTTOM=32, TOP = 16
			if((anchor&VCENTER)!=0)
			{
				posArray[1] = y - height/2;
			}
			else if((anchor&BOTTOM)!=0)
			{
				posArray[1] = y - height;
			}
			else
			{
				posArray[1] = y;
			}
			posArray[2] = posArray[0] + width;
			posArray[3] = posArray[1] + height;
		}
	}
	
	/**
	 * Same rules as the image overload but with the given size, and all four slots are always
	 * filled.
	 */
	private void calcPosition(int x, int y, int width, int height, int anchor)
	{
		// HCENTER=1, RIGHT=8
		if((anchor&HCENTER)!=0)
		{
			posArray[0] = x - width/2;
		}
		else if((anchor&RIGHT)!=0)
		{
			posArray[0] = x - width;
		}
		else
		{
			posArray[0] = x;
		}
		
		// VCENTER=2, BOTTOM=32, TOP = 16
		if((anchor&VCENTER)!=0)
		{
			posArray[1] = y - height/2;
		}
		else if((anchor&BOTTOM)!=0)
		{
			posArray[1] = y - height;
		}
		else
		{
			posArray[1] = y;
		}
		posArray[2] = posArray[0] + width;
		posArray[3] = posArray[1] + height;
	}
	
	/**
	 * Canvas.clipRect intersects with the current clip, so this can only shrink it; setClip
	 * replaces it instead.
	 */
	public void clipRect(int x, int y, int width, int height)
	{
		canvas.clipRect(x,y,x+width,y+height);
	}
	
	public void copyArea(int x_src, int y_src, int width, int height, int x_dest, int y_dest, int anchor)
	{
		throw(new RuntimeException("Unsupported Method: copyArea(int x_src, int y_src, int width, int height, int x_dest, int y_dest, int anchor)"));
	}
	
	/**
	 * Passes useCenter false, giving an open arc; fillArc passes true so the filled wedge reaches
	 * the centre.
	 */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		rect.set(x, y, x+width, y+height);
		canvas.drawArc(rect, startAngle, arcAngle, false, mPaint);
	}
	
	public void drawChar(char character, int x, int y, int anchor)
	{
		charArray[0] = character;
		// calcPosition runs first because it may set font to the default, so font is non-null when
		// its paint is read next.
		calcPosition(charArray, 0, 1, x, y, anchor);
		font.mFontPaint.setColor(mPaint.getColor());
		canvas.drawText(charArray, 0, 1, posArray[0], posArray[1], font.mFontPaint);
	}
	
	public void drawChars(char[] data, int offset, int length, int x, int y, int anchor)
	{
		calcPosition(data, offset, length, x, y, anchor);
		font.mFontPaint.setColor(mPaint.getColor());
		canvas.drawText(data, offset, length, posArray[0], posArray[1], font.mFontPaint);
	}
	
	public void drawImage(Image image, int x, int y, int anchor)
	{
		calcPosition(image, x, y, anchor);
		canvas.drawBitmap(image.bitmap, posArray[0], posArray[1], null);
	}
	
	public void drawLine(int x1, int y1, int x2, int y2)
	{
		canvas.drawLine(x1, y1, x2, y2, mPaint);
	}
	
	public void drawRect(int x, int y, int width, int height)
	{
		canvas.drawRect(x, y, x+width, y+height, mPaint);
	}
	
	/**
	 * Source and destination rectangles share width and height, so the region is copied without
	 * scaling. Bit 1 is masked off to choose a rotation about the origin: 1 or 3 gives 180, 4 or 6
	 * gives 270, 5 or 7 gives 90. destRect is then rewritten in rotated coordinates so it lands
	 * back on screen; for 180, (10,20)-(40,60) becomes (-40,-60)-(-10,-20).
	 */
	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor)
	{
		int canvasWidth = canvas.getWidth();

		srcRect.left = x_src;
		srcRect.top = y_src;
		srcRect.right = x_src+width;
		srcRect.bottom = y_src+height;

		calcPosition(x_dest, y_dest, width, height, anchor);
		destRect.left   = posArray[0];
		destRect.top    = posArray[1];
		destRect.right  = posArray[2];
		destRect.bottom = posArray[3];
		
		// save and restore keep the rotation and scale from reaching later draws, while offsets
		// from translate stay in effect.
		canvas.save();
		
		// rotate around the origin and move the destination rectangle into the rotated space
		if((transform&~2)==1)
		{
			canvas.rotate(180, 0, 0);
			destRect.left = -destRect.right;
			destRect.top  = -destRect.bottom;
			destRect.right  = destRect.left+width;
			destRect.bottom = destRect.top+height;
		}
		else if((transform&~2)==4)
		{
			canvas.rotate(270, 0, 0);
			int tmp = destRect.left;
			destRect.left = -destRect.top-width;
			destRect.top  = tmp;
			destRect.right  = destRect.left+width;
			destRect.bottom = destRect.top+height;
		}
		else if((transform&~2)==5)
		{
			canvas.rotate(90, 0, 0);
			int tmp = destRect.left;
			destRect.left = destRect.top;
			destRect.top  = -tmp-height;
			destRect.right  = destRect.left+width;
			destRect.bottom = destRect.top+height;
		}
		
		// A mirror about the canvas's vertical centre line follows for transform 2 and for any
		// nonzero transform with bit 1 clear; scale(-1,1) maps x to canvasWidth-x, hence left
		// becomes canvasWidth-right.
		if((transform&2)==0 || transform==2)
		{
			if(transform!=0)
			{
				canvas.scale(-1, 1, canvasWidth/2.0f, 0);
				destRect.left  = canvasWidth - destRect.right;
				destRect.right = destRect.left+width;
			}
		}
		canvas.drawBitmap(src.bitmap, srcRect, destRect, mPaint);

		canvas.restore();
	}
	
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha)
	{
		canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, processAlpha, mPaint);
	}
	
	public void drawRoundRect(int x, int y, int width, int height, int arcWitdth, int arcHeight)
	{
		rect.set(x, y, x+width, y+height);
		canvas.drawRoundRect(rect, arcWitdth, arcHeight, mPaint);
	}

	public void drawString(String data, int x, int y, int anchor)
	{
		calcPosition(data, 0, data.length(), x, y, anchor);
		font.mFontPaint.setColor(mPaint.getColor());
		canvas.drawText(data, posArray[0], posArray[1], font.mFontPaint);
	}
	
	/**
	 * Canvas.drawText takes an end index rather than a length, so offset+len is passed while
	 * calcPosition gets the length.
	 */
	public void drawSubString(String str, int offset, int len, int x, int y, int anchor)
	{
		calcPosition(str, offset, len, x, y, anchor);
		font.mFontPaint.setColor(mPaint.getColor());
		canvas.drawText(str, offset, offset+len, posArray[0], posArray[1], font.mFontPaint);
	}
	
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		rect.set(x, y, x+width, y+height);
		canvas.drawArc(rect, startAngle, arcAngle, true, mPaintFill);
	}
	
	public void fillRect(int x, int y, int width, int height)
	{
		canvas.drawRect(x, y, x+width, y+height, mPaintFill);
	}
	
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		rect.set(x, y, x+width, y+height);
		canvas.drawRoundRect(rect, arcWidth, arcHeight, mPaintFill);
	}
	
	/**
	 * The path is left open; filling it joins the last point back to the first.
	 */
	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3)
	{
		path.reset();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		canvas.drawPath(path, mPaintFill);
	}
	
	/**
	 * The colour getters mask single bytes and ignore alpha: 0xFF336699 gives red 51, green 102
	 * and blue 153.
	 */
	public int getBlueComponent()
	{
		return mPaint.getColor()&255;
	}
	
	/**
	 * Each clip getter asks the canvas for its current clip bounds, in coordinates after any
	 * translate.
	 */
	public int getClipHeight()
	{
		Rect rect = canvas.getClipBounds();
		return rect.bottom - rect.top;
	}
	
	public int getClipWidth()
	{
		Rect rect = canvas.getClipBounds();
		return rect.right - rect.left;
	}
	
	public int getClipX()
	{
		Rect rect = canvas.getClipBounds();
		return rect.left;
	}
	
	public int getClipY()
	{
		Rect rect = canvas.getClipBounds();
		return rect.top;
	}
	
	public int getColor()
	{
		return mPaint.getColor();
	}
	
	public int getDisplayColor()
	{
		throw(new RuntimeException("Unsurpported Method: Graphics.getDisplayColor()"));
	}
	
	public Font getFont()
	{
		return this.font;
	}
	
	public int getGrayScale()
	{
		throw(new RuntimeException("Unsurpported Method: Graphics.getGrayScale()"));
	}
	
	public int getGreenComponent()
	{
		return (mPaint.getColor()&0xff00)>>8;
	}
	
	public int getRedComponent()
	{
		return (mPaint.getColor()&0xff0000)>>16;
	}
	
	public int getStrokeStyle()
	{
		throw(new RuntimeException("Unsurpported Method: Graphics.getStrokeStyle()"));
	}

	public int getTranslateX()
	{
		return translateX;
	}

	public int getTranlateY()
	{
		return translateY;
	}
	
	/**
	 * Region.Op.REPLACE discards the existing clip rather than intersecting with it.
	 */
	public void setClip(int x, int y, int width, int height)
	{
		canvas.clipRect(x, y, x+width, y+height, Region.Op.REPLACE);
	}
	
	/**
	 * The top byte is forced to 0xFF so colours are always opaque: 0x336699 becomes 0xFF336699.
	 */
	public void setColor(int RGB)
	{
		mPaint.setColor(0xff000000|RGB);
		mPaintFill.setColor(0xff000000|RGB);
	}
	
	/**
	 * Components are shifted without masking, so each must lie in 0..255 or it spills into the
	 * neighbouring byte.
	 */
	public void setColor(int red, int green, int blue)
	{
		mPaint.setColor(0xff000000|(red<<16)|(green<<8)|blue);
		mPaintFill.setColor(0xff000000|(red<<16)|(green<<8)|blue);
	}
	
	/**
	 * Setting null is allowed; the next text call swaps in the default font.
	 */
	public void setFont(Font font)
	{
		this.font = font;
	}
	
	public void setGrayScale(int value)
	{
		throw(new RuntimeException("Unsurpported Method: Graphics.setGrayScale()"));
	}
	
	public void setStrokeStyle(int style)
	{
		throw(new RuntimeException("Unsurpported Method: Graphics.setStrokeStyle()"));
	}

	/**
	 * The canvas accumulates translations itself; the fields mirror that sum so getTranslateX and
	 * getTranlateY can report it.
	 */
	public void translate(int x, int y)
	{
		this.translateX += x;
		this.translateY += y;
		canvas.translate(x, y);
	}
}
