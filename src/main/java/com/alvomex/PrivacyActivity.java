package com.alvomex;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's privacy policy, opened from the player's settings panel.
 */
public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
    }
}
