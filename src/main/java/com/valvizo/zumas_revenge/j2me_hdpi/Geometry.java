/*
 * Provides integer rectangle and segment tests for collisions, plus vector helpers in FP fixed
 * point. Functions that produce more than one value write them into the shared static CALCULATIONS
 * array instead of returning them. Each call overwrites earlier results, so callers must read the
 * slots before the next call. rectLineIntersect is built on lineIntersect and reads the slots it
 * leaves behind.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class Geometry {

	//
	// Collision data
	//
	final static int CALCULATIONS[] = new int[4];
	
	/**
	 * Half-open test: for a rectangle at (0,0) sized 10x10, the point (0,0) is inside and (10,5)
	 * is not.
	 */
	static boolean rectPointInside(int rectX, int rectY, int rectWidth, int rectHeight, int pointX, int pointY) {
		return ((pointX >= rectX) &&
			    (pointX < (rectX + rectWidth)) &&
			    (pointY >= rectY) &&
			    (pointY < (rectY + rectHeight)));
	}
		
	
	/**
	 * Closed ranges, so touching edges count: (0,0,10,10) and (10,0,5,5) intersect because 10 <=
	 * 10.
	 */
	static boolean rectIntersect(int rect1X, int rect1Y, int rect1Width, int rect1Height, int rect2X, int rect2Y, int rect2Width, int rect2Height) {
		boolean interX = ((rect2X >= rect1X) && (rect2X <= (rect1X + rect1Width))) || ((rect1X >= rect2X) && (rect1X <= (rect2X + rect2Width)));
		boolean interY = ((rect2Y >= rect1Y) && (rect2Y <= (rect1Y + rect1Height))) || ((rect1Y >= rect2Y) && (rect1Y <= (rect2Y + rect2Height)));
		return (interX && interY);
	}

	/**
	 * True when rect2 lies wholly within rect1; shared edges are allowed.
	 */
	static boolean rectContains(int rect1X, int rect1Y, int rect1Width, int rect1Height, int rect2X, int rect2Y, int rect2Width, int rect2Height) {				
		return (rect2X >= rect1X) && (rect2X + rect2Width <= rect1X + rect1Width) && (rect2Y >= rect1Y) && (rect2Y + rect2Height <= rect1Y + rect1Height);
	}

	/**
	 * u_b is the cross product of the two directions. Zero means parallel or collinear segments,
	 * which report no hit. ua and ub are truncated integer percentages. For (0,0)-(10,0) against
	 * (5,-5)-(5,5), u_b = 100 and ua = ub = 50, so the stored point is (5,0) and CALCULATIONS[2] =
	 * 50. The slots are written only on a hit with bStorePoint set.
	 */
	static public boolean lineIntersect(int nLine1x1, int nLine1y1, int nLine1x2, int nLine1y2,
			                            int nLine2x1, int nLine2y1, int nLine2x2, int nLine2y2,
			                            boolean bStorePoint) {
		int
		    u_b = (nLine2y2 - nLine2y1) * (nLine1x2 - nLine1x1) - (nLine2x2 - nLine2x1) * (nLine1y2 - nLine1y1);
		boolean
			bIntersect = false;

		if (u_b == 0) {
			return bIntersect;
		}

		// ua and ub are the positions along each line, in percent
		int
		    ua = ((nLine2x2 - nLine2x1) * (nLine1y1 - nLine2y1) - (nLine2y2 - nLine2y1) * (nLine1x1 - nLine2x1)) * 100 / u_b,
		    ub = ((nLine1y1 - nLine2y1) * (nLine1x2 - nLine1x1) - (nLine1x1 - nLine2x1) * (nLine1y2 - nLine1y1)) * 100 / u_b;

		// if 0 <= u <= 1 on both lines then we got an intersection
		if ((ua >= 0) && (ub >= 0) && (ua <= 100) && (ub <= 100)) {				
			bIntersect = true;
		}

		if (bStorePoint && bIntersect) {
			CALCULATIONS[0] = nLine1x1 + (ua * (nLine1x2-nLine1x1)) / 100;
			CALCULATIONS[1] = nLine1y1 + (ua * (nLine1y2-nLine1y1)) / 100;
			CALCULATIONS[2] = ua;
		}						
		return bIntersect;
	}
	
	static boolean rectLineIntersect(int rectX, int rectY, int rectWidth, int rectHeight, int nLinex1, int nLiney1, int nLinex2, int nLiney2, boolean bFilledRect, boolean bStorePoints) {
		int
			collisions = 0, // the number of line intersect collisions.
			firstX = 0; // x of the first hit, put back into [2] when a later edge test overwrites it
		boolean
			collision = lineIntersect(nLinex1, nLiney1, nLinex2, nLiney2, rectX, rectY, rectX + rectWidth, rectY, bStorePoints); // test top				
		if (collision) {
			if (!bStorePoints)
				return true;				
			CALCULATIONS[2] = firstX = CALCULATIONS[0];
			CALCULATIONS[3] = CALCULATIONS[1];			
			collisions++;				
		}		
		collision = lineIntersect(nLinex1, nLiney1, nLinex2, nLiney2, rectX, rectY, rectX, rectY + rectHeight, bStorePoints); // test left
		if (collision) {
			if (!bStorePoints)
				return true;	
			// A line through a corner hits two edges at the same point, so both pairs can hold
			// equal coordinates.
			if (collisions == 0) {
				CALCULATIONS[2] = firstX = CALCULATIONS[0];
				CALCULATIONS[3] = CALCULATIONS[1];
				collisions++;
			} else {
				CALCULATIONS[2] = firstX;
				return true;
			}
		}			
		collision = lineIntersect(nLinex1, nLiney1, nLinex2, nLiney2, rectX, rectY + rectHeight, rectX + rectWidth, rectY + rectHeight, bStorePoints); // test bottom
		if (collision) {
			if (!bStorePoints)
				return true;	
			if (collisions == 0) {
				CALCULATIONS[2] = firstX = CALCULATIONS[0];
				CALCULATIONS[3] = CALCULATIONS[1];
				collisions++;
			} else {
				CALCULATIONS[2] = firstX;
				return true;
			}
		}
		collision = lineIntersect(nLinex1, nLiney1, nLinex2, nLiney2, rectX + rectWidth, rectY, rectX + rectWidth, rectY + rectHeight, bStorePoints); // test right
		if (collision) {
			if (!bStorePoints)
				return true;	
			if (collisions == 0) {
				CALCULATIONS[2] = firstX = CALCULATIONS[0];
				CALCULATIONS[3] = CALCULATIONS[1];
				collisions++;
			} else {
				CALCULATIONS[2] = firstX;
				return true;
			}
		}			
		collision = (collisions != 0);
		// The filled case covers a segment wholly inside the rectangle; it writes no point into
		// CALCULATIONS.
		if ((collisions == 0) && bFilledRect) {
			if (rectPointInside(rectX, rectY, rectWidth, rectHeight, nLinex1, nLiney1) && rectPointInside(rectX, rectY, rectWidth, rectHeight, nLinex2, nLiney2)) {
				collision = true;
			}
		}
		return collision;
	}
	
	
	
	
		
	//
	// Vector functions
	//
	// Stores the fixed point vector from the point to its perpendicular projection
	// on the line through linePoint with direction (fpLineNx, fpLineNy).
	static void fpLinePointDistanceVector(int pointX, int pointY, int linePointX, int linePointY, int fpLineNx, int fpLineNy) {		
		// Intersects the line y = ly + (Ny/Nx)(x - lx) with the perpendicular through the point,
		// which has slope -Nx/Ny. Solving for x gives numerator / (slope + invSlope). Point
		// coordinates are plain integers and are scaled by FP_ONE.
		if ((fpLineNx != 0) && (fpLineNy != 0)) {
			int
			 	slope = FP.fpDiv(fpLineNx, fpLineNy),
				invSlope = FP.fpDiv(fpLineNy, fpLineNx),
			    numerator = ((pointY - linePointY) * FP.FP_ONE) + (pointX * slope) + (linePointX * invSlope),
			    projX = FP.fpDiv(numerator, slope + invSlope),
			    projXOffset = (projX - linePointX * FP.FP_ONE);
			
				CALCULATIONS[0] = projX - (pointX * FP.FP_ONE);
				CALCULATIONS[1] = linePointY * FP.FP_ONE + FP.fpMul(FP.fpDiv(fpLineNy, fpLineNx), projXOffset) - (pointY * FP.FP_ONE);
			
		} else {
			// If both components are zero, this branch treats the line as vertical. For the point
			// (3,4), the line through (0,0) and direction (FP_ONE,0) gives [0]=0 and
			// [1]=-4*FP_ONE.
			if (fpLineNx == 0) {
				CALCULATIONS[0] = (linePointX - pointX) * FP.FP_ONE;
				CALCULATIONS[1] = 0;
			} else {
				CALCULATIONS[0] = 0;
				CALCULATIONS[1] = (linePointY - pointY) * FP.FP_ONE;
			}
		}
	}
	
	
	/**
	 * Divides each component by the vector's length, leaving the unit vector in [0],[1].
	 */
	static void fpVectorNormalize(int fpX, int fpY) {
		
		int
		
			dist = FP.fpDistance(fpX, fpY, 0);
		
		CALCULATIONS[0] = FP.fpDiv(fpX, dist);
		CALCULATIONS[1] = FP.fpDiv(fpY, dist);		
	}
	
	static void fpVectorResize(int fpX, int fpY, int fpLength) {
		
		
		int
			dist = FP.fpDistance(fpX, fpY, 0);
		
		// A zero-length vector has no direction, so the result is (0,0).
		if (dist != 0) { 
			CALCULATIONS[0] = FP.fpMul(FP.fpDiv(fpX, dist), fpLength);
			CALCULATIONS[1] = FP.fpMul(FP.fpDiv(fpY, dist), fpLength);
		} else {
			CALCULATIONS[0] = 0;
			CALCULATIONS[1] = 0;
		}
	}
	
	static int fpVectDot(int fpV1X, int fpV1Y, int fpV2X, int fpV2Y) {
		return FP.fpMul(fpV1X, fpV2X) + FP.fpMul(fpV1Y, fpV2Y);
	}
	
	
	/**
	 * Translates, then rotates by the negative angle. With sin = FP_ONE and cos = 0, the relative
	 * point (1,0) maps to (0,-1).
	 */
	static void fpCoordinatesTransform(int fpX, int fpY, int fpTranslateX, int fpTranslateY, int fpRotateSin, int fpRotateCos) {

		int
			spiritX = fpX - fpTranslateX,
			spiritY = fpY - fpTranslateY;
		
		CALCULATIONS[0] = FP.fpMul(spiritX, fpRotateCos) + FP.fpMul(spiritY, fpRotateSin);
		CALCULATIONS[1] = -FP.fpMul(spiritX, fpRotateSin) + FP.fpMul(spiritY, fpRotateCos);						
	}
	
	
	/**
	 * Offsets the point by fpLength along the direction whose cosine and sine come from FP.fpCos
	 * and FP.fpSin.
	 */
	static void fpTranslatePoint(int fpX, int fpY, int fpDirectionAngle, int fpLength) {
		
		CALCULATIONS[0] = FP.fpMul(fpLength, FP.fpCos(fpDirectionAngle)) + fpX;
		CALCULATIONS[1] = FP.fpMul(fpLength, FP.fpSin(fpDirectionAngle)) + fpY;			
	}
	
}
