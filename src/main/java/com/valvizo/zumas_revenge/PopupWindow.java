/*
 * Shows a lock message chosen by the intent action: the gauntlet-mode-locked action selects the
 * mode title and text, and the level-locked action selects the level ones. The title is drawn into
 * a bitmap with the yellow bitmap font and given a glow animation. The body uses the shared text
 * typeface in the green font colour. The softkey or any touch closes the activity.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PopupWindow extends Activity
{
	/**
	 * Each pair holds the title string id at index 0 and the body text id at index 1.
	 */
	private final static int[] modeLocked = {R.string.menu_challenge_locked_screen_title, R.string.menu_challenge_locked_screen};
	private final static int[] levelLocked = {R.string.challenge_level_locked_screen_title, R.string.challenge_level_locked_screen};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_window);
		
		String action = getIntent().getAction();
		int[] items = null;
		if (action.equals("com.valvizo.zuma_revenge.action.GAUNTLET_MODE_LOCKED")) {
			items = modeLocked;
		} else if (action.equals("com.valvizo.zuma_revenge.action.GAUNTLET_LEVEL_LOCKED")) {
			items = levelLocked;
		}
		
		int height = GameApplication.mYelloFont.getFontHeight();
	    final Resources resources = getResources();
	    String menuTitle = GameApplication.mContext.getString(items[0]);
	    int width = GameApplication.mYelloFont.stringWidth(menuTitle);
	    // The bitmap is exactly as wide as the rendered title and as tall as the font; density 0
	    // (no density) on both bitmap and canvas keeps the glyphs from being rescaled.
	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    bitmap.setDensity(0);
	    Canvas c = new Canvas(bitmap);
	    c.setDensity(0);
	    GameApplication.mYelloFont.drawString(c, menuTitle, 0, 0);
		ImageView title = (ImageView)findViewById(R.id.PopupWindowTitle);
		title.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.menu_title_glow_anim);
	    title.startAnimation(animation1);
		
	    TextView text = (TextView)findViewById(R.id.PopupWindowBody);
	    text.setText(GameApplication.mContext.getString(items[1]));
	    text.setTypeface(GameApplication.mTextFont);
	    text.setTextColor(resources.getColor(R.color.font_green_color));
	    
		((Button)findViewById(R.id.PopupSoftkeyRight)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Any touch that reaches the activity closes it, the same as the softkey.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		finish();
	    return true;
	}

}
