/*
 * Runs the game as an Android activity that drives a single-threaded loop: the activity posts
 * itself to the game view, and each run() updates the UI, paces the frame, paints it and posts
 * itself again. The activity keeps its state in static fields that other classes read and write.
 * On the first resume it builds the Graphics object, opens the record store and starts loading;
 * startAppPostLoad finishes that work later. Clearing m_bRunning in onPause stops the loop after
 * the current pass, and onResume or regaining window focus starts it again.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.zumas_revenge.GameApplication;
import com.valvizo.zumas_revenge.R;

import java.util.Locale;

public class Game
	extends Activity
    implements ConstantsTFC, GameConstants, Runnable
{

    public static boolean quitApp = false; 	
    
    static Context mContext;
    
    /**
     * Publishes this instance through the static me and mContext so static code can reach it; me
     * is the Runnable that onResume and onWindowFocusChanged post.
     */
    public Game() {
    	me = this;
    	mContext = this;       	
    }
    
    public static Context mcContext;
	
	public static void enterPauseMenu() {
		BackgroundMusic.pause();
	}

    
    protected void showNotifyResume() {
		MainUIController.redrawAllUI();
		BackgroundMusic.resume();
		MainUIController.restartGameAudio();
	}
	
	static void showNotifyRestartScreen() {
		MainUIController.showMenu(24);
	}

		public static Game me;
		public static SurfaceHolder mSurfaceHolder;
		public static Canvas mCanvas = null;
		public static Graphics g = null;
		public static Graphic graphic = null;
		
		/**
		 * Target frame length in milliseconds: 1000 / 41 gives about 24 frames per second.
		 */
		static final int FRAME_TIME = 41; 
		static final long TIME_PAUSED_SLEEP	= 500L;
		static long 		m_nLastFrameTime	= 0;	
		/**
		 * True while a run() is queued; onResume and onWindowFocusChanged check it so they never
		 * post a second, parallel loop.
		 */
		static boolean 		m_bRunning			= false;
		static long 		m_nFrameRate	= 0;	// time taken for the previous frame
		static long 		m_nDisplayedFPS	= 0;	// frames per second		
		static boolean 		recordStoreExists;	
		static String 		m_sMoreGamesURL = null;
		static String 		m_sVersion = null;
		static int 			errorAudioCount = 0;
		static int 			errorAudioTryCount = 0;
		static boolean 		m_bHandleAudioExceptions = false;
		static long 		m_lappInitParams = -1L;
		/**
		 * Milliseconds left until the loading bar is repainted; run() counts it down by each
		 * frame's elapsed time.
		 */
		static long 		m_lLoadingBarRedrawTimer = 0L;
		/**
		 * Skips MainUIController.update() but still paints frames.
		 */
		public static boolean mStopUpdating = false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.game_hdpi);
        graphic = (Graphic)findViewById(R.id.GameView);
        
	    m_sVersion = " " + getResources().getString(R.string.app_version);
    }
    
    protected void onPause() {
    	super.onPause();
    	MainUIController.redrawAllUI();
    	BackgroundMusic.pause();
    	BackgroundMusic.newPause();
      	// The next run() sees this flag and returns without reposting, so the loop stops.
      	m_bRunning = false;
   		if( Graphic.me != null )
			Graphic.me.hideNotify();   	
    }
    
    /**
     * Maps the default locale's language code to a text index, for example "de" to 3. Any unlisted
     * language falls back to 0, the same index as "en".
     */
    public static void getLang() {
    	Locale loc = Locale.getDefault();        	
     	String lang = loc.getLanguage();
       	if (lang.equals("en")) {
       		Text.m_nCurrLang = 0;
       	} else if (lang.equals("fr")) {
       		Text.m_nCurrLang = 1;
       	} else if (lang.equals("it")) {
       		Text.m_nCurrLang = 2;           		
       	} else if (lang.equals("de")) {
       		Text.m_nCurrLang = 3;           		
       	} else if (lang.equals("es")) {
       		Text.m_nCurrLang = 4;           		
       	} else { 
       		Text.m_nCurrLang = 0;
       	} 
    	Text.LoadTexts(Text.m_nCurrLang);
    }
    
    protected void onResume() {
    	super.onResume();
    	getLang();
		if (GameApplication.mScreenDensity == DisplayMetrics.DENSITY_LOW) {
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	} else {
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	}
      	// g is null only on the first resume, so this one-time setup does not repeat;
      	// recordStoreExists is kept for startAppPostLoad.
      	if( g == null ) {
    		g = new Graphics();
    		recordStoreExists = RMS.init();
    		Loader.startLoadingStartApp();
    		initGetMoreGames();
    	} 
   		if( Graphic.me != null ) { 
			Graphic.me.showNotify();    		
    	}		
		if( !m_bRunning ) {
			m_bRunning = true;
			Graphic.me.post(me);	    		
		}
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
		if( hasFocus ) {
			if( !m_bRunning ) {
				m_bRunning = true;
				Graphic.me.post(me);	    		
			}
		}
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();   
    }
        
    /**
     * Writes a default save if no record store existed when RMS.init ran, and otherwise loads the
     * stored data.
     */
    static void startAppPostLoad() {
    	ResetLanguage();
    	GraphicsUtil.ShowSoftkeys( true, 3, -1 );
    	MainUIController.init();   
    	if (!recordStoreExists) {
    		RMS.softSave(-1, true, false);
    	} else {
    		RMS.loadGameData(-1, true);    	    		
    	}
    }
    
    public static void updateBGAudio() {
		if(BossLogic.m_bIsBossLevel) { 
			BackgroundMusic.newPlay(2); 
		} else { 	
			BackgroundMusic.newPlay(1); 
	    }			
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		RMS.hardSave();
		GameController.destroyApp();
    	BackgroundMusic.stop();    	    	
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		RMS.hardSave();
	}
	
	
	// Main loop: updates, paints one frame and reposts itself
	public final void run() {
		if( m_bRunning ) {
			// While paused, each pass sleeps 500 ms on the thread that runs posted tasks, then
			// reposts without painting.
			if( Graphic.m_bPaused ) {
				try {
					Thread.sleep(TIME_PAUSED_SLEEP);
				} catch( Exception e ) {}
			} else {
				// Any exception from update, sleep or paint is swallowed so the loop still
				// reposts.
				try {
					if (!mStopUpdating) {
						MainUIController.update();
					}
				
					// Time since the previous frame's end, which includes this pass's update time.
					long nFrameTime = System.currentTimeMillis() - m_nLastFrameTime;	

					if( nFrameTime != 0 ) {
						m_nFrameRate = nFrameTime;
						// During loading only every FRAME_TIME ms is marked dirty, and there is no
						// sleep. With 20 ms frames the timer goes 41, 21, 1, -19, so every fourth
						// frame is dirty.
						if(Loader.m_bLoading) {
							if( m_lLoadingBarRedrawTimer <= 0 ) {
								Graphic.m_bDirty = true;
								m_lLoadingBarRedrawTimer = FRAME_TIME;
							} else {
								Graphic.m_bDirty = false;
								m_lLoadingBarRedrawTimer -= nFrameTime; 
							} 
						} else {
							Graphic.m_bDirty = true;
							// Pads short frames: 15 ms elapsed gives a 26 ms sleep.
							if( nFrameTime < FRAME_TIME ) {
								Thread.sleep(FRAME_TIME - nFrameTime);
							}
						}	
					} 
					// Taken after the sleep, so the next frame's time is measured from here.
					m_nLastFrameTime = System.currentTimeMillis();
					
					// lockCanvas returns null when the surface is not available, and that frame is
					// skipped.
					mCanvas = Graphic.mHolder.lockCanvas();
					if( mCanvas != null ) {
						try {
							g.canvas = mCanvas;
							graphic.paint(g);
						} finally {
							g.canvas = null;
							Graphic.mHolder.unlockCanvasAndPost(mCanvas);
						}
					}
				} catch( Exception e ) { }
			}
				Graphic.me.post(this);
    		}
    	}
	
    static void initGetMoreGames() { 
    }
    
    static void getMoreGames() {
        GameApplication.getMoreGames();
    }
    
    static void ResetLanguage() {
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		if ((Graphic.me != null) && ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU))) {  
			// Back is forwarded only when m_nUIState is not -1, and Menu only when it is -1, both
			// as a back press. Both keys are consumed either way.
			if (((keyCode == KeyEvent.KEYCODE_BACK) && (MainUIController.m_nUIState != -1)) || (((keyCode == KeyEvent.KEYCODE_MENU) && (MainUIController.m_nUIState == -1)))) {			
				Graphic.me.keyPressed(KeyEvent.KEYCODE_BACK);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {  	    
		// Releasing either key is always forwarded as a back release.
		if ((Graphic.me != null) && ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU))) {
			Graphic.me.keyReleased(KeyEvent.KEYCODE_BACK);
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig){
    	super.onConfigurationChanged(newConfig);
    }
}
