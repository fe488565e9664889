/*
 * Shows a full-screen text page chosen by the launching intent's action: about, credits, one of
 * four instruction chapters, or statistics. A back softkey closes the page. The content is built
 * in onWindowFocusChanged rather than onCreate because painting the background bitmap needs the
 * root view's laid-out size, and it is rebuilt each time the window regains focus. getTime formats
 * the total play time shown on the statistics page.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvizo.zumas_revenge.j2me_hdpi.ScoreController;

public class SubmenuFullscreen extends Activity
{   
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.submenu_fullscreen);
		
		// The background softkey closes the page and returns nothing to the caller.
		Button btn = (Button) findViewById(R.id.SubmenuFullscreenBGSoftkey);
		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	
	@Override
	protected void onResume() 
    {
        super.onResume();
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
    {   
        super.onWindowFocusChanged(hasFocus); 
        
        // Losing focus needs no work. By the time focus is gained, layout has run, so getWidth and
        // getHeight below return real sizes.
        if(!hasFocus)
        {
            return;
        }
        
        Resources res = getResources();
		String intentAction = getIntent().getAction();
		
		String title = null;
		String body = null;
		
		if(intentAction.equals("com.valvizo.zuma_revenge.action.ABOUT_SCREEN"))
		{
			title = res.getString(R.string.menu_about);
			body = res.getString(R.string.menu_about_screen);
			// The version string is appended directly after the about text; no separator is added
			// here.
			body += res.getString(R.string.app_version);
		}
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.CREDITS_SCREEN"))
		{
			title = res.getString(R.string.menu_credits);
			body = res.getString(R.string.menu_credits_screen);
		}
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_1"))
		{
			title = res.getString(R.string.menu_instructions_chap1_title);
			body = res.getString(R.string.menu_instructions_chap1);
		}
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_2"))
		{
			title = res.getString(R.string.menu_instructions_chap2_title);
			body = res.getString(R.string.menu_instructions_chap2);
		}
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_3"))
		{
			title = res.getString(R.string.menu_instructions_chap3_title);
			body = res.getString(R.string.menu_instructions_chap3);
		}
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.INSTRUCTIONS_SCREEN_4"))
		{
			title = res.getString(R.string.menu_instructions_chap4_title);
			body = res.getString(R.string.menu_instructions_chap4);
		}
		else if(intentAction.equals("com.valvizo.zuma_revenge.action.MENU_STATISTICS"))
		{
			title = res.getString(R.string.menu_statistics);
			body = res.getString(R.string.menu_statistics_screen);
			// The statistics text is a format pattern filled with fourteen values in this exact
			// order, the last being the play time from getTime. Html.fromHtml then turns any
			// markup into plain text, keeping only the characters.
			body = String.format(body,
					ScoreController.m_nGameStatLongestChain,
			        ScoreController.m_nGameStatLargestCombo,
			        ScoreController.m_nGameStatBiggestMatch,
			        ScoreController.m_nGameStatTotalGapShots,
			        ScoreController.m_nGameStatBallsLaunched,
			        ScoreController.m_nGameStatMatchesMade,
			        ScoreController.m_nGameStatBallsBroken,
			        ScoreController.m_nGameStatFruitsGathered,
			        ScoreController.m_nGameStatBombsDetonated,
			        ScoreController.m_nGameStatLaserFired,
			        ScoreController.m_nGameStatLightningUnleshed,
			        ScoreController.m_nGameStatCannonBallsFired,
			        ScoreController.m_nGameStatVictories,
			        getTime(ScoreController.m_nGameStatTotalTimeplayed));
			body = Html.fromHtml(body).toString();
		}
		
		// The background bitmap matches the root view's current size. It is a colour fill with the
		// side drawable drawn at its intrinsic size in the top-left corner.
		View root = findViewById(R.id.SubmenuFullscreenBG);
		int width = root.getWidth();
        int height = root.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);    
        bmp.setDensity(Bitmap.DENSITY_NONE);
        Canvas c = new Canvas(bmp);
        c.setDensity(Bitmap.DENSITY_NONE);
        Drawable background = res.getDrawable(R.drawable.submenu_fullscreen_bg_color);        
        background.setBounds(0, 0, width, height);
        background.draw(c);  
        background = res.getDrawable(R.drawable.submenu_fullscreen_side);
        int srcWidth = background.getIntrinsicWidth();
        int srcHeight = background.getIntrinsicHeight();
        background.setBounds(0, 0, srcWidth, srcHeight);
        background.draw(c);
        c.save();
        // Mirrors the side image onto the right edge. Under scale(-1, 1), bounds from -width to
        // -width + srcWidth land at width - srcWidth to width; for example, width 480 and srcWidth
        // 40 place the flipped copy at x 440 to 480. save and restore undo the flip afterwards.
        c.scale(-1, 1);
        background.setBounds(-width, 0, -width + srcWidth, srcHeight);
        background.draw(c);
        c.restore();
        root.setBackgroundDrawable(new BitmapDrawable(bmp));
        
        // The title is drawn in the yellow bitmap font into a bitmap sized to the string, the same
        // way Submenu draws its title.
        ImageView imgTitle = (ImageView) findViewById(R.id.SubmenuFullscreenTitle);
	    height = GameApplication.mYelloFont.getFontHeight();
	    width = GameApplication.mYelloFont.stringWidth(title);
	    bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);      
	    bmp.setDensity(Bitmap.DENSITY_NONE);     
	    c = new Canvas(bmp);
	    c.setDensity(Bitmap.DENSITY_NONE);
	    GameApplication.mYelloFont.drawString(c, title, 0, 0);
	    imgTitle.setBackgroundDrawable(new BitmapDrawable(bmp));
	    
	    // The body uses the application text typeface and a text colour from resources.
	    TextView txtBody = (TextView) findViewById(R.id.SubmenuFullscreenBody);
	    txtBody.setText(body);
	    txtBody.setTypeface(GameApplication.mTextFont);
	    txtBody.setTextColor(res.getColor(R.color.submenu_fullscreen_body_text_color));
    }  
	
	/**
	 * Formats seconds as [h:]mm:ss. Hours appear only when nonzero and are not padded; minutes and
	 * seconds are padded to two digits. For example, 3725 gives 62 total minutes, 1 hour and 5
	 * seconds, so "1:02:05", while 125 gives "02:05".
	 */
	public static StringBuffer getTime(int totalSeconds)
    {
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        StringBuffer buffer = new StringBuffer();
        
        if(hours > 0)
        {
            buffer.append(hours);
            buffer.append(':');
        }
        
        if(totalMinutes % 60 < 10)
        {
            buffer.append(0);
        }
        
        buffer.append(totalMinutes % 60);
        buffer.append(':');
        
        if(totalSeconds % 60 < 10)
        {
            buffer.append(0);
        }
        
        buffer.append(totalSeconds % 60);
        
        return buffer;
    }
}
