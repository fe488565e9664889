package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.pafc.SoundFXPlayer;

/** Sound events the game raises during a frame, handed to the effects player once a frame. */
public class SoundManager implements Constants
{
	static final int MAX_SOUND_EVENTS = 16;

	static int[] m_nSoundEvents = new int[MAX_SOUND_EVENTS];
	static int m_nNumSoundEvents = 0;

	// Keeps the event for this frame's playSounds; one of each is enough.
	static void handleSoundEvent(int eventId)
	{
		for (int i = 0; i < m_nNumSoundEvents; i++)
		{
			if (m_nSoundEvents[i] == eventId)
				return;
		}
		if (m_nNumSoundEvents < MAX_SOUND_EVENTS)
			m_nSoundEvents[m_nNumSoundEvents++] = eventId;
	}

	static void playSounds()
	{
		for (int i = 0; i < m_nNumSoundEvents; i++)
		{
			SoundFXPlayer.play(m_nSoundEvents[i]);
		}
		m_nNumSoundEvents = 0;
	}
}
