/*
 * Builds the audio options screen. The title and the two labels are drawn into bitmaps with the
 * yellow and green bitmap fonts. The music seek bar shows and sets the background music volume,
 * and the softkey closes the screen. Whenever the activity is destroyed, it calls RMS.softSave and
 * then RMS.hardSave.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.zumas_revenge.j2me_hdpi.RMS;

public class SoundOptionScreen extends Activity
{
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Runs on every destroy, whichever way the screen was left, with softSave always before
		// hardSave.
		RMS.softSave(-1, true, false);
		RMS.hardSave();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound_option);
		
		int height = GameApplication.mYelloFont.getFontHeight();
	    String menuTitle = getResources().getString(R.string.menu_audio);
	    int width = GameApplication.mYelloFont.stringWidth(menuTitle);
	    // Each label becomes a bitmap exactly as wide as its text and as tall as the font, with
	    // density 0 on bitmap and canvas so glyphs are not rescaled.
	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    bitmap.setDensity(0);
	    Canvas c = new Canvas(bitmap);
	    c.setDensity(0);
	    GameApplication.mYelloFont.drawString(c, menuTitle, 0, 0);
		View optionsTitle = findViewById(R.id.SoundOptionsTitle);
		optionsTitle.setBackgroundDrawable(new BitmapDrawable(bitmap));
		
	    height = GameApplication.mGreenFont.getFontHeight();
	    menuTitle = getResources().getString(R.string.sound_options_sound_fx);
	    width = GameApplication.mGreenFont.stringWidth(menuTitle);
	    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    bitmap.setDensity(0);
	    Canvas c2 = new Canvas(bitmap);
	    c2.setDensity(0);
	    GameApplication.mGreenFont.drawString(c2, menuTitle, 0, 0);
	    View soundFX = findViewById(R.id.SoundOptionsSoundFXText);
	    soundFX.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    
	    // The music label reuses the green font height already measured for the sound-effects
	    // label.
	    menuTitle = getResources().getString(R.string.sound_options_music);
	    width = GameApplication.mGreenFont.stringWidth(menuTitle);
	    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    bitmap.setDensity(0);
	    Canvas c3 = new Canvas(bitmap);
	    c3.setDensity(0);
	    GameApplication.mGreenFont.drawString(c3, menuTitle, 0, 0);
	    View gameMusic = findViewById(R.id.SoundOptionsGameMusicText);
	    gameMusic.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    
	    System.gc();
	    
	    SeekBar seekBarSFX = (SeekBar)findViewById(R.id.SoundOptionsSoundFXSeekBar);
	    seekBarSFX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
			}
		});
	    
	    SeekBar seekBarGM = (SeekBar)findViewById(R.id.SoundOptionsGameMusicSeekBar);
	    // Volume is a 0..1 float shown as a 0..100 progress value, truncated by the cast; for
	    // example, 0.5 shows as 50 and 0.333 as 33.
	    seekBarGM.setProgress((int) (BackgroundMusic.getVolume() * 100));
	    seekBarGM.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only changes made by the user act. Each drag step sets the volume to
				// progress/100 and calls play with the theme track at that level; for example,
				// dragging to 75 gives 0.75.
				if (fromUser) {
					BackgroundMusic.setVolume((float)progress / 100);
					BackgroundMusic.play(R.raw.sound_theme);
				}
			}
		});
	    
	    Button softkey = ((Button)findViewById(R.id.SoundOptionSoftkey));
	    softkey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
