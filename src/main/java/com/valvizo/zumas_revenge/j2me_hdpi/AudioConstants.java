/*
 * Interface fields are implicitly public static final; codes 0 to 8 appear once each, apart from
 * the two MIDI aliases sharing 0.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

interface AudioConstants 
{
	final int AUDIO_FORMAT_MIDI = 0;
	final int AUDIO_FORMAT_MMF = 1;
	final int AUDIO_FORMAT_NOKIA_RINGTONE = 2;
	final int AUDIO_FORMAT_AMR = 3;
	final int AUDIO_FORMAT_AMR_WB = 5;
	final int AUDIO_FORMAT_AMR_WB_UNMERGED = 7;
	final int AUDIO_FORMAT_WAV = 4;
	final int AUDIO_FORMAT_MP3 = 6;
	final int AUDIO_FORMAT_QCP_NOSHOT = 8;

	final int AUDIO_FORMAT_MIDI_SIMPLE = AUDIO_FORMAT_MIDI;
	final int AUDIO_FORMAT_MIDI_ONLY = AUDIO_FORMAT_MIDI;
}
