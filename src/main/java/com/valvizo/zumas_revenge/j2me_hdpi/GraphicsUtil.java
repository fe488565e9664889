/*
 * Static drawing helpers. blendColours tints every shaded shape: each shape draws nested triangles
 * or rectangles that run from a colour near bgColor on the outside to the full colour at the
 * centre. For triangles, the direction drawn depends on the canvas orientation bits. The triangle
 * primitives convert their point through OrientableCanvas and draw one scanline per row or column.
 * The ping-pong helpers turn a running frame counter into a back-and-forth frame index. The alpha
 * helpers need createAlphaImgs to fill m_imgAlphaDull first; drawAlphaRegion then stacks those
 * translucent images until the requested opacity is used up.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


public class GraphicsUtil implements ConstantsTFC, Constants, GameConstants
{
	// convenience functions to draw shapes
	static int blendColours(int col1, int col2, int percent)
	{
		// Blends each channel linearly, so 0 gives col1 and 100 gives col2, and values outside
		// 0..100 are clamped to one end. For example, col1 0x000000, col2 0x0000C8 and percent 50
		// give blue 0 + 200*50/100 = 100, which is 0x000064.
		if(percent > 100)
			return col2;

		if(percent < 0)
			return col1;

		int b = (col1 & 0xff) + ((col2 & 0xff) - (col1 & 0xff))*percent/100;
		int g = ((col1 & 0xff00)>>8) + (((col2 & 0xff00)>>8) - ((col1 & 0xff00)>>8))*percent/100;;
		int r = ((col1 & 0xff0000)>>16) + (((col2 & 0xff0000)>>16) - ((col1 & 0xff0000)>>16))*percent/100;;
		// The masks drop any alpha byte from the inputs, so the result is always a plain RGB
		// value.
		return (r & 0xff)<<16 | (g & 0xff)<<8 | (b & 0xff);
	}

	static void drawCircle(Graphics g, int x, int y, int radius)
	{
		// The arc's bounding box is a square of side 2*radius centred on (x, y).
		g.drawArc(x-radius, y-radius, radius*2, radius*2, 0, 360);
	}

	static void drawFillCircle(Graphics g, int x, int y, int radius)
	{
		g.fillArc(x-radius, y-radius, radius*2, radius*2, 0, 360);
	}

	static void drawPolyline(Graphics g, String strPolyPoints, int displacemenetX, int displacemenetY, int width, int height)
	{
		int x1, y1, x2, y2;
		int i;
		// Each vertex is two chars whose codes are percentages of width and height, so char code
		// 50 with width 200 gives an x offset of 100. A trailing odd char is ignored, and fewer
		// than two vertices draws nothing.
		int numVertices = strPolyPoints.length() / 2;

		if(numVertices > 1)
		{
			x2 = displacemenetX + (width*strPolyPoints.charAt(0)/100);
			y2 = displacemenetY + (height*strPolyPoints.charAt(1)/100);

			// Consecutive vertices are joined, so N vertices give N-1 segments and the last vertex
			// is not joined back to the first.
			for(i=1; i<numVertices; i++)
			{
				x1 = x2;
				y1 = y2;

				x2 = displacemenetX + (width*strPolyPoints.charAt(i*2)/100);
				y2 = displacemenetY + (height*strPolyPoints.charAt(i*2+1)/100);

				g.drawLine(x1, y1, x2, y2);
			}
		}
	}

	static void drawGradient(Graphics g, int x, int y, int width, int height, int startColour, int endColour, boolean bVertical)
	{
		int fR, fG, fB, tR, tG, tB;
		// split the source colour
		fR = (0xff0000 & startColour)>>16;
		fG = (0xff00 & startColour)>>8;
		fB = (0xff & startColour);
		// split the destination colour
		tR = (0xff0000 & endColour)>>16;
		tG = (0xff00 & endColour)>>8;
		tB = (0xff & endColour);
		// Splits both packed colours into channels and delegates to the per-channel overload.
		drawGradient(g, x, y, width, height, fR, fG, fB, tR, tG, tB, bVertical);
	}

	static void drawGradient(Graphics g, int x, int y, int width, int height, int fromR, int fromG, int fromB, int toR, int toG, int toB, boolean bVertical)
	{
		// gradientRange is the number of 1-pixel lines drawn. A zero range makes the divisions
		// below throw ArithmeticException.
		int i;
		int gradientRange;

		// Takes in two colours, and draws a 2-tone gradient between them in the specified draw area
		if(bVertical)
			gradientRange = height;
		else
			gradientRange = width;

		// scale the factors by 10,000 to preserve a lot of precision in division
		int dR = ((toR - fromR)*10000/gradientRange);
		int dG = ((toG - fromG)*10000/gradientRange);
		int dB = ((toB - fromB)*10000/gradientRange);

		int curR = fromR*10000;
		int curG = fromG*10000;
		int curB = fromB*10000;

		// Colours step by a fixed-point delta, so the exact end colour is never drawn. For
		// example, red 0 to 255 over 100 lines gives dR 25500, and the last line gets
		// 99*25500/10000 = 252.
		for(i = 0; i< gradientRange; i++)
		{
			g.setColor(curR/10000, curG/10000, curB/10000);

			if(bVertical)
				g.drawLine(x, y+i, x+width, y+i);
			else
				g.drawLine(x+i, y, x+i, y+height);

			curR += dR;
			curG += dG;
			curB += dB;
		}
	}

	static void ShowSoftkeys(boolean bShow, int nMode, int nBgColor)
	{
		// ask graphic to show and set the values
		Graphic.m_bDrawSoftkeys = bShow;
		Graphic.m_nSoftkeysMode = nMode;
		Graphic.m_nSoftkeysBgColor = nBgColor;
		// re-calculate the game area
		Graphic.CalculateDisplaySize();
		// informed the CANVAS object to re-calculate as well
		OrientableCanvas.updateCanvasSize();
	}

	static Image createTiledImage(Graphics g, int width, int height, int tiledImageID, boolean bHorizontal)
	{
		// Only full tiles are drawn, laid along one axis from the origin. Width 100 with a
		// 30-pixel tile gives 3 tiles and leaves 10 pixels on the right untouched.
		Image img = Image.createImage(width, height);
		Graphics imgGraphics = img.getGraphics();

		int x = 0, y = 0;
		int i;
		int tiles;
		int imageTileIncrement;

		if(bHorizontal)
		{
			imageTileIncrement = Graphic.GetImageWidth(tiledImageID);
			tiles = width / imageTileIncrement;
		}
		else
		{
			imageTileIncrement = Graphic.GetImageHeight(tiledImageID);
			tiles = height / imageTileIncrement;
		}

		for(i=0; i<tiles; i++)
		{
			Graphic.DrawImage(imgGraphics, tiledImageID, x, y, TOP_LEFT);
			if(bHorizontal)
				x += imageTileIncrement;
			else
				y += imageTileIncrement;
		}
		return img;
	}

	static void drawUpTriangle(Graphics g, int x, int y, int width, int color)
	{
		int realX, realY, lineLength;

		// The point is converted with OrientableCanvas.getOrigX/getOrigY before drawing. The base
		// row is centred on it and spans 2*width-1 steps, and each row above is 2 shorter and
		// shifted 1 right. Because drawLine is inclusive, width 3 draws rows of 6, 4 and 2 pixels
		// at y, y-1 and y-2.
		realX = OrientableCanvas.getOrigX(x, y);
		realY = OrientableCanvas.getOrigY(x, y);

		g.setColor(color);

		realX -= width - 1;

		for(lineLength = (width * 2) - 1; lineLength >= 0; lineLength-=2)
		{
			g.drawLine(realX, realY, realX + lineLength, realY);

			realY--;
			realX++;
		}
	}

	static void drawDownTriangle(Graphics g, int x, int y, int width, int color)
	{
		int realX, realY, lineLength;

		// Same scanlines as drawUpTriangle, but each shorter row goes one pixel down instead of
		// up.
		realX = OrientableCanvas.getOrigX(x, y);
		realY = OrientableCanvas.getOrigY(x, y);

		g.setColor(color);

		realX -= width - 1;

		for(lineLength = (width * 2) - 1; lineLength >= 0; lineLength-=2)
		{
			g.drawLine(realX, realY, realX + lineLength, realY);

			realY++;
			realX++;
		}
	}

	static void drawLeftTriangle(Graphics g, int x, int y, int height, int color)
	{
		int realX, realY, lineLength;

		// Vertical version: the first column runs from y-(height-1) over 2*height-1 steps, and
		// each column to the left is 2 shorter and starts 1 lower.
		realX = OrientableCanvas.getOrigX(x, y);
		realY = OrientableCanvas.getOrigY(x, y);

		g.setColor(color);

		realY -= height - 1;

		for(lineLength = (height * 2) - 1; lineLength >= 0; lineLength-=2)
		{
			g.drawLine(realX, realY, realX, realY + lineLength);

			realY++;
			realX--;
		}
	}

	static void drawRightTriangle(Graphics g, int x, int y, int height, int color)
	{
		int realX, realY, lineLength;

		// Mirror of drawLeftTriangle, with each shorter column placed one pixel to the right.
		realX = OrientableCanvas.getOrigX(x, y);
		realY = OrientableCanvas.getOrigY(x, y);

		g.setColor(color);
		realY -= height - 1;

		for(lineLength = (height * 2) - 1; lineLength >= 0; lineLength-=2)
		{
			g.drawLine(realX, realY, realX, realY + lineLength);

			realY++;
			realX++;
		}
	}

	static void drawShadedRightTriangle(Graphics g, int x, int y, int height, int color, int segCount, int segStep, int bgColor)
	{
		int segPercent = 100;
		int i;
		int bevelColor;

		// Starts low enough that the last segment lands exactly on 100. With segCount 3 and
		// segStep 20 the segments use 60, 80 and 100 percent, going from near bgColor to the full
		// colour.
		segPercent -= (segCount - 1) * segStep;

		for(i=0; i<segCount; i++)
		{
			bevelColor = blendColours(bgColor, color, segPercent);

			// Orientation bit 1 draws the named direction, while bits 2 and 4 draw a rotated
			// direction. If none of these bits is set, nothing is drawn, but the percent still
			// advances.
			if((OrientableCanvas.m_nCurrOrientation & 1) != 0)
			{
				// Each inner triangle is 2 smaller and keeps the same anchor point, so it paints
				// over the centre of the previous one.
				drawRightTriangle(g, x, y, height - (i*2), bevelColor);
			}
			else if((OrientableCanvas.m_nCurrOrientation & 2) != 0)
			{
				drawUpTriangle(g, x, y, height - (i*2), bevelColor);
			}
			else if((OrientableCanvas.m_nCurrOrientation & 4) != 0)
			{
				drawDownTriangle(g, x, y, height - (i*2), bevelColor);
			}
			segPercent += segStep;
		}
	}

	static void drawShadedLeftTriangle(Graphics g, int x, int y, int height, int color, int segCount, int segStep, int bgColor)
	{
		int segPercent = 100;
		int i;
		int bevelColor;

		segPercent -= (segCount - 1) * segStep;

		for(i=0; i<segCount; i++)
		{
			bevelColor = blendColours(bgColor, color, segPercent);

			if((OrientableCanvas.m_nCurrOrientation & 1) != 0)
			{
				// Bit 2 maps left to down and bit 4 maps it to up, the reverse of the
				// right-triangle mapping.
				drawLeftTriangle(g, x, y, height - (i*2), bevelColor);
			}
			else if((OrientableCanvas.m_nCurrOrientation & 2) != 0)
			{
				drawDownTriangle(g, x, y, height - (i*2), bevelColor);
			}
			else if((OrientableCanvas.m_nCurrOrientation & 4) != 0)
			{
				drawUpTriangle(g, x, y, height - (i*2), bevelColor);
			}
			segPercent += segStep;
		}
	}

	static void drawShadedUpTriangle(Graphics g, int x, int y, int width, int color, int segCount, int segStep, int bgColor)
	{
		int segPercent = 100;
		int i;
		int bevelColor;

		segPercent -= (segCount - 1) * segStep;

		for(i=0; i<segCount; i++)
		{
			bevelColor = blendColours(bgColor, color, segPercent);

			if((OrientableCanvas.m_nCurrOrientation & 1) != 0)
			{
				// Bit 2 maps up to left and bit 4 maps it to right, with the width used as the
				// height.
				drawUpTriangle(g, x, y, width - (i*2), bevelColor);
			}
			else if((OrientableCanvas.m_nCurrOrientation & 2) != 0)
			{
				drawLeftTriangle(g, x, y, width - (i*2), bevelColor);
			}
			else if((OrientableCanvas.m_nCurrOrientation & 4) != 0)
			{
				drawRightTriangle(g, x, y, width - (i*2), bevelColor);
			}
			segPercent += segStep;
		}
	}

	static void drawShadedDownTriangle(Graphics g, int x, int y, int width, int color, int segCount, int segStep, int bgColor)
	{
		int segPercent = 100;
		int i;
		int bevelColor;

		segPercent -= (segCount - 1) * segStep;

		for(i=0; i<segCount; i++)
		{
			bevelColor = blendColours(bgColor, color, segPercent);

			if((OrientableCanvas.m_nCurrOrientation & 1) != 0)
			{
				// Bit 2 maps down to right and bit 4 maps it to left.
				drawDownTriangle(g, x, y, width - (i*2), bevelColor);
			}
			else if((OrientableCanvas.m_nCurrOrientation & 2) != 0)
			{
				drawRightTriangle(g, x, y, width - (i*2), bevelColor);
			}
			else if((OrientableCanvas.m_nCurrOrientation & 4) != 0)
			{
				drawLeftTriangle(g, x, y, width - (i*2), bevelColor);
			}
			segPercent += segStep;
		}
	}

	static void drawShadedRect(Graphics g, int x, int y, int width, int height, int color, int segCount, int segStep, int bgColor)
	{
		int segPercent = 100;
		int i;
		int bevelColor;

		segPercent -= (segCount - 1) * segStep;

		for(i=0; i<segCount; i++)
		{
			bevelColor = blendColours(bgColor, color, segPercent);
			g.setColor(bevelColor);
			// Each ring is inset by 1 pixel on every side and filled over the previous one,
			// leaving 1-pixel bands. segCount 3 on a 10x10 rectangle fills 10x10, 8x8 and 6x6.
			g.fillRect(x + i, y + i, width - (i*2), height - (i*2));
			segPercent += segStep;
		}
	}

	static int getPingPongDrawFrame(int numFrames, int currFrame)
	{
		int frameIndex;
		int maxFrame;
		int peakFrame;

		// One frame or fewer always gives 0, which also avoids the modulo by a maxFrame of 0 when
		// numFrames is 1.
		if(numFrames <= 1)
		{
			frameIndex = 0;
		}
		else
		{
			// One cycle goes up and back without repeating the ends. With numFrames 4, maxFrame is
			// 6 and the peak is 3, so counters 0..5 give 0,1,2,3,2,1, and 6 - 4 = 2 on the way
			// down.
			maxFrame = (numFrames * 2) - 2;
			frameIndex = currFrame % maxFrame;
			peakFrame = maxFrame / 2;
			if(frameIndex >= peakFrame)
			{
				frameIndex = maxFrame - frameIndex;
			}
		}
		return frameIndex;
	}

	static int getPingPongMaxFrame(int numFrames)
	{
		// Length of one full ping-pong cycle in counter steps.
		return (numFrames * 2) - 2;
	}

	static int getPingPongPeakFrame(int numFrames)
	{
		// Always equal to numFrames - 1, the highest index returned.
		return ((numFrames * 2) - 2) / 2;
	}

	//alpha related - start
	static void createAlphaImgs(int w, int h, String strAlphaLevels)
	{
		// One buffer is refilled for every level, and strAlphaLevels needs at least
		// m_imgAlphaDull.length chars. Each char code is a percent capped at 100, scaled to 0..255
		// and placed in the alpha byte over black. For example, 50 becomes 127, which is
		// 0x7F000000.
		int[] alphas = new int[w * h];
		int nAlphaLevel;
		for (int i = 0; i < m_imgAlphaDull.length; i ++)
		{
			nAlphaLevel = Math.min((short)strAlphaLevels.charAt(i), 100) * 255 / 100;
			nAlphaLevel <<= 24;
			for(int pixel = 0; pixel < w * h; pixel ++)
			{
				alphas[pixel] = nAlphaLevel;
			}
			m_imgAlphaDull[i] = Image.createRGBImage(alphas, w, h, true);
		}
	}

	static void drawAlphaRegion(Graphics g, int alphaLevel, int x, int y, int w, int h)
	{
		// Leaves the clip set to this region for the caller.
		g.setClip(x, y, w, h);

		//update the local variables
		int nAlphaUpdated = 0;
		int nAlphaRetrieved = 0;
		int nAlphaLevel = 0;
		// Percent becomes 0..255. Each pass draws the first image, in string order, whose scaled
		// level fits in what remains and then subtracts that level, so layers are picked greedily.
		// If no level fits, the method returns with the remainder undrawn.
		nAlphaLevel = alphaLevel * 255 / 100;
		while (nAlphaLevel > 0)
		{
			int i = 0;
			for (i = 0; i < m_imgAlphaDull.length; i++)
			{
				nAlphaUpdated = (short)"ZP<(\u0014".charAt(i) * 255 / 100;
				if (nAlphaUpdated - nAlphaRetrieved <= nAlphaLevel)
				{
					//if we can find one we are good to go
					break;
				}
				else if (i == m_imgAlphaDull.length - 1)
				{
					//if we can't find one and we are at end of the loop we just end to avoid unwanted result
					return;
				}
			}

			drawDullAlphaImg(g, m_imgAlphaDull[i], x, y, w, h);
			nAlphaLevel -= nAlphaUpdated - nAlphaRetrieved;
		}
	}

	/**
	 * Sized by the level string; entries stay null until createAlphaImgs runs.
	 */
	static Image[] m_imgAlphaDull = new Image["ZP<(\u0014".length()];
	public static void drawDullAlphaImg(Graphics g, Image imgAlpha, int x, int y, int w, int h)
	{
		// The loops run to <= w and <= h, so the last tiles may overhang the region; clipRect
		// intersects with the current clip to cut them off.
		g.clipRect(x, y, w, h);
		int imgW = imgAlpha.getWidth();
		int imgH = imgAlpha.getHeight();
		for(int i = 0; i <= w; i += imgW)
		{
			for(int j = 0; j <= h; j += imgH)
			{
				Graphic.DrawImage(g, imgAlpha, x + i, y + j, TOP_LEFT);
			}
		}
	}
	//alpha related - end
	static long m_nFreeMemNoImgSetsLoaded = 0;
	static long m_nFreeMemAllImgSets = 0;
}
