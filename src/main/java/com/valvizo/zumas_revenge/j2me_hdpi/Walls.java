/*
 * Keeps up to 4 closed wall polygons in fixed static arrays and tests shots and lines against
 * their edges. WALL_DATA holds x,y pairs back to back, and WALL_OFFSETS holds the index where each
 * polygon starts. Callers build walls by calling resetVars, then beginWall before the points of
 * each polygon and addWallPoint for each point, then finishWalls. Every loop finds a polygon's end
 * at the next polygon's start or, for the last one, at currrentOffset, and closes the shape by
 * joining the last point back to the first.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class Walls
{

	public static final int WALL_X;
	public static final int WALL_Y;
	public static final int WALL_DATA_SIZE;
	public static final int[] WALL_DATA;
	public static final int[] WALL_OFFSETS;
	public static final int MAX_NUM_WALLS;
    public static final int MAX_NUM_POINTS;
	/**
	 * Next free index in WALL_DATA; it also marks the end of the last polygon.
	 */
	public static int currrentOffset = 0;
	public static int numWalls = 0;

	public static void resetVars()
	{
		currrentOffset = 0;
		numWalls = 0;
		Util.resetArray(WALL_DATA, 0);
		Util.resetArray(WALL_OFFSETS, 0);
	}
	
	/**
	 * Has no bounds check; more than MAX_NUM_POINTS points in total overruns WALL_DATA.
	 */
	public static void addWallPoint(int x, int y)
	{
		WALL_DATA[currrentOffset + WALL_X] = x;
		WALL_DATA[currrentOffset + WALL_Y] = y;
		currrentOffset += WALL_DATA_SIZE;
	}
	

	public static void beginWall()
	{
		WALL_OFFSETS[numWalls++] = currrentOffset;
	}
	
	/**
	 * Stores the end offset only when a slot is left; the loops do not need it because they use
	 * currrentOffset for the last polygon.
	 */
	public static void finishWalls()
	{
		if(numWalls < MAX_NUM_WALLS)
			WALL_OFFSETS[numWalls] = currrentOffset;
	}
	
	public static boolean checkShooterBulletHit(int fpShooterBulletX, int fpShooterBulletY)
	{
		if(numWalls > 0)
		{
            // The 34x34 box starts 17 pixels left of and above the rounded fixed-point centre, so
            // it is centred on the bullet.
            int ballX = FP.toIntRound(fpShooterBulletX) - 17;
            int ballY = FP.toIntRound(fpShooterBulletY) - 17;

			int ballSize = 34;

			for(int wall = 0; wall < numWalls; ++wall)
			{				
				int nextWall = wall + 1;
				
				int endOffset = (nextWall < numWalls) ? WALL_OFFSETS[nextWall] : currrentOffset;

				int offset = WALL_OFFSETS[wall];
				
				int oldX = WALL_DATA[offset + WALL_X], startX = oldX;
				int oldY = WALL_DATA[offset + WALL_Y], startY = oldY;
				
				// The first pass pairs the first point with itself; after that each pass tests the
				// edge from the previous point to the current one.
				while(offset < endOffset)
				{
					int x = WALL_DATA[offset + WALL_X];
					int y = WALL_DATA[offset + WALL_Y];

					
					if(Geometry.rectLineIntersect(ballX, ballY, ballSize, ballSize, oldX, oldY, x, y, true, false))
						return true;
						
					
					oldX = x;
					oldY = y;
					
					offset += WALL_DATA_SIZE;
				}
				
				if(Geometry.rectLineIntersect(ballX, ballY, ballSize, ballSize, oldX, oldY, startX, startY, true, false))
						return true;
			}
		}
	
		return false;
	}
	
	
	/**
	 * Finds the closest edge that the segment crosses and returns true only if it is closer than
	 * currentSmallestDis; the first two entries of Geometry.CALCULATIONS then hold the values kept
	 * from that hit.
	 */
	public static boolean checkWallLineCollision(int x1, int y1, int x2, int y2, int lineLength, int currentSmallestDis)
	{
		int smallestDis = Integer.MAX_VALUE;
		int smallestX = Integer.MAX_VALUE;
		int smallestY = Integer.MAX_VALUE;
		
		
		if(numWalls > 0)
		{
			for(int wall = 0; wall < numWalls; ++wall)
			{				
				int nextWall = wall + 1;
				
				int endOffset = (nextWall < numWalls) ? WALL_OFFSETS[nextWall] : currrentOffset;

				int offset = WALL_OFFSETS[wall];
				
				int oldX = WALL_DATA[offset + WALL_X], startX = oldX;
				int oldY = WALL_DATA[offset + WALL_Y], startY = oldY;
				
				while(offset < endOffset)
				{
					int x = WALL_DATA[offset + WALL_X];
					int y = WALL_DATA[offset + WALL_Y];
					
					if(Geometry.lineIntersect(x1, y1, x2, y2, oldX, oldY, x, y, true))
					{
						// The distance comes from the third entry that lineIntersect leaves in
						// CALCULATIONS, scaled by lineLength and shifted by 14 bits, and is only
						// used to compare hits.
						int dis = (Geometry.CALCULATIONS[2] * lineLength << 14) / 100;
						if(dis < smallestDis)
						{
							smallestDis = dis;
							smallestX = Geometry.CALCULATIONS[0];
							smallestY = Geometry.CALCULATIONS[1];
						}
					}
					
					oldX = x;
					oldY = y;
					
					offset += WALL_DATA_SIZE;
				}
				

				if(Geometry.lineIntersect(x1, y1, x2, y2, oldX, oldY, startX, startY, true))
				{
					int dis = (Geometry.CALCULATIONS[2] * lineLength << 14) / 100;
					if(dis < smallestDis)
					{
						smallestDis = dis;
						smallestX = Geometry.CALCULATIONS[0];
						smallestY = Geometry.CALCULATIONS[1];
					}
				}
			}
		}
		
		if(smallestDis != Integer.MAX_VALUE && smallestDis < currentSmallestDis)
		{
			// Written back because later lineIntersect calls reuse CALCULATIONS and may have
			// overwritten the values saved for the closest hit.
			Geometry.CALCULATIONS[0] = smallestX;
			Geometry.CALCULATIONS[1] = smallestY;
			return true;
		}
		else
		{
			return false;
		}
	}

	
	/**
	 * Outlines each polygon with the same loop, shifted by the given offset; the clip is first
	 * reset to the whole screen.
	 */
	public static void draw(Graphics g, int offsetX, int offsetY)
	{
		if(numWalls > 0)
		{
			g.setClip(0, 0, Graphic.m_nWidth, Graphic.m_nHeight);
			
			for(int wall = 0; wall < numWalls; ++wall)
			{				
				int nextWall = wall + 1;
				
				int endOffset = (nextWall < numWalls) ? WALL_OFFSETS[nextWall] : currrentOffset;

				int offset = WALL_OFFSETS[wall];
				
				int oldX = WALL_DATA[offset + WALL_X] + offsetX, startX = oldX;
				int oldY = WALL_DATA[offset + WALL_Y] + offsetY, startY = oldY;
				
				while(offset < endOffset)
				{
					int x = WALL_DATA[offset + WALL_X] + offsetX;
					int y = WALL_DATA[offset + WALL_Y] + offsetY;
					
					g.setColor(0xFFFF);
					g.drawLine(oldX, oldY, x, y);
					
					oldX = x;
					oldY = y;
					
					offset += WALL_DATA_SIZE;
				}
				
				g.setColor(0xFFFF);				
				g.drawLine(startX, startY, oldX, oldY);
			}
		}
	}
	static {
		
		WALL_X = 0;
		WALL_Y = 1;
		WALL_DATA_SIZE = 2;
		MAX_NUM_POINTS = 32;
		MAX_NUM_WALLS = 4;
        WALL_DATA = new int[MAX_NUM_POINTS * WALL_DATA_SIZE];
        WALL_OFFSETS = new int[MAX_NUM_WALLS];

    }
}
