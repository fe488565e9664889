/*
 * Shows the boss dialogue screen from the boss_talk layout and closes it as soon as the player
 * taps the right soft-key button or touches anywhere.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class BossTalk extends Activity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boss_talk);

		Button continueButton = (Button)findViewById(R.id.BossTalkSoftkeyRight);
		continueButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {				
				finish();
			}

		});
    }
    
    /**
     * Any touch event ends the screen at once, and returning true marks it as consumed.
     */
    public boolean onTouchEvent (MotionEvent event){
    	finish();
    	
    	return true;
    }
    
    
}
