/*
 * Shows the main menu as plank buttons, one per menu string. It picks the list with or without the
 * more-games entry from GameApplication.mGMGEnabled. A single click handler finds the pressed
 * button's index in the static mButtons array and opens the matching screen. Play is started for a
 * result, and when it reports exit code 1 or 3 this menu passes that result back to MainController
 * and finishes. Music plays on resume and stops on stop, or on pause when the screen is off.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valvizo.pafc.BackgroundMusic;

public class Main extends Activity implements Constants
{
	/**
	 * These equal the platform gravity values CENTER_HORIZONTAL (0x01) and CENTER_VERTICAL (0x10),
	 * so OR-ing them centres content both ways.
	 */
	public final static int CENTER_HORIZONTAL = 0x00000001;
	public final static int CENTER_VERTICAL = 0x00000010;
	
	public static boolean bShowLangSelector = false;
	public static boolean bShowEnableSound = false;
	public static boolean bDontKillAudio = false;
	public static boolean bReloadOptionMenu = false;

	/**
	 * -1 means not yet read; the first onCreate loads the glow padding dimension and keeps it for
	 * the rest of the process.
	 */
	public static int GLOW_PADDING_SIZE = -1;
	
	static final int[] MAIN_MENU_ITEM_DATA = {
		R.string.menu_play,
		R.string.menu_options,
		R.string.menu_help,
		R.string.menu_quit
		};

    static final int[] MAIN_MENU_ITEM_DATA_GMG = {
		R.string.menu_play,
		R.string.menu_options,
		R.string.menu_help,
        R.string.menu_more_games,
		R.string.menu_quit
		};

    /**
     * Sized for the longer five-entry list so either menu fits; the array is static and shared by
     * every instance of this activity.
     */
    static Button[] mButtons = new Button[MAIN_MENU_ITEM_DATA_GMG.length];
    static int mMenuItemsCount = 0;
    private static LinearLayout.LayoutParams mLayoutParams = null;

	PowerManager pm;
	
	public static boolean bQuit = false;
	public static boolean bUpdateMusic = false;

	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		bUpdateMusic = true;
		
		setContentView(R.layout.main);
		
		if (GLOW_PADDING_SIZE == -1)
			GLOW_PADDING_SIZE = GameApplication.mContext.getResources().getDimensionPixelSize(R.dimen.glow_padding_size);
		
		// Created once and then shared by every button of every instance.
		if (mLayoutParams == null) {
			mLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mLayoutParams.gravity = CENTER_HORIZONTAL | CENTER_VERTICAL;
		}

		int[] data = null;
		if (GameApplication.mGMGEnabled) {
			data = MAIN_MENU_ITEM_DATA_GMG;
		} else {
			data = MAIN_MENU_ITEM_DATA;
		}
		// Bounds the click handler's search of mButtons to the buttons built for this list.
		mMenuItemsCount = data.length;

        LinearLayout mainLinerLayout = (LinearLayout)findViewById(R.id.MainMenuLinearLayout);
        for (int i=0; i < data.length; i++) {
            Button button = new Button(this);
            button.setGravity(CENTER_HORIZONTAL | CENTER_VERTICAL);
            button.setLayoutParams(mLayoutParams);
            Drawable drawable = Util.createButtonSelector(
                    getResources(),
                    GameApplication.mLargeFont,
                    GameApplication.mLargeFont,
                    GameApplication.mLargeFont,
                    data[i],
                    R.dimen.plank_strechable_cap_top,
                    R.dimen.plank_strechable_cap_left,
                    R.dimen.plank_strechable_cap_bottom,
                    R.dimen.plank_strechable_cap_right,
                    R.drawable.menu_plank_press,
                    R.drawable.menu_plank_highlight,
                    R.drawable.menu_plank);
            button.setBackgroundDrawable(drawable);
            mButtons[i] = button;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolves the clicked view to its menu index. Without more games, index 3 is
                    // Quit, so the more-games branch also checks mGMGEnabled. For example, with
                    // the four-item list i=3 falls to the quit confirmation; with the five-item
                    // list i=4 does.
                    int i = 0;
                    for (; i < mMenuItemsCount; i++) {
                        if (v == mButtons[i]) {
                            break;
                        }
                    }
                    if (i == 0) {
                        // Request code 4; its outcome comes back through onActivityResult below.
                        startActivityForResult(new Intent("com.valvizo.zuma_revenge.action.PLAY_MENU"), 4);
                    } else if (i == 1) {
                        startActivity(new Intent("com.valvizo.zuma_revenge.action.OPTIONS_MENU"));
                    } else if (i == 2) {
                        startActivity(new Intent("com.valvizo.zuma_revenge.action.HELP_MENU"));
                    } else if (GameApplication.mGMGEnabled && i == 3) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                 Uri.parse(getResources().getString(R.string.more_games_url))));
                    } else {
                        startActivity(new Intent("com.valvizo.zuma_revenge.action.CONFIRM_QUIT_SCREEN"));
                    }
                }
            });
            mainLinerLayout.addView(button);
        }
        data = null;
        System.gc();
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy()
    {
    	pm = null;
    	for (int i = 0; i < mButtons.length; i++) {
    		// Only buttons whose context is this instance are cleared, so an old instance being
    		// destroyed leaves a newer instance's buttons in the shared array.
    		if (mButtons[i] != null && mButtons[i].getContext() == this) {
    			mButtons[i] = null;
    		}
    	}
        super.onDestroy();
    }

    @Override
	protected void onStop()
    {
    	super.onStop();
    	if (bDontKillAudio) {
    		bDontKillAudio = false;
    	}
    	// Music stops every time the menu stops being visible; bDontKillAudio is reset here but
    	// does not change that.
    	BackgroundMusic.newStop();
	}
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
    	// Hands the quit to MainController by setting its bQuit and clearing mRecreate, then
    	// closes this menu; MainController's onResume does the saving and process exit.
    	if (bQuit) {
    		bQuit = false;
    		MainController.bQuit = true;
    		MainController.mRecreate = false;
    		finish();
    	}
    	
    	BackgroundMusic.newPlay(0);
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();
    }
    
    @Override
    protected void onPause()
    {
    	// While the screen is still on, music keeps playing through a pause; it is stopped here
    	// only once the screen has turned off.
    	if (!pm.isScreenOn()) {
    		BackgroundMusic.newStop();
    	}
    	super.onPause();
    }

	/**
	 * Mask the back key
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on both key down and key up, so it never reaches the default handling
		// and the menu can only be left through its buttons.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Mask the back key
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only RESULT_OK with exit code 1 or 3 in the "result" extra ends the menu; other codes
    	// leave it open. The same intent is forwarded to MainController. Clearing mRecreate keeps
    	// its next onResume from launching a second screen beside the one its onActivityResult
    	// starts.
    	switch (resultCode)
    	{
    	case Activity.RESULT_OK:
    		int exit_code = data.getExtras().getInt("result");
	    	switch (exit_code)
	    	{
	    	case 1:
	    	case 3:
	    		setResult(Activity.RESULT_OK, data);
	    		MainController.mRecreate = false;
	    		finish();
	    		break;
	    	}
	    	break;    	
    	}
	}
}
