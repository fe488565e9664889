package com.valvizo.pafc;

import android.content.Context;
import android.media.SoundPool;

import com.valvizo.zumas_revenge.Constants;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <code>SoundFXPlayer</code> class use for playing sound, either once or looped.
 * 
 * @see BackgroundMusic
 */
public class SoundFXPlayer implements Constants
{
	//version use SoundPool
	private static SoundPool mSoundPool = null;
	
	private static float fVolume = 0;
	/**
	 * Sound ids as returned by SoundPool, indexed by the id passed to play.
	 */
	private static int[] soundIdArray = new int[21];
	private static int[] soundPriorityArray ;
	private static int[] soundDurationArray;
	
	/**
	 * Stream id to the time in ms when it should end, or -1 for streams that loop forever. The
	 * concurrent map allows removing entries while its key set is iterated.
	 */
	private static ConcurrentHashMap<Integer,Long> streamIdMap = new ConcurrentHashMap<Integer,Long>();
	
	public static final int MAX_SOUND_FX_PLAYING = 15;
	
	/**
	 * Does nothing.
	 * 
	 * @return				always 'true'.
	 */
	public static boolean init(Context context,int soundFxArray, int soundPriorityArray, int soundDurationArray)
	{		
		return true;			
	}

	/**
	 * @return `true` while no SoundPool has been created; otherwise `false`.
	 */
	public static boolean isInit(){
		return mSoundPool == null;
	}

	/**
	 * Does nothing.
	 */
	public static void destroy()
	{	
	}

	/**
	 * get the volume of sound fx
	 * @return returns sound fx's volume, range in [0.0f,1.0f]
	 */
	public static float getVolume(){
		return fVolume;
	}

	/**
	 * start playing sound fx once
	 * @param id the index of the `SoundFX` resource which need to play.
	 */
	public static void play(int id){
		play(id, 0, 1.0f);
	}

	/**
	 * start playing sound fx
	 * @param id   the index of the `SoundFX` resource which need to play.
	 * @param looping 	the number of repeats; a negative value loops forever.
	 */
	public static void play(int id, int looping)	{
		play(id, looping, 1.0f);
	}

	/**
	 * start playing sound fx; does nothing while the volume is 0.
	 * @param id   the index of the `SoundFX` resource which need to play.
	 * @param looping the number of repeats; a negative value loops forever.
	 * @param Rate the playback rate multiplier with normal playback at 1.0, and higher values corresponding to faster,
	 *			and lower values corresponding to slower playback.
	 */
	public static void play(int id, int looping,float Rate){
		
		// The volume starts at 0, so nothing plays until setVolume raises it.
		if(fVolume <= 0)
			return;
		cleanupPool();
		int tempStreamId = mSoundPool.play(soundIdArray[id], fVolume,fVolume,
				soundPriorityArray[id], looping, Rate);
		// Remember when the stream ends; -1 marks endlessly looping streams
		streamIdMap.put(tempStreamId,
				looping >= 0 ? System.currentTimeMillis() + (long)(soundDurationArray[id] * (looping + 1) / Rate) : -1);
	}

	/**
	 *  set the volume for playing sound fx
	 * @param volume
	 */
	public static void setVolume(float volume){
		fVolume = volume;
		final Iterator<Integer> i = streamIdMap.keySet().iterator();
		while(i.hasNext()){
			int id = i.next();
			// Applies the new volume to every tracked stream, including ended ones not yet cleaned
			// up.
			mSoundPool.setVolume(id, fVolume, fVolume);
		}

	}

	/**
	 * stop playing sound fxs
	 */
	public static void stop(){
		
		// While muted with no tracked streams this returns early.
		if(fVolume <= 0 && streamIdMap.isEmpty())
			return;

		final Iterator<Integer> i = streamIdMap.keySet().iterator();

		while(i.hasNext()){
			final int id = i.next();
			mSoundPool.stop(id);
		}
		streamIdMap.clear();

	}

	private static void cleanupPool(){
		final long curTime = System.currentTimeMillis();
		final Iterator<Integer> i = streamIdMap.keySet().iterator();

		while(i.hasNext()){
			final int id = i.next();
			final long stopTime = streamIdMap.get(id);
			// stopTime > 0 skips the -1 entries, so endless loops stay until stop() clears them.
			if(stopTime > 0 && curTime > stopTime)
				streamIdMap.remove(id);
		}
	}

	/**
	 * return 'true' if audio is playing.
	 * @return whether any tracked stream is still playing.
	 */
	public static boolean isAudioPlaying(){
		cleanupPool();
		// Based on the recorded end times, not on the state of the SoundPool.
		return !streamIdMap.isEmpty();
	}
	
}
