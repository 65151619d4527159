/*
 * Start screen: sets asset fonts on two titles and three buttons, and routes button taps and the
 * Back key to other screens through action intents. The help and explanation screens open on top
 * of this one, while starting MainActivity also finishes this screen.
 */
package com.calberen.photodocs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class StartActivity extends Activity implements View.OnClickListener {

	Button btnHelp;
	Button btnForWhat;
	Button btnStart;
	TextView tvTitle;
	TextView tvTitle_1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_start);		
				
		Typeface tfTitles = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");
		// Titles use the bold font and all three buttons use the second one.
		Typeface tfButtons = Typeface.createFromAsset(getAssets(), "impact.ttf");
		
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setTypeface(tfTitles);
		
		tvTitle_1 = (TextView)findViewById(R.id.tvTitle_1);
		tvTitle_1.setTypeface(tfTitles);
		
		btnHelp = (Button) findViewById(R.id.btnHelp);
		btnHelp.setOnClickListener(this);
		btnHelp.setTypeface(tfButtons);
		
		btnForWhat = (Button) findViewById(R.id.btnForWhat);
		btnForWhat.setOnClickListener(this);
		btnForWhat.setTypeface(tfButtons);
		
		btnStart = (Button) findViewById(R.id.btnStart);
		btnStart.setOnClickListener(this);
		btnStart.setTypeface(tfButtons);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.btnHelp:
				Intent intentHelp = new Intent("com.calberen.photodocs.HelpActivity");
				startActivity(intentHelp);
				break;
				
			case R.id.btnForWhat:
				Intent intentForWhat = new Intent("com.calberen.photodocs.ForWhatActivity");
				startActivity(intentForWhat);
				break;
				
			case R.id.btnStart:
				Intent intent = new Intent("com.calberen.photodocs.MainActivity");
				
				// clear activities stacked above MainActivity
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(intent);
				// Finishing removes the start screen from the back stack, so Back from
				// MainActivity does not return here.
				finish();
				break;
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
      // Only when this screen was launched with ACTION_MAIN, as from a launcher entry, does Back
      // open MainActivity and close this screen. Other launches and other keys get the default
      // handling.
      if(keyCode == KeyEvent.KEYCODE_BACK && getIntent().getAction().equals(Intent.ACTION_MAIN))
      {
        Intent intent = new Intent("com.calberen.photodocs.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        // Returning false reports the key as unhandled, but the activity has already been
        // finished.
        return false;
      }    
      return super.onKeyDown(keyCode, event);
    }
}
