package com.valvizo.pafc;

import android.media.MediaPlayer;

import com.valvizo.zumas_revenge.GameApplication;
import com.valvizo.zumas_revenge.R;

/**
 * <code>BackgroundMusic</code> class is use for start playing background music, pause and resume, and stop it.
 * 
 * @see SoundFXPlayer
 */
public class BackgroundMusic 
{
	/**
	 * At most one MediaPlayer exists at a time: newPlay and newDestroy stop and release it before
	 * dropping or replacing the reference.
	 */
	private static MediaPlayer bgPlayer = null;
	private static float fBGVolume = 0.75f;
	
	/* identifier of background music */
	public final static int SOUND_THEME = R.raw.sound_theme;
	public final static int SOUND_BOSS = R.raw.sound_boss01;
	public final static int SOUND_SUCCESS = R.raw.sound_success;
	/**
	 * newPlay picks index (int)(Math.random() * SOUND_NUM) into SOUND_MAP, so this may not exceed
	 * SOUND_MAP's length of 4.
	 */
	public final static int SOUND_NUM = 4;

	/* identifier for new play API */
	public final static int PLAY_THEME 	= 0;
	public final static int PLAY_GAME_LEVEL = 1;
	public final static int PLAY_BOSS_LEVEL = 2;
	public final static int PLAY_SUCCESS_AUDIO = 3;
	
 	private static int mCurrentPlayingId;
	/**
	* Does nothing; use {@link #newPlay(int)} instead.
	* 
	*@param resid ignored.
	*/
	public static void play(int resid)
	{

	}
	
	/**
	 * get background music volume.
	 * 
	 * @return returns background music's volume as float. Range [0.0f,1.0f].
	 */
	public static float getVolume()
	{
		return fBGVolume;
	}
	
	/**
	 * set background music volume.
	 * 
	 * @param volume a float indicate the volume value.The initial volume is 0.75f, and the range is [0.0f,1.0f].
	 */
	public static void setVolume(float volume) {
		// The volume is kept even when no player exists, so the next newPlay applies it.
		fBGVolume = volume;
		if(bgPlayer != null)
			bgPlayer.setVolume(fBGVolume, fBGVolume);
	}
	
	/**
	 * Does nothing; use {@link #newPlay(int)} instead.
	 */
	public static void play() 
	{

	}
	
	/**
	 * Does nothing; use {@link #newPause()} instead.
	 */
	public static void pause()
	{

	}

	/**
	 * Does nothing; use {@link #newResume()} instead.
	 */
	public static void resume()
	{

	}
	
	/**
	 * Does nothing; use {@link #newStop()} instead.
	 */
	public static void stop() 
	{

	}
	
	/**
	 * Does nothing; use {@link #newDestroy()} instead.
	 */
	public static void destroy()
	{

	}

	/**
	 * Starts the track for a PLAY_* id. If that same id is already playing it returns without
	 * restarting; otherwise any current player is stopped and released first. An unknown id leaves
	 * nothing playing and mCurrentPlaying unchanged.
	 */
	public static void newPlay(int playId) {
		if(bgPlayer != null){
			if(bgPlayer.isPlaying() && playId == mCurrentPlaying){
				return;
			}
			bgPlayer.stop();
			bgPlayer.release();
			bgPlayer = null;
		}
		
		switch(playId){
		case PLAY_THEME:
			bgPlayer = MediaPlayer.create(GameApplication.mContext, SOUND_THEME);
			mCurrentPlaying = PLAY_THEME;
			break;
			
		case PLAY_GAME_LEVEL:
			// Math.random() is below 1.0, so the index is 0 to 3 and each game track is equally
			// likely.
			bgPlayer = MediaPlayer.create(GameApplication.mContext, SOUND_MAP[(int)(Math.random() * SOUND_NUM)]);
			mCurrentPlaying = PLAY_GAME_LEVEL;
			break;
			
		case PLAY_BOSS_LEVEL:
			bgPlayer = MediaPlayer.create(GameApplication.mContext, SOUND_BOSS);
			mCurrentPlaying = PLAY_BOSS_LEVEL;
			break;
			
		case PLAY_SUCCESS_AUDIO:
			bgPlayer = MediaPlayer.create(GameApplication.mContext, SOUND_SUCCESS);
			mCurrentPlaying = PLAY_SUCCESS_AUDIO;
			break;
		}
		
		// MediaPlayer.create returns null when the resource cannot be prepared; then nothing
		// plays.
		if( bgPlayer != null){
			// Only the boss track plays once; every other track loops.
			if(mCurrentPlaying != PLAY_BOSS_LEVEL)
				bgPlayer.setLooping(true);
			
			bgPlayer.setVolume(fBGVolume, fBGVolume);
			bgPlayer.start();
		}
		
	}

	public static void newPause() {
		if(bgPlayer != null){
			bgPlayer.pause();
		}
	}

	/**
	 * Continues from the position where newPause stopped it.
	 */
	public static void newResume() {
		if(bgPlayer != null){
			bgPlayer.start();
		}

	}
	
	public static void newStop() {
		if(bgPlayer != null){
			bgPlayer.stop();
		}
	}
	
	public static void newDestroy() {
		if(bgPlayer != null){
			bgPlayer.stop();
			bgPlayer.release();
			bgPlayer = null;
		}
	}

	public static int[] SOUND_MAP = {
		R.raw.sound_game01,
		R.raw.sound_game02,
		R.raw.sound_game03,
		R.raw.sound_game04
	};
	
	/**
	 * Holds a PLAY_* id; newPlay compares it to skip restarting the same track.
	 */
	public static int mCurrentPlaying = -1;	//-1 when nothing has been played
}
