/*
 * Shows one of several small menus over a blurred background, with up to five image buttons whose
 * title and labels depend on the launching intent's action string. onCreate reads that action and
 * passes a title and a label array to createMenu. createMenu draws the title and each label into
 * bitmaps, hides unused buttons and gives each visible button a click listener. The listener finds
 * the pressed index and then starts the activity named in the paired action table, returns a
 * result to the caller, or closes the menu. Results from the challenge screen are passed upward
 * through onActivityResult, and static flags let other code hide the back softkey or close the
 * menu on its next resume.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.valvizo.zumas_revenge.j2me_hdpi.Game;
import com.valvizo.zumas_revenge.j2me_hdpi.GameController;
import com.valvizo.zumas_revenge.j2me_hdpi.RMS;

public class Submenu extends Activity
{
    /**
     * Pixel size of the glow padding, where -1 means it has not been loaded yet. onCreate reads
     * the dimension once and keeps it for every later Submenu in the process.
     */
    public static int GLOW_PADDING_SIZE = -1;
    
    /**
     * When this is true at onResume, it is reset to false and the menu finishes, so one resume
     * uses it up.
     */
    public static boolean bQuit = false;
    /**
     * Read at the end of onCreate: true, the default, removes the right softkey from the layout
     * with GONE; false shows it.
     */
    public static boolean bHideSoftkey = true;
    
    /**
     * Label string IDs for each menu. Index i of a label array pairs with index i of its action
     * array, so both must keep the same order and count.
     */
    private static final int[] PLAY_MENU_ITEMS = 
    {
        R.string.menu_adventure,
        R.string.menu_challenge,
    };
    
    private static final int[] OPTIONS_MENU_ITEMS = 
    {
        R.string.menu_audio,
        R.string.menu_reset_adventure,
        R.string.menu_reset_hints,
        R.string.menu_reset_data
    };
    
    private static final int[] HELP_MENU_ITEMS = 
    {
        R.string.menu_instructions,
        R.string.menu_statistics,
        R.string.menu_credits,
        R.string.menu_about
    };
    
    private static final int[] PLAY_GUIDE_MENU_ITEMS = 
    {
        R.string.menu_instructions_chap1_title,
        R.string.menu_instructions_chap2_title,
        R.string.menu_instructions_chap3_title,
        R.string.menu_instructions_chap4_title
    };
    
    private static final int[] LANG_MENU_ITEMS = 
    {
        R.string.english,
        R.string.french,
        R.string.italian,
        R.string.german,
        R.string.spanish
    };
    
    private static final int[] ADVENTURE_PAUSE_MENU =
    {
        R.string.menu_game_resume,
        R.string.menu_main_menu,
        R.string.menu_audio,
        R.string.menu_quit,
    };
    
    private static final String[] PLAY_MENU_INTENTS = 
    {
        "com.valvizo.zuma_revenge.action.GAME_ADVENTURE",
        "com.valvizo.zuma_revenge.action.GAME_CHALLENGE"
    };
    
    private static final String[] OPTIONS_MENU_INTENTS = 
    {
        "com.valvizo.zuma_revenge.action.SOUND_OPTIONS",
        "com.valvizo.zuma_revenge.action.RESET_ADVENTURE",
        "com.valvizo.zuma_revenge.action.RESET_TIPS",
        "com.valvizo.zuma_revenge.action.RESET_GAME"
    };
    
    private static final String[] HELP_MENU_INTENTS = 
    {
        "com.valvizo.zuma_revenge.action.MENU_INSTRUCTIONS",
        "com.valvizo.zuma_revenge.action.MENU_STATISTICS",
        "com.valvizo.zuma_revenge.action.CREDITS_SCREEN",
        "com.valvizo.zuma_revenge.action.ABOUT_SCREEN"
    };
    
    private static final String[] PLAY_GUIDE_MENU_INTENTS = 
    {
        "com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_1",
        "com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_2",
        "com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_3",
        "com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_4"
    };
    
    private static final String[] LANG_MENU_ACTIONS = 
    {
        "en",
        "fr",
        "it",
        "de",
        "es"
    };
    
    private static final String[] ADVENTURE_PAUSE_MENU_INTENTS =
    {
        "@finish",
        "com.valvizo.zuma_revenge.action.ADVENTURE_CONFIRM_QUIT_TO_MAIN_MENU_SCREEN",
        "com.valvizo.zuma_revenge.action.SOUND_OPTIONS",
        "@quit",
    };
    private ScrollView test;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Loading only while the value is -1 avoids reading the resource for every menu; it uses
        // the application-wide context, not this activity.
        if(GLOW_PADDING_SIZE == -1)
        {
            Resources res = GameApplication.mContext.getResources();
            GLOW_PADDING_SIZE = res.getDimensionPixelSize(R.dimen.glow_padding_size_xl);
        }
        
        setContentView(R.layout.submenu);
        
        // Asks the window to blur whatever lies behind it, so the screen underneath shows through
        // the menu.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        
        // The five layout buttons are stored here before createMenu runs, because createMenu and
        // its listeners index into this array.
        buttons[0] = (Button) findViewById(R.id.SubmenuItem1);
        buttons[1] = (Button) findViewById(R.id.SubmenuItem2);
        buttons[2] = (Button) findViewById(R.id.SubmenuItem3);
        buttons[3] = (Button) findViewById(R.id.SubmenuItem4);
        buttons[4] = (Button) findViewById(R.id.SubmenuItem5);
        
        String intentAction = getIntent().getAction();    
        
        // Each recognised action picks a title and a label array. createMenu and the click handler
        // read the same action string again to decide what a press does.
        if(intentAction.equals("com.valvizo.zuma_revenge.action.PLAY_MENU"))
        {
        	createMenu(R.string.menu_play, PLAY_MENU_ITEMS);
        }
        else if(intentAction.equals("com.valvizo.zuma_revenge.action.OPTIONS_MENU"))
        {
        	createMenu(R.string.menu_options, OPTIONS_MENU_ITEMS);
        }
        else if(intentAction.equals("com.valvizo.zuma_revenge.action.HELP_MENU"))
        {
        	createMenu(R.string.menu_help, HELP_MENU_ITEMS);
        }
        else if(intentAction.equals("com.valvizo.zuma_revenge.action.MENU_INSTRUCTIONS"))
        {
        	createMenu(R.string.menu_instructions, PLAY_GUIDE_MENU_ITEMS);
        }
        else if(intentAction.equals("com.valvizo.zuma_revenge.action.LANG_SELECTOR"))
        {
        	createMenu(R.string.menu_language_title, LANG_MENU_ITEMS);
        }
        else if(intentAction.equals("com.valvizo.zuma_revenge.action.ADVENTURE_PAUSE_MENU"))
        {
            // The pause menu title is a format pattern; createMenu fills it with the current level
            // number.
            createMenu(R.string.level_number, ADVENTURE_PAUSE_MENU);
        }
        
        Button btnSoftKeyRight = (Button) findViewById(R.id.SubmenuSoftkeyRight);
        // The right softkey only closes this menu and sets no result.
        btnSoftKeyRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        
        if(bHideSoftkey)
        {
            btnSoftKeyRight.setVisibility(Button.GONE);
        }
        else
        {
            btnSoftKeyRight.setVisibility(Button.VISIBLE);
        }
    }
    
    /**
     * Five slots for SubmenuItem1 to SubmenuItem5. The field initializer runs before onCreate
     * fills them.
     */
    public Button[] buttons = new Button[5];
    
    /**
     * Draws the title into a bitmap, then either hides each of the five buttons or gives it a
     * three-state label image and a click listener. items holds the label string IDs in display
     * order.
     */
    private void createMenu(int titleResID, final int[] items)
    {
        final String intentAction = getIntent().getAction();        
    	int height = GameApplication.mYelloFont.getFontHeight();
    	Resources res = getResources();
        String titleString = GameApplication.mContext.getString(titleResID);
        // Only the pause menu formats its title, putting GameController.m_nCurrLevel into the
        // string.
        if(intentAction.equals("com.valvizo.zuma_revenge.action.ADVENTURE_PAUSE_MENU"))
        {
            titleString = String.format(titleString, GameController.m_nCurrLevel);
        }
        // The bitmap is exactly the measured string width by the font height. DENSITY_NONE on both
        // bitmap and canvas stops Android from rescaling it for screen density.
        int width = GameApplication.mYelloFont.stringWidth(titleString);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);      
        bitmap.setDensity(Bitmap.DENSITY_NONE);        
        Canvas canvas = new Canvas(bitmap);   
        canvas.setDensity(Bitmap.DENSITY_NONE);
        GameApplication.mYelloFont.drawString(canvas, titleString, 0, 0);        
        ((ImageView)findViewById(R.id.SubmenuTitle)).setBackgroundDrawable(new BitmapDrawable(bitmap));
        Animation a = AnimationUtils.loadAnimation(this, R.anim.menu_title_glow_anim);
        ((ImageView)findViewById(R.id.SubmenuTitle)).startAnimation(a);
    	
        for(int i = 0; i < buttons.length; i++)
        {    
            // Buttons past the last item are hidden. For example, the play menu has two items, so
            // buttons 2 to 4 become GONE, while the five-item language menu shows every button.
            if(items.length < buttons.length && i > items.length - 1)
            {
                buttons[i].setVisibility(Button.GONE);
            }
            else
            {
                buttons[i].setVisibility(Button.VISIBLE);
                
                // Builds a selector that draws the normal, pressed and focused labels in the
                // green, dark cyan and cyan fonts over the matching button drawables.
                StateListDrawable bg = Util.createButtonSelector(
                        res,
                        GameApplication.mGreenFont,
                        GameApplication.mDarkCyanFont,
                        GameApplication.mCyanFont,
                        items[i],
                        R.dimen.button_strechable_cap_top,
                        R.dimen.button_strechable_cap_left,
                        R.dimen.button_strechable_cap_bottom,
                        R.dimen.button_strechable_cap_right,
                        R.drawable.button_press,
                        R.drawable.button_highlight,
                        R.drawable.button_normal);
                buttons[i].setBackgroundDrawable(bg);                
                // Each button gets its own listener instance, but all of them act the same way:
                // the pressed view is found by identity in buttons, and its index chooses the
                // action.
                buttons[i].setOnClickListener(new View.OnClickListener()
                {                    
                    @Override
                    public void onClick(View v)
                    {
                        // If the view is not one of the five buttons, index stays -1 and the press
                        // does nothing.
                        int index = -1;
                        for(int i = 0; i < buttons.length; i++)
                        {
                            if(v == buttons[i])
                            {
                                index = i;
                                break;
                            }
                        }
                        
                        if(index != -1)
                        {
                            if(intentAction.equals("com.valvizo.zuma_revenge.action.PLAY_MENU"))
                            {
                                // Adventure is not started from here: the menu returns result 1 to
                                // the activity that opened it and closes.
                                if(index == 0)
                                {
                                    Intent i;
                                    Bundle b;
                                    i = new Intent();
                                    b = new Bundle();
                                    b.putInt("result", 1); //Adventure
                                    i.putExtras(b);
                                    setResult(Activity.RESULT_OK, i);
                                    finish();
                                }
                                else
                                {
                                    // Challenge mode starts only when its unlock flag is set.
                                    // RMS.loadGameData(1, false) runs first, and the screen is
                                    // started for a result with request code 2 so onActivityResult
                                    // can pass its outcome on. When the flag is not set, the
                                    // locked-mode screen opens instead.
                                    if(GameController.m_GameModeUnlocked[1])
                                    {
                                        RMS.loadGameData(1, false);
                                        Intent i = new Intent("com.valvizo.zuma_revenge.action.GAME_CHALLENGE");
                                        startActivityForResult(i, 2);
                                    }
                                    else
                                    {
                                        Intent i = new Intent("com.valvizo.zuma_revenge.action.GAUNTLET_MODE_LOCKED");
                                        startActivity(i);
                                    }                                
                                }            		
                            }
                            else if(intentAction.equals("com.valvizo.zuma_revenge.action.OPTIONS_MENU"))
                            {
                                // Options, help and guide entries map the index straight to an
                                // action in the paired table; for example, options index 2 starts
                                // RESET_TIPS.
                                Intent i = new Intent(OPTIONS_MENU_INTENTS[index]);
                                startActivity(i);
                            }
                            else if(intentAction.equals("com.valvizo.zuma_revenge.action.HELP_MENU"))
                            {
                                Intent i = new Intent(HELP_MENU_INTENTS[index]);
                                startActivity(i);
                            }
                            else if(intentAction.equals("com.valvizo.zuma_revenge.action.MENU_INSTRUCTIONS"))
                            {
                                Intent i = new Intent(PLAY_GUIDE_MENU_INTENTS[index]);
                                startActivity(i);
                            }
                            else if(intentAction.equals("com.valvizo.zuma_revenge.action.LANG_SELECTOR"))
                            {
                                //Language entries have no action
                            }
                            else if(intentAction.equals("com.valvizo.zuma_revenge.action.ADVENTURE_PAUSE_MENU"))
                            {
                                // Quit sets Game.quitApp before closing, and finish only closes
                                // the pause menu. The main-menu and audio entries open their
                                // screens as ordinary activities.
                                if(ADVENTURE_PAUSE_MENU_INTENTS[index].equals("@quit"))
                                {
                                    Game.quitApp = true;
                                    finish();
                                }
                                else if(ADVENTURE_PAUSE_MENU_INTENTS[index].equals("@finish"))
                                {
                                    finish();
                                }
                                else
                                {
                                    Intent i = new Intent(ADVENTURE_PAUSE_MENU_INTENTS[index]);
                                    startActivity(i);
                                }
                            }
                        }
                    }
                });
            }
        }
    	
    	// Asks for a garbage collection after the title and button bitmaps have been created.
    	System.gc();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {   
        super.onWindowFocusChanged(hasFocus);
    }  
    
    @Override
    protected void onResume() 
    {
        super.onResume();
        
        // Checked on every resume, including the return from screens this menu started, so setting
        // bQuit closes the menu the next time it comes to the front.
        if(bQuit)
        {
            bQuit = false;
            finish();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {       
        // Key presses go straight to the default Activity handling, so Back closes the menu
        // without a result, like the softkey.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {        
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Only RESULT_OK results are examined, and their intents must carry an int extra named
        // result; a cancelled result leaves the menu open.
        if(resultCode == Activity.RESULT_OK)
        {
            int result = intent.getExtras().getInt("result");
            // Results 1 and 3 are passed unchanged to this menu's own caller and the menu closes;
            // any other value keeps the menu on screen.
            switch(result)
            {
                case 1:
                case 3:
                {
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                }
            }
        }
    }
}
