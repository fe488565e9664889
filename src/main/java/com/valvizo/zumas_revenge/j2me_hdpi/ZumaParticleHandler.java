/*
 * Routes particle drawing and updates by movement type; only type 0 is handled, by passing it to
 * ParticleBasic, and other types are neither drawn nor updated.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


public class ZumaParticleHandler implements Constants
{
	static void drawParticle(Graphics g, int data_offset, int ox, int oy)
	{
		int type = ParticleBasic.getMovementType(data_offset);
		if(type == 0)
		{
			ParticleBasic.drawParticle(g,data_offset,ox,oy);
		}
	}
	
	static void updateParticle(int data_offset)
	{
		// Position and life advance only once the start delay reports it has ended; other types
		// always report a pending delay, so they never move or age.
		if(!updateParticleStartDelay(data_offset))
		{
			updateParticlePosition(data_offset);
			updateParticleLife(data_offset);
		}
	}

	static void updateParticlePosition(int data_offset)
	{
		int type = ParticleBasic.getMovementType(data_offset);
		
		if(type == 0)
		{
			ParticleBasic.updateParticlePosition(data_offset);
		}
	}
	
	static void updateParticleLife(int data_offset)
	{
		int type = ParticleBasic.getMovementType(data_offset);
		
		if(type == 0)
		{
			ParticleBasic.updateParticleLife(data_offset);
		}
	}

	static boolean updateParticleStartDelay(int data_offset)
	{
		int type = ParticleBasic.getMovementType(data_offset);
		
		if(type == 0)
		{
			return ParticleBasic.updateParticleStartDelay(data_offset);
		}
		else
		{
			return true;
		}	
	}
}
