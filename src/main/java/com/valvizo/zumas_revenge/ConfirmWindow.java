/*
 * Shows a yes/no confirmation dialog whose texts and button behaviour are chosen by the action of
 * the starting intent: quitting, resetting the adventure, the hints or all saved data, or turning
 * audio on. onCreate maps the action to a table of four string ids and a pair of action tags. It
 * then renders the title with the yellow bitmap font into a glowing image and gives both buttons
 * selectors built by Util.createButtonSelector. Each button's listener looks up its own tag in the
 * chosen pair, acts on it and then finishes. For the audio prompt the back key is swallowed, so
 * the player has to answer.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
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
import android.widget.TextView;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.zumas_revenge.j2me_hdpi.GFHint;
import com.valvizo.zumas_revenge.j2me_hdpi.Game;
import com.valvizo.zumas_revenge.j2me_hdpi.GameController;
import com.valvizo.zumas_revenge.j2me_hdpi.RMS;

public class ConfirmWindow extends Activity
{
	/**
	 * Positions inside each four-entry string table, counted up from 0: title, body, yes label, no
	 * label.
	 */
	private static final int TITLE_INDEX = 0;
	private static final int BODY_INDEX = TITLE_INDEX + 1;
	private static final int YES_BUTTON_INDEX = BODY_INDEX + 1;
	private static final int NO_BUTTON_INDEX = YES_BUTTON_INDEX + 1;
	
	private String intentAction = null;
	
	private int[]  quitScreenArray = {R.string.menu_confirm_exit_screen_title, R.string.menu_confirm_exit_screen_text, R.string.yes, R.string.no};
	private int[]  resetAdventureArray = {R.string.menu_reset_adventure, R.string.menu_confirm_reset_adventure_text, R.string.yes, R.string.no};
	private int[]  resetTipsArray = {R.string.menu_reset_hints, R.string.menu_confirm_reset_hints_text, R.string.yes, R.string.no};
	private int[]  resetGameArray = {R.string.menu_confirm_reset_data_title, R.string.menu_confirm_reset_data_text, R.string.yes, R.string.no};
	private int[]  enableAudioArray = {R.string.menu_enable_audio_title, R.string.menu_enable_audio_text, R.string.yes, R.string.no};

	private String[] quitActionArray = {"@quit", "@finish"};
	private String[] resetAdventureActionArray = {"@resetAdventure", "@finish"};
	private String[] resetTipsActionArray = {"@resetTips", "@finish"};
	private String[] resetGameActionArray = {"@resetGame", "@finish"};
	/**
	 * The audio prompt's yes tag only closes the window, while its no tag mutes the background
	 * music and saves.
	 */
	private String[] enableAudioActionArray = {"@enable", "@disable"};
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		intentAction = getIntent().getAction();
		
		setContentView(R.layout.confirm_window);
		
		// Asks the window manager to blur whatever lies behind this dialog window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		
		int[] dataArray = null;
		String[] actionStrArray = null;
		
		// An exact string match on the intent action selects the tables; the first match wins.
		if(intentAction.equals("com.valvizo.zuma_revenge.action.CONFIRM_QUIT_SCREEN"))
		{
			dataArray = quitScreenArray;
			actionStrArray = quitActionArray;
		}
		
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.RESET_ADVENTURE"))
		{
			dataArray = resetAdventureArray;
			actionStrArray = resetAdventureActionArray;
		}
		
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.RESET_TIPS"))
		{
			dataArray = resetTipsArray;
			actionStrArray = resetTipsActionArray;
		}
		
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.RESET_GAME"))
		{
			dataArray = resetGameArray;
			actionStrArray = resetGameActionArray;
		}
		
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.ENABLE_SOUND"))
		{
			dataArray = enableAudioArray;
			actionStrArray = enableAudioActionArray;
		}
		
		// The bitmap's size comes from the yellow font, its fixed height and the summed glyph
		// widths of the title, so the text fills it exactly.
		int height = GameApplication.mYelloFont.getFontHeight();
			
		Resources res = getResources();
			
		String str = GameApplication.mContext.getString(dataArray[TITLE_INDEX]);
		int width = GameApplication.mYelloFont.stringWidth(str);
	
		// Render the title with the bitmap font into an image
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    // DENSITY_NONE on both bitmap and canvas stops density scaling, so the glyphs keep their
	    // pixel size.
	    bitmap.setDensity(Bitmap.DENSITY_NONE);
	    Canvas c = new Canvas(bitmap);
	    c.setDensity(Bitmap.DENSITY_NONE);

	 	// Drawing starts at (0,0); BitmapFont clips each glyph to its own cell, so only title
	 	// glyphs land in the bitmap.
	 	GameApplication.mYelloFont.drawString(c, str, 0, 0);

	 	ImageView titleGlowImageView = (ImageView)findViewById(R.id.ConfirmWindowTitle);
		titleGlowImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));	
		Animation titleGlowAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_title_glow_anim);
		titleGlowImageView.startAnimation(titleGlowAnimation);		
		
		// The body uses a regular typeface and the green font colour rather than the bitmap font.
		TextView body = (TextView)findViewById(R.id.ConfirmWindowBody);
		body.setText(GameApplication.mContext.getString(dataArray[BODY_INDEX]));
		body.setTypeface(GameApplication.mTextFont);
		body.setTextColor(res.getColor(R.color.font_green_color));
		
		Button yes = (Button)findViewById(R.id.ConfirmWindowYesButton);
		// Builds the button background from the yes label id, three bitmap fonts, the cap
		// dimension ids and the pressed, highlighted and normal images.
		StateListDrawable selector = Util.createButtonSelector(res, GameApplication.mGreenFont, GameApplication.mDarkCyanFont, GameApplication.mCyanFont,
																		                  dataArray[YES_BUTTON_INDEX], 	R.dimen.button_strechable_cap_top,
																		                  R.dimen.button_strechable_cap_left, R.dimen.button_strechable_cap_bottom,
																		                  R.dimen.button_strechable_cap_right, R.drawable.button_press, R.drawable.button_highlight, R.drawable.button_normal);
		yes.setBackgroundDrawable(selector);
		
		// Copied into a final local so the anonymous listeners can read it; both listeners share
		// this one pair.
		final String[] buttonActions = actionStrArray;
		
		yes.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				// The yes listener reads tag 0 through a chain of equals checks, and each matched
				// branch ends with finish().
				if(buttonActions[0].equals("@quit"))
				{
					// Raises both quit flags, Main.bQuit and Game.quitApp, before closing.
					Main.bQuit = true;
					Game.quitApp = true;					
					finish();
				}
				
				else if(buttonActions[0].equals("@resetGame"))
				{
					RMS.resetGame();
					finish();
				}
				
				else if(buttonActions[0].equals("@resetAdventure"))
				{
					GameController.resetAdventure();
					finish();
				}
				
				else if(buttonActions[0].equals("@resetTips"))
				{
					// Clearing the displayed-hints value and then running a soft and a hard save
					// persists the reset.
					GFHint.m_lHintsDisplayed = 0;	
					RMS.softSave(-1, true, false);
					RMS.hardSave();
					finish();
				}
				
				else if(buttonActions[0].equals("@finish"))
				{
					finish();
				}
				
				else if(buttonActions[0].equals("@disable"))
				{
					// BackgroundMusic.setVolume also updates a live player, so the music goes
					// silent at once; the saves then persist the setting.
					BackgroundMusic.setVolume(0.0f);
					RMS.softSave(-1, true, false);
					RMS.hardSave();
					finish();
				}
				
				else if(buttonActions[0].equals("@enable"))
				{
					finish();
				}
				
			}
			
		});
		
		Button no = (Button)findViewById(R.id.ConfirmWindowNoButton);
		selector = Util.createButtonSelector(res, GameApplication.mGreenFont, GameApplication.mDarkCyanFont, GameApplication.mCyanFont,
																      		                  dataArray[NO_BUTTON_INDEX], 	R.dimen.button_strechable_cap_top,
																      		                  R.dimen.button_strechable_cap_left, R.dimen.button_strechable_cap_bottom,
																      		                  R.dimen.button_strechable_cap_right, R.drawable.button_press, R.drawable.button_highlight, R.drawable.button_normal);
		no.setBackgroundDrawable(selector);
		
		no.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				// The no listener reads tag 1 through the same kind of chain.
				if(buttonActions[1].equals("@quit"))
				{
					Main.bQuit = true;		
					finish();
				}
				
				else if(buttonActions[1].equals("@resetGame"))
				{
					RMS.resetGame();
					finish();
				}
				
				else if(buttonActions[1].equals("@resetAdventure"))
				{
					GameController.resetAdventure();
					finish();
				}
				
				else if(buttonActions[1].equals("@resetTips"))
				{
					GFHint.m_lHintsDisplayed = 0;	
					RMS.softSave(-1, true, false);
					RMS.hardSave();
					finish();
				}
				
				else if(buttonActions[1].equals("@finish"))
				{
					finish();
				}
				
				else if(buttonActions[1].equals("@disable"))
				{
					BackgroundMusic.setVolume(0.0f);
					RMS.softSave(-1, true, false);
					RMS.hardSave();
					finish();
				}
				
				else if(buttonActions[1].equals("@enable"))
				{
					// Only a muted volume is raised back to 0.75; any nonzero volume is kept.
					if(BackgroundMusic.getVolume() == 0.0f)
						BackgroundMusic.setVolume(0.75f);
					
					finish();
				}

				
			}
			
		});
		
		// The right soft key closes the dialog without running either button's action.
		Button softKeyRight = (Button)findViewById(R.id.ConfirmSoftkeyRight);
		softKeyRight.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v)
			{
				finish();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// On the audio prompt, returning true for back swallows the key so the dialog cannot be
		// dismissed without an answer; other prompts fall through to the default handling.
		if(getIntent().getAction().equals("com.valvizo.zuma_revenge.action.ENABLE_SOUND") &&
		   keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Key-up for back is consumed too on the audio prompt, matching onKeyDown.
		if(getIntent().getAction().equals("com.valvizo.zuma_revenge.action.ENABLE_SOUND") &&
		   keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyUp(keyCode, event);
	}
}
