package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that sets no content view; onCreate only runs the base setup.
 */
public class DoorOpenScreen extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
