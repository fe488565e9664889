/*
 * Acts as the hub that launches each screen for a result and follows the exit code each screen
 * returns. onCreate records the display size and density into GameApplication, runs calculateEnv,
 * and on a supported high-density screen starts the game. onActivityResult maps the "result" extra
 * to the next screen and records it in mStatus. onResume exits the process when bQuit is set, or
 * relaunches the mStatus screen when mRecreate is set.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.zumas_revenge.j2me_hdpi.RMS;

public class MainController extends Activity
{
	public static MainController me = null;
	
	public static boolean bQuit = false;
	
	/**
	 * The last screen launched, as one of the STATE_ constants, or -1 before any launch;
	 * onResume's default case sends -1 to the main menu.
	 */
	public static int mStatus = -1;
	public final static int STATE_IN_GAME = 0;
	public final static int STATE_MAIN_MENU = 1;
	public final static int STATE_END_SEQ = 2;

	/**
	 * A child clears this before finishing so the next onResume skips relaunching. onResume always
	 * sets it back to true. As a result, the first resume after start launches nothing, while a
	 * later resume with no cleared flag relaunches the mStatus screen.
	 */
	public static boolean mRecreate = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		me = this;
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameApplication.mScreenWidth = dm.widthPixels;
        GameApplication.mScreenHeight = dm.heightPixels;
        GameApplication.mScreenDensity = dm.densityDpi;
        
        GameApplication.calculateEnv();
        
        if (GameApplication.mBSupported) {
            
        	// Only DENSITY_HIGH (240) starts the game here; a supported 120 or 160 screen passes
        	// calculateEnv but launches nothing in this switch.
        	switch (GameApplication.mScreenDensity) {
            case DisplayMetrics.DENSITY_HIGH:
            	startActivityForResult(new Intent(getApplicationContext(), com.valvizo.zumas_revenge.j2me_hdpi.Game.class), 2);
            	mStatus = STATE_IN_GAME;
            	break;	
            }
     	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (resultCode)
    	{
    	case Activity.RESULT_OK:
    		int exit_code = data.getExtras().getInt("result");
    		
    		// Codes 0 and 2 open the main menu. Code 1 calls gotoStateOrPerformAction(50) and
    		// reopens the game on a high-density screen. Code 3 starts a new challenge and then
    		// the game. Code 4 opens the adventure selector, recorded as in-game. Code 5 opens the
    		// swirl screen as the end sequence. Any other code launches nothing.
    		switch (exit_code)
    		{
    		case 0:
    			startActivityForResult(new Intent(getApplicationContext(), Main.class), 3);
    			mStatus = STATE_MAIN_MENU;
    			break;
    			
    		case 1:
    			switch (GameApplication.mScreenDensity) {
    			case DisplayMetrics.DENSITY_HIGH:
    				com.valvizo.zumas_revenge.j2me_hdpi.MainUIController.gotoStateOrPerformAction(50);
    				startActivityForResult(new Intent(getApplicationContext(), com.valvizo.zumas_revenge.j2me_hdpi.Game.class), 2);
    				mStatus = STATE_IN_GAME;
    				break;
    			}
    			break;
    		
    		case 3:
    			com.valvizo.zumas_revenge.j2me_hdpi.UIController.startNewChallenge();
            	startActivityForResult(new Intent(getApplicationContext(), com.valvizo.zumas_revenge.j2me_hdpi.Game.class), 2);
            	mStatus = STATE_IN_GAME;
    			break;
    			
    		case 5:
    			startActivityForResult(new Intent(getApplicationContext(), ZumaSwirlScreen.class), 3);
    			mStatus = STATE_END_SEQ;
    			break;
    			
    		case 2:
    			startActivityForResult(new Intent(getApplicationContext(), Main.class), 3);
    			mStatus = STATE_MAIN_MENU;
    			break;
    			
    		case 4:
    			startActivityForResult(new Intent(getApplicationContext(), AdventureSelector.class), 3);
    			mStatus = STATE_IN_GAME;
    			break;
    			
    		}
    	}
    }
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Saves through RMS on high-density screens, releases music, finishes and ends the
		// process; System.exit means nothing below it runs on this path.
		if (bQuit) {
            switch (GameApplication.mScreenDensity) {
            case DisplayMetrics.DENSITY_HIGH:
            	RMS.hardSave();
            	break;
            }
            BackgroundMusic.newDestroy();
            finish();
            System.exit(0);
		}
		
		System.out.println(mRecreate);
		if (mRecreate) {
			switch (mStatus) {
			case STATE_IN_GAME:
				startActivityForResult(new Intent(getApplicationContext(), com.valvizo.zumas_revenge.j2me_hdpi.Game.class), 2);
				mStatus = STATE_IN_GAME;
				break;
				
			case STATE_MAIN_MENU:
				startActivityForResult(new Intent(getApplicationContext(), Main.class), 3);
				mStatus = STATE_MAIN_MENU;
				break;
				
			case STATE_END_SEQ:
				startActivityForResult(new Intent(getApplicationContext(), ZumaSwirlScreen.class), 3);
				mStatus = STATE_END_SEQ;
				break;
				
			default:
				startActivityForResult(new Intent(getApplicationContext(), Main.class), 3);
				mStatus = STATE_MAIN_MENU;
				break;
			}

			mRecreate = true;
		} else {
			mRecreate = true;
		}
		
	}
	
}
