/*
 * Builds the three-state background used for menu buttons by drawing the label text straight into
 * bitmaps with bitmap fonts. Each state gets its own bitmap of the same size, combining that
 * state's background drawable with the label in that state's font. The states are registered in an
 * order that makes StateListDrawable choose pressed first, then focused, then normal.
 */
package com.valvizo.zumas_revenge;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.valvizo.pafc.BitmapFont;

public class Util
{
	/**
	 * The size comes from the normal font only: width is capLeft + text width + capRight, and
	 * height is capTop + font height + capBottom. The label is drawn at (capLeft, capTop) in every
	 * state; for example, caps of 10 on each side and a 100 by 20 label give a 120 by 40 bitmap.
	 * The press and focus fonts are drawn into that same area.
	 */
	public static StateListDrawable createButtonSelector(
			Resources res,
			BitmapFont normal,
			BitmapFont press,
			BitmapFont focus,
			int stringResId,
			int captopResId,
			int capleftResId,
			int capbottomResId,
			int caprightResId,
			int pressResId,
			int highlightResId,
			int normalResId) 
    {
        StateListDrawable bg = new StateListDrawable();

        //Load resources from res
        int capTop = res.getDimensionPixelSize(captopResId);
        int capLeft = res.getDimensionPixelSize(capleftResId);
        int capBottom = res.getDimensionPixelSize(capbottomResId);
        int capRight = res.getDimensionPixelSize(caprightResId);
        int height = normal.getFontHeight();        
        String title = res.getString(stringResId);
        int width = normal.stringWidth(title);
        width = capLeft + capRight + width;
        height = capTop + capBottom + height;
        
        //Create pressed
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);      
        bitmap.setDensity(Bitmap.DENSITY_NONE);        
        Canvas canvas = new Canvas(bitmap);   
        canvas.setDensity(Bitmap.DENSITY_NONE);
        Drawable background = res.getDrawable(pressResId);        
        background.setBounds(0, 0, width, height);
        background.draw(canvas);        
        press.drawString(canvas, title, capLeft, capTop);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        // The pressed image is registered both for pressed-and-focused and for pressed alone,
        // ahead of the focused-only state, so a focused button that is pressed still shows it.
        bg.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_pressed }, drawable);
        bg.addState(new int[] { android.R.attr.state_pressed }, drawable);
        
        //Create highlight
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);      
        bitmap.setDensity(Bitmap.DENSITY_NONE);        
        canvas = new Canvas(bitmap);   
        canvas.setDensity(Bitmap.DENSITY_NONE);
        background = res.getDrawable(highlightResId);         
        background.setBounds(0, 0, width, height);
        background.draw(canvas);        
        focus.drawString(canvas, title, capLeft, capTop);
        drawable = new BitmapDrawable(bitmap);
        bg.addState(new int[] { android.R.attr.state_focused }, drawable);
        
        //Create normal
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);      
        bitmap.setDensity(Bitmap.DENSITY_NONE);        
        canvas = new Canvas(bitmap);   
        canvas.setDensity(Bitmap.DENSITY_NONE);
        background = res.getDrawable(normalResId);         
        background.setBounds(0, 0, width, height);
        background.draw(canvas);        
        normal.drawString(canvas, title, capLeft, capTop);
        drawable = new BitmapDrawable(bitmap);
        // The empty state set matches any state, so it must be added last. StateListDrawable uses
        // the first matching entry, and adding this one earlier would hide the other images.
        bg.addState(new int[] { }, drawable);
        
        return bg;
    }
}
