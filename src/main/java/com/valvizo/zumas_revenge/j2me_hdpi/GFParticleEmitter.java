package com.valvizo.zumas_revenge.j2me_hdpi;

/** Bursts of ParticleBasic particles around a point in screen pixels. */
public class GFParticleEmitter implements Constants
{
	/**
	 * count particles evenly spread round a circle of the radius, from a random start angle,
	 * each flying outwards at a random speed between the two speeds (pixels per frame, either
	 * order).
	 */
	static void doParticleRadialExplosion(int type, int x, int y, int radius, int speedA, int speedB, int count)
	{
		int minSpeed = Math.min(speedA, speedB);
		int fpAngle = Util.GetRandom(FP.FP_TWO_PI);
		for (int i = 0; i < count; i++)
		{
			int fpCos = FP.fpCos(fpAngle);
			int fpSin = FP.fpSin(fpAngle);
			int fpSpeed = FP.toFP(minSpeed + Util.GetRandom(Math.abs(speedA - speedB) + 1));
			ParticleBasic.createParticle(type,
					x + FP.toInt(fpCos * radius), y + FP.toInt(fpSin * radius),
					FP.fpMul(fpCos, fpSpeed), FP.fpMul(fpSin, fpSpeed));
			fpAngle += FP.FP_TWO_PI / count;
		}
	}

	// count particles standing at random points within the radius.
	static void doParticleRandomExplosion(int type, int x, int y, int radius, int count)
	{
		for (int i = 0; i < count; i++)
		{
			int fpAngle = Util.GetRandom(FP.FP_TWO_PI);
			int distance = Util.GetRandom(radius + 1);
			ParticleBasic.createParticle(type,
					x + FP.toInt(FP.fpCos(fpAngle) * distance), y + FP.toInt(FP.fpSin(fpAngle) * distance),
					0, 0);
		}
	}
}
