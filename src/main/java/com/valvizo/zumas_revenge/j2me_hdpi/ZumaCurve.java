/*
 * Builds and queries polyline paths for at most two curves, held in flat int arrays. Loading runs
 * resetVars, then for each curve setPosition, repeated addPoint calls and nextCurve to close it,
 * and finally finishCurves. finishCurves samples the gap points and sets curvesLoaded, after which
 * addPoint and nextCurve store nothing. Each record in CURVE_DATA describes the segment ending at
 * that point: its vector, fixed-point length, cumulative start and end distance, angle, depth and
 * trigger value. Queries take a fixed-point distance along a curve, find its segment with
 * getSegmentOffset, then interpolate inside that segment with getPointSegment.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class ZumaCurve implements GameConstants
{
	public static final int CURVE_MAX_POINTS = 256;
	public static final int CURVE_TRIGGER_OFFSET = 1000;
	
	public static final int CURVE_SX = 0;
	public static final int CURVE_SY = 1;
	public static final int CURVE_VX = 2;
	public static final int CURVE_VY = 3;
	public static final int CURVE_DEPTH = 4;
	public static final int CURVE_FP_SEG_LENGTH = 5;
	public static final int CURVE_FP_SEG_START = 6;
	public static final int CURVE_FP_SEG_END = 7;
	public static final int CURVE_FP_ANGLE = 8;
	public static final int CURVE_TRIGGER_VALUE = 9;

	public static final int POINT_X = 0;
	public static final int POINT_Y = 1;
	
	public static final int CURVE_DATA_POINT_SIZE = 10;
	/**
	 * Point n of the whole load occupies ints n*10 to n*10+9, indexed by the CURVE_* offsets
	 * above; the second curve's records follow the first's.
	 */
	public static final int[] CURVE_DATA = new int[CURVE_MAX_POINTS * CURVE_DATA_POINT_SIZE];

	public static final int CURVE_PROPS_FP_START = 0;
	public static final int CURVE_PROPS_FP_END = 1;
	public static final int CURVE_PROPS_FP_LENGTH = 2;
	public static final int CURVE_PROPS_X = 3;
	public static final int CURVE_PROPS_Y = 4;
	public static final int CURVE_PROPS_START_DATA_OFFSET = 5;
	public static final int CURVE_PROPS_END_POINT = 7;
	public static final int CURVE_PROPS_FP_DEATH_SKULL_ANGLE = 6;
	
	public static final int CURVE_PROPS_DATA_SIZE = 8;
	// properties for two curves
	public static final int[] CURVE_PROPERTIES = new int[2 * CURVE_PROPS_DATA_SIZE];
	
	public static int m_nNumberOfCurves = 0;
	/**
	 * dataOffset is the next free index in CURVE_DATA; numPoints counts stored points across both
	 * curves and bounds the segment search.
	 */
	private static int dataOffset;
	private static int numPoints;
	private static boolean startingCurve = true;
	public static boolean curvesLoaded;
	/**
	 * Incremented for each non-bridge point and raised by CURVE_TRIGGER_OFFSET when a new curve
	 * opens, so both curves get distinct trigger values.
	 */
	static int curveTriggerValue;
	
	public static void init()
	{
		
	}
	
	public static void addPoint(int x, int y, int nSegDepth, boolean bBridge)
	{
		int dataPropsIndex = m_nNumberOfCurves * CURVE_PROPS_DATA_SIZE;
		
		// Bridge points come from the split recursion below and are already absolute, so they are
		// not offset again or counted for triggers.
		if (!bBridge)
		{
			x += CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_X];
			y += CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_Y];
			curveTriggerValue++;
		}
		
		if (!curvesLoaded)
		{
			int prevDataIndex = dataOffset - CURVE_DATA_POINT_SIZE;

			// The first point of a curve has no segment, so its vector, length and angle stay
			// zero; lookups start one record after it.
			if (startingCurve)
			{
				prevDataIndex = 0;
				startingCurve = (prevDataIndex != 0);
				
				CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_START_DATA_OFFSET] = dataOffset;
				
				CURVE_DATA[dataOffset + CURVE_SX] = x;
				CURVE_DATA[dataOffset + CURVE_SY] = y;
				CURVE_DATA[dataOffset + CURVE_DEPTH] = nSegDepth;
				dataOffset += CURVE_DATA_POINT_SIZE;
			}
			else
			{
				int prevEndX = CURVE_DATA[prevDataIndex + CURVE_SX];
				int prevEndY = CURVE_DATA[prevDataIndex + CURVE_SY];
				
				int dx = x - prevEndX;
				int dy = y - prevEndY;
				// segments that are too long are split in two at their midpoint
				if (dx * dx + dy * dy >= 10000)
				{
					addPoint(prevEndX + dx / 2, prevEndY + dy / 2, nSegDepth, true);
					addPoint(x, y, nSegDepth, true);
					return;
				}
				else
				{
					int length = Vector.length(
							FP.toFP(dx), FP.toFP(dy));
				
					CURVE_DATA[dataOffset + CURVE_SX] = prevEndX + dx;
					CURVE_DATA[dataOffset + CURVE_SY] = prevEndY + dy;
					CURVE_DATA[dataOffset + CURVE_VX] = dx;
					CURVE_DATA[dataOffset + CURVE_VY] = dy;
					CURVE_DATA[dataOffset + CURVE_DEPTH] = nSegDepth;
					CURVE_DATA[dataOffset + CURVE_FP_SEG_LENGTH] = length;
					// Start and end are cumulative distances along the current curve, so a
					// segment's end equals the next segment's start.
					CURVE_DATA[dataOffset + CURVE_FP_SEG_START] = CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_FP_LENGTH];
					CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_FP_LENGTH] += length;
					CURVE_DATA[dataOffset + CURVE_FP_SEG_END] = CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_FP_LENGTH];
				
					int segAngle = FP.fpAtan2(FP.toFP(dy), FP.toFP(dx));
					// Adding 102942 makes the stored angle non-negative.
					if (segAngle < 0)
					segAngle = (102942 + segAngle);
					
					CURVE_DATA[dataOffset + CURVE_FP_ANGLE] = segAngle;
					
					CURVE_DATA[dataOffset + CURVE_TRIGGER_VALUE] = curveTriggerValue;
					
					// Overwritten for every segment, so once the curve is closed it holds the last
					// segment's angle, which nextCurve reads.
					CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_FP_DEATH_SKULL_ANGLE] = segAngle;
					
					dataOffset += CURVE_DATA_POINT_SIZE;
				}
			}
			
			numPoints++;
		}
	}
	
	static int nextGapPoint;
	static int MAX_GAP_POINTS = 256;
	static int[] CURVE_GAP_X = new int[MAX_GAP_POINTS];
	static int[] CURVE_GAP_Y = new int[MAX_GAP_POINTS];
	static int[] CURVE_FP_GAP_DISTANCE = new int[MAX_GAP_POINTS];
	static int[] CURVE_GAP_CURVE = new int[MAX_GAP_POINTS];

	public static void createGapPoints()
	{
		int nCurve = 0;
		int end;
		int d;
		
		// Both property blocks are walked whatever m_nNumberOfCurves is; a block of length 0 still
		// yields one sample at distance 0.
		for(int dataPropsIndex = 0; dataPropsIndex < CURVE_PROPERTIES.length; dataPropsIndex += CURVE_PROPS_DATA_SIZE)
		{
			end = CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_FP_LENGTH];
			// sample a point at a fixed step along the whole curve
			for (d = 0; d <= end; d += 557056)
			{
				ZumaCurve.getPoint(nCurve, d, 0, GCanvas.COORDS_TEMP);
				CURVE_GAP_X[nextGapPoint] = GCanvas.COORDS_TEMP[0];
				CURVE_GAP_Y[nextGapPoint] = GCanvas.COORDS_TEMP[1];
				CURVE_FP_GAP_DISTANCE[nextGapPoint] = d;
				CURVE_GAP_CURVE[nextGapPoint] = nCurve;
					
				// Only resetVars sets this back to zero, so it must run before a reload.
				nextGapPoint++;	
			}
			nCurve++;
		}
	}
	
	public final static void finishCurves()
	{
		// The guard makes sampling run once per load.
		if (!curvesLoaded)
		{
			createGapPoints();
			curvesLoaded = true;
		}
	}
	
	public final static void nextCurve()
	{
		if (!curvesLoaded)
		{
			m_nNumberOfCurves++;
			int dataPropsIndex = m_nNumberOfCurves * CURVE_PROPS_DATA_SIZE;
			
			int prevDataPropsIndex = dataPropsIndex - CURVE_PROPS_DATA_SIZE;
			
			// FP_END is the closed curve's total length; END_POINT is the running point count,
			// which covers earlier curves too.
			CURVE_PROPERTIES[prevDataPropsIndex + CURVE_PROPS_FP_END] = CURVE_PROPERTIES[prevDataPropsIndex + CURVE_PROPS_FP_LENGTH];
			CURVE_PROPERTIES[prevDataPropsIndex + CURVE_PROPS_END_POINT] = numPoints;
			
			// DeathMask receives the cosine and sine of the closed curve's final segment angle.
			int fp_cx = FP.fpCos(CURVE_PROPERTIES[prevDataPropsIndex + CURVE_PROPS_FP_DEATH_SKULL_ANGLE]);
			int fp_cy = FP.fpSin(CURVE_PROPERTIES[prevDataPropsIndex + CURVE_PROPS_FP_DEATH_SKULL_ANGLE]);
			DeathMask.setAngles(m_nNumberOfCurves - 1, fp_cx, fp_cy);
				
			// only two curves have room in CURVE_PROPERTIES
			if (m_nNumberOfCurves != 2)
			{
				CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_FP_START] = CURVE_PROPERTIES[prevDataPropsIndex + CURVE_PROPS_FP_END];
				
				// The next curve begins with startingCurve set, so its first addPoint only records
				// a start position.
				ZumaCurve.curveTriggerValue += CURVE_TRIGGER_OFFSET;
				startingCurve = true;
			}
		}
	}
	
	public static void resetVars()
	{
		startingCurve = true;
		curvesLoaded = false;
		dataOffset = 0;
		numPoints = 0;
		m_nNumberOfCurves = 0;	
		curveTriggerValue = 0;
		
		Util.resetArray(CURVE_DATA,  0);
		Util.resetArray(CURVE_PROPERTIES,  0);
		
		Util.resetArray(CURVE_GAP_X, 0);
		Util.resetArray(CURVE_GAP_Y, 0);
		Util.resetArray(CURVE_FP_GAP_DISTANCE, 0);
		Util.resetArray(CURVE_GAP_CURVE, 0);
		
		nextGapPoint = 0;
	}
	
	public static void getPoint(int lvl, int dist, int offset, int[] data)
	{		
		int segOffset = getSegmentOffset(lvl, dist);
		getPointSegment(segOffset, dist, offset, data);
	}
	
	public static int getSegmentOffset(int lvl, int dist)
	{
		int dataPropsIndex = lvl * CURVE_PROPS_DATA_SIZE;
		
		// Starts at the first real segment, one record after the curve's start point.
		int segOffset = CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_START_DATA_OFFSET] + CURVE_DATA_POINT_SIZE;
		
		// Example: segment ends 50, 120, 200 and dist 130 stop at the third record. If dist is
		// past every end, the walk stops after numPoints steps.
		for(int i = 0; i < numPoints; i++)
		{
			int segEnd = CURVE_DATA[segOffset + CURVE_FP_SEG_END];
			
			if (segEnd >= dist)
			{
				break;
			}
			else
			{
				segOffset += CURVE_DATA_POINT_SIZE;;
			}
		}
		
		return segOffset;
	}

	/**
	 * Example: angle 0 matches i = 0 and returns 4. An angle just below 102942 matches i = 16 and
	 * also returns 4, so the seventeenth pass wraps the last half-sector onto the first.
	 */
	public static int getDirectionFromAngle(int angle)
	{
		int adjustedAngle;
		
		if (angle < 0)
		{
			adjustedAngle = (angle + 102942) % 102942;
		}
		else
		{
			adjustedAngle = angle % 102942;
		}

		int anglePerDirection = 102942 / 16;
		int halfAnglePerDirection = anglePerDirection / 2;
		int targetAngle = 0;
		for (int i = 0; i < 16+1; i++)
		{
			int lowerBound = targetAngle - halfAnglePerDirection;
			int upperBound = targetAngle + halfAnglePerDirection;
			
			if (adjustedAngle >= lowerBound 
					&& adjustedAngle <= upperBound)
			{
				return (i + 4) % 16;
			}
			
			targetAngle += anglePerDirection;
		}
		
		return 0;
	}

	public static void getPointSegment(int segOffset, int dist, int offset, int[] data)
	{
		getPointSegment(segOffset, dist, offset, data, false);
	}
	
	public static void getPointSegment(int segOffset, int dist, int offset, int[] data, boolean isFixedPoint)
	{
		int epsilon = FP.fpDiv(FP.FP_ONE, 163840000);
		
		if(dist < 0)
		{
			data[0] = Integer.MIN_VALUE;
			data[1] = Integer.MIN_VALUE;
		}
		
		int segLength = CURVE_DATA[segOffset + CURVE_FP_SEG_LENGTH];
		
		// dist becomes the local distance inside this segment.
		dist -= CURVE_DATA[segOffset + CURVE_FP_SEG_START];
		
		// The segment's origin is the point stored in the previous record.
		int origin_x = FP.toFP(CURVE_DATA[segOffset - CURVE_DATA_POINT_SIZE + CURVE_SX]);
		int origin_y = FP.toFP(CURVE_DATA[segOffset - CURVE_DATA_POINT_SIZE + CURVE_SY]);
		
		if(Math.abs(dist) < epsilon)
		{
			if (!isFixedPoint)
			{
				data[offset + POINT_X] = FP.toIntRound(origin_x);
				data[offset + POINT_Y] = FP.toIntRound(origin_y);
			}
			else
			{
				data[offset + POINT_X] = origin_x;
				data[offset + POINT_Y] = origin_y;
			}
		}

		// Example: length 40, vector (40,0), local dist 10 gives fraction 0.25, so the result is
		// origin plus (10,0); a zero length or zero dist leaves the origin written above.
		if(segLength != 0 && dist != 0)
		{
			int fp_fraction = FP.fpDiv(dist, segLength);
			
			int vx = FP.toFP(CURVE_DATA[segOffset + CURVE_VX]);
			int vy =  FP.toFP(CURVE_DATA[segOffset + CURVE_VY]);
			Vector.scale(vx,vy,fp_fraction);
			
			if (!isFixedPoint)
			{
				data[offset + POINT_X] = FP.toIntRound(origin_x + Vector.vrx);
				data[offset + POINT_Y] = FP.toIntRound(origin_y + Vector.vry);
			}
			else
			{
				data[offset + POINT_X] = origin_x + Vector.vrx;
				data[offset + POINT_Y] = origin_y + Vector.vry;
			}
		}
	}
	
	public static int getSegmentFpEnd(int segOffset)
	{
		return CURVE_DATA[segOffset + CURVE_FP_SEG_END];
	}

	/**
	 * Sets the offset that addPoint adds to the current curve's non-bridge points, so it must
	 * precede them.
	 */
	public static void setPosition(int x, int y)
	{
		int dataPropsIndex = m_nNumberOfCurves * CURVE_PROPS_DATA_SIZE;
		
		CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_X] = x;
		CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_Y] = y;
	}

	public static int getCurveFpEnd(int nCurve)
	{
		int dataPropsIndex = nCurve * CURVE_PROPS_DATA_SIZE;
		
		return CURVE_PROPERTIES[dataPropsIndex + CURVE_PROPS_FP_END];
	}
	
	public static int getDepth(int segOffset)
	{
		return CURVE_DATA[segOffset + CURVE_DEPTH];
	}
	
	public static void getCurveCoordinates(int nCurve, int fpCureveDis)
	{
		int segOffset = ZumaCurve.getSegmentOffset(nCurve, fpCureveDis); 
		ZumaCurve.getPointSegment(segOffset, fpCureveDis, 0, GCanvas.COORDS_TEMP);
	}

	public static int getBallsCurveDepth(int ballIdx)
	{
		// Flag 512 selects curve 0, otherwise curve 1.
		int segOffset = getSegmentOffset(
				BallChain.isFlagSet(ballIdx, 512) ? 0 : 1,
						BallChain.BALLS_CURVE_FP_DISTANCE[ballIdx]);
		
		int depth =ZumaCurve.getDepth(segOffset);
		
		return depth;
	}

	public static boolean isInvisible(int segOffset)
	{
		return getDepth(segOffset) == 9;
	}
	
	public static boolean isApproachingTunnel(int segOffset)
	{
		return getDepth(segOffset) == 2;
	}
	
	public static boolean isTunnelOccluding(int segOffset)
	{
		return getDepth(segOffset) == 3 || getDepth(segOffset) == 4;
	}
	
	public static boolean allowCollision(int segOffset)
	{
		return getDepth(segOffset) < 3;
	}
}
