/*
 * Holds the current screen orientation as a bit flag and translates drawing coordinates, image
 * transforms and anchors into that orientation. Callers set the orientation first and then pass
 * each draw's x, y, transform and anchor through the getters. The original orientation leaves x
 * and y unchanged, while left and right swap the axes using the size of RotatableCanvas.
 * getNextOrientation cycles original, left, right and back to original.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class OrientationController implements ImageConstants
{
	public static final int ORIENTATION_NONE	= 0x00;
	public static final int ORIENTATION_ORIG	= 0x01;
	public static final int ORIENTATION_LEFT	= 0x02;
	public static final int ORIENTATION_RIGHT	= 0x04;
	/**
	 * Shared by every static method; it stays NONE until init or the constructor sets ORIG.
	 */
	private static int m_nCurrOrientation		= ORIENTATION_NONE;

	private static int m_nDrawWidth;
	private static int m_nDrawHeight;
	private static int m_nDrawTopLeftX;
	private static int m_nDrawTopLeftY;
	
	public OrientationController()
	{
		init();
	}
	
	public static void init()
	{
		m_nCurrOrientation = ORIENTATION_ORIG;
	}

	public static void setOrientation(int newOrientation)
	{
		m_nCurrOrientation = newOrientation;
	}

	public static int getNextOrientation()
	{
		// Shifting moves 1 to 2 and 2 to 4, and 4 or more wraps to ORIG. NONE (0) shifts to 0, so
		// it never leaves NONE.
		return m_nCurrOrientation < ORIENTATION_RIGHT ? m_nCurrOrientation << 1 : ORIENTATION_ORIG;
	}

	public static int getOrientation()
	{
		return m_nCurrOrientation;
	}

	public static boolean isCurrOrientationOrig()
	{
		// These tests read single bits, so a value with several bits set reports each of them.
		return ( (m_nCurrOrientation & ORIENTATION_ORIG) != 0);
	}

	public static boolean isCurrOrientationLeft()
	{
		return ( (m_nCurrOrientation & ORIENTATION_LEFT) != 0);
	}

	public static boolean isCurrOrientationRight()
	{
		return ( (m_nCurrOrientation & ORIENTATION_RIGHT) != 0);
	}

	/*
	 * Coordinate mapping for the current orientation
	 */
	public static int getX(int oldX, int oldY)
	{
		// Left is tested before right; with neither bit set, x is returned unchanged.
		return isCurrOrientationLeft() ? getX(oldX, oldY, ORIENTATION_LEFT) : isCurrOrientationRight() ? getX(oldX, oldY, ORIENTATION_RIGHT) : oldX;
	}

	public static int getY(int oldX, int oldY)
	{
		return isCurrOrientationLeft() ? getY(oldX, oldY, ORIENTATION_LEFT) : isCurrOrientationRight() ? getY(oldX, oldY, ORIENTATION_RIGHT) : oldY;
	}

	public static int getX(int oldX, int oldY, int newOrientation)
	{
		int newX = 0;

		// Right is checked first. For a point (10, 20) with RotatableCanvas.m_nHeight 640, right
		// gives x 620 and y 10, while left gives x 20 and y m_nWidth - 10. A value with none of
		// the three bits gives 0.
		if ( (newOrientation & ORIENTATION_RIGHT) != 0 )
		{
			int orientedCanvasWidth = RotatableCanvas.m_nHeight;
			newX = orientedCanvasWidth - oldY;
		}
		else if ( (newOrientation & ORIENTATION_LEFT) != 0 )
			newX = oldY;
		else if ( (newOrientation & ORIENTATION_ORIG) != 0 )
			newX = oldX;

		return newX;
	}

	public static int getY(int oldX, int oldY, int newOrientation)
	{
		int newY = 0;

		if ( (newOrientation & ORIENTATION_RIGHT) != 0 )
			newY = oldX;
		else if ( (newOrientation & ORIENTATION_LEFT) != 0 )
		{
			int orientedHeight = RotatableCanvas.m_nWidth;
			newY = orientedHeight - oldX;
		}
		else if ( (newOrientation & ORIENTATION_ORIG) != 0 )
			newY = oldY;

		return newY;
	}

	public static int getTransform()
	{
		int transform = 0;

		if ( isCurrOrientationLeft() )
			transform |= 6;
		else if ( isCurrOrientationRight() )
			transform |= 7;

		return transform;
	}

	public static int getTransform(int currTransform)
	{
		// Only the low two bits of currTransform are read. Left and right then map each of the
		// four bit combinations to a fixed value, and any other orientation returns the swapped
		// bits unchanged, so 1 becomes 2.
		int newTransform = 0;

		// Swap the two flip bits
		if ( (currTransform & 1) != 0 )
			newTransform |= 2;

		if ( (currTransform & 2) != 0 )
			newTransform |= 1;

		if ( isCurrOrientationLeft() )
		{
			if ( ((newTransform & 2) != 0) && ((newTransform & 1) != 0) )
				newTransform = 7;
			else if ( (newTransform & 2) != 0 )
				newTransform = 4;
			else if ( (newTransform & 1) != 0 )
				newTransform = 5;
			else
				newTransform |= 6;
		}
		else if ( isCurrOrientationRight() )
		{
			if ( ((newTransform & 2) != 0) && ((newTransform & 1) != 0) )
				newTransform = 6;
			else if ( (newTransform & 2) != 0 )
				newTransform = 5;
			else if ( (newTransform & 1) != 0 )
				newTransform = 4;
			else
				newTransform |= 7;
		}

		return newTransform;
	}

	public static int getAnchor(int oldAnchor)
	{
		int newAnchor = 0;

		// Left moves each corner and edge midpoint one step around the rectangle, and right
		// applies the reverse step, so a left mapping followed by a right one restores the anchor.
		// Anchors outside these eight, and any orientation other than left or right, give 0.
		if ( isCurrOrientationLeft() )
		{
			if ( oldAnchor == ConstantsTFC.TOP_LEFT )
				newAnchor = ConstantsTFC.BOTTOM_LEFT;
			else if ( oldAnchor == ConstantsTFC.TOP_RIGHT )
				newAnchor = ConstantsTFC.TOP_LEFT;
			else if ( oldAnchor == ConstantsTFC.BOTTOM_RIGHT )
				newAnchor = ConstantsTFC.TOP_RIGHT;
			else if ( oldAnchor == ConstantsTFC.BOTTOM_LEFT )
				newAnchor = ConstantsTFC.BOTTOM_RIGHT;
			else if ( oldAnchor == ConstantsTFC.TOP_CENTER )
				newAnchor = ConstantsTFC.LEFT_CENTER;
			else if ( oldAnchor == ConstantsTFC.RIGHT_CENTER )
				newAnchor = ConstantsTFC.TOP_CENTER;
			else if ( oldAnchor == ConstantsTFC.BOTTOM_CENTER )
				newAnchor = ConstantsTFC.RIGHT_CENTER;
			else if ( oldAnchor == ConstantsTFC.LEFT_CENTER )
				newAnchor = ConstantsTFC.BOTTOM_CENTER;
		}
		else if ( isCurrOrientationRight() )
		{
			if ( oldAnchor == ConstantsTFC.TOP_LEFT )
				newAnchor = ConstantsTFC.TOP_RIGHT;
			else if ( oldAnchor == ConstantsTFC.TOP_RIGHT )
				newAnchor = ConstantsTFC.BOTTOM_RIGHT;
			else if ( oldAnchor == ConstantsTFC.BOTTOM_RIGHT )
				newAnchor = ConstantsTFC.BOTTOM_LEFT;
			else if ( oldAnchor == ConstantsTFC.BOTTOM_LEFT )
				newAnchor = ConstantsTFC.TOP_LEFT;
			else if ( oldAnchor == ConstantsTFC.TOP_CENTER )
				newAnchor = ConstantsTFC.RIGHT_CENTER;
			else if ( oldAnchor == ConstantsTFC.RIGHT_CENTER )
				newAnchor = ConstantsTFC.BOTTOM_CENTER;
			else if ( oldAnchor == ConstantsTFC.BOTTOM_CENTER )
				newAnchor = ConstantsTFC.LEFT_CENTER;
			else if ( oldAnchor == ConstantsTFC.LEFT_CENTER )
				newAnchor = ConstantsTFC.TOP_CENTER;
		}

		return newAnchor;
	}
}
