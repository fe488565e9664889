package com.valvizo.zumas_revenge.j2me_hdpi;

/** Fixed-point 2-D vector helper; results go to vrx and vry. */
public class Vector implements Constants
{
	static int vrx;
	static int vry;

	/**
	 * Unit vector of (fpX, fpY) into vrx, vry. The vector is first halved until both parts are
	 * under 1.0, so the squares stay inside an int and the square root converges, even for
	 * vectors across the whole screen.
	 */
	static void normalise(int fpX, int fpY)
	{
		while (Math.abs(fpX) >= FP.FP_ONE || Math.abs(fpY) >= FP.FP_ONE)
		{
			fpX >>= 1;
			fpY >>= 1;
		}
		Geometry.fpVectorNormalize(fpX, fpY);
		vrx = Geometry.CALCULATIONS[0];
		vry = Geometry.CALCULATIONS[1];
	}

	// Fixed-point length, scaled down the same way as in normalise and back up after.
	static int length(int fpX, int fpY)
	{
		int shift = 0;
		while (Math.abs(fpX) >= FP.FP_ONE || Math.abs(fpY) >= FP.FP_ONE)
		{
			fpX >>= 1;
			fpY >>= 1;
			shift++;
		}
		return FP.fpDistance(fpX, fpY, 0) << shift;
	}

	static void scale(int fpX, int fpY, int fpS)
	{
		vrx = FP.fpMul(fpX, fpS);
		vry = FP.fpMul(fpY, fpS);
	}

	static int dotProd(int fpX1, int fpY1, int fpX2, int fpY2)
	{
		return Geometry.fpVectDot(fpX1, fpY1, fpX2, fpY2);
	}

	// The perpendicular (y, -x) of the vector.
	static void leftNormal(int fpX, int fpY)
	{
		vrx = fpY;
		vry = -fpX;
	}
}
